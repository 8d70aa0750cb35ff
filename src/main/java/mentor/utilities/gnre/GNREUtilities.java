/*
 * Builds GNRE tax guides for an outgoing invoice from its ICMS-ST amounts, then writes them out as
 * files or passes them to an external program. generateAndOpenGNRE collects, per matching GNRE
 * model of the customer's state, HashMaps keyed "modelo", "valorDest", "valorNaoDest",
 * "valorFCPSt" and "origem". It makes one guide per model and kind whose amount is above zero, and
 * opens them in a wizard. A non-highlighted guide gets a payable and a receivable title with
 * management and extra accounting entries; a highlighted guide gets only a payable title in the
 * company's name. gerarArquivosAndOpenProgram later splits guides into national and São Paulo sets
 * and calls the GNRE service for each.
 */
package mentor.utilities.gnre;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.lancamentocontabil.ConstEnumOrigemLoteContabil;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumTipoLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.modelofiscalicms.EnumConstModFiscalDifalST;
import com.touchcomp.basementor.model.vo.AliquotaSt;
import com.touchcomp.basementor.model.vo.CategoriaSt;
import com.touchcomp.basementor.model.vo.ClassificacaoClientes;
import com.touchcomp.basementor.model.vo.DadosFiscaisUF;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GuiaGNRE;
import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.ModeloGNREUF;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.OpcoesContabeisBaixaTitulos;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.OpcoesFinanceirasTaxas;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjectNotFound;
import com.touchcomp.basementorexceptions.exceptions.model.ExcepCodeDetail;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.lancamentocontabil.impl.titulos.CompLancamentoTitulo;
import com.touchcomp.basementorservice.dao.impl.DaoOpcoesContabeisBaixaTitulosImpl;
import com.touchcomp.basementorservice.helpers.impl.lancamentoctbgerencial.HelperLancamentoCtbGerencial;
import com.touchcomp.basementorservice.helpers.impl.opcoes.opcoesfinanceiras.HelperOpcoesFinanceiras;
import com.touchcomp.basementorservice.service.impl.planoconta.SCompPlanoConta;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.exception.ContatoOpenToolsException;
import contato.swing.wizard.WizardFrame;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import contatocore.util.ContatoFormatUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.gnreuf.GNREUFFrame;
import mentor.gui.frame.fiscal.guiagnre.GuiaGNREWizardFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.util.properties.MentorProperties;
import mentor.utilities.estnota.EstNotaUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionCategoriaSTNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;

public class GNREUtilities {

    /**
     * Values stored as the guide's ST kind and passed as the "naoDestacado" filter when models are
     * looked up; NAO_DESTACADO guides are the ones charged back to the customer.
     */
    public static final short DESTACADO = 0;
    public static final short NAO_DESTACADO = 1;

    /**
     * Values of the model's GNRE type; gerarArquivosAndOpenProgram sends only NACIONAL to the
     * national path, and any other or null type goes to the São Paulo path.
     */
    public static final short NACIONAL = 0;
    public static final short SAO_PAULO = 1;
    private static final TLogger logger = TLogger.get(GNREUtilities.class);
    /**
     * Both beans are fetched from the Spring context when an instance is created, so the context
     * must be up before this class is instantiated.
     */
    private DaoOpcoesContabeisBaixaTitulosImpl daoOpcoesContabeisBaixaTitulos = (DaoOpcoesContabeisBaixaTitulosImpl) ConfApplicationContext.getBean(DaoOpcoesContabeisBaixaTitulosImpl.class);
    private final SCompPlanoConta scPlanoConta = (SCompPlanoConta) ConfApplicationContext.getBean(SCompPlanoConta.class);

