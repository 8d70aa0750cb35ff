package mentor.service.impl;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * Reads the changes made to the third parties' stock.
 */
public class ServiceAlteracaoEstoqueTerceiros extends Service {

    /**
     * The newest change of the given third parties' stock, or null.
     */
    public Object findMaxAlteracaoEstoqueTerceirosPorEstoque(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from AlteracaoEstoqueTerceiros a where a.estoqueTerceiros = :estoque order by a.identificador desc")
                .setParameter("estoque", request.getAttribute("estoqueTerceiros"))
                .setMaxResults(1)
                .uniqueResult();
    }
}
