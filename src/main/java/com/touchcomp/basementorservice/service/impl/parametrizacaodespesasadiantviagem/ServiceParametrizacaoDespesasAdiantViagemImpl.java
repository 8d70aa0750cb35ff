/*
 * Finds the travel-advance expense parametrization tied to one travel expense, with a single HQL
 * query run on the shared session from CoreBdUtil.
 */
package com.touchcomp.basementorservice.service.impl.parametrizacaodespesasadiantviagem;

import com.touchcomp.basementor.model.vo.DespesaViagem;
import com.touchcomp.basementor.model.vo.ParametrizacaoDespesasAdiantViagem;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServiceParametrizacaoDespesasAdiantViagemImpl {

    /**
     * The accounts set for the travel expense, or null.
     */
    public ParametrizacaoDespesasAdiantViagem findParametrizacaoByDespesa(DespesaViagem despesa) {
        // A null expense returns null at once, without querying.
        if (despesa == null) {
            return null;
        }
        // Ordering by identificador and capping the result at one row lets uniqueResult return the
        // lowest-id match when several parametrizations share the expense, instead of failing; no
        // match gives null.
        return (ParametrizacaoDespesasAdiantViagem) CoreBdUtil.getInstance().getSession()
                .createQuery("from ParametrizacaoDespesasAdiantViagem p where p.despesaViagem = :despesa order by p.identificador")
                .setParameter("despesa", despesa)
                .setMaxResults(1)
                .uniqueResult();
    }
}
