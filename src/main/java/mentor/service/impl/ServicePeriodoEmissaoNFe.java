package mentor.service.impl;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * Reads the NF-e emission periods (normal or contingency emission).
 */
public class ServicePeriodoEmissaoNFe extends Service {

    /**
     * The company's active NF-e emission period, or null.
     */
    public Object findPeriodoEmissaoNFeAtivo(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from PeriodoEmissaoNFe p where p.empresa = :empresa and p.ativo = :ativo order by p.identificador desc")
                .setParameter("empresa", request.getAttribute("empresa"))
                .setParameter("ativo", (short) 1)
                .setMaxResults(1)
                .uniqueResult();
    }
}
