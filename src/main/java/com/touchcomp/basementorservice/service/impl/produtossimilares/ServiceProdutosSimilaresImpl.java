/*
 * Spring service that finds, for a product and a company, a ProdutosSimilares group that lists
 * that product among its items.
 */
package com.touchcomp.basementorservice.service.impl.produtossimilares;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutosSimilares;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServiceProdutosSimilaresImpl {

    /**
     * The company's group of similar products that holds the product (the first one), or null.
     */
    public ProdutosSimilares getOne(Produto produto, Empresa empresa) {
        // Goes through the item table because membership is held on ProdutosSimilaresItens. When
        // the product is in several groups of the company, the group with the lowest identificador
        // is returned, limited to one row by setMaxResults(1).
        List<ProdutosSimilares> ret = CoreBdUtil.getInstance().getSession()
                .createQuery("select i.produtosSimilares from ProdutosSimilaresItens i where i.produto = :produto"
                        + " and i.produtosSimilares.empresa = :empresa order by i.produtosSimilares.identificador")
                .setParameter("produto", produto)
                .setParameter("empresa", empresa)
                .setMaxResults(1)
                .list();
        // Null when the product is in no group of that company.
        return ret.isEmpty() ? null : ret.get(0);
    }
}
