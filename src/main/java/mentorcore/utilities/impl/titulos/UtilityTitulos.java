package mentorcore.utilities.impl.titulos;

import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.DistribuicaoSobraCooperado;
import com.touchcomp.basementor.model.vo.DuplicataTransporte;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.AdiantamentoViagem;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContrato;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.FaturaCte;
import com.touchcomp.basementor.model.vo.FaturaTitulos;
import com.touchcomp.basementor.model.vo.GeracaoFaturamento;
import com.touchcomp.basementor.model.vo.TipoOperacaoGeracaoFaturamento;
import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.InfPagamentoNfTerceiros;
import com.touchcomp.basementor.model.vo.ItemDistribuicaoSobraCooperado;
import com.touchcomp.basementor.model.vo.GeracaoTituloPedido;
import com.touchcomp.basementor.model.vo.InfPagamentoPedido;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.NotaContratoLocacao;
import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.OpcoesGerenciais;
import com.touchcomp.basementor.model.vo.OpcoesLocacao;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementor.model.vo.PedComercioFormasPag;
import com.touchcomp.basementor.model.vo.FormasPagCupomFiscal;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.RenegociacaoTitulos;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TituloRepresentante;
import com.touchcomp.basementor.model.vo.ValoresNfPropria;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoTitulos;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorservice.components.titulos.impl.CompGeracaoTitulosImpl;
import com.touchcomp.basementorservice.helpers.impl.lancamentoctbgerencial.HelperLancamentoCtbGerencial;
import com.touchcomp.basementorservice.service.impl.planoconta.SCompPlanoConta;
import com.touchcomp.basementorspringcontext.Context;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import contatocore.util.ContatoFormatUtil;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.impl.geracaofaturamento.UtilityGeracaoFaturamento;
import mentorcore.utilities.impl.lancamentosgerenciais.UtilityLancamentosGerenciais;

public class UtilityTitulos {

    private static final Pattern NR_TITULO = Pattern.compile("BAIXA_EXCEDE_VALOR_TITULO\\D*(\\d+)");

    /**
     * The number of the title that the database refused to settle further, read from the message
     * of its BAIXA_EXCEDE_VALOR_TITULO error (the first number after it), or an empty text.
     */
    public String getNrTituloBaixadoFromBDError(String message) {
        if (message == null) {
            return "";
        }
        Matcher m = NR_TITULO.matcher(message);
        return m.find() ? m.group(1) : "";
    }

    /**
     * The new titles of a renegotiation: the balance of the titles replaced, less the discount, plus
     * interest, fine and the additional value, in equal installments (the last takes the rounding
     * rest) from the first due date every "dias entre parcelas" days, or monthly with fixed dates;
     * the competence date follows the due date when "variar" is set.
     */
    public List<Titulo> criarTitulos(RenegociacaoTitulos reneg, OpcoesFinanceiras opcoes, List<Titulo> titulosSubstituidos,
            EmpresaContabilidade empresaContabil, Pessoa pessoa, PlanoConta planoConta) throws ExceptionGeracaoTitulos {
        if (titulosSubstituidos == null || titulosSubstituidos.isEmpty()) {
            throw new ExceptionGeracaoTitulos("Informe os títulos a renegociar.");
        }
        if (reneg.getDataVencInicial() == null) {
            throw new ExceptionGeracaoTitulos("Informe a data do primeiro vencimento.");
        }
        double saldo = 0.0;
        for (Titulo t : titulosSubstituidos) {
            saldo += t.getValorSaldo() != null ? t.getValorSaldo() : 0.0;
        }
        double total = saldo - nvl(reneg.getDesconto()) + nvl(reneg.getJuros()) + nvl(reneg.getMulta()) + nvl(reneg.getValorAdicional());
        total = ContatoFormatUtil.arrredondarNumero(total, 2);
        if (total <= 0) {
            throw new ExceptionGeracaoTitulos("O valor a renegociar deve ser maior que zero.");
        }
        int parcelas = reneg.getNrParcelas() != null && reneg.getNrParcelas() > 0 ? reneg.getNrParcelas() : 1;
        int dias = reneg.getDiasEntreParcelas() != null ? reneg.getDiasEntreParcelas() : 30;
        double valorParcela = ContatoFormatUtil.arrredondarNumero(total / parcelas, 2);
        Titulo modelo = titulosSubstituidos.get(0);
        List<Titulo> novos = new ArrayList<>();
        for (int i = 0; i < parcelas; i++) {
            double valor = i == parcelas - 1 ? ContatoFormatUtil.arrredondarNumero(total - valorParcela * (parcelas - 1), 2) : valorParcela;
            Calendar c = Calendar.getInstance();
            c.setTime(reneg.getDataVencInicial());
            if (reneg.getGerarDataFixa() != null && reneg.getGerarDataFixa() == 1) {
                c.add(Calendar.MONTH, i);
            } else {
                c.add(Calendar.DAY_OF_MONTH, i * dias);
            }
            Titulo t = new Titulo();
            t.setValor(valor);
            t.setValorSaldo(valor);
            t.setDataVencimento(c.getTime());
            t.setDataVencimentoBase(c.getTime());
            t.setDataEmissao(reneg.getDataEmissao() != null ? reneg.getDataEmissao() : new Date());
            t.setDataCompetencia(reneg.getVariarDtCompVenc() != null && reneg.getVariarDtCompVenc() == 1 ? c.getTime() : reneg.getDataCompetencia());
            t.setDataEntradaSaida(t.getDataEmissao());
            t.setDataCadastro(new Date());
            t.setNumParcTituloEstnota((short) (i + 1));
            t.setNumeroParcelas((short) parcelas);
            t.setPessoa(pessoa);
            t.setPlanoConta(planoConta);
            t.setEmpresa(reneg.getEmpresa() != null ? reneg.getEmpresa() : modelo.getEmpresa());
            t.setPagRec(reneg.getPagRec() != null ? reneg.getPagRec() : modelo.getPagRec());
            t.setProvisao(modelo.getProvisao());
            t.setTipoDoc(reneg.getTipoDoc() != null ? reneg.getTipoDoc() : modelo.getTipoDoc());
            t.setCarteiraCobranca(reneg.getCarteiraCobranca() != null ? reneg.getCarteiraCobranca() : modelo.getCarteiraCobranca());
            t.setMeioPagamento(reneg.getMeioPagamento());
            t.setObservacao(reneg.getObservacao());
            t.setRenegociacaoTitulos(reneg);
            novos.add(t);
        }
        return novos;
    }