    /**
     * Nothing is built unless the company's financial setup has a GNRE management plan account,
     * because every title's management entry is posted against it.
     */
    public void generateAndOpenGNRE(NotaFiscalPropria vo) throws ExceptionService, ExceptionCategoriaSTNotFound, ExceptionInvalidData {
        if (StaticObjects.getEmpresaFinanceiro().getPlanoGNRE() == null) {
            DialogsHelper.showError("Defina o plano de Conta Gerencial GNRE em Empresa Financeiro.");
            return;
        }
        List mod = getModelosGnre(vo);
        if (!mod.isEmpty()) {
            List guiasGNRE = new ArrayList();
            // validarNota refuses the invoice when guides already exist for it, so guides are
            // never generated twice for one invoice.
            if (validarNota(vo)) {
                for (Object o : mod) {
                    HashMap h = (HashMap) o;
                    ModeloGNREUF m = (ModeloGNREUF) h.get("modelo");
                    Double valorDest = (Double) h.get("valorDest");
                    Double valorFCPSt = (Double) h.get("valorFCPSt");
                    String origem = (String) h.get("origem");
                    // A model gathered only from non-highlighted items has valorDest 0.0, so it
                    // yields no guide in this pass; highlighted guides are all added before
                    // non-highlighted ones.
                    if (valorDest > 0) {
                        guiasGNRE.add(getGuiaGNRE(m, DESTACADO, valorDest, vo, origem, valorFCPSt));
                    }
                }
                // Second pass over the same maps, reading "valorNaoDest" into the same local name
                // to build the non-highlighted guides.
                for (Object o : mod) {
                    HashMap h = (HashMap) o;
                    ModeloGNREUF m = (ModeloGNREUF) h.get("modelo");
                    Double valorDest = (Double) h.get("valorNaoDest");
                    Double valorFCPSt = (Double) h.get("valorFCPSt");
                    String origem = (String) h.get("origem");
                    if (valorDest > 0) {
                        guiasGNRE.add(getGuiaGNRE(m, NAO_DESTACADO, valorDest, vo, origem, valorFCPSt));
                    }
                }
                abrirWizard(guiasGNRE);
            }
        } else {
            // The list is empty when no item has an ST amount above zero, or when highlighted
            // items found no model, since those are skipped silently.
            DialogsHelper.showInfoGoTo(LinkClass.newInstance(GNREUFFrame.class).setTexto("Nao foi encontrado nenhum Modelo de GNRE para a UF do Cliente. Verifique o cadastro em GNRE por Unidades Federativas."));
        }
    }

    /**
     * Throws instead of returning null, carrying the classification in the error detail.
     */
    private OpcoesContabeisBaixaTitulos getOpcoesContabeisBaixaTitulos(ClassificacaoClientes classificacaoClientes) throws ExceptionObjectNotFound {
        OpcoesContabeisBaixaTitulos found = daoOpcoesContabeisBaixaTitulos.findOpcoesContabeisBaixaTituloPorClassificacaoCliente(classificacaoClientes);
        if (found == null) {
            throw new ExceptionObjectNotFound(new ExcepCodeDetail("E.ERP.0051.001", new Object[]{classificacaoClientes}));
        }
        return found;
    }

