package mentor.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.deprecated.PreFaturamentoPed;
import com.touchcomp.basementor.model.deprecated.PreFaturamentoPedItem;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.AlteracaoEstoqueTerceiros;
import com.touchcomp.basementor.model.vo.AnalisePrVendaProd;
import com.touchcomp.basementor.model.vo.ApuracidadeEstoque;
import com.touchcomp.basementor.model.vo.AtendPedidoAlmoxItemGrade;
import com.touchcomp.basementor.model.vo.AvaliadorExpressoes;
import com.touchcomp.basementor.model.vo.BloqueioLancamentoContabil;
import com.touchcomp.basementor.model.vo.CNAE;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.ClassificacaoClientes;
import com.touchcomp.basementor.model.vo.ClassificacaoRepresentantes;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ClienteFaturamento;
import com.touchcomp.basementor.model.vo.ClienteFichaFinanceira;
import com.touchcomp.basementor.model.vo.ClienteFinanceiro;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.ConversaoProdutos;
import com.touchcomp.basementor.model.vo.ConfigValPedidos;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.ControleEntregaNotaPropria;
import com.touchcomp.basementor.model.vo.CotacaoCompra;
import com.touchcomp.basementor.model.vo.CotacaoVendas;
import com.touchcomp.basementor.model.vo.DevolucaoPedComercio;
import com.touchcomp.basementor.model.vo.DevolucaoPedComercioItens;
import com.touchcomp.basementor.model.vo.DevolucaoPedComercioPedidos;
import com.touchcomp.basementor.model.vo.DevolucaoVendas;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.EmpresaFinanceiro;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.FechamentoPedidoComercio;
import com.touchcomp.basementor.model.vo.FinalidadeEmNFe;
import com.touchcomp.basementor.model.vo.FormasPagCupomFiscal;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.FornecedorItemCotacaoCompra;
import com.touchcomp.basementor.model.vo.FornecedorItemCotacaoCompraLivroFiscal;
import com.touchcomp.basementor.model.vo.GeracaoContaPessoa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.EstoqueTerceiros;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.GrupoAtendPedidoAlmox;
import com.touchcomp.basementor.model.vo.GradeItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.ImplantacaoSaldos;
import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.IntegracaoRequisicao;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.IncidenciaIpi;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.ItemControleEntregaNotaPropria;
import com.touchcomp.basementor.model.vo.ItemCotacaoCompra;
import com.touchcomp.basementor.model.vo.ItemImplantaSaldo;
import com.touchcomp.basementor.model.vo.ItemOrdemCompra;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.ItemPedidoComercio;
import com.touchcomp.basementor.model.vo.ItemPlanProducaoOSLinProd;
import com.touchcomp.basementor.model.vo.ItemPlanejamentoProducao;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceirosFiscal;
import com.touchcomp.basementor.model.vo.LoteFaturamentoNFe;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.ModalidadeIcms;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscalEmpresa;
import com.touchcomp.basementor.model.vo.ModeloFiscalIcms;
import com.touchcomp.basementor.model.vo.ModeloFiscalIpi;
import com.touchcomp.basementor.model.vo.ModeloFiscalPisCofins;
import com.touchcomp.basementor.model.vo.ModeloFiscalProduto;
import com.touchcomp.basementor.model.vo.ModeloRPS;
import com.touchcomp.basementor.model.vo.MotivoAquisicaoPref;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoEmpresa;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoModFiscal;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.NecessidadeCompra;
import com.touchcomp.basementor.model.vo.NecessidadeProducao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.OpcoesContabeisBaixaTitulos;
import com.touchcomp.basementor.model.vo.OpcoesCtbBaixaTitClassClientes;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.OpcoesPedidoComercio;
import com.touchcomp.basementor.model.vo.OpcoesRelacionamento;
import com.touchcomp.basementor.model.vo.OrdemCompra;
import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;
import com.touchcomp.basementor.model.vo.ParamCentroEstoque;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbProduto;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbRequisicao;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.PedidoAlmoxarifado;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementor.model.vo.ModeloEmail;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.ServidorEmail;
import com.touchcomp.basementor.model.vo.PlanejamentoProdLinhaProd;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.PreAcuracidadeEst;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.ProdutoModeloFaturamento;
import com.touchcomp.basementor.model.vo.RegiaoTabPrecoDinamica;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementor.model.vo.SituacaoCotacaoCompra;
import com.touchcomp.basementor.model.vo.SituacaoCotacaoCompraGrupo;
import com.touchcomp.basementor.model.vo.SituacaoCotacaoVendas;
import com.touchcomp.basementor.model.vo.SearchClassField;
import com.touchcomp.basementor.model.vo.SituacaoItemPedido;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementor.model.vo.TabelaDescFinancProduto;
import com.touchcomp.basementor.model.vo.TabelaDescontoFinanc;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementor.model.vo.TipoPagamentoNFe;
import com.touchcomp.basementor.model.vo.TipoMovimento;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TransfEstoquePCPLin;
import com.touchcomp.basementor.model.vo.TransfEstoquePCPLinItem;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.UnidadeMedida;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.UnificacaoPedido;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorservice.helpers.impl.modelofiscal.HelperModeloFiscal;
import com.touchcomp.basementorservice.service.impl.cliente.SCompCriacaoCliente;
import com.touchcomp.basementorservice.service.impl.saldotitulo.ServiceSaldoTituloImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementor.constants.enums.controleentreganotapropria.EnumConstControleEntregaNotaPropriaTipo;
import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.manutencaositpedidos.EnumConstFiltroGrupoSituacaoRota;
import com.touchcomp.basementor.constants.enums.impostos.icms.EnumConstContrEstadoIcms;
import com.touchcomp.basementor.constants.enums.titulo.EnumConstTituloProvReal;
import com.touchcomp.touchvomodel.vo.pedido.web.auxiliar.TempManutencaoSituacaoPedidos;
import com.touchcomp.basementortools.tools.converter.impl.RestrictionOption;
import com.touchcomp.basementorvalidator.entities.impl.liberacaonfterceirosfiscal.ValidLiberacaoNFTerceirosFiscal;
import com.touchcomp.basementorvalidator.entities.impl.naturezaoperacao.ValidNaturezaOperacao;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;
import contato.swing.wizard.WizardPanel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractButton;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;

import mentor.auxmain.TestStart;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.FinderEntityDefaultImp;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mutablecomp.MutableComponent;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.auxiliar.ShowErrorMsgLogFrame;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.mercadosuprimentos.confvalidacaopedidos.ConfigValPedidosFrame;
import mentor.gui.frame.cadastros.mercadosuprimentos.confvalidacaopedidos.model.ConfValPedItemColumnModel;
import mentor.gui.frame.contabilidadefinanceira.integrandorequisicoes.IntegrandoRequisicaoFrame;
import mentor.gui.frame.dadosbasicos.categoriapessoa.CategoriaPessoaFrame;
import mentor.gui.frame.dadosbasicos.condicoespagamento.CondicoesPagamentoFrame;
import mentor.gui.frame.dadosbasicos.modelofiscal.ModeloFiscalFrame;
import mentor.gui.frame.dadosbasicos.modelofiscal.ModeloFiscalIcmsFrame;
import mentor.gui.frame.dadosbasicos.modelofiscal.ModeloFiscalIpiFrame;
import mentor.gui.frame.dadosbasicos.modelofiscal.ModeloFiscalPisCofinsFrame;
import mentor.gui.frame.dadosbasicos.modelorps.ModeloRPSFrame;
import mentor.gui.frame.dadosbasicos.opcoesfaturamento.OpcoesFaturamentoFrame;
import mentor.gui.frame.dadosbasicos.situacaopedidos.SituacaoPedidosFrame;
import mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.SetFornecedorDialog;
import mentor.gui.frame.vendas.manutencaosititempedido.ManutencaoSitItemPedidoFrame;
import mentor.gui.frame.vendas.manutencaositpedidos.ItemFaturamentoParcialPanel;
import mentor.gui.frame.vendas.manutencaositpedidos.ManutencaoSitPedidosFrame;
import mentor.gui.frame.vendas.manutencaositpedidos.ManutencaoSitPedPopup;
import mentor.gui.frame.estoque.apuracidadeestoque.ApuracidadeEstoqueFrame;
import mentor.gui.frame.estoque.atendimentopedidoalmoxarifado.AtendimentoPedidoAlmoxarifadoFrame;
import mentor.gui.frame.estoque.conversaoprodutos.ConversaoProdutosFrame;
import mentor.gui.frame.estoque.implantacaosaldos.ImplantacaoSaldoFrame;
import mentor.gui.frame.estoque.implantacaosaldos.ItemImplantaSaldoFrame;
import mentor.gui.frame.estoque.produto.ProdutoFrame;
import mentor.gui.frame.estoque.relatorios.ListagemInventarioFrame;
import mentor.gui.frame.estoque.relatorios.ListagemMovProdutosFrame;
import mentor.gui.frame.estoque.requisicao.ItemRequisicaoFrame;
import mentor.gui.frame.estoque.requisicao.RequisicaoFrame;
import mentor.gui.frame.fiscal.devolucaovendas1.DadosPagamentoDevolucaoFrame;
import mentor.gui.frame.fiscal.devolucaovendas1.DevolucaoVendasFrame;
import mentor.gui.frame.fiscal.devolucaovendas1.DevolucaoVendasMainFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.ImagePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.model.NodoMenuTree;
import mentor.gui.frame.mercado.gestaovendas.pedidos.unificacaopedido.UnificacaoPedidoFrame;
import mentor.gui.frame.pessoas.cliente.ClienteFrame;
import mentor.gui.frame.pessoas.cliente.UnidadeFatClienteFrame;
import mentor.gui.frame.pessoas.pessoa.PessoaFrame;
import mentor.gui.frame.pessoas.representante.RepresentanteFrame;
import mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.CotacaoCompraFrame;
import mentor.gui.frame.suprimentos.gestaodeestoque.alteracaoestoqueterceiros.AlteracaoEstoqueTerceirosFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaofiscal.LiberacaoFiscalNFTerceirosFrame;
import mentor.gui.frame.suprimentos.ordemcompra.OrdemCompraFrame;
import mentor.gui.frame.suprimentos.pedidoalmoxarifado.PedidoAlmoxarifadoFrame;
import mentor.gui.frame.suprimentos.ordemcompra.editfornecedor.AlterarFornecedorOCFrame;
import mentor.gui.frame.vendas.analiseprecovendanovo.AnalisePrecoVendaNovoFrame;
import mentor.gui.frame.vendas.consultaprecoproduto.ConsultaPrecoProdutoFrame;
import mentor.gui.frame.vendas.controleentreganotapropria.ControleEntregaNotaPropriaFrame;
import mentor.gui.frame.vendas.cotacaovendas.CotacaoVendasFrame;
import mentor.gui.frame.vendas.cotacaovendas.ItemCotacaoVendasFrame;
import mentor.gui.frame.vendas.devolucaopedidocomercio.DadosPedidoComercioDevolucaoFrame;
import mentor.gui.frame.vendas.devolucaopedidocomercio.ItensPedidoComercioDevolucaoFrame;
import mentor.gui.frame.vendas.devolucaopedidocomercio.DevolucaoPedidoComercioMainFrame;
import mentor.gui.frame.vendas.divisorpedidos_1.DivisorPedidosFrame;
import mentor.gui.frame.vendas.liberacaopedidos.LiberacaoPedidosNovaFrame;
import mentor.gui.frame.vendas.lotefaturamentonfe.LoteFaturamentoNFeFrame;
import mentor.gui.frame.vendas.opcoespedidocomercio.OpcoesPedComSitItemPedFrame;
import mentor.gui.frame.vendas.opcoespedidocomercio.OpcoesPedidoComercioFrame;
import mentor.gui.frame.vendas.pedido_1.AtualizarVrUnitarioDescontoPanel;
import mentor.gui.frame.vendas.pedido_1.GeracaoTituloPedidoFrame;
import mentor.gui.frame.vendas.pedido_1.ItemPedidoFrame;
import mentor.gui.frame.vendas.pedido_1.PedidoFrame;
import mentor.gui.frame.vendas.pedido_1.importarexcel.ImportarExcelFrame;
import mentor.gui.frame.vendas.pedidocomerciobalcao.ConfirmaPedidoFrame;
import mentor.gui.frame.vendas.pedidocomerciobalcao.FechamPedidoComercioFrame;
import mentor.gui.frame.vendas.pedidocomerciobalcao.PedidoComercio2Frame;
import mentor.gui.frame.vendas.pedidootimizado.ConfirmaPedidoFrame2;
import mentor.gui.frame.vendas.pedidootimizado.InformarUsuarioFrame;
import mentor.gui.frame.vendas.pedidootimizado.PedidoOtimizadoFrame;
import mentor.gui.frame.vendas.tabelaprecobase.AtualizarComissaoDialog;
import mentor.gui.frame.vendas.tabelaprecobase.ImportarTabelaExcelFrame;
import mentor.gui.frame.vendas.tabelaprecobase.TabelaPrecoBaseFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.jupiter.api.Test;

/**
 * The jobs of sales, purchasing and stock as their screens call them: a purchase quotation made
 * from the open needs and turned into purchase orders, orders merged, a counter-sale return with
 * its commission reversal and title write-off, an opening balance read from XML, and the
 * financial discount of a product for a client classification, and the clients of a city given
 * its price-table region.
 */
class VendasSuprimentosEstoqueServiceTest {

    private static Object salvar(Object vo) throws ExceptionService {
        return CoreService.simpleSave(new CoreBaseDAO(vo.getClass()), vo);
    }

    private static GradeCor gradeCor(String nome) throws Exception {
        Produto p = new Produto();
        p.setNome(nome);
        p.setAtivo((short) 1);
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        p = (Produto) salvar(p);
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(p);
        pg.setEmpresa(StaticObjects.getLogedEmpresa());
        pg = (ProdutoGrade) salvar(pg);
        GradeCor gc = new GradeCor();
        gc.setProdutoGrade(pg);
        gc.setAtivo((short) 1);
        gc = (GradeCor) salvar(gc);
        pg.setGradesCores(new ArrayList<>(Collections.singletonList(gc)));
        p.setGradesProduto(new ArrayList<>(Collections.singletonList(pg)));
        return gc;
    }

    @Test
    void cotacaoDasNecessidadesViraOrdensDeCompra() throws Exception {
        TestStart.logar();
        GradeCor gc = gradeCor("Parafuso cotado");
        NecessidadeCompra n = new NecessidadeCompra();
        n.setEmpresa(StaticObjects.getLogedEmpresa());
        n.setGradeCor(gc);
        n.setQuantidadeNecessidade(10.0);
        n.setDataNecessidade(new Date());
        n.setTipoNecessidade((short) 0);
        n = (NecessidadeCompra) salvar(n);
        UnidadeFatFornecedor unidade = (UnidadeFatFornecedor) salvar(new UnidadeFatFornecedor());

        CoreRequestContext filtros = new CoreRequestContext();
        filtros.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        filtros.setAttribute("filtrarNaturezaOperacao", (short) 0);
        filtros.setAttribute("filtrarCentroCusto", (short) 0);
        filtros.setAttribute("filtrarUsuarioSolicitante", (short) 0);
        filtros.setAttribute("filtrarProduto", (short) 1);
        filtros.setAttribute("produto", gc.getProdutoGrade().getProduto());
        List<HashMap> abertas = (List<HashMap>) ServiceFactory.getServiceNecessidadeCompra().execute(filtros, "findNecessidadesCompraAbertas");
        assertEquals(1, abertas.size());
        assertEquals(n.getIdentificador(), abertas.get(0).get("idNecessidadeCompra"));

        // The screen marks the lead rows to quote, one per supplier unit.
        HashMap lead = new HashMap();
        lead.put("ID_UNID_FORNECEDOR", unidade.getIdentificador());
        HashMap cotar = new HashMap();
        cotar.put("lead", lead);
        cotar.put("cotar", true);
        abertas.get(0).put("lead", new ArrayList<>(Collections.singletonList(cotar)));
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        cq.setAttribute("user", StaticObjects.getUsuario());
        cq.setAttribute("necessidadesCompra", abertas);
        CotacaoCompra cotacao = (CotacaoCompra) CoreServiceFactory.getServiceCotacaoCompra().execute(cq, "gerarCotacaoNecessidadeCompra");
        cotacao = (CotacaoCompra) Service.simpleSave(CoreDAOFactory.getInstance().getDAOCotacaoCompra(), cotacao);
        assertTrue(((List) ServiceFactory.getServiceNecessidadeCompra().execute(filtros, "findNecessidadesCompraAbertas")).isEmpty());
        assertThrows(ExceptionService.class, () -> CoreServiceFactory.getServiceCotacaoCompra().execute(cq, "gerarCotacaoNecessidadeCompra"));

        CoreRequestContext lt = new CoreRequestContext();
        lt.setAttribute("idGradeCor", gc.getIdentificador());
        lt.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        assertTrue(((List) ServiceFactory.getServiceLeadTimeFornecedor().execute(lt, "findLeadTimeGradeCorHash")).isEmpty());

        // The supplier fills in its price on the spreadsheet sent to it, and it is read back.
        File dir = Files.createTempDirectory("cotacao").toFile();
        CoreRequestContext pl = new CoreRequestContext();
        pl.setAttribute("cotacaoCompra", cotacao);
        pl.setAttribute("diretorio", dir.getAbsolutePath());
        List<File> planilhas = (List<File>) CoreServiceFactory.getServiceCotacaoCompra().execute(pl, "gerarPlanilhasCotacao");
        assertEquals(1, planilhas.size());
        try (FileInputStream in = new FileInputStream(planilhas.get(0)); HSSFWorkbook wb = new HSSFWorkbook(in)) {
            wb.getSheetAt(0).getRow(4).getCell(4).setCellValue(2.5);
            try (FileOutputStream out = new FileOutputStream(planilhas.get(0))) {
                wb.write(out);
            }
        }
        CoreRequestContext lp = new CoreRequestContext();
        lp.setAttribute("files", planilhas);
        cotacao = ((List<CotacaoCompra>) CoreServiceFactory.getServiceCotacaoCompra().execute(lp, "lerPlanilhasCotacao")).get(0);
        FornecedorItemCotacaoCompra f = cotacao.getItensCotacaoCompra().get(0).getFornecedoresItemCotacaoCompra().get(0);
        assertEquals(2.5, f.getValorUnitario(), 0.001);

        // The buyer picks the supplier, with its payment condition, maturities and tax-book row
        // (as SetFornecedorDialog gives them), then the orders are made.
        CondicoesPagamento cond = new CondicoesPagamento();
        cond.setNome("Cotada 30/60");
        CondicoesPagamento condicao = (CondicoesPagamento) salvar(cond);
        Cfop cfop = (Cfop) CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(Cfop.class), "codigo", "1102", 0);
        f.setCondicoesPagamento(condicao);
        f.setCondicaoPagamentoMutante("30/60");
        f.setFornecedorItemCotacaoCompraLivroFiscal(new FornecedorItemCotacaoCompraLivroFiscal());
        f.getFornecedorItemCotacaoCompraLivroFiscal().setCfop(cfop);
        f.getFornecedorItemCotacaoCompraLivroFiscal().setAliquotaIcms(12.0);
        f.setSelecionado((short) 1);
        cotacao = (CotacaoCompra) Service.simpleSave(CoreDAOFactory.getInstance().getDAOCotacaoCompra(), cotacao);
        CoreRequestContext oc = new CoreRequestContext();
        oc.setAttribute("cotacoes", new ArrayList<>(Collections.singletonList(cotacao)));
        oc.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        List<CotacaoCompra> fechadas = (List<CotacaoCompra>) CoreServiceFactory.getServiceCotacaoCompra().execute(oc, "gerarOrdensCompraCotacao");
        Long idCotacao = fechadas.get(0).getIdentificador();
        CoreBdUtil.getInstance().executeInTransaction(() -> {
            CotacaoCompra c = CoreBdUtil.getInstance().getSession().get(CotacaoCompra.class, idCotacao);
            assertEquals((short) 1, c.getFechada().shortValue());
            List<OrdemCompra> ordens = CoreBdUtil.getInstance().getSession()
                    .createQuery("from OrdemCompra o where o.cotacaoCompra = :c").setParameter("c", c).list();
            assertEquals(1, ordens.size());
            assertEquals(unidade.getIdentificador(), ordens.get(0).getUnidadeFatFornecedor().getIdentificador());
            assertEquals(25.0, ordens.get(0).getValorTotal(), 0.001);
            ItemOrdemCompra item = ordens.get(0).getItemOrdemCompra().get(0);
            assertEquals(10.0, item.getQuantidadeTotal(), 0.001);
            assertEquals(condicao.getIdentificador(), ordens.get(0).getCondicaoPagamento().getIdentificador());
            assertEquals("30/60", ordens.get(0).getParcelas());
            assertEquals(cfop.getIdentificador(), item.getCfop().getIdentificador());
            assertEquals(12.0, item.getAliquotaIcms(), 0.001);
            assertEquals(gc.getIdentificador(), ((GradeCor) CoreBdUtil.getInstance().getSession()
                    .createQuery("select g.gradeCor from GradeItemOrdemCompra g where g.itemOrdemCompra = :i").setParameter("i", item)
                    .uniqueResult()).getIdentificador());
            return null;
        });
        assertThrows(ExceptionService.class, () -> CoreServiceFactory.getServiceCotacaoCompra().execute(oc, "gerarOrdensCompraCotacao"));
    }

    /**
     * A quotation's Gerar OC (the service its screen calls), then Cotacao
     * Compra from the menu, the quotation, "Reabrir Cotação" (Yes): the order goes with its grade
     * and the quotation is open; Gerar OC again makes a new order, whose Excluir on Ordem Compra
     * from the menu deletes it with its grade (the grade's foreign key stopped both).
     */
    @Test
    void ordensDaCotacaoExcluidasComAsGrades() throws Exception {
        TestStart.logar();
        GradeCor gc = gradeCor("Rebite cotado");
        NecessidadeCompra n = new NecessidadeCompra();
        n.setEmpresa(StaticObjects.getLogedEmpresa());
        n.setGradeCor(gc);
        n.setQuantidadeNecessidade(2.0);
        n.setDataNecessidade(new Date());
        n.setTipoNecessidade((short) 0);
        HashMap h = new HashMap();
        h.put("necessidade", salvar(n));
        Pessoa p = new Pessoa();
        p.setNome("Fornecedor do rebite");
        p.setComplemento((Complemento) salvar(new Complemento()));
        Fornecedor fornecedor = new Fornecedor();
        fornecedor.setPessoa((Pessoa) salvar(p));
        fornecedor.setAtivo((short) 1);
        UnidadeFatFornecedor u = new UnidadeFatFornecedor();
        u.setFornecedor((Fornecedor) salvar(fornecedor));
        u.setPessoa(p);
        HashMap lead = new HashMap();
        lead.put("ID_UNID_FORNECEDOR", ((UnidadeFatFornecedor) salvar(u)).getIdentificador());
        HashMap cotar = new HashMap();
        cotar.put("lead", lead);
        cotar.put("cotar", true);
        h.put("lead", new ArrayList<>(Collections.singletonList(cotar)));
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        cq.setAttribute("user", StaticObjects.getUsuario());
        cq.setAttribute("necessidadesCompra", new ArrayList<>(Collections.singletonList(h)));
        CotacaoCompra cotacao = (CotacaoCompra) CoreServiceFactory.getServiceCotacaoCompra().execute(cq, "gerarCotacaoNecessidadeCompra");
        cotacao.getItensCotacaoCompra().get(0).getFornecedoresItemCotacaoCompra().get(0).setSelecionado((short) 1);
        cotacao = (CotacaoCompra) Service.simpleSave(CoreDAOFactory.getInstance().getDAOCotacaoCompra(), cotacao);
        CoreRequestContext oc = new CoreRequestContext();
        oc.setAttribute("cotacoes", new ArrayList<>(Collections.singletonList(cotacao)));
        oc.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        CoreServiceFactory.getServiceCotacaoCompra().execute(oc, "gerarOrdensCompraCotacao");
        String hql = "select (select count(o) from OrdemCompra o where o.cotacaoCompra.identificador = :c),"
                + " (select count(g) from GradeItemOrdemCompra g where g.gradeCor.identificador = :g), c.fechada from CotacaoCompra c where c.identificador = :c";
        Long id = cotacao.getIdentificador();
        Thread respostas = new Thread(VendasSuprimentosEstoqueServiceTest::confirmarDialogos);
        respostas.setDaemon(true);
        respostas.start();
        try {
            CotacaoCompraFrame frame = (CotacaoCompraFrame) abrir(CotacaoCompraFrame.class);
            frame.findFromPrimaryKey(id, false);
            frame.processOption(OptionMenu.newInstance().setIdOption(7));
            assertEquals(Arrays.asList(0L, 0L, (short) 0), Arrays.asList((Object[]) CoreBdUtil.getInstance().getSession().createQuery(hql)
                    .setParameter("c", id).setParameter("g", gc.getIdentificador()).uniqueResult()));
            CoreServiceFactory.getServiceCotacaoCompra().execute(oc, "gerarOrdensCompraCotacao");
            OrdemCompra ordem = (OrdemCompra) CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(OrdemCompra.class), "cotacaoCompra", cotacao, 0);
            OrdemCompraFrame ordemFrame = (OrdemCompraFrame) abrir(OrdemCompraFrame.class);
            ordemFrame.findFromPrimaryKey(ordem.getIdentificador(), false);
            // Excluir, Sim
            ordemFrame.deleteAction();
            assertEquals(Arrays.asList(0L, 0L, (short) 1), Arrays.asList((Object[]) CoreBdUtil.getInstance().getSession().createQuery(hql)
                    .setParameter("c", id).setParameter("g", gc.getIdentificador()).uniqueResult()));
        } finally {
            respostas.interrupt();
        }
    }

    /**
     * Cotacao Compra from its menu node, two quotations typed one after the
     * other (Novo between), each with a situation and an item quoted to its own supplier: each
     * keeps its own log and its item its own offer.
     */
    @Test
    void novaCotacaoCompraNaoLevaLogsNemFornecedoresDaAnterior() throws Exception {
        TestStart.logar();
        String sufixo = String.valueOf(System.nanoTime());
        Produto produto = gradeCor("Prego " + sufixo).getProdutoGrade().getProduto();
        produto.setUnidadeMedida((UnidadeMedida) CoreService.simpleFindAll(new CoreBaseDAO(UnidadeMedida.class)).get(0));
        salvar(produto);
        NaturezaOperacao nat = naturezaCompra(sufixo);
        SituacaoCotacaoCompra situacao = new SituacaoCotacaoCompra();
        situacao.setDescricao("Em cotacao " + sufixo);
        situacao.setInserirObservacao((short) 0);
        situacao.setLiberarGeracaoOC(1);
        SituacaoCotacaoCompraGrupo grupo = new SituacaoCotacaoCompraGrupo();
        grupo.setSituacaoCotacaoCompra(situacao);
        grupo.setGrupo(StaticObjects.getGrupoUsuario());
        grupo.setPermitirEdicao((short) 1);
        situacao.setGrupoUsuarios(new ArrayList<>(Collections.singletonList(grupo)));
        situacao = (SituacaoCotacaoCompra) salvar(situacao);
        Long[] unidades = unidadesFornecedores(sufixo);
        EmpresaContabilidade firma = empresaContabilidade();
        Thread respostas = new Thread(VendasSuprimentosEstoqueServiceTest::confirmarDialogos);
        respostas.setDaemon(true);
        respostas.start();
        try {
            CotacaoCompraFrame frame = (CotacaoCompraFrame) abrir(CotacaoCompraFrame.class);
            Object itens = campo(frame, "pnlItensCotacaoCompra");
            ContatoToolbarItens barraItens = (ContatoToolbarItens) campo(itens, "toolBarItemCotacaoCompra");
            BasePanel ofertas = (BasePanel) campo(itens, "pnlFornecedorItemCotacao");
            ContatoToolbarItens barraOfertas = (ContatoToolbarItens) campo(ofertas, "toolbar");
            String hql = "select (select count(l) from LogCotacaoCompra l where l.cotacaoCompra = c),"
                    + " f.unidadeFaturamentoFornecedor.identificador from FornecedorItemCotacaoCompra f"
                    + " join f.itemCotacaoCompra.cotacaoCompra c where c.identificador = :c";
            Long[] ids = new Long[2];
            for (int i = 0; i < 2; i++) {
                // Novo, the situation, an item of the product (item Novo) quoted to the i-th
                // supplier (the offers' Novo, Confirmar), Confirmar, Salvar
                MainFrame.getInstance().getBtnNew().doClick();
                ((ContatoDateTextField) campo(frame, "txtDataPrevFinalizacao")).setCurrentDate(new Date());
                ((JComboBox) campo(frame, "cmbSituacaoCotacao")).setSelectedItem(situacao);
                barraItens.getBtnNew().doClick();
                digitar((SearchEntityFrame) campo(itens, "entityProdutoItemCotacaoCompra"), produto.getIdentificador());
                ((JComboBox) campo(itens, "cmbNaturezaOperacao")).setSelectedItem(nat);
                ((ContatoDoubleTextField) campo(itens, "txtQuantidadeItem")).setDouble(3.0);
                barraOfertas.getBtnNew().doClick();
                digitar((SearchEntityFrame) campo(ofertas, "pnlUnidadeFornecedor"), unidades[i]);
                barraOfertas.getBtnConfirm().doClick();
                barraItens.getBtnConfirm().doClick();
                MainFrame.getInstance().getBtnConfirm().doClick();
                ids[i] = ((CotacaoCompra) frame.getCurrentObject()).getIdentificador();
            }
            for (int i = 0; i < 2; i++) {
                List linhas = CoreBdUtil.getInstance().getSession().createQuery(hql).setParameter("c", ids[i]).list();
                assertEquals(1, linhas.size(), "ofertas da cotação " + ids[i]);
                assertEquals(Arrays.asList(1L, unidades[i]), Arrays.asList((Object[]) linhas.get(0)));
            }
        } finally {
            respostas.interrupt();
            if (firma != null) {
                CoreService.simpleDelete(new CoreBaseDAO(EmpresaContabilidade.class), firma);
            }
        }
    }

    /**
     * Cotacao Compra from its menu node, an item quoted to two suppliers,
     * saved; Pesquisar, Editar, the item's Editar, one offer's Excluir, item Confirmar, Salvar:
     * its row is gone and the other kept (SQL), and it isn't shown again.
     */
    @Test
    void ofertaExcluidaDoItemDaCotacaoCompraSai() throws Exception {
        TestStart.logar();
        String sufixo = String.valueOf(System.nanoTime());
        Produto produto = gradeCor("Rebite " + sufixo).getProdutoGrade().getProduto();
        produto.setUnidadeMedida((UnidadeMedida) CoreService.simpleFindAll(new CoreBaseDAO(UnidadeMedida.class)).get(0));
        salvar(produto);
        NaturezaOperacao nat = naturezaCompra(sufixo);
        Long[] unidades = unidadesFornecedores(sufixo);
        EmpresaContabilidade firma = empresaContabilidade();
        Thread respostas = new Thread(VendasSuprimentosEstoqueServiceTest::confirmarDialogos);
        respostas.setDaemon(true);
        respostas.start();
        try {
            CotacaoCompraFrame frame = (CotacaoCompraFrame) abrir(CotacaoCompraFrame.class);
            Object itens = campo(frame, "pnlItensCotacaoCompra");
            ContatoToolbarItens barraItens = (ContatoToolbarItens) campo(itens, "toolBarItemCotacaoCompra");
            BasePanel ofertas = (BasePanel) campo(itens, "pnlFornecedorItemCotacao");
            ContatoToolbarItens barraOfertas = (ContatoToolbarItens) campo(ofertas, "toolbar");
            MainFrame.getInstance().getBtnNew().doClick();
            ((ContatoDateTextField) campo(frame, "txtDataPrevFinalizacao")).setCurrentDate(new Date());
            barraItens.getBtnNew().doClick();
            digitar((SearchEntityFrame) campo(itens, "entityProdutoItemCotacaoCompra"), produto.getIdentificador());
            ((JComboBox) campo(itens, "cmbNaturezaOperacao")).setSelectedItem(nat);
            ((ContatoDoubleTextField) campo(itens, "txtQuantidadeItem")).setDouble(5.0);
            for (Long u : unidades) {
                barraOfertas.getBtnNew().doClick();
                digitar((SearchEntityFrame) campo(ofertas, "pnlUnidadeFornecedor"), u);
                barraOfertas.getBtnConfirm().doClick();
            }
            barraItens.getBtnConfirm().doClick();
            MainFrame.getInstance().getBtnConfirm().doClick();
            procurado = frame.getCurrentObject();
            String hql = "select f.unidadeFaturamentoFornecedor.identificador from FornecedorItemCotacaoCompra f"
                    + " where f.itemCotacaoCompra.cotacaoCompra.identificador = :c";
            Long id = ((CotacaoCompra) procurado).getIdentificador();
            assertEquals(2, CoreBdUtil.getInstance().getSession().createQuery(hql).setParameter("c", id).list().size());

            // the screen opened again, the quotation found
            itens = campo(abrir(CotacaoCompraFrame.class), "pnlItensCotacaoCompra");
            barraItens = (ContatoToolbarItens) campo(itens, "toolBarItemCotacaoCompra");
            ofertas = (BasePanel) campo(itens, "pnlFornecedorItemCotacao");
            barraOfertas = (ContatoToolbarItens) campo(ofertas, "toolbar");
            MainFrame.getInstance().getBtnFind().doClick();
            MainFrame.getInstance().getBtnEdit().doClick();
            barraItens.getBtnEdit().doClick();
            Long excluida = ((FornecedorItemCotacaoCompra) ofertas.getCurrentObject()).getUnidadeFaturamentoFornecedor().getIdentificador();
            barraOfertas.getBtnDelete().doClick();
            assertEquals(1, ofertas.getList().size());
            barraItens.getBtnConfirm().doClick();
            MainFrame.getInstance().getBtnConfirm().doClick();
            Long mantida = unidades[0].equals(excluida) ? unidades[1] : unidades[0];
            assertEquals(Arrays.asList(mantida), CoreBdUtil.getInstance().getSession().createQuery(hql).setParameter("c", id).list());
            MainFrame.getInstance().getBtnFind().doClick();
            assertEquals(1, ofertas.getList().size());
        } finally {
            respostas.interrupt();
            if (firma != null) {
                CoreService.simpleDelete(new CoreBaseDAO(EmpresaContabilidade.class), firma);
            }
        }
    }

    /**
     * Cotacao Compra from its menu node, an item quoted to two suppliers, saved;
     * Editar, an observation typed, Remover Fornecedor (the first one), Salvar: the quotation is
     * saved with the observation typed and the other supplier's offer.
     */
    @Test
    void observacaoDigitadaFicaAoRemoverFornecedorDaCotacaoCompra() throws Exception {
        TestStart.logar();
        String sufixo = String.valueOf(System.nanoTime());
        Produto produto = gradeCor("Arruela " + sufixo).getProdutoGrade().getProduto();
        produto.setUnidadeMedida((UnidadeMedida) CoreService.simpleFindAll(new CoreBaseDAO(UnidadeMedida.class)).get(0));
        salvar(produto);
        NaturezaOperacao nat = naturezaCompra(sufixo);
        Long[] unidades = unidadesFornecedores(sufixo);
        EmpresaContabilidade firma = empresaContabilidade();
        Thread respostas = new Thread(VendasSuprimentosEstoqueServiceTest::confirmarDialogos);
        respostas.setDaemon(true);
        respostas.start();
        try {
            CotacaoCompraFrame frame = (CotacaoCompraFrame) abrir(CotacaoCompraFrame.class);
            Object itens = campo(frame, "pnlItensCotacaoCompra");
            ContatoToolbarItens barraItens = (ContatoToolbarItens) campo(itens, "toolBarItemCotacaoCompra");
            BasePanel ofertas = (BasePanel) campo(itens, "pnlFornecedorItemCotacao");
            ContatoToolbarItens barraOfertas = (ContatoToolbarItens) campo(ofertas, "toolbar");
            MainFrame.getInstance().getBtnNew().doClick();
            ((ContatoDateTextField) campo(frame, "txtDataPrevFinalizacao")).setCurrentDate(new Date());
            barraItens.getBtnNew().doClick();
            digitar((SearchEntityFrame) campo(itens, "entityProdutoItemCotacaoCompra"), produto.getIdentificador());
            ((JComboBox) campo(itens, "cmbNaturezaOperacao")).setSelectedItem(nat);
            ((ContatoDoubleTextField) campo(itens, "txtQuantidadeItem")).setDouble(5.0);
            for (Long u : unidades) {
                barraOfertas.getBtnNew().doClick();
                digitar((SearchEntityFrame) campo(ofertas, "pnlUnidadeFornecedor"), u);
                barraOfertas.getBtnConfirm().doClick();
            }
            barraItens.getBtnConfirm().doClick();
            MainFrame.getInstance().getBtnConfirm().doClick();
            Long id = ((CotacaoCompra) frame.getCurrentObject()).getIdentificador();

            MainFrame.getInstance().getBtnEdit().doClick();
            ((JTextComponent) campo(frame, "txtObservacao")).setText("Entrega combinada " + sufixo);
            procurado = CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(UnidadeFatFornecedor.class), unidades[0]);
            mensagens.clear();
            opcao(frame, "Remover Fornecedor");
            for (int i = 0; i < 150 && !mensagens.contains("Fornecedor removido."); i++) {
                Thread.sleep(200);
            }
            MainFrame.getInstance().getBtnConfirm().doClick();
            assertEquals("Entrega combinada " + sufixo, CoreBdUtil.getInstance().getSession()
                    .createQuery("select c.observacao from CotacaoCompra c where c.identificador = :c").setParameter("c", id).uniqueResult());
            assertEquals(Arrays.asList(unidades[1]), CoreBdUtil.getInstance().getSession()
                    .createQuery("select f.unidadeFaturamentoFornecedor.identificador from FornecedorItemCotacaoCompra f"
                            + " where f.itemCotacaoCompra.cotacaoCompra.identificador = :c").setParameter("c", id).list());
        } finally {
            respostas.interrupt();
            if (firma != null) {
                CoreService.simpleDelete(new CoreBaseDAO(EmpresaContabilidade.class), firma);
            }
        }
    }

    /**
     * Tabela Preco Base from its menu node (billing options allowing several commissions), its tab
     * Atualizar Produtos Individuais: the product's row given three commissions, Salvar; the screen
     * opened again, the row's 2 % removed, Salvar: that commission gone, the other two kept.
     */
    @Test
    void comissaoRemovidaNosProdutosIndividuaisSai() throws Exception {
        TestStart.logar();
        Produto produto = gradeCor("Lapis comissionado").getProdutoGrade().getProduto();
        mensagens.clear();
        Thread respostas = new Thread(() -> responderMensagens(null));
        respostas.setDaemon(true);
        respostas.start();
        TabelaPrecoBase tabela = tabelaPrecoPelaTela(produto);
        StaticObjects.getOpcoesFaturamento().setPermitirMultiplasComissoes((short) 1);
        try {
            comissoesNoPainel(tabela, produto, 3, -1);
            comissoesNoPainel(tabela, produto, 0, 1);
            assertEquals(Arrays.asList(1.0, 3.0), CoreBdUtil.getInstance().getSession().createQuery("select c.percComissao from TabelaPrecoBaseProdutoComissao c"
                    + " where c.tabelaPrecoBaseProduto.tabelaPrecoBase.identificador = :t order by c.percComissao").setParameter("t", tabela.getIdentificador()).list());
        } finally {
            respostas.interrupt();
            StaticObjects.clear();
            CoreService.simpleDelete(new CoreBaseDAO(TabelaPrecoBase.class), CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(TabelaPrecoBase.class), tabela.getIdentificador()));
        }
    }

    /**
     * Tabela Preco Base from its menu node (several commissions allowed): a product's new row, on
     * the main screen (Editar, the product from the product search, its price typed) and on its tab
     * Atualizar Produtos Individuais, its Atualizar Comissoes opens empty; two commissions, Salvar:
     * both saved on each row.
     */
    @Test
    void comissoesDaLinhaNovaSalvas() throws Exception {
        TestStart.logar();
        Produto produto = gradeCor("Caderno comissionado").getProdutoGrade().getProduto();
        Produto naTela = gradeCor("Borracha comissionada").getProdutoGrade().getProduto();
        Produto noPainel = gradeCor("Regua comissionada").getProdutoGrade().getProduto();
        mensagens.clear();
        Thread respostas = new Thread(() -> responderMensagens(null));
        respostas.setDaemon(true);
        respostas.start();
        TabelaPrecoBase tabela = tabelaPrecoPelaTela(produto);
        StaticObjects.getOpcoesFaturamento().setPermitirMultiplasComissoes((short) 1);
        try {
            TabelaPrecoBaseFrame frame = (TabelaPrecoBaseFrame) MainFrame.getInstance().getBodyPanel().getContent();
            MainFrame.getInstance().getBtnEdit().doClick();
            procurado = naTela;
            ((JComboBox) campo(frame, "cmbOpoes")).setSelectedIndex(1);
            ContatoTable tbl = (ContatoTable) campo(frame, "tblProdutos");
            tbl.getModel().setValueAt(4.0, 1, 10);
            assertEquals(0, comissoesNaLinha(frame, tbl, 1, false, 1.0, 2.0));
            MainFrame.getInstance().getBtnConfirm().doClick();
            comissoesNoPainel(tabela, noPainel, 2, -1);
            for (Produto p : Arrays.asList(naTela, noPainel)) {
                assertEquals(Arrays.asList(1.0, 2.0), CoreBdUtil.getInstance().getSession().createQuery("select c.percComissao from TabelaPrecoBaseProdutoComissao c"
                        + " where c.tabelaPrecoBaseProduto.produto = :p order by c.percComissao").setParameter("p", p).list(), p.getNome());
            }
        } finally {
            respostas.interrupt();
            StaticObjects.clear();
            CoreService.simpleDelete(new CoreBaseDAO(TabelaPrecoBase.class), CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(TabelaPrecoBase.class), tabela.getIdentificador()));
        }
    }

    /**
     * Tabela Preco Base from its menu node (several commissions allowed), saved with its product's
     * row; at once Editar, the row's Atualizar Comissoes: 1 % and 2 % added, Salvar; at once
     * Editar, 1 % removed and 3 % added, Salvar: 2 % and 3 % saved.
     */
    @Test
    void comissoesMudadasLogoAposSalvarFicam() throws Exception {
        TestStart.logar();
        Produto produto = gradeCor("Borracha comissionada").getProdutoGrade().getProduto();
        mensagens.clear();
        Thread respostas = new Thread(() -> responderMensagens(null));
        respostas.setDaemon(true);
        respostas.start();
        TabelaPrecoBase tabela = tabelaPrecoPelaTela(produto);
        StaticObjects.getOpcoesFaturamento().setPermitirMultiplasComissoes((short) 1);
        try {
            TabelaPrecoBaseFrame frame = (TabelaPrecoBaseFrame) MainFrame.getInstance().getBodyPanel().getContent();
            for (double[] novas : new double[][]{{1.0, 2.0}, {3.0}}) {
                MainFrame.getInstance().getBtnEdit().doClick();
                comissoesNaLinha(frame, (ContatoTable) campo(frame, "tblProdutos"), 0, novas.length == 1, novas);
                MainFrame.getInstance().getBtnConfirm().doClick();
            }
            assertEquals(Arrays.asList(2.0, 3.0), CoreBdUtil.getInstance().getSession().createQuery("select c.percComissao from TabelaPrecoBaseProdutoComissao c"
                    + " where c.tabelaPrecoBaseProduto.tabelaPrecoBase.identificador = :t order by c.percComissao").setParameter("t", tabela.getIdentificador()).list(), mensagens.toString());
        } finally {
            respostas.interrupt();
            StaticObjects.clear();
            CoreService.simpleDelete(new CoreBaseDAO(TabelaPrecoBase.class), CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(TabelaPrecoBase.class), tabela.getIdentificador()));
        }
    }

    /**
     * The row's pop-up item Atualizar Comissoes on the main screen, as a user runs it: the first
     * commission removed when asked, the new ones added, Confirmar; how many the dialog showed.
     */
    private static int comissoesNaLinha(TabelaPrecoBaseFrame frame, ContatoTable tbl, int linha, boolean remover, double... novas) throws Exception {
        SwingUtilities.invokeAndWait(() -> tbl.setRowSelectionInterval(linha, linha));
        // what the row's pop-up item runs
        Method atualizarComissoes = TabelaPrecoBaseFrame.class.getDeclaredMethod("openDialog");
        atualizarComissoes.setAccessible(true);
        SwingUtilities.invokeLater(() -> {
            try {
                atualizarComissoes.invoke(frame);
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
        });
        AtualizarComissaoDialog dialogo = janela(AtualizarComissaoDialog.class);
        JTable comissoes = (JTable) campo(dialogo, "tblComissoes");
        int mostradas = comissoes.getRowCount();
        SwingUtilities.invokeAndWait(() -> {
            if (remover) {
                comissoes.setRowSelectionInterval(0, 0);
                clicarTexto(dialogo, "Remover");
            }
            for (double p : novas) {
                clicarTexto(dialogo, "Adicionar");
                comissoes.setValueAt(p, comissoes.getRowCount() - 1, 2);
            }
            clicarTexto(dialogo, "Confirmar");
        });
        esperarFechar(dialogo);
        return mostradas;
    }

    /**
     * Apuracidade Estoque from its menu node: an accuracy saved with a pre-accuracy of its own
     * screen, found and deleted (Excluir): the pre-accuracy is kept, free for another accuracy.
     */
    @Test
    void preAcuracidadeDaAcuracidadeExcluidaFicaLivre() throws Exception {
        TestStart.logar();
        PreAcuracidadeEst pre = new PreAcuracidadeEst();
        pre.setEmpresa(StaticObjects.getLogedEmpresa());
        pre.setDataCadastro(new Date());
        pre.setDataApuracidadeEstoque(new Date());
        pre = (PreAcuracidadeEst) salvar(pre);
        ApuracidadeEstoque acuracidade = new ApuracidadeEstoque();
        acuracidade.setEmpresa(StaticObjects.getLogedEmpresa());
        acuracidade.setDataCadastro(new Date());
        acuracidade.setDataApuracidadeEstoque(new Date());
        acuracidade.setItensApuracidadeEstoque(new ArrayList<>());
        acuracidade.setQuantidadeItensPorNota(50);
        pre.setApuracidadeEstoque(acuracidade);
        acuracidade.setPreAcuracidadeEstoque(new ArrayList<>(Arrays.asList(pre)));
        Long id = ((ApuracidadeEstoque) salvar(acuracidade)).getIdentificador();
        ApuracidadeEstoqueFrame tela = (ApuracidadeEstoqueFrame) abrir(ApuracidadeEstoqueFrame.class);
        tela.findFromPrimaryKey(id, false);
        // Excluir, Sim
        tela.deleteAction();
        assertNull(CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(ApuracidadeEstoque.class), id));
        assertEquals(Arrays.asList((Object) null), CoreBdUtil.getInstance().getSession()
                .createSQLQuery("select p.id_apuracidade_estoque from pre_acuracidade_est p where p.id_pre_acuracidade_est = :id")
                .setParameter("id", pre.getIdentificador()).list());
    }

    /**
     * A quotation situation, which no screen of the menu registers (it goes in by SQL), read back
     * with its flag of asking for an observation, which CotacaoCompraFrame compares with 1.
     */
    @Test
    void situacaoCotacaoCompraLidaComAFlagDeObservacao() throws Exception {
        TestStart.logar();
        Long id = CoreBdUtil.getInstance().executeInTransaction(() -> {
            Long novo = ((Number) CoreBdUtil.getInstance().getSession()
                    .createNativeQuery("select next value for hibernate_sequence from rdb$database").uniqueResult()).longValue();
            CoreBdUtil.getInstance().getSession().createNativeQuery("insert into situacao_cotacao_compra"
                    + " (id_situacao_cotacao_compra, descricao, inserir_observacao, liberar_geracao_oc) values (:id, :descricao, 1, 1)")
                    .setParameter("id", novo).setParameter("descricao", "Pede observacao").executeUpdate();
            return novo;
        });
        try {
            SituacaoCotacaoCompra situacao = (SituacaoCotacaoCompra) CoreService.simpleFindByPrimaryKey(
                    new CoreBaseDAO(SituacaoCotacaoCompra.class), id);
            assertEquals((short) 1, situacao.getInserirObservacao().shortValue());
        } finally {
            CoreBdUtil.getInstance().executeInTransaction(() -> CoreBdUtil.getInstance().getSession()
                    .createNativeQuery("delete from situacao_cotacao_compra where id_situacao_cotacao_compra = :id")
                    .setParameter("id", id).executeUpdate());
        }
    }

    /**
     * A purchase quotation typed on its screen with two suppliers, e-mailed from it ("Gerar
     * planilha", by e-mail): a supplier with no e-mail stops it with nothing sent; once both have
     * one, a message for each lands in the pickup folder with its spreadsheet.
     */
    @Test
    void cotacaoCompraEnviadaPorEmailAosFornecedores() throws Exception {
        TestStart.logar();
        String sufixo = String.valueOf(System.nanoTime());
        File pickup = Files.createTempDirectory("pickup").toFile();
        System.setProperty("mentor.mail.pickup", pickup.getPath());
        Produto produto = gradeCor("Arruela " + sufixo).getProdutoGrade().getProduto();
        produto.setUnidadeMedida((UnidadeMedida) CoreService.simpleFindAll(new CoreBaseDAO(UnidadeMedida.class)).get(0));
        salvar(produto);
        NaturezaOperacao nat = naturezaCompra(sufixo);
        UnidadeFatFornecedor[] unidades = new UnidadeFatFornecedor[2];
        Complemento[] complementos = new Complemento[2];
        for (int i = 0; i < 2; i++) {
            Complemento comp = new Complemento();
            comp.setEmailPrincipal(i == 0 ? "forn0" + sufixo + "@localhost" : null);
            complementos[i] = (Complemento) salvar(comp);
            Pessoa p = new Pessoa();
            p.setNome("Fornecedor " + i + " " + sufixo);
            p.setComplemento(complementos[i]);
            Fornecedor fornecedor = new Fornecedor();
            fornecedor.setPessoa((Pessoa) salvar(p));
            UnidadeFatFornecedor u = new UnidadeFatFornecedor();
            u.setFornecedor((Fornecedor) salvar(fornecedor));
            u.setPessoa(fornecedor.getPessoa());
            unidades[i] = (UnidadeFatFornecedor) salvar(u);
        }
        ServidorEmail servidor = new ServidorEmail();
        servidor.setServidor("localhost");
        servidor.setEmail("compras@localhost");
        ModeloEmail modelo = new ModeloEmail();
        modelo.setDescricao("Cotação " + sufixo);
        modelo.setTituloEmail("Cotação @itemCotacaoCompra.cotacaoCompra.identificador@");
        modelo.setModelo("Segue a planilha da cotação.");
        salvar(modelo);
        // the offers' taxes need the company's accounting firm, which its screen registers
        EmpresaContabilidade firma = empresaContabilidade();
        Thread respostas = new Thread(VendasSuprimentosEstoqueServiceTest::confirmarDialogos);
        respostas.setDaemon(true);
        respostas.start();
        try {
            // the quotation typed: Novo, an item of 4 units of the product quoted to both
            // suppliers (the offers' own toolbar), Confirmar, Salvar
            CotacaoCompraFrame frame = (CotacaoCompraFrame) abrir(CotacaoCompraFrame.class);
            MainFrame.getInstance().getBtnNew().doClick();
            ((ContatoDateTextField) campo(frame, "txtDataPrevFinalizacao")).setCurrentDate(new Date());
            Object itens = campo(frame, "pnlItensCotacaoCompra");
            ContatoToolbarItens barraItens = (ContatoToolbarItens) campo(itens, "toolBarItemCotacaoCompra");
            barraItens.getBtnNew().doClick();
            digitar((SearchEntityFrame) campo(itens, "entityProdutoItemCotacaoCompra"), produto.getIdentificador());
            ((JComboBox) campo(itens, "cmbNaturezaOperacao")).setSelectedItem(nat);
            ((ContatoDoubleTextField) campo(itens, "txtQuantidadeItem")).setDouble(4.0);
            BasePanel ofertas = (BasePanel) campo(itens, "pnlFornecedorItemCotacao");
            ContatoToolbarItens barraOfertas = (ContatoToolbarItens) campo(ofertas, "toolbar");
            for (UnidadeFatFornecedor u : unidades) {
                barraOfertas.getBtnNew().doClick();
                digitar((SearchEntityFrame) campo(ofertas, "pnlUnidadeFornecedor"), u.getIdentificador());
                barraOfertas.getBtnConfirm().doClick();
            }
            barraItens.getBtnConfirm().doClick();
            MainFrame.getInstance().getBtnConfirm().doClick();
            CotacaoCompra cotacao = (CotacaoCompra) frame.getCurrentObject();
            assertNotNull(cotacao.getIdentificador());
            procurado = salvar(servidor);
            frame.processOption(OptionMenu.newInstance().setIdOption(0));
            assertEquals(0, pickup.list().length);

            complementos[1].setEmailPrincipal("forn1" + sufixo + "@localhost");
            salvar(complementos[1]);
            frame.processOption(OptionMenu.newInstance().setIdOption(0));
            File[] emails = pickup.listFiles();
            assertEquals(2, emails.length);
            String todos = new String(Files.readAllBytes(emails[0].toPath()), StandardCharsets.UTF_8)
                    + new String(Files.readAllBytes(emails[1].toPath()), StandardCharsets.UTF_8);
            for (int i = 0; i < 2; i++) {
                assertTrue(todos.contains("To: forn" + i + sufixo + "@localhost"));
            }
            assertEquals(2, todos.split("name=\"COTACAO_" + cotacao.getIdentificador() + "_FORNECEDOR_").length - 1);
        } finally {
            respostas.interrupt();
            System.clearProperty("mentor.mail.pickup");
            if (firma != null) {
                CoreService.simpleDelete(new CoreBaseDAO(EmpresaContabilidade.class), firma);
            }
        }
    }

    /**
     * A purchase order made from a quotation, its supplier changed from the order screen's Opções
     * ("Alterar Fornecedor"): the new supplier typed, Salvar with the items' fiscal model cleared
     * says so; the item's fiscal model chosen, Salvar saves the order with the new supplier and
     * the item's entry CFOP.
     */
    @Test
    void fornecedorDaOrdemCompraAlterado() throws Exception {
        TestStart.logar();
        String sufixo = String.valueOf(System.nanoTime());
        NaturezaOperacao nat = naturezaCompra(sufixo);
        GradeCor gc = gradeCor("Porca " + sufixo);
        ModeloFiscal modelo = modeloFiscalVenda(gc.getProdutoGrade().getProduto(), nat);
        // one whose sale CFOP 5405 has no entry CFOP 1405
        ModeloFiscal semEntrada = modeloFiscalVenda(gc.getProdutoGrade().getProduto(), nat);
        semEntrada.setCfop("5405");
        salvar(semEntrada);
        // its PIS/COFINS flags, as their screen's check boxes save them
        ModeloFiscalPisCofins pisCofins = (ModeloFiscalPisCofins) CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(ModeloFiscalPisCofins.class),
                "identificador", modelo.getModeloFiscalPisCofins().getIdentificador(), 0);
        pisCofins.setCalcularPisNormal((short) 1);
        pisCofins.setCalcularCofinsNormal((short) 1);
        pisCofins.setCalcularPisSt((short) 0);
        pisCofins.setCalcularCofinsSt((short) 0);
        salvar(pisCofins);
        NecessidadeCompra n = new NecessidadeCompra();
        n.setEmpresa(StaticObjects.getLogedEmpresa());
        n.setGradeCor(gc);
        n.setNaturezaOperacao(nat);
        n.setQuantidadeNecessidade(3.0);
        n.setDataNecessidade(new Date());
        n.setTipoNecessidade((short) 0);
        HashMap h = new HashMap();
        h.put("necessidade", salvar(n));
        // the order's supplier and the new one, in Sao Paulo as the company
        UnidadeFatFornecedor[] unidades = new UnidadeFatFornecedor[2];
        for (int i = 0; i < 2; i++) {
            Endereco e = new Endereco();
            e.setCidade((Cidade) CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(Cidade.class), "codIbgeCompleto", "3550308", 0));
            Pessoa p = new Pessoa();
            p.setNome("Fornecedor " + i + " " + sufixo);
            p.setEndereco((Endereco) salvar(e));
            p.setComplemento((Complemento) salvar(new Complemento()));
            Fornecedor fornecedor = new Fornecedor();
            fornecedor.setPessoa((Pessoa) salvar(p));
            fornecedor.setAtivo((short) 1);
            UnidadeFatFornecedor u = new UnidadeFatFornecedor();
            u.setFornecedor((Fornecedor) salvar(fornecedor));
            u.setPessoa(fornecedor.getPessoa());
            unidades[i] = (UnidadeFatFornecedor) salvar(u);
        }
        HashMap lead = new HashMap();
        lead.put("ID_UNID_FORNECEDOR", unidades[0].getIdentificador());
        HashMap cotar = new HashMap();
        cotar.put("lead", lead);
        cotar.put("cotar", true);
        h.put("lead", new ArrayList<>(Collections.singletonList(cotar)));
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        cq.setAttribute("user", StaticObjects.getUsuario());
        cq.setAttribute("necessidadesCompra", new ArrayList<>(Collections.singletonList(h)));
        CotacaoCompra cotacao = (CotacaoCompra) CoreServiceFactory.getServiceCotacaoCompra().execute(cq, "gerarCotacaoNecessidadeCompra");
        FornecedorItemCotacaoCompra f = cotacao.getItensCotacaoCompra().get(0).getFornecedoresItemCotacaoCompra().get(0);
        f.setValorUnitario(4.0);
        f.setSelecionado((short) 1);
        f.setModeloFiscal(modelo);
        cotacao = (CotacaoCompra) Service.simpleSave(CoreDAOFactory.getInstance().getDAOCotacaoCompra(), cotacao);
        CoreRequestContext oc = new CoreRequestContext();
        oc.setAttribute("cotacoes", new ArrayList<>(Collections.singletonList(cotacao)));
        oc.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        CoreServiceFactory.getServiceCotacaoCompra().execute(oc, "gerarOrdensCompraCotacao");
        OrdemCompra ordem = (OrdemCompra) CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(OrdemCompra.class), "cotacaoCompra", cotacao, 0);
        // the accounting firm, which its menu screen registers, made where the database has none
        EmpresaContabilidade firma = empresaContabilidade();
        // the item's ICMS exempt, so the order's exempt total is the item's value
        modelo.getModeloFiscalIcms().setIncidenciaIcms((IncidenciaIcms) CoreService.simpleFindByCriteria(new CoreBaseDAO(IncidenciaIcms.class),
                "codigo", "040", 0, "identificador", true).get(0));
        salvar(modelo.getModeloFiscalIcms());
        mensagens.clear();
        procurado = ordem;
        Thread respostas = new Thread(() -> responderMensagens(null));
        respostas.setDaemon(true);
        respostas.start();
        try {
            OrdemCompraFrame frame = (OrdemCompraFrame) abrir(OrdemCompraFrame.class);
            SwingUtilities.invokeLater(MainFrame.getInstance().getBtnFind()::doClick);
            for (int i = 0; i < 50 && frame.getCurrentObject() == null; i++) {
                Thread.sleep(200);
            }
            opcao(frame, "Alterar Fornecedor");
            AlterarFornecedorOCFrame dialogo = janela(AlterarFornecedorOCFrame.class);
            Long idNova = unidades[1].getIdentificador();
            SwingUtilities.invokeAndWait(() -> {
                try {
                    digitar((SearchEntityFrame) campo(dialogo, "pnlUnidadeFaturamentoFornecedor"), idNova);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex);
                }
                clicar(dialogo, "btnSalvarItem");
            });
            assertTrue(mensagens.contains("Primeiro, informe o modelo fiscal para todos os itens!"), mensagens.toString());
            // the item's CFOP not found: the message, and the dialog stays open unsaved
            SwingUtilities.invokeAndWait(() -> {
                try {
                    ContatoTable tbl = (ContatoTable) campo(dialogo, "tblProdutos");
                    tbl.editCellAt(0, 5);
                    ((JComboBox) tbl.getEditorComponent()).setSelectedItem(semEntrada);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex);
                }
                clicar(dialogo, "btnSalvarItem");
            });
            assertTrue(mensagens.stream().anyMatch(m -> m.contains("CFOP 1405")), mensagens.toString());
            assertTrue(dialogo.isVisible());
            SwingUtilities.invokeAndWait(() -> {
                try {
                    ContatoTable tbl = (ContatoTable) campo(dialogo, "tblProdutos");
                    tbl.editCellAt(0, 5);
                    // the choice ends the cell's editing, writing it to the item
                    ((JComboBox) tbl.getEditorComponent()).setSelectedItem(modelo);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex);
                }
                clicar(dialogo, "btnSalvarItem");
            });
            esperarFechar(dialogo);
            assertTrue(mensagens.contains("Dados da Ordem de Compra atualizados com sucesso!"), mensagens.toString());
            Long id = ordem.getIdentificador();
            CoreBdUtil.getInstance().executeInTransaction(() -> {
                OrdemCompra o = CoreBdUtil.getInstance().getSession().get(OrdemCompra.class, id);
                assertEquals(idNova, o.getUnidadeFatFornecedor().getIdentificador());
                ItemOrdemCompra item = o.getItemOrdemCompra().get(0);
                assertEquals(modelo.getIdentificador(), item.getModeloFiscal().getIdentificador());
                assertEquals("1102", item.getItemOrdemCompraLF().getCfop().getCodigo());
                assertEquals(12.0, o.getValorTotal(), 0.001);
                assertEquals(12.0, o.getValorIcmsIsento(), 0.001);
                return null;
            });
        } finally {
            respostas.interrupt();
            for (Object o : new Object[]{nat, modelo, semEntrada}) {
                o.getClass().getMethod("setAtivo", Short.class).invoke(o, (short) 0);
                salvar(o);
            }
            if (firma != null) {
                CoreService.simpleDelete(new CoreBaseDAO(EmpresaContabilidade.class), firma);
                StaticObjects.clear();
            }
        }
    }

    /**
     * Setar Fornecedor on a quotation item that already has a record of the supplier unit, with
     * "Aquisição Preferencial" ticked and its reason chosen, Confirmar: the record keeps the reason
     * and is validated, as a new record is.
     */
    @Test
    void aquisicaoPreferencialNoFornecedorJaCotado() throws Exception {
        TestStart.logar();
        Fornecedor fornecedor = new Fornecedor();
        fornecedor.setPessoa(new Pessoa());
        fornecedor.setAtivo((short) 1);
        UnidadeFatFornecedor unidade = new UnidadeFatFornecedor();
        unidade.setFornecedor(fornecedor);
        unidade.setPessoa(fornecedor.getPessoa());
        FornecedorItemCotacaoCompra existente = new FornecedorItemCotacaoCompra();
        existente.setUnidadeFaturamentoFornecedor(unidade);
        existente.setFornecedorItemCotacaoCompraLivroFiscal(new FornecedorItemCotacaoCompraLivroFiscal());
        existente.setValidado((short) 0);
        ItemCotacaoCompra item = new ItemCotacaoCompra();
        item.setGradeCor(gradeCor("Arruela " + System.nanoTime()));
        item.setQuantidade(4.0);
        item.setFornecedoresItemCotacaoCompra(new ArrayList<>(Collections.singletonList(existente)));
        existente.setItemCotacaoCompra(item);
        MotivoAquisicaoPref motivo = new MotivoAquisicaoPref();
        motivo.setInformarObservacao((short) 0);
        mensagens.clear();
        Thread respostas = new Thread(() -> responderMensagens(null));
        respostas.setDaemon(true);
        respostas.start();
        try {
            SwingUtilities.invokeLater(() -> SetFornecedorDialog.showDialog(new ArrayList(Collections.singletonList(item))));
            SetFornecedorDialog dialogo = janela(SetFornecedorDialog.class);
            SwingUtilities.invokeAndWait(() -> {
                try {
                    ((SearchEntityFrame) campo(dialogo, "pnlFornecedor")).setCurrentObject(unidade);
                    ((AbstractButton) campo(dialogo, "chkAquisicaoPreferencial")).setSelected(true);
                    ((JComboBox) campo(dialogo, "cmbMotivoAquisPref")).setModel(new DefaultComboBoxModel(new Object[]{motivo}));
                } catch (Exception ex) {
                    throw new IllegalStateException(ex);
                }
            });
            SwingUtilities.invokeLater(() -> clicar(dialogo, "btnConfirmar"));
            esperarFechar(dialogo);
            assertEquals(motivo, existente.getMotivoAquisPref());
            assertEquals(Short.valueOf((short) 1), existente.getValidado());
        } finally {
            respostas.interrupt();
        }
    }

    @Test
    void unificacaoAbsorvePedidos() throws Exception {
        TestStart.logar();
        Pedido mestre = new Pedido();
        mestre.setEmpresa(StaticObjects.getLogedEmpresa());
        mestre.setDataEmissao(new Date());
        mestre.setValorTotal(100.0);
        mestre = (Pedido) salvar(mestre);
        Pedido outro = new Pedido();
        outro.setEmpresa(StaticObjects.getLogedEmpresa());
        outro.setDataEmissao(new Date());
        outro.setValorTotal(40.0);
        outro = (Pedido) salvar(outro);
        // The screen reads the orders again from the database.
        mestre = (Pedido) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(Pedido.class), mestre.getIdentificador());
        outro = (Pedido) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(Pedido.class), outro.getIdentificador());

        UnificacaoPedido u = new UnificacaoPedido();
        u.setDescricao("Unificacao de teste");
        u.setPedido(mestre);
        outro.setUnificacaoPedido(u);
        u.setPedidosUnificados(new ArrayList<>(Collections.singletonList(outro)));
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("unificacaoPedido", u);
        r.setAttribute("rotasASeremExcluidas", new ArrayList<>());
        u = (UnificacaoPedido) CoreServiceFactory.getServiceUnificacaoPedido().execute(r, "salvarUnificacaoPedido");
        assertNotNull(u.getIdentificador());
        Long idOutro = outro.getIdentificador();
        Long idUnificacao = u.getIdentificador();
        CoreBdUtil.getInstance().executeInTransaction(() -> {
            Pedido lido = CoreBdUtil.getInstance().getSession().get(Pedido.class, idOutro);
            assertEquals(idUnificacao, lido.getUnificacaoPedido().getIdentificador());
            return null;
        });
    }

    @Test
    void devolucaoPedidoComercioEstornaComissaoEBaixaTitulo() throws Exception {
        TestStart.logar();
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Representante balcao");
        pessoa = (Pessoa) salvar(pessoa);
        Representante rep = new Representante();
        rep.setPessoa(pessoa);
        rep = (Representante) salvar(rep);
        PedidoComercio p = new PedidoComercio();
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        p.setCliente(pessoa);
        p.setDataEmissao(new Date());
        p.setDataCadastro(new Date());
        p.setTipoPedido((short) 0);
        p.setStatusPedido((short) 1);
        p.setValorTotal(100.0);
        ItemPedidoComercio item = new ItemPedidoComercio();
        item.setPedidoComercio(p);
        item.setRepresentante(rep);
        item.setQuantidadeTotal(10.0);
        item.setValorTotal(100.0);
        item.setValorComissao(5.0);
        p.setItensPedido(new ArrayList<>(Collections.singletonList(item)));
        Titulo t = new Titulo();
        t.setPagRec((short) 1);
        t.setValor(100.0);
        t.setValorSaldo(100.0);
        t.setDataVencimento(new Date());
        t.setDataCadastro(new Date());
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        t.setPedidoComercio(p);
        p.setTitulos(new ArrayList<>(Collections.singletonList(t)));
        p = (PedidoComercio) salvar(p);

        // Two of the ten units come back: 20.00 written off, 1.00 of commission reversed.
        DevolucaoPedComercio d = new DevolucaoPedComercio();
        d.setDataCadastro(new Date());
        d.setEmpresa(StaticObjects.getLogedEmpresa());
        DevolucaoPedComercioPedidos dp = new DevolucaoPedComercioPedidos();
        dp.setDevolucaoPedComercio(d);
        dp.setPedidoComercio(p);
        d.setPedidosDevolvidos(new ArrayList<>(Collections.singletonList(dp)));
        DevolucaoPedComercioItens di = new DevolucaoPedComercioItens();
        di.setDevolucaoPedComercio(d);
        di.setItemPedidoComercio(p.getItensPedido().get(0));
        di.setQtdeDevolver(2.0);
        d.setDevolucaoItens(new ArrayList<>(Collections.singletonList(di)));
        d.setGerarLancamentoEstornoComissao((short) 1);
        d.setDataLancamentoEstornoComissao(new Date());
        d.setGerarTituloBaixaDevolucao((short) 1);
        d.setValorTotalDevolucoes(20.0);
        d.setValorBaixaDevolucao(20.0);
        d.setValorDesconto(0.0);
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("devolucaoPedComercio", d);
        d = (DevolucaoPedComercio) CoreServiceFactory.getServiceDevolucaoPedComercio().execute(r, "salvarDevolucaoPedComercio");

        assertNotNull(d.getIdentificador());
        assertEquals(1, d.getLancamentosComissao().size());
        assertEquals(1.0, d.getLancamentosComissao().get(0).getLancamentoComissaoRepresentante().getValor(), 0.001);
        assertNotNull(d.getGrupoDeBaixa());
        Long idTitulo = p.getTitulos().get(0).getIdentificador();
        CoreBdUtil.getInstance().executeInTransaction(() -> {
            Titulo lido = CoreBdUtil.getInstance().getSession().get(Titulo.class, idTitulo);
            assertEquals(80.0, lido.getValorSaldo(), 0.001);
            return null;
        });
    }

    @Test
    void implantacaoSaldoImportadaDoXml() throws Exception {
        TestStart.logar();
        GradeCor gc = gradeCor("Arruela implantada");
        Produto produto = gc.getProdutoGrade().getProduto();
        File f = File.createTempFile("implantacao", ".xml");
        f.deleteOnExit();
        Files.write(f.toPath(), ("<implantacaoSaldos dataEntradaSaida=\"01/02/2026\">"
                + "<item idProduto=\"" + produto.getIdentificador() + "\">"
                + "<grade idGradeCor=\"" + gc.getIdentificador() + "\" quantidade=\"12\" valorUnitario=\"1,5\" valorUltCustoUnit=\"1.4\"/>"
                + "</item></implantacaoSaldos>").getBytes(StandardCharsets.UTF_8));
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("arquivos", f);
        ImplantacaoSaldos i = (ImplantacaoSaldos) ServiceFactory.getImportarImplantacaoSaldoService().execute(r, "importarImplantacaoSaldo");
        assertEquals(1, i.getItemImplantaSaldo().size());
        ItemImplantaSaldo item = i.getItemImplantaSaldo().get(0);
        assertEquals(produto.getIdentificador(), item.getProduto().getIdentificador());
        assertEquals(12.0, item.getQuantidadeTotal(), 0.001);
        assertEquals(1.5, item.getGradeItem().get(0).getValorUnitario(), 0.001);
        assertEquals(i.getDataEntradaSaida(), item.getGradeItem().get(0).getDataMovimentacao());

        Files.write(f.toPath(), "<implantacaoSaldos><item idProduto=\"-1\"/></implantacaoSaldos>".getBytes(StandardCharsets.UTF_8));
        assertThrows(ExceptionService.class, () -> ServiceFactory.getImportarImplantacaoSaldoService().execute(r, "importarImplantacaoSaldo"));
    }

    /**
     * An imported item with two grade rows, 10 at 1.00 and 30 at 2.00, is worth 70.00 for 40:
     * its unit value is 1.75.
     */
    @Test
    void implantacaoImportadaValeAsSuasGrades() throws Exception {
        TestStart.logar();
        GradeCor gc = gradeCor("Porca implantada");
        GradeCor outra = new GradeCor();
        outra.setProdutoGrade(gc.getProdutoGrade());
        outra.setAtivo((short) 1);
        outra = (GradeCor) salvar(outra);
        File f = File.createTempFile("implantacao", ".xml");
        f.deleteOnExit();
        Files.write(f.toPath(), ("<implantacaoSaldos dataEntradaSaida=\"01/02/2026\">"
                + "<item idProduto=\"" + gc.getProdutoGrade().getProduto().getIdentificador() + "\">"
                + "<grade idGradeCor=\"" + gc.getIdentificador() + "\" quantidade=\"10\" valorUnitario=\"1\"/>"
                + "<grade idGradeCor=\"" + outra.getIdentificador() + "\" quantidade=\"30\" valorUnitario=\"2\"/>"
                + "</item></implantacaoSaldos>").getBytes(StandardCharsets.UTF_8));
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("arquivos", f);
        ImplantacaoSaldos i = (ImplantacaoSaldos) ServiceFactory.getImportarImplantacaoSaldoService().execute(r, "importarImplantacaoSaldo");
        assertEquals(40.0, i.getItemImplantaSaldo().get(0).getQuantidadeTotal(), 0.001);
        assertEquals(1.75, i.getItemImplantaSaldo().get(0).getValorUnitario(), 0.001);
    }

    @Test
    void implantacaoSaldoPelaTela() throws Exception {
        TestStart.logar();
        Thread respostas = new Thread(VendasSuprimentosEstoqueServiceTest::confirmarDialogos);
        respostas.setDaemon(true);
        respostas.start();
        Object opcoes = null;
        ImplantacaoSaldos imp = null;
        try {
            // The billing options (Novo, Salvar) and a product from the menu.
            if (StaticObjects.getOpcoesFaturamento() == null) {
                opcoes = salvarPelaTela(OpcoesFaturamentoFrame.class);
                StaticObjects.clear();
            }
            Produto produto = produtoPelaTela("Parafuso implantado", null);
            imp = implantacaoPelaTela(produto);
            Long id = imp.getIdentificador();
            CoreBdUtil.getInstance().executeInTransaction(() -> {
                ImplantacaoSaldos lida = CoreBdUtil.getInstance().getSession().get(ImplantacaoSaldos.class, id);
                assertEquals(5.0, lida.getItemImplantaSaldo().get(0).getQuantidadeTotal(), 0.001);
                assertEquals(2.0, lida.getItemImplantaSaldo().get(0).getGradeItem().get(0).getValorUnitario(), 0.001);
                return null;
            });
        } finally {
            respostas.interrupt();
            for (Object o : new Object[]{imp, opcoes}) {
                if (o != null && o.getClass().getMethod("getIdentificador").invoke(o) != null) {
                    CoreService.simpleDelete(new CoreBaseDAO(o.getClass()), o);
                }
            }
            StaticObjects.clear();
        }
    }

    /**
     * The stock listings from their menu nodes, after an opening balance of 5 units and a
     * requisition of 2 saved through their screens: the inventory listing prints the 3 left, the
     * product-movement listing the entry of 5 and the requisition of 2.
     */
    @Test
    void listagensDeEstoquePelasTelas() throws Exception {
        TestStart.logar();
        Thread respostas = new Thread(VendasSuprimentosEstoqueServiceTest::confirmarDialogos);
        respostas.setDaemon(true);
        respostas.start();
        Object opcoes = null;
        ImplantacaoSaldos imp = null;
        ParametrizacaoCtbRequisicao param = new ParametrizacaoCtbRequisicao();
        Requisicao req = null;
        try {
            if (StaticObjects.getOpcoesFaturamento() == null) {
                opcoes = salvarPelaTela(OpcoesFaturamentoFrame.class);
                StaticObjects.clear();
            }
            Produto produto = produtoPelaTela("Arruela inventariada", null);
            imp = implantacaoPelaTela(produto);
            // the product's requisition nature, which the accounting setting screen gives it
            param.setGrupoEmpresa(StaticObjects.getLogedEmpresa().getGrupoEmpresa());
            param.setAtivo((short) 1);
            param.setNaturezaRequisicao((NaturezaRequisicao) CoreService.simpleFindAll(new CoreBaseDAO(NaturezaRequisicao.class)).get(0));
            ParametrizacaoCtbProduto pp = new ParametrizacaoCtbProduto();
            pp.setParametrizacaoCtbRequisicao(param);
            pp.setProduto(produto);
            param.setParametrizacaoCtbProduto(new ArrayList<>(Arrays.asList(pp)));
            param = (ParametrizacaoCtbRequisicao) salvar(param);
            // The requisition from the menu: Novo; an item with the product (its grade and single lot
            // come with it), the balance's stock centre, the seed's cost centre, 2 units; Confirmar;
            // Salvar.
            RequisicaoFrame reqFrame = (RequisicaoFrame) abrir(RequisicaoFrame.class);
            MainFrame.getInstance().getBtnNew().doClick();
            ItemRequisicaoFrame item = (ItemRequisicaoFrame) campo(reqFrame, "pnlItemRequisicao");
            item.getToolbarItensBasicButtons1().getBtnNew().doClick();
            digitar((SearchEntityFrame) campo(item, "pnlProduto"), produto.getIdentificador());
            digitar((SearchEntityFrame) campo(item, "pnlCentroEstoque"), imp.getItemImplantaSaldo().get(0).getCentroEstoque().getIdentificador());
            digitar((SearchEntityFrame) campo(item, "pnlCentroCusto"), ((CentroCusto) CoreService.simpleFindAll(new CoreBaseDAO(CentroCusto.class)).get(0)).getIdentificador());
            ContatoTable grades = (ContatoTable) campo(item, "tblGradeItem");
            grades.getModel().setValueAt(2.0, 0, 7);
            item.getToolbarItensBasicButtons1().getBtnConfirm().doClick();
            MainFrame.getInstance().getBtnConfirm().doClick();
            req = (Requisicao) reqFrame.getCurrentObject();
            assertNotNull(req.getIdentificador());

            ListagemInventarioFrame inventario = (ListagemInventarioFrame) abrir(ListagemInventarioFrame.class);
            ((AbstractButton) campo(inventario, "chkProduto")).setSelected(true);
            ((ContatoLongTextField) campo(inventario, "txtProdutoInicial")).setLong(produto.getIdentificador());
            ((ContatoLongTextField) campo(inventario, "txtProdutoFinal")).setLong(produto.getIdentificador());
            String pagina = imprimir(inventario);
            assertTrue(pagina.contains("ARRUELA INVENTARIADA") && pagina.contains(">3.0<"), pagina);
            ListagemMovProdutosFrame movimentos = (ListagemMovProdutosFrame) abrir(ListagemMovProdutosFrame.class);
            ((AbstractButton) campo(movimentos, "chkFiltrarProduto")).setSelected(true);
            digitar(((RangeEntityFinderFrame) campo(movimentos, "pnlProduto")).getPnlInicial(), produto.getIdentificador());
            digitar(((RangeEntityFinderFrame) campo(movimentos, "pnlProduto")).getPnlFinal(), produto.getIdentificador());
            ((AbstractButton) campo(movimentos, "chcExibirMovimentos")).setSelected(true);
            pagina = imprimir(movimentos);
            assertTrue(pagina.contains("Implanta") && pagina.contains(">5.00<") && pagina.contains("Requisi") && pagina.contains(">2.00<"), pagina);
        } finally {
            respostas.interrupt();
            for (Object o : new Object[]{req, imp, param, opcoes}) {
                if (o != null && o.getClass().getMethod("getIdentificador").invoke(o) != null) {
                    CoreService.simpleDelete(new CoreBaseDAO(o.getClass()), o);
                }
            }
            StaticObjects.clear();
        }
    }

    /**
     * A warehouse order of 3 units of a product with 5 in the seed's centre (lot L1), fulfilled on
     * Atendimento Pedido Almoxarifado from the menu: Novo, the order's number typed, its grade
     * shows the centre's balance (5); Processar, Salvar. The requisition takes the 3 out of the
     * centre that holds them (its items and grades in it), which keeps 2.
     */
    @Test
    void atendimentoDoPedidoAlmoxarifadoTiraDoCentroDoSaldo() throws Exception {
        TestStart.logar();
        Thread respostas = new Thread(VendasSuprimentosEstoqueServiceTest::confirmarDialogos);
        respostas.setDaemon(true);
        respostas.start();
        Object opcoes = null;
        ImplantacaoSaldos imp = null;
        ParametrizacaoCtbRequisicao param = null;
        Object pedido = null;
        Object atendimento = null;
        try {
            if (StaticObjects.getOpcoesFaturamento() == null) {
                opcoes = salvarPelaTela(OpcoesFaturamentoFrame.class);
                StaticObjects.clear();
            }
            Produto produto = produtoPelaTela("Parafuso do almoxarifado", null);
            imp = implantacaoPelaTela(produto);
            CentroEstoque centro = imp.getItemImplantaSaldo().get(0).getCentroEstoque();
            param = parametrizacaoRequisicao(produto);
            // the order from the menu: Novo, the product, the seed's cost centre, 3, Adicionar, Salvar
            PedidoAlmoxarifadoFrame pedFrame = (PedidoAlmoxarifadoFrame) abrir(PedidoAlmoxarifadoFrame.class);
            MainFrame.getInstance().getBtnNew().doClick();
            digitar((SearchEntityFrame) campo(pedFrame, "pnlProduto"), produto.getIdentificador());
            digitar((SearchEntityFrame) campo(pedFrame, "pnlCentroCusto"), ((CentroCusto) CoreService.simpleFindAll(new CoreBaseDAO(CentroCusto.class)).get(0)).getIdentificador());
            ((ContatoDoubleTextField) campo(pedFrame, "txtQuantidade")).setDouble(3.0);
            clicar(pedFrame, "btnAdicionar");
            MainFrame.getInstance().getBtnConfirm().doClick();
            pedido = pedFrame.getCurrentObject();
            Long idPedido = ((PedidoAlmoxarifado) pedido).getIdentificador();
            assertNotNull(idPedido);

            AtendimentoPedidoAlmoxarifadoFrame atendFrame = (AtendimentoPedidoAlmoxarifadoFrame) abrir(AtendimentoPedidoAlmoxarifadoFrame.class);
            MainFrame.getInstance().getBtnNew().doClick();
            ContatoLongTextField txtIdPedido = (ContatoLongTextField) campo(atendFrame, "txtIdPedido");
            ContatoTable pedidos = (ContatoTable) campo(atendFrame, "tblPedidoAlmoxarifado");
            SwingUtilities.invokeAndWait(() -> {
                txtIdPedido.setLong(idPedido);
                sair(txtIdPedido);
                pedidos.setSelectRows(0, 0);
            });
            ContatoTable grades = (ContatoTable) campo(atendFrame, "tblGradeItensPedAlmoxarifado");
            assertEquals(5.0, (Double) grades.getModel().getValueAt(0, 2), 0.001);
            clicar(atendFrame, "btnProcessar");
            MainFrame.getInstance().getBtnConfirm().doClick();
            atendimento = atendFrame.getCurrentObject();
            assertNotNull(((GrupoAtendPedidoAlmox) atendimento).getIdentificador());

            Long idCentro = centro.getIdentificador();
            CoreBdUtil.getInstance().executeInTransaction(() -> {
                List<GradeItemRequisicao> saidas = CoreBdUtil.getInstance().getSession()
                        .createQuery("from GradeItemRequisicao g where g.itemRequisicao.requisicao.atendPedidoAlmox.pedidoAlmoxarifado.identificador = :p", GradeItemRequisicao.class)
                        .setParameter("p", idPedido).list();
                assertEquals(1, saidas.size());
                assertEquals(3.0, saidas.get(0).getQuantidade(), 0.001);
                assertEquals(idCentro, saidas.get(0).getCentroEstoque().getIdentificador());
                assertEquals(idCentro, saidas.get(0).getItemRequisicao().getCentroEstoque().getIdentificador());
                return null;
            });
            assertEquals(2.0, saldoNoCentro(produto, centro), 0.001);
        } finally {
            respostas.interrupt();
            for (Object o : new Object[]{atendimento, pedido, imp, param, opcoes}) {
                if (o != null && o.getClass().getMethod("getIdentificador").invoke(o) != null) {
                    CoreService.simpleDelete(new CoreBaseDAO(o.getClass()), o);
                }
            }
            StaticObjects.clear();
        }
    }

    /**
     * The requisition that fulfilling a warehouse order made, found again from the menu,
     * Editar (its warning answered), Salvar: it keeps its link to the fulfilment.
     */
    @Test
    void requisicaoDoAtendimentoEditadaMantemOAtendimento() throws Exception {
        TestStart.logar();
        Thread respostas = new Thread(VendasSuprimentosEstoqueServiceTest::confirmarDialogos);
        respostas.setDaemon(true);
        respostas.start();
        Object opcoes = null;
        ImplantacaoSaldos imp = null;
        ParametrizacaoCtbRequisicao param = null;
        Object pedido = null;
        Object atendimento = null;
        try {
            if (StaticObjects.getOpcoesFaturamento() == null) {
                opcoes = salvarPelaTela(OpcoesFaturamentoFrame.class);
                StaticObjects.clear();
            }
            Produto produto = produtoPelaTela("Parafuso do atendimento editado", null);
            imp = implantacaoPelaTela(produto);
            param = parametrizacaoRequisicao(produto);
            PedidoAlmoxarifadoFrame pedFrame = (PedidoAlmoxarifadoFrame) abrir(PedidoAlmoxarifadoFrame.class);
            MainFrame.getInstance().getBtnNew().doClick();
            digitar((SearchEntityFrame) campo(pedFrame, "pnlProduto"), produto.getIdentificador());
            digitar((SearchEntityFrame) campo(pedFrame, "pnlCentroCusto"), ((CentroCusto) CoreService.simpleFindAll(new CoreBaseDAO(CentroCusto.class)).get(0)).getIdentificador());
            ((ContatoDoubleTextField) campo(pedFrame, "txtQuantidade")).setDouble(3.0);
            clicar(pedFrame, "btnAdicionar");
            MainFrame.getInstance().getBtnConfirm().doClick();
            pedido = pedFrame.getCurrentObject();
            Long idPedido = ((PedidoAlmoxarifado) pedido).getIdentificador();
            AtendimentoPedidoAlmoxarifadoFrame atendFrame = (AtendimentoPedidoAlmoxarifadoFrame) abrir(AtendimentoPedidoAlmoxarifadoFrame.class);
            MainFrame.getInstance().getBtnNew().doClick();
            ContatoLongTextField txtIdPedido = (ContatoLongTextField) campo(atendFrame, "txtIdPedido");
            ContatoTable pedidos = (ContatoTable) campo(atendFrame, "tblPedidoAlmoxarifado");
            SwingUtilities.invokeAndWait(() -> {
                txtIdPedido.setLong(idPedido);
                sair(txtIdPedido);
                pedidos.setSelectRows(0, 0);
            });
            clicar(atendFrame, "btnProcessar");
            MainFrame.getInstance().getBtnConfirm().doClick();
            atendimento = atendFrame.getCurrentObject();

            String hql = "select r from Requisicao r where r.atendPedidoAlmox.pedidoAlmoxarifado.identificador = :p";
            Requisicao req = CoreBdUtil.getInstance().executeInTransaction(() -> CoreBdUtil.getInstance().getSession()
                    .createQuery(hql, Requisicao.class).setParameter("p", idPedido).uniqueResult());
            SwingUtilities.invokeAndWait(() -> MenuDispatcher.gotToResource(LinkClass.newInstance(RequisicaoFrame.class).setCurrentObject(req)));
            MainFrame.getInstance().getBtnEdit().doClick();
            MainFrame.getInstance().getBtnConfirm().doClick();
            assertEquals(1L, (long) CoreBdUtil.getInstance().executeInTransaction(() -> CoreBdUtil.getInstance().getSession()
                    .createQuery("select count(r) from Requisicao r where r.identificador = :id and r.atendPedidoAlmox is not null", Long.class)
                    .setParameter("id", req.getIdentificador()).uniqueResult()));
        } finally {
            respostas.interrupt();
            for (Object o : new Object[]{atendimento, pedido, imp, param, opcoes}) {
                if (o != null && o.getClass().getMethod("getIdentificador").invoke(o) != null) {
                    CoreService.simpleDelete(new CoreBaseDAO(o.getClass()), o);
                }
            }
            StaticObjects.clear();
        }
    }

    /**
     * A warehouse order of the day before with an attendance company (as an asset's
     * diagnosis makes it), shown on Pedido Almoxarifado from the menu, Editar, Salvar: it keeps its
     * creation date and its attendance company.
     */
    @Test
    void pedidoAlmoxarifadoEditadoMantemDataEEmpresaDeAtendimento() throws Exception {
        TestStart.logar();
        Produto produto = gradeCor("Parafuso do pedido editado " + System.nanoTime()).getProdutoGrade().getProduto();
        Thread respostas = new Thread(VendasSuprimentosEstoqueServiceTest::confirmarDialogos);
        respostas.setDaemon(true);
        respostas.start();
        Object pedido = null;
        try {
            PedidoAlmoxarifadoFrame pedFrame = (PedidoAlmoxarifadoFrame) abrir(PedidoAlmoxarifadoFrame.class);
            MainFrame.getInstance().getBtnNew().doClick();
            digitar((SearchEntityFrame) campo(pedFrame, "pnlProduto"), produto.getIdentificador());
            digitar((SearchEntityFrame) campo(pedFrame, "pnlCentroCusto"), ((CentroCusto) CoreService.simpleFindAll(new CoreBaseDAO(CentroCusto.class)).get(0)).getIdentificador());
            ((ContatoDoubleTextField) campo(pedFrame, "txtQuantidade")).setDouble(2.0);
            clicar(pedFrame, "btnAdicionar");
            MainFrame.getInstance().getBtnConfirm().doClick();
            pedido = pedFrame.getCurrentObject();
            CoreBaseDAO dao = new CoreBaseDAO(PedidoAlmoxarifado.class);
            PedidoAlmoxarifado p = (PedidoAlmoxarifado) CoreService.simpleFindByPrimaryKey(dao, ((PedidoAlmoxarifado) pedido).getIdentificador());
            Date ontem = new Date(p.getDataCadastro().getTime() - 24 * 3600 * 1000L);
            p.setDataCadastro(ontem);
            p.setEmpresaAtendimento(StaticObjects.getLogedEmpresa());
            p.setDiagnosticoOS("OS 1");
            PedidoAlmoxarifado doDiagnostico = (PedidoAlmoxarifado) salvar(p);
            SwingUtilities.invokeAndWait(() -> MenuDispatcher.gotToResource(LinkClass.newInstance(PedidoAlmoxarifadoFrame.class).setCurrentObject(doDiagnostico)));
            MainFrame.getInstance().getBtnEdit().doClick();
            MainFrame.getInstance().getBtnConfirm().doClick();
            pedido = CoreService.simpleFindByPrimaryKey(dao, p.getIdentificador());
            assertEquals(ontem.getTime() / 1000, ((PedidoAlmoxarifado) pedido).getDataCadastro().getTime() / 1000);
            assertNotNull(((PedidoAlmoxarifado) pedido).getEmpresaAtendimento());
            assertEquals("OS 1", ((PedidoAlmoxarifado) pedido).getDiagnosticoOS());
        } finally {
            respostas.interrupt();
            if (pedido != null) {
                CoreService.simpleDelete(new CoreBaseDAO(PedidoAlmoxarifado.class), pedido);
            }
        }
    }

    /**
     * Attending an order of another company takes 3 from a first lot and 2 from a second lot of
     * 10: the grade's NF transfer quantity is the 5 taken.
     */
    @Test
    void transferenciaNFSomaOsLotes() throws Exception {
        TestStart.logar();
        SaldoEstoqueGeral primeiro = new SaldoEstoqueGeral();
        primeiro.setQuantidade(3.0);
        SaldoEstoqueGeral segundo = new SaldoEstoqueGeral();
        segundo.setQuantidade(10.0);
        AtendPedidoAlmoxItemGrade grade = new AtendPedidoAlmoxItemGrade();
        Method transferir = AtendimentoPedidoAlmoxarifadoFrame.class.getDeclaredMethod("transferirItensPreFat",
                AtendPedidoAlmoxItemGrade.class, List.class, double.class);
        transferir.setAccessible(true);
        Object falta = transferir.invoke(new AtendimentoPedidoAlmoxarifadoFrame(), grade, Arrays.asList(primeiro, segundo), 5.0);
        assertEquals(0.0, (Double) falta, 0.001);
        assertEquals(5.0, grade.getQuantidadeTransferenciaNF(), 0.001);
    }

    /**
     * A product conversion from the menu (conversaoPelaTela): the conversion is saved with its
     * production notice and requisition, and the centre keeps 2 of the first and 7 of the second.
     */
    @Test
    void conversaoDeProdutosSalvaMoveOCentro() throws Exception {
        List<Object> criados = new ArrayList<>();
        try {
            Object[] c = conversaoPelaTela(criados);
            assertEquals(Arrays.asList(2.0, 7.0), saldos(c));
        } finally {
            apagar(criados);
        }
    }

    /**
     * The saved conversion, Editar, 4 out and 1 in, Salvar, then Editar and
     * Salvar again: its notice holds one item with one requisition, and the centre keeps 1 of the
     * first and 6 of the second (each Salvar added its movement to the notice again).
     */
    @Test
    void conversaoSalvaDeNovoMoveOEstoqueUmaVez() throws Exception {
        List<Object> criados = new ArrayList<>();
        try {
            Object[] c = conversaoPelaTela(criados);
            ContatoTable itens = (ContatoTable) campo(c[0], "tblDetalhes");
            MainFrame.getInstance().getBtnEdit().doClick();
            itens.getModel().setValueAt(4.0, 0, 2);
            itens.getModel().setValueAt(1.0, 0, 5);
            MainFrame.getInstance().getBtnConfirm().doClick();
            MainFrame.getInstance().getBtnEdit().doClick();
            MainFrame.getInstance().getBtnConfirm().doClick();
            Long id = ((ConversaoProdutos) ((BasePanel) c[0]).getCurrentObject()).getComunicadoProducaoGerado().getIdentificador();
            Object[] n = CoreBdUtil.getInstance().getSession().createQuery("select count(distinct i), count(r) from ItemComunicadoProducao i"
                    + " join i.requisicoes r where i.comunicadoProducao.identificador = :id", Object[].class).setParameter("id", id).uniqueResult();
            assertEquals(Arrays.asList(1L, 1L), Arrays.asList(n));
            assertEquals(Arrays.asList(1.0, 6.0), saldos(c));
        } finally {
            apagar(criados);
        }
    }

    /**
     * The saved conversion's Excluir (Yes) takes its production notice with it,
     * and the centre keeps 5 of each product again (the notice and requisition stayed).
     */
    @Test
    void conversaoExcluidaDevolveOEstoque() throws Exception {
        List<Object> criados = new ArrayList<>();
        try {
            Object[] c = conversaoPelaTela(criados);
            Long id = ((ConversaoProdutos) ((BasePanel) c[0]).getCurrentObject()).getComunicadoProducaoGerado().getIdentificador();
            MainFrame.getInstance().getBtnDelete().doClick();
            assertNull(CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(ConversaoProdutos.class), ((ConversaoProdutos) criados.get(0)).getIdentificador()));
            assertNull(CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(ComunicadoProducao.class), id));
            assertEquals(Arrays.asList(5.0, 5.0), saldos(c));
        } finally {
            apagar(criados);
        }
    }

    /**
     * Two products from the menu with 5 each in the seed's centre (lot L1), the first with its
     * requisition nature, and Conversao Produtos from the menu: Novo, the origin grade (its balance
     * becomes the row), the destination grade, Produção, the seed's cost centre, 3 out, lot L1 and
     * 2 in, Salvar. Returns the screen, both products and the centre; the records made go first
     * into criados.
     */
    private static Object[] conversaoPelaTela(List<Object> criados) throws Exception {
        TestStart.logar();
        Thread respostas = new Thread(VendasSuprimentosEstoqueServiceTest::confirmarDialogos);
        respostas.setDaemon(true);
        respostas.start();
        criados.add(respostas);
        if (StaticObjects.getOpcoesFaturamento() == null) {
            criados.add(0, salvarPelaTela(OpcoesFaturamentoFrame.class));
            StaticObjects.clear();
        }
        Produto origem = produtoPelaTela("Parafuso convertido", null);
        Produto destino = produtoPelaTela("Arruela convertida", null);
        ImplantacaoSaldos impOrigem = implantacaoPelaTela(origem);
        criados.addAll(0, Arrays.asList(impOrigem, implantacaoPelaTela(destino), parametrizacaoRequisicao(origem)));

        ConversaoProdutosFrame frame = (ConversaoProdutosFrame) abrir(ConversaoProdutosFrame.class);
        MainFrame.getInstance().getBtnNew().doClick();
        digitar((SearchEntityFrame) campo(frame, "pnlGradeOrigem"), origem.getGradesProduto().get(0).getGradesCores().get(0).getIdentificador());
        digitar((SearchEntityFrame) campo(frame, "pnlGradeDestino"), destino.getGradesProduto().get(0).getGradesCores().get(0).getIdentificador());
        ((JComboBox) campo(frame, "cmbTipoProducao")).setSelectedIndex(0);
        digitar((SearchEntityFrame) campo(frame, "pnlCentroCusto"), ((CentroCusto) CoreService.simpleFindAll(new CoreBaseDAO(CentroCusto.class)).get(0)).getIdentificador());
        ContatoTable itens = (ContatoTable) campo(frame, "tblDetalhes");
        assertEquals(1, itens.getObjects().size());
        itens.getModel().setValueAt(3.0, 0, 2);
        itens.getModel().setValueAt("L1", 0, 4);
        itens.getModel().setValueAt(2.0, 0, 5);
        MainFrame.getInstance().getBtnConfirm().doClick();
        ConversaoProdutos conversao = (ConversaoProdutos) frame.getCurrentObject();
        assertNotNull(conversao.getIdentificador());
        criados.add(0, conversao);
        return new Object[]{frame, origem, destino, impOrigem.getItemImplantaSaldo().get(0).getCentroEstoque()};
    }

    // The balances of the conversion's two products in the centre.
    private static List<Double> saldos(Object[] c) throws Exception {
        return Arrays.asList(saldoNoCentro((Produto) c[1], (CentroEstoque) c[3]), saldoNoCentro((Produto) c[2], (CentroEstoque) c[3]));
    }

    // Deletes, in the list's order, the records that are still saved; stops the answering thread.
    private static void apagar(List<Object> criados) throws Exception {
        for (Object o : criados) {
            if (o instanceof Thread) {
                ((Thread) o).interrupt();
            } else if (CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(o.getClass()), o.getClass().getMethod("getIdentificador").invoke(o)) != null) {
                CoreService.simpleDelete(new CoreBaseDAO(o.getClass()), o);
            }
        }
        StaticObjects.clear();
    }

    /**
     * A requisition of 2 units (5 in stock at 2.00) typed on Requisição from the menu, under a
     * nature of its own whose accounting setting debits a consumption account, credits a stock
     * account and posts to a managerial account; then Integrando Requisicao from the menu: Novo
     * (every box ticked), today, the nature, Buscar Requisições, Salvar. The integration is saved
     * with its ledger batch (one posting of 4.00, D consumption, C stock) and its managerial
     * posting of 4.00: the items at their product's average cost.
     */
    @Test
    void integracaoDaRequisicaoSalvaComLoteELancamentosNoCustoMedio() throws Exception {
        TestStart.logar();
        Thread respostas = new Thread(VendasSuprimentosEstoqueServiceTest::confirmarDialogos);
        respostas.setDaemon(true);
        respostas.start();
        Object opcoes = null;
        List<Object> criados = new ArrayList<>();
        try {
            if (StaticObjects.getOpcoesFaturamento() == null) {
                opcoes = salvarPelaTela(OpcoesFaturamentoFrame.class);
                StaticObjects.clear();
            }
            Produto produto = produtoPelaTela("Parafuso integrado", null);
            ImplantacaoSaldos imp = implantacaoPelaTela(produto);
            NaturezaRequisicao natureza = new NaturezaRequisicao();
            natureza.setContabilizavel((short) 1);
            natureza = (NaturezaRequisicao) salvar(natureza);
            ParametrizacaoCtbRequisicao param = parametrizacaoRequisicao(natureza, produto);
            PlanoConta consumo = (PlanoConta) salvar(new PlanoConta());
            PlanoConta estoque = (PlanoConta) salvar(new PlanoConta());
            PlanoContaGerencial gerencial = (PlanoContaGerencial) salvar(new PlanoContaGerencial());
            param.setPlanoConta(consumo);
            param.setPlanoContaCredito(estoque);
            param.setPlanoCtbGerencial(gerencial);
            param = (ParametrizacaoCtbRequisicao) salvar(param);
            criados.addAll(Arrays.asList(imp, param, natureza, consumo, estoque, gerencial));

            RequisicaoFrame reqFrame = (RequisicaoFrame) abrir(RequisicaoFrame.class);
            MainFrame.getInstance().getBtnNew().doClick();
            ItemRequisicaoFrame item = (ItemRequisicaoFrame) campo(reqFrame, "pnlItemRequisicao");
            item.getToolbarItensBasicButtons1().getBtnNew().doClick();
            digitar((SearchEntityFrame) campo(item, "pnlProduto"), produto.getIdentificador());
            digitar((SearchEntityFrame) campo(item, "pnlCentroEstoque"), imp.getItemImplantaSaldo().get(0).getCentroEstoque().getIdentificador());
            digitar((SearchEntityFrame) campo(item, "pnlCentroCusto"), ((CentroCusto) CoreService.simpleFindAll(new CoreBaseDAO(CentroCusto.class)).get(0)).getIdentificador());
            ((ContatoTable) campo(item, "tblGradeItem")).getModel().setValueAt(2.0, 0, 7);
            item.getToolbarItensBasicButtons1().getBtnConfirm().doClick();
            MainFrame.getInstance().getBtnConfirm().doClick();
            Requisicao req = (Requisicao) reqFrame.getCurrentObject();
            assertNotNull(req.getIdentificador());
            criados.add(0, req);

            IntegrandoRequisicaoFrame frame = (IntegrandoRequisicaoFrame) abrir(IntegrandoRequisicaoFrame.class);
            MainFrame.getInstance().getBtnNew().doClick();
            ((ContatoDateTextField) campo(frame, "txtDataInicial")).setCurrentDate(req.getDataRequisicao());
            ((ContatoDateTextField) campo(frame, "txtDataFinal")).setCurrentDate(req.getDataRequisicao());
            procurado = natureza;
            clicar(frame, "btnPesquisarNatRequisicao");
            clicar(frame, "btnPesquisarRequisicoes");
            ContatoTable itens = (ContatoTable) campo(frame, "tblItens");
            for (int i = 0; i < 150 && itens.getObjects().isEmpty(); i++) {
                Thread.sleep(200);
            }
            TestStart.aguardarMensagens();
            MainFrame.getInstance().getBtnConfirm().doClick();
            IntegracaoRequisicao integracao = (IntegracaoRequisicao) frame.getCurrentObject();
            assertNotNull(integracao.getIdentificador());
            criados.add(0, integracao);
            Long id = integracao.getIdentificador();
            CoreBdUtil.getInstance().executeInTransaction(() -> {
                IntegracaoRequisicao lida = CoreBdUtil.getInstance().getSession().get(IntegracaoRequisicao.class, id);
                assertEquals(1, lida.getItens().size());
                List<Lancamento> lancamentos = lida.getItens().get(0).getLoteContabil().getLancamentos();
                assertEquals(1, lancamentos.size());
                assertEquals(4.0, lancamentos.get(0).getValor(), 0.001);
                assertEquals(consumo, lancamentos.get(0).getPlanoContaDeb());
                assertEquals(estoque, lancamentos.get(0).getPlanoContaCred());
                assertEquals(1, lida.getItens().get(0).getLancamentosCtbGerencial().size());
                assertEquals(4.0, lida.getItens().get(0).getLancamentosCtbGerencial().get(0).getValor(), 0.001);
                return null;
            });
        } finally {
            respostas.interrupt();
            criados.add(opcoes);
            for (Object o : criados) {
                if (o != null && o.getClass().getMethod("getIdentificador").invoke(o) != null) {
                    CoreService.simpleDelete(new CoreBaseDAO(o.getClass()), o);
                }
            }
            StaticObjects.clear();
        }
    }

    /**
     * Integrando Requisicao from the menu, Novo, a month with no requisition lock but with a ledger
     * lock of the company's group ending in it, Buscar Requisições: refused, no search.
     */
    @Test
    void buscaDeRequisicoesRecusadaNoPeriodoDeLancamentoContabilBloqueado() throws Exception {
        TestStart.logar();
        BloqueioLancamentoContabil bloqueio = new BloqueioLancamentoContabil();
        bloqueio.setGrupoEmpresa(StaticObjects.getLogedEmpresa().getGrupoEmpresa());
        bloqueio.setDataFinal(new GregorianCalendar(1979, 6, 31).getTime());
        bloqueio = (BloqueioLancamentoContabil) salvar(bloqueio);
        Thread respostas = new Thread(() -> responderMensagens(null));
        respostas.setDaemon(true);
        respostas.start();
        try {
            IntegrandoRequisicaoFrame frame = (IntegrandoRequisicaoFrame) abrir(IntegrandoRequisicaoFrame.class);
            MainFrame.getInstance().getBtnNew().doClick();
            ((ContatoDateTextField) campo(frame, "txtDataInicial")).setCurrentDate(new GregorianCalendar(1979, 6, 1).getTime());
            ((ContatoDateTextField) campo(frame, "txtDataFinal")).setCurrentDate(new GregorianCalendar(1979, 6, 31).getTime());
            mensagens.clear();
            clicar(frame, "btnPesquisarRequisicoes");
            for (int i = 0; i < 50 && mensagens.isEmpty() && frame.getCurrentObject() == null; i++) {
                Thread.sleep(200);
            }
            TestStart.aguardarMensagens();
            // the search, refused, has not built the integration on the screen
            assertNull(frame.getCurrentObject(), "mensagens: " + mensagens);
            assertFalse(mensagens.contains("Requisições carregadas."), "mensagens: " + mensagens);
        } finally {
            respostas.interrupt();
            CoreService.simpleDelete(new CoreBaseDAO(BloqueioLancamentoContabil.class), bloqueio);
        }
    }

    @Test
    void descontoFinanceiroPorClassificacao() throws Exception {
        TestStart.logar();
        Produto produto = gradeCor("Produto com desconto").getProdutoGrade().getProduto();
        ClassificacaoClientes classificacao = (ClassificacaoClientes) salvar(new ClassificacaoClientes());
        ClassificacaoClientes outra = (ClassificacaoClientes) salvar(new ClassificacaoClientes());
        TabelaDescontoFinanc tabela = new TabelaDescontoFinanc();
        tabela.setDescricao("Atacado");
        tabela.setClassificacaoClientes(classificacao);
        TabelaDescFinancProduto linha = new TabelaDescFinancProduto();
        linha.setTabelaDescontoFinanc(tabela);
        linha.setProduto(produto);
        linha.setPercDesconto(3.0);
        tabela.setProdutos(new ArrayList<>(Arrays.asList(linha)));
        salvar(tabela);

        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("produto", produto);
        r.setAttribute("classificacaoClientes", classificacao);
        TabelaDescFinancProduto achado = (TabelaDescFinancProduto) ServiceFactory.getServiceTabelaDescontoFinanc().execute(r, "findDescontoFinanceiro");
        assertEquals(3.0, achado.getPercDesconto(), 0.001);
        r.setAttribute("classificacaoClientes", outra);
        assertNull(ServiceFactory.getServiceTabelaDescontoFinanc().execute(r, "findDescontoFinanceiro"));
    }

    @Test
    void regiaoTabelaPrecoSincronizadaPelaCidade() throws Exception {
        TestStart.logar();
        Cidade cidade = new Cidade();
        cidade.setDescricao("Cidade da regiao");
        cidade = (Cidade) salvar(cidade);
        RegiaoTabPrecoDinamica regiao = new RegiaoTabPrecoDinamica();
        regiao.setDescricao("Regiao Sul");
        regiao = (RegiaoTabPrecoDinamica) salvar(regiao);
        Cliente comRegiao = cliente(cidade, regiao);
        Cliente semRegiao = cliente(cidade, null);

        String ret = (String) CoreServiceFactory.getServiceCliente().execute(new CoreRequestContext(), "sincRegTabPRClienteGrCidades");
        assertTrue(ret.startsWith("Clientes atualizados: "), ret);
        Long idFaturamento = semRegiao.getFaturamento().getIdentificador();
        Long idRegiao = regiao.getIdentificador();
        CoreBdUtil.getInstance().executeInTransaction(() -> {
            ClienteFaturamento f = CoreBdUtil.getInstance().getSession().get(ClienteFaturamento.class, idFaturamento);
            assertEquals(idRegiao, f.getRegiaoTabPrecoDinamica().getIdentificador());
            return null;
        });
        assertNotNull(comRegiao.getIdentificador());
    }

    @Test
    void loteDeFaturamentoEmXMLSemValidade() throws Exception {
        TestStart.logar();
        NotaFiscalPropria nf = new NotaFiscalPropria();
        nf.setNumeroNota(4711);
        nf.setSerie("1");
        nf.setChaveNFE("35261200000000000000550010000047111000000001");
        nf.setItensNotaPropria(new ArrayList<>());
        LoteFaturamentoNFe lote = new LoteFaturamentoNFe();
        lote.setIdentificador(77L);
        lote.setNotasFiscais(new ArrayList<>(Collections.singletonList(nf)));
        CoreRequestContext c = new CoreRequestContext();
        c.setAttribute("loteFaturamento", lote);
        c.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        String xml = (String) ServiceFactory.getServiceSefazNFe().execute(c, "gerarXMLSemValidadeLoteFat");
        assertTrue(xml.contains("<idLote>77</idLote>"), xml);
        assertTrue(xml.contains("<nNF>4711</nNF>"), xml);
        assertEquals(1, xml.split("<\\?xml").length - 1, xml);
        assertTrue(xml.endsWith("</enviNFe>"), xml);
    }

    @Test
    void transferenciaDoPlanejamentoParaOCentroDeReserva() throws Exception {
        TestStart.logar();
        GradeCor gc = gradeCor("Chapa do planejamento");
        CentroEstoque deposito = centroEstoque();
        CentroEstoque reserva = centroEstoque();
        // 6 units reach the warehouse by an earlier transfer from a third centre.
        GradeItemTransfCentroEstoque entrada = new GradeItemTransfCentroEstoque(gc);
        entrada.setEmpresa(StaticObjects.getLogedEmpresa());
        entrada.setQuantidade(6.0);
        entrada.setOrigem(centroEstoque());
        entrada.setDestino(deposito);
        entrada.setDataTransferencia(new Date(System.currentTimeMillis() - 86400000L));
        salvar(entrada);
        PlanejamentoProdLinhaProd plan = new PlanejamentoProdLinhaProd();
        plan.setLiberarReservaEstoque((short) 1);
        plan = (PlanejamentoProdLinhaProd) salvar(plan);
        ItemPlanejamentoProducao ip = new ItemPlanejamentoProducao();
        ip.setPlanejamentoProdLinProd(plan);
        ItemPlanProducaoOSLinProd ipo = new ItemPlanProducaoOSLinProd();
        ipo.setItemPlanejamentoProducao((ItemPlanejamentoProducao) salvar(ip));
        OrdemServicoProdLinhaProd os = new OrdemServicoProdLinhaProd();
        os.setEmpresa(StaticObjects.getLogedEmpresa());
        os.setItemPlanProducaoOSLinProd((ItemPlanProducaoOSLinProd) salvar(ipo));
        SubdivisaoOSProdLinhaProd sub = new SubdivisaoOSProdLinhaProd();
        sub.setOrdemServicoProdLinhaProd((OrdemServicoProdLinhaProd) salvar(os));
        sub = (SubdivisaoOSProdLinhaProd) salvar(sub);
        NecessidadeProducao n = new NecessidadeProducao();
        n.setGradeCor(gc);
        n.setQuantidade(10.0);
        Long idNecessidade = ((NecessidadeProducao) salvar(n)).getIdentificador();
        // The need of the service order's subdivision, as the production screens leave it.
        SubdivisaoOSProdLinhaProd subdivisao = sub;
        CoreBdUtil.getInstance().executeInTransaction(() -> CoreBdUtil.getInstance().getSession()
                .createQuery("update NecessidadeProducao n set n.subdivisaoOSLinhaProd = :s where n.identificador = :id")
                .setParameter("s", subdivisao).setParameter("id", idNecessidade).executeUpdate());

        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("planejamento", plan);
        cq.setAttribute("centroEstoqueReserva", reserva);
        cq.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        HashMap h = (HashMap) CoreServiceFactory.getServiceTransfCentroEstoque().execute(cq, "gerarTransfCentEstPCPLin");
        List<TransfEstoquePCPLinItem> itens = (List<TransfEstoquePCPLinItem>) h.get("itens");
        assertEquals(1, itens.size());
        assertEquals(deposito, itens.get(0).getCentroEstoqueOrin());
        assertEquals(6.0, itens.get(0).getTransferenciaCentroEst().getItemTransfCentroEstoque().get(0).getQuantidadeTotal(), 0.001);
        assertTrue(((String) h.get("observacao")).contains("faltam 4.0"), (String) h.get("observacao"));

        // Saved as the screen saves it, the transfer goes with its row.
        TransfEstoquePCPLin t = new TransfEstoquePCPLin();
        t.setDescricao("Reserva do planejamento");
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        t.setCentroEstoqueReserva(reserva);
        t.setPlanejamentoProdLinhaProd(plan);
        itens.get(0).setTransfEstoquePCPLin(t);
        t.setTransferencias(itens);
        t = (TransfEstoquePCPLin) salvar(t);
        assertNotNull(t.getTransferencias().get(0).getTransferenciaCentroEst().getIdentificador());
    }

    @Test
    void liberacaoSemNotaDeixaAVerificacaoParaATela() throws Exception {
        TestStart.logar();
        LiberacaoFiscalNFTerceirosFrame frame = new LiberacaoFiscalNFTerceirosFrame();
        frame.screenToCurrentObject();
        LiberacaoNFTerceirosFiscal vo = (LiberacaoNFTerceirosFiscal) frame.getCurrentObject();
        assertTrue(new ValidLiberacaoNFTerceirosFiscal().isValid(vo).getErrors().contains("Informe uma Nota Fiscal de Terceiros!"));
    }

    @Test
    void pessoaEClienteNovosSalvosComOQueATelaMonta() throws Exception {
        TestStart.logar();
        // The person screen builds a new address, complement, financial data and accounts record
        // with each person; saving the person saves them with it.
        PessoaFrame frame = new PessoaFrame();
        frame.screenToCurrentObject();
        Pessoa p = (Pessoa) frame.getCurrentObject();
        p.setNome("Pessoa da tela");
        p.setContasPessoa(new GeracaoContaPessoa());
        frame.confirmAction();
        p = (Pessoa) frame.getCurrentObject();
        assertNotNull(p.getIdentificador());
        assertNotNull(p.getEndereco().getIdentificador());
        assertNotNull(p.getComplemento().getIdentificador());
        assertNotNull(p.getContasPessoa().getIdentificador());

        // The client screen embeds the person screen: a new person goes with the new client and
        // its billing, financial and file records.
        PessoaFrame embutida = new PessoaFrame();
        embutida.screenToCurrentObject();
        Pessoa nova = (Pessoa) embutida.getCurrentObject();
        nova.setNome("Cliente da tela");
        Cliente c = new Cliente();
        c.setPessoa(nova);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setFaturamento(new ClienteFaturamento());
        c.setFinanceiro(new ClienteFinanceiro());
        c.setFichaFinanceira(new ClienteFichaFinanceira());
        c = (Cliente) CoreService.simpleSave(CoreDAOFactory.getInstance().getDAOCliente(), c);
        assertNotNull(c.getPessoa().getIdentificador());
        assertNotNull(c.getFaturamento().getIdentificador());
        assertNotNull(c.getFichaFinanceira().getIdentificador());
    }

    @Test
    void unidadeFatGeradaNoClienteEncontradaPeloPedido() throws Exception {
        TestStart.logar();
        // The client screen's "Gerar unidade": the default billing unit of the person typed in,
        // shown on the billing-units panel, with the category picked there.
        PessoaFrame pnlPessoa = new PessoaFrame();
        pnlPessoa.screenToCurrentObject();
        Pessoa p = (Pessoa) pnlPessoa.getCurrentObject();
        p.setNome("Cliente com unidade");
        UnidadeFatCliente u = ConfApplicationContext.getBean(SCompCriacaoCliente.class).criarUnidadeFatPadrao(p);
        CategoriaPessoa cat = new CategoriaPessoa();
        cat.setAtivo((short) 1);
        cat = (CategoriaPessoa) salvar(cat);
        UnidadeFatClienteFrame pnl = new UnidadeFatClienteFrame();
        pnl.afterShow();
        pnl.setList(new ArrayList<>(Collections.singletonList(u)));
        pnl.first();
        Field cmb = UnidadeFatClienteFrame.class.getDeclaredField("cmbCategoriaPessoa");
        cmb.setAccessible(true);
        ((JComboBox) cmb.get(pnl)).setSelectedItem(cat);
        assertEquals(cat, u.getCategoriaPessoa());

        Cliente c = new Cliente();
        c.setPessoa(p);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setFaturamento(new ClienteFaturamento());
        c.setFinanceiro(new ClienteFinanceiro());
        c.setFichaFinanceira(new ClienteFichaFinanceira());
        c.setUnidadeFatClientes(pnl.getList());
        u.setCliente(c);
        c = (Cliente) CoreService.simpleSave(CoreDAOFactory.getInstance().getDAOCliente(), c);

        // The order screen's client field finds the unit by the code typed in.
        UnidadeFatCliente achada = (UnidadeFatCliente) new FinderEntityDefaultImp().findByID(DAOFactory.getInstance().getDAOUnidadeFatCliente(),
                String.valueOf(c.getUnidadeFatClientes().get(0).getIdentificador()), null, false);
        assertEquals(c.getPessoa(), achada.getPessoa());
        assertEquals(c, achada.getCliente());
    }

    @Test
    void naturezaOperacaoConvencionalSemTipoMovimento() {
        NaturezaOperacao n = new NaturezaOperacao();
        n.setDescricao("Venda");
        n.setEntradaSaida((short) 1);
        n.setTipoEstoque((short) 0);
        assertTrue(new ValidNaturezaOperacao().isValid(n).getErrors().isEmpty());
        // A third-party stock kind takes its type of movement.
        n.setTipoEstoque((short) 4);
        assertTrue(new ValidNaturezaOperacao().isValid(n).getErrors().contains("Informe o tipo de movimento."));
    }

    /**
     * The order release rules registered on Config Val Pedidos and chosen on Opções de Faturamento
     * from the menu: a configuration of one active rule, orders above 30.00. Of two orders of a client saved with their items and totals, 25.00 and 55.00,
     * Liberacao Pedidos Nova from the menu, its search of the client's orders by the logged user
     * (the seed's, with no release limit), lists the second only; its row chosen, "Liberar Todos"
     * and Salvar release it.
     */
    @Test
    void regraEscolhidaNasOpcoesRetemOPedidoAteALiberacao() throws Exception {
        TestStart.logar();
        NaturezaOperacao nat = new NaturezaOperacao();
        nat.setDescricao("VENDA DO PEDIDO");
        nat.setEntradaSaida((short) 1);
        nat.setAtivo((short) 1);
        nat.setEmpresa(StaticObjects.getLogedEmpresa());
        nat = (NaturezaOperacao) salvar(nat);
        CondicoesPagamento cond = new CondicoesPagamento();
        cond.setNome("A VISTA DO PEDIDO");
        cond.setNumeroParcelas(1);
        cond.setTipoCondSaida((short) 1);
        cond = (CondicoesPagamento) salvar(cond);
        Produto produto = gradeCor("Caneta do pedido").getProdutoGrade().getProduto();
        ModeloFiscal m = modeloFiscal(produto);
        // an active client, as the release screen's client filter finds them
        Cliente c = cliente(null, null);
        c.setAtivo((short) 1);
        c = (Cliente) salvar(c);
        UnidadeFatCliente u = new UnidadeFatCliente();
        u.setCliente(c);
        u.setPessoa(c.getPessoa());
        u = (UnidadeFatCliente) salvar(u);
        // the evaluator as the rule cell's dialog returns it, saved with the rule
        AvaliadorExpressoes exp = new AvaliadorExpressoes();
        exp.setDescricao("Pedido acima de 30");
        exp.setExpressao("@valorTotal@ > 30");
        // The financial and relationship options, which their menu screens register and the
        // release's save reads.
        List<Object> opcoesSalvas = new ArrayList<>();
        OpcoesFinanceiras financeiras = new OpcoesFinanceiras();
        financeiras.setTipoAnaliseCreditoCliente((short) 0);
        for (Object op : new Object[]{financeiras, new OpcoesRelacionamento()}) {
            if (CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(op.getClass()), "empresa", StaticObjects.getLogedEmpresa(), 0) == null) {
                op.getClass().getMethod("setEmpresa", Empresa.class).invoke(op, StaticObjects.getLogedEmpresa());
                opcoesSalvas.add(salvar(op));
            }
        }
        StaticObjects.clear();
        Thread respostas = new Thread(VendasSuprimentosEstoqueServiceTest::confirmarDialogos);
        respostas.setDaemon(true);
        respostas.start();
        ConfigValPedidos antes = StaticObjects.getOpcoesFaturamento().getConfValidacaoPedidos();
        try {
            // Config Val Pedidos from the menu: Novo, the description, a new rule chosen, "Bloquear,
            // Liberar posteriormente", its description, type Pedido, active, its evaluator; Salvar.
            ConfigValPedidosFrame regras = (ConfigValPedidosFrame) abrir(ConfigValPedidosFrame.class);
            MainFrame.getInstance().getBtnNew().doClick();
            ((ContatoTextField) campo(regras, "txtDescricao")).setText("Pedidos acima de 30 a liberar");
            clicar(regras, "btnAdicionarRegra");
            ContatoTable regra = (ContatoTable) campo(regras, "tblItensConfValidacao");
            regra.setRowSelectionInterval(0, 0);
            ((AbstractButton) campo(regras, "rdbConfEspBloqLibPost")).setSelected(true);
            regra.getModel().setValueAt("Valor acima de 30", 0, 1);
            regra.getModel().setValueAt(new ConfValPedItemColumnModel.TipoValPedido(0, "Pedido"), 0, 2);
            regra.getModel().setValueAt(exp, 0, 3);
            regra.getModel().setValueAt(true, 0, 5);
            MainFrame.getInstance().getBtnConfirm().doClick();
            ConfigValPedidos conf = (ConfigValPedidos) regras.getCurrentObject();
            assertNotNull(conf.getIdentificador());
            nasOpcoes("pnlConfValidacaoPedidos", conf);
            assertEquals(conf.getIdentificador(), StaticObjects.getOpcoesFaturamento().getConfValidacaoPedidos().getIdentificador());
            Long livre = pedidoPelaTela(nat, cond, u, produto, m).getIdentificador();
            Long retido = pedidoPelaTela(nat, cond, u, produto, m, true).getIdentificador();
            CoreBdUtil.getInstance().executeInTransaction(() -> {
                Pedido p = CoreBdUtil.getInstance().getSession().get(Pedido.class, retido);
                assertEquals(55.0, p.getValorTotal(), 0.001);
                assertEquals(2, p.getItemPedido().size());
                assertEquals(25.0, CoreBdUtil.getInstance().getSession().get(Pedido.class, livre).getValorTotal(), 0.001);
                // Left inactive, so other tests' screens do not list them.
                p.getNaturezaOperacao().setAtivo((short) 0);
                p.getCondicoesPagamento().setAtivo((short) 0);
                p.getItemPedido().get(0).getModeloFiscal().setAtivo((short) 0);
                return null;
            });
            LiberacaoPedidosNovaFrame frame = (LiberacaoPedidosNovaFrame) abrir(LiberacaoPedidosNovaFrame.class);
            MainFrame.getInstance().getBtnNew().doClick();
            // the orders of the client, as the others are not released here
            ((AbstractButton) campo(frame, "chcFiltrarCliente")).setSelected(true);
            digitar(((RangeEntityFinderFrame) campo(frame, "pnlClientes")).getPnlInicial(), c.getIdentificador());
            digitar(((RangeEntityFinderFrame) campo(frame, "pnlClientes")).getPnlFinal(), c.getIdentificador());
            clicar(frame, "btnPesquisarPedidos");
            ContatoTable pedidos = (ContatoTable) campo(frame, "tblPedidos");
            for (int i = 0; i < 100 && pedidos.getObjects().isEmpty(); i++) {
                Thread.sleep(200);
            }
            assertTrue(pedidos.getObjects().stream().noneMatch(o -> livre.equals(((HashMap) o).get("ID_PEDIDO"))));
            for (int i = 0; i < pedidos.getObjects().size(); i++) {
                if (retido.equals(((HashMap) pedidos.getObjects().get(i)).get("ID_PEDIDO"))) {
                    pedidos.setRowSelectionInterval(i, i);
                }
            }
            assertEquals(retido, ((HashMap) pedidos.getSelectedObject()).get("ID_PEDIDO"));
            clicar(frame, "btnLiberarTodos");
            MainFrame.getInstance().getBtnConfirm().doClick();
            CoreBdUtil.getInstance().executeInTransaction(() -> {
                assertEquals((short) 1, (short) CoreBdUtil.getInstance().getSession().get(Pedido.class, retido).getLiberacaoPedidoPed().getLiberado());
                return null;
            });
        } finally {
            respostas.interrupt();
            OpcoesFaturamento opcoes = (OpcoesFaturamento) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(OpcoesFaturamento.class), StaticObjects.getOpcoesFaturamento().getIdentificador());
            opcoes.setConfValidacaoPedidos(antes);
            salvar(opcoes);
            for (Object op : opcoesSalvas) {
                CoreService.simpleDelete(new CoreBaseDAO(op.getClass()), op);
            }
            StaticObjects.clear();
        }
    }

    @Test
    void pedidoDeDoisItensFaturadoPelasTelas() throws Exception {
        TestStart.logar();
        Empresa empresa = StaticObjects.getLogedEmpresa();
        // The settings that their menu screens register, made here where the database has none and
        // deleted at the end: the financial options, the accounting firm, the exits' stock centre
        // and the write-off options of the client's classification.
        List<Object> ajustes = new ArrayList<>();
        ClassificacaoClientes classificacao = ajustesDoFaturamento(ajustes, "Varejo do pedido faturado");
        StaticObjects.clear();
        SituacaoPedidos situacao = null;
        Thread respostas = new Thread(VendasSuprimentosEstoqueServiceTest::confirmarDialogos);
        respostas.setDaemon(true);
        respostas.start();
        NaturezaOperacao nat = null;
        CondicoesPagamento cond = null;
        ModeloFiscal modelo = null;
        try {
            // The new orders' situation, from its screen and the billing options.
            situacao = (SituacaoPedidos) salvarPelaTela(SituacaoPedidosFrame.class, "txtDescricao", "Pedido a faturar", "txtNrOrdem", 1);
            StaticObjects.getOpcoesFaturamento().setSituacaoPedidos(situacao);
            SituacaoPedidos faturado = (SituacaoPedidos) salvarPelaTela(SituacaoPedidosFrame.class, "txtDescricao", "Pedido faturado", "txtNrOrdem", 2);
            StaticObjects.getOpcoesFaturamento().setSituacaoPedidosFat(faturado);
            // Titles on the seed's collection wallet, whose bank has a CNAB configuration.
            StaticObjects.getOpcaoFinanceira().setCarteiraCobranca((CarteiraCobranca) CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(CarteiraCobranca.class), "identificador", 35003L, 0));
            // An exit nature of the NF-e model, its normal purpose and the company's series; a
            // condition paid by bank slip; the product from its screen with its management account;
            // a fiscal model of the company for it; a client exempt from the state registration.
            nat = new NaturezaOperacao();
            nat.setDescricao("VENDA FATURADA PELAS TELAS");
            nat.setEntradaSaida((short) 1);
            nat.setTipoEstoque((short) 0);
            nat.setAtivo((short) 1);
            nat.setEmpresa(empresa);
            nat.setModeloDocFiscal((ModeloDocFiscal) CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(ModeloDocFiscal.class), "codigo", "55", 0));
            nat.setFinalidadeEmNFe((FinalidadeEmNFe) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(FinalidadeEmNFe.class), 1L));
            NaturezaOperacaoEmpresa serie = new NaturezaOperacaoEmpresa();
            serie.setNaturezaOperacao(nat);
            serie.setEmpresa(empresa);
            serie.setSerie(800 + (int) (System.nanoTime() % 99));
            nat.setEmpresas(new ArrayList<>(Collections.singletonList(serie)));
            nat = (NaturezaOperacao) salvar(nat);
            cond = new CondicoesPagamento();
            cond.setNome("BOLETO DO PEDIDO FATURADO");
            cond.setNumeroParcelas(1);
            cond.setTipoCondSaida((short) 1);
            cond.setAtivo((short) 1);
            cond.setMeioPagamento((MeioPagamento) CoreBdUtil.getInstance().executeInTransaction(() -> CoreBdUtil.getInstance().getSession()
                    .createQuery("from MeioPagamento m where m.tipoPagamentoNFe.codigo = '15'").setMaxResults(1).uniqueResult()));
            cond = (CondicoesPagamento) salvar(cond);
            ProdutoFrame prodFrame = (ProdutoFrame) abrir(ProdutoFrame.class);
            MainFrame.getInstance().getBtnNew().doClick();
            ((ContatoTextField) campo(prodFrame, "txtNome")).setText("Caneta faturada");
            digitar((SearchEntityFrame) campo(prodFrame, "pnlUnidadeMedida"), ((UnidadeMedida) CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(UnidadeMedida.class), "sigla", "UN", 0)).getIdentificador());
            digitar((SearchEntityFrame) campo(prodFrame, "pnlPlanoContaGerencial"), ((PlanoContaGerencial) CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(PlanoContaGerencial.class), "codigo", "0100000000000000", 0)).getIdentificador());
            ((ContatoTextField) campo(prodFrame, "txtCor")).setText("Azul");
            clicar(prodFrame, "btnAdicionarCor");
            MainFrame.getInstance().getBtnConfirm().doClick();
            Produto produto = (Produto) prodFrame.getCurrentObject();
            modelo = modeloFiscalVenda(produto, nat);
            UnidadeFatCliente unidade = clienteIsento(classificacao);

            // The order from the menu: Novo, the header, two items of the product through the items'
            // tool bar (typed on the screen's thread), Salvar.
            PedidoFrame frame = (PedidoFrame) abrir(PedidoFrame.class);
            MainFrame.getInstance().getBtnNew().doClick();
            NaturezaOperacao natureza = nat;
            CondicoesPagamento condicao = cond;
            ItemPedidoFrame itens = frame.getPnlItensPedidos();
            SwingUtilities.invokeAndWait(() -> {
                try {
                    ((JComboBox) campo(frame, "cmbNaturezaOperacao")).setSelectedItem(natureza);
                    ((JComboBox) campo(frame, "cmbCondicoesPagamento")).setSelectedItem(condicao);
                    ((JComboBox) campo(frame, "cmbTipoFrete")).setSelectedIndex(0);
                    ((SearchEntityFrame) campo(frame, "pnlUnidadeFatCliente")).setCurrentObject(unidade);
                    for (double quantidade : new double[]{2.0, 3.0}) {
                        itens.getContatoToolbarItens1().getBtnNew().doClick();
                        ((SearchEntityFrame) campo(itens, "pnlProduto")).setCurrentObject(produto);
                        ((ContatoDoubleTextField) campo(itens, "txtQuantidade")).setDouble(quantidade);
                        ((ContatoDoubleTextField) campo(itens, "txtValorUnitario")).setDouble(10.0);
                        itens.getContatoToolbarItens1().getBtnConfirm().doClick();
                    }
                } catch (Exception ex) {
                    throw new IllegalStateException(ex);
                }
            });
            MainFrame.getInstance().getBtnConfirm().doClick();
            Long idPedido = ((Pedido) frame.getCurrentObject()).getIdentificador();
            Long idSituacao = situacao.getIdentificador();
            CoreBdUtil.getInstance().executeInTransaction(() -> {
                Pedido p = CoreBdUtil.getInstance().getSession().get(Pedido.class, idPedido);
                assertEquals(2, p.getItemPedido().size());
                assertEquals(50.0, p.getValorTotal(), 0.001);
                assertEquals(idSituacao, p.getSituacaoPedido().getIdentificador());
                return null;
            });

            // Its titles from the menu: Novo, the order typed in, a payment row of the condition
            // with the order's value, Salvar: a bank slip title left as a forecast, with its
            // management entry on the product's account.
            GeracaoTituloPedidoFrame geracao = (GeracaoTituloPedidoFrame) abrir(GeracaoTituloPedidoFrame.class);
            MainFrame.getInstance().getBtnNew().doClick();
            digitar((SearchEntityFrame) campo(geracao, "pnlPedido"), idPedido);
            JComboBox modelos = (JComboBox) campo(campo(geracao, "pnlItensPedido"), "cmbModeloFiscal");
            assertEquals(1, modelos.getItemCount());
            assertEquals(modelo, modelos.getSelectedItem());
            procurado = cond;
            clicar(geracao, "btnAdicionarPagamento");
            ((ContatoTable) campo(geracao, "tblInfPagamento")).setValueAt(50.0, 0, 4);
            MainFrame.getInstance().getBtnConfirm().doClick();
            CoreBdUtil.getInstance().executeInTransaction(() -> {
                Pedido p = CoreBdUtil.getInstance().getSession().get(Pedido.class, idPedido);
                Titulo t = p.getInfPagamentoPedido().get(0).getTitulos().get(0);
                assertEquals(50.0, t.getValor(), 0.001);
                assertEquals(EnumConstTituloProvReal.PROVISIONADO.getValue(), (short) t.getProvisao());
                assertEquals(50.0, t.getLancCtbGerencial().get(0).getValor(), 0.001);
                return null;
            });

            // Invoiced from the order situation maintenance: its situation, Filtrar, the order's
            // row, "Faturar Pedidos" of its pop-up; the lot that opens, Salvar.
            ManutencaoSitPedidosFrame manutencao = (ManutencaoSitPedidosFrame) abrir(ManutencaoSitPedidosFrame.class);
            MainFrame.getInstance().getBtnNew().doClick();
            ((JComboBox) campo(manutencao, "cmbSituacaoPedido")).setSelectedItem(situacao);
            ((AbstractButton) campo(manutencao, "chcFiltrarData")).setSelected(false);
            clicar(manutencao, "btnFiltrar");
            ContatoTable pedidos = (ContatoTable) campo(manutencao, "tblPedidos");
            for (int i = 0; i < pedidos.getObjects().size(); i++) {
                if (idPedido.equals(((TempManutencaoSituacaoPedidos) pedidos.getObjects().get(i)).getIdentificador())) {
                    pedidos.setRowSelectionInterval(i, i);
                }
            }
            ManutencaoSitPedPopup popup = new ManutencaoSitPedPopup(pedidos, EnumConstantsMentorSimNao.SIM.getValue(), situacao);
            Arrays.stream(popup.getComponents()).filter(c -> c instanceof JMenuItem && "Faturar Pedidos".equals(((JMenuItem) c).getText()))
                    .forEach(c -> ((JMenuItem) c).doClick());
            for (int i = 0; i < 120 && !(MainFrame.getInstance().getBodyPanel().getContent() instanceof LoteFaturamentoNFeFrame
                    && !((ContatoTable) campo(MainFrame.getInstance().getBodyPanel().getContent(), "tblNotasFiscais")).getObjects().isEmpty()); i++) {
                Thread.sleep(500);
            }
            LoteFaturamentoNFeFrame lote = (LoteFaturamentoNFeFrame) MainFrame.getInstance().getBodyPanel().getContent();
            assertEquals(1, ((ContatoTable) campo(lote, "tblNotasFiscais")).getObjects().size());
            MainFrame.getInstance().getBtnConfirm().doClick();
            Long idLote = ((LoteFaturamentoNFe) lote.getCurrentObject()).getIdentificador();
            Integer nrSerie = serie.getSerie();
            CoreBdUtil.getInstance().executeInTransaction(() -> {
                NotaFiscalPropria nota = CoreBdUtil.getInstance().getSession().get(LoteFaturamentoNFe.class, idLote).getNotasFiscais().get(0);
                assertNotNull(nota.getNumeroNota());
                assertEquals(String.valueOf(nrSerie), nota.getSerie());
                assertEquals(2, nota.getItensNotaPropria().size());
                assertEquals(50.0, nota.getValoresNfPropria().getValorTotal(), 0.001);
                assertEquals(idPedido, nota.getExpedicao().getPedido().getIdentificador());
                Titulo titulo = nota.getInfPagamentoNfPropria().get(0).getTitulos().get(0);
                assertEquals(EnumConstTituloProvReal.REALIZADO.getValue(), (short) titulo.getProvisao());
                assertEquals(Long.valueOf(35004L), titulo.getConfiguracaoCnab().getIdentificador());
                // the invoiced order is in the billing options' situation of invoiced orders
                assertEquals(faturado.getIdentificador(), nota.getExpedicao().getPedido().getSituacaoPedido().getIdentificador());
                return null;
            });
        } finally {
            respostas.interrupt();
            StaticObjects.clear();
            // Left inactive, so other tests' screens do not list them.
            for (Object o : new Object[]{nat, cond, modelo}) {
                if (o != null) {
                    o.getClass().getMethod("setAtivo", Short.class).invoke(o, (short) 0);
                    salvar(o);
                }
            }
            Collections.reverse(ajustes);
            for (Object o : ajustes) {
                CoreService.simpleDelete(new CoreBaseDAO(o.getClass()), o);
            }
        }
    }

    // The settings of billing that their menu screens register, made where the database has none
    // and deleted at the end (added to ajustes): the financial options, the accounting firm, the
    // exits' stock centre and the write-off options of a new client classification, returned.
    private static ClassificacaoClientes ajustesDoFaturamento(List<Object> ajustes, String descricao) throws Exception {
        Empresa empresa = StaticObjects.getLogedEmpresa();
        if (CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(OpcoesFinanceiras.class), "empresa", empresa, 0) == null) {
            OpcoesFinanceiras fin = new OpcoesFinanceiras();
            fin.setEmpresa(empresa);
            fin.setCarteiraCobranca((CarteiraCobranca) CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(CarteiraCobranca.class), "nome", "Carteira Caixa", 0));
            fin.setTipoDocFinanceiro((TipoDoc) CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(TipoDoc.class), "codigo", "BL", 0));
            // the client's credit analysed client by client, as the options screen saves it
            fin.setTipoAnaliseCreditoCliente((short) 0);
            ajustes.add(salvar(fin));
        }
        if (CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(EmpresaContabilidade.class), "empresa", empresa, 0) == null) {
            EmpresaContabilidade firma = new EmpresaContabilidade();
            firma.setEmpresa(empresa);
            ajustes.add(salvar(firma));
        }
        ParamCentroEstoque param = new ParamCentroEstoque();
        param.setEmpresa(empresa);
        param.setCentroEstoque((CentroEstoque) CoreService.simpleFindByCriteria(new CoreBaseDAO(CentroEstoque.class), "empresa", empresa, 0, "identificador", true).get(0));
        ajustes.add(salvar(param));
        ClassificacaoClientes classificacao = new ClassificacaoClientes();
        classificacao.setDescricao(descricao);
        classificacao = (ClassificacaoClientes) salvar(classificacao);
        OpcoesContabeisBaixaTitulos baixa = new OpcoesContabeisBaixaTitulos();
        baixa.setPagRec((short) 1);
        baixa.setEmpresa(empresa);
        OpcoesCtbBaixaTitClassClientes daClassificacao = new OpcoesCtbBaixaTitClassClientes();
        daClassificacao.setClassificacaoClientes(classificacao);
        daClassificacao.setOpcoesContabeisBaixaTitulos(baixa);
        baixa.setOpcoesCtbBaixaTitClassClientes(new ArrayList<>(Collections.singletonList(daClassificacao)));
        ajustes.add(salvar(baixa));
        return classificacao;
    }

    // The billing of two orders as a new user sets it up (see faturarDoisPedidos), and what the
    // test undoes at its end.
    private static final class Faturamento {
        final List<Object> ajustes = new ArrayList<>();
        final List<Object> inativar = new ArrayList<>();
        OpcoesFaturamento opcoes;
        SituacaoPedidos[] situacoesAntes;
        Thread respostas;
        Produto produto;
        Long idLote;
        // the nature's stock type (0: own stock)
        short tipoEstoque;
    }

    /**
     * Two orders of two clients, of 3 and 1 units at 10.00 of a product with 5 in stock, on a 30/60
     * condition paid by bank slip, under a fiscal model that moves the stock, billed in one lot: the
     * orders' situations from their screen and Opções de Faturamento, the orders from the menu, then
     * the order situation maintenance's "Faturar Pedidos" and Salvar on the lot that opens. The
     * settings that their menu screens register are made here where the database has none.
     */
    private static void faturarDoisPedidos(Faturamento f) throws Exception {
        TestStart.logar();
        Empresa empresa = StaticObjects.getLogedEmpresa();
        ClassificacaoClientes classificacao = ajustesDoFaturamento(f.ajustes, "Varejo dos pedidos do lote");
        StaticObjects.clear();
        f.opcoes = StaticObjects.getOpcoesFaturamento();
        f.situacoesAntes = new SituacaoPedidos[]{f.opcoes.getSituacaoPedidos(), f.opcoes.getSituacaoPedidosFat(), f.opcoes.getSituacaoPedidosSai()};
        f.respostas = new Thread(VendasSuprimentosEstoqueServiceTest::confirmarDialogos);
        f.respostas.setDaemon(true);
        f.respostas.start();
        SituacaoPedidos situacao = (SituacaoPedidos) salvarPelaTela(SituacaoPedidosFrame.class, "txtDescricao", "Pedido do lote", "txtNrOrdem", 1);
        SituacaoPedidos faturado = (SituacaoPedidos) salvarPelaTela(SituacaoPedidosFrame.class, "txtDescricao", "Pedido do lote faturado", "txtNrOrdem", 2);
        nasOpcoes("pnlSituacaoPedidos", situacao, "pnlSituacaoPedidosFat", faturado);
        StaticObjects.getOpcaoFinanceira().setCarteiraCobranca((CarteiraCobranca) CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(CarteiraCobranca.class), "identificador", 35003L, 0));
        NaturezaOperacao nat = new NaturezaOperacao();
        nat.setDescricao("VENDA DOS PEDIDOS DO LOTE " + System.nanoTime());
        nat.setEntradaSaida((short) 1);
        nat.setTipoEstoque(f.tipoEstoque);
        if (f.tipoEstoque != 0) {
            nat.setTipoMovimento((TipoMovimento) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(TipoMovimento.class), 1L));
        }
        nat.setAtivo((short) 1);
        nat.setEmpresa(empresa);
        nat.setModeloDocFiscal((ModeloDocFiscal) CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(ModeloDocFiscal.class), "codigo", "55", 0));
        nat.setFinalidadeEmNFe((FinalidadeEmNFe) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(FinalidadeEmNFe.class), 1L));
        NaturezaOperacaoEmpresa serie = new NaturezaOperacaoEmpresa();
        serie.setNaturezaOperacao(nat);
        serie.setEmpresa(empresa);
        serie.setSerie(700 + (int) (System.nanoTime() % 99));
        nat.setEmpresas(new ArrayList<>(Collections.singletonList(serie)));
        nat = (NaturezaOperacao) salvar(nat);
        f.inativar.add(nat);
        CondicoesPagamento cond = new CondicoesPagamento();
        cond.setNome("30/60 DOS PEDIDOS DO LOTE");
        cond.setNumeroParcelas(2);
        cond.setNumeroDiasVencimento(30);
        cond.setEntrada(0);
        cond.setTipoCondSaida((short) 1);
        cond.setTipoCondEntrada((short) 1);
        cond.setAtivo((short) 1);
        cond.setMeioPagamento((MeioPagamento) CoreBdUtil.getInstance().executeInTransaction(() -> CoreBdUtil.getInstance().getSession()
                .createQuery("from MeioPagamento m where m.tipoPagamentoNFe.codigo = '15'").setMaxResults(1).uniqueResult()));
        cond = (CondicoesPagamento) salvar(cond);
        f.inativar.add(cond);
        f.produto = produtoPelaTela("Caneta dos pedidos do lote", null);
        ImplantacaoSaldos estoque = implantacaoPelaTela(f.produto);
        ModeloFiscal modelo = modeloFiscalVenda(f.produto, nat);
        modelo.setMovimentacaoFisica((short) 1);
        modelo = (ModeloFiscal) salvar(modelo);
        f.inativar.add(modelo);
        List<Long> pedidos = new ArrayList<>();
        for (double quantidade : new double[]{3.0, 1.0}) {
            pedidos.add(pedidoDoMenu(nat, cond, clienteIsento(classificacao), f.produto, quantidade));
        }

        ManutencaoSitPedidosFrame manutencao = (ManutencaoSitPedidosFrame) abrir(ManutencaoSitPedidosFrame.class);
        MainFrame.getInstance().getBtnNew().doClick();
        ((JComboBox) campo(manutencao, "cmbSituacaoPedido")).setSelectedItem(situacao);
        ((AbstractButton) campo(manutencao, "chcFiltrarData")).setSelected(false);
        clicar(manutencao, "btnFiltrar");
        ContatoTable tabela = (ContatoTable) campo(manutencao, "tblPedidos");
        tabela.clearSelection();
        for (int i = 0; i < tabela.getObjects().size(); i++) {
            if (pedidos.contains(((TempManutencaoSituacaoPedidos) tabela.getObjects().get(i)).getIdentificador())) {
                tabela.addRowSelectionInterval(i, i);
            }
        }
        ManutencaoSitPedPopup popup = new ManutencaoSitPedPopup(tabela, EnumConstantsMentorSimNao.SIM.getValue(), situacao);
        Arrays.stream(popup.getComponents()).filter(c -> c instanceof JMenuItem && "Faturar Pedidos".equals(((JMenuItem) c).getText()))
                .forEach(c -> ((JMenuItem) c).doClick());
        for (int i = 0; i < 120 && !(MainFrame.getInstance().getBodyPanel().getContent() instanceof LoteFaturamentoNFeFrame
                && ((ContatoTable) campo(MainFrame.getInstance().getBodyPanel().getContent(), "tblNotasFiscais")).getObjects().size() == 2); i++) {
            Thread.sleep(500);
        }
        LoteFaturamentoNFeFrame lote = (LoteFaturamentoNFeFrame) MainFrame.getInstance().getBodyPanel().getContent();
        MainFrame.getInstance().getBtnConfirm().doClick();
        f.idLote = ((LoteFaturamentoNFe) lote.getCurrentObject()).getIdentificador();
        assertNotNull(f.idLote);
    }

    // The order from the menu: Novo, the header, an item of the product at 10.00 through the items'
    // tool bar (typed on the screen's thread), Salvar; returns its identifier.
    private static Long pedidoDoMenu(NaturezaOperacao nat, CondicoesPagamento cond, UnidadeFatCliente unidade, Produto produto, double quantidade) throws Exception {
        PedidoFrame frame = (PedidoFrame) abrir(PedidoFrame.class);
        MainFrame.getInstance().getBtnNew().doClick();
        ItemPedidoFrame itens = frame.getPnlItensPedidos();
        SwingUtilities.invokeAndWait(() -> {
            try {
                ((JComboBox) campo(frame, "cmbNaturezaOperacao")).setSelectedItem(nat);
                ((JComboBox) campo(frame, "cmbCondicoesPagamento")).setSelectedItem(cond);
                ((JComboBox) campo(frame, "cmbTipoFrete")).setSelectedIndex(0);
                ((SearchEntityFrame) campo(frame, "pnlUnidadeFatCliente")).setCurrentObject(unidade);
                itens.getContatoToolbarItens1().getBtnNew().doClick();
                ((SearchEntityFrame) campo(itens, "pnlProduto")).setCurrentObject(produto);
                ((ContatoDoubleTextField) campo(itens, "txtQuantidade")).setDouble(quantidade);
                ((ContatoDoubleTextField) campo(itens, "txtValorUnitario")).setDouble(10.0);
                itens.getContatoToolbarItens1().getBtnConfirm().doClick();
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
        });
        MainFrame.getInstance().getBtnConfirm().doClick();
        return ((Pedido) frame.getCurrentObject()).getIdentificador();
    }

    // Opções de Faturamento from the menu: the company's options found, Editar, each record typed
    // into its field, Salvar; then read afresh, as a new login does.
    private static void nasOpcoes(Object... camposRegistros) throws Exception {
        OpcoesFaturamentoFrame tela = (OpcoesFaturamentoFrame) abrir(OpcoesFaturamentoFrame.class);
        procurado = StaticObjects.getOpcoesFaturamento();
        MainFrame.getInstance().getBtnFind().doClick();
        MainFrame.getInstance().getBtnEdit().doClick();
        for (int i = 0; i < camposRegistros.length; i += 2) {
            Object registro = camposRegistros[i + 1];
            digitar((SearchEntityFrame) campo(tela, (String) camposRegistros[i]), (Long) registro.getClass().getMethod("getIdentificador").invoke(registro));
        }
        MainFrame.getInstance().getBtnConfirm().doClick();
        StaticObjects.clear();
    }

    private static void desfazer(Faturamento f) throws Exception {
        if (f.respostas != null) {
            f.respostas.interrupt();
            OpcoesFaturamento opcoes = (OpcoesFaturamento) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(OpcoesFaturamento.class), f.opcoes.getIdentificador());
            opcoes.setSituacaoPedidos(f.situacoesAntes[0]);
            opcoes.setSituacaoPedidosFat(f.situacoesAntes[1]);
            opcoes.setSituacaoPedidosSai(f.situacoesAntes[2]);
            salvar(opcoes);
        }
        // Left inactive, so other tests' screens do not list them.
        for (Object o : f.inativar) {
            o.getClass().getMethod("setAtivo", Short.class).invoke(o, (short) 0);
            salvar(o);
        }
        Collections.reverse(f.ajustes);
        for (Object o : f.ajustes) {
            CoreService.simpleDelete(new CoreBaseDAO(o.getClass()), o);
        }
        StaticObjects.clear();
    }

    private static double saldo(Produto produto) throws Exception {
        return SaldoEstoqueUtilities.findSaldoProdutoBasico(produto, new Date(), StaticObjects.getLogedEmpresa(),
                EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_TUDO, (short) 0, (short) 0, null).getQuantidade();
    }

    /**
     * Two orders billed in one lot: each note's stock lines move the stock, as its fiscal model
     * says (5 in stock, 4 left out); each client owes the note's titles alone, realized and open
     * for their value, the order's own titles staying forecasts.
     */
    @Test
    void pedidosFaturadosNumLoteTiramOEstoqueEDeixamOsTitulosDasNotas() throws Exception {
        Faturamento f = new Faturamento();
        try {
            faturarDoisPedidos(f);
            assertEquals(1.0, saldo(f.produto), 0.001);
            CoreBdUtil.getInstance().executeInTransaction(() -> {
                List<NotaFiscalPropria> notas = CoreBdUtil.getInstance().getSession().get(LoteFaturamentoNFe.class, f.idLote).getNotasFiscais();
                assertEquals(2, notas.size());
                for (NotaFiscalPropria nota : notas) {
                    GradeItemNotaFiscalPropria grade = nota.getItensNotaPropria().get(0).getGradesNotaFiscalPropria().get(0);
                    assertEquals((short) 1, (short) grade.getMovimentacaoFisica());
                    List<Titulo> realizados = CoreBdUtil.getInstance().getSession()
                            .createQuery("from Titulo t where t.pessoa = :pessoa and t.provisao = 1", Titulo.class)
                            .setParameter("pessoa", nota.getUnidadeFatCliente().getPessoa()).list();
                    assertEquals(2, realizados.size());
                    for (Titulo t : realizados) {
                        assertEquals(nota, t.getInfPagamentoNfPropria().getNotaFiscalPropria());
                        assertEquals(t.getValor(), t.getValorSaldo(), 0.001);
                    }
                    assertEquals(nota.getValoresNfPropria().getValorTotal(), realizados.get(0).getValor() + realizados.get(1).getValor(), 0.001);
                }
                return null;
            });
        } finally {
            desfazer(f);
        }
    }

    /**
     * On the lot of the two billed notes, Editar, one note's Remover, Salvar: that note
     * stays in the database, out of the lot; the lot's Excluir then leaves the other, unlinked.
     */
    @Test
    void notasRemovidasDoLoteOuDoLoteExcluidoFicamSemLote() throws Exception {
        Faturamento f = new Faturamento();
        try {
            faturarDoisPedidos(f);
            LoteFaturamentoNFeFrame lote = (LoteFaturamentoNFeFrame) MainFrame.getInstance().getBodyPanel().getContent();
            ContatoTable notas = (ContatoTable) campo(lote, "tblNotasFiscais");
            List<Long> ids = new ArrayList<>();
            for (Object o : notas.getObjects()) {
                ids.add(((NotaFiscalPropria) o).getIdentificador());
            }
            String sql = "select id_lote_faturamento_n_fe from nota_propria where id_nota_propria = :id";
            aguardarEnvioDoLote();
            MainFrame.getInstance().getBtnEdit().doClick();
            notas.setRowSelectionInterval(0, 0);
            clicar(lote, "btnRemoverNotas");
            MainFrame.getInstance().getBtnConfirm().doClick();
            aguardarEnvioDoLote();
            CoreBdUtil.getInstance().executeInTransaction(() -> {
                List<?> linha = CoreBdUtil.getInstance().getSession().createNativeQuery(sql).setParameter("id", ids.get(0)).list();
                assertEquals(Collections.singletonList(null), linha);
                return null;
            });
            MainFrame.getInstance().getBtnDelete().doClick();
            CoreBdUtil.getInstance().executeInTransaction(() -> {
                assertNull(CoreBdUtil.getInstance().getSession().get(LoteFaturamentoNFe.class, f.idLote));
                List<?> linha = CoreBdUtil.getInstance().getSession().createNativeQuery(sql).setParameter("id", ids.get(1)).list();
                assertEquals(Collections.singletonList(null), linha);
                return null;
            });
        } finally {
            desfazer(f);
        }
    }

    // The lot's sending, which its Salvar starts in a thread, ended and its message answered, so
    // that the next question does not open over that message and close with it.
    private static void aguardarEnvioDoLote() throws Exception {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if ("MentorRunnable".equals(t.getName())) {
                t.join(60000);
            }
        }
        TestStart.aguardarMensagens();
    }

    /**
     * Two orders billed in a lot under a nature of third-party stock ("Saída - Para
     * Terceiros"): each note's grade is saved with its third-party stock line, of the grade's
     * quantity, with the client as partner.
     */
    @Test
    void pedidosFaturadosComNaturezaDeTerceirosGravamOEstoqueDeTerceiros() throws Exception {
        Faturamento f = new Faturamento();
        f.tipoEstoque = 1;
        try {
            faturarDoisPedidos(f);
            CoreBdUtil.getInstance().executeInTransaction(() -> {
                List<NotaFiscalPropria> notas = CoreBdUtil.getInstance().getSession().get(LoteFaturamentoNFe.class, f.idLote).getNotasFiscais();
                assertEquals(2, notas.size());
                for (NotaFiscalPropria nota : notas) {
                    GradeItemNotaFiscalPropria grade = nota.getItensNotaPropria().get(0).getGradesNotaFiscalPropria().get(0);
                    EstoqueTerceiros linha = grade.getEstoqueTerceiros();
                    assertNotNull(linha);
                    assertNotNull(linha.getIdentificador());
                    assertEquals(grade.getQuantidade(), linha.getQuantidade(), 0.001);
                    assertEquals(nota.getUnidadeFatCliente().getPessoa(), linha.getPessoaParceiro());
                    assertEquals(grade, linha.getGradeItemNotaPropria());
                }
                return null;
            });
        } finally {
            desfazer(f);
        }
    }

    /**
     * Alteracao Estoque Terceiros from the menu on the billed notes' third-party lines
     * (3 and 1 units): a partial write-off of 2 leaves 1 open on the first; the second inactivated
     * in total is saved inactive and refused afterwards with its message; the first, active, is
     * taken again.
     */
    @Test
    void alteracaoEstoqueTerceirosDasLinhasFaturadas() throws Exception {
        Faturamento f = new Faturamento();
        f.tipoEstoque = 1;
        Thread respostas = null;
        try {
            faturarDoisPedidos(f);
            f.respostas.interrupt();
            EstoqueTerceiros[] linhas = new EstoqueTerceiros[2];
            CoreBdUtil.getInstance().executeInTransaction(() -> {
                for (NotaFiscalPropria nota : CoreBdUtil.getInstance().getSession().get(LoteFaturamentoNFe.class, f.idLote).getNotasFiscais()) {
                    GradeItemNotaFiscalPropria grade = nota.getItensNotaPropria().get(0).getGradesNotaFiscalPropria().get(0);
                    linhas[grade.getQuantidade() == 3.0 ? 0 : 1] = grade.getEstoqueTerceiros();
                }
                return null;
            });
            mensagens.clear();
            respostas = new Thread(() -> responderMensagens(null));
            respostas.setDaemon(true);
            respostas.start();
            AlteracaoEstoqueTerceirosFrame tela = (AlteracaoEstoqueTerceirosFrame) abrir(AlteracaoEstoqueTerceirosFrame.class);
            alterarEstoqueTerceiros(tela, linhas[0], 2.0);
            alterarEstoqueTerceiros(tela, linhas[1], null);
            Long[] ids = {linhas[0].getIdentificador(), linhas[1].getIdentificador()};
            CoreBdUtil.getInstance().executeInTransaction(() -> {
                EstoqueTerceiros parcial = CoreBdUtil.getInstance().getSession().get(EstoqueTerceiros.class, ids[0]);
                assertEquals(1.0, parcial.getQuantidade(), 0.001);
                assertEquals((short) 0, (short) parcial.getDesativaMovTerceiros());
                assertEquals((short) 1, (short) CoreBdUtil.getInstance().getSession().get(EstoqueTerceiros.class, ids[1]).getDesativaMovTerceiros());
                return null;
            });
            mensagens.clear();
            assertNull(pesquisarEstoqueTerceiros(tela, linhas[1]));
            assertTrue(mensagens.contains("Não é possível alterar o estoque de terceiros, pois foi totalmente inativado."), mensagens.toString());
            assertEquals(ids[0], pesquisarEstoqueTerceiros(tela, linhas[0]).getIdentificador());
        } finally {
            if (respostas != null) {
                respostas.interrupt();
            }
            desfazer(f);
        }
    }

    // Novo, the line found through Pesquisar, a partial write-off of the quantity given (else the
    // total inactivation), the reason, Salvar.
    private static void alterarEstoqueTerceiros(AlteracaoEstoqueTerceirosFrame tela, EstoqueTerceiros linha, Double baixa) throws Exception {
        assertNotNull(pesquisarEstoqueTerceiros(tela, linha));
        SwingUtilities.invokeAndWait(() -> {
            try {
                if (baixa != null) {
                    ((AbstractButton) campo(tela, "rdbAbaterMovimentoParcial")).doClick();
                    ((ContatoDoubleTextField) campo(tela, "txtQtdeInativada")).setDouble(baixa);
                }
                ((JTextComponent) campo(tela, "txtMotivoAlteracao")).setText("Alteracao do estoque de terceiros do teste");
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
        });
        SwingUtilities.invokeLater(MainFrame.getInstance().getBtnConfirm()::doClick);
        SwingUtilities.invokeAndWait(() -> { });
        TestStart.aguardarMensagens();
        Long id = ((AlteracaoEstoqueTerceiros) tela.getCurrentObject()).getIdentificador();
        assertTrue(id != null && id > 0, mensagens.toString());
    }

    // Novo (the change under way cancelled first), then the line looked for through Pesquisar; the
    // line the screen then holds.
    private static EstoqueTerceiros pesquisarEstoqueTerceiros(AlteracaoEstoqueTerceirosFrame tela, EstoqueTerceiros linha) throws Exception {
        procurado = linha;
        SwingUtilities.invokeAndWait(() -> {
            if (MainFrame.getInstance().getBtnCancel().isEnabled()) {
                MainFrame.getInstance().getBtnCancel().doClick();
            }
            MainFrame.getInstance().getBtnNew().doClick();
            clicar(tela, "btnPesquisar");
        });
        TestStart.aguardarMensagens();
        return (EstoqueTerceiros) campo(tela, "estoqueTerceiros");
    }

    /**
     * A sales return of the 3 units of one of the billed notes, from Devolucao Vendas Main's "Nova
     * Devolução": an entry nature of the notes' series with a fiscal model that moves the stock;
     * the wizard's first step with the nature, the note from its search and 3 to return, then
     * Próximo through the steps and Finalizar. The return note takes the next number of the series,
     * the 3 units come back to the stock and the note's open titles are settled by the return.
     */
    @Test
    void devolucaoDeUmaNotaFaturadaVoltaOEstoqueEBaixaSeusTitulos() throws Exception {
        Faturamento f = new Faturamento();
        try {
            faturarDoisPedidos(f);
            NotaFiscalPropria nota = devolverTresUnidades(f, null, null);
            CoreBdUtil.getInstance().executeInTransaction(() -> {
                // the series' next number, after the lot's two notes
                int ultimo = CoreBdUtil.getInstance().getSession().get(LoteFaturamentoNFe.class, f.idLote).getNotasFiscais().stream()
                        .mapToInt(NotaFiscalPropria::getNumeroNota).max().getAsInt();
                DevolucaoVendas d = CoreBdUtil.getInstance().getSession()
                        .createQuery("select d.devolucaoVendas from DevolucaoVendasNFPropria d where d.notaFiscalPropria.identificador = :nota", DevolucaoVendas.class)
                        .setParameter("nota", nota.getIdentificador()).uniqueResult();
                assertEquals(ultimo + 1, (int) d.getNotaPropriaGerada().getNumeroNota());
                assertNotNull(d.getGrupoDeBaixa());
                assertTrue(d.getTituloDevolver().isEmpty());
                for (InfPagamentoNfPropria i : CoreBdUtil.getInstance().getSession().get(NotaFiscalPropria.class, nota.getIdentificador()).getInfPagamentoNfPropria()) {
                    for (Titulo t : i.getTitulos()) {
                        assertEquals(0.0, t.getValorSaldo(), 0.001);
                    }
                }
                return null;
            });
            assertEquals(4.0, saldo(f.produto), 0.001);
        } finally {
            Arrays.stream(Window.getWindows()).filter(w -> w instanceof DevolucaoVendasFrame).forEach(w -> SwingUtilities.invokeLater(w::dispose));
            desfazer(f);
        }
    }

    /**
     * The same return with "Gerar Título a Devolver com o restante" chosen on the step
     * "Baixa Devolução / Crédito", 10,00 settling the note's titles and the rest due on 20/01/2027:
     * the return lists one title of the rest, payable to its client on that date.
     */
    @Test
    void devolucaoGeraOTituloADevolverDoRestante() throws Exception {
        Faturamento f = new Faturamento();
        try {
            faturarDoisPedidos(f);
            Date vencimento = new GregorianCalendar(2027, 0, 20).getTime();
            NotaFiscalPropria nota = devolverTresUnidades(f, 10.0, vencimento);
            CoreBdUtil.getInstance().executeInTransaction(() -> {
                DevolucaoVendas d = CoreBdUtil.getInstance().getSession()
                        .createQuery("select d.devolucaoVendas from DevolucaoVendasNFPropria d where d.notaFiscalPropria.identificador = :nota", DevolucaoVendas.class)
                        .setParameter("nota", nota.getIdentificador()).uniqueResult();
                assertEquals(1, d.getTituloDevolver().size());
                Titulo t = d.getTituloDevolver().get(0);
                assertEquals(d.getValorTotalDevolucoes() - 10.0, t.getValor(), 0.001);
                assertEquals(d.getValorDevolver(), t.getValorSaldo(), 0.001);
                assertEquals(vencimento, t.getDataVencimento());
                assertEquals(d.getNotaPropriaGerada().getUnidadeFatCliente().getPessoa(), t.getPessoa());
                assertEquals((short) 0, (short) t.getPagRec());
                return null;
            });
        } finally {
            Arrays.stream(Window.getWindows()).filter(w -> w instanceof DevolucaoVendasFrame).forEach(w -> SwingUtilities.invokeLater(w::dispose));
            desfazer(f);
        }
    }

    /**
     * The return whose payment step settled 10,00 of the note's titles (15,00 each),
     * the rest its client's credit, found on Devolucao Vendas Main, "Desvincular Nota Propria e
     * excluir financeiro" (Yes, Yes, a reason): the settlements are deleted, the titles' balances
     * are back to their values and the credit's advance title is gone.
     */
    @Test
    void desvinculoDaNotaDaDevolucaoDevolveOSaldoDosTitulos() throws Exception {
        Faturamento f = new Faturamento();
        try {
            faturarDoisPedidos(f);
            NotaFiscalPropria nota = devolverTresUnidades(f, 10.0, null);
            Long credito = CoreBdUtil.getInstance().executeInTransaction(() -> CoreBdUtil.getInstance().getSession()
                    .createQuery("select b.titulo.identificador from DevolucaoVendasNFPropria d join d.devolucaoVendas.grupoDeBaixaCredito.grupoDeBaixaFormas f"
                            + " join f.baixaTitulo b where d.notaFiscalPropria.identificador = :nota", Long.class)
                    .setParameter("nota", nota.getIdentificador()).uniqueResult());
            desvincularNotaDaDevolucao(nota);
            CoreBdUtil.getInstance().executeInTransaction(() -> {
                assertNull(CoreBdUtil.getInstance().getSession().get(Titulo.class, credito));
                for (InfPagamentoNfPropria i : CoreBdUtil.getInstance().getSession().get(NotaFiscalPropria.class, nota.getIdentificador()).getInfPagamentoNfPropria()) {
                    for (Titulo t : i.getTitulos()) {
                        assertEquals(t.getValor(), t.getValorSaldo(), 0.001);
                    }
                }
                return null;
            });
        } finally {
            Arrays.stream(Window.getWindows()).filter(w -> w instanceof DevolucaoVendasFrame).forEach(w -> SwingUtilities.invokeLater(w::dispose));
            desfazer(f);
        }
    }

    /**
     * The same return with the step "Baixa Devolução / Crédito" as it comes
     * ("Gerar Crédito (Título Antecipado) com o restante"), 10,00 settling the note's titles: the
     * return holds its client's credit of the rest, an advance title settled by it, whose balance
     * Baixa Titulo's "Título Antecipado" offers on a receipt of the client's titles.
     */
    @Test
    void devolucaoGeraOCreditoDoRestante() throws Exception {
        Faturamento f = new Faturamento();
        try {
            faturarDoisPedidos(f);
            NotaFiscalPropria nota = devolverTresUnidades(f, 10.0, null);
            CoreBdUtil.getInstance().executeInTransaction(() -> {
                DevolucaoVendas d = CoreBdUtil.getInstance().getSession()
                        .createQuery("select d.devolucaoVendas from DevolucaoVendasNFPropria d where d.notaFiscalPropria.identificador = :nota", DevolucaoVendas.class)
                        .setParameter("nota", nota.getIdentificador()).uniqueResult();
                assertNotNull(d.getGrupoDeBaixaCredito());
                Titulo t = d.getGrupoDeBaixaCredito().getGrupoDeBaixaFormas().get(0).getBaixaTitulo().get(0).getTitulo();
                assertEquals(d.getNotaPropriaGerada().getUnidadeFatCliente().getPessoa(), t.getPessoa());
                List<Object[]> oferecidos = ConfApplicationContext.getBean(ServiceSaldoTituloImpl.class).getTitulosAntecipados((short) 1, (short) 0, (short) 1,
                        t.getPessoa().getIdentificador(), StaticObjects.getLogedEmpresa().getIdentificador(), null);
                assertEquals(1, oferecidos.size());
                assertEquals(t.getIdentificador().intValue(), oferecidos.get(0)[0]);
                assertEquals(d.getValorTotalDevolucoes() - 10.0, ((Number) oferecidos.get(0)[1]).doubleValue(), 0.001);
                assertEquals(d.getValorCredito(), ((Number) oferecidos.get(0)[1]).doubleValue(), 0.001);
                return null;
            });
        } finally {
            Arrays.stream(Window.getWindows()).filter(w -> w instanceof DevolucaoVendasFrame).forEach(w -> SwingUtilities.invokeLater(w::dispose));
            desfazer(f);
        }
    }

    /**
     * A return unlinked from its note by "Desvincular Nota Propria e excluir financeiro",
     * Excluir on its screen (Yes): deleted; its note then found on Nota Fiscal Propria, Excluir
     * (Yes): deleted with its items and books.
     */
    @Test
    void devolucaoDesvinculadaExcluidaEDepoisSuaNota() throws Exception {
        Faturamento f = new Faturamento();
        try {
            faturarDoisPedidos(f);
            DevolucaoVendas d = desvincularNotaDaDevolucao(devolverTresUnidades(f, null, null));
            MainFrame.getInstance().getBtnDelete().doClick();
            TestStart.aguardarMensagens();
            assertNull(CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(DevolucaoVendas.class), d.getIdentificador()));
            Long id = d.getNotaPropriaGerada().getIdentificador();
            List<Long> livros = CoreBdUtil.getInstance().executeInTransaction(() -> CoreBdUtil.getInstance().getSession()
                    .createQuery("select l.identificador from NotaFiscalPropria n join n.livrosFiscais l where n.identificador = :id", Long.class)
                    .setParameter("id", id).list());
            assertTrue(!livros.isEmpty());
            abrir(mentor.gui.frame.fiscal.notafiscalpropria.NotaFiscalPropriaFrame.class);
            procurado = CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(NotaFiscalPropria.class), id);
            MainFrame.getInstance().getBtnFind().doClick();
            MainFrame.getInstance().getBtnDelete().doClick();
            TestStart.aguardarMensagens();
            CoreBdUtil.getInstance().executeInTransaction(() -> {
                assertNull(CoreBdUtil.getInstance().getSession().get(NotaFiscalPropria.class, id));
                assertEquals(0L, CoreBdUtil.getInstance().getSession().createQuery("select count(*) from ItemNotaFiscalPropria i where i.notaFiscalPropria.identificador = :id")
                        .setParameter("id", id).uniqueResult());
                assertEquals(0L, CoreBdUtil.getInstance().getSession().createQuery("select count(*) from LivroFiscal l where l.identificador in (:livros)")
                        .setParameterList("livros", livros).uniqueResult());
                return null;
            });
        } finally {
            Arrays.stream(Window.getWindows()).filter(w -> w instanceof DevolucaoVendasFrame).forEach(w -> SwingUtilities.invokeLater(w::dispose));
            desfazer(f);
        }
    }

    // The return of the note found on Devolucao Vendas Main, "Desvincular Nota Propria e excluir
    // financeiro", both questions answered Yes and a reason typed: the return as saved before.
    private static DevolucaoVendas desvincularNotaDaDevolucao(NotaFiscalPropria nota) throws Exception {
        DevolucaoVendas d = CoreBdUtil.getInstance().executeInTransaction(() -> CoreBdUtil.getInstance().getSession()
                .createQuery("select d.devolucaoVendas from DevolucaoVendasNFPropria d where d.notaFiscalPropria.identificador = :nota", DevolucaoVendas.class)
                .setParameter("nota", nota.getIdentificador()).uniqueResult());
        // the wizard closed, back on the return's screen
        SwingUtilities.invokeAndWait(() -> Arrays.stream(Window.getWindows()).filter(w -> w instanceof DevolucaoVendasFrame).forEach(Window::dispose));
        DevolucaoVendasMainFrame tela = (DevolucaoVendasMainFrame) MainFrame.getInstance().getBodyPanel().getContent();
        procurado = d;
        MainFrame.getInstance().getBtnFind().doClick();
        observacaoDigitada = "Nota da devolucao cancelada";
        try {
            opcao(tela, "Desvincular Nota Propria e excluir financeiro");
            TestStart.aguardarMensagens();
        } finally {
            observacaoDigitada = null;
        }
        return d;
    }

    // The return of the 3 units of the billed note of 3: its entry nature and fiscal model, then
    // Devolucao Vendas Main's "Nova Devolução" with the nature, the note and 3 to return, Próximo
    // through the steps and Finalizar on the last; on the payment step, with a due date given, the
    // title to return of the rest after that settlement. The note returned.
    private static NotaFiscalPropria devolverTresUnidades(Faturamento f, Double baixa, Date vencimento) throws Exception {
        NotaFiscalPropria nota = CoreBdUtil.getInstance().executeInTransaction(() -> {
            for (NotaFiscalPropria n : CoreBdUtil.getInstance().getSession().get(LoteFaturamentoNFe.class, f.idLote).getNotasFiscais()) {
                if (n.getItensNotaPropria().get(0).getQuantidadeTotal() == 3.0) {
                    return n;
                }
            }
            return null;
        });
        NaturezaOperacao devolucao = new NaturezaOperacao();
        devolucao.setDescricao("DEVOLUCAO DOS PEDIDOS DO LOTE " + System.nanoTime());
        devolucao.setEntradaSaida((short) 2);
        devolucao.setTipoEstoque((short) 0);
        devolucao.setAtivo((short) 1);
        devolucao.setEmpresa(StaticObjects.getLogedEmpresa());
        devolucao.setModeloDocFiscal(nota.getModeloDocFiscal());
        devolucao.setFinalidadeEmNFe((FinalidadeEmNFe) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(FinalidadeEmNFe.class), 4L));
        NaturezaOperacaoEmpresa serie = new NaturezaOperacaoEmpresa();
        serie.setNaturezaOperacao(devolucao);
        serie.setEmpresa(StaticObjects.getLogedEmpresa());
        serie.setSerie(Integer.valueOf(nota.getSerie()));
        devolucao.setEmpresas(new ArrayList<>(Collections.singletonList(serie)));
        devolucao = (NaturezaOperacao) salvar(devolucao);
        f.inativar.add(devolucao);
        ModeloFiscal modelo = modeloFiscalVenda(f.produto, devolucao);
        modelo.setCfop("1202");
        modelo.setMovimentacaoFisica((short) 1);
        f.inativar.add(salvar(modelo));

        // the person category that the wizard's person step asks for, from its screen, and the
        // company's financial settings, which their menu screen registers
        f.ajustes.add(salvarPelaTela(CategoriaPessoaFrame.class, "txtDescricao", "Cliente da devolucao", "chcAtivo", true));
        if (CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(EmpresaFinanceiro.class), "empresa", StaticObjects.getLogedEmpresa(), 0) == null) {
            EmpresaFinanceiro financeiro = new EmpresaFinanceiro();
            financeiro.setEmpresa(StaticObjects.getLogedEmpresa());
            f.ajustes.add(salvar(financeiro));
        }
        DevolucaoVendasMainFrame tela = (DevolucaoVendasMainFrame) abrir(DevolucaoVendasMainFrame.class);
        opcao(tela, "Nova Devolução");
        DevolucaoVendasFrame dialogo = janela(DevolucaoVendasFrame.class);
        WizardPanel assistente = (WizardPanel) campo(dialogo, "pnlWizardPanel");
        Object dados = assistente.getCurrent();
        NaturezaOperacao natureza = devolucao;
        SwingUtilities.invokeAndWait(() -> {
            try {
                ((JComboBox) campo(dados, "cmbNaturezaOperacao")).setSelectedItem(natureza);
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
        });
        procurado = nota;
        SwingUtilities.invokeAndWait(() -> clicar(dados, "btnNotaPropria"));
        ((ContatoTable) campo(dados, "tblGrades")).getModel().setValueAt(3.0, 0, 4);
        // Próximo through the steps, then Finalizar on the last, which saves the return
        for (int passo = 0; passo < 8; passo++) {
            Object atual = assistente.getCurrent();
            if (baixa != null && atual instanceof DadosPagamentoDevolucaoFrame) {
                // the settlement's value typed; with a due date, "Gerar Título a Devolver com o restante" and the date
                SwingUtilities.invokeAndWait(() -> {
                    try {
                        if (vencimento != null) {
                            ((AbstractButton) campo(atual, "rdbTituloDevolver")).setSelected(true);
                            ((ContatoDateTextField) campo(atual, "txtDataVencimento")).setCurrentDate(vencimento);
                        }
                        ((ContatoDoubleTextField) campo(atual, "txtVrBaixaDevolucao")).setDouble(baixa);
                    } catch (Exception ex) {
                        throw new IllegalStateException(ex);
                    }
                });
            }
            SwingUtilities.invokeLater(() -> clicar(assistente, "btnProximo"));
            for (int i = 0; i < 50 && assistente.getCurrent() == atual; i++) {
                Thread.sleep(200);
            }
            if (assistente.getCurrent() == atual) {
                break;
            }
        }
        return nota;
    }

    /**
     * A delivery control of one of the billed notes, from Controle Entrega Nota Propria: Novo, the
     * note typed in, "Entregar todos", Salvar. The note's order takes the situation of delivered
     * orders typed on Opções de Faturamento.
     */
    @Test
    void controleEntregaPoeOPedidoNaSituacaoDasOpcoes() throws Exception {
        Faturamento f = new Faturamento();
        try {
            faturarDoisPedidos(f);
            SituacaoPedidos entregue = (SituacaoPedidos) salvarPelaTela(SituacaoPedidosFrame.class, "txtDescricao", "Pedido do lote entregue", "txtNrOrdem", 3);
            nasOpcoes("pnlSituacaoPedidosSai", entregue);
            NotaFiscalPropria nota = CoreBdUtil.getInstance().executeInTransaction(() ->
                    CoreBdUtil.getInstance().getSession().get(LoteFaturamentoNFe.class, f.idLote).getNotasFiscais().get(0));
            ControleEntregaNotaPropriaFrame tela = (ControleEntregaNotaPropriaFrame) abrir(ControleEntregaNotaPropriaFrame.class);
            MainFrame.getInstance().getBtnNew().doClick();
            digitar((SearchEntityFrame) campo(tela, "pnlNotaPropria"), nota.getIdentificador());
            clicar(tela, "btnEntregarTodosItens");
            MainFrame.getInstance().getBtnConfirm().doClick();
            assertNotNull(((ControleEntregaNotaPropria) tela.getCurrentObject()).getIdentificador());
            CoreBdUtil.getInstance().executeInTransaction(() -> {
                Pedido p = CoreBdUtil.getInstance().getSession().get(NotaFiscalPropria.class, nota.getIdentificador()).getExpedicao().getPedido();
                assertEquals(entregue.getIdentificador(), p.getSituacaoPedido().getIdentificador());
                return null;
            });
        } finally {
            desfazer(f);
        }
    }

    /**
     * A delivery control of an order, shown on Controle Entrega Nota Propria after one of a note
     * (as the toolbar's next record shows it): the order stays in its field and is what Salvar
     * keeps.
     */
    @Test
    void controleEntregaDoPedidoMostradoComOPedido() throws Exception {
        TestStart.logar();
        Pedido p = new Pedido();
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        p.setDataEmissao(new Date());
        UnidadeFatCliente u = new UnidadeFatCliente();
        u.setCliente(cliente(null, null));
        u.setPessoa(u.getCliente().getPessoa());
        p.setUnidadeFatCliente((UnidadeFatCliente) salvar(u));
        p = (Pedido) salvar(p);
        ControleEntregaNotaPropria daNota = new ControleEntregaNotaPropria();
        daNota.setEmpresa(StaticObjects.getLogedEmpresa());
        daNota.setTipo(EnumConstControleEntregaNotaPropriaTipo.NOTA_PROPRIA.getValue());
        ControleEntregaNotaPropria doPedido = new ControleEntregaNotaPropria();
        doPedido.setEmpresa(StaticObjects.getLogedEmpresa());
        doPedido.setTipo(EnumConstControleEntregaNotaPropriaTipo.PEDIDO.getValue());
        doPedido.setPedido(p);
        try {
            ControleEntregaNotaPropriaFrame tela = (ControleEntregaNotaPropriaFrame) abrir(ControleEntregaNotaPropriaFrame.class);
            SwingUtilities.invokeAndWait(() -> {
                for (ControleEntregaNotaPropria c : new ControleEntregaNotaPropria[]{daNota, doPedido}) {
                    tela.setCurrentObject(c);
                    tela.currentObjectToScreen();
                }
                tela.screenToCurrentObject();
            });
            assertEquals(p, ((ControleEntregaNotaPropria) tela.getCurrentObject()).getPedido());
        } finally {
            CoreService.simpleDelete(new CoreBaseDAO(Pedido.class), p);
        }
    }

    /**
     * Controle Entrega Nota Propria: Novo, a line delivered and one not, the delivered one
     * selected, "Replicar Data e Hora de Entrega": only the delivered line takes the date.
     */
    @Test
    void replicarDataHoraSoNosItensEntregues() throws Exception {
        TestStart.logar();
        ControleEntregaNotaPropriaFrame tela = (ControleEntregaNotaPropriaFrame) abrir(ControleEntregaNotaPropriaFrame.class);
        MainFrame.getInstance().getBtnNew().doClick();
        ItemControleEntregaNotaPropria[] itens = {new ItemControleEntregaNotaPropria(), new ItemControleEntregaNotaPropria()};
        itens[0].setQuantidadeEntregue(2.0);
        itens[1].setQuantidadeEntregue(0.0);
        SwingUtilities.invokeAndWait(() -> {
            try {
                ContatoTable tbl = (ContatoTable) campo(tela, "tblItens");
                tbl.addRows(new ArrayList<>(Arrays.asList(itens)), false);
                tbl.setRowSelectionInterval(0, 0);
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
            clicar(tela, "btnReplicarDataHora");
        });
        MainFrame.getInstance().getBtnCancel().doClick();
        assertNotNull(itens[0].getDataHoraEntrega());
        assertNull(itens[1].getDataHoraEntrega());
    }

    /**
     * The fiscal model from its screen: Novo, its nature, state, company, person category and
     * product through their buttons, none of the rows ticked, the nature's row chosen for its CFOP
     * and taxes, Salvar; it is offered for the product of an order of a client of that category in
     * that state under that nature.
     */
    @Test
    void modeloFiscalDaTelaOferecidoSemMarcarAsLinhas() throws Exception {
        TestStart.logar();
        Empresa empresa = StaticObjects.getLogedEmpresa();
        // Each button's finder returns the record looked for; the other dialogs are closed.
        Thread respostas = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    Thread.sleep(200);
                    SwingUtilities.invokeAndWait(() -> Arrays.stream(Window.getWindows()).filter(w -> w instanceof JDialog && w.isVisible()
                            && !"Aguarde".equals(((JDialog) w).getTitle())).forEach(w -> {
                                if (w instanceof FinderFrame) {
                                    try {
                                        Field f = FinderFrame.class.getDeclaredField("selectedRecords");
                                        f.setAccessible(true);
                                        f.set(w, new ArrayList<>(Collections.singletonList(procurado)));
                                    } catch (ReflectiveOperationException ex) {
                                        throw new IllegalStateException(ex);
                                    }
                                }
                                w.dispose();
                            }));
                } catch (InterruptedException ex) {
                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        respostas.setDaemon(true);
        respostas.start();
        // The fiscal model screen opens once a CNAE is registered.
        CNAE cnae = null;
        ModeloFiscal modelo = null;
        NaturezaOperacao nat = new NaturezaOperacao();
        Object[] impostos = new Object[3];
        try {
            if (CoreService.simpleFindAll(new CoreBaseDAO(CNAE.class)).isEmpty()) {
                cnae = new CNAE();
                cnae.setCodigo("4761003");
                cnae = (CNAE) salvar(cnae);
            }
            nat.setDescricao("VENDA DO MODELO DA TELA");
            nat.setEntradaSaida((short) 1);
            nat.setTipoEstoque((short) 0);
            nat.setAtivo((short) 1);
            nat.setEmpresa(empresa);
            nat.setModeloDocFiscal((ModeloDocFiscal) CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(ModeloDocFiscal.class), "codigo", "55", 0));
            nat = (NaturezaOperacao) salvar(nat);
            Produto produto = new Produto();
            produto.setNome("Produto do modelo da tela");
            produto.setAtivo((short) 1);
            produto.setEmpresa(empresa);
            produto = (Produto) salvar(produto);
            CategoriaPessoa categoria = new CategoriaPessoa();
            categoria.setDescricao("Categoria do modelo da tela");
            categoria.setAtivo((short) 1);
            categoria = (CategoriaPessoa) salvar(categoria);
            // Its active taxes of exits: ICMS not taxed (41) from its menu screen, IPI 53 and PIS/COFINS 01.
            impostos[0] = salvarPelaTela(ModeloFiscalIcmsFrame.class, "txtDescricao", "Venda do modelo da tela", "rdbSaida", true,
                    "txtCodigoIncIcms", "041", "rdbNaoRecuperarICMS", true, "rdbNaoIncidenciaIcms", true, "ckcAtivo", true);
            ModeloFiscalIpi ipi = new ModeloFiscalIpi();
            ipi.setDescricao("IPI do modelo da tela");
            ipi.setEntradaSaida((short) 1);
            ipi.setAtivo((short) 1);
            ipi.setIncidenciaIpi((IncidenciaIpi) CoreService.simpleFindByCriteria(new CoreBaseDAO(IncidenciaIpi.class), "codigo", "53", 0, "identificador", true).get(0));
            impostos[1] = salvar(ipi);
            ModeloFiscalPisCofins pisCofins = new ModeloFiscalPisCofins();
            pisCofins.setDescricao("PIS/COFINS do modelo da tela");
            pisCofins.setEntradaSaida((short) 1);
            pisCofins.setAtivo((short) 1);
            pisCofins.setIncidenciaPisCofins((IncidenciaPisCofins) CoreService.simpleFindByCriteria(new CoreBaseDAO(IncidenciaPisCofins.class), "codigo", "01", 0, "identificador", true).get(0));
            impostos[2] = salvar(pisCofins);

            ModeloFiscalFrame tela = (ModeloFiscalFrame) abrir(ModeloFiscalFrame.class);
            MainFrame.getInstance().getBtnNew().doClick();
            // Each button's finder picks its record, on the screen's thread as a click does.
            Object[] escolhas = {nat, CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(UnidadeFederativa.class), "sigla", "SP", 0),
                empresa, categoria, produto};
            String[] botoes = {"btnAddNaturezaOperacao", "btnAddUF", "btnAdicionarEmpresa", "btnAddCategoriaPessoa", "btnAdicionarProdutos"};
            SwingUtilities.invokeAndWait(() -> {
                try {
                    for (int i = 0; i < botoes.length; i++) {
                        procurado = escolhas[i];
                        clicar(tela, botoes[i]);
                    }
                    ((ContatoTable) campo(tela, "tblNaturezaOperacao")).setRowSelectionInterval(0, 0);
                    ((ContatoTextField) campo(tela, "txtDescricao")).setText("Modelo da tela sem marcar");
                    JComboBox cfops = (JComboBox) campo(tela, "cmbCfop");
                    for (int i = 0; i < cfops.getItemCount(); i++) {
                        if (String.valueOf(cfops.getItemAt(i)).startsWith("5102")) {
                            cfops.setSelectedIndex(i);
                        }
                    }
                    ((JComboBox) campo(tela, "cmbModeloIcms")).setSelectedItem(impostos[0]);
                    ((JComboBox) campo(tela, "cmbModeloIpi")).setSelectedItem(impostos[1]);
                    ((JComboBox) campo(tela, "cmbModeloPisCofins")).setSelectedItem(impostos[2]);
                    for (String rdb : new String[]{"rdbFederalAmbos", "rdbEstadualAmbos", "rdbContabilizarNao", "rdbContabilizarCPVNao"}) {
                        clicar(tela, rdb);
                    }
                } catch (Exception ex) {
                    throw new IllegalStateException(ex);
                }
            });
            MainFrame.getInstance().getBtnConfirm().doClick();
            modelo = (ModeloFiscal) tela.getCurrentObject();
            assertNotNull(modelo.getIdentificador());

            ClassificacaoClientes classificacao = new ClassificacaoClientes();
            classificacao.setDescricao("Cliente do modelo da tela");
            UnidadeFatCliente unidade = clienteIsento((ClassificacaoClientes) salvar(classificacao));
            unidade.getCliente().getFaturamento().setCategoriaPessoa(categoria);
            salvar(unidade.getCliente().getFaturamento());
            Produto vendido = produto;
            NaturezaOperacao natureza = nat;
            List<ModeloFiscal> achados = CoreBdUtil.getInstance().executeInTransaction(
                    () -> new HelperModeloFiscal().getModelosFiscais(vendido, unidade, natureza, empresa));
            assertTrue(achados.contains(modelo));
        } finally {
            respostas.interrupt();
            // Left inactive, so other tests' screens do not list them.
            for (Object o : new Object[]{nat, modelo, impostos[0], impostos[1], impostos[2]}) {
                if (o != null && o.getClass().getMethod("getIdentificador").invoke(o) != null) {
                    o.getClass().getMethod("setAtivo", Short.class).invoke(o, (short) 0);
                    salvar(o);
                }
            }
            if (cnae != null) {
                CoreService.simpleDelete(new CoreBaseDAO(CNAE.class), cnae);
            }
        }
    }

    @Test
    void clienteTomaAPessoaIsentaDigitadaNaTela() throws Exception {
        TestStart.logar();
        Thread respostas = new Thread(VendasSuprimentosEstoqueServiceTest::confirmarDialogos);
        respostas.setDaemon(true);
        respostas.start();
        Thread pesquisa = null;
        try {
            // The person from the menu: Novo, name, an address in Sao Paulo, CPF, "ISENTO" as its
            // state registration, Salvar.
            PessoaFrame pessoas = (PessoaFrame) abrir(PessoaFrame.class);
            MainFrame.getInstance().getBtnNew().doClick();
            ((ContatoTextField) campo(pessoas, "txtNome")).setText("Pessoa isenta digitada");
            Object endereco = campo(pessoas, "pnlEndereco");
            ((ContatoTextField) campo(endereco, "txtLogradouro")).setText("Rua da Se");
            ((SearchEntityFrame) campo(endereco, "pnlCidade")).setCurrentObject(CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(Cidade.class), "codIbgeCompleto", "3550308", 0));
            Object complemento = campo(pessoas, "pnlComplemento");
            ((ContatoTextField) campo(complemento, "txtCnpj")).setText("11144477735");
            ((ContatoTextField) campo(complemento, "txtInscEst")).setText("ISENTO");
            MainFrame.getInstance().getBtnConfirm().doClick();
            Pessoa p = (Pessoa) pessoas.getCurrentObject();
            assertEquals(EnumConstContrEstadoIcms.ISENTO.getEnumId(), (short) p.getComplemento().getContribuinteEstado());

            // The client screen takes it: Novo, its Pesquisar, the person's code searched in the
            // dialog.
            respostas.interrupt();
            Long id = p.getIdentificador();
            pesquisa = new Thread(() -> responderPesquisa(id));
            pesquisa.setDaemon(true);
            pesquisa.start();
            BasePanel clientes = (BasePanel) abrir(ClienteFrame.class);
            MainFrame.getInstance().getBtnNew().doClick();
            clicar(clientes, "btnPesquisarPessoa");
            assertEquals(p, ((PessoaFrame) campo(clientes, "pnlPessoa")).getCurrentObject());
            MainFrame.getInstance().getBtnCancel().doClick();
        } finally {
            respostas.interrupt();
            if (pesquisa != null) {
                pesquisa.interrupt();
            }
        }
    }

    @Test
    void unificacaoPelaTela() throws Exception {
        TestStart.logar();
        NaturezaOperacao nat = new NaturezaOperacao();
        nat.setDescricao("VENDA UNIFICADA");
        nat.setEntradaSaida((short) 1);
        nat.setAtivo((short) 1);
        nat.setEmpresa(StaticObjects.getLogedEmpresa());
        nat = (NaturezaOperacao) salvar(nat);
        CondicoesPagamento cond = new CondicoesPagamento();
        cond.setNome("A VISTA UNIFICADA");
        cond.setNumeroParcelas(1);
        cond.setTipoCondSaida((short) 1);
        cond = (CondicoesPagamento) salvar(cond);
        Produto produto = gradeCor("Caneta unificada").getProdutoGrade().getProduto();
        ModeloFiscal m = modeloFiscal(produto);
        Cliente c = cliente(null, null);
        UnidadeFatCliente u = new UnidadeFatCliente();
        u.setCliente(c);
        u.setPessoa(c.getPessoa());
        u = (UnidadeFatCliente) salvar(u);
        Thread respostas = new Thread(VendasSuprimentosEstoqueServiceTest::confirmarDialogos);
        respostas.setDaemon(true);
        respostas.start();
        // The financial options, which their menu screen registers.
        OpcoesFinanceiras financeiras = null;
        if (CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(OpcoesFinanceiras.class), "empresa", StaticObjects.getLogedEmpresa(), 0) == null) {
            financeiras = new OpcoesFinanceiras();
            financeiras.setEmpresa(StaticObjects.getLogedEmpresa());
            financeiras = (OpcoesFinanceiras) salvar(financeiras);
            StaticObjects.clear();
        }
        SituacaoPedidos unificadoAntes = StaticObjects.getOpcoesFaturamento().getSituacaoPedidosUnif();
        try {
            // The situation of unified orders from its screen, set on Opções de Faturamento, and that
            // of new orders, as the billing options hold it.
            SituacaoPedidos unificado = (SituacaoPedidos) salvarPelaTela(SituacaoPedidosFrame.class, "txtDescricao", "Unificado pela tela", "txtNrOrdem", 2);
            nasOpcoes("pnlSituacaoPedidosUnif", unificado);
            SituacaoPedidos aberto = (SituacaoPedidos) salvarPelaTela(SituacaoPedidosFrame.class, "txtDescricao", "Em aberto", "txtNrOrdem", 1);
            StaticObjects.getOpcoesFaturamento().setSituacaoPedidos(aberto);
            Pedido p1 = pedidoPelaTela(nat, cond, u, produto, m);
            Pedido p2 = pedidoPelaTela(nat, cond, u, produto, m);
            // From the menu: Novo, each order through "Adicionar", "Unificar", Salvar.
            UnificacaoPedidoFrame frame = (UnificacaoPedidoFrame) abrir(UnificacaoPedidoFrame.class);
            MainFrame.getInstance().getBtnNew().doClick();
            procurado = p1;
            clicar(frame, "btnAdicionarPedido");
            procurado = p2;
            clicar(frame, "btnAdicionarPedido");
            clicar(frame, "btnUnificarPedido");
            MainFrame.getInstance().getBtnConfirm().doClick();
            assertNotNull(((UnificacaoPedido) frame.getCurrentObject()).getIdentificador());
            CoreBdUtil.getInstance().executeInTransaction(() -> {
                Pedido mestre = CoreBdUtil.getInstance().getSession().get(Pedido.class, p1.getIdentificador());
                Pedido outro = CoreBdUtil.getInstance().getSession().get(Pedido.class, p2.getIdentificador());
                assertEquals(2, mestre.getItemPedido().size());
                assertEquals(50.0, mestre.getValorTotal(), 0.001);
                assertEquals(unificado, outro.getSituacaoPedido());
                assertNotNull(outro.getUnificacaoPedido());
                // The merge takes its absorbed order with it.
                CoreBdUtil.getInstance().getSession().delete(outro.getUnificacaoPedido());
                CoreBdUtil.getInstance().getSession().delete(mestre);
                CoreBdUtil.getInstance().getSession().delete(mestre.getSituacaoPedido());
                return null;
            });
        } finally {
            respostas.interrupt();
            OpcoesFaturamento opcoes = (OpcoesFaturamento) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(OpcoesFaturamento.class), StaticObjects.getOpcoesFaturamento().getIdentificador());
            opcoes.setSituacaoPedidosUnif(unificadoAntes);
            salvar(opcoes);
            StaticObjects.clear();
            if (financeiras != null) {
                CoreService.simpleDelete(new CoreBaseDAO(OpcoesFinanceiras.class), financeiras);
                StaticObjects.clear();
            }
            nat.setAtivo((short) 0);
            salvar(nat);
            cond.setAtivo((short) 0);
            salvar(cond);
            m.setAtivo((short) 0);
            salvar(m);
        }
    }

    @Test
    void divisaoDoPedidoPeloAssistente() throws Exception {
        TestStart.logar();
        NaturezaOperacao nat = new NaturezaOperacao();
        nat.setDescricao("VENDA DIVIDIDA");
        nat.setEntradaSaida((short) 1);
        nat.setAtivo((short) 1);
        nat.setEmpresa(StaticObjects.getLogedEmpresa());
        nat = (NaturezaOperacao) salvar(nat);
        CondicoesPagamento cond = new CondicoesPagamento();
        cond.setNome("A VISTA DIVIDIDA");
        cond.setNumeroParcelas(1);
        cond.setTipoCondSaida((short) 1);
        cond = (CondicoesPagamento) salvar(cond);
        Cliente c = cliente(null, null);
        UnidadeFatCliente u = new UnidadeFatCliente();
        u.setCliente(c);
        u.setPessoa(c.getPessoa());
        u = (UnidadeFatCliente) salvar(u);
        Thread respostas = new Thread(VendasSuprimentosEstoqueServiceTest::confirmarDialogos);
        respostas.setDaemon(true);
        respostas.start();
        // The financial options, which their menu screen registers.
        OpcoesFinanceiras financeiras = null;
        if (CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(OpcoesFinanceiras.class), "empresa", StaticObjects.getLogedEmpresa(), 0) == null) {
            financeiras = new OpcoesFinanceiras();
            financeiras.setEmpresa(StaticObjects.getLogedEmpresa());
            financeiras = (OpcoesFinanceiras) salvar(financeiras);
            StaticObjects.clear();
        }
        ModeloFiscal m = null;
        try {
            // The product with its colour, the new orders' situation and the order of 10 from their
            // screens.
            Produto produto = produtoPelaTela("Caneta dividida", null);
            m = modeloFiscal(produto);
            StaticObjects.getOpcoesFaturamento().setSituacaoPedidos((SituacaoPedidos) salvarPelaTela(SituacaoPedidosFrame.class, "txtDescricao", "A dividir", "txtNrOrdem", 1));
            Pedido pedido = pedidoPelaTela(nat, cond, u, produto, m, true);
            // The divider from the menu: the order typed in, its first item ticked with 4 of its
            // colour, the second with all of its 1, Proximo; the new order shown, Finalizar.
            Object divisor = abrir(DivisorPedidosFrame.class);
            Object itens = campo(divisor, "pnlItensDivisor");
            digitar((SearchEntityFrame) campo(itens, "pnlPedido"), pedido.getIdentificador());
            ContatoTable tblItens = (ContatoTable) campo(itens, "tblItens");
            tblItens.setValueAt(true, 0, 0);
            tblItens.setRowSelectionInterval(0, 0);
            ((ContatoTable) campo(itens, "tblGrades")).setValueAt(4.0, 0, 1);
            tblItens.setValueAt(true, 1, 0);
            tblItens.setRowSelectionInterval(1, 1);
            ((ContatoTable) campo(itens, "tblGrades")).setValueAt(1.0, 0, 1);
            clicarNoAssistente(divisor, "btnProximo");
            clicarNoAssistente(divisor, "btnProximo");
            Long id = pedido.getIdentificador();
            CoreBdUtil.getInstance().executeInTransaction(() -> {
                Pedido novo = (Pedido) CoreBdUtil.getInstance().getSession()
                        .createQuery("from Pedido p where p.pedidoPai.identificador = :id").setParameter("id", id).uniqueResult();
                Pedido antigo = CoreBdUtil.getInstance().getSession().get(Pedido.class, id);
                // The second item moved whole (its old item deleted), the first in part.
                assertEquals(2, novo.getItemPedido().size());
                ItemPedido parte = novo.getItemPedido().get(0).getValorUnitario() < 30.0 ? novo.getItemPedido().get(0) : novo.getItemPedido().get(1);
                assertEquals(4.0, parte.getQuantidadeTotal(), 0.001);
                assertEquals(4.0, parte.getGradeItemPedido().get(0).getQuantidade(), 0.001);
                assertEquals(40.0, novo.getValorTotal(), 0.001);
                assertEquals(15.0, antigo.getValorTotal(), 0.001);
                assertEquals(1, antigo.getItemPedido().size());
                assertEquals(6.0, antigo.getItemPedido().get(0).getQuantidadeTotal(), 0.001);
                assertEquals(1, antigo.getItemPedido().get(0).getGradeItemPedido().size());
                assertEquals(6.0, antigo.getItemPedido().get(0).getGradeItemPedido().get(0).getQuantidade(), 0.001);
                assertNotEquals(antigo.getLiberacaoPedidoPed().getIdentificador(), novo.getLiberacaoPedidoPed().getIdentificador());
                return null;
            });
        } finally {
            respostas.interrupt();
            StaticObjects.getOpcoesFaturamento().setSituacaoPedidos(null);
            if (financeiras != null) {
                CoreService.simpleDelete(new CoreBaseDAO(OpcoesFinanceiras.class), financeiras);
                StaticObjects.clear();
            }
            nat.setAtivo((short) 0);
            salvar(nat);
            cond.setAtivo((short) 0);
            salvar(cond);
            if (m != null) {
                m.setAtivo((short) 0);
                salvar(m);
            }
        }
    }

    /**
     * An order of two items (10 at 2,50 and 1 at 30,00) found on its screen from the
     * menu, Editar, the first item's Excluir on the items' tool bar (Yes), Salvar: the order keeps
     * the other item alone, and its 30,00.
     */
    @Test
    void itemExcluidoDoPedidoSaiAoSalvar() throws Exception {
        TestStart.logar();
        NaturezaOperacao nat = new NaturezaOperacao();
        nat.setDescricao("VENDA DO ITEM EXCLUIDO " + System.nanoTime());
        nat.setEntradaSaida((short) 1);
        nat.setAtivo((short) 1);
        nat.setEmpresa(StaticObjects.getLogedEmpresa());
        nat = (NaturezaOperacao) salvar(nat);
        CondicoesPagamento cond = new CondicoesPagamento();
        cond.setNome("A VISTA DO ITEM EXCLUIDO");
        cond.setNumeroParcelas(1);
        cond.setTipoCondSaida((short) 1);
        cond = (CondicoesPagamento) salvar(cond);
        Cliente c = cliente(null, null);
        UnidadeFatCliente u = new UnidadeFatCliente();
        u.setCliente(c);
        u.setPessoa(c.getPessoa());
        u = (UnidadeFatCliente) salvar(u);
        Thread respostas = new Thread(VendasSuprimentosEstoqueServiceTest::confirmarDialogos);
        respostas.setDaemon(true);
        respostas.start();
        OpcoesFinanceiras financeiras = null;
        if (CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(OpcoesFinanceiras.class), "empresa", StaticObjects.getLogedEmpresa(), 0) == null) {
            financeiras = new OpcoesFinanceiras();
            financeiras.setEmpresa(StaticObjects.getLogedEmpresa());
            financeiras = (OpcoesFinanceiras) salvar(financeiras);
            StaticObjects.clear();
        }
        ModeloFiscal m = null;
        try {
            Produto produto = produtoPelaTela("Caneta do item excluido", null);
            m = modeloFiscal(produto);
            StaticObjects.getOpcoesFaturamento().setSituacaoPedidos((SituacaoPedidos) salvarPelaTela(SituacaoPedidosFrame.class, "txtDescricao", "Item excluido", "txtNrOrdem", 1));
            Pedido pedido = pedidoPelaTela(nat, cond, u, produto, m, true);
            PedidoFrame frame = (PedidoFrame) abrir(PedidoFrame.class);
            procurado = pedido;
            MainFrame.getInstance().getBtnFind().doClick();
            MainFrame.getInstance().getBtnEdit().doClick();
            AbstractButton excluir = frame.getPnlItensPedidos().getContatoToolbarItens1().getBtnDelete();
            assertTrue(excluir.isEnabled());
            excluir.doClick();
            MainFrame.getInstance().getBtnConfirm().doClick();
            Long id = pedido.getIdentificador();
            CoreBdUtil.getInstance().executeInTransaction(() -> {
                Pedido p = CoreBdUtil.getInstance().getSession().get(Pedido.class, id);
                assertEquals(1, p.getItemPedido().size());
                assertEquals(30.0, p.getItemPedido().get(0).getValorUnitario(), 0.001);
                assertEquals(30.0, p.getValorTotal(), 0.001);
                return null;
            });
        } finally {
            respostas.interrupt();
            StaticObjects.getOpcoesFaturamento().setSituacaoPedidos(null);
            if (financeiras != null) {
                CoreService.simpleDelete(new CoreBaseDAO(OpcoesFinanceiras.class), financeiras);
                StaticObjects.clear();
            }
            nat.setAtivo((short) 0);
            salvar(nat);
            cond.setAtivo((short) 0);
            salvar(cond);
            if (m != null) {
                m.setAtivo((short) 0);
                salvar(m);
            }
        }
    }

    // A button of the wizard's own bar (Proximo, Finalizar).
    private static void clicarNoAssistente(Object assistente, String nome) throws Exception {
        Field f = WizardPanel.class.getDeclaredField(nome);
        f.setAccessible(true);
        ((AbstractButton) f.get(assistente)).doClick();
    }

    /**
     * The order situation maintenance opened from the menu: the situation filter of the mode shown
     * is visible and holds no situation until the user picks one.
     */
    @Test
    void filtroDoModoMostradoAoAbrirManutencaoSitPedidos() throws Exception {
        TestStart.logar();
        ManutencaoSitPedidosFrame frame = (ManutencaoSitPedidosFrame) abrir(ManutencaoSitPedidosFrame.class);
        JComboBox situacoes = (JComboBox) campo(frame, "cmbSituacaoPedido");
        assertEquals(EnumConstFiltroGrupoSituacaoRota.SITUACAO_PEDIDO, ((JComboBox) campo(frame, "cmbGrupoSituacaoRota")).getSelectedItem());
        assertTrue(situacoes.isVisible());
        assertNull(situacoes.getSelectedItem());
    }

    @Test
    void situacaoDoPedidoAlteradaPelaTela() throws Exception {
        TestStart.logar();
        // A situation from its screen; an order in the seed's "Pedido Unificado", of the seed's group.
        SituacaoPedidos liberado = (SituacaoPedidos) salvarPelaTela(SituacaoPedidosFrame.class, "txtDescricao", "Liberado", "txtNrOrdem", 2);
        Pedido p = new Pedido();
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        p.setDataEmissao(new Date());
        p.setSituacaoPedido((SituacaoPedidos) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(SituacaoPedidos.class), 15003L));
        UnidadeFatCliente u = new UnidadeFatCliente();
        u.setCliente(cliente(null, null));
        u.setPessoa(u.getCliente().getPessoa());
        p.setUnidadeFatCliente((UnidadeFatCliente) salvar(u));
        p = (Pedido) salvar(p);
        // The financial options, which their menu screen registers.
        OpcoesFinanceiras financeiras = null;
        if (CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(OpcoesFinanceiras.class), "empresa", StaticObjects.getLogedEmpresa(), 0) == null) {
            financeiras = new OpcoesFinanceiras();
            financeiras.setEmpresa(StaticObjects.getLogedEmpresa());
            financeiras = (OpcoesFinanceiras) salvar(financeiras);
            StaticObjects.clear();
        }
        Thread respostas = new Thread(VendasSuprimentosEstoqueServiceTest::confirmarDialogos);
        respostas.setDaemon(true);
        respostas.start();
        try {
            // From the menu: Novo, by group of situations, the seed's group, no dates, Filtrar; then the new situation
            // applied to the order's row, Salvar.
            ManutencaoSitPedidosFrame frame = (ManutencaoSitPedidosFrame) abrir(ManutencaoSitPedidosFrame.class);
            MainFrame.getInstance().getBtnNew().doClick();
            ((JComboBox) campo(frame, "cmbGrupoSituacaoRota")).setSelectedItem(EnumConstFiltroGrupoSituacaoRota.GRUPO_DE_SITUACAO);
            ((JComboBox) campo(frame, "cmbGrupoSituacao")).setSelectedIndex(0);
            ((AbstractButton) campo(frame, "chcFiltrarData")).setSelected(false);
            clicar(frame, "btnFiltrar");
            ContatoTable tbl = (ContatoTable) campo(frame, "tblPedidos");
            ((JComboBox) campo(frame, "cmbGrupoSituacaoRota")).setSelectedItem(EnumConstFiltroGrupoSituacaoRota.SITUACAO_PEDIDO);
            ((JComboBox) campo(frame, "cmbSituacaoPedido")).setSelectedItem(liberado);
            for (int i = 0; i < tbl.getObjects().size(); i++) {
                if (p.getIdentificador().equals(((TempManutencaoSituacaoPedidos) tbl.getObjects().get(i)).getIdentificador())) {
                    tbl.setRowSelectionInterval(i, i);
                }
            }
            clicar(frame, "btnAplicarSitPed");
            MainFrame.getInstance().getBtnConfirm().doClick();
            Long id = p.getIdentificador();
            CoreBdUtil.getInstance().executeInTransaction(() -> {
                assertEquals(liberado, CoreBdUtil.getInstance().getSession().get(Pedido.class, id).getSituacaoPedido());
                // the observation typed in the order's observation step, on its log
                String log = (String) CoreBdUtil.getInstance().getSession().createQuery("select l.observacaoUsuario from LogPedido l where l.pedido.identificador = :p")
                        .setParameter("p", id).uniqueResult();
                assertTrue(log.endsWith("Observação: Liberado pelo comercial"), log);
                return null;
            });
        } finally {
            respostas.interrupt();
            Pedido salvo = p;
            CoreBdUtil.getInstance().executeInTransaction(() -> CoreBdUtil.getInstance().getSession()
                    .createQuery("delete from LogPedido l where l.pedido = :p").setParameter("p", salvo).executeUpdate());
            CoreService.simpleDelete(new CoreBaseDAO(Pedido.class), p);
            CoreService.simpleDelete(new CoreBaseDAO(SituacaoPedidos.class), liberado);
            if (financeiras != null) {
                CoreService.simpleDelete(new CoreBaseDAO(OpcoesFinanceiras.class), financeiras);
                StaticObjects.clear();
            }
        }
    }

    @Test
    void fechamentoPedidoBalcaoConfirmado() throws Exception {
        TestStart.logar();
        OpcoesPedidoComercio opcoes = new OpcoesPedidoComercio();
        opcoes.setEmpresa(StaticObjects.getLogedEmpresa());
        opcoes.setPercentualDesconto(0.0);
        opcoes.setPercentualAcrescimo(0.0);
        opcoes.setLimitePercDescontoGeral(0.0);
        opcoes = (OpcoesPedidoComercio) salvar(opcoes);
        StaticObjects.clear();
        // The seed's cash payment form.
        FormasPagCupomFiscal dinheiro = (FormasPagCupomFiscal) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(FormasPagCupomFiscal.class), 22001L);
        PedidoComercio p = new PedidoComercio();
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        p.setUsuario(StaticObjects.getUsuario());
        p.setDataEmissao(new Date());
        p.setStatusPedido((short) 0);
        p.setValorTotalBruto(100.0);
        p = (PedidoComercio) salvar(p);
        // The order as the finder brings it.
        p = (PedidoComercio) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(PedidoComercio.class), p.getIdentificador());
        Thread respostas = new Thread(VendasSuprimentosEstoqueServiceTest::confirmarDialogos);
        respostas.setDaemon(true);
        respostas.start();
        try {
            // The closing screen: the order added (as F12 adds it), 100.00 received in cash, Confirmar.
            FechamPedidoComercioFrame frame = new FechamPedidoComercioFrame();
            Method padrao = FechamPedidoComercioFrame.class.getDeclaredMethod("setValoresDescontoAcrescimoPadrao", PedidoComercio.class);
            padrao.setAccessible(true);
            padrao.invoke(frame, p);
            HashMap linha = new HashMap();
            linha.put("PEDIDO_COMERCIO", p);
            linha.put("FECHAR", true);
            ((ContatoTable) campo(frame, "tblPedidos")).addRow(linha);
            frame.formasPagCupomFiscalSelecionada(dinheiro);
            ((ContatoDoubleTextField) campo(frame, "txtValorForma")).setDouble(100.0);
            ((AbstractButton) campo(frame, "btnConfirmarForma")).doClick();
            ((AbstractButton) campo(frame, "btnConfirmar")).doClick();
            Long id = p.getIdentificador();
            CoreBdUtil.getInstance().executeInTransaction(() -> {
                PedidoComercio lido = CoreBdUtil.getInstance().getSession().get(PedidoComercio.class, id);
                assertEquals((short) 1, lido.getStatusPedido().shortValue());
                assertEquals(100.0, lido.getFechamentoPedidoComercio().getValorRecebido(), 0.001);
                return null;
            });
        } finally {
            respostas.interrupt();
            apagarPedidoComercio(p.getIdentificador());
            CoreService.simpleDelete(new CoreBaseDAO(OpcoesPedidoComercio.class), opcoes);
            StaticObjects.clear();
        }
    }

    /**
     * The closing screen with two open orders of 8.00 and 12.00, 50.00 in cash
     * confirmed, that payment taken up again with Enter and changed to 20.00, Confirmar: one
     * payment of 20.00 received. The closing taken up again with "Pesquisar Pedidos", the second
     * order unticked: it stays in the table, and Confirmar detaches it from the closing.
     */
    @Test
    void fechamentoComFormaEditadaEPedidoDesmarcado() throws Exception {
        TestStart.logar();
        OpcoesPedidoComercio opcoes = new OpcoesPedidoComercio();
        opcoes.setEmpresa(StaticObjects.getLogedEmpresa());
        opcoes.setPercentualDesconto(0.0);
        opcoes.setPercentualAcrescimo(0.0);
        opcoes.setLimitePercDescontoGeral(0.0);
        opcoes = (OpcoesPedidoComercio) salvar(opcoes);
        StaticObjects.clear();
        FormasPagCupomFiscal dinheiro = (FormasPagCupomFiscal) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(FormasPagCupomFiscal.class), 22001L);
        List<Long> ids = new ArrayList<>();
        Thread respostas = new Thread(VendasSuprimentosEstoqueServiceTest::confirmarDialogos);
        respostas.setDaemon(true);
        respostas.start();
        try {
            FechamPedidoComercioFrame frame = new FechamPedidoComercioFrame();
            Method padrao = FechamPedidoComercioFrame.class.getDeclaredMethod("setValoresDescontoAcrescimoPadrao", PedidoComercio.class);
            padrao.setAccessible(true);
            ContatoTable pedidos = (ContatoTable) campo(frame, "tblPedidos");
            for (double valor : new double[]{8.0, 12.0}) {
                PedidoComercio p = new PedidoComercio();
                p.setEmpresa(StaticObjects.getLogedEmpresa());
                p.setUsuario(StaticObjects.getUsuario());
                p.setDataEmissao(new Date());
                p.setStatusPedido((short) 0);
                p.setValorTotalBruto(valor);
                p = (PedidoComercio) salvar(p);
                ids.add(p.getIdentificador());
                padrao.invoke(frame, p);
                HashMap linha = new HashMap();
                linha.put("PEDIDO_COMERCIO", CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(PedidoComercio.class), p.getIdentificador()));
                linha.put("FECHAR", true);
                pedidos.addRow(linha);
            }
            frame.formasPagCupomFiscalSelecionada(dinheiro);
            ((ContatoDoubleTextField) campo(frame, "txtValorForma")).setDouble(50.0);
            clicar(frame, "btnConfirmarForma");
            ContatoTable formas = (ContatoTable) campo(frame, "tblFormasPagamento");
            formas.setSelectRows(0, 0);
            Method editar = FechamPedidoComercioFrame.class.getDeclaredMethod("selecionaFormaEditar");
            editar.setAccessible(true);
            editar.invoke(frame);
            ((ContatoDoubleTextField) campo(frame, "txtValorForma")).setDouble(20.0);
            clicar(frame, "btnConfirmarForma");
            assertEquals(1, formas.getObjects().size());
            clicar(frame, "btnConfirmar");
            CoreBdUtil.getInstance().executeInTransaction(() -> {
                FechamentoPedidoComercio f = CoreBdUtil.getInstance().getSession().get(PedidoComercio.class, ids.get(0)).getFechamentoPedidoComercio();
                assertEquals(20.0, f.getValorRecebido(), 0.001);
                assertEquals(1, f.getFormasPagCupomFiscal().size());
                return null;
            });

            procurado = CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(PedidoComercio.class), ids.get(0));
            frame.processOption(OptionMenu.newInstance().setIdOption(0));
            assertEquals(2, pedidos.getObjects().size());
            pedidos.getModel().setValueAt(false, 1, 0);
            assertEquals(2, pedidos.getObjects().size());
            clicar(frame, "btnConfirmar");
            CoreBdUtil.getInstance().executeInTransaction(() -> {
                assertNotNull(CoreBdUtil.getInstance().getSession().get(PedidoComercio.class, ids.get(0)).getFechamentoPedidoComercio());
                assertNull(CoreBdUtil.getInstance().getSession().get(PedidoComercio.class, ids.get(1)).getFechamentoPedidoComercio());
                return null;
            });
        } finally {
            respostas.interrupt();
            procurado = null;
            for (Long id : ids) {
                apagarPedidoComercio(id);
            }
            CoreService.simpleDelete(new CoreBaseDAO(OpcoesPedidoComercio.class), opcoes);
            StaticObjects.clear();
        }
    }

    // Deletes a counter-sale order with its closing, which deletes the orders it closed.
    private static void apagarPedidoComercio(Long id) throws Exception {
        CoreBdUtil.getInstance().executeInTransaction(() -> {
            PedidoComercio lido = CoreBdUtil.getInstance().getSession().get(PedidoComercio.class, id);
            if (lido != null) {
                Object o = lido.getFechamentoPedidoComercio() != null ? lido.getFechamentoPedidoComercio() : lido;
                CoreBdUtil.getInstance().getSession().delete(o);
            }
            return null;
        });
    }

    @Test
    void cotacaoVendasSalvaComItem() throws Exception {
        TestStart.logar();
        NaturezaOperacao nat = new NaturezaOperacao();
        nat.setDescricao("VENDA DA COTACAO");
        nat.setEntradaSaida((short) 1);
        nat.setAtivo((short) 1);
        nat.setEmpresa(StaticObjects.getLogedEmpresa());
        nat = (NaturezaOperacao) salvar(nat);
        // The company's options and accounting company, which their menu screens register.
        List<Object> opcoesSalvas = new ArrayList<>();
        for (Object op : new Object[]{new OpcoesFaturamento(), new OpcoesFinanceiras(), new EmpresaContabilidade()}) {
            if (CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(op.getClass()), "empresa", StaticObjects.getLogedEmpresa(), 0) == null) {
                op.getClass().getMethod("setEmpresa", Empresa.class).invoke(op, StaticObjects.getLogedEmpresa());
                opcoesSalvas.add(0, salvar(op));
            }
        }
        StaticObjects.clear();
        SituacaoCotacaoVendas situacao = new SituacaoCotacaoVendas();
        situacao.setDescricao("Em aberto");
        situacao.setAtivo((short) 1);
        situacao.setTipoCotacao((short) 1);
        situacao = (SituacaoCotacaoVendas) salvar(situacao);
        // A payment method of the NF-e's kind "01", as its screen registers it.
        MeioPagamento dinheiro = new MeioPagamento();
        dinheiro.setDescricao("Dinheiro da cotacao");
        dinheiro.setTipoPagamentoNFe((TipoPagamentoNFe) CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(TipoPagamentoNFe.class), "codigo", "01", 0));
        MeioPagamento meio = (MeioPagamento) salvar(dinheiro);
        CondicoesPagamento cond = new CondicoesPagamento();
        cond.setNome("A VISTA DA COTACAO");
        cond.setTipoCondSaida((short) 1);
        cond.setNumeroParcelas(1);
        cond = (CondicoesPagamento) salvar(cond);
        Produto produto = gradeCor("Caneta cotada").getProdutoGrade().getProduto();
        modeloFiscal(produto);
        // The company and the client in a city, which the lookup's taxes read.
        Cidade cidade = new Cidade();
        cidade.setUf((UnidadeFederativa) salvar(new UnidadeFederativa()));
        cidade = (Cidade) salvar(cidade);
        Pessoa empresa = StaticObjects.getLogedEmpresa().getPessoa();
        Endereco enderecoEmpresa = empresa.getEndereco();
        empresa.setEndereco(new Endereco());
        empresa.getEndereco().setCidade(cidade);
        Cliente c = cliente(cidade, null);
        c.setFinanceiro(new ClienteFinanceiro());
        c = (Cliente) CoreService.simpleSave(CoreDAOFactory.getInstance().getDAOCliente(), c);
        UnidadeFatCliente u = new UnidadeFatCliente();
        u.setCliente(c);
        u.setPessoa(c.getPessoa());
        u = (UnidadeFatCliente) salvar(u);
        Representante rep = new Representante();
        rep.setPessoa(c.getPessoa());
        rep.setAtivo((short) 1);
        rep = (Representante) salvar(rep);
        Thread respostas = new Thread(VendasSuprimentosEstoqueServiceTest::confirmarDialogos);
        respostas.setDaemon(true);
        respostas.start();
        TabelaPrecoBase tabela = tabelaPrecoPelaTela(produto);
        try {
            // The quotation from the menu, Novo, its price lookup: client, representative, freight,
            // product, 3 of its grade, the condition, "Adicionar a Venda"; the header, then Salvar.
            abrir(CotacaoVendasFrame.class);
            ConsultaPrecoProdutoFrame consulta = (ConsultaPrecoProdutoFrame) campo(MainFrame.getInstance().getBodyPanel().getContent(), "pnlConsultaPreco");
            MainFrame.getInstance().getBtnNew().doClick();
            digitar((SearchEntityFrame) campo(consulta, "pnlCliente"), u.getIdentificador());
            digitar((SearchEntityFrame) campo(consulta, "pnlRepresentante"), rep.getIdentificador());
            ((JComboBox) campo(consulta, "cmbTipoFrete")).setSelectedIndex(0);
            digitar((SearchEntityFrame) campo(consulta, "pnlProduto"), produto.getIdentificador());
            ContatoTable grades = (ContatoTable) campo(consulta, "tblGradeItem");
            grades.setRowSelectionInterval(0, 0);
            grades.getModel().setValueAt(3.0, 0, 3);
            ContatoTable conds = (ContatoTable) campo(consulta, "tblCondicoesPagamento");
            for (int i = 0; i < conds.getObjects().size(); i++) {
                if (cond.equals(((HashMap) conds.getObjects().get(i)).get("condicoesPagamento"))) {
                    conds.setRowSelectionInterval(i, i);
                }
            }
            Method adicionar = ConsultaPrecoProdutoFrame.class.getDeclaredMethod("getMnuItemAdicionar");
            adicionar.setAccessible(true);
            ((AbstractButton) adicionar.invoke(consulta)).doClick();
            CotacaoVendasFrame frame = (CotacaoVendasFrame) MainFrame.getInstance().getBodyPanel().getContent();
            ((JComboBox) campo(frame, "cmbNaturezaOperacao")).setSelectedItem(nat);
            ((JComboBox) campo(frame, "cmbSituacaoCotacaoVendas")).setSelectedItem(situacao);
            ((JComboBox) campo(frame, "cmbMeioPagamento")).setSelectedItem(meio);
            MainFrame.getInstance().getBtnConfirm().doClick();
            CotacaoVendas cot = (CotacaoVendas) frame.getCurrentObject();
            CoreBdUtil.getInstance().executeInTransaction(() -> {
                CotacaoVendas lida = CoreBdUtil.getInstance().getSession().get(CotacaoVendas.class, cot.getIdentificador());
                assertEquals(1, lida.getItemCotacaoVendas().size());
                assertEquals(12.0, lida.getItemCotacaoVendas().get(0).getValorTotal(), 0.001);
                return null;
            });
        } finally {
            respostas.interrupt();
            empresa.setEndereco(enderecoEmpresa);
            CoreService.simpleDelete(new CoreBaseDAO(TabelaPrecoBase.class), CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(TabelaPrecoBase.class), tabela.getIdentificador()));
            for (Object op : opcoesSalvas) {
                CoreService.simpleDelete(new CoreBaseDAO(op.getClass()), op);
            }
            StaticObjects.clear();
        }
    }

    /**
     * The price lookup with a product priced 4.00 and 3 units of its grade: 5.00 typed in a
     * condition's Valor stays, with its total of 15.00.
     */
    @Test
    void consultaPrecoMantemOValorDigitado() throws Exception {
        TestStart.logar();
        CondicoesPagamento cond = new CondicoesPagamento();
        cond.setNome("A VISTA DO VALOR DIGITADO");
        cond.setTipoCondSaida((short) 1);
        cond.setNumeroParcelas(1);
        cond.setAtivo((short) 1);
        salvar(cond);
        Produto produto = gradeCor("Caneta de valor digitado").getProdutoGrade().getProduto();
        Thread respostas = new Thread(VendasSuprimentosEstoqueServiceTest::confirmarDialogos);
        respostas.setDaemon(true);
        respostas.start();
        TabelaPrecoBase tabela = tabelaPrecoPelaTela(produto);
        try {
            ConsultaPrecoProdutoFrame consulta = new ConsultaPrecoProdutoFrame();
            consulta.preencherCondicoesPagamento();
            digitar((SearchEntityFrame) campo(consulta, "pnlProduto"), produto.getIdentificador());
            ContatoTable grades = (ContatoTable) campo(consulta, "tblGradeItem");
            grades.setRowSelectionInterval(0, 0);
            grades.getModel().setValueAt(3.0, 0, 3);
            ContatoTable conds = (ContatoTable) campo(consulta, "tblCondicoesPagamento");
            conds.getModel().setValueAt(5.0, 0, 5);
            HashMap linha = (HashMap) conds.getObjects().get(0);
            assertEquals(5.0, (Double) linha.get("valor"), 0.001);
            assertEquals(15.0, (Double) linha.get("valorTotal"), 0.001);
        } finally {
            respostas.interrupt();
            CoreService.simpleDelete(new CoreBaseDAO(TabelaPrecoBase.class), CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(TabelaPrecoBase.class), tabela.getIdentificador()));
        }
    }

    /**
     * A quotation typed on its screen from the menu: Novo, the client, the representative, the
     * nature, a situation of type 1, a payment method, the condition and the freight; two items
     * through the items' tool bar (1 at 500.00 and 2 at 10.00), "% de Desconto" 10, Salvar: saved
     * with its total of 468.00. Its "Gerar Pedido" opens the order screen with the order, Salvar:
     * the order with both items, the discount shared over them and the quotation's total.
     */
    @Test
    void cotacaoDeDoisItensSalvaComTotalEViraPedido() throws Exception {
        TestStart.logar();
        SituacaoPedidos situacaoAntes = StaticObjects.getOpcoesFaturamento().getSituacaoPedidos();
        List<Object> ajustes = new ArrayList<>();
        List<Object> inativar = new ArrayList<>();
        Thread respostas = new Thread(VendasSuprimentosEstoqueServiceTest::confirmarDialogos);
        respostas.setDaemon(true);
        respostas.start();
        try {
            // The new orders' situation, from its screen and Opções de Faturamento.
            SituacaoPedidos aberto = (SituacaoPedidos) salvarPelaTela(SituacaoPedidosFrame.class, "txtDescricao", "Pedido da cotacao", "txtNrOrdem", 1);
            nasOpcoes("pnlSituacaoPedidos", aberto);
            CotacaoVendasFrame frame = cotacaoPelaTela(ajustes, inativar, 10.0);
            Long idCotacao = ((CotacaoVendas) frame.getCurrentObject()).getIdentificador();
            assertNotNull(idCotacao);
            CoreBdUtil.getInstance().executeInTransaction(() -> {
                CotacaoVendas lida = CoreBdUtil.getInstance().getSession().get(CotacaoVendas.class, idCotacao);
                assertEquals(2, lida.getItemCotacaoVendas().size());
                assertEquals(468.0, lida.getValorTotal(), 0.001);
                return null;
            });

            opcao(frame, "Gerar Pedido");
            for (int i = 0; i < 100 && !(MainFrame.getInstance().getBodyPanel().getContent() instanceof PedidoFrame); i++) {
                Thread.sleep(200);
            }
            TestStart.aguardarMensagens();
            PedidoFrame pedido = (PedidoFrame) MainFrame.getInstance().getBodyPanel().getContent();
            MainFrame.getInstance().getBtnConfirm().doClick();
            Long idPedido = ((Pedido) pedido.getCurrentObject()).getIdentificador();
            assertNotNull(idPedido);
            CoreBdUtil.getInstance().executeInTransaction(() -> {
                Pedido p = CoreBdUtil.getInstance().getSession().get(Pedido.class, idPedido);
                assertEquals(idCotacao, p.getCotacaoVendas().getIdentificador());
                assertEquals(2, p.getItemPedido().size());
                assertEquals(468.0, p.getValorTotal(), 0.001);
                assertEquals(52.0, p.getItemPedido().stream().mapToDouble(ItemPedido::getValorDescontoRateado).sum(), 0.001);
                return null;
            });
        } finally {
            respostas.interrupt();
            OpcoesFaturamento opcoes = (OpcoesFaturamento) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(OpcoesFaturamento.class), StaticObjects.getOpcoesFaturamento().getIdentificador());
            opcoes.setSituacaoPedidos(situacaoAntes);
            salvar(opcoes);
            // Left inactive, so other tests' screens do not list them.
            for (Object o : inativar) {
                o.getClass().getMethod("setAtivo", Short.class).invoke(o, (short) 0);
                salvar(o);
            }
            for (Object op : ajustes) {
                CoreService.simpleDelete(new CoreBaseDAO(op.getClass()), op);
            }
            StaticObjects.clear();
        }
    }

    /**
     * A quotation of two items (1 at 500.00 and 2 at 10.00, 520.00) found again on its
     * screen, Editar, the first item's Excluir (Yes), Cancelar: its two items and 520.00, and no
     * message; Editar, Excluir, Salvar: the other item alone, and its 20.00 saved and
     * shown when found again.
     */
    @Test
    void itemExcluidoDaCotacaoSaiDoTotal() throws Exception {
        TestStart.logar();
        List<Object> ajustes = new ArrayList<>();
        List<Object> inativar = new ArrayList<>();
        Thread respostas = new Thread(VendasSuprimentosEstoqueServiceTest::confirmarDialogos);
        respostas.setDaemon(true);
        respostas.start();
        try {
            CotacaoVendasFrame frame = cotacaoPelaTela(ajustes, inativar, 0.0);
            ContatoDoubleTextField total = (ContatoDoubleTextField) campo(frame, "txtTotalCotacao");
            procurado = frame.getCurrentObject();
            AbstractButton excluir = frame.getPnlItensPedidos().getContatoToolbarItens1().getBtnDelete();
            for (AbstractButton fim : new AbstractButton[]{MainFrame.getInstance().getBtnCancel(), MainFrame.getInstance().getBtnConfirm()}) {
                MainFrame.getInstance().getBtnFind().doClick();
                MainFrame.getInstance().getBtnEdit().doClick();
                excluir.doClick();
                mensagens.clear();
                fim.doClick();
                if (fim == MainFrame.getInstance().getBtnCancel()) {
                    // No error box of the recalculation (before: "Nenhum modelo fiscal...")
                    assertTrue(mensagens.isEmpty(), mensagens.toString());
                    assertEquals(2, frame.getPnlItensPedidos().getList().size());
                    assertEquals(520.0, total.getDouble(), 0.001);
                }
            }
            Long id = ((CotacaoVendas) procurado).getIdentificador();
            CoreBdUtil.getInstance().executeInTransaction(() -> {
                CotacaoVendas lida = CoreBdUtil.getInstance().getSession().get(CotacaoVendas.class, id);
                assertEquals(1, lida.getItemCotacaoVendas().size());
                assertEquals(20.0, lida.getValorTotal(), 0.001);
                assertEquals(20.0, lida.getValorTotalBruto(), 0.001);
                return null;
            });
            MainFrame.getInstance().getBtnFind().doClick();
            assertEquals(20.0, total.getDouble(), 0.001);
        } finally {
            respostas.interrupt();
            // the records that the screen's searches left in the session are read again
            CoreBdUtil.getInstance().getSession().clear();
            for (Object o : inativar) {
                o.getClass().getMethod("setAtivo", Short.class).invoke(o, (short) 0);
                salvar(o);
            }
            for (Object op : ajustes) {
                CoreService.simpleDelete(new CoreBaseDAO(op.getClass()), op);
            }
            StaticObjects.clear();
        }
    }

    // A quotation typed on its screen from the menu and saved: Novo, the client, the representative,
    // the nature, a situation of type 1, a payment method, the condition and the freight; two items
    // through the items' tool bar (1 at 500.00 and 2 at 10.00), the "% de Desconto" given, Salvar.
    // The company's options and accounting company that it adds go in "ajustes", the records it
    // registers in "inativar".
    private static CotacaoVendasFrame cotacaoPelaTela(List<Object> ajustes, List<Object> inativar, double percDesconto) throws Exception {
        Empresa empresa = StaticObjects.getLogedEmpresa();
        // The company's options (analysing the client's credit) and accounting company, which their
        // menu screens register.
        OpcoesFinanceiras financeiras = new OpcoesFinanceiras();
        financeiras.setTipoAnaliseCreditoCliente((short) 0);
        for (Object op : new Object[]{financeiras, new EmpresaContabilidade()}) {
            if (CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(op.getClass()), "empresa", empresa, 0) == null) {
                op.getClass().getMethod("setEmpresa", Empresa.class).invoke(op, empresa);
                ajustes.add(0, salvar(op));
            }
        }
        StaticObjects.clear();
        NaturezaOperacao nat = new NaturezaOperacao();
        nat.setDescricao("VENDA DA COTACAO DE DOIS ITENS " + System.nanoTime());
        nat.setEntradaSaida((short) 1);
        nat.setAtivo((short) 1);
        nat.setEmpresa(empresa);
        inativar.add(nat = (NaturezaOperacao) salvar(nat));
        SituacaoCotacaoVendas situacao = new SituacaoCotacaoVendas();
        situacao.setDescricao("Cotacao de dois itens");
        situacao.setAtivo((short) 1);
        situacao.setTipoCotacao((short) 1);
        inativar.add(situacao = (SituacaoCotacaoVendas) salvar(situacao));
        MeioPagamento dinheiro = new MeioPagamento();
        dinheiro.setDescricao("Dinheiro da cotacao de dois itens");
        dinheiro.setTipoPagamentoNFe((TipoPagamentoNFe) CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(TipoPagamentoNFe.class), "codigo", "01", 0));
        MeioPagamento meio = (MeioPagamento) salvar(dinheiro);
        CondicoesPagamento cond = new CondicoesPagamento();
        cond.setNome("A VISTA DA COTACAO DE DOIS ITENS");
        cond.setTipoCondSaida((short) 1);
        cond.setNumeroParcelas(1);
        cond.setAtivo((short) 1);
        inativar.add(cond = (CondicoesPagamento) salvar(cond));
        // an active client, as the quotation's search lists them, and its representative
        UnidadeFatCliente cliente = clienteIsento((ClassificacaoClientes) salvar(new ClassificacaoClientes()));
        cliente.getCliente().setAtivo((short) 1);
        salvar(cliente.getCliente());
        Representante rep = new Representante();
        rep.setPessoa(cliente.getPessoa());
        rep.setAtivo((short) 1);
        rep = (Representante) salvar(rep);
        Produto produto = produtoPelaTela("Caneta da cotacao de dois itens", null);
        ModeloFiscal modelo = modeloFiscalVenda(produto, nat);
        inativar.add(modelo);
        CotacaoVendasFrame frame = (CotacaoVendasFrame) abrir(CotacaoVendasFrame.class);
        MainFrame.getInstance().getBtnNew().doClick();
        digitar((SearchEntityFrame) campo(frame, "pnlUnidadeFatCliente"), cliente.getIdentificador());
        ((ContatoLongTextField) campo(frame, "txtIdRepresentante")).setLong(rep.getIdentificador());
        sair((Component) campo(frame, "txtIdRepresentante"));
        NaturezaOperacao natureza = nat;
        CondicoesPagamento condicao = cond;
        SituacaoCotacaoVendas sitCotacao = situacao;
        ItemCotacaoVendasFrame itens = frame.getPnlItensPedidos();
        SwingUtilities.invokeAndWait(() -> {
            try {
                ((JComboBox) campo(frame, "cmbNaturezaOperacao")).setSelectedItem(natureza);
                ((JComboBox) campo(frame, "cmbSituacaoCotacaoVendas")).setSelectedItem(sitCotacao);
                ((JComboBox) campo(frame, "cmbMeioPagamento")).setSelectedItem(meio);
                ((JComboBox) campo(frame, "cmbCondicoesPagamento")).setSelectedItem(condicao);
                ((JComboBox) campo(frame, "cmbTipoFrete")).setSelectedIndex(0);
                for (double[] item : new double[][]{{1.0, 500.0}, {2.0, 10.0}}) {
                    itens.getContatoToolbarItens1().getBtnNew().doClick();
                    digitar((SearchEntityFrame) campo(itens, "pnlProduto"), produto.getIdentificador());
                    ((JComboBox) campo(itens, "cmbModeloFiscal")).setSelectedItem(modelo);
                    ((ContatoDoubleTextField) campo(itens, "txtQuantidade")).setDouble(item[0]);
                    ((ContatoDoubleTextField) campo(itens, "txtValorUnitario")).setDouble(item[1]);
                    itens.getContatoToolbarItens1().getBtnConfirm().doClick();
                }
                ((ContatoDoubleTextField) campo(frame, "txtPercDescontoInf")).setDouble(percDesconto);
                sair((Component) campo(frame, "txtPercDescontoInf"));
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
        });
        MainFrame.getInstance().getBtnConfirm().doClick();
        return frame;
    }

    /**
     * Analise Preco Venda Novo from the menu: Novo, the company, the product, a description, a sale
     * price scenario of "(40+12)*1.25" (its expression evaluator by SQL, as no screen registers
     * them), Calcular, the scenario chosen, the PCP cost left empty, Salvar: saved with no cost,
     * its price 65.00.
     */
    @Test
    void analisePrecoVendaSemCustoSalva() throws Exception {
        TestStart.logar();
        Produto produto = gradeCor("Caneta analisada").getProdutoGrade().getProduto();
        AvaliadorExpressoes exp = new AvaliadorExpressoes();
        exp.setDescricao("Preco da caneta analisada");
        exp.setExpressao("(40+12)*1.25");
        AvaliadorExpressoes avaliador = (AvaliadorExpressoes) salvar(exp);
        // The financial options, which their menu screen registers.
        OpcoesFinanceiras financeiras = null;
        if (CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(OpcoesFinanceiras.class), "empresa", StaticObjects.getLogedEmpresa(), 0) == null) {
            financeiras = new OpcoesFinanceiras();
            financeiras.setEmpresa(StaticObjects.getLogedEmpresa());
            financeiras = (OpcoesFinanceiras) salvar(financeiras);
            StaticObjects.clear();
        }
        Thread respostas = new Thread(VendasSuprimentosEstoqueServiceTest::confirmarDialogos);
        respostas.setDaemon(true);
        respostas.start();
        try {
            AnalisePrecoVendaNovoFrame frame = (AnalisePrecoVendaNovoFrame) abrir(AnalisePrecoVendaNovoFrame.class);
            MainFrame.getInstance().getBtnNew().doClick();
            digitar((SearchEntityFrame) campo(frame, "pnlEmpresa"), StaticObjects.getLogedEmpresa().getIdentificador());
            digitar((SearchEntityFrame) campo(frame, "pnlProduto"), produto.getIdentificador());
            ((ContatoTextField) campo(frame, "txtDescricao")).setText("Analise da caneta");
            clicar(frame, "btnPesquisar");
            ContatoTable cenarios = (ContatoTable) campo(frame, "tblCenarios");
            cenarios.getModel().setValueAt("Preco de venda", 0, 1);
            cenarios.getModel().setValueAt(avaliador, 0, 3);
            clicar(frame, "btnCalcular");
            cenarios.getModel().setValueAt(true, 0, 7);
            MainFrame.getInstance().getBtnConfirm().doClick();
            Long id = ((AnalisePrVendaProd) frame.getCurrentObject()).getIdentificador();
            assertNotNull(id);
            CoreBdUtil.getInstance().executeInTransaction(() -> {
                AnalisePrVendaProd lida = CoreBdUtil.getInstance().getSession().get(AnalisePrVendaProd.class, id);
                assertNull(lida.getAnalisePrVendaPCPEnc());
                assertEquals(65.0, lida.getCenarios().get(0).getResultado(), 0.001);
                return null;
            });
        } finally {
            respostas.interrupt();
            if (financeiras != null) {
                CoreService.simpleDelete(new CoreBaseDAO(OpcoesFinanceiras.class), financeiras);
                StaticObjects.clear();
            }
        }
    }

    /**
     * Two price analyses of a product, with tolerances below/above of 5/10 and 2/3,
     * found one after the other on Analise Preco Venda Novo: the second shows and holds its own
     * 2/3 (and its observation), not the first one's.
     */
    @Test
    void analisePrecoVendaCarregadaMostraSuasTolerancias() throws Exception {
        TestStart.logar();
        Produto produto = gradeCor("Caneta tolerada").getProdutoGrade().getProduto();
        double[][] tolerancias = {{5.0, 10.0}, {2.0, 3.0}};
        AnalisePrVendaProd[] analises = new AnalisePrVendaProd[2];
        for (int i = 0; i < 2; i++) {
            AnalisePrVendaProd a = new AnalisePrVendaProd();
            a.setDescricao("Analise tolerada " + i);
            a.setDataCadastro(new Date());
            a.setEmpresa(StaticObjects.getLogedEmpresa());
            a.setProduto(produto);
            a.setObservacao("Tolerancia " + i);
            a.setToleranciaPrecoAbaixo(tolerancias[i][0]);
            a.setToleranciaPrecoAcima(tolerancias[i][1]);
            analises[i] = (AnalisePrVendaProd) salvar(a);
        }
        Thread respostas = new Thread(VendasSuprimentosEstoqueServiceTest::confirmarDialogos);
        respostas.setDaemon(true);
        respostas.start();
        try {
            AnalisePrecoVendaNovoFrame frame = (AnalisePrecoVendaNovoFrame) abrir(AnalisePrecoVendaNovoFrame.class);
            // each found as the user does, its Pesquisar clicked on the screen's thread
            for (AnalisePrVendaProd a : analises) {
                procurado = a;
                SwingUtilities.invokeAndWait(MainFrame.getInstance().getBtnFind()::doClick);
            }
            AnalisePrVendaProd mostrada = (AnalisePrVendaProd) frame.getCurrentObject();
            assertEquals(analises[1].getIdentificador(), mostrada.getIdentificador());
            assertEquals(2.0, ((ContatoDoubleTextField) campo(frame, "txtToleranciaAbaixo")).getDouble(), 0.001);
            assertEquals(3.0, ((ContatoDoubleTextField) campo(frame, "txtToleranciaAcima")).getDouble(), 0.001);
            assertEquals(2.0, mostrada.getToleranciaPrecoAbaixo(), 0.001);
            assertEquals(3.0, mostrada.getToleranciaPrecoAcima(), 0.001);
            assertEquals("Tolerancia 1", mostrada.getObservacao());
        } finally {
            respostas.interrupt();
        }
    }

    // The counter sale as a new user sets it up (see balcao), and what the test undoes at its end.
    private static final class Balcao {
        // deleted at the end, the last made first
        final List<Object> apagar = new ArrayList<>();
        Thread respostas;
        CondicoesPagamento condicao;
        ModeloFiscal modelo;
        Representante rep;
        Produto produto;
    }

    /**
     * The counter sale as a new user sets it up from the menu: a person category, a cash condition
     * and a fiscal model; the counter-sale options (the two defaults, evaluation at the sale's end,
     * the user's group confirming orders, the seed's cash form, the seed's item situation for the
     * seed's subspecies, the sold items moving the stock of the seed's centre); a product of that
     * subspecies; a client; the seed user as a representative; a price table of 4.00.
     */
    private static void balcao(Balcao b) throws Exception {
        TestStart.logar();
        // The representatives' classification as its screen saves it.
        ClassificacaoRepresentantes classificacao = new ClassificacaoRepresentantes();
        classificacao.setDescricao("Balcao");
        classificacao = (ClassificacaoRepresentantes) salvar(classificacao);
        SubEspecie sub = (SubEspecie) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(SubEspecie.class), 22012L);
        b.respostas = new Thread(VendasSuprimentosEstoqueServiceTest::confirmarDialogos);
        b.respostas.setDaemon(true);
        b.respostas.start();
        b.apagar.add(salvarPelaTela(CategoriaPessoaFrame.class, "txtDescricao", "Consumidor balcao", "chcAtivo", true));
        CategoriaPessoa categoria = (CategoriaPessoa) b.apagar.get(0);
        b.condicao = (CondicoesPagamento) salvarPelaTela(CondicoesPagamentoFrame.class, "txtDescricao", "A vista balcao", "chcTipoCondSaida", true, "txtNumParcelas", 1, "rdbCondicaoDiasFixos", true, "rdbVista", true, "chkAtivo", true);
        b.apagar.add(b.condicao);
        b.modelo = modeloFiscal(gradeCor("Produto do modelo").getProdutoGrade().getProduto());
        procurado = StaticObjects.getGrupoUsuario();
        OpcoesPedidoComercioFrame opFrame = (OpcoesPedidoComercioFrame) abrir(OpcoesPedidoComercioFrame.class);
        MainFrame.getInstance().getBtnNew().doClick();
        ((JComboBox) campo(opFrame, "cmbCategoriaPessoaPadrao")).setSelectedItem(categoria);
        ((JComboBox) campo(opFrame, "cmbCondicoesPagamento")).setSelectedItem(b.condicao);
        ((AbstractButton) campo(opFrame, "rdbTipoAvaliacaoClienteFinalVenda")).setSelected(true);
        ((AbstractButton) campo(opFrame, "btnPesquisar")).doClick();
        digitar((SearchEntityFrame) campo(opFrame, "pnlFormaPagamentoCupomPrefencial"), 22001L);
        digitar((SearchEntityFrame) campo(opFrame, "pnlCentroEstoque"), ((CentroEstoque) CoreService.simpleFindAll(new CoreBaseDAO(CentroEstoque.class)).get(0)).getIdentificador());
        ((AbstractButton) campo(opFrame, "chcMovimentarEstoque")).setSelected(true);
        OpcoesPedComSitItemPedFrame sitFrame = (OpcoesPedComSitItemPedFrame) campo(opFrame, "pnlOpcoesSitPedidos");
        ContatoToolbarItens itens = (ContatoToolbarItens) campo(sitFrame, "toolbar");
        itens.getBtnNew().doClick();
        ((JComboBox) campo(sitFrame, "cmbSituacaoItemPedido")).setSelectedItem(CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(SituacaoItemPedido.class), 22011L));
        procurado = sub;
        ((AbstractButton) campo(sitFrame, "btnAdicionar")).doClick();
        itens.getBtnConfirm().doClick();
        MainFrame.getInstance().getBtnConfirm().doClick();
        OpcoesPedidoComercio opcoes = (OpcoesPedidoComercio) opFrame.getCurrentObject();
        assertNotNull(opcoes.getIdentificador());
        b.apagar.add(opcoes);
        assertEquals(1, opcoes.getOpcoesSituacaoItemPed().get(0).getSubespecies().size());
        StaticObjects.clear();
        b.produto = produtoPelaTela("Caneta do balcao", sub);
        assertEquals(sub, b.produto.getSubEspecie());
        Cliente c = cliente((Cidade) CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(Cidade.class), "codIbgeCompleto", "3550308", 0), null);
        UnidadeFatCliente u = new UnidadeFatCliente();
        u.setCliente(c);
        u.setPessoa(c.getPessoa());
        salvar(u);
        clienteBalcao = c.getPessoa();
        clienteBalcao.setAtivo((short) 1);
        clienteBalcao.setComplemento(new Complemento());
        clienteBalcao = (Pessoa) salvar(clienteBalcao);
        // The seed user's person as a representative, from the menu: Novo, the person, the
        // classification, the management account, the commission all at invoicing, Salvar.
        RepresentanteFrame repFrame = (RepresentanteFrame) abrir(RepresentanteFrame.class);
        MainFrame.getInstance().getBtnNew().doClick();
        ContatoLongTextField txtPessoa = (ContatoLongTextField) campo(repFrame, "txtIdPessoa");
        txtPessoa.setLong(StaticObjects.getUsuario().getUsuarioBasico().getPessoa().getIdentificador());
        sair(txtPessoa);
        ((JComboBox) campo(repFrame, "cmbClassificacaoRepresentantes")).setSelectedItem(classificacao);
        ContatoLongTextField txtConta = (ContatoLongTextField) campo(repFrame, "txtIdContaGerencial");
        txtConta.setLong(((PlanoContaGerencial) CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(PlanoContaGerencial.class), "codigo", "0100000000000000", 0)).getIdentificador());
        sair(txtConta);
        ((ContatoDoubleTextField) campo(repFrame, "txtComissaoFaturamento")).setDouble(100.0);
        MainFrame.getInstance().getBtnConfirm().doClick();
        b.rep = (Representante) repFrame.getCurrentObject();
        assertNotNull(b.rep.getIdentificador());
        b.apagar.add(b.rep);
        b.apagar.add(tabelaPrecoPelaTela(b.produto));
        // the counter-sale options read afresh, with the confirming group saved above
        StaticObjects.clear();
    }

    private static void desfazer(Balcao b) throws Exception {
        if (b.respostas != null) {
            b.respostas.interrupt();
        }
        if (b.modelo != null) {
            b.modelo.setAtivo((short) 0);
            salvar(b.modelo);
        }
        Collections.reverse(b.apagar);
        for (Object o : b.apagar) {
            if (o != null && o.getClass().getMethod("getIdentificador").invoke(o) != null) {
                CoreService.simpleDelete(new CoreBaseDAO(o.getClass()), o);
            }
        }
        StaticObjects.clear();
    }

    // The counter-sale order from the menu: Novo asks the user's password and the client, then
    // the product, the quantity, F1; returns the order saved.
    private static PedidoComercio pedidoBalcao(Balcao b, double quantidade) throws Exception {
        PedidoComercio2Frame frame = (PedidoComercio2Frame) abrir(PedidoComercio2Frame.class);
        MainFrame.getInstance().getBtnNew().doClick();
        frame.produtoSelecionado(b.produto);
        ((ContatoDoubleTextField) campo(frame, "txtQuantidade")).setDouble(quantidade);
        ((AbstractButton) campo(frame, "btnConfirmarItem")).doClick();
        return (PedidoComercio) frame.getCurrentObject();
    }

    /**
     * A counter sale from the menu (see balcao), 5 of the product in stock: the order of 2 from
     * Pedido Comercio2, closed with F12. Its return from Devolucao Pedido Comercio: the closed
     * order, one unit back, an input nature, the condition, the stock centre; the own entry note,
     * numbered after the last one of its series. The stock falls by the sale and rises by the
     * return: 4 left.
     */
    @Test
    void pedidoComercioBalcaoSalvoPelaTela() throws Exception {
        Balcao b = new Balcao();
        PedidoComercio pedido = null;
        NaturezaOperacao nat = null;
        DevolucaoPedComercio devolucao = null;
        List<Object> opcoesSalvas = new ArrayList<>();
        try {
            balcao(b);
            implantacaoPelaTela(b.produto);
            pedido = pedidoBalcao(b, 2.0);
            Long id = pedido.getIdentificador();
            Long idRep = b.rep.getIdentificador();
            CoreBdUtil.getInstance().executeInTransaction(() -> {
                PedidoComercio lido = CoreBdUtil.getInstance().getSession().get(PedidoComercio.class, id);
                assertEquals(clienteBalcao, lido.getCliente());
                assertEquals(idRep, lido.getRepresentante().getIdentificador());
                assertEquals(1, lido.getItensPedido().size());
                assertEquals(8.0, lido.getItensPedido().get(0).getValorTotal(), 0.001);
                return null;
            });

            // F12 closes it: the closing dialog with the preferred cash form, its total typed, F1.
            clicar(MainFrame.getInstance().getBodyPanel().getContent(), "btnConfirmaPedido");
            CoreBdUtil.getInstance().executeInTransaction(() -> {
                PedidoComercio lido = CoreBdUtil.getInstance().getSession().get(PedidoComercio.class, id);
                assertEquals(8.0, lido.getFechamentoPedidoComercio().getValorTotal(), 0.001);
                return null;
            });
            assertEquals(3.0, saldo(b.produto), 0.001);

            // The return from its menu node: Nova Devolução, the closed order from the finder, one
            // unit back, an input nature, the condition, the stock centre: the own entry note.
            nat = new NaturezaOperacao();
            nat.setDescricao("Devolucao balcao");
            nat.setEntradaSaida((short) 2);
            nat.setAtivo((short) 1);
            nat.setModeloDocFiscal((ModeloDocFiscal) CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(ModeloDocFiscal.class), "codigo", "55", 0));
            NaturezaOperacaoEmpresa serie = new NaturezaOperacaoEmpresa();
            serie.setNaturezaOperacao(nat);
            serie.setEmpresa(StaticObjects.getLogedEmpresa());
            serie.setSerie(600 + (int) (System.nanoTime() % 99));
            nat.setEmpresas(new ArrayList<>(Collections.singletonList(serie)));
            nat = (NaturezaOperacao) salvar(nat);
            for (Object op : new Object[]{new OpcoesFaturamento(), new OpcoesFinanceiras(), new EmpresaContabilidade()}) {
                if (CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(op.getClass()), "empresa", StaticObjects.getLogedEmpresa(), 0) == null) {
                    op.getClass().getMethod("setEmpresa", Empresa.class).invoke(op, StaticObjects.getLogedEmpresa());
                    opcoesSalvas.add(0, salvar(op));
                }
            }
            StaticObjects.clear();
            abrir(DevolucaoPedidoComercioMainFrame.class);
            DadosPedidoComercioDevolucaoFrame dados = new DadosPedidoComercioDevolucaoFrame(null);
            dados.afterShow();
            dados.showPanel(new HashMap(), 2);
            dados.popularComboNaturezaOperacao();
            ((JComboBox) campo(dados, "cmbNaturezaOperacao")).setSelectedItem(nat);
            procurado = pedido;
            ((AbstractButton) campo(dados, "btnPesquisarPedidoComercio")).doClick();
            ContatoTable tblNotas = (ContatoTable) campo(dados, "tblNotas");
            tblNotas.setRowSelectionInterval(0, 0);
            ((ContatoTable) campo(dados, "tblItensNota")).getModel().setValueAt(1.0, 0, 4);
            ((JComboBox) campo(dados, "cmbCondicoesPagamento")).setSelectedItem(b.condicao);
            ((JComboBox) campo(dados, "cmbCentroEstoque")).setSelectedIndex(0);
            ((AbstractButton) campo(dados, "chcBaixaDevolucao")).setSelected(false);
            assertTrue(dados.isValidNext());
            HashMap passo = dados.closePanel(1);
            NotaFiscalPropria nota = (NotaFiscalPropria) passo.get("notaPropriaGerada");
            assertEquals(1.0, nota.getItensNotaPropria().get(0).getGradesNotaFiscalPropria().get(0).getQuantidade(), 0.001);

            // The second step: the fiscal model gets the product, the sale-return CFOP and its ICMS (not taxed),
            // IPI and PIS/COFINS parts saved (inactive) from their menu screens; Próximo saves the return.
            ModeloFiscal modelo = b.modelo;
            modelo.setCfop("5202");
            ProdutoModeloFaturamento pm = new ProdutoModeloFaturamento();
            pm.setProduto(b.produto);
            pm.setModeloFiscalProduto(modelo.getModeloFiscalProduto());
            modelo.getModeloFiscalProduto().getProduto().add(pm);
            modelo.setModeloFiscalIcms((ModeloFiscalIcms) salvarPelaTela(ModeloFiscalIcmsFrame.class, "txtDescricao", "Devolucao balcao", "rdbEntrada", true, "txtCodigoIncIcms", "041", "rdbNaoRecuperarICMS", true, "rdbNaoIncidenciaIcms", true));
            modelo.setModeloFiscalIpi((ModeloFiscalIpi) salvarPelaTela(ModeloFiscalIpiFrame.class, "txtDescricao", "Devolucao balcao", "rdbEntrada", true));
            modelo.setModeloFiscalPisCofins((ModeloFiscalPisCofins) salvarPelaTela(ModeloFiscalPisCofinsFrame.class, "txtDescricao", "Devolucao balcao", "rdbEntrada", true));
            b.modelo = (ModeloFiscal) salvar(modelo);
            ItensPedidoComercioDevolucaoFrame itensDev = new ItensPedidoComercioDevolucaoFrame();
            itensDev.showPanel(passo, 1);
            assertTrue(itensDev.isValidNext());
            itensDev.closePanel(1);
            devolucao = (DevolucaoPedComercio) CoreBdUtil.getInstance().getSession()
                    .createQuery("from DevolucaoPedComercio d order by d.identificador desc").setMaxResults(1).uniqueResult();
            assertNotNull(devolucao.getNotaPropriaGerada());
            assertEquals("1202", nota.getItensNotaPropria().get(0).getItemNotaLivroFiscal().getCfop().getCodigo());
            Long idNota = devolucao.getNotaPropriaGerada().getIdentificador();
            CoreBdUtil.getInstance().executeInTransaction(() -> {
                NotaFiscalPropria n = CoreBdUtil.getInstance().getSession().get(NotaFiscalPropria.class, idNota);
                // the next number of its series, with its access key
                Integer ultimo = (Integer) CoreBdUtil.getInstance().getSession()
                        .createQuery("select max(o.numeroNota) from NotaFiscalPropria o where o.empresa = :empresa and o.serie = :serie"
                                + " and o.modeloDocFiscal = :modelo and o.identificador <> :nota")
                        .setParameter("empresa", n.getEmpresa()).setParameter("serie", n.getSerie())
                        .setParameter("modelo", n.getModeloDocFiscal()).setParameter("nota", idNota).uniqueResult();
                assertEquals((ultimo != null ? ultimo : 0) + 1, (int) n.getNumeroNota());
                assertNotNull(n.getChaveNFE());
                return null;
            });
            assertEquals(4.0, saldo(b.produto), 0.001);
        } finally {
            if (b.respostas != null) {
                b.respostas.interrupt();
            }
            if (devolucao != null) {
                // The return with its note, the note's group of referenced documents and tax books.
                Long idDev = devolucao.getIdentificador();
                CoreBdUtil.getInstance().executeInTransaction(() -> {
                    DevolucaoPedComercio d = CoreBdUtil.getInstance().getSession().get(DevolucaoPedComercio.class, idDev);
                    NotaFiscalPropria n = d.getNotaPropriaGerada();
                    List<LivroFiscal> livros = new ArrayList<>(n.getLivrosFiscais());
                    CoreBdUtil.getInstance().getSession().delete(d);
                    CoreBdUtil.getInstance().getSession().delete(n.getGrupoDocumentosRefPR());
                    n.setGrupoDocumentosRefPR(null);
                    n.getLivrosFiscais().clear();
                    CoreBdUtil.getInstance().getSession().delete(n);
                    livros.forEach(CoreBdUtil.getInstance().getSession()::delete);
                    return null;
                });
            }
            if (b.rep != null) {
                pedido = (PedidoComercio) CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(PedidoComercio.class), "representante", b.rep, 0);
            }
            if (pedido != null) {
                apagarPedidoComercio(pedido.getIdentificador());
            }
            for (Object o : opcoesSalvas) {
                CoreService.simpleDelete(new CoreBaseDAO(o.getClass()), o);
            }
            desfazer(b);
            if (nat != null && nat.getIdentificador() != null) {
                CoreService.simpleDelete(new CoreBaseDAO(NaturezaOperacao.class), nat);
            }
        }
    }

    /**
     * Two counter orders left open on Pedido Comercio2 from the menu (see balcao), of 2 and 3 of
     * the product: both are open (status 0); one taken up again with "Pesquisar Pedido" is shown.
     * Fecham Pedido Comercio from the menu offers both on "Adicionar", and Confirmar with 20.00 in
     * cash closes them together (status 1).
     */
    @Test
    void pedidosBalcaoEmAbertoFechadosJuntos() throws Exception {
        Balcao b = new Balcao();
        List<Long> ids = new ArrayList<>();
        try {
            balcao(b);
            for (double quantidade : new double[]{2.0, 3.0}) {
                ids.add(pedidoBalcao(b, quantidade).getIdentificador());
            }
            CoreBdUtil.getInstance().executeInTransaction(() -> {
                for (Long id : ids) {
                    assertEquals((short) 0, (short) CoreBdUtil.getInstance().getSession().get(PedidoComercio.class, id).getStatusPedido());
                }
                return null;
            });
            // Pesquisar Pedido: the first order from its dialog's search
            PedidoComercio2Frame frame = (PedidoComercio2Frame) abrir(PedidoComercio2Frame.class);
            procurado = CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(PedidoComercio.class), ids.get(0));
            clicar(frame, "btnPesquisarPedido");
            assertEquals(ids.get(0), ((PedidoComercio) frame.getCurrentObject()).getIdentificador());

            FechamPedidoComercioFrame fechamento = (FechamPedidoComercioFrame) abrir(FechamPedidoComercioFrame.class);
            for (Long id : ids) {
                procurado = CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(PedidoComercio.class), id);
                clicar(fechamento, "btnAdicionarPedido");
            }
            assertEquals(2, ((ContatoTable) campo(fechamento, "tblPedidos")).getObjects().size());
            fechamento.formasPagCupomFiscalSelecionada((FormasPagCupomFiscal) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(FormasPagCupomFiscal.class), 22001L));
            ((ContatoDoubleTextField) campo(fechamento, "txtValorForma")).setDouble(20.0);
            clicar(fechamento, "btnConfirmarForma");
            clicar(fechamento, "btnConfirmar");
            CoreBdUtil.getInstance().executeInTransaction(() -> {
                for (Long id : ids) {
                    PedidoComercio lido = CoreBdUtil.getInstance().getSession().get(PedidoComercio.class, id);
                    assertEquals((short) 1, (short) lido.getStatusPedido());
                    assertEquals(20.0, lido.getFechamentoPedidoComercio().getValorTotal(), 0.001);
                }
                return null;
            });
        } finally {
            if (b.respostas != null) {
                b.respostas.interrupt();
            }
            for (Long id : ids) {
                apagarPedidoComercio(id);
            }
            desfazer(b);
        }
    }

    /**
     * Pedido Otimizado from the menu, the tool bar's Pesquisar answered with
     * Cancelar: its own "Pesquisar Pedido" and "Novo Pedido" still enabled. An open counter order
     * of Pedido Comercio2 (see balcao); the screen opened again from the menu, the tool bar's
     * Pesquisar, the order chosen: shown with its client and item, Editar enabled.
     */
    @Test
    void pedidoPesquisadoPelaBarraMostradoOuCanceladoSemMudarATela() throws Exception {
        TestStart.logar();
        Thread pesquisa = new Thread(() -> responderPesquisa(0L));
        pesquisa.setDaemon(true);
        pesquisa.start();
        try {
            PedidoOtimizadoFrame otimizado = (PedidoOtimizadoFrame) abrir(PedidoOtimizadoFrame.class);
            MainFrame.getInstance().getBtnFind().doClick();
            assertTrue(((AbstractButton) campo(otimizado, "btnPesquisarPedido")).isEnabled());
            assertTrue(((AbstractButton) campo(otimizado, "btnNovoPedido")).isEnabled());
        } finally {
            pesquisa.interrupt();
        }

        Balcao b = new Balcao();
        Long id = null;
        try {
            balcao(b);
            id = pedidoBalcao(b, 2.0).getIdentificador();
            PedidoComercio2Frame frame = (PedidoComercio2Frame) abrir(PedidoComercio2Frame.class);
            procurado = CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(PedidoComercio.class), id);
            MainFrame.getInstance().getBtnFind().doClick();
            assertEquals(id, ((PedidoComercio) frame.getCurrentObject()).getIdentificador());
            assertEquals(clienteBalcao, frame.getPessoaCliente());
            assertEquals(1, ((ContatoTable) campo(frame, "tblItensPedido")).getObjects().size());
            assertTrue(MainFrame.getInstance().getBtnEdit().isEnabled());
        } finally {
            if (id != null) {
                apagarPedidoComercio(id);
            }
            desfazer(b);
        }
    }

    /**
     * Manutencao Sit Item Pedido from the menu: Novo, a situation of the user's group, Filtrar lists
     * the items of two counter orders in it; each row's situation chosen in its cell as the seed's
     * other one, with the user's password and an observation: both items are saved in it, each
     * with one log of the change and the observation.
     */
    @Test
    void situacaoDosItensBalcaoAlteradaNaManutencao() throws Exception {
        TestStart.logar();
        SituacaoItemPedido nova = (SituacaoItemPedido) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(SituacaoItemPedido.class), 22011L);
        Produto produto = gradeCor("Caneta da manutencao").getProdutoGrade().getProduto();
        Thread respostas = new Thread(VendasSuprimentosEstoqueServiceTest::confirmarDialogos);
        respostas.setDaemon(true);
        respostas.start();
        List<Long> pedidos = new ArrayList<>();
        try {
            ManutencaoSitItemPedidoFrame frame = (ManutencaoSitItemPedidoFrame) abrir(ManutencaoSitItemPedidoFrame.class);
            MainFrame.getInstance().getBtnNew().doClick();
            JComboBox situacoes = (JComboBox) campo(frame, "cmbSituacaoItemPedido");
            SituacaoItemPedido anterior = (SituacaoItemPedido) (nova.equals(situacoes.getItemAt(0)) ? situacoes.getItemAt(1) : situacoes.getItemAt(0));
            // two counter orders of today, an item each in that situation
            List<Long> itens = new ArrayList<>();
            for (double quantidade : new double[]{1.0, 2.0}) {
                PedidoComercio p = new PedidoComercio();
                p.setEmpresa(StaticObjects.getLogedEmpresa());
                p.setDataEmissao(new Date());
                ItemPedidoComercio item = new ItemPedidoComercio();
                item.setPedidoComercio(p);
                item.setProduto(produto);
                item.setQuantidadeTotal(quantidade);
                item.setSituacaoItemPedido(anterior);
                p.setItensPedido(new ArrayList<>(Collections.singletonList(item)));
                p = (PedidoComercio) salvar(p);
                pedidos.add(p.getIdentificador());
                itens.add(p.getItensPedido().get(0).getIdentificador());
            }
            situacoes.setSelectedItem(anterior);
            clicar(frame, "btnFiltrar");
            ContatoTable tabela = (ContatoTable) campo(frame, "tblItemPedido");
            observacaoDigitada = "Separado no estoque";
            for (Long id : itens) {
                for (int i = 0; i < tabela.getObjects().size(); i++) {
                    if (id.equals(((ItemPedidoComercio) ((HashMap) tabela.getObjects().get(i)).get("item")).getIdentificador())) {
                        // chosen in the row's cell: the edit saves at once
                        tabela.editCellAt(i, 5);
                        ((JComboBox) tabela.getEditorComponent()).setSelectedItem(nova);
                        break;
                    }
                }
            }
            CoreBdUtil.getInstance().executeInTransaction(() -> {
                for (Long id : itens) {
                    ItemPedidoComercio item = CoreBdUtil.getInstance().getSession().get(ItemPedidoComercio.class, id);
                    assertEquals(nova, item.getSituacaoItemPedido());
                    assertEquals(1, item.getLogItemPedido().size());
                    assertEquals(anterior, item.getLogItemPedido().get(0).getSituacaoAnterior());
                    assertEquals(nova, item.getLogItemPedido().get(0).getSituacaoAtual());
                    assertEquals("Separado no estoque", item.getLogItemPedido().get(0).getObservacao());
                }
                return null;
            });
        } finally {
            respostas.interrupt();
            observacaoDigitada = null;
            for (Long id : pedidos) {
                apagarPedidoComercio(id);
            }
        }
    }

    /**
     * The timed refresh of the order items' situations changes the screen on the event thread,
     * where the user's edits and saves run, and stops when the screen leaves its window.
     */
    @Test
    void atualizacaoAutomaticaDaManutencaoNoEventThread() throws Exception {
        TestStart.logar();
        List<Boolean> noEventThread = new java.util.concurrent.CopyOnWriteArrayList<>();
        Object[] frame = new Object[1];
        javax.swing.JFrame janela = new javax.swing.JFrame();
        SwingUtilities.invokeAndWait(() -> {
            frame[0] = new ManutencaoSitItemPedidoFrame();
            janela.add((Component) frame[0]);
            janela.pack();
        });
        ((JLabel) campo(frame[0], "lblStatus")).addPropertyChangeListener("text", e -> noEventThread.add(SwingUtilities.isEventDispatchThread()));
        java.lang.reflect.Method iniciar = ManutencaoSitItemPedidoFrame.class.getDeclaredMethod("inicializaQueryAutomatica");
        iniciar.setAccessible(true);
        iniciar.invoke(frame[0]);
        for (int i = 0; i < 50 && noEventThread.isEmpty(); i++) {
            Thread.sleep(100);
        }
        assertEquals(Arrays.asList(true), noEventThread);
        Thread atualizacao = (Thread) campo(frame[0], "queryAutomatica");
        SwingUtilities.invokeAndWait(janela::dispose);
        atualizacao.join(5000);
        assertFalse(atualizacao.isAlive());
    }

    // The text typed in an input dialog; none typed when null.
    private static String observacaoDigitada;

    /**
     * Modelo RPS from the menu: Novo, a description, the seed's first RPS nature and type, series
     * 1, neither "Gerar financeiro" nor "Contabilizar" chosen, Salvar: saved and shown with "Não"
     * on both; found again through the tool bar's search, shown the same.
     */
    @Test
    void modeloRpsSalvoSemEscolherGerarFinanceiro() throws Exception {
        TestStart.logar();
        // The screen opens once a CNAE is registered.
        CNAE cnae = null;
        if (CoreService.simpleFindAll(new CoreBaseDAO(CNAE.class)).isEmpty()) {
            cnae = new CNAE();
            cnae.setCodigo("6201501");
            cnae = (CNAE) salvar(cnae);
        }
        Thread respostas = new Thread(VendasSuprimentosEstoqueServiceTest::confirmarDialogos);
        respostas.setDaemon(true);
        respostas.start();
        ModeloRPS modelo = null;
        try {
            ModeloRPSFrame frame = (ModeloRPSFrame) abrir(ModeloRPSFrame.class);
            MainFrame.getInstance().getBtnNew().doClick();
            ((ContatoTextField) campo(frame, "txtDescricao")).setText("RPS sem financeiro");
            ((JComboBox) campo(frame, "cmbNatureza")).setSelectedIndex(0);
            ((JComboBox) campo(frame, "cmbTipo")).setSelectedIndex(0);
            ((ContatoTextField) campo(frame, "txtSerie")).setText("1");
            MainFrame.getInstance().getBtnConfirm().doClick();
            modelo = (ModeloRPS) frame.getCurrentObject();
            assertNotNull(modelo.getIdentificador());
            for (int vez = 0; vez < 2; vez++) {
                assertTrue(((AbstractButton) campo(frame, "rdbNaoGerarFinanceiro")).isSelected());
                assertTrue(((AbstractButton) campo(frame, "rdbContabilizarNao")).isSelected());
                procurado = modelo;
                MainFrame.getInstance().getBtnFind().doClick();
            }
        } finally {
            respostas.interrupt();
            if (modelo != null && modelo.getIdentificador() != null) {
                CoreService.simpleDelete(new CoreBaseDAO(ModeloRPS.class), modelo);
            }
            if (cnae != null) {
                CoreService.simpleDelete(new CoreBaseDAO(CNAE.class), cnae);
            }
        }
    }

    /**
     * Pedido Otimizado from the menu: Novo asks the user (the seed user, a representative) and
     * the client, with the nature and condition; two items of the product, 5 at 44.00 and 12 at
     * 2.60; "Confirmar Pedido" opens the confirmation, where "Prever Títulos" and Confirmar save
     * the order of 251.20 with its items and its title.
     */
    @Test
    void pedidoOtimizadoConfirmadoComItensETitulos() throws Exception {
        TestStart.logar();
        Empresa empresa = StaticObjects.getLogedEmpresa();
        List<Object> ajustes = new ArrayList<>();
        ClassificacaoClientes classificacao = ajustesDoFaturamento(ajustes, "Varejo do pedido otimizado");
        StaticObjects.clear();
        List<Object> inativar = new ArrayList<>();
        Thread respostas = new Thread(VendasSuprimentosEstoqueServiceTest::confirmarDialogos);
        respostas.setDaemon(true);
        respostas.start();
        TabelaPrecoBase tabela = null;
        Representante rep = null;
        try {
            NaturezaOperacao nat = new NaturezaOperacao();
            nat.setDescricao("VENDA DO PEDIDO OTIMIZADO");
            nat.setEntradaSaida((short) 1);
            nat.setAtivo((short) 1);
            nat.setEmpresa(empresa);
            inativar.add(nat = (NaturezaOperacao) salvar(nat));
            CondicoesPagamento cond = (CondicoesPagamento) salvarPelaTela(CondicoesPagamentoFrame.class, "txtDescricao", "A vista do pedido otimizado",
                    "chcTipoCondSaida", true, "txtNumParcelas", 1, "rdbCondicaoDiasFixos", true, "rdbVista", true, "chkAtivo", true);
            inativar.add(cond);
            Produto produto = produtoPelaTela("Parafuso do pedido otimizado", null);
            inativar.add(modeloFiscalVenda(produto, nat));
            tabela = tabelaPrecoPelaTela(produto);
            rep = new Representante();
            rep.setPessoa(StaticObjects.getUsuario().getUsuarioBasico().getPessoa());
            rep.setAtivo((short) 1);
            rep = (Representante) salvar(rep);
            UnidadeFatCliente cliente = clienteIsento(classificacao);
            cliente.getCliente().setFichaFinanceira((ClienteFichaFinanceira) salvar(new ClienteFichaFinanceira()));
            salvar(cliente.getCliente());
            // the client's unit as the dialog's search brings it
            otimizado = new Object[]{CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(UnidadeFatCliente.class), cliente.getIdentificador()), nat, cond};

            PedidoOtimizadoFrame frame = (PedidoOtimizadoFrame) abrir(PedidoOtimizadoFrame.class);
            clicar(frame, "btnNovoPedido");
            for (double[] item : new double[][]{{5.0, 44.0}, {12.0, 2.6}}) {
                frame.produtoSelecionado(produto);
                ((ContatoDoubleTextField) campo(frame, "txtQuantidade")).setDouble(item[0]);
                ((ContatoDoubleTextField) campo(frame, "txtVlrUnitario")).setDouble(item[1]);
                clicar(frame, "btnConfirmarItem");
            }
            clicar(frame, "btnConfirmaPedido");
            NaturezaOperacao natureza = nat;
            Pedido pedido = CoreBdUtil.getInstance().executeInTransaction(() -> CoreBdUtil.getInstance().getSession()
                    .createQuery("from Pedido p where p.naturezaOperacao = :nat", Pedido.class).setParameter("nat", natureza).uniqueResult());
            assertNotNull(pedido, mensagens.toString());
            CoreBdUtil.getInstance().executeInTransaction(() -> {
                Pedido p = CoreBdUtil.getInstance().getSession().get(Pedido.class, pedido.getIdentificador());
                assertEquals(2, p.getItemPedido().size());
                assertEquals(251.2, p.getValorTotal(), 0.001);
                assertEquals(251.2, p.getInfPagamentoPedido().get(0).getTitulos().stream().mapToDouble(Titulo::getValor).sum(), 0.001);
                return null;
            });
        } finally {
            respostas.interrupt();
            otimizado = null;
            if (tabela != null) {
                CoreService.simpleDelete(new CoreBaseDAO(TabelaPrecoBase.class), CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(TabelaPrecoBase.class), tabela.getIdentificador()));
            }
            if (rep != null) {
                // the seed user's person left without a representative, as the counter-sale
                // tests register one for it on the representative screen
                Pessoa pessoa = new Pessoa();
                pessoa.setNome("Representante do pedido otimizado");
                rep.setPessoa((Pessoa) salvar(pessoa));
                rep.setAtivo((short) 0);
                salvar(rep);
            }
            for (Object o : inativar) {
                o.getClass().getMethod("setAtivo", Short.class).invoke(o, (short) 0);
                salvar(o);
            }
            Collections.reverse(ajustes);
            for (Object o : ajustes) {
                CoreService.simpleDelete(new CoreBaseDAO(o.getClass()), o);
            }
            StaticObjects.clear();
        }
    }

    /**
     * Pedido Otimizado's user dialog: the seed user chosen, a wrong password confirmed, then the
     * window closed from its title bar: no user comes back, as on Cancelar.
     */
    @Test
    void usuarioComSenhaErradaNaoVoltaAoFecharAJanela() throws Exception {
        TestStart.logar();
        mensagens.clear();
        Thread respostas = new Thread(() -> responderMensagens(null));
        respostas.setDaemon(true);
        respostas.start();
        try {
            PedidoOtimizadoFrame frame = (PedidoOtimizadoFrame) abrir(PedidoOtimizadoFrame.class);
            Usuario[] devolvido = {StaticObjects.getUsuario()};
            SwingUtilities.invokeLater(() -> {
                try {
                    devolvido[0] = InformarUsuarioFrame.showDialog(frame, null);
                } catch (Exception ex) {
                    mensagens.add(ex.toString());
                }
            });
            InformarUsuarioFrame dialogo = janela(InformarUsuarioFrame.class);
            SwingUtilities.invokeAndWait(() -> {
                try {
                    JComboBox usuarios = (JComboBox) campo(dialogo, "cmbUsuario");
                    for (int i = 0; i < usuarios.getItemCount(); i++) {
                        if (StaticObjects.getUsuario().getIdentificador().equals(((InformarUsuarioFrame.User) usuarios.getItemAt(i)).idUsuario())) {
                            usuarios.setSelectedIndex(i);
                        }
                    }
                    ((JTextComponent) campo(dialogo, "txtSenha")).setText("senha errada");
                } catch (Exception ex) {
                    throw new IllegalStateException(ex);
                }
            });
            SwingUtilities.invokeLater(() -> clicar(dialogo, "btnConfirmar"));
            for (int i = 0; i < 50 && mensagens.stream().noneMatch(m -> m.startsWith("Senha inválida")); i++) {
                Thread.sleep(200);
            }
            assertTrue(mensagens.stream().anyMatch(m -> m.startsWith("Senha inválida")), mensagens.toString());
            SwingUtilities.invokeAndWait(() -> dialogo.dispatchEvent(new WindowEvent(dialogo, WindowEvent.WINDOW_CLOSING)));
            esperarFechar(dialogo);
            assertNull(devolvido[0]);
        } finally {
            respostas.interrupt();
        }
    }

    /**
     * The user dialog opened without an order screen (as the counter order's closing opens it)
     * and cancelled gives the function keys back to the application.
     */
    @Test
    void usuarioSemPedidoDevolveAsTeclasAoCancelar() throws Exception {
        TestStart.logar();
        java.awt.EventQueue[] antes = new java.awt.EventQueue[1];
        SwingUtilities.invokeAndWait(() -> antes[0] = java.awt.Toolkit.getDefaultToolkit().getSystemEventQueue());
        SwingUtilities.invokeLater(() -> {
            try {
                InformarUsuarioFrame.showDialog(null, null);
            } catch (Exception ex) {
                mensagens.add(ex.toString());
            }
        });
        InformarUsuarioFrame dialogo = janela(InformarUsuarioFrame.class);
        SwingUtilities.invokeLater(() -> clicar(dialogo, "btnCancelar"));
        esperarFechar(dialogo);
        assertTrue(antes[0] == java.awt.Toolkit.getDefaultToolkit().getSystemEventQueue());
    }

    /**
     * The sales options stored with no client evaluation type are shown as evaluated at the start
     * of the sale, with the fields after it filled too.
     */
    @Test
    void opcoesSemTipoDeAvaliacaoDoClienteSaoMostradas() throws Exception {
        TestStart.logar();
        boolean[] marcados = new boolean[2];
        SwingUtilities.invokeAndWait(() -> {
            try {
                OpcoesPedidoComercioFrame frame = new OpcoesPedidoComercioFrame();
                OpcoesPedidoComercio opcoes = new OpcoesPedidoComercio();
                opcoes.setAvaliarClienteOrcamento((short) 1);
                frame.setCurrentObject(opcoes);
                frame.currentObjectToScreen();
                marcados[0] = ((AbstractButton) campo(frame, "rdbTipoAvaliacaoClienteInicioVenda")).isSelected();
                marcados[1] = ((AbstractButton) campo(frame, "chcAvaliarClienteOrcamento")).isSelected();
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
        });
        assertTrue(marcados[0] && marcados[1]);
    }

    /**
     * The partial billing dialog of an order's pre-billing closed from its title bar: nothing
     * comes back, as on Cancelar.
     */
    @Test
    void preFaturamentoNaoVoltaAoFecharAJanela() throws Exception {
        TestStart.logar();
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Cliente do faturamento parcial");
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa);
        UnidadeFatCliente unidade = new UnidadeFatCliente();
        unidade.setCliente(cliente);
        NaturezaOperacao nat = new NaturezaOperacao();
        nat.setDescricao("Venda");
        Pedido pedido = new Pedido();
        pedido.setIdentificador(1L);
        pedido.setCodigoPedido(1L);
        pedido.setUnidadeFatCliente(unidade);
        pedido.setNaturezaOperacao(nat);
        Expedicao expedicao = new Expedicao();
        expedicao.setPedido(pedido);
        PreFaturamentoPed pre = new PreFaturamentoPed();
        pre.setExpedicao(expedicao);
        pre.setPreFaturamentoPedItem(new ArrayList<>());
        Object[] devolvido = {pre, null};
        SwingUtilities.invokeLater(() -> {
            devolvido[0] = ItemFaturamentoParcialPanel.showPedidos(pre, false);
            devolvido[1] = true;
        });
        ItemFaturamentoParcialPanel dialogo = janela(ItemFaturamentoParcialPanel.class);
        SwingUtilities.invokeAndWait(() -> dialogo.dispatchEvent(new WindowEvent(dialogo, WindowEvent.WINDOW_CLOSING)));
        for (int i = 0; i < 50 && devolvido[1] == null; i++) {
            Thread.sleep(200);
        }
        assertNotNull(devolvido[1]);
        assertNull(devolvido[0]);
    }

    /**
     * The loose invoice's product change: the item of 3 changed through its Alterar button to a
     * product of two grades, Confirmar: the item still bills 3.
     */
    @Test
    void produtoAlteradoNoFaturamentoMantemQuantidade() throws Exception {
        TestStart.logar();
        GradeCor gc = gradeCor("Caneta de duas cores");
        GradeCor outra = new GradeCor();
        outra.setProdutoGrade(gc.getProdutoGrade());
        outra.setAtivo((short) 1);
        salvar(outra);
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Cliente da troca de produto");
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa);
        UnidadeFatCliente unidade = new UnidadeFatCliente();
        unidade.setCliente(cliente);
        NaturezaOperacao nat = new NaturezaOperacao();
        nat.setDescricao("Venda");
        Pedido pedido = new Pedido();
        pedido.setIdentificador(1L);
        pedido.setCodigoPedido(1L);
        pedido.setUnidadeFatCliente(unidade);
        pedido.setNaturezaOperacao(nat);
        pedido.setExpedicao(new ArrayList<>());
        Expedicao expedicao = new Expedicao();
        expedicao.setPedido(pedido);
        PreFaturamentoPed pre = new PreFaturamentoPed();
        pre.setExpedicao(expedicao);
        ItemPedido itemPedido = new ItemPedido();
        itemPedido.setPedido(pedido);
        itemPedido.setProduto(new Produto());
        itemPedido.setQuantidadeTotal(3.0);
        PreFaturamentoPedItem item = new PreFaturamentoPedItem();
        item.setPreFaturamentoPed(pre);
        item.setItemPedido(itemPedido);
        item.setQuantidadeTotal(3.0);
        pre.setPreFaturamentoPedItem(new ArrayList<>(Collections.singletonList(item)));
        procurado = gc.getProdutoGrade().getProduto();
        Thread respostas = new Thread(() -> responderMensagens(null));
        respostas.setDaemon(true);
        respostas.start();
        try {
            Object[] devolvido = {null, null};
            SwingUtilities.invokeLater(() -> {
                devolvido[0] = ItemFaturamentoParcialPanel.showPedidos(pre, true);
                devolvido[1] = true;
            });
            ItemFaturamentoParcialPanel dialogo = janela(ItemFaturamentoParcialPanel.class);
            ContatoTable tbl = (ContatoTable) campo(dialogo, "tblItens");
            SwingUtilities.invokeLater(() -> {
                tbl.editCellAt(0, 4);
                ((AbstractButton) tbl.getEditorComponent()).doClick();
            });
            for (int i = 0; i < 50 && item.getPreFaturamentoPedItemGrade().size() < 2; i++) {
                Thread.sleep(200);
            }
            SwingUtilities.invokeAndWait(() -> clicar(dialogo, "btnConfirmar"));
            for (int i = 0; i < 50 && devolvido[1] == null; i++) {
                Thread.sleep(200);
            }
            assertEquals(2, item.getPreFaturamentoPedItemGrade().size());
            assertEquals(3.0, ((PreFaturamentoPed) devolvido[0]).getPreFaturamentoPedItem().get(0).getQuantidadeTotal(), 0.001);
        } finally {
            respostas.interrupt();
        }
    }

    // The client unit, nature and condition that the optimised order's client dialog takes.
    private static Object[] otimizado;

    /**
     * An order read from a spreadsheet through the order screen's "Importar Pedido do Excel":
     * Importar with no file says so; then the file, the payment condition and the cells of each
     * field typed in the dialog, Importar, Salvar. Then its unit values through "Atualizar Valor
     * Unitário/Desconto": Editar, 10% off the price table's suggested value, Calcular,
     * Confirmar, Salvar.
     */
    @Test
    void pedidoImportadoDaPlanilhaComValorUnitarioAtualizado() throws Exception {
        TestStart.logar();
        Empresa empresa = StaticObjects.getLogedEmpresa();
        // the financial options, which their menu screen registers, made where the database has none
        OpcoesFinanceiras fin = null;
        if (CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(OpcoesFinanceiras.class), "empresa", empresa, 0) == null) {
            fin = new OpcoesFinanceiras();
            fin.setEmpresa(empresa);
            fin.setCarteiraCobranca((CarteiraCobranca) CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(CarteiraCobranca.class), "nome", "Carteira Caixa", 0));
            fin.setTipoDocFinanceiro((TipoDoc) CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(TipoDoc.class), "codigo", "BL", 0));
            fin = (OpcoesFinanceiras) salvar(fin);
        }
        StaticObjects.clear();
        NaturezaOperacao nat = new NaturezaOperacao();
        nat.setDescricao("VENDA DA PLANILHA");
        nat.setEntradaSaida((short) 1);
        nat.setAtivo((short) 1);
        nat.setEmpresa(empresa);
        nat = (NaturezaOperacao) salvar(nat);
        CondicoesPagamento cond = new CondicoesPagamento();
        cond.setNome("A VISTA DA PLANILHA");
        cond.setNumeroParcelas(1);
        cond.setTipoCondSaida((short) 1);
        cond.setAtivo((short) 1);
        cond = (CondicoesPagamento) salvar(cond);
        Produto produto = gradeCor("Caneta da planilha").getProdutoGrade().getProduto();
        produto.setCodigoAuxiliar("XLS" + System.nanoTime() % 100000000L);
        produto = (Produto) salvar(produto);
        ModeloFiscal modelo = modeloFiscalVenda(produto, nat);
        UnidadeFatCliente unidade = clienteIsento(null);
        String cnpj = String.format("%014d", System.nanoTime() % 100000000000000L);
        unidade.getPessoa().getComplemento().setCnpj(cnpj);
        salvar(unidade.getPessoa().getComplemento());
        File planilha = File.createTempFile("pedido", ".xls");
        mensagens.clear();
        Thread respostas = new Thread(() -> responderMensagens(planilha));
        respostas.setDaemon(true);
        respostas.start();
        TabelaPrecoBase tabela = tabelaPrecoPelaTela(produto);
        StaticObjects.getOpcoesFaturamento().setNatPrefFaturamento(nat);
        // the client's CNPJ, the order's date and number on the first row, the item on the third:
        // code, quantity, unit value, total
        try (HSSFWorkbook wb = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(planilha)) {
            HSSFSheet sheet = wb.createSheet();
            HSSFRow r = sheet.createRow(0);
            r.createCell(0).setCellValue(cnpj);
            r.createCell(2).setCellValue(new Date());
            r.createCell(3).setCellValue("PC-PLANILHA");
            r = sheet.createRow(2);
            r.createCell(0).setCellValue(produto.getCodigoAuxiliar());
            r.createCell(1).setCellValue(5.0);
            r.createCell(2).setCellValue(10.0);
            r.createCell(3).setCellValue(50.0);
            wb.write(out);
        }
        try {
            PedidoFrame frame = (PedidoFrame) abrir(PedidoFrame.class);
            MainFrame.getInstance().getBtnNew().doClick();
            opcao(frame, "Importar Pedido do Excel");
            ImportarExcelFrame dialogo = janela(ImportarExcelFrame.class);
            SwingUtilities.invokeAndWait(() -> clicar(dialogo, "btnImportar"));
            assertTrue(mensagens.contains("Selecione um arquivo."), mensagens.toString());
            CondicoesPagamento condicao = cond;
            SwingUtilities.invokeAndWait(() -> {
                try {
                    clicar(dialogo, "btnPesquisarArquivo");
                    ((JComboBox) campo(dialogo, "cmbCondicoesPagamento")).setSelectedItem(condicao);
                    // line and column of each field, by its row: a column left empty where the
                    // sheet has no such value
                    int[][] celulas = {{1, 1}, {1, 9}, {1, 9}, {3, 1}, {1, 4}, {1, 9}, {1, 9}, {1, 9}, {1, 9}, {1, 4},
                        {1, 4}, {1, 9}, {1, 3}, {1, 9}, {1, 9}, {1, 2}, {1, 3}, {1, 3}, {1, 9}, {1, 9}};
                    ContatoTable tbl = (ContatoTable) campo(dialogo, "tblItensExcel");
                    for (int i = 0; i < celulas.length; i++) {
                        tbl.getModel().setValueAt(celulas[i][0], i, 1);
                        tbl.getModel().setValueAt(celulas[i][1], i, 2);
                    }
                } catch (Exception ex) {
                    throw new IllegalStateException(ex);
                }
                clicar(dialogo, "btnImportar");
            });
            esperarFechar(dialogo);
            MainFrame.getInstance().getBtnConfirm().doClick();
            Pedido pedido = (Pedido) frame.getCurrentObject();
            assertNotNull(pedido.getIdentificador(), mensagens.toString());

            MainFrame.getInstance().getBtnEdit().doClick();
            opcao(frame, "Atualizar Valor Unitário/Desconto");
            AtualizarVrUnitarioDescontoPanel atualizar = janela(AtualizarVrUnitarioDescontoPanel.class);
            SwingUtilities.invokeAndWait(() -> {
                try {
                    clicar(atualizar, "rdbValorSugerido");
                    ((ContatoDoubleTextField) campo(atualizar, "txtPercentualDesconto1")).setDouble(10.0);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex);
                }
                clicar(atualizar, "btnCalcular");
                clicar(atualizar, "btnConfirmar");
            });
            esperarFechar(atualizar);
            MainFrame.getInstance().getBtnConfirm().doClick();
            Long id = pedido.getIdentificador();
            CoreBdUtil.getInstance().executeInTransaction(() -> {
                Pedido p = CoreBdUtil.getInstance().getSession().get(Pedido.class, id);
                assertEquals("PC-PLANILHA", p.getNrPedidoCliente());
                assertEquals(cnpj, p.getUnidadeFatCliente().getPessoa().getComplemento().getCnpj());
                assertEquals(1, p.getItemPedido().size());
                assertEquals(5.0, p.getItemPedido().get(0).getQuantidadeTotal(), 0.001);
                // the item's grade rows, read back by the item they point at
                assertEquals(5.0, p.getItemPedido().get(0).getGradeItemPedido().stream().mapToDouble(g -> g.getQuantidade()).sum(), 0.001);
                assertEquals(3.6, p.getItemPedido().get(0).getValorUnitario(), 0.001);
                assertEquals(18.0, p.getValorTotal(), 0.001);
                return null;
            });
        } finally {
            respostas.interrupt();
            StaticObjects.clear();
            // Left out of use, so other tests' screens do not list them.
            tabela.setDataInicial(new Date(0));
            tabela.setDataFinal(new Date(0));
            salvar(tabela);
            for (Object o : new Object[]{nat, cond, modelo}) {
                o.getClass().getMethod("setAtivo", Short.class).invoke(o, (short) 0);
                salvar(o);
            }
            if (fin != null) {
                CoreService.simpleDelete(new CoreBaseDAO(OpcoesFinanceiras.class), fin);
            }
        }
    }

    /**
     * Tabela Preco Base from its menu node, Opções "Importar tabela": a sheet whose first row is a
     * text header, then the table's product (given two commissions on the panel) and a product the
     * table lacks: both imported at the sheet's prices, the commissions kept.
     */
    @Test
    void tabelaPrecoImportadaDaPlanilhaComCabecalho() throws Exception {
        TestStart.logar();
        Produto produto = gradeCor("Borracha importada").getProdutoGrade().getProduto();
        Produto outro = gradeCor("Regua importada").getProdutoGrade().getProduto();
        File planilha = File.createTempFile("tabela", ".xls");
        try (HSSFWorkbook wb = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(planilha)) {
            HSSFSheet sheet = wb.createSheet();
            HSSFRow r = sheet.createRow(0);
            r.createCell(0).setCellValue("Produto");
            r.createCell(1).setCellValue("Custo");
            r.createCell(2).setCellValue("Venda");
            double[][] linhas = {{produto.getIdentificador(), 3.0, 6.0}, {outro.getIdentificador(), 5.0, 8.0}};
            for (int i = 0; i < 2; i++) {
                r = sheet.createRow(i + 1);
                for (int c = 0; c < 3; c++) {
                    r.createCell(c).setCellValue(linhas[i][c]);
                }
            }
            wb.write(out);
        }
        mensagens.clear();
        Thread respostas = new Thread(() -> responderMensagens(null));
        respostas.setDaemon(true);
        respostas.start();
        TabelaPrecoBase tabela = tabelaPrecoPelaTela(produto);
        StaticObjects.getOpcoesFaturamento().setPermitirMultiplasComissoes((short) 1);
        try {
            comissoesNoPainel(tabela, produto, 2, -1);
            opcao((TabelaPrecoBaseFrame) abrir(TabelaPrecoBaseFrame.class), "Importar tabela");
            ImportarTabelaExcelFrame dialogo = janela(ImportarTabelaExcelFrame.class);
            mensagens.clear();
            SwingUtilities.invokeAndWait(() -> {
                try {
                    ((JComboBox) campo(dialogo, "cmbTabela")).setSelectedItem(tabela);
                    ((JTextComponent) campo(dialogo, "txtArquivo")).setText(planilha.getPath());
                } catch (Exception ex) {
                    throw new IllegalStateException(ex);
                }
            });
            SwingUtilities.invokeLater(() -> clicarTexto(dialogo, "Importar"));
            for (int i = 0; i < 100 && mensagens.isEmpty(); i++) {
                Thread.sleep(200);
            }
            SwingUtilities.invokeAndWait(() -> clicarTexto(dialogo, "Fechar"));
            assertEquals(Arrays.asList("2 produto(s) importado(s)."), mensagens);
            assertEquals(Arrays.asList(6.0, 8.0), CoreBdUtil.getInstance().getSession().createQuery("select p.valorVenda from TabelaPrecoBaseProduto p"
                    + " where p.tabelaPrecoBase.identificador = :t order by p.produto.identificador").setParameter("t", tabela.getIdentificador()).list());
            assertEquals(Arrays.asList(1.0, 2.0), CoreBdUtil.getInstance().getSession().createQuery("select c.percComissao from TabelaPrecoBaseProdutoComissao c"
                    + " where c.tabelaPrecoBaseProduto.tabelaPrecoBase.identificador = :t order by c.percComissao").setParameter("t", tabela.getIdentificador()).list());
        } finally {
            respostas.interrupt();
            StaticObjects.clear();
            CoreService.simpleDelete(new CoreBaseDAO(TabelaPrecoBase.class), CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(TabelaPrecoBase.class), tabela.getIdentificador()));
        }
    }

    /**
     * The bar code look-up from the product screen's Opções: with no code chosen it says so; the
     * code of the saved product chosen, it answers with the tax authority's stand-in message.
     */
    @Test
    void codigoBarrasConsultadoPeloProduto() throws Exception {
        TestStart.logar();
        mensagens.clear();
        Thread respostas = new Thread(() -> responderMensagens(null));
        respostas.setDaemon(true);
        respostas.start();
        try {
            ProdutoFrame frame = (ProdutoFrame) abrir(ProdutoFrame.class);
            MainFrame.getInstance().getBtnNew().doClick();
            ((ContatoTextField) campo(frame, "txtNome")).setText("Caneta consultada");
            digitar((SearchEntityFrame) campo(frame, "pnlUnidadeMedida"), ((UnidadeMedida) CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(UnidadeMedida.class), "sigla", "UN", 0)).getIdentificador());
            ((ContatoTextField) campo(frame, "txtCor")).setText("Azul");
            clicar(frame, "btnAdicionarCor");
            ((ContatoTextField) campo(frame, "txtCodigoBarras")).setText("7891000315507");
            clicar(frame, "btnAdicionarCodigoBarras");
            MainFrame.getInstance().getBtnConfirm().doClick();
            opcao(frame, "Consultar Código de Barras");
            ContatoTable codigos = (ContatoTable) campo(frame, "tblCodigoBarras");
            for (int i = 0; i < 50 && !mensagens.contains("Selecione o código de barras a consultar."); i++) {
                Thread.sleep(200);
            }
            assertTrue(mensagens.contains("Selecione o código de barras a consultar."), mensagens.toString());
            SwingUtilities.invokeAndWait(() -> codigos.setRowSelectionInterval(0, 0));
            opcao(frame, "Consultar Código de Barras");
            for (int i = 0; i < 50 && !mensagens.contains("Serviço de consulta de GTIN da Sefaz não disponível."); i++) {
                Thread.sleep(200);
            }
            assertTrue(mensagens.contains("Serviço de consulta de GTIN da Sefaz não disponível."), mensagens.toString());
        } finally {
            respostas.interrupt();
        }
    }

    private static final List<String> mensagens = new CopyOnWriteArrayList<>();

    // Chooses the file given in the file chooser, the record looked for in the search dialog, and
    // closes each message, keeping its text.
    private static void responderMensagens(File arquivo) {
        while (!Thread.currentThread().isInterrupted()) {
            try {
                Thread.sleep(200);
                SwingUtilities.invokeAndWait(() -> {
                    for (Window w : Window.getWindows()) {
                        if (w instanceof FinderFrame && w.isShowing()) {
                            achar((FinderFrame) w);
                        } else if (w instanceof ShowErrorMsgLogFrame && w.isShowing()) {
                            mensagens.add(procurar((Container) w, JLabel.class).getText());
                            w.dispose();
                        } else if (w instanceof JDialog && w.isShowing()) {
                            JFileChooser chooser = procurar((Container) w, JFileChooser.class);
                            JOptionPane pane = procurar((Container) w, JOptionPane.class);
                            if (chooser != null) {
                                chooser.setSelectedFile(arquivo);
                                chooser.approveSelection();
                            } else if (pane != null && !vistos.add(w)) {
                                mensagens.add(String.valueOf(pane.getMessage()));
                                pane.setValue(JOptionPane.YES_OPTION);
                            }
                        }
                    }
                });
            } catch (InterruptedException ex) {
                return;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private static <T> T procurar(Container c, Class<T> tipo) {
        for (Component filho : c.getComponents()) {
            if (tipo.isInstance(filho)) {
                return (T) filho;
            }
            T achado = filho instanceof Container ? procurar((Container) filho, tipo) : null;
            if (achado != null) {
                return achado;
            }
        }
        return null;
    }

    // Chooses the entry of the screen's Opções menu, as its item does.
    private static void opcao(OptionMenuClass tela, String texto) {
        for (Object o : tela.getOptions()) {
            OptionMenu op = (OptionMenu) o;
            if (texto.equals(op.getTexto())) {
                SwingUtilities.invokeLater(() -> tela.processOption(op));
            }
        }
    }

    private static <T extends Window> T janela(Class<T> tipo) throws Exception {
        for (int i = 0; i < 150; i++) {
            for (Window w : Window.getWindows()) {
                if (tipo.isInstance(w) && w.isShowing()) {
                    return (T) w;
                }
            }
            Thread.sleep(200);
        }
        throw new AssertionError(tipo.getSimpleName() + " não abriu " + mensagens);
    }

    // Waits for the dialog to close and for the screen to take back what it returned.
    private static void esperarFechar(Window w) throws Exception {
        for (int i = 0; i < 150 && w.isShowing(); i++) {
            Thread.sleep(200);
        }
        assertTrue(!w.isShowing(), mensagens.toString());
        Thread.sleep(500);
        SwingUtilities.invokeAndWait(() -> { });
    }

    private static Pedido pedidoPelaTela(NaturezaOperacao nat, CondicoesPagamento cond, UnidadeFatCliente u, Produto produto, ModeloFiscal m) throws Exception {
        return pedidoPelaTela(nat, cond, u, produto, m, false);
    }

    // With segundoItem, a second item of the product: 1 at 30.00.
    private static Pedido pedidoPelaTela(NaturezaOperacao nat, CondicoesPagamento cond, UnidadeFatCliente u, Produto produto, ModeloFiscal m, boolean segundoItem) throws Exception {
        // The order screen as the menu opens it: the header first, then the item, whose fiscal
        // models come from the header not yet saved.
        PedidoFrame frame = new PedidoFrame();
        frame.afterShow();
        frame.newAction();
        ((JComboBox) campo(frame, "cmbNaturezaOperacao")).setSelectedItem(nat);
        ((JComboBox) campo(frame, "cmbCondicoesPagamento")).setSelectedItem(cond);
        ((SearchEntityFrame) campo(frame, "pnlUnidadeFatCliente")).setCurrentObject(u);
        ItemPedidoFrame itens = frame.getPnlItensPedidos();
        ((SearchEntityFrame) campo(itens, "pnlProduto")).setCurrentObject(produto);
        assertEquals(m, ((JComboBox) campo(itens, "cmbModeloFiscal")).getSelectedItem());
        ((ContatoDoubleTextField) campo(itens, "txtQuantidade")).setDouble(10.0);
        ((ContatoDoubleTextField) campo(itens, "txtValorUnitario")).setDouble(2.5);
        itens.screenToCurrentObject();
        List lista = new ArrayList<>(Collections.singletonList(itens.getCurrentObject()));
        if (segundoItem) {
            itens.setCurrentObject(null);
            ((ContatoDoubleTextField) campo(itens, "txtQuantidade")).setDouble(1.0);
            ((ContatoDoubleTextField) campo(itens, "txtValorUnitario")).setDouble(30.0);
            itens.screenToCurrentObject();
            lista.add(itens.getCurrentObject());
        }
        itens.setList(lista);
        frame.screenToCurrentObject();
        assertTrue(frame.isValidBeforeSave());
        frame.confirmAction();
        return (Pedido) frame.getCurrentObject();
    }

    // The product from the menu: Novo, name, unit, a colour, the subspecies, Salvar.
    private static Produto produtoPelaTela(String nome, SubEspecie sub) throws Exception {
        ProdutoFrame prodFrame = (ProdutoFrame) abrir(ProdutoFrame.class);
        MainFrame.getInstance().getBtnNew().doClick();
        ((ContatoTextField) campo(prodFrame, "txtNome")).setText(nome);
        digitar((SearchEntityFrame) campo(prodFrame, "pnlUnidadeMedida"), ((UnidadeMedida) CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(UnidadeMedida.class), "sigla", "UN", 0)).getIdentificador());
        ((ContatoTextField) campo(prodFrame, "txtCor")).setText("Azul");
        ((AbstractButton) campo(prodFrame, "btnAdicionarCor")).doClick();
        ((JComboBox) campo(prodFrame, "cmbSubEspecie")).setSelectedItem(sub);
        MainFrame.getInstance().getBtnConfirm().doClick();
        return (Produto) prodFrame.getCurrentObject();
    }

    // The opening balance from the menu: Novo; an item with the product, the seed's stock centre,
    // its grade from the finder, lot "L1", 5 units at 2.00; Confirmar; Salvar.
    private static ImplantacaoSaldos implantacaoPelaTela(Produto produto) throws Exception {
        ImplantacaoSaldoFrame frame = (ImplantacaoSaldoFrame) abrir(ImplantacaoSaldoFrame.class);
        MainFrame.getInstance().getBtnNew().doClick();
        ItemImplantaSaldoFrame item = (ItemImplantaSaldoFrame) campo(frame, "pnlItemNota");
        item.getToolbarItensBasicButtons1().getBtnNew().doClick();
        digitar((SearchEntityFrame) campo(item, "pnlProduto"), produto.getIdentificador());
        digitar((SearchEntityFrame) campo(item, "pnlCentroEstoque"), ((CentroEstoque) CoreService.simpleFindAll(new CoreBaseDAO(CentroEstoque.class)).get(0)).getIdentificador());
        procurado = produto.getGradesProduto().get(0).getGradesCores().get(0);
        ((AbstractButton) campo(item, "btnSearchGrades")).doClick();
        ContatoTable grades = (ContatoTable) campo(item, "tblGradeItem");
        grades.getModel().setValueAt("L1", 0, 3);
        grades.getModel().setValueAt(5.0, 0, 6);
        ((ContatoDoubleTextField) campo(item, "txtValorUnitario")).setDouble(2.0);
        item.getToolbarItensBasicButtons1().getBtnConfirm().doClick();
        MainFrame.getInstance().getBtnConfirm().doClick();
        return (ImplantacaoSaldos) frame.getCurrentObject();
    }

    // A listing printed through its print panel as HTML ("Imprimir"); returns the page written.
    private static String imprimir(Object tela) throws Exception {
        Object painel = campo(tela, "printReportPanel1");
        ((JComboBox) campo(painel, "cmbOpcoes")).setSelectedIndex(5);
        long inicio = System.currentTimeMillis() - 1000;
        ((AbstractButton) campo(painel, "btnImprimir")).doClick();
        File pagina = null;
        for (File f : new File(System.getProperty("java.io.tmpdir")).listFiles((d, nome) -> nome.startsWith("Mentordoc") && nome.endsWith(".html"))) {
            pagina = f.lastModified() >= inicio && (pagina == null || f.lastModified() > pagina.lastModified()) ? f : pagina;
        }
        return new String(Files.readAllBytes(pagina.toPath()), StandardCharsets.UTF_8);
    }

    // Opens a screen from the menu, Novo, fills the named fields, Salvar; returns the saved record.
    private static Object salvarPelaTela(Class tela, Object... valores) throws Exception {
        BasePanel frame = (BasePanel) abrir(tela);
        MainFrame.getInstance().getBtnNew().doClick();
        for (int i = 0; i < valores.length; i += 2) {
            Object c = campo(frame, (String) valores[i]);
            if (c instanceof AbstractButton) {
                ((AbstractButton) c).setSelected((Boolean) valores[i + 1]);
            } else if (c instanceof ContatoLongTextField) {
                ((ContatoLongTextField) c).setLong((Number) valores[i + 1]);
            } else {
                ((ContatoTextField) c).setText((String) valores[i + 1]);
                sair((Component) c);
            }
        }
        MainFrame.getInstance().getBtnConfirm().doClick();
        assertNotNull(frame.getCurrentObject().getClass().getMethod("getIdentificador").invoke(frame.getCurrentObject()));
        return frame.getCurrentObject();
    }

    // The price table from the menu: Novo, dates, description, the currency, main table, SP and the
    // product through the finder, the product's sale price 4.00, Salvar.
    private static TabelaPrecoBase tabelaPrecoPelaTela(Produto produto) throws Exception {
        TabelaPrecoBaseFrame tabFrame = (TabelaPrecoBaseFrame) abrir(TabelaPrecoBaseFrame.class);
        MainFrame.getInstance().getBtnNew().doClick();
        ((ContatoDateTextField) campo(tabFrame, "txtDataInicial")).setCurrentDate(new Date(System.currentTimeMillis() - 86400000L));
        ((ContatoDateTextField) campo(tabFrame, "txtDataFinal")).setCurrentDate(new Date(System.currentTimeMillis() + 86400000L));
        ((ContatoTextField) campo(tabFrame, "txtDescricao")).setText("Tabela de " + produto.getNome());
        ((JComboBox) campo(tabFrame, "cmbMoeda")).setSelectedIndex(0);
        ((AbstractButton) campo(tabFrame, "ckbTabelaPrincipal")).setSelected(true);
        procurado = CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(UnidadeFederativa.class), "sigla", "SP", 0);
        ((AbstractButton) campo(tabFrame, "btnAdicionarUF")).doClick();
        procurado = produto;
        ((JComboBox) campo(tabFrame, "cmbOpoes")).setSelectedIndex(1);
        ((ContatoTable) campo(tabFrame, "tblProdutos")).getModel().setValueAt(4.0, 0, 10);
        MainFrame.getInstance().getBtnConfirm().doClick();
        TabelaPrecoBase tabela = (TabelaPrecoBase) tabFrame.getCurrentObject();
        assertNotNull(tabela.getIdentificador());
        return tabela;
    }

    // Tabela Preco Base from the menu, its tab Atualizar Produtos Individuais: the table and the
    // product's id typed; the row's Atualizar Comissoes: novas commissions added (1 %, 2 %,
    // ...), the one at removida removed, Confirmar; the tab's Salvar.
    private static void comissoesNoPainel(TabelaPrecoBase tabela, Produto produto, int novas, int removida) throws Exception {
        TabelaPrecoBaseFrame frame = (TabelaPrecoBaseFrame) abrir(TabelaPrecoBaseFrame.class);
        Object painel = campo(frame, "pnlAtualizarProdutosIndividuais");
        ((JTabbedPane) campo(frame, "contatoTabbedPane1")).setSelectedComponent((Component) painel);
        digitar((SearchEntityFrame) campo(painel, "pnlTabelaPreco"), tabela.getIdentificador());
        ContatoLongTextField txtProduto = (ContatoLongTextField) campo(painel, "txtIdProduto");
        txtProduto.setLong(produto.getIdentificador());
        ((FocusListener) painel).focusLost(new FocusEvent(txtProduto, FocusEvent.FOCUS_LOST));
        ContatoTable tbl = (ContatoTable) campo(painel, "tblProdutosAtualizar");
        SwingUtilities.invokeAndWait(() -> tbl.setRowSelectionInterval(0, 0));
        // what the row's pop-up item runs (a pop-up shows only over a window on the screen, and
        // showing the main window lays out the other screens' tables)
        Method atualizarComissoes = painel.getClass().getDeclaredMethod("openDialog");
        atualizarComissoes.setAccessible(true);
        SwingUtilities.invokeLater(() -> {
            try {
                atualizarComissoes.invoke(painel);
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
        });
        AtualizarComissaoDialog dialogo = janela(AtualizarComissaoDialog.class);
        SwingUtilities.invokeAndWait(() -> {
            try {
                JTable comissoes = (JTable) campo(dialogo, "tblComissoes");
                for (int i = 0; i < novas; i++) {
                    clicarTexto(dialogo, "Adicionar");
                    comissoes.setValueAt(i + 1.0, i, 2);
                }
                if (removida >= 0) {
                    comissoes.setRowSelectionInterval(removida, removida);
                    clicarTexto(dialogo, "Remover");
                }
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
            clicarTexto(dialogo, "Confirmar");
        });
        esperarFechar(dialogo);
        mensagens.clear();
        clicar(painel, "btnSalvar");
        for (int i = 0; i < 100 && !mensagens.contains("Produtos salvos."); i++) {
            Thread.sleep(200);
        }
        assertEquals(Arrays.asList("Produtos salvos."), mensagens);
    }

    private static void clicarTexto(Container c, String texto) {
        for (Component k : c.getComponents()) {
            if (k instanceof AbstractButton && texto.equals(((AbstractButton) k).getText())) {
                ((AbstractButton) k).doClick();
            } else if (k instanceof Container) {
                clicarTexto((Container) k, texto);
            }
        }
    }

    // The client picked from the counter-sale order's client list, then F1.
    private static void selecionarCliente(Window w) {
        try {
            Method m = w.getClass().getMethod("clienteSelecionado", Pessoa.class);
            m.setAccessible(true);
            m.invoke(w, clienteBalcao);
            ((AbstractButton) campo(w, "btnConfirmar")).doClick();
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    // The record that the finder looks for by its identifier, then picks.
    private static Object procurado;

    private static void achar(FinderFrame f) {
        try {
            ContatoTable res = (ContatoTable) campo(f, "tblResultados");
            if (!res.getObjects().isEmpty()) {
                res.setRowSelectionInterval(0, 0);
                ((AbstractButton) campo(f, "btnSelecionarMarcados")).doClick();
                return;
            }
            JComboBox campos = (JComboBox) campo(f, "cmbCampos");
            for (int i = 0; i < campos.getItemCount(); i++) {
                if ("identificador".equals(((SearchClassField) campos.getItemAt(i)).getPathField())) {
                    campos.setSelectedIndex(i);
                }
            }
            JComboBox op = (JComboBox) campo(f, "cmbOp");
            for (int i = 0; i < op.getItemCount(); i++) {
                if (((RestrictionOption) op.getItemAt(i)).getRestriction() == EnumConstantsCriteria.EQUAL) {
                    op.setSelectedIndex(i);
                }
            }
            ((MutableComponent) campo(f, "txtValor")).setValue(procurado.getClass().getMethod("getIdentificador").invoke(procurado));
            AbstractButton executar = (AbstractButton) campo(f, "btnExecuteQuery");
            SwingUtilities.invokeLater(executar::doClick);
            Thread.sleep(2000);
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    // Answers the search dialog as a user does: the code field with the code typed (nothing when
    // null), Pesquisar, then Todos once it lists, or Cancelar when it finds nothing; other dialogs
    // are closed.
    private static void responderPesquisa(Object codigo) {
        int[] passo = {0};
        while (!Thread.currentThread().isInterrupted()) {
            try {
                Thread.sleep(200);
                SwingUtilities.invokeAndWait(() -> {
                    for (Window w : Window.getWindows()) {
                        if (w instanceof FinderFrame && w.isVisible()) {
                            try {
                                if (passo[0] == 0) {
                                    JComboBox campos = (JComboBox) campo(w, "cmbCampos");
                                    for (int i = 0; i < campos.getItemCount(); i++) {
                                        if ("identificador".equals(((SearchClassField) campos.getItemAt(i)).getPathField())) {
                                            campos.setSelectedIndex(i);
                                        }
                                    }
                                    JComboBox op = (JComboBox) campo(w, "cmbOp");
                                    for (int i = 0; i < op.getItemCount(); i++) {
                                        if (((RestrictionOption) op.getItemAt(i)).getRestriction() == EnumConstantsCriteria.EQUAL) {
                                            op.setSelectedIndex(i);
                                        }
                                    }
                                    ((MutableComponent) campo(w, "txtValor")).setValue(codigo);
                                    passo[0] = 1;
                                    SwingUtilities.invokeLater(() -> clicar(w, "btnExecuteQuery"));
                                } else if (passo[0] == 1 && !"Pesquisa não realizada".equals(((JLabel) campo(w, "lblNrRegistros")).getText())) {
                                    passo[0] = 2;
                                    boolean vazia = ((ContatoTable) campo(w, "tblResultados")).getObjects().isEmpty();
                                    SwingUtilities.invokeLater(() -> clicar(w, vazia ? "btnCancel" : "btnSelectAll"));
                                }
                            } catch (Exception ex) {
                                throw new IllegalStateException(ex);
                            }
                        } else if (w instanceof JDialog && w.isVisible() && !"Aguarde".equals(((JDialog) w).getTitle())) {
                            w.dispose();
                        }
                    }
                });
            } catch (InterruptedException ex) {
                return;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    // The closing dialog already confirmed, which stays open while it asks its own questions.
    private static Window confirmado;
    // The option dialogs seen shown on an earlier look.
    private static final Set<Window> vistos = Collections.newSetFromMap(new WeakHashMap<>());

    // The client that the counter-sale order's client dialog picks.
    private static Pessoa clienteBalcao;

    // Opens a screen as a click on its menu node does.
    private static Object abrir(Class tela) throws Exception {
        DefaultMutableTreeNode raiz = (DefaultMutableTreeNode) ImagePanel.getInstance().getMenuTree().getModel().getRoot();
        for (DefaultMutableTreeNode n = raiz.getFirstLeaf(); n != null; n = n.getNextLeaf()) {
            NodoMenuTree nodo = (NodoMenuTree) n.getUserObject();
            if (tela.getName().equals(nodo.getNodo().getNodo().getFrameClass())) {
                MenuDispatcher.getInstance().changeResource(nodo);
            }
        }
        // the screen's afterShow, queued by the opening, runs and its messages are answered
        // before the user's next click
        TestStart.aguardarMensagens();
        return MainFrame.getInstance().getBodyPanel().getContent();
    }

    private static double saldoNoCentro(Produto produto, CentroEstoque centro) throws Exception {
        return SaldoEstoqueUtilities.findSaldoGradeCorCentroEstoqueBasico(produto, null, new Date(), centro, StaticObjects.getLogedEmpresa(),
                EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_TUDO, (short) 0, (short) 0, null).getQuantidade();
    }

    // The requisition nature of the products (the seed's accountable one), which the accounting
    // setting screen gives them.
    private static ParametrizacaoCtbRequisicao parametrizacaoRequisicao(Produto... produtos) throws Exception {
        return parametrizacaoRequisicao((NaturezaRequisicao) CoreService.simpleFindByCriteria(new CoreBaseDAO(NaturezaRequisicao.class),
                "contabilizavel", (short) 1, 0, "identificador", true).get(0), produtos);
    }

    private static ParametrizacaoCtbRequisicao parametrizacaoRequisicao(NaturezaRequisicao natureza, Produto... produtos) throws Exception {
        ParametrizacaoCtbRequisicao param = new ParametrizacaoCtbRequisicao();
        param.setGrupoEmpresa(StaticObjects.getLogedEmpresa().getGrupoEmpresa());
        param.setAtivo((short) 1);
        param.setNaturezaRequisicao(natureza);
        param.setParametrizacaoCtbProduto(new ArrayList<>());
        for (Produto produto : produtos) {
            ParametrizacaoCtbProduto pp = new ParametrizacaoCtbProduto();
            pp.setParametrizacaoCtbRequisicao(param);
            pp.setProduto(produto);
            param.getParametrizacaoCtbProduto().add(pp);
        }
        return (ParametrizacaoCtbRequisicao) salvar(param);
    }

    // The field left, as the user tabs out of it.
    private static void sair(Component c) {
        for (FocusListener l : c.getFocusListeners()) {
            l.focusLost(new FocusEvent(c, FocusEvent.FOCUS_LOST));
        }
    }

    // Answers yes to the closing's question and closes the dialogs that follow it; types the seed
    // user's password where one is asked and picks the counter-sale client.
    private static void confirmarDialogos() {
        while (!Thread.currentThread().isInterrupted()) {
            try {
                Thread.sleep(200);
                SwingUtilities.invokeAndWait(() -> {
                    for (Window w : Window.getWindows()) {
                        if (w instanceof JDialog && w.isVisible()) {
                            JOptionPane pane = (JOptionPane) Arrays.stream(((JDialog) w).getContentPane().getComponents())
                                    .filter(c -> c instanceof JOptionPane).findFirst().orElse(null);
                            if (w instanceof FinderFrame) {
                                achar((FinderFrame) w);
                            } else if (w instanceof InformarUsuarioFrame) {
                                // the optimised order's user: the seed user and its password, F1
                                if (vistos.add(w)) {
                                    try {
                                        JComboBox usuarios = (JComboBox) campo(w, "cmbUsuario");
                                        for (int i = 0; i < usuarios.getItemCount(); i++) {
                                            if (StaticObjects.getUsuario().getIdentificador().equals(((InformarUsuarioFrame.User) usuarios.getItemAt(i)).idUsuario())) {
                                                usuarios.setSelectedIndex(i);
                                            }
                                        }
                                        ((JTextComponent) campo(w, "txtSenha")).setText("mentor");
                                    } catch (Exception ex) {
                                        throw new IllegalStateException(ex);
                                    }
                                    SwingUtilities.invokeLater(() -> clicar(w, "btnConfirmar"));
                                }
                            } else if (w.getClass().getName().equals("mentor.gui.frame.vendas.pedidootimizado.SelecionarClienteFrame")) {
                                // the optimised order's client, nature and condition, F1
                                if (vistos.add(w)) {
                                    try {
                                        Method m = w.getClass().getMethod("clienteSelecionado", UnidadeFatCliente.class);
                                        m.setAccessible(true);
                                        m.invoke(w, otimizado[0]);
                                        ((JComboBox) campo(w, "cmbNaturezaOperacao")).setSelectedItem(otimizado[1]);
                                        ((JComboBox) campo(w, "cmbCondicoesPagamento")).setSelectedItem(otimizado[2]);
                                    } catch (Exception ex) {
                                        throw new IllegalStateException(ex);
                                    }
                                    SwingUtilities.invokeLater(() -> clicar(w, "btnConfirmar"));
                                }
                            } else if (w instanceof mentor.gui.frame.vendas.pedidocomerciobalcao.InformarIdPedidoFrame) {
                                // the counter order's "Pesquisar Pedido": its search, which picks the record looked for
                                if (vistos.add(w)) {
                                    SwingUtilities.invokeLater(() -> clicar(w, "btnPesquisar"));
                                }
                            } else if (w instanceof ConfirmaPedidoFrame2) {
                                // the optimised order's confirmation: its titles foreseen, Confirmar
                                if (vistos.add(w)) {
                                    SwingUtilities.invokeLater(() -> {
                                        clicar(w, "btnPreverTitulos");
                                        clicar(w, "btnConfirmar");
                                    });
                                }
                            } else if (w.getClass().getSimpleName().equals("SelecionarClienteFrame")) {
                                selecionarCliente(w);
                            } else if (w instanceof ConfirmaPedidoFrame) {
                                if (w != confirmado) {
                                    confirmado = w;
                                    // the order's total typed as received in the preferred form
                                    try {
                                        ((ContatoDoubleTextField) campo(w, "txtValorForma")).setDouble(((ContatoDoubleTextField) campo(w, "txtTotalPedido")).getDouble());
                                    } catch (Exception ex) {
                                        throw new IllegalStateException(ex);
                                    }
                                    SwingUtilities.invokeLater(() -> clicar(w, "btnConfirmar"));
                                }
                            } else if (pane != null) {
                                // answered on the look after the one that saw it shown: the dialog's
                                // shown event, which resets the pane's value, is handled by then, so
                                // the answer is not reset and read as a closed dialog
                                if (vistos.add(w)) {
                                    continue;
                                }
                                // an input dialog with choices gets the one looked for, else its first;
                                // one to type in gets the text given
                                if (pane.getWantsInput() && pane.getSelectionValues() == null && observacaoDigitada != null) {
                                    pane.setInputValue(observacaoDigitada);
                                } else if (pane.getSelectionValues() != null) {
                                    List<Object> escolhas = Arrays.asList(pane.getSelectionValues());
                                    pane.setInputValue(escolhas.contains(procurado) ? procurado : escolhas.get(0));
                                }
                                if (pane.getMessage() instanceof JPanel) {
                                    Arrays.stream(((JPanel) pane.getMessage()).getComponents()).filter(c -> c instanceof JPasswordField)
                                            .forEach(c -> ((JPasswordField) c).setText("mentor"));
                                }
                                mensagens.add(String.valueOf(pane.getMessage()));
                                pane.setValue(JOptionPane.YES_OPTION);
                            } else if (((JDialog) w).getContentPane() instanceof WizardPanel) {
                                // the observation that an order's situation change asks for
                                WizardPanel wizard = (WizardPanel) ((JDialog) w).getContentPane();
                                try {
                                    ((JTextComponent) campo(wizard.getCurrent().getViewComponent(), "txtObservacao")).setText("Liberado pelo comercial");
                                } catch (Exception ex) {
                                    throw new IllegalStateException(ex);
                                }
                                SwingUtilities.invokeLater(() -> clicar(wizard, "btnProximo"));
                            } else if (!"Aguarde".equals(((JDialog) w).getTitle()) && !(w instanceof DevolucaoVendasFrame)) {
                                w.dispose();
                            }
                        }
                    }
                });
            } catch (InterruptedException ex) {
                return;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    // A fiscal model of the company for the product, as the fiscal model screen saves it.
    private static ModeloFiscal modeloFiscal(Produto produto) throws Exception {
        ModeloFiscal m = new ModeloFiscal();
        m.setDescricao("Venda do produto " + System.nanoTime());
        m.setAtivo((short) 1);
        ModeloFiscalEmpresa me = new ModeloFiscalEmpresa();
        me.setEmpresa(StaticObjects.getLogedEmpresa());
        me.setAtivo((short) 1);
        me.setModeloFiscal(m);
        m.setEmpresas(new ArrayList<>(Collections.singletonList(me)));
        ModeloFiscalProduto mp = new ModeloFiscalProduto();
        ProdutoModeloFaturamento pm = new ProdutoModeloFaturamento();
        pm.setProduto(produto);
        pm.setModeloFiscalProduto(mp);
        mp.setProduto(new ArrayList<>(Collections.singletonList(pm)));
        m.setModeloFiscalProduto(mp);
        return (ModeloFiscal) salvar(m);
    }

    // A purchase nature of the company.
    private static NaturezaOperacao naturezaCompra(String sufixo) throws Exception {
        NaturezaOperacao nat = new NaturezaOperacao();
        nat.setDescricao("COMPRA " + sufixo);
        nat.setEntradaSaida((short) 0);
        nat.setAtivo((short) 1);
        nat.setEmpresa(StaticObjects.getLogedEmpresa());
        nat = (NaturezaOperacao) salvar(nat);
        return nat;
    }

    // Two suppliers' billing units, as their screens save them.
    private static Long[] unidadesFornecedores(String sufixo) throws Exception {
        Long[] unidades = new Long[2];
        for (int i = 0; i < 2; i++) {
            Pessoa p = new Pessoa();
            p.setNome("Fornecedor " + i + " " + sufixo);
            p.setComplemento((Complemento) salvar(new Complemento()));
            Fornecedor fornecedor = new Fornecedor();
            fornecedor.setPessoa((Pessoa) salvar(p));
            UnidadeFatFornecedor u = new UnidadeFatFornecedor();
            u.setFornecedor((Fornecedor) salvar(fornecedor));
            u.setPessoa(p);
            unidades[i] = ((UnidadeFatFornecedor) salvar(u)).getIdentificador();
        }
        return unidades;
    }

    // The company's accounting firm, which the offers' taxes need: the one made here (to be
    // deleted), or null when the company has one.
    private static EmpresaContabilidade empresaContabilidade() throws Exception {
        EmpresaContabilidade firma = null;
        if (CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(EmpresaContabilidade.class), "empresa", StaticObjects.getLogedEmpresa(), 0) == null) {
            firma = new EmpresaContabilidade();
            firma.setEmpresa(StaticObjects.getLogedEmpresa());
            firma = (EmpresaContabilidade) salvar(firma);
        }
        return firma;
    }

    // The id typed in a search field, which searches as the field loses the focus.
    private static void digitar(SearchEntityFrame pnl, Long id) {
        pnl.getTxtIdentificadorCodigo().setText(id.toString());
        pnl.focusLost(new FocusEvent(pnl.getTxtIdentificadorCodigo(), FocusEvent.FOCUS_LOST));
    }

    private static void clicar(Object o, String nome) {
        try {
            ((AbstractButton) campo(o, nome)).doClick();
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    private static Object campo(Object o, String nome) throws Exception {
        Field f = o.getClass().getDeclaredField(nome);
        f.setAccessible(true);
        return f.get(o);
    }

    private static CentroEstoque centroEstoque() throws Exception {
        CentroEstoque c = new CentroEstoque();
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        return (CentroEstoque) salvar(c);
    }

    private static Cliente cliente(Cidade cidade, RegiaoTabPrecoDinamica regiao) throws Exception {
        Endereco e = new Endereco();
        e.setCidade(cidade);
        e = (Endereco) salvar(e);
        Pessoa p = new Pessoa();
        p.setNome("Cliente da cidade");
        p.setEndereco(e);
        p = (Pessoa) salvar(p);
        ClienteFaturamento f = new ClienteFaturamento();
        f.setRegiaoTabPrecoDinamica(regiao);
        f = (ClienteFaturamento) salvar(f);
        Cliente c = new Cliente();
        c.setPessoa(p);
        c.setFaturamento(f);
        return (Cliente) salvar(c);
    }

    // A sale fiscal model of the company for the product under the nature: ICMS 18% on the
    // operation's value, IPI not taxed, PIS/COFINS at the basic rate, CFOP 5102, generating titles
    // and moving no stock.
    private static ModeloFiscal modeloFiscalVenda(Produto produto, NaturezaOperacao nat) throws Exception {
        ModeloFiscalIcms icms = new ModeloFiscalIcms();
        icms.setDescricao("ICMS da venda faturada");
        icms.setEntradaSaida((short) 1);
        icms.setAtivo((short) 1);
        icms.setIncidenciaIcms((IncidenciaIcms) CoreService.simpleFindByCriteria(new CoreBaseDAO(IncidenciaIcms.class), "codigo", "000", 0, "identificador", true).get(0));
        icms.setModalidadeIcms((ModalidadeIcms) CoreService.simpleFindByCriteria(new CoreBaseDAO(ModalidadeIcms.class), "codigo", "3", 0, "identificador", true).get(0));
        icms.setTipoAliquotaIcms((short) 2);
        icms.setAliquotaIcms(18.0);
        ModeloFiscalIpi ipi = new ModeloFiscalIpi();
        ipi.setDescricao("IPI da venda faturada");
        ipi.setEntradaSaida((short) 1);
        ipi.setAtivo((short) 1);
        ipi.setIncidenciaIpi((IncidenciaIpi) CoreService.simpleFindByCriteria(new CoreBaseDAO(IncidenciaIpi.class), "codigo", "53", 0, "identificador", true).get(0));
        ModeloFiscalPisCofins pisCofins = new ModeloFiscalPisCofins();
        pisCofins.setDescricao("PIS/COFINS da venda faturada");
        pisCofins.setEntradaSaida((short) 1);
        pisCofins.setAtivo((short) 1);
        pisCofins.setIncidenciaPisCofins((IncidenciaPisCofins) CoreService.simpleFindByCriteria(new CoreBaseDAO(IncidenciaPisCofins.class), "codigo", "01", 0, "identificador", true).get(0));
        ModeloFiscal m = modeloFiscal(produto);
        m.setDescricao("Venda faturada pelas telas " + System.nanoTime());
        m.setCfop("5102");
        m.setGerarFinanceiro((short) 1);
        m.setMovimentacaoFisica((short) 0);
        m.setModeloFiscalIcms((ModeloFiscalIcms) salvar(icms));
        m.setModeloFiscalIpi((ModeloFiscalIpi) salvar(ipi));
        m.setModeloFiscalPisCofins((ModeloFiscalPisCofins) salvar(pisCofins));
        NaturezaOperacaoModFiscal daNatureza = new NaturezaOperacaoModFiscal();
        daNatureza.setNaturezaOperacao(nat);
        daNatureza.setAtivo((short) 1);
        daNatureza.setModeloFiscal(m);
        m.setNaturezaOperacao(new ArrayList<>(Collections.singletonList(daNatureza)));
        return (ModeloFiscal) salvar(m);
    }

    // A client in Sao Paulo of the classification, exempt from the state registration, with its
    // billing unit.
    private static UnidadeFatCliente clienteIsento(ClassificacaoClientes classificacao) throws Exception {
        Endereco e = new Endereco();
        e.setLogradouro("Avenida Paulista");
        e.setNumero("1000");
        e.setCidade((Cidade) CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(Cidade.class), "codIbgeCompleto", "3550308", 0));
        Complemento comp = new Complemento();
        comp.setCnpj("52998224725");
        comp.setInscEst("ISENTO");
        comp.setContribuinteEstado(EnumConstContrEstadoIcms.ISENTO.getEnumId());
        Pessoa p = new Pessoa();
        p.setNome("Cliente do pedido faturado");
        p.setAtivo((short) 1);
        p.setEndereco((Endereco) salvar(e));
        p.setComplemento((Complemento) salvar(comp));
        p = (Pessoa) salvar(p);
        Cliente c = new Cliente();
        c.setPessoa(p);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setClassificacaoClientes(classificacao);
        c.setFaturamento((ClienteFaturamento) salvar(new ClienteFaturamento()));
        c.setFinanceiro((ClienteFinanceiro) salvar(new ClienteFinanceiro()));
        c = (Cliente) salvar(c);
        UnidadeFatCliente u = new UnidadeFatCliente();
        u.setCliente(c);
        u.setPessoa(p);
        return (UnidadeFatCliente) salvar(u);
    }
}
