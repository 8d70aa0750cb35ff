package com.touchcomp.basementorservice.helpers.impl.opcoes.opcoesvendas;

import com.touchcomp.basementor.model.vo.OpcoesVendas;
import com.touchcomp.basementor.model.vo.OpcoesVendasOp;

import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * Reads the sales options: build(options) gives a reader of those options.
 */
@Component
public class HelperOpcoesVendas {

    private OpcoesVendas opcoes;

    public HelperOpcoesVendas build(OpcoesVendas opcoes) {
        HelperOpcoesVendas helper = new HelperOpcoesVendas();
        helper.opcoes = opcoes;
        return helper;
    }

    /**
     * The dynamic options as a map from their code to their value.
     */
    public Map<String, String> getItens() {
        Map<String, String> itens = new HashMap<>();
        if (opcoes != null && opcoes.getOpcoesVendasOp() != null) {
            for (OpcoesVendasOp op : opcoes.getOpcoesVendasOp()) {
                itens.put(op.getCodigo(), op.getValor());
            }
        }
        return itens;
    }
}
