package com.touchcomp.basementorservice.components.eventocolaborador;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import java.util.Date;

/**
 * Builds a collaborator's event.
 */
public class CompEventoColaboradorBase {

    /**
     * A new active, non-fixed event of the collaborator for the dates given, with no value and
     * the event's default reference.
     */
    public static EventoColaborador criarEventoColaborador(TipoCalculoEvento tipoCalculoEvento, Colaborador colaborador, Date dataInicial, Date dataFinal) {
        EventoColaborador e = new EventoColaborador();
        e.setTipoCalculoEvento(tipoCalculoEvento);
        e.setColaborador(colaborador);
        e.setDataInicial(dataInicial);
        e.setDataFinal(dataFinal);
        e.setValor(0.0);
        e.setAtivo((short) 1);
        e.setEventoFixo((short) 0);
        e.setInformarReferencia((short) 0);
        Double referencia = tipoCalculoEvento.getEvento() != null ? tipoCalculoEvento.getEvento().getValorReferenciaPadrao() : null;
        e.setReferencia(referencia != null ? referencia : 0.0);
        return e;
    }
}
