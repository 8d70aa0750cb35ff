package com.touchcomp.basementorservice.service.impl.unidademedida;

import com.touchcomp.basementor.model.vo.UnidadeMedida;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServiceUnidadeMedidaImpl {

    /**
     * The unit of measure with that abbreviation (e.g. "UN"); null when there is none.
     */
    public UnidadeMedida getBySigla(String sigla) {
        return (UnidadeMedida) CoreBdUtil.getInstance().getSession()
                .createQuery("from UnidadeMedida u where u.sigla = :sigla order by u.identificador")
                .setParameter("sigla", sigla)
                .setMaxResults(1)
                .uniqueResult();
    }
}
