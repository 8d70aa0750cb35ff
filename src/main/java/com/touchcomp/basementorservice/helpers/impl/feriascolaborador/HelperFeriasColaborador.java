package com.touchcomp.basementorservice.helpers.impl.feriascolaborador;

import com.touchcomp.basementor.model.vo.FeriasColaborador;

import java.util.Calendar;
import java.util.Date;

import org.springframework.stereotype.Component;

@Component
public class HelperFeriasColaborador {

    private FeriasColaborador ferias;

    public HelperFeriasColaborador build(FeriasColaborador ferias) {
        this.ferias = ferias;
        return this;
    }

    /**
     * The last day of rest: the start of rest plus the vacation type's days of rest, less one;
     * the start itself when the type gives no days; null without a start.
     */
    public Date getDataGozoFinalFerias() {
        if (ferias == null || ferias.getDataGozoInicial() == null) {
            return null;
        }
        Integer dias = ferias.getTipoFerias() != null ? ferias.getTipoFerias().getNrDiasGozoFerias() : null;
        Calendar c = Calendar.getInstance();
        c.setTime(ferias.getDataGozoInicial());
        if (dias != null && dias > 0) {
            c.add(Calendar.DAY_OF_MONTH, dias - 1);
        }
        return c.getTime();
    }
}