    /**
     * The guide's state is the billing unit's address state; creation and due dates are both
     * today. The value is the passed amount times the model percentage, or the FCP-ST sum when the
     * model is flagged for the poverty fund. A non-highlighted guide is charged to the customer
     * and gets two titles; a highlighted one is paid by the company and gets one.
     */
    private GuiaGNRE getGuiaGNRE(ModeloGNREUF m, Short dest, Double valor, NotaFiscalPropria vo, String origem, Double valorFCPSt) throws ExceptionService, ExceptionInvalidData {
        GuiaGNRE g = new GuiaGNRE();
        g.setDataCadastro(new Date());
        g.setDataVencimento(new Date());
        g.setOrigemValores(origem);
        g.setEmpresa(vo.getEmpresa());
        g.setModeloGNREUF(m);
        g.setUnidadeFederativa(vo.getUnidadeFatCliente().getPessoa().getEndereco().getCidade().getUf());
        g.setNotaFiscal(vo);
        g.setObservacao(EstNotaUtilities.getInstrucaoBoleto(m.getModeloGNRE().getObservacao(), vo));
        // The observation, expanded from the model's template for this invoice, is capped at 200
        // characters.
        if (g.getObservacao().length() > 200) {
            g.setObservacao(g.getObservacao().substring(0, 200));
        }
        g.setPercentualST(m.getPercentual().doubleValue());
        g.setTipoST(dest);
        // A null flag counts as NAO. Example: amount 1000.00 with model percentage 18 gives
        // 1000.00 * 0.18 = 180.00, rounded to two decimals.
        if (m.getFundoPobrezaST() == null || m.getFundoPobrezaST().equals(EnumConstantsMentorSimNao.NAO.getValue())) {
            g.setValor(ContatoFormatUtil.arrredondarNumero(valor * (m.getPercentual().doubleValue() / 100), 2));
        } else {
            g.setValor(ContatoFormatUtil.arrredondarNumero(valorFCPSt, 2));
        }

        g.setValorTotal(g.getValor());
        g.setGerarGuia(m.getGerarGuia());
        // The Short parameter is unboxed, so this compares numeric values, not references.
        if (dest == NAO_DESTACADO) {
            g.setContribuinte(vo.getUnidadeFatCliente().getCliente().getPessoa());
            Pessoa pessoa = vo.getUnidadeFatCliente().getCliente().getPessoa();
            PlanoConta pcCli = scPlanoConta.getPlanoConta(vo.getUnidadeFatCliente().getCliente(), StaticObjects.getLogedEmpresa());
            // When a payment method may redirect the title's person, the distinct methods are
            // gathered; with more than one the user picks, and cancelling (null) keeps the
            // customer and the customer's plan account.
            if (existeMeioPagamentoPessoaDiferenteTitulo(vo)) {
                List<MeioPagamento> meios = new ArrayList<>();
                for (InfPagamentoNfPropria infPag : vo.getInfPagamentoNfPropria()) {
                    if (!meios.contains(infPag.getMeioPagamento())) {
                        meios.add(infPag.getMeioPagamento());
                    }
                }
                MeioPagamento meio = null;
                if (meios.size() > 1) {
                    meio = (MeioPagamento) DialogsHelper.showInputDialog("Informe o meio de pagamento a qual sera gerada as informacoes da guia!", "", meios.toArray());
                } else {
                    // Safe to take index 0 here: the check above returned true only because at
                    // least one payment entry exists.
                    meio = meios.get(0);
                }
                if (meio != null && ToolMethods.isEquals(meio.getAlterarPessoaTitulo(), EnumConstantsMentorSimNao.SIM.getValue())) {
                    pessoa = meio.getPessoa();
                    pcCli = meio.getPlanoConta();
                }
            }
            // The UF plan account is looked up by the customer's own address state, and generation
            // stops with an error when none is set in the fiscal accounting options.
            PlanoConta pcUf = getPcUf(vo.getUnidadeFatCliente().getCliente().getPessoa().getEndereco().getCidade().getUf(), vo.getEmpresa());
            if (pcUf == null) {
                throw new ExceptionService("Informe o plano de contas para a UF " + vo.getUnidadeFatCliente().getCliente().getPessoa().getEndereco().getCidade().getUf() + " em opcoes contabeis fiscal.");
            }
            // Both titles use the guide's total and the same person; the payable one carries the
            // UF plan, the receivable one the customer's plan.
            g.setTituloPagamento(getTituloPagamento(g, g.getValorTotal(), pcUf, pessoa));
            g.setTituloRecebimento(getTituloRecebimento(g, g.getValorTotal(), pcCli, pessoa));
            g.getTituloRecebimento().getRepresentantes().addAll(new ArrayList());
            // Must follow setTituloRecebimento, because gerarContabilAdicional reads the
            // receivable title and does nothing when it is null.
            gerarContabilAdicional(g, pcUf, pcCli);
        } else {
            // The highlighted case uses the plan account linked to the ST rate of the billing
            // unit's state and fails when none exists.
            g.setContribuinte(vo.getEmpresa().getPessoa());
            PlanoConta pc = findPlanoContaST(vo.getUnidadeFatCliente().getPessoa().getEndereco().getCidade().getUf());
            if (pc == null) {
                throw new ExceptionService("Plano de Conta ST nao encontrado para a UF " + vo.getUnidadeFatCliente().getPessoa().getEndereco().getCidade().getUf());
            }
            g.setTituloPagamento(getTituloPagamento(g, g.getValorTotal(), pc, vo.getEmpresa().getPessoa()));
        }
        return g;
    }

    /**
     * Uses the due date of the first title of the first payment entry; with no payments or titles
     * it falls back to the guide's own due date, which getGuiaGNRE sets to today.
     */
    private Date getPrimeiraDataTitulo(GuiaGNRE vo) {
        if (vo.getNotaFiscal().getInfPagamentoNfPropria() != null
                && vo.getNotaFiscal().getInfPagamentoNfPropria().size() > 0
                && vo.getNotaFiscal().getInfPagamentoNfPropria().get(0).getTitulos() != null) {
            if (vo.getNotaFiscal().getInfPagamentoNfPropria().get(0).getTitulos().size() > 0) {
                return vo.getNotaFiscal().getInfPagamentoNfPropria().get(0).getTitulos().get(0).getDataVencimento();
            }
        }
        return vo.getDataVencimento();
    }

