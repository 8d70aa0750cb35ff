/*
 * Persistence of BloqueioLancamentoContabil through the generic entity service, with a lookup of
 * the block of a company group whose period covers a date.
 */
package com.touchcomp.basementorservice.service.impl.bloqueiolancamentocontabil;

import com.touchcomp.basementor.model.vo.BloqueioLancamentoContabil;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import java.util.Date;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServiceBloqueioLancamentoContabilImpl extends ServiceGenericEntityImpl<BloqueioLancamentoContabil, Long> {

    public ServiceBloqueioLancamentoContabilImpl() {
        super(BloqueioLancamentoContabil.class);
    }

    /**
     * A block of the accounting postings of the group whose period holds the date, or null.
     */
    public BloqueioLancamentoContabil getVerificarExisteBloqueioNasDatas(Date data, GrupoEmpresa grupoEmpresa) {
        // Both ends of the period are inclusive. When several blocks cover the date, one of them
        // comes back with no order given. When none does, the result is null.
        return (BloqueioLancamentoContabil) CoreBdUtil.getInstance().getSession()
                .createQuery("from BloqueioLancamentoContabil b where b.grupoEmpresa = :grupo"
                        + " and b.dataInicial <= :data and b.dataFinal >= :data")
                .setParameter("grupo", grupoEmpresa)
                .setParameter("data", data)
                .setMaxResults(1)
                .uniqueResult();
    }
}
