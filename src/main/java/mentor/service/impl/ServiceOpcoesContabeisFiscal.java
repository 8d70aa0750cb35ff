package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * The fiscal accounting options of the company's group.
 */
public class ServiceOpcoesContabeisFiscal extends Service {

    /**
     * The GNRE account of the state "uf" in the fiscal accounting options of the group of
     * "empresa", or null.
     */
    public PlanoConta findPlanoContaUf(CoreRequestContext request) {
        UnidadeFederativa uf = (UnidadeFederativa) request.getAttribute("uf");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        List<PlanoConta> ret = CoreBdUtil.getInstance().getSession()
                .createQuery("select u.planoConta from OpcoesContabeisFiscal f join f.opcoesContabeisGNRE g join g.opcoesContabeisGnreUf u"
                        + " where f.grupoEmpresa = :grupoEmpresa and u.unidadeFederativa = :uf")
                .setParameter("grupoEmpresa", empresa.getGrupoEmpresa())
                .setParameter("uf", uf)
                .setMaxResults(1)
                .list();
        return ret.isEmpty() ? null : ret.get(0);
    }
}
