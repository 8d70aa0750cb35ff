/*
 * Runs services and Swing screens of production, assets, maintenance, leasing and freight against
 * the database, after one login for the whole class. Records are saved through salvar, which uses
 * a DAO of the object's runtime class, and seeded rows are fetched by porCodigo; data builds dates
 * from a 1-based month. Screen tests run on the Swing event thread through
 * SwingUtilities.invokeAndWait, catch exceptions into a one-element array to rethrow them on the
 * test thread, reach private fields through campo and start responder to record and close message
 * dialogs. faturarLocacao prepares a two-contract apuration and saves financial options through
 * their screen before a billing callback runs.
 */
package mentor.service.impl.producao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.constants.enums.baixatitulo.EnumConstTipoBaixaTitulos;
import com.touchcomp.basementor.constants.enums.modelofichatecnica.EnumConstTipoModFichaTec;
import com.touchcomp.basementor.constants.enums.opcoesmanutencaoativos.EnumConstTipoMovimentoConsumo;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.DiagnosticoOSAtivo;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.ImplantacaoSaldos;
import com.touchcomp.basementor.model.vo.ItemImplantaSaldo;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbProduto;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbRequisicao;
import com.touchcomp.basementor.model.vo.PlanoManutencaoAtivo;
import com.touchcomp.basementor.model.vo.PreProcedimento;
import com.touchcomp.basementor.model.vo.PreProdutoPrevManutencao;
import com.touchcomp.basementor.model.vo.PreServicoProcedimento;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementorservice.service.impl.implantacaosaldos.ServiceImplantacaoSaldosImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementor.model.vo.ApontamentoLocacaoEquipamento;
import com.touchcomp.basementor.model.vo.ApuracaoLocacao;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContrato;
import com.touchcomp.basementor.model.vo.AtualizacaoFormLinProdItens;
import com.touchcomp.basementor.model.vo.AtualizacaoFormulacoesLinProd;
import com.touchcomp.basementor.model.vo.AutConsumoAtivo;
import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.BaixaBem;
import com.touchcomp.basementor.model.vo.Bem;
import com.touchcomp.basementor.model.vo.BemTipoDepreciacao;
import com.touchcomp.basementor.model.vo.CalculoFrete;
import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.ComponenteFrete;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.ConstantsCalcFrete;
import com.touchcomp.basementor.model.vo.ConsumoAtivo;
import com.touchcomp.basementor.model.vo.ContratoLocacao;
import com.touchcomp.basementor.model.vo.ControleQualLinProd;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.CteCarga;
import com.touchcomp.basementor.model.vo.CteInfCarga;
import com.touchcomp.basementor.model.vo.DepreciacaoBem;
import com.touchcomp.basementor.model.vo.DepreciacaoCiap;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.EspecificacoesContQualLinProd;
import com.touchcomp.basementor.model.vo.EventoOsProdSobEnc;
import com.touchcomp.basementor.model.vo.FechamentoOrdemServico;
import com.touchcomp.basementor.model.vo.FichaTecOSProdSobEnc;
import com.touchcomp.basementor.model.vo.FormulaCalculoFrete;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.GradeItemAutConsumoAtivo;
import com.touchcomp.basementor.model.vo.GrupoApuracaoLocacao;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.GrupoContratoLocacao;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.ItemAutConsumoAtivo;
import com.touchcomp.basementor.model.vo.ItemCiapDepreciacaoBaixaBem;
import com.touchcomp.basementor.model.vo.ItemContratoLocacaoModFichaTecnica;
import com.touchcomp.basementor.model.vo.ItemCte;
import com.touchcomp.basementor.model.vo.ItemGradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemModFichaTecVlrPad;
import com.touchcomp.basementor.model.vo.ItemModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.ItemTipoControleQual;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.ModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.ModeloFichaTecnicaContratoLocacao;
import com.touchcomp.basementor.model.vo.ModeloRPS;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoRps;
import com.touchcomp.basementor.model.vo.NotaContratoLocacao;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.OpcoesLocacao;
import com.touchcomp.basementor.model.vo.OpcoesManutencEquip;
import com.touchcomp.basementor.model.vo.OpcoesPatrimonio;
import com.touchcomp.basementor.model.vo.OrdemServico;
import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;
import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PessoaTransporte;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaBemDepreciacao;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.ServicoProcedimento;
import com.touchcomp.basementor.model.vo.ServicoRPS;
import com.touchcomp.basementor.model.vo.SetorExecutanteServicos;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdSobEnc;
import com.touchcomp.basementor.model.vo.TabelaCalculoFrete;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;
import com.touchcomp.basementor.model.vo.TipoBem;
import com.touchcomp.basementor.model.vo.TipoEvento;
import com.touchcomp.basementor.model.vo.TipoMedidaCargaCte;
import com.touchcomp.basementor.model.vo.TipoPontoControle;
import com.touchcomp.basementor.model.vo.TomadorPrestadorRps;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatTomPrestRPS;
import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;
import com.touchcomp.basementor.model.vo.UnidadeMedidaCte;
import com.touchcomp.basementor.model.vo.ValorEspContQualLinProd;
import com.touchcomp.basementor.model.vo.ValorFichaTecOSProdSobEnc;
import com.touchcomp.basementorservice.helpers.impl.baixatitulos.HelperBaixaTitulos;

import java.awt.Window;
import java.awt.event.ActionEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;

import mentor.auxmain.TestStart;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.financeiro.opcoesfinanceiras.OpcoesFinanceirasFrame;
import mentor.gui.frame.locacao.apuracaolocacao.ApuracaoLocacaoFrame;
import mentor.gui.frame.manutencaoativos.diagnosticoosativo.DiagnosticoOSAtivoFrame;
import mentor.gui.frame.manutencaoativos.gestaoordemservico.apontamentolocacaoequipamento.ApontamentoLocacaoEquipamentoFrame;
import mentor.gui.frame.locacao.apuracaolocacao.GeracaoTitulosApuracaoLocacaoPanel;
import mentor.gui.frame.locacao.contratolocacao.ModeloFichaTecnicaItemContratoLocacaoFrame;
import mentor.gui.frame.locacao.grupoapuraco.GrupoApuracaoLocacaoFrame;
import mentor.gui.frame.locacao.notacontratolocacao.NotaContratoLocacaoFrame;
import mentor.gui.frame.manufatura.gestaolinhaproducao.qualidade.controlequalLinprodframe.ControleQualLinProdFrame;
import mentor.gui.frame.manutencequipamentos.consumoativo.ConsumoAtivoFrame;
import mentor.gui.frame.manutencequipamentos.consumoativo.ItemConsumoAtivoFrame;
import mentor.gui.frame.patrimonio.depreciacaociap.DepreciacaoPisCofinsFrame;
import mentor.gui.frame.pcp.modelofichatecnica.ModeloFichaTecnicaObjFrame;
import mentor.gui.frame.pcp.modelofichatecnica.ModeloFichaTecnicaObjPanelFrame;
import mentor.gui.frame.transportador.manifestocte.evento.LoteEventoManifestoCteFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.cte.UtilCalcFreteCte;
import mentor.service.impl.RelatorioService;
import mentor.utilities.bem.BemUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.CoreReportUtil;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;

import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperPrint;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The jobs of production, assets, maintenance and leasing, called as their screens call them, on
 * records that each test saves.
 */
class ProducaoPatrimonioLocacaoTest {

    /**
     * Runs once before any test; every test reads the logged company and user from StaticObjects
     * after it.
     */
    @BeforeAll
    static void logar() throws Exception {
        TestStart.logar();
    }

    /**
     * The DAO is chosen from the object's runtime class, and the saved object is cast back to the
     * caller's type.
     */
    private static <T> T salvar(T vo) throws ExceptionService {
        return (T) CoreService.simpleSave(new CoreBaseDAO(vo.getClass()), vo);
    }

    /**
     * HQL on the simple class name, first match by identifier; get(0) on an empty result throws.
     */
    private static <T> T porCodigo(Class<T> classe, String codigo) {
        return (T) new CoreBaseDAO(classe).executeHQL(java.util.Collections.singletonMap("codigo", codigo),
                "from " + classe.getSimpleName() + " o where o.codigo = :codigo order by o.identificador").get(0);
    }

    private static Date data(int ano, int mes, int dia) {
        // GregorianCalendar counts months from 0, so month 2 becomes calendar month 1; the time is
        // midnight in the local zone.
        return new GregorianCalendar(ano, mes - 1, dia).getTime();
    }

    private static GradeCor gradeCor() throws ExceptionService {
        // An active grade with no product, enough where only its identity matters.
        GradeCor g = new GradeCor();
        g.setAtivo((short) 1);
        return salvar(g);
    }

    private static LivroFiscal livro(short entradaSaida, double valor, IncidenciaIcms incidencia, Cfop cfop, Short cancelado) throws ExceptionService {
        LivroFiscal l = new LivroFiscal();
        l.setEmpresa(StaticObjects.getLogedEmpresa());
        // Every book falls on the same day, inside the period that valoresASeremDepreciados asks
        // for.
        l.setDataLivro(data(1999, 2, 10));
        l.setEntradaSaidaNaturezaOp(entradaSaida);
        l.setValorTotal(valor);
        l.setIncidenciaIcms(incidencia);
        l.setCfop(cfop);
        l.setCancelado(cancelado);
        return salvar(l);
    }

    /**
     * CIAP ("Calcular" of the depreciation screen): the period's outputs of the totals' incidences,
     * of the taxed ones and the exports; entries and cancelled books are left out.
     */
    @Test
    void calcularValoresASeremDepreciados() throws Exception {
        // the seeded incidences and CFOPs: others with the same codes would make the code look-ups of
        // the other classes ambiguous
        IncidenciaIcms tributada = porCodigo(IncidenciaIcms.class, "000");
        IncidenciaIcms isenta = porCodigo(IncidenciaIcms.class, "041");
        Cfop venda = porCodigo(Cfop.class, "5101");
        Cfop exportacao = porCodigo(Cfop.class, "7101");
        // The totals before the new books, so rows already in the period cancel out in the
        // differences below.
        HashMap antes = valoresASeremDepreciados();
        // Outputs carry flag 1 and the entry below carries 0; cancelled is passed as null, 0 or 1.
        livro((short) 1, 1000.0, tributada, venda, null);
        livro((short) 1, 500.0, isenta, venda, (short) 0);
        livro((short) 1, 300.0, isenta, exportacao, null);
        livro((short) 0, 800.0, tributada, venda, null);
        livro((short) 1, 200.0, tributada, venda, (short) 1);
        HashMap valores = valoresASeremDepreciados();

        // Outputs of the incidences 000 and 041: 1000 + 500 + 300 = 1800; the 800 entry and the
        // 200 cancelled output are out, and the output with cancelled 0 counts like those with
        // null.
        assertEquals(1800.0, (Double) valores.get("valorTotalSaidas") - (Double) antes.get("valorTotalSaidas"), 0.001);
        // Only incidence 000 is taxed, so only the 1000 output counts.
        assertEquals(1000.0, (Double) valores.get("valorTributado") - (Double) antes.get("valorTributado"), 0.001);
        // Only the output on the export CFOP counts: 300.
        assertEquals(300.0, (Double) valores.get("valorExportacoes") - (Double) antes.get("valorExportacoes"), 0.001);
    }

    private static HashMap valoresASeremDepreciados() throws ExceptionService {
        OpcoesPatrimonio opcoes = new OpcoesPatrimonio();
        // Incidences are separated by ';': both kinds for the totals and 000 alone for the taxed
        // value; these options are not saved.
        opcoes.setIncidenciaIcmsTotais("000;041");
        opcoes.setIncidenciaIcmsTrib("000");
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("dataInicial", data(1999, 2, 1));
        r.setAttribute("dataFinal", data(1999, 2, 28));
        r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        r.setAttribute("opcoesPatrimonio", opcoes);
        return (HashMap) CoreServiceFactory.getServiceDepreciacaoCiap().execute(r, "calcularValoresASeremDepreciados");
    }

    /**
     * An active account with the given code and a description built from it.
     */
    private static PlanoConta conta(String codigo) throws ExceptionService {
        PlanoConta p = new PlanoConta();
        p.setCodigo(codigo);
        p.setDescricao("Conta " + codigo);
        p.setAtivo((short) 1);
        return salvar(p);
    }

    /**
     * Saves an asset of the type and its depreciation kind, then builds in memory a CIAP
     * depreciation of the logged company with one item holding one depreciation of 100 plus 20
     * accelerated; the item points back at the CIAP record and has an empty list of CIAP assets.
     */
    private static DepreciacaoCiap depreciacao(TipoBem tipo) throws ExceptionService {
        Bem bem = new Bem();
        bem.setDescricao("Torno");
        bem.setTipoBem(tipo);
        bem = salvar(bem);
        BemTipoDepreciacao btd = new BemTipoDepreciacao();
        btd.setBem(bem);
        btd = salvar(btd);
        DepreciacaoBem d = new DepreciacaoBem();
        d.setBemTipoDepreciacao(btd);
        d.setValorDepreciacao(100.0);
        d.setValorDeprecAcelerada(20.0);
        ItemCiapDepreciacaoBaixaBem item = new ItemCiapDepreciacaoBaixaBem();
        item.setCiapBem(new ArrayList<>());
        item.setDepreciacaoBem(new ArrayList<>(Arrays.asList(d)));
        DepreciacaoCiap vo = new DepreciacaoCiap();
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setPeriodo(data(1999, 3, 31));
        vo.setItemCiapDepreciacaoBaixaBem(new ArrayList<>(Arrays.asList(item)));
        item.setDepreciacaoCiap(vo);
        return vo;
    }

