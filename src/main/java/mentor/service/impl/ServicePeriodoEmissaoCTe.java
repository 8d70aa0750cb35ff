package mentor.service.impl;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * Reads the CT-e emission periods (normal or contingency emission).
 */
public class ServicePeriodoEmissaoCTe extends Service {

    /**
     * The company's active CT-e emission period, or null.
     */
    public Object findPeriodoEmissaoCTeAtivo(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from PeriodoEmissaoCTe p where p.empresa = :empresa and p.ativo = :ativo order by p.identificador desc")
                .setParameter("empresa", request.getAttribute("empresa"))
                .setParameter("ativo", (short) 1)
                .setMaxResults(1)
                .uniqueResult();
    }
}