    /**
     * The title to pay of a carrier's freight bill: its value, with the financial discount beside it,
     * to the carrier of the bill, due on the given date, with the financial document type of the options.
     */
    public Titulo criarTitulos(DuplicataTransporte dup, Date dataEmissao, Date dataVencimento, Date dataCompetencia,
            OpcoesFinanceiras opcoes, Double valor, Double descontoFinanceiro, Empresa empresa, OpcoesContabeis opcoesContabeis)
            throws ExceptionGeracaoTitulos {
        if (dup.getUnidadeFatFornecedor() == null) {
            throw new ExceptionGeracaoTitulos("Informe a transportadora da duplicata.");
        }
        if (valor == null || valor <= 0) {
            throw new ExceptionGeracaoTitulos("O valor do título deve ser maior que zero.");
        }
        Titulo t = dup.getTitulo() != null ? dup.getTitulo() : new Titulo();
        double total = ContatoFormatUtil.arrredondarNumero(valor, 2);
        t.setValor(total);
        t.setValorSaldo(total);
        t.setDescontoFinanceiro(nvl(descontoFinanceiro));
        t.setDataEmissao(dataEmissao);
        t.setDataEntradaSaida(dataEmissao);
        t.setDataVencimento(dataVencimento);
        t.setDataVencimentoBase(dataVencimento);
        t.setDataCompetencia(dataCompetencia != null ? dataCompetencia : dataEmissao);
        t.setDataCadastro(new Date());
        t.setNumParcTituloEstnota((short) 1);
        t.setNumeroParcelas((short) 1);
        t.setPessoa(dup.getUnidadeFatFornecedor().getPessoa());
        t.setEmpresa(empresa);
        t.setPagRec((short) 0);
        t.setProvisao((short) 1);
        t.setTipoDoc(opcoes != null ? opcoes.getTipoDocFinanceiro() : null);
        t.setObservacao("Duplicata de transporte nr. " + dup.getNrDuplicata());
        return t;
    }

    /**
     * The payable titles of a surplus distribution: one a cooperative member with a distribution
     * value above zero, with the dates, accounts, wallet and document type of the distribution. The
     * titles are set on the items, in memory.
     */
    public void criarTitulos(DistribuicaoSobraCooperado vo, OpcoesFinanceiras opcoes) throws ExceptionGeracaoTitulos {
        if (vo.getDataVencimento() == null) {
            throw new ExceptionGeracaoTitulos("Informe a data de vencimento dos títulos.");
        }
        for (ItemDistribuicaoSobraCooperado item : vo.getItensDistribuicaoSobraCooperado()) {
            double valor = ContatoFormatUtil.arrredondarNumero(nvl(item.getValorDistribuicao()), 2);
            List<Titulo> titulos = new ArrayList<>();
            if (valor > 0) {
                Titulo t = item.getTitulos() != null && !item.getTitulos().isEmpty() ? item.getTitulos().get(0) : new Titulo();
                t.setValor(valor);
                t.setValorSaldo(valor);
                t.setDataEmissao(vo.getDataEmissao());
                t.setDataEntradaSaida(vo.getDataEmissao());
                t.setDataVencimento(vo.getDataVencimento());
                t.setDataVencimentoBase(vo.getDataVencimento());
                t.setDataCompetencia(vo.getDataCompetencia() != null ? vo.getDataCompetencia() : vo.getDataEmissao());
                t.setDataLimiteDesconto(vo.getDataLimiteDesconto());
                t.setDataCadastro(new Date());
                t.setNumParcTituloEstnota((short) 1);
                t.setNumeroParcelas((short) 1);
                t.setPessoa(item.getCooperado().getCliente().getPessoa());
                t.setEmpresa(vo.getEmpresa());
                t.setPagRec((short) 0);
                t.setProvisao((short) 1);
                t.setCarteiraCobranca(vo.getCarteiraCobranca());
                t.setPlanoConta(vo.getPlanoConta());
                t.setTipoDoc(vo.getTipoDoc() != null ? vo.getTipoDoc() : (opcoes != null ? opcoes.getTipoDocFinanceiro() : null));
                t.setLancContAdicDocFinanc(vo.getLancContAdicDocFinanc());
                t.setObservacao(vo.getObsTitulo());
                titulos.add(t);
            }
            item.setTitulos(titulos);
        }
    }

    /**
     * The payable title of a travel advance: its value to the person, due on the issue date, on the
     * advance's account. The title given (the one already generated) is updated in place.
     */
    public Titulo criarTitulos(AdiantamentoViagem vo, Titulo titulo, OpcoesFinanceiras opcoes, OpcoesGerenciais opcoesGerenciais)
            throws ExceptionGeracaoTitulos {
        return criarTitulos(vo.getValorAdiantamento(), vo, titulo, opcoes, opcoesGerenciais);
    }

