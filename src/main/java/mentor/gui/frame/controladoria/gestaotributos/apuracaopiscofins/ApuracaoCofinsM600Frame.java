package mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins;

import com.touchcomp.basementor.model.vo.ApuracaoCofinsM600;

import contato.swing.ContatoDoubleTextField;

import java.util.ArrayList;

/**
 * The COFINS contribution of the period (register M600).
 */
public class ApuracaoCofinsM600Frame extends ApuracaoPisCofinsRegFrame {

    private final ContatoDoubleTextField txtValorContribNaoCumulativaPeriodo = addCampoValor("Vr. Contrib. Não-Cumulativa do Período");
    private final ContatoDoubleTextField txtValorCreditoDescontado = addCampoValor("Vr. Crédito Descontado");
    private final ContatoDoubleTextField txtValorCreditoDescontadoAnterior = addCampoValor("Vr. Crédito Descontado Per. Anteriores");
    private final ContatoDoubleTextField txtValorContribNaoCumulativaDevida = addCampoValor("Vr. Contrib. Não-Cumulativa Devida");
    private final ContatoDoubleTextField txtValorRetidoFonteNaoCumulativo = addCampoValor("Vr. Retido na Fonte");
    private final ContatoDoubleTextField txtValorOutrasDeducoesNaoCumulativo = addCampoValor("Vr. Outras Deduções");
    private final ContatoDoubleTextField txtValorContribNaoCumulativaRecolher = addCampoValor("Vr. Contrib. Não-Cumulativa a Recolher");
    private final ContatoDoubleTextField txtValorTotalRecolher = addCampoValor("Vr. Total a Recolher");

    @Override
    public void currentObjectToScreen() {
        ApuracaoCofinsM600 vo = (ApuracaoCofinsM600) currentObject;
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
        }
    }

    /**
     * The row shown keeps its links and lower registers; a new row starts without them.
     */
    @Override
    public void screenToCurrentObject() {
        ApuracaoCofinsM600 vo = (ApuracaoCofinsM600) currentObject;
        if (vo == null) {
            vo = new ApuracaoCofinsM600();
            vo.setApuracaoCofinsM605(new ArrayList<>());
            vo.setApuracaoCofinsM610(new ArrayList<>());
        }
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
}
