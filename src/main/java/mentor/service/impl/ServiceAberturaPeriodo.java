package mentor.service.impl;

import java.util.Date;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * Numbers the payroll period openings.
 */
public class ServiceAberturaPeriodo extends Service {

    /**
     * The next order number of the company's openings of the same period (1 for the first).
     */
    public Short findProxNrIndiceAbertura(CoreRequestContext request) {
        Number max = (Number) CoreBdUtil.getInstance().getSession()
                .createQuery("select max(a.indice) from AberturaPeriodo a where a.empresa.identificador = :idEmpresa"
                        + " and a.dataInicio = :dataInicial and a.dataFinal = :dataFinal")
                .setParameter("idEmpresa", request.getAttribute("idEmpresa"))
                .setParameter("dataInicial", (Date) request.getAttribute("dataInicial"))
                .setParameter("dataFinal", (Date) request.getAttribute("dataFinal"))
                .uniqueResult();
        return (short) (max != null ? max.intValue() + 1 : 1);
    }
}
