/*
 * Binds an M100 record to a form of value fields. currentObjectToScreen copies the identifier and
 * the available credit total into the fields, and screenToCurrentObject writes the credit total
 * back into the shown object, or into a new one with empty M105 and M110 lists.
 */
package mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins;

import com.touchcomp.basementor.model.vo.ApuracaoPisM100;

import contato.swing.ContatoDoubleTextField;

import java.util.ArrayList;

/**
 * The PIS credits of the period (register M100).
 */
public class ApuracaoPisM100Frame extends ApuracaoPisCofinsRegFrame {

    /**
     * Created by the parent's addCampoValor during instance initialization, so it exists before
     * either transfer method can run.
     */
    private final ContatoDoubleTextField txtValorTotalCreditoDisponivel = addCampoValor("Vr. Total Crédito Disponível");

    @Override
    public void currentObjectToScreen() {
        ApuracaoPisM100 vo = (ApuracaoPisM100) currentObject;
        // With no current object, the fields keep whatever they showed before.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtValorTotalCreditoDisponivel.setDouble(vo.getValorTotalCreditoDisponivel());
        }
    }

    /**
     * The row shown keeps its links and lower registers; a new row starts without them.
     */
    @Override
    public void screenToCurrentObject() {
        ApuracaoPisM100 vo = (ApuracaoPisM100) currentObject;
        if (vo == null) {
            vo = new ApuracaoPisM100();
            vo.setApuracaoPisM105(new ArrayList<>());
            vo.setApuracaoPisM110(new ArrayList<>());
        }
        // Only the credit total is written back, because the identifier is displayed and never
        // read from the form.
        vo.setValorTotalCreditoDisponivel(txtValorTotalCreditoDisponivel.getDouble());
        currentObject = vo;
    }
}
