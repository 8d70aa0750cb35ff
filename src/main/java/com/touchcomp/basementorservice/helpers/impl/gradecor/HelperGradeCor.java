/*
 * Looks up, in the current Hibernate session, the main active grade/color of a product.
 */
package com.touchcomp.basementorservice.helpers.impl.gradecor;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.Produto;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Component;

@Component
public class HelperGradeCor {

    /**
     * The product's active grade/color marked as its main one, or null.
     */
    public GradeCor buscarGradePrincipalAtivoDoProduto(Produto produto) {
        // One short value of 1 binds both gradePrincipal and ativo. Ordering by identifier with
        // one result means the lowest identifier wins when several rows qualify.
        return (GradeCor) CoreBdUtil.getInstance().getSession()
                .createQuery("from GradeCor g where g.produtoGrade.produto = :produto and g.gradePrincipal = :sim and g.ativo = :sim order by g.identificador")
                .setParameter("produto", produto)
                .setParameter("sim", (short) 1)
                .setMaxResults(1)
                .uniqueResult();
    }
}
