package com.touchcomp.basementorservice.helpers.impl.opcoes.opcoesfaturamento;

import com.touchcomp.basementor.model.vo.OpcoesFaturamento;

import org.springframework.stereotype.Component;

/**
 * Reads the invoicing options: build takes the options, the getters answer from them.
 */
@Component
public class HelperOpcoesFaturamento {

    private OpcoesFaturamento opcoes;

    public HelperOpcoesFaturamento build(OpcoesFaturamento opcoes) {
        this.opcoes = opcoes;
        return this;
    }

    /**
     * Whether the tax reform data (CBS/IBS) are informed on the invoices: 1 yes, 0 no.
     */
    public Short getInformarDadosReforma() {
        if (opcoes == null || opcoes.getInformarDadosReformaTributaria() == null) {
            return (short) 0;
        }
        return opcoes.getInformarDadosReformaTributaria();
    }
}
