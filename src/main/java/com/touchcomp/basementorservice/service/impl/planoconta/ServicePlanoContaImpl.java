/*
 * Spring service for chart-of-accounts entries on the generic entity service and the
 * ServicePlanoConta interface, adding a lookup by account code.
 */
package com.touchcomp.basementorservice.service.impl.planoconta;

import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import com.touchcomp.basementorservice.service.interfaces.ServicePlanoConta;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServicePlanoContaImpl extends ServiceGenericEntityImpl<PlanoConta, Long> implements ServicePlanoConta {

    public ServicePlanoContaImpl() {
        super(PlanoConta.class);
    }

    /**
     * The account of that code, or null.
     */
    public PlanoConta findByCodigo(String codigo) {
        // Capping the result at one row lets uniqueResult return a single account even when
        // several share the code; no match gives null.
        return (PlanoConta) CoreBdUtil.getInstance().getSession()
                .createQuery("from PlanoConta p where p.codigo = :codigo")
                .setParameter("codigo", codigo)
                .setMaxResults(1)
                .uniqueResult();
    }
}