    /**
     * A payable title of the value given for the person of a travel advance (the advance itself or,
     * at its closing, the expenses), due on the issue date, on the advance's account.
     */
    public Titulo criarTitulos(Double valor, AdiantamentoViagem vo, Titulo titulo, OpcoesFinanceiras opcoes, OpcoesGerenciais opcoesGerenciais)
            throws ExceptionGeracaoTitulos {
        if (vo.getPessoa() == null) {
            throw new ExceptionGeracaoTitulos("Informe a pessoa do adiantamento.");
        }
        if (valor == null || valor <= 0) {
            throw new ExceptionGeracaoTitulos("O valor do título deve ser maior que zero.");
        }
        Titulo t = titulo != null ? titulo : new Titulo();
        double pago = t.getValor() != null && t.getValorSaldo() != null ? t.getValor() - t.getValorSaldo() : 0.0;
        t.setValor(ContatoFormatUtil.arrredondarNumero(valor, 2));
        t.setValorSaldo(ContatoFormatUtil.arrredondarNumero(valor - pago, 2));
        t.setPessoa(vo.getPessoa());
        t.setEmpresa(vo.getEmpresa());
        t.setPagRec((short) 0);
        t.setProvisao((short) 1);
        t.setPlanoConta(vo.getPlanoConta());
        t.setDataEmissao(vo.getDataEmissao());
        t.setDataCompetencia(vo.getDataEmissao());
        t.setDataEntradaSaida(vo.getDataEmissao());
        t.setDataVencimento(vo.getDataEmissao());
        t.setDataVencimentoBase(vo.getDataEmissao());
        t.setNumParcTituloEstnota((short) 1);
        t.setNumeroParcelas((short) 1);
        t.setObservacao(vo.getObservacao());
        if (t.getDataCadastro() == null) {
            t.setDataCadastro(new Date());
        }
        if (opcoes != null && t.getCarteiraCobranca() == null) {
            t.setCarteiraCobranca(opcoes.getCarteiraCobrancaTitPag() != null ? opcoes.getCarteiraCobrancaTitPag() : opcoes.getCarteiraCobranca());
        }
        return t;
    }

    /**
     * The titles of an invoice of titles (fatura): the total given in the installments of its
     * payment condition from the invoice date, to the invoice's person and account.
     */
    public List<Titulo> criarTitulos(FaturaTitulos vo, double valorTotal, OpcoesFinanceiras opcoes) throws ExceptionGeracaoTitulos {
        if (vo.getPessoa() == null) {
            throw new ExceptionGeracaoTitulos("Informe a pessoa da fatura.");
        }
        List<Titulo> titulos;
        try {
            titulos = criarParcelas(valorTotal, vo.getDataFatura(), vo.getCondicoesPagamento(), vo.getParcelas());
        } catch (ExceptionInvalidData ex) {
            throw new ExceptionGeracaoTitulos(ex.getMessage(), ex);
        }
        for (Titulo t : titulos) {
            t.setPessoa(vo.getPessoa());
            t.setEmpresa(vo.getEmpresa());
            t.setPlanoConta(vo.getPlanoConta());
            t.setPagRec(vo.getPagRec());
            t.setFaturaTitulos(vo);
            setDadosFinanceiros(t, vo.getCondicoesPagamento(), opcoes);
            t.setObservacao("Fatura de títulos de " + vo.getPessoa());
        }
        return titulos;
    }

    /**
     * The receivable titles of a rental contract note: its net value in the installments of its
     * payment condition from the issue date, to the person of the billed client unit.
     */
    public List<Titulo> criarTitulos(NotaContratoLocacao nota, OpcoesFinanceiras opcoes, OpcoesLocacao opcoesLocacao, OpcoesContabeis opcoesContabeis)
            throws ExceptionGeracaoTitulos, ExceptionInvalidData {
        if (nota.getUnidadeFatCliente() == null || nota.getUnidadeFatCliente().getPessoa() == null) {
            throw new ExceptionGeracaoTitulos("Informe o cliente da nota de contrato de locação.");
        }
        List<Titulo> titulos = criarParcelas(nvl(nota.getValorTotalLiquido()), nota.getDataEmissao(), nota.getCondicoesPagamento(), nota.getParcelas());
        for (Titulo t : titulos) {
            t.setPessoa(nota.getUnidadeFatCliente().getPessoa());
            t.setEmpresa(nota.getEmpresa());
            t.setPagRec((short) 1);
            t.setNotaContratoLocacao(nota);
            setDadosFinanceiros(t, nota.getCondicoesPagamento(), opcoes);
            t.setObservacao("Nota de contrato de locação nr. " + (nota.getNumero() != null ? nota.getNumero() : ""));
        }
        return titulos;
    }

    /**
     * The receivable titles of a service invoice (RPS): its net value in the installments of its
     * payment condition, the first due on the date given (else counted from the issue date).
     */
    public List<Titulo> criarTitulos(Rps rps, OpcoesFinanceiras opcoes, Date dataVencimento, OpcoesLocacao opcoesLocacao, OpcoesContabeis opcoesContabeis)
            throws ExceptionGeracaoTitulos, ExceptionInvalidData {
        if (rps.getDestinatario() == null) {
            throw new ExceptionGeracaoTitulos("Informe o tomador do RPS.");
        }
        // an RPS that doesn't generate finance has no titles
        if (rps.getGerarFinanceiro() == null || rps.getGerarFinanceiro() != 1) {
            return new ArrayList<>();
        }
        double valor = rps.getValorLiquidoNfse() != null ? rps.getValorLiquidoNfse() : nvl(rps.getValorServico());
        List<Titulo> titulos = criarParcelas(valor, rps.getDataEmissao(), dataVencimento, rps.getCondicoesPagamento(), rps.getParcelas());
        for (Titulo t : titulos) {
            t.setPessoa(rps.getDestinatario());
            t.setEmpresa(rps.getEmpresa());
            t.setPagRec((short) 1);
            t.setPlanoConta(rps.getPlanoContaDeb());
            setDadosFinanceiros(t, rps.getCondicoesPagamento(), opcoes);
            if (rps.getMeioPagamento() != null) {
                t.setMeioPagamento(rps.getMeioPagamento());
            }
            t.setObservacao("RPS nr. " + (rps.getNumero() != null ? rps.getNumero() : ""));
        }
        return titulos;
    }

