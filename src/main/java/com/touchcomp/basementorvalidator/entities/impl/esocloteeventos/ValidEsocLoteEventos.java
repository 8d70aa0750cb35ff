/*
 * Checks that an eSocial lot has an environment, an event type and at least one event, adding a
 * separate message for each one that is missing.
 */
package com.touchcomp.basementorvalidator.entities.impl.esocloteeventos;

import com.touchcomp.basementor.model.vo.EsocLoteEventos;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;
import com.touchcomp.basementorvalidator.entities.ValidResult;

import org.springframework.stereotype.Component;

/**
 * Rules of an eSocial lot: its environment, event type and events.
 */
@Component
public class ValidEsocLoteEventos extends ValidGenericEntitiesImpl<EsocLoteEventos> {

    @Override
    protected void isValidData(EsocLoteEventos vo, ValidResult<EsocLoteEventos> result) {
        if (vo.getIdentificacaoAmbienteEsocial() == null) {
            result.getErrors().add("Informe o Ambiente.");
        }
        if (vo.getTipoEvento() == null) {
            result.getErrors().add("Informe o Tipo de Evento.");
        }
        // A null event list and an empty one are treated the same way, so a lot must carry one
        // event or more.
        if (vo.getEventos() == null || vo.getEventos().isEmpty()) {
            result.getErrors().add("Informe os Eventos do Lote.");
        }
    }
}
