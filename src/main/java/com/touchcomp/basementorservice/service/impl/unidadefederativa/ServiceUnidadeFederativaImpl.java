/*
 * Looks up states by abbreviation through the current session from CoreBdUtil.
 */
package com.touchcomp.basementorservice.service.impl.unidadefederativa;

import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServiceUnidadeFederativaImpl {

    /**
     * The state with the abbreviation (e.g. "SP"); null when there is none.
     */
    public UnidadeFederativa getBySigla(String sigla) {
        // The abbreviation is compared exactly as given. When several rows match, setMaxResults
        // with the order by returns the lowest identifier.
        return (UnidadeFederativa) CoreBdUtil.getInstance().getSession()
                .createQuery("from UnidadeFederativa u where u.sigla = :sigla order by u.identificador")
                .setParameter("sigla", sigla)
                .setMaxResults(1)
                .uniqueResult();
    }
}
