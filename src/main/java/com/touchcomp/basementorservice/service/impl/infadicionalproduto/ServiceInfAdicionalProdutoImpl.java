/*
 * Looks up a product's photo record with a single HQL query. A null identifier returns null
 * without querying.
 */
package com.touchcomp.basementorservice.service.impl.infadicionalproduto;

import com.touchcomp.basementorbinary.model.InfAdicionaisProduto;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServiceInfAdicionalProdutoImpl {

    /**
     * The photo record of the product with this identifier, or null.
     */
    public InfAdicionaisProduto findByProduto(Long idProduto) {
        if (idProduto == null) {
            return null;
        }
        // With several records for the product, the one with the highest identificador is
        // returned. setMaxResults(1) keeps uniqueResult from failing on duplicates.
        return (InfAdicionaisProduto) CoreBdUtil.getInstance().getSession()
                .createQuery("from InfAdicionaisProduto i where i.idProduto = :id order by i.identificador desc")
                .setParameter("id", idProduto)
                .setMaxResults(1)
                .uniqueResult();
    }
}
