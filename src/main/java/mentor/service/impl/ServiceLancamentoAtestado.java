package mentor.service.impl;

import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.LancamentoAtestado;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Session;

/**
 * The medical certificates (atestados) of the collaborators.
 */
public class ServiceLancamentoAtestado extends Service {

    /**
     * Deletes the certificate "lancamentoAtestado" with its eSocial pre-events, not sent, and
     * their events.
     */
    public void excluirEventosAtestado(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        LancamentoAtestado vo = (LancamentoAtestado) s.merge(request.getAttribute("lancamentoAtestado"));
        for (EsocPreEvento p : vo.getPreEventosEsocial()) {
            ServiceESocialAux.excluirEventos(s, p);
        }
        s.delete(vo);
    }
}
