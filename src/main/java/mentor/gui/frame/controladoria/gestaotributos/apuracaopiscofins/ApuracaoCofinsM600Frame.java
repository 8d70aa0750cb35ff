/*
 * Edits one M600 row of the COFINS assessment: eight amount fields stacked below the identifier,
 * with an M605 panel under them that holds the row's detail list. Showing a row copies every
 * amount into its field and hands the M605 list to the panel. Reading the screen back puts the
 * amounts and the panel's list into the same object, or into a new one. The nested panel is linked
 * to this frame and gets its afterShow call from it.
 */
package mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins;

import com.touchcomp.basementor.model.vo.ApuracaoCofinsM600;

import contato.swing.ContatoDoubleTextField;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.BorderFactory;

import mentor.exception.FrameDependenceException;

/**
 * The COFINS contribution of the period (register M600).
 */
public class ApuracaoCofinsM600Frame extends ApuracaoPisCofinsRegFrame {

    /**
     * Declaration order sets the field order: each addCampoValor call takes the next grid row of
     * the base panel's field area, after the identifier.
     */
    private final ContatoDoubleTextField txtValorContribNaoCumulativaPeriodo = addCampoValor("Vr. Contrib. Não-Cumulativa do Período");
    private final ContatoDoubleTextField txtValorCreditoDescontado = addCampoValor("Vr. Crédito Descontado");
    private final ContatoDoubleTextField txtValorCreditoDescontadoAnterior = addCampoValor("Vr. Crédito Descontado Per. Anteriores");
    private final ContatoDoubleTextField txtValorContribNaoCumulativaDevida = addCampoValor("Vr. Contrib. Não-Cumulativa Devida");
    private final ContatoDoubleTextField txtValorRetidoFonteNaoCumulativo = addCampoValor("Vr. Retido na Fonte");
    private final ContatoDoubleTextField txtValorOutrasDeducoesNaoCumulativo = addCampoValor("Vr. Outras Deduções");
    private final ContatoDoubleTextField txtValorContribNaoCumulativaRecolher = addCampoValor("Vr. Contrib. Não-Cumulativa a Recolher");
    private final ContatoDoubleTextField txtValorTotalRecolher = addCampoValor("Vr. Total a Recolher");
    // The row's M605 register: the values it details by DCTF revenue code, kept with the row.
    private final ApuracaoCofinsM605Frame pnlApuracaoCofinsM605 = new ApuracaoCofinsM605Frame();

    public ApuracaoCofinsM600Frame() {
        pnlApuracaoCofinsM605.setApuracaoCofinsM600Frame(this);
        pnlApuracaoCofinsM605.setBorder(BorderFactory.createTitledBorder("Detalhamento por Código de Receita - M605"));
        // Row 2 of this panel's grid puts the M605 panel under the base panel's toolbar in row 0
        // and its field area in row 1.
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 2;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(5, 5, 0, 0);
        add(pnlApuracaoCofinsM605, c);
    }

    @Override
    public void currentObjectToScreen() {
        ApuracaoCofinsM600 vo = (ApuracaoCofinsM600) currentObject;
        // With no current row, the amounts and the M605 panel stay as they were.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtValorContribNaoCumulativaPeriodo.setDouble(vo.getValorContribNaoCumulativaPeriodo());
            txtValorCreditoDescontado.setDouble(vo.getValorCreditoDescontado());
            txtValorCreditoDescontadoAnterior.setDouble(vo.getValorCreditoDescontadoAnterior());
            txtValorContribNaoCumulativaDevida.setDouble(vo.getValorContribNaoCumulativaDevida());
            txtValorRetidoFonteNaoCumulativo.setDouble(vo.getValorRetidoFonteNaoCumulativo());
            txtValorOutrasDeducoesNaoCumulativo.setDouble(vo.getValorOutrasDeducoesNaoCumulativo());
            txtValorContribNaoCumulativaRecolher.setDouble(vo.getValorContribNaoCumulativaRecolher());
            txtValorTotalRecolher.setDouble(vo.getValorTotalRecolher());
            // The row's M605 list becomes the panel's list, and the panel's first() is called
            // right after, once the list is in place.
            pnlApuracaoCofinsM605.setList(vo.getApuracaoCofinsM605());
            pnlApuracaoCofinsM605.first();
        }
    }

    /**
     * The row shown keeps its links and M610 rows; a new row starts without them. Its M605 rows
     * are those of the panel below.
     */
    @Override
    public void screenToCurrentObject() {
        ApuracaoCofinsM600 vo = (ApuracaoCofinsM600) currentObject;
        if (vo == null) {
            vo = new ApuracaoCofinsM600();
            vo.setApuracaoCofinsM610(new ArrayList<>());
        }
        // The M605 list is taken from the panel on every read, for a new row and an existing one
        // alike, so detail rows edited there go with this row.
        vo.setApuracaoCofinsM605(pnlApuracaoCofinsM605.getList());
        // The eight amounts are copied as typed; none is worked out from the others here, so the
        // total to pay is whatever was entered.
        vo.setValorContribNaoCumulativaPeriodo(txtValorContribNaoCumulativaPeriodo.getDouble());
        vo.setValorCreditoDescontado(txtValorCreditoDescontado.getDouble());
        vo.setValorCreditoDescontadoAnterior(txtValorCreditoDescontadoAnterior.getDouble());
        vo.setValorContribNaoCumulativaDevida(txtValorContribNaoCumulativaDevida.getDouble());
        vo.setValorRetidoFonteNaoCumulativo(txtValorRetidoFonteNaoCumulativo.getDouble());
        vo.setValorOutrasDeducoesNaoCumulativo(txtValorOutrasDeducoesNaoCumulativo.getDouble());
        vo.setValorContribNaoCumulativaRecolher(txtValorContribNaoCumulativaRecolher.getDouble());
        vo.setValorTotalRecolher(txtValorTotalRecolher.getDouble());
        currentObject = vo;
    }

    /**
     * Only the nested M605 panel gets the afterShow call here.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        pnlApuracaoCofinsM605.afterShow();
    }
}