    /**
     * "Integrar Contabilmente" of the depreciation screen: each depreciation gets a batch of the
     * asset type's accounts, the accelerated value to its own account; without the type's accounts
     * the user is told to register them.
     */
    @Test
    void integrarDepreciacao() throws Exception {
        TipoBem tipo = new TipoBem();
        tipo.setDescricao("Máquinas");
        tipo = salvar(tipo);
        PlanoConta despesa = conta("3.1.01");
        PlanoConta depreciacao = conta("1.2.91");
        PlanoConta acelerada = conta("1.2.92");
        // The type's three accounts, the register that the integration looks up through the asset
        // type.
        PlanoContaBemDepreciacao contas = new PlanoContaBemDepreciacao();
        contas.setTipoBem(tipo);
        contas.setPlanoContaDespesa(despesa);
        contas.setPlanoContaDepreciacao(depreciacao);
        contas.setPlanoContaDeprAcelerada(acelerada);
        salvar(contas);

        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("depreciacao", depreciacao(tipo));
        // The service returns the CIAP record with each depreciation's batch attached.
        DepreciacaoCiap vo = (DepreciacaoCiap) CoreServiceFactory.getServiceLancamento().execute(cq, "integrarDepreciacao");

        DepreciacaoBem d = vo.getItemCiapDepreciacaoBaixaBem().get(0).getDepreciacaoBem().get(0);
        List<Lancamento> lancamentos = d.getLoteContabil().getLancamentos();
        // Two postings: the normal depreciation and the accelerated one.
        assertEquals(2, lancamentos.size());
        // The first posting debits the expense account and credits the depreciation account for
        // 100.
        assertEquals(despesa, lancamentos.get(0).getPlanoContaDeb());
        assertEquals(depreciacao, lancamentos.get(0).getPlanoContaCred());
        assertEquals(100.0, lancamentos.get(0).getValor(), 0.001);
        // The second posting credits the accelerated account.
        assertEquals(acelerada, lancamentos.get(1).getPlanoContaCred());
        // Debits total 100 + 20 = 120.
        assertEquals(120.0, d.getLoteContabil().getTotalDebitos(), 0.001);
        // The batch's origin is "4" as the service sets it.
        assertEquals("4", d.getLoteContabil().getOrigem());

        TipoBem semContas = new TipoBem();
        semContas.setDescricao("Veículos");
        CoreRequestContext sem = new CoreRequestContext();
        // A type saved with no accounts register, so the integration is refused with a message
        // naming the register.
        sem.setAttribute("depreciacao", depreciacao(salvar(semContas)));
        ExceptionService ex = assertThrows(ExceptionService.class, () -> CoreServiceFactory.getServiceLancamento().execute(sem, "integrarDepreciacao"));
        assertTrue(ex.getMessage().contains("Plano de Contas de Depreciação"));
    }

    /**
     * The asset listing of two assets, one written off: asked to show the written-off ones it
     * lists both; asked to hide them, only the active one.
     */
    @Test
    void listagemBensExibeOuOcultaOsBaixados() throws Exception {
        TipoBem tipo = new TipoBem();
        tipo.setDescricao("Ferramentas");
        tipo = salvar(tipo);
        List<Bem> bens = new ArrayList<>();
        // Two assets of the same type and company; the second is written off below.
        for (String descricao : new String[]{"Furadeira ativa", "Furadeira baixada"}) {
            Bem bem = new Bem();
            bem.setDescricao(descricao);
            bem.setTipoBem(tipo);
            bem.setEmpresa(StaticObjects.getLogedEmpresa());
            bens.add(salvar(bem));
        }
        BaixaBem baixa = new BaixaBem();
        baixa.setBem(bens.get(1));
        salvar(baixa);
        // The run with exibir 0 must hide the written-off asset and the run with 1 must show it;
        // only that argument changes between the two runs.
        for (short exibir : new short[]{0, 1}) {
            JasperPrint jp = new BemUtilities().gerarListagemBens((short) 0, null, null, (short) 1, bens.get(0).getIdentificador(),
                    bens.get(1).getIdentificador(), (short) 0, 0L, 0L, (short) 0, 0L, 0L, "b.identificador", (short) 0, (short) 0, exibir, (short) -1, null);
            // The report is exported to XML so its text can be searched.
            String pagina = JasperExportManager.exportReportToXml(jp);
            assertTrue(pagina.contains("Furadeira ativa"));
            assertEquals(exibir == 1, pagina.contains("Furadeira baixada"));
        }
    }

    /**
     * The formulation update: the active formulations that use the former grade are found with
     * their copies on the new grade; saving ends them and stores the copies; deleting undoes both.
     */
    @Test
    void atualizarFormulacoesPorGrade() throws Exception {
        GradeCor antiga = gradeCor();
        GradeCor nova = gradeCor();
        // One ingredient of 2 on the old grade, saved before the formulation that lists it.
        ItemGradeFormulaProduto insumo = new ItemGradeFormulaProduto();
        insumo.setGradeCor(antiga);
        insumo.setQuantidade(2.0);
        insumo = salvar(insumo);
        GradeFormulaProduto formula = new GradeFormulaProduto();
        formula.setAtivo((short) 1);
        formula.setDescricao("Formulação A");
        // The formulation's own grade is a third one, so only the ingredient refers to the old
        // grade.
        formula.setGradeCor(gradeCor());
        formula.setItemGradeFormulaProduto(new ArrayList<>(Arrays.asList(insumo)));
        // Empty lists for the formulation's other collections.
        formula.setItemPerda(new ArrayList<>());
        formula.setItemSobra(new ArrayList<>());
        formula.setGradeFormProdTpSpedProd(new ArrayList<>());
        formula = salvar(formula);

        AtualizacaoFormLinProdItens item = new AtualizacaoFormLinProdItens();
        item.setGradeCorAnt(antiga);
        item.setGradeCorAtu(nova);
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("itens", new ArrayList<>(Arrays.asList(item)));
        // The search returns the items it was given, each filled with the affected formulations
        // and the copies made on the new grade.
        List itens = (List) CoreServiceFactory.getServiceAtualizacaoFormulacoesLinProd().execute(cq, "processarPesquisarFormContemGrade");
        item = (AtualizacaoFormLinProdItens) itens.get(0);
        assertEquals(Arrays.asList(formula), item.getGradesFormAfetadas());
        GradeFormulaProduto gerada = item.getGradesFormGeradas().get(0);
        // The copy's ingredient moved to the new grade and kept its quantity of 2.
        assertEquals(nova, gerada.getItemGradeFormulaProduto().get(0).getGradeCor());
        assertEquals(2.0, gerada.getItemGradeFormulaProduto().get(0).getQuantidade(), 0.001);

        AtualizacaoFormulacoesLinProd vo = new AtualizacaoFormulacoesLinProd();
        vo.setDescricao("Troca de insumo");
        vo.setDataCadastro(new Date());
        // The item is linked both ways to the update record before it is saved.
        item.setAtualizacaoFormLinProd(vo);
        vo.setItens(new ArrayList<>(Arrays.asList(item)));
        cq = new CoreRequestContext();
        cq.setAttribute("vo", vo);
        vo = (AtualizacaoFormulacoesLinProd) CoreServiceFactory.getServiceAtualizacaoFormulacoesLinProd().execute(cq, "processarSalvarNovasFormulacoes");
        // The session is cleared so the next reads come from the database rather than from objects
        // the session already holds.
        CoreBdUtil.getInstance().getSession().clear();
        GradeFormulaProduto afetada = CoreBdUtil.getInstance().getSession().get(GradeFormulaProduto.class, formula.getIdentificador());
        // After the save the affected formulation is inactive (0) and its copy active (1).
        assertEquals((short) 0, afetada.getAtivo().shortValue());
        Long idGerada = vo.getItens().get(0).getGradesFormGeradas().get(0).getIdentificador();
        assertEquals((short) 1, CoreBdUtil.getInstance().getSession().get(GradeFormulaProduto.class, idGerada).getAtivo().shortValue());

        cq = new CoreRequestContext();
        cq.setAttribute("vo", vo);
        // Deleting the update reactivates the formulation and removes the copy.
        CoreServiceFactory.getServiceAtualizacaoFormulacoesLinProd().execute(cq, "deletarSalvarNovasFormulacoes");
        CoreBdUtil.getInstance().getSession().clear();
        assertEquals((short) 1, CoreBdUtil.getInstance().getSession().get(GradeFormulaProduto.class, formula.getIdentificador()).getAtivo().shortValue());
        assertNull(CoreBdUtil.getInstance().getSession().get(GradeFormulaProduto.class, idGerada));
    }

    /**
     * The quality-control search: the closed sub-orders of the period that have no control, one
     * control a product when grouping, one a sub-order otherwise.
     */
    @Test
    void pesquisarSubosContQualidade() throws Exception {
        GradeCor produto = gradeCor();
        OrdemServicoProdLinhaProd os = new OrdemServicoProdLinhaProd();
        os.setEmpresa(StaticObjects.getLogedEmpresa());
        // A code from the nano clock, below one billion, so orders saved in one run differ in
        // practice.
        os.setCodigo(System.nanoTime() % 1000000000L);
        os.setGradeCor(produto);
        os.setDataCadastro(new Date());
        os = salvar(os);
        // Two sub-orders of 10 and 5 of the same grade, numbered 1 and 2, both closed inside the
        // searched period and with no control.
        for (double qtd : new double[]{10.0, 5.0}) {
            SubdivisaoOSProdLinhaProd s = new SubdivisaoOSProdLinhaProd();
            s.setOrdemServicoProdLinhaProd(os);
            s.setNrOrdem((short) (qtd == 10.0 ? 1 : 2));
            s.setGradeCor(produto);
            s.setQuantidadePrevista(qtd);
            s.setDataFechamento(data(1998, 5, 12));
            salvar(s);
        }
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("dataInicial", data(1998, 5, 1));
        cq.setAttribute("dataFinal", data(1998, 5, 31));
        cq.setAttribute("usuario", StaticObjects.getUsuario());
        cq.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        // With the flag at 0 the search gives one control for the product holding both sub-orders:
        // 10 + 5 = 15 in total and nothing verified yet.
        cq.setAttribute("agruparOSProdutos", (short) 0);
        List<ControleQualLinProd> agrupados = doProduto((List) CoreServiceFactory.getServiceControleQualLinProd().execute(cq, "pesquisarSubosContQualidade"), produto);
        assertEquals(1, agrupados.size());
        assertEquals(2, agrupados.get(0).getControleQualSubOS().size());
        assertEquals(15.0, agrupados.get(0).getQtdTotalSubOS(), 0.001);
        assertEquals(0.0, agrupados.get(0).getQtdVerificada(), 0.001);

        cq.setAttribute("agruparOSProdutos", (short) 1);
        // With the flag at 1 each sub-order gets its own control, two in all.
        assertEquals(2, doProduto((List) CoreServiceFactory.getServiceControleQualLinProd().execute(cq, "pesquisarSubosContQualidade"), produto).size());
    }

    /**
     * Keeps the controls of the test's grade, leaving out those of other closed sub-orders of the
     * same period.
     */
    private static List<ControleQualLinProd> doProduto(List<ControleQualLinProd> controles, GradeCor produto) {
        List<ControleQualLinProd> ret = new ArrayList<>();
        for (ControleQualLinProd c : controles) {
            if (produto.equals(c.getGradeCor())) {
                ret.add(c);
            }
        }
        return ret;
    }

    /**
     * "Gerar Consumo" of the asset consumption screen: the authorization's items and grades become
     * the consumption's, with their quantities.
     */
    @Test
    void gerarConsumoAtivoPelaAutorizacao() throws Exception {
        AutConsumoAtivo a = new AutConsumoAtivo();
        a.setEmpresa(StaticObjects.getLogedEmpresa());
        a.setDataAutorizacao(data(2001, 4, 3));
        a.setHodometro(12500.0);
        a.setNrDocOrigem(77L);
        ItemAutConsumoAtivo ia = new ItemAutConsumoAtivo();
        ia.setAutConsumoAtivo(a);
        ia.setMovInterno((short) 1);
        GradeItemAutConsumoAtivo g = new GradeItemAutConsumoAtivo();
        g.setItemAutConsumoAtivo(ia);
        g.setGradeCor(gradeCor());
        g.setQuantidade(30.0);
        // The grade sits in the item and the item in the authorization, each pointing back at its
        // parent; only the authorization is saved.
        ia.setGradeItemAutConsumoAtivo(new ArrayList<>(Arrays.asList(g)));
        a.setItemAutConsumoAtivo(new ArrayList<>(Arrays.asList(ia)));
        a = salvar(a);

        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("autConsumoAtivo", a);
        // The consumption the service builds is saved at the end of the test.
        ConsumoAtivo c = (ConsumoAtivo) ServiceFactory.getServiceConsumoAtivo().execute(r, "gerarConsumoAtivoPelaAutorizacaoConsumoAtivo");

        assertEquals(a, c.getAutConsumoAtivo());
        assertEquals(12500.0, c.getHodometro(), 0.001);
        assertEquals(1, c.getItemConsumoAtivo().size());
        // The item's total is 30, the grade's quantity on the authorization.
        assertEquals(30.0, c.getItemConsumoAtivo().get(0).getQuantidadeTotal(), 0.001);
        assertEquals(g.getGradeCor(), c.getItemConsumoAtivo().get(0).getGradeItemConsumoAtivo().get(0).getGradeCor());
        assertTrue(salvar(c).getIdentificador() != null);
    }

