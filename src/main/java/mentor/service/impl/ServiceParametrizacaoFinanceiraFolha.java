package mentor.service.impl;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;

/**
 * Reads the accounts that the payroll's bills take (ParametrizacaoFinanceiraFolha).
 */
public class ServiceParametrizacaoFinanceiraFolha extends Service {

    /**
     * The parametrization of the given cost centre, payroll calculation type and collaborator type.
     */
    public Object findParametrizacaoFinancFolha(CoreRequestContext request) {
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from ParametrizacaoFinanceiraFolha p"
                + " where p.centroCusto = :centroCusto and p.tipoCalculo = :tipoFolha and p.tipoColaborador = :tipoColaborador"
                + " order by p.identificador");
        q.setParameter("centroCusto", request.getAttribute("centroCusto"));
        q.setParameter("tipoFolha", request.getAttribute("tipoFolha"));
        q.setParameter("tipoColaborador", request.getAttribute("tipoColaborador"));
        q.setMaxResults(1);
        return q.uniqueResult();
    }
}
