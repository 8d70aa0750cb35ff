package mentor.service.impl;

import mentor.service.Service;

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
}
