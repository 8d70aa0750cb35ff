package com.touchcomp.basementorservice.helpers.impl.opcoes.opcoesestoque;

import com.touchcomp.basementor.model.vo.OpcoesEstoque;
import com.touchcomp.basementor.model.vo.OpcoesEstoqueOp;

import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * Reads the dynamic options of the stock settings: build(options).getItens().
 */
@Component
public class HelperOpcoesEstoque {

    private OpcoesEstoque opcoes;

    public HelperOpcoesEstoque build(OpcoesEstoque opcoes) {
        HelperOpcoesEstoque helper = new HelperOpcoesEstoque();
        helper.opcoes = opcoes;
        return helper;
    }

    /**
     * The options as a map from their code to their value.
     */
    public Map<String, String> getItens() {
        Map<String, String> itens = new HashMap<>();
        if (opcoes != null && opcoes.getOpcoesEstoqueOp() != null) {
            for (OpcoesEstoqueOp op : opcoes.getOpcoesEstoqueOp()) {
                itens.put(op.getCodigo(), op.getValor());
            }
        }
        return itens;
    }
}
