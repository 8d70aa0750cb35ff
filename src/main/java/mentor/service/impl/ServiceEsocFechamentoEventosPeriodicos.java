/*
 * Adds an S-1299 pre-event to the periodic-events closing "vo", built by the shared eSocial
 * helpers from the closing's company, no collaborator and the closing's current pre-events.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.EsocFechamentoEventosPeriodicos;
import com.touchcomp.basementor.model.vo.EsocPreEvento;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Session;

/**
 * The closing of the periodic events of the eSocial (S-1299).
 */
public class ServiceEsocFechamentoEventosPeriodicos extends Service {

    /**
     * The closing event (S-1299) of the period of the record "vo".
     */
    public EsocFechamentoEventosPeriodicos gerarEventoReaberturaEvento(CoreRequestContext request) throws ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();
        EsocFechamentoEventosPeriodicos vo = (EsocFechamentoEventosPeriodicos) ServiceSaneamentoColaboradorEsocial.carregar(s, request.getAttribute("vo"));
        EsocPreEvento p = ServiceSaneamentoColaboradorEsocial.novoPreEvento(s, "S-1299", vo.getEmpresa(), null, ServiceSaneamentoColaboradorEsocial.preEventos(vo),
                vo + " - fechamento");
        // The validity start is the closing's reference period.
        p.setDataInicioVal(vo.getPeriodoReferencia());
        s.save(p);
        // Added to the closing's pre-events after the save, so later work on the closing finds it
        // there.
        ServiceSaneamentoColaboradorEsocial.preEventos(vo).add(p);
        return vo;
    }
}
