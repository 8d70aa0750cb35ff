/*
 * Spring service for ReinfR2060 entities that adds deletion of an unsent R-2060 record together
 * with its pre-events.
 */
package com.touchcomp.basementorservice.service.impl.reinfr2060;

import com.touchcomp.basementor.model.vo.ReinfPreEvento;
import com.touchcomp.basementor.model.vo.ReinfR2060;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import java.util.ArrayList;
import java.util.List;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionDatabase;

import org.springframework.stereotype.Service;

@Service
public class ServiceReinfR2060Impl extends ServiceGenericEntityImpl<ReinfR2060, Long> {

    public ServiceReinfR2060Impl() {
        super(ReinfR2060.class);
    }

    /**
     * Deletes an R-2060 whose events were not sent, with its pre-events.
     */
    public void deletarReinfE2060NaoEnviada(ReinfR2060 vo) {
        // The list is copied before the record is deleted so the pre-events can still be reached
        // afterwards. A null list means only the record is removed.
        List<ReinfPreEvento> preEventos = vo.getPreEventosReinf() != null ? new ArrayList<>(vo.getPreEventosReinf()) : new ArrayList<ReinfPreEvento>();
        // The record is deleted before its pre-events, so it no longer lists them when they go.
        delete(vo);
        // A separate DAO handles the pre-events because the inherited methods are typed for
        // ReinfR2060. Database errors below become IllegalStateException.
        CoreBaseDAO dao = new CoreBaseDAO(ReinfPreEvento.class);
        try {
            // The chain links are cleared first, so no pre-event points at a deleted one
            for (ReinfPreEvento p : preEventos) {
                p.setEventoAnterior(null);
                p.setEventoPosterior(null);
                dao.saveOrUpdate(p);
            }
            for (ReinfPreEvento p : preEventos) {
                dao.delete(p);
            }
        } catch (ExceptionDatabase ex) {
            throw new IllegalStateException(ex.getMessage(), ex);
        }
    }
}
