/*
 * Looks up eSocial pre-events that still await an event, on top of the generic entity service for
 * EsocPreEvento. A single query filters by company, event type and environment code, and keeps
 * only pre-events whose event link is null.
 */
package com.touchcomp.basementorservice.service.impl.esocpreevento;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.IdentificacaoAmbienteEsocial;
import com.touchcomp.basementor.model.vo.TipoEventoEsocial;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceEsocPreEvento;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServiceEsocPreEventoImpl extends ServiceGenericEntityImpl<EsocPreEvento, Long> implements ServiceEsocPreEvento {

    /**
     * Ties the inherited generic operations to EsocPreEvento.
     */
    public ServiceEsocPreEventoImpl() {
        super(EsocPreEvento.class);
    }

    /**
     * The company's pre-events of the event type and environment that no event was generated
     * from yet, in the order they were made.
     */
    @Override
    public List<EsocPreEvento> findPreEventosNaoVinculados(Empresa empresa, TipoEventoEsocial tipoEvento, IdentificacaoAmbienteEsocial ambiente) {
        // ambiente must not be null, because its code is read unconditionally to fill the
        // environment parameter. Unlike findEventosGeradosNaoEnviados, this query has no optional
        // environment filter.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from EsocPreEvento p where p.empresa = :empresa and p.tipoEventoEsocial = :tipo and p.esocEvento is null"
                        + " and p.eventoProdRestritaProducao = :ambiente order by p.identificador")
                .setParameter("empresa", empresa)
                .setParameter("tipo", tipoEvento)
                .setParameter("ambiente", Short.valueOf(ambiente.getCodigo()))
                .list();
    }
}
