/*
 * Finds the payment-form row of another settlement that points at a given settlement as its
 * compensation.
 */
package com.touchcomp.basementorservice.service.impl.grupodebaixa;

import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServiceGrupoDeBaixaFormas {

    /**
     * The payment form of another settlement that compensated titles through this settlement, or
     * null.
     */
    public GrupoDeBaixaFormas getGrupoDeBaixaVinculadoCompensacao(GrupoDeBaixa grupo) {
        // A settlement without an identifier has no stored row to match, so null is returned
        // without a query.
        if (grupo == null || grupo.getIdentificador() == null) {
            return null;
        }
        // At most one row is taken, so several matches don't throw. With no ordering, which of
        // them is returned is not fixed.
        return (GrupoDeBaixaFormas) CoreBdUtil.getInstance().getSession()
                .createQuery("from GrupoDeBaixaFormas g where g.grupoBaixaCompensacao = :grupo")
                .setParameter("grupo", grupo)
                .setMaxResults(1)
                .uniqueResult();
    }
}
