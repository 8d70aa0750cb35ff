package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.model.vo.BaixaTituloPisCofins;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;

import java.util.Date;
import java.util.List;

public interface ServiceBaixaTituloPisCofins {

    /**
     * The PIS/COFINS of the title settlements liquidated in the period by the group's companies.
     */
    List<BaixaTituloPisCofins> getBaixaTituloPisCofinsPorPeriodoAndGrupoEmpresa(Date dataInicial, Date dataFinal, GrupoEmpresa grupoEmpresa);
}
