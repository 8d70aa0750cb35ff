/*
 * Builds the payment of aggregated carriers for a date range, one PagtoTranspAgregado per carrier.
 * Every entry point creates or takes a payment and runs calcular. calcular sums each enabled
 * source with HQL through lista/soma, rounds the totals, and then creates or updates the title or
 * advance for the net value. Only a search flag of exactly 1 enables a source. An empty or null
 * operation-type list disables the type filter. The CT-e, RPS and pre-RPS sources read the carrier
 * and the dates from the payment itself, so novoPagamento must fill them before calcular runs.
 */
package mentor.service.impl.pagtotranspagregadoservice;

import com.touchcomp.basementor.constants.enums.pessoa.EnumConstPessoa;
import com.touchcomp.basementor.constants.enums.titulo.EnumConstTituloPagRec;
import com.touchcomp.basementor.model.vo.AdiantamentoTransportadorAgregado;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.EmissorDocAntCTe;
import com.touchcomp.basementor.model.vo.EventoTranspAgregado;
import com.touchcomp.basementor.model.vo.FormaPagamento;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.PagtoTranspAgregado;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TransportadorAgregado;
import com.touchcomp.basementor.model.vo.TransportadorAgregadoEvento;
import com.touchcomp.basementorservice.helpers.impl.opcoes.opcoesfinanceiras.HelperOpcoesFinanceiras;
import com.touchcomp.basementorspringcontext.Context;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;

/**
 * Payments of aggregated carriers for a period. Earnings: the service value of the carrier's
 * CT-es (its own or its vehicle set's; globalized ones under their own flag), pre-RPS and RPS, the
 * agreed freight of the freight entries of its sets' drivers, plus its earning events. Deductions:
 * its deduction events. Consumption: assets consumed by its sets' drivers. Advances: travel
 * advances of its sets. Net = earnings - deductions - consumption - advances; a positive net gets
 * a payable title, a negative one an advance with a receivable title, both due on the payment date.
 */
public class UtilGeraPagtoTranspAgregado {

