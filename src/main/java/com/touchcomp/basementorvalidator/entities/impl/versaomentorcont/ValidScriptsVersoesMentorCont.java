/*
 * Checks a version script for the user who wrote it and for at least one query. The two checks run
 * independently, so a script with neither gets both messages, and a null query list counts as
 * empty.
 */
package com.touchcomp.basementorvalidator.entities.impl.versaomentorcont;

import com.touchcomp.basementor.model.vo.ScriptsVersoesMentorCont;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;
import com.touchcomp.basementorvalidator.entities.ValidResult;

import org.springframework.stereotype.Component;

/**
 * Rules of a version script: the user that wrote it and at least one query.
 */
@Component
public class ValidScriptsVersoesMentorCont extends ValidGenericEntitiesImpl<ScriptsVersoesMentorCont> {

    @Override
    protected void isValidData(ScriptsVersoesMentorCont vo, ValidResult<ScriptsVersoesMentorCont> result) {
        if (vo.getUsuario() == null) {
            result.getErrors().add("Informe o usuário do script.");
        }
        if (vo.getQuerys() == null || vo.getQuerys().isEmpty()) {
            result.getErrors().add("Informe ao menos uma query.");
        }
    }
}
