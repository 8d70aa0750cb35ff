package mentor.service.impl;

import com.touchcomp.basementor.constants.enums.lancamentocontabil.ConstEnumOrigemLoteContabil;
import com.touchcomp.basementor.constants.enums.pessoa.EnumConstPessoa;
import com.touchcomp.basementor.model.vo.GeracaoReciboRpa;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorservice.helpers.impl.opcoes.opcoesfinanceiras.HelperOpcoesFinanceiras;
import com.touchcomp.basementorservice.service.impl.lancamento.SCompCriacaoLancamentoImpl;
import com.touchcomp.basementorservice.service.impl.lotecontabil.SCompCriacaoLoteContabilImpl;
import com.touchcomp.basementorspringcontext.Context;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * The self-employed collaborators' payment receipts (RPA) of the payroll.
 */
public class ServiceGeracaoReciboRPA extends Service {

    /**
     * Deletes the collaborator's receipts of the payroll that starts on "dataInicio", when the
     * payroll is deleted. Returns how many.
     */
    public Integer deletarFolhaComRpa(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        List recibos = s.createQuery("from GeracaoReciboRpa g where g.colaborador = :colaborador and g.periodoFolha = :periodo")
                .setParameter("colaborador", request.getAttribute("colaborador"))
                .setParameter("periodo", (Date) request.getAttribute("dataInicio"))
                .list();
        for (Object o : recibos) {
            s.delete(o);
        }
        return recibos.size();
    }

    /**
     * The collaborator's other receipts paid in the month of "dataPagamento", up to that date
     * (their IRRF is withheld on the month's total).
     */
    public List findReciboRpsAnterior(CoreRequestContext request) {
        Date dataPagamento = (Date) request.getAttribute("dataPagamento");
        return query(request, " and g.dataPagamento between :inicioMes and :dataPagamento")
                .setParameter("inicioMes", inicioMes(dataPagamento))
                .setParameter("dataPagamento", dataPagamento)
                .list();
    }

    /**
     * The collaborator's other receipts of the payroll period "periodoFolha" paid up to
     * "dataPagamento" (their INSS is charged on the period's total).
     */
    public List findReciboRpsAnteriorInss(CoreRequestContext request) {
        return query(request, " and g.periodoFolha = :periodoFolha and g.dataPagamento <= :dataPagamento")
                .setParameter("periodoFolha", (Date) request.getAttribute("periodoFolha"))
                .setParameter("dataPagamento", (Date) request.getAttribute("dataPagamento"))
                .list();
    }

    /**
     * 1 when the collaborator has a receipt of the same payroll period, or paid in the same month,
     * paid after "dataPagamento"; else 0.
     */
    public Integer existeReciboPosterior(CoreRequestContext request) {
        Date dataPagamento = (Date) request.getAttribute("dataPagamento");
        List posteriores = query(request, " and g.dataPagamento > :dataPagamento"
                + " and (g.periodoFolha = :periodoFolha or g.dataPagamento <= :fimMes)")
                .setParameter("dataPagamento", dataPagamento)
                .setParameter("periodoFolha", (Date) request.getAttribute("periodoFolha"))
                .setParameter("fimMes", fimMes(dataPagamento))
                .setMaxResults(1)
                .list();
        return posteriores.isEmpty() ? 0 : 1;
    }

    /**
     * Saves the receipt "vo". When "gerar titulo" is ticked and it has no title yet, first
     * creates the payable title to the collaborator for the net value, due on the payment date,
     * with the financial options' payroll document type and payables portfolio.
     */
    public GeracaoReciboRpa salvarReciboRpa(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        GeracaoReciboRpa vo = (GeracaoReciboRpa) request.getAttribute("vo");
        vo.setDataAtualizacao(new Timestamp(System.currentTimeMillis()));
        if (vo.getGerarTitulo() != null && vo.getGerarTitulo() == 1 && vo.getTitulo() == null
                && vo.getLiquido() != null && vo.getLiquido() > 0) {
            Titulo t = novoTitulo(vo);
            s.save(t);
            vo.setTitulo(t);
        }
        return (GeracaoReciboRpa) s.merge(vo);
    }