    /**
     * Batch form: values every carrier, or those of one payment form when formaPagamento is given.
     * It keeps only carriers with at least one non-zero component.
     */
    public List<PagtoTranspAgregado> geraPagamentoTranspAgregado(Date dataInicial, Date dataFinal, Date dataPagto,
            List tipoOperacao, List formaPagamentoEvento, FormaPagamento formaPagamento, Short pesquisaCte,
            Short pesquisaPreRps, Short pesquisaRps, Short pesquisaFreteCombinado, Short pesquisaConsumo,
            Short pesquisaAdiantamentos, Short pesquisaCteGlobalizado) {
        // The where clause and its binding depend on the same null check, so the query never names
        // a parameter it does not bind.
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from TransportadorAgregado t"
                + (formaPagamento != null ? " where t.formaPagamento = :formaPagamento" : "") + " order by t.identificador");
        if (formaPagamento != null) {
            q.setParameter("formaPagamento", formaPagamento);
        }
        List<PagtoTranspAgregado> pagamentos = new ArrayList<>();
        for (Object o : q.list()) {
            PagtoTranspAgregado pagto = novoPagamento((TransportadorAgregado) o, dataInicial, dataFinal);
            calcular(pagto, tipoOperacao, formaPagamentoEvento, dataPagto, pesquisaCte, pesquisaPreRps, pesquisaRps,
                    pesquisaFreteCombinado, pesquisaConsumo, pesquisaAdiantamentos, pesquisaCteGlobalizado);
            // Carriers with nothing in the period get no payment.
            if (pagto.getValorProventos() != 0 || pagto.getValorDescontos() != 0 || pagto.getValorConsumo() != 0
                    || pagto.getValorAdiantamentos() != 0) {
                pagamentos.add(pagto);
            }
        }
        return pagamentos;
    }

    /**
     * Single-carrier form: the payment is returned even when every value is zero, unlike the batch
     * form.
     */
    public List<PagtoTranspAgregado> geraPagamentoTranspAgregado(Date dataInicial, Date dataFinal, Date dataPagto,
            List tipoOperacao, List formaPagamentoEvento, FormaPagamento formaPagamento, TransportadorAgregado trans,
            Short pesquisaCte, Short pesquisaPreRps, Short pesquisaRps, Short pesquisaFreteCombinado,
            Short pesquisaConsumo, Short pesquisaAdiantamentos, Short pesquisaCteGlobalizado) {
        PagtoTranspAgregado pagto = novoPagamento(trans, dataInicial, dataFinal);
        calcular(pagto, tipoOperacao, formaPagamentoEvento, dataPagto, pesquisaCte, pesquisaPreRps, pesquisaRps,
                pesquisaFreteCombinado, pesquisaConsumo, pesquisaAdiantamentos, pesquisaCteGlobalizado);
        List<PagtoTranspAgregado> pagamentos = new ArrayList<>();
        pagamentos.add(pagto);
        return pagamentos;
    }

    /**
     * Values the payment again over its own carrier and period. The request gives no operation
     * types, so documents of every operation type count.
     */
    public PagtoTranspAgregado calcularTotalValorLiquido(PagtoTranspAgregado vo, List formaPagamentoEvento, Date dataPagto,
            Short pesquisaCte, Short pesquisaPreRps, Short pesquisaRps, Short pesquisaFreteCombinado,
            Short pesquisaConsumo, Short pesquisaAdiantamentos, Short pesquisaCteGlobalizado) {
        // Passing null makes calcular drop the operation-type filter of the CT-e and RPS queries.
        calcular(vo, null, formaPagamentoEvento, dataPagto, pesquisaCte, pesquisaPreRps, pesquisaRps,
                pesquisaFreteCombinado, pesquisaConsumo, pesquisaAdiantamentos, pesquisaCteGlobalizado);
        return vo;
    }

    private PagtoTranspAgregado novoPagamento(TransportadorAgregado trans, Date dataInicial, Date dataFinal) {
        PagtoTranspAgregado pagto = new PagtoTranspAgregado();
        pagto.setTransportadorAgregado(trans);
        pagto.setDataInicial(dataInicial);
        pagto.setDataFinal(dataFinal);
        return pagto;
    }

    /**
     * Rebuilds every total from scratch on each call, so calling it again on the same payment
     * replaces the earlier values instead of adding to them.
     */
    private void calcular(PagtoTranspAgregado vo, List tipoOperacao, List formaPagamentoEvento, Date dataPagto,
            Short pesquisaCte, Short pesquisaPreRps, Short pesquisaRps, Short pesquisaFreteCombinado,
            Short pesquisaConsumo, Short pesquisaAdiantamentos, Short pesquisaCteGlobalizado) {
        TransportadorAgregado t = vo.getTransportadorAgregado();
        // An empty list is turned into null, so no "in ()" clause with an empty list is ever
        // built.
        List tipos = tipoOperacao != null && !tipoOperacao.isEmpty() ? tipoOperacao : null;
        double proventos = 0;
        double descontos = 0;
        // One query serves both CT-e flags. The left join matches CT-es linked to the carrier
        // directly or through one of its vehicle sets, and cancelled CT-es are excluded.
        if (ativo(pesquisaCte) || ativo(pesquisaCteGlobalizado)) {
            for (Object o : lista(vo, "select c from Cte c left join c.conjuntoTransportador cj"
                    + " where (c.transportadorAgregado = :t or cj.transportadorAgregado = :t)"
                    + " and c.dataEmissao between :di and :df and c.evtCTeCancelamento is null"
                    + (tipos != null ? " and c.tipoOperacaoFrete in (:tipos)" : ""), tipos)) {
                Cte c = (Cte) o;
                // Each CT-e counts only under the flag of its own kind. For example, with
                // pesquisaCte = 1 and pesquisaCteGlobalizado = 0, a CT-e with six previous
                // documents is skipped. CT-es without tax values add nothing.
                if (ativo(isGlobalizado(c) ? pesquisaCteGlobalizado : pesquisaCte) && c.getCteVlrImpostos() != null) {
                    proventos += valor(c.getCteVlrImpostos().getVrPrestacao());
                }
            }
        }
        if (ativo(pesquisaPreRps)) {
            // Pre-RPS is not filtered by operation type, even when types are given.
            proventos += soma(vo, "select sum(p.valorServico) from PreRpsTransporte p where p.transportadorAgregado = :t"
                    + " and p.dataEmissao between :di and :df", null);
        }
        if (ativo(pesquisaRps)) {
            proventos += soma(vo, "select sum(r.valorServico) from Rps r where r.transportadorAgregado = :t"
                    + " and r.dataEmissao between :di and :df" + (tipos != null ? " and r.tipoOperacao in (:tipos)" : ""), tipos);
        }
        if (ativo(pesquisaFreteCombinado)) {
            // The freight entries are matched by driver, through the persons of the drivers of the
            // carrier's vehicle sets, not by a carrier field on the entry.
            proventos += soma(vo, "select sum(l.valorFrete) from LancamentoFrete l where l.dataSaida between :di and :df"
                    + " and l.motorista in (select m.pessoa from ConjuntoTransportador cj join cj.motorista m"
                    + " where cj.transportadorAgregado = :t)", null);
        }
        if (t.getEventoTransportadorAgregado() != null) {
            for (TransportadorAgregadoEvento e : t.getEventoTransportadorAgregado()) {
                EventoTranspAgregado evento = e.getEventoTransportadorAgregado();
                // An empty or null payment-form list accepts the events of every payment form.
                if (formaPagamentoEvento == null || formaPagamentoEvento.isEmpty()
                        || formaPagamentoEvento.contains(evento.getFormaPagamento())) {
                    // Event type 1 is a deduction and any other value, null included, is an
                    // earning. The amount taken is the carrier's own reference value for that
                    // event.
                    if (Short.valueOf((short) 1).equals(evento.getTipoEvento())) {
                        descontos += valor(e.getReferencia());
                    } else {
                        proventos += valor(e.getReferencia());
                    }
                }
            }
        }
        double consumo = 0;
        if (ativo(pesquisaConsumo)) {
            // Consumption and advances are kept apart from deductions so each has its own field;
            // all of them still reduce the net.
            consumo = soma(vo, "select sum(i.valorTotal) from ItemConsumoAtivo i where i.consumoAtivo.dataConsumo between :di and :df"
                    + " and i.consumoAtivo.motorista in (select cj.motorista from ConjuntoTransportador cj"
                    + " where cj.transportadorAgregado = :t)", null);
        }
        double adiantamentos = 0;
        if (ativo(pesquisaAdiantamentos)) {
            adiantamentos = soma(vo, "select sum(a.valorAdiantamento) from AdiantamentoViagem a"
                    + " where a.conjuntoTransportador.transportadorAgregado = :t and a.dataEmissao between :di and :df", null);
        }
        // Each part is rounded to cents separately, and the net is rounded from the unrounded
        // sums.
        vo.setValorProventos(arredondar(proventos));
        vo.setValorDescontos(arredondar(descontos));
        vo.setValorConsumo(arredondar(consumo));
        vo.setValorAdiantamentos(arredondar(adiantamentos));
        vo.setValorLiquido(arredondar(proventos - descontos - consumo - adiantamentos));
        // Runs last, so the title always carries the net just computed.
        gerarTituloOuAdiantamento(vo, dataPagto);
    }

    /**
     * A net of zero creates and changes nothing. An existing title or advance is reused, so
     * recalculating updates it instead of adding a second one.
     */
    private void gerarTituloOuAdiantamento(PagtoTranspAgregado vo, Date dataPagto) {
        double liquido = vo.getValorLiquido();
        if (liquido > 0) {
            if (vo.getTitulo() == null) {
                vo.setTitulo(novoTitulo(vo, EnumConstTituloPagRec.TIPO_TITULO_PAG.getValue()));
            }
            atualizarTitulo(vo.getTitulo(), liquido, dataPagto);
        } else if (liquido < 0) {
            if (vo.getAdiantamentoTranspAgregado() == null) {
                AdiantamentoTransportadorAgregado adiantamento = new AdiantamentoTransportadorAgregado();
                adiantamento.setTitulo(novoTitulo(vo, EnumConstTituloPagRec.TIPO_TITULO_REC.getValue()));
                vo.setAdiantamentoTranspAgregado(adiantamento);
            }
            vo.getAdiantamentoTranspAgregado().setData(dataPagto);
            // The advance holds a debt of the carrier, so its receivable title gets the positive
            // amount. For example, a net of -150.00 gives a title of 150.00.
            atualizarTitulo(vo.getAdiantamentoTranspAgregado().getTitulo(), -liquido, dataPagto);
        }
    }

    /**
     * The title is a provision with a single installment, and its competence is the end of the
     * period. When no financial options are loaded, the document type, classification and
     * collection portfolio stay unset.
     */
    private Titulo novoTitulo(PagtoTranspAgregado vo, short pagRec) {
        OpcoesFinanceiras opcoes = StaticObjects.getOpcaoFinanceira();
        Titulo t = new Titulo();
        t.setPagRec(pagRec);
        t.setProvisao((short) 1);
        t.setEmpresa(vo.getTransportadorAgregado().getEmpresa());
        t.setPessoa(vo.getTransportadorAgregado().getPessoa());
        t.setTipoPessoa(EnumConstPessoa.TRANSPORTADOR.getEnumId());
        t.setDataCadastro(new Date());
        t.setDataEmissao(new Date());
        t.setDataCompetencia(vo.getDataFinal());
        t.setNumeroParcelas((short) 1);
        t.setNumParcTituloEstnota((short) 1);
        t.setObservacao("Pagamento de transportador agregado");
        if (opcoes != null) {
            t.setTipoDoc(opcoes.getTipoDocFinanceiro());
            t.setClassificacaoPessoa(opcoes.getClassificacaoClientes());
            // The collection portfolio is picked by the pay/receive kind, so payable and
            // receivable titles can get different portfolios.
            t.setCarteiraCobranca(Context.get(HelperOpcoesFinanceiras.class).build(opcoes).getCarteiraCobranca(pagRec));
        }
        return t;
    }

    private void atualizarTitulo(Titulo t, double valor, Date dataPagto) {
        t.setValor(valor);
        t.setValorSaldo(valor);
        t.setDataEntradaSaida(dataPagto);
        t.setDataVencimento(dataPagto);
        t.setDataVencimentoBase(dataPagto);
    }

    // Same rule as the CT-e sending: five or more previous CT-es of its first emitter.
    private boolean isGlobalizado(Cte c) {
        if (c.getEmissorDocAntCTe() == null || c.getEmissorDocAntCTe().isEmpty()) {
            return false;
        }
        EmissorDocAntCTe e = c.getEmissorDocAntCTe().get(0);
        // Only the first emitter is checked. For example, four previous documents there means not
        // globalized, and five means globalized.
        return e.getDocAnteriorCTe() != null && e.getDocAnteriorCTe().size() >= 5;
    }

    /**
     * Always binds :t, :di and :df, so every query passed here must name all three or Hibernate
     * fails. The operation types are bound as a list for the "in (:tipos)" clause.
     */
    private List lista(PagtoTranspAgregado vo, String hql, List tipos) {
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
        q.setParameter("t", vo.getTransportadorAgregado());
        q.setParameter("di", vo.getDataInicial());
        q.setParameter("df", vo.getDataFinal());
        if (tipos != null) {
            q.setParameterList("tipos", tipos);
        }
        return q.list();
    }

    private double soma(PagtoTranspAgregado vo, String hql, List tipos) {
        List l = lista(vo, hql, tipos);
        // A sum over no rows comes back as one null row, which counts as 0.
        return l.isEmpty() || l.get(0) == null ? 0 : ((Number) l.get(0)).doubleValue();
    }

    private boolean ativo(Short pesquisa) {
        return pesquisa != null && pesquisa == 1;
    }

    private double valor(Double valor) {
        return valor != null ? valor : 0;
    }

    private double arredondar(double valor) {
        // Rounds half up to cents. For example, 12.3456 becomes 1234.56, which rounds to 1235 and
        // gives 12.35.
        return Math.round(valor * 100) / 100.0;
    }
}
