package com.touchcomp.basementorservice.helpers.impl.opcoes.opcoespcp;

import com.touchcomp.basementor.model.vo.OpcoesPCP;
import com.touchcomp.basementor.model.vo.OpcoesPCPOp;

import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * Reads the dynamic options of the production planning settings: build(options).getItens().
 */
@Component
public class HelperOpcoesPCP {

    private OpcoesPCP opcoes;

    public HelperOpcoesPCP build(OpcoesPCP opcoes) {
        HelperOpcoesPCP helper = new HelperOpcoesPCP();
        helper.opcoes = opcoes;
        return helper;
    }

    /**
     * The options as a map from their code to their value.
     */
    public Map<String, String> getItens() {
        Map<String, String> itens = new HashMap<>();
        if (opcoes != null && opcoes.getOpcoesPCPOp() != null) {
            for (OpcoesPCPOp op : opcoes.getOpcoesPCPOp()) {
                itens.put(op.getCodigo(), op.getValor());
            }
        }
        return itens;
    }
}
