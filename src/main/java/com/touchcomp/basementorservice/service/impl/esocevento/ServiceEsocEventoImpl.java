package com.touchcomp.basementorservice.service.impl.esocevento;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EsocEvento;
import com.touchcomp.basementor.model.vo.IdentificacaoAmbienteEsocial;
import com.touchcomp.basementor.model.vo.TipoEventoEsocial;
import com.touchcomp.basementorservice.service.interfaces.ServiceEsocEvento;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.springframework.stereotype.Service;

@Service
public class ServiceEsocEventoImpl implements ServiceEsocEvento {

    /**
     * The company's events of the event type (and of the environment, when one is given) that
     * were sent (their lot has a protocol, or they are in none) and have no receipt from the eSocial
     * yet, in the order they were made; a lot not sent yet keeps its events.
     */
    @Override
    public List<EsocEvento> findEventosGeradosNaoEnviados(Empresa empresa, TipoEventoEsocial tipoEvento, IdentificacaoAmbienteEsocial ambiente) {
        Query q = CoreBdUtil.getInstance().getSession()
                .createQuery("select e from EsocEvento e left join e.esocLoteEventos l where e.preEvento.empresa = :empresa"
                        + " and e.preEvento.tipoEventoEsocial = :tipo and e.nrRecibo is null and (l is null or l.numeroProtEnvio <> '')" + (ambiente != null ? " and e.preEvento.eventoProdRestritaProducao = :ambiente" : "")
                        + " order by e.identificador");
        q.setParameter("empresa", empresa);
        q.setParameter("tipo", tipoEvento);
        if (ambiente != null) {
            q.setParameter("ambiente", Short.valueOf(ambiente.getCodigo()));
        }
        return q.list();
    }
}
