/*
 * Generic entity service for CentroCusto, plus a lookup by code through the current Hibernate
 * session.
 */
package com.touchcomp.basementorservice.service.impl.centrocusto;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServiceCentroCustoImpl extends ServiceGenericEntityImpl<CentroCusto, Long> {

    public ServiceCentroCustoImpl() {
        super(CentroCusto.class);
    }

    /**
     * The cost center of that code, or null.
     */
    public CentroCusto findByCodigo(String codigo) {
        // The query is capped at one row, so a duplicated code returns one of the matches instead
        // of making uniqueResult fail. With no order clause, which match comes back is not fixed.
        return (CentroCusto) CoreBdUtil.getInstance().getSession()
                .createQuery("from CentroCusto c where c.codigo = :codigo")
                .setParameter("codigo", codigo)
                .setMaxResults(1)
                .uniqueResult();
    }
}
