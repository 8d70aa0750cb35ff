/*
 * Looks up a reconciliation day already stored for an account and date, through a single HQL query
 * on the current session.
 */
package com.touchcomp.basementorservice.service.impl.conciliacaobancariadia;

import com.touchcomp.basementor.model.vo.ConciliacaoBancariaDia;
import com.touchcomp.basementor.model.vo.ContaValores;

import java.util.Date;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServiceConciliacaoBancariaDiaImpl {

    /**
     * The saved reconciliation day of the account on the date, or null.
     */
    public ConciliacaoBancariaDia find(ContaValores conta, Date data) {
        // Days not linked to a reconciliation are left out, and the date must match exactly.
        // setMaxResults(1) keeps uniqueResult from failing when several rows match, though no
        // ordering decides which row is returned.
        return (ConciliacaoBancariaDia) CoreBdUtil.getInstance().getSession()
                .createQuery("from ConciliacaoBancariaDia d where d.contaValores = :conta and d.dataMovimento = :data and d.conciliacaoBancaria is not null")
                .setParameter("conta", conta)
                .setParameter("data", data)
                .setMaxResults(1)
                .uniqueResult();
    }
}
