/*
 * Finds the accounting batches of a company group whose debit and credit totals disagree in a date
 * range, and looks up a batch by its number within the group, through the shared Hibernate
 * session.
 */
package com.touchcomp.basementorservice.service.impl.lotecontabil;

import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceLoteContabil;

import java.util.ArrayList;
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
        // A posting's value counts as debit when it has a debit account and as credit when it has
        // a credit account, so one with both counts on both sides; the inner join leaves out
        // batches without postings.
        List totais = CoreBdUtil.getInstance().getSession()
                .createQuery("select lote.identificador, sum(case when l.planoContaDeb is null then 0 else l.valor end),"
                        + " sum(case when l.planoContaCred is null then 0 else l.valor end)"
                        + " from Lancamento l inner join l.loteContabil lote where lote.grupoEmpresa = :grupo"
                        + " and lote.dataLote between :dataInicial and :dataFinal group by lote.identificador, lote.numeroLote order by lote.numeroLote")
                .setParameter("grupo", grupoEmpresa)
                .setParameter("dataInicial", dataInicial)
                .setParameter("dataFinal", dataFinal)
                .list();
        List<LoteContabil> ret = new ArrayList<>();
        for (Object o : totais) {
            Object[] linha = (Object[]) o;
            // A sum with no values comes back null, so a missing total counts as zero.
            double debitos = linha[1] != null ? ((Number) linha[1]).doubleValue() : 0;
            double creditos = linha[2] != null ? ((Number) linha[2]).doubleValue() : 0;
            // Debits 100.00 against credits 99.996 differ by 0.004 and pass, while 100.00 against
            // 99.99 differ by 0.01 and the batch is reported.
            if (Math.abs(debitos - creditos) > 0.005) {
                // Loads the batch by the identifier in the row, one lookup per reported batch,
                // keeping batch-number order.
                ret.add(CoreBdUtil.getInstance().getSession().get(LoteContabil.class, (Long) linha[0]));
            }
        }
        return ret;
    }

    /**
     * The group's batch of that number, or null.
     */
    public LoteContabil getLoteByNumero(Long numeroLote, GrupoEmpresa grupoEmpresa) {
        // Asking for at most one row keeps uniqueResult from failing on repeated numbers; which
        // batch comes back is then unordered.
        return (LoteContabil) CoreBdUtil.getInstance().getSession()
                .createQuery("from LoteContabil l where l.numeroLote = :numero and l.grupoEmpresa = :grupo")
                .setParameter("numero", numeroLote)
                .setParameter("grupo", grupoEmpresa)
                .setMaxResults(1)
                .uniqueResult();
    }
}
