/*
 * Spring service for SpedPisCofins entities that passes the entity class to the generic base and
 * adds a lookup of the company group's earlier SPED file.
 */
package com.touchcomp.basementorservice.service.impl.spedpiscofins;

import com.touchcomp.basementor.model.vo.SpedPisCofins;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServiceSpedPisCofinsImpl extends ServiceGenericEntityImpl<SpedPisCofins, Long> {

    public ServiceSpedPisCofinsImpl() {
        super(SpedPisCofins.class);
    }

    /**
     * The company group's SPED PIS/COFINS file of the latest period before the given date, or null.
     */
    public SpedPisCofins getSpedPisCofinsAnterior(Date dataInicial, Long idGrupoEmpresa) {
        // The date test is strict, rows come newest first, and only one is read. With periods
        // starting at months 1, 2 and 3 and dataInicial at month 3's start, month 2's file is
        // returned and month 3's own file never is.
        List<SpedPisCofins> speds = CoreBdUtil.getInstance().getSession()
                .createQuery("from SpedPisCofins s where s.grupoEmpresa.identificador = :idGrupoEmpresa"
                        + " and s.dataInicial < :dataInicial order by s.dataInicial desc")
                .setParameter("idGrupoEmpresa", idGrupoEmpresa)
                .setParameter("dataInicial", dataInicial)
                .setMaxResults(1)
                .list();
        return speds.isEmpty() ? null : speds.get(0);
    }
}
