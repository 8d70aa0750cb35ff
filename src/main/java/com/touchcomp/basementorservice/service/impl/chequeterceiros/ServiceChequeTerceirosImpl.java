/*
 * Lists third-party cheques that fall due in a date range and have no compensation. The HQL is
 * assembled to filter either by one company or by that company's whole group.
 */
package com.touchcomp.basementorservice.service.impl.chequeterceiros;

import com.touchcomp.basementor.model.vo.ChequeTerceiros;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;

import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.query.Query;
import org.springframework.stereotype.Service;

@Service
public class ServiceChequeTerceirosImpl {

    /**
     * The third-party cheques due in the period that were not compensated yet, of the company or, when
     * outrasEmpresas is 1, of its whole group, by due date.
     */
    public List<ChequeTerceiros> getChequesTerceirosByDataVencimento(Date dataInicial, Date dataFinal, GrupoEmpresa grupoEmpresa,
            Empresa empresa, Short outrasEmpresas) {
        // Only the value 1 widens the search to the group; null or any other value keeps it to the
        // company.
        boolean grupo = outrasEmpresas != null && outrasEmpresas == 1;
        // The between test includes both end dates, and uncompensated means the compensation link
        // is null.
        Query query = CoreBdUtil.getInstance().getSession()
                .createQuery("from ChequeTerceiros c where c.dataVencimento between :dataInicial and :dataFinal"
                        + " and c.compensacaoCheque is null"
                        + (grupo ? " and c.empresa.grupoEmpresa = :grupo" : " and c.empresa = :empresa")
                        + " order by c.dataVencimento, c.identificador")
                .setParameter("dataInicial", dataInicial)
                .setParameter("dataFinal", dataFinal);
        // Binds only the parameter that the chosen HQL branch declares, since each branch names a
        // different one.
        if (grupo) {
            query.setParameter("grupo", grupoEmpresa);
        } else {
            query.setParameter("empresa", empresa);
        }
        return query.list();
    }
}
