/*
 * Queries LoteContabil batches. It looks up a batch by number within a company group and refuses a
 * batch in a closed period. It also lists the batches that have entries dated in a range and
 * proposes the next batch number. The closed-period check, isBlockLote, runs only inside
 * findLoteValidaEncerramento, on the same CoreBdUtil session.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementorlogger.TLogger;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;

public class LoteContabilDAO extends BaseDAO {

    private static final TLogger logger = TLogger.get(LoteContabil.class);

    /**
     * Matches numeroLote within the company's grupoEmpresa. Returns null when nothing matches;
     * when several batches match, only the first is checked and returned. A found batch that lies
     * in a closed period makes the method throw ExceptionService instead of returning it.
     */
    public Object findLoteValidaEncerramento(Long nrLote, Empresa emp) throws ExceptionService {
        try {
            Session s = null;
            Criteria crit = null;
            s = CoreBdUtil.getInstance().getSession();

            crit = s.createCriteria(getVOClass());
            crit.createAlias("grupoEmpresa", "g");
            crit.add(Restrictions.eq("numeroLote", nrLote));
            crit.add(Restrictions.eq("g.identificador", emp.getGrupoEmpresa().getIdentificador()));

            List list = crit.list();
            Iterator it = list.iterator();
            if (!it.hasNext()) {
                return null;
            } else {
                LoteContabil lote = (LoteContabil) it.next();

                if (isBlockLote(lote)) {
                    throw new ExceptionService("O Lote Contábil pertence a um período já encerrado!");
                }
                return lote;
            }
        } catch (HibernateException e) {
            logger.error(e.getMessage(), e);
            throw new ExceptionService(e.getMessage(), e);
        }
    }

    /**
     * Each row is an Object[] of the batch's identificador, dataLote and indicador. There is one
     * row per batch that has at least one Lancamento with a dataLote in the inclusive range, so
     * batches without entries are left out.
     */
    public List getDadosLoteArquivoSped(Date dataIn, Date dataFim) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select distinct p.loteContabil.identificador,p.loteContabil.dataLote,p.loteContabil.indicador "
                + " from Lancamento p "
                + "where p.loteContabil.dataLote between :dataIn and :dataFim  group by p.loteContabil.identificador,p.loteContabil.dataLote,p.loteContabil.indicador ");
        q.setDate("dataFim", dataFim);
        q.setDate("dataIn", dataIn);
        return q.list();
    }

    public List getNumLoteArquivoSped(Date dataIn, Date dataFim) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Uses the same filter as getDadosLoteArquivoSped but returns only the distinct batch ids.
        Query q = s.createQuery("select distinct p.loteContabil.identificador from Lancamento p where p.loteContabil.dataLote between :dataIn and :dataFim");
        q.setDate("dataFim", dataFim);
        q.setDate("dataIn", dataIn);
        return q.list();
    }

    @Override
    public Class getVOClass() {
        return LoteContabil.class;
    }

    public Long findNextNewNrLote() throws ExceptionDatabase {
        try {
            Session s = null;
            Query q = null;

            s = CoreBdUtil.getInstance().getSession();

            // The next number is the current maximum plus one; for example, a highest batch of 41
            // gives 42. setMaxResults(1) keeps uniqueResult from failing when several batches
            // share that maximum. An empty table yields 1.
            q = s.createQuery("select l.numeroLote+1 from LoteContabil l where  l.numeroLote =(select max(c.numeroLote) from LoteContabil c)");
            q.setMaxResults(1);
            Long l = (Long) q.uniqueResult();
            if (l == null) {
                l = 1L;
            }
            return l;
        } catch (HibernateException e) {
            logger.error(e.getMessage(), e);
            throw new ExceptionDatabase(e.getMessage(), e);
        }
    }

    /**
     * A batch is blocked when a BloqueioContabil exists for the batch's year and company group.
     * That block must link through bloqueioGeral to an encerramentoContabil whose inclusive date
     * range contains the batch date. A count above zero means blocked.
     */
    private boolean isBlockLote(LoteContabil l) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select count(b) from BloqueioContabil b  inner join b.bloqueioGeral g inner join g.encerramentoContabil e where :ano= b.ano and b.grupoEmpresa = :grupoEmpresa and :dataLote between e.dataInicial and e.dataFinal");

        q.setLong("ano", DateUtil.yearFromDate(l.getDataLote()).intValue());
        q.setEntity("grupoEmpresa", l.getGrupoEmpresa());
        q.setDate("dataLote", l.getDataLote());

        Long i = (Long) q.uniqueResult();
        if (i != null && i > 0) {
            return true;
        } else {
            return false;
        }
    }
}
