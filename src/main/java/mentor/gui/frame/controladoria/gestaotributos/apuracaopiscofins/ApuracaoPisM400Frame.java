package mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins;

import com.touchcomp.basementor.model.vo.ApuracaoPisM400;

import contato.swing.ContatoDoubleTextField;

import java.util.ArrayList;

/**
 * The PIS revenues exempt, at zero rate or suspended (register M400).
 */
public class ApuracaoPisM400Frame extends ApuracaoPisCofinsRegFrame {

    private final ContatoDoubleTextField txtValorTotalReceitaBruta = addCampoValor("Vr. Total Receita Bruta");

    @Override
    public void currentObjectToScreen() {
        ApuracaoPisM400 vo = (ApuracaoPisM400) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtValorTotalReceitaBruta.setDouble(vo.getValorTotalReceitaBruta());
        }
    }

    /**
     * The row shown keeps its links and lower registers; a new row starts without them.
     */
    @Override
    public void screenToCurrentObject() {
        ApuracaoPisM400 vo = (ApuracaoPisM400) currentObject;
        if (vo == null) {
            vo = new ApuracaoPisM400();
            vo.setApuracaoPisM410(new ArrayList<>());
        }
        vo.setValorTotalReceitaBruta(txtValorTotalReceitaBruta.getDouble());
        currentObject = vo;
    }
}
