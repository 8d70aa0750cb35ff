/*
 * Builds payable Titulo records for a payroll period (AberturaPeriodo). gerarTituloUnico makes one
 * title from the period's net total, and only when no payroll sheets are open.
 * gerarTituloFolhaPorAgrupamento makes one title per payroll movement whose centro de custo
 * belongs to an agrupamento. gerarTituloPorColaborador hands the work to the
 * SCompGeracaoTitulosFolha bean, or asks the user to close open sheets. The first two share
 * criarTituloFolha, which takes dates from the period and accounts from a
 * ParametrizacaoFinanceiraFolha, sets the bank destination, and attaches one gerencial entry. The
 * static fields hold Spring beans that are resolved once, when the class loads.
 */
package mentor.utilities.titulos;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.cnab.pagamento.EnumConstCnabPagamento;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumTipoLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.pessoa.EnumConstPessoa;
import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.AgrupamentoCentroCusto;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.ContaBancariaPessoa;
import com.touchcomp.basementor.model.vo.ItemAgrupamentoCentroCusto;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.ParametrizacaoFinanceiraFolha;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorexceptions.exceptions.impl.parametrizacao.ExceptionParametrizacao;
import com.touchcomp.basementorservice.helpers.impl.lancamentoctbgerencial.HelperLancamentoCtbGerencial;
import com.touchcomp.basementorservice.helpers.impl.opcoes.opcoesfinanceiras.HelperOpcoesFinanceiras;
import com.touchcomp.basementorservice.service.impl.aberturaperiodo.ServiceAberturaPeriodoImpl;
import com.touchcomp.basementorservice.service.impl.movimentofolha.SCompGeracaoTitulosFolha;
import com.touchcomp.basementorservice.service.impl.movimentofolha.ServiceMovimentoFolhaImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.financeiro.utility.UtilityArquivoCnab;
import mentorcore.service.impl.titulo.ServiceTitulo;

public class GeracaoTitulosFolhaUtilities {

    /**
     * Resolved from the Spring context at class initialization and used only by
     * gerarTituloPorColaborador to check for open sheets.
     */
    private static ServiceAberturaPeriodoImpl serviceAberturaPeriodo =
            (ServiceAberturaPeriodoImpl) ConfApplicationContext.getBean(ServiceAberturaPeriodoImpl.class);

    /**
     * Spring component that builds the per-colaborador titles for gerarTituloPorColaborador; it is
     * also resolved at class initialization.
     */
    private static SCompGeracaoTitulosFolha builder =
            (SCompGeracaoTitulosFolha) ConfApplicationContext.getBean(SCompGeracaoTitulosFolha.class);

    /**
     * Returns a one-element list when verificarFolhasAbertas reports no open sheets, and null
     * otherwise, so callers must handle null. The title value is the period's net total from the
     * fechamento operation buscarValorLiquidoAbertura.
     */
    public static List gerarTituloUnico(AberturaPeriodo abertura, Pessoa pessoaTitulo) throws ExceptionService {
        if (verificarFolhasAbertas(abertura)) {
            List<Titulo> titulos = new ArrayList<Titulo>();
            Double valorTitulo = (Double) ServiceFactory.getServiceFechamentoPeriodo().execute(CoreRequestContext.newInstance().setAttribute("abertura", abertura), "buscarValorLiquidoAbertura");
            String observacao = getObservacao(abertura);
            Titulo titulo = criarTituloFolha(valorTitulo, observacao, pessoaTitulo, abertura, null);
            titulos.add(titulo);
            return titulos;
        }
        return null;
    }

