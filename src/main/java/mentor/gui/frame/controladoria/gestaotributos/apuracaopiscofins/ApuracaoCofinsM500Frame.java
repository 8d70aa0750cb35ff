/*
 * Edits one M500 row of the COFINS assessment with a single amount field, the available credit
 * total, placed below the identifier that the base panel provides.
 */
package mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins;

import com.touchcomp.basementor.model.vo.ApuracaoCofinsM500;

import contato.swing.ContatoDoubleTextField;

import java.util.ArrayList;

/**
 * The COFINS credits of the period (register M500).
 */
public class ApuracaoCofinsM500Frame extends ApuracaoPisCofinsRegFrame {

    /**
     * Field initialisers run after the base constructor, so this field lands on the grid row after
     * the identifier.
     */
    private final ContatoDoubleTextField txtValorTotalCreditoDisponivel = addCampoValor("Vr. Total Crédito Disponível");

    @Override
    public void currentObjectToScreen() {
        ApuracaoCofinsM500 vo = (ApuracaoCofinsM500) currentObject;
        // With no current row nothing is written, so the field keeps whatever it showed before.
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
        ApuracaoCofinsM500 vo = (ApuracaoCofinsM500) currentObject;
        if (vo == null) {
            vo = new ApuracaoCofinsM500();
            vo.setApuracaoCofinsM505(new ArrayList<>());
            vo.setApuracaoCofinsM510(new ArrayList<>());
        }
        vo.setValorTotalCreditoDisponivel(txtValorTotalCreditoDisponivel.getDouble());
        // The same object is stored back, so an existing row is changed in place, not replaced.
        currentObject = vo;
    }
}
