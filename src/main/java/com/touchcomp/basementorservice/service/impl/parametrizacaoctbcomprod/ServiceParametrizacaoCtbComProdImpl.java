/*
 * Finds the active accounting parametrization of production reports that applies to a product
 * within a company group. The match goes through the parametrization's sub-species entries.
 */
package com.touchcomp.basementorservice.service.impl.parametrizacaoctbcomprod;

import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbComProd;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

/**
 * Accounting parametrizations of production reports.
 */
@Service
public class ServiceParametrizacaoCtbComProdImpl extends ServiceGenericEntityImpl<ParametrizacaoCtbComProd, Long> {

    public ServiceParametrizacaoCtbComProdImpl() {
        super(ParametrizacaoCtbComProd.class);
    }

    /**
     * The active parametrization of the company group whose sub-species include the product's,
     * the newest first; null when there is none.
     */
    public ParametrizacaoCtbComProd findParametrizacao(GrupoEmpresa grupoEmpresa, Produto produto) {
        // The join to the sub-species rows can repeat a parametrization, and distinct removes the
        // repeats. Ordering by identifier descending with one result picks the most recently
        // created match. A null produto fails at getSubEspecie.
        List<ParametrizacaoCtbComProd> list = CoreBdUtil.getInstance().getSession()
                .createQuery("select distinct p from ParametrizacaoCtbComProd p inner join p.parametrizacaoCtbComProdSub s"
                        + " where p.grupoEmpresa = :grupo and p.ativo = 1 and s.subespecie = :subEspecie"
                        + " order by p.identificador desc")
                .setParameter("grupo", grupoEmpresa)
                .setParameter("subEspecie", produto.getSubEspecie())
                .setMaxResults(1)
                .list();
        // An empty list means no active parametrization of the group covers the product's
        // sub-species.
        return list.isEmpty() ? null : list.get(0);
    }
}
