/*
 * Reads accounting blocks: the BloqueioContabil of the logged company's group in its latest year,
 * and ids of IntegracaoCustoProdVendido records whose end date falls in a period for a company.
 * Both use the CoreBdUtil session and keep no state between calls.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.BloqueioContabil;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementorlogger.TLogger;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;

public class BloqueioContabilDAO extends BaseDAO {

    /**
     * Shared class logger that records Hibernate errors before they are rethrown.
     */
    private static final TLogger logger = TLogger.get(BloqueioContabilDAO.class);

    @Override
    public Class getVOClass() {
        return BloqueioContabil.class;
    }

    /**
     * Returns a block of the logged group in its highest ano, or null when the group has none; if
     * several blocks share that year only the first in the list is returned. A HibernateException
     * is logged and rethrown wrapped in ExceptionDatabase.
     */
    public Object buscaUltimoFechamento() throws ExceptionDatabase {
        try {
            Session s = null;
            Query q = null;
            s = CoreBdUtil.getInstance().getSession();
            // The subquery uses its own alias b2, so its filter compares the subquery rows, not
            // the outer row.
            q = s.createQuery("from BloqueioContabil b where (b.grupoEmpresa =:grupoEmpresa and (b.ano =(select max(b2.ano) from BloqueioContabil b2 where b2.grupoEmpresa =:grupoEmpresa)))");
            q.setEntity("grupoEmpresa", StaticObjects.getLogedEmpresa().getGrupoEmpresa());
            List list = q.list();
            Iterator it = list.iterator();
            if (!it.hasNext()) {
                return null;
            }
            return it.next();
        } catch (HibernateException e) {
            logger.error(e.getMessage(), e);
            throw new ExceptionDatabase(e.getMessage(), e);
        }
    }

    /**
     * Returns identificador values of the company's IntegracaoCustoProdVendido rows whose
     * dataFinal lies between the two dates inclusive; an empty list means no match.
     */
    public List verificaBloqueio(Date dataInicial, Date dataFinal, Empresa empresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = ""
                + "select b.identificador "
                + " from IntegracaoCustoProdVendido b where b.dataFinal between :dataInicial and :dataFinal and b.empresa = :empresa ";
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("empresa", empresa);
        return q.list();
    }
}