    /**
     * The receivable titles of a contract's rental assessment: its net value in the installments of
     * the contract's payment condition, from the assessment's due date, to the contract's client.
     */
    public List<Titulo> criarTitulos(ApuracaoLocacaoContrato apuracao, OpcoesFinanceiras opcoes, OpcoesLocacao opcoesLocacao, OpcoesContabeis opcoesContabeis)
            throws ExceptionGeracaoTitulos, ExceptionInvalidData {
        if (apuracao.getContratoLocacao() == null || apuracao.getContratoLocacao().getCliente() == null) {
            throw new ExceptionGeracaoTitulos("Informe o cliente do contrato de locação.");
        }
        Date emissao = apuracao.getApuracaoLocacao() != null ? apuracao.getApuracaoLocacao().getDataEmissao() : null;
        Date vencimento = apuracao.getApuracaoLocacao() != null ? apuracao.getApuracaoLocacao().getDataVencimento() : null;
        List<Titulo> titulos = criarParcelas(nvl(apuracao.getValorTotalLiquido()), emissao, vencimento,
                apuracao.getContratoLocacao().getCondicoesPagamento(), apuracao.getContratoLocacao().getParcelas());
        for (Titulo t : titulos) {
            t.setPessoa(apuracao.getContratoLocacao().getCliente().getPessoa());
            t.setEmpresa(apuracao.getApuracaoLocacao() != null ? apuracao.getApuracaoLocacao().getEmpresa() : null);
            t.setPagRec((short) 1);
            setDadosFinanceiros(t, apuracao.getContratoLocacao().getCondicoesPagamento(), opcoes);
            t.setObservacao("Contrato de locação nr. " + (apuracao.getContratoLocacao().getNumeroContrato() != null
                    ? apuracao.getContratoLocacao().getNumeroContrato() : ""));
        }
        return titulos;
    }

    /**
     * The receivable titles of an order, one set a payment row: the row's value in the installments
     * of its condition from the issue date, to the client, as forecasts (provisao 0): the note
     * billed from the order takes them realized.
     */
    public void criarTitulos(Pedido pedido, OpcoesFinanceiras opcoes, OpcoesFaturamento opcoesFaturamento, OpcoesContabeis opcoesContabeis)
            throws ExceptionGeracaoTitulos, ExceptionInvalidData {
        if (pedido.getUnidadeFatCliente() == null || pedido.getUnidadeFatCliente().getPessoa() == null) {
            throw new ExceptionGeracaoTitulos("Informe o cliente do pedido.");
        }
        if (pedido.getInfPagamentoPedido() == null || pedido.getInfPagamentoPedido().isEmpty()) {
            if (pedido.getCondicoesPagamento() == null) {
                throw new ExceptionGeracaoTitulos("Informe as formas de pagamento do pedido.");
            }
            // An order with no payment row gets one of its condition for its whole value.
            InfPagamentoPedido inf = new InfPagamentoPedido();
            inf.setPedido(pedido);
            inf.setCondicoesPagamento(pedido.getCondicoesPagamento());
            inf.setMeioPagamento(pedido.getCondicoesPagamento().getMeioPagamento());
            inf.setTipoPagamentoNFe(inf.getMeioPagamento() != null ? inf.getMeioPagamento().getTipoPagamentoNFe() : null);
            inf.setValor(pedido.getValorTotal());
            inf.setValorLiquido(pedido.getValorTotal());
            pedido.setInfPagamentoPedido(new ArrayList<>(Collections.singletonList(inf)));
        }
        for (InfPagamentoPedido inf : pedido.getInfPagamentoPedido()) {
            List<Titulo> titulos = criarParcelas(nvl(inf.getValor()), pedido.getDataEmissao(), inf.getCondicoesPagamento(), inf.getParcelas());
            for (Titulo t : titulos) {
                t.setPessoa(pedido.getUnidadeFatCliente().getPessoa());
                t.setEmpresa(pedido.getEmpresa());
                t.setPagRec((short) 1);
                t.setProvisao((short) 0);
                t.setInfPagamentoPedido(inf);
                setDadosFinanceiros(t, inf.getCondicoesPagamento(), opcoes);
                if (inf.getMeioPagamento() != null) {
                    t.setMeioPagamento(inf.getMeioPagamento());
                }
                t.setObservacao("Pedido nr. " + (pedido.getIdentificador() != null ? pedido.getIdentificador() : ""));
            }
            inf.setTitulos(titulos);
            // Their management entries, over the items' products' management accounts.
            new UtilityLancamentosGerenciais().criarLancamentosCTBGerencial(pedido.getItemPedido(), titulos, pedido.getEmpresa());
        }
    }

    /**
     * The titles of an order's title generation: those of the order, counted from the
     * generation's financial date when it has one, else from the order's issue date, realized.
     */
    public void criarTitulosGeracaoTituloPedido(GeracaoTituloPedido geracao, OpcoesFinanceiras opcoes, OpcoesFaturamento opcoesFaturamento,
            OpcoesContabeis opcoesContabeis) throws ExceptionGeracaoTitulos, ExceptionInvalidData {
        Pedido pedido = geracao.getPedido();
        Date dataEmissao = pedido.getDataEmissao();
        if (geracao.getDataFinanceira() != null) {
            pedido.setDataEmissao(geracao.getDataFinanceira());
        }
        try {
            criarTitulos(pedido, opcoes, opcoesFaturamento, opcoesContabeis);
            for (InfPagamentoPedido inf : pedido.getInfPagamentoPedido()) {
                inf.getTitulos().forEach(t -> t.setProvisao((short) 1));
            }
        } finally {
            pedido.setDataEmissao(dataEmissao);
        }
    }

