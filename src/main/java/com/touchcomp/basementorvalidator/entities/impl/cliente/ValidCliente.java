/*
 * Checks that a client has a person, which must also pass the person rules, and a company.
 */
package com.touchcomp.basementorvalidator.entities.impl.cliente;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;
import com.touchcomp.basementorvalidator.entities.ValidResult;
import com.touchcomp.basementorvalidator.entities.impl.pessoa.ValidPessoa;

import org.springframework.stereotype.Component;

/**
 * Rules of a client: its person and its company.
 */
@Component
public class ValidCliente extends ValidGenericEntitiesImpl<Cliente> {

    @Override
    protected void isValidData(Cliente vo, ValidResult<Cliente> result) {
        if (vo.getPessoa() == null) {
            result.getErrors().add("Informe a pessoa.");
        } else {
            // A new ValidPessoa runs its checks and all of its messages are copied into this
            // result, so a bad person fails the client with the person's own messages. These rules
            // run only when a person is present.
            result.getErrors().addAll(new ValidPessoa().isValid(vo.getPessoa()).getErrors());
        }
        if (vo.getEmpresa() == null) {
            result.getErrors().add("Informe a empresa.");
        }
    }
}
