/*
 * Checks an eSocial event exclusion for an event type and a receipt number that is not blank.
 */
package com.touchcomp.basementorvalidator.entities.impl.exclusaoeventosesocial;

import com.touchcomp.basementor.model.vo.ExclusaoEventosEsocial;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;
import com.touchcomp.basementorvalidator.entities.ValidResult;

import org.springframework.stereotype.Component;

/**
 * Rules of an eSocial event exclusion (S-3000): the event type, and its receipt number.
 */
@Component
public class ValidExclusaoEventosEsocial extends ValidGenericEntitiesImpl<ExclusaoEventosEsocial> {

    @Override
    protected void isValidData(ExclusaoEventosEsocial vo, ValidResult<ExclusaoEventosEsocial> result) {
        if (vo.getTipoEventoEsocial() == null) {
            result.getErrors().add("Informe o Tipo de Evento.");
        }
        // Null is tested before trim, and a receipt of only whitespace counts as missing. Both
        // checks always run, so both messages can appear together.
        if (vo.getNumeroRecibo() == null || vo.getNumeroRecibo().trim().isEmpty()) {
            result.getErrors().add("Informe o Número do Recibo.");
        }
    }
}
