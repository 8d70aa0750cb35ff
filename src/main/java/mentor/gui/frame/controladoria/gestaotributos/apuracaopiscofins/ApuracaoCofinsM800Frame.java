package mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins;

import com.touchcomp.basementor.model.vo.ApuracaoCofinsM800;

import java.util.ArrayList;

/**
 * The COFINS revenues exempt, at zero rate or suspended (register M800).
 */
public class ApuracaoCofinsM800Frame extends ApuracaoPisCofinsRegFrame {

    @Override
    public void currentObjectToScreen() {
        ApuracaoCofinsM800 vo = (ApuracaoCofinsM800) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
        }
    }

    /**
     * The row shown keeps its links and lower registers; a new row starts without them.
     */
    @Override
    public void screenToCurrentObject() {
        ApuracaoCofinsM800 vo = (ApuracaoCofinsM800) currentObject;
        if (vo == null) {
            vo = new ApuracaoCofinsM800();
            vo.setApuracaoCofinsM810(new ArrayList<>());
        }
        currentObject = vo;
    }
}
