/*
 * Checks a freight component for a description and a component type. The one-argument isValidData
 * stores the outcome of each check in a field, and hasErrors and toString then read that stored
 * outcome, so each new check replaces what the previous one left.
 */
package com.touchcomp.basementorvalidator.entities.impl.componentefrete;

import com.touchcomp.basementor.model.vo.ComponenteFrete;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;
import com.touchcomp.basementorvalidator.entities.ValidResult;

import org.springframework.stereotype.Component;

/**
 * Rules of a freight component: a description and a component type. The screen calls
 * isValidData(vo) and then reads hasErrors()/toString() of the last check.
 */
@Component
public class ValidComponenteFrete extends ValidGenericEntitiesImpl<ComponenteFrete> {

    /**
     * Outcome of the latest one-argument check. It stays null until the first check, and hasErrors
     * and toString treat null as no errors and empty text.
     */
    private ValidResult<ComponenteFrete> ultimo;

    public void isValidData(ComponenteFrete vo) {
        ultimo = isValid(vo);
    }

    public boolean hasErrors() {
        return ultimo != null && ultimo.hasErrors();
    }

    @Override
    protected void isValidData(ComponenteFrete vo, ValidResult<ComponenteFrete> result) {
        if (vo.getDescricao() == null || vo.getDescricao().trim().isEmpty()) {
            result.getErrors().add("Informe a descrição do componente de frete.");
        }
        if (vo.getTipoComponente() == null) {
            result.getErrors().add("Informe o tipo do componente de frete.");
        }
    }

    @Override
    public String toString() {
        // Returns the latest messages as one text, or an empty string if no check has run yet.
        return ultimo == null ? "" : ultimo.getErrors().asString();
    }
}
