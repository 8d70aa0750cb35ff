/*
 * Checks a person before it is kept: a blank name and a missing address each add their own
 * message, and both checks always run, so a person lacking both gets two messages.
 */
package com.touchcomp.basementorvalidator.entities.impl.pessoa;

import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;
import com.touchcomp.basementorvalidator.entities.ValidResult;

import org.springframework.stereotype.Component;

/**
 * Rules of a person: its name and its address.
 */
@Component
public class ValidPessoa extends ValidGenericEntitiesImpl<Pessoa> {

    @Override
    protected void isValidData(Pessoa vo, ValidResult<Pessoa> result) {
        // A name of only spaces counts as missing, because it is trimmed before the empty test.
        if (vo.getNome() == null || vo.getNome().trim().isEmpty()) {
            result.getErrors().add("Informe o nome.");
        }
        if (vo.getEndereco() == null) {
            result.getErrors().add("Informe o endereço.");
        }
    }
}