    /**
     * Redefines in place the values and dates of the titles of each payment row of an order's
     * title generation, as they would be generated now; a row whose number of installments
     * changed gets new titles.
     */
    public void redefinirDatasValoresTitulosDePedidosGeracaoTituloPedido(GeracaoTituloPedido geracao, OpcoesFinanceiras opcoes,
            OpcoesFaturamento opcoesFaturamento, OpcoesContabeis opcoesContabeis) throws ExceptionGeracaoTitulos, ExceptionInvalidData {
        Pedido pedido = geracao.getPedido();
        List<List<Titulo>> anteriores = new ArrayList<>();
        for (InfPagamentoPedido inf : pedido.getInfPagamentoPedido()) {
            anteriores.add(inf.getTitulos());
        }
        criarTitulosGeracaoTituloPedido(geracao, opcoes, opcoesFaturamento, opcoesContabeis);
        for (int k = 0; k < anteriores.size(); k++) {
            InfPagamentoPedido inf = pedido.getInfPagamentoPedido().get(k);
            List<Titulo> antigos = anteriores.get(k);
            if (antigos == null || antigos.size() != inf.getTitulos().size()) {
                continue;
            }
            for (int i = 0; i < antigos.size(); i++) {
                Titulo antigo = antigos.get(i);
                Titulo novo = inf.getTitulos().get(i);
                antigo.setValor(novo.getValor());
                antigo.setValorSaldo(novo.getValorSaldo());
                antigo.setDataEmissao(novo.getDataEmissao());
                antigo.setDataEntradaSaida(novo.getDataEntradaSaida());
                antigo.setDataCompetencia(novo.getDataCompetencia());
                antigo.setDataVencimento(novo.getDataVencimento());
                antigo.setDataVencimentoBase(novo.getDataVencimentoBase());
            }
            inf.setTitulos(antigos);
        }
    }

    /**
     * The titles of an own invoice, one set a payment row: the row's value in the installments of
     * its condition from the issue date, to the client; payable when the invoice is an entry.
     */
    public void criarTitulos(NotaFiscalPropria nota, OpcoesFinanceiras opcoes, EmpresaContabilidade empresaContabil, OpcoesContabeis opcoesContabeis)
            throws ExceptionGeracaoTitulos {
        if (nota.getUnidadeFatCliente() == null || nota.getUnidadeFatCliente().getPessoa() == null) {
            throw new ExceptionGeracaoTitulos("Informe o cliente da nota fiscal.");
        }
        if (nota.getInfPagamentoNfPropria() == null) {
            return;
        }
        short pagRec = nota.getNaturezaOperacao() != null && nota.getNaturezaOperacao().getEntradaSaida() != null
                && nota.getNaturezaOperacao().getEntradaSaida() == 0 ? (short) 0 : (short) 1;
        for (InfPagamentoNfPropria inf : nota.getInfPagamentoNfPropria()) {
            List<Titulo> titulos;
            try {
                titulos = criarParcelas(nvl(inf.getValor()), nota.getDataEmissaoNota(), inf.getCondicoesPagamento(), inf.getParcelas());
            } catch (ExceptionInvalidData ex) {
                throw new ExceptionGeracaoTitulos(ex.getMessage(), ex);
            }
            for (Titulo t : titulos) {
                t.setPessoa(nota.getUnidadeFatCliente().getPessoa());
                t.setEmpresa(nota.getEmpresa());
                t.setPagRec(pagRec);
                t.setInfPagamentoNfPropria(inf);
                setDadosFinanceiros(t, inf.getCondicoesPagamento(), opcoes);
                if (inf.getMeioPagamento() != null) {
                    t.setMeioPagamento(inf.getMeioPagamento());
                }
                t.setObservacao("Nota fiscal nr. " + (nota.getNumeroNota() != null ? nota.getNumeroNota() : ""));
            }
            inf.setTitulos(titulos);
        }
    }

    /**
     * The payable titles of a supplier's invoice, real: its total in the installments of its
     * payment condition from the issue date, to the supplier, on its liability account.
     */
    public void criarTitulos(NotaFiscalTerceiros nota, OpcoesFinanceiras opcoes) throws ExceptionGeracaoTitulos {
        List<Titulo> titulos;
        try {
            titulos = criarParcelas(nvl(nota.getValoresNfTerceiros().getValorTotal()), nota.getDataEmissao(), nota.getCondicoesPagamento(), null);
        } catch (ExceptionInvalidData ex) {
            throw new ExceptionGeracaoTitulos(ex.getMessage(), ex);
        }
        InfPagamentoNfTerceiros inf = new InfPagamentoNfTerceiros();
        inf.setNotaFiscalTerceiros(nota);
        for (Titulo t : titulos) {
            t.setPessoa(nota.getUnidadeFatFornecedor().getPessoa());
            t.setEmpresa(nota.getEmpresa());
            t.setPagRec((short) 0);
            t.setProvisao((short) 1);
            t.setInfPagamentoNfTerceiros(inf);
            t.setPlanoConta(Context.get(SCompPlanoConta.class).getPlanoConta(nota.getUnidadeFatFornecedor().getFornecedor(), nota.getEmpresa()));
            setDadosFinanceiros(t, nota.getCondicoesPagamento(), opcoes);
            t.setObservacao("Nota fiscal de terceiros nr. " + (nota.getNumeroNota() != null ? nota.getNumeroNota() : ""));
        }
        inf.setTitulos(titulos);
        inf.setValor(getValorTotalTitulos(titulos));
        nota.setInfPagamentoNfTerceiros(new ArrayList<>(Collections.singletonList(inf)));
    }

    /**
     * The sum of the titles' values, rounded to cents (0 for no titles).
     */
    public Double getValorTotalTitulos(List<Titulo> titulos) {
        double total = 0.0;
        if (titulos != null) {
            for (Titulo t : titulos) {
                total += nvl(t.getValor());
            }
        }
        return ContatoFormatUtil.arrredondarNumero(total, 2);
    }

    /**
     * Takes the titles whose value came to zero (or none) out of the list itself.
     */
    public void removerTitulosValor0(List<Titulo> titulos) {
        if (titulos == null) {
            return;
        }
        for (Iterator<Titulo> it = titulos.iterator(); it.hasNext();) {
            if (nvl(it.next().getValor()) <= 0.0) {
                it.remove();
            }
        }
    }

