/*
 * Checks a release of manufacturing lots for a release date, a releasing user and at least one
 * lot, adding one message for each part that is missing.
 */
package com.touchcomp.basementorvalidator.entities.impl.liberacaolotesfab;

import com.touchcomp.basementor.model.vo.LiberacaoLotesFab;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;
import com.touchcomp.basementorvalidator.entities.ValidResult;

import org.springframework.stereotype.Component;

/**
 * Rules of a release of manufacturing lots: a date, the releasing user and at least one lot.
 */
@Component
public class ValidLiberacaoLotesFab extends ValidGenericEntitiesImpl<LiberacaoLotesFab> {

    @Override
    protected void isValidData(LiberacaoLotesFab vo, ValidResult<LiberacaoLotesFab> result) {
        if (vo.getDataLiberacao() == null) {
            result.getErrors().add("Informe a data de liberação.");
        }
        if (vo.getUsuario() == null) {
            result.getErrors().add("Informe o usuário da liberação.");
        }
        // A null lot list and an empty one both fail, so a release must include one lot or more.
        if (vo.getLiberacaoLotesFabLote() == null || vo.getLiberacaoLotesFabLote().isEmpty()) {
            result.getErrors().add("Informe ao menos um lote de fabricação.");
        }
    }
}
