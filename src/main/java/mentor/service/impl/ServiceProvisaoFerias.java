package mentor.service.impl;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.ProvisaoFerias;

import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * The provisions for holidays.
 */
public class ServiceProvisaoFerias extends Service {

    /**
     * The provision of the period "periodo" of a company of the group "grupoEmpresa", or null.
     */
    public Object findProvisaoPorPeriodoAndGrupoEmpresa(CoreRequestContext request) {
        return ServiceProvisaoDecimoTerceiro.findProvisao("ProvisaoFerias", request);
    }

    /**
     * The accumulated holiday provision (holidays and their third, with the charges), up to
     * "dataFinal", of each active collaborator of the company group, as for the 13th salary.
     */
    public List calcularProvisaoFerias(CoreRequestContext request) throws ExceptionService {
        return ServiceProvisaoDecimoTerceiro.calcularProvisoes(request, null, false);
    }

    /**
     * The same, for the collaborators of the cost centre "centroCusto".
     */
    public List calcularProvisaoPorCentroCusto(CoreRequestContext request) throws ExceptionService {
        return ServiceProvisaoDecimoTerceiro.calcularProvisoes(request, (CentroCusto) request.getAttribute("centroCusto"), false);
    }

    /**
     * Saves the provision "provisaoFerias" with its items and its management entries on the
     * holiday provision accounts of the cost centres.
     */
    public Object salvarAndContabilizarProvisaoFerias(CoreRequestContext request) {
        ProvisaoFerias vo = (ProvisaoFerias) request.getAttribute("provisaoFerias");
        vo.setLancsGerencial(ServiceProvisaoDecimoTerceiro.criarLancamentosGerenciais(vo.getItensProvisoes(), vo.getPeriodo(),
                vo.getEmpresa(), false));
        return CoreBdUtil.getInstance().getSession().merge(vo);
    }
}
