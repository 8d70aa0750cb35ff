/*
 * Checks that a user group has a description that is neither null nor only whitespace, adding one
 * message if it does not.
 */
package com.touchcomp.basementorvalidator.entities.impl.grupo;

import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;
import com.touchcomp.basementorvalidator.entities.ValidResult;

import org.springframework.stereotype.Component;

/**
 * Rules of a group of users: it needs a description.
 */
@Component
public class ValidGrupo extends ValidGenericEntitiesImpl<Grupo> {

    @Override
    protected void isValidData(Grupo grupo, ValidResult<Grupo> result) {
        // Null is tested first, so trim is only called on a description that is present.
        if (grupo.getDescricao() == null || grupo.getDescricao().trim().isEmpty()) {
            result.getErrors().add("Informe a descrição do grupo.");
        }
    }
}