    private Titulo novoTitulo(GeracaoReciboRpa vo) {
        OpcoesFinanceiras opcoes = StaticObjects.getOpcaoFinanceira();
        Titulo t = new Titulo();
        t.setPagRec((short) 0);
        t.setProvisao((short) 1);
        t.setEmpresa(vo.getEmpresa());
        t.setPessoa(vo.getColaborador().getPessoa());
        t.setTipoPessoa(EnumConstPessoa.COLABORADOR.getEnumId());
        t.setDataCadastro(new Date());
        t.setDataEmissao(vo.getDataCadastro() != null ? vo.getDataCadastro() : new Date());
        t.setDataCompetencia(vo.getPeriodoFolha());
        t.setDataEntradaSaida(vo.getDataPagamento());
        t.setDataVencimento(vo.getDataPagamento());
        t.setDataVencimentoBase(vo.getDataPagamento());
        t.setValor(vo.getLiquido());
        t.setValorSaldo(vo.getLiquido());
        t.setNumeroParcelas((short) 1);
        t.setNumParcTituloEstnota((short) 1);
        t.setObservacao("Recibo de pagamento a autonomo (RPA)" + (vo.getDescricaoServico() != null ? ": " + vo.getDescricaoServico() : ""));
        if (opcoes != null) {
            t.setTipoDoc(opcoes.getTipoDocFinanceiroFolhaPagamento());
            t.setClassificacaoPessoa(opcoes.getClassificacaoClientes());
            t.setCarteiraCobranca(Context.get(HelperOpcoesFinanceiras.class).build(opcoes).getCarteiraCobranca(t.getPagRec()));
        }
        return t;
    }

    // The collaborator's receipts but the one of "id", meeting the condition, in payment order.
    private Query query(CoreRequestContext request, String condicao) {
        Long id = (Long) request.getAttribute("id");
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from GeracaoReciboRpa g where g.colaborador = :colaborador"
                + (id != null ? " and g.identificador <> :id" : "") + condicao + " order by g.dataPagamento, g.identificador");
        q.setParameter("colaborador", request.getAttribute("colaborador"));
        if (id != null) {
            q.setParameter("id", id);
        }
        return q;
    }

    private Date inicioMes(Date data) {
        Calendar c = Calendar.getInstance();
        c.setTime(DateUtil.dataSemHora(data));
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c.getTime();
    }

    private Date fimMes(Date data) {
        Calendar c = Calendar.getInstance();
        c.setTime(DateUtil.dataSemHora(data));
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return c.getTime();
    }

    /**
     * Posts to the ledger the receipts paid from "dataInicio" to "dataFinal" not posted yet: a
     * batch each, the value of the receipt to the debit of the collaborator's debit account and
     * the credit of its credit account. Returns how many were posted.
     */
    public Integer contabilizarRps(CoreRequestContext request) throws ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();
        List<GeracaoReciboRpa> recibos = s.createQuery("from GeracaoReciboRpa g where g.dataPagamento between :inicio and :fim"
                + " and g.lote is null order by g.dataPagamento, g.identificador")
                .setParameter("inicio", (Date) request.getAttribute("dataInicio"))
                .setParameter("fim", (Date) request.getAttribute("dataFinal"))
                .list();
        for (GeracaoReciboRpa r : recibos) {
            if (r.getColaborador().getPlanoContaDebito() == null || r.getColaborador().getPlanoContaCredito() == null) {
                throw new ExceptionService("Primeiro, informe as contas contabeis de debito e credito do colaborador " + r.getColaborador() + ".");
            }
            LoteContabil lote = Context.get(SCompCriacaoLoteContabilImpl.class)
                    .criarLoteContabil(r.getDataPagamento(), r.getEmpresa(), ConstEnumOrigemLoteContabil.LANCAMENTO);
            Lancamento l = Context.get(SCompCriacaoLancamentoImpl.class).newLancamento(lote, r.getEmpresa());
            l.setPlanoContaDeb(r.getColaborador().getPlanoContaDebito());
            l.setPlanoContaCred(r.getColaborador().getPlanoContaCredito());
            l.setValor(r.getValorRpa());
            l.setHistorico("RPA " + r.getIdentificador() + " " + r.getColaborador());
            lote.getLancamentos().add(l);
            lote.setTotalDebitos(r.getValorRpa());
            lote.setTotalCreditos(r.getValorRpa());
            lote.setSaldo(0.0);
            s.save(lote);
            r.setLote(lote);
            s.merge(r);
        }
        return recibos.size();
    }

    /**
     * The third-party invoices of the receipt's "rpa" collaborator, as supplier, entered in the
     * month of its payroll period.
     */
    public List buscarNotasVinculadasRpa(CoreRequestContext request) {
        GeracaoReciboRpa rpa = (GeracaoReciboRpa) request.getAttribute("rpa");
        Date periodo = rpa.getPeriodoFolha() != null ? rpa.getPeriodoFolha() : rpa.getDataPagamento();
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from NotaFiscalTerceiros n where n.unidadeFatFornecedor.fornecedor.pessoa = :pessoa"
                        + " and n.dataEntrada between :inicio and :fim order by n.dataEntrada, n.numeroNota")
                .setParameter("pessoa", rpa.getColaborador().getPessoa())
                .setParameter("inicio", inicioMes(periodo))
                .setParameter("fim", fimMes(periodo))
                .list();
    }
}
