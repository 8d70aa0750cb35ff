/*
 * Data access for Lancamento entries and the LoteContabil batches that group them. It offers
 * report and lookup queries by id, batch number, date and account, plus a bulk delete per batch
 * and native SQL updates of one entry's debit or credit account. It also checks
 * BloqueioLancamentoContabil periods for the logged company's group and looks up the note, bank
 * movement or title-settlement integration tied to a batch. Queries run on the session from
 * CoreBdUtil. Methods with a try block log any HibernateException and rethrow it as
 * ExceptionDatabase.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.IntegracaoBaixaTituloGrupoBaixaFormas;
import com.touchcomp.basementor.model.vo.IntegracaoMovBancarioMovimento;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementorlogger.TLogger;

import java.util.Collection;
import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class LancamentoDAO extends BaseDAO {

    private static final TLogger logger = TLogger.get(LancamentoDAO.class);

    public Collection findLancamentosToListReport() {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * Native SQL report of entries whose id, batch number and batch data_cadastro each fall in an
     * inclusive range. The debit and credit accounts are left outer joined, so an entry missing
     * either account still appears with a null code. The inner join on Lote_contabil drops entries
     * that have no batch.
     */
    public Collection findLancamentosToListReport(Long idInicial, Long idFinal, Long loteInicial, Long loteFinal, Date dataInicial, Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();

        SQLQuery q = s.createSQLQuery("select l.id_lancamento as id_lancamento,CONT.numero_lote as numero_lote,cont.data_cadastro,p1.codigo as conta_debito,p2.codigo as conta_credito,l.valor as valor,l.historico as historico "
                + "from lancamento l left OUTER JOIN plano_conta P1 ON (l.id_plano_conta_deb=P1.id_plano_conta) "
                + "left outer join  plano_conta P2 ON (l.id_plano_conta_cred=P2.id_plano_conta) "
                + "inner join Lote_contabil cont on l.id_lote_contabil = cont.id_lote_contabil "
                + "where l.id_lancamento between :idInicial and :idFinal and "
                + "  CONT.NUMERO_LOTE   between :loteInicial and :loteFinal and  "
                + "  cont.data_cadastro between :dataInicial and :dataFinal "
                + "order by l.id_lancamento ");
        q.setLong("idInicial", idInicial);
        q.setLong("idFinal", idFinal);
        q.setLong("loteInicial", loteInicial);
        q.setLong("loteFinal", loteFinal);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        // Rows come back as maps keyed by the column aliases, in entry id order.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    @Override
    public Class getVOClass() {
        return Lancamento.class;
    }

    /**
     * Deleta todos os lancamentos de um determinado loteContabil.
     *
     * @param lote Lote contabil a ser considerado.
     * @return Numero de registros deletados.
     * @throws ExceptionDatabase
     */
    public int deleteLancamentosFechamento(LoteContabil lote) throws ExceptionDatabase {
        try {
            Session s = null;
            Query q = null;

            s = CoreBdUtil.getInstance().getSession();
            // A bulk HQL delete runs directly in the database. It skips cascades and does not
            // update Lancamento objects already loaded in the session. The returned count is the
            // number of rows removed.
            q = s.createQuery("delete FROM Lancamento WHERE loteContabil=:lote");
            q.setParameter("lote", lote);

            return q.executeUpdate();
        } catch (HibernateException e) {
            logger.error(e.getMessage(), e);
            throw new ExceptionDatabase(e.getMessage(), e);
        }
    }

    /**
     * Returns every entry that shares the highest numeroLote among all entries. On an empty table
     * the subquery yields null and the list is empty.
     */
    public Collection findLancamentosMaiorLote() throws ExceptionDatabase {
        try {
            Session s = null;
            Query q = null;
            StringBuilder sql = new StringBuilder();

            s = CoreBdUtil.getInstance().getSession();
            sql.append("FROM Lancamento L WHERE L.numeroLote = (SELECT MAX(L2.numeroLote) FROM Lancamento L2)");
            q = s.createQuery(sql.toString());

            List result = q.list();
            return result;
        } catch (HibernateException e) {
            logger.error(e.getMessage(), e);
            throw new ExceptionDatabase(e.getMessage(), e);
        }
    }

    /**
     * Busca os lancamentos pertencentes ao lote
     *
     * @param lote Lote contabil a ser considerado.
     * @return Lista de lancamentos
     * @throws ExceptionDatabase
     */
    public Collection findLancamentosPorLote(LoteContabil lote, GrupoEmpresa grupoEmpresa) throws ExceptionDatabase {
        try {
            Session s = null;
            s = CoreBdUtil.getInstance().getSession();

            // Entries must also belong to the given company group, so querying the same batch with
            // another group returns an empty list.
            Query q = s.createQuery("from Lancamento l where l.loteContabil = :loteContabil and l.grupoEmpresa = :grupoEmpresa ");
            q.setEntity("loteContabil", lote);
            q.setEntity("grupoEmpresa", grupoEmpresa);

            return q.list();
        } catch (HibernateException e) {
            logger.error(e.getMessage(), e);
            throw new ExceptionDatabase(e.getMessage(), e);
        }
    }

    /**
     * Works in two steps: first it finds the highest identificador among entries with gerado = 0,
     * then it loads that entry by id. Returns null when no such entry exists, so an entry with any
     * other gerado value is never returned.
     */
    public Object findUltimoLancamento() throws ExceptionDatabase {
        try {
            Session s = null;
            Query q = null;

            String sql = "";

            s = CoreBdUtil.getInstance().getSession();

            sql = "select max(L.identificador) FROM Lancamento L WHERE  L.gerado=:nao";
            q = s.createQuery(sql);
            q.setShort("nao", (short) 0);

            Long idLancamento = (Long) q.uniqueResult();

            if (idLancamento == null) {
                return null;
            }

            s = null;
            q = null;
            s = CoreBdUtil.getInstance().getSession();

            sql = "FROM Lancamento L WHERE  L.identificador =:idLancamento";
            q = s.createQuery(sql);
            q.setLong("idLancamento", idLancamento);

            return q.uniqueResult();
        } catch (HibernateException e) {
            logger.error(e.getMessage(), e);
            throw new ExceptionDatabase(e.getMessage(), e);
        }
    }

    /**
     * Reads "pc", "dataInicial" and "dataFinal" from the request. Returns entries whose batch
     * dataLote lies in that inclusive range and whose credit or debit account is the given
     * account, sorted by batch date. The alias on loteContabil is an inner join, so entries
     * without a batch are excluded.
     */
    public Collection findLancamentos(CoreRequestContext request) throws ExceptionDatabase {
        try {
            Session s = null;
            Query q = null;
            s = CoreBdUtil.getInstance().getSession();
            Criteria crit = null;
            s = CoreBdUtil.getInstance().getSession();

            PlanoConta conta = (PlanoConta) request.getAttribute("pc");
            crit = s.createCriteria(Lancamento.class, "lanc");
            crit.createAlias("lanc.loteContabil", "lote");
            crit.add(Restrictions.between("lote.dataLote", request.getAttribute("dataInicial"), request.getAttribute("dataFinal")));
            crit.add(Restrictions.disjunction().add(Restrictions.eq("lanc.planoContaCred", conta)).add(Restrictions.eq("lanc.planoContaDeb", conta)));
            crit.addOrder(Order.asc("lote.dataLote"));

            return crit.list();
        } catch (HibernateException e) {
            logger.error(e.getMessage(), e);
            throw new ExceptionDatabase(e.getMessage(), e);
        }
    }

    /**
     * Deletes nothing. It only returns the LoteContabil batches whose dataLote lies between the
     * two dates, inclusive.
     */
    public Object apagarLancamentos(Date dInicio, Date dFim) throws ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("FROM LoteContabil l WHERE l.dataLote BETWEEN :dataIn AND :dataFim");
        q.setDate("dataIn", dInicio);
        q.setDate("dataFim", dFim);
        return q.list();
    }

    public void updateLancamentoPcDeb(String ctDeb, Long id) {
        Session s = CoreBdUtil.getInstance().getSession();
        // The scalar subquery picks the account by its reduzida code. If no account has that code,
        // the column is set to null. If several accounts match, the statement fails in the
        // database.
        SQLQuery q = s.createSQLQuery("update lancamento l set l.ID_PLANO_CONTA_DEB=(select p.id_plano_conta from plano_conta p where p.reduzida=:red) where l.id_lancamento=:id");
        q.setString("red", ctDeb);
        q.setLong("id", id);
        q.executeUpdate();
    }

    public void updateLancamentoPcCred(String ctDeb, Long id) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Same as the debit update but writes ID_PLANO_CONTA_CRED. Here the ctDeb argument carries
        // the credit account's reduzida code.
        SQLQuery q = s.createSQLQuery("update lancamento l set l.ID_PLANO_CONTA_CRED=(select p.id_plano_conta from plano_conta p where p.reduzida=:red) where l.id_lancamento=:id");
        q.setString("red", ctDeb);
        q.setLong("id", id);
        q.executeUpdate();
    }

    /**
     * Returns batches whose numeroLote lies in the inclusive range. For example, bounds 10 and 12
     * return batches 10, 11 and 12.
     */
    public Object getLotecontabilIntervalo(Long loteIn, Long loteFim) throws ExceptionDatabase {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select l from LoteContabil l where l.numeroLote between :loteIn and :loteFim");
        q.setLong("loteIn", loteIn);
        q.setLong("loteFim", loteFim);
        return q.list();
    }

    /**
     * Returns a Boolean. It is true when at least one BloqueioLancamentoContabil of the logged
     * company's group covers dataLote, with both period ends included.
     */
    public Object findBloqueioLancamento(Date dataLote) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from BloqueioLancamentoContabil blq where blq.grupoEmpresa = :grupoEmpresa and (:dataLote >= blq.dataInicial and :dataLote <= blq.dataFinal)");

        GrupoEmpresa grupoEmpresa = StaticObjects.getLogedEmpresa().getGrupoEmpresa();

        q.setParameter("grupoEmpresa", grupoEmpresa);
        q.setDate("dataLote", dataLote);

        List l = q.list();
        return l.isEmpty() ? false : true;
    }

    /**
     * Finds the third-party note linked to the batch through IntegracaoNotaTerceirosNotas. Returns
     * null when none is linked, and uniqueResult throws when more than one is.
     */
    public NotaFiscalTerceiros pesquisarNotaTerceirosLoteContabil(LoteContabil lote) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "select s from NotaFiscalTerceiros s inner join IntegracaoNotaTerceirosNotas i on i.notaFiscalTerceiros = s  where i.loteContabil = :lote";
        Query q = s.createQuery(hql);
        q.setEntity("lote", lote);
        return (NotaFiscalTerceiros) q.uniqueResult();
    }

    /**
     * Same lookup for the company's own note, through IntegracaoNotaPropriaNotas.
     */
    public NotaFiscalPropria pesquisarNotaPropriaLoteContabil(LoteContabil lote) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "select s from NotaFiscalPropria s inner join IntegracaoNotaPropriaNotas i on i.notaPropria = s  where i.loteContabil = :lote";
        Query q = s.createQuery(hql);
        q.setEntity("lote", lote);
        return (NotaFiscalPropria) q.uniqueResult();
    }

    /**
     * Returns the bank-movement integration that points at the batch, or null when none does.
     */
    public IntegracaoMovBancarioMovimento pesquisarMovimentoLoteContabil(LoteContabil lote) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "from IntegracaoMovBancarioMovimento s where s.loteContabil = :lote";
        Query q = s.createQuery(hql);
        q.setEntity("lote", lote);
        return (IntegracaoMovBancarioMovimento) q.uniqueResult();
    }

    /**
     * Returns the title-settlement group integration that points at the batch, or null when none
     * does.
     */
    public IntegracaoBaixaTituloGrupoBaixaFormas pesquisarGrupoBaixaLoteContabil(LoteContabil lote) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "select s  from IntegracaoBaixaTituloGrupoBaixaFormas s  where s.loteContabil = :lote";
        Query q = s.createQuery(hql);
        q.setEntity("lote", lote);
        return (IntegracaoBaixaTituloGrupoBaixaFormas) q.uniqueResult();
    }
}
