/*
 * Checks that an RPS taker or provider points to a person. A missing person adds one message, and
 * nothing about the person itself is tested here.
 */
package com.touchcomp.basementorvalidator.entities.impl.tomadorprestadorrps;

import com.touchcomp.basementor.model.vo.TomadorPrestadorRps;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;
import com.touchcomp.basementorvalidator.entities.ValidResult;

import org.springframework.stereotype.Component;

/**
 * Rules of an RPS service taker/provider: its person.
 */
@Component
public class ValidTomadorPrestadorRps extends ValidGenericEntitiesImpl<TomadorPrestadorRps> {

    @Override
    protected void isValidData(TomadorPrestadorRps vo, ValidResult<TomadorPrestadorRps> result) {
        if (vo.getPessoa() == null) {
            result.getErrors().add("Informe a pessoa.");
        }
    }
}
