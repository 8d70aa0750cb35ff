/*
 * Lists a company's active payroll periods for the ServicePeriodoFolhaPagamento interface, with
 * one HQL query on the CoreBdUtil session.
 */
package com.touchcomp.basementorservice.service.impl.periodofolhapagamento;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.PeriodoFolhaPagamento;
import com.touchcomp.basementorservice.service.interfaces.ServicePeriodoFolhaPagamento;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServicePeriodoFolhaPagamentoImpl implements ServicePeriodoFolhaPagamento {

    /**
     * The company's active periods, the latest first.
     */
    @Override
    public List<PeriodoFolhaPagamento> getByEmpresaAtivos(Empresa empresa) {
        // ativo is bound as a short 1. Sorting dataInicialApPonto in descending order puts the
        // newest period first, and a company with no active period gives an empty list.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from PeriodoFolhaPagamento p where p.empresa = :empresa and p.ativo = :sim order by p.dataInicialApPonto desc")
                .setParameter("empresa", empresa)
                .setParameter("sim", (short) 1)
                .list();
    }
}