    /**
     * An asset consumption typed on its screen: an internal item of 3 of a product with 5 in the
     * seed's centre ("Geral", nature of the product's accounting setting) and an external item of
     * 5 of a product bought outside; Salvar. The consumption keeps its requisition, which takes the
     * 3 out of the centre (2 left); the external item moves no stock.
     */
    @Test
    void consumoAtivoInternoTiraDoEstoquePorSuaRequisicao() throws Exception {
        // The texts of the message boxes the screens show, kept by responder and put into any
        // failure text.
        List<String> mensagens = new ArrayList<>();
        Thread responder = responder(mensagens);
        // Everything the test creates, deleted in list order in the finally block.
        List<Object> criados = new ArrayList<>();
        try {
            // The first stock centre described "Geral", by ascending identifier.
            CentroEstoque centro = (CentroEstoque) CoreService.simpleFindByCriteria(new CoreBaseDAO(CentroEstoque.class), "descricao", "Geral",
                    0, "identificador", true).get(0);
            GradeCor interno = gradeDoProduto("PARAFUSO CONSUMIDO");
            GradeCor externo = gradeDoProduto("OLEO COMPRADO FORA");
            Produto produto = interno.getProdutoGrade().getProduto();
            ServiceImplantacaoSaldosImpl implantacoes = Context.get(ServiceImplantacaoSaldosImpl.class);
            // An implantation item of 5 of the internal product for the logged company and user;
            // the centre is set on the item and on each of its grade lines.
            ItemImplantaSaldo entrada = implantacoes.criarItem(produto, StaticObjects.getLogedEmpresa(), StaticObjects.getUsuario(), null, 5.0, 2.0, 2.0);
            entrada.setCentroEstoque(centro);
            entrada.getGradeItem().forEach(g -> g.setCentroEstoque(centro));
            ImplantacaoSaldos implantacao = new ImplantacaoSaldos();
            implantacao.setEmpresa(StaticObjects.getLogedEmpresa());
            implantacao.setDataEntradaSaida(new Date());
            implantacao.setItemImplantaSaldo(new ArrayList<>(Arrays.asList(entrada)));
            criados.add(implantacoes.saveOrUpdate(implantacao));
            // The first requisition nature flagged contabilizavel 1, by identifier.
            NaturezaRequisicao natureza = (NaturezaRequisicao) CoreService.simpleFindByCriteria(new CoreBaseDAO(NaturezaRequisicao.class),
                    "contabilizavel", (short) 1, 0, "identificador", true).get(0);
            ParametrizacaoCtbRequisicao param = new ParametrizacaoCtbRequisicao();
            param.setGrupoEmpresa(StaticObjects.getLogedEmpresa().getGrupoEmpresa());
            param.setAtivo((short) 1);
            param.setNaturezaRequisicao(natureza);
            param.setParametrizacaoCtbProduto(new ArrayList<>());
            // Both products are parametrized under that nature for the logged company's group.
            for (GradeCor g : Arrays.asList(interno, externo)) {
                ParametrizacaoCtbProduto pp = new ParametrizacaoCtbProduto();
                pp.setParametrizacaoCtbRequisicao(param);
                pp.setProduto(g.getProdutoGrade().getProduto());
                param.getParametrizacaoCtbProduto().add(pp);
            }
            criados.add(salvar(param));
            Equipamento equipamento = new Equipamento();
            equipamento.setNome("Trator do consumo");
            equipamento = salvar(equipamento);
            criados.add(equipamento);
            // A final copy for the lambda, which can only capture effectively final variables.
            Equipamento ativo = equipamento;
            Object centroCusto = CoreService.simpleFindAll(new CoreBaseDAO(CentroCusto.class)).get(0);
            // One-element arrays carry the saved consumption and any exception out of the
            // event-thread lambda.
            ConsumoAtivo[] salvo = new ConsumoAtivo[1];
            Exception[] erro = new Exception[1];
            // The screen is built and driven on the Swing event thread while the test thread
            // waits.
            SwingUtilities.invokeAndWait(() -> {
                try {
                    ConsumoAtivoFrame tela = new ConsumoAtivoFrame();
                    tela.afterShow();
                    tela.setCurrentObject(null);
                    tela.clearScreen();
                    tela.newAction();
                    // The screen starts cleared and in new mode with no current object; the asset
                    // is chosen, and the document number typed is the nano clock's remainder below
                    // one million.
                    tela.getPnlAtivo().setCurrentObject(ativo);
                    ((contato.swing.ContatoLongTextField) campo(tela, "txtNrDocOrigem")).setLong(System.nanoTime() % 1000000L);
                    ItemConsumoAtivoFrame itens = tela.getItemConsumoAtivoFrame();
                    contato.swing.ContatoToolbarItens barra = (contato.swing.ContatoToolbarItens) campo(itens, "toolbarItens");
                    // Each row: grade, movement type and quantity; 3 internal and 5 external.
                    Object[][] linhas = {{interno, EnumConstTipoMovimentoConsumo.CONSUMO_INTERNO, 3.0}, {externo, EnumConstTipoMovimentoConsumo.CONSUMO_EXTERNO, 5.0}};
                    for (Object[] linha : linhas) {
                        GradeCor grade = (GradeCor) linha[0];
                        // A new line on the items toolbar, then product, movement type, nature,
                        // stock centre and cost centre are filled from the row.
                        barra.newAction();
                        ((SearchEntityFrame) campo(itens, "pnlProduto")).setCurrentObject(grade.getProdutoGrade().getProduto());
                        ((ContatoComboBox) campo(itens, "cmbTipoMovimento")).setSelectedItem(linha[1]);
                        ((SearchEntityFrame) campo(itens, "pnlNaturezaRequisicao")).setCurrentObject(natureza);
                        ((SearchEntityFrame) campo(itens, "pnlCentroEstoque")).setCurrentObject(centro);
                        ((SearchEntityFrame) campo(itens, "pnlCentroCusto")).setCurrentObject(centroCusto);
                        ContatoTable grades = (ContatoTable) campo(itens, "tblGrades");
                        // the grade chosen with "Adicionar Grades", its quantity typed
                        grades.addRows(Arrays.asList(grade), false);
                        // Column 3 of the grade table takes the quantity of the row.
                        grades.getModel().setValueAt(linha[2], 0, 3);
                        // confirmAction returns false when the item is refused; the messages
                        // collected so far go into the exception text.
                        if (!barra.confirmAction()) {
                            throw new IllegalStateException("the item was refused " + mensagens);
                        }
                    }
                    // Screen values are copied onto the object before it is validated and saved.
                    tela.screenToCurrentObject();
                    if (!tela.isValidBeforeSave()) {
                        throw new IllegalStateException("the consumption was refused " + mensagens);
                    }
                    tela.confirmAction();
                    salvo[0] = (ConsumoAtivo) tela.getCurrentObject();
                } catch (Exception ex) {
                    erro[0] = ex;
                }
            });
            // An exception raised on the event thread is rethrown here on the test thread.
            if (erro[0] != null) {
                throw erro[0];
            }
            // The consumption goes first in the cleanup list, so it is deleted before the records
            // it refers to.
            criados.add(0, salvo[0]);
            Long id = salvo[0].getIdentificador();
            CoreBdUtil.getInstance().executeInTransaction(() -> {
                ConsumoAtivo lido = CoreBdUtil.getInstance().getSession().get(ConsumoAtivo.class, id);
                // One requisition item: the internal line of 3 alone.
                assertEquals(1, lido.getRequisicao().getItensRequisicao().size());
                assertEquals(produto, lido.getRequisicao().getItensRequisicao().get(0).getProduto());
                assertEquals(3.0, lido.getRequisicao().getItensRequisicao().get(0).getGradeItemRequisicao().get(0).getQuantidade(), 0.001);
                return null;
            });
            // 5 implanted less 3 consumed leaves 2; the external product had nothing in the centre
            // and still has none.
            assertEquals(2.0, saldo(produto, centro), 0.001);
            assertEquals(0.0, saldo(externo.getProdutoGrade().getProduto(), centro), 0.001);
        } finally {
            // The responder is stopped before the cleanup.
            responder.interrupt();
            for (Object o : criados) {
                CoreService.simpleDelete(new CoreBaseDAO(o.getClass()), o);
            }
        }
    }

    /**
     * A rental time sheet typed on its screen: the equipment and its operator, two entries
     * "Adicionar"-ed and typed cell by cell (08:00-12:00 for 400.00, 13:00-17:30 for 450.00) and an
     * expense of 120.00. The totals follow the cells (850.00, 120.00, 970.00) and are saved.
     */
    @Test
    void apontamentoLocacaoTotalizaAsHorasDigitadas() throws Exception {
        List<String> mensagens = new ArrayList<>();
        Thread responder = responder(mensagens);
        List<Object> criados = new ArrayList<>();
        try {
            Equipamento equipamento = new Equipamento();
            equipamento.setNome("Retroescavadeira locada");
            equipamento = salvar(equipamento);
            Pessoa operador = new Pessoa();
            operador.setNome("Operador da retroescavadeira");
            operador = salvar(operador);
            // The equipment and the operator go into cleanup; the time sheet is put ahead of them
            // once saved.
            criados.addAll(Arrays.asList(equipamento, operador));
            Equipamento ativo = equipamento;
            Pessoa quem = operador;
            Object[] ret = new Object[2];
            Exception[] erro = new Exception[1];
            SwingUtilities.invokeAndWait(() -> {
                try {
                    ApontamentoLocacaoEquipamentoFrame tela = new ApontamentoLocacaoEquipamentoFrame();
                    tela.clearScreen();
                    tela.newAction();
                    ((SearchEntityFrame) campo(tela, "pnlEquipamento")).setCurrentObject(ativo);
                    ((SearchEntityFrame) campo(tela, "pnlOperadorEquipamento")).setCurrentObject(quem);
                    ContatoTable apontamentos = (ContatoTable) campo(tela, "tblApontamentoLocacao");
                    // Each row: start hour and minute, end hour and minute, value.
                    Object[][] horas = {{8, 0, 12, 0, 400.0}, {13, 0, 17, 30, 450.0}};
                    for (int i = 0; i < horas.length; i++) {
                        ((AbstractButton) campo(tela, "btnAdicionarApontamentos")).doClick();
                        // The button adds row i, whose cells are then typed: column 0 start,
                        // column 1 end, column 4 value.
                        apontamentos.getModel().setValueAt(hora((Integer) horas[i][0], (Integer) horas[i][1]), i, 0);
                        apontamentos.getModel().setValueAt(hora((Integer) horas[i][2], (Integer) horas[i][3]), i, 1);
                        apontamentos.getModel().setValueAt(horas[i][4], i, 4);
                    }
                    ((AbstractButton) campo(tela, "btnAdicionarDespesas")).doClick();
                    ((ContatoTable) campo(tela, "tblDespesas")).getModel().setValueAt(120.0, 0, 1);
                    // One expense is added with 120 in column 1; the totals are read from the
                    // screen's fields before saving: 400 + 450 = 850, 120, and 850 + 120 = 970.
                    ret[0] = Arrays.asList(((contato.swing.ContatoDoubleTextField) campo(tela, "txtTotalServico")).getDouble(),
                            ((contato.swing.ContatoDoubleTextField) campo(tela, "txtTotalDespesas")).getDouble(),
                            ((contato.swing.ContatoDoubleTextField) campo(tela, "txtTotalGeral")).getDouble());
                    tela.screenToCurrentObject();
                    if (!tela.isValidBeforeSave()) {
                        throw new IllegalStateException("the sheet was refused " + mensagens);
                    }
                    tela.confirmAction();
                    ret[1] = tela.getCurrentObject();
                } catch (Exception ex) {
                    erro[0] = ex;
                }
            });
            if (erro[0] != null) {
                throw erro[0];
            }
            // The totals the screen showed, asserted after leaving the event thread.
            assertEquals(Arrays.asList(850.0, 120.0, 970.0), ret[0]);
            criados.add(0, ret[1]);
            Long id = ((ApontamentoLocacaoEquipamento) ret[1]).getIdentificador();
            CoreBdUtil.getInstance().executeInTransaction(() -> {
                ApontamentoLocacaoEquipamento lido = CoreBdUtil.getInstance().getSession().get(ApontamentoLocacaoEquipamento.class, id);
                assertEquals(850.0, lido.getTotalServico(), 0.001);
                assertEquals(120.0, lido.getTotalDespesas(), 0.001);
                assertEquals(970.0, lido.getTotalGeral(), 0.001);
                assertEquals(2, lido.getApontamentos().size());
                // The second entry kept its start; hora gives equal Dates for equal hour and
                // minute.
                assertEquals(hora(13, 0), lido.getApontamentos().get(1).getHoraInicial());
                return null;
            });
        } finally {
            responder.interrupt();
            for (Object o : criados) {
                CoreService.simpleDelete(new CoreBaseDAO(o.getClass()), o);
            }
        }
    }

    /**
     * Every time falls on one fixed day, so two calls with the same hour and minute give equal
     * Dates.
     */
    private static Date hora(int hora, int minuto) {
        return new GregorianCalendar(2026, 11, 1, hora, minuto).getTime();
    }

    private static double saldo(Produto produto, CentroEstoque centro) throws Exception {
        // The quantity balance of the product in the centre at the present moment for the logged
        // company; the grade argument is null.
        return SaldoEstoqueUtilities.findSaldoGradeCorCentroEstoqueBasico(produto, null, new Date(), centro, StaticObjects.getLogedEmpresa(),
                EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_TUDO, (short) 0, (short) 0, null).getQuantidade();
    }

