package com.touchcomp.basementorservice.service.impl.devolucaovendascompra;

import com.touchcomp.basementor.model.vo.DevolucaoVendas;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

/**
 * Sales/purchase returns.
 */
@Service
public class ServiceDevVendasComprasImpl {

    /**
     * The return whose return settlement or credit settlement is the given one, or null.
     */
    public DevolucaoVendas getDevolucaoPorBaixaTitulos(GrupoDeBaixa baixa) {
        return (DevolucaoVendas) CoreBdUtil.getInstance().getSession()
                .createQuery("from DevolucaoVendas d where d.grupoDeBaixa = :baixa or d.grupoDeBaixaCredito = :baixa")
                .setParameter("baixa", baixa)
                .setMaxResults(1)
                .uniqueResult();
    }
}