    /**
     * mov supplies the centro de custo, tipo de colaborador and tipo de calculo for the
     * parametrization lookup, plus the colaborador's bank data and the centro de custo for the
     * gerencial entry.
     */
    private static Titulo criarTituloFolha(Double valorTitulo, String observacao, Pessoa pessoaTitulo, AberturaPeriodo abertura, MovimentoFolha mov) throws ExceptionService {
        Titulo t = new Titulo();
        // The parametrization chosen here provides both the plano de conta contabil of the title
        // and the plano gerencial of the lancamento built below.
        ParametrizacaoFinanceiraFolha parametrizacaoFinanceira = (ParametrizacaoFinanceiraFolha) CoreServiceFactory.getServiceParametrizacaoFinanceiraFolha().execute(
                CoreRequestContext.newInstance().setAttribute("centroCusto", mov.getColaborador().getCentroCusto())
                        .setAttribute("tipoFolha", mov.getAberturaPeriodo().getTipoCalculo())
                        .setAttribute("tipoColaborador", mov.getColaborador().getTipoColaborador()), "findParametrizacaoFinancFolha");

        // pagRec 0 is also the key used further down to pick the default carteira de cobranca, so
        // changing it affects both.
        t.setPagRec((short) 0);
        t.setProvisao((short) 1);
        t.setTipoDoc(StaticObjects.getOpcaoFinanceira().getTipoDocFinanceiroFolhaPagamento());
        t.setObservacao(observacao);

        t.setValor(valorTitulo);
        t.setNumParcTituloEstnota((short) 1);
        t.setPessoa(pessoaTitulo);
        t.setClassificacaoPessoa(StaticObjects.getOpcaoFinanceira().getClassificacaoClientes());

        t.setTipoPessoa(EnumConstPessoa.COLABORADOR.getEnumId());//SETAR O TIPO DE PESSOA

        // Emission takes the current date, while cadastro, vencimento and vencimento base take the
        // period's payment date; gerarTituloFolhaPorAgrupamento later overrides only vencimento.
        t.setDataEmissao(new Date());
        t.setDataVencimento(abertura.getDataPagamento());
        t.setDataVencimentoBase(abertura.getDataPagamento());
        t.setDataCompetencia(abertura.getDataInicio());
        t.setDataEntradaSaida(abertura.getDataInicio());

        t.setEmpresa(StaticObjects.getLogedEmpresa());
        t.setDataCadastro(abertura.getDataPagamento());

        t.setPlanoConta(parametrizacaoFinanceira.getPlanoContaContabil());

        // The destination carteira is set only when an active preferential account exists, its
        // ativo flag is SIM and the colaborador's tipo de pagamento is payment via bank; otherwise
        // cartCobrancaDestino stays unset.
        ContaBancariaPessoa contaColaborador = UtilityArquivoCnab.getContaBancariaAtivaAndPreferencialByPessoa(mov.getColaborador().getPessoa().getContasBancarias());
        if (contaColaborador != null) {
            Short ativo = contaColaborador.getAtivo();
            Short pagoViaBanco = mov.getColaborador().getTipoPagamento();

            if (ativo != null && ativo.equals(EnumConstantsMentorSimNao.SIM.getValue())
                    && pagoViaBanco == EnumConstCnabPagamento.PAGAMENTO_VIA_BANCO.getEnumId()) {
                CoreRequestContext request = new CoreRequestContext();
                request.setAttribute("mov", mov);
                // The carteira is looked up from the whole movement, and a null result leaves the
                // destination empty.
                CarteiraCobranca carteiraColaborador = (CarteiraCobranca) CoreServiceFactory.getServiceTitulo().execute(request, ServiceTitulo.FIND_CARTEIRA_TITULO_BY_COLABORADOR);
                if (carteiraColaborador != null) {
                    t.setCartCobrancaDestino(carteiraColaborador);
                }
            }
        }

        // The default carteira comes from the financial options and is selected by t.getPagRec(),
        // so this line must run after setPagRec.
        t.setCarteiraCobranca(((HelperOpcoesFinanceiras) Context.get(HelperOpcoesFinanceiras.class)).build(StaticObjects.getOpcaoFinanceira()).getCarteiraCobranca(t.getPagRec()));

        // Lancamento Gerencial
        LancamentoCtbGerencial lancGerencial = ((HelperLancamentoCtbGerencial) Context.get(HelperLancamentoCtbGerencial.class)).newLancamentoCtbGerencial(null, abertura.getDataFinal(), abertura.getDataFinal(),
                EnumLancamentoCTBGerencial.DEBITO.getValue(), StaticObjects.getLogedEmpresa(), EnumConstantsMentorSimNao.SIM.getValue(), observacao, parametrizacaoFinanceira.getPlanoContaGerencial(), t.getProvisao(),
                EnumTipoLancamentoCTBGerencial.COMPETENCIA.getValue(), mov.getColaborador().getCentroCusto(), valorTitulo, null);

        // Each title carries exactly one gerencial debit entry. It is dated at the period's final
        // date, uses competencia type, and holds the title's value, provision flag and the
        // colaborador's centro de custo.
        List<LancamentoCtbGerencial> lanc = new ArrayList<LancamentoCtbGerencial>();
        lanc.add(lancGerencial);
        t.setLancCtbGerencial(lanc);
        return t;
    }

