package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ClassificacaoClientes;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.FaturaCte;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TipoOperacaoGeracaoFaturamento;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import org.hibernate.query.Query;

public class CteDAO extends BaseDAO {

    /**
     * The CT-es that can be invoiced: of the logged company, authorized (status 100), issued in
     * the period, in no invoice and no payment to an aggregate, not blocked for invoicing, of
     * takers of the client classification (when given) and of the operation type (unless invoices
     * unify the operation types).
     */
    private static final String FATURAVEIS = " from Cte c join c.clienteTomador u join u.cliente cl left join cl.faturamento fat"
            + " where c.empresa = :empresa and c.cteInfo.status = 100 and c.faturaCte is null"
            + " and c.cteNfTranspAgregado is null and (c.bloquearFatura is null or c.bloquearFatura <> 1)"
            + " and c.dataEmissao between :dataInicial and :dataFinal";

    @Override
    public Class getVOClass() {
        return Cte.class;
    }

    public void atualizarFaturaCte(Cte cte, FaturaCte fatura) {
        CoreBdUtil.getInstance().getSession()
                .createQuery("update Cte c set c.faturaCte = :fatura where c.identificador = :id")
                .setParameter("fatura", fatura)
                .setParameter("id", cte.getIdentificador())
                .executeUpdate();
    }

    /**
     * The takers of the CT-es that can be invoiced, each with its client's days to due date, as
     * [Pessoa, Integer].
     */
    public List getPessoasTomadorasCte(ClassificacaoClientes classificacao, Date dataInicial, Date dataFinal,
            TipoOperacaoGeracaoFaturamento tipoOperacao, Short tipoOperUnificado) {
        return query("select distinct u.pessoa, fat.numDiasVencimento", classificacao, dataInicial, dataFinal,
                tipoOperacao, tipoOperUnificado, null, "").list();
    }

    /**
     * The CT-es that can be invoiced of the taker, by number.
     */
    public List buscarCtes(ClassificacaoClientes classificacao, Date dataInicial, Date dataFinal,
            TipoOperacaoGeracaoFaturamento tipoOperacao, Pessoa pessoa, Short tipoOperUnificado) {
        return query("select c", classificacao, dataInicial, dataFinal, tipoOperacao, tipoOperUnificado, pessoa,
                " order by c.numero").list();
    }

    private Query query(String select, ClassificacaoClientes classificacao, Date dataInicial, Date dataFinal,
            TipoOperacaoGeracaoFaturamento tipoOperacao, Short tipoOperUnificado, Pessoa pessoa, String order) {
        boolean porTipo = (tipoOperUnificado == null || tipoOperUnificado != 1) && tipoOperacao != null;
        Query q = CoreBdUtil.getInstance().getSession().createQuery(select + FATURAVEIS
                + (classificacao != null ? " and cl.classificacaoClientes = :classificacao" : "")
                + (porTipo ? " and c.tipoOperacaoFrete = :tipoOperacao" : "")
                + (pessoa != null ? " and u.pessoa = :pessoa" : "")
                + order);
        q.setParameter("empresa", StaticObjects.getLogedEmpresa());
        q.setParameter("dataInicial", DateUtil.lowDateTime(dataInicial));
        q.setParameter("dataFinal", DateUtil.highDateTime(dataFinal));
        if (classificacao != null) {
            q.setParameter("classificacao", classificacao);
        }
        if (porTipo) {
            q.setParameter("tipoOperacao", tipoOperacao.getTipoOperacao());
        }
        if (pessoa != null) {
            q.setParameter("pessoa", pessoa);
        }
        return q;
    }
}
