/*
 * Spring service that finds a ProdutoPredominanteCte by description and active flag through the
 * current Hibernate session.
 */
package com.touchcomp.basementorservice.service.impl.produtopredominantecte;

import com.touchcomp.basementor.model.vo.ProdutoPredominanteCte;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServiceProdutoPredominanteCteImpl {

    /**
     * The first product with this description and this active flag, or null when there is none.
     */
    public ProdutoPredominanteCte getProdutoPredominanteNomeAtivo(String descricao, short ativo) {
        // upper() on both sides makes the match case-insensitive, so "Soja" matches "SOJA";
        // otherwise the description must match exactly. setMaxResults(1) lets uniqueResult return
        // the lowest identificador even when several rows match.
        return (ProdutoPredominanteCte) CoreBdUtil.getInstance().getSession()
                .createQuery("from ProdutoPredominanteCte p where upper(p.descricao) = upper(:descricao) and p.ativo = :ativo order by p.identificador")
                .setParameter("descricao", descricao)
                .setParameter("ativo", ativo)
                .setMaxResults(1)
                .uniqueResult();
    }
}