    /**
     * Example: a tipo de calculo described as Folha Mensal yields " Titulo referente a Folha
     * Mensal", including the leading space.
     */
    private static String getObservacao(AberturaPeriodo abertura) {
        String ob = " Titulo referente a " + abertura.getTipoCalculo().getDescricao();
        return ob;
    }

    /**
     * Returns true only when buscarFolhasAbertas counts zero open sheets; any positive count
     * returns false.
     */
    public static boolean verificarFolhasAbertas(AberturaPeriodo abertura) throws ExceptionService {
        Long retValue = (Long) ServiceFactory.getServiceFechamentoPeriodo().execute(CoreRequestContext.newInstance().setAttribute("abertura", abertura), "buscarFolhasAbertas");
        if (retValue > 0) {
            return false;
        }
        return true;
    }

    /**
     * A single movement with negative net salary aborts the whole run with ExceptionService, and
     * titles already built for earlier movements are discarded.
     */
    public static List gerarTituloFolhaPorAgrupamento(AberturaPeriodo abertura, AgrupamentoCentroCusto agrupamento, Date dataPagamento) throws ExceptionService {
        List<Titulo> titulos = new ArrayList<Titulo>();
        for (MovimentoFolha mov : abertura.getMovimentoFolha()) {
            if (mov.getVrSalarioLiquido() < 0) {
                throw new ExceptionService("Folha com Liquido negativo: " + mov.getIdentificador() + " " + mov.toString());
            }
            // A movement yields a title only when its status code is not 3, its net salary is
            // above zero, gerarFinanceiro is SIM and its centro de custo is an item of the
            // agrupamento. For example, net 1500.00 with status 1 in a listed centro gives a
            // 1500.00 title, while net 0 is skipped without error.
            if (!mov.getStatusFolha().getCodigo().equals((short) 3)
                    && mov.getVrSalarioLiquido() > 0
                    && mov.getGerarFinanceiro().equals(EnumConstantsMentorSimNao.SIM.getValue())
                    && ccCompoeAgrupamento(mov.getCentroCusto(), agrupamento)) {
                String observacao = getObservacaoTituloPorColaborador(mov);
                Titulo t = criarTituloFolha(mov.getVrSalarioLiquido(), observacao, mov.getColaborador().getPessoa(), abertura, mov);
                // The caller's payment date replaces vencimento, while vencimento base keeps the
                // period's payment date.
                t.setDataVencimento(dataPagamento);
                titulos.add(t);
            }
        }
        return titulos;
    }

    /**
     * Returns the builder's list when no sheets are open. Otherwise it returns null after the
     * question, whether or not the user closed the sheets, so generation must be run again.
     */
    public static List gerarTituloPorColaborador(AberturaPeriodo abertura, Date dataPagamento) throws ExceptionService {
        try {
            if (!serviceAberturaPeriodo.folhasEmAberto(abertura)) {
                return builder.gerarTituloPorColaborador(abertura, dataPagamento, StaticObjects.getLogedEmpresa(), StaticObjects.getOpcaoFinanceira());
            } else {
                int resp = DialogsHelper.showQuestion("Existem Folhas em aberto. Deseja fechar todas?");
                // 0 is treated as the affirmative answer. Sheets are closed by the period
                // identifier, and no titles are built in this call.
                if (resp == 0) {
                    ServiceMovimentoFolhaImpl serviceMovimento = (ServiceMovimentoFolhaImpl) Context.get(ServiceMovimentoFolhaImpl.class);
                    serviceMovimento.fecharFolhasPagamento(abertura.getIdentificador());
                    DialogsHelper.showInfo("Gere os titulos novamente.");
                }
            }
        } catch (ExceptionInvalidData | ExceptionParametrizacao e) {
            // Validation and parametrization exceptions from the builder are wrapped, so callers
            // handle only ExceptionService.
            throw new ExceptionService(e);
        }
        return null;
    }

    private static String getObservacaoTituloPorColaborador(MovimentoFolha mov) {
        String obs = " Titulo referente a folha do Colaborador: " + mov.getColaborador().getPessoa().getNome();
        return obs;
    }

    /**
     * Linear scan that compares each item's centro de custo with equals; an agrupamento with no
     * items matches nothing.
     */
    private static boolean ccCompoeAgrupamento(CentroCusto centroCusto, AgrupamentoCentroCusto agrupamento) {
        for (ItemAgrupamentoCentroCusto obj : agrupamento.getItens()) {
            if (obj.getCentroCusto().equals(centroCusto)) {
                return true;
            }
        }
        return false;
    }
}
