package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.model.vo.ApuracaoPisCofins;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;

import java.util.Date;

public interface ServiceApuracaoPisCofins {

    /**
     * The group's PIS/COFINS assessment of the period, or null.
     */
    ApuracaoPisCofins getApuracaoPisCofinsPorPeridoAndGrupoEmpresa(Date periodo, GrupoEmpresa grupoEmpresa);
}
