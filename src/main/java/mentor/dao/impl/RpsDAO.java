package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.FaturaCte;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.TipoOperacaoGeracaoFaturamento;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import org.hibernate.query.Query;

public class RpsDAO extends BaseDAO {

    /**
     * The RPS that can be invoiced: of the logged company, issued in the period, not cancelled, in
     * no invoice and no payment to an aggregate, of takers of the operation type (unless invoices
     * unify the operation types).
     */
    private static final String FATURAVEIS = " from Rps r join r.unidadeTomPrestRPS u join u.tomadorPrestadorRPS t"
            + " where r.empresa = :empresa and r.faturaCte is null and r.rpsPagtoTranspAgregado is null"
            + " and not exists (select c.identificador from CancelamentoNFSERPS c where c.rps = r)"
            + " and r.dataEmissao between :dataInicial and :dataFinal";

    @Override
    public Class getVOClass() {
        return Rps.class;
    }

    public void atualizarFaturaRps(Rps rps, FaturaCte fatura) {
        CoreBdUtil.getInstance().getSession()
                .createQuery("update Rps r set r.faturaCte = :fatura where r.identificador = :id")
                .setParameter("fatura", fatura)
                .setParameter("id", rps.getIdentificador())
                .executeUpdate();
    }

    /**
     * The takers of the RPS that can be invoiced, each with its days to due date, as
     * [Pessoa, Integer].
     */
    public List getPessoasTomadorasRps(Date dataInicial, Date dataFinal, TipoOperacaoGeracaoFaturamento tipoOperacao,
            Short tipoOperUnificado) {
        return query("select distinct t.pessoa, t.numDiasVenc", dataInicial, dataFinal, tipoOperacao, tipoOperUnificado,
                null, "").list();
    }

    /**
     * The RPS that can be invoiced of the taker, by number.
     */
    public List buscarRps(Date dataInicial, Date dataFinal, TipoOperacaoGeracaoFaturamento tipoOperacao, Pessoa pessoa,
            Short tipoOperUnificado) {
        return query("select r", dataInicial, dataFinal, tipoOperacao, tipoOperUnificado, pessoa, " order by r.numero").list();
    }

    private Query query(String select, Date dataInicial, Date dataFinal, TipoOperacaoGeracaoFaturamento tipoOperacao,
            Short tipoOperUnificado, Pessoa pessoa, String order) {
        boolean porTipo = (tipoOperUnificado == null || tipoOperUnificado != 1) && tipoOperacao != null;
        Query q = CoreBdUtil.getInstance().getSession().createQuery(select + FATURAVEIS
                + (porTipo ? " and t.tipoOperacao = :tipoOperacao" : "")
                + (pessoa != null ? " and t.pessoa = :pessoa" : "")
                + order);
        q.setParameter("empresa", StaticObjects.getLogedEmpresa());
        q.setParameter("dataInicial", DateUtil.lowDateTime(dataInicial));
        q.setParameter("dataFinal", DateUtil.highDateTime(dataFinal));
        if (porTipo) {
            q.setParameter("tipoOperacao", tipoOperacao.getTipoOperacao());
        }
        if (pessoa != null) {
            q.setParameter("pessoa", pessoa);
        }
        return q;
    }
}