    // A product of one grade, as the product screen saves it.
    private static GradeCor gradeDoProduto(String nome) throws Exception {
        Cor cor = new Cor();
        // The colour name carries the nano clock, so each call saves a new colour.
        cor.setNome("COR " + System.nanoTime());
        Produto produto = new Produto();
        produto.setNome(nome);
        produto.setAtivo((short) 1);
        produto.setLoteUnico((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(produto);
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(pg);
        grade.setCor(salvar(cor));
        grade.setAtivo((short) 1);
        // Product, product grade and colour grade point at each other; only the product is saved,
        // and the grade returned is taken from the saved product.
        pg.setGradesCores(new ArrayList<>(Arrays.asList(grade)));
        produto.setGradesProduto(new ArrayList<>(Arrays.asList(pg)));
        return salvar(produto).getGradesProduto().get(0).getGradesCores().get(0);
    }

    /**
     * The lease assessment's contract search keeps to the chosen contract group.
     */
    @Test
    void contratosDoGrupoNaApuracaoLocacao() throws Exception {
        ContratoLocacao noGrupo = new ContratoLocacao();
        noGrupo.setPreContrato(0);
        noGrupo.setDataInicial(data(1997, 1, 1));
        noGrupo = salvar(noGrupo);
        ContratoLocacao foraDoGrupo = new ContratoLocacao();
        foraDoGrupo.setPreContrato(0);
        foraDoGrupo.setDataInicial(data(1997, 1, 1));
        foraDoGrupo = salvar(foraDoGrupo);
        GrupoContratoLocacao grupo = new GrupoContratoLocacao();
        grupo.setDescricao("Grupo norte");
        // Two contracts alike except that only the first is put in the group.
        grupo.setContratos(new ArrayList<>(Arrays.asList(noGrupo)));
        grupo = salvar(grupo);

        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("periodo", data(1997, 6, 1));
        r.setAttribute("dataApuracao", data(1997, 6, 30));
        r.setAttribute("grupoContrLocacao", grupo);
        r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        // The search with the group includes its contract and leaves the other out.
        List contratos = (List) CoreServiceFactory.getServiceContratoLocacao().execute(r, "findContratosPorPeriodo");
        assertTrue(contratos.contains(noGrupo));
        assertFalse(contratos.contains(foraDoGrupo));
    }

    /**
     * "Carregar Contratos" of the lease assessment with the initial and final dates chosen: only
     * the contracts in force between those dates are loaded, not those up to the assessment date.
     */
    @Test
    void contratosEntreAsDatasNaApuracaoLocacao() throws Exception {
        Equipamento ativo = new Equipamento();
        ativo.setNome("Gerador das datas");
        ativo = salvar(ativo);
        List<ContratoLocacao> contratos = new ArrayList<>();
        // One contract within the first month and one within the third, both on the same
        // equipment.
        for (int mes : new int[]{1, 3}) {
            ContratoLocacao contrato = new ContratoLocacao();
            contrato.setPreContrato(0);
            contrato.setAtivo(ativo);
            contrato.setDataInicial(data(1996, mes, 1));
            contrato.setDataFinal(data(1996, mes, 28));
            contratos.add(salvar(contrato));
        }
        GrupoContratoLocacao grupo = new GrupoContratoLocacao();
        grupo.setDescricao("Grupo das datas");
        grupo.setContratos(new ArrayList<>(contratos));
        grupo = salvar(grupo);
        GrupoContratoLocacao doGrupo = grupo;

        // Synchronized, as the responder thread adds to the list while the test thread reads it.
        List<String> mensagens = java.util.Collections.synchronizedList(new ArrayList<>());
        Thread responder = responder(mensagens);
        ApuracaoLocacaoFrame[] tela = new ApuracaoLocacaoFrame[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                tela[0] = new ApuracaoLocacaoFrame();
                // The assessment date goes at the end of the third month, while the initial and
                // final dates chosen cover only the first; then the group is chosen and Carregar
                // Contratos clicked.
                tela[0].afterShow();
                ((ContatoDateTextField) campo(tela[0], "txtDataApuracao")).setCurrentDate(data(1996, 3, 31));
                ((ContatoRadioButton) campo(tela[0], "rdbTipoDataDataInicialFinal")).setSelected(true);
                ((ContatoDateTextField) campo(tela[0], "txtDataInicial")).setCurrentDate(data(1996, 1, 1));
                ((ContatoDateTextField) campo(tela[0], "txtDataFinal")).setCurrentDate(data(1996, 1, 31));
                ((contato.swing.ContatoIntegerTextField) campo(tela[0], "txtDiasApurado")).setInteger(31);
                ((SearchEntityFrame) campo(tela[0], "pnlGrupoContratos")).setCurrentObject(doGrupo);
                ((AbstractButton) campo(tela[0], "btnCarregarContratos")).doClick();
            } catch (Exception ex) {
                // Checked exceptions are wrapped so the lambda compiles; invokeAndWait then
                // reports them to the test thread.
                throw new RuntimeException(ex);
            }
        });
        ContatoTable tabela = (ContatoTable) campo(tela[0], "tblApuracaoLocacaoContrato");
        // The table is polled every 100 ms for up to 300 rounds, 30 seconds, until it has rows.
        for (int i = 0; i < 300 && tabela.getObjects().isEmpty(); i++) {
            Thread.sleep(100);
        }
        // Another half second, so that rows arriving later are seen too.
        Thread.sleep(500);
        responder.interrupt();
        List<Long> carregados = new ArrayList<>();
        for (Object o : tabela.getObjects()) {
            carregados.add(((ApuracaoLocacaoContrato) o).getContratoLocacao().getIdentificador());
        }
        // Only the first contract; the messages shown become the failure text.
        assertEquals(Arrays.asList(contratos.get(0).getIdentificador()), carregados, mensagens.toString());
    }

