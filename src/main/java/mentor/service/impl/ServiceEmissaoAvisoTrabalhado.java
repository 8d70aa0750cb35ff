package mentor.service.impl;

import com.touchcomp.basementor.model.vo.EmissaoAvisoTrabalhado;
import com.touchcomp.basementor.model.vo.EsocPreEvento;

import java.util.LinkedHashSet;
import java.util.Set;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Session;

/**
 * The notices of dismissal worked out (aviso previo trabalhado).
 */
public class ServiceEmissaoAvisoTrabalhado extends Service {

    /**
     * 0 when the notice "vo" may be edited; 1 when its collaborator already has a termination
     * (Recisao), to which the notice belongs.
     */
    public Integer verificarEdicaoAviso(CoreRequestContext request) {
        EmissaoAvisoTrabalhado vo = (EmissaoAvisoTrabalhado) request.getAttribute("vo");
        if (vo == null || vo.getColaborador() == null) {
            return 0;
        }
        Number n = (Number) CoreBdUtil.getInstance().getSession()
                .createQuery("select count(r) from Recisao r where r.colaborador = :colaborador")
                .setParameter("colaborador", vo.getColaborador())
                .uniqueResult();
        return n != null && n.longValue() > 0 ? 1 : 0;
    }

    /**
     * Deletes the notice "emissao" with its eSocial pre-events, not sent, and their events.
     */
    public void exclusaoEventoEmissaoAviso(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        EmissaoAvisoTrabalhado vo = (EmissaoAvisoTrabalhado) s.merge(request.getAttribute("emissao"));
        Set<EsocPreEvento> preEventos = new LinkedHashSet<>(vo.getPreEventosEsocial());
        preEventos.addAll(s.createQuery("from EsocPreEvento p where p.emissaoAviso = :aviso")
                .setParameter("aviso", vo)
                .list());
        vo.getPreEventosEsocial().clear();
        for (EsocPreEvento p : preEventos) {
            p.setEmissaoAviso(null);
            ServiceESocialAux.excluirEventos(s, p);
            s.delete(p);
        }
        s.delete(vo);
    }
}
