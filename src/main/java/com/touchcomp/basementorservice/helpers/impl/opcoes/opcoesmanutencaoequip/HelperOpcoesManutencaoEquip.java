/*
 * Turns the dynamic options of the equipment maintenance settings into a map from code to value,
 * read through an instance that build binds to one settings object.
 */
package com.touchcomp.basementorservice.helpers.impl.opcoes.opcoesmanutencaoequip;

import com.touchcomp.basementor.model.vo.OpcoesManutencEquip;
import com.touchcomp.basementor.model.vo.OpcoesManutencEquipOp;

import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * Reads the dynamic options of the equipment maintenance settings: build(options).getItens().
 */
@Component
public class HelperOpcoesManutencaoEquip {

    private OpcoesManutencEquip opcoes;

    /**
     * Binds a new instance, so this shared component's own field stays as it is.
     */
    public HelperOpcoesManutencaoEquip build(OpcoesManutencEquip opcoes) {
        HelperOpcoesManutencaoEquip helper = new HelperOpcoesManutencaoEquip();
        helper.opcoes = opcoes;
        return helper;
    }

    /**
     * The options as a map from their code to their value.
     */
    public Map<String, String> getItens() {
        // Null settings or a null option list give an empty map.
        Map<String, String> itens = new HashMap<>();
        if (opcoes != null && opcoes.getOpcoesManutencEquipOp() != null) {
            for (OpcoesManutencEquipOp op : opcoes.getOpcoesManutencEquipOp()) {
                // A duplicate code keeps the later value.
                itens.put(op.getCodigo(), op.getValor());
            }
        }
        return itens;
    }
}
