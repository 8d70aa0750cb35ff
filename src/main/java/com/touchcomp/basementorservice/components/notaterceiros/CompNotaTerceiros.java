package com.touchcomp.basementorservice.components.notaterceiros;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

/**
 * Purchase costs of a product from the third-party notes entered by the company: the unit value
 * of its note items.
 */
public class CompNotaTerceiros {

    /**
     * Average unit value of the product over the company's notes, weighted by quantity; 0.0
     * when it was never bought.
     */
    public static Double getCustoMedioProd(Produto produto, Empresa empresa) {
        Object ret = CoreBdUtil.getInstance().getSession()
                .createQuery("select sum(i.valorUnitario * i.quantidadeTotal) / sum(i.quantidadeTotal) from ItemNotaTerceiros i"
                        + " where i.produto = :produto and i.notaFiscalTerceiros.empresa = :empresa and i.quantidadeTotal > 0")
                .setParameter("produto", produto)
                .setParameter("empresa", empresa)
                .uniqueResult();
        return ret != null ? ((Number) ret).doubleValue() : 0.0;
    }

    /**
     * Unit value of the product in the company's latest note (by entry date); 0.0 when it was
     * never bought.
     */
    public static Double getUltimoCustoProd(Produto produto, Empresa empresa) {
        List ret = CoreBdUtil.getInstance().getSession()
                .createQuery("select i.valorUnitario from ItemNotaTerceiros i"
                        + " where i.produto = :produto and i.notaFiscalTerceiros.empresa = :empresa"
                        + " order by i.notaFiscalTerceiros.dataEntrada desc, i.identificador desc")
                .setParameter("produto", produto)
                .setParameter("empresa", empresa)
                .setMaxResults(1)
                .list();
        return !ret.isEmpty() && ret.get(0) != null ? ((Number) ret.get(0)).doubleValue() : 0.0;
    }

    /**
     * Lowest unit value paid for the product in the company's notes; 0.0 when it was never bought.
     */
    public static Double getMenorCustoProd(Produto produto, Empresa empresa) {
        Object ret = CoreBdUtil.getInstance().getSession()
                .createQuery("select min(i.valorUnitario) from ItemNotaTerceiros i"
                        + " where i.produto = :produto and i.notaFiscalTerceiros.empresa = :empresa")
                .setParameter("produto", produto)
                .setParameter("empresa", empresa)
                .uniqueResult();
        return ret != null ? ((Number) ret).doubleValue() : 0.0;
    }
}