    /**
     * One title a installment of the condition: equal values (the last takes the rounding rest),
     * due the installment's days after the base date.
     */
    /**
     * The receivable title of a freight invoice (CT-e and RPS of a client): its value to receive,
     * issued on the billing's issue date and due on the invoice's due date, with the billing's
     * document type and collection wallet and the debtor account of its first CT-e. The invoice's
     * last title, when given, is updated instead of a new one.
     */
    public List<Titulo> criarTitulos(TipoOperacaoGeracaoFaturamento tipoOperacao, GeracaoFaturamento geracao, FaturaCte fatura, Titulo titulo,
            OpcoesContabeis opcoesContabeis) throws ExceptionGeracaoTitulos, ExceptionInvalidData {
        if (fatura.getPessoa() == null) {
            throw new ExceptionGeracaoTitulos("Informe o cliente da fatura.");
        }
        UtilityGeracaoFaturamento.recalculaFatura(fatura);
        Date vencimento = fatura.getDataVencimento() != null ? fatura.getDataVencimento() : geracao.getDataCalcVencimento();
        if (vencimento == null) {
            throw new ExceptionInvalidData("Informe a data de vencimento da fatura de " + fatura.getPessoa().getNome() + ".");
        }
        Titulo t = titulo != null ? titulo : new Titulo();
        double valor = ContatoFormatUtil.arrredondarNumero(nvl(fatura.getValorReceber()), 2);
        t.setValor(valor);
        t.setValorSaldo(valor);
        t.setDataEmissao(geracao.getDataEmissao());
        t.setDataEntradaSaida(geracao.getDataEmissao());
        t.setDataVencimento(vencimento);
        t.setDataVencimentoBase(vencimento);
        t.setDataCompetencia(geracao.getDataEmissao());
        t.setDataCadastro(new Date());
        t.setNumParcTituloEstnota((short) 1);
        t.setNumeroParcelas((short) 1);
        t.setPessoa(fatura.getPessoa());
        t.setFaturaCte(fatura);
        t.setEmpresa(geracao.getEmpresa());
        t.setPagRec((short) 1);
        t.setProvisao((short) 1);
        t.setTipoDoc(geracao.getTipoDoc());
        t.setCarteiraCobranca(geracao.getCarteiraCobranca());
        if (fatura.getCte() != null && !fatura.getCte().isEmpty()) {
            t.setPlanoConta(fatura.getCte().get(0).getPlanoContaDevedor());
        }
        t.setObservacao("Fatura de transporte" + (tipoOperacao.getTipoOperacao() != null ? " - " + tipoOperacao.getTipoOperacao().getDescricao() : ""));
        List<Titulo> titulos = new ArrayList<>();
        titulos.add(t);
        return titulos;
    }

    private List<Titulo> criarParcelas(double valorTotal, Date dataBase, CondicoesPagamento condicao, String parcelas)
            throws ExceptionGeracaoTitulos, ExceptionInvalidData {
        return criarParcelas(valorTotal, dataBase, null, condicao, parcelas);
    }

    private List<Titulo> criarParcelas(double valorTotal, Date dataBase, Date primeiroVencimento, CondicoesPagamento condicao, String parcelas)
            throws ExceptionGeracaoTitulos, ExceptionInvalidData {
        if (condicao == null) {
            throw new ExceptionGeracaoTitulos("Informe a condição de pagamento.");
        }
        double total = ContatoFormatUtil.arrredondarNumero(valorTotal, 2);
        if (total <= 0) {
            throw new ExceptionGeracaoTitulos("O valor dos títulos deve ser maior que zero.");
        }
        Date base = dataBase != null ? dataBase : new Date();
        List<Integer> dias = getDiasParcelas(condicao, parcelas);
        int nr = dias.size();
        // With a first due date the installments keep their spacing but start on it.
        int deslocamento = primeiroVencimento != null ? -dias.get(0) : 0;
        double valorParcela = ContatoFormatUtil.arrredondarNumero(total / nr, 2);
        List<Titulo> titulos = new ArrayList<>();
        for (int i = 0; i < nr; i++) {
            double valor = i == nr - 1 ? ContatoFormatUtil.arrredondarNumero(total - valorParcela * (nr - 1), 2) : valorParcela;
            Calendar c = Calendar.getInstance();
            c.setTime(primeiroVencimento != null ? primeiroVencimento : base);
            c.add(Calendar.DAY_OF_MONTH, dias.get(i) + deslocamento);
            Titulo t = new Titulo();
            t.setValor(valor);
            t.setValorSaldo(valor);
            t.setDataEmissao(base);
            t.setDataEntradaSaida(base);
            t.setDataCompetencia(base);
            t.setDataVencimento(c.getTime());
            t.setDataVencimentoBase(c.getTime());
            t.setDataCadastro(new Date());
            t.setNumParcTituloEstnota((short) (i + 1));
            t.setNumeroParcelas((short) nr);
            t.setProvisao((short) 1);
            titulos.add(t);
        }
        return titulos;
    }

    /**
     * The days after the base date of each installment: the document's typed days ("30;60;90")
     * when it has them, else the condition's own list, else its number of installments every
     * "dias vencimento" days (the first on the base date when the condition has an entry).
     */
    private List<Integer> getDiasParcelas(CondicoesPagamento condicao, String parcelas) throws ExceptionInvalidData {
        String texto = parcelas != null && !parcelas.trim().isEmpty() ? parcelas : condicao.getParcelasMutante();
        List<Integer> dias = new ArrayList<>();
        if (texto != null && !texto.trim().isEmpty()) {
            for (String parte : texto.trim().split(";")) {
                if (parte.trim().isEmpty()) {
                    continue;
                }
                try {
                    dias.add(Integer.valueOf(parte.trim()));
                } catch (NumberFormatException ex) {
                    throw new ExceptionInvalidData("Parcelas inválidas: " + texto, ex);
                }
                if (dias.get(dias.size() - 1) < 0) {
                    throw new ExceptionInvalidData("Parcelas inválidas: " + texto);
                }
            }
            return dias;
        }
        int nr = condicao.getNumeroParcelas() != null && condicao.getNumeroParcelas() > 0 ? condicao.getNumeroParcelas() : 1;
        int intervalo = condicao.getNumeroDiasVencimento() != null ? condicao.getNumeroDiasVencimento() : 30;
        int inicio = condicao.getEntrada() != null && condicao.getEntrada() > 0 ? 0 : 1;
        for (int i = 0; i < nr; i++) {
            dias.add((i + inicio) * intervalo);
        }
        return dias;
    }

