package mentor.service.impl;

import com.touchcomp.basementor.model.vo.EsocCadastroLotacaoTributaria;
import com.touchcomp.basementor.model.vo.EsocEvento;
import com.touchcomp.basementor.model.vo.EsocLoteEventos;
import com.touchcomp.basementor.model.vo.EsocPreEvento;

import java.util.ArrayList;
import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Session;

/**
 * The eSocial pre-events (what is to be sent) and events (what went in a lot) kept here.
 */
public class ServiceESocialAux extends Service {

    /**
     * Deletes the pre-event "esocPreEvento" with the events generated from it.
     */
    public void excluirPreEvento(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        EsocPreEvento p = (EsocPreEvento) s.merge(request.getAttribute("esocPreEvento"));
        excluirEventos(s, p);
        s.delete(p);
    }

    /**
     * Deletes the tax allocation (lotacao tributaria) "vo", whose pre-events go with it, and the
     * events generated from them.
     */
    public void excluirLotacaoNaoEnviado(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        EsocCadastroLotacaoTributaria vo = (EsocCadastroLotacaoTributaria) s.merge(request.getAttribute("vo"));
        for (EsocPreEvento p : vo.getPreEventosEsocial()) {
            excluirEventos(s, p);
        }
        s.delete(vo);
    }

    /**
     * Takes out of the lot "vo" its events not sent yet (status 0), whose pre-events become
     * pending again, and returns the lot.
     */
    public EsocLoteEventos desvincularEventosEsocial(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        EsocLoteEventos vo = (EsocLoteEventos) s.merge(request.getAttribute("vo"));
        for (EsocEvento e : new ArrayList<>(vo.getEventos())) {
            if (e.getStatus() != null && e.getStatus() == 0) {
                if (e.getPreEvento() != null && e.equals(e.getPreEvento().getEsocEvento())) {
                    e.getPreEvento().setEsocEvento(null);
                }
                // The lot owns its events: out of it, the event is deleted.
                vo.getEventos().remove(e);
            }
        }
        return vo;
    }

    /**
     * Deletes the events generated from the pre-event (taking them out of their lots) and
     * unlinks the pre-events that follow it.
     */
    static void excluirEventos(Session s, EsocPreEvento p) {
        p.setEsocEvento(null);
        List<EsocEvento> eventos = s.createQuery("from EsocEvento e where e.preEvento = :pre")
                .setParameter("pre", p)
                .list();
        for (EsocEvento e : eventos) {
            if (e.getEsocLoteEventos() != null) {
                e.getEsocLoteEventos().getEventos().remove(e);
            }
            s.delete(e);
        }
        List<EsocPreEvento> anteriores = s.createQuery("from EsocPreEvento p where p.eventoPosterior = :pre")
                .setParameter("pre", p)
                .list();
        for (EsocPreEvento a : anteriores) {
            a.setEventoPosterior(null);
        }
        s.flush();
    }
}
