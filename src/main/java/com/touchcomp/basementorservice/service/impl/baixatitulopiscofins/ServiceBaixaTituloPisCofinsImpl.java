/*
 * Persistence of BaixaTituloPisCofins through the generic entity service. It adds one query for
 * the records whose settlement falls in a date range and whose title belongs to a company group.
 */
package com.touchcomp.basementorservice.service.impl.baixatitulopiscofins;

import com.touchcomp.basementor.model.vo.BaixaTituloPisCofins;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceBaixaTituloPisCofins;

import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServiceBaixaTituloPisCofinsImpl extends ServiceGenericEntityImpl<BaixaTituloPisCofins, Long> implements ServiceBaixaTituloPisCofins {

    public ServiceBaixaTituloPisCofinsImpl() {
        super(BaixaTituloPisCofins.class);
    }

    @Override
    public List<BaixaTituloPisCofins> getBaixaTituloPisCofinsPorPeriodoAndGrupoEmpresa(Date dataInicial, Date dataFinal, GrupoEmpresa grupoEmpresa) {
        // The query follows baixaTitulo up to its GrupoDeBaixa for the liquidation date, with both
        // ends inclusive. It follows tituloPisCofins to the title's company to match the group.
        // The HQL sets no order, so rows come back unordered.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from BaixaTituloPisCofins b"
                        + " where b.baixaTitulo.grupoDeBaixaFormas.grupoDeBaixa.dataLiquidacao between :dataInicial and :dataFinal"
                        + " and b.tituloPisCofins.titulo.empresa.grupoEmpresa = :grupoEmpresa")
                .setParameter("dataInicial", dataInicial)
                .setParameter("dataFinal", dataFinal)
                .setParameter("grupoEmpresa", grupoEmpresa)
                .list();
    }
}
