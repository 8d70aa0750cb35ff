package com.touchcomp.basementorvalidator.entities.impl.eventoosprodsobenc;

import com.touchcomp.basementor.model.vo.EventoOsProdSobEnc;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;
import com.touchcomp.basementorvalidator.entities.ValidResult;

import org.springframework.stereotype.Component;

/**
 * Rules of an event of a made-to-order service order: its SubOS, event type and opening date,
 * and a closing date not before the opening.
 */
@Component
public class ValidEventoOsProdSobEnc extends ValidGenericEntitiesImpl<EventoOsProdSobEnc> {

    @Override
    protected void isValidData(EventoOsProdSobEnc vo, ValidResult<EventoOsProdSobEnc> result) {
        if (vo.getSubdivisaoOSProdSobEnc() == null) {
            result.getErrors().add("Informe a OS e a SubOS do evento.");
        }
        if (vo.getTipoEvento() == null) {
            result.getErrors().add("Informe o Tipo de Evento.");
        }
        if (vo.getDataAbertura() == null) {
            result.getErrors().add("Informe a Data de Abertura.");
        } else if (vo.getDataFechamento() != null && vo.getDataFechamento().before(vo.getDataAbertura())) {
            result.getErrors().add("A Data de Fechamento não pode ser anterior à Data de Abertura.");
        }
    }
}
