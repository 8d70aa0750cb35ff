/*
 * Checks a rental equipment entry for its emission date, its equipment and its operator, adding
 * one message to the result for each one that is missing.
 */
package com.touchcomp.basementorvalidator.entities.impl.apontamentolocacaoequipamento;

import com.touchcomp.basementor.model.vo.ApontamentoLocacaoEquipamento;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;
import com.touchcomp.basementorvalidator.entities.ValidResult;

import org.springframework.stereotype.Component;

/**
 * Rules of a rental equipment entry: emission date, equipment and operator.
 */
@Component
public class ValidApontamentoLocacaoEquipamento extends ValidGenericEntitiesImpl<ApontamentoLocacaoEquipamento> {

    @Override
    protected void isValidData(ApontamentoLocacaoEquipamento vo, ValidResult<ApontamentoLocacaoEquipamento> result) {
        // The checks are independent and none returns early, so an entry with nothing filled in
        // gets all three messages at once.
        if (vo.getDataEmissao() == null) {
            result.getErrors().add("Informe a data de emissão.");
        }
        if (vo.getEquipamento() == null) {
            result.getErrors().add("Informe o equipamento.");
        }
        if (vo.getOperador() == null) {
            result.getErrors().add("Informe o operador.");
        }
    }
}
