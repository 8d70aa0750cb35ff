/*
 * Drives the fiscal, accounting and billing screens and services end to end against a live
 * database. Each test logs in with TestStart.logar, saves its fixtures through CoreService, works
 * the real Swing panels on the event thread, then reads the saved rows back and deletes them.
 * campo reaches private fields by name, botao finds buttons by their text and procurar finds
 * nested components. While a test waits, a daemon thread running responderMensagens answers
 * dialogs: it records each JOptionPane text in the shared mensagens list, gives arquivoEscolhido
 * to file choosers and types codigoPesquisado into search dialogs. A test therefore sets those
 * statics before the click that opens the dialog.
 */
package mentor.utilities.nota;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.constants.enums.EnumConstSinteticoAnalitico;
import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.dctf.EnumConstPeriodicidadeDCTF;
import com.touchcomp.basementor.constants.enums.dctf.EnumConstTipoApuracaoLucroRealDCTF;
import com.touchcomp.basementor.constants.enums.dctf.EnumConstTipoRegimeApurDCTF;
import com.touchcomp.basementor.model.impl.LinhasIndiceEcoCalculado;
import com.touchcomp.basementor.model.impl.SaldoContaContabil;
import com.touchcomp.basementor.model.vo.ApuracaoCofins;
import com.touchcomp.basementor.model.vo.ApuracaoCofinsM600;
import com.touchcomp.basementor.model.vo.ApuracaoCofinsM605;
import com.touchcomp.basementor.model.vo.ApuracaoIRPJReal;
import com.touchcomp.basementor.model.vo.ApuracaoPis;
import com.touchcomp.basementor.model.vo.ApuracaoPisCofins;
import com.touchcomp.basementor.model.vo.ApuracaoSimplesNacionalAnexo;
import com.touchcomp.basementor.model.vo.ApuracaoSimplesNacionalMes;
import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.BandeiraTEF;
import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.CodigoDCTF;
import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.LancamentoEventoCooperado;
import com.touchcomp.basementor.model.vo.ItemDistribuicaoSobraCooperado;
import com.touchcomp.basementor.model.vo.EventoCooperado;
import com.touchcomp.basementor.model.vo.DistribuicaoSobraCooperado;
import com.touchcomp.basementor.model.vo.Cooperado;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ClienteFaturamento;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.ContasBaixa;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.DeParaItensNotaPropria;
import com.touchcomp.basementor.model.vo.DocCteNotaTeceiros;
import com.touchcomp.basementor.model.vo.DuplicataTransporte;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.EncerramentoContabil;
import com.touchcomp.basementor.model.vo.EstoqueTerceiros;
import com.touchcomp.basementor.model.vo.EvtNFeCartaCorrecao;
import com.touchcomp.basementor.model.vo.GeracaoNfeAutomatizada;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.GuiaGNRE;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.IncidenciaIpi;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.IndicadorIncidenciaTributaria;
import com.touchcomp.basementor.model.vo.IndiceEconomico;
import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.InfPagamentoNfTerceiros;
import com.touchcomp.basementor.model.vo.IntegracaoBaixaTituloGrupoBaixaFormas;
import com.touchcomp.basementor.model.vo.IntegracaoBaixaTitulos;
import com.touchcomp.basementor.model.vo.IntegracaoNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.IntegracaoNotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.IntegracaoNotaPropriaNotas;
import com.touchcomp.basementor.model.vo.IntegracaoNotaTerceirosNotas;
import com.touchcomp.basementor.model.vo.IntervaloControleCont;
import com.touchcomp.basementor.model.vo.IntervaloControleContPer;
import com.touchcomp.basementor.model.vo.ItemDupTransporteNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemDuplicataTransporte;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemUnidadeMedida;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LinhasIndiceEconomico;
import com.touchcomp.basementor.model.vo.LancamentoSpedPisCofins;
import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.LoteEventosNFe;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.MetaControleContLinha;
import com.touchcomp.basementor.model.vo.MetaControleContabil;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscalEmpresa;
import com.touchcomp.basementor.model.vo.ModeloFiscalIcms;
import com.touchcomp.basementor.model.vo.ModeloFiscalIpi;
import com.touchcomp.basementor.model.vo.ModeloFiscalPisCofins;
import com.touchcomp.basementor.model.vo.ModeloFiscalProduto;
import com.touchcomp.basementor.model.vo.ModeloGNRE;
import com.touchcomp.basementor.model.vo.ModeloGNREUF;
import com.touchcomp.basementor.model.vo.NFCe;
import com.touchcomp.basementor.model.vo.NFCeControleCaixa;
import com.touchcomp.basementor.model.vo.NFCePagamento;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoEmpresa;
import com.touchcomp.basementor.model.vo.NaturezaOperacaPC;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.ParamCentroEstoque;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoNFe;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoFaturamentoRPS;
import com.touchcomp.basementor.model.vo.ServicoRPS;
import com.touchcomp.basementor.model.vo.TomadorPrestadorRps;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.ProdutoModeloFaturamento;
import com.touchcomp.basementor.model.vo.RamoAtividade;
import com.touchcomp.basementor.model.vo.Regiao;
import com.touchcomp.basementor.model.vo.SearchClassField;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.TipoBandeiraTEF;
import com.touchcomp.basementor.model.vo.TipoEmissaoNFe;
import com.touchcomp.basementor.model.vo.TipoPagamentoNFe;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatTomPrestRPS;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.ValoresNfPropria;
import com.touchcomp.basementor.model.vo.ValoresNfTerceiros;
import com.touchcomp.basementor.model.vo.XMLNFCe;
import com.touchcomp.basementor.model.vo.DeParaUnidMedidaRPS;
import com.touchcomp.basementor.model.vo.FormulaCalculoFrete;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.ItemProdNFCTe;
import com.touchcomp.basementor.model.vo.ItemServicoRPS;
import com.touchcomp.basementor.model.vo.LoteRps;
import com.touchcomp.basementor.model.vo.ModeloRPS;
import com.touchcomp.basementor.model.vo.ModeloRpsCidade;
import com.touchcomp.basementor.model.vo.ModeloRpsEmpresa;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoNFSe;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoTransp;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.TabelaCalculoFrete;
import com.touchcomp.basementor.model.vo.UnidadeMedida;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.IntegCustoProdVendidoData;
import com.touchcomp.basementor.model.vo.IntegCustoProdVendidoItem;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementorservice.components.bderrors.CompBDErrors;
import com.touchcomp.basementorservice.data.DataCacheService;
import com.touchcomp.basementorservice.service.impl.comunicadoproducao.ServiceComunicadoProducaoImpl;
import com.touchcomp.basementorservice.service.impl.integracaocustoprodvendido.ServiceIntegracaoCustoProdVendidoImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.converter.impl.RestrictionOption;
import com.touchcomp.basementorxml.service.impl.xmlnfepropria.ServiceXMLNFePropriaImpl;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDialog;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;
import contato.swing.wizard.WizardPanel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;

import mentor.auxmain.TestStart;
import mentor.gui.components.swing.PlanoContaFindPanel;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mutablecomp.MutableComponent;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.model.OptionMenu;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.balanceteversosrazao.BalanceteVersosRazaoContabilFrame;
import mentor.gui.frame.contabilidadefinanceira.bloqueiolancamentocontabil.BloqueioLancamentoContabilFrame;
import mentor.gui.frame.contabilidadefinanceira.controlecontabil.ControleContabilFrame;
import mentor.gui.frame.contabilidadefinanceira.controlecontabil.vo.ControleContLinha;
import mentor.gui.frame.contabilidadefinanceira.controlecontabil.vo.ControleContLinhaVlr;
import mentor.gui.frame.contabilidadefinanceira.encerramentoanocontabil.EncerramentoContabilFrame;
import mentor.gui.frame.contabilidadefinanceira.historicopadrao.DefaultHistoricoPadraoFrame;
import mentor.gui.frame.contabilidadefinanceira.integrandobaixatitulo.IntegrandoBaixaTituloFrame;
import mentor.gui.frame.contabilidadefinanceira.integrandonotasfiscaisproprias.IntegrandoNotasFiscaisPropriasFrame;
import mentor.gui.frame.contabilidadefinanceira.integrandonotasfiscaisterceiros.IntegrandoNotasFiscaisTerceirosFrame;
import mentor.gui.frame.contabilidadefinanceira.lancamento.LancamentoFrame;
import mentor.gui.frame.contabilidadefinanceira.lancamento.LancamentoPisCofinsFrame;
import mentor.gui.frame.contabilidadefinanceira.lancamento.ManutencaoLancamentoFrame;
import mentor.gui.frame.contabilidadefinanceira.metacontrolecontabil.MetaControleContFrame;
import mentor.gui.frame.contabilidadefinanceira.planoconta.PlanoContaSaldoFrame;
import mentor.gui.frame.contabilidadefinanceira.relatorios.ListagemIndEconomicoContabilFrame;
import mentor.gui.frame.controladoria.gestaotributos.apuracaocsllirpj.ApuracaoCSLLIRPJFrame;
import mentor.gui.frame.controladoria.gestaotributos.apuracaocsllirpj.ApuracaoIRPJRealFrame;
import mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins.ApuracaoCofinsM600Frame;
import mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins.ApuracaoCofinsM605Frame;
import mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins.ApuracaoPisCofinsFrame;
import mentor.gui.frame.controladoria.gestaotributos.apuracaosimplesnacional.ApuracaoSimplesNacionalAnexoFrame;
import mentor.gui.frame.controladoria.gestaotributos.apuracaosimplesnacional.ApuracaoSimplesNacionalFrame;
import mentor.gui.frame.dadosbasicos.modelofiscal.ModeloFiscalPisCofinsFrame;
import mentor.gui.frame.estoque.componentesestnota.PreImpressaoDanfeFrame;
import mentor.gui.frame.fiscal.apuracaoIcms.mensal.ApuracaoIcmsFrame;
import mentor.gui.frame.fiscal.distribuicaosobracooperado.DistribuicaoSobraCooperadoFrame;
import mentor.gui.frame.fiscal.duplicatatransporte.DuplicataTransporteFrame;
import mentor.gui.frame.fiscal.duplicatatransporte.ItemDuplicataTransporteFrame;
import mentor.gui.frame.fiscal.eventonfe.LoteEventosNFeFrame;
import mentor.gui.frame.fiscal.eventonfe.SendLotesEventosRunnable;
import mentor.gui.frame.fiscal.impressaodanfenfproprias.ImpressaoDanfeNFPropriasFrame;
import mentor.gui.frame.fiscal.nfeservico.LoteRpsFrame;
import mentor.gui.frame.fiscal.importarnfe.DadosImportarNotaPropriaFrame;
import mentor.gui.frame.fiscal.importarnfe.DeParaItensNotaPropriaFrame;
import mentor.gui.frame.fiscal.importarnfe.ImportarNotaPropriaXmlWizardFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.ItemNotaFiscalPropriaFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.NotaFiscalPropriaFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.alterarvalroesexportacao.AlterarValorExportacaoFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.devolucaonotapropria.DadosNotaOrigemFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.devolucaonotapropria.DevolucaoNotaPropriaFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.devolucaonotapropria.ItensNotaPropriaDevolucaoFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.ImagePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.model.NodoMenuTree;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.vendas.pedido_1.SelecionarUnidadeFatTomPrestRPSFrame;
import mentor.gui.frame.vendas.pedido_1.criacaorpsporpedidodivisaopedido.CriacaoRpsPorPedidoDivisaoPedidoFrame;
import mentor.gui.frame.nfce.nfce.relatorios.ImpressaoDanfeNFCeFrame;
import mentor.gui.frame.pessoas.cliente.ClienteFrame;
import mentor.gui.frame.pessoas.pessoa.PessoaFrame;
import mentor.gui.frame.transportador.importacaoxmlnotascte.rps.ImportarRPSXmlFrame;
import mentor.gui.frame.transportador.importacaoxmlnotascte.rps.LoteFatRPSAuxImpFrame;
import mentor.gui.frame.transportador.lotefaturamentocte.model.XMLNota;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.utilities.gnre.GNREUtilities;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisNotaPropria;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperPrint;

import nfe.versao400.model.TNfeProc;

import org.junit.jupiter.api.Test;

import utilities.MarshallerUtil;

/**
 * The fiscal jobs as their screens call them: the NF-e XML and its DANFE preview, the XML of a lot
 * of NF-e events, the GNRE guides, the tax book of outputs and the transport duplicates.
 */
class FiscalJobsTest {

