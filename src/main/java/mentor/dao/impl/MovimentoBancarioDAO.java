/*
 * Supports accounting work on MovimentoBancario. Two native SQL updates set or clear link columns
 * on movimento_bancario, and two HQL searches list movements in a date range that belong to the
 * logged-in company's group and are not excluded from accounting. All work goes through the
 * session from CoreBdUtil, and the searches read the company from StaticObjects, so a company must
 * be logged in before they run.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.IntegracaoMovBancarioMovimento;
import com.touchcomp.basementor.model.vo.MovimentoBancario;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;

public class MovimentoBancarioDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return MovimentoBancario.class;
    }

    /**
     * Links one movement to an accounting lot by id. The SQL is native, so it names table columns,
     * and a movement id that matches nothing updates no rows.
     */
    public void updateLoteInMovimentoBancario(Long idLote, Long idMovimento) {
        Session s = CoreBdUtil.getInstance().getSession();
        SQLQuery q = s.createSQLQuery("update movimento_bancario p set p.id_lote_Contabil=:lote where p.id_movimento_bancario=:idMovimento");
        q.setLong("lote", idLote);
        q.setLong("idMovimento", idMovimento);
        q.executeUpdate();
    }

    /**
     * Clears the integration link on every movement that points to the given integration record,
     * not just on one row. Only the record's identifier is used.
     */
    public void deleteLoteInMovimentoBancario(IntegracaoMovBancarioMovimento integracaoMovBancarioMovimento) {
        Session s = CoreBdUtil.getInstance().getSession();
        SQLQuery q = s.createSQLQuery("update movimento_bancario p set p.ID_INTEG_MOV_BANC_MOV = null where p.ID_INTEG_MOV_BANC_MOV = :integracaoMovBancarioMovimento");
        q.setLong("integracaoMovBancarioMovimento", integracaoMovBancarioMovimento.getIdentificador());
        q.executeUpdate();
    }

    /**
     * The dates come from the request attributes dataInicial and dataFinal, and between includes
     * both ends. The left joins with is-null tests keep only movements that have no payment-group
     * forms, no value transfer and no integration record, and naoContabilizarMov must be null or
     * 0.
     */
    public List findMovimentoPorPeriodo(CoreRequestContext request) {
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        Session s = CoreBdUtil.getInstance().getSession();
        String q = " select b from MovimentoBancario b "
                + " left join b.grupoDeBaixaFormas baixas "
                + " left join b.transferenciaValor trans "
                + " left join b.integracaoMovBancarioMovimento imb "
                + " where b.dataLancamento between :dataInicial and :dataFinal "
                + " and imb is null and imb.movimentoBancario       is null "
                + " and b.empresa.empresaDados.grupoEmpresa                 = :grupoEmpresa "
                + " and baixas                                 is null "
                + " and trans                                  is null "
                + " and (b.naoContabilizarMov is null or b.naoContabilizarMov = :nao)";
        Query query = s.createQuery(q);

        query.setDate("dataInicial", dataInicial);
        query.setDate("dataFinal", dataFinal);
        query.setEntity("grupoEmpresa", StaticObjects.getLogedEmpresa().getGrupoEmpresa());
        query.setShort("nao", (short) 0);
        return query.list();
    }

    /**
     * Uses the same filters as findMovimentoPorPeriodo but without the integration test. i is the
     * page size and first is the offset, and ordering by identificador keeps pages stable; for
     * example, i=100 and first=200 return the 201st to 300th movement.
     */
    public Object findMovimentoPeriodoPaginado(Date dataIn, Date dataFim, int i, Integer first) {
        Session s = CoreBdUtil.getInstance().getSession();
        String q = "select b from MovimentoBancario b "
                + "left join b.grupoDeBaixaFormas bt "
                + " left join b.transferenciaValor trans "
                + " where b.dataLancamento between :dataInicial and :dataFinal "
                + " and bt is null "
                + " and b.empresa.empresaDados.grupoEmpresa = :grupoEmpresa "
                + " and trans is null and (b.naoContabilizarMov is null or b.naoContabilizarMov = :nao) "
                + " order by b.identificador ";
        Query query = s.createQuery(q);
        query.setDate("dataInicial", dataIn);
        query.setDate("dataFinal", dataFim);
        query.setEntity("grupoEmpresa", StaticObjects.getLogedEmpresa().getGrupoEmpresa());
        query.setShort("nao", (short) 0);
        query.setMaxResults(i);
        query.setFirstResult(first);
        return query.list();
    }

}
