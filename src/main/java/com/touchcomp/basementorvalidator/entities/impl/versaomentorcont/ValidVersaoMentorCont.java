/*
 * Checks a released version for a non-blank description, the version made available and the
 * database type. Each missing one adds its own message and every check runs, so up to three
 * messages may come back.
 */
package com.touchcomp.basementorvalidator.entities.impl.versaomentorcont;

import com.touchcomp.basementor.model.vo.VersaoMentorControle;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;
import com.touchcomp.basementorvalidator.entities.ValidResult;

import org.springframework.stereotype.Component;

/**
 * Rules of a released version: a description, the version made available and the database type.
 */
@Component
public class ValidVersaoMentorCont extends ValidGenericEntitiesImpl<VersaoMentorControle> {

    @Override
    protected void isValidData(VersaoMentorControle vo, ValidResult<VersaoMentorControle> result) {
        // A description of only spaces fails, because it is trimmed before the empty test.
        if (vo.getDescricaoVersao() == null || vo.getDescricaoVersao().trim().isEmpty()) {
            result.getErrors().add("Informe a descrição da versão.");
        }
        if (vo.getVersaoDisponibilizada() == null) {
            result.getErrors().add("Informe a versão disponibilizada.");
        }
        if (vo.getTipoBdVersao() == null) {
            result.getErrors().add("Informe o tipo de banco de dados.");
        }
    }
}
