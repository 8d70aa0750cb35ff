/*
 * Checks that a supplier has a person and, when it does, applies the person rules to that person.
 */
package com.touchcomp.basementorvalidator.entities.impl.fornecedor;

import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;
import com.touchcomp.basementorvalidator.entities.ValidResult;
import com.touchcomp.basementorvalidator.entities.impl.pessoa.ValidPessoa;

import org.springframework.stereotype.Component;

/**
 * Rules of a supplier: its person.
 */
@Component
public class ValidFornecedor extends ValidGenericEntitiesImpl<Fornecedor> {

    @Override
    protected void isValidData(Fornecedor vo, ValidResult<Fornecedor> result) {
        if (vo.getPessoa() == null) {
            result.getErrors().add("Informe a pessoa.");
        } else {
            // The person's messages are added to this result, so a supplier with a bad person
            // fails with the person's own messages rather than with a supplier message.
            result.getErrors().addAll(new ValidPessoa().isValid(vo.getPessoa()).getErrors());
        }
    }
}
