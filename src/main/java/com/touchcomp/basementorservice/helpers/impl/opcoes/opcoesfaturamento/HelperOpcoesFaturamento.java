package com.touchcomp.basementorservice.helpers.impl.opcoes.opcoesfaturamento;

import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoOp;

import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * Reads the billing options: build(options) gives a reader of those options.
 */
@Component
public class HelperOpcoesFaturamento {

    private OpcoesFaturamento opcoes;

    public HelperOpcoesFaturamento build(OpcoesFaturamento opcoes) {
        HelperOpcoesFaturamento helper = new HelperOpcoesFaturamento();
        helper.opcoes = opcoes;
        return helper;
    }

    /**
     * The dynamic options as a map from their code to their value.
     */
    public Map<String, String> getItens() {
        Map<String, String> itens = new HashMap<>();
        if (opcoes != null && opcoes.getOpcoesFaturamentoOp() != null) {
            for (OpcoesFaturamentoOp op : opcoes.getOpcoesFaturamentoOp()) {
                itens.put(op.getCodigo(), op.getValor());
            }
        }
        return itens;
    }

    /**
     * Whether the invoices ask for the data of the tax reform (CBS/IBS).
     */
    public Short getInformarDadosReforma() {
        return opcoes != null ? opcoes.getInformarDadosReformaTributaria() : null;
    }
}