    /**
     * Payable title (pagRec 0) in provision state with zero interest. It gets one management DEBIT
     * entry for its full value against the company's GNRE plan account, and its collection
     * portfolio is resolved from the financial options for payables.
     */
    private Titulo getTituloPagamento(GuiaGNRE vo, Double valor, PlanoConta pc, Pessoa pessoa) throws ExceptionService {
        Titulo pag = new Titulo();
        pag.setDataCadastro(new Date());
        pag.setDataEmissao(vo.getDataCadastro());
        pag.setDataCompetencia(pag.getDataEmissao());
        pag.setDataEntradaSaida(pag.getDataCompetencia());
        pag.setDataVencimento(getPrimeiraDataTitulo(vo));
        pag.setDataVencimentoBase(pag.getDataVencimento());
        pag.setEmpresa(vo.getEmpresa());
        pag.setNumParcTituloEstnota((short) 1);
        pag.setObservacao("Guia GNRE. Nota nr: " + vo.getNotaFiscal().getNumeroNota());
        pag.setPagRec((short) 0);
        pag.setPercJurosMes(0.0);
        pag.setPessoa(pessoa);
        pag.setClassificacaoPessoa(StaticObjects.getOpcaoFinanceira().getClassificacaoClientes());
        pag.setValor(valor);
        pag.setProvisao((short) 1);
        pag.setVrDescontoCondicional(0.0);
        pag.setVrJurosDia(0.0);
        pag.setPlanoConta(pc);
        List lanc = new ArrayList();
        LancamentoCtbGerencial l = ((HelperLancamentoCtbGerencial) Context.get(HelperLancamentoCtbGerencial.class)).newLancamentoCtbGerencial(null, pag.getDataEmissao(), pag.getDataVencimento(), EnumLancamentoCTBGerencial.DEBITO.getValue(), vo.getEmpresa(), EnumConstantsMentorSimNao.NAO.getValue(), "Lanc. por guia GNRE, pago em nome da Distribuidora Alfa. Nota(serie/nr):" + vo.getNotaFiscal().getSerie() + "/" + vo.getNotaFiscal().getNumeroNota(), StaticObjects.getEmpresaFinanceiro().getPlanoGNRE(), pag.getProvisao(), EnumTipoLancamentoCTBGerencial.COMPETENCIA.getValue(), null, pag.getValor(), null);
        lanc.add(l);
        pag.setLancCtbGerencial(lanc);
        pag.setCarteiraCobranca(((HelperOpcoesFinanceiras) Context.get(HelperOpcoesFinanceiras.class)).build(StaticObjects.getOpcaoFinanceira()).getCarteiraCobranca(pag.getPagRec()));
        pag.setTipoDoc(StaticObjects.getOpcaoFinanceira().getTipoDocFinanceiroGuiaGnre());
        return pag;
    }

    /**
     * Receivable title (pagRec 1) mirroring the payable one, but with a CREDIT management entry
     * and interest, fine and discount taken from the financial options.
     */
    private Titulo getTituloRecebimento(GuiaGNRE vo, Double valor, PlanoConta pc, Pessoa pessoa) {
        Titulo pag = new Titulo();
        pag.setDataCadastro(new Date());
        pag.setDataEmissao(vo.getDataCadastro());
        pag.setDataCompetencia(pag.getDataEmissao());
        pag.setDataEntradaSaida(pag.getDataCompetencia());
        pag.setDataVencimento(getPrimeiraDataTitulo(vo));
        pag.setDataVencimentoBase(pag.getDataVencimento());
        pag.setEmpresa(vo.getEmpresa());
        // The value must be set before setarPercJurosMultaDesconto runs, since the daily interest
        // is computed from it.
        pag.setValor(valor);
        pag.setNumParcTituloEstnota((short) 1);
        pag.setObservacao("Guia GNRE. Nota nr: " + vo.getNotaFiscal().getNumeroNota());
        pag.setPagRec((short) 1);
        this.setarPercJurosMultaDesconto(pag, StaticObjects.getOpcaoFinanceira());
        pag.setPessoa(pessoa);
        pag.setClassificacaoPessoa(StaticObjects.getOpcaoFinanceira().getClassificacaoClientes());
        // The destination portfolio is copied only when the contributor has financial data;
        // otherwise it stays unset.
        if (vo.getContribuinte().getPessoaDadosFinanceiros() != null) {
            pag.setCartCobrancaDestino(vo.getContribuinte().getPessoaDadosFinanceiros().getCarteiraCobranca());
        }
        pag.setProvisao((short) 1);
        pag.setCarteiraCobranca(((HelperOpcoesFinanceiras) Context.get(HelperOpcoesFinanceiras.class)).build(StaticObjects.getOpcaoFinanceira()).getCarteiraCobranca(pag.getPagRec()));
        pag.setVrDescontoCondicional(0.0);
        pag.setPlanoConta(pc);
        List lanc = new ArrayList();
        LancamentoCtbGerencial l = ((HelperLancamentoCtbGerencial) Context.get(HelperLancamentoCtbGerencial.class)).newLancamentoCtbGerencial(null, pag.getDataEmissao(), pag.getDataVencimento(), EnumLancamentoCTBGerencial.CREDITO.getValue(), vo.getEmpresa(), EnumConstantsMentorSimNao.NAO.getValue(), "Lanc. por guia GNRE, pago em nome do cliente. Nota(serie/nr):" + vo.getNotaFiscal().getSerie() + "/" + vo.getNotaFiscal().getNumeroNota(), StaticObjects.getEmpresaFinanceiro().getPlanoGNRE(), pag.getProvisao(), EnumTipoLancamentoCTBGerencial.COMPETENCIA.getValue(), null, pag.getValor(), null);
        lanc.add(l);
        pag.setLancCtbGerencial(lanc);
        pag.setTipoDoc(StaticObjects.getOpcaoFinanceira().getTipoDocFinanceiroGuiaGnre());
        return pag;
    }

