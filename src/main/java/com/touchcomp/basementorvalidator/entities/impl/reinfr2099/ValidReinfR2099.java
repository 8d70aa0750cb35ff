/*
 * Checks the closing record for its period, the person answering for the information and the
 * company. Each missing one adds a message and none stops the rest, so all three can come back
 * together.
 */
package com.touchcomp.basementorvalidator.entities.impl.reinfr2099;

import com.touchcomp.basementor.model.vo.ReinfR2099;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;
import com.touchcomp.basementorvalidator.entities.ValidResult;

import org.springframework.stereotype.Component;

/**
 * Rules of the EFD-Reinf closing of the periodic events (R-2099).
 */
@Component
public class ValidReinfR2099 extends ValidGenericEntitiesImpl<ReinfR2099> {

    @Override
    protected void isValidData(ReinfR2099 vo, ValidResult<ReinfR2099> result) {
        // Only presence is tested; the period's value is not compared with anything.
        if (vo.getPeriodo() == null) {
            result.getErrors().add("Informe o período.");
        }
        if (vo.getPessoaRespInf() == null) {
            result.getErrors().add("Informe o responsável pelas informações.");
        }
        if (vo.getEmpresa() == null) {
            result.getErrors().add("Informe a empresa.");
        }
    }
}