    /**
     * The preview of the DANFE: the note's XML is built by ServiceSefazNFe as NotaUtilities asks for
     * it, and the preview template is filled from it at "/NFe/infNFe", with the note's items and total.
     */
    @Test
    void preVisualizarDanfeDaNotaPeloXML() throws Exception {
        // Every test calls this login first, before any StaticObjects lookup of the logged company
        // below.
        TestStart.logar();
        // The note exists only in memory and is never saved. The XML service receives it through
        // the "notaFiscal" attribute of the request context, with the logged company beside it as
        // "empresa".
        NotaFiscalPropria nf = new NotaFiscalPropria();
        nf.setNumeroNota(123);
        nf.setSerie("1");
        nf.setDataEmissaoNota(new Date());
        Pessoa cliente = new Pessoa();
        cliente.setNome("Cliente da Nota");
        UnidadeFatCliente un = new UnidadeFatCliente();
        un.setPessoa(cliente);
        nf.setUnidadeFatCliente(un);
        Produto p = new Produto();
        p.setNome("Parafuso sextavado");
        ItemNotaFiscalPropria item = new ItemNotaFiscalPropria();
        item.setProduto(p);
        item.setQuantidadeTotal(10.0);
        item.setValorUnitario(2.5);
        item.setVrProduto(25.0);
        // A fresh list replaces whatever the new note held, so the item added next is its only
        // item and the DANFE prints a single product row.
        nf.setItensNotaPropria(new ArrayList<>());
        nf.getItensNotaPropria().add(item);
        ValoresNfPropria v = new ValoresNfPropria();
        v.setValorProduto(25.0);
        v.setValorTotal(25.0);
        nf.setValoresNfPropria(v);

        CoreRequestContext c = new CoreRequestContext();
        c.setAttribute("notaFiscal", nf);
        c.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        // The key is the four-letter text "null", not a null reference, and the XML is generated
        // with that text in place.
        nf.setChaveNFE("null");
        // gerarXMLSemValidadeNF returns the XML as a String. The checks expect the note number as
        // written and the total with two decimals, so 25.0 appears as 25.00. The whole XML is each
        // check's failure message, so a mismatch shows the document.
        String xml = (String) ServiceFactory.getServiceSefazNFe().execute(c, "gerarXMLSemValidadeNF");
        assertTrue(xml.contains("<nNF>123</nNF>"), xml);
        assertTrue(xml.contains("<vNF>25.00</vNF>"), xml);

        // getJasperPrintXMLSource takes a file path, so the template is first compiled from the
        // classpath into a temporary .jasper file, which is deleted at the end of the method.
        File jasper = File.createTempFile("danfe", ".jasper");
        try (InputStream jrxml = getClass().getResourceAsStream("/relatorios/outros/OUTROS_PRE_VISUALIZAR_NFE_RETRATO_A4_XML.jrxml")) {
            JasperCompileManager.compileReportToStream(jrxml, new java.io.FileOutputStream(jasper));
        }
        // The empty HashMap is the report's parameter map. "/NFe/infNFe" is the XPath whose nodes
        // become the report's records, read from the UTF-8 bytes of the generated XML.
        JasperPrint jp = RelatorioService.getJasperPrintXMLSource(jasper.getAbsolutePath(), new HashMap(),
                new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), "/NFe/infNFe");
        // Exporting the print to Jasper's XML form turns the filled page into text, so the checks
        // below can search it for the printed product, client and total.
        String pagina = JasperExportManager.exportReportToXml(jp);
        assertTrue(pagina.contains("Parafuso sextavado"));
        assertTrue(pagina.contains("Cliente da Nota"));
        assertTrue(pagina.contains("Total da nota: 25.00"));
        // One item and one note fill exactly one page.
        assertEquals(1, jp.getPages().size());
        jasper.delete();
    }

    /**
     * The tax book of outputs as LivroFiscalSaidaFrame asks for it: the company's own note of the
     * period comes out with its tax-book values; a period without notes gives no report.
     */
    @Test
    void gerarLivroFiscalSaida() throws Exception {
        TestStart.logar();
        // The tax book row is saved first, with its values and the logged company, so the note
        // saved next refers to a stored row through its list of books.
        LivroFiscal lf = new LivroFiscal();
        lf.setValorTotal(1234.56);
        lf.setValorIcmsTributado(1000.0);
        lf.setAliquotaIcms(18.0);
        lf.setValorIcms(180.0);
        lf.setEmpresa(StaticObjects.getLogedEmpresa());
        lf = (LivroFiscal) CoreService.simpleSave(new CoreBaseDAO(LivroFiscal.class), lf);
        // Months count from zero, so 2 is March. The emission on the 15th lies inside the
        // 1st-to-31st range given below as DATA_INICIAL and DATA_FINAL.
        Date emissao = new GregorianCalendar(2001, 2, 15).getTime();
        NotaFiscalPropria nf = new NotaFiscalPropria();
        nf.setNumeroNota(98765);
        nf.setSerie("7");
        nf.setDataEmissaoNota(emissao);
        nf.setEmpresa(StaticObjects.getLogedEmpresa());
        nf.setLivrosFiscais(new ArrayList<>());
        nf.getLivrosFiscais().add(lf);
        CoreService.simpleSave(new CoreBaseDAO(NotaFiscalPropria.class), nf);

        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("DATA_INICIAL", new GregorianCalendar(2001, 2, 1).getTime());
        r.setAttribute("DATA_FINAL", new GregorianCalendar(2001, 2, 31).getTime());
        r.setAttribute("ID_EMPRESA", StaticObjects.getLogedEmpresa().getIdentificador());
        // The short 1 turns on the series filter. With SERIE "7" the note saved above matches; at
        // the end the same context with another series matches nothing.
        r.setAttribute("FILTRAR_SERIE", (short) 1);
        r.setAttribute("SERIE", "7");
        r.setAttribute("FILTRAR_NOTAS_FISCAIS", (short) 1);
        r.setAttribute("IMPRIMIR_NOME_CLIENTE", (short) 1);
        // When rows are found the listing service returns a JasperPrint; exported to XML, its text
        // holds the note number and the book's total.
        JasperPrint jp = (JasperPrint) CoreServiceFactory.getServiceListagensFiscal().execute(r, "gerarLivroFiscalSaida");
        String pagina = JasperExportManager.exportReportToXml(jp);
        assertTrue(pagina.contains("98765"));
        // Both grouping styles are accepted, since the report's number format decides between
        // 1.234,56 and 1,234.56 for 1234.56. The page text is the failure message.
        assertTrue(pagina.contains("1.234,56") || pagina.contains("1,234.56"), pagina);

        // Only SERIE changes, to a value no note carries. With the period and the other filters
        // kept, the service is expected to return null rather than an empty report.
        r.setAttribute("SERIE", "nenhuma");
        assertNull(CoreServiceFactory.getServiceListagensFiscal().execute(r, "gerarLivroFiscalSaida"));
    }

    /**
     * The GNRE guides as GNREUtilities asks for them: the models of the client's state are found,
     * and a guide of one of them is written as the national lot XML and as the São Paulo TXT with
     * its trailer's count and total, an accented name taking one position a letter.
     */
    @Test
    void gerarGuiasGNRE() throws Exception {
        TestStart.logar();
        // The new state has a sigla of its own, so findModelosGNRE can find only the single link
        // saved below, which the size check of 1 relies on.
        UnidadeFederativa uf = new UnidadeFederativa();
        uf.setSigla("GN");
        uf.setDescricao("UF da guia");
        uf = (UnidadeFederativa) CoreService.simpleSave(new CoreBaseDAO(UnidadeFederativa.class), uf);
        ModeloGNRE modelo = new ModeloGNRE();
        modelo.setCodigoReceita("100099");
        // The model is of the NACIONAL type and carries the revenue code that the national XML is
        // expected to show in its receita element.
        modelo.setTipoGNRE(GNREUtilities.NACIONAL);
        modelo = (ModeloGNRE) CoreService.simpleSave(new CoreBaseDAO(ModeloGNRE.class), modelo);
        ModeloGNREUF modeloUF = new ModeloGNREUF();
        modeloUF.setModeloGNRE(modelo);
        modeloUF.setUnidadeFederativa(uf);
        // gerarGuia set to 1 marks the link as one that generates guides. findModelosGNRE returns
        // these ModeloGNREUF links, which is why its first result is cast to that class.
        modeloUF.setGerarGuia((short) 1);
        CoreService.simpleSave(new CoreBaseDAO(ModeloGNREUF.class), modeloUF);

        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("uf", uf);
        // findModelosGNRE reads the state and the "naoDestacado" attribute, which here carries
        // GNREUtilities.DESTACADO.
        r.setAttribute("naoDestacado", GNREUtilities.DESTACADO);
        List modelos = (List) ServiceFactory.getGNREService().execute(r, "findModelosGNRE");
        assertEquals(1, modelos.size());

        GuiaGNRE guia = new GuiaGNRE();
        guia.setModeloGNREUF((ModeloGNREUF) modelos.get(0));
        guia.setUnidadeFederativa(uf);
        guia.setEmpresa(StaticObjects.getLogedEmpresa());
        guia.setDataVencimento(new GregorianCalendar(2001, 2, 20).getTime());
        guia.setValorTotal(150.75);
        Pessoa contribuinte = new Pessoa();
        contribuinte.setNome("Distribuidora São João");
        guia.setContribuinte(contribuinte);
        // Both writers put their files under this fresh temporary directory, passed as "path". The
        // "program" flag is passed as false, as it stands.
        File dir = java.nio.file.Files.createTempDirectory("gnre").toFile();
        r = new CoreRequestContext();
        r.setAttribute("guias", Arrays.asList(guia));
        r.setAttribute("path", dir.getAbsolutePath());
        r.setAttribute("program", false);
        // gerarGuiaNacional returns the File it wrote. The checks expect the state's sigla, the
        // model's revenue code and the value with two decimals, 150.75.
        File xml = (File) ServiceFactory.getGNREService().execute(r, "gerarGuiaNacional");
        String conteudo = new String(java.nio.file.Files.readAllBytes(xml.toPath()), StandardCharsets.UTF_8);
        assertTrue(conteudo.contains("<ufFavorecida>GN</ufFavorecida>"), conteudo);
        assertTrue(conteudo.contains("<receita>100099</receita>"), conteudo);
        assertTrue(conteudo.contains("<valorGNRE>150.75</valorGNRE>"), conteudo);
        // The same context, still holding the one-guide list and the path, is reused for the text
        // layout, so both files come from the same guide.
        File txt = (File) ServiceFactory.getGNREService().execute(r, "gerarGuiaSaoPauloTxt");
        // Reading as ISO-8859-1 keeps each accented letter as one character, so positions match
        // the file: the detail line is 189 characters and the contributor's name starts at index
        // 129.
        List<String> linhas = java.nio.file.Files.readAllLines(txt.toPath(), StandardCharsets.ISO_8859_1);
        // Three lines: a header, one detail line for the single guide, and a trailer.
        assertEquals(3, linhas.size());
        assertEquals(189, linhas.get(1).length());
        assertEquals("Distribuidora São João", linhas.get(1).substring(129).trim());
        // The trailer ends with 15075, the guide's 150.75 in cents, zero-padded to a fixed width
        // after the count of one guide.
        assertEquals("9000001000000000015075", linhas.get(2));
    }

    /**
     * The client's receivable title of a not-highlighted guide of 300.00, with the financial
     * options at 3% a month: it charges 3% a month, 0.30 a day.
     */
    @Test
    void tituloRecebimentoDaGuiaNaoDestacadaCobraJurosDia() throws Exception {
        TestStart.logar();
        // Each row saved here is collected, so the finally block deletes it even when an assertion
        // fails.
        List<Object> criados = new ArrayList<>();
        OpcoesFinanceiras opcoes = new OpcoesFinanceiras();
        opcoes.setPercJurosMes(3.0);
        try {
            // Financial options at 3% a month and an EmpresaFinanceiro are saved for the logged
            // company. setEmpresa is found by reflection because both classes go through one loop.
            for (Object o : new Object[]{opcoes, new com.touchcomp.basementor.model.vo.EmpresaFinanceiro()}) {
                o.getClass().getMethod("setEmpresa", Empresa.class).invoke(o, StaticObjects.getLogedEmpresa());
                criados.add(CoreService.simpleSave(new CoreBaseDAO(o.getClass()), o));
            }
            // The data cache is reloaded, so the title creation reads the 3% options saved just
            // above.
            Context.get(DataCacheService.class).reloadCache();
            NotaFiscalPropria nf = new NotaFiscalPropria();
            nf.setNumeroNota(321);
            nf.setSerie("1");
            GuiaGNRE guia = new GuiaGNRE();
            guia.setDataCadastro(new Date());
            guia.setDataVencimento(new Date());
            guia.setEmpresa(StaticObjects.getLogedEmpresa());
            guia.setNotaFiscal(nf);
            guia.setContribuinte(new Pessoa());
            // getTituloRecebimento is not public. It is looked up by its four parameter types and
            // opened with setAccessible, so it can be called directly on a new GNREUtilities.
            Method titulo = GNREUtilities.class.getDeclaredMethod("getTituloRecebimento", GuiaGNRE.class, Double.class, PlanoConta.class, Pessoa.class);
            titulo.setAccessible(true);
            // Value 300, no account, and the guide's contributor as the person. The 3% a month is
            // copied to the title, and the daily interest is 300 * 3% / 30 = 9 / 30 = 0.30.
            Titulo t = (Titulo) titulo.invoke(new GNREUtilities(), guia, 300.0, null, guia.getContribuinte());
            assertEquals(3.0, t.getPercJurosMes(), 0.001);
            assertEquals(0.30, t.getVrJurosDia(), 0.001);
        } finally {
            for (Object o : criados) {
                CoreService.simpleDelete(new CoreBaseDAO(o.getClass()), o);
            }
            // After the rows are deleted the cache is reloaded and StaticObjects cleared, so later
            // tests do not read the 3% options.
            Context.get(DataCacheService.class).reloadCache();
            StaticObjects.clear();
        }
    }

    /**
     * A carrier's CT-e of a freight bill saved and deleted as ItemDuplicataTransporteFrame does it.
     */
    @Test
    void salvarEExcluirDuplicataTransporte() throws Exception {
        TestStart.logar();
        ItemDuplicataTransporte item = new ItemDuplicataTransporte();
        item.setSerie("1");
        item.setNumeroNota(4455L);
        item.setDataEmissao(new Date());
        item.setDataEntradaSaida(new Date());
        item.setValorInformadoCte(320.0);
        item.setValorFreteST(12.5);
        item.setTipoLancamento((short) 0);
        // The link row points at the item and also sits in the item's list. The count query below
        // expects the save service to store it with the item.
        ItemDupTransporteNotaTerceiros terc = new ItemDupTransporteNotaTerceiros();
        terc.setItemDuplicataTransporte(item);
        terc.setValorRateio(320.0);
        item.getItemDuplicataTransNFTerc().add(terc);
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("itemDuplicataTransporte", item);
        // The service returns the saved item, whose identifier is kept for the lookups after
        // deletion.
        item = (ItemDuplicataTransporte) CoreServiceFactory.getServiceDuplicataTransporte().execute(r, "salvarDuplicataTransporte");
        Long id = item.getIdentificador();
        assertNotNull(CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(ItemDuplicataTransporte.class), id));
        // An HQL count of this item's links: 1 after saving and 0 after
        // excluirDuplicataTransporte, so the links go with the item.
        String hql = "select count(*) from ItemDupTransporteNotaTerceiros i where i.itemDuplicataTransporte.identificador = :id";
        assertEquals(1L, CoreBdUtil.getInstance().getSession().createQuery(hql).setParameter("id", id).uniqueResult());

        r.setAttribute("itemDuplicataTransporte", item);
        // excluirDuplicataTransporte returns null, and the item is then gone from the database.
        assertNull(CoreServiceFactory.getServiceDuplicataTransporte().execute(r, "excluirDuplicataTransporte"));
        assertNull(CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(ItemDuplicataTransporte.class), id));
        assertEquals(0L, CoreBdUtil.getInstance().getSession().createQuery(hql).setParameter("id", id).uniqueResult());
    }

    /**
     * A transport duplicate typed on its screen: the carrier (a supplier with an address), 300.00
     * less 20.00 of ST and a management account; Salvar gives it its payable title of 280.00. On
     * its items panel a CT-e of 280.00 over the company's own note typed by series and number, Salvar
     * shares it to the note and, by the default option, makes the carrier's entry note (model 57) with
     * its tax book of 280.00, posted from the freight's account to the carrier's; the items tab
     * finds it. Then one item a CT-e: the carrier's CT-e note typed by its key becomes an item over
     * the own note it names. Excluir takes the items (and the CT-e notes they carry, the generated
     * one with its book and lot), then the duplicate with its title.
     */
    @Test
    void digitarDuplicataTransporteComItem() throws Exception {
        TestStart.logar();
        // The answering thread is a daemon, so it never keeps the JVM alive. It runs until
        // interrupted or until an exception ends its loop.
        Thread respostas = new Thread(FiscalJobsTest::responderMensagens);
        respostas.setDaemon(true);
        respostas.start();
        // Cleanup deletes in list order. Rows that refer to others are put at index 0, and the
        // rows they refer to are appended, so each row goes before what it refers to.
        List<Object> criados = new ArrayList<>();
        Endereco endereco = enderecoDeTeste();
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Transportadora da duplicata");
        pessoa.setAtivo((short) 1);
        pessoa.setEndereco(endereco);
        // This account becomes the freight product's account below; the posting of the generated
        // CT-e note is expected to debit it.
        PlanoConta fretes = (PlanoConta) CoreService.simpleSave(new CoreBaseDAO(PlanoConta.class), new PlanoConta());
        pessoa.setContasPessoa(new com.touchcomp.basementor.model.vo.GeracaoContaPessoa());
        // The carrier person's liability account; the same posting is expected to credit it.
        pessoa.getContasPessoa().setPlanoContaPassivo((PlanoConta) CoreService.simpleSave(new CoreBaseDAO(PlanoConta.class), new PlanoConta()));
        pessoa = (Pessoa) CoreService.simpleSave(new CoreBaseDAO(Pessoa.class), pessoa);
        Fornecedor forn = new Fornecedor();
        forn.setPessoa(pessoa);
        forn.setAtivo((short) 1);
        forn = (Fornecedor) CoreService.simpleSave(new CoreBaseDAO(Fornecedor.class), forn);
        UnidadeFatFornecedor unidadeForn = new UnidadeFatFornecedor();
        unidadeForn.setFornecedor(forn);
        unidadeForn.setPessoa(pessoa);
        // The unit is listed before its supplier, and the supplier before its person, so the
        // finally block removes them in that order.
        criados.add(CoreService.simpleSave(new CoreBaseDAO(UnidadeFatFornecedor.class), unidadeForn));
        criados.add(forn);
        criados.add(pessoa);
        PlanoContaGerencial conta = (PlanoContaGerencial) CoreService.simpleSave(new CoreBaseDAO(PlanoContaGerencial.class), new PlanoContaGerencial());
        criados.add(conta);
        NaturezaOperacao entrada = new NaturezaOperacao();
        entrada.setDescricao("Entrada do frete");
        // entradaSaida 0 with ativo 1 gives an active entry nature, which is chosen on the items
        // panel for the generated note.
        entrada.setEntradaSaida((short) 0);
        entrada.setAtivo((short) 1);
        criados.add(CoreService.simpleSave(new CoreBaseDAO(NaturezaOperacao.class), entrada));
        CondicoesPagamento condicao = new CondicoesPagamento();
        condicao.setNome("Frete a vista");
        condicao.setTipoCondEntrada((short) 1);
        criados.add(CoreService.simpleSave(new CoreBaseDAO(CondicoesPagamento.class), condicao));
        Produto produto = produtoComGrade("Frete da duplicata");
        produto.setPlanoConta(fretes);
        CoreService.simpleSave(new CoreBaseDAO(Produto.class), produto);
        ModeloFiscal modelo = modeloFiscal();
        // These reference rows are looked up by code, not created: the model "57", the situation
        // "00" and the cost centre "1" must already be in the database.
        Object modeloCte = CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(ModeloDocFiscal.class), "codigo", "57", 0);
        Object situacao = CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(SituacaoDocumento.class), "codigo", "00", 0);
        Object centroCusto = CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(com.touchcomp.basementor.model.vo.CentroCusto.class), "codigo", "1", 0);
        Endereco enderecoCli = new Endereco();
        enderecoCli.setCidade(endereco.getCidade());
        enderecoCli = (Endereco) CoreService.simpleSave(new CoreBaseDAO(Endereco.class), enderecoCli);
        // nanoTime modulo 10^14, zero-padded to 14 digits, gives a new CNPJ on each run; a
        // remainder of 4455, for example, becomes 00000000004455.
        UnidadeFatCliente unidadeCli = novaUnidadeCliente(String.format("%014d", System.nanoTime() % 100000000000000L), enderecoCli);
        NotaFiscalPropria nf = new NotaFiscalPropria();
        nf.setSerie("9");
        nf.setNumeroNota(7788);
        // A new 44-digit key, zero-padded from nanoTime. The CT-e saved later names this key in
        // its document row, which ties it to this own note.
        String chaveNota = String.format("%044d", System.nanoTime());
        nf.setChaveNFE(chaveNota);
        nf.setEmpresa(StaticObjects.getLogedEmpresa());
        nf.setUnidadeFatCliente(unidadeCli);
        nf.setValoresNfPropria(new ValoresNfPropria());
        nf.getValoresNfPropria().setValorTotal(1400.0);
        nf.getValoresNfPropria().setNotaFiscalPropria(nf);
        // The note goes to the front of the cleanup list, ahead of the client rows it refers to.
        criados.add(0, CoreService.simpleSave(new CoreBaseDAO(NotaFiscalPropria.class), nf));
        // The client's unit, client and person, then the city and state from enderecoDeTeste, go
        // to the end, so they are deleted after everything that refers to them.
        criados.addAll(Arrays.asList(unidadeCli, unidadeCli.getCliente(), unidadeCli.getPessoa(), endereco.getCidade(), endereco.getCidade().getUf()));
        // the financial options, the accounting and the financial firm, which their menu screens register
        EmpresaContabilidade firma = new EmpresaContabilidade();
        // Zero is set on the firm's third-party posting option before it is saved with the
        // company.
        firma.setLancNotaTerceiros(0);
        for (Object opcoes : new Object[]{new OpcoesFinanceiras(), firma, new com.touchcomp.basementor.model.vo.EmpresaFinanceiro()}) {
            opcoes.getClass().getMethod("setEmpresa", Empresa.class).invoke(opcoes, StaticObjects.getLogedEmpresa());
            criados.add(0, CoreService.simpleSave(new CoreBaseDAO(opcoes.getClass()), opcoes));
        }
        // The cache is reloaded, so the screens read the options just saved.
        Context.get(DataCacheService.class).reloadCache();
        Endereco enderecoEmpresa = StaticObjects.getLogedEmpresa().getPessoa().getEndereco();
        // The company's address is swapped for the test address for the whole try, and restored
        // first thing in finally.
        StaticObjects.getLogedEmpresa().getPessoa().setEndereco(endereco);
        try {
            DuplicataTransporteFrame tela = new DuplicataTransporteFrame();
            // campo reads the screen's private items panel by its field name, before the screen is
            // shown.
            ItemDuplicataTransporteFrame itens = campo(tela, "pnlItemDupTransporteFrame");
            // invokeAndWait runs the typing on the event thread and blocks until it ends. Checked
            // exceptions are wrapped, because a Runnable cannot throw them.
            SwingUtilities.invokeAndWait(() -> {
                try {
                    tela.afterShow();
                    tela.clearScreen();
                    tela.newAction();
                } catch (Exception ex) {
                    throw new IllegalStateException(ex);
                }
                contato.swing.ContatoLongTextField idForn = campo(tela, "txtIdentificadorFornecedor");
                idForn.setLong(unidadeForn.getFornecedor().getIdentificador());
                // perderFoco calls the field's focus listeners directly, as leaving the field
                // would; that is where the supplier is looked up from the typed identifier.
                perderFoco(idForn);
                ((ContatoTextField) campo(tela, "txtNrDuplicata")).setText("D-77");
                ((ContatoDoubleTextField) campo(tela, "txtValorDescSt")).setDouble(20.0);
                ((ContatoDoubleTextField) campo(tela, "txtValorTotalFat")).setDouble(300.0);
                // The total field also loses focus, so its listeners run on the 300.00 before the
                // account is set.
                perderFoco(campo(tela, "txtValorTotalFat"));
                ((SearchEntityFrame) campo(tela, "pnlPlanoContaGerencial")).setCurrentObject(conta);
                // screenToCurrentObject copies the fields into the duplicate before
                // isValidBeforeSave checks it.
                tela.screenToCurrentObject();
            });
            // the freight natures of the seed, by code and description
            assertEquals("9 - Outras", ((ContatoComboBox) campo(itens, "cmbNaturezaFrete")).getItemAt(6).toString());
            assertTrue(tela.isValidBeforeSave());
            // confirmAction runs on the test thread, outside invokeAndWait. The saved duplicate is
            // then taken back from the screen and put first in the cleanup list.
            tela.confirmAction();
            DuplicataTransporte dup = (DuplicataTransporte) tela.getCurrentObject();
            criados.add(0, dup);
            // The payable title holds the total less the ST discount: 300.00 - 20.00 = 280.00.
            assertEquals(280.0, dup.getTitulo().getValor(), 0.001);
            SwingUtilities.invokeAndWait(() -> {
                // Novo on the items panel's own toolbar starts a new item inside the saved
                // duplicate.
                itens.getContatoToolbarItens1().newAction();
                ((AbstractButton) campo(itens, "rdbNotasProprias")).setSelected(true);
                ((ContatoTextField) campo(itens, "txtSerie")).setText("9");
                ((contato.swing.ContatoIntegerTextField) campo(itens, "txtNrNota")).setInteger(7788);
                // Series 9 and number 7788 match the own note saved earlier, and losing focus on
                // the number loads that note into the item.
                perderFoco(campo(itens, "txtNrNota"));
                // the default "Gerar NF de Terceiros/Entrada": what the carrier's CT-e says
                ((ContatoComboBox) campo(itens, "cmbModeloDocumento")).setSelectedItem(modeloCte);
                ((javax.swing.JFormattedTextField) campo(itens, "txtChaveNFE")).setText(String.format("%044d", System.nanoTime()));
                ((ContatoComboBox) campo(itens, "cmbSituacaoDocumento")).setSelectedItem(situacao);
                ((ContatoComboBox) campo(itens, "cmbCondicoesPagamento")).setSelectedItem(condicao);
                ((ContatoComboBox) campo(itens, "cmbNaturezaOperacao")).setSelectedItem(entrada);
                ((ContatoComboBox) campo(itens, "cmbNaturezaFrete")).setSelectedIndex(6);
                ((SearchEntityFrame) campo(itens, "pnlCentroCusto")).setAndShowCurrentObject(centroCusto);
                ((SearchEntityFrame) campo(itens, "pnlProduto")).setAndShowCurrentObject(produto);
                ((ContatoComboBox) campo(itens, "cmbModeloFiscal")).setModel(new javax.swing.DefaultComboBoxModel(new Object[]{modelo}));
                ((SearchEntityFrame) campo(itens, "pnlCidadeOrigem")).setAndShowCurrentObject(endereco.getCidade());
                ((SearchEntityFrame) campo(itens, "pnlCidadeDestino")).setAndShowCurrentObject(endereco.getCidade());
                ((ContatoTextField) campo(itens, "txtSerieNotaCtrc")).setText("1");
                ((contato.swing.ContatoLongTextField) campo(itens, "txtNrNotaCtrc")).setLong(4455L);
                ((ContatoDoubleTextField) campo(itens, "txtValorConhecimento")).setDouble(280.0);
                // The assertion runs on the event thread; its failure message, through
                // mensagens::toString, is the text of every dialog the answering thread closed.
                assertTrue(itens.getContatoToolbarItens1().confirmAction(), mensagens::toString);
            });
            // setAttribute returns the context, so the request is built and passed in one
            // expression. findItemDuplicata lists the saved duplicate's items.
            List achados = (List) ServiceFactory.getDuplicataTransporteService().execute(new CoreRequestContext().setAttribute("duplicataTransporte", dup), "findItemDuplicata");
            assertEquals(1, achados.size());
            ItemDuplicataTransporte item = (ItemDuplicataTransporte) achados.get(0);
            // The item's first note link is expected to name the own note typed by series and
            // number, with the whole 280.00 shared to it.
            assertEquals(nf.getIdentificador(), item.getItemDuplicataTransNF().get(0).getNotaFiscalPropria().getIdentificador());
            assertEquals(280.0, item.getItemDuplicataTransNF().get(0).getValorRateio(), 0.001);
            // The note generated for the CT-e is read fresh by the identifier the item holds, so
            // its tax book and lot come from the database.
            NotaFiscalTerceiros gerada = (NotaFiscalTerceiros) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(NotaFiscalTerceiros.class), item.getNotaTercGerada().getIdentificador());
            assertEquals(280.0, gerada.getValoresNfTerceiros().getValorTotal(), 0.001);
            LivroFiscal livroCte = gerada.getLivrosFiscais().get(0);
            // The generated note's tax book is expected to carry CFOP 1949 and the CT-e's 280.00.
            assertEquals("1949", livroCte.getCfop().getCodigo());
            assertEquals(280.0, livroCte.getValorTotal(), 0.001);
            // The lot is reached through the note's integration; its first posting is checked for
            // its debit and credit accounts and its value.
            LoteContabil lote = gerada.getIntegracaoNotaTerceiros().getLoteContabil();
            Lancamento lanc = lote.getLancamentos().get(0);
            assertEquals(fretes.getIdentificador(), lanc.getPlanoContaDeb().getIdentificador());
            assertEquals(pessoa.getContasPessoa().getPlanoContaPassivo().getIdentificador(), lanc.getPlanoContaCred().getIdentificador());
            assertEquals(280.0, lanc.getValor(), 0.001);

            // one item a CT-e: the carrier's CT-e of 150.00 over the own note, typed by its key
            NotaFiscalTerceiros cte = new NotaFiscalTerceiros();
            cte.setSerie("1");
            cte.setNumeroNota(5566);
            cte.setUnidadeFatFornecedor(unidadeForn);
            cte.setChaveNFE(String.format("%044d", System.nanoTime()));
            cte.setValoresNfTerceiros(new ValoresNfTerceiros());
            cte.getValoresNfTerceiros().setValorTotal(150.0);
            cte.getValoresNfTerceiros().setNotaFiscalTerceiros(cte);
            ItemNotaTerceiros itemCte = new ItemNotaTerceiros();
            itemCte.setNotaFiscalTerceiros(cte);
            cte.setItemNotaTerceiros(new ArrayList<>(Arrays.asList(itemCte)));
            DocCteNotaTeceiros doc = new DocCteNotaTeceiros();
            doc.setChaveNfeCte(chaveNota);
            doc.setNotaFiscalTerceiros(cte);
            cte.setDocCteNotaTeceiros(new ArrayList<>(Arrays.asList(doc)));
            // Inserted at index 1, just after the duplicate, so it is deleted before the supplier
            // unit it refers to.
            criados.add(1, CoreService.simpleSave(new CoreBaseDAO(NotaFiscalTerceiros.class), cte));
            SwingUtilities.invokeAndWait(() -> {
                ContatoTextField chave = campo(itens, "txtChaveCte");
                chave.setText(cte.getChaveNFE());
                // The panel's focusLost is called with the key field as the event source. That
                // lookup by key is expected to create and save the second item, which the search
                // below finds.
                itens.focusLost(new FocusEvent(chave, FocusEvent.FOCUS_LOST));
            });
            achados = (List) ServiceFactory.getDuplicataTransporteService().execute(new CoreRequestContext().setAttribute("duplicataTransporte", dup), "findItemDuplicata");
            // Two items now; the failure message shows any dialog texts collected meanwhile.
            assertEquals(2, achados.size(), mensagens::toString);
            // The second listed item is the one made from the typed key. Its generated note is the
            // CT-e note itself, with its 150.00 shared to the own note.
            ItemDuplicataTransporte itemCteSalvo = (ItemDuplicataTransporte) achados.get(1);
            assertEquals(cte.getIdentificador(), itemCteSalvo.getNotaTercGerada().getIdentificador());
            assertEquals(150.0, itemCteSalvo.getItemDuplicataTransNF().get(0).getValorRateio(), 0.001);
            SwingUtilities.invokeAndWait(() -> {
                // Two Excluir clicks on the items toolbar. The checks below expect both items, the
                // generated note, its book and its lot to be gone.
                itens.getContatoToolbarItens1().deleteAction();
                itens.getContatoToolbarItens1().deleteAction();
            });
            assertNull(CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(ItemDuplicataTransporte.class), item.getIdentificador()));
            assertNull(CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(ItemDuplicataTransporte.class), itemCteSalvo.getIdentificador()));
            assertNull(CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(NotaFiscalTerceiros.class), gerada.getIdentificador()));
            assertNull(CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(LivroFiscal.class), livroCte.getIdentificador()));
            assertNull(CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(LoteContabil.class), lote.getIdentificador()));
            // Any manufacturing lots made for the product are added to the cleanup, ahead of the
            // product, so the product can be deleted after them.
            criados.addAll(CoreService.simpleFindByCriteria(new CoreBaseDAO(LoteFabricacao.class), "produto", produto, 0, "identificador", true));
            criados.addAll(Arrays.asList(produto, modelo, modelo.getModeloFiscalIcms(), modelo.getModeloFiscalIpi(), modelo.getModeloFiscalPisCofins(),
                    fretes, pessoa.getContasPessoa().getPlanoContaPassivo()));
            // Excluir on the duplicate's screen. The duplicate and its title are then expected to
            // be absent.
            tela.deleteAction();
            assertNull(CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(DuplicataTransporte.class), dup.getIdentificador()));
            assertNull(CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(Titulo.class), dup.getTitulo().getIdentificador()));
            // The duplicate is already deleted, so it leaves the cleanup list.
            criados.remove(dup);
        } finally {
            StaticObjects.getLogedEmpresa().getPessoa().setEndereco(enderecoEmpresa);
            for (Object o : criados) {
                // Null entries are skipped. Hibernate.getClass gives the entity class behind a
                // proxy, so the DAO is built for the mapped class.
                CoreBaseDAO dao = o == null ? null : new CoreBaseDAO(org.hibernate.Hibernate.getClass(o));
                // Each object is looked up again by its identifier, so rows already deleted by the
                // screens come back null and are passed over.
                Object salvo = o == null ? null : CoreService.simpleFindByPrimaryKey(dao, (Long) o.getClass().getMethod("getIdentificador").invoke(o));
                if (salvo != null) {
                    CoreService.simpleDelete(dao, salvo);
                }
            }
            // StaticObjects is cleared, so the next test does not see options cached by this one.
            StaticObjects.clear();
        }
    }

    /**
     * A transport duplicate of 1,500.00 with a financial discount of 10.00 typed on its screen: its
     * title holds the 1,500.00 with the 10.00 beside it; with its two CT-e items of 900.00 and
     * 600.00, the items tab loads with no warning that the title differs from them.
     */
    @Test
    void duplicataTransporteComDescontoFinanceiroGuardaOTotalNoTitulo() throws Exception {
        TestStart.logar();
        Thread respostas = new Thread(FiscalJobsTest::responderMensagens);
        respostas.setDaemon(true);
        respostas.start();
        List<Object> criados = new ArrayList<>();
        try {
            Pessoa pessoa = new Pessoa();
            pessoa.setNome("Transportadora com desconto");
            pessoa.setAtivo((short) 1);
            pessoa.setEndereco(enderecoDeTeste());
            pessoa = (Pessoa) CoreService.simpleSave(new CoreBaseDAO(Pessoa.class), pessoa);
            Fornecedor forn = new Fornecedor();
            forn.setPessoa(pessoa);
            forn.setAtivo((short) 1);
            forn = (Fornecedor) CoreService.simpleSave(new CoreBaseDAO(Fornecedor.class), forn);
            UnidadeFatFornecedor unidade = new UnidadeFatFornecedor();
            unidade.setFornecedor(forn);
            unidade.setPessoa(pessoa);
            // The unit, supplier and person go into the cleanup list in that order, so deletion
            // follows their references.
            criados.addAll(Arrays.asList(CoreService.simpleSave(new CoreBaseDAO(UnidadeFatFornecedor.class), unidade), forn, pessoa));
            PlanoContaGerencial conta = (PlanoContaGerencial) CoreService.simpleSave(new CoreBaseDAO(PlanoContaGerencial.class), new PlanoContaGerencial());
            criados.add(conta);
            // the entry nature and the payment condition that the items panel offers
            NaturezaOperacao entrada = new NaturezaOperacao();
            entrada.setDescricao("Entrada do frete com desconto");
            entrada.setEntradaSaida((short) 0);
            entrada.setAtivo((short) 1);
            criados.add(CoreService.simpleSave(new CoreBaseDAO(NaturezaOperacao.class), entrada));
            CondicoesPagamento condicao = new CondicoesPagamento();
            condicao.setNome("Frete com desconto a vista");
            condicao.setTipoCondEntrada((short) 1);
            criados.add(CoreService.simpleSave(new CoreBaseDAO(CondicoesPagamento.class), condicao));
            // the financial options, which their menu screen registers
            OpcoesFinanceiras opcoes = new OpcoesFinanceiras();
            opcoes.setEmpresa(StaticObjects.getLogedEmpresa());
            criados.add(CoreService.simpleSave(new CoreBaseDAO(OpcoesFinanceiras.class), opcoes));
            // Reloading the cache lets the screen read the financial options saved just above.
            Context.get(DataCacheService.class).reloadCache();
            DuplicataTransporteFrame tela = new DuplicataTransporteFrame();
            // The identifier is copied to a local, so the lambda captures an effectively final
            // value.
            Long idFornecedor = forn.getIdentificador();
            SwingUtilities.invokeAndWait(() -> {
                try {
                    tela.afterShow();
                    tela.clearScreen();
                    tela.newAction();
                } catch (Exception ex) {
                    throw new IllegalStateException(ex);
                }
                contato.swing.ContatoLongTextField idForn = campo(tela, "txtIdentificadorFornecedor");
                idForn.setLong(idFornecedor);
                perderFoco(idForn);
                ((ContatoTextField) campo(tela, "txtNrDuplicata")).setText("D-1500");
                ((ContatoDoubleTextField) campo(tela, "txtValorTotalFat")).setDouble(1500.0);
                perderFoco(campo(tela, "txtValorTotalFat"));
                ((ContatoDoubleTextField) campo(tela, "txtDescFinancTitulo")).setDouble(10.0);
                // The financial discount is typed after the total and its field loses focus too,
                // so both values are on the screen before the copy to the object.
                perderFoco(campo(tela, "txtDescFinancTitulo"));
                ((SearchEntityFrame) campo(tela, "pnlPlanoContaGerencial")).setCurrentObject(conta);
                tela.screenToCurrentObject();
            });
            assertTrue(tela.isValidBeforeSave(), mensagens::toString);
            // Saved on the test thread. The checks then read the title from the database, not from
            // the screen's object.
            tela.confirmAction();
            DuplicataTransporte dup = (DuplicataTransporte) tela.getCurrentObject();
            criados.add(0, dup);
            Titulo titulo = (Titulo) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(Titulo.class), dup.getTitulo().getIdentificador());
            // The title goes in at index 1, so cleanup removes the duplicate first and its title
            // next.
            criados.add(1, titulo);
            // The title keeps the whole 1,500.00, with the 10.00 discount as a separate value, not
            // 1,490.00.
            assertEquals(1500.0, titulo.getValor(), 0.001);
            assertEquals(10.0, titulo.getDescontoFinanceiro(), 0.001);

            // Two items of 900.00 and 600.00 saved through the service; each value, cast to long,
            // doubles as the item's note number.
            for (double valor : new double[]{900.0, 600.0}) {
                ItemDuplicataTransporte item = new ItemDuplicataTransporte();
                item.setDuplicataTransporte(dup);
                item.setSerie("1");
                item.setNumeroNota((long) valor);
                item.setDataEmissao(new Date());
                item.setDataEntradaSaida(new Date());
                item.setValorInformadoCte(valor);
                item.setTipoLancamento((short) 0);
                // gerarNFTerceirosCte 0, so no third-party note is generated for these items.
                item.setGerarNFTerceirosCte((short) 0);
                // Each saved item goes to the front of the cleanup list, so items are removed
                // before the duplicate they belong to.
                criados.add(0, CoreServiceFactory.getServiceDuplicataTransporte().execute(
                        new CoreRequestContext().setAttribute("itemDuplicataTransporte", item), "salvarDuplicataTransporte"));
            }
            // Cleared just before the tab switch, so any message recorded after this comes from
            // loading the items.
            mensagens.clear();
            // Selecting the tab that holds the items panel makes the screen load the duplicate's
            // items.
            SwingUtilities.invokeAndWait(() -> ((javax.swing.JTabbedPane) campo(tela, "tabbedDupTransporte")).setSelectedComponent(campo(tela, "contatoPanel3")));
            assertEquals(2, ((ItemDuplicataTransporteFrame) campo(tela, "pnlItemDupTransporteFrame")).getList().size());
            // 900.00 + 600.00 = 1,500.00 equals the title's value, so no warning dialog is
            // expected.
            assertTrue(mensagens.isEmpty(), mensagens::toString);
        } finally {
            for (Object o : criados) {
                CoreBaseDAO dao = new CoreBaseDAO(org.hibernate.Hibernate.getClass(o));
                Object salvo = CoreService.simpleFindByPrimaryKey(dao, (Long) o.getClass().getMethod("getIdentificador").invoke(o));
                if (salvo != null) {
                    CoreService.simpleDelete(dao, salvo);
                }
            }
            StaticObjects.clear();
        }
    }

    /**
     * A saved transport duplicate of 300.00 with its title and no items, saved again at 400.00: the
     * save is refused with the message that its items' value does not match, and it keeps 300.00.
     */
    @Test
    void duplicataTransporteQueNaoConfereComOsItensNaoESalva() throws Exception {
        TestStart.logar();
        Titulo titulo = new Titulo();
        titulo.setValor(300.0);
        titulo.setEmpresa(StaticObjects.getLogedEmpresa());
        DuplicataTransporte dup = new DuplicataTransporte();
        // A number from nanoTime modulo one million, so runs do not reuse a duplicate number.
        dup.setNrDuplicata("D-" + System.nanoTime() % 1000000L);
        dup.setValorTotDupInf(300.0);
        dup.setValorDescIcmsSt(0.0);
        dup.setEmpresa(StaticObjects.getLogedEmpresa());
        dup.setTitulo(titulo);
        CoreBaseDAO dao = new CoreBaseDAO(DuplicataTransporte.class);
        // Saved directly, with its title, at 300.00 and with no items, without going through the
        // screen.
        DuplicataTransporte salva = (DuplicataTransporte) CoreService.simpleSave(dao, dup);
        try {
            // The informed total becomes 400.00, while the duplicate has no items to add up to it.
            salva.setValorTotDupInf(400.0);
            DuplicataTransporteFrame tela = new DuplicataTransporteFrame();
            tela.setCurrentObject(salva);
            // The screen is never shown. confirmAction is expected to throw ExceptionService,
            // whose message begins with the mismatch text.
            ExceptionService erro = assertThrows(ExceptionService.class, tela::confirmAction);
            assertTrue(erro.getMessage().startsWith("O valor dos itens da duplicata não confere"), erro.getMessage());
            // Read back from the database: the stored total is still 300.00, so the refused save
            // wrote nothing.
            DuplicataTransporte lida = (DuplicataTransporte) CoreService.simpleFindByPrimaryKey(dao, salva.getIdentificador());
            assertEquals(300.0, lida.getValorTotDupInf(), 0.001);
        } finally {
            // The row is read fresh before deletion, so the 400.00 set in memory plays no part.
            CoreService.simpleDelete(dao, CoreService.simpleFindByPrimaryKey(dao, salva.getIdentificador()));
        }
    }

    /**
     * A surplus distribution of 450.00 with a member event, on its screen: the two members' shares
     * as Calcular gives them (300.00 and 150.00 of sales of 600.00 and 300.00), the title data and
     * the event chosen, Gerar Títulos/Eventos, Salvar. Each member's event entry is saved with its
     * title.
     */
    @Test
    void distribuicaoSobraComEventoSalvaOsLancamentosDosCooperados() throws Exception {
        TestStart.logar();
        Thread respostas = new Thread(FiscalJobsTest::responderMensagens);
        respostas.setDaemon(true);
        respostas.start();
        List<Object> criados = new ArrayList<>();
        try {
            // The event, the accounts and the wallet are saved first; the screen's combos and
            // look-up fields are then given these saved rows.
            EventoCooperado evento = new EventoCooperado();
            evento.setDescricao("Distribuicao de sobras");
            evento = (EventoCooperado) CoreService.simpleSave(new CoreBaseDAO(EventoCooperado.class), evento);
            PlanoConta conta = (PlanoConta) CoreService.simpleSave(new CoreBaseDAO(PlanoConta.class), new PlanoConta());
            PlanoContaGerencial gerencial = (PlanoContaGerencial) CoreService.simpleSave(new CoreBaseDAO(PlanoContaGerencial.class), new PlanoContaGerencial());
            CarteiraCobranca carteira = (CarteiraCobranca) CoreService.simpleSave(new CoreBaseDAO(CarteiraCobranca.class), new CarteiraCobranca());
            // These go to the end of the cleanup list; the distribution, its entries and the
            // members are put ahead of them.
            criados.addAll(Arrays.asList(evento, conta, gerencial, carteira));
            // the financial options and the accounting firm, which their menu screens register
            for (Object opcoes : new Object[]{new OpcoesFinanceiras(), new EmpresaContabilidade()}) {
                opcoes.getClass().getMethod("setEmpresa", Empresa.class).invoke(opcoes, StaticObjects.getLogedEmpresa());
                criados.add(CoreService.simpleSave(new CoreBaseDAO(opcoes.getClass()), opcoes));
            }
            Context.get(DataCacheService.class).reloadCache();
            List<ItemDistribuicaoSobraCooperado> itens = new ArrayList<>();
            // Two members with sales of 600.00 and 300.00; each item's share is half its sale,
            // 300.00 and 150.00, which sums to the 450.00 typed on the screen.
            for (double venda : new double[]{600.0, 300.0}) {
                Pessoa p = new Pessoa();
                p.setNome("Cooperado de " + venda);
                p = (Pessoa) CoreService.simpleSave(new CoreBaseDAO(Pessoa.class), p);
                Cliente c = new Cliente();
                c.setPessoa(p);
                c = (Cliente) CoreService.simpleSave(new CoreBaseDAO(Cliente.class), c);
                Cooperado coop = new Cooperado();
                coop.setCliente(c);
                coop = (Cooperado) CoreService.simpleSave(new CoreBaseDAO(Cooperado.class), coop);
                // Member, client and person in that order, so each is deleted before what it
                // refers to.
                criados.addAll(Arrays.asList(coop, c, p));
                ItemDistribuicaoSobraCooperado item = new ItemDistribuicaoSobraCooperado();
                item.setCooperado(coop);
                item.setValorVenda(venda);
                item.setValorFatEntrada(0.0);
                item.setValorDevolucao(0.0);
                item.setValorBonificacao(0.0);
                item.setValorPrestacaoServicos(0.0);
                // The share is set on the item, not calculated: 600 / 2 = 300 and 300 / 2 = 150.
                item.setValorDistribuicao(venda / 2);
                // Empty lists of event entries and titles, for Gerar Títulos/Eventos to fill.
                item.setLancamentosEventos(new ArrayList());
                item.setTitulos(new ArrayList<>());
                itens.add(item);
            }
            DistribuicaoSobraCooperadoFrame tela = new DistribuicaoSobraCooperadoFrame();
            EventoCooperado escolhido = evento;
            SwingUtilities.invokeAndWait(() -> {
                try {
                    tela.afterShow();
                    tela.clearScreen();
                    tela.newAction();
                } catch (Exception ex) {
                    throw new IllegalStateException(ex);
                }
                ((ContatoDoubleTextField) campo(tela, "txtValorDistribuicao")).setDouble(450.0);
                ((ContatoTable) campo(tela, "tblItens")).addRows(itens, false);
                ((SearchEntityFrame) campo(tela, "pnlCarteiraCobranca")).setCurrentObject(carteira);
                ((SearchEntityFrame) campo(tela, "pnlPlanoConta")).setCurrentObject(conta);
                ((SearchEntityFrame) campo(tela, "pnlPlanoContaGerencial")).setCurrentObject(gerencial);
                ((ContatoDateTextField) campo(tela, "txtDataEmissao")).setCurrentDate(new Date());
                ((ContatoDateTextField) campo(tela, "txtDataCompetencia")).setCurrentDate(new Date());
                ((ContatoDateTextField) campo(tela, "txtDataVencimento")).setCurrentDate(new Date());
                ((ContatoComboBox) campo(tela, "cmbTipoDocFinaceiro")).setSelectedIndex(0);
                ((ContatoComboBox) campo(tela, "cmbEventoCooperado")).setSelectedItem(escolhido);
            });
            ((AbstractButton) campo(tela, "btnGerarTitulos")).doClick();
            // The button was clicked on the test thread; the copy into the object then runs on the
            // event thread, before validation.
            SwingUtilities.invokeAndWait(tela::screenToCurrentObject);
            assertTrue(tela.isValidBeforeSave(), mensagens::toString);
            tela.confirmAction();
            // A saved distribution has an identifier, which the query below uses to find its event
            // entries.
            Long id = ((DistribuicaoSobraCooperado) tela.getCurrentObject()).getIdentificador();
            assertNotNull(id);
            criados.add(0, tela.getCurrentObject());
            // The query runs inside a transaction. Ordering by the operation value, descending,
            // puts the 300.00 entry first and the 150.00 one second.
            CoreBdUtil.getInstance().executeInTransaction(() -> {
                List<LancamentoEventoCooperado> lancamentos = CoreBdUtil.getInstance().getSession()
                        .createQuery("from LancamentoEventoCooperado l where l.itemDistribuicaoSobra.distribuicaoSobraCooperado.identificador = :id"
                                + " order by l.valorOperacao desc", LancamentoEventoCooperado.class)
                        .setParameter("id", id).list();
                assertEquals(2, lancamentos.size());
                assertEquals(300.0, lancamentos.get(0).getTitulos().get(0).getValor(), 0.001);
                assertEquals(150.0, lancamentos.get(1).getTitulos().get(0).getValor(), 0.001);
                // after the distribution, whose items hold the titles, unlinked from its items
                criados.addAll(1, lancamentos);
                // A bulk HQL update that sets the link to null in the database for just these
                // entries, inside the same transaction.
                CoreBdUtil.getInstance().getSession().createQuery("update LancamentoEventoCooperado l set l.itemDistribuicaoSobra = null"
                        + " where l in (:lancamentos)").setParameterList("lancamentos", lancamentos).executeUpdate();
                // executeInTransaction expects a value back; null is returned because the work
                // here is only the checks and the update.
                return null;
            });
        } finally {
            for (Object o : criados) {
                CoreBaseDAO dao = new CoreBaseDAO(org.hibernate.Hibernate.getClass(o));
                Object salvo = CoreService.simpleFindByPrimaryKey(dao, (Long) o.getClass().getMethod("getIdentificador").invoke(o));
                if (salvo != null) {
                    CoreService.simpleDelete(dao, salvo);
                }
            }
            StaticObjects.clear();
        }
    }

    /**
     * Calls every focus listener of the component with a synthetic FOCUS_LOST event, on the
     * caller's thread and without moving real focus. Callers run it inside invokeAndWait, so the
     * listeners run on the event thread.
     */
    private static void perderFoco(Component c) {
        for (java.awt.event.FocusListener l : c.getFocusListeners()) {
            l.focusLost(new FocusEvent(c, FocusEvent.FOCUS_LOST));
        }
    }

    /**
     * The ICMS ST on freight of ApuracaoIcmsFrame: May 1996, a transport duplicate of the company
     * whose CT-e bears 12.50 of freight ST, less a presumed credit of 20%: other debits of 10.00.
     */
    @Test
    void calcularIcmsStFreteNaApuracao() throws Exception {
        TestStart.logar();
        // A bare duplicate of the logged company; its item carries the freight ST that the
        // assessment reads.
        DuplicataTransporte dup = new DuplicataTransporte();
        dup.setEmpresa(StaticObjects.getLogedEmpresa());
        dup = (DuplicataTransporte) CoreService.simpleSave(new CoreBaseDAO(DuplicataTransporte.class), dup);
        ItemDuplicataTransporte item = new ItemDuplicataTransporte();
        item.setDuplicataTransporte(dup);
        // Month 4 is May; the 10th lies inside the period set on the screen.
        item.setDataEntradaSaida(new GregorianCalendar(1996, 4, 10).getTime());
        item.setValorFreteST(12.5);
        item = (ItemDuplicataTransporte) CoreService.simpleSave(new CoreBaseDAO(ItemDuplicataTransporte.class), item);
        try {
            ApuracaoIcmsFrame tela = new ApuracaoIcmsFrame();
            SwingUtilities.invokeAndWait(() -> {
                try {
                    tela.afterShow();
                } catch (Exception ex) {
                    throw new IllegalStateException(ex);
                }
                ((ContatoPeriodTextField) campo(tela, "txtDataApuracao")).setPeriod(new GregorianCalendar(1996, 4, 1).getTime());
                ((AbstractButton) campo(tela, "rdbFreteIcmsST")).setSelected(true);
                ((ContatoDoubleTextField) campo(tela, "txtPercCredPresFreteST")).setDouble(20.0);
                // Recalcular Valores with the freight ST option and a 20% presumed credit: 12.50 *
                // (1 - 0.20) = 10.00 is expected in other debits.
                botao(tela, "Recalcular Valores").doClick();
            });
            // The field is read after invokeAndWait returns, so the recalculation has already run
            // on the event thread.
            assertEquals(10.0, ((ContatoDoubleTextField) campo(tela, "txtOutrosDebitos")).getDouble(), 0.001);
        } finally {
            // The item is deleted before the duplicate it refers to.
            CoreService.simpleDelete(new CoreBaseDAO(ItemDuplicataTransporte.class), item);
            CoreService.simpleDelete(new CoreBaseDAO(DuplicataTransporte.class), dup);
        }
    }

    /**
     * The XML of a lot of NF-e events as LoteEventosNFeFrame saves it: a correction letter becomes
     * an evento of type 110110 whose Id joins the type, the note's key and the sequence.
     */
    @Test
    void gerarXMLLoteEventos() throws Exception {
        TestStart.logar();
        String chave = "35010112345678000199550010000012341000012345";
        EvtNFeCartaCorrecao carta = new EvtNFeCartaCorrecao();
        carta.setChave(chave);
        // Sequence 1, which ends the event Id as the two digits 01.
        carta.setNumSeqEvento(1L);
        carta.setDataEvento(new Date());
        carta.setJustificativaEvento("Corrige o peso bruto da carga");
        LoteEventosNFe lote = new LoteEventosNFe();
        lote.setEventosNFe(new ArrayList<>());
        lote.getEventosNFe().add(carta);
        CoreRequestContext c = new CoreRequestContext();
        c.setAttribute("loteEventos", lote);
        c.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        // The lot with its single letter is turned into XML without validation, with the logged
        // company as issuer.
        String xml = (String) ServiceFactory.getServiceSefazNFe().execute(c, "gerarXMLSemValidadeLoteEventos");
        // The Id is "ID", the event type 110110, the 44-character key and the sequence as 01,
        // joined with no separators.
        assertTrue(xml.contains("Id=\"ID110110" + chave + "01\""), xml);
        assertTrue(xml.contains("<xCorrecao>Corrige o peso bruto da carga</xCorrecao>"), xml);
    }

    /**
     * Lote Eventos NFe from its menu node (the company with an active emission period): a lot of
     * two correction letters saved as the screen saves it, found and deleted (Excluir): the letters
     * are kept, free of the lot.
     */
    @Test
    void cartasDoLoteExcluidoContinuam() throws Exception {
        TestStart.logar();
        // An active emission period for the company, so the screen opens; it is deleted in finally
        // whether or not the deletion passes.
        PeriodoEmissaoNFe periodo = new PeriodoEmissaoNFe();
        periodo.setEmpresa(StaticObjects.getLogedEmpresa());
        periodo.setAtivo((short) 1);
        // The first emission type that findAll returns, whichever it is.
        periodo.setTipoEmissaoNfe((TipoEmissaoNFe) new CoreBaseDAO(TipoEmissaoNFe.class).findAll().get(0));
        periodo = (PeriodoEmissaoNFe) CoreService.simpleSave(new CoreBaseDAO(PeriodoEmissaoNFe.class), periodo);
        LoteEventosNFe lote = new LoteEventosNFe();
        lote.setEmpresa(StaticObjects.getLogedEmpresa());
        lote.setDataCadastro(new Date());
        lote.setTipoLote((short) 1);
        lote.setEventosNFe(new ArrayList<>());
        // Two letters with sequences 1 and 2. Each points at the lot and sits in its list, so both
        // are saved with it.
        for (long seq = 1; seq <= 2; seq++) {
            EvtNFeCartaCorrecao carta = new EvtNFeCartaCorrecao();
            carta.setChave("35010112345678000199550010000012341000012345");
            carta.setNumSeqEvento(seq);
            carta.setDataEvento(new Date());
            carta.setJustificativaEvento("Corrige o peso da carga " + seq);
            carta.setLoteEventosNFe(lote);
            lote.getEventosNFe().add(carta);
        }
        lote = (LoteEventosNFe) CoreService.simpleSave(new CoreBaseDAO(LoteEventosNFe.class), lote);
        Long id = lote.getIdentificador();
        // The saved letters' identifiers, in list order; the final query has to return exactly
        // this list, ordered by identifier.
        List<Long> cartas = lote.getEventosNFe().stream().map(e -> e.getIdentificador()).collect(Collectors.toList());
        try {
            // abrir opens the screen through its menu node; excluir then finds the lot by
            // identifier and deletes it as Excluir and Sim do.
            LoteEventosNFeFrame tela = (LoteEventosNFeFrame) abrir(LoteEventosNFeFrame.class);
            excluir(tela, id);
        } finally {
            CoreService.simpleDelete(new CoreBaseDAO(PeriodoEmissaoNFe.class), periodo);
        }
        assertNull(CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(LoteEventosNFe.class), id));
        // Only letters whose lot is now null are returned, so equality with the saved identifiers
        // means both letters remain, free of the lot.
        assertEquals(cartas, CoreBdUtil.getInstance().getSession().createQuery("select e.identificador from EvtNFeCartaCorrecao e"
                + " where e.identificador in (:ids) and e.loteEventosNFe is null order by e.identificador").setParameterList("ids", cartas).list());
    }

    /**
     * The card titles of a day as ApuracaoTitulosCartaoDebCredFrame asks for them: the credit-card
     * payments of the NFC-e of the day's cash register make one title to the card operator, less
     * its rate and due after its days; a debit payment is left out when only credit is filtered.
     */
    @Test
    void gerarMovimentacoesCartaoCredito() throws Exception {
        TestStart.logar();
        // Month 5 is June; the cash register's opening and the assessment both use the 8th.
        Date dia = new GregorianCalendar(1999, 5, 8).getTime();
        BandeiraTEF bandeira = new BandeiraTEF();
        // A description unique to the run, so this bandeira's titles can be told apart from any
        // others of the day.
        bandeira.setDescricao("Bandeira " + System.nanoTime());
        bandeira = (BandeiraTEF) CoreService.simpleSave(new CoreBaseDAO(BandeiraTEF.class), bandeira);
        NFCeControleCaixa caixa = new NFCeControleCaixa();
        caixa.setEmpresa(StaticObjects.getLogedEmpresa());
        caixa.setDataAbertura(dia);
        caixa.setNfce(new ArrayList<>());
        // Two payment types, each with its bandeira link, one payment of 100.00 and one NFC-e in
        // the cash register. With credit filtered in and debit out, one title is expected.
        for (String codigo : new String[]{"03", "04"}) {
            TipoPagamentoNFe tipo = new TipoPagamentoNFe();
            tipo.setCodigo(codigo);
            tipo.setDescricao("Cartao " + codigo);
            TipoBandeiraTEF tb = new TipoBandeiraTEF();
            tb.setTipoPagamentoNFe(tipo);
            tb.setBandeiraTEF(bandeira);
            tb.setPessoa(StaticObjects.getLogedEmpresa().getPessoa());
            // A 2% rate, deducted because deducaoTaxa is 1, and 30 days of shift: 100.00 less 2%
            // is 98.00, due 30 days after the 8th of June.
            tb.setTaxaCartao(2.0);
            tb.setDeducaoTaxa((short) 1);
            tb.setDiasDeslocamento(30);
            tipo.setTipoBandeiraTEF(new ArrayList<>(Arrays.asList(tb)));
            tipo = (TipoPagamentoNFe) CoreService.simpleSave(new CoreBaseDAO(TipoPagamentoNFe.class), tipo);
            NFCePagamento pag = new NFCePagamento();
            pag.setTipoPagamentoNFe(tipo);
            pag.setBandeiraTEF(bandeira);
            pag.setValorLiquido(100.0);
            pag.setStatus((short) 1);
            pag = (NFCePagamento) CoreService.simpleSave(new CoreBaseDAO(NFCePagamento.class), pag);
            NFCe nfce = new NFCe();
            nfce.setEmpresa(StaticObjects.getLogedEmpresa());
            nfce.setPagamentos(new ArrayList<>(Arrays.asList(pag)));
            caixa.getNfce().add((NFCe) CoreService.simpleSave(new CoreBaseDAO(NFCe.class), nfce));
        }
        // The cash register is saved last, holding the two saved NFC-e in its list.
        CoreService.simpleSave(new CoreBaseDAO(NFCeControleCaixa.class), caixa);

        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        r.setAttribute("dataApuracao", dia);
        r.setAttribute("filtrarCredito", (short) 1);
        r.setAttribute("filtrarDebito", (short) 0);
        List<Titulo> titulos = new ArrayList<>();
        for (Object t : (List) CoreServiceFactory.getServiceApuracaoTitulosCartaoDebCred().execute(r, "gerarMovimentacoesCartaoCredito")) {
            // The observation names the bandeira, so only this test's titles are kept.
            if (((Titulo) t).getObservacao().contains(bandeira.getDescricao())) {
                titulos.add((Titulo) t);
            }
        }
        assertEquals(1, titulos.size());
        assertEquals(98.0, titulos.get(0).getValor(), 0.001);
        assertEquals((short) 1, (short) titulos.get(0).getPagRec());
        // June has 30 days, so 30 days from the 8th lands on the 8th of July.
        assertEquals(new GregorianCalendar(1999, 6, 8).getTime(), titulos.get(0).getDataVencimento());
    }

    /**
     * The Simples Nacional assessment as its screen makes it: the period, Anexo I on the annex
     * panel, the month's revenue typed in its row, and Salvar: the twelve months' revenue of a
     * January with no earlier month is 12 times the month's (600000, the 3rd band of Anexo I), so
     * the rate is (600000 * 9.5% - 13860) / 600000 = 7.19% and the Simples of 50000 is 3595, the sum
     * of each tax's share rounded to the cent. A cell of the row typed in again keeps the month's
     * Simples at its 50000 times that rate.
     */
    @Test
    void salvarApuracaoSimplesNacional() throws Exception {
        TestStart.logar();
        Thread respostas = new Thread(FiscalJobsTest::responderMensagens);
        respostas.setDaemon(true);
        respostas.start();
        ApuracaoSimplesNacionalFrame tela = new ApuracaoSimplesNacionalFrame();
        // The annex panel is a private field of the screen, read before the screen is shown.
        ApuracaoSimplesNacionalAnexoFrame anexos = campo(tela, "pnlAnexos");
        SwingUtilities.invokeAndWait(() -> {
            try {
                tela.afterShow();
                tela.newAction();
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
            // Month 0, January, a month with no earlier month in the year.
            tela.getTxtPeriodo().setPeriod(new GregorianCalendar(1998, 0, 1).getTime());
            ((ContatoToolbarItens) anexos.getClientProperty(ContatoToolbarItens.TOOLBAR_ITENS)).newAction();
            // The annex panel's toolbar is kept as its client property, and its Novo starts a new
            // annex row before the combo is read.
            ContatoComboBox anexo = campo(anexos, "cmbAnexoSimplesNacional");
            // The trailing space in "Anexo I " keeps Anexo II and later annexes from matching.
            for (Object a : anexo.getObjects()) {
                if (a.toString().startsWith("Anexo I ")) {
                    anexo.setSelectedItem(a);
                }
            }
            // Pesquisar Períodos fills the annex table; the revenue goes into row 0, column 1.
            botao(anexos, "Pesquisar Períodos").doClick();
            ((ContatoTable) campo(anexos, "tblItens")).getModel().setValueAt(50000.0, 0, 1);
            // The copy to the object runs after the cell is typed, so the rate and the Simples
            // below come from the 50000.
            tela.screenToCurrentObject();
        });
        ApuracaoSimplesNacionalAnexo vo = (ApuracaoSimplesNacionalAnexo) tela.getCurrentObject();
        // The tolerance is tiny, so the rate has to be 7.19 exactly as rounded, not 7.19 plus a
        // remainder.
        assertEquals(7.19, vo.getAliquota(), 0.000001);
        // 0.05 of tolerance, since each tax's share is rounded to the cent before the shares are
        // summed.
        assertEquals(3595.0, vo.getValorSimplesNacional(), 0.05);
        // Column 3 of row 0 is typed again, with 0.0. The month's Simples is expected to stay at
        // 50000 * 7.19% = 3595.
        SwingUtilities.invokeAndWait(() -> ((ContatoTable) campo(anexos, "tblItens")).getModel().setValueAt(0.0, 0, 3));
        assertEquals(3595.0, vo.getItens().get(0).getMes().getValorSimplesNacional(), 0.05);
        // Saved, then read back: the month keeps the 50000 typed as its net revenue.
        tela.confirmAction();
        vo = (ApuracaoSimplesNacionalAnexo) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(ApuracaoSimplesNacionalAnexo.class), vo.getIdentificador());
        ApuracaoSimplesNacionalMes mes = vo.getItens().get(0).getMes();
        assertEquals(50000.0, mes.getValorTotalLiquido(), 0.001);
        // The annex is deleted before the month it refers to.
        CoreService.simpleDelete(new CoreBaseDAO(ApuracaoSimplesNacionalAnexo.class), vo);
        CoreService.simpleDelete(new CoreBaseDAO(ApuracaoSimplesNacionalMes.class), mes);
    }

    /**
     * The quarterly real-profit IRPJ as its screen makes it: a new assessment shows the 15% rate of
     * its record, and a result of 200000 gives IRPJ 30000 and the 10% surcharge over 60000, 14000.
     */
    @Test
    void calcularIRPJLucroRealTrimestral() throws Exception {
        TestStart.logar();
        Thread respostas = new Thread(FiscalJobsTest::responderMensagens);
        respostas.setDaemon(true);
        respostas.start();
        ApuracaoCSLLIRPJFrame tela = new ApuracaoCSLLIRPJFrame();
        ApuracaoIRPJRealFrame irpj = campo(tela, "pnlIRPJ");
        // The three combos are set before Novo on the IRPJ panel, so the new assessment starts as
        // quarterly real profit.
        SwingUtilities.invokeAndWait(() -> {
            ((ContatoComboBox) campo(tela, "cmbTipoApuracao")).setSelectedItem(EnumConstPeriodicidadeDCTF.TRIMESTRAL);
            ((ContatoComboBox) campo(tela, "cmbTipoRegime")).setSelectedItem(EnumConstTipoRegimeApurDCTF.LUCRO_REAL);
            ((ContatoComboBox) campo(tela, "cmbTipoApuracaoLucroReal")).setSelectedItem(EnumConstTipoApuracaoLucroRealDCTF.REAL);
            irpj.getContatoToolbarItens1().newAction();
            ContatoDoubleTextField resultado = campo(irpj, "txtResultadoAntesIRPJTrimestral");
            resultado.setDouble(200000.0);
            // The panel's focusLost with the result field as source runs the calculation that
            // leaving the field would.
            irpj.focusLost(new FocusEvent(resultado, FocusEvent.FOCUS_LOST));
            irpj.screenToCurrentObject();
        });
        ApuracaoIRPJReal vo = (ApuracaoIRPJReal) irpj.getCurrentObject();
        assertEquals(15.0, vo.getAliquotaIRPJ(), 0.001);
        // 200000 * 15% = 30000.
        assertEquals(30000.0, vo.getValorIRPJ(), 0.001);
        // The surcharge is 10% of what exceeds 60000: (200000 - 60000) * 10% = 14000.
        assertEquals(14000.0, vo.getValorAdicional(), 0.001);
        // Due IRPJ is the sum: 30000 + 14000 = 44000.
        assertEquals(44000.0, vo.getValorIRPJDevido(), 0.001);
    }

    /**
     * The presumed-profit IRPJ from its screen: "Calcular Receita" over a period with an own note
     * of 100000 in a sales CFOP, its item's taxes calculated as the note's screen does, gives gross
     * 100000, base 8000 at the 8% presumption and IRPJ 1200.
     */
    @Test
    void calcularIRPJLucroPresumidoPelaReceitaDasNotas() throws Exception {
        TestStart.logar();
        NotaFiscalPropria nota = new NotaFiscalPropria();
        // Month 1, February; the period below runs from the 1st to the 28th.
        nota.setDataEmissaoNota(new GregorianCalendar(1997, 1, 10).getTime());
        nota.setSituacaoDocumento((SituacaoDocumento) CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(SituacaoDocumento.class), "codigo", "00", 0));
        ItemNotaFiscalPropria item = new ItemNotaFiscalPropria();
        item.setNotaFiscalPropria(nota);
        item.setModeloFiscal(modeloFiscal());
        item.setVrProduto(100000.0);
        item.setItemNotaLivroFiscal(new ItemNotaLivroFiscal());
        // CFOP 5102 is looked up, not created, and given to the item as its sales CFOP.
        item.getItemNotaLivroFiscal().setCfop((Cfop) CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(Cfop.class), "codigo", "5102", 0));
        // The item's taxes are calculated in memory before the note is saved, with the logged
        // company and the billing options; the other arguments are null.
        new CalculosImpFiscaisNotaPropria().calcularImpostosFiscaisItNotaPropria(item, null, null, null, StaticObjects.getLogedEmpresa(), null,
                StaticObjects.getOpcoesFaturamento(), null, null, null, null);
        nota.setItensNotaPropria(new ArrayList<>(Arrays.asList(item)));
        nota = (NotaFiscalPropria) CoreService.simpleSave(new CoreBaseDAO(NotaFiscalPropria.class), nota);
        try {
            ApuracaoCSLLIRPJFrame tela = new ApuracaoCSLLIRPJFrame();
            ApuracaoIRPJRealFrame irpj = campo(tela, "pnlIRPJ");
            SwingUtilities.invokeAndWait(() -> {
                ((ContatoComboBox) campo(tela, "cmbTipoRegime")).setSelectedItem(EnumConstTipoRegimeApurDCTF.LUCRO_PRESUMIDO);
                // Novo on the IRPJ panel comes after the regime is chosen, so the new assessment
                // is of presumed profit.
                irpj.getContatoToolbarItens1().newAction();
                ((ContatoDateTextField) campo(tela, "txtDataInicial")).setCurrentDate(new GregorianCalendar(1997, 1, 1).getTime());
                ((ContatoDateTextField) campo(tela, "txtDataFinal")).setCurrentDate(new GregorianCalendar(1997, 1, 28).getTime());
                // Calcular Receita reads the notes of the period typed just above.
                botao(tela, "Calcular Receita").doClick();
                irpj.screenToCurrentObject();
            });
            ApuracaoIRPJReal vo = (ApuracaoIRPJReal) irpj.getCurrentObject();
            assertEquals(100000.0, vo.getValorBruto(), 0.001);
            // Base 100000 * 8% = 8000, and IRPJ 8000 * 15% = 1200.
            assertEquals(8000.0, vo.getBaseCalculoIRPJ(), 0.001);
            assertEquals(1200.0, vo.getValorIRPJRecolher(), 0.001);
        } finally {
            // The note is deleted even when a check fails.
            CoreService.simpleDelete(new CoreBaseDAO(NotaFiscalPropria.class), nota);
        }
    }

    /**
     * The PIS/COFINS assessment saved from its screen: March 1998 with a sale of 600.00 in the tax
     * books (CST 01, PIS 9.90, COFINS 45.60), non-cumulative, "Calcular" gives PIS 9.90 and COFINS
     * 45.60 to pay, and Salvar stores the assessment with its PIS and COFINS parts.
     */
    @Test
    void salvarApuracaoPisCofins() throws Exception {
        TestStart.logar();
        Thread respostas = new Thread(FiscalJobsTest::responderMensagens);
        respostas.setDaemon(true);
        respostas.start();
        // Cleared before Calcular, so the wait below ends on that button's message.
        mensagens.clear();
        // A sale book in month 2, March: 600.00 with CST 01, PIS 9.90 and COFINS 45.60.
        LivroFiscal lf = livroDeVenda(1998, 2);
        ApuracaoPisCofinsFrame tela = new ApuracaoPisCofinsFrame();
        SwingUtilities.invokeAndWait(() -> {
            try {
                tela.afterShow();
                tela.clearScreen();
                tela.newAction();
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
            ((ContatoPeriodTextField) campo(tela, "txtPeriodo")).setPeriod(new GregorianCalendar(1998, 2, 1).getTime());
            ContatoComboBox indicador = campo(tela, "cmbIndicadorIncidenciaTributaria");
            for (Object i : indicador.getObjects()) {
                // Only the first indicator with code "1" is chosen; once one is selected, later
                // matches are skipped.
                if ("1".equals(((IndicadorIncidenciaTributaria) i).getCodigo()) && indicador.getSelectedItem() == null) {
                    indicador.setSelectedItem(i);
                }
            }
            botao(tela, "Calcular").doClick();
        });
        // Waits up to 100 * 100 ms, ten seconds, for Calcular's dialog to be closed and recorded;
        // after that the test goes on regardless.
        for (int i = 0; i < 100 && mensagens.isEmpty(); i++) {
            Thread.sleep(100);
        }
        SwingUtilities.invokeAndWait(tela::screenToCurrentObject);
        assertTrue(tela.isValidBeforeSave());
        // Saved on the test thread; the assessment is then read back by its identifier.
        tela.confirmAction();
        ApuracaoPisCofins salva = (ApuracaoPisCofins) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(ApuracaoPisCofins.class),
                ((ApuracaoPisCofins) tela.getCurrentObject()).getIdentificador());
        // The PIS M200 row and the COFINS M600 row are expected to carry the book's values as the
        // amounts to pay.
        assertEquals(9.9, salva.getApuracaoPis().getApuracaoPisM200().get(0).getValorTotalRecolher(), 0.001);
        assertEquals(45.6, salva.getApuracaoCofins().getApuracaoCofinsM600().get(0).getValorTotalRecolher(), 0.001);
        CoreService.simpleDelete(new CoreBaseDAO(LivroFiscal.class), lf);
    }

    // A sale of 600.00 in the tax books on the 10th of the month: CST 01, PIS 9.90, COFINS 45.60.
    private static LivroFiscal livroDeVenda(int ano, int mes) throws Exception {
        // salvarCodigo returns the first stored CST 01 or saves one, so the PIS and COFINS
        // incidences point at the same row.
        IncidenciaPisCofins cst01 = (IncidenciaPisCofins) salvarCodigo(new IncidenciaPisCofins(), "01");
        LivroFiscal lf = new LivroFiscal();
        lf.setEmpresa(StaticObjects.getLogedEmpresa());
        lf.setDataLivro(new GregorianCalendar(ano, mes, 10).getTime());
        // 1 as the book's entry/exit value, which makes it the sale that the assessment reads.
        lf.setEntradaSaidaNaturezaOp((short) 1);
        lf.setIncidenciaPis(cst01);
        lf.setIncidenciaCofins(cst01);
        lf.setValorTotal(600.0);
        lf.setValorPis(9.9);
        lf.setValorCofins(45.6);
        // The saved book is returned, so the caller can delete it at the end.
        return (LivroFiscal) CoreService.simpleSave(new CoreBaseDAO(LivroFiscal.class), lf);
    }

    /**
     * An assessment with its PIS and COFINS parts, found on Apuracao Pis Cofins
     * from the menu and deleted (Excluir, Sim), goes with both parts (a foreign key of
     * APURACAO_COFINS stopped it).
     */
    @Test
    void apuracaoPisCofinsExcluidaComSuasPartes() throws Exception {
        TestStart.logar();
        ApuracaoPisCofins ap = new ApuracaoPisCofins();
        ap.setGrupoEmpresa(StaticObjects.getLogedEmpresa().getGrupoEmpresa());
        // A period that no other test uses, month 6, so this assessment is the only one of its
        // period.
        ap.setPeriodo(new GregorianCalendar(2039, 6, 1).getTime());
        ap.setApuracaoPis(new ApuracaoPis());
        // Each part points back at the assessment, so saving the assessment stores its PIS and
        // COFINS parts too.
        ap.getApuracaoPis().setApuracaoPisCofins(ap);
        ap.getApuracaoPis().setGerarTitulo((short) 0);
        ap.setApuracaoCofins(new ApuracaoCofins());
        ap.getApuracaoCofins().setApuracaoPisCofins(ap);
        ap.getApuracaoCofins().setGerarTitulo((short) 0);
        ap = (ApuracaoPisCofins) CoreService.simpleSave(new CoreBaseDAO(ApuracaoPisCofins.class), ap);
        // The three identifiers are kept before deletion, for the lookups after it.
        Object[] ids = {ap.getIdentificador(), ap.getApuracaoPis().getIdentificador(), ap.getApuracaoCofins().getIdentificador()};
        ApuracaoPisCofinsFrame tela = (ApuracaoPisCofinsFrame) abrir(ApuracaoPisCofinsFrame.class);
        excluir(tela, ids[0]);
        // All three lookups are expected to be null: the assessment and both parts are gone.
        assertEquals(Arrays.asList(null, null, null), Arrays.asList(
                CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(ApuracaoPisCofins.class), ids[0]),
                CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(ApuracaoPis.class), ids[1]),
                CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(ApuracaoCofins.class), ids[2])));
    }

    /**
     * On Apuracao Pis Cofins from the menu, May 1997 with a sale in the tax
     * books: Novo, Calcular, Salvar, then Editar, Calcular, Salvar twice: the assessment holds one
     * M200 and one M600 row (each Salvar kept the rows saved before beside the new ones).
     */
    @Test
    void apuracaoSalvaDeNovoGuardaUmaLinhaM200EM600() throws Exception {
        TestStart.logar();
        Thread respostas = new Thread(FiscalJobsTest::responderMensagens);
        respostas.setDaemon(true);
        respostas.start();
        // A sale book in month 4, May, deleted in finally.
        LivroFiscal lf = livroDeVenda(1997, 4);
        try {
            ApuracaoPisCofinsFrame tela = (ApuracaoPisCofinsFrame) abrir(ApuracaoPisCofinsFrame.class);
            // Three passes: the first presses Novo and sets the period and the indicator, the next
            // two press Editar, and every pass presses Calcular and Salvar.
            for (int vez = 0; vez < 3; vez++) {
                boolean nova = vez == 0;
                // Cleared on each pass, so the wait below ends on this pass's Calcular message.
                mensagens.clear();
                SwingUtilities.invokeAndWait(() -> {
                    (nova ? MainFrame.getInstance().getBtnNew() : MainFrame.getInstance().getBtnEdit()).doClick();
                    if (nova) {
                        ((ContatoPeriodTextField) campo(tela, "txtPeriodo")).setPeriod(new GregorianCalendar(1997, 4, 1).getTime());
                        ContatoComboBox indicador = campo(tela, "cmbIndicadorIncidenciaTributaria");
                        indicador.setSelectedItem(indicador.getObjects().stream().filter(i -> "1".equals(((IndicadorIncidenciaTributaria) i).getCodigo())).findFirst().get());
                    }
                    botao(tela, "Calcular").doClick();
                });
                // Up to ten seconds for Calcular's dialog before Salvar.
                for (int i = 0; i < 100 && mensagens.isEmpty(); i++) {
                    Thread.sleep(100);
                }
                SwingUtilities.invokeAndWait(() -> MainFrame.getInstance().getBtnConfirm().doClick());
            }
            ApuracaoPisCofins ap = (ApuracaoPisCofins) tela.getCurrentObject();
            // One query returns both counts as scalar subqueries; [1, 1] means the rows of earlier
            // saves did not pile up beside new ones.
            assertEquals(Arrays.asList(1L, 1L), Arrays.asList((Object[]) CoreBdUtil.getInstance().getSession().createQuery(
                    "select (select count(m) from ApuracaoPisM200 m where m.apuracaoPis.identificador = :pis),"
                    + " (select count(m) from ApuracaoCofinsM600 m where m.apuracaoCofins.identificador = :cofins) from ApuracaoPisCofins a where a.identificador = :id")
                    .setParameter("pis", ap.getApuracaoPis().getIdentificador()).setParameter("cofins", ap.getApuracaoCofins().getIdentificador())
                    .setParameter("id", ap.getIdentificador()).uniqueResult()));
        } finally {
            CoreService.simpleDelete(new CoreBaseDAO(LivroFiscal.class), lf);
        }
    }

    /**
     * An own note typed on its screen: the nature, the client and, on the items panel, a product
     * with its stock-moving fiscal model (CFOP x949, ICMS 18% informed, a PIS/COFINS model typed
     * on its screen: CST 01, PIS 1.65%, COFINS 7.60%), 3 x 12.50 added; Salvar stores a regular
     * note with the item, the CFOP 6949 of a client with no state, a total of 37.50, the item's ICMS
     * 6.75, PIS 0.62 and COFINS 2.85, its tax book of the note's date, exit and company, and the
     * grade that takes the 3 units out of stock.
     */
    @Test
    void digitarNotaPropriaComItem() throws Exception {
        TestStart.logar();
        NaturezaOperacao nat = naturezaSaida();
        // A client unit with no address, so the client has no state.
        UnidadeFatCliente unidade = novaUnidadeCliente(String.format("%014d", System.nanoTime() % 100000000000000L), null);
        Produto produto = produtoComGrade("Parafuso digitado");
        ModeloFiscal modelo = modeloFiscal();
        // The model moves stock, so the saved item gets a grade that takes the 3 units out.
        modelo.setMovimentacaoFisica((short) 1);
        // Type 2 with 18.0 is the informed ICMS rate. The ICMS part is saved on its own, because
        // the model that holds it is already stored.
        modelo.getModeloFiscalIcms().setTipoAliquotaIcms((short) 2);
        modelo.getModeloFiscalIcms().setAliquotaIcms(18.0);
        CoreService.simpleSave(new CoreBaseDAO(ModeloFiscalIcms.class), modelo.getModeloFiscalIcms());
        // its PIS/COFINS model typed on its screen
        ModeloFiscalPisCofinsFrame pisCofins = new ModeloFiscalPisCofinsFrame();
        // CST 01 is found or saved once, and then picked in the PIS/COFINS screen's combo.
        Object cst01 = salvarCodigo(new IncidenciaPisCofins(), "01");
        SwingUtilities.invokeAndWait(() -> {
            try {
                pisCofins.afterShow();
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
            ((ContatoTextField) campo(pisCofins, "txtDescricao")).setText("PIS/COFINS da nota digitada");
            ((AbstractButton) campo(pisCofins, "rdbSaida")).setSelected(true);
            ((ContatoComboBox) campo(pisCofins, "cmbIncidenciaPisCofins")).setSelectedItem(cst01);
            ((AbstractButton) campo(pisCofins, "chcCalcularPisNormal")).setSelected(true);
            ((ContatoDoubleTextField) campo(pisCofins, "txtAliquotaPis")).setDouble(1.65);
            ((AbstractButton) campo(pisCofins, "chcCalcularCofinsNormal")).setSelected(true);
            ((ContatoDoubleTextField) campo(pisCofins, "txtAliquotaCofins")).setDouble(7.6);
            // The typed PIS/COFINS model is copied into its object on the event thread; its Salvar
            // runs afterwards on the test thread.
            pisCofins.screenToCurrentObject();
        });
        pisCofins.confirmAction();
        // The saved PIS/COFINS model replaces the one modeloFiscal made, and the fiscal model is
        // saved again with it.
        modelo.setModeloFiscalPisCofins((ModeloFiscalPisCofins) pisCofins.getCurrentObject());
        CoreService.simpleSave(new CoreBaseDAO(ModeloFiscal.class), modelo);
        NotaFiscalPropriaFrame tela = notaDigitada(nat, unidade, produto, modelo);
        assertTrue(tela.isValidBeforeSave());
        tela.confirmAction();
        // shown again and saved again, as Editar and Salvar do
        tela.setCurrentObject(CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(NotaFiscalPropria.class),
                ((NotaFiscalPropria) tela.getCurrentObject()).getIdentificador()));
        SwingUtilities.invokeAndWait(() -> {
            tela.callCurrentObjectToScreen();
            tela.screenToCurrentObject();
        });
        tela.confirmAction();
        NotaFiscalPropria salva = (NotaFiscalPropria) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(NotaFiscalPropria.class),
                ((NotaFiscalPropria) tela.getCurrentObject()).getIdentificador());
        // The model names CFOP 5949; for a client with no state the saved item is expected to
        // carry 6949.
        assertEquals("6949", salva.getItensNotaPropria().get(0).getItemNotaLivroFiscal().getCfop().getCodigo());
        assertEquals(37.5, salva.getValoresNfPropria().getValorTotal(), 0.001);
        assertEquals("00", salva.getSituacaoDocumento().getCodigo());
        assertEquals(1, salva.getItensNotaPropria().size());
        assertEquals(1, salva.getLivrosFiscais().size());
        ItemNotaLivroFiscal impostos = salva.getItensNotaPropria().get(0).getItemNotaLivroFiscal();
        assertEquals(18.0, impostos.getAliquotaIcms(), 0.001);
        // ICMS is 37.50 * 18% = 6.75.
        assertEquals(6.75, impostos.getVrIcms(), 0.001);
        // PIS is 37.50 * 1.65% = 0.61875, rounded to 0.62.
        assertEquals(0.62, impostos.getVrPis(), 0.001);
        // COFINS is 37.50 * 7.60% = 2.85.
        assertEquals(2.85, impostos.getVrCofins(), 0.001);
        LivroFiscal livro = salva.getLivrosFiscais().get(0);
        assertEquals(37.5, livro.getValorTotal(), 0.001);
        assertEquals(6.75, livro.getValorIcms(), 0.001);
        // The book carries the note's emission date, exit 1 and the logged company.
        assertEquals(salva.getDataEmissaoNota(), livro.getDataLivro());
        assertEquals((short) 1, (short) livro.getEntradaSaidaNaturezaOp());
        assertEquals(StaticObjects.getLogedEmpresa(), livro.getEmpresa());
        // its grade, as the XML import gives it, takes the 3 units out of the product's stock
        GradeItemNotaFiscalPropria grade = salva.getItensNotaPropria().get(0).getGradesNotaFiscalPropria().get(0);
        // The grade's colour is the product's only colour, from produtoComGrade.
        assertEquals(produto.getGradesProduto().get(0).getGradesCores().get(0), grade.getGradeCor());
        assertEquals((short) 1, (short) grade.getLoteFabricacao().getUnico());
        // The stock centre is the company's first by ascending identifier, the same one
        // notaDigitada set as the exit centre.
        assertEquals(CoreService.simpleFindByCriteria(new CoreBaseDAO(CentroEstoque.class), "empresa", StaticObjects.getLogedEmpresa(), 0,
                "identificador", true).get(0), grade.getCentroEstoque());
        // The balance is taken at a date far ahead, so every movement counts; the product was made
        // for this test, so its only movement is the 3 units out.
        assertEquals(-3.0, SaldoEstoqueUtilities.findSaldoProdutoBasico(produto, new GregorianCalendar(2999, 0, 1).getTime(),
                StaticObjects.getLogedEmpresa(), EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_TUDO, (short) 0, (short) 0, null).getQuantidade(), 0.001);
        CoreService.simpleDelete(new CoreBaseDAO(NotaFiscalPropria.class), salva);
    }

    /**
     * The cost of goods sold of an own note typed on its screen: a product that came into stock at
     * 5.00 a unit (a production report), 3 units sold at 12.50; Integrando Custo Prod Vendido's
     * search of the month gives it a cost of 15.00, posted from the accounting options' cost
     * account (an option that no screen of the menu registers) against the product's account.
     */
    @Test
    void custoDoProdutoVendidoNaNotaDigitada() throws Exception {
        TestStart.logar();
        Empresa empresa = StaticObjects.getLogedEmpresa();
        OpcoesContabeis opcoes = StaticObjects.getOpcoesContabeis();
        // The current cost-of-goods account is kept and put back in finally.
        PlanoConta anterior = opcoes.getPlanoContaCustoProdVendido();
        PlanoConta cpv = (PlanoConta) CoreService.simpleSave(new CoreBaseDAO(PlanoConta.class), new PlanoConta());
        opcoes.setPlanoContaCustoProdVendido(cpv);
        // The accounting options are saved with the new account.
        CoreService.simpleSave(new CoreBaseDAO(OpcoesContabeis.class), opcoes);
        Produto produto = produtoComGrade("Pote vendido");
        PlanoConta estoque = (PlanoConta) CoreService.simpleSave(new CoreBaseDAO(PlanoConta.class), new PlanoConta());
        produto.setPlanoConta(estoque);
        produto = (Produto) CoreService.simpleSave(new CoreBaseDAO(Produto.class), produto);
        // 10 units at 5.00 come in through a production report, so the product's unit cost is
        // 5.00.
        GradeItemComunicadoProducao produzida = new GradeItemComunicadoProducao();
        produzida.setGradeCor(produto.getGradesProduto().get(0).getGradesCores().get(0));
        // The product's single lot, found by the name UNICO.
        produzida.setLoteFabricacao(LoteFabricacaoUtilities.findLoteFabricacao("UNICO", produto));
        produzida.setQuantidade(10.0);
        produzida.setValorUnitario(5.0);
        ItemComunicadoProducao item = new ItemComunicadoProducao();
        item.setProduto(produto);
        item.setQuantidadeTotal(10.0);
        item.setCentroEstoque((CentroEstoque) CoreService.simpleFindByCriteria(new CoreBaseDAO(CentroEstoque.class), "empresa", empresa, 0,
                "identificador", true).get(0));
        item.setGradeItemComunicadoProducao(new ArrayList<>(Arrays.asList(produzida)));
        ComunicadoProducao comunicado = new ComunicadoProducao();
        comunicado.setEmpresa(empresa);
        comunicado.setDataEntradaSaida(new GregorianCalendar(2026, 0, 5).getTime());
        comunicado.setItemComunicadoProducao(new ArrayList<>(Arrays.asList(item)));
        // Saved through the production report service, so the stock entry is made as that service
        // makes it.
        Context.get(ServiceComunicadoProducaoImpl.class).saveOrUpdate(comunicado);
        ModeloFiscal modelo = modeloFiscal();
        modelo.setMovimentacaoFisica((short) 1);
        CoreService.simpleSave(new CoreBaseDAO(ModeloFiscal.class), modelo);
        NotaFiscalPropriaFrame tela = notaDigitada(naturezaSaida(), novaUnidadeCliente(String.format("%014d", System.nanoTime() % 100000000000000L), null),
                produto, modelo);
        // The typed note sells 3 units at 12.50.
        tela.confirmAction();
        NotaFiscalPropria nota = (NotaFiscalPropria) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(NotaFiscalPropria.class),
                ((NotaFiscalPropria) tela.getCurrentObject()).getIdentificador());
        try {
            // The first day of the current month. Adding a month and going back a day gives its
            // last day: from the 1st of April to the 1st of May, back to the 30th of April.
            Calendar mes = Calendar.getInstance();
            mes.set(Calendar.DAY_OF_MONTH, 1);
            Date inicio = mes.getTime();
            mes.add(Calendar.MONTH, 1);
            mes.add(Calendar.DAY_OF_MONTH, -1);
            // The search of the month for the logged company, with the current accounting options;
            // the map's "itens" entry holds the data rows that are read next.
            HashMap custos = Context.get(ServiceIntegracaoCustoProdVendidoImpl.class).findIntegracaoCustoProdVendidoContabilizado(inicio,
                    mes.getTime(), empresa, StaticObjects.getOpcoesContabeis(), EnumConstantsMentorSimNao.SIM, EnumConstantsMentorSimNao.NAO, (short) 0);
            double custo = 0.0;
            double lancado = 0.0;
            for (IntegCustoProdVendidoData data : (List<IntegCustoProdVendidoData>) custos.get("itens")) {
                for (IntegCustoProdVendidoItem i : data.getIntegCustoProdVendItem()) {
                    // Only this product's items count: 3 units * 5.00 = 15.00.
                    custo += produto.equals(i.getProduto()) ? i.getValorCusto() : 0.0;
                }
                for (Lancamento l : data.getLoteContabil() != null ? data.getLoteContabil().getLancamentos() : new ArrayList<Lancamento>()) {
                    // Only postings that debit the cost account and credit the product's account
                    // count, and they should also add to 15.00.
                    lancado += cpv.equals(l.getPlanoContaDeb()) && estoque.equals(l.getPlanoContaCred()) ? l.getValor() : 0.0;
                }
            }
            assertEquals(15.0, custo, 0.001);
            assertEquals(15.0, lancado, 0.001);
        } finally {
            // The previous account is put back and saved even when a check fails.
            opcoes.setPlanoContaCustoProdVendido(anterior);
            CoreService.simpleSave(new CoreBaseDAO(OpcoesContabeis.class), opcoes);
            CoreService.simpleDelete(new CoreBaseDAO(NotaFiscalPropria.class), nota);
        }
    }

    /**
     * The export values of an own note from its screen's Opções "Alterar Valores de Exportação":
     * on the note typed but not saved it says so; on the saved note, the product's conversion (a
     * box of 12) gives the item its taxed unit, quantity and value, and Salvar stores them.
     */
    @Test
    void alterarValoresExportacaoDaNotaPropria() throws Exception {
        TestStart.logar();
        Thread respostas = new Thread(FiscalJobsTest::responderMensagens);
        respostas.setDaemon(true);
        respostas.start();
        Endereco endereco = new Endereco();
        endereco.setCidade(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade());
        endereco = (Endereco) CoreService.simpleSave(new CoreBaseDAO(Endereco.class), endereco);
        UnidadeFatCliente unidade = novaUnidadeCliente(String.format("%014d", System.nanoTime() % 100000000000000L), endereco);
        // The box unit is looked up by its sigla, not created.
        UnidadeMedida caixa = (UnidadeMedida) CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(UnidadeMedida.class), "sigla", "CX", 0);
        ItemUnidadeMedida daCaixa = new ItemUnidadeMedida();
        daCaixa.setUnidadeMedida(caixa);
        // 12 units a box, active, as the product's only conversion.
        daCaixa.setFatorConversao(12.0);
        daCaixa.setAtivo((short) 1);
        daCaixa = (ItemUnidadeMedida) CoreService.simpleSave(new CoreBaseDAO(ItemUnidadeMedida.class), daCaixa);
        Produto produto = produtoComGrade("Parafuso exportado");
        produto.setItemUnidadeMedida(new ArrayList<>(Arrays.asList(daCaixa)));
        produto = (Produto) CoreService.simpleSave(new CoreBaseDAO(Produto.class), produto);
        NotaFiscalPropriaFrame tela = notaDigitada(naturezaSaida(), unidade, produto, modeloFiscal());
        // The screen's first option is expected to be the export values one.
        OptionMenu opcao = (OptionMenu) tela.getOptions().get(0);
        assertEquals("Alterar Valores de Exportação", opcao.getTexto());
        mensagens.clear();
        // On the typed but unsaved note the option only shows a message, which the answering
        // thread records.
        SwingUtilities.invokeAndWait(() -> tela.processOption(opcao));
        assertTrue(mensagens.contains("Primeiro, selecione uma Nota Fiscal salva."), mensagens.toString());
        tela.confirmAction();
        // invokeLater rather than invokeAndWait: the dialog the option opens could block the
        // thread that opened it.
        SwingUtilities.invokeLater(() -> tela.processOption(opcao));
        AlterarValorExportacaoFrame dialogo = null;
        // Polls up to 100 * 200 ms, twenty seconds, for the dialog; when several are showing, the
        // last one found wins.
        for (int i = 0; i < 100 && dialogo == null; i++) {
            Thread.sleep(200);
            for (Window w : Window.getWindows()) {
                dialogo = w instanceof AlterarValorExportacaoFrame && w.isShowing() ? (AlterarValorExportacaoFrame) w : dialogo;
            }
        }
        AlterarValorExportacaoFrame alterar = dialogo;
        // Picking the product's conversion, then saving the item; the dialog is expected to close
        // afterwards.
        SwingUtilities.invokeAndWait(() -> {
            ((AbstractButton) campo(alterar, "rdbConversaoProduto")).doClick();
            ((AbstractButton) campo(alterar, "btnSalvarItem")).doClick();
        });
        assertTrue(!alterar.isShowing(), mensagens.toString());
        NotaFiscalPropria salva = (NotaFiscalPropria) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(NotaFiscalPropria.class),
                ((NotaFiscalPropria) tela.getCurrentObject()).getIdentificador());
        ItemNotaFiscalPropria item = salva.getItensNotaPropria().get(0);
        assertEquals(caixa, item.getUnidadeMedidaTrib());
        // The taxed quantity is 3 * 12 = 36.
        assertEquals(36.0, item.getQuantidadeTotalTrib(), 0.001);
        // The unit value spreads the item's 37.50 over the 36 taxed units: 12.50 / 36 * 3, about
        // 1.0417.
        assertEquals(12.5 / 36 * 3, item.getValorUnitarioTrib(), 0.0001);
        // Interrupting the answering thread ends its loop: the sleep throws and the catch returns.
        respostas.interrupt();
        CoreService.simpleDelete(new CoreBaseDAO(NotaFiscalPropria.class), salva);
    }

    /**
     * The return of an own invoice through the wizard that its menu node opens: Next with nothing
     * chosen says what is missing; then the return nature and condition, the note typed on its
     * screen found by its code in the search dialog, 2 of its 3 units under the return's fiscal
     * model, and Finalizar saves a note of those 2 units that references the original.
     */
    @Test
    void devolverNotaPropriaPeloAssistente() throws Exception {
        TestStart.logar();
        Thread respostas = new Thread(FiscalJobsTest::responderMensagens);
        respostas.setDaemon(true);
        respostas.start();
        Empresa empresa = StaticObjects.getLogedEmpresa();
        List<Object> opcoesSalvas = new ArrayList<>();
        // Options are created only where the company has none, and only those are listed for
        // deletion.
        for (Object opcoes : new Object[]{new OpcoesFinanceiras(), new EmpresaContabilidade()}) {
            if (CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(opcoes.getClass()), "empresa", empresa, 0) == null) {
                opcoes.getClass().getMethod("setEmpresa", Empresa.class).invoke(opcoes, empresa);
                opcoesSalvas.add(CoreService.simpleSave(new CoreBaseDAO(opcoes.getClass()), opcoes));
            }
        }
        // StaticObjects is cleared, so the options are read again.
        StaticObjects.clear();
        // the original note: 3 units typed on the own-invoice screen for a client of the company's city
        NaturezaOperacao venda = naturezaSaida();
        Endereco endereco = new Endereco();
        endereco.setCidade(empresa.getPessoa().getEndereco().getCidade());
        UnidadeFatCliente unidade = novaUnidadeCliente(String.format("%014d", System.nanoTime() % 100000000000000L),
                (Endereco) CoreService.simpleSave(new CoreBaseDAO(Endereco.class), endereco));
        Produto produto = produtoComGrade("Parafuso devolvido");
        // The original note: 3 units at 12.50 through notaDigitada, then saved.
        NotaFiscalPropriaFrame notaTela = notaDigitada(venda, unidade, produto, modeloFiscal());
        notaTela.confirmAction();
        NotaFiscalPropria original = (NotaFiscalPropria) notaTela.getCurrentObject();

        // the return's nature (an own entry of conventional stock), its condition and fiscal model
        NaturezaOperacao devolucao = naturezaSaida();
        devolucao.setDescricao("Devolucao de teste");
        // entradaSaida 2, the value set for the return's nature.
        devolucao.setEntradaSaida((short) 2);
        devolucao = (NaturezaOperacao) CoreService.simpleSave(new CoreBaseDAO(NaturezaOperacao.class), devolucao);
        CondicoesPagamento condicao = new CondicoesPagamento();
        condicao.setNome("A vista da devolucao");
        condicao.setNumeroParcelas(1);
        condicao.setTipoCondSaida((short) 1);
        condicao.setCondMutante((short) 0);
        condicao = (CondicoesPagamento) CoreService.simpleSave(new CoreBaseDAO(CondicoesPagamento.class), condicao);
        ModeloFiscal modeloDevolucao = modeloFiscal();
        modeloDevolucao.setDescricao("Modelo da devolucao");
        // CFOP 1202, which the returned item is expected to carry.
        modeloDevolucao.setCfop("1202");
        modeloDevolucao.setAtivo((short) 1);
        // no ICMS rate and no PIS/COFINS to calculate, as their screens save a part with nothing ticked
        modeloDevolucao.getModeloFiscalIcms().setTipoAliquotaIcms((short) 0);
        CoreService.simpleSave(new CoreBaseDAO(ModeloFiscalIcms.class), modeloDevolucao.getModeloFiscalIcms());
        ModeloFiscalPisCofins pisCofins = modeloDevolucao.getModeloFiscalPisCofins();
        pisCofins.setCalcularPisNormal((short) 0);
        pisCofins.setCalcularPisSt((short) 0);
        pisCofins.setCalcularCofinsNormal((short) 0);
        pisCofins.setCalcularCofinsSt((short) 0);
        // With nothing to calculate in ICMS or PIS/COFINS, the returned item's value is simply
        // quantity times unit price.
        CoreService.simpleSave(new CoreBaseDAO(ModeloFiscalPisCofins.class), pisCofins);
        ModeloFiscalEmpresa daEmpresa = new ModeloFiscalEmpresa();
        daEmpresa.setEmpresa(empresa);
        daEmpresa.setAtivo((short) 1);
        daEmpresa.setModeloFiscal(modeloDevolucao);
        // The model is active for the logged company and linked to the product, which is how it is
        // tied to the returned item.
        modeloDevolucao.setEmpresas(new ArrayList<>(Arrays.asList(daEmpresa)));
        ModeloFiscalProduto doProduto = new ModeloFiscalProduto();
        ProdutoModeloFaturamento pm = new ProdutoModeloFaturamento();
        pm.setProduto(produto);
        pm.setModeloFiscalProduto(doProduto);
        doProduto.setProduto(new ArrayList<>(Arrays.asList(pm)));
        modeloDevolucao.setModeloFiscalProduto(doProduto);
        ModeloFiscal modelo = (ModeloFiscal) CoreService.simpleSave(new CoreBaseDAO(ModeloFiscal.class), modeloDevolucao);
        NaturezaOperacao natDevolucao = devolucao;
        CondicoesPagamento cond = condicao;

        try {
            // A one-element array lets the event-thread lambda hand the opened screen back.
            DevolucaoNotaPropriaFrame[] tela = new DevolucaoNotaPropriaFrame[1];
            mensagens.clear();
            SwingUtilities.invokeAndWait(() -> {
                // Every leaf of the menu tree is checked; the one whose frame class is the return
                // wizard is dispatched, and the body panel then holds its screen.
                DefaultMutableTreeNode raiz = (DefaultMutableTreeNode) ImagePanel.getInstance().getMenuTree().getModel().getRoot();
                for (DefaultMutableTreeNode n = raiz.getFirstLeaf(); n != null; n = n.getNextLeaf()) {
                    NodoMenuTree nodo = (NodoMenuTree) n.getUserObject();
                    if (DevolucaoNotaPropriaFrame.class.getName().equals(nodo.getNodo().getNodo().getFrameClass())) {
                        MenuDispatcher.getInstance().changeResource(nodo);
                        tela[0] = (DevolucaoNotaPropriaFrame) MainFrame.getInstance().getBodyPanel().getContent();
                    }
                }
                // Próximo with nothing chosen.
                botao(tela[0], "Próximo >").doClick();
            });
            assertEquals("[Informe a Natureza de operacao!]", mensagens.toString());
            DadosNotaOrigemFrame origem = (DadosNotaOrigemFrame) tela[0].getCurrent();
            // The answering thread types this identifier into the search dialog that the search
            // button opens.
            codigoPesquisado = original.getIdentificador();
            SwingUtilities.invokeAndWait(() -> {
                ((ContatoComboBox) campo(origem, "cmbNaturezaOperacao")).setSelectedItem(natDevolucao);
                ((ContatoComboBox) campo(origem, "cmbCondicoesPagamento")).setSelectedItem(cond);
                ((AbstractButton) campo(origem, "btnPesquisarNotaPropria")).doClick();
            });
            // The only note found is the original.
            assertEquals(Arrays.asList(original), ((ContatoTable) campo(origem, "tblNotas")).getObjects());
            SwingUtilities.invokeAndWait(() -> botao(tela[0], "Próximo >").doClick());
            ItensNotaPropriaDevolucaoFrame itens = (ItensNotaPropriaDevolucaoFrame) tela[0].getCurrent();
            ContatoTable produtos = campo(itens, "tblProdutos");
            ContatoTable grades = campo(itens, "tblGrades");
            SwingUtilities.invokeAndWait(() -> {
                // Column 4 of the product row takes the return model; column 3 of the grade row
                // takes the 2 units.
                produtos.getModel().setValueAt(modelo, 0, 4);
                produtos.setRowSelectionInterval(0, 0);
                grades.getModel().setValueAt(2.0, 0, 3);
                botao(tela[0], "Próximo >").doClick();
                botao(tela[0], "Finalizar").doClick();
            });
            // The success dialog was recorded by the answering thread.
            assertTrue(mensagens.toString().contains("Nota Fiscal salva com sucesso."), mensagens.toString());

            // The new note is found through its reference row, which points at the original.
            List<NotaFiscalPropria> notas = CoreBdUtil.getInstance().getSession()
                    .createQuery("select d.grupoDocumentosRefPR.notaFiscalPropria from DocumentosRefNFPropriaPR d where d.notaFiscalPropria = :original")
                    .setParameter("original", original).list();
            assertEquals(1, notas.size());
            NotaFiscalPropria retorno = notas.get(0);
            assertEquals(natDevolucao, retorno.getNaturezaOperacao());
            assertEquals(1, retorno.getItensNotaPropria().size());
            assertEquals(2.0, retorno.getItensNotaPropria().get(0).getQuantidadeTotal(), 0.0);
            // 2 * 12.50 = 25.00.
            assertEquals(25.0, retorno.getItensNotaPropria().get(0).getVrProduto(), 0.001);
            assertEquals("1202", retorno.getItensNotaPropria().get(0).getItemNotaLivroFiscal().getCfop().getCodigo());
        } finally {
            // left inactive, so other tests' screens do not list them
            for (Object o : new Object[]{venda, natDevolucao, cond, modelo}) {
                // The natures, the condition and the model are set inactive rather than deleted.
                o.getClass().getMethod("setAtivo", Short.class).invoke(o, (short) 0);
                CoreService.simpleSave(new CoreBaseDAO(o.getClass()), o);
            }
            for (Object opcoes : opcoesSalvas) {
                CoreService.simpleDelete(new CoreBaseDAO(opcoes.getClass()), opcoes);
            }
            StaticObjects.clear();
        }
    }

    /**
     * The automatic NF-e takes its quantity from the partner's third-party balances: without a
     * balance of the product the generation stops and says what is missing.
     */
    @Test
    void gerarNfeAutomaticaSemSaldo() throws Exception {
        TestStart.logar();
        Produto produto = new Produto();
        produto.setNome("Produto sem saldo de terceiros");
        GeracaoNfeAutomatizada vo = new GeracaoNfeAutomatizada();
        vo.setProduto(produto);
        vo.setQuantidade(5.0);
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("nfeAutomatica", vo);
        // An empty list of balances, so nothing can cover the 5 units asked for.
        r.setAttribute("saldos", new ArrayList<>());
        ExceptionService ex = assertThrows(ExceptionService.class,
                () -> CoreServiceFactory.getServiceNotaFiscalPropriaCore().execute(r, "gerarNfeAutomatica"));
        assertTrue(ex.getMessage().contains("Saldo de terceiros insuficiente"), ex.getMessage());
    }

    /**
     * The items of an own NF-e's XML as DeParaItensNotaPropriaFrame reads them: the item whose code
     * the client's saved mapping knows comes with its product, the other with the wizard's nature;
     * an XML issued by another company is refused.
     */
    @Test
    void buscarDadosXmlNotaPropria() throws Exception {
        TestStart.logar();
        // A new 14-digit CNPJ for the client, written into the XML as its recipient.
        String cnpjCliente = String.format("%014d", System.nanoTime() % 100000000000000L);
        UnidadeFatCliente unidade = novaUnidadeCliente(cnpjCliente, null);
        Cliente cliente = unidade.getCliente();
        Produto produto = new Produto();
        produto.setNome("Parafuso do cliente");
        produto = (Produto) CoreService.simpleSave(new CoreBaseDAO(Produto.class), produto);
        DeParaItensNotaPropria mapeado = new DeParaItensNotaPropria();
        mapeado.setCliente(cliente);
        mapeado.setCodigo("A1");
        mapeado.setProduto(produto);
        // A mapping of code A1 to the product, for this client only.
        CoreService.simpleSave(new CoreBaseDAO(DeParaItensNotaPropria.class), mapeado);

        // The logged company's CNPJ is the XML's emitter.
        String cnpjEmpresa = StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getCnpj();
        // Two items: A1, which the mapping knows, and B2, which it does not.
        File xml = xmlNFe(cnpjEmpresa, cnpjCliente, 123, "A1", "PARAFUSO 10MM", "B2", "PORCA 10MM");
        NaturezaOperacao nat = new NaturezaOperacao();
        nat.setDescricao("Venda");
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("xml", xml);
        r.setAttribute("nat", nat);
        r.setAttribute("emp", StaticObjects.getLogedEmpresa());
        // buscarDadosXml returns a map whose "PRODUTOS" list has one mapping row per XML item, in
        // the XML's order.
        HashMap dados = (HashMap) CoreServiceFactory.getCoreServiceImportarNotaPropria().execute(r, "buscarDadosXml");
        List<DeParaItensNotaPropria> itens = (List<DeParaItensNotaPropria>) dados.get("PRODUTOS");
        assertEquals(2, itens.size());
        assertEquals(produto.getIdentificador(), itens.get(0).getProduto().getIdentificador());
        assertEquals("PARAFUSO 10MM", itens.get(0).getDescricao());
        assertNull(itens.get(1).getProduto());
        assertEquals("B2", itens.get(1).getCodigo());
        // The unmapped item takes the nature passed in.
        assertEquals(nat, itens.get(1).getNaturezaOperacao());
        // The client's person name comes from novaUnidadeCliente.
        assertEquals("Cliente do XML", itens.get(1).getCliente().getPessoa().getNome());

        // The same request with another emitter CNPJ: the XML is refused as not being of the
        // logged company.
        r.setAttribute("xml", xmlNFe("99888777000166", cnpjCliente, 123, "A1", "PARAFUSO 10MM"));
        ExceptionService ex = assertThrows(ExceptionService.class,
                () -> CoreServiceFactory.getCoreServiceImportarNotaPropria().execute(r, "buscarDadosXml"));
        assertTrue(ex.getMessage().contains("não é a empresa logada"), ex.getMessage());
    }

    /**
     * An own NF-e imported as DeParaItensNotaPropriaFrame finishes it: the note is saved with the
     * XML's number, series, key and authorization, its item mapped to the product with the XML's ICMS
     * rate, and the XML is kept as the note's.
     */
    @Test
    void salvarNfeImportadaDoXml() throws Exception {
        TestStart.logar();
        Empresa empresa = StaticObjects.getLogedEmpresa();
        Endereco enderecoEmpresa = empresa.getPessoa().getEndereco();
        Endereco endereco = enderecoDeTeste();
        empresa.getPessoa().setEndereco(endereco);
        try {
            // nanoTime modulo 900000000 stays below a billion, so the number fits the nine digits
            // it takes in the key.
            int numero = (int) (System.nanoTime() % 900000000L);
            String cnpjCliente = String.format("%014d", System.nanoTime() % 100000000000000L);
            UnidadeFatCliente unidade = novaUnidadeCliente(cnpjCliente, endereco);
            NaturezaOperacao nat = naturezaSaida();
            Produto produto = produtoComGrade("Parafuso importado");
            DeParaItensNotaPropria linha = new DeParaItensNotaPropria();
            linha.setCliente(unidade.getCliente());
            linha.setCodigo("P1");
            linha.setDescricao("PARAFUSO");
            linha.setProduto(produto);
            linha.setNaturezaOperacao(nat);
            linha.setModeloFiscal(modeloFiscal());

            File xml = xmlNFe(empresa.getPessoa().getComplemento().getCnpj(), cnpjCliente, numero, "P1", "PARAFUSO");
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("list", new ArrayList<>(Arrays.asList(linha)));
            r.setAttribute("files", new ArrayList<>(Arrays.asList(xml)));
            // New, unsaved option objects are passed as the billing and financial options.
            r.setAttribute("opcoesFaturamento", new OpcoesFaturamento());
            r.setAttribute("opcoesFinanceira", new OpcoesFinanceiras());
            r.setAttribute("respeitarValoresImpostosIcms", (short) 1);
            // salvarNfe returns one map per XML with the saved note under "nota"; salvarXmlNfe
            // then stores each XML for its note.
            List<HashMap> notas = (List<HashMap>) CoreServiceFactory.getCoreServiceImportarNotaPropria().execute(r, "salvarNfe");
            r = new CoreRequestContext();
            r.setAttribute("listHash", notas);
            CoreServiceFactory.getCoreServiceImportarNotaPropria().execute(r, "salvarXmlNfe");

            NotaFiscalPropria nota = (NotaFiscalPropria) notas.get(0).get("nota");
            nota = (NotaFiscalPropria) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(NotaFiscalPropria.class), nota.getIdentificador());
            assertEquals(numero, nota.getNumeroNota());
            assertEquals("1", nota.getSerie());
            // Status 100, from the cStat of the XML's authorization.
            assertEquals((short) 100, (short) nota.getStatus());
            // The key ends with the nine-digit number and the fixed tail that xmlNFe writes into
            // the Id.
            assertTrue(nota.getChaveNFE().endsWith(String.format("%09d", numero) + "1000012345"));
            ItemNotaFiscalPropria item = nota.getItensNotaPropria().get(0);
            assertEquals(produto.getIdentificador(), item.getProduto().getIdentificador());
            // Quantity 2 from qCom; the ICMS 12% comes from pICMS and the CFOP 5949 from the
            // mapping's model.
            assertEquals(2.0, item.getQuantidadeTotal(), 0.0);
            assertEquals(12.0, item.getItemNotaLivroFiscal().getAliquotaIcms(), 0.0);
            assertEquals("5949", item.getItemNotaLivroFiscal().getCfop().getCodigo());
            // The stored XML is read by the note's identifier and holds its number.
            String guardado = Context.get(ServiceXMLNFePropriaImpl.class).getXMlNfePropria(nota.getIdentificador()).getConteudoXML();
            assertTrue(guardado.contains("<nNF>" + numero + "</nNF>"));
        } finally {
            empresa.getPessoa().setEndereco(enderecoEmpresa);
        }
    }

    /**
     * The automatic NF-e as GeracaoNfeAutomatizadaFrame confirms it: the partner's third-party
     * balance of the product is found, the note takes the quantity asked from it and is saved with
     * the next number, and the balance left is the rest.
     */
    @Test
    void gerarNfeAutomatica() throws Exception {
        TestStart.logar();
        Empresa empresa = StaticObjects.getLogedEmpresa();
        Endereco enderecoEmpresa = empresa.getPessoa().getEndereco();
        Endereco endereco = enderecoDeTeste();
        empresa.getPessoa().setEndereco(endereco);
        try {
            UnidadeFatCliente unidade = novaUnidadeCliente(String.format("%014d", System.nanoTime() % 100000000000000L), endereco);
            NaturezaOperacao nat = naturezaSaida();
            Produto produto = produtoComGrade("Peca do cliente");
            Date dia = new GregorianCalendar(2002, 4, 10).getTime();
            // An empty third-party note is enough to hang the item on.
            NotaFiscalTerceiros recebida = (NotaFiscalTerceiros) CoreService.simpleSave(new CoreBaseDAO(NotaFiscalTerceiros.class), new NotaFiscalTerceiros());
            ItemNotaTerceiros item = new ItemNotaTerceiros();
            item.setNotaFiscalTerceiros(recebida);
            item.setProduto(produto);
            item.setValorUnitario(7.5);
            item = (ItemNotaTerceiros) CoreService.simpleSave(new CoreBaseDAO(ItemNotaTerceiros.class), item);
            EstoqueTerceiros estoque = new EstoqueTerceiros();
            estoque.setPessoaParceiro(unidade.getPessoa());
            estoque.setData(dia);
            // 10 units of the partner's third-party stock, dated on the day of the movement
            // searched below.
            estoque.setQuantidade(10.0);
            estoque = (EstoqueTerceiros) CoreService.simpleSave(new CoreBaseDAO(EstoqueTerceiros.class), estoque);
            GradeItemNotaTerceiros grade = new GradeItemNotaTerceiros();
            grade.setItemNotaTerceiros(item);
            grade.setGradeCor(produto.getGradesProduto().get(0).getGradesCores().get(0));
            grade.setEstoqueTerceiros(estoque);
            // The grade ties the item, the product's colour and the stock row together;
            // findItemTerceiros reads the balances through it.
            CoreService.simpleSave(new CoreBaseDAO(GradeItemNotaTerceiros.class), grade);

            GeracaoNfeAutomatizada vo = new GeracaoNfeAutomatizada();
            vo.setEmpresa(empresa);
            vo.setUnidadeFatCliente(unidade);
            vo.setNaturezaOperacao(nat);
            vo.setModeloFiscal(modeloFiscal());
            vo.setProduto(produto);
            vo.setQuantidade(4.0);
            vo.setDataEmissao(dia);
            vo.setDataSaida(dia);
            vo.setHoraEmissao(dia);
            vo.setHoraSaida(dia);
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("parceiro", unidade.getPessoa());
            r.setAttribute("dataMovimento", dia);
            // findItemTerceiros reads the partner and the date from the context; its balances are
            // handed to the generation.
            r.setAttribute("saldos", ServiceFactory.getSaldoEstoqueService().execute(r, "findItemTerceiros"));
            r.setAttribute("nfeAutomatica", vo);
            r.setAttribute("opcoesFaturamento", new OpcoesFaturamento());
            r.setAttribute("opcoesFinanceiras", new OpcoesFinanceiras());
            // The generation returns the saved automatic NF-e record, holding its note.
            vo = (GeracaoNfeAutomatizada) CoreServiceFactory.getServiceNotaFiscalPropriaCore().execute(r, "gerarNfeAutomatica");

            NotaFiscalPropria nota = (NotaFiscalPropria) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(NotaFiscalPropria.class),
                    vo.getNotaPropria().getIdentificador());
            assertNotNull(vo.getIdentificador());
            assertNotNull(nota.getNumeroNota());
            assertEquals(1, nota.getItensNotaPropria().size());
            assertEquals(4.0, nota.getItensNotaPropria().get(0).getQuantidadeTotal(), 0.0);
            // 4 units at the item's 7.50 = 30.00.
            assertEquals(30.0, nota.getItensNotaPropria().get(0).getVrProduto(), 0.001);
            List<HashMap> saldos = (List<HashMap>) ServiceFactory.getSaldoEstoqueService().execute(r, "findItemTerceiros");
            // Searched again with the same context: 10 - 4 = 6 left.
            assertEquals(6.0, ((Number) saldos.get(0).get("SALDO")).doubleValue(), 0.001);
        } finally {
            empresa.getPessoa().setEndereco(enderecoEmpresa);
        }
    }

    /**
     * The NF-e XML that the program generates from a saved note, imported through the steps of
     * ImportarNotaPropriaXmlWizardFrame as its wizard runs them: the file picked with "Selecionar
     * XMLs", then the item related to the product and fiscal model, and "Finalizar" saves a note
     * with the XML's number, series, key, item and value.
     */
    @Test
    void importarPeloAssistenteOXmlGeradoPeloPrograma() throws Exception {
        TestStart.logar();
        Empresa empresa = StaticObjects.getLogedEmpresa();
        Endereco enderecoEmpresa = empresa.getPessoa().getEndereco();
        Endereco endereco = enderecoDeTeste();
        empresa.getPessoa().setEndereco(endereco);
        List<Object> opcoesSalvas = new ArrayList<>();
        try {
            // A number below 900000000, fitting the nine digits of the key.
            int numero = (int) (System.nanoTime() % 900000000L);
            String cnpjCliente = String.format("%014d", System.nanoTime() % 100000000000000L);
            UnidadeFatCliente unidade = novaUnidadeCliente(cnpjCliente, endereco);
            NaturezaOperacao nat = naturezaSaida();
            Produto produto = produtoComGrade("Arruela lisa");
            ModeloFiscal modelo = modeloFiscal();
            CondicoesPagamento condicao = new CondicoesPagamento();
            condicao.setNome("A vista da importacao");
            condicao.setNumeroParcelas(1);
            condicao.setTipoCondSaida((short) 1);
            condicao.setCondMutante((short) 0);
            CoreService.simpleSave(new CoreBaseDAO(CondicoesPagamento.class), condicao);
            // The financial options and the accounting company that their menu screens register.
            for (Object opcoes : new Object[]{new OpcoesFinanceiras(), new EmpresaContabilidade()}) {
                // Options are created only when missing, and only those are deleted in finally.
                if (CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(opcoes.getClass()), "empresa", empresa, 0) == null) {
                    opcoes.getClass().getMethod("setEmpresa", Empresa.class).invoke(opcoes, empresa);
                    opcoesSalvas.add(CoreService.simpleSave(new CoreBaseDAO(opcoes.getClass()), opcoes));
                }
            }

            // The note saved by the program, and its XML as the program generates it.
            DeParaItensNotaPropria linha = new DeParaItensNotaPropria();
            linha.setCliente(unidade.getCliente());
            linha.setCodigo("ORIGEM");
            linha.setDescricao("ARRUELA");
            linha.setProduto(produto);
            linha.setNaturezaOperacao(nat);
            linha.setModeloFiscal(modelo);
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("list", new ArrayList<>(Arrays.asList(linha)));
            r.setAttribute("files", new ArrayList<>(Arrays.asList(xmlNFe(empresa.getPessoa().getComplemento().getCnpj(), cnpjCliente, numero, "ORIGEM", "ARRUELA"))));
            r.setAttribute("opcoesFaturamento", new OpcoesFaturamento());
            r.setAttribute("opcoesFinanceira", new OpcoesFinanceiras());
            // A note is imported first through salvarNfe to have a saved note, then read back
            // whole from the database.
            NotaFiscalPropria original = (NotaFiscalPropria) ((List<HashMap>) CoreServiceFactory.getCoreServiceImportarNotaPropria().execute(r, "salvarNfe")).get(0).get("nota");
            original = (NotaFiscalPropria) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(NotaFiscalPropria.class), original.getIdentificador());
            CoreRequestContext c = new CoreRequestContext();
            c.setAttribute("notaFiscal", original);
            c.setAttribute("empresa", empresa);
            File arquivo = File.createTempFile("nfe-gerada", ".xml");
            // The program's own XML of that note, written in UTF-8 to a temporary file.
            java.nio.file.Files.write(arquivo.toPath(), ((String) ServiceFactory.getServiceSefazNFe().execute(c, "gerarXMLSemValidadeNF")).getBytes(StandardCharsets.UTF_8));
            // The original, whose XML it is, takes another number: a note's number, series, model
            // and company are unique, and the import refuses a note that is already there.
            Long idOriginal = original.getIdentificador();
            CoreBdUtil.getInstance().executeInTransaction(() -> CoreBdUtil.getInstance().getSession()
                    .createQuery("update NotaFiscalPropria n set n.numeroNota = :numero where n.identificador = :id")
                    .setParameter("numero", numero + 1).setParameter("id", idOriginal).executeUpdate());

            ImportarNotaPropriaXmlWizardFrame tela = new ImportarNotaPropriaXmlWizardFrame();
            // afterShow loads the natures into the screen's private list, which is read next.
            tela.afterShow();
            List<NaturezaOperacao> naturezas = campo(tela, "naturezas");
            assertTrue(naturezas.contains(nat));
            // The two wizard steps are built with those natures and run in a WizardPanel of their
            // own.
            DadosImportarNotaPropriaFrame dados = new DadosImportarNotaPropriaFrame(naturezas);
            DeParaItensNotaPropriaFrame dePara = new DeParaItensNotaPropriaFrame();
            WizardPanel wizard = new WizardPanel();
            // The answering thread gives this file to the chooser that Selecionar XMLs opens.
            arquivoEscolhido = arquivo;
            Thread respostas = new Thread(FiscalJobsTest::responderMensagens);
            respostas.setDaemon(true);
            respostas.start();
            SwingUtilities.invokeAndWait(() -> {
                try {
                    wizard.setWizards(Arrays.asList(dados, dePara));
                    wizard.startWizard(new HashMap());
                } catch (Exception ex) {
                    throw new IllegalStateException(ex);
                }
                ((ContatoComboBox) campo(dados, "cmbNaturezaOperacao")).setSelectedItem(nat);
                ((ContatoComboBox) campo(dePara, "cmbCondicaoPagamento")).setSelectedItem(condicao);
                // Selecionar XMLs opens the chooser, which the answering thread answers; Próximo
                // then moves to the items step.
                botao(dados, "Selecionar XMLs").doClick();
                botao(wizard, "Próximo >").doClick();
            });
            ContatoTable itens = campo(dePara, "tblItens");
            assertEquals(1, itens.getObjects().size(), mensagens.toString());
            DeParaItensNotaPropria item = (DeParaItensNotaPropria) itens.getObjects().get(0);
            // The item's code is expected to be the product's identifier as text, the value that
            // the XML generated from the note carries.
            assertEquals(String.valueOf(produto.getIdentificador()), item.getCodigo());
            assertEquals("Arruela lisa", item.getDescricao());
            SwingUtilities.invokeAndWait(() -> {
                item.setProduto(produto);
                // Column 6 takes the fiscal model, and the condition is chosen again before
                // Finalizar.
                itens.getModel().setValueAt(modelo, 0, 6);
                ((ContatoComboBox) campo(dePara, "cmbCondicaoPagamento")).setSelectedItem(condicao);
                botao(wizard, "Finalizar").doClick();
            });
            assertTrue(mensagens.contains("Processo finalizado!"), mensagens.toString());

            // The imported note has the XML's number but not the original's identifier.
            List<NotaFiscalPropria> notas = CoreBdUtil.getInstance().getSession()
                    .createQuery("from NotaFiscalPropria n where n.numeroNota = :numero and n.identificador <> :original")
                    .setParameter("numero", numero).setParameter("original", original.getIdentificador()).list();
            assertEquals(1, notas.size());
            NotaFiscalPropria importada = notas.get(0);
            assertEquals(original.getSerie(), importada.getSerie());
            assertEquals(original.getChaveNFE(), importada.getChaveNFE());
            assertEquals(unidade.getIdentificador(), importada.getUnidadeFatCliente().getIdentificador());
            assertEquals(produto.getIdentificador(), importada.getItensNotaPropria().get(0).getProduto().getIdentificador());
            assertEquals(2.0, importada.getItensNotaPropria().get(0).getQuantidadeTotal(), 0.0);
            // 2 * 5.00 = 10.00, from the XML's item.
            assertEquals(10.0, importada.getItensNotaPropria().get(0).getVrProduto(), 0.001);
        } finally {
            empresa.getPessoa().setEndereco(enderecoEmpresa);
            // the other classes' tests run on a company without these options
            for (Object opcoes : opcoesSalvas) {
                // Only the options created here are removed.
                CoreService.simpleDelete(new CoreBaseDAO(opcoes.getClass()), opcoes);
            }
        }
    }

    /**
     * The chart of accounts screen opens as the menu opens it (its natures and classifications are
     * reference rows) and saves an analytic account typed on it with the classification chosen;
     * the posting screen then saves a manual posting on it with the lot it opened.
     */
    @Test
    void salvarContaNoPlanoDeContasELancamento() throws Exception {
        TestStart.logar();
        PlanoContaSaldoFrame tela = new PlanoContaSaldoFrame();
        // afterShow runs on the test thread before the event-thread typing.
        tela.afterShow();
        Object[] classificacao = new Object[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                tela.newAction();
                ((ContatoDateTextField) campo(tela, "txtDataCadastro")).setCurrentDate(new Date());
                ((ContatoMaskTextField) campo(tela, "txtCodigo")).setValue("11101000001");
                ((AbstractButton) campo(tela, "rdbAnalitica")).setSelected(true);
                ((ContatoTextField) campo(tela, "txtReduzida")).setText("901");
                ((ContatoTextField) campo(tela, "txtDescricao")).setText("Caixa da loja");
                ((ContatoComboBox) campo(tela, "cmbClassificacaoPlanoConta")).setSelectedIndex(1);
                // The classification picked at index 1 is kept, to compare with the saved account.
                classificacao[0] = ((ContatoComboBox) campo(tela, "cmbClassificacaoPlanoConta")).getSelectedItem();
                tela.screenToCurrentObject();
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
        });
        assertTrue(tela.isValidBeforeSave());
        tela.confirmAction();
        PlanoConta conta = (PlanoConta) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(PlanoConta.class),
                ((PlanoConta) tela.getCurrentObject()).getIdentificador());
        // a manual posting of 100.00 on it, saved with its new lot
        LancamentoFrame lanc = new LancamentoFrame();
        lanc.afterShow();
        SwingUtilities.invokeAndWait(() -> {
            try {
                lanc.clearScreen();
                lanc.newAction();
                ((SearchEntityFrame) campo(lanc, "pnlPlanoContaDeb")).setCurrentObject(conta);
                ((ContatoDoubleTextField) campo(lanc, "txtValorLancamento")).setDouble(100.0);
                ((ContatoDateTextField) campo(lanc, "txtDataLancamento")).setCurrentDate(new Date());
                ((ContatoDateTextField) campo(lanc, "txtDataCadastro")).setCurrentDate(new Date());
                lanc.screenToCurrentObject();
                ((Lancamento) lanc.getCurrentObject()).setHistorico("Deposito em banco");
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
        });
        assertTrue(lanc.isValidBeforeSave());
        lanc.confirmAction();
        Lancamento salvo = (Lancamento) lanc.getCurrentObject();
        // Salvar opened a new lot for the posting, so the lot has an identifier.
        assertNotNull(salvo.getLoteContabil().getIdentificador());
        // The lot is deleted first, then the account its posting used; the checks after this read
        // the account object still in memory.
        CoreService.simpleDelete(new CoreBaseDAO(LoteContabil.class),
                CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(LoteContabil.class), salvo.getLoteContabil().getIdentificador()));
        CoreService.simpleDelete(new CoreBaseDAO(PlanoConta.class), conta);
        assertEquals("11101000001", conta.getCodigo());
        // The reduced code 901 is stored zero-padded to five digits.
        assertEquals("00901", conta.getReduzida());
        assertEquals(classificacao[0], conta.getClassificacaoPlanoConta());
        // The classification's text is R or D followed by its name.
        assertTrue(String.valueOf(classificacao[0]).matches("[RD] - (Receita|Despesa)"));
    }

    /**
     * The own notes of a period posted to the accounting as IntegrandoNotasFiscaisPropriasFrame does
     * it: "Buscar Notas" lists July 1997's note with its lot (the title's account debited, the tax
     * book's credited, 80.00), and Salvar keeps the integration with that lot.
     */
    @Test
    void integrarNotasPropriasNaContabilidade() throws Exception {
        TestStart.logar();
        Thread respostas = new Thread(FiscalJobsTest::responderMensagens);
        respostas.setDaemon(true);
        respostas.start();
        mensagens.clear();
        PlanoConta receita = new PlanoConta();
        receita.setDescricao("Receita de vendas");
        receita = (PlanoConta) CoreService.simpleSave(new CoreBaseDAO(PlanoConta.class), receita);
        PlanoConta clientes = new PlanoConta();
        clientes.setDescricao("Clientes");
        clientes = (PlanoConta) CoreService.simpleSave(new CoreBaseDAO(PlanoConta.class), clientes);
        LivroFiscal lf = new LivroFiscal();
        lf.setValorTotal(80.0);
        lf.setPlanoConta(receita);
        lf.setEmpresa(StaticObjects.getLogedEmpresa());
        lf = (LivroFiscal) CoreService.simpleSave(new CoreBaseDAO(LivroFiscal.class), lf);
        NotaFiscalPropria nf = new NotaFiscalPropria();
        nf.setNumeroNota(97071);
        nf.setSerie("1");
        // Month 6, July, inside the 1st-to-31st search below.
        nf.setDataEmissaoNota(new GregorianCalendar(1997, 6, 10).getTime());
        nf.setEmpresa(StaticObjects.getLogedEmpresa());
        nf.setLivrosFiscais(new ArrayList<>(Arrays.asList(lf)));
        InfPagamentoNfPropria pag = new InfPagamentoNfPropria();
        pag.setNotaFiscalPropria(nf);
        Titulo titulo = new Titulo();
        // The title's account is the expected debit; the book's account is the expected credit.
        titulo.setPlanoConta(clientes);
        titulo.setInfPagamentoNfPropria(pag);
        pag.setTitulos(new ArrayList<>(Arrays.asList(titulo)));
        nf.setInfPagamentoNfPropria(new ArrayList<>(Arrays.asList(pag)));
        // Saved with its book, its payment row and the row's title, all set in the note's lists.
        nf = (NotaFiscalPropria) CoreService.simpleSave(new CoreBaseDAO(NotaFiscalPropria.class), nf);

        IntegrandoNotasFiscaisPropriasFrame tela = new IntegrandoNotasFiscaisPropriasFrame();
        SwingUtilities.invokeAndWait(() -> {
            try {
                tela.newAction();
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
            ((ContatoDateTextField) campo(tela, "txtDataInicial")).setCurrentDate(new GregorianCalendar(1997, 6, 1).getTime());
            ((ContatoDateTextField) campo(tela, "txtDataFinal")).setCurrentDate(new GregorianCalendar(1997, 6, 31).getTime());
            botao(tela, "Buscar Notas").doClick();
        });
        // Up to ten seconds for the Buscar Notas dialog.
        for (int i = 0; i < 100 && mensagens.isEmpty(); i++) {
            Thread.sleep(100);
        }
        // Exactly one message: the load's success.
        assertEquals("[Notas carregadas com sucesso.]", mensagens.toString());
        SwingUtilities.invokeAndWait(tela::screenToCurrentObject);
        assertTrue(tela.isValidBeforeSave());
        tela.confirmAction();
        IntegracaoNotaFiscalPropria salva = (IntegracaoNotaFiscalPropria) CoreService.simpleFindByPrimaryKey(
                new CoreBaseDAO(IntegracaoNotaFiscalPropria.class), ((IntegracaoNotaFiscalPropria) tela.getCurrentObject()).getIdentificador());
        LoteContabil lote = salva.getNotasProprias().get(0).getLoteContabil();
        Lancamento lanc = lote.getLancamentos().get(0);
        assertEquals(clientes.getIdentificador(), lanc.getPlanoContaDeb().getIdentificador());
        assertEquals(receita.getIdentificador(), lanc.getPlanoContaCred().getIdentificador());
        // 80.00, the book's total.
        assertEquals(80.0, lanc.getValor(), 0.001);
        // Excluir takes the integration and its lot; the note's link goes with the note
        tela.deleteAction();
        // The note's link is cleared and saved, then the link rows of the note are deleted, and
        // only then the note.
        nf.setIntegracaoNotaPropriaNotas(null);
        nf = (NotaFiscalPropria) CoreService.simpleSave(new CoreBaseDAO(NotaFiscalPropria.class), nf);
        for (Object vinculo : CoreService.simpleFindByCriteria(new CoreBaseDAO(IntegracaoNotaPropriaNotas.class), "notaPropria", nf, 0, "identificador", true)) {
            CoreService.simpleDelete(new CoreBaseDAO(IntegracaoNotaPropriaNotas.class), vinculo);
        }
        CoreService.simpleDelete(new CoreBaseDAO(NotaFiscalPropria.class), nf);
        CoreService.simpleDelete(new CoreBaseDAO(PlanoConta.class), CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(PlanoConta.class), receita.getIdentificador()));
        CoreService.simpleDelete(new CoreBaseDAO(PlanoConta.class), CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(PlanoConta.class), clientes.getIdentificador()));
    }

    /**
     * A client typed on Cliente with its asset and advance accounts (Novo, the person,
     * the two accounts, its billing unit, Salvar) keeps both in its person's accounts record; found
     * again the screen shows them, and Editar, Salvar keeps them (the screen never set them, and
     * each Salvar emptied them). An own note typed for it (October 1997) is posted by Integrando
     * Notas Fiscais Proprias: with no title, "Buscar Notas" debits the client's asset account and
     * credits its product's account, which its tax book took, with the 37.50; Salvar keeps the
     * integration with that lot.
     */
    @Test
    void integrarNotaPropriaDigitadaNaContabilidade() throws Exception {
        TestStart.logar();
        Thread respostas = new Thread(FiscalJobsTest::responderMensagens);
        respostas.setDaemon(true);
        respostas.start();
        mensagens.clear();
        PlanoConta receita = new PlanoConta();
        receita.setDescricao("Receita da nota digitada");
        receita = (PlanoConta) CoreService.simpleSave(new CoreBaseDAO(PlanoConta.class), receita);
        PlanoConta clientes = new PlanoConta();
        clientes.setDescricao("Clientes da nota digitada");
        clientes = (PlanoConta) CoreService.simpleSave(new CoreBaseDAO(PlanoConta.class), clientes);
        PlanoConta adiantamentos = (PlanoConta) CoreService.simpleSave(new CoreBaseDAO(PlanoConta.class), new PlanoConta());
        // the client screen reads the financial options on Salvar
        OpcoesFinanceiras opcoes = null;
        // Options are created only when missing, and StaticObjects cleared, so the client screen
        // reads them.
        if (CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(OpcoesFinanceiras.class), "empresa", StaticObjects.getLogedEmpresa(), 0) == null) {
            opcoes = new OpcoesFinanceiras();
            opcoes.setEmpresa(StaticObjects.getLogedEmpresa());
            opcoes = (OpcoesFinanceiras) CoreService.simpleSave(new CoreBaseDAO(OpcoesFinanceiras.class), opcoes);
            StaticObjects.clear();
        }
        // what the client screen lists and asks for on opening, registered once where none is
        CondicoesPagamento condicao = new CondicoesPagamento();
        condicao.setNome("A vista do cliente com contas");
        Regiao regiao = new Regiao();
        regiao.setNome("Regiao do cliente com contas");
        RamoAtividade ramo = new RamoAtividade();
        ramo.setDescricao("Ramo do cliente com contas");
        CategoriaPessoa categoria = new CategoriaPessoa();
        categoria.setDescricao("Categoria do cliente com contas");
        categoria.setAtivo((short) 1);
        for (Object o : new Object[]{condicao, regiao, ramo, categoria}) {
            // Categories are checked among the active ones; the other classes among all their
            // rows. Each is saved only when none exists.
            List existentes = o == categoria ? CoreService.simpleFindByCriteria(new CoreBaseDAO(CategoriaPessoa.class), "ativo", (short) 1, 0, "identificador", true)
                    : CoreService.simpleFindAll(new CoreBaseDAO(o.getClass()));
            if (existentes.isEmpty()) {
                CoreService.simpleSave(new CoreBaseDAO(o.getClass()), o);
            }
        }
        ClienteFrame cliente = new ClienteFrame();
        // The first city found.
        Cidade cidade = (Cidade) CoreService.simpleFindAll(new CoreBaseDAO(Cidade.class)).get(0);
        PlanoConta ativo = clientes;
        SwingUtilities.invokeAndWait(() -> {
            try {
                cliente.afterShow();
                cliente.clearScreen();
                cliente.newAction();
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
            PessoaFrame pessoa = campo(cliente, "pnlPessoa");
            ((ContatoTextField) campo(pessoa, "txtNome")).setText("Cliente com contas");
            ((ContatoTextField) campo(pessoa.getPnlComplemento(), "txtCnpj")).setText(String.format("%014d", System.nanoTime() % 100000000000000L));
            Object endereco = campo(pessoa, "pnlEndereco");
            ((ContatoTextField) campo(endereco, "txtLogradouro")).setText("Rua do cliente");
            ((SearchEntityFrame) campo(endereco, "pnlCidade")).setCurrentObject(cidade);
            ((SearchEntityFrame) campo(cliente, "pnlPlanoContaAtivo")).setAndShowCurrentObject(ativo);
            ((SearchEntityFrame) campo(cliente, "pnlPlanoContaAntecAtivo")).setAndShowCurrentObject(adiantamentos);
            ((AbstractButton) campo(cliente, "btnGerarunidade")).doClick();
            cliente.screenToCurrentObject();
        });
        assertTrue(cliente.isValidBeforeSave());
        cliente.confirmAction();
        Long idCliente = ((Cliente) cliente.getCurrentObject()).getIdentificador();
        // found again (Pesquisar), the accounts are shown; Editar, Salvar
        SwingUtilities.invokeAndWait(() -> {
            // Found by identifier on the event thread; the look-up fields are expected to show the
            // saved accounts.
            cliente.findFromPrimaryKey(idCliente);
            assertEquals(ativo, ((SearchEntityFrame) campo(cliente, "pnlPlanoContaAtivo")).getCurrentObject());
            assertEquals(adiantamentos, ((SearchEntityFrame) campo(cliente, "pnlPlanoContaAntecAtivo")).getCurrentObject());
            try {
                cliente.editAction();
            } catch (ExceptionService ex) {
                throw new IllegalStateException(ex);
            }
            cliente.screenToCurrentObject();
        });
        cliente.confirmAction();
        Cliente salvo = (Cliente) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(Cliente.class), idCliente);
        // Both accounts are still in the person's accounts record after the second Salvar.
        assertEquals(clientes.getIdentificador(), salvo.getPessoa().getContasPessoa().getPlanoContaAtivo().getIdentificador());
        assertEquals(adiantamentos.getIdentificador(), salvo.getPessoa().getContasPessoa().getPlanoContaAntecAtivo().getIdentificador());
        UnidadeFatCliente unidade = salvo.getUnidadeFatClientes().get(0);
        Produto produto = produtoComGrade("Parafuso contabilizado");
        // The product's account is the one the tax book takes, and the expected credit.
        produto.setPlanoConta(receita);
        produto = (Produto) CoreService.simpleSave(new CoreBaseDAO(Produto.class), produto);
        NotaFiscalPropriaFrame nota = notaDigitada(naturezaSaida(), unidade, produto, modeloFiscal());
        SwingUtilities.invokeAndWait(() -> {
            ((ContatoDateTextField) campo(nota, "txtDataEmissao")).setCurrentDate(new GregorianCalendar(1997, 9, 10).getTime());
            nota.screenToCurrentObject();
        });
        nota.confirmAction();
        Long idNota = ((NotaFiscalPropria) nota.getCurrentObject()).getIdentificador();

        IntegrandoNotasFiscaisPropriasFrame tela = new IntegrandoNotasFiscaisPropriasFrame();
        SwingUtilities.invokeAndWait(() -> {
            try {
                tela.newAction();
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
            ((ContatoDateTextField) campo(tela, "txtDataInicial")).setCurrentDate(new GregorianCalendar(1997, 9, 1).getTime());
            ((ContatoDateTextField) campo(tela, "txtDataFinal")).setCurrentDate(new GregorianCalendar(1997, 9, 31).getTime());
            botao(tela, "Buscar Notas").doClick();
        });
        // Up to ten seconds for the search to finish.
        for (int i = 0; i < 100 && mensagens.isEmpty(); i++) {
            Thread.sleep(100);
        }
        SwingUtilities.invokeAndWait(tela::screenToCurrentObject);
        assertTrue(tela.isValidBeforeSave());
        tela.confirmAction();
        try {
            IntegracaoNotaFiscalPropria salva = (IntegracaoNotaFiscalPropria) CoreService.simpleFindByPrimaryKey(
                    new CoreBaseDAO(IntegracaoNotaFiscalPropria.class), ((IntegracaoNotaFiscalPropria) tela.getCurrentObject()).getIdentificador());
            Lancamento lanc = null;
            // Other notes of the month may be integrated too, so only this note's lot is kept.
            for (IntegracaoNotaPropriaNotas n : salva.getNotasProprias()) {
                lanc = idNota.equals(n.getNotaPropria().getIdentificador()) ? n.getLoteContabil().getLancamentos().get(0) : lanc;
            }
            assertEquals(clientes.getIdentificador(), lanc.getPlanoContaDeb().getIdentificador());
            assertEquals(receita.getIdentificador(), lanc.getPlanoContaCred().getIdentificador());
            // 3 * 12.50 = 37.50.
            assertEquals(37.5, lanc.getValor(), 0.001);
        } finally {
            // Excluir takes the integration and its lots, so that a later run finds the period open
            tela.deleteAction();
            // The options are removed only if this test created them.
            if (opcoes != null) {
                CoreService.simpleDelete(new CoreBaseDAO(OpcoesFinanceiras.class), opcoes);
                StaticObjects.clear();
            }
        }
    }

    /**
     * The third-party notes of a period posted as IntegrandoNotasFiscaisTerceirosFrame does it (the
     * accounting firm registered first): "Buscar Notas" lists August 1997's purchase with its lot
     * (the tax book's account debited, the supplier title's credited, 55.00); Salvar keeps it.
     */
    @Test
    void integrarNotasTerceirosNaContabilidade() throws Exception {
        TestStart.logar();
        Thread respostas = new Thread(FiscalJobsTest::responderMensagens);
        respostas.setDaemon(true);
        respostas.start();
        mensagens.clear();
        EmpresaContabilidade firma = null;
        // A firm is created only when the company has none, and deleted at the end.
        if (CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(EmpresaContabilidade.class), "empresa", StaticObjects.getLogedEmpresa(), 0) == null) {
            firma = new EmpresaContabilidade();
            firma.setEmpresa(StaticObjects.getLogedEmpresa());
            firma = (EmpresaContabilidade) CoreService.simpleSave(new CoreBaseDAO(EmpresaContabilidade.class), firma);
        }
        PlanoConta estoque = new PlanoConta();
        estoque.setDescricao("Estoque");
        estoque = (PlanoConta) CoreService.simpleSave(new CoreBaseDAO(PlanoConta.class), estoque);
        PlanoConta fornecedores = new PlanoConta();
        fornecedores.setDescricao("Fornecedores");
        fornecedores = (PlanoConta) CoreService.simpleSave(new CoreBaseDAO(PlanoConta.class), fornecedores);
        LivroFiscal lf = new LivroFiscal();
        lf.setValorTotal(55.0);
        lf.setPlanoConta(estoque);
        // 0 as the book's entry/exit value: a purchase.
        lf.setEntradaSaidaNaturezaOp((short) 0);
        lf = (LivroFiscal) CoreService.simpleSave(new CoreBaseDAO(LivroFiscal.class), lf);
        NotaFiscalTerceiros nf = new NotaFiscalTerceiros();
        nf.setNumeroNota(97081);
        // Month 7, August; the note is found by its entry date.
        nf.setDataEntrada(new GregorianCalendar(1997, 7, 10).getTime());
        nf.setEmpresa(StaticObjects.getLogedEmpresa());
        nf.setLivrosFiscais(new ArrayList<>(Arrays.asList(lf)));
        InfPagamentoNfTerceiros pag = new InfPagamentoNfTerceiros();
        pag.setNotaFiscalTerceiros(nf);
        Titulo titulo = new Titulo();
        titulo.setPlanoConta(fornecedores);
        titulo.setInfPagamentoNfTerceiros(pag);
        pag.setTitulos(new ArrayList<>(Arrays.asList(titulo)));
        nf.setInfPagamentoNfTerceiros(new ArrayList<>(Arrays.asList(pag)));
        nf = (NotaFiscalTerceiros) CoreService.simpleSave(new CoreBaseDAO(NotaFiscalTerceiros.class), nf);

        IntegrandoNotasFiscaisTerceirosFrame tela = new IntegrandoNotasFiscaisTerceirosFrame();
        SwingUtilities.invokeAndWait(() -> {
            ((ContatoDateTextField) campo(tela, "txtDataInicial")).setCurrentDate(new GregorianCalendar(1997, 7, 1).getTime());
            ((ContatoDateTextField) campo(tela, "txtDataFinal")).setCurrentDate(new GregorianCalendar(1997, 7, 31).getTime());
            botao(tela, "Buscar Notas").doClick();
        });
        for (int i = 0; i < 100 && mensagens.isEmpty(); i++) {
            Thread.sleep(100);
        }
        assertEquals("[Notas carregadas com sucesso.]", mensagens.toString());
        SwingUtilities.invokeAndWait(tela::screenToCurrentObject);
        assertTrue(tela.isValidBeforeSave());
        tela.confirmAction();
        IntegracaoNotaFiscalTerceiros salva = (IntegracaoNotaFiscalTerceiros) CoreService.simpleFindByPrimaryKey(
                new CoreBaseDAO(IntegracaoNotaFiscalTerceiros.class), ((IntegracaoNotaFiscalTerceiros) tela.getCurrentObject()).getIdentificador());
        Lancamento lanc = salva.getNotaTerceiros().get(0).getLoteContabil().getLancamentos().get(0);
        assertEquals(estoque.getIdentificador(), lanc.getPlanoContaDeb().getIdentificador());
        assertEquals(fornecedores.getIdentificador(), lanc.getPlanoContaCred().getIdentificador());
        // 55.00, the book's total.
        assertEquals(55.0, lanc.getValor(), 0.001);
        // Excluir takes the integration and its lot
        tela.deleteAction();
        nf.setIntegracaoNotaTerceiros(null);
        nf = (NotaFiscalTerceiros) CoreService.simpleSave(new CoreBaseDAO(NotaFiscalTerceiros.class), nf);
        // The link rows of the note are removed before the note itself.
        for (Object vinculo : CoreService.simpleFindByCriteria(new CoreBaseDAO(IntegracaoNotaTerceirosNotas.class), "notaFiscalTerceiros", nf, 0, "identificador", true)) {
            CoreService.simpleDelete(new CoreBaseDAO(IntegracaoNotaTerceirosNotas.class), vinculo);
        }
        CoreService.simpleDelete(new CoreBaseDAO(NotaFiscalTerceiros.class), nf);
        CoreService.simpleDelete(new CoreBaseDAO(LivroFiscal.class), CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(LivroFiscal.class), lf.getIdentificador()));
        CoreService.simpleDelete(new CoreBaseDAO(PlanoConta.class), CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(PlanoConta.class), estoque.getIdentificador()));
        CoreService.simpleDelete(new CoreBaseDAO(PlanoConta.class), CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(PlanoConta.class), fornecedores.getIdentificador()));
        if (firma != null) {
            CoreService.simpleDelete(new CoreBaseDAO(EmpresaContabilidade.class), firma);
        }
    }

    /**
     * The DANFE of an NFC-e as its print panel makes it from the notes handed to it (no screen of the
     * menu registers an NFC-e: the point of sale sends them): the authorized NFC-e's stored XML fills
     * the template with its number, item and total, and "Salvar" writes nfce_321.pdf.
     */
    @Test
    void salvarDanfeNFCe() throws Exception {
        TestStart.logar();
        Thread respostas = new Thread(FiscalJobsTest::responderMensagens);
        respostas.setDaemon(true);
        respostas.start();
        mensagens.clear();
        NFCe nfce = new NFCe();
        nfce.setNumero(321);
        // Status 100, the authorized state that the print reads.
        nfce.setStatus((short) 100);
        nfce.setEmpresa(StaticObjects.getLogedEmpresa());
        nfce.setItens(new ArrayList<>());
        nfce = (NFCe) CoreService.simpleSave(new CoreBaseDAO(NFCe.class), nfce);
        XMLNFCe xml = new XMLNFCe();
        xml.setIdNFCe(nfce.getIdentificador());
        // The stored XML is written inline; its number, emitter, item and totals are what the
        // template prints.
        xml.setConteudoXML("<nfeProc><NFe><infNFe Id=\"NFe35\"><ide><nNF>321</nNF><serie>1</serie></ide>"
                + "<emit><xNome>Loja da Praca</xNome></emit><det nItem=\"1\"><prod><cProd>7</cProd><xProd>Agua mineral</xProd>"
                + "<qCom>2.0000</qCom><vUnCom>3.50</vUnCom><vProd>7.00</vProd></prod></det>"
                + "<total><ICMSTot><vProd>7.00</vProd><vNF>7.00</vNF></ICMSTot></total></infNFe></NFe></nfeProc>");
        xml = (XMLNFCe) CoreService.simpleSave(new CoreBaseDAO(XMLNFCe.class), xml);
        ImpressaoDanfeNFCeFrame tela = new ImpressaoDanfeNFCeFrame(Arrays.asList(nfce));
        // A directory, which the chooser is given as the place to save.
        arquivoEscolhido = java.nio.file.Files.createTempDirectory("danfce").toFile();
        // invokeLater, because Salvar opens a chooser and then a message, both answered by the
        // answering thread.
        SwingUtilities.invokeLater(() -> botao(tela, "Salvar").doClick());
        for (int i = 0; i < 100 && mensagens.isEmpty(); i++) {
            Thread.sleep(100);
        }
        assertEquals("[DANFCe exportados!]", mensagens.toString());
        // The PDF is named after the NFC-e number, 321.
        assertTrue(new File(arquivoEscolhido, "nfce_321.pdf").length() > 0);
        // The print is also made directly through NotaUtilities and its text checked.
        String pagina = JasperExportManager.exportReportToXml(NotaUtilities.getJasperPrintNFCe(nfce));
        assertTrue(pagina.contains("Agua mineral") && pagina.contains("Loja da Praca") && pagina.contains("321"), pagina);
        CoreService.simpleDelete(new CoreBaseDAO(XMLNFCe.class), CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(XMLNFCe.class), xml.getIdentificador()));
        CoreService.simpleDelete(new CoreBaseDAO(NFCe.class), CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(NFCe.class), nfce.getIdentificador()));
    }

    /**
     * The economic-index listing as its screen calculates it on "Calcular" (no screen of the menu
     * registers an index, a user's own layout of lines: it is saved here): the line 2 * 25 comes
     * back as 50.
     */
    @Test
    void calcularListagemIndiceEconomico() throws Exception {
        TestStart.logar();
        IndiceEconomico indice = new IndiceEconomico();
        indice.setDescricao("Indice de teste");
        LinhasIndiceEconomico linha = new LinhasIndiceEconomico();
        linha.setIndiceEconomico(indice);
        linha.setIndice(1);
        linha.setDescricao("Margem");
        // The expression 2 * 25 should give 50.
        linha.setExpressao("2 * 25");
        indice.setLinhas(new ArrayList<>(Arrays.asList(linha)));
        IndiceEconomico salvo = (IndiceEconomico) CoreService.simpleSave(new CoreBaseDAO(IndiceEconomico.class), indice);
        ListagemIndEconomicoContabilFrame tela = new ListagemIndEconomicoContabilFrame();
        SwingUtilities.invokeAndWait(() -> {
            ((SearchEntityFrame) campo(tela, "pnlIndiceEconomico")).setCurrentObject(salvo);
            botao(tela, "Calcular").doClick();
        });
        ContatoTable linhas = campo(tela, "tblLinhas");
        // Calcular fills the table off the event thread's call; up to ten seconds are allowed.
        for (int i = 0; i < 100 && linhas.getObjects().isEmpty(); i++) {
            Thread.sleep(100);
        }
        LinhasIndiceEcoCalculado calc = (LinhasIndiceEcoCalculado) linhas.getObjects().get(0);
        assertEquals("Margem", calc.getDescricaoLinha());
        assertEquals(50.0, calc.getValor(), 0.001);
        CoreService.simpleDelete(new CoreBaseDAO(IndiceEconomico.class), salvo);
    }

    /**
     * The DANFE preview from the menu's "Impressao Danfe NF Proprias": with the own note (not yet
     * authorized) in its list, "Gerar/Imp." offers "Pré-visualizar Danfe", whose print fills the
     * preview from the note's XML with its client, item and total.
     */
    @Test
    void preVisualizarDanfePelaTelaDeImpressao() throws Exception {
        TestStart.logar();
        Thread respostas = new Thread(FiscalJobsTest::responderMensagens);
        respostas.setDaemon(true);
        respostas.start();
        UnidadeFatCliente unidade = novaUnidadeCliente(String.format("%014d", System.nanoTime() % 100000000000000L), null);
        Produto produto = new Produto();
        produto.setNome("Arruela lisa");
        produto = (Produto) CoreService.simpleSave(new CoreBaseDAO(Produto.class), produto);
        NotaFiscalPropria nf = new NotaFiscalPropria();
        nf.setNumeroNota(4321);
        nf.setSerie("1");
        nf.setDataEmissaoNota(new Date());
        // Status 0, so the note is not authorized.
        nf.setStatus((short) 0);
        nf.setFormatoImpressao((short) 1);
        nf.setEmpresa(StaticObjects.getLogedEmpresa());
        nf.setUnidadeFatCliente(unidade);
        ItemNotaFiscalPropria item = new ItemNotaFiscalPropria();
        item.setNotaFiscalPropria(nf);
        item.setProduto(produto);
        item.setQuantidadeTotal(4.0);
        item.setValorUnitario(1.5);
        // 4 * 1.50 = 6.00.
        item.setVrProduto(6.0);
        nf.setItensNotaPropria(new ArrayList<>(Arrays.asList(item)));
        ValoresNfPropria v = new ValoresNfPropria();
        v.setNotaFiscalPropria(nf);
        v.setValorProduto(6.0);
        v.setValorTotal(6.0);
        nf.setValoresNfPropria(v);
        NotaFiscalPropria salva = (NotaFiscalPropria) CoreService.simpleSave(new CoreBaseDAO(NotaFiscalPropria.class), nf);

        // previaDanfe works the print screen and returns the preview file's text.
        String pagina = previaDanfe(salva);
        assertTrue(pagina.contains("Arruela lisa") && pagina.contains("Cliente do XML") && pagina.contains("Total da nota: 6.00"), pagina);
        CoreService.simpleDelete(new CoreBaseDAO(NotaFiscalPropria.class), salva);
    }

    // The text of the preview that "Pré-visualizar Danfe" of "Impressao Danfe NF Proprias" (Gerar/Imp.) writes for the note.
    private static String previaDanfe(NotaFiscalPropria nota) throws Exception {
        // the financial options, which their menu screen registers, are read by the preview
        OpcoesFinanceiras opcoes = null;
        // Options are created only when missing and removed at the end.
        if (CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(OpcoesFinanceiras.class), "empresa", nota.getEmpresa(), 0) == null) {
            opcoes = new OpcoesFinanceiras();
            opcoes.setEmpresa(nota.getEmpresa());
            opcoes = (OpcoesFinanceiras) CoreService.simpleSave(new CoreBaseDAO(OpcoesFinanceiras.class), opcoes);
        }
        Object[] tela = new Object[1];
        SwingUtilities.invokeAndWait(() -> {
            DefaultMutableTreeNode raiz = (DefaultMutableTreeNode) ImagePanel.getInstance().getMenuTree().getModel().getRoot();
            // Every leaf is checked, and the last one whose frame class is the print screen is
            // dispatched.
            for (DefaultMutableTreeNode n = raiz.getFirstLeaf(); n != null; n = n.getNextLeaf()) {
                NodoMenuTree nodo = (NodoMenuTree) n.getUserObject();
                if (ImpressaoDanfeNFPropriasFrame.class.getName().equals(nodo.getNodo().getNodo().getFrameClass())) {
                    MenuDispatcher.getInstance().changeResource(nodo);
                    tela[0] = MainFrame.getInstance().getBodyPanel().getContent();
                }
            }
            ((ContatoTable) campo(tela[0], "tblNotas")).addRow(nota);
        });
        // invokeLater, because Gerar/Imp. opens a window that waits for the user.
        SwingUtilities.invokeLater(() -> botao((Container) tela[0], "Gerar/Imp.").doClick());
        Window caixa = null;
        for (int i = 0; i < 100 && caixa == null; i++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows()) {
                caixa = w instanceof RelatoriosBaseFrame && w.isShowing() ? w : caixa;
            }
        }
        // One second back, so a file stamped within the same second as the print still counts.
        long inicio = System.currentTimeMillis() - 1000;
        // The second argument, 6, is passed as it stands.
        procurar(PreImpressaoDanfeFrame.class, caixa).print("Pré-visualizar Danfe", 6);
        File previa = null;
        // Files named Mentordoc*.xml in the temporary directory modified since then; the last such
        // file in listing order is taken.
        for (File f : new File(System.getProperty("java.io.tmpdir")).listFiles((d, nome) -> nome.startsWith("Mentordoc") && nome.endsWith(".xml"))) {
            previa = f.lastModified() >= inicio ? f : previa;
        }
        SwingUtilities.invokeAndWait(caixa::dispose);
        if (opcoes != null) {
            CoreService.simpleDelete(new CoreBaseDAO(OpcoesFinanceiras.class), opcoes);
        }
        // Read as ISO-8859-1, one character per byte.
        return new String(java.nio.file.Files.readAllBytes(previa.toPath()), StandardCharsets.ISO_8859_1);
    }

    /**
     * An own note typed on its screen (3 x 12.50 at 18 % ICMS) is saved with its ICMS
     * base 37.50 beside the ICMS 6.75, and its DANFE prints that base (the items' base was not
     * summed into the note's, so the DANFE and the XML's vBC gave 0.00).
     */
    @Test
    void baseIcmsDaNotaDigitadaNaDanfe() throws Exception {
        TestStart.logar();
        Thread respostas = new Thread(FiscalJobsTest::responderMensagens);
        respostas.setDaemon(true);
        respostas.start();
        ModeloFiscal modelo = modeloFiscal();
        modelo.getModeloFiscalIcms().setTipoAliquotaIcms((short) 2);
        modelo.getModeloFiscalIcms().setAliquotaIcms(18.0);
        // The ICMS part is saved with the informed 18%.
        CoreService.simpleSave(new CoreBaseDAO(ModeloFiscalIcms.class), modelo.getModeloFiscalIcms());
        NotaFiscalPropriaFrame tela = notaDigitada(naturezaSaida(), novaUnidadeCliente(String.format("%014d", System.nanoTime() % 100000000000000L), null),
                produtoComGrade("Porca da base do ICMS"), modelo);
        assertTrue(tela.isValidBeforeSave());
        tela.confirmAction();
        NotaFiscalPropria salva = (NotaFiscalPropria) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(NotaFiscalPropria.class),
                ((NotaFiscalPropria) tela.getCurrentObject()).getIdentificador());
        assertEquals(6.75, salva.getValoresNfPropria().getValorIcms(), 0.001);
        // The note's ICMS base is expected to be the item's 37.50.
        assertEquals(37.5, salva.getValoresNfPropria().getValorIcmsTributado(), 0.001);
        String pagina = previaDanfe(salva);
        assertTrue(pagina.contains("Base ICMS: 37.50   ICMS: 6.75"), pagina);
        CoreService.simpleDelete(new CoreBaseDAO(NotaFiscalPropria.class), salva);
    }

    /**
     * Nota Fiscal Propria: a note typed with the number of a saved note of its series is refused
     * with the message that names the broken key, and leaves no fiscal book behind.
     */
    @Test
    void notaComNumeroRepetidoRecusadaSemLivroFiscal() throws Exception {
        TestStart.logar();
        NaturezaOperacao nat = naturezaSaida();
        UnidadeFatCliente unidade = novaUnidadeCliente(String.format("%014d", System.nanoTime() % 100000000000000L), null);
        Produto produto = produtoComGrade("Porca da nota repetida");
        ModeloFiscal modelo = modeloFiscal();
        // A first note saved with whatever number the screen gave it.
        NotaFiscalPropriaFrame primeira = notaDigitada(nat, unidade, produto, modelo);
        primeira.confirmAction();
        NotaFiscalPropria salva = (NotaFiscalPropria) primeira.getCurrentObject();
        NotaFiscalPropriaFrame tela = notaDigitada(nat, unidade, produto, modelo);
        SwingUtilities.invokeAndWait(() -> {
            ((ContatoIntegerTextField) campo(tela, "txtNumeroNota")).setInteger(salva.getNumeroNota());
            // The number copied into the object is the first note's, in the same series.
            tela.screenToCurrentObject();
        });
        ExceptionService erro = assertThrows(ExceptionService.class, tela::confirmAction);
        // The processed message names the unique constraint.
        assertEquals("Não é possível concluir: o registro viola a restrição UNQ1_NOTA_PROPRIA.", CompBDErrors.getProcessedMessage(erro));
        List<LivroFiscal> livros = ((NotaFiscalPropria) tela.getCurrentObject()).getLivrosFiscais();
        assertEquals(1, livros.size());
        // The book in the note's list in memory has no row in the database.
        assertEquals(null, CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(LivroFiscal.class), livros.get(0).getIdentificador()));
        CoreService.simpleDelete(new CoreBaseDAO(NotaFiscalPropria.class), salva);
    }

    /**
     * A note refused for the number of a saved note of its series, its number corrected
     * on the same screen (the next of the series), Salvar: saved with its item and its book, and no
     * other book row left by the refused try.
     */
    @Test
    void notaRecusadaPeloNumeroSalvaDepoisDeCorrigido() throws Exception {
        TestStart.logar();
        NaturezaOperacao nat = naturezaSaida();
        UnidadeFatCliente unidade = novaUnidadeCliente(String.format("%014d", System.nanoTime() % 100000000000000L), null);
        Produto produto = produtoComGrade("Porca da nota corrigida");
        ModeloFiscal modelo = modeloFiscal();
        NotaFiscalPropriaFrame primeira = notaDigitada(nat, unidade, produto, modelo);
        primeira.confirmAction();
        Integer numero = ((NotaFiscalPropria) primeira.getCurrentObject()).getNumeroNota();
        // The count of all tax book rows before the second note.
        long livros = CoreService.simpleFindAll(new CoreBaseDAO(LivroFiscal.class)).size();
        NotaFiscalPropriaFrame tela = notaDigitada(nat, unidade, produto, modelo);
        // First the saved number, then the next; only the first try is expected to throw.
        for (int n : new int[]{numero, numero + 1}) {
            SwingUtilities.invokeAndWait(() -> {
                ((ContatoIntegerTextField) campo(tela, "txtNumeroNota")).setInteger(n);
                tela.screenToCurrentObject();
            });
            if (n == numero) {
                assertThrows(ExceptionService.class, tela::confirmAction);
            }
        }
        tela.confirmAction();
        NotaFiscalPropria salva = (NotaFiscalPropria) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(NotaFiscalPropria.class),
                ((NotaFiscalPropria) tela.getCurrentObject()).getIdentificador());
        assertEquals(numero + 1, salva.getNumeroNota());
        assertEquals(1, salva.getItensNotaPropria().size());
        assertEquals(1, salva.getLivrosFiscais().size());
        // Exactly one more book row than before: the refused try left none.
        assertEquals(livros + 1, CoreService.simpleFindAll(new CoreBaseDAO(LivroFiscal.class)).size());
    }

    /**
     * A note typed and saved with its book, found and deleted on its screen: its book
     * row goes with it.
     */
    @Test
    void notaExcluidaLevaSeuLivroFiscal() throws Exception {
        TestStart.logar();
        NotaFiscalPropriaFrame tela = notaDigitada(naturezaSaida(), novaUnidadeCliente(String.format("%014d", System.nanoTime() % 100000000000000L), null),
                produtoComGrade("Porca da nota excluida"), modeloFiscal());
        tela.confirmAction();
        NotaFiscalPropria salva = (NotaFiscalPropria) tela.getCurrentObject();
        // The identifier of the note's book, kept to check it is gone.
        Long livro = salva.getLivrosFiscais().get(0).getIdentificador();
        // The note is read back from the database before Excluir.
        tela.setCurrentObject(CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(NotaFiscalPropria.class), salva.getIdentificador()));
        tela.deleteAction();
        assertNull(CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(NotaFiscalPropria.class), salva.getIdentificador()));
        assertNull(CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(LivroFiscal.class), livro));
    }

    /**
     * A note of 37.50 saved with its payment row of two titles (a condition of two
     * installments), found, its item replaced by 2 units on the items panel (25.00), Salvar: its
     * payment row and titles follow its new value.
     */
    @Test
    void notaEditadaComNovoValorRefazOsTitulos() throws Exception {
        TestStart.logar();
        // the company's financial options and accounting company, which the titles read and their
        // menu screens register
        Empresa empresa = StaticObjects.getLogedEmpresa();
        List<Object> opcoesSalvas = new ArrayList<>();
        for (Object opcoes : new Object[]{new OpcoesFinanceiras(), new EmpresaContabilidade()}) {
            if (CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(opcoes.getClass()), "empresa", empresa, 0) == null) {
                opcoes.getClass().getMethod("setEmpresa", Empresa.class).invoke(opcoes, empresa);
                opcoesSalvas.add(CoreService.simpleSave(new CoreBaseDAO(opcoes.getClass()), opcoes));
            }
        }
        StaticObjects.clear();
        try {
            Produto produto = produtoComGrade("Porca da nota editada");
            ModeloFiscal modelo = modeloFiscal();
            NotaFiscalPropriaFrame tela = notaDigitada(naturezaSaida(), novaUnidadeCliente(String.format("%014d", System.nanoTime() % 100000000000000L), null),
                    produto, modelo);
            CondicoesPagamento cond = new CondicoesPagamento();
            cond.setNome("DUAS PARCELAS DA NOTA EDITADA");
            // Two installments, so the payment row gets two titles.
            cond.setNumeroParcelas(2);
            InfPagamentoNfPropria pagamento = new InfPagamentoNfPropria();
            pagamento.setCondicoesPagamento((CondicoesPagamento) CoreService.simpleSave(new CoreBaseDAO(CondicoesPagamento.class), cond));
            pagamento.setValor(37.5);
            pagamento.setNotaFiscalPropria((NotaFiscalPropria) tela.getCurrentObject());
            // The payment row is added to the note's own list before the titles are made.
            pagamento.getNotaFiscalPropria().getInfPagamentoNfPropria().add(pagamento);
            // criarTitulos makes the payment row's titles from its 37.50 and the two installments.
            tela.criarTitulos();
            tela.confirmAction();
            Long id = ((NotaFiscalPropria) tela.getCurrentObject()).getIdentificador();
            tela.setCurrentObject(CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(NotaFiscalPropria.class), id));
            ItemNotaFiscalPropriaFrame itens = tela.getPnlItensNota();
            Thread respostas = new Thread(FiscalJobsTest::responderMensagens);
            respostas.setDaemon(true);
            respostas.start();
            // the company's exits to its own stock centre, as notaDigitada has them
            ParamCentroEstoque param = new ParamCentroEstoque();
            param.setEmpresa(StaticObjects.getLogedEmpresa());
            param.setCentroEstoque(((NotaFiscalPropria) tela.getCurrentObject()).getItensNotaPropria().get(0).getCentroEstoque());
            CoreService.simpleSave(new CoreBaseDAO(ParamCentroEstoque.class), param);
            SwingUtilities.invokeAndWait(() -> {
                tela.callCurrentObjectToScreen();
                ((ContatoTable) campo(itens, "tblItens")).setRowSelectionInterval(0, 0);
                botao(itens, "Remover Item").doClick();
                ((SearchEntityFrame) campo(itens, "pnlProduto")).setCurrentObject(produto);
                ((SearchEntityFrame) campo(itens, "pnlModeloFiscal")).setCurrentObject(modelo);
                ((ContatoDoubleTextField) campo(itens, "txtQuantidade")).setDouble(2.0);
                ((ContatoDoubleTextField) campo(itens, "txtValorUnitario")).setDouble(12.5);
                botao(itens, "Adicionar Item").doClick();
                tela.screenToCurrentObject();
            });
            // Removed before Salvar, as notaDigitada does.
            CoreService.simpleDelete(new CoreBaseDAO(ParamCentroEstoque.class), param);
            tela.confirmAction();
            NotaFiscalPropria salva = (NotaFiscalPropria) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(NotaFiscalPropria.class), id);
            assertEquals(25.0, salva.getValoresNfPropria().getValorTotal(), 0.001);
            List<Titulo> titulos = salva.getInfPagamentoNfPropria().get(0).getTitulos();
            assertEquals(2, titulos.size());
            // Two titles summing to 25.00, the new total.
            assertEquals(25.0, titulos.stream().mapToDouble(Titulo::getValor).sum(), 0.001);
        } finally {
            for (Object o : opcoesSalvas) {
                CoreService.simpleDelete(new CoreBaseDAO(o.getClass()), o);
            }
            StaticObjects.clear();
        }
    }

    /**
     * The trial balance of "Balancete Versos Razao": "Gerar Dados" over March 1996 lists the
     * account posted with 120.00 on its debit side, and its balance.
     */
    @Test
    void gerarBalancete() throws Exception {
        TestStart.logar();
        PlanoConta conta = new PlanoConta();
        conta.setCodigo("11101000096");
        conta.setDescricao("Caixa do balancete");
        // An analytic account, which the balance lists.
        conta.setMarca(EnumConstSinteticoAnalitico.ANALITICO.getValueInt());
        conta = (PlanoConta) CoreService.simpleSave(new CoreBaseDAO(PlanoConta.class), conta);
        Lancamento lanc = new Lancamento();
        lanc.setPlanoContaDeb(conta);
        lanc.setValor(120.0);
        // Month 2, March, the 15th.
        lanc.setDataLancamento(new GregorianCalendar(1996, 2, 15).getTime());
        lanc.setGrupoEmpresa(StaticObjects.getLogedEmpresa().getGrupoEmpresa());
        lanc = (Lancamento) CoreService.simpleSave(new CoreBaseDAO(Lancamento.class), lanc);
        BalanceteVersosRazaoContabilFrame tela = new BalanceteVersosRazaoContabilFrame();
        SwingUtilities.invokeAndWait(() -> {
            ((ContatoDateTextField) campo(tela, "txtDataInicial")).setCurrentDate(new GregorianCalendar(1996, 2, 1).getTime());
            ((ContatoDateTextField) campo(tela, "txtDataFinal")).setCurrentDate(new GregorianCalendar(1996, 2, 31).getTime());
            botao(tela, "Gerar Dados").doClick();
        });
        ContatoTable saldos = campo(tela, "tblBalancete");
        // Gerar Dados fills the table; up to ten seconds are allowed.
        for (int i = 0; i < 100 && saldos.getObjects().isEmpty(); i++) {
            Thread.sleep(100);
        }
        SaldoContaContabil saldo = null;
        for (Object o : saldos.getObjects()) {
            SaldoContaContabil s = (SaldoContaContabil) ((Map) o).get("saldoContaContabil");
            // The row of this account is picked by its code; the last match wins.
            saldo = "11101000096".equals(s.getCodigoPlanoConta()) ? s : saldo;
        }
        assertEquals(120.0, saldo.getValorDebito(), 0.001);
        // Only a debit, so the balance equals 120.00.
        assertEquals(120.0, saldo.getSaldoAtual(), 0.001);
        CoreService.simpleDelete(new CoreBaseDAO(Lancamento.class), lanc);
        CoreService.simpleDelete(new CoreBaseDAO(PlanoConta.class), conta);
    }

    /**
     * The monthly accounting closing of December 1994 saved from its screen: with a sale of
     * 1,000.00 and an expense of 300.00 posted, Salvar keeps the closing with its balances, brings
     * both result accounts to zero against the result account and posts its credit, the profit of
     * 700.00, to the profit account.
     */
    @Test
    void salvarEncerramentoContabil() throws Exception {
        TestStart.logar();
        Thread respostas = new Thread(FiscalJobsTest::responderMensagens);
        respostas.setDaemon(true);
        respostas.start();
        EmpresaContabilidade firma = empresaContabil();
        try {
            EncerramentoContabilFrame tela = new EncerramentoContabilFrame();
            PlanoConta[] contas = encerrarDezembro(tela, 1994);
            assertNotNull(((EncerramentoContabil) tela.getCurrentObject()).getIdentificador());
            // Postings that credit the profit account.
            List lucro = CoreService.simpleFindByCriteria(new CoreBaseDAO(Lancamento.class), "planoContaCred", contas[4], 0, "identificador", true);
            assertEquals(1, lucro.size());
            assertEquals(contas[3].getIdentificador(), ((Lancamento) lucro.get(0)).getPlanoContaDeb().getIdentificador());
            // 1,000.00 - 300.00 = 700.00.
            assertEquals(700.0, ((Lancamento) lucro.get(0)).getValor(), 0.001);
        } finally {
            apagarDezembro(1994, firma);
        }
    }

    /**
     * The closing of December 1993 saved from Encerramento Contabil from the
     * menu (three postings on the result account, in its two lots), found and deleted (Excluir,
     * Sim): it takes its lots with them, and the result account holds no posting (they stayed).
     */
    @Test
    void encerramentoExcluidoLevaSeusLotes() throws Exception {
        TestStart.logar();
        Thread respostas = new Thread(FiscalJobsTest::responderMensagens);
        respostas.setDaemon(true);
        respostas.start();
        EmpresaContabilidade firma = empresaContabil();
        try {
            EncerramentoContabilFrame tela = (EncerramentoContabilFrame) abrir(EncerramentoContabilFrame.class);
            // Index 3 of encerrarDezembro's array is the result account.
            PlanoConta resultado = encerrarDezembro(tela, 1993)[3];
            String hql = "select count(l) from Lancamento l where l.planoContaDeb = :c or l.planoContaCred = :c";
            // Three postings touch the result account.
            assertEquals(3L, CoreBdUtil.getInstance().getSession().createQuery(hql).setParameter("c", resultado).uniqueResult());
            Long id = ((EncerramentoContabil) tela.getCurrentObject()).getIdentificador();
            excluir(tela, id);
            assertNull(CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(EncerramentoContabil.class), id));
            // Zero after deleting the closing.
            assertEquals(0L, CoreBdUtil.getInstance().getSession().createQuery(hql).setParameter("c", resultado).uniqueResult());
        } finally {
            apagarDezembro(1993, firma);
        }
    }

    /**
     * The accounts of a closing (cash, sales, expenses, result, profit), a sale of 1,000.00 and an
     * expense of 300.00 posted on 10 December of the year, and the monthly closing of that December
     * typed on the screen and saved (Salvar), its message awaited.
     */
    private static PlanoConta[] encerrarDezembro(EncerramentoContabilFrame tela, int ano) throws Exception {
        mensagens.clear();
        // Six digits from nanoTime make the codes new each run; a remainder of 4321 gives 004321
        // and a cash code of 11101004321.
        String sufixo = String.format("%06d", System.nanoTime() % 1000000);
        // Each account takes the nature whose code is given, looked up rather than created.
        PlanoConta caixa = contaEncerramento("11101" + sufixo, "01");
        PlanoConta vendas = contaEncerramento("31101" + sufixo, "04");
        PlanoConta despesas = contaEncerramento("41101" + sufixo, "04");
        PlanoConta resultado = contaEncerramento("61101" + sufixo, "09");
        PlanoConta lucros = contaEncerramento("23101" + sufixo, "03");
        LoteContabil lote = new LoteContabil();
        lote.setGrupoEmpresa(StaticObjects.getLogedEmpresa().getGrupoEmpresa());
        // Month 11, December, the 10th.
        lote.setDataLote(new GregorianCalendar(ano, 11, 10).getTime());
        lote = (LoteContabil) CoreService.simpleSave(new CoreBaseDAO(LoteContabil.class), lote);
        // Cash debit against sales credit of 1,000.00, then expenses debit against cash credit of
        // 300.00.
        for (Object[] l : new Object[][]{{caixa, vendas, 1000.0}, {despesas, caixa, 300.0}}) {
            Lancamento lanc = new Lancamento();
            lanc.setLoteContabil(lote);
            lanc.setPlanoContaDeb((PlanoConta) l[0]);
            lanc.setPlanoContaCred((PlanoConta) l[1]);
            lanc.setValor((Double) l[2]);
            lanc.setDataLancamento(lote.getDataLote());
            lanc.setEmpresa(StaticObjects.getLogedEmpresa());
            lanc.setGrupoEmpresa(lote.getGrupoEmpresa());
            CoreService.simpleSave(new CoreBaseDAO(Lancamento.class), lanc);
        }
        SwingUtilities.invokeAndWait(() -> {
            try {
                tela.afterShow();
                tela.clearScreen();
                tela.newAction();
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
            ((ContatoLongTextField) campo(tela, "txtAno")).setLong((long) ano);
            ((ContatoLongTextField) campo(tela, "txtMes")).setLong(12L);
            ((AbstractButton) campo(tela, "rdbMensal")).setSelected(true);
            ((PlanoContaFindPanel) campo(tela, "pnlPlanoContaResultado")).setPlanoConta(resultado);
            ((PlanoContaFindPanel) campo(tela, "pnlPlanoContaCredora")).setPlanoConta(lucros);
            ((PlanoContaFindPanel) campo(tela, "pnlPlanoContaDevedora")).setPlanoConta(lucros);
            ((DefaultHistoricoPadraoFrame) campo(tela, "pnlHistoricoPadraoFrame")).setHistoricoFinal("Encerramento de 12/" + ano);
            ((DefaultHistoricoPadraoFrame) campo(tela, "pnlHistoricoPadraoLancamentoFrame")).setHistoricoFinal("Lucro de 12/" + ano);
            tela.screenToCurrentObject();
        });
        assertTrue(tela.isValidBeforeSave());
        tela.confirmAction();
        // Up to thirty seconds for the closing's message.
        for (int i = 0; i < 300 && !mensagens.toString().contains("Encerramento de exerc"); i++) {
            Thread.sleep(100);
        }
        assertTrue(mensagens.toString().contains("Encerramento de exercício completado com sucesso."), mensagens.toString());
        // Callers rely on this order: index 3 is the result account and index 4 the profit
        // account.
        return new PlanoConta[]{caixa, vendas, despesas, resultado, lucros};
    }

    // The December's postings and lots go, so that a later run closes only its own.
    private static void apagarDezembro(int ano, EmpresaContabilidade firma) throws Exception {
        CoreBdUtil.getInstance().executeInTransaction(() -> {
            // Postings first, then lots, each by its date range and the company's group.
            for (String vo : new String[]{"Lancamento l where l.dataLancamento", "LoteContabil l where l.dataLote"}) {
                CoreBdUtil.getInstance().getSession().createQuery("delete from " + vo + " between :inicio and :fim and l.grupoEmpresa = :grupo")
                        .setParameter("inicio", new GregorianCalendar(ano, 11, 1).getTime()).setParameter("fim", new GregorianCalendar(ano, 11, 31).getTime())
                        .setParameter("grupo", StaticObjects.getLogedEmpresa().getGrupoEmpresa()).executeUpdate();
            }
            return null;
        });
        // Then the firm, when one was created.
        apagarContasEFirma(firma);
    }

    private static PlanoConta contaEncerramento(String codigo, String natureza) throws Exception {
        PlanoConta conta = new PlanoConta();
        conta.setCodigo(codigo);
        conta.setDescricao("Conta do encerramento " + codigo);
        conta.setMarca(EnumConstSinteticoAnalitico.ANALITICO.getValueInt());
        conta.setNaturezaOperacaoPC((NaturezaOperacaPC) CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(NaturezaOperacaPC.class),
                "codigo", natureza, 0));
        return (PlanoConta) CoreService.simpleSave(new CoreBaseDAO(PlanoConta.class), conta);
    }

    /**
     * A correction letter sent in its lot reaches the tax authority's stand-in, whose refusal the
     * sending shows as a message.
     */
    @Test
    void enviarCartaCorrecaoMostraARecusaDaSefaz() throws Exception {
        TestStart.logar();
        Thread respostas = new Thread(FiscalJobsTest::responderMensagens);
        respostas.setDaemon(true);
        respostas.start();
        mensagens.clear();
        LoteEventosNFe lote = new LoteEventosNFe();
        lote.setEventosNFe(new ArrayList<>(Arrays.asList(new EvtNFeCartaCorrecao())));
        // run() is called directly, on the test thread.
        new SendLotesEventosRunnable(lote, 0).run();
        for (int i = 0; i < 50 && mensagens.isEmpty(); i++) {
            Thread.sleep(100);
        }
        assertEquals("[Serviço de recepção de eventos de NF-e da Sefaz não disponível.]", mensagens.toString());
    }

    /**
     * The RPS import of the CT-e import wizard: a shipper's NF-e (emitter in São Paulo, 200.00 of
     * goods) on the "RPS's" tab creates its taker with its unit, the unit "UN" is related, and the
     * next step makes its RPS priced by the taker's freight table (5%) and saves it in a lot.
     */
    @Test
    void importarRpsDoXmlEGerarLote() throws Exception {
        TestStart.logar();
        Thread respostas = new Thread(FiscalJobsTest::responderMensagens);
        respostas.setDaemon(true);
        respostas.start();
        mensagens.clear();
        Empresa empresa = StaticObjects.getLogedEmpresa();
        Endereco enderecoEmpresa = empresa.getPessoa().getEndereco();
        Endereco endereco = new Endereco();
        // The company's city is the one with the complete IBGE code that the XML's cMun also
        // carries.
        endereco.setCidade((Cidade) CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(Cidade.class), "codIbgeCompleto", "3550308", 0));
        empresa.getPessoa().setEndereco((Endereco) CoreService.simpleSave(new CoreBaseDAO(Endereco.class), endereco));
        FormulaCalculoFrete formula = new FormulaCalculoFrete();
        formula.setCondicaoAplicacao("1");
        // 200.00 * 0.05 = 10.00.
        formula.setCalculo("@valorTotal@ * 0.05");
        TabelaCalculoFrete tabela = new TabelaCalculoFrete();
        tabela.setDescricao("Frete RPS");
        tabela.setFormulas(new ArrayList<>(Arrays.asList(formula)));
        tabela = (TabelaCalculoFrete) CoreService.simpleSave(new CoreBaseDAO(TabelaCalculoFrete.class), tabela);
        ItemServicoRPS servico = new ItemServicoRPS();
        servico.setDescricao("Transporte municipal");
        servico = (ItemServicoRPS) CoreService.simpleSave(new CoreBaseDAO(ItemServicoRPS.class), servico);
        ModeloRPS modelo = new ModeloRPS();
        modelo.setDescricao("RPS de transporte");
        modelo.setAtivo((short) 1);
        modelo.setSerie("1");
        modelo.setEntradaSaida((short) 1);
        modelo.setGerarFinanceiro((short) 0);
        modelo.setTipoInscMunicipal((short) 2);
        // Seven setters named setTipo plus the name, each given 2.
        for (String tipo : new String[]{"Iss", "Pis", "Cofins", "INSS", "IRRF", "ContSoc", "Outros"}) {
            ModeloRPS.class.getMethod("setTipo" + tipo, Short.class).invoke(modelo, (short) 2);
        }
        ModeloRpsCidade cidade = new ModeloRpsCidade();
        cidade.setModeloRps(modelo);
        cidade.setCidade(empresa.getPessoa().getEndereco().getCidade());
        // The model is tied to the company's city and to the company.
        modelo.getModeloRpsCidade().add(cidade);
        ModeloRpsEmpresa me = new ModeloRpsEmpresa();
        me.setModeloRps(modelo);
        me.setEmpresa(empresa);
        me.setPlanoContaDeb((PlanoConta) CoreService.simpleSave(new CoreBaseDAO(PlanoConta.class), new PlanoConta()));
        me.setPlanoContaCred((PlanoConta) CoreService.simpleSave(new CoreBaseDAO(PlanoConta.class), new PlanoConta()));
        modelo.getModeloRpsEmpresas().add(me);
        modelo = (ModeloRPS) CoreService.simpleSave(new CoreBaseDAO(ModeloRPS.class), modelo);
        OpcoesFaturamentoTransp transp = new OpcoesFaturamentoTransp();
        transp.setEmpresa(empresa);
        transp.setOpcaoRpsImpCte((short) 0);
        transp.setCriarPessoaRpsImpCte((short) 1);
        transp.setCriarTomaPrestRpsImpCte((short) 1);
        transp.setCriarUnidTomaPrestRpsImpCte((short) 1);
        transp = (OpcoesFaturamentoTransp) CoreService.simpleSave(new CoreBaseDAO(OpcoesFaturamentoTransp.class), transp);
        OpcoesFinanceiras financeiras = new OpcoesFinanceiras();
        financeiras.setEmpresa(empresa);
        financeiras = (OpcoesFinanceiras) CoreService.simpleSave(new CoreBaseDAO(OpcoesFinanceiras.class), financeiras);
        // The NFS-e options from StaticObjects are changed in memory and reset in finally.
        OpcoesFaturamentoNFSe nfse = StaticObjects.getOpcoesFaturamentoNFSE();
        nfse.setTabCalcFreteBase(tabela);
        nfse.setItemServicoRPSPadrao(servico);
        // The same CNPJ as emitter and recipient.
        String cnpj = String.format("%014d", System.nanoTime() % 100000000000000L);
        String xml = "<nfeProc xmlns=\"http://www.portalfiscal.inf.br/nfe\" versao=\"4.00\"><NFe><infNFe Id=\"NFe35010100000000000000550010000000011000012345\" versao=\"4.00\">"
                + "<ide><mod>55</mod><serie>1</serie><nNF>1</nNF></ide><emit><CNPJ>" + cnpj + "</CNPJ><xNome>Embarcador do RPS</xNome>"
                + "<enderEmit><xLgr>Rua A</xLgr><nro>10</nro><xBairro>Centro</xBairro><cMun>3550308</cMun><CEP>01001000</CEP></enderEmit><IE>ISENTO</IE></emit>"
                + "<dest><CNPJ>" + cnpj + "</CNPJ></dest><det nItem=\"1\"><prod><cProd>P1</cProd><xProd>Caixa</xProd><uCom>UN</uCom>"
                + "<qCom>4.0000</qCom><vProd>200.00</vProd></prod></det></infNFe></NFe></nfeProc>";
        XMLNota nota = new XMLNota();
        // Unmarshalled into the NF-e proc class and added to the note holder.
        nota.getNfeProc().add((TNfeProc) MarshallerUtil.umarshall(xml, TNfeProc.class));
        Object un = CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(UnidadeMedida.class), "sigla", "UN", 0);
        List<Object> criados = new ArrayList<>(Arrays.asList(modelo, me.getPlanoContaDeb(), me.getPlanoContaCred(), tabela, servico));
        try {
            ImportarRPSXmlFrame tela = new ImportarRPSXmlFrame();
            HashMap h = new HashMap();
            h.put("xmlNotasRps", new ArrayList<>(Arrays.asList(nota)));
            HashMap[] resultado = new HashMap[1];
            SwingUtilities.invokeAndWait(() -> {
                // showPanel gets the notes at step 1; the first conhecimento row is selected.
                tela.showPanel(h, 1);
                ((ContatoTable) campo(tela, "tblConhecimentos")).setRowSelectionInterval(0, 0);
                ((DeParaUnidMedidaRPS) ((ContatoTable) campo(tela, "tblProdutos")).getObjects().get(0)).setUnidadeMedida((UnidadeMedida) un);
                assertTrue(tela.isValidNext(), mensagens.toString());
                // closePanel returns the map that is handed to the lot step.
                resultado[0] = tela.closePanel(1);
            });
            // The taker's unit, created on the way, leads to its person, taker, product rows and
            // unit mappings, all put at the front of cleanup.
            UnidadeFatTomPrestRPS unidade = nota.getUnidadeFatTomPrest();
            criados.add(0, unidade.getTomadorPrestadorRPS().getPessoa());
            criados.addAll(0, CoreService.simpleFindByCriteria(new CoreBaseDAO(ItemProdNFCTe.class), "pessoa", criados.get(0), 0, "identificador", true));
            criados.add(0, unidade.getTomadorPrestadorRPS());
            criados.addAll(0, CoreService.simpleFindByCriteria(new CoreBaseDAO(DeParaUnidMedidaRPS.class), "unidadeFatTomPrestRPS", unidade, 0, "identificador", true));
            assertEquals("[]", mensagens.toString());
            Rps rps = (Rps) ((List) resultado[0].get("conhecimentos")).get(0);
            // The freight table's 5% of 200.00.
            assertEquals(10.0, rps.getValorServico(), 0.001);
            assertEquals(modelo.getIdentificador(), rps.getModeloRps().getIdentificador());
            LoteFatRPSAuxImpFrame lote = new LoteFatRPSAuxImpFrame();
            SwingUtilities.invokeAndWait(() -> {
                lote.showPanel(resultado[0], 1);
                assertTrue(lote.isValidNext());
                lote.closePanel(1);
            });
            LoteRps salvo = (LoteRps) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(LoteRps.class), ((LoteRps) lote.getCurrentObject()).getIdentificador());
            assertEquals(1, salvo.getRps().size());
            criados.add(0, rps);
            criados.add(0, salvo);
        } finally {
            criados.add(empresa.getPessoa().getEndereco());
            empresa.getPessoa().setEndereco(enderecoEmpresa);
            nfse.setTabCalcFreteBase(null);
            nfse.setItemServicoRPSPadrao(null);
            // Deleted in list order.
            for (Object o : criados) {
                CoreBaseDAO dao = new CoreBaseDAO(org.hibernate.Hibernate.getClass(o));
                CoreService.simpleDelete(dao, CoreService.simpleFindByPrimaryKey(dao, (Long) o.getClass().getMethod("getIdentificador").invoke(o)));
            }
            CoreService.simpleDelete(new CoreBaseDAO(OpcoesFaturamentoTransp.class), transp);
            CoreService.simpleDelete(new CoreBaseDAO(OpcoesFinanceiras.class), financeiras);
            // The cache is reloaded after the options are deleted.
            Context.get(DataCacheService.class).reloadCache();
        }
    }

    /**
     * Criacao Rps Por Pedido Divisao Pedido from its menu node: an order of two items whose products
     * bill two services (the links saved as by SQL, since no screen registers them) is looked up,
     * its taker's unit chosen, each service given a model of a series of its own, Finalizar: the
     * order divided and each part saved with its RPS, numbered 1 and 2 in the series.
     */
    @Test
    void rpsDoPedidoDivididoNumeradosNaSerie() throws Exception {
        TestStart.logar();
        Thread respostas = new Thread(FiscalJobsTest::responderMensagens);
        respostas.setDaemon(true);
        respostas.start();
        mensagens.clear();
        // A series unique to the run, so numbering starts at 1.
        String serie = "P" + System.nanoTime() % 1000000;
        ModeloRPS modelo = new ModeloRPS();
        modelo.setDescricao("RPS do pedido " + serie);
        modelo.setAtivo((short) 1);
        modelo.setSerie(serie);
        modelo.setGerarFinanceiro((short) 0);
        for (String tipo : new String[]{"Iss", "Pis", "Cofins", "INSS", "IRRF", "ContSoc", "Outros"}) {
            // Seven tax types set to 2 through reflection.
            ModeloRPS.class.getMethod("setTipo" + tipo, Short.class).invoke(modelo, (short) 2);
        }
        ModeloRPS doPedido = (ModeloRPS) CoreService.simpleSave(new CoreBaseDAO(ModeloRPS.class), modelo);
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Tomador do pedido " + serie);
        pessoa = (Pessoa) CoreService.simpleSave(new CoreBaseDAO(Pessoa.class), pessoa);
        TomadorPrestadorRps tomador = new TomadorPrestadorRps();
        tomador.setPessoa(pessoa);
        UnidadeFatTomPrestRPS unidadeRps = new UnidadeFatTomPrestRPS();
        unidadeRps.setTomadorPrestadorRPS(tomador);
        unidadeRps.setDescricao("Matriz");
        tomador.getUnidadesFat().add(unidadeRps);
        CoreService.simpleSave(new CoreBaseDAO(TomadorPrestadorRps.class), tomador);
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa);
        UnidadeFatCliente unidade = new UnidadeFatCliente();
        unidade.setCliente(cliente);
        unidade.setPessoa(pessoa);
        cliente.getUnidadeFatClientes().add(unidade);
        CoreService.simpleSave(new CoreBaseDAO(Cliente.class), cliente);
        Pedido pedido = new Pedido();
        pedido.setEmpresa(StaticObjects.getLogedEmpresa());
        pedido.setUnidadeFatCliente(unidade);
        pedido.setDataEmissao(new Date());
        pedido.setDataCadastro(new Date());
        // Two items, one for each service.
        for (double valor : new double[]{316.5, 205.5}) {
            ItemServicoRPS itemServico = new ItemServicoRPS();
            itemServico.setDescricao("Servico de " + valor);
            ServicoRPS servico = new ServicoRPS();
            servico.setDescricaoServico("Servico de " + valor);
            servico.setItemServicoRPS((ItemServicoRPS) CoreService.simpleSave(new CoreBaseDAO(ItemServicoRPS.class), itemServico));
            Produto produto = new Produto();
            produto.setNome("Produto de " + valor);
            ProdutoFaturamentoRPS link = new ProdutoFaturamentoRPS();
            link.setProduto((Produto) CoreService.simpleSave(new CoreBaseDAO(Produto.class), produto));
            link.setServicoRPS((ServicoRPS) CoreService.simpleSave(new CoreBaseDAO(ServicoRPS.class), servico));
            // The product-service link saved directly.
            CoreService.simpleSave(new CoreBaseDAO(ProdutoFaturamentoRPS.class), link);
            ItemPedido item = new ItemPedido();
            item.setPedido(pedido);
            item.setProduto(link.getProduto());
            item.setQuantidadeTotal(1.0);
            item.setValorUnitario(valor);
            item.setValorTotal(valor);
            pedido.getItemPedido().add(item);
        }
        Long idPedido = ((Pedido) CoreService.simpleSave(new CoreBaseDAO(Pedido.class), pedido)).getIdentificador();

        CriacaoRpsPorPedidoDivisaoPedidoFrame tela = (CriacaoRpsPorPedidoDivisaoPedidoFrame) abrir(CriacaoRpsPorPedidoDivisaoPedidoFrame.class);
        // The order's code is typed into the look-up field.
        SwingUtilities.invokeAndWait(() -> digitarCodigo(campo(tela, "pnlPedido"), idPedido));
        SwingUtilities.invokeAndWait(() -> {
            ContatoTable servicos = campo(tela.getCurrent(), "tblParametrosItens");
            for (int i = 0; i < servicos.getObjects().size(); i++) {
                // Column 4, the model, is the same for both services.
                servicos.getModel().setValueAt(doPedido, i, 4);
            }
            botao(tela, "Próximo >").doClick();
            botao(tela, "Finalizar").doClick();
        });
        List numeros = CoreBdUtil.getInstance().getSession().createQuery("select r.numero from Rps r where r.serie = :serie order by r.numero")
                .setParameter("serie", serie).list();
        // The RPS are numbered 1 and 2 in the series.
        assertEquals(Arrays.asList(1, 2), numeros, mensagens.toString());
    }

    /**
     * Lote Rps from its menu node: two RPS searched and saved in a batch; a second batch refuses
     * the RPS that the first holds, with the screen's message, and the first keeps both.
     */
    @Test
    void loteRpsRecusaRpsDeOutroLote() throws Exception {
        TestStart.logar();
        Thread respostas = new Thread(FiscalJobsTest::responderMensagens);
        respostas.setDaemon(true);
        respostas.start();
        List<Rps> rps = new ArrayList<>();
        for (int numero = 1; numero <= 2; numero++) {
            Rps r = new Rps();
            r.setEmpresa(StaticObjects.getLogedEmpresa());
            // Each RPS gets a series of its own.
            r.setSerie("L" + System.nanoTime() % 1000000);
            r.setNumero(numero);
            r.setStatus((short) 0);
            rps.add((Rps) CoreService.simpleSave(new CoreBaseDAO(Rps.class), r));
        }
        LoteRpsFrame tela = (LoteRpsFrame) abrir(LoteRpsFrame.class);
        ContatoTable tabela = campo(tela, "tblNotasFiscaisServicos");
        SwingUtilities.invokeAndWait(() -> MainFrame.getInstance().getBtnNew().doClick());
        for (Rps r : rps) {
            // The answering thread types this into the search dialog.
            codigoPesquisado = r.getIdentificador();
            SwingUtilities.invokeAndWait(() -> ((AbstractButton) campo(tela, "btnPesquisarNotasFiscais")).doClick());
        }
        SwingUtilities.invokeAndWait(() -> MainFrame.getInstance().getBtnConfirm().doClick());
        LoteRps primeiro = (LoteRps) tela.getCurrentObject();
        assertNotNull(primeiro.getIdentificador(), mensagens.toString());

        mensagens.clear();
        // The second RPS, which the first lot already holds.
        codigoPesquisado = rps.get(1).getIdentificador();
        SwingUtilities.invokeAndWait(() -> {
            MainFrame.getInstance().getBtnNew().doClick();
            ((AbstractButton) campo(tela, "btnPesquisarNotasFiscais")).doClick();
        });
        for (int i = 0; i < 100 && mensagens.isEmpty(); i++) {
            Thread.sleep(100);
        }
        // Nothing is added to the table.
        assertEquals(new ArrayList<>(), tabela.getObjects());
        assertTrue(mensagens.toString().contains("já foram enviados para faturamento"), mensagens.toString());
        SwingUtilities.invokeAndWait(() -> MainFrame.getInstance().getBtnCancel().doClick());
        // The session is cleared, so the lot is read from the database.
        CoreBdUtil.getInstance().getSession().clear();
        assertEquals(2, ((LoteRps) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(LoteRps.class), primeiro.getIdentificador())).getRps().size());
    }

    /**
     * Lote Rps from its menu node: a batch of two RPS saved, found again, Editar, one RPS removed
     * (Yes), Salvar: the batch holds the other, the removed RPS is still in rps, free of the batch,
     * and a new batch takes it.
     */
    @Test
    void rpsRemovidoDoLoteContinuaLivre() throws Exception {
        TestStart.logar();
        Thread respostas = new Thread(FiscalJobsTest::responderMensagens);
        respostas.setDaemon(true);
        respostas.start();
        List<Rps> rps = new ArrayList<>();
        for (int numero = 1; numero <= 2; numero++) {
            Rps r = new Rps();
            r.setEmpresa(StaticObjects.getLogedEmpresa());
            r.setSerie("R" + System.nanoTime() % 1000000);
            r.setNumero(numero);
            r.setStatus((short) 0);
            rps.add((Rps) CoreService.simpleSave(new CoreBaseDAO(Rps.class), r));
        }
        LoteRpsFrame tela = (LoteRpsFrame) abrir(LoteRpsFrame.class);
        ContatoTable tabela = campo(tela, "tblNotasFiscaisServicos");
        SwingUtilities.invokeAndWait(() -> MainFrame.getInstance().getBtnNew().doClick());
        for (Rps r : rps) {
            codigoPesquisado = r.getIdentificador();
            SwingUtilities.invokeAndWait(() -> ((AbstractButton) campo(tela, "btnPesquisarNotasFiscais")).doClick());
        }
        SwingUtilities.invokeAndWait(() -> MainFrame.getInstance().getBtnConfirm().doClick());
        // Waits for the sending thread.
        esperarEnvios();
        Long idLote = ((LoteRps) tela.getCurrentObject()).getIdentificador();
        assertNotNull(idLote, mensagens.toString());

        codigoPesquisado = idLote;
        SwingUtilities.invokeAndWait(() -> MainFrame.getInstance().getBtnFind().doClick());
        SwingUtilities.invokeAndWait(() -> {
            MainFrame.getInstance().getBtnEdit().doClick();
            tabela.setRowSelectionInterval(tabela.getObjects().indexOf(rps.get(0)), tabela.getObjects().indexOf(rps.get(0)));
            ((AbstractButton) campo(tela, "btnRemoverNotas")).doClick();
            MainFrame.getInstance().getBtnConfirm().doClick();
        });
        esperarEnvios();
        CoreBdUtil.getInstance().getSession().clear();
        List<Rps> doLote = ((LoteRps) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(LoteRps.class), idLote)).getRps();
        assertEquals(Arrays.asList(rps.get(1)), doLote, mensagens.toString());
        // A native query: the removed RPS's lot column is null.
        assertEquals(Arrays.asList((Object) null), CoreBdUtil.getInstance().getSession()
                .createNativeQuery("select id_lote_rps from rps where id_rps = :id").setParameter("id", rps.get(0).getIdentificador()).list());

        codigoPesquisado = rps.get(0).getIdentificador();
        SwingUtilities.invokeAndWait(() -> {
            MainFrame.getInstance().getBtnNew().doClick();
            ((AbstractButton) campo(tela, "btnPesquisarNotasFiscais")).doClick();
            MainFrame.getInstance().getBtnConfirm().doClick();
        });
        esperarEnvios();
        CoreBdUtil.getInstance().getSession().clear();
        LoteRps outro = (LoteRps) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(LoteRps.class), ((LoteRps) tela.getCurrentObject()).getIdentificador());
        assertEquals(Arrays.asList(rps.get(0)), outro.getRps(), mensagens.toString());
    }

    /**
     * A settlement of September 1997 posted as IntegrandoBaixaTituloFrame does it: "Buscar" lists
     * its group with its lot (the value account's ledger account debited, the title's credited,
     * 70.00; a second title settled 200.00 with 5.00 interest and 2.00 discount: the bank takes
     * the 203.00 that came in, the title's account the 200.00 it fell by), Salvar keeps the
     * integration with that lot and Excluir takes both.
     */
    @Test
    void integrarBaixaDeTituloNaContabilidade() throws Exception {
        TestStart.logar();
        Thread respostas = new Thread(FiscalJobsTest::responderMensagens);
        respostas.setDaemon(true);
        respostas.start();
        mensagens.clear();
        PlanoConta caixa = (PlanoConta) CoreService.simpleSave(new CoreBaseDAO(PlanoConta.class), new PlanoConta());
        PlanoConta clientes = (PlanoConta) CoreService.simpleSave(new CoreBaseDAO(PlanoConta.class), new PlanoConta());
        ContaValores conta = new ContaValores();
        conta.setPlanoConta(caixa);
        conta = (ContaValores) CoreService.simpleSave(new CoreBaseDAO(ContaValores.class), conta);
        Titulo titulo = new Titulo();
        titulo.setPagRec((short) 1);
        titulo.setPlanoConta(clientes);
        titulo = (Titulo) CoreService.simpleSave(new CoreBaseDAO(Titulo.class), titulo);
        GrupoDeBaixa grupo = new GrupoDeBaixa();
        grupo.setEmpresa(StaticObjects.getLogedEmpresa());
        grupo.setDataLiquidacao(new GregorianCalendar(1997, 8, 10).getTime());
        grupo.setPagRec((short) 1);
        GrupoDeBaixaFormas forma = new GrupoDeBaixaFormas();
        forma.setGrupoDeBaixa(grupo);
        forma.setContaValor(conta);
        BaixaTitulo baixa = new BaixaTitulo();
        baixa.setTitulo(titulo);
        baixa.setValor(70.0);
        baixa.setGrupoDeBaixaFormas(forma);
        PlanoConta juros = (PlanoConta) CoreService.simpleSave(new CoreBaseDAO(PlanoConta.class), new PlanoConta());
        PlanoConta descontos = (PlanoConta) CoreService.simpleSave(new CoreBaseDAO(PlanoConta.class), new PlanoConta());
        ContasBaixa contas = new ContasBaixa();
        contas.setPlanoConta(clientes);
        contas.setPlanoContaJuros(juros);
        contas.setPlanoContaDesc(descontos);
        contas = (ContasBaixa) CoreService.simpleSave(new CoreBaseDAO(ContasBaixa.class), contas);
        Titulo titulo2 = new Titulo();
        titulo2.setPagRec((short) 1);
        titulo2.setPlanoConta(clientes);
        titulo2 = (Titulo) CoreService.simpleSave(new CoreBaseDAO(Titulo.class), titulo2);
        BaixaTitulo baixa2 = new BaixaTitulo();
        baixa2.setTitulo(titulo2);
        baixa2.setValor(200.0);
        baixa2.setVrJuros(5.0);
        baixa2.setVrDesconto(2.0);
        baixa2.setContasBaixa(contas);
        baixa2.setGrupoDeBaixaFormas(forma);
        forma.setBaixaTitulo(new ArrayList<>(Arrays.asList(baixa, baixa2)));
        grupo.setGrupoDeBaixaFormas(new ArrayList<>(Arrays.asList(forma)));
        grupo = (GrupoDeBaixa) CoreService.simpleSave(new CoreBaseDAO(GrupoDeBaixa.class), grupo);

        IntegrandoBaixaTituloFrame tela = new IntegrandoBaixaTituloFrame();
        SwingUtilities.invokeAndWait(() -> {
            try {
                tela.newAction();
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
            ((ContatoDateTextField) campo(tela, "txtDataInicial")).setCurrentDate(new GregorianCalendar(1997, 8, 1).getTime());
            ((ContatoDateTextField) campo(tela, "txtDataFinal")).setCurrentDate(new GregorianCalendar(1997, 8, 30).getTime());
            ((AbstractButton) campo(tela, "btnBuscarBaixas")).doClick();
        });
        for (int i = 0; i < 100 && mensagens.isEmpty(); i++) {
            Thread.sleep(100);
        }
        assertEquals("[Baixas carregadas.]", mensagens.toString());
        SwingUtilities.invokeAndWait(tela::screenToCurrentObject);
        assertTrue(tela.isValidBeforeSave());
        tela.confirmAction();
        List<IntegracaoBaixaTituloGrupoBaixaFormas> integradas = CoreService.simpleFindByCriteria(new CoreBaseDAO(IntegracaoBaixaTituloGrupoBaixaFormas.class),
                "grupoDeBaixaFormas", forma, 0, "identificador", true);
        assertEquals(1, integradas.size());
        String historico = "Baixa do título " + titulo.getIdentificador();
        Lancamento lanc = integradas.get(0).getLoteContabil().getLancamentos().stream()
                .filter(l -> historico.equals(l.getHistorico())).findFirst().get();
        assertEquals(caixa.getIdentificador(), lanc.getPlanoContaDeb().getIdentificador());
        assertEquals(clientes.getIdentificador(), lanc.getPlanoContaCred().getIdentificador());
        assertEquals(70.0, lanc.getValor(), 0.001);
        double banco = 0.0;
        double titulos = 0.0;
        for (Lancamento l : integradas.get(0).getLoteContabil().getLancamentos()) {
            banco += (caixa.equals(l.getPlanoContaDeb()) ? l.getValor() : 0.0) - (caixa.equals(l.getPlanoContaCred()) ? l.getValor() : 0.0);
            titulos += (clientes.equals(l.getPlanoContaCred()) ? l.getValor() : 0.0) - (clientes.equals(l.getPlanoContaDeb()) ? l.getValor() : 0.0);
        }
        // The bank's net debit: 70.00 + (200.00 + 5.00 - 2.00) = 273.00.
        assertEquals(273.0, banco, 0.001);
        // The title account's net credit: 70.00 + 200.00 = 270.00.
        assertEquals(270.0, titulos, 0.001);
        tela.setCurrentObject(integradas.get(0).getIntegracaoBaixaTitulos());
        tela.deleteAction();
        for (Object o : new Object[]{grupo, titulo, titulo2, contas, conta, caixa, clientes, juros, descontos}) {
            CoreBaseDAO dao = new CoreBaseDAO(org.hibernate.Hibernate.getClass(o));
            CoreService.simpleDelete(dao, CoreService.simpleFindByPrimaryKey(dao, (Long) o.getClass().getMethod("getIdentificador").invoke(o)));
        }
    }

    /**
     * A settlement of October 1995 integrated with its lot, reprocessed once its value
     * account has lost its ledger account (no lot left) and again once it has one: the lot made
     * then is saved with the integration (it was left unsaved and the reprocessing failed).
     */
    @Test
    void reprocessarBaixaQueVoltaATerLote() throws Exception {
        TestStart.logar();
        Thread respostas = new Thread(FiscalJobsTest::responderMensagens);
        respostas.setDaemon(true);
        respostas.start();
        mensagens.clear();
        PlanoConta caixa = (PlanoConta) CoreService.simpleSave(new CoreBaseDAO(PlanoConta.class), new PlanoConta());
        PlanoConta clientes = (PlanoConta) CoreService.simpleSave(new CoreBaseDAO(PlanoConta.class), new PlanoConta());
        ContaValores conta = new ContaValores();
        conta.setPlanoConta(caixa);
        conta = (ContaValores) CoreService.simpleSave(new CoreBaseDAO(ContaValores.class), conta);
        Titulo titulo = new Titulo();
        titulo.setPagRec((short) 1);
        titulo.setPlanoConta(clientes);
        titulo = (Titulo) CoreService.simpleSave(new CoreBaseDAO(Titulo.class), titulo);
        GrupoDeBaixa grupo = new GrupoDeBaixa();
        grupo.setEmpresa(StaticObjects.getLogedEmpresa());
        grupo.setDataLiquidacao(new GregorianCalendar(1995, 9, 10).getTime());
        grupo.setPagRec((short) 1);
        GrupoDeBaixaFormas forma = new GrupoDeBaixaFormas();
        forma.setGrupoDeBaixa(grupo);
        forma.setContaValor(conta);
        BaixaTitulo baixa = new BaixaTitulo();
        baixa.setTitulo(titulo);
        baixa.setValor(80.0);
        baixa.setGrupoDeBaixaFormas(forma);
        forma.setBaixaTitulo(new ArrayList<>(Arrays.asList(baixa)));
        grupo.setGrupoDeBaixaFormas(new ArrayList<>(Arrays.asList(forma)));
        grupo = (GrupoDeBaixa) CoreService.simpleSave(new CoreBaseDAO(GrupoDeBaixa.class), grupo);

        IntegrandoBaixaTituloFrame tela = new IntegrandoBaixaTituloFrame();
        SwingUtilities.invokeAndWait(() -> {
            try {
                tela.newAction();
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
            for (String campo : new String[]{"txtDataInicial", "txtDataInicialRep", "txtDataFinal", "txtDataFinalRep"}) {
                ((ContatoDateTextField) campo(tela, campo)).setCurrentDate(new GregorianCalendar(1995, 9, campo.contains("Inicial") ? 1 : 31).getTime());
            }
            ((AbstractButton) campo(tela, "btnBuscarBaixas")).doClick();
        });
        for (int i = 0; i < 100 && mensagens.isEmpty(); i++) {
            Thread.sleep(100);
        }
        SwingUtilities.invokeAndWait(tela::screenToCurrentObject);
        tela.confirmAction();
        // First with no ledger account, then with it back.
        for (PlanoConta plano : new PlanoConta[]{null, caixa}) {
            conta.setPlanoConta(plano);
            CoreService.simpleSave(new CoreBaseDAO(ContaValores.class), conta);
            mensagens.clear();
            SwingUtilities.invokeAndWait(() -> ((AbstractButton) campo(tela, "btnReprocessarNotas")).doClick());
            for (int i = 0; i < 100 && mensagens.isEmpty(); i++) {
                Thread.sleep(100);
            }
            assertEquals("[Baixas de Títulos reprocessados com sucesso.]", mensagens.toString());
        }
        CoreBdUtil.getInstance().getSession().clear();
        List<IntegracaoBaixaTituloGrupoBaixaFormas> integradas = CoreService.simpleFindByCriteria(new CoreBaseDAO(IntegracaoBaixaTituloGrupoBaixaFormas.class),
                "grupoDeBaixaFormas", forma, 0, "identificador", true);
        // The 80.00 posting.
        assertEquals(80.0, integradas.get(0).getLoteContabil().getLancamentos().get(0).getValor(), 0.001);
        tela.setCurrentObject(integradas.get(0).getIntegracaoBaixaTitulos());
        tela.deleteAction();
        for (Object o : new Object[]{grupo, titulo, conta, caixa, clientes}) {
            CoreBaseDAO dao = new CoreBaseDAO(org.hibernate.Hibernate.getClass(o));
            CoreService.simpleDelete(dao, CoreService.simpleFindByPrimaryKey(dao, (Long) o.getClass().getMethod("getIdentificador").invoke(o)));
        }
    }

    /**
     * Desvincular Baixas on an integration of two settlement groups of March 1993, the first
     * picked in the search: its entry leaves the integration, the second's stays.
     */
    @Test
    void desvincularBaixaTiraOGrupoDaIntegracao() throws Exception {
        TestStart.logar();
        Thread respostas = new Thread(FiscalJobsTest::responderMensagens);
        respostas.setDaemon(true);
        respostas.start();
        mensagens.clear();
        List<GrupoDeBaixa> grupos = new ArrayList<>();
        IntegracaoBaixaTitulos integracao = new IntegracaoBaixaTitulos();
        integracao.setGruposDeBaixa(new ArrayList<>());
        for (int dia = 10; dia <= 11; dia++) {
            GrupoDeBaixa grupo = new GrupoDeBaixa();
            grupo.setEmpresa(StaticObjects.getLogedEmpresa());
            grupo.setDataLiquidacao(new GregorianCalendar(1993, 2, dia).getTime());
            grupo.setPagRec((short) 1);
            GrupoDeBaixaFormas forma = new GrupoDeBaixaFormas();
            forma.setGrupoDeBaixa(grupo);
            grupo.setGrupoDeBaixaFormas(new ArrayList<>(Arrays.asList(forma)));
            grupos.add((GrupoDeBaixa) CoreService.simpleSave(new CoreBaseDAO(GrupoDeBaixa.class), grupo));
            IntegracaoBaixaTituloGrupoBaixaFormas item = new IntegracaoBaixaTituloGrupoBaixaFormas();
            item.setGrupoDeBaixaFormas(forma);
            item.setIntegracaoBaixaTitulos(integracao);
            integracao.getGruposDeBaixa().add(item);
        }
        integracao = (IntegracaoBaixaTitulos) CoreService.simpleSave(new CoreBaseDAO(IntegracaoBaixaTitulos.class), integracao);
        IntegrandoBaixaTituloFrame tela = new IntegrandoBaixaTituloFrame();
        tela.setCurrentObject(integracao);
        codigoPesquisado = grupos.get(0).getIdentificador();
        // Option 1 through invokeLater; the search dialog is answered with group 0's identifier.
        SwingUtilities.invokeLater(() -> tela.processOption(OptionMenu.newInstance().setIdOption(1)));
        for (int i = 0; i < 100 && mensagens.isEmpty(); i++) {
            Thread.sleep(100);
        }
        assertEquals("[Baixas desvinculadas.]", mensagens.toString());
        CoreBdUtil.getInstance().getSession().clear();
        List<IntegracaoBaixaTituloGrupoBaixaFormas> ficaram = CoreService.simpleFindByCriteria(new CoreBaseDAO(IntegracaoBaixaTituloGrupoBaixaFormas.class),
                "integracaoBaixaTitulos", integracao, 0, "identificador", true);
        // Only group 1 remains.
        assertEquals(Arrays.asList(grupos.get(1).getIdentificador()),
                ficaram.stream().map(i -> i.getGrupoDeBaixaFormas().getGrupoDeBaixa().getIdentificador()).collect(Collectors.toList()));
        tela.setCurrentObject(CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(IntegracaoBaixaTitulos.class), integracao.getIdentificador()));
        tela.deleteAction();
        for (GrupoDeBaixa grupo : grupos) {
            CoreService.simpleDelete(new CoreBaseDAO(GrupoDeBaixa.class), CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(GrupoDeBaixa.class), grupo.getIdentificador()));
        }
    }
    /**
     * Manutencao Lancamento finds a batch by its number (its integer field handed back
     * a Long, which the screen reads as an Integer: every search failed and the table stayed
     * empty). A batch of two postings typed on Lancamento is listed; the first, edited in its
     * dialog (another debit account, 120.00), is saved; the second is deleted.
     */
    @Test
    void manutencaoLancamentoBuscaEditaEApagaOLote() throws Exception {
        TestStart.logar();
        Thread respostas = new Thread(FiscalJobsTest::responderMensagens);
        respostas.setDaemon(true);
        respostas.start();
        EmpresaContabilidade firma = empresaContabil();
        PlanoConta caixa = contaAtiva(null);
        PlanoConta bancos = contaAtiva(null);
        PlanoConta receita = contaAtiva(null);
        Date dia = new GregorianCalendar(2034, Calendar.MARCH, 10).getTime();
        LancamentoFrame lancamentos = new LancamentoFrame();
        lancamentos.afterShow();
        Lancamento primeiro = lancamentoDigitado(lancamentos, null, caixa, receita, 100.0, dia);
        // The lot number, used to type the second posting into the same lot.
        Long lote = primeiro.getLoteContabil().getNumeroLote();
        Lancamento segundo = lancamentoDigitado(lancamentos, lote, caixa, receita, 30.0, dia);
        ManutencaoLancamentoFrame tela = new ManutencaoLancamentoFrame();
        ContatoTable tabela = campo(tela, "tblLancamentos");
        try {
            tela.afterShow();
            SwingUtilities.invokeAndWait(() -> {
                ((ContatoIntegerTextField) campo(tela, "txtNumeroLote")).setText(lote.toString());
                ((AbstractButton) campo(tela, "btnPesquisar")).doClick();
            });
            assertEquals(Arrays.asList(primeiro, segundo), tabela.getObjects());
            // E on the first row opens its dialog: the debit account and the value changed, "Gravar alteração"
            teclaNaLinha(tabela, 0, KeyEvent.VK_E);
            Window dialogo = null;
            for (int i = 0; i < 100 && dialogo == null; i++) {
                Thread.sleep(100);
                for (Window w : Window.getWindows()) {
                    // A dialog that holds a LancamentoFrame.
                    dialogo = w instanceof JDialog && w.isShowing() && procurar(LancamentoFrame.class, (Container) w) != null ? w : dialogo;
                }
            }
            Window edicao = dialogo;
            SwingUtilities.invokeAndWait(() -> {
                LancamentoFrame l = procurar(LancamentoFrame.class, (Container) edicao);
                ((SearchEntityFrame) campo(l, "pnlPlanoContaDeb")).setCurrentObject(bancos);
                ((ContatoDoubleTextField) campo(l, "txtValorLancamento")).setDouble(120.0);
                botao((Container) edicao, "Gravar alteração").doClick();
            });
            // Waits until the dialog closes.
            for (int i = 0; i < 100 && edicao.isShowing(); i++) {
                Thread.sleep(100);
            }
            // A on the second row, answered Sim
            teclaNaLinha(tabela, 1, KeyEvent.VK_A);
            CoreBaseDAO dao = new CoreBaseDAO(Lancamento.class);
            // Polls until the posting is gone.
            for (int i = 0; i < 100 && CoreService.simpleFindByPrimaryKey(dao, segundo.getIdentificador()) != null; i++) {
                Thread.sleep(100);
            }
            assertNull(CoreService.simpleFindByPrimaryKey(dao, segundo.getIdentificador()));
            Lancamento editado = (Lancamento) CoreService.simpleFindByPrimaryKey(dao, primeiro.getIdentificador());
            assertEquals(bancos.getIdentificador(), editado.getPlanoContaDeb().getIdentificador());
            assertEquals(120.0, editado.getValor(), 0.001);
        } finally {
            CoreBaseDAO daoLote = new CoreBaseDAO(LoteContabil.class);
            CoreService.simpleDelete(daoLote, CoreService.simpleFindByPrimaryKey(daoLote, primeiro.getLoteContabil().getIdentificador()));
            apagarContasEFirma(firma, caixa, bancos, receita);
        }
    }

    /**
     * A block typed on Bloqueio Lancamento Contabil (its final date, the group's
     * companies loaded) refuses the postings up to that date, its first day and the one before
     * included, with the message; the day after is saved (the block had no start date, so no
     * posting matched it).
     */
    @Test
    void bloqueioLancamentoContabilRecusaOsLancamentosAteADataFinal() throws Exception {
        TestStart.logar();
        Thread respostas = new Thread(FiscalJobsTest::responderMensagens);
        respostas.setDaemon(true);
        respostas.start();
        PlanoConta caixa = contaAtiva(null);
        PlanoConta receita = contaAtiva(null);
        BloqueioLancamentoContabilFrame bloqueio = new BloqueioLancamentoContabilFrame();
        SwingUtilities.invokeAndWait(() -> {
            ((ContatoDateTextField) campo(bloqueio, "txtDataFinal")).setCurrentDate(new GregorianCalendar(2035, Calendar.MARCH, 15).getTime());
            botao(bloqueio, "Carregar Empresas").doClick();
            bloqueio.screenToCurrentObject();
        });
        assertTrue(bloqueio.isValidBeforeSave());
        bloqueio.confirmAction();
        LancamentoFrame tela = new LancamentoFrame();
        tela.afterShow();
        Lancamento depois = null;
        try {
            mensagens.clear();
            // The 10th and the 1st are refused, returning null.
            assertNull(lancamentoDigitado(tela, null, caixa, receita, 10.0, new GregorianCalendar(2035, Calendar.MARCH, 10).getTime()));
            assertNull(lancamentoDigitado(tela, null, caixa, receita, 11.0, new GregorianCalendar(2035, Calendar.MARCH, 1).getTime()));
            assertEquals(Arrays.asList("Existe um bloqueio de lançamento contábil para este período.",
                    "Existe um bloqueio de lançamento contábil para este período."), mensagens);
            // The 16th is saved.
            depois = lancamentoDigitado(tela, null, caixa, receita, 16.0, new GregorianCalendar(2035, Calendar.MARCH, 16).getTime());
            assertNotNull(depois.getIdentificador());
        } finally {
            // The block is deleted.
            bloqueio.deleteAction();
            if (depois != null) {
                CoreBaseDAO daoLote = new CoreBaseDAO(LoteContabil.class);
                CoreService.simpleDelete(daoLote, CoreService.simpleFindByPrimaryKey(daoLote, depois.getLoteContabil().getIdentificador()));
            }
            apagarContasEFirma(null, caixa, receita);
        }
    }

    /**
     * With the accounting options' "Integrar centro de custo nos lançamentos contábeis"
     * set to 1 (by SQL, as no screen of the menu sets it), Lancamento adds two cost-centre rows,
     * typed with their centres and 60.00 and 40.00 of a 100.00 posting, and saves them; with the
     * option unset, "Adicionar" gives the screen's message.
     */
    @Test
    void lancamentoComCentrosDeCustoPelaOpcaoContabil() throws Exception {
        TestStart.logar();
        Thread respostas = new Thread(FiscalJobsTest::responderMensagens);
        respostas.setDaemon(true);
        respostas.start();
        PlanoConta caixa = contaAtiva(null);
        PlanoConta receita = contaAtiva(null);
        List<CentroCusto> centros = new ArrayList<>();
        for (String nome : new String[]{"Centro da loja", "Centro da fabrica"}) {
            CentroCusto c = new CentroCusto();
            c.setNome(nome);
            c.setMarca(EnumConstSinteticoAnalitico.ANALITICO.getValue());
            centros.add((CentroCusto) CoreService.simpleSave(new CoreBaseDAO(CentroCusto.class), c));
        }
        LancamentoFrame tela = new LancamentoFrame();
        tela.afterShow();
        Lancamento salvo = null;
        try {
            // The option is set to 1.
            integrarCentroCusto((short) 1);
            mensagens.clear();
            SwingUtilities.invokeAndWait(() -> {
                try {
                    tela.clearScreen();
                    tela.newAction();
                    ((SearchEntityFrame) campo(tela, "pnlPlanoContaDeb")).setCurrentObject(caixa);
                    ((SearchEntityFrame) campo(tela, "pnlPlanoContaCred")).setCurrentObject(receita);
                    ((ContatoDoubleTextField) campo(tela, "txtValorLancamento")).setDouble(100.0);
                    ((ContatoDateTextField) campo(tela, "txtDataLancamento")).setCurrentDate(new GregorianCalendar(2036, Calendar.MAY, 5).getTime());
                    ((ContatoDateTextField) campo(tela, "txtDataCadastro")).setCurrentDate(new Date());
                    ((DefaultHistoricoPadraoFrame) campo(tela, "pnlHistoricoPadraoFrame")).setHistoricoFinal("Rateio por centro de custo");
                    ContatoTable linhas = campo(tela, "tblLancCTBCentroCusto");
                    for (int i = 0; i < 2; i++) {
                        ((AbstractButton) campo(tela, "btnAdicionarLancCTBCentroCusto")).doClick();
                        linhas.getModel().setValueAt(centros.get(i).getIdentificador(), i, 1);
                        // 60 - 20 * i: 60 for row 0, 40 for row 1.
                        linhas.getModel().setValueAt(60.0 - 20.0 * i, i, 4);
                    }
                    tela.screenToCurrentObject();
                } catch (Exception ex) {
                    throw new IllegalStateException(ex);
                }
            });
            assertEquals(new ArrayList<>(), mensagens);
            assertTrue(tela.isValidBeforeSave());
            tela.confirmAction();
            salvo = (Lancamento) tela.getCurrentObject();
            Long id = salvo.getIdentificador();
            List<Object[]> rateio = CoreBdUtil.getInstance().executeInTransaction(() -> CoreBdUtil.getInstance().getSession()
                    .createQuery("select l.centroCusto, l.valor from LancamentoCTBCentroCustos l where l.lancamentoContabil.identificador = :id order by l.valor desc")
                    .setParameter("id", id).list());
            assertEquals(Arrays.asList(centros.get(0), 60.0), Arrays.asList(rateio.get(0)));
            assertEquals(Arrays.asList(centros.get(1), 40.0), Arrays.asList(rateio.get(1)));
            // The option is unset.
            integrarCentroCusto(null);
            SwingUtilities.invokeAndWait(() -> ((AbstractButton) campo(tela, "btnAdicionarLancCTBCentroCusto")).doClick());
            assertEquals(Arrays.asList("Para adicionar Lancamentos CTB Centro Custo é necessário habilitar a opção "
                    + "'Integrar centro de custo nos lançamentos contábeis' no recurso Opções Contábeis!"), mensagens);
        } finally {
            integrarCentroCusto(null);
            if (salvo != null) {
                CoreBaseDAO daoLote = new CoreBaseDAO(LoteContabil.class);
                CoreService.simpleDelete(daoLote, CoreService.simpleFindByPrimaryKey(daoLote, salvo.getLoteContabil().getIdentificador()));
            }
            apagarContasEFirma(null, caixa, receita);
        }
    }

    // The accounting options' cost-centre integration set in the database, as no screen sets it.
    private static void integrarCentroCusto(Short valor) throws Exception {
        // A native update of every options row; ShortType lets null be bound.
        CoreBdUtil.getInstance().executeInTransaction(() -> CoreBdUtil.getInstance().getSession()
                .createNativeQuery("update opcoes_contabeis set integrar_lancamento_ctb = :valor")
                .setParameter("valor", valor, org.hibernate.type.ShortType.INSTANCE).executeUpdate());
        Context.get(DataCacheService.class).reloadCache();
    }

    /**
     * On Apuracao Pis Cofins a COFINS M600 row typed with two M605 rows (the seed's DCTF
     * revenue codes 5856 and 2172, 40.00 and 20.80 of the non-cumulative contribution) is saved
     * with them and found again with them (the M600 panel hosted no M605 panel).
     */
    @Test
    void apuracaoCofinsM600ComDuasM605() throws Exception {
        TestStart.logar();
        Thread respostas = new Thread(FiscalJobsTest::responderMensagens);
        respostas.setDaemon(true);
        respostas.start();
        List<CodigoDCTF> codigos = CoreService.simpleFindByCriteria(new CoreBaseDAO(CodigoDCTF.class), "tipo", (short) 0, 0, "codigo", true);
        CodigoDCTF naoCumulativa = codigos.stream().filter(c -> "5856".equals(c.getCodigo())).findFirst().get();
        CodigoDCTF cumulativa = codigos.stream().filter(c -> "2172".equals(c.getCodigo())).findFirst().get();
        ApuracaoPisCofinsFrame tela = new ApuracaoPisCofinsFrame();
        ApuracaoCofinsM600Frame m600 = campo(tela, "pnlApuracaoCofinsM600");
        ApuracaoCofinsM605Frame m605 = campo(m600, "pnlApuracaoCofinsM605");
        SwingUtilities.invokeAndWait(() -> {
            try {
                tela.afterShow();
                tela.clearScreen();
                tela.newAction();
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
            ManageComponents.manageComponentsState(tela, 2);
            ((ContatoPeriodTextField) campo(tela, "txtPeriodo")).setPeriod(new GregorianCalendar(2037, 2, 1).getTime());
            ContatoComboBox indicador = campo(tela, "cmbIndicadorIncidenciaTributaria");
            for (Object i : indicador.getObjects()) {
                if ("1".equals(((IndicadorIncidenciaTributaria) i).getCodigo())) {
                    indicador.setSelectedItem(i);
                }
            }
            ContatoToolbarItens barraM600 = (ContatoToolbarItens) m600.getClientProperty(ContatoToolbarItens.TOOLBAR_ITENS);
            ContatoToolbarItens barraM605 = campo(m605, "contatoToolbarItens1");
            barraM600.getBtnNew().doClick();
            ((ContatoDoubleTextField) campo(m600, "txtValorTotalRecolher")).setDouble(60.8);
            // 40.00 + 20.80 = 60.80.
            for (Object[] linha : new Object[][]{{naoCumulativa, 40.0}, {cumulativa, 20.8}}) {
                barraM605.getBtnNew().doClick();
                ((ContatoDoubleTextField) campo(m605, "txtValorDebito")).setDouble((Double) linha[1]);
                ((AbstractButton) campo(m605, "rdbValorNaoCumulativo")).setSelected(true);
                ((JComboBox) campo(m605, "cmbCodigoDCTF")).setSelectedItem(linha[0]);
                barraM605.getBtnConfirm().doClick();
            }
            barraM600.getBtnConfirm().doClick();
            tela.screenToCurrentObject();
        });
        assertTrue(tela.isValidBeforeSave());
        tela.confirmAction();
        // the assessment stays, in a period of its own (its PIS and COFINS parts point back at it)
        Long id = ((ApuracaoPisCofins) tela.getCurrentObject()).getIdentificador();
        ApuracaoPisCofins salva = (ApuracaoPisCofins) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(ApuracaoPisCofins.class), id);
        List<ApuracaoCofinsM605> linhas = salva.getApuracaoCofins().getApuracaoCofinsM600().get(0).getApuracaoCofinsM605();
        assertEquals(2, linhas.size());
        for (ApuracaoCofinsM605 l : linhas) {
            assertEquals(naoCumulativa.equals(l.getCodigoDCTF()) ? 40.0 : 20.8, l.getValorDebito(), 0.001);
            assertEquals(Short.valueOf((short) 0), l.getTipo());
        }
        assertEquals(new HashSet<>(Arrays.asList(naoCumulativa.getIdentificador(), cumulativa.getIdentificador())),
                new HashSet<>(Arrays.asList(linhas.get(0).getCodigoDCTF().getIdentificador(), linhas.get(1).getCodigoDCTF().getIdentificador())));
        // found again: the M600 row shows its two M605 rows
        ApuracaoPisCofinsFrame outra = new ApuracaoPisCofinsFrame();
        ApuracaoCofinsM605Frame lida = campo(campo(outra, "pnlApuracaoCofinsM600"), "pnlApuracaoCofinsM605");
        SwingUtilities.invokeAndWait(() -> {
            try {
                outra.afterShow();
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
            outra.findFromPrimaryKey(id);
        });
        assertEquals(2, lida.getList().size());
        assertEquals(((JComboBox) campo(lida, "cmbCodigoDCTF")).getSelectedItem(), ((ApuracaoCofinsM605) lida.getCurrentObject()).getCodigoDCTF());
    }

    /**
     * On Apuracao Pis Cofins, an assessment whose M600 row holds three M605 rows:
     * Editar, the M600 row's Editar, an M605 row's Excluir leaves the database as it was until
     * Salvar, which keeps the other two (Excluir deleted the row at once, and Salvar then failed).
     */
    @Test
    void excluirM605SoAoSalvarAApuracao() throws Exception {
        TestStart.logar();
        Thread respostas = new Thread(FiscalJobsTest::responderMensagens);
        respostas.setDaemon(true);
        respostas.start();
        ApuracaoCofinsM600 m600 = new ApuracaoCofinsM600();
        m600.setApuracaoCofinsM605(new ArrayList<>());
        m600.setApuracaoCofinsM610(new ArrayList<>());
        for (double valor : new double[]{11.0, 22.0, 33.0}) {
            ApuracaoCofinsM605 linha = new ApuracaoCofinsM605();
            linha.setApuracaoCofinsM600(m600);
            linha.setCodigoDCTF((CodigoDCTF) CoreService.simpleFindByCriteria(new CoreBaseDAO(CodigoDCTF.class), "tipo", (short) 0, 0, "codigo", true).get(0));
            linha.setTipo((short) 0);
            linha.setValorDebito(valor);
            m600.getApuracaoCofinsM605().add(linha);
        }
        ApuracaoCofins cofins = new ApuracaoCofins();
        cofins.setGerarTitulo((short) 0);
        m600.setApuracaoCofins(cofins);
        cofins.setApuracaoCofinsM600(new ArrayList<>(Arrays.asList(m600)));
        ApuracaoPisCofins ap = new ApuracaoPisCofins();
        ap.setGrupoEmpresa(StaticObjects.getLogedEmpresa().getGrupoEmpresa());
        ap.setPeriodo(new GregorianCalendar(2038, 4, 1).getTime());
        ap.setIndicadorIncidenciaTributaria((IndicadorIncidenciaTributaria) CoreService.simpleFindByCriteria(
                new CoreBaseDAO(IndicadorIncidenciaTributaria.class), "codigo", "1", 0, "identificador", true).get(0));
        ap.setApuracaoPis(new ApuracaoPis());
        ap.getApuracaoPis().setGerarTitulo((short) 0);
        ap.setApuracaoCofins(cofins);
        ap = (ApuracaoPisCofins) CoreService.simpleSave(new CoreBaseDAO(ApuracaoPisCofins.class), ap);
        Long id = ap.getIdentificador();
        Long idM600 = ap.getApuracaoCofins().getApuracaoCofinsM600().get(0).getIdentificador();

        ApuracaoPisCofinsFrame tela = new ApuracaoPisCofinsFrame();
        ApuracaoCofinsM600Frame pnlM600 = campo(tela, "pnlApuracaoCofinsM600");
        ContatoToolbarItens barraM600 = (ContatoToolbarItens) pnlM600.getClientProperty(ContatoToolbarItens.TOOLBAR_ITENS);
        ContatoToolbarItens barraM605 = campo(campo(pnlM600, "pnlApuracaoCofinsM605"), "contatoToolbarItens1");
        SwingUtilities.invokeAndWait(() -> {
            try {
                tela.afterShow();
                tela.findFromPrimaryKey(id);
                tela.editAction();
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
            ManageComponents.manageComponentsState(tela, 1);
            barraM600.getBtnEdit().doClick();
            barraM605.getBtnDelete().doClick();
        });
        // Still 3 before Salvar.
        assertEquals(3, linhasM605(idM600));
        SwingUtilities.invokeAndWait(() -> {
            barraM600.getBtnConfirm().doClick();
            tela.screenToCurrentObject();
        });
        assertTrue(tela.isValidBeforeSave());
        tela.confirmAction();
        // 2 after Salvar.
        assertEquals(2, linhasM605(idM600));
    }

    /**
     * On Lancamento Pis Cofins, after a credit entry (type 0, CST 50) is saved, Novo and
     * a revenue entry (type 1) offer exactly the CSTs 01, 02, 03 and 05 for PIS and COFINS and are
     * saved with 01; type 2 offers exactly 04, 06, 07, 08, 09, 49 and 99 (each chained or() term
     * was a group of its own, so no code was found and the combos kept the credit CSTs).
     */
    @Test
    void lancamentoPisCofinsListaOsCstsDoTipo() throws Exception {
        TestStart.logar();
        Thread respostas = new Thread(FiscalJobsTest::responderMensagens);
        respostas.setDaemon(true);
        respostas.start();
        LancamentoPisCofinsFrame tela = new LancamentoPisCofinsFrame();
        List<Set<String>> listas = new ArrayList<>();
        List<Object> salvos = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                tela.afterShow();
                // Types 0, 1 and 2.
                for (int tipo = 0; tipo < 3; tipo++) {
                    tela.setCurrentObject(null);
                    tela.clearScreen();
                    tela.newAction();
                    ((JComboBox) campo(tela, "cmbTipoOperacao")).setSelectedIndex(tipo);
                    for (String combo : new String[]{"cmbIncidenciaPis", "cmbIncidenciaCofins"}) {
                        JComboBox cst = campo(tela, combo);
                        Set<String> codigos = new TreeSet<>();
                        for (int i = cst.getItemCount() - 1; i >= 0; i--) {
                            codigos.add(((IncidenciaPisCofins) cst.getItemAt(i)).getCodigo());
                            if (((IncidenciaPisCofins) cst.getItemAt(i)).getCodigo().equals(tipo == 0 ? "50" : "01")) {
                                cst.setSelectedIndex(i);
                            }
                        }
                        listas.add(codigos);
                    }
                    if (tipo < 2) {
                        ((JComboBox) campo(tela, "cmbNatBCCredito")).setSelectedIndex(0);
                        ((JComboBox) campo(tela, "cmbIndOrigCred")).setSelectedIndex(0);
                        ((ContatoDateTextField) campo(tela, "txtDataOperacao")).setCurrentDate(new GregorianCalendar(2039, 11, 10).getTime());
                        ((ContatoDoubleTextField) campo(tela, "txtVrOperacao")).setDouble(100.0);
                        tela.screenToCurrentObject();
                        assertTrue(tela.isValidBeforeSave());
                        tela.confirmAction();
                        salvos.add(tela.getCurrentObject());
                    }
                }
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
        });
        Set<String> receita = new TreeSet<>(Arrays.asList("01", "02", "03", "05"));
        Set<String> outras = new TreeSet<>(Arrays.asList("04", "06", "07", "08", "09", "49", "99"));
        // subList(2, 6) holds types 1 and 2.
        assertEquals(Arrays.asList(receita, receita, outras, outras), listas.subList(2, 6));
        LancamentoSpedPisCofins salvo = (LancamentoSpedPisCofins) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(LancamentoSpedPisCofins.class),
                ((LancamentoSpedPisCofins) salvos.get(1)).getIdentificador());
        // indOper is "1".
        assertEquals("1", salvo.getIndOper());
        assertEquals("01", salvo.getCstPis().getCodigo());
        assertEquals("01", salvo.getCstCofins().getCodigo());
        for (Object o : salvos) {
            CoreService.simpleDelete(new CoreBaseDAO(LancamentoSpedPisCofins.class), o);
        }
    }

    private static int linhasM605(Long idM600) throws Exception {
        return CoreService.simpleFindByCriteria(new CoreBaseDAO(ApuracaoCofinsM605.class), "apuracaoCofinsM600.identificador", idM600, 0,
                "identificador", true).size();
    }

    /**
     * Meta Controle Cont's Calcular fills a goal line for the account that the index's
     * expression names, with a value for each period of the interval (the lines started with no
     * list of values: "Erro ao calcular os dados."); the goals typed in its cells are saved; and
     * Controle Contabil shows each period's goal beside the realized balance of a posting typed
     * on Lancamento. No screen of the menu registers an index or an interval: they are saved here.
     */
    @Test
    void metaControleContCalculadaEComparadaNoControleContabil() throws Exception {
        TestStart.logar();
        Thread respostas = new Thread(FiscalJobsTest::responderMensagens);
        respostas.setDaemon(true);
        respostas.start();
        PlanoConta receita = contaAtiva("97" + System.nanoTime() % 100000000L);
        PlanoConta caixa = contaAtiva(null);
        IndiceEconomico indice = new IndiceEconomico();
        indice.setDescricao("Indice da meta");
        LinhasIndiceEconomico linhaIndice = new LinhasIndiceEconomico();
        linhaIndice.setIndiceEconomico(indice);
        linhaIndice.setIndice(1);
        linhaIndice.setDescricao("Receita");
        // The expression names the account's code.
        linhaIndice.setExpressao("@plano.conta." + receita.getCodigo() + "@");
        indice.setLinhas(new ArrayList<>(Arrays.asList(linhaIndice)));
        IndiceEconomico indiceSalvo = (IndiceEconomico) CoreService.simpleSave(new CoreBaseDAO(IndiceEconomico.class), indice);
        List<IntervaloControleContPer> periodos = new ArrayList<>();
        for (int mes : new int[]{Calendar.APRIL, Calendar.MAY}) {
            IntervaloControleContPer per = new IntervaloControleContPer();
            per.setDataInicial(new GregorianCalendar(2038, mes, 1).getTime());
            // 30 days for April, 31 for May.
            per.setDataFinal(new GregorianCalendar(2038, mes, mes == Calendar.APRIL ? 30 : 31).getTime());
            per.setDescricao(mes == Calendar.APRIL ? "Abr/2038" : "Mai/2038");
            periodos.add((IntervaloControleContPer) CoreService.simpleSave(new CoreBaseDAO(IntervaloControleContPer.class), per));
        }
        IntervaloControleCont intervalo = new IntervaloControleCont();
        intervalo.setIntervalos(periodos);
        IntervaloControleCont intervaloSalvo = (IntervaloControleCont) CoreService.simpleSave(new CoreBaseDAO(IntervaloControleCont.class), intervalo);
        LancamentoFrame lancamentos = new LancamentoFrame();
        lancamentos.afterShow();
        Lancamento realizado = lancamentoDigitado(lancamentos, null, caixa, receita, 300.0, new GregorianCalendar(2038, Calendar.APRIL, 10).getTime());
        MetaControleContFrame tela = new MetaControleContFrame();
        ContatoTable metas = campo(tela, "tblValores");
        try {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    tela.afterShow();
                    tela.newAction();
                } catch (Exception ex) {
                    throw new IllegalStateException(ex);
                }
                ((ContatoTextField) campo(tela, "txtDescricao")).setText("Meta da receita");
                digitarCodigo(campo(tela, "pnlIndiceEconomico"), indiceSalvo.getIdentificador());
                ((JComboBox) campo(tela, "cmbPeriodos")).setSelectedItem(intervaloSalvo);
                ((AbstractButton) campo(tela, "btnCalcular")).doClick();
            });
            for (int i = 0; i < 100 && metas.getObjects().isEmpty(); i++) {
                Thread.sleep(100);
            }
            SwingUtilities.invokeAndWait(() -> {
                // Row 0 takes 900 and 1000.
                metas.setValueAt(900.0, 0, 1);
                metas.setValueAt(1000.0, 0, 2);
                tela.screenToCurrentObject();
            });
            assertTrue(tela.isValidBeforeSave());
            tela.confirmAction();
            MetaControleContabil meta = (MetaControleContabil) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(MetaControleContabil.class),
                    ((MetaControleContabil) tela.getCurrentObject()).getIdentificador());
            MetaControleContLinha linha = meta.getMetasLinhas().get(0);
            assertEquals(receita.getIdentificador(), linha.getPlanoConta().getIdentificador());
            assertEquals(Arrays.asList(900.0, 1000.0), Arrays.asList(linha.getValoresLinhas().get(0).getValorMeta(), linha.getValoresLinhas().get(1).getValorMeta()));
            // Controle Contabil: the index, its goal and the interval, Calcular
            ControleContabilFrame controle = new ControleContabilFrame();
            ContatoTable comparacao = campo(controle, "tblValores");
            SwingUtilities.invokeAndWait(() -> {
                try {
                    controle.afterShow();
                } catch (Exception ex) {
                    throw new IllegalStateException(ex);
                }
                digitarCodigo(campo(controle, "pnlIndiceEconomico"), indiceSalvo.getIdentificador());
                ((JComboBox) campo(controle, "cmbMetasGerenciais")).setSelectedItem(meta);
                ((JComboBox) campo(controle, "cmbPeriodos")).setSelectedItem(intervaloSalvo);
                ((AbstractButton) campo(controle, "chcExibirMeta")).setSelected(true);
                ((AbstractButton) campo(controle, "btnCalcular")).doClick();
            });
            for (int i = 0; i < 100 && comparacao.getObjects().isEmpty(); i++) {
                Thread.sleep(100);
            }
            List<ControleContLinhaVlr> comparados = ((ControleContLinha) comparacao.getObjects().get(0)).getValoresLinhas();
            assertEquals(900.0, comparados.get(0).getValorMeta(), 0.001);
            // The posting credits the revenue account, so its realized value is -300.
            assertEquals(-300.0, comparados.get(0).getValorRealizado(), 0.001);
            assertEquals(1000.0, comparados.get(1).getValorMeta(), 0.001);
        } finally {
            if (tela.getCurrentObject() != null && ((MetaControleContabil) tela.getCurrentObject()).getIdentificador() != null) {
                tela.deleteAction();
            }
            CoreBaseDAO daoLote = new CoreBaseDAO(LoteContabil.class);
            CoreService.simpleDelete(daoLote, CoreService.simpleFindByPrimaryKey(daoLote, realizado.getLoteContabil().getIdentificador()));
            CoreService.simpleDelete(new CoreBaseDAO(IntervaloControleCont.class), intervaloSalvo);
            for (IntervaloControleContPer per : periodos) {
                CoreService.simpleDelete(new CoreBaseDAO(IntervaloControleContPer.class), per);
            }
            CoreService.simpleDelete(new CoreBaseDAO(IndiceEconomico.class), indiceSalvo);
            apagarContasEFirma(null, receita, caixa);
        }
    }

    /**
     * Meta Controle Contabil shown in a window, Destacar Janela, the detached window closed: the
     * content is back above the values' tabs, laid out where it was.
     */
    @Test
    void conteudoDaMetaVoltaAoLugarAoFecharAJanelaDestacada() throws Exception {
        TestStart.logar();
        MetaControleContFrame tela = new MetaControleContFrame();
        Component conteudo = campo(tela, "pnlConteudo");
        JFrame janela = new JFrame();
        Rectangle[] antes = new Rectangle[1];
        SwingUtilities.invokeAndWait(() -> {
            janela.setContentPane(tela);
            janela.setSize(1200, 800);
            janela.setVisible(true);
            janela.validate();
            antes[0] = conteudo.getBounds();
        });
        // Option 1 through invokeLater.
        SwingUtilities.invokeLater(() -> tela.processOption(OptionMenu.newInstance().setIdOption(1)));
        boolean[] fechada = new boolean[1];
        for (int i = 0; i < 100 && !fechada[0]; i++) {
            Thread.sleep(100);
            SwingUtilities.invokeAndWait(() -> {
                for (Window w : Window.getWindows()) {
                    // The dialog titled Planejamento.
                    if (w instanceof ContatoDialog && w.isShowing() && "Planejamento".equals(((ContatoDialog) w).getTitle())) {
                        w.dispose();
                        fechada[0] = true;
                    }
                }
            });
        }
        boolean[] posta = new boolean[1];
        for (int i = 0; i < 20 && !posta[0]; i++) {
            Thread.sleep(100);
            // Waits until the content's parent is back and the layout valid.
            SwingUtilities.invokeAndWait(() -> posta[0] = conteudo.getParent() == tela && tela.isValid());
        }
        janela.dispose();
        assertTrue(fechada[0]);
        assertTrue(posta[0], "conteudo em " + conteudo.getBounds() + ", antes " + antes[0]);
        assertEquals(antes[0], conteudo.getBounds());
    }

    // The accounting firm of the logged company, which the accounting screens ask for: the one the
    // database holds, or a new one (returned, to be deleted) when it holds none.
    private static EmpresaContabilidade empresaContabil() throws Exception {
        // Returns null when a firm exists, so nothing is deleted.
        if (CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(EmpresaContabilidade.class), "empresa", StaticObjects.getLogedEmpresa(), 0) != null) {
            return null;
        }
        EmpresaContabilidade firma = new EmpresaContabilidade();
        firma.setEmpresa(StaticObjects.getLogedEmpresa());
        firma.setAlterarLancGeradoMentor((short) 1);
        firma = (EmpresaContabilidade) CoreService.simpleSave(new CoreBaseDAO(EmpresaContabilidade.class), firma);
        StaticObjects.clear();
        return firma;
    }

    // The user typing a record's code into a look-up field and leaving it: the record is found and
    // the screen told.
    private static void digitarCodigo(SearchEntityFrame pesquisa, Long codigo) {
        try {
            ((JTextComponent) campo(pesquisa, "txtIdentificador")).setText(String.valueOf(codigo));
            // The private searchEntityId is called through reflection.
            Method buscar = SearchEntityFrame.class.getDeclaredMethod("searchEntityId");
            buscar.setAccessible(true);
            buscar.invoke(pesquisa);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    // An active account of the chart, with the code given.
    private static PlanoConta contaAtiva(String codigo) throws Exception {
        PlanoConta conta = new PlanoConta();
        conta.setCodigo(codigo);
        conta.setDescricao("Conta de teste");
        conta.setAtivo((short) 1);
        return (PlanoConta) CoreService.simpleSave(new CoreBaseDAO(PlanoConta.class), conta);
    }

    private static void apagarContasEFirma(EmpresaContabilidade firma, PlanoConta... contas) throws Exception {
        for (PlanoConta c : contas) {
            // Each account is re-read before deletion.
            CoreService.simpleDelete(new CoreBaseDAO(PlanoConta.class), CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(PlanoConta.class), c.getIdentificador()));
        }
        if (firma != null) {
            CoreService.simpleDelete(new CoreBaseDAO(EmpresaContabilidade.class), firma);
            StaticObjects.clear();
        }
    }

    // A posting typed on Lancamento: Novo, the batch's number when given, the accounts, the value,
    // the date and the history, Salvar; null when the screen refuses it.
    private static Lancamento lancamentoDigitado(LancamentoFrame tela, Long lote, PlanoConta deb, PlanoConta cred, double valor, Date dia) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            try {
                tela.setCurrentObject(null);
                tela.clearScreen();
                tela.newAction();
                if (lote != null) {
                    ((ContatoLongTextField) campo(tela, "txtLote")).setLong(lote);
                    // procuraLote loads the typed lot.
                    tela.procuraLote();
                }
                ((SearchEntityFrame) campo(tela, "pnlPlanoContaDeb")).setCurrentObject(deb);
                ((SearchEntityFrame) campo(tela, "pnlPlanoContaCred")).setCurrentObject(cred);
                ((ContatoDoubleTextField) campo(tela, "txtValorLancamento")).setDouble(valor);
                ((ContatoDateTextField) campo(tela, "txtDataLancamento")).setCurrentDate(dia);
                ((ContatoDateTextField) campo(tela, "txtDataCadastro")).setCurrentDate(new Date());
                ((DefaultHistoricoPadraoFrame) campo(tela, "pnlHistoricoPadraoFrame")).setHistoricoFinal("Lancamento de teste");
                tela.screenToCurrentObject();
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
        });
        if (!tela.isValidBeforeSave()) {
            // Null when the screen refuses.
            return null;
        }
        tela.confirmAction();
        return (Lancamento) tela.getCurrentObject();
    }

    // The user selecting a row of the table and pressing a key there; what the key opens may wait
    // for an answer, so it is not waited for.
    private static void teclaNaLinha(ContatoTable tabela, int linha, int tecla) throws Exception {
        SwingUtilities.invokeAndWait(() -> tabela.setRowSelectionInterval(linha, linha));
        // Not waited for, since the key may open a dialog.
        SwingUtilities.invokeLater(() -> {
            KeyEvent e = new KeyEvent(tabela, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, tecla, KeyEvent.CHAR_UNDEFINED);
            for (KeyListener l : tabela.getKeyListeners()) {
                l.keyPressed(e);
            }
        });
    }

    /**
     * A CopyOnWriteArrayList, because the answering thread writes while the test thread reads.
     */
    private static final List<String> mensagens = new java.util.concurrent.CopyOnWriteArrayList<>();
    /**
     * The file or directory given to any chooser.
     */
    private static File arquivoEscolhido;

    // Answers the file chooser with the chosen file and closes each message, keeping its text.
    private static void responderMensagens() {
        while (true) {
            try {
                Thread.sleep(100);
                SwingUtilities.invokeAndWait(() -> {
                    for (Window w : Window.getWindows()) {
                        if (w instanceof FinderFrame && w.isShowing()) {
                            pesquisarCodigo(w);
                            continue;
                        }
                        if (w instanceof SelecionarUnidadeFatTomPrestRPSFrame && w.isShowing()) {
                            // the taker's unit offered first, OK
                            botao((Container) w, "OK").doClick();
                            continue;
                        }
                        if (w instanceof JDialog && w.isShowing()) {
                            JFileChooser chooser = procurar(JFileChooser.class, (Container) w);
                            if (chooser != null) {
                                chooser.setSelectedFiles(new File[]{arquivoEscolhido});
                                chooser.setSelectedFile(arquivoEscolhido);
                                chooser.approveSelection();
                                continue;
                            }
                            JOptionPane pane = procurar(JOptionPane.class, (Container) w);
                            if (pane != null) {
                                // setValue(OK_OPTION) gives 0, the same as YES_OPTION, so
                                // confirmations are answered yes.
                                mensagens.add(String.valueOf(pane.getMessage()));
                                pane.setValue(JOptionPane.OK_OPTION);
                            }
                        }
                    }
                });
            } catch (Exception ex) {
                // Any exception, including an interrupt, ends the loop.
                return;
            }
        }
    }

    // Each Salvar of a batch of RPS starts its sending on a thread of its own (the stand-in refuses
    // it at once); waits for it to end.
    private static void esperarEnvios() throws InterruptedException {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // Joins each live MentorRunnable thread for up to 10 s.
            if ("MentorRunnable".equals(t.getName())) {
                t.join(10000);
            }
        }
    }

    /**
     * The code typed into the search dialog.
     */
    private static Object codigoPesquisado;
    /**
     * The last search window, so each window is filled only once.
     */
    private static Window pesquisada;

    // Answers the search dialog as a user does: the code field with the code typed, Pesquisar, then
    // Todos once it lists and its wait box is gone.
    private static void pesquisarCodigo(Window w) {
        if (w != pesquisada) {
            pesquisada = w;
            JComboBox campos = campo(w, "cmbCampos");
            for (int i = 0; i < campos.getItemCount(); i++) {
                if ("identificador".equals(((SearchClassField) campos.getItemAt(i)).getPathField())) {
                    campos.setSelectedIndex(i);
                }
            }
            JComboBox op = campo(w, "cmbOp");
            for (int i = 0; i < op.getItemCount(); i++) {
                if (((RestrictionOption) op.getItemAt(i)).getRestriction() == EnumConstantsCriteria.EQUAL) {
                    op.setSelectedIndex(i);
                }
            }
            ((MutableComponent) campo(w, "txtValor")).setValue(codigoPesquisado);
            SwingUtilities.invokeLater(() -> ((AbstractButton) campo(w, "btnExecuteQuery")).doClick());
        } else if (!((ContatoTable) campo(w, "tblResultados")).getObjects().isEmpty() && Arrays.stream(Window.getWindows())
                .noneMatch(a -> a.isShowing() && a instanceof JDialog && "Aguarde".equals(((JDialog) a).getTitle()))) {
            // each test's thread answers: the search closed once only, or its second closing
            // takes with it the box of the screen that it owns
            SwingUtilities.invokeLater(() -> {
                if (w.isShowing()) {
                    ((AbstractButton) campo(w, "btnSelectAll")).doClick();
                }
            });
        }
    }

    // The record found on the screen and deleted (Excluir, Sim), with no error.
    private static void excluir(BasePanel tela, Object id) throws Exception {
        Exception[] erro = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            // Found, then deleted, on the event thread.
            tela.findFromPrimaryKey(id, false);
            try {
                tela.deleteAction();
            } catch (Exception ex) {
                erro[0] = ex;
            }
        });
        // No exception may be captured.
        assertNull(erro[0]);
    }

    // The screen opened from its menu node.
    private static Object abrir(Class<?> classe) throws Exception {
        Object[] tela = new Object[1];
        SwingUtilities.invokeAndWait(() -> {
            DefaultMutableTreeNode raiz = (DefaultMutableTreeNode) ImagePanel.getInstance().getMenuTree().getModel().getRoot();
            for (DefaultMutableTreeNode n = raiz.getFirstLeaf(); n != null; n = n.getNextLeaf()) {
                NodoMenuTree nodo = (NodoMenuTree) n.getUserObject();
                // The last matching leaf wins; returns null when none matches.
                if (classe.getName().equals(nodo.getNodo().getNodo().getFrameClass())) {
                    MenuDispatcher.getInstance().changeResource(nodo);
                    tela[0] = MainFrame.getInstance().getBodyPanel().getContent();
                }
            }
        });
        return tela[0];
    }

    /**
     * Depth-first search, returning the first match or null.
     */
    private static <T> T procurar(Class<T> tipo, Container c) {
        for (Component filho : c.getComponents()) {
            if (tipo.isInstance(filho)) {
                return (T) filho;
            }
            if (filho instanceof Container) {
                T p = procurar(tipo, (Container) filho);
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }

    /**
     * Depth-first search for the first button with exactly this text.
     */
    private static AbstractButton botao(Container c, String texto) {
        for (Component filho : c.getComponents()) {
            if (filho instanceof AbstractButton && texto.equals(((AbstractButton) filho).getText())) {
                return (AbstractButton) filho;
            }
            if (filho instanceof Container) {
                AbstractButton b = botao((Container) filho, texto);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    private static <T> T campo(Object o, String nome) {
        try {
            // Only fields declared on the runtime class itself are found, not those of
            // superclasses.
            Field f = o.getClass().getDeclaredField(nome);
            f.setAccessible(true);
            return (T) f.get(o);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private static Endereco enderecoDeTeste() throws Exception {
        // A new state and city for the address.
        UnidadeFederativa uf = (UnidadeFederativa) CoreService.simpleSave(new CoreBaseDAO(UnidadeFederativa.class), new UnidadeFederativa());
        Cidade cidade = new Cidade();
        cidade.setUf(uf);
        cidade = (Cidade) CoreService.simpleSave(new CoreBaseDAO(Cidade.class), cidade);
        Endereco endereco = new Endereco();
        endereco.setCidade(cidade);
        return (Endereco) CoreService.simpleSave(new CoreBaseDAO(Endereco.class), endereco);
    }

    // An exit nature of the NF-e model with a series of its own for the company, and the CFOP 5949
    // that the test fiscal model names.
    private static NaturezaOperacao naturezaSaida() throws Exception {
        if (CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(Cfop.class), "codigo", "5949", 0) == null) {
            Cfop cfop = new Cfop();
            cfop.setCodigo("5949");
            cfop.setDescricao("Outra saida");
            CoreService.simpleSave(new CoreBaseDAO(Cfop.class), cfop);
        }
        ModeloDocFiscal mod = (ModeloDocFiscal) CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(ModeloDocFiscal.class), "codigo", "55", 0);
        if (mod == null) {
            mod = new ModeloDocFiscal();
            mod.setCodigo("55");
            mod = (ModeloDocFiscal) CoreService.simpleSave(new CoreBaseDAO(ModeloDocFiscal.class), mod);
        }
        NaturezaOperacao nat = new NaturezaOperacao();
        nat.setDescricao("Saida de teste " + System.nanoTime());
        nat.setEntradaSaida((short) 1);
        nat.setAtivo((short) 1);
        nat.setModeloDocFiscal(mod);
        NaturezaOperacaoEmpresa serie = new NaturezaOperacaoEmpresa();
        serie.setNaturezaOperacao(nat);
        serie.setEmpresa(StaticObjects.getLogedEmpresa());
        // 900 plus nanoTime modulo 99; a remainder of 42 gives series 942.
        serie.setSerie(900 + (int) (System.nanoTime() % 99));
        nat.setEmpresas(new ArrayList<>(Arrays.asList(serie)));
        return (NaturezaOperacao) CoreService.simpleSave(new CoreBaseDAO(NaturezaOperacao.class), nat);
    }

    private static Produto produtoComGrade(String nome) throws Exception {
        Produto produto = new Produto();
        produto.setNome(nome);
        // Single lot, one grade with one active colour.
        produto.setLoteUnico((short) 1);
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(produto);
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(pg);
        grade.setAtivo((short) 1);
        pg.setGradesCores(new ArrayList<>(Arrays.asList(grade)));
        produto.setGradesProduto(new ArrayList<>(Arrays.asList(pg)));
        return (Produto) CoreService.simpleSave(new CoreBaseDAO(Produto.class), produto);
    }

    // The note typed on the own-invoice screen: Novo, the nature and the client, 3 units of the
    // product at 12.50 under the model, "Adicionar Item"; the company's exits go to its own stock
    // centre while it is typed, as on the stock centre parameters screen.
    private static NotaFiscalPropriaFrame notaDigitada(NaturezaOperacao nat, UnidadeFatCliente unidade, Produto produto, ModeloFiscal modelo)
            throws Exception {
        ParamCentroEstoque param = new ParamCentroEstoque();
        param.setEmpresa(StaticObjects.getLogedEmpresa());
        param.setCentroEstoque((CentroEstoque) CoreService.simpleFindByCriteria(new CoreBaseDAO(CentroEstoque.class), "empresa",
                StaticObjects.getLogedEmpresa(), 0, "identificador", true).get(0));
        // Saved while the note is typed and deleted afterwards; the returned note is unsaved.
        CoreService.simpleSave(new CoreBaseDAO(ParamCentroEstoque.class), param);
        NotaFiscalPropriaFrame tela = new NotaFiscalPropriaFrame();
        ItemNotaFiscalPropriaFrame itens = tela.getPnlItensNota();
        SwingUtilities.invokeAndWait(() -> {
            try {
                tela.newAction();
            } catch (ExceptionService ex) {
                throw new IllegalStateException(ex);
            }
            ((SearchEntityFrame) campo(tela, "pnlNaturezaOperacao")).setCurrentObject(nat);
            ((SearchEntityFrame) campo(tela, "pnlUnidadeFatCliente")).setCurrentObject(unidade);
            ((SearchEntityFrame) campo(itens, "pnlProduto")).setCurrentObject(produto);
            ((SearchEntityFrame) campo(itens, "pnlModeloFiscal")).setCurrentObject(modelo);
            ((ContatoDoubleTextField) campo(itens, "txtQuantidade")).setDouble(3.0);
            ((ContatoDoubleTextField) campo(itens, "txtValorUnitario")).setDouble(12.5);
            botao(itens, "Adicionar Item").doClick();
            tela.screenToCurrentObject();
        });
        CoreService.simpleDelete(new CoreBaseDAO(ParamCentroEstoque.class), param);
        return tela;
    }

    private static ModeloFiscal modeloFiscal() throws Exception {
        ModeloFiscalIcms icms = new ModeloFiscalIcms();
        // Incidences by code: 000, 53 and 07.
        icms.setIncidenciaIcms((IncidenciaIcms) salvarCodigo(new IncidenciaIcms(), "000"));
        ModeloFiscalIpi ipi = new ModeloFiscalIpi();
        ipi.setIncidenciaIpi((IncidenciaIpi) salvarCodigo(new IncidenciaIpi(), "53"));
        ModeloFiscalPisCofins pisCofins = new ModeloFiscalPisCofins();
        pisCofins.setIncidenciaPisCofins((IncidenciaPisCofins) salvarCodigo(new IncidenciaPisCofins(), "07"));
        ModeloFiscal modelo = new ModeloFiscal();
        modelo.setDescricao("Modelo da importacao " + System.nanoTime());
        modelo.setCfop("5949");
        modelo.setGerarFinanceiro((short) 0);
        modelo.setMovimentacaoFisica((short) 0);
        modelo.setModeloFiscalIcms((ModeloFiscalIcms) CoreService.simpleSave(new CoreBaseDAO(ModeloFiscalIcms.class), icms));
        modelo.setModeloFiscalIpi((ModeloFiscalIpi) CoreService.simpleSave(new CoreBaseDAO(ModeloFiscalIpi.class), ipi));
        modelo.setModeloFiscalPisCofins((ModeloFiscalPisCofins) CoreService.simpleSave(new CoreBaseDAO(ModeloFiscalPisCofins.class), pisCofins));
        return (ModeloFiscal) CoreService.simpleSave(new CoreBaseDAO(ModeloFiscal.class), modelo);
    }

    // An incidence of this code, saved once.
    private static Object salvarCodigo(Object vo, String codigo) throws Exception {
        // the first one: other classes' tests save these codes again
        List achados = CoreService.simpleFindByCriteria(new CoreBaseDAO(vo.getClass()), "codigo", codigo, 0, "identificador", true);
        // Returns the first existing row by ascending identifier, otherwise sets the code and
        // saves.
        if (!achados.isEmpty()) {
            return achados.get(0);
        }
        vo.getClass().getMethod("setCodigo", String.class).invoke(vo, codigo);
        return CoreService.simpleSave(new CoreBaseDAO(vo.getClass()), vo);
    }

    private static UnidadeFatCliente novaUnidadeCliente(String cnpj, Endereco endereco) throws Exception {
        Complemento comp = new Complemento();
        comp.setCnpj(cnpj);
        comp = (Complemento) CoreService.simpleSave(new CoreBaseDAO(Complemento.class), comp);
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Cliente do XML");
        pessoa.setComplemento(comp);
        pessoa.setEndereco(endereco);
        pessoa = (Pessoa) CoreService.simpleSave(new CoreBaseDAO(Pessoa.class), pessoa);
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa);
        // A new billing record for the client.
        cliente.setFaturamento((ClienteFaturamento) CoreService.simpleSave(new CoreBaseDAO(ClienteFaturamento.class), new ClienteFaturamento()));
        cliente = (Cliente) CoreService.simpleSave(new CoreBaseDAO(Cliente.class), cliente);
        UnidadeFatCliente unidade = new UnidadeFatCliente();
        unidade.setCliente(cliente);
        unidade.setPessoa(pessoa);
        return (UnidadeFatCliente) CoreService.simpleSave(new CoreBaseDAO(UnidadeFatCliente.class), unidade);
    }

    private static File xmlNFe(String emitente, String destinatario, int numero, String... itens) throws Exception {
        StringBuilder dets = new StringBuilder();
        // Items come in pairs of code and description; an odd count fails at itens[i + 1]. Each
        // item is 2 * 5.00 = 10.00 at 12% ICMS.
        for (int i = 0; i < itens.length; i += 2) {
            dets.append("<det nItem=\"").append(i / 2 + 1).append("\"><prod><cProd>").append(itens[i]).append("</cProd><xProd>")
                    .append(itens[i + 1]).append("</xProd><qCom>2.0000</qCom><vUnCom>5.00</vUnCom><vProd>10.00</vProd></prod>")
                    .append("<imposto><ICMS><ICMS00><orig>0</orig><CST>00</CST><pICMS>12.00</pICMS></ICMS00></ICMS></imposto></det>");
        }
        // The Id's key ends with the nine-digit number and a fixed tail; the emission time is
        // fixed and cStat is 100.
        String xml = "<nfeProc xmlns=\"http://www.portalfiscal.inf.br/nfe\" versao=\"4.00\"><NFe><infNFe Id=\"NFe3501010000000000000055001"
                + String.format("%09d", numero) + "1000012345\" versao=\"4.00\">"
                + "<ide><cNF>00001234</cNF><mod>55</mod><serie>1</serie><nNF>" + numero + "</nNF><dhEmi>2001-03-15T10:00:00-03:00</dhEmi></ide>"
                + "<emit><CNPJ>" + emitente + "</CNPJ></emit><dest><CNPJ>" + destinatario + "</CNPJ></dest>" + dets
                + "</infNFe></NFe><protNFe><infProt><cStat>100</cStat><xMotivo>Autorizado o uso da NF-e</xMotivo></infProt></protNFe></nfeProc>";
        File f = File.createTempFile("nfe", ".xml");
        java.nio.file.Files.write(f.toPath(), xml.getBytes(StandardCharsets.UTF_8));
        return f;
    }
}
