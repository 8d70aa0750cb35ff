/*
 * Spring service that lists the items sharing a similar-product group with a given product within
 * a given company.
 */
package com.touchcomp.basementorservice.service.impl.produtossimilares;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutosSimilaresItens;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServiceProdutosSimilaresItensImpl {

    /**
     * The other products of the company's similar-product groups that hold the product.
     */
    public List<ProdutosSimilaresItens> get(Produto produto, Empresa empresa) {
        // The subquery collects the company's groups that hold the product, and the outer query
        // returns their other items. No ordering is applied, and one similar product can appear
        // once per group it shares with the product.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select i from ProdutosSimilaresItens i where i.produto <> :produto and i.produtosSimilares in "
                        + "(select s.produtosSimilares from ProdutosSimilaresItens s where s.produto = :produto "
                        + "and s.produtosSimilares.empresa = :empresa)")
                .setParameter("produto", produto)
                .setParameter("empresa", empresa)
                .list();
    }
}
