/*
 * Checks that a health plan has a non-blank description, an agreement and the holder's monthly fee
 * event, adding one message for each missing item.
 */
package com.touchcomp.basementorvalidator.entities.impl.cadastroplanosaude;

import com.touchcomp.basementor.model.vo.CadastroPlanoSaude;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;
import com.touchcomp.basementorvalidator.entities.ValidResult;

import org.springframework.stereotype.Component;

/**
 * Rules of a health plan: its description, agreement and the monthly fee events.
 */
@Component
public class ValidCadastroPlanoSaude extends ValidGenericEntitiesImpl<CadastroPlanoSaude> {

    @Override
    protected void isValidData(CadastroPlanoSaude vo, ValidResult<CadastroPlanoSaude> result) {
        // Null is tested before trim, so trim never runs on null, and a description of only spaces
        // such as "   " counts as missing just like null.
        if (vo.getDescricao() == null || vo.getDescricao().trim().isEmpty()) {
            result.getErrors().add("Informe a Descrição.");
        }
        if (vo.getConvenio() == null) {
            result.getErrors().add("Informe o Convênio.");
        }
        if (vo.getEventoMensalidadeTitular() == null) {
            result.getErrors().add("Informe o Evento de Mensalidade do Titular.");
        }
    }
}
