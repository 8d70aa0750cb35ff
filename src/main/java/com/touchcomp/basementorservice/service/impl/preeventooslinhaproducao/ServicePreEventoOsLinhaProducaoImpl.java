/*
 * Spring service for PreEventoOsLinhaProducao entities that adds, on top of the generic entity
 * service, a lookup of a collaborator's most recent pre-event.
 */
package com.touchcomp.basementorservice.service.impl.preeventooslinhaproducao;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.PreEventoOsLinhaProducao;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class ServicePreEventoOsLinhaProducaoImpl extends ServiceGenericEntityImpl<PreEventoOsLinhaProducao, Long> {

    public ServicePreEventoOsLinhaProducaoImpl() {
        super(PreEventoOsLinhaProducao.class);
    }

    /**
     * The collaborator's latest pre-event, or null when there is none.
     */
    public PreEventoOsLinhaProducao getUltimoPreEventoColaborador(Colaborador colaborador) {
        Map<String, Object> params = new HashMap<>();
        params.put("colaborador", colaborador);
        // Sorting by dataEvento descending puts the latest first. identificador descending breaks
        // ties between events with the same date, so the higher id wins.
        List<PreEventoOsLinhaProducao> eventos = getDao().executeHQL(params,
                "from PreEventoOsLinhaProducao p where p.colaborador = :colaborador order by p.dataEvento desc, p.identificador desc");
        // The whole list is fetched and only its head is used; an empty list gives null instead of
        // an exception.
        return eventos.isEmpty() ? null : eventos.get(0);
    }
}
