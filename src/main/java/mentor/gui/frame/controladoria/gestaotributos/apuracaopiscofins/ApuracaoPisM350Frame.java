package mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins;

import com.touchcomp.basementor.model.vo.ApuracaoPisM350;

/**
 * The PIS on the payroll (register M350).
 */
public class ApuracaoPisM350Frame extends ApuracaoPisCofinsRegFrame {

    @Override
    public void currentObjectToScreen() {
        ApuracaoPisM350 vo = (ApuracaoPisM350) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
        }
    }

    /**
     * The row shown keeps its link to the assessment.
     */
    @Override
    public void screenToCurrentObject() {
        ApuracaoPisM350 vo = (ApuracaoPisM350) currentObject;
        if (vo == null) {
            vo = new ApuracaoPisM350();
        }
        currentObject = vo;
    }
}
