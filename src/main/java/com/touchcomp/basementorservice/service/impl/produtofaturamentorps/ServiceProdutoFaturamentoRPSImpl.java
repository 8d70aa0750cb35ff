/*
 * Spring service with a single query that reads a product's ProdutoFaturamentoRPS record directly
 * from the current Hibernate session.
 */
package com.touchcomp.basementorservice.service.impl.produtofaturamentorps;

import com.touchcomp.basementor.model.vo.ProdutoFaturamentoRPS;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServiceProdutoFaturamentoRPSImpl {

    /**
     * The RPS billing settings (service and service item) of the product given, or null.
     */
    public ProdutoFaturamentoRPS findProdutoFaturamentoRPSFromProduto(Long idProduto) {
        // setMaxResults(1) keeps uniqueResult from failing when the product has several records.
        // It returns the one with the lowest identificador, or null when none exist.
        return (ProdutoFaturamentoRPS) CoreBdUtil.getInstance().getSession()
                .createQuery("from ProdutoFaturamentoRPS p where p.produto.identificador = :idProduto order by p.identificador")
                .setParameter("idProduto", idProduto)
                .setMaxResults(1)
                .uniqueResult();
    }
}
