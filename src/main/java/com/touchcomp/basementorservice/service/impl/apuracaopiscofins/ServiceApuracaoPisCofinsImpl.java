package com.touchcomp.basementorservice.service.impl.apuracaopiscofins;

import com.touchcomp.basementor.model.vo.ApuracaoPisCofins;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementorservice.service.interfaces.ServiceApuracaoPisCofins;

import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServiceApuracaoPisCofinsImpl implements ServiceApuracaoPisCofins {

    @Override
    public ApuracaoPisCofins getApuracaoPisCofinsPorPeridoAndGrupoEmpresa(Date periodo, GrupoEmpresa grupoEmpresa) {
        List<ApuracaoPisCofins> apuracoes = CoreBdUtil.getInstance().getSession()
                .createQuery("from ApuracaoPisCofins a where a.periodo = :periodo and a.grupoEmpresa = :grupoEmpresa")
                .setParameter("periodo", periodo)
                .setParameter("grupoEmpresa", grupoEmpresa)
                .setMaxResults(1)
                .list();
        return apuracoes.isEmpty() ? null : apuracoes.get(0);
    }
}
