package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Empresa;

import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * The production periods of the PCP.
 */
public class ServicePeriodoProducao extends Service {

    /**
     * The active periods (ativo = 1) of the company "empresa", the latest first.
     */
    public List pesquisarPeriodosProdAtivosEmp(CoreRequestContext request) {
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from PeriodoProducao p where p.empresa = :empresa and p.ativo = :ativo order by p.dataInicial desc")
                .setParameter("empresa", empresa)
                .setParameter("ativo", (short) 1)
                .list();
    }
}