    /**
     * The receivable titles of a counter order, one set a payment row of its closing: the row's
     * value in the method's installments (one on the issue date, else every 30 days).
     */
    public List<Titulo> criarTitulos(PedidoComercio pedido, PlanoContaGerencial planoContaAcrescimo, PlanoContaGerencial planoContaDesconto,
            OpcoesFinanceiras opcoes, OpcoesContabeis opcoesContabeis) throws ExceptionGeracaoTitulos, ExceptionInvalidData {
        List<Titulo> titulos = new ArrayList<>();
        for (PedComercioFormasPag forma : getFormasPagPedidoComercio(pedido)) {
            titulos.addAll(criarTitulosPedidoComercio(pedido, forma.getFormasPagCupomFiscal(), nvl(forma.getValor()),
                    planoContaAcrescimo, planoContaDesconto, opcoes));
        }
        return titulos;
    }

    /**
     * The receivable titles of a counter order in a single form: the order total in the
     * installments of its first payment method.
     */
    public List<Titulo> criarTitulosUnicaForma(PedidoComercio pedido, PlanoContaGerencial planoContaAcrescimo, PlanoContaGerencial planoContaDesconto,
            OpcoesFinanceiras opcoes, OpcoesContabeis opcoesContabeis) throws ExceptionGeracaoTitulos, ExceptionInvalidData {
        return criarTitulosPedidoComercio(pedido, getFormasPagPedidoComercio(pedido).get(0).getFormasPagCupomFiscal(),
                nvl(pedido.getValorTotal()), planoContaAcrescimo, planoContaDesconto, opcoes);
    }

    private List<PedComercioFormasPag> getFormasPagPedidoComercio(PedidoComercio pedido) throws ExceptionGeracaoTitulos {
        if (pedido.getFechamentoPedidoComercio() == null || pedido.getFechamentoPedidoComercio().getFormasPagCupomFiscal() == null
                || pedido.getFechamentoPedidoComercio().getFormasPagCupomFiscal().isEmpty()) {
            throw new ExceptionGeracaoTitulos("Informe as formas de pagamento do pedido.");
        }
        return pedido.getFechamentoPedidoComercio().getFormasPagCupomFiscal();
    }

    /**
     * Each title carries management entries for its share of the items (on the method's account),
     * of the order surcharge and of the order discount.
     */
    private List<Titulo> criarTitulosPedidoComercio(PedidoComercio pedido, FormasPagCupomFiscal forma, double valorTotal,
            PlanoContaGerencial planoContaAcrescimo, PlanoContaGerencial planoContaDesconto, OpcoesFinanceiras opcoes)
            throws ExceptionGeracaoTitulos, ExceptionInvalidData {
        if (pedido.getCliente() == null) {
            throw new ExceptionGeracaoTitulos("Informe o cliente do pedido.");
        }
        int nr = forma != null && forma.getNrParcelas() != null && forma.getNrParcelas() > 0 ? forma.getNrParcelas() : 1;
        // The method has no payment condition: its installments are typed as days ("0" or "30;60...").
        StringBuilder dias = new StringBuilder(nr == 1 ? "0" : "30");
        for (int i = 2; i <= nr; i++) {
            dias.append(';').append(i * 30);
        }
        List<Titulo> titulos = criarParcelas(valorTotal, pedido.getDataEmissao(), new CondicoesPagamento(), dias.toString());
        for (Titulo t : titulos) {
            t.setPessoa(pedido.getCliente());
            t.setEmpresa(pedido.getEmpresa());
            t.setPagRec((short) 1);
            t.setPedidoComercio(pedido);
            if (opcoes != null) {
                t.setTipoDoc(opcoes.getTipoDocFinanceiro());
                t.setCarteiraCobranca(opcoes.getCarteiraCobranca());
            }
            t.setObservacao("Pedido comércio nr. " + (pedido.getIdentificador() != null ? pedido.getIdentificador() : ""));
            t.setLancCtbGerencial(getLancGerenciaisPedidoComercio(pedido, t, forma, planoContaAcrescimo, planoContaDesconto));
        }
        return titulos;
    }

    /**
     * Rebuilds the management entries of a counter order's titles, which follow its payment rows
     * in the order they were created (the installments of each row in turn).
     */
    public void atualizarLancGerenciais(PedidoComercio pedido, PlanoContaGerencial planoContaAcrescimo, PlanoContaGerencial planoContaDesconto)
            throws ExceptionGeracaoTitulos {
        if (pedido.getTitulos() == null || pedido.getTitulos().isEmpty()) {
            return;
        }
        List<PedComercioFormasPag> formas = getFormasPagPedidoComercio(pedido);
        int idxForma = 0;
        int parcela = 0;
        for (Titulo t : pedido.getTitulos()) {
            FormasPagCupomFiscal forma = formas.get(idxForma).getFormasPagCupomFiscal();
            t.setLancCtbGerencial(getLancGerenciaisPedidoComercio(pedido, t, forma, planoContaAcrescimo, planoContaDesconto));
            parcela++;
            if (parcela >= (forma != null && forma.getNrParcelas() != null && forma.getNrParcelas() > 0 ? forma.getNrParcelas() : 1)
                    && idxForma < formas.size() - 1) {
                idxForma++;
                parcela = 0;
            }
        }
    }

