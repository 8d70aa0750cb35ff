/*
 * Checks that a carrier points to a person. A null person adds one message, and no other field of
 * the carrier or of the person is looked at here.
 */
package com.touchcomp.basementorvalidator.entities.impl.transportador;

import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;
import com.touchcomp.basementorvalidator.entities.ValidResult;

import org.springframework.stereotype.Component;

/**
 * Rules of a carrier: its person.
 */
@Component
public class ValidTransportador extends ValidGenericEntitiesImpl<Transportador> {

    @Override
    protected void isValidData(Transportador vo, ValidResult<Transportador> result) {
        if (vo.getPessoa() == null) {
            result.getErrors().add("Informe a Pessoa do Transportador.");
        }
    }
}
