package mentor.service.impl;

import com.touchcomp.basementor.model.vo.MovimentoFolha;

import java.util.Date;
import java.util.List;

import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Reads for the opening of the payroll periods (AberturaPeriodo).
 */
public class AberturaPeriodoService extends Service {

    /**
     * Whether the payment date falls in the period of some INSS table and of some IRRF table.
     */
    public Boolean verificarDataPagamentoEntreIrrfEInss(CoreRequestContext request) {
        Date dataPagamento = (Date) request.getAttribute("dataPagamento");
        return existeTabela("TabelaINSS", dataPagamento) && existeTabela("TabelaIRRF", dataPagamento);
    }

    private boolean existeTabela(String entidade, Date data) {
        Number n = (Number) session().createQuery("select count(t) from " + entidade + " t where t.dataInicial <= :data and t.dataFinal >= :data")
                .setParameter("data", data)
                .uniqueResult();
        return n != null && n.longValue() > 0;
    }

    /**
     * The calculation types that may open a payroll period.
     */
    public List findTipoCalculoAbertura(CoreRequestContext request) {
        return session().createQuery("from TipoCalculo t where t.compoeAberturaPeriodo = :sim order by t.descricao")
                .setParameter("sim", (short) 1)
                .list();
    }

    /**
     * The items not posted yet of the collaborator's rescissions whose dismissal falls in the
     * period, in rescission order.
     */
    public List findItemMovRecisao(CoreRequestContext request) {
        MovimentoFolha mov = (MovimentoFolha) request.getAttribute("movimentoFolha");
        return session().createQuery("from ItemMovimentoRescisao i where i.recisao.colaborador = :colaborador"
                + " and i.recisao.dataDemissao between :dataInicial and :dataFinal"
                + " and (i.lancado is null or i.lancado <> :sim) order by i.recisao.identificador, i.identificador")
                .setParameter("colaborador", mov.getColaborador())
                .setParameter("dataInicial", (Date) request.getAttribute("dataInicial"))
                .setParameter("dataFinal", (Date) request.getAttribute("dataFinal"))
                .setParameter("sim", (short) 1)
                .list();
    }

    /**
     * The company's collaborators employed at some time of the period, of the given cost centre
     * (its id; 0 for all), in registration number order.
     */
    public List findColaboradoresIntegracaoPonto(CoreRequestContext request) {
        Long idCentroCusto = (Long) request.getAttribute("centroCusto");
        boolean porCentroCusto = idCentroCusto != null && idCentroCusto != 0L;
        Query q = session().createQuery("from Colaborador c where c.empresa = :empresa and c.dataAdmissao <= :periodoFinal"
                + " and (c.dataDemissao is null or c.dataDemissao >= :periodoInicial)"
                + (porCentroCusto ? " and c.centroCusto.identificador = :idCentroCusto" : "")
                + " order by c.numeroRegistro");
        q.setParameter("empresa", request.getAttribute("empresa"));
        q.setParameter("periodoInicial", (Date) request.getAttribute("periodoInicial"));
        q.setParameter("periodoFinal", (Date) request.getAttribute("periodoFinal"));
        if (porCentroCusto) {
            q.setParameter("idCentroCusto", idCentroCusto);
        }
        return q.list();
    }

    /**
     * The last payroll period opened by the logged company, or null (the callers pass no request).
     */
    public Date buscarUltimasDatas(CoreRequestContext request) {
        return (Date) session().createQuery("select max(a.periodoApuracao) from AberturaPeriodo a where a.empresa = :empresa")
                .setParameter("empresa", StaticObjects.getLogedEmpresa())
                .uniqueResult();
    }

    private Session session() {
        return CoreBdUtil.getInstance().getSession();
    }
}