    /**
     * The title's share of the items (credit on the payment method's account), of the order
     * surcharge (credit) and of the order discount (debit).
     */
    private List<LancamentoCtbGerencial> getLancGerenciaisPedidoComercio(PedidoComercio pedido, Titulo t, FormasPagCupomFiscal forma,
            PlanoContaGerencial planoContaAcrescimo, PlanoContaGerencial planoContaDesconto) {
        HelperLancamentoCtbGerencial helper = new HelperLancamentoCtbGerencial();
        double vrPedido = nvl(pedido.getValorTotal());
        double fator = vrPedido > 0 ? nvl(t.getValor()) / vrPedido : 0.0;
        Date base = t.getDataEmissao();
        String historico = t.getObservacao();
        List<LancamentoCtbGerencial> lancs = new ArrayList<>();
        if (forma != null && forma.getPlanoContaGerencial() != null) {
            lancs.add(helper.newLancamentoCtbGerencial(null, base, t.getDataVencimento(), (short) 1, pedido.getEmpresa(), (short) 1, historico,
                    forma.getPlanoContaGerencial(), (short) 0, (short) 0, forma.getCentroCusto(),
                    ContatoFormatUtil.arrredondarNumero(nvl(pedido.getValorTotalBruto()) * fator, 2), null));
        }
        if (planoContaAcrescimo != null && nvl(pedido.getValorAcrescimo()) > 0) {
            lancs.add(helper.newLancamentoCtbGerencial(null, base, t.getDataVencimento(), (short) 1, pedido.getEmpresa(), (short) 1, historico,
                    planoContaAcrescimo, (short) 0, (short) 0, null, ContatoFormatUtil.arrredondarNumero(pedido.getValorAcrescimo() * fator, 2), null));
        }
        if (planoContaDesconto != null && nvl(pedido.getValorDesconto()) > 0) {
            lancs.add(helper.newLancamentoCtbGerencial(null, base, t.getDataVencimento(), (short) 0, pedido.getEmpresa(), (short) 1, historico,
                    planoContaDesconto, (short) 0, (short) 0, null, ContatoFormatUtil.arrredondarNumero(pedido.getValorDesconto() * fator, 2), null));
        }
        return lancs;
    }

    private static void setDadosFinanceiros(Titulo t, CondicoesPagamento condicao, OpcoesFinanceiras opcoes) {
        t.setMeioPagamento(condicao.getMeioPagamento());
        t.setCartCobrancaDestino(condicao.getCartCobrancaDestino());
        if (opcoes != null) {
            t.setTipoDoc(opcoes.getTipoDocFinanceiro());
            boolean pagar = t.getPagRec() != null && t.getPagRec() == 0;
            t.setCarteiraCobranca(pagar && opcoes.getCarteiraCobrancaTitPag() != null ? opcoes.getCarteiraCobrancaTitPag() : opcoes.getCarteiraCobranca());
            t.setConfiguracaoCnab(Context.get(CompGeracaoTitulosImpl.class).getConfiguracaoCnab(t.getCarteiraCobranca()));
        }
    }

    private static double nvl(Double value) {
        return value != null ? value : 0.0;
    }

    /**
     * The commission base of the representatives of the note's titles: the note's products value,
     * with freight, insurance and accessory expenses when the options include them and less the
     * discounts when they include discounts, split among the titles by their values.
     */
    public void atualizaBCComissaoRepresentante(NotaFiscalPropria nota, OpcoesFinanceiras opcoes) {
        ValoresNfPropria v = nota.getValoresNfPropria();
        if (v == null || nota.getInfPagamentoNfPropria() == null) {
            return;
        }
        double base = val(v.getValorProduto());
        if (opcoes != null && Short.valueOf((short) 1).equals(opcoes.getIncluirValoresAcessoriosBCComissaoTitulo())) {
            base += val(v.getValorFrete()) + val(v.getValorSeguro()) + val(v.getValorDespAcess());
        }
        if (opcoes != null && Short.valueOf((short) 1).equals(opcoes.getIncluirValoresDescontosBCComissaoTitulo())) {
            base -= val(v.getValorDesconto());
        }
        double total = 0.0;
        for (InfPagamentoNfPropria i : nota.getInfPagamentoNfPropria()) {
            for (Titulo t : i.getTitulos()) {
                total += val(t.getValor());
            }
        }
        for (InfPagamentoNfPropria i : nota.getInfPagamentoNfPropria()) {
            for (Titulo t : i.getTitulos()) {
                double bc = total == 0.0 ? 0.0 : ContatoFormatUtil.arrredondarNumero(base * val(t.getValor()) / total, 2);
                if (t.getRepresentantes() != null) {
                    for (TituloRepresentante r : t.getRepresentantes()) {
                        r.setVrBCComissao(bc);
                    }
                }
            }
        }
    }

    private static double val(Double d) {
        return d != null ? d : 0.0;
    }

    /**
     * Checks the titles made for a payment condition: there must be a condition and titles, and
     * each title needs a positive value and a due date not before its issue date.
     */
    public void validarTitulos(CondicoesPagamento condicoesPagamento, OpcoesFinanceiras opcoes, List<Titulo> titulos)
            throws ExceptionService {
        if (condicoesPagamento == null) {
            throw new ExceptionService("Informe a condição de pagamento.");
        }
        if (titulos == null || titulos.isEmpty()) {
            throw new ExceptionService("Nenhum título gerado para a condição " + condicoesPagamento + ".");
        }
        int nr = 1;
        for (Titulo t : titulos) {
            if (val(t.getValor()) <= 0) {
                throw new ExceptionService("Título " + nr + " sem valor.");
            }
            if (t.getDataVencimento() == null) {
                throw new ExceptionService("Título " + nr + " sem data de vencimento.");
            }
            if (t.getDataEmissao() != null && t.getDataVencimento().before(t.getDataEmissao())) {
                throw new ExceptionService("Título " + nr + " vence antes da emissão.");
            }
            nr++;
        }
    }
}
