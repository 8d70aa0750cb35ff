package com.touchcomp.basementorservice.service.impl.lotecontabil;

import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceLoteContabil;

import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServiceLoteContabilImpl extends ServiceGenericEntityImpl<LoteContabil, Long> implements ServiceLoteContabil {

    public ServiceLoteContabilImpl() {
        super(LoteContabil.class);
    }

    /**
     * The group's batches dated in the period whose postings debit and credit different totals
     * (a difference above half a cent).
     */
    @Override
    public List<LoteContabil> getLotesInconsistentes(Date dataInicial, Date dataFinal, GrupoEmpresa grupoEmpresa) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select l from LoteContabil l where l.grupoEmpresa = :grupo"
                        + " and l.dataLote between :dataInicial and :dataFinal"
                        + " and abs((select coalesce(sum(d.valor), 0) from Lancamento d where d.loteContabil = l and d.planoContaDeb is not null)"
                        + " - (select coalesce(sum(c.valor), 0) from Lancamento c where c.loteContabil = l and c.planoContaCred is not null)) > 0.005"
                        + " order by l.numeroLote")
                .setParameter("grupo", grupoEmpresa)
                .setParameter("dataInicial", dataInicial)
                .setParameter("dataFinal", dataFinal)
                .list();
    }

    /**
     * The group's batch of that number, or null.
     */
    public LoteContabil getLoteByNumero(Long numeroLote, GrupoEmpresa grupoEmpresa) {
        return (LoteContabil) CoreBdUtil.getInstance().getSession()
                .createQuery("from LoteContabil l where l.numeroLote = :numero and l.grupoEmpresa = :grupo")
                .setParameter("numero", numeroLote)
                .setParameter("grupo", grupoEmpresa)
                .setMaxResults(1)
                .uniqueResult();
    }
}
