/*
 * Builds the S-1298 reopening pre-event for a record's period. It works on the record returned by
 * carregar, creates the pre-event for that record's company, starts its validity at the record's
 * period, saves it and adds it to the collection from preEventos(vo).
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.EsocReaberturaEventos;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Session;

/**
 * The reopening of the periodic events of the eSocial (S-1298).
 */
public class ServiceEsocReaberturaEventos extends Service {

    /**
     * The reopening event (S-1298) of the period of the record "vo".
     */
    public EsocReaberturaEventos gerarEventoReaberturaEvento(CoreRequestContext request) throws ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();
        // From here on, the code uses the instance carregar returns, not the request's object, and
        // that instance is what the caller gets back.
        EsocReaberturaEventos vo = (EsocReaberturaEventos) ServiceSaneamentoColaboradorEsocial.carregar(s, request.getAttribute("vo"));
        EsocPreEvento p = ServiceSaneamentoColaboradorEsocial.novoPreEvento(s, "S-1298", vo.getEmpresa(), null, ServiceSaneamentoColaboradorEsocial.preEventos(vo),
                vo + " - reabertura");
        // The validity start is the record's own period, the one the reopening covers.
        p.setDataInicioVal(vo.getPeriodo());
        s.save(p);
        // The pre-event is added only after it is saved, so the collection never receives an
        // unsaved one.
        ServiceSaneamentoColaboradorEsocial.preEventos(vo).add(p);
        return vo;
    }
}