    /**
     * Asks the GNRE service for the models matching state, product and highlighted flag; callers
     * treat the result as a list of ModeloGNREUF.
     */
    private List getModelosGNRE(UnidadeFederativa ufCliente, Produto prod, Short naoDestacado) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("uf", ufCliente);
        r.setAttribute("produto", prod);
        r.setAttribute("naoDestacado", naoDestacado);

        return (List) ServiceFactory.getGNREService().execute(r, "findModelosGNRE");

    }

    /**
     * Computes the ST the customer owes for items whose fiscal model says to calculate it.
     * Example: base 1000, index 1.4, default discount 10 gives bc = 1400 - 100 = 1300; with rate
     * 18 that is 234, minus own ICMS 120 gives 114. Results below zero become 0; with no flag or
     * no category the result is 0.
     */
    private Double getValorICMSST(ItemNotaFiscalPropria item, UnidadeFederativa uf) throws ExceptionService, ExceptionCategoriaSTNotFound {
        ItemNotaLivroFiscal itLF = item.getItemNotaLivroFiscal();
        Double baseCalculo = itLF.getVrBcCalculoIcms();

        if ((item.getModeloFiscal().getModeloFiscalIcms().getCalcularIcmsStCliente() != null) && (item.getModeloFiscal().getModeloFiscalIcms().getCalcularIcmsStCliente() == EnumConstantsMentorSimNao.SIM.getValue())) {
            double bcIcmsst = baseCalculo;
            CategoriaSt cat = item.getProduto().getCategoriaSutr();

            // The category comes from the product, unless the fiscal model's ST type says the
            // category is set on the model itself.
            if (ToolMethods.isEquals(EnumConstModFiscalDifalST.get(item.getModeloFiscal().getModeloFiscalIcms().getTipoTributacaoIcmsSt()), EnumConstModFiscalDifalST.TIPO_TRIB_ICMSST_CAT_INFORMADA)) {
                cat = item.getModeloFiscal().getModeloFiscalIcms().getCategoriaST();
            }

            if (cat != null) {
                // Throws ExceptionCategoriaSTNotFound when no rate exists for the category and
                // state, which stops the whole generation.
                AliquotaSt al = procurarAliquotaSt(cat, uf);
                Double indAlteracao = al.getIndiceAlteracao();
                Double aliquotaST = al.getAliquotaIcmsGnre();
                Double descPadrao = al.getDescontoPadrao();
                Double bc = (bcIcmsst * indAlteracao) - (bcIcmsst * (descPadrao / 100));
                Double valorIcmst = (bc * (aliquotaST / 100)) - itLF.getVrIcms();
                if (valorIcmst < 0) {
                    valorIcmst = 0.0;
                }
                return valorIcmst;
            }
        }
        return 0.0;
    }

    /**
     * Empty lists open nothing. One wizard frame holding all guides is built and placed in the
     * page list once per guide, then shown at the screen's maximum size.
     */
    private void abrirWizard(List guiasGNRE) {

        if (!guiasGNRE.isEmpty()) {
            GuiaGNREWizardFrame g = new GuiaGNREWizardFrame(guiasGNRE);
            List aux = new ArrayList();
            for (Object o : guiasGNRE) {
                aux.add(g);
            }
            WizardFrame.showWizard(aux, MainFrame.getInstance().getMaxSizeOnScreen());
        }
    }

    /**
     * Splits guides by their model's GNRE type and hands each non-empty set to its generator;
     * national guides are generated before São Paulo ones.
     */
    public void gerarArquivosAndOpenProgram(List guias, boolean openDir) throws ExceptionService, ContatoOpenToolsException {
        List modelosNac = new ArrayList();
        List modelosSP = new ArrayList();
        for (Object o : guias) {
            GuiaGNRE guia = (GuiaGNRE) o;
            if (guia.getModeloGNREUF().getModeloGNRE().getTipoGNRE() != null) {
                if (guia.getModeloGNREUF().getModeloGNRE().getTipoGNRE() == NACIONAL) {
                    modelosNac.add(guia);
                    continue;
                }
            }
            modelosSP.add(guia);
        }
        if (modelosNac.size() > 0) {
            gerarGuiasNacional(modelosNac, openDir);
        }
        if (modelosSP.size() > 0) {
            gerarGuiasSP(modelosSP, openDir);
        }
    }

    /**
     * Searches for a single guide already linked to this invoice; only a null result allows
     * generation. A search error is logged, shown to the user and treated as a refusal.
     */
    private boolean validarNota(NotaFiscalPropria vo) {
        try {
            BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getGuiaGNREDAO().getVOClass());
            b.and().equal("notaFiscal", vo);
            Object aux = Service.executeSearchUniqueResult(b);
            if (aux == null) {
                return true;
            }
            DialogsHelper.showError("Ja existem Guias de GNRE para esta Nota, para gera-las novamente, exclua todas as outras.");
            return false;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao verificar por guias ja emitidas para esta nota.");
            return false;
        }
    }

    /**
     * Uses the configured external program path when it exists ("program" true). Otherwise it uses
     * the configured output directory, or asks the user for one and saves it; cancelling the
     * chooser returns without generating anything.
     */
    private void gerarGuiasNacional(List modelosNac, boolean openDir) throws ExceptionService, ContatoOpenToolsException {
        String path = MentorProperties.getInstance().getPathProgramGNRE();
        boolean isProgram = true;
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("guias", modelosNac);
        if (path == null || !new File(path).exists()) {
            isProgram = false;
            path = MentorProperties.getInstance().getPathDirGNRE();
            if (path == null || !new File(path).exists()) {
                String arquivo = "guias_gnre_";
                File f = ContatoFileChooserUtilities.getDirectoryToSave(arquivo);
                if (f == null) {
                    return;
                }
                path = f.getAbsolutePath();
                MentorProperties.getInstance().setPathDirGNRE(path);
            }
        }
        r.setAttribute("path", path);
        r.setAttribute("program", isProgram);
        ServiceFactory.getGNREService().execute(r, "gerarGuiaNacional");
    }

    /**
     * Same path resolution as the national guides but with the São Paulo settings, followed by
     * choosing TXT and/or XML output.
     */
    private void gerarGuiasSP(List modelosSP, boolean openDir) throws ExceptionService, ContatoOpenToolsException {
        String path = MentorProperties.getInstance().getPathProgramGNRESP();
        boolean isProgram = true;
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("guias", modelosSP);
        if (path == null || !new File(path).exists()) {
            isProgram = false;
            path = MentorProperties.getInstance().getPathDirGNRESP();
            if (path == null || !new File(path).exists()) {
                String arquivo = "guias_gnre";
                File f = ContatoFileChooserUtilities.getDirectoryToSave(arquivo);
                if (f == null) {
                    return;
                }
                path = f.getAbsolutePath();
                MentorProperties.getInstance().setPathDirGNRESP(path);
            }
        }
        String valorConfig = MentorProperties.getInstance().getGerarGNRETXT();
        boolean gerarTxt = false;
        boolean gerarXml = false;
        
        if (valorConfig != null) {
            // A stored value of "1" enables the format; a non-numeric value makes parseShort throw
            // NumberFormatException.
            gerarTxt = Short.parseShort(valorConfig) == (short) 1;
        }
        
        valorConfig = MentorProperties.getInstance().getGerarGNREXML();
        if (valorConfig != null) {
            gerarXml = Short.parseShort(valorConfig) == (short) 1;
        }
        // With neither format enabled, TXT is the default, so at least one output is always
        // produced.
        if (!gerarXml && !gerarTxt) {
            gerarTxt = true;
        }
        r.setAttribute("path", path);
        r.setAttribute("program", isProgram);
        // TXT is generated for the program or when enabled, XML only without the program. Example:
        // program path exists, XML "1", TXT unset gives only the TXT call.
        if (isProgram || gerarTxt) {
            ServiceFactory.getGNREService().execute(r, "gerarGuiaSaoPauloTxt");
        }
        if (!isProgram && gerarXml) {
            ServiceFactory.getGNREService().execute(r, "gerarGuiaSaoPaulo");
        }

    }

    /**
     * For each item, the ST is either computed for the customer (non-highlighted) or taken from
     * the fiscal book item's ICMS-ST (highlighted). Amounts are merged per model through
     * putOrUpdate. An item without a fiscal model is treated as highlighted.
     */
    private List getModelosGnre(NotaFiscalPropria vo) throws ExceptionService, ExceptionCategoriaSTNotFound {
        List modelos = new ArrayList();
        for (Object o : vo.getItensNotaPropria()) {
            ItemNotaFiscalPropria item = (ItemNotaFiscalPropria) o;
            List mod;
            if (item.getModeloFiscal() != null && item.getModeloFiscal().getModeloFiscalIcms().getCalcularIcmsStCliente() != null && item.getModeloFiscal().getModeloFiscalIcms().getCalcularIcmsStCliente() == EnumConstantsMentorSimNao.SIM.getValue()) {
                Double aux = this.getValorICMSST(item, vo.getUnidadeFatCliente().getPessoa().getEndereco().getCidade().getUf());
                Double valorFCPSt = item.getItemNotaLivroFiscal().getValorFCPSt();
                if (aux > 0) {
                    mod = getModelosGNRE(vo.getUnidadeFatCliente().getPessoa().getEndereco().getCidade().getUf(), item.getProduto(), NAO_DESTACADO);
                    if (ToolMethods.isWithData(mod)) {
                        // The computed amount goes in as the non-highlighted value with 0
                        // highlighted; a missing model here throws, naming the state and product.
                        this.putOrUpdate(modelos, mod, aux, 0, item.getProduto(), valorFCPSt);
                    } else {
                        throw new ExceptionService("Nao foi encontrado nenhum Modelo de GNRE para a UF do Cliente e Produto! \nUF: " + vo.getUnidadeFatCliente().getPessoa().getEndereco().getCidade().getUf().getSigla() + "\nProduto: " + item.getProduto().toString() + "\nNao Destacado");
                    }
                }
            } else {
                Double aux = item.getItemNotaLivroFiscal().getVrIcmsSt();
                Double valorFCPSt = item.getItemNotaLivroFiscal().getValorFCPSt();
                if (aux > 0) {
                    mod = getModelosGNRE(vo.getUnidadeFatCliente().getPessoa().getEndereco().getCidade().getUf(), item.getProduto(), DESTACADO);
                    if (ToolMethods.isWithData(mod)) {
                        // The highlighted case passes 0.0 as non-highlighted; items whose product
                        // has no model are skipped without error.
                        this.putOrUpdate(modelos, mod, 0.0, aux, item.getProduto(), valorFCPSt);
                    }
                }
            }
        }
        return modelos;
    }

    /**
     * Finds an existing map by the model's equals and adds the amounts and FCP-ST, or creates a
     * new map. Example: item A highlighted 50 and item B non-highlighted 30 on model M give
     * valorDest 50, valorNaoDest 30 and origin "A: ST dest.:50.0,B: Nao dest.:30.0".
     */
    private void putOrUpdate(List modelos, List mod, Double naoDest, double dest, Produto p, Double valorFCPST) {
        for (Object o : mod) {
            ModeloGNREUF m = (ModeloGNREUF) o;
            HashMap found = null;
            for (Object ob : modelos) {
                HashMap h = (HashMap) ob;
                if (h.get("modelo") != null) {
                    if (h.get("modelo").equals(m)) {
                        found = h;
                        break;
                    }
                }
            }
            if (found != null) {
                // Every model returned for an item gets that item's full amounts, so one item can
                // feed several models.
                found.put("valorNaoDest", (Double) found.get("valorNaoDest") + naoDest);
                found.put("valorDest", (Double) found.get("valorDest") + dest);
                found.put("valorFCPSt", (Double) found.get("valorFCPSt") + valorFCPST);
                if (dest > 0) {
                    found.put("origem", found.get("origem") + "," + p.getIdentificador() + ": dest.:" + dest);
                }
                if (naoDest > 0) {
                    found.put("origem", found.get("origem") + "," + p.getIdentificador() + ": Nao dest.:" + naoDest);
                }
            } else {
                found = new HashMap();
                found.put("modelo", m);
                found.put("valorNaoDest", naoDest);
                found.put("valorDest", dest);
                found.put("valorFCPSt", valorFCPST);
                // A new map with both amounts zero gets no "origem" entry.
                if (dest > 0) {
                    found.put("origem", p.getIdentificador() + ": ST dest.:" + dest);
                }
                if (naoDest > 0) {
                    found.put("origem", p.getIdentificador() + ": ST nao dest.:" + naoDest);
                }
                modelos.add(found);
            }
        }
    }

    /**
     * Returns the plan account linked to the ST rate for the state; null is returned as is and the
     * caller raises the error.
     */
    private PlanoConta findPlanoContaST(UnidadeFederativa uf) throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("uf", uf);
        PlanoConta planoConta = (PlanoConta) CoreServiceFactory.getServiceAliquotaSt().execute(cq, "findPlanoContaFromAliquotaST");
        return planoConta;
    }

    /**
     * Attaches to the receivable title an extra accounting lot moving the amount between the UF
     * plan and the customer's plan, with origin GNRE and a history naming the invoice number.
     */
    private void gerarContabilAdicional(GuiaGNRE g, PlanoConta pcUF, PlanoConta pcCliente) {
        if(g.getTituloRecebimento() == null) return;
        String historico = "Lancamento sobre Guia GNRE ST sobre NF " + g.getNotaFiscal().getNumeroNota();
        g.getTituloRecebimento().setLoteAdLancamentos(((CompLancamentoTitulo) Context.get(CompLancamentoTitulo.class)).gerarLancContabilAdicionalTransfTitulo(g.getTituloRecebimento(), historico, pcUF, pcCliente, ConstEnumOrigemLoteContabil.GNRE));
    }

    /**
     * Looks up the state's plan account in the company's fiscal accounting options; may return
     * null.
     */
    private PlanoConta getPcUf(UnidadeFederativa uf, Empresa e) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("uf", uf);
        r.setAttribute("empresa", e);
        return (PlanoConta) CoreServiceFactory.getServiceOpcoesContabeisFiscal().execute(r, "findPlanoContaUf");
    }

    /**
     * A null category still reaches the service; the error message then shows an empty category
     * name.
     */
    private AliquotaSt procurarAliquotaSt(CategoriaSt cat, UnidadeFederativa uf) throws ExceptionService, ExceptionCategoriaSTNotFound {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("categoriaSt", cat);
        cq.setAttribute("unidadeFederativa", uf);
        AliquotaSt al = (AliquotaSt) CoreServiceFactory.getServiceAliquotaSt().execute(cq, "procurarAliquotaSt");
        if (al == null) {
            throw new ExceptionCategoriaSTNotFound("Aliquota de Substituicao Tributaria nao encontrada para a Categoria " + (cat != null ? cat.getNome() : "") + " e UF " + uf.getSigla());
        }
        return al;
    }

    /**
     * Returns null for a null state; otherwise searches the single fiscal record for the company
     * and state.
     */
    private DadosFiscaisUF getDAdosFiscaisUF(UnidadeFederativa uf, Empresa empresa) throws ExceptionService {
        if (uf != null) {
            BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAODadosFiscaisUF().getVOClass());
            bc.and().equal("empresa", empresa);
            bc.and().equal("uf", uf);
            return (DadosFiscaisUF) CoreService.executeSearchUniqueResult(bc);
        }
        return null;
    }

    /**
     * For receivables, rates come from the financial options, all three replaced by the payment
     * method's rates when one matches; nulls become 0. Daily interest is value * monthly rate /
     * 100 / 30, e.g. 300 * 2% / 30 = 0.20. Payables get all zeros.
     */
    private void setarPercJurosMultaDesconto(Titulo t, OpcoesFinanceiras op) {
        if (t.getPagRec() == 1) {
            Double percJuros = op.getPercJurosMes();
            Double percDesc = op.getPercDescMes();
            Double percMulta = op.getPercMulta();
            OpcoesFinanceirasTaxas opTaxas = getOpcoesFinanceirasTaxas(t.getMeioPagamento(), op);
            if(opTaxas != null){
                percJuros = opTaxas.getPercJurosMes();
                percDesc = opTaxas.getPercDescMes();
                percMulta = opTaxas.getPercMulta();
            }
            if (percJuros != null) {
                t.setPercJurosMes(percJuros);
                t.setVrJurosDia(((t.getValor() * (percJuros / 100)) / 30));
            } else {
                t.setPercJurosMes(0.0);
                t.setVrJurosDia(0.0);
            }

            if (percDesc != null) {
                t.setPercDescontoMes(percDesc);
            } else {
                t.setPercDescontoMes(0.0);
            }

            if (percMulta != null) {
                t.setPercMulta(percMulta);
            } else {
                t.setPercMulta(0.0);
            }
        } else {
            t.setPercMulta(0.0);
            t.setPercJurosMes(0.0);
            t.setVrJurosDia(0.0);
            t.setPercDescontoMes(0.0);
        }
    }

    /**
     * Returns the first rate entry whose payment method equals the given one; a null method or no
     * match gives null.
     */
    private OpcoesFinanceirasTaxas getOpcoesFinanceirasTaxas(MeioPagamento meioPagamento, OpcoesFinanceiras op){
        if(meioPagamento != null){
            for(OpcoesFinanceirasTaxas taxa : op.getTaxas()){
                if(taxa.getMeioPagamento().equals(meioPagamento)){
                    return taxa;
                }
            }
        }
        return null;
    }
    
    /**
     * True at the first payment entry whose method allows changing the title's person; an empty
     * payment list gives false.
     */
    private boolean existeMeioPagamentoPessoaDiferenteTitulo(NotaFiscalPropria vo) {
        for (InfPagamentoNfPropria infPag : vo.getInfPagamentoNfPropria()) {
            if (ToolMethods.isEquals(infPag.getMeioPagamento().getAlterarPessoaTitulo(), EnumConstantsMentorSimNao.SIM.getValue())) {
                return true;
            }
        }
        return false;
    }
}
