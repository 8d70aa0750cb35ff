package mentor.service.impl;

import gnre.service.GnreConsultaConfigUf;

import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * The GNRE guides' queries to the tax authority's portal.
 */
public class ServiceGuiaGnre extends Service {

    /**
     * Asks the portal for the state's settings of the revenue code; fails when it can't answer.
     */
    public Object consultarConfigUf(CoreRequestContext request) throws ExceptionService {
        try {
            return new GnreConsultaConfigUf().consultarConfigUf((String) request.getAttribute("codReceita"),
                    (String) request.getAttribute("uf"), (Short) request.getAttribute("tipoAmbiente"),
                    (Short) request.getAttribute("courier"));
        } catch (Exception ex) {
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }
}