    /**
     * The service request listing, filled from its template with the saved order.
     */
    @Test
    void listagemSolicitacaoServico() throws Exception {
        OrdemServico os = new OrdemServico();
        os.setCodigo("OS-7781");
        os.setStatus((short) 0);
        os.setDataEmissao(data(1996, 8, 20));
        os.setEmpresa(StaticObjects.getLogedEmpresa());
        os.setDescricaoServico("Troca de rolamentos");
        salvar(os);
        CoreRequestContext r = new CoreRequestContext();
        // The service reads these parameters by name; every filter but the registration date is
        // off.
        r.setAttribute("STATUS", (short) 0);
        r.setAttribute("SOLICITACAO_ANTERIOR", (short) 2);
        r.setAttribute("FILTRAR_DATA_CADASTRO", (short) 1);
        r.setAttribute("DATA_CADASTRO_INICIAL", data(1996, 8, 1));
        r.setAttribute("DATA_CADASTRO_FINAL", data(1996, 8, 31));
        r.setAttribute("FILTRAR_DATA_PARADA", (short) 0);
        r.setAttribute("FILTRAR_SOLICITANTE", (short) 0);
        r.setAttribute("FILTRAR_ATIVO", (short) 0);
        r.setAttribute("FILTRAR_LOCALIZACAO_ATIVO", (short) 0);
        r.setAttribute("FILTRAR_EMPRESA", (short) 0);
        r.setAttribute("FECHO", "Fim da listagem");
        // Default report parameters for the logged company.
        r.setAttribute("DEFAULT_PARAMS", CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null));
        JasperPrint jp = (JasperPrint) CoreServiceFactory.getServiceSolicitacaoServico().execute(r, "gerarListagemSolicitacaoServico");
        String xml = JasperExportManager.exportReportToXml(jp);
        assertTrue(xml.contains("OS-7781"));
        assertTrue(xml.contains("Troca de rolamentos"));
        // The closing text passed as FECHO appears in the report.
        assertTrue(xml.contains("Fim da listagem"));
    }

    /**
     * The maintenance order's closing ("Salvar" of the closing screen): a closed order with a
     * service not done gets a new open order for the pending services; deleting the closing opens
     * the order again.
     */
    @Test
    void fechamentoDaOSGeraOSDosServicosPendentes() throws Exception {
        OrdemServico os = new OrdemServico();
        os.setCodigo("OS-5531");
        os.setStatus((short) 0);
        os.setDataEmissao(data(1996, 9, 2));
        os.setEmpresa(StaticObjects.getLogedEmpresa());
        os = salvar(os);
        ServicoProcedimento pendente = new ServicoProcedimento();
        // A service not executed: the pending one that makes the service create a new order.
        pendente.setExecutado((short) 0);
        FechamentoOrdemServico f = new FechamentoOrdemServico();
        f.setOrdemServico(os);
        f.setOsFechada((short) 1);
        f.setDataFechamento(data(1996, 9, 3));
        f.setServicoProcedimentos(new ArrayList<>(Arrays.asList(pendente)));
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("fechamentoOS", f);
        r.setAttribute("gerarNovaOs", (short) 1);
        // The service returns a map holding the generated order under "OS" and the closing under
        // "FECHAMENTO".
        HashMap m = (HashMap) ServiceFactory.getServiceFechamentoOrdemServico().execute(r, "saveFechamentoOrdemServico");
        CoreBdUtil.getInstance().getSession().clear();
        // The closed order's stored status is now 1.
        assertEquals((short) 1, CoreBdUtil.getInstance().getSession().get(OrdemServico.class, os.getIdentificador()).getStatus().shortValue());
        OrdemServico gerada = (OrdemServico) m.get("OS");
        assertEquals((short) 0, gerada.getStatus().shortValue());
        // The new order is open (0) and its description names the closed order's code.
        assertEquals("Servicos pendentes da Ordem de Servico OS-5531", gerada.getDescricaoServico());

        r = new CoreRequestContext();
        r.setAttribute("fechamento", m.get("FECHAMENTO"));
        // Deleting the closing sets the order's status back to 0.
        ServiceFactory.getServiceFechamentoOrdemServico().execute(r, "deleteFechamento");
        CoreBdUtil.getInstance().getSession().clear();
        assertEquals((short) 0, CoreBdUtil.getInstance().getSession().get(OrdemServico.class, os.getIdentificador()).getStatus().shortValue());
        // The generated order is deleted first, then the closed one.
        for (Long id : new Long[]{gerada.getIdentificador(), os.getIdentificador()}) {
            new CoreBaseDAO(OrdemServico.class).delete(new CoreBaseDAO(OrdemServico.class).findByPrimaryKey(id));
        }
    }

    /**
     * Carregar Plano on the service order diagnosis brings the plan's procedure and its
     * material; saved, both stay with their service.
     */
    @Test
    void diagnosticoComOPlanoDaOSGuardaProcedimentoEMaterial() throws Exception {
        List<String> mensagens = new ArrayList<>();
        Thread responder = responder(mensagens);
        OrdemServico os = new OrdemServico();
        os.setCodigo("DIAG-PLANO-" + System.nanoTime());
        os.setEmpresa(StaticObjects.getLogedEmpresa());
        // The order is saved before its plan is attached, so the plan exists only on the object
        // handed to the screen.
        os = salvar(os);
        PreProdutoPrevManutencao material = new PreProdutoPrevManutencao();
        material.setQtdPrevista(2.0);
        PreProcedimento pre = new PreProcedimento();
        pre.setDescricao("Trocar o filtro");
        pre.setPreProdutosPrevisaoManutencao(new ArrayList<>(Arrays.asList(material)));
        PreServicoProcedimento proc = new PreServicoProcedimento();
        proc.setPreProcedimento(new ArrayList<>(Arrays.asList(pre)));
        SetorExecutanteServicos setor = new SetorExecutanteServicos();
        setor.setPreServicoProcedimentos(new ArrayList<>(Arrays.asList(proc)));
        PlanoManutencaoAtivo plano = new PlanoManutencaoAtivo();
        plano.setSetorExecutantesServicos(new ArrayList<>(Arrays.asList(setor)));
        // Plan, executing sector, procedure group, procedure and material of 2, each held in its
        // parent's list.
        os.setPlanosManutencaoAtivo(new ArrayList<>(Arrays.asList(plano)));
        OrdemServico comPlano = os;
        CoreBaseDAO dao = new CoreBaseDAO(DiagnosticoOSAtivo.class);
        Object[] ret = new Object[1];
        Exception[] erro = new Exception[1];
        try {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    DiagnosticoOSAtivoFrame tela = new DiagnosticoOSAtivoFrame();
                    tela.clearScreen();
                    tela.newAction();
                    ((SearchEntityFrame) campo(tela, "pnlOrdemServico")).setCurrentObject(comPlano);
                    ((AbstractButton) campo(tela, "btnCarregarPlano")).doClick();
                    ((ContatoTextArea) campo(tela, "txtDescricao")).setText("Diagnostico pelo plano");
                    // After Carregar Plano brought the order's plan into the diagnosis and a
                    // description was typed, the screen's values go to the object and it is saved.
                    tela.screenToCurrentObject();
                    tela.confirmAction();
                    ret[0] = tela.getCurrentObject();
                } catch (Exception ex) {
                    erro[0] = ex;
                }
            });
            if (erro[0] != null) {
                throw erro[0];
            }
            Long id = ((DiagnosticoOSAtivo) ret[0]).getIdentificador();
            // One saved procedure under this diagnosis, counted through HQL; the messages shown
            // become the failure text.
            assertEquals(Arrays.asList(1L), dao.executeHQL(java.util.Collections.singletonMap("id", id), "select count(p) from DiagnosticoOSAtivoServProc p"
                    + " where p.diagnosticoOSAtivoServ.diagnosticoOSAtivo.identificador = :id"), "mensagens: " + mensagens);
            // One saved material item under the procedure of this diagnosis.
            assertEquals(Arrays.asList(1L), dao.executeHQL(java.util.Collections.singletonMap("id", id), "select count(i) from DiagnosticoOSAtivoItens i"
                    + " where i.diagnosticoOSAtivoServProc.diagnosticoOSAtivoServ.diagnosticoOSAtivo.identificador = :id"));
        } finally {
            responder.interrupt();
            // The diagnosis is deleted when it was saved, then the order.
            if (ret[0] != null) {
                dao.delete(dao.findByPrimaryKey(((DiagnosticoOSAtivo) ret[0]).getIdentificador()));
            }
            new CoreBaseDAO(OrdemServico.class).delete(new CoreBaseDAO(OrdemServico.class).findByPrimaryKey(os.getIdentificador()));
        }
    }

    /**
     * The made-to-order event listing, from the path its screen builds, where no compiled report
     * stands: the template on the class path runs its own query with the screen's filters.
     */
    @Test
    void listagemEventosOSSobEncomenda() throws Exception {
        OrdemServicoProdSobEnc os = new OrdemServicoProdSobEnc();
        os.setCodigo(918273L);
        os.setEmpresa(StaticObjects.getLogedEmpresa());
        os = salvar(os);
        SubdivisaoOSProdSobEnc sub = new SubdivisaoOSProdSobEnc();
        sub.setOrdemServicoProdSobEnc(os);
        sub.setNrOrdem((short) 1);
        sub = salvar(sub);
        TipoEvento tipo = new TipoEvento();
        tipo.setDescricao("Usinagem");
        tipo = salvar(tipo);
        EventoOsProdSobEnc e = new EventoOsProdSobEnc();
        e.setSubdivisaoOSProdSobEnc(sub);
        e.setTipoEvento(tipo);
        e.setDataAbertura(data(1995, 3, 3));
        // 6.5 hours on the event, which falls inside the filtered period.
        e.setHorasInformada(6.5);
        e.setEmpresa(StaticObjects.getLogedEmpresa());
        salvar(e);

        Map h = new HashMap();
        h.put("FILTRAR_DATA", (short) 1);
        h.put("DATA_INICIAL", data(1995, 3, 1));
        h.put("DATA_FINAL", data(1995, 3, 31));
        // Every other filter of the listing is off.
        for (String f : new String[]{"FILTRAR_TP_EVENTO", "FILTRAR_OS", "FILTRAR_SUBOS", "FILTRAR_CELULA", "FILTRAR_PRODUTO", "P_FILTRAR_TURNO"}) {
            h.put(f, (short) 0);
        }
        // The listing's folder, built from the reports root with the platform's separator.
        String path = CoreReportUtil.getPathReports() + File.separator + "manufatura" + File.separator + "sobencomenda"
                + File.separator + "listagens" + File.separator + "listagemeventosossobencomenda" + File.separator;
        // Each report gets its own copy of the parameter map.
        String xml = JasperExportManager.exportReportToXml(RelatorioService.getJasperPrintHibernate(path + "LISTAGEM_EVENTOS_OS_SOB_ENCOMENDA.jasper", new HashMap(h)));
        assertTrue(xml.contains("918273"));
        assertTrue(xml.contains("Usinagem"));
        // The chart report of the same events also shows the event type.
        xml = JasperExportManager.exportReportToXml(RelatorioService.getJasperPrintHibernate(path + "OUTROS_EVENTOS_OS_SOB_ENCOMENDA_GRAFICO.jasper", new HashMap(h)));
        assertTrue(xml.contains("Usinagem"));
    }

    /**
     * The price table with net values: each payment condition's price (sale price raised by the
     * condition's increase) net of the item's tax discount.
     */
    @Test
    void listagemTabelaPrecoComValorLiquido() throws Exception {
        Produto produto = new Produto();
        produto.setNome("Adubo NPK 04-14-08");
        produto = salvar(produto);
        TabelaPrecoBase tabela = new TabelaPrecoBase();
        tabela.setDescricao("Tabela safra");
        tabela.setEmpresa(StaticObjects.getLogedEmpresa());
        TabelaPrecoBaseProduto item = new TabelaPrecoBaseProduto();
        item.setProduto(produto);
        item.setTabelaPrecoBase(tabela);
        item.setValorVenda(100.0);
        // A 10% tax discount on a sale price of 100.
        item.setPercentualDescTrib(10.0);
        item.setAtivo((short) 1);
        tabela.setProdutos(new ArrayList<>(Arrays.asList(item)));
        tabela = salvar(tabela);
        CondicoesPagamento vista = new CondicoesPagamento();
        vista.setNome("A vista");
        vista.setMajoracaoPreco(0.0);
        CondicoesPagamento prazo = new CondicoesPagamento();
        prazo.setNome("30/60 dias");
        prazo.setMajoracaoPreco(5.0);

        CoreRequestContext r = new CoreRequestContext();
        // Attribute names as the service reads them, including "tabalePreco".
        r.setAttribute("tabalePreco", tabela);
        r.setAttribute("condicaoPagamento", Arrays.asList(salvar(vista), salvar(prazo)));
        r.setAttribute("filtrarSubEspecie", (short) 0);
        r.setAttribute("filtrarFabricante", (short) 0);
        r.setAttribute("agruparSubEspecie", (short) 0);
        r.setAttribute("ordenacao", (short) 1);
        r.setAttribute("condPagamento", "Safra");
        JasperPrint jp = (JasperPrint) CoreServiceFactory.getServiceTabelaPrecoBase().execute(r, "gerarListagemTabelaPrecoBaseComValorLiquido");
        String xml = JasperExportManager.exportReportToXml(jp);
        assertTrue(xml.contains("Adubo NPK 04-14-08"));
        assertTrue(xml.contains("30/60 dias"));
        // Cash: 100 with no increase, net of the 10% discount: 90.00.
        assertTrue(xml.contains("90.00") || xml.contains("90,00"));
        // 30/60 days: 100 × 1.05 = 105, net of 10%: 94.50; either decimal separator passes, since
        // the report formats numbers by locale.
        assertTrue(xml.contains("94.50") || xml.contains("94,50"));
    }

    /**
     * A transport billing unit whose person is addressed in the city: address, person, transport
     * person and unit are saved in turn, each holding the saved one before it.
     */
    private static UnidadeFatTransporte unidadeEm(Cidade cidade) throws ExceptionService {
        Endereco endereco = new Endereco();
        endereco.setCidade(cidade);
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Transportes " + cidade.getDescricao());
        pessoa.setEndereco(salvar(endereco));
        PessoaTransporte pt = new PessoaTransporte();
        pt.setPessoa(salvar(pessoa));
        UnidadeFatTransporte u = new UnidadeFatTransporte();
        u.setPessoaTransporte(salvar(pt));
        return salvar(u);
    }

    /**
     * The CT-e freight by table: the table of the active sender/recipient register from the origin
     * city to the destination city; none there is an error the user reads.
     */
    @Test
    void tabelaCalculoFretePorOrigemDestino() throws Exception {
        Cidade origem = new Cidade();
        origem.setDescricao("Chapecó");
        origem = salvar(origem);
        Cidade destino = new Cidade();
        destino.setDescricao("Joinville");
        destino = salvar(destino);
        TabelaCalculoFrete tabela = new TabelaCalculoFrete();
        tabela.setDescricao("Tabela oeste-litoral");
        tabela = salvar(tabela);
        RemetenteDestinatarioFrete rd = new RemetenteDestinatarioFrete();
        // An active register from a unit in the origin city to one in the destination city, bound
        // to the table.
        rd.setAtivo((short) 1);
        rd.setPessoaRemetente(unidadeEm(origem));
        rd.setPessoaDestinatario(unidadeEm(destino));
        rd.setTabelaFrete(tabela);
        salvar(rd);

        CoreRequestContext r = CoreRequestContext.newInstance().setAttribute("cidadeOrigem", origem)
                .setAttribute("cidadeDestino", destino).setAttribute("cliente", null)
                .setAttribute("validarTodosDadosTabela", (short) 0);
        // Looked up from origin to destination, the register's table is found.
        assertEquals(tabela, ServiceFactory.getServiceTabelaCalculoFrete().execute(r, "findTabelaCalculoFrete"));

        CoreRequestContext inverso = CoreRequestContext.newInstance().setAttribute("cidadeOrigem", destino)
                .setAttribute("cidadeDestino", origem).setAttribute("cliente", null)
                .setAttribute("validarTodosDadosTabela", (short) 0);
        // The reverse direction has no register and raises ExceptionService.
        assertThrows(ExceptionService.class, () -> ServiceFactory.getServiceTabelaCalculoFrete().execute(inverso, "findTabelaCalculoFrete"));
    }

    /**
     * A saved freight table keeps its formulas and its calculation's constants: reloaded, the CT-e
     * freight of a component is the formula whose condition holds.
     */
    @Test
    void tabelaCalculoFreteSalvaCalculaAposRecarregar() throws Exception {
        ComponenteFrete comp = new ComponenteFrete();
        comp.setDescricao("Frete peso");
        comp = salvar(comp);
        CalculoFrete calculo = new CalculoFrete();
        ConstantsCalcFrete taxa = new ConstantsCalcFrete();
        taxa.setDescricao("taxa");
        taxa.setValor(5.0);
        taxa.setCalculoFrete(calculo);
        // The constant taxa, of 5, belongs to the calculation that is saved with the table.
        calculo.getConstantsCalcFrete().add(taxa);
        TabelaCalculoFrete tabela = new TabelaCalculoFrete();
        tabela.setDescricao("Tabela por km");
        tabela.setCalculoFrete(salvar(calculo));
        // Formulas in order: above 1000 of goods value the freight is 0; above 100 it is twice the
        // distance plus taxa.
        for (String[] cc : new String[][]{{"@valorTotal@ > 1000", "0"}, {"@valorTotal@ > 100", "@distancia@ * 2 + @taxa@"}}) {
            FormulaCalculoFrete f = new FormulaCalculoFrete();
            f.setComponenteFrete(comp);
            f.setCondicaoAplicacao(cc[0]);
            f.setCalculo(cc[1]);
            tabela.getFormulas().add(f);
        }
        Long id = salvar(tabela).getIdentificador();

        CoreBaseDAO dao = new CoreBaseDAO(TabelaCalculoFrete.class);
        // Reread by primary key, so the calculation uses the stored formulas and constants.
        TabelaCalculoFrete lida = (TabelaCalculoFrete) Service.simpleFindByPrimaryKey(dao, id, null, null);
        Cte cte = new Cte();
        cte.setTabelaCalculoFrete(lida);
        cte.setCteInfCarga(new CteInfCarga());
        cte.getCteInfCarga().setValorTotalMercadorias(500.0);
        cte.getCteInfCarga().setCteCarga(new ArrayList<>());
        cte.setRemetenteDestinatario(new RemetenteDestinatarioFrete());
        cte.getRemetenteDestinatario().setDistanciaKm(120.0);
        ItemCte item = new ItemCte();
        item.setComponenteFrete(comp);
        // Goods of 500 fail the first condition and meet the second: 120 × 2 + 5 = 245.
        assertEquals(245.0, new UtilCalcFreteCte().calcularFreteCte(cte, lida, item, null), 0.001);
    }

    /**
     * The CT-e freight of a formula on the total weight: loads of 1000 kg and 500 kg weigh 1500 kg,
     * at 0.10 a kilo 150.00.
     */
    @Test
    void freteCtePeloPesoTotalDaCarga() throws Exception {
        ComponenteFrete comp = new ComponenteFrete();
        FormulaCalculoFrete f = new FormulaCalculoFrete();
        f.setComponenteFrete(comp);
        f.setCondicaoAplicacao("@pesoTotal@ > 0");
        f.setCalculo("@pesoTotal@ * 0.1");
        TabelaCalculoFrete tabela = new TabelaCalculoFrete();
        tabela.getFormulas().add(f);
        UnidadeMedidaCte kg = new UnidadeMedidaCte();
        kg.setDescricao("KG");
        TipoMedidaCargaCte peso = new TipoMedidaCargaCte();
        peso.setUnidadeMedidaCte(kg);
        Cte cte = new Cte();
        cte.setCteInfCarga(new CteInfCarga());
        cte.getCteInfCarga().setValorTotalMercadorias(500.0);
        cte.getCteInfCarga().setCteCarga(new ArrayList<>());
        // Two loads measured in KG, 1000 and 500, 1500 kg in total.
        for (double quantidade : new double[]{1000.0, 500.0}) {
            CteCarga carga = new CteCarga();
            carga.setTipoMedidaCargaCte(peso);
            carga.setQuantidade(quantidade);
            cte.getCteInfCarga().getCteCarga().add(carga);
        }
        cte.setRemetenteDestinatario(new RemetenteDestinatarioFrete());
        ItemCte item = new ItemCte();
        item.setComponenteFrete(comp);
        // 1500 × 0.1 = 150; the table is not saved.
        assertEquals(150.0, new UtilCalcFreteCte().calcularFreteCte(cte, tabela, item, null), 0.001);
    }

    private static Object campo(Object tela, String nome) throws Exception {
        // getDeclaredField looks only at the object's own class, not its superclasses; the field
        // is made accessible so it can be read when private.
        java.lang.reflect.Field f = tela.getClass().getDeclaredField(nome);
        f.setAccessible(true);
        return f.get(tela);
    }

    /**
     * The billing step, run on the event thread with the saved apuration; its result is what
     * faturarLocacao returns.
     */
    private interface Faturamento {
        Object faturar(ApuracaoLocacao apuracao) throws Exception;
    }

    /**
     * A client's apuration of two contracts (300.0 and 200.0), with the payment condition, service
     * and management account the screens bill it with, billed on a screen under the financial
     * options that their menu screen registers; returns what the screen shows.
     */
    private static Object faturarLocacao(Faturamento faturamento) throws Exception {
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Locataria do grupo");
        pessoa = salvar(pessoa);
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa);
        cliente.setAtivo((short) 1);
        // The client has one billing unit for its own person.
        UnidadeFatCliente unidade = new UnidadeFatCliente();
        unidade.setCliente(cliente);
        unidade.setPessoa(pessoa);
        cliente.setUnidadeFatClientes(new ArrayList<>(Arrays.asList(unidade)));
        cliente = salvar(cliente);
        ServicoRPS servico = new ServicoRPS();
        servico.setDescricaoServico("Locacao de equipamentos");
        servico = salvar(servico);
        CondicoesPagamento cond = new CondicoesPagamento();
        cond.setNome("Locacao 30 dias");
        // One installment due in 30 days.
        cond.setNumeroParcelas(1);
        cond.setNumeroDiasVencimento(30);
        cond.setTipoCondSaida((short) 1);
        cond.setAtivo((short) 1);
        cond = salvar(cond);
        PlanoContaGerencial gerencial = new PlanoContaGerencial();
        gerencial.setDescricao("Receita de locacao");
        gerencial = salvar(gerencial);
        ApuracaoLocacao apuracao = new ApuracaoLocacao();
        apuracao.setEmpresa(StaticObjects.getLogedEmpresa());
        apuracao.setDataApuracao(data(1995, 3, 31));
        apuracao.setDataEmissao(data(1995, 3, 31));
        apuracao.setApuracaoLocacaoContrato(new ArrayList<>());
        // Two contracts of the client, each with its apuration line of 300 and 200: net equal to
        // total, no discount and no manual events.
        for (double valor : new double[]{300.0, 200.0}) {
            ContratoLocacao contrato = new ContratoLocacao();
            contrato.setPreContrato(0);
            contrato.setDataInicial(data(1995, 1, 1));
            contrato.setCliente(cliente);
            contrato.setServicoRPS(servico);
            contrato.setCondicoesPagamento(cond);
            contrato.setPlanoContaGerencial(gerencial);
            contrato.setGerarFinanceiro((short) 1);
            contrato.setRepresentantesContrato(new ArrayList<>());
            ApuracaoLocacaoContrato ac = new ApuracaoLocacaoContrato();
            ac.setApuracaoLocacao(apuracao);
            ac.setContratoLocacao(salvar(contrato));
            ac.setValorTotal(valor);
            ac.setValorTotalLiquido(valor);
            ac.setValorDesconto(0.0);
            ac.setValorTotalEventosManuais(0.0);
            apuracao.getApuracaoLocacaoContrato().add(ac);
        }
        ApuracaoLocacao apurada = salvar(apuracao);
        // The leasing options' management account is set to the one created here and put back in
        // the finally block.
        OpcoesLocacao opcoes = StaticObjects.getOpcoesLocacao();
        PlanoContaGerencial antes = opcoes.getPlanoContaGerencial();
        opcoes.setPlanoContaGerencial(gerencial);
        Object[] ret = new Object[2];
        Exception[] erro = new Exception[1];
        try {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    OpcoesFinanceirasFrame op = new OpcoesFinanceirasFrame();
                    op.afterShow();
                    op.newAction();
                    // The financial options screen in new mode takes the first collection
                    // portfolio and the first document types, and is then saved through its DAO.
                    Object carteira = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOCarteiraCobranca()).get(0);
                    ((SearchEntityFrame) campo(op, "pnlCarteiraCobranca")).setAndShowCurrentObject(carteira);
                    ((ContatoComboBox) campo(op, "cmbTipoDocFinanceiro")).setSelectedIndex(0);
                    ((ContatoComboBox) campo(op, "cmbTipoDocFinanceiroGnre")).setSelectedIndex(0);
                    op.screenToCurrentObject();
                    ret[1] = Service.simpleSave(op.getDAO(), op.getCurrentObject());
                    // Billing runs after the options are saved, inside the same event-thread call.
                    ret[0] = faturamento.faturar(apurada);
                } catch (Exception ex) {
                    erro[0] = ex;
                }
            });
        } finally {
            // Restored even when the billing fails.
            opcoes.setPlanoContaGerencial(antes);
            if (ret[1] != null) {
                // The saved financial options are deleted and StaticObjects cleared.
                Service.simpleDelete(new CoreBaseDAO(OpcoesFinanceiras.class), ret[1]);
                StaticObjects.clear();
            }
        }
        // The captured exception is rethrown only after that cleanup.
        if (erro[0] != null) {
            throw erro[0];
        }
        return ret[0];
    }

    /**
     * The client's apurations joined on the group screen and saved with the document option
     * "opcao"; returns the saved group.
     */
    private static Object faturarGrupo(ApuracaoLocacao apuracao, String opcao) throws Exception {
        // The first contract supplies the client, service and payment condition the group screen
        // is filled with; this runs on the event thread.
        ContratoLocacao contrato = apuracao.getApuracaoLocacaoContrato().get(0).getContratoLocacao();
        GrupoApuracaoLocacaoFrame tela = new GrupoApuracaoLocacaoFrame();
        tela.afterShow();
        tela.setCurrentObject(null);
        tela.clearScreen();
        tela.newAction();
        ((ContatoDateTextField) campo(tela, "txtDataEmissao")).setCurrentDate(apuracao.getDataEmissao());
        ((SearchEntityFrame) campo(tela, "pnlCliente")).setAndShowCurrentObject(contrato.getCliente());
        ((SearchEntityFrame) campo(tela, "pnlServico")).setAndShowCurrentObject(contrato.getServicoRPS());
        ((ContatoTable) campo(tela, "tblApuracoes")).addRows(apuracao.getApuracaoLocacaoContrato(), false);
        ((ContatoComboBox) campo(tela, "cmbCondicoesPagamento")).setSelectedItem(contrato.getCondicoesPagamento());
        ((ContatoRadioButton) campo(tela, opcao)).setSelected(true);
        // Screen values go to the group before validation.
        tela.screenToCurrentObject();
        // A refused group stops here, before any save.
        if (!tela.isValidBeforeSave()) {
            throw new IllegalStateException("the screen refused the group");
        }
        tela.confirmAction();
        return tela.getCurrentObject();
    }

    /**
     * The rental group billed as one note ("Nota" and Salvar of the group screen): one note for
     * the client's contract apurations, with their total and its titles.
     */
    @Test
    void grupoApuracaoLocacaoGeraNotaUnica() throws Exception {
        GrupoApuracaoLocacao grupo = (GrupoApuracaoLocacao) faturarLocacao(apuracao -> faturarGrupo(apuracao, "rdbNota"));
        NotaContratoLocacao nota = grupo.getNota();
        assertTrue(nota.getIdentificador() != null);
        // 300 + 200 = 500 in one note, with one title of 500.
        assertEquals(500.0, nota.getValorTotal(), 0.001);
        // The note's client unit belongs to the group's client person.
        assertEquals(grupo.getCliente().getPessoa(), nota.getUnidadeFatCliente().getPessoa());
        assertEquals(1, nota.getTitulos().size());
        assertEquals(500.0, nota.getTitulos().get(0).getValor(), 0.001);
    }

    /**
     * Another tomador chosen on the group screen empties the apurations searched for the first one,
     * so they are not saved and billed in the new tomador's group.
     */
    @Test
    void grupoApuracaoLocacaoOutroTomadorEsvaziaAsApuracoes() throws Exception {
        Exception[] erro = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                GrupoApuracaoLocacaoFrame tela = new GrupoApuracaoLocacaoFrame();
                ContatoTable apuracoes = (ContatoTable) campo(tela, "tblApuracoes");
                apuracoes.addRows(new ArrayList<>(Arrays.asList(new ApuracaoLocacaoContrato())), false);
                // A new tomador in the tomador panel, reported as a selection would be.
                tela.objectFindChanged(new TomadorPrestadorRps(), campo(tela, "pnlTomador"));
                // The row added before the change has been cleared.
                assertTrue(apuracoes.getObjects().isEmpty());
            } catch (Exception ex) {
                erro[0] = ex;
            }
        });
        if (erro[0] != null) {
            throw erro[0];
        }
    }

    /**
     * Novo after viewing a note of an apuration group: the new note is saved without that group.
     */
    @Test
    void notaContratoLocacaoNovaNaoFicaNoGrupoDaAnterior() throws Exception {
        Exception[] erro = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                NotaContratoLocacao doGrupo = new NotaContratoLocacao();
                doGrupo.setEmpresa(StaticObjects.getLogedEmpresa());
                doGrupo.setGrupoApuracaoLocacao(new GrupoApuracaoLocacao());
                NotaContratoLocacaoFrame tela = new NotaContratoLocacaoFrame();
                tela.setCurrentObject(doGrupo);
                // A note of a group is shown, then the screen is reset to a new note.
                tela.currentObjectToScreen();
                tela.setCurrentObject(null);
                tela.clearScreen();
                tela.newAction();
                tela.screenToCurrentObject();
                // The new note carries no group.
                assertNull(((NotaContratoLocacao) tela.getCurrentObject()).getGrupoApuracaoLocacao());
            } catch (Exception ex) {
                erro[0] = ex;
            }
        });
        if (erro[0] != null) {
            throw erro[0];
        }
    }

    /**
     * The client as an RPS taker of a new category and the model of an earlier RPS of the
     * contracts' service, which the RPS of the apuration take.
     */
    private static void prepararRps(ApuracaoLocacao apuracao) throws Exception {
        ContratoLocacao contrato = apuracao.getApuracaoLocacaoContrato().get(0).getContratoLocacao();
        Pessoa pessoa = contrato.getCliente().getPessoa();
        Endereco endereco = new Endereco();
        // The address's city is looked up by its complete IBGE code.
        endereco.setCidade((Cidade) Service.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(Cidade.class), "codIbgeCompleto", "3550308", 0));
        pessoa.setEndereco(salvar(endereco));
        pessoa.setComplemento(new Complemento());
        CategoriaPessoa categoria = new CategoriaPessoa();
        categoria.setDescricao("Locatarios");
        TomadorPrestadorRps tomador = new TomadorPrestadorRps();
        tomador.setPessoa(salvar(pessoa));
        tomador.setCategoriaPessoa(salvar(categoria));
        UnidadeFatTomPrestRPS unidade = new UnidadeFatTomPrestRPS();
        unidade.setTomadorPrestadorRPS(tomador);
        // The taker has one billing unit pointing back at it.
        tomador.setUnidadesFat(new ArrayList<>(Arrays.asList(unidade)));
        salvar(tomador);
        ModeloRPS modelo = new ModeloRPS();
        // The seeded nature of operation with code "2"; the model generates financial data.
        modelo.setNaturezaOperacaoRps(porCodigo(NaturezaOperacaoRps.class, "2"));
        modelo.setGerarFinanceiro((short) 1);
        // An earlier RPS of the logged company with the taker's category and the contracts'
        // service, carrying the model.
        Rps anterior = new Rps();
        anterior.setEmpresa(StaticObjects.getLogedEmpresa());
        anterior.setCategoriaPessoa(tomador.getCategoriaPessoa());
        anterior.setServicoRPS(contrato.getServicoRPS());
        anterior.setModeloRps(salvar(modelo));
        salvar(anterior);
    }

    /**
     * The rental group billed as one RPS ("RPS" and Salvar of the group screen), under the model
     * of the client's earlier RPS of that service: the group's total and its titles.
     */
    @Test
    void grupoApuracaoLocacaoGeraRpsUnico() throws Exception {
        GrupoApuracaoLocacao grupo = (GrupoApuracaoLocacao) faturarLocacao(apuracao -> {
            prepararRps(apuracao);
            return faturarGrupo(apuracao, "rdbRps");
        });
        Rps rps = grupo.getRps();
        assertTrue(rps.getIdentificador() != null);
        // 300 + 200 = 500 on one RPS and its first title.
        assertEquals(500.0, rps.getValorServico(), 0.001);
        assertEquals(500.0, rps.getTitulos().get(0).getValor(), 0.001);
    }

    /**
     * The apuration shown on its screen and the screen's option "id" run on it; returns what the
     * screen shows then.
     */
    private static Object opcaoApuracao(ApuracaoLocacao apuracao, int id) throws Exception {
        // Called from the faturarLocacao callback, so it runs on the event thread.
        ApuracaoLocacaoFrame tela = new ApuracaoLocacaoFrame();
        tela.afterShow();
        tela.setCurrentObject(apuracao);
        tela.currentObjectToScreen();
        // The menu option with the given id; these tests use 2, 3 and 5.
        tela.processOption(OptionMenu.newInstance().setIdOption(id));
        return tela.getCurrentObject();
    }

    /**
     * "Gerar Notas Locacao" of the apuration screen: each contract's apuration gets its own note,
     * of its value and with its titles, and the user is told which contracts were billed.
     */
    @Test
    void apuracaoLocacaoGeraNotaPorContrato() throws Exception {
        List<String> mensagens = new ArrayList<>();
        Thread responder = responder(mensagens);
        // Option 3 on the apuration screen.
        ApuracaoLocacao apuracao = (ApuracaoLocacao) faturarLocacao(apurada -> opcaoApuracao(apurada, 3));
        // Stopped once billing has returned.
        responder.interrupt();
        String contratos = "";
        for (ApuracaoLocacaoContrato ac : apuracao.getApuracaoLocacaoContrato()) {
            NotaContratoLocacao nota = ac.getNotaContratoLocacao();
            assertTrue(nota.getIdentificador() != null);
            assertEquals(ac.getValorTotal(), nota.getValorTotal(), 0.001);
            assertEquals(ac.getValorTotal(), nota.getTitulos().get(0).getValor(), 0.001);
            // Each contract identifier followed by a space, in list order, as the message lists
            // them.
            contratos += ac.getContratoLocacao().getIdentificador() + " ";
        }
        assertEquals(Arrays.asList("Notas geradas para o(s) contrato(s) " + contratos), mensagens);
    }

    /**
     * "Gerar Titulos" of the apuration screen and Gerar in its dialog: each contract's apuration
     * keeps the title of its value, saved and linked to it.
     */
    @Test
    void apuracaoLocacaoGeraTitulosPorContrato() throws Exception {
        List<String> mensagens = java.util.Collections.synchronizedList(new ArrayList<>());
        ApuracaoLocacao apuracao = gerarTitulosApuracao(mensagens);
        // Exactly one message, the success text.
        assertEquals(Arrays.asList("Títulos gerados com sucesso!"), mensagens);
        for (ApuracaoLocacaoContrato ac : apuracao.getApuracaoLocacaoContrato()) {
            // Titles linked to the apuration line, found through its titulos collection.
            List<Titulo> titulos = new CoreBaseDAO(Titulo.class).executeHQL(java.util.Collections.singletonMap("id", ac.getIdentificador()),
                    "select t from ApuracaoLocacaoContrato a join a.titulos t where a.identificador = :id");
            assertEquals(1, titulos.size());
            assertEquals(ac.getValorTotal(), titulos.get(0).getValor(), 0.001);
        }
    }

    /**
     * The titles of the apuration's contracts, from "Gerar Titulos" of its screen and Gerar in its
     * dialog, found by Filtrar Títulos of the settlement screen for their client, and one of them
     * settled there for its balance: it is left with nothing to pay.
     */
    @Test
    void tituloDaApuracaoLocacaoBaixadoNaBaixaTitulo() throws Exception {
        ApuracaoLocacao apuracao = gerarTitulosApuracao(java.util.Collections.synchronizedList(new ArrayList<>()));
        Pessoa cliente = apuracao.getApuracaoLocacaoContrato().get(0).getContratoLocacao().getCliente().getPessoa();
        CoreRequestContext filtro = new CoreRequestContext();
        // All these filters off; only the person filter is on, for the client.
        for (String f : new String[]{"filtrarDataVencimento", "filtrarDataVencimentoBase", "filtrarEmpresa", "filtrarCliente", "filtrarMeioPag", "filtrarEmpresaLog"}) {
            filtro.setAttribute(f, (short) 0);
        }
        filtro.setAttribute("filtrarPessoa", (short) 1);
        filtro.setAttribute("idPessoa", cliente.getIdentificador());
        filtro.setAttribute("idMeioPag", 0L);
        // Receivables, flag 1.
        filtro.setAttribute("pagRec", (short) 1);
        filtro.setAttribute("idEmpresaLogada", StaticObjects.getLogedEmpresa().getIdentificador());
        List<Titulo> abertos = (List<Titulo>) ServiceFactory.getServiceBaixaTitulo().execute(filtro, "findTitulosEmAberto");
        // Two open titles, one for each contract.
        assertEquals(2, abertos.size());
        Titulo titulo = abertos.get(0);
        GrupoDeBaixa grupo = new GrupoDeBaixa();
        grupo.setDataLiquidacao(new Date());
        grupo.setEmpresa(StaticObjects.getLogedEmpresa());
        grupo.setPagRec((short) 1);
        GrupoDeBaixaFormas formas = new GrupoDeBaixaFormas();
        formas.setGrupoDeBaixa(grupo);
        formas.setFormaPagamento((short) 1);
        // The value argument is null; the saved balance is expected to be 0.
        BaixaTitulo baixa = new HelperBaixaTitulos().novaBaixaTitulosCalcValores(titulo, grupo.getDataLiquidacao(),
                EnumConstTipoBaixaTitulos.BAIXA_TITULOS_ORIG_PADRAO, null, null, null, null);
        baixa.setGrupoDeBaixaFormas(formas);
        formas.setBaixaTitulo(new ArrayList<>(Arrays.asList(baixa)));
        grupo.setGrupoDeBaixaFormas(new ArrayList<>(Arrays.asList(formas)));
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("grupoDeBaixa", grupo);
        r.setAttribute("listChequeRemover", new ArrayList<>());
        ServiceFactory.getBaixaTituloService().execute(r, "salvarBaixaTitulo");
        // Reread from the database, the settled title has a balance of 0.
        assertEquals(0.0, ((Titulo) Service.simpleFindByPrimaryKey(new CoreBaseDAO(Titulo.class), titulo.getIdentificador())).getValorSaldo(), 0.001);
    }

    /**
     * "Gerar Titulos" of the apuration screen and Gerar in its dialog, on a client's apuration of
     * two contracts; the messages shown are kept.
     */
    private static ApuracaoLocacao gerarTitulosApuracao(List<String> mensagens) throws Exception {
        // A flag so that the generation dialog's OK is clicked once.
        boolean[] gerado = {false};
        Thread gerar = new Thread(() -> {
            // Polls every 100 ms on the event thread until interrupted.
            while (true) {
                try {
                    Thread.sleep(100);
                    SwingUtilities.invokeAndWait(() -> {
                        for (Window w : Window.getWindows()) {
                            // The generation dialog, when first shown, gets its OK click.
                            if (w instanceof GeracaoTitulosApuracaoLocacaoPanel && w.isShowing() && !gerado[0]) {
                                gerado[0] = true;
                                // later, as Gerar waits on its own message
                                SwingUtilities.invokeLater(() -> {
                                    try {
                                        ((AbstractButton) campo(w, "btnOK")).doClick();
                                    } catch (Exception ex) {
                                        // A failed click is recorded as a message rather than
                                        // thrown on the event thread.
                                        mensagens.add(ex.toString());
                                    }
                                });
                            } else if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                                // Other dialogs whose first component is an option pane have their
                                // message recorded and are closed.
                                mensagens.add(String.valueOf(((JOptionPane) ((JDialog) w).getContentPane().getComponent(0)).getMessage()));
                                w.dispose();
                            }
                        }
                    });
                } catch (Exception ex) {
                    // Interruption, during the sleep or the wait, ends the thread.
                    return;
                }
            }
        });
        // Daemon, so it cannot keep the JVM alive.
        gerar.setDaemon(true);
        gerar.start();
        try {
            // Option 5 of the apuration screen, which opens the generation dialog.
            return (ApuracaoLocacao) faturarLocacao(apurada -> opcaoApuracao(apurada, 5));
        } finally {
            // The watcher is stopped once billing returns or fails.
            gerar.interrupt();
        }
    }

    /**
     * The lease contract's technical sheet: the model chosen in the screen's combo lays out its
     * items, and the screen's save keeps them with the suggested value and the required flag.
     */
    @Test
    void fichaTecnicaDoContratoDeLocacaoSalvaOsItensDoModelo() throws Exception {
        ModeloFichaTecnica modelo = new ModeloFichaTecnica();
        modelo.setDescricao("FICHA LOCACAO " + System.nanoTime());
        modelo.setAtivo((short) 1);
        modelo.setEmpresa(StaticObjects.getLogedEmpresa());
        // A model for lease contracts with one required item whose suggested value is 220.
        modelo.setTipoUsoFichaTecnica(EnumConstTipoModFichaTec.CONTRATO_LOCACAO.getValue());
        ItemModeloFichaTecnica item = new ItemModeloFichaTecnica();
        item.setModeloFichaTecnica(modelo);
        item.setNrSequencial(1);
        item.setDescricao("Voltagem");
        item.setValorSugerido("220");
        item.setCampoObrigatorio((short) 1);
        item.setValoresPadrao(new ArrayList<>());
        modelo.setItensModeloFichaTecnica(new ArrayList<>(Arrays.asList(item)));
        // The item's identifier, compared at the end, is read from the item object after this
        // save.
        Long idModelo = salvar(modelo).getIdentificador();
        ModeloFichaTecnicaContratoLocacao[] salvo = new ModeloFichaTecnicaContratoLocacao[1];
        Exception[] erro = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                ModeloFichaTecnicaItemContratoLocacaoFrame tela = new ModeloFichaTecnicaItemContratoLocacaoFrame();
                tela.afterShow();
                tela.setCurrentObject(null);
                tela.clearScreen();
                tela.newAction();
                ModeloFichaTecnicaObjPanelFrame painel = (ModeloFichaTecnicaObjPanelFrame) campo(tela, "pnlFichaTecnica");
                // The combo is searched for the saved model by identifier and that one selected.
                for (int i = 0; i < painel.getCmbModFichaTecnica().getItemCount(); i++) {
                    ModeloFichaTecnica m = (ModeloFichaTecnica) painel.getCmbModFichaTecnica().getItemAt(i);
                    if (m.getIdentificador().equals(idModelo)) {
                        painel.getCmbModFichaTecnica().setSelectedItem(m);
                    }
                }
                tela.screenToCurrentObject();
                if (!tela.isValidBeforeSave()) {
                    throw new IllegalStateException("the screen refused the sheet");
                }
                // Saved through the screen's DAO.
                salvo[0] = (ModeloFichaTecnicaContratoLocacao) Service.simpleSave(tela.getDAO(), tela.getCurrentObject());
            } catch (Exception ex) {
                erro[0] = ex;
            }
        });
        if (erro[0] != null) {
            throw erro[0];
        }
        CoreBaseDAO dao = new CoreBaseDAO(ModeloFichaTecnicaContratoLocacao.class);
        ModeloFichaTecnicaContratoLocacao lido = (ModeloFichaTecnicaContratoLocacao) Service.simpleFindByPrimaryKey(dao, salvo[0].getIdentificador(), null, null);
        // Initialized to depth 2, so the model and the item rows can be read.
        Service.initialize(dao, lido, 2);
        assertEquals(idModelo, lido.getModeloFichaTecnica().getIdentificador());
        assertEquals(1, lido.getItemModeloFichaTecnica().size());
        ItemContratoLocacaoModFichaTecnica linha = (ItemContratoLocacaoModFichaTecnica) lido.getItemModeloFichaTecnica().get(0);
        assertEquals("Voltagem", linha.getChave());
        assertEquals("220", linha.getValor());
        // Required flag 1 carried over from the model.
        assertEquals((short) 1, linha.getValorObrigatorio().shortValue());
        assertEquals(item.getIdentificador(), linha.getItensModeloFichaTecnica().getIdentificador());
    }

    /**
     * A new asset consumption (Novo) starts with the control-point kind of the maintenance options.
     */
    @Test
    void consumoAtivoNovoTrazOTipoDePontoDeControleDasOpcoes() throws Exception {
        TipoPontoControle tipo = new TipoPontoControle();
        tipo.setDescricao("HODOMETRO " + System.nanoTime());
        TipoPontoControle salvo = salvar(tipo);
        OpcoesManutencEquip opcoes = StaticObjects.getOpcoesManutencEquip();
        // The previous value is kept and restored in the finally block.
        TipoPontoControle antes = opcoes.getTipoPontoControleConsumo();
        opcoes.setTipoPontoControleConsumo(salvo);
        Object[] mostrado = new Object[1];
        Exception[] erro = new Exception[1];
        try {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    ConsumoAtivoFrame tela = new ConsumoAtivoFrame();
                    tela.setCurrentObject(null);
                    tela.clearScreen();
                    tela.newAction();
                    // What the control-point panel shows after Novo.
                    mostrado[0] = ((SearchEntityFrame) campo(tela, "pnlTipoPontoControleColeta")).getCurrentObject();
                } catch (Exception ex) {
                    erro[0] = ex;
                }
            });
        } finally {
            opcoes.setTipoPontoControleConsumo(antes);
        }
        if (erro[0] != null) {
            throw erro[0];
        }
        assertEquals(salvo, mostrado[0]);
    }

    /**
     * Quality control: a specification added to an event through the screen's specifications
     * panel carries the chosen model's items, and is saved with its values.
     */
    @Test
    void especificacaoDoControleDeQualidadeGuardaOsValoresDoModelo() throws Exception {
        ModeloFichaTecnica modelo = new ModeloFichaTecnica();
        modelo.setDescricao("ESPECIFICACAO " + System.nanoTime());
        modelo.setAtivo((short) 1);
        modelo.setEmpresa(StaticObjects.getLogedEmpresa());
        modelo.setTipoUsoFichaTecnica(EnumConstTipoModFichaTec.CONTROLE_QUAL_ESPECIFICACOES.getValue());
        ItemModeloFichaTecnica item = new ItemModeloFichaTecnica();
        item.setModeloFichaTecnica(modelo);
        item.setNrSequencial(1);
        item.setDescricao("Umidade");
        item.setValorSugerido("12");
        item.setCampoObrigatorio((short) 0);
        item.setValoresPadrao(new ArrayList<>());
        modelo.setItensModeloFichaTecnica(new ArrayList<>(Arrays.asList(item)));
        Long idModelo = salvar(modelo).getIdentificador();
        // An unsaved event whose specification list the panel fills.
        ItemTipoControleQual evento = new ItemTipoControleQual();
        Exception[] erro = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                ControleQualLinProdFrame tela = new ControleQualLinProdFrame();
                ModeloFichaTecnicaObjFrame especificacoes = (ModeloFichaTecnicaObjFrame) campo(tela, "pnlEspecificacoesTec");
                especificacoes.afterShow();
                // The panel edits the event's own list, so the specification added lands in it.
                especificacoes.setList(evento.getEspecificacoesContQual());
                ModeloFichaTecnicaObjPanelFrame painel = (ModeloFichaTecnicaObjPanelFrame) campo(especificacoes, "pnlModeloFichaTec");
                // the combo's first model and its rows are dropped, as the delete button does
                painel.getCmbModFichaTecnica().setSelectedIndex(-1);
                // The combo is unselected and the item table emptied before the saved model is
                // chosen.
                painel.getTblItensFichaTecnica().clear();
                for (int i = 0; i < painel.getCmbModFichaTecnica().getItemCount(); i++) {
                    ModeloFichaTecnica m = (ModeloFichaTecnica) painel.getCmbModFichaTecnica().getItemAt(i);
                    if (m.getIdentificador().equals(idModelo)) {
                        painel.getCmbModFichaTecnica().setSelectedItem(m);
                    }
                }
                // the panel's "update items" button lays out the chosen model's items
                painel.actionPerformed(new ActionEvent(campo(painel, "btnAtualizarItens"), ActionEvent.ACTION_PERFORMED, ""));
                // After "update items" laid out the model's item, the panel's values go to the
                // specification before validation.
                especificacoes.screenToCurrentObject();
                if (!especificacoes.isValidBeforeSave()) {
                    throw new IllegalStateException("the panel refused the specification");
                }
                // Adds the current specification to the event's list.
                especificacoes.addCurrentObjectToList();
            } catch (Exception ex) {
                erro[0] = ex;
            }
        });
        if (erro[0] != null) {
            throw erro[0];
        }
        assertEquals(1, evento.getEspecificacoesContQual().size());
        // The specification is saved on its own, then reread with its values.
        EspecificacoesContQualLinProd salvo = salvar(evento.getEspecificacoesContQual().get(0));
        CoreBaseDAO dao = new CoreBaseDAO(EspecificacoesContQualLinProd.class);
        EspecificacoesContQualLinProd lido = (EspecificacoesContQualLinProd) Service.simpleFindByPrimaryKey(dao, salvo.getIdentificador(), null, null);
        Service.initialize(dao, lido, 2);
        assertEquals(idModelo, lido.getModeloFichaTecnica().getIdentificador());
        assertEquals(1, lido.getValorEspContQualLinProd().size());
        ValorEspContQualLinProd valor = lido.getValorEspContQualLinProd().get(0);
        assertEquals("Umidade", valor.getChave());
        assertEquals("12", valor.getValor());
        assertEquals(item.getIdentificador(), valor.getItemModeloFicha().getIdentificador());
    }

    /**
     * A production order's technical sheet: choosing one of the item's predefined values in the
     * sheet's table keeps that value and its text, and both are saved with the sheet.
     */
    @Test
    void fichaTecnicaDaOSSobEncomendaGuardaOValorPadraoEscolhido() throws Exception {
        ModeloFichaTecnica modelo = new ModeloFichaTecnica();
        modelo.setDescricao("FICHA OS " + System.nanoTime());
        modelo.setAtivo((short) 1);
        modelo.setEmpresa(StaticObjects.getLogedEmpresa());
        modelo.setTipoUsoFichaTecnica(EnumConstTipoModFichaTec.OS_SOB_ENCOMENDA_PRODUCAO.getValue());
        ItemModeloFichaTecnica item = new ItemModeloFichaTecnica();
        item.setModeloFichaTecnica(modelo);
        item.setNrSequencial(1);
        item.setDescricao("Acabamento");
        item.setCampoObrigatorio((short) 1);
        ItemModFichaTecVlrPad fosco = new ItemModFichaTecVlrPad();
        fosco.setItemModeloFichaTecnica(item);
        fosco.setValor("FOSCO");
        item.setValoresPadrao(new ArrayList<>(Arrays.asList(fosco)));
        modelo.setItensModeloFichaTecnica(new ArrayList<>(Arrays.asList(item)));
        Long idModelo = salvar(modelo).getIdentificador();
        FichaTecOSProdSobEnc[] ficha = new FichaTecOSProdSobEnc[1];
        Exception[] erro = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                // the sheet panel as the production order screen sets it up
                ModeloFichaTecnicaObjFrame especificacoes = new ModeloFichaTecnicaObjFrame();
                // The sheet and value classes and the property names the panel uses to fill the
                // sheet and its values.
                especificacoes.configFicha(EnumConstTipoModFichaTec.OS_SOB_ENCOMENDA_PRODUCAO, FichaTecOSProdSobEnc.class, "modeloFichaTecnica", "identificador", "valoresFichaTecOSProd");
                especificacoes.configItem(EnumConstTipoModFichaTec.OS_SOB_ENCOMENDA_PRODUCAO, ValorFichaTecOSProdSobEnc.class, "chave", "valor", "valorObrigatorio", "itemModeloFichaTecnica", "fichaTecOSProducaoSobEnc", "vlrPadraoSelecionado");
                especificacoes.afterShow();
                ModeloFichaTecnicaObjPanelFrame painel = (ModeloFichaTecnicaObjPanelFrame) campo(especificacoes, "pnlModeloFichaTec");
                painel.getCmbModFichaTecnica().setSelectedIndex(-1);
                painel.getTblItensFichaTecnica().clear();
                for (int i = 0; i < painel.getCmbModFichaTecnica().getItemCount(); i++) {
                    ModeloFichaTecnica m = (ModeloFichaTecnica) painel.getCmbModFichaTecnica().getItemAt(i);
                    if (m.getIdentificador().equals(idModelo)) {
                        painel.getCmbModFichaTecnica().setSelectedItem(m);
                    }
                }
                painel.actionPerformed(new ActionEvent(campo(painel, "btnAtualizarItens"), ActionEvent.ACTION_PERFORMED, ""));
                ModeloFichaTecnica escolhido = (ModeloFichaTecnica) painel.getCmbModFichaTecnica().getSelectedItem();
                // The first predefined value of the model's first item, FOSCO.
                ItemModFichaTecVlrPad opcao = escolhido.getItensModeloFichaTecnica().get(0).getValoresPadrao().get(0);
                // the predefined-value column of the sheet's table
                painel.getTblItensFichaTecnica().getModel().setValueAt(opcao, 0, 45);
                // With the predefined value chosen in the table, the panel's values go to the
                // sheet before validation.
                especificacoes.screenToCurrentObject();
                if (!especificacoes.isValidBeforeSave()) {
                    throw new IllegalStateException("the panel refused the sheet");
                }
                ficha[0] = (FichaTecOSProdSobEnc) especificacoes.getCurrentObject();
            } catch (Exception ex) {
                erro[0] = ex;
            }
        });
        if (erro[0] != null) {
            throw erro[0];
        }
        // The sheet is saved after leaving the event thread.
        FichaTecOSProdSobEnc salvo = salvar(ficha[0]);
        CoreBaseDAO dao = new CoreBaseDAO(FichaTecOSProdSobEnc.class);
        FichaTecOSProdSobEnc lido = (FichaTecOSProdSobEnc) Service.simpleFindByPrimaryKey(dao, salvo.getIdentificador(), null, null);
        Service.initialize(dao, lido, 2);
        assertEquals(idModelo, lido.getModeloFichaTecnica().getIdentificador());
        ValorFichaTecOSProdSobEnc valor = lido.getValoresFichaTecOSProd().get(0);
        assertEquals("Acabamento", valor.getChave());
        assertEquals("FOSCO", valor.getValor());
        // The chosen predefined value kept its link to the saved value.
        assertEquals(fosco.getIdentificador(), valor.getVlrPadraoSelecionado().getIdentificador());
    }

    /**
     * "Gerar RPS" of the apuration screen: each contract's apuration gets its own RPS, of its value
     * and with its titles.
     */
    @Test
    void apuracaoLocacaoGeraRpsPorContrato() throws Exception {
        List<String> mensagens = new ArrayList<>();
        Thread responder = responder(mensagens);
        ApuracaoLocacao apuracao = (ApuracaoLocacao) faturarLocacao(apurada -> {
            prepararRps(apurada);
            // Option 2, after preparing the taker and the model.
            return opcaoApuracao(apurada, 2);
        });
        responder.interrupt();
        for (ApuracaoLocacaoContrato ac : apuracao.getApuracaoLocacaoContrato()) {
            assertEquals(ac.getValorTotal(), ac.getRps().getValorServico(), 0.001);
            assertEquals(ac.getValorTotal(), ac.getRps().getTitulos().get(0).getValor(), 0.001);
        }
        // The first message starts with the RPS text; the full list is the failure text.
        assertTrue(mensagens.get(0).startsWith("RPS gerado para o(s) contrato(s) "), mensagens.toString());
    }

    /**
     * Closes each message box a screen shows, keeping its text.
     */
    private static Thread responder(List<String> mensagens) {
        // Every 100 ms, on the event thread, each showing JDialog is treated as a message box: its
        // first component's message is recorded and the dialog disposed.
        Thread responder = new Thread(() -> {
            while (true) {
                try {
                    Thread.sleep(100);
                    SwingUtilities.invokeAndWait(() -> {
                        for (Window w : Window.getWindows()) {
                            if (w instanceof JDialog && w.isShowing()) {
                                mensagens.add(String.valueOf(((JOptionPane) ((JDialog) w).getContentPane().getComponent(0)).getMessage()));
                                w.dispose();
                            }
                        }
                    });
                } catch (Exception ex) {
                    // Interruption, during the sleep or the wait, ends the loop.
                    return;
                }
            }
        });
        // Daemon, so it cannot keep the JVM alive.
        responder.setDaemon(true);
        responder.start();
        return responder;
    }

    /**
     * Salvar with nothing filled in on the manifest's event lot and the lease's sheet model asks
     * for the event and the model; on the PIS/COFINS depreciation, with no record shown, there is
     * nothing to keep.
     */
    @Test
    void salvarVazioPedeOEventoEOModelo() throws Exception {
        List<String> mensagens = new ArrayList<>();
        Thread responder = responder(mensagens);
        Object[] ret = new Object[3];
        // No exception is caught here; anything thrown surfaces through invokeAndWait.
        SwingUtilities.invokeAndWait(() -> {
            LoteEventoManifestoCteFrame lote = new LoteEventoManifestoCteFrame();
            lote.clearScreen();
            lote.screenToCurrentObject();
            // The empty lot is invalid and shows the event message.
            ret[0] = lote.isValidBeforeSave();
            ModeloFichaTecnicaItemContratoLocacaoFrame modelo = new ModeloFichaTecnicaItemContratoLocacaoFrame();
            modelo.screenToCurrentObject();
            ret[1] = modelo.isValidBeforeSave();
            DepreciacaoPisCofinsFrame depreciacao = new DepreciacaoPisCofinsFrame();
            depreciacao.screenToCurrentObject();
            // The depreciation screen with nothing loaded gives a null object and no message.
            ret[2] = depreciacao.getCurrentObject();
        });
        // Stopped before checking, so no later dialog is added to the list.
        responder.interrupt();
        assertFalse((Boolean) ret[0]);
        assertFalse((Boolean) ret[1]);
        assertNull(ret[2]);
        // Exactly two messages, in the order the screens were checked.
        assertEquals(Arrays.asList("Favor informar o Evento!", "Informe o modelo de ficha técnica."), mensagens);
    }

    /**
     * On the manifest's event lot, an event identifier typed in that matches no event, then
     * Salvar, asks for the event.
     */
    @Test
    void eventoDigitadoInexistentePedeOEvento() throws Exception {
        List<String> mensagens = new ArrayList<>();
        Thread responder = responder(mensagens);
        Object[] ret = new Object[1];
        Exception[] erro = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                LoteEventoManifestoCteFrame lote = new LoteEventoManifestoCteFrame();
                lote.clearScreen();
                contato.swing.ContatoLongTextField evento = (contato.swing.ContatoLongTextField) campo(lote, "txtIdentificadorEvento");
                // An identifier that matches no event.
                evento.setLong(999999999999L);
                // Losing focus is what looks the typed event up.
                lote.focusLost(new java.awt.event.FocusEvent(evento, java.awt.event.FocusEvent.FOCUS_LOST));
                lote.screenToCurrentObject();
                ret[0] = lote.isValidBeforeSave();
            } catch (Exception ex) {
                erro[0] = ex;
            }
        });
        responder.interrupt();
        if (erro[0] != null) {
            throw erro[0];
        }
        assertFalse((Boolean) ret[0]);
        // Only the event message is shown.
        assertEquals(Arrays.asList("Favor informar o Evento!"), mensagens);
    }

    /**
     * Salvar on a loaded lot of the manifest's events keeps its emission time.
     */
    @Test
    void salvarLoteCarregadoMantemAHoraDeEmissao() throws Exception {
        // A fixed instant to compare the emission time against.
        Date hora = new Date(1000000L);
        Object[] ret = new Object[1];
        SwingUtilities.invokeAndWait(() -> {
            com.touchcomp.basementor.model.vo.UnidadeFederativa uf = new com.touchcomp.basementor.model.vo.UnidadeFederativa();
            uf.setSigla("SP");
            com.touchcomp.basementor.model.vo.ManifestoCteEletronico manifesto = new com.touchcomp.basementor.model.vo.ManifestoCteEletronico();
            manifesto.setUfCarregamento(uf);
            manifesto.setUfDescarregamento(uf);
            com.touchcomp.basementor.model.vo.EventoCancelamentoManifestoCte evento = new com.touchcomp.basementor.model.vo.EventoCancelamentoManifestoCte();
            evento.setIdentificador(1L);
            evento.setManifestoCteEletronico(manifesto);
            com.touchcomp.basementor.model.vo.LoteEventoManifestoCte vo = new com.touchcomp.basementor.model.vo.LoteEventoManifestoCte();
            // Event type 0 with a cancellation event whose manifest loads and unloads in the same
            // state.
            vo.setTipoEvento((short) 0);
            vo.setEventoCancelamento(evento);
            vo.setHoraEmissao(hora);
            vo.setEnviadoReceita(0);
            LoteEventoManifestoCteFrame lote = new LoteEventoManifestoCteFrame();
            lote.clearScreen();
            lote.setCurrentObject(vo);
            // A round trip: object to screen, then screen back to object.
            lote.currentObjectToScreen();
            lote.screenToCurrentObject();
            ret[0] = ((com.touchcomp.basementor.model.vo.LoteEventoManifestoCte) lote.getCurrentObject()).getHoraEmissao();
        });
        // The emission time comes back unchanged.
        assertEquals(hora, ret[0]);
    }
}
