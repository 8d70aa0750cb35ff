/*
 * A persistence service for supplier lead-time evaluations that reads, for one supplier unit, the
 * average efficiency and the list of its evaluations.
 */
package com.touchcomp.basementorservice.service.impl.leadtimefornecedoraval;

import com.touchcomp.basementor.model.vo.LeadTimeFornecedorAval;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServiceLeadTimeFornecedorAvalImpl extends ServiceGenericEntityImpl<LeadTimeFornecedorAval, Long> {

    public ServiceLeadTimeFornecedorAvalImpl() {
        super(LeadTimeFornecedorAval.class);
    }

    /**
     * The supplier unit's efficiency: the average of its lead-time evaluations, or null when it
     * has none.
     */
    public Double getEficienciaFornecedor(Long idUnidFornecedor) {
        // HQL avg returns null when there are no rows. Otherwise the value is read through Number,
        // so it works whatever numeric type the query returns.
        Object ret = CoreBdUtil.getInstance().getSession()
                .createQuery("select avg(a.eficiencia) from LeadTimeFornecedorAval a where a.unidadeFatFornecedor.identificador = :id")
                .setParameter("id", idUnidFornecedor)
                .uniqueResult();
        return ret != null ? ((Number) ret).doubleValue() : null;
    }

    /**
     * The supplier unit's lead-time evaluations, latest first.
     */
    public List<LeadTimeFornecedorAval> getAllId(Long idUnidFornecedor) {
        // The query returns an untyped list, which is handed on as a list of evaluations.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from LeadTimeFornecedorAval a where a.unidadeFatFornecedor.identificador = :id order by a.dataAvaliacao desc")
                .setParameter("id", idUnidFornecedor)
                .list();
    }
}
