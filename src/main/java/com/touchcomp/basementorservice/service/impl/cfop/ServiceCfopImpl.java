/*
 * Looks up a CFOP by exact code through the current Hibernate session.
 */
package com.touchcomp.basementorservice.service.impl.cfop;

import com.touchcomp.basementor.model.vo.Cfop;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServiceCfopImpl {

    /**
     * The CFOP of that code, or null.
     */
    public Cfop findByCodigo(String codigo) {
        // The one-row cap keeps uniqueResult from failing when a code is stored more than once.
        return (Cfop) CoreBdUtil.getInstance().getSession()
                .createQuery("from Cfop c where c.codigo = :codigo")
                .setParameter("codigo", codigo)
                .setMaxResults(1)
                .uniqueResult();
    }
}
