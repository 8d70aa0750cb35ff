/*
 * Drives the program's Swing screens from JUnit 5 tests the way a user would, then reads the
 * records they saved back through the DAOs and checks them. Each test builds its own records on
 * the event thread: campo reaches each private field by reflection, values are typed, then
 * screenToCurrentObject, isValidBeforeSave and confirmAction run in that order. Names, codes,
 * CNPJs and keys all carry the shared sufixo, so runs against the same database do not collide.
 * One daemon watcher, started by fecharMensagens, closes message boxes into the current mensagens
 * list and answers file choosers with arquivoEscolhido. Small helpers such as produtoPelaTela,
 * salvarPelaTela, cadastrosDaCompra, outraNotaPeloAssistente and faturaPelaTela chain into the
 * longer flows. Each finally block removes or resets the option rows that later tests would
 * otherwise read for the same logged company.
 */
package mentor.gui.frame;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.constants.ConstantsNotaFiscal;
import com.touchcomp.basementor.constants.enums.bi.EnumConstBusinessIntelligencePref;
import com.touchcomp.basementor.model.impl.BusinessIntelligenceTemp;
import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.ApuracaoICMS;
import com.touchcomp.basementor.model.vo.AvaliadorExpressoes;
import com.touchcomp.basementor.model.vo.BaixaBem;
import com.touchcomp.basementor.model.vo.Bem;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.BusinessIntelligenceFiles;
import com.touchcomp.basementor.model.vo.BusinessIntelligenceFormGer;
import com.touchcomp.basementor.model.vo.BusinessIntelligencePref;
import com.touchcomp.basementor.model.vo.BusinessJavaClassCode;
import com.touchcomp.basementor.model.vo.CTeInfo;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.ClassificacaoClientes;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ClienteContSistemas;
import com.touchcomp.basementor.model.vo.ClienteFaturamento;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.ComponenteFrete;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.ConferenciaNFTerceiros;
import com.touchcomp.basementor.model.vo.ConfigValPedidosItem;
import com.touchcomp.basementor.model.vo.ContasBaixa;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.CteVlrImpostos;
import com.touchcomp.basementor.model.vo.DadoAdicionalBI;
import com.touchcomp.basementor.model.vo.DeParaFornecedor;
import com.touchcomp.basementor.model.vo.DeParaFornecedorItem;
import com.touchcomp.basementor.model.vo.DeParaTipoEventoDirf;
import com.touchcomp.basementor.model.vo.DeParaUnidMedidaCTe;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaFinanceiro;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.EsocCategoriaTrabalhador;
import com.touchcomp.basementor.model.vo.EstadoCivil;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.FaturaCte;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.FormatoGeracaoBI;
import com.touchcomp.basementor.model.vo.GeracaoContaPessoa;
import com.touchcomp.basementor.model.vo.GeracaoFaturamento;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemOrdemCompra;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.ImplantacaoSaldos;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.IncidenciaIpi;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.IntegracaoNotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.IntegracaoNotaTerceirosNotas;
import com.touchcomp.basementor.model.vo.InfAdicionalItemConfNFTerc;
import com.touchcomp.basementor.model.vo.ItemCompFreteRemDest;
import com.touchcomp.basementor.model.vo.ItemImplantaSaldo;
import com.touchcomp.basementor.model.vo.ItemLiberacaoNFTerceirosQualidade;
import com.touchcomp.basementor.model.vo.ItemModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemOrdemCompra;
import com.touchcomp.basementor.model.vo.ItemParamNomeclaturaProdutoXML;
import com.touchcomp.basementor.model.vo.ItemRecepcaoMercadorias;
import com.touchcomp.basementor.model.vo.ItemUnidadeMedida;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceiros;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceirosFinanceiro;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceirosFiscal;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceirosQualidade;
import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.LoteFaturamentoCTe;
import com.touchcomp.basementor.model.vo.LoteFaturamentoManifestoCte;
import com.touchcomp.basementor.model.vo.ManifestoCteCte;
import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;
import com.touchcomp.basementor.model.vo.ModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscalCte;
import com.touchcomp.basementor.model.vo.ModeloFiscalEmpresa;
import com.touchcomp.basementor.model.vo.ModeloFiscalIcms;
import com.touchcomp.basementor.model.vo.ModeloFiscalIpi;
import com.touchcomp.basementor.model.vo.ModeloFiscalPisCofins;
import com.touchcomp.basementor.model.vo.ModeloFiscalProduto;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.NaturezaFrete;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoEmpresa;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoModFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.OpcoesCompraSuprimentos;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoCliente;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoManifestoCte;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoTransp;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.OpcoesPCP;
import com.touchcomp.basementor.model.vo.OrdemCompra;
import com.touchcomp.basementor.model.vo.OrdemServico;
import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;
import com.touchcomp.basementor.model.vo.Pais;
import com.touchcomp.basementor.model.vo.ParamNomeclaturaProdutoXML;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.PedidosTransportes;
import com.touchcomp.basementor.model.vo.PeriodoProducao;
import com.touchcomp.basementor.model.vo.PeriodoemissaoManifestoCte;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PessoaTransporte;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.ProdutoModeloFaturamento;
import com.touchcomp.basementor.model.vo.RecepcaoMercadorias;
import com.touchcomp.basementor.model.vo.RelPessoaContato;
import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.SecfCalculoIrpjLucroPresumido;
import com.touchcomp.basementor.model.vo.SecfIdentDonDestDeducoesLucroReal;
import com.touchcomp.basementor.model.vo.SecfInfComposicaoCustosLucroReal;
import com.touchcomp.basementor.model.vo.SecfOperExteriorExportacao;
import com.touchcomp.basementor.model.vo.SecfOperExteriorImportacao;
import com.touchcomp.basementor.model.vo.SecfPagamentosRemessasBrasilExterior;
import com.touchcomp.basementor.model.vo.SecfParteBLalurLacs;
import com.touchcomp.basementor.model.vo.SecfParticipacaoExterior;
import com.touchcomp.basementor.model.vo.SecfParticipacaoPatrimonial;
import com.touchcomp.basementor.model.vo.SecfReceitaVendaCnae;
import com.touchcomp.basementor.model.vo.SecfSociosTitularEmpresa;
import com.touchcomp.basementor.model.vo.SecfTabelaDinamica;
import com.touchcomp.basementor.model.vo.Sindicato;
import com.touchcomp.basementor.model.vo.SpedEcf;
import com.touchcomp.basementor.model.vo.StatusOrdemCompra;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdSobEnc;
import com.touchcomp.basementor.model.vo.TipoBDVersao;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoColaborador;
import com.touchcomp.basementor.model.vo.TipoEmissaoManifestoCte;
import com.touchcomp.basementor.model.vo.TipoEmissaoNFe;
import com.touchcomp.basementor.model.vo.TipoEventoDirf;
import com.touchcomp.basementor.model.vo.TipoMedidaCargaCte;
import com.touchcomp.basementor.model.vo.TipoOperacao;
import com.touchcomp.basementor.model.vo.TipoOperacaoGeracaoFaturamento;
import com.touchcomp.basementor.model.vo.TipoSalario;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.UnidadeMedida;
import com.touchcomp.basementor.model.vo.UnidadeMedidaCte;
import com.touchcomp.basementor.model.vo.ValorTpConjTranspCompFrete;
import com.touchcomp.basementor.model.vo.VersaoMentor;
import com.touchcomp.basementor.model.vo.VersaoMentorControle;
import com.touchcomp.basementorservice.service.impl.businessintelligencepref.ServiceBusinessIntelligencePrefImpl;
import com.touchcomp.basementorservice.service.impl.cidade.ServiceCidadeImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementorxml.model.XMLManifestoCte;
import com.touchcomp.basementorxml.model.XMLNfeTerceiros;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoList;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;
import contato.swing.ContatoTree;
import contato.swing.list.ContatoListBehavior;
import contato.swing.wizard.WizardPanel;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.swing.AbstractButton;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import mentor.auxmain.TestStart;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mutablecomp.MutableComponent;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.BusinessIntelligenceFrame;
import mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.BIPlayBuildOpenDialogFrame;
import mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.auxiliargui.PlayBusinessInteligenceFrame1;
import mentor.gui.frame.cadastros.transportes.modelofiscalcte.ModeloFiscalCteFrame;
import mentor.gui.frame.cadastros.transportes.rotaapoio.RotaApoioFrame;
import mentor.gui.frame.cadastros.transportes.tipoconjuntotransportador.TipoConjuntoTransportadorFrame;
import mentor.gui.frame.cadastros.transportes.tipomedidacarga.TipoMedidaCargaCteFrame;
import mentor.gui.frame.cadastros.transportes.tipooperacaofrete.TipoOperacaoFrame;
import mentor.gui.frame.cadastros.mercadosuprimentos.paramnomeclaturaprodutoxml.OpcoesFaturamentoClienteFrame;
import mentor.gui.frame.cadastros.mercadosuprimentos.paramnomeclaturaprodutoxml.ParamNomeclaturaProdutoXMLFrame;
import mentor.gui.frame.contabilidadefinanceira.integrandonotasfiscaisterceiros.IntegrandoNotasFiscaisTerceirosFrame;
import mentor.gui.frame.contabilidadefinanceira.opcoescontabeistransp.OpcoesContabeisTranspFrame;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SecfRegistroL210Frame;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SecfRegistroListaFrame;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SecfRegistroM010Frame;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SecfRegistroN630Frame;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SecfRegistroN670Frame;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SecfRegistroP300Frame;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SecfRegistroX300Frame;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SecfRegistroX320Frame;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SecfRegistroX340Frame;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SecfRegistroX450Frame;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SecfRegistroY520Frame;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SecfRegistroY540Frame;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SecfRegistroY600Frame;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SecfRegistroY570Frame;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SecfRegistroY620Frame;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SecfRegistroY690Frame;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SecfRegistroY720Frame;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SecfRegistroY730Frame;
import mentor.gui.frame.controleinterno.relpessoacontato.RelPessoaContatoFrame;
import mentor.gui.frame.controleinterno.relpessoacontato.hotpanel.HotPanelDialog;
import mentor.gui.frame.controleinterno.relpessoacontato.hotpanel.RelPessoaContatoLogGravacao;
import mentor.gui.frame.controleinterno.versao.VersaoMentorControleFrame;
import mentor.gui.frame.dadosbasicos.categoriapessoa.CategoriaPessoaFrame;
import mentor.gui.frame.dadosbasicos.modelofiscal.ModeloFiscalPisCofinsFrame;
import mentor.gui.frame.dadosbasicos.naturezaoperacao.NaturezaOperacaoFrame;
import mentor.gui.frame.dadosbasicos.opcoesfaturamentotransp.OpcoesFaturamentoTranspFrame;
import mentor.gui.frame.estoque.produto.ProdutoFrame;
import mentor.gui.frame.ferramentas.mercado.avaliadorexpressoes.AvaliadorExpressoesFrame;
import mentor.gui.frame.financeiro.baixatitulo.BaixaTituloFrame;
import mentor.gui.frame.financeiro.opcoesfinanceiras.OpcoesFinanceirasFrame;
import mentor.gui.frame.fiscal.apuracaoIcms.mensal.ApuracaoIcmsFrame;
import mentor.gui.frame.fiscal.nfeservico.RpsFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.NotaFiscalPropriaFrame;
import mentor.gui.frame.fiscal.notafiscalterceiros.NotaFiscalTerceirosFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.importarnotapropriaxml.ImportarNotaPropriaXmlFrame;
import mentor.gui.frame.framework.main.ImagePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.model.NodoMenuTree;
import mentor.gui.frame.manutencequipamentos.ordemservico.OrdemServicoFrame;
import mentor.gui.frame.patrimonio.baixabem.BaixaBemFrame2;
import mentor.gui.frame.pcp.modelofichatecnica.ModeloFichaTecnicaFrame;
import mentor.gui.frame.pcp.modelofichatecnica.ModeloFichaTecnicaItemFrame;
import mentor.gui.frame.pcp.ordemservicoprodsobenc.OrdemServicoProdSobEncFrame;
import mentor.gui.frame.pcp.planejamentoproducaosobenc.EdicaoSimplificadaSubOSFrame;
import mentor.gui.frame.pessoas.colaborador.ColaboradorFrame;
import mentor.gui.frame.pessoas.colaborador.EventoColaboradorFrame;
import mentor.gui.frame.pessoas.empresa.EmpresaContabilidadeFrame;
import mentor.gui.frame.rh.aberturaperiodo.AberturaPeriodoFrame;
import mentor.gui.frame.rh.evento.EventoFrame;
import mentor.gui.frame.rh.qualificacaocadastral.ListagemEsocialFrame;
import mentor.gui.frame.rh.tipoeventodirf.TipoEventoDirfFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importacaocte.detalhado.ImportarCTeNotaTerceirosFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.CadastrarProdutoImpNotaFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.ItemXMLDePara;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.recmercadoriasonline.ImportarRecMercadoriasFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.recmercadoriasonline.RecepcaoMercadoriasImpFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.versaooffline.ImportarNotaTerceirosFrame;
import mentor.gui.frame.transportador.cte.CteFrame;
import mentor.gui.frame.estoque.implantacaosaldos.ImplantacaoSaldoFrame;
import mentor.gui.frame.estoque.implantacaosaldos.ItemImplantaSaldoFrame;
import mentor.gui.frame.pessoas.fornecedor.FornecedorFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.adicionarnotalibercao.AddNotaTerceirosLiberacaoFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaoestoque.ConferenciaNFTerceirosFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaofinanceira.LiberacaoFinanceiraNFTerceirosFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaofiscal.LiberacaoFiscalNFTerceirosFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaoqualidade.LiberacaoQualidadeNFTeceirosFrame;
import mentor.gui.frame.transportador.cte.EditarCTeFrame;
import mentor.gui.frame.transportador.cte.GeracaoFaturamentoFrame;
import mentor.gui.frame.transportador.importacaoxmlnotascte.DadosCTERPSFrame;
import mentor.gui.frame.transportador.importacaoxmlnotascte.DadosXMLNFeCteFrame;
import mentor.gui.frame.transportador.importacaoxmlnotascte.ImportarConhecimentosFrame;
import mentor.gui.frame.transportador.lotefaturamentocte.LoteFaturamentoCTeFrame;
import mentor.gui.frame.transportador.manifestocte.geracaomanifestocte.GeracaoManifestoCteFrame;
import mentor.gui.frame.transportador.manifestocte.lotefaturamentomanifestocte.LoteFaturamentoManifestoCteFrame;
import mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.ManifestoCteEletronicoFrame;
import mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.relatorios.ExportarXMLManifestoCteFrame;
import mentor.gui.frame.transportador.manifestocte.opcoesfaturamentomanifestocte.OpcoesFaturamentoManifestoCteFrame;
import mentor.gui.frame.transportador.pedidostransportes.PedidosTransportesFrame;
import mentor.gui.frame.vendas.pedido_1.ItemPedidoFrame;
import mentor.gui.frame.vendas.pedido_1.PedidoFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.manifestoCteSefaz.UtilSefazManifestoCte;
import mentor.utilities.pedido.GradeItemPedidoUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.properties.LocalProperties;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.impl.nfe.UtilityNFe;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.view.JasperViewer;

import org.apache.commons.beanutils.PropertyUtils;
import org.jdom2.Element;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * Screens that other screens open, embed or link to: the product screen as the menu opens
 * it, and the SPED ECF screen's register tabs.
 */
@Timeout(300)
class TelasReferidasTest {

    /**
     * Set once for the whole class and appended to nearly every description, code, CNPJ and key
     * the tests create, so records of one run are told apart from those of earlier runs in the
     * same database. Several callers cut pieces from it: substring(length - 13), the last 10 or 12
     * digits, or substring(1) for CNPJs and bar codes, and substring(0, 6) for the CRC. All of
     * these assume at least 14 characters, which the format below guarantees.
     */
    private static String sufixo;

    /**
     * Runs once before any test of the class: the login has to come first because the tests read
     * the logged company and user through StaticObjects from their very first line.
     */
    @BeforeAll
    static void iniciar() throws Exception {
        TestStart.logar();
        // %014d pads with zeros to at least 14 digits, so a small counter such as 123456789
        // becomes 00000123456789 and every substring taken from the end still has enough
        // characters. A larger counter keeps all its digits, and the tail cuts then drop the
        // leading ones, which change least between runs.
        sufixo = String.format("%014d", System.nanoTime());
    }

    /**
     * A product typed in with a colour added to its grade is saved, found again with its grade,
     * and offered by the sales order's grade lookup.
     */
    @Test
    void produtoComGradeECorESalvoEEncontradoPeloPedido() throws Exception {
        // The product goes through the real product screen, so this also checks that the screen
        // upper-cases what the user typed: "camiseta " + sufixo must come back as "CAMISETA " +
        // sufixo and the colour likewise.
        Produto salvo = produtoPelaTela("camiseta " + sufixo, "azul " + sufixo);
        CoreBaseDAO dao = DAOFactory.getInstance().getProdutoDAO();
        // Re-read from the database through the product DAO instead of trusting the screen's
        // object, so the assertions check what was actually stored rather than what stayed in
        // memory.
        Produto produto = (Produto) Service.simpleFindByPrimaryKey(dao, salvo.getIdentificador(), null, null);
        // The loaded product's associations are initialized so the grade and colour lists below
        // can be walked after the load without depending on an open session.
        Service.initialize(dao, produto, 3);
        assertEquals("CAMISETA " + sufixo, produto.getNome());
        // ativo 1 and entradaSaida 1 are not typed by the test; they are the values the screen
        // gives a new product by itself, and these asserts pin them.
        assertEquals((short) 1, produto.getAtivo().shortValue());
        assertEquals(1, produto.getEntradaSaida().intValue());
        // One grade holding one colour: exactly the single colour that produtoPelaTela added with
        // btnAdicionarCor; a second grade would mean the screen duplicated it.
        assertEquals(1, produto.getGradesProduto().size());
        ProdutoGrade pg = produto.getGradesProduto().get(0);
        assertEquals(1, pg.getGradesCores().size());
        GradeCor grade = pg.getGradesCores().get(0);
        assertEquals("AZUL " + sufixo, grade.getCor().getNome());
        // The colour has an identifier, so it was saved as its own record and not only embedded in
        // the grade.
        assertNotNull(grade.getCor().getIdentificador());

        // The sales order's grade lookup for this product with an empty exclusion list and the
        // remaining options off or null; exactly one row must come back and it must sit on the
        // colour saved above, which ties the product screen's grade to what the order offers.
        List<GradeItemPedido> grades = GradeItemPedidoUtilities.findGradesItemPedidoExlusiveAll(produto, new ArrayList(), false, null, null, null);
        assertEquals(1, grades.size());
        assertEquals(grade, grades.get(0).getGradeCor());
    }

    /**
     * A product typed in ProdutoFrame, as a user does from the menu, with one colour in its grade.
     */
    private static Produto produtoPelaTela(String nome, String cor) throws Exception {
        // The two-argument form passes a null bar code, which the three-argument form skips
        // entirely.
        return produtoPelaTela(nome, cor, null);
    }

    /**
     * Types a new product into ProdutoFrame on the event thread: name, a unique auxiliary code,
     * the seed's UN unit, one colour and, when given, one bar code, each added with its own
     * button, then validates and saves it. Returns the screen's current object after the save, so
     * callers can read its identifier; a refusal by the screen or any exception inside the
     * event-thread block is rethrown on the calling thread.
     */
    private static Produto produtoPelaTela(String nome, String cor, String codigoBarras) throws Exception {
        // Looked up before entering the event thread, so a database without the seed's UN unit
        // fails with unidade()'s assertion message instead of inside invokeAndWait.
        UnidadeMedida un = unidade();
        // One-element arrays carry the saved product and any failure out of the lambda, which may
        // only capture effectively final locals and cannot assign to them.
        Produto[] salvo = new Produto[1];
        Exception[] erro = new Exception[1];
        // invokeAndWait runs the whole typing on the Swing event thread and blocks until it ends,
        // so salvo[0] is already filled when this thread reads it after the call.
        SwingUtilities.invokeAndWait(() -> {
            try {
                ProdutoFrame frame = new ProdutoFrame();
                // Same reset a toolbar Novo goes through: no current object, cleared fields, then
                // newAction, so nothing is left over from an earlier use of the screen.
                frame.setCurrentObject(null);
                frame.clearScreen();
                frame.newAction();
                ((ContatoTextField) campo(frame, "txtNome")).setText(nome);
                ((ContatoTextField) campo(frame, "txtCodigoAuxiliar")).setText("C" + System.nanoTime());
                ((SearchEntityFrame) campo(frame, "pnlUnidadeMedida")).setCurrentObject(un);
                ((ContatoTextField) campo(frame, "txtCor")).setText(cor);
                ((ContatoButton) campo(frame, "btnAdicionarCor")).doClick();
                // The bar code is optional; like the colour, typing it alone is not enough, its
                // add button has to be pressed for it to count.
                if (codigoBarras != null) {
                    ((ContatoTextField) campo(frame, "txtCodigoBarras")).setText(codigoBarras);
                    ((ContatoButton) campo(frame, "btnAdicionarCodigoBarras")).doClick();
                }
                // Copies the typed fields into the current object before validation, so
                // isValidBeforeSave judges what the user typed and not an empty object.
                frame.screenToCurrentObject();
                // A refusal is turned into an exception with a plain reason, because otherwise the
                // test would go on with an unsaved product and fail later with a less clear error.
                if (!frame.isValidBeforeSave()) {
                    throw new IllegalStateException("the screen refused the product");
                }
                // confirmAction is the save; after it the current object is the saved product
                // whose identifier callers read.
                frame.confirmAction();
                salvo[0] = (Produto) frame.getCurrentObject();
            } catch (Exception ex) {
                // Caught and stored instead of thrown: an exception escaping the runnable would
                // reach the test only wrapped by invokeAndWait, hiding the original type.
                erro[0] = ex;
            }
        });
        // Rethrown on the test thread so JUnit reports the original exception and its stack.
        if (erro[0] != null) {
            throw erro[0];
        }
        return salvo[0];
    }

    /**
     * The invoice step: a product registered through the product screen, with its colour and bar
     * code, is read from an own-note XML by the import that the note screen opens (with the
     * client, nature of operation and fiscal model registered first), its taxes are calculated by
     * the import's confirmation, and the note screen saves the note with the product's colour in
     * its item's grade; the order screen then saves an order of the product, its item on the
     * colour.
     */
    @Test
    void produtoDaTelaNaNotaPropriaImportadaESalvaPelaTelaDaNota() throws Exception {
        // A 13-character bar code: "789" plus the last 10 digits of sufixo; with sufixo
        // 00012345678901 it is 7892345678901. The note XML uses it as the item's product code, so
        // the import has to find the product through the bar code the screen saved.
        String barras = "789" + sufixo.substring(sufixo.length() - 10);
        // The product is saved with colour and bar code through the screen, the same path a user
        // takes before invoicing.
        Produto produto = produtoPelaTela("caneca " + sufixo, "vermelha " + sufixo, barras);
        // Started before any screen opens so every message box of this test lands in the list; the
        // list must still be empty after the note and after the order.
        List<String> mensagens = fecharMensagens();
        // Financial options saved through their screen; kept in opcoes so finally can delete them,
        // since other tests expect the company without financial options.
        Object opcoes = opcoesFinanceirasPelaTela();
        // Created outside the try so finally can use its DAO to delete the accounting firm this
        // test saves.
        EmpresaContabilidadeFrame telaContabil = new EmpresaContabilidadeFrame();
        Object contabil = null;
        try {
            // The accounting firm for the logged company's own person, with CRC "SC" followed by
            // the first six digits of sufixo, typed through salvarPelaTela.
            contabil = salvarPelaTela(telaContabil, "pnlPessoa", StaticObjects.getLogedEmpresa().getPessoa(), "txtCrc", "SC" + sufixo.substring(0, 6));
            // Clears the values StaticObjects holds, so the company read next reflects the options
            // and firm just saved rather than an earlier copy.
            StaticObjects.clear();
            Empresa empresa = StaticObjects.getLogedEmpresa();
            // Gives the company a town and address when it has none; the client below is created
            // in that same town.
            Cidade cidade = cidadeDaEmpresa(empresa);
            // A sales nature of operation (entradaSaida 1, active) with one company row of series
            // 1, saved in code through salvar; the import dialog and the order screen are later
            // given this object.
            NaturezaOperacao venda = new NaturezaOperacao();
            venda.setDescricao("Venda " + sufixo);
            venda.setEntradaSaida((short) 1);
            venda.setAtivo((short) 1);
            NaturezaOperacaoEmpresa ne = new NaturezaOperacaoEmpresa();
            ne.setNaturezaOperacao(venda);
            ne.setEmpresa(empresa);
            ne.setSerie(1);
            venda.setEmpresas(new ArrayList<>(Arrays.asList(ne)));
            venda = (NaturezaOperacao) salvar(venda);
            // CFOP 5102 is created only when the lookup by code finds nothing, so repeated runs
            // against one database do not add a second row; the item's CFOP is asserted as 5102
            // below.
            if (Service.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(Cfop.class), "codigo", "5102", 0) == null) {
                Cfop cfop = new Cfop();
                cfop.setCodigo("5102");
                cfop.setDescricao("Venda de mercadoria adquirida de terceiros");
                salvar(cfop);
            }
            // Client CNPJ: "9" plus the last 13 digits of sufixo, 14 characters; the note XML
            // carries it so the import finds the client saved next.
            String cnpjCliente = "9" + sufixo.substring(sufixo.length() - 13);
            // The fiscal model that ties this product, the sales nature and the company together,
            // with 17 % ICMS and CFOP 5102, as built in modeloFiscal.
            salvar(modeloFiscal(produto, venda, empresa));
            // A client in the company's town with the CNPJ above; its billing unit is what the
            // saved note and order must point at.
            UnidadeFatCliente unidade = cliente(cnpjCliente, cidade);

            // A temporary XML file, removed when the JVM exits; SAXBuilder reads it back inside
            // the event-thread block.
            File xml = File.createTempFile("notapropria", ".xml");
            xml.deleteOnExit();
            // Today's date as day/month/year text, written into both the emission and exit dates
            // of the note.
            String data = new java.text.SimpleDateFormat("dd/MM/yyyy").format(new Date());
            // A minimal note: the company's CNPJ as emitter, the client's CNPJ, and one item of
            // the product's bar code with 3 units at 12.5, so the product value checked later is 3
            // × 12.5 = 37.5.
            Files.write(xml.toPath(), ("<notas><NotaPropria><cnpjEmitente>" + empresa.getPessoa().getComplemento().getCnpj()
                    + "</cnpjEmitente><dataEmissao>" + data + "</dataEmissao><dataSaida>" + data + "</dataSaida><cnpjCliente>"
                    + cnpjCliente + "</cnpjCliente><itens><codigoProduto>" + barras + "</codigoProduto><quantidade>3</quantidade>"
                    + "<valorUnitario>12.5</valorUnitario></itens></NotaPropria></notas>").getBytes(StandardCharsets.UTF_8));
            // An effectively final copy for the lambda, because venda was reassigned when it was
            // saved.
            NaturezaOperacao natureza = venda;
            // Same one-element-array pattern as produtoPelaTela, for the saved note and any
            // failure.
            NotaFiscalPropria[] salva = new NotaFiscalPropria[1];
            Exception[] erro = new Exception[1];
            SwingUtilities.invokeAndWait(() -> {
                try {
                    // the import dialog as the note screen's button opens it, the file chosen
                    ImportarNotaPropriaXmlFrame importar = new ImportarNotaPropriaXmlFrame();
                    ((ContatoComboBox) campo(importar, "cmbNaturezaOperacao")).setModel(new DefaultComboBoxModel(new Object[]{natureza}));
                    // processNota is reached with access forced and called with the NotaPropria
                    // element, as the import dialog would call it for each note in the file; it
                    // returns the note built from the XML.
                    Method ler = ImportarNotaPropriaXmlFrame.class.getDeclaredMethod("processNota", Element.class);
                    ler.setAccessible(true);
                    // The root is <notas>; getChild returns its first NotaPropria, the only one
                    // written to the file.
                    Element raiz = new SAXBuilder().build(xml).getRootElement();
                    NotaFiscalPropria nota = (NotaFiscalPropria) ler.invoke(importar, raiz.getChild("NotaPropria"));
                    // calcularValores fills the note's taxes and totals, the work the import's
                    // confirmation does, before the note screen is given the note.
                    Method calcular = ImportarNotaPropriaXmlFrame.class.getDeclaredMethod("calcularValores", NotaFiscalPropria.class);
                    calcular.setAccessible(true);
                    calcular.invoke(importar, nota);
                    // The import dialog is closed once it has built the note, so no stray window
                    // stays open for the watcher or for later tests.
                    importar.dispose();

                    // The note screen is reset as for Novo and only then handed the imported note,
                    // so currentObjectToScreen shows it the way the import hands it over.
                    NotaFiscalPropriaFrame frame = new NotaFiscalPropriaFrame();
                    frame.setCurrentObject(null);
                    frame.clearScreen();
                    frame.newAction();
                    frame.setCurrentObject(nota);
                    frame.currentObjectToScreen();
                    ((ContatoIntegerTextField) campo(frame, "txtNumeroNota")).setInteger(101);
                    // Copies the screen, including the typed number, back into the note before
                    // validating and saving.
                    frame.screenToCurrentObject();
                    if (!frame.isValidBeforeSave()) {
                        throw new IllegalStateException("the screen refused the note");
                    }
                    frame.confirmAction();
                    salva[0] = (NotaFiscalPropria) frame.getCurrentObject();
                } catch (java.lang.reflect.InvocationTargetException ex) {
                    // Methods invoked through reflection report their own failures as
                    // InvocationTargetException; unwrapping keeps the real cause in the test
                    // report.
                    erro[0] = (Exception) ex.getCause();
                } catch (Exception ex) {
                    erro[0] = ex;
                }
            });
            if (erro[0] != null) {
                throw erro[0];
            }
            // Checked only after the event-thread work ends, so any warning a screen showed while
            // importing or saving fails the test with its text.
            assertEquals(new ArrayList<>(), mensagens);
            CoreBaseDAO dao = DAOFactory.getInstance().getNotaFiscalPropriaDAO();
            // Re-read from the database and initialized so items, grades, CFOP and values can be
            // walked outside the screen.
            NotaFiscalPropria lida = (NotaFiscalPropria) Service.simpleFindByPrimaryKey(dao, salva[0].getIdentificador(), null, null);
            Service.initialize(dao, lida, 3);
            assertEquals(101, lida.getNumeroNota().intValue());
            assertEquals(unidade, lida.getUnidadeFatCliente());
            assertEquals(1, lida.getItensNotaPropria().size());
            ItemNotaFiscalPropria item = lida.getItensNotaPropria().get(0);
            assertEquals(produto, item.getProduto());
            // 3.0 units from the XML; doubles are compared with a tolerance.
            assertEquals(3.0, item.getQuantidadeTotal(), 1e-9);
            assertEquals("5102", item.getItemNotaLivroFiscal().getCfop().getCodigo());
            // The item's grade is the product's colour: the note screen picked it without the test
            // touching grades.
            assertEquals("VERMELHA " + sufixo, item.getGradesNotaFiscalPropria().get(0).getGradeCor().getCor().getNome());
            // 3 × 12.5 = 37.5, the product total that calcularValores computed.
            assertEquals(37.5, lida.getValoresNfPropria().getValorProduto(), 1e-9);

            // the sales order: the same product as an item of an order typed in the order screen
            CondicoesPagamento cond = new CondicoesPagamento();
            // A one-instalment condition for outgoing sales (tipoCondSaida 1, tipoCondEntrada 0),
            // so the order screen's condition combo can hold it.
            cond.setNome("A vista " + sufixo);
            cond.setNumeroParcelas(1);
            cond.setTipoCondSaida((short) 1);
            cond.setTipoCondEntrada((short) 0);
            cond = (CondicoesPagamento) salvar(cond);
            // An effectively final copy for the lambda, since cond was reassigned by the save.
            CondicoesPagamento condicao = cond;
            Pedido[] pedido = new Pedido[1];
            // emTela does what the explicit invokeAndWait blocks above do: runs the steps on the
            // event thread and rethrows their failure here.
            emTela(() -> {
                PedidoFrame frame = new PedidoFrame();
                // afterShow is called as when the screen is first shown, before the same reset
                // sequence used for other screens.
                frame.afterShow();
                frame.setCurrentObject(null);
                frame.clearScreen();
                frame.newAction();
                ((SearchEntityFrame) campo(frame, "pnlUnidadeFatCliente")).setAndShowCurrentObject(unidade);
                ((ContatoComboBox) campo(frame, "cmbNaturezaOperacao")).setSelectedItem(natureza);
                ((ContatoComboBox) campo(frame, "cmbCondicoesPagamento")).setSelectedItem(condicao);
                // The items panel has its own toolbar; its newAction starts a new item
                // independently of the order's own state.
                ItemPedidoFrame itens = frame.getPnlItensPedidos();
                // Starts a new item row before the product, model, quantity and price are filled
                // in.
                itens.getContatoToolbarItens1().newAction();
                ((SearchEntityFrame) campo(itens, "pnlProduto")).setAndShowCurrentObject(produto);
                ((ContatoComboBox) campo(itens, "cmbModeloFiscal")).setSelectedIndex(0);
                ((ContatoDoubleTextField) campo(itens, "txtQuantidade")).setDouble(4.0);
                ((ContatoDoubleTextField) campo(itens, "txtValorUnitario")).setDouble(12.5);
                // The item toolbar reports a refusal by returning false; the collected messages
                // are appended so the failure shows what the screen complained about.
                if (!itens.getContatoToolbarItens1().confirmAction()) {
                    throw new IllegalStateException("the item was refused: " + mensagens);
                }
                // Copies the order's fields, including the confirmed item, into the order before
                // it is validated and saved.
                frame.screenToCurrentObject();
                if (!frame.isValidBeforeSave()) {
                    throw new IllegalStateException("the screen refused the order: " + mensagens);
                }
                frame.confirmAction();
                pedido[0] = (Pedido) frame.getCurrentObject();
            });
            // No message may appear while the order is typed and saved.
            assertEquals(new ArrayList<>(), mensagens);
            CoreBaseDAO daoPedido = CoreDAOFactory.getInstance().getDAOPedido();
            // The order is read back through its own DAO and initialized so its items and their
            // grades can be walked.
            Pedido lido = (Pedido) Service.simpleFindByPrimaryKey(daoPedido, pedido[0].getIdentificador(), null, null);
            Service.initialize(daoPedido, lido, 3);
            assertEquals(unidade, lido.getUnidadeFatCliente());
            assertEquals(1, lido.getItemPedido().size());
            assertEquals(produto, lido.getItemPedido().get(0).getProduto());
            // 4 units at 12.5 give the 50.0 total.
            assertEquals(50.0, lido.getItemPedido().get(0).getValorTotal(), 1e-9);
            // The order item's grade is the same colour as the note's item, the product's only
            // one.
            assertEquals("VERMELHA " + sufixo, lido.getItemPedido().get(0).getGradeItemPedido().get(0).getGradeCor().getCor().getNome());
        } finally {
            // the other tests run on a company without financial options nor accounting firm
            Service.simpleDelete(new CoreBaseDAO(OpcoesFinanceiras.class), opcoes);
            // The firm is deleted only if it was saved; telaContabil's DAO deletes it.
            if (contabil != null) {
                Service.simpleDelete(telaContabil.getDAO(), contabil);
            }
            // Cleared again so nothing deleted above stays held in StaticObjects.
            StaticObjects.clear();
        }
    }

    /**
     * Types the pairs field/value (a text or a found entity) into a new record of the screen and
     * saves it as Salvar does.
     */
    private static Object salvarPelaTela(BasePanel tela, Object... valores) throws Exception {
        // Result and failure holders for the lambda, as in produtoPelaTela.
        Object[] salvo = new Object[1];
        Exception[] erro = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                // Reset as for Novo, so one screen instance can be reused for a fresh record.
                tela.setCurrentObject(null);
                tela.clearScreen();
                tela.newAction();
                // valores alternates field name and value: index i is a field name, i + 1 its
                // value; e.g. ("txtDescricao", "Rota x", "chcAtivo", true) sets two fields. An odd
                // count would read past the end of the array.
                for (int i = 0; i < valores.length; i += 2) {
                    // The field is found by name anywhere in the screen's class hierarchy through
                    // campo.
                    Object c = campo(tela, (String) valores[i]);
                    // The kind of input follows the field's class: search panels take an entity,
                    // check boxes a Boolean, and anything else is cast to a text field, so a value
                    // of the wrong type fails with a ClassCastException.
                    if (c instanceof SearchEntityFrame) {
                        ((SearchEntityFrame) c).setCurrentObject(valores[i + 1]);
                    } else if (c instanceof ContatoCheckBox) {
                        ((ContatoCheckBox) c).setSelected((Boolean) valores[i + 1]);
                    } else {
                        ((ContatoTextField) c).setText((String) valores[i + 1]);
                    }
                }
                // The typed values are copied into the new record before it is validated.
                tela.screenToCurrentObject();
                if (!tela.isValidBeforeSave()) {
                    // The screen's class name goes into the message because this helper serves
                    // many screens.
                    throw new IllegalStateException("the screen refused the record: " + tela.getClass().getSimpleName());
                }
                // confirmAction saves the record as the toolbar's Salvar does.
                tela.confirmAction();
                // Returned as Object; callers cast it, pick it in another screen's combo or hand
                // it to a delete.
                salvo[0] = tela.getCurrentObject();
            } catch (Exception ex) {
                erro[0] = ex;
            }
        });
        // Rethrown on the test thread so the original exception reaches JUnit.
        if (erro[0] != null) {
            throw erro[0];
        }
        return salvo[0];
    }

    /**
     * Closes every message box that the screens show, keeping its text, so that none blocks the
     * test.
     */
    private static List<String> fecharMensagens() {
        // one watcher for the whole class: watchers of earlier tests would take this test's messages
        mensagens = new java.util.concurrent.CopyOnWriteArrayList<>();
        // Later calls only swap in a fresh list and return it: the running watcher reads the
        // static field each time it records a message, so it writes into the newest list and
        // earlier tests' lists stop growing.
        if (vigia != null) {
            return mensagens;
        }
        // Runs off the event thread on purpose: while a modal dialog waits inside the event
        // thread's work, only another thread can find it; what the watcher decides is then queued
        // with invokeLater, which the dialog's own event loop runs.
        vigia = new Thread(() -> {
            // Loops until interrupted; each pass scans all windows, then sleeps.
            while (true) {
                // Window.getWindows lists every window the application created, shown or not, so
                // only showing JDialogs are handled.
                for (java.awt.Window w : java.awt.Window.getWindows()) {
                    if (w instanceof javax.swing.JDialog && w.isShowing()) {
                        // Only direct children of the content pane are examined, which is where
                        // option panes and file choosers sit in the dialogs Swing builds for them.
                        for (Component c : ((javax.swing.JDialog) w).getContentPane().getComponents()) {
                            // A file chooser is answered with the file a test set in
                            // arquivoEscolhido just before its action.
                            if (c instanceof javax.swing.JFileChooser) {
                                javax.swing.JFileChooser chooser = (javax.swing.JFileChooser) c;
                                // The file is read and cleared in one step so it answers a single
                                // chooser; any later chooser finds null and is cancelled.
                                File escolhido = arquivoEscolhido;
                                arquivoEscolhido = null;
                                // The selection and approval are queued to the event thread, where
                                // Swing components must be changed.
                                SwingUtilities.invokeLater(() -> {
                                    // the file a test chose, else none
                                    if (escolhido != null) {
                                        chooser.setSelectedFile(escolhido);
                                        chooser.approveSelection();
                                    } else {
                                        chooser.cancelSelection();
                                    }
                                });
                            }
                            // A message box has its text recorded and its dialog closed, so a test
                            // never hangs on it.
                            if (c instanceof javax.swing.JOptionPane) {
                                // The message may be a String or a component; String.valueOf turns
                                // most of them into their text.
                                Object m = ((javax.swing.JOptionPane) c).getMessage();
                                // a long message shows in a scrolling text
                                if (m instanceof javax.swing.JScrollPane && ((javax.swing.JScrollPane) m).getViewport().getView() instanceof javax.swing.text.JTextComponent) {
                                    // For a text component inside a scroll pane the text itself is
                                    // recorded instead of the scroll pane's toString.
                                    m = ((javax.swing.text.JTextComponent) ((javax.swing.JScrollPane) m).getViewport().getView()).getText();
                                }
                                // The list is a CopyOnWriteArrayList, because this thread adds to
                                // it while the test thread reads, removes and clears it.
                                mensagens.add(String.valueOf(m));
                                // dispose is queued, not called here, since windows belong to the
                                // event thread.
                                SwingUtilities.invokeLater(w::dispose);
                            }
                        }
                    }
                }
                try {
                    // A 300 ms pause between scans: a message box stays open for roughly that long
                    // before it is recorded and closed, which is why several tests wait or poll
                    // before asserting on mensagens.
                    Thread.sleep(300);
                } catch (InterruptedException ex) {
                    // An interrupt ends the loop and with it the thread.
                    return;
                }
            }
        });
        // A daemon thread, so the JVM can exit after the tests although this loop never ends on
        // its own.
        vigia.setDaemon(true);
        vigia.start();
        return mensagens;
    }

    /**
     * volatile so the watcher thread sees each new list as soon as fecharMensagens assigns it.
     */
    private static volatile List<String> mensagens;
    /**
     * volatile, set by a test right before the click that opens a file chooser, and consumed once
     * by the watcher.
     */
    private static volatile File arquivoEscolhido;
    /**
     * The single watcher; null until the first fecharMensagens call, after which every call reuses
     * it.
     */
    private static Thread vigia;

    /**
     * The CT-e generated from the imported notes reach the CT-e import wizard's checking step,
     * which shows each in the CT-e screen; the value to receive that the user types there goes on
     * with the CT-e to the billing lot step.
     */
    @Test
    void cteGeradoConferidoNoAssistenteComOValorDigitado() throws Exception {
        // An unsaved CT-e built only in memory, with empty sender/receiver, taker and fiscal
        // model, enough for the checking step to show it in its CT-e screen.
        Cte cte = new Cte();
        cte.setSerie("1");
        cte.setNumero(55L);
        // Dated 5 March 2025 through dia.
        cte.setDataEmissao(dia(5));
        cte.setRemetenteDestinatario(new RemetenteDestinatarioFrete());
        cte.setClienteTomador(new UnidadeFatCliente());
        cte.setModeloFiscalCte(new ModeloFiscalCte());
        HashMap gerados = new HashMap();
        // The checking step is handed its CT-es as a "conhecimentos" list inside the "cte" map,
        // the shape the previous wizard step passes on.
        gerados.put("conhecimentos", new ArrayList<>(Arrays.asList(cte)));
        HashMap parametros = new HashMap();
        parametros.put("cte", gerados);
        List<String> mensagens = fecharMensagens();
        // Four values taken on the event thread: the series and number shown, whether Next is
        // allowed, and the map closePanel returns.
        Object[] campos = new Object[4];
        Exception[] erro = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                DadosCTERPSFrame passo = new DadosCTERPSFrame();
                // The step is shown with the parameters as the wizard would do when arriving at
                // it.
                passo.showPanel(parametros, 1);
                // The CT-e screen sits two levels down: the step's edit panel holds it in a field
                // named frame.
                EditarCTeFrame editar = (EditarCTeFrame) campo(passo, "pnlEditarCte");
                CteFrame tela = (CteFrame) campo(editar, "frame");
                // Series and number are read from the screen to prove the CT-e was displayed, not
                // just stored.
                campos[0] = ((ContatoTextField) campo(tela, "txtSerie")).getText();
                campos[1] = ((ContatoLongTextField) campo(tela, "txtNumero")).getLong();
                ((ContatoDoubleTextField) campo(tela, "txtVrReceber")).setDouble(80.0);
                // Copies the typed 80.0 into the CT-e's values before the step is asked whether it
                // may go on.
                editar.screenToCurrentObject();
                campos[2] = passo.isValidNext();
                // closePanel returns the parameters for the next step; its "cte" entry is the map
                // holding the checked CT-es.
                campos[3] = passo.closePanel(1).get("cte");
            } catch (Exception ex) {
                erro[0] = ex;
            }
        });
        if (erro[0] != null) {
            throw erro[0];
        }
        assertEquals(new ArrayList<>(), mensagens);
        assertEquals("1", campos[0]);
        assertEquals(55L, campos[1]);
        assertEquals(true, campos[2]);
        // The first checked CT-e is the same instance passed in, now carrying the typed value to
        // receive in its CteVlrImpostos.
        Cte conferido = (Cte) ((List) ((HashMap) campos[3]).get("conhecimentos")).get(0);
        assertEquals(cte, conferido);
        assertEquals(80.0, conferido.getCteVlrImpostos().getVrReceber(), 1e-9);
    }

    /**
     * The transport invoicing options registered through their screen (with the kinds of person,
     * carrier set, operation and load measure that it asks for first, each through its own screen)
     * let the CT-e import wizard, as the menu opens it, read a shipper's NF-e XML from a local file
     * and, in its second step, create the sender, the receiver and their freight record from it
     * with the distance, payment form and a taxed freight component of 1.500,00 typed in; with the
     * CT-e's nature of operation and fiscal model (12 %, situation "Tributada integralmente",
     * generating the receivable; refused without an ICMS incidence, on its taxes tab) registered
     * through their screens, the CT-e generated from the note gets its ICMS, is checked, with the
     * value to receive typed in, and reaches its billing lot, which Finalizar saves with it and its
     * title.
     */
    @Test
    void assistenteDeConhecimentosCriaRemetenteDestinatarioDaNota() throws Exception {
        // Messages are collected from the start; the test later expects exactly one ICMS-incidence
        // warning, removes it, and then only the restart notice.
        List<String> mensagens = fecharMensagens();
        // Each prerequisite goes through its own screen; the returned records are what the options
        // and fiscal-model screens are later given in their combos.
        Object categoria = salvarPelaTela(new CategoriaPessoaFrame(), "txtDescricao", "Cliente " + sufixo, "chcAtivo", true);
        salvarPelaTela(new RotaApoioFrame(), "txtDescricao", "Rota " + sufixo);
        Object conjunto = salvarPelaTela(new TipoConjuntoTransportadorFrame(), "txtDescricao", "Truck " + sufixo);
        // The load measure needs a CT-e unit; the one of code "01" is taken from the seed.
        Object medida = salvarPelaTela(new TipoMedidaCargaCteFrame(), "txtDescricao", "Peso " + sufixo, "pnlUnidadeMedidaCte",
                Service.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(UnidadeMedidaCte.class), "codigo", "01", 0));
        // The operation kind needs a company moved from the available list to the chosen one,
        // which salvarPelaTela cannot express, so this screen is driven step by step.
        TipoOperacaoFrame telaOperacao = new TipoOperacaoFrame();
        Object[] operacao = new Object[1];
        emTela(() -> {
            telaOperacao.setCurrentObject(null);
            telaOperacao.clearScreen();
            telaOperacao.newAction();
            ((ContatoTextField) campo(telaOperacao, "txtDescricao")).setText("Frete " + sufixo);
            ((ContatoList) campo(telaOperacao, "listaEmpresaDisponiveis")).setSelectedIndex(0);
            ((ContatoListBehavior) campo(telaOperacao, "contatoListBehavior")).transferSelectItensList1ToList2();
            // At this point the first available company has been moved to the chosen list by the
            // list behaviour, and the description is typed, so the record is complete.
            telaOperacao.screenToCurrentObject();
            if (!telaOperacao.isValidBeforeSave()) {
                throw new IllegalStateException("the screen refused the operation kind");
            }
            telaOperacao.confirmAction();
            operacao[0] = telaOperacao.getCurrentObject();
        });
        // Created outside the lambda so its current object, the saved options, can be read after
        // the event-thread work and deleted in finally.
        OpcoesFaturamentoTranspFrame telaOpcoes = new OpcoesFaturamentoTranspFrame();
        emTela(() -> {
            // afterShow is called as when the screen opens, then the usual reset before the fields
            // are filled.
            telaOpcoes.afterShow();
            telaOpcoes.setCurrentObject(null);
            telaOpcoes.clearScreen();
            telaOpcoes.newAction();
            ((javax.swing.AbstractButton) campo(telaOpcoes, "rdbHomologacao")).setSelected(true);
            ((javax.swing.AbstractButton) campo(telaOpcoes, "rdbRetrato")).setSelected(true);
            // The first entry of each of these combos is enough; only the category, carrier set
            // and load measure chosen above matter to the wizard.
            for (String c : new String[]{"cmbTipoOperacaoCte", "cmbTipoOperacaoNFe", "cmbDocFinanceiroPgto", "cmbVersaoCte"}) {
                ((ContatoComboBox) campo(telaOpcoes, c)).setSelectedIndex(0);
            }
            ((ContatoComboBox) campo(telaOpcoes, "cmbCategoriaPessoa")).setSelectedItem(categoria);
            ((ContatoComboBox) campo(telaOpcoes, "cmbTipoConjuntoTransportador")).setSelectedItem(conjunto);
            ((ContatoComboBox) campo(telaOpcoes, "cmbTipoMedidaCargaCte")).setSelectedItem(medida);
            ((SearchEntityFrame) campo(telaOpcoes, "pnlCarteiraCobrancaPagamentoAgregado")).setAndShowCurrentObject(
                    Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOCarteiraCobranca()).get(0));
            ((SearchEntityFrame) campo(telaOpcoes, "pnlPlanoContaGerencialPG")).setAndShowCurrentObject(
                    Service.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(PlanoContaGerencial.class), "codigo", "0100000000000000", 0));
            ((SearchEntityFrame) campo(telaOpcoes, "pnlCentroCustoPG")).setAndShowCurrentObject(
                    Service.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(CentroCusto.class), "codigo", "1", 0));
            // The options that let the later wizard steps create the sender/receiver and the
            // carrier's person, person of transport and billing unit from the NF-e.
            for (String c : new String[]{"chkPermitirCriacaoRemDest", "chcCriarPessoaCte", "chcCriarPessoaTransporteCte", "chcCriarUnidadeFatTransporteCte"}) {
                ((ContatoCheckBox) campo(telaOpcoes, c)).setSelected(true);
            }
            // Copies every choice into the options before the save; a refusal carries the screen's
            // messages.
            telaOpcoes.screenToCurrentObject();
            if (!telaOpcoes.isValidBeforeSave()) {
                throw new IllegalStateException("the screen refused the transport invoicing options: " + mensagens);
            }
            telaOpcoes.confirmAction();
        });
        // Read after emTela has returned, so the saved options with their identifier are available
        // to the model step and to finally.
        Object opcoes = telaOpcoes.getCurrentObject();
        // Cleared so the wizard reads the company's transport options just saved.
        StaticObjects.clear();
        // Declared outside the try so finally can deactivate the component even when a later step
        // fails.
        ComponenteFrete componente = null;
        try {
            Empresa empresa = StaticObjects.getLogedEmpresa();
            // SC is fetched once and used for the fiscal model's three state lists and the towns
            // created below.
            UnidadeFederativa sc = (UnidadeFederativa) Service.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(UnidadeFederativa.class), "sigla", "SC", 0);
            // the CT-e's nature of operation (model 57) and its fiscal model for SC, each through
            // its screen
            NaturezaOperacaoFrame telaNatureza = new NaturezaOperacaoFrame();
            // The nature is typed as a user registers it: active, outgoing billing, own stock,
            // document model "57" and the second movement kind.
            emTela(() -> {
                telaNatureza.afterShow();
                telaNatureza.setCurrentObject(null);
                telaNatureza.clearScreen();
                telaNatureza.newAction();
                ((ContatoTextField) campo(telaNatureza, "txtDescricao")).setText("Frete " + sufixo);
                ((ContatoCheckBox) campo(telaNatureza, "chkAtivo")).setSelected(true);
                ((javax.swing.AbstractButton) campo(telaNatureza, "rdbFaturamentoSaida")).setSelected(true);
                ((javax.swing.AbstractButton) campo(telaNatureza, "rdbEstoqueProprio")).setSelected(true);
                ((ContatoComboBox) campo(telaNatureza, "cmbModeloDocFiscal")).setSelectedItem(
                        Service.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(ModeloDocFiscal.class), "codigo", "57", 0));
                ((ContatoComboBox) campo(telaNatureza, "cmbTipoMovimento")).setSelectedIndex(1);
                // Copies the nature's fields before its validation and save; its current object is
                // then picked in the fiscal model.
                telaNatureza.screenToCurrentObject();
                if (!telaNatureza.isValidBeforeSave()) {
                    throw new IllegalStateException("the screen refused the nature of operation: " + mensagens);
                }
                telaNatureza.confirmAction();
            });
            // The fiscal model must name the nature just saved; telaNatureza.getCurrentObject is
            // read inside the next event-thread step.
            ModeloFiscalCteFrame telaModelo = new ModeloFiscalCteFrame();
            emTela(() -> {
                // Same opening sequence as the other screens: afterShow, no current object,
                // cleared fields, newAction.
                telaModelo.afterShow();
                telaModelo.setCurrentObject(null);
                telaModelo.clearScreen();
                telaModelo.newAction();
                ((ContatoTextField) campo(telaModelo, "txtDescricao")).setText("Frete " + sufixo);
                ((ContatoComboBox) campo(telaModelo, "cmbNaturezaOperacao")).setSelectedItem(telaNatureza.getCurrentObject());
                ((ContatoComboBox) campo(telaModelo, "cmbCfop")).setSelectedItem(
                        Service.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(Cfop.class), "codigo", "5353", 0));
                ((ContatoComboBox) campo(telaModelo, "cmbTipoOperacao")).setSelectedItem(((OpcoesFaturamentoTransp) opcoes).getTipoOperacaoCteImpCTe());
                ((ContatoComboBox) campo(telaModelo, "cmbCategoriaPessoa")).setSelectedItem(categoria);
                ((ContatoComboBox) campo(telaModelo, "cmbIncidenciaPisCofins")).setSelectedIndex(0);
                ((ContatoComboBox) campo(telaModelo, "cmbTipoServico")).setSelectedIndex(0);
                ((javax.swing.AbstractButton) campo(telaModelo, "rdbContabilizarNao")).setSelected(true);
                ((javax.swing.AbstractButton) campo(telaModelo, "rdbOperacaoNormal")).setSelected(true);
                ((javax.swing.AbstractButton) campo(telaModelo, "rdbGerarFinanceiro")).setSelected(true);
                ((ContatoCheckBox) campo(telaModelo, "chcAliquotaInformada")).setSelected(true);
                ((ContatoDoubleTextField) campo(telaModelo, "txtAliquotaIcms")).setDouble(12.0);
                // Each pair is a list and its transfer behaviour: SC is selected in the list and
                // moved to the chosen side for origin, destination and taker in turn.
                for (String[] l : new String[][]{{"listaUfOrigem", "contatoListBehaviorOrigem"}, {"listaUfDestino", "contatoListBehaviorDestino"},
                        {"listaUfOrigemTomador", "contatoListBehaviorTomador"}}) {
                    ((ContatoList) campo(telaModelo, l[0])).setSelectedValue(sc, false);
                    ((ContatoListBehavior) campo(telaModelo, l[1])).transferSelectItensList1ToList2();
                }
                ((ContatoTable) campo(telaModelo, "tblEmpresas")).addRows(new ArrayList<>(Arrays.asList(empresa)), false);
                // with no ICMS incidence, Salvar is refused with the incidence's tab shown
                ((ContatoComboBox) campo(telaModelo, "cmbIncidenciaIcms")).setSelectedItem(null);
                // First save attempt with no ICMS incidence: it must be refused and the taxes tab
                // brought forward, which is how the screen shows the user the missing field.
                telaModelo.screenToCurrentObject();
                assertFalse(telaModelo.isValidBeforeSave());
                assertSame(campo(telaModelo, "pnlImpostos"), ((JTabbedPane) campo(telaModelo, "tabModelo")).getSelectedComponent());
                ContatoComboBox incidencias = (ContatoComboBox) campo(telaModelo, "cmbIncidenciaIcms");
                // The incidence is chosen by description by scanning the whole combo; if no item
                // matches, the selection stays empty and the next validation throws below.
                for (int i = 0; i < incidencias.getItemCount(); i++) {
                    if ("Tributada integralmente".equals(((IncidenciaIcms) incidencias.getItemAt(i)).getDescricao())) {
                        incidencias.setSelectedIndex(i);
                    }
                }
                // Copied again with the incidence chosen, so the second validation sees it.
                telaModelo.screenToCurrentObject();
                if (!telaModelo.isValidBeforeSave()) {
                    throw new IllegalStateException("the screen refused the CT-e fiscal model: " + mensagens);
                }
                telaModelo.confirmAction();
            });
            // remove both checks that the warning was shown and takes it out of the list, so later
            // assertions on mensagens see only what follows.
            assertTrue(mensagens.remove("O Campo Incidencia ICMS é Obrigatório!"), "messages: " + mensagens);
            // a freight component that pays ICMS, of a fixed value on the sender/receiver's record
            componente = new ComponenteFrete();
            // Active, with tax calculation on and manual entry off; its value is set to a fixed
            // 1500.0 in the wizard's table later.
            componente.setDescricao("FRETE " + sufixo);
            componente.setAtivo((short) 1);
            componente.setCalcularImposto((short) 1);
            componente.setInformarManualmente((short) 0);
            componente.setTipoComponente((short) 1);
            componente = (ComponenteFrete) salvar(componente);
            // An effectively final copy for the lambda that finds this component in the components
            // table.
            ComponenteFrete frete = componente;
            // Each town is created only when the lookup of "42" plus its five digits finds none;
            // e.g. "42" + "05407" gives "4205407", the cMun of the sender in the XML below.
            for (String[] c : new String[][]{{"05407", "Florianopolis"}, {"09102", "Joinville"}}) {
                if (Context.get(ServiceCidadeImpl.class).getByCodigoIBGECompleto("42" + c[0]) == null) {
                    Cidade cidade = new Cidade();
                    cidade.setDescricao(c[1]);
                    cidade.setCodIbge(c[0]);
                    cidade.setUf(sc);
                    salvar(cidade);
                }
            }
            // Sender CNPJ: "7" plus the last 13 digits of sufixo, 14 characters.
            String cnpjEmit = "7" + sufixo.substring(sufixo.length() - 13);
            // the sender pays the freight: the carrier's client
            UnidadeFatCliente tomador = cliente(cnpjEmit, Context.get(ServiceCidadeImpl.class).getByCodigoIBGECompleto("4205407"));
            // Receiver CNPJ: "8" plus the same 13 digits.
            String cnpjDest = "8" + sufixo.substring(sufixo.length() - 13);
            // The note's access key, also written after "NFe" as the infNFe Id.
            String chave = "42250" + cnpjEmit + "55001000000777" + "1000000777";
            File xml = File.createTempFile("nfe", ".xml");
            xml.deleteOnExit();
            // A processed NF-e 4.00 of 10 boxes at 15.00, 150.00 in all, from the sender in
            // 4205407 to the receiver in 4209102 with CEP 89200000, written to disk for the
            // wizard's local-file mode.
            Files.write(xml.toPath(), ("<nfeProc xmlns=\"http://www.portalfiscal.inf.br/nfe\" versao=\"4.00\"><NFe><infNFe versao=\"4.00\" Id=\"NFe" + chave + "\">"
                    + "<ide><cUF>42</cUF><natOp>Venda</natOp><mod>55</mod><serie>1</serie><nNF>777</nNF><dhEmi>2025-03-05T10:00:00-03:00</dhEmi><tpNF>1</tpNF></ide>"
                    + "<emit><CNPJ>" + cnpjEmit + "</CNPJ><xNome>Remetente " + sufixo + "</xNome><enderEmit><xLgr>Rua A</xLgr><nro>1</nro><xBairro>Centro</xBairro>"
                    + "<cMun>4205407</cMun><xMun>Florianopolis</xMun><UF>SC</UF><CEP>88000000</CEP></enderEmit><IE>ISENTO</IE></emit>"
                    + "<dest><CNPJ>" + cnpjDest + "</CNPJ><xNome>Destinatario " + sufixo + "</xNome><enderDest><xLgr>Rua B</xLgr><nro>2</nro><xBairro>Centro</xBairro>"
                    + "<cMun>4209102</cMun><xMun>Joinville</xMun><UF>SC</UF><CEP>89200000</CEP></enderDest><indIEDest>2</indIEDest></dest>"
                    + "<det nItem=\"1\"><prod><cProd>1</cProd><xProd>Caixa</xProd><CFOP>5102</CFOP><uCom>UN</uCom><qCom>10.0000</qCom><vUnCom>15.00</vUnCom><vProd>150.00</vProd></prod></det>"
                    + "<total><ICMSTot><vProd>150.00</vProd><vNF>150.00</vNF></ICMSTot></total><transp><modFrete>0</modFrete></transp></infNFe></NFe></nfeProc>")
                    .getBytes(StandardCharsets.UTF_8));

            // A holder so the wizard created in one event-thread step can be reached in the
            // following ones.
            ImportarConhecimentosFrame[] assistente = new ImportarConhecimentosFrame[1];
            emTela(() -> {
                assistente[0] = new ImportarConhecimentosFrame();
                // The wizard's steps are kept in its "wizards" list; index 0 is the file step.
                DadosXMLNFeCteFrame arquivos = (DadosXMLNFeCteFrame) ((List) campo(assistente[0], "wizards")).get(0);
                ((javax.swing.AbstractButton) campo(arquivos, "rdbImportarArquivosLocais")).setSelected(true);
                ((ContatoTable) campo(arquivos, "tblArquivoXml")).addRows(new ArrayList<>(Arrays.asList(xml)), true);
                ((ContatoButton) campo(assistente[0], "btnProximo")).doClick();
            });
            emTela(() -> {
                // the CT-e tab of the second step: the note's row, the distance and payment form of
                // its new sender/receiver
                Object cte = campo(((List) campo(assistente[0], "wizards")).get(1), "pnlImportarCteXmlFrame");
                ((ContatoTable) campo(cte, "tblConhecimentos")).setRowSelectionInterval(0, 0);
                Object remDest = campo(cte, "pnlRemetenteDestinatario");
                ((ContatoDoubleTextField) campo(remDest, "txtDistanciaKm")).setDouble(180.0);
                ((ContatoComboBox) campo(remDest, "cmbFormaPagamento")).setSelectedIndex(0);
                // Among the record's freight components, only the row of the component saved above
                // is touched.
                ContatoTable componentes = (ContatoTable) campo(remDest, "tblComponentesFrete");
                for (int i = 0; i < componentes.getObjects().size(); i++) {
                    // Each table row is an Object[] whose first cell is the component item.
                    ItemCompFreteRemDest item = (ItemCompFreteRemDest) ((Object[]) componentes.getObjects().get(i))[0];
                    if (frete.equals(item.getComponenteFrete())) {
                        componentes.setRowSelectionInterval(i, i);
                        // Values are kept per carrier set; only the value for the set chosen in
                        // the options is made a fixed 1500.0.
                        for (ValorTpConjTranspCompFrete v : item.getValorItemCompFreteRemDest()) {
                            if (conjunto.equals(v.getTipoConjuntoTransportador())) {
                                v.setIsValorFixo((short) 1);
                                v.setValor(1500.0);
                            }
                        }
                    }
                }
                // the note's unit (UN), converted to the program's unit
                for (Object d : ((ContatoTable) campo(cte, "tblProdutos")).getObjects()) {
                    ((DeParaUnidMedidaCTe) d).setUnidadeMedida(unidade());
                }
                ((ContatoButton) campo(assistente[0], "btnProximo")).doClick();
            });
            // the CT-e generated from the note is checked (third step), with the freight value
            // typed in its screen, and goes into its billing lot (fourth step)
            Thread.sleep(1000);
            // After a one-second pause for the step change, the current step must be index 2, the
            // checking step; the messages are added to the failure to show why it stopped earlier.
            assertEquals(2, ((List) campo(assistente[0], "wizards")).indexOf(assistente[0].getCurrent()), "step 3: " + mensagens);
            emTela(() -> {
                // The checking step's edit panel and the CT-e screen inside it, reached as in
                // cteGeradoConferidoNoAssistenteComOValorDigitado.
                EditarCTeFrame editar = (EditarCTeFrame) campo(assistente[0].getCurrent(), "pnlEditarCte");
                ((ContatoDoubleTextField) campo(campo(editar, "frame"), "txtVrReceber")).setDouble(80.0);
                // Copies the typed 80.0 into the CT-e before Next hands it to the lot step.
                editar.screenToCurrentObject();
                ((ContatoButton) campo(assistente[0], "btnProximo")).doClick();
            });
            // Another pause for the step change before the lot step is inspected.
            Thread.sleep(1000);
            // Only the restart notice may be in the list now; the ICMS warning was removed
            // earlier.
            assertEquals(Arrays.asList("Saia do sistema para que as alterações tenham efeito."), mensagens);
            Object lote = campo(assistente[0].getCurrent(), "pnlLoteCte");
            // The lot step's table lists the CT-es that Finalizar will save with the lot.
            List ctes = ((ContatoTable) campo(lote, "tblCte")).getObjects();
            assertEquals(1, ctes.size());
            Cte cte = (Cte) ctes.get(0);
            // The typed 80.0 travelled with the CT-e; its CFOP is the fiscal model's 5353 and its
            // taker the sender's client.
            assertEquals(80.0, cte.getCteVlrImpostos().getVrReceber(), 1e-9);
            assertEquals("5353", cte.getCfop().getCodigo());
            assertEquals(tomador, cte.getClienteTomador());
            RemetenteDestinatarioFrete salvo = null;
            // The sender/receiver record is found by its distance of 180.0 and then narrowed by
            // the sender's CNPJ, since records of other runs may share the distance.
            for (Object o : Service.simpleFindByCriteria(new CoreBaseDAO(RemetenteDestinatarioFrete.class), "distanciaKm", 180.0, 0, null, true)) {
                // Each candidate is initialized so the chain from record to the sender's CNPJ can
                // be walked after the load.
                Service.initialize(new CoreBaseDAO(RemetenteDestinatarioFrete.class), o, 5);
                if (cnpjEmit.equals(((RemetenteDestinatarioFrete) o).getPessoaRemetente().getPessoaTransporte().getPessoa().getComplemento().getCnpj())) {
                    salvo = (RemetenteDestinatarioFrete) o;
                }
            }
            assertNotNull(salvo, "the freight record of the note's sender");
            assertEquals(cnpjDest, salvo.getPessoaDestinatario().getPessoaTransporte().getPessoa().getComplemento().getCnpj());
            // The receiver's CEP comes from enderDest in the XML.
            assertEquals("89200000", salvo.getPessoaDestinatario().getEndereco().getCep());
            assertEquals(180.0, salvo.getDistanciaKm(), 1e-9);
            // The CT-e points at this same record.
            assertEquals(salvo, cte.getRemetenteDestinatario());
            // Finalizar saves the lot with its CT-e
            emTela(() -> ((ContatoButton) campo(assistente[0], "btnProximo")).doClick());
            assertEquals(Arrays.asList("Saia do sistema para que as alterações tenham efeito."), mensagens);
            // After Finalizar the wizard is back on its first step, index 0.
            assertEquals(0, ((List) campo(assistente[0], "wizards")).indexOf(assistente[0].getCurrent()));
            CoreBaseDAO daoLote = new CoreBaseDAO(LoteFaturamentoCTe.class);
            // The lot's identifier comes from the lot screen's current object; the lot is then
            // re-read from the database.
            LoteFaturamentoCTe loteSalvo = (LoteFaturamentoCTe) Service.simpleFindByPrimaryKey(daoLote,
                    ((LoteFaturamentoCTe) ((LoteFaturamentoCTeFrame) lote).getCurrentObject()).getIdentificador(), null, null);
            Service.initialize(daoLote, loteSalvo, 3);
            assertEquals(1, loteSalvo.getCtes().size());
            Cte cteSalvo = loteSalvo.getCtes().get(0);
            // The CT-e was saved, not only listed.
            assertNotNull(cteSalvo.getIdentificador());
            assertEquals(80.0, cteSalvo.getCteVlrImpostos().getVrReceber(), 1e-9);
            // the freight of 1.500,00 taxed at the model's 12 %
            assertEquals(1500.0, cteSalvo.getCteVlrImpostos().getBaseCalcIcms(), 1e-9);
            // 1500.0 × 12 / 100 = 180.0: the fixed component as base and the model's informed 12 %
            // rate.
            assertEquals(180.0, cteSalvo.getCteVlrImpostos().getVrIcms(), 1e-9);
            // its fiscal model generates the receivable: the title saved with it
            Titulo titulo = cteSalvo.getTitulos().getFirst();
            assertNotNull(titulo.getIdentificador());
            assertEquals(80.0, titulo.getValor(), 1e-9);
            // pagRec 1 is the same value that the open-receivables query in
            // freteDosCtesComTituloDevidoUmaVez filters on.
            assertEquals((short) 1, titulo.getPagRec().shortValue());
            assertEquals("5353", cteSalvo.getCfop().getCodigo());
            assertEquals(tomador, cteSalvo.getClienteTomador());
            assertEquals(salvo, cteSalvo.getRemetenteDestinatario());
            assertEquals(empresa, loteSalvo.getEmpresa());
        } finally {
            // Deletes the transport options through their screen's DAO, so later tests read none.
            Service.simpleDelete(telaOpcoes.getDAO(), opcoes);
            if (componente != null) {
                // active components go into every later CT-e's freight
                componente.setAtivo((short) 0);
                // Saved with the active flag off rather than deleted: only that flag changes.
                salvar(componente);
            }
            // Cleared so nothing deleted or changed stays held.
            StaticObjects.clear();
        }
    }

    /**
     * Geracao Faturamento of an authorised CT-e of 1.500,00 with ICMS 180,00 (its status and values
     * as the authority's return leaves them: the stand-in never authorises): the taker's invoice, as
     * the screen's automatic search of the takers builds it, and its receivable title, which Salvar
     * stores linked to the invoice.
     */
    @Test
    void faturaDoCteAutorizadoComOTituloLigado() throws Exception {
        // Collected from the start; the invoice must come out with no message at all.
        List<String> mensagens = fecharMensagens();
        // Financial options from their screen, deleted in finally.
        Object financeiras = opcoesFinanceirasPelaTela();
        // Digit "6" gives this test's taker a CNPJ start of its own, and the new classification
        // limits the billing to this taker.
        UnidadeFatCliente tomador = tomadorDaClassificacao("Fatura ", "6");
        ClassificacaoClientes classificacao = tomador.getCliente().getClassificacaoClientes();
        // An operation type of its own, so the options below bill only this test's CT-e.
        TipoOperacao operacao = new TipoOperacao();
        operacao.setDescricao("Frete da fatura " + sufixo);
        operacao = (TipoOperacao) salvar(operacao);
        // One CT-e of 7 March 2025 worth 1500.0 with 180.0 ICMS; cteAutorizado sets its base to
        // the value because the ICMS is positive.
        cteAutorizado(tomador, operacao, dia(7), 1500.0, 180.0);
        // Options that bill only this operation type, so CT-es from other tests' operations stay
        // out of the invoice.
        OpcoesFaturamentoTransp opcoes = opcoesFaturamentoTransp(operacao);
        try {
            // faturaPelaTela runs the March 2025 period for the classification and returns the
            // first invoice it saved.
            FaturaCte fatura = faturaPelaTela(classificacao, mensagens);
            assertEquals(new ArrayList<>(), mensagens);
            // The invoice takes the CT-e's value to receive and its ICMS.
            assertEquals(1500.0, fatura.getValorReceber(), 1e-9);
            assertEquals(180.0, fatura.getVrIcms(), 1e-9);
            // Native SQL reads the title's invoice column directly, proving the link is stored in
            // the database and not only set on the object.
            Number ligada = (Number) CoreBdUtil.getInstance().getSession()
                    .createSQLQuery("select t.id_fatura_cte from titulo t where t.id_titulo = :id")
                    .setParameter("id", fatura.getTitulos().get(0).getIdentificador()).uniqueResult();
            // Compared as longs, whatever numeric type the SQL driver returns.
            assertEquals(fatura.getIdentificador().longValue(), ligada.longValue());
        } finally {
            // Deleted in finally so later billing tests do not inherit these options.
            Service.simpleDelete(new CoreBaseDAO(OpcoesFaturamentoTransp.class), opcoes);
            Service.simpleDelete(new CoreBaseDAO(OpcoesFinanceiras.class), financeiras);
            StaticObjects.clear();
        }
    }

    /**
     * Opcoes Contabeis Transp with "Contabilizar Faturas" on and its debit and credit accounts,
     * Salvar; Geracao Faturamento of two authorised CT-es of 600,00 and 380,00: the invoice is
     * saved with its ledger batch, which posts 980,00 from the debit account to the credit one.
     */
    @Test
    void faturaDosCtesContabilizadaNasContasDasOpcoes() throws Exception {
        List<String> mensagens = fecharMensagens();
        // Financial options from their screen, deleted in finally.
        Object financeiras = opcoesFinanceirasPelaTela();
        // Two accounts: index 0 the debit (clients), index 1 the credit (revenue), the order in
        // which contabilizarFaturasPelaTela puts them into its panel.
        PlanoConta[] contas = new PlanoConta[2];
        for (int i = 0; i < 2; i++) {
            contas[i] = new PlanoConta();
            contas[i].setDescricao((i == 0 ? "Clientes fatura " : "Receita fatura ") + sufixo);
            contas[i] = (PlanoConta) salvar(contas[i]);
        }
        // Invoice accounting turned on through the options screen before any invoice exists.
        contabilizarFaturasPelaTela(true, contas);
        // Digit "4" for this test's taker and classification.
        UnidadeFatCliente tomador = tomadorDaClassificacao("Fatura contabil ", "4");
        ClassificacaoClientes classificacao = tomador.getCliente().getClassificacaoClientes();
        TipoOperacao operacao = new TipoOperacao();
        operacao.setDescricao("Frete contabil " + sufixo);
        operacao = (TipoOperacao) salvar(operacao);
        // Two CT-es of 8 March 2025 without ICMS, 600.0 and 380.0, same taker and operation, so
        // both go into one invoice of 980.0.
        cteAutorizado(tomador, operacao, dia(8), 600.0, 0.0);
        cteAutorizado(tomador, operacao, dia(8), 380.0, 0.0);
        OpcoesFaturamentoTransp opcoes = opcoesFaturamentoTransp(operacao);
        try {
            FaturaCte fatura = faturaPelaTela(classificacao, mensagens);
            // The session is cleared so the query below loads the ledger batch from the database,
            // not from objects already held.
            CoreBdUtil.getInstance().getSession().clear();
            // One posting is expected: uniqueResult returns its debit id, credit id and value as
            // an Object[].
            Object[] lancamento = (Object[]) CoreBdUtil.getInstance().getSession()
                    .createQuery("select l.planoContaDeb.identificador, l.planoContaCred.identificador, l.valor from FaturaCte f"
                            + " join f.loteContabil.lancamentos l where f.identificador = :id")
                    .setParameter("id", fatura.getIdentificador()).uniqueResult();
            // Compared as one list so a wrong account or value shows all three in the failure.
            assertEquals(Arrays.asList(contas[0].getIdentificador(), contas[1].getIdentificador(), 980.0), Arrays.asList(lancamento), "messages: " + mensagens);
        } finally {
            // Accounting turned off with no accounts given, so only the tick changes and other
            // tests' invoices are not posted.
            contabilizarFaturasPelaTela(false);
            Service.simpleDelete(new CoreBaseDAO(OpcoesFaturamentoTransp.class), opcoes);
            Service.simpleDelete(new CoreBaseDAO(OpcoesFinanceiras.class), financeiras);
            StaticObjects.clear();
        }
    }

    /**
     * Geracao Faturamento of two authorised CT-es of 700,00 and 450,00 saved; the screen opened from
     * its menu node, the generation found, its invoice's CT-es shown, Excluir: the generation, its
     * invoice and its title are deleted, the CT-es kept, free of the invoice, and the next
     * generation of the period takes them again.
     */
    @Test
    void faturaExcluidaDeixaOsCtes() throws Exception {
        // The deletion must run without any message.
        List<String> mensagens = fecharMensagens();
        Object financeiras = opcoesFinanceirasPelaTela();
        // Digit "3" for this test's taker.
        UnidadeFatCliente tomador = tomadorDaClassificacao("Fatura excluida ", "3");
        ClassificacaoClientes classificacao = tomador.getCliente().getClassificacaoClientes();
        TipoOperacao operacao = new TipoOperacao();
        operacao.setDescricao("Frete excluido " + sufixo);
        operacao = (TipoOperacao) salvar(operacao);
        // 700.0 and 450.0 on 10 March 2025.
        cteAutorizado(tomador, operacao, dia(10), 700.0, 0.0);
        cteAutorizado(tomador, operacao, dia(10), 450.0, 0.0);
        OpcoesFaturamentoTransp opcoes = opcoesFaturamentoTransp(operacao);
        try {
            // The invoice of both CT-es, saved by the screen.
            FaturaCte fatura = faturaPelaTela(classificacao, mensagens);
            // The generation's identifier is reached from the invoice through its operation-type
            // row, the record the generation screen loads.
            Long idGeracao = fatura.getTipoOperacaoGeracaoFatur().getGeracaoFaturamento().getIdentificador();
            Long idTitulo = fatura.getTitulos().get(0).getIdentificador();
            // Opened from its menu node so the screen is set up as a user sees it.
            GeracaoFaturamentoFrame tela = (GeracaoFaturamentoFrame) BaseTelasTest.abrirDoMenu(GeracaoFaturamentoFrame.class.getName()).getContent();
            emTela(() -> {
                // Loads the saved generation into the screen.
                tela.findFromPrimaryKey(idGeracao, false);
                // the invoice's row chosen: its CT-es shown
                ((ContatoTable) campo(tela, "tblFaturaCteRps")).setRowSelectionInterval(0, 0);
                // Both CT-es are shown for the selected invoice before the deletion.
                assertEquals(2, ((ContatoTable) campo(tela, "tblCte")).getRowCount());
                // deleteAction as the toolbar's Excluir; any confirmation is closed by the
                // watcher.
                tela.deleteAction();
            });
            assertEquals(new ArrayList<>(), mensagens);
            org.hibernate.Session s = CoreBdUtil.getInstance().getSession();
            // Cleared so the counts below come from the database.
            s.clear();
            // Generation, invoice and title are all gone: each count is 0.
            assertEquals(Arrays.asList(0, 0, 0), Arrays.asList(
                    ((Number) s.createSQLQuery("select count(*) from geracao_faturamento where id_geracao_faturamento = :id").setParameter("id", idGeracao).uniqueResult()).intValue(),
                    ((Number) s.createSQLQuery("select count(*) from fatura_cte where id_fatura_cte = :id").setParameter("id", fatura.getIdentificador()).uniqueResult()).intValue(),
                    ((Number) s.createSQLQuery("select count(*) from titulo where id_titulo = :id").setParameter("id", idTitulo).uniqueResult()).intValue()));
            // Both CT-es remain without an invoice, ordered by value: 450.0 before 700.0.
            assertEquals(Arrays.asList(450.0, 700.0), s.createQuery("select c.cteVlrImpostos.vrPrestacao from Cte c where c.clienteTomador = :tomador"
                    + " and c.faturaCte is null order by c.cteVlrImpostos.vrPrestacao").setParameter("tomador", tomador).list());
            // A new generation of the same period takes both freed CT-es again.
            assertEquals(2, faturaPelaTela(classificacao, mensagens).getCte().size());
        } finally {
            Service.simpleDelete(new CoreBaseDAO(OpcoesFaturamentoTransp.class), opcoes);
            Service.simpleDelete(new CoreBaseDAO(OpcoesFinanceiras.class), financeiras);
            StaticObjects.clear();
        }
    }

    /**
     * Geracao Faturamento from its menu node: a generation of two operation types, an invoice
     * of 100,00 and one of 250,00, found again: both invoices are listed and totalled.
     */
    @Test
    void geracaoDeDoisTiposMostraAsFaturasDeAmbos() throws Exception {
        // Collected; the messages are added to the final assertion's failure text.
        List<String> mensagens = fecharMensagens();
        // A generation built in code for the company, dated 12 March 2025.
        GeracaoFaturamento geracao = new GeracaoFaturamento();
        geracao.setEmpresa(StaticObjects.getLogedEmpresa());
        geracao.setDataCadastro(dia(12));
        geracao.setTipoOperacaoGeracaoFatur(new ArrayList<>());
        // For each value a new operation-type row holding one invoice of that value to the
        // company's own person.
        for (double valor : new double[]{100.0, 250.0}) {
            TipoOperacaoGeracaoFaturamento tipo = new TipoOperacaoGeracaoFaturamento();
            tipo.setGeracaoFaturamento(geracao);
            // An empty operation type saved for each row, so the two rows have different types.
            tipo.setTipoOperacao((TipoOperacao) salvar(new TipoOperacao()));
            FaturaCte fatura = new FaturaCte();
            fatura.setTipoOperacaoGeracaoFatur(tipo);
            fatura.setPessoa(StaticObjects.getLogedEmpresa().getPessoa());
            fatura.setVlrFatura(valor);
            fatura.setValorReceber(valor);
            tipo.setFaturaCte(new ArrayList<>(Arrays.asList(fatura)));
            geracao.getTipoOperacaoGeracaoFatur().add(tipo);
        }
        // Saved with its rows and invoices through salvar; its identifier is what the screen
        // loads.
        Long id = ((GeracaoFaturamento) salvar(geracao)).getIdentificador();
        GeracaoFaturamentoFrame tela = (GeracaoFaturamentoFrame) BaseTelasTest.abrirDoMenu(GeracaoFaturamentoFrame.class.getName()).getContent();
        Object[] lido = new Object[2];
        emTela(() -> {
            tela.findFromPrimaryKey(id, false);
            // The invoice table's row count and the total field, read on the event thread.
            lido[0] = ((ContatoTable) campo(tela, "tblFaturaCteRps")).getRowCount();
            lido[1] = ((ContatoDoubleTextField) campo(tela, "txtTotalFaturas")).getDouble();
        });
        // 2 invoices, and 100.0 + 250.0 = 350.0.
        assertEquals(Arrays.asList(2, 350.0), Arrays.asList(lido), "messages: " + mensagens);
    }

    /**
     * Lote Faturamento CTe from its menu node: a lot of two authorised CT-es, found and deleted
     * (Excluir): the CT-es are kept, free of the lot.
     */
    @Test
    void loteDeCtesExcluidoDeixaOsCtes() throws Exception {
        List<String> mensagens = fecharMensagens();
        // Digit "2" for this test's taker.
        UnidadeFatCliente tomador = tomadorDaClassificacao("Lote de CT-e ", "2");
        // An empty operation type, only so cteAutorizado has one.
        TipoOperacao operacao = (TipoOperacao) salvar(new TipoOperacao());
        LoteFaturamentoCTe lote = new LoteFaturamentoCTe();
        lote.setEmpresa(StaticObjects.getLogedEmpresa());
        lote.setDataEmissao(dia(11));
        lote.setEnviadoReceita((short) 0);
        lote.setCtes(new ArrayList<>());
        // 320.0 and 180.0 on 11 March 2025.
        for (double valor : new double[]{320.0, 180.0}) {
            // Each CT-e is saved, then pointed at the lot, which lists it.
            Cte cte = cteAutorizado(tomador, operacao, dia(11), valor, 0.0);
            cte.setLoteFaturamentoCTe(lote);
            lote.getCtes().add(cte);
        }
        // Saving the lot stores the link from both CT-es.
        Long id = ((LoteFaturamentoCTe) salvar(lote)).getIdentificador();
        LoteFaturamentoCTeFrame tela = (LoteFaturamentoCTeFrame) BaseTelasTest.abrirDoMenu(LoteFaturamentoCTeFrame.class.getName()).getContent();
        emTela(() -> {
            tela.findFromPrimaryKey(id, false);
            // Excluir, Sim
            tela.deleteAction();
        });
        org.hibernate.Session s = CoreBdUtil.getInstance().getSession();
        // Cleared so the checks read the database.
        s.clear();
        // The lot row is gone.
        assertNull(s.get(LoteFaturamentoCTe.class, id), "messages: " + mensagens);
        // Both CT-es are kept without a lot, in ascending order: 180.0 then 320.0.
        assertEquals(Arrays.asList(180.0, 320.0), s.createQuery("select c.cteVlrImpostos.vrPrestacao from Cte c where c.clienteTomador = :tomador"
                + " and c.loteFaturamentoCTe is null order by c.cteVlrImpostos.vrPrestacao").setParameter("tomador", tomador).list());
    }

    // Opcoes Contabeis Transp: "Contabilizar Faturas" ticked or not, the debit and credit accounts, Salvar.
    private static void contabilizarFaturasPelaTela(boolean contabilizar, PlanoConta... contas) throws Exception {
        // Unlike most helpers there is no clearScreen or newAction: afterShow alone prepares the
        // screen, and the save applies to the record it holds.
        emTela(() -> {
            OpcoesContabeisTranspFrame tela = new OpcoesContabeisTranspFrame();
            tela.afterShow();
            // The invoice settings are a sub-panel of the options screen.
            Object fatura = campo(tela, "pnlOpcoesContabeisTranspFatFrame");
            ((ContatoCheckBox) campo(fatura, "chcContabilizarFatura")).setSelected(contabilizar);
            // Account 0 goes to debit and 1 to credit; with no accounts, as in the finally calls,
            // only the tick box changes.
            for (int i = 0; i < contas.length; i++) {
                ((SearchEntityFrame) campo(fatura, i == 0 ? "pnlPlanoContaDebito" : "pnlPlanoContaCredito")).setAndShowCurrentObject(contas[i]);
            }
            tela.screenToCurrentObject();
            if (!tela.isValidBeforeSave()) {
                throw new IllegalStateException("the screen refused the options");
            }
            // Saved as Salvar does.
            tela.confirmAction();
        });
        // Cleared so billing reads the changed options.
        StaticObjects.clear();
    }

    // A client of the company's town (CNPJ beginning with the digit), in a new classification of that description.
    private static UnidadeFatCliente tomadorDaClassificacao(String descricao, String digito) throws Exception {
        // A new classification per call, described with sufixo, so faturaPelaTela's search finds
        // this taker alone.
        ClassificacaoClientes nova = new ClassificacaoClientes();
        nova.setDescricao(descricao + sufixo);
        // The digit replaces the first digit of sufixo: "6" with sufixo 00012345678901 gives
        // 60012345678901.
        UnidadeFatCliente tomador = cliente(digito + sufixo.substring(1), cidadeDaEmpresa(StaticObjects.getLogedEmpresa()));
        // The classification is saved and set on the client, which is then saved again.
        tomador.getCliente().setClassificacaoClientes((ClassificacaoClientes) salvar(nova));
        salvar(tomador.getCliente());
        return tomador;
    }

    // An authorised CT-e of the taker, its status and values as the authority's return leaves them (the stand-in never authorises).
    private static Cte cteAutorizado(UnidadeFatCliente tomador, TipoOperacao operacao, Date emissao, double valor, double icms) throws Exception {
        // Saved through the CT-e DAO's update, not through a screen.
        Cte cte = new Cte();
        cte.setEmpresa(StaticObjects.getLogedEmpresa());
        cte.setDataEmissao(emissao);
        cte.setClienteTomador(tomador);
        cte.setTipoOperacaoFrete(operacao);
        cte.setCteInfo(new CTeInfo());
        // Status 100 set on a new CTeInfo, as the taken-over authorised state.
        cte.getCteInfo().setStatus((short) 100);
        cte.setCteVlrImpostos(new CteVlrImpostos());
        cte.getCteVlrImpostos().setVrPrestacao(valor);
        cte.getCteVlrImpostos().setVrReceber(valor);
        // The ICMS base equals the value only when ICMS is positive: 1500 with 180 gives base
        // 1500, while 600 with 0 gives base 0.
        cte.getCteVlrImpostos().setBaseCalcIcms(icms > 0 ? valor : 0.0);
        cte.getCteVlrImpostos().setVrIcms(icms);
        // Returns the saved CT-e, which callers link to lots or count on.
        return (Cte) DAOFactory.getInstance().getCteDAO().update(cte);
    }

    // The company's transport billing options: the invoices of the freight operation type alone, no slips.
    private static OpcoesFaturamentoTransp opcoesFaturamentoTransp(TipoOperacao operacao) throws Exception {
        // A new options row per test, deleted in each caller's finally.
        OpcoesFaturamentoTransp opcoes = new OpcoesFaturamentoTransp();
        opcoes.setEmpresa(StaticObjects.getLogedEmpresa());
        // Unified operation type on, with the freight operation given, and no slip generated for
        // the invoices.
        opcoes.setGerarTipoOperUnificado((short) 1);
        opcoes.setTipoOperacaoFrete(operacao);
        opcoes.setGerarBoletoFatura((short) 0);
        opcoes = (OpcoesFaturamentoTransp) salvar(opcoes);
        // Cleared so the billing screen reads these options.
        StaticObjects.clear();
        return opcoes;
    }

    // Geracao Faturamento of the classification's takers in March 2025, found automatically, Salvar: the first invoice, if any.
    private static FaturaCte faturaPelaTela(ClassificacaoClientes classificacao, List<String> mensagens) throws Exception {
        // A fresh screen for each call, kept outside the lambda so its current object is read
        // afterwards.
        GeracaoFaturamentoFrame tela = new GeracaoFaturamentoFrame();
        emTela(() -> {
            tela.afterShow();
            // afterShow then newAction, without a clearScreen.
            tela.newAction();
            ((ContatoComboBox) campo(tela, "cmbClassificacaoClientes")).setSelectedItem(classificacao);
            ((ContatoDateTextField) campo(tela, "txtDataInicial")).setCurrentDate(dia(1));
            ((ContatoDateTextField) campo(tela, "txtDataFinal")).setCurrentDate(dia(31));
            ((ContatoComboBox) campo(tela, "cmbTipoDocumentoFinanceiro")).setSelectedIndex(0);
            // "Deseja pesquisar os tomadores automaticamente?" answered Sim
            Method calcular = GeracaoFaturamentoFrame.class.getDeclaredMethod("calcularFatura", int.class);
            calcular.setAccessible(true);
            calcular.invoke(tela, 0);
            // Copies the calculated invoices into the generation before validation.
            tela.screenToCurrentObject();
            if (!tela.isValidBeforeSave()) {
                throw new IllegalStateException("the screen refused the billing: " + mensagens);
            }
            tela.confirmAction();
        });
        // Flattens the generation's operation-type rows into their invoices and returns the first,
        // or null when nothing was billed.
        return ((GeracaoFaturamento) tela.getCurrentObject()).getTipoOperacaoGeracaoFatur().stream()
                .flatMap(t -> t.getFaturaCte().stream()).findFirst().orElse(null);
    }

    /**
     * Two authorised CT-es of 1.500,00 and 2.350,00 whose fiscal model generates the receivable,
     * given their titles by the CT-e import wizard's checking step and saved as its billing lot
     * saves them, then Geracao Faturamento of their taker's period: the taker's open receivables
     * are the freight once, each title naming its CT-e's number.
     */
    @Test
    void freteDosCtesComTituloDevidoUmaVez() throws Exception {
        // Collected; the sum assertion shows them on failure.
        List<String> mensagens = fecharMensagens();
        Object financeiras = opcoesFinanceirasPelaTela();
        Empresa empresa = StaticObjects.getLogedEmpresa();
        // Digit "5" for this test's taker.
        UnidadeFatCliente tomador = tomadorDaClassificacao("Frete uma vez ", "5");
        ClassificacaoClientes classificacao = tomador.getCliente().getClassificacaoClientes();
        TipoOperacao operacao = new TipoOperacao();
        operacao.setDescricao("Frete uma vez " + sufixo);
        operacao = (TipoOperacao) salvar(operacao);
        // A CT-e fiscal model that generates the receivable; both CT-es use it.
        ModeloFiscalCte modelo = new ModeloFiscalCte();
        modelo.setDescricao("Gera financeiro " + sufixo);
        modelo.setGerarFinanceiro((short) 1);
        modelo = (ModeloFiscalCte) salvar(modelo);
        // An empty sender/receiver record, saved so the CT-es can refer to it.
        RemetenteDestinatarioFrete remDest = (RemetenteDestinatarioFrete) salvar(new RemetenteDestinatarioFrete());
        List<Cte> ctes = new ArrayList<>();
        // Two CT-es of 9 March 2025, 1500.0 and 2350.0 without ICMS, built but not yet saved.
        for (double valor : new double[]{1500.0, 2350.0}) {
            Cte cte = new Cte();
            cte.setEmpresa(empresa);
            cte.setDataEmissao(dia(9));
            cte.setClienteTomador(tomador);
            cte.setRemetenteDestinatario(remDest);
            cte.setModeloFiscalCte(modelo);
            cte.setTipoOperacaoFrete(operacao);
            cte.setCteInfo(new CTeInfo());
            cte.getCteInfo().setStatus((short) 100);
            cte.setCteVlrImpostos(new CteVlrImpostos());
            cte.getCteVlrImpostos().setVrPrestacao(valor);
            cte.getCteVlrImpostos().setVrReceber(valor);
            cte.getCteVlrImpostos().setBaseCalcIcms(0.0);
            cte.getCteVlrImpostos().setVrIcms(0.0);
            ctes.add(cte);
        }
        HashMap gerados = new HashMap();
        gerados.put("conhecimentos", ctes);
        HashMap parametros = new HashMap();
        parametros.put("cte", gerados);
        // The checking step is handed them as the wizard would; it must allow going on, and
        // afterwards the CT-es are saved one by one, as the lot saves them.
        emTela(() -> {
            DadosCTERPSFrame passo = new DadosCTERPSFrame();
            passo.showPanel(parametros, 1);
            assertTrue(passo.isValidNext());
        });
        // Each CT-e saved through update after the checking step has acted on it.
        for (Cte cte : ctes) {
            DAOFactory.getInstance().getCteDAO().update(cte);
        }
        OpcoesFaturamentoTransp opcoes = opcoesFaturamentoTransp(operacao);
        try {
            // Bills the period; the assertions then look at the taker's open receivables after the
            // invoice.
            faturaPelaTela(classificacao, mensagens);
            // Open receivables of the taker's person, ordered by identifier so they line up with
            // the CT-es in creation order.
            List<Object[]> abertos = CoreBdUtil.getInstance().getSession()
                    .createQuery("select t.valorSaldo, t.observacao from Titulo t where t.pessoa = :pessoa and t.pagRec = 1 and t.valorSaldo > 0 order by t.identificador")
                    .setParameter("pessoa", tomador.getPessoa()).list();
            // 1500 + 2350 = 3850: each freight owed once; a second set of titles would double it
            // to 7700.
            assertEquals(3850.0, abertos.stream().mapToDouble(t -> (Double) t[0]).sum(), 1e-9, "messages: " + mensagens);
            for (int i = 0; i < ctes.size(); i++) {
                // Each title's observation names its CT-e's number, in the same order.
                assertEquals("CT-e nr. " + ctes.get(i).getNumero(), abertos.get(i)[1]);
            }
        } finally {
            Service.simpleDelete(new CoreBaseDAO(OpcoesFaturamentoTransp.class), opcoes);
            Service.simpleDelete(new CoreBaseDAO(OpcoesFinanceiras.class), financeiras);
            StaticObjects.clear();
        }
    }

    /**
     * Pedidos Transportes: the sender and the recipient found by the identifier typed in (their
     * carrier person's), and a predominant product typed into its combo, which Salvar stores with
     * the order.
     */
    @Test
    void pedidoDeTransporteComProdutoDigitadoERemetentePeloIdentificador() throws Exception {
        // The order must save with no message.
        List<String> mensagens = fecharMensagens();
        // A client in the company's town; its billing unit's identifier is typed as taker of the
        // service.
        UnidadeFatCliente tomador = cliente("5" + sufixo.substring(1), cidadeDaEmpresa(StaticObjects.getLogedEmpresa()));
        // A person of transport on the client's person with one billing unit; the unit's
        // description is what the order's sender shows.
        UnidadeFatTransporte unidade = new UnidadeFatTransporte();
        unidade.setDescricao("Armazem " + sufixo);
        PessoaTransporte pessoa = new PessoaTransporte();
        pessoa.setPessoa(tomador.getPessoa());
        pessoa.setUnidadeFatTransporte(new ArrayList<>(Arrays.asList(unidade)));
        unidade.setPessoaTransporte(pessoa);
        pessoa = (PessoaTransporte) salvar(pessoa);
        TipoMedidaCargaCte medida = new TipoMedidaCargaCte();
        medida.setDescricao("Toneladas " + sufixo);
        Object medidaSalva = salvar(medida);
        // The person of transport's identifier, typed for both sender and recipient.
        Long idPessoa = pessoa.getIdentificador();
        PedidosTransportesFrame tela = new PedidosTransportesFrame();
        emTela(() -> {
            tela.afterShow();
            tela.setCurrentObject(null);
            tela.clearScreen();
            tela.newAction();
            ((ContatoTextField) campo(tela, "txtNumeroPedido")).setText("PT" + sufixo);
            // Each identifier field gets its value and then a synthetic focus-lost event, which is
            // how the screen looks the entity up after a user leaves the field.
            for (String[] c : new String[][]{{"txtIdentificadorTomadorServico", "" + tomador.getIdentificador()},
                    {"txtIdentificadorRemetente", "" + idPessoa}, {"txtIdentificadorDestinatario", "" + idPessoa}}) {
                ContatoLongTextField campoId = (ContatoLongTextField) campo(tela, c[0]);
                campoId.setLong(Long.valueOf(c[1]));
                tela.focusLost(new FocusEvent(campoId, FocusEvent.FOCUS_LOST));
            }
            ((ContatoComboBox) campo(tela, "cmbProdutoPredominante")).setSelectedItem("Soja " + sufixo);
            ((ContatoComboBox) campo(tela, "cmbUnidadeMedida")).setSelectedItem(medidaSalva);
            // 100.0 in each of these numeric fields, values the screen requires and the test does
            // not check.
            for (String c : new String[]{"txtVolume", "txtValorFrete", "txtValorFreteAgregado", "txtValorFreteMotorista", "txtKmIdaVolta"}) {
                ((ContatoDoubleTextField) campo(tela, c)).setDouble(100.0);
            }
            ((ContatoLongTextField) campo(tela, "txtDiasViagem")).setLong(2L);
            tela.screenToCurrentObject();
            if (!tela.isValidBeforeSave()) {
                throw new IllegalStateException("the screen refused the order: " + mensagens);
            }
            tela.confirmAction();
        });
        assertEquals(new ArrayList<>(), mensagens);
        PedidosTransportes pedido = (PedidosTransportes) Service.simpleFindByPrimaryKey(tela.getDAO(),
                ((PedidosTransportes) tela.getCurrentObject()).getIdentificador(), null, null);
        // Initialized so sender, recipient and product can be read.
        Service.initialize(tela.getDAO(), pedido, 2);
        // The sender is the transport unit, matched by its description.
        assertEquals(unidade.getDescricao(), pedido.getRemetente().getDescricao());
        // The same identifier was typed for both, so sender and recipient are one record.
        assertEquals(pedido.getRemetente(), pedido.getDestinatario());
        assertEquals("SOJA " + sufixo, pedido.getProdutoPredominante().getDescricao());
        assertEquals((short) 1, pedido.getProdutoPredominante().getAtivo().shortValue());
    }

    /**
     * The financial options, saved through their screen with the seed's wallet and document kind.
     */
    private static Object opcoesFinanceirasPelaTela() throws Exception {
        Object[] salvas = new Object[1];
        Exception[] erro = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                OpcoesFinanceirasFrame tela = new OpcoesFinanceirasFrame();
                tela.afterShow();
                tela.newAction();
                // The first collection wallet in the database; get(0) fails if there is none.
                Object carteira = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOCarteiraCobranca()).get(0);
                ((SearchEntityFrame) campo(tela, "pnlCarteiraCobranca")).setAndShowCurrentObject(carteira);
                ((ContatoComboBox) campo(tela, "cmbTipoDocFinanceiro")).setSelectedIndex(0);
                ((ContatoComboBox) campo(tela, "cmbTipoDocFinanceiroGnre")).setSelectedIndex(0);
                tela.screenToCurrentObject();
                if (!tela.isValidBeforeSave()) {
                    throw new IllegalStateException("the screen refused the financial options");
                }
                // Saved with Service.simpleSave on the screen's DAO rather than confirmAction; the
                // saved object is returned for the caller to delete.
                salvas[0] = Service.simpleSave(tela.getDAO(), tela.getCurrentObject());
            } catch (Exception ex) {
                erro[0] = ex;
            }
        });
        if (erro[0] != null) {
            throw erro[0];
        }
        return salvas[0];
    }

    /**
     * The company's town, as its registration gives it (the seed's company has no address).
     */
    private static Cidade cidadeDaEmpresa(Empresa empresa) throws Exception {
        Pessoa pessoa = empresa.getPessoa();
        // An existing address with a town is kept as it is; only a company without one gets the
        // new town.
        if (pessoa.getEndereco() != null && pessoa.getEndereco().getCidade() != null) {
            return pessoa.getEndereco().getCidade();
        }
        Cidade cidade = new Cidade();
        cidade.setDescricao("Florianopolis");
        // The new town is Florianopolis in SC, looked up by its abbreviation.
        cidade.setUf((UnidadeFederativa) Service.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(UnidadeFederativa.class), "sigla", "SC", 0));
        cidade = (Cidade) salvar(cidade);
        // An address without a town is reused and given the town; without any address a new one is
        // made.
        Endereco endereco = pessoa.getEndereco() != null ? pessoa.getEndereco() : new Endereco();
        endereco.setCidade(cidade);
        pessoa.setEndereco((Endereco) salvar(endereco));
        // The person is saved so its address link is stored.
        salvar(pessoa);
        return cidade;
    }

    /**
     * Builds and saves the full chain of a client in the given town, complement with the CNPJ,
     * address, person, billing record, client and one billing unit, and returns that unit taken
     * from the saved client, so it carries its identifier. The client belongs to the logged
     * company and is active; the person's name ends in sufixo.
     */
    private static UnidadeFatCliente cliente(String cnpj, Cidade cidade) throws Exception {
        Complemento complemento = new Complemento();
        complemento.setCnpj(cnpj);
        // Registered as a state contributor.
        complemento.setContribuinteEstado((short) 1);
        Endereco endereco = new Endereco();
        endereco.setCidade(cidade);
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Cliente " + sufixo);
        // Complement and address saved before the person that refers to them.
        pessoa.setComplemento((Complemento) salvar(complemento));
        pessoa.setEndereco((Endereco) salvar(endereco));
        pessoa = (Pessoa) salvar(pessoa);
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa);
        cliente.setAtivo((short) 1);
        cliente.setEmpresa(StaticObjects.getLogedEmpresa());
        // An empty billing record saved first, as the client refers to it.
        cliente.setFaturamento((ClienteFaturamento) salvar(new ClienteFaturamento()));
        UnidadeFatCliente unidade = new UnidadeFatCliente();
        unidade.setCliente(cliente);
        unidade.setPessoa(pessoa);
        // The billing unit is saved through the client's list; the saved client's first unit is
        // returned.
        cliente.setUnidadeFatClientes(new ArrayList<>(Arrays.asList(unidade)));
        cliente = (Cliente) salvar(cliente);
        return cliente.getUnidadeFatClientes().get(0);
    }

    /**
     * Builds an outgoing-style fiscal model for one product, nature and company: ICMS incidence
     * "000" at 17 %, IPI "53", PIS/COFINS "07" with every calculation off, CFOP 5102, physical
     * movement on and no financial part. Its three tax parts are saved here, but the model itself
     * is returned unsaved, so callers can change it before saving it with salvar.
     */
    private static ModeloFiscal modeloFiscal(Produto produto, NaturezaOperacao natureza, Empresa empresa) throws Exception {
        ModeloFiscalIcms icms = new ModeloFiscalIcms();
        // Incidences are looked up by code from the seed; a missing code leaves the incidence
        // null.
        icms.setIncidenciaIcms((IncidenciaIcms) Service.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(IncidenciaIcms.class), "codigo", "000", 0));
        // 17 %, the same rate the note XMLs carry: 150.00 × 17 / 100 = 25.50.
        icms.setAliquotaIcms(17.0);
        ModeloFiscalIpi ipi = new ModeloFiscalIpi();
        ipi.setIncidenciaIpi((IncidenciaIpi) Service.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(IncidenciaIpi.class), "codigo", "53", 0));
        ModeloFiscalPisCofins pisCofins = new ModeloFiscalPisCofins();
        pisCofins.setIncidenciaPisCofins((IncidenciaPisCofins) Service.simpleFindByCriteriaUniqueResult(
                new CoreBaseDAO(IncidenciaPisCofins.class), "codigo", "07", 0));
        // All four PIS/COFINS calculations off in the default model; pisCofinsPelaTela gives one
        // with them on.
        pisCofins.setCalcularPisNormal((short) 0);
        pisCofins.setCalcularPisSt((short) 0);
        pisCofins.setCalcularCofinsNormal((short) 0);
        pisCofins.setCalcularCofinsSt((short) 0);
        ModeloFiscal m = new ModeloFiscal();
        // nanoTime rather than sufixo, because one test may build several models.
        m.setDescricao("Venda " + System.nanoTime());
        m.setAtivo((short) 1);
        m.setCfop("5102");
        m.setMovimentacaoFisica((short) 1);
        m.setGerarFinanceiro((short) 0);
        m.setIssRetido((short) 0);
        m.setTipoInscricaoEstadual((short) 0);
        m.setSuframa((short) 0);
        // The tax parts are saved first and the saved instances set on the model.
        m.setModeloFiscalIcms((ModeloFiscalIcms) salvar(icms));
        m.setModeloFiscalIpi((ModeloFiscalIpi) salvar(ipi));
        m.setModeloFiscalPisCofins((ModeloFiscalPisCofins) salvar(pisCofins));
        ModeloFiscalEmpresa me = new ModeloFiscalEmpresa();
        me.setModeloFiscal(m);
        me.setEmpresa(empresa);
        me.setAtivo((short) 1);
        m.setEmpresas(new ArrayList<>(Arrays.asList(me)));
        // The link from model to nature, active.
        NaturezaOperacaoModFiscal mn = new NaturezaOperacaoModFiscal();
        mn.setModeloFiscal(m);
        mn.setNaturezaOperacao(natureza);
        mn.setAtivo((short) 1);
        m.setNaturezaOperacao(new ArrayList<>(Arrays.asList(mn)));
        // The product link goes through ModeloFiscalProduto, each side referring to the other.
        ProdutoModeloFaturamento pm = new ProdutoModeloFaturamento();
        pm.setProduto(produto);
        pm.setAtivo((short) 1);
        ModeloFiscalProduto mp = new ModeloFiscalProduto();
        pm.setModeloFiscalProduto(mp);
        mp.setProduto(new ArrayList<>(Arrays.asList(pm)));
        m.setModeloFiscalProduto(mp);
        return m;
    }

    /**
     * Saves any entity through a DAO made for its runtime class and returns the saved instance,
     * which callers use in place of the argument since it may be a different object.
     */
    private static Object salvar(Object vo) throws Exception {
        return new CoreBaseDAO(vo.getClass()).saveOrUpdate(vo);
    }

    /**
     * A product registered through the screen takes a balance entry on its colour (stock centre)
     * typed in the balance-implantation screen, and shows that quantity in its stock balance.
     */
    @Test
    void produtoDaTelaEntraNoSaldoDeEstoque() throws Exception {
        // Collected; shown if an item or the entry is refused.
        List<String> mensagens = fecharMensagens();
        Produto produto = produtoPelaTela("arruela " + sufixo, "preta " + sufixo);
        Empresa empresa = StaticObjects.getLogedEmpresa();
        // The seed's stock centre described "Geral".
        CentroEstoque centro = (CentroEstoque) Service.simpleFindByCriteriaUniqueResult(
                new CoreBaseDAO(CentroEstoque.class), "descricao", "Geral", 0);
        ImplantacaoSaldos[] salvo = new ImplantacaoSaldos[1];
        emTela(() -> {
            ImplantacaoSaldoFrame frame = new ImplantacaoSaldoFrame();
            // afterShow and the usual reset before a new entry.
            frame.afterShow();
            frame.setCurrentObject(null);
            frame.clearScreen();
            frame.newAction();
            ((ContatoDateTextField) campo(frame, "txtDataEntrada")).setCurrentDate(dia(10));
            ItemImplantaSaldoFrame itens = (ItemImplantaSaldoFrame) campo(frame, "pnlItemNota");
            // The items panel gets the same 10 March date as the entry.
            itens.setDataMovimentacao(dia(10));
            itens.getToolbar().newAction();
            SearchEntityFrame pnlProduto = (SearchEntityFrame) campo(itens, "pnlProduto");
            JTextField id = (JTextField) campo(pnlProduto, "txtIdentificador");
            // The product is found by typing its identifier and firing focus-lost, as a user
            // leaving the field.
            id.setText(produto.getIdentificador().toString());
            pnlProduto.focusLost(new FocusEvent(id, FocusEvent.FOCUS_LOST));
            ((SearchEntityFrame) campo(itens, "pnlCentroEstoque")).setAndShowCurrentObject(centro);
            // Quantity 4.0 written into column 6 of the grade table's first row, the product's
            // single colour.
            itens.getTblGradeItem().getModel().setValueAt(4.0, 0, 6);
            ((ContatoDoubleTextField) campo(itens, "txtValorUnitario")).setDouble(2.5);
            // The item toolbar returns false when it refuses the item.
            if (!itens.getToolbar().confirmAction()) {
                throw new IllegalStateException("the item was refused: " + mensagens);
            }
            frame.screenToCurrentObject();
            if (!frame.isValidBeforeSave()) {
                throw new IllegalStateException("the screen refused the entry: " + mensagens);
            }
            frame.confirmAction();
            salvo[0] = (ImplantacaoSaldos) frame.getCurrentObject();
        });
        // Taken from the saved object in memory; one grade row, the colour.
        ItemImplantaSaldo item = salvo[0].getItemImplantaSaldo().get(0);
        assertEquals(1, item.getGradeItem().size());
        // The balance on 20 March, after the 10 March entry, must be the 4.0 typed.
        assertEquals(4.0, SaldoEstoqueUtilities.findSaldoProdutoBasico(produto, dia(20), empresa,
                EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_TUDO, (short) 0, (short) 0, null).getQuantidade(), 1e-9);
    }

    /**
     * The product registration of the supplier's XML import starts from the note's item; the name
     * and colour the user types there are what is saved and handed back to the import.
     */
    @Test
    void cadastroDoProdutoDaImportacaoXmlSalvaOQueFoiPreenchido() throws Exception {
        // Every element is built in the NF-e namespace the import reads.
        Namespace ns = ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1;
        Element det = new Element("det", ns);
        Element prod = new Element("prod", ns);
        // The item's prod element: cProd "X" + sufixo becomes the auxiliary code, uTrib "UN" the
        // unit.
        String[][] tags = {{"cProd", "X" + sufixo}, {"xProd", "parafuso do fornecedor"}, {"cEAN", "SEM GTIN"},
            {"cEANTrib", "SEM GTIN"}, {"NCM", "73181500"}, {"uTrib", "UN"}};
        for (String[] t : tags) {
            prod.addContent(new Element(t[0], ns).setText(t[1]));
        }
        Element imposto = new Element("imposto", ns);
        // PIS at 1.65 and COFINS at 7.60; the COFINS rate is asserted on the saved product.
        imposto.addContent(new Element("PIS", ns).addContent(new Element("PISAliq", ns)
                .addContent(new Element("vPIS", ns).setText("1.65")).addContent(new Element("pPIS", ns).setText("1.65"))));
        imposto.addContent(new Element("COFINS", ns).addContent(new Element("COFINSAliq", ns)
                .addContent(new Element("pCOFINS", ns).setText("7.60"))));
        det.addContent(prod).addContent(imposto);
        Produto[] salvo = new Produto[1];
        Exception[] erro = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                // The dialog is constructed but never made visible, so its panels can be driven
                // without a modal wait.
                CadastrarProdutoImpNotaFrame dialogo = new CadastrarProdutoImpNotaFrame(null, true);
                ProdutoFrame frame = (ProdutoFrame) campo(dialogo, "pnlProdutoFrame");
                // The embedded product screen is cleared and shown before the dialog starts a
                // product in it.
                frame.clearScreen();
                frame.afterShow();
                // Sets the state of the embedded screen's components before typing into it.
                ContatoManageComponents.manageComponentsState(frame, 2, true, 0);
                // comecarNovoProduto is reached with access forced and fills a new product from
                // the det element, with no existing product.
                Method comecar = CadastrarProdutoImpNotaFrame.class.getDeclaredMethod("comecarNovoProduto", Element.class, Produto.class);
                comecar.setAccessible(true);
                comecar.invoke(dialogo, det, null);
                ((ContatoTextField) campo(frame, "txtNome")).setText("parafuso sextavado " + sufixo);
                ((ContatoTextField) campo(frame, "txtCor")).setText("zincado " + sufixo);
                ((ContatoButton) campo(frame, "btnAdicionarCor")).doClick();
                ((ContatoButton) campo(dialogo, "btnConfirmar")).doClick();
                salvo[0] = (Produto) campo(dialogo, "produto");
            } catch (Exception ex) {
                erro[0] = ex;
            }
        });
        if (erro[0] != null) {
            throw erro[0];
        }
        // The product was saved.
        assertNotNull(salvo[0].getIdentificador());
        CoreBaseDAO dao = DAOFactory.getInstance().getProdutoDAO();
        Produto produto = (Produto) Service.simpleFindByPrimaryKey(dao, salvo[0].getIdentificador(), null, null);
        Service.initialize(dao, produto, 3);
        // Name upper-cased as typed; code, unit and COFINS rate come from the XML.
        assertEquals("PARAFUSO SEXTAVADO " + sufixo, produto.getNome());
        assertEquals("X" + sufixo, produto.getCodigoAuxiliar());
        assertEquals("UN", produto.getUnidadeMedida().getSigla());
        // 7.6 from pCOFINS, tolerance 0.001.
        assertEquals(7.6, produto.getAliquotaCofins(), 0.001);
        assertEquals("ZINCADO " + sufixo, produto.getGradesProduto().get(0).getGradesCores().get(0).getCor().getNome());
    }

    /**
     * A supplier's NF-e 4.00 file taken through the import wizard as the menu opens it (file,
     * options, supplier, items with their product, nature and model, the NCM check, grades, the
     * note's edition) is saved on Finalizar with its item, tax books and lot (stock debited, the
     * supplier credited), and shown by the note's screen.
     */
    @Test
    void notaDoFornecedorImportadaPeloAssistenteSalvaComLivrosELote() throws Exception {
        List<String> mensagens = fecharMensagens();
        Produto produto = produtoPelaTela("porca " + sufixo, "bruta " + sufixo);
        // Every record the test creates is collected here for deletion, in an order the cleanup
        // can follow.
        List<Object> criados = new ArrayList<>();
        NotaFiscalTerceiros nota = null;
        try {
            // Digit "6" gives this supplier its own CNPJ start.
            nota = notaDoFornecedorPeloAssistente(produto, "6", criados, mensagens);
            NotaFiscalTerceirosFrame tela = new NotaFiscalTerceirosFrame();
            Long id = nota.getIdentificador();
            // findFromPrimaryKey loads the saved note into its screen.
            emTela(() -> tela.findFromPrimaryKey(id));
            NotaFiscalTerceiros lida = (NotaFiscalTerceiros) tela.getCurrentObject();
            // 888 is the nNF written by xmlDaNota.
            assertEquals(888L, ((ContatoLongTextField) campo(tela, "txtNumero")).getLong());
            // One item listed, the XML's single det.
            assertEquals(1, ((ContatoList) campo(tela, "lstItens")).getObjects().size());
            CoreBaseDAO dao = new CoreBaseDAO(NotaFiscalTerceiros.class);
            Service.initialize(dao, lida, 3);
            assertEquals(1, lida.getItemNotaTerceiros().size());
            // The item's book CFOP is 2102 while the XML item says 5102.
            assertEquals("2102", lida.getItemNotaTerceiros().get(0).getItemNotaLivroFiscal().getCfop().getCodigo());
            // 10 × 15.00 = 150.0 in the book.
            assertEquals(150.0, lida.getLivrosFiscais().get(0).getValorTotal(), 1e-9);
            Lancamento lanc = lida.getIntegracaoNotaTerceiros().getLoteContabil().getLancamentos().get(0);
            // criados index 2 is the product's stock account: cadastrosDaCompra appends it first,
            // and fornecedor then inserts the accounts record and the supplier's account at the
            // front, giving [accounts, supplier account, stock account, ...]; so debit is index 2
            // and credit index 1.
            assertEquals(((PlanoConta) criados.get(2)).getIdentificador(), lanc.getPlanoContaDeb().getIdentificador());
            assertEquals(((PlanoConta) criados.get(1)).getIdentificador(), lanc.getPlanoContaCred().getIdentificador());
            assertEquals(150.0, lanc.getValor(), 1e-9);
        } finally {
            // The note goes first, then the product is unlinked from its stock account before
            // apagarCriados deletes that account.
            apagarNota(nota);
            produto.setPlanoConta(null);
            salvar(produto);
            apagarCriados(criados);
        }
    }

    /**
     * The supplier NF-e import wizard as the menu opens it: a file that is no processed NF-e keeps
     * it on its file step, with one message that says so; an NF-e whose names carry accents is read
     * by the options step, which shows the emission type that the file gives.
     */
    @Test
    void assistenteDeImportacaoLeNotaComAcentosERecusaArquivoQueNaoENota() throws Exception {
        List<String> mensagens = fecharMensagens();
        List<Object> criados = new ArrayList<>();
        // An incoming-only condition (entrada 1, saída 0), deleted with the other records.
        CondicoesPagamento cond = new CondicoesPagamento();
        cond.setNome("a vista " + sufixo);
        cond.setNumeroParcelas(1);
        cond.setTipoCondSaida((short) 0);
        cond.setTipoCondEntrada((short) 1);
        criados.add(salvar(cond));
        // "09" plus the last 12 digits of sufixo, 14 characters.
        String cnpj = "09" + sufixo.substring(sufixo.length() - 12);
        // Same key layout as outraNotaPeloAssistente: 6 + 14 + 14 + 10 = 44 characters.
        String chave = "422503" + cnpj + "55001000000888" + "1000000888";
        File invalido = File.createTempFile("nfe", ".xml");
        invalido.deleteOnExit();
        // An nfeProc root with nothing inside.
        Files.write(invalido.toPath(), "<nfeProc xmlns=\"http://www.portalfiscal.inf.br/nfe\"/>".getBytes(StandardCharsets.UTF_8));
        File xml = File.createTempFile("nfe", ".xml");
        xml.deleteOnExit();
        // The regular note with its emission type changed from 1 to 6 and the supplier's name
        // replaced by an accented one, written as UTF-8.
        Files.write(xml.toPath(), xmlDaNota(chave, cnpj, StaticObjects.getLogedEmpresa()).replace("<tpEmis>1</tpEmis>", "<tpEmis>6</tpEmis>")
                .replace("<xNome>Fornecedor ", "<xNome>Comércio São João ").getBytes(StandardCharsets.UTF_8));
        ImportarNotaTerceirosFrame[] assistente = new ImportarNotaTerceirosFrame[1];
        try {
            emTela(() -> {
                assistente[0] = new ImportarNotaTerceirosFrame();
                ((ContatoTable) campo(assistente[0].getCurrent(), "tblArquivoXml")).addRows(new ArrayList<>(Arrays.asList(invalido)), true);
                ((ContatoButton) campo(assistente[0], "btnProximo")).doClick();
            });
            // Next with the invalid file leaves the wizard on step 0.
            assertEquals(0, ((List) campo(assistente[0], "wizards")).indexOf(assistente[0].getCurrent()));
            assertEquals(1, mensagens.size(), mensagens.toString());
            emTela(() -> {
                ContatoTable arquivos = (ContatoTable) campo(assistente[0].getCurrent(), "tblArquivoXml");
                // The invalid row is removed before the good file is added.
                arquivos.clear();
                arquivos.addRows(new ArrayList<>(Arrays.asList(xml)), true);
                ((ContatoButton) campo(assistente[0], "btnProximo")).doClick();
            });
            // The wizard's "NOTAS" parameter holds one map per file; its "xml" and "consulta"
            // entries are records it saved, which the cleanup deletes.
            HashMap lida = (HashMap) ((List) ((Map) campo(assistente[0], "parameters")).get("NOTAS")).get(0);
            criados.add(lida.get("xml"));
            criados.add(lida.get("consulta"));
            Object opcoes = assistente[0].getCurrent();
            // Version "4.00" as read from the file.
            assertEquals("4.00", ((ContatoTextField) campo(opcoes, "txtVersaoNFe")).getText(), mensagens.toString());
            // The emission type 6 of the file, not the 1 that xmlDaNota writes.
            assertEquals(6, ((TipoEmissaoNFe) ((ContatoComboBox) campo(opcoes, "cmbTipoEmissao")).getSelectedItem()).getCodigo().intValue());
        } finally {
            // Deletes the condition and the records the wizard saved.
            apagarCriados(criados);
        }
    }

    /**
     * The CT-e import against third-party invoices as the menu opens it: Next with no file shows
     * its message; the carrier's CT-e file, which carries the supplier's note imported first, makes
     * the carrier a supplier (saved on Next), takes the fiscal model and freight nature, and on
     * Finalizar is saved as a note whose freight is linked to the supplier's note.
     */
    @Test
    void cteDoTransportadorImportadoPeloAssistenteLigadoANotaDoFornecedor() throws Exception {
        // The CT-e import must end with no message.
        List<String> mensagens = fecharMensagens();
        Produto produto = produtoPelaTela("rebite " + sufixo, "cru " + sufixo);
        // A second product used as the CT-e's freight item.
        Produto frete = produtoPelaTela("frete " + sufixo, "unico " + sufixo);
        Empresa empresa = StaticObjects.getLogedEmpresa();
        // The purchasing and billing options are changed below and reset in finally.
        OpcoesCompraSuprimentos compras = StaticObjects.getOpcoesCompraSuprimentos();
        OpcoesFaturamento faturamento = StaticObjects.getOpcoesFaturamento();
        List<Object> criados = new ArrayList<>();
        NotaFiscalTerceiros nota = null;
        NotaFiscalTerceiros cte = null;
        try {
            // Digit "5" for the supplier of the note the CT-e carries.
            nota = notaDoFornecedorPeloAssistente(produto, "5", criados, mensagens);
            // The note import's message is discarded; from here the list must hold only the CT-e
            // import's.
            mensagens.clear();
            // The freight product gets the same stock account.
            frete.setPlanoConta(produto.getPlanoConta());
            salvar(frete);
            NaturezaOperacao natureza = new NaturezaOperacao();
            natureza.setDescricao("Frete do transportador " + sufixo);
            natureza.setEntradaSaida((short) 0);
            natureza.setAtivo((short) 1);
            natureza = (NaturezaOperacao) salvar(natureza);
            ModeloFiscal modelo = modeloFiscal(frete, natureza, empresa);
            // Inscription type 2 on the model and ICMS rate type 2 on its ICMS part, the part
            // saved first because the model refers to it.
            modelo.setTipoInscricaoEstadual((short) 2);
            modelo.getModeloFiscalIcms().setTipoAliquotaIcms((short) 2);
            salvar(modelo.getModeloFiscalIcms());
            salvar(modelo);
            // what no screen of the menu registers: the CT-e's product and nature in the purchasing
            // options, and the billing option that links a CT-e to the notes it carries
            compras.setProduto(frete);
            compras.setNaturezaOperacaoImpCTe(natureza);
            faturamento.setVincNotaOrigemCteImp((short) 1);
            salvar(compras);
            salvar(faturamento);
            // Cleared so the import reads the changed options.
            StaticObjects.clear();
            // Inserted at the front, so apagarCriados deletes it before the other records.
            criados.add(0, salvarPelaTela(new CategoriaPessoaFrame(), "txtDescricao", "Transportadora " + sufixo, "chcAtivo", true));
            // Carrier CNPJ: "8" plus the last 13 digits.
            String cnpj = "8" + sufixo.substring(sufixo.length() - 13);
            File xml = File.createTempFile("cte", ".xml");
            xml.deleteOnExit();
            // The CT-e names the supplier note's key; xmlDoCte takes that key's characters 6 to
            // 20, the supplier's CNPJ, as the sender.
            Files.write(xml.toPath(), xmlDoCte(cnpj, empresa, nota.getChaveNFE()).getBytes(StandardCharsets.UTF_8));

            ImportarCTeNotaTerceirosFrame[] tela = new ImportarCTeNotaTerceirosFrame[1];
            emTela(() -> {
                tela[0] = new ImportarCTeNotaTerceirosFrame();
                ((ContatoButton) campo(tela[0], "btnProximo")).doClick();
            });
            ImportarCTeNotaTerceirosFrame assistente = tela[0];
            // Exactly that message.
            assertEquals(Arrays.asList("Adicione os arquivos XML dos CT-es."), mensagens);
            mensagens.clear();
            emTela(() -> {
                ((ContatoTable) campo(assistente.getCurrent(), "tblArquivos")).addRows(new ArrayList<>(Arrays.asList(xml)), true);
                ((ContatoButton) campo(assistente, "btnProximo")).doClick();
                ((ContatoButton) campo(assistente, "btnProximo")).doClick();
                // the CT-e's row: the freight nature the user picks (its fiscal model is found)
                ((ContatoTable) campo(assistente.getCurrent(), "tblDados")).getModel().setValueAt(
                        Service.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(NaturezaFrete.class), "codigo", "2", 0), 0, 5);
                ((ContatoButton) campo(assistente, "btnProximo")).doClick();
            });
            // Index 3 is the last step.
            assertEquals(3, ((List) campo(assistente, "wizards")).indexOf(assistente.getCurrent()), "last step: " + mensagens);
            // Finalizar.
            emTela(() -> ((ContatoButton) campo(assistente, "btnProximo")).doClick());
            assertEquals(new ArrayList<>(), mensagens);
            // "dados" holds one map per CT-e: "nota" is the saved note and "fornecedor" the
            // carrier.
            HashMap importado = (HashMap) ((List) ((Map) campo(assistente, "parameters")).get("dados")).get(0);
            cte = (NotaFiscalTerceiros) importado.get("nota");
            Fornecedor transportador = (Fornecedor) importado.get("fornecedor");
            assertEquals(cnpj, transportador.getPessoa().getComplemento().getCnpj());
            assertNotNull(transportador.getIdentificador());
            // The CT-e note's document row carries the supplier note's key.
            assertEquals(nota.getChaveNFE(), cte.getDocCteNotaTeceiros().get(0).getChaveNfeCte());
            CoreBaseDAO dao = new CoreBaseDAO(NotaFiscalTerceiros.class);
            NotaFiscalTerceiros lida = (NotaFiscalTerceiros) Service.simpleFindByPrimaryKey(dao, nota.getIdentificador(), null, null);
            Service.initialize(dao, lida, 2);
            // The supplier note is linked to the CT-e note with the 80.0 freight of the default
            // XML.
            assertEquals(cte.getIdentificador(), lida.getNotaTerceirosFreteCtrc().get(0).getNotaTerceirosCtrc().getIdentificador());
            assertEquals(80.0, lida.getNotaTerceirosFreteCtrc().get(0).getValorFreteCtrc(), 1e-9);
        } finally {
            // Options reset first, so nothing else sees the freight product, nature or link
            // option.
            compras.setProduto(null);
            compras.setNaturezaOperacaoImpCTe(null);
            faturamento.setVincNotaOrigemCteImp((short) 0);
            salvar(compras);
            salvar(faturamento);
            apagarNota(nota);
            apagarNota(cte);
            // Both products unlinked from the stock account before apagarCriados deletes it.
            for (Produto p : new Produto[]{produto, frete}) {
                p.setPlanoConta(null);
                salvar(p);
            }
            apagarCriados(criados);
        }
    }

    /**
     * The CT-e's title: a carrier's CT-e of 150.00, imported as the menu opens the CT-e
     * import, with the purchasing options' freight product, nature and payment condition and a
     * fiscal model that generates the financial part, is saved as a note with a real payable
     * title of 150.00 to the carrier.
     */
    @Test
    void cteDoTransportadorImportadoComSeuTituloAPagar() throws Exception {
        // The import must end with no message.
        List<String> mensagens = fecharMensagens();
        Produto frete = produtoPelaTela("frete " + sufixo, "titulo " + sufixo);
        Empresa empresa = StaticObjects.getLogedEmpresa();
        OpcoesCompraSuprimentos compras = StaticObjects.getOpcoesCompraSuprimentos();
        // The purchasing options' current condition, put back in finally.
        CondicoesPagamento condicaoAntes = compras.getCondicoesPagamento();
        List<Object> criados = new ArrayList<>();
        NotaFiscalTerceiros cte = null;
        try {
            // The purchase prerequisites with the accounting firm's "chcLancNotaTerceiros" box
            // unticked; the returned condition becomes the purchasing options' condition.
            CondicoesPagamento condicao = cadastrosDaCompra(frete, criados, "chcLancNotaTerceiros", false);
            NaturezaOperacao natureza = new NaturezaOperacao();
            natureza.setDescricao("Frete a pagar " + sufixo);
            natureza.setEntradaSaida((short) 0);
            natureza.setAtivo((short) 1);
            natureza = (NaturezaOperacao) salvar(natureza);
            ModeloFiscal modelo = modeloFiscal(frete, natureza, empresa);
            modelo.setTipoInscricaoEstadual((short) 2);
            // Generating the financial part is what the title depends on.
            modelo.setGerarFinanceiro((short) 1);
            modelo.getModeloFiscalIcms().setTipoAliquotaIcms((short) 2);
            salvar(modelo.getModeloFiscalIcms());
            salvar(modelo);
            // what no screen of the menu registers: the CT-e's product, nature and condition in
            // the purchasing options
            compras.setProduto(frete);
            compras.setNaturezaOperacaoImpCTe(natureza);
            compras.setCondicoesPagamento(condicao);
            salvar(compras);
            StaticObjects.clear();
            // Inserted at the front for deletion first.
            criados.add(0, salvarPelaTela(new CategoriaPessoaFrame(), "txtDescricao", "Transportadora a pagar " + sufixo, "chcAtivo", true));
            // "05" plus the last 12 digits of sufixo.
            String cnpj = "05" + sufixo.substring(sufixo.length() - 12);
            File xml = File.createTempFile("cte", ".xml");
            xml.deleteOnExit();
            // A CT-e of 150.00 whose carried key is built from the carrier's own CNPJ.
            Files.write(xml.toPath(), xmlDoCte(cnpj, empresa, "422503" + cnpj + "55001000000999" + "1000000999", "150.00").getBytes(StandardCharsets.UTF_8));

            ImportarCTeNotaTerceirosFrame[] tela = new ImportarCTeNotaTerceirosFrame[1];
            emTela(() -> {
                tela[0] = new ImportarCTeNotaTerceirosFrame();
                ((ContatoTable) campo(tela[0].getCurrent(), "tblArquivos")).addRows(new ArrayList<>(Arrays.asList(xml)), true);
                ((ContatoButton) campo(tela[0], "btnProximo")).doClick();
                ((ContatoButton) campo(tela[0], "btnProximo")).doClick();
                ((ContatoTable) campo(tela[0].getCurrent(), "tblDados")).getModel().setValueAt(
                        Service.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(NaturezaFrete.class), "codigo", "2", 0), 0, 5);
                ((ContatoButton) campo(tela[0], "btnProximo")).doClick();
            });
            // Index 3 is the last step.
            assertEquals(3, ((List) campo(tela[0], "wizards")).indexOf(tela[0].getCurrent()), "last step: " + mensagens);
            emTela(() -> ((ContatoButton) campo(tela[0], "btnProximo")).doClick());
            assertEquals(new ArrayList<>(), mensagens);
            HashMap importado = (HashMap) ((List) ((Map) campo(tela[0], "parameters")).get("dados")).get(0);
            cte = (NotaFiscalTerceiros) importado.get("nota");
            Fornecedor transportador = (Fornecedor) importado.get("fornecedor");
            Long id = cte.getIdentificador();
            // Titles read in a transaction by the path from payment info to the note.
            List<Titulo> titulos = CoreBdUtil.getInstance().executeInTransaction(() -> CoreBdUtil.getInstance().getSession()
                    .createQuery("select t from Titulo t where t.infPagamentoNfTerceiros.notaFiscalTerceiros.identificador = :id", Titulo.class)
                    .setParameter("id", id).list());
            // One title of 150.0.
            assertEquals(1, titulos.size());
            assertEquals(150.0, titulos.get(0).getValor(), 1e-9);
            // provisao 1 and pagRec 0, the payable side.
            assertEquals((short) 1, (short) titulos.get(0).getProvisao());
            assertEquals((short) 0, (short) titulos.get(0).getPagRec());
            // Owned by the carrier's person.
            assertEquals(transportador.getPessoa().getIdentificador(), titulos.get(0).getPessoa().getIdentificador());
        } finally {
            compras.setProduto(null);
            compras.setNaturezaOperacaoImpCTe(null);
            // The original condition restored.
            compras.setCondicoesPagamento(condicaoAntes);
            salvar(compras);
            apagarNota(cte);
            frete.setPlanoConta(null);
            salvar(frete);
            apagarCriados(criados);
        }
    }

    /**
     * PIS/COFINS: a supplier's NF-e imported with its item's PIS/COFINS model typed on
     * its screen with the rate type "Alíquota Informada" (the wizard ignores the note's PIS/COFINS
     * and respects the model by default) takes the model's rates; its book row carries the note's
     * entry date, the entry direction and the company, which the assessments filter on.
     */
    @Test
    void notaDoFornecedorComPisCofinsDoModeloELivroDaEntrada() throws Exception {
        // Collected; shown if a step fails.
        List<String> mensagens = fecharMensagens();
        Produto produto = produtoPelaTela("bucha " + sufixo, "nylon " + sufixo);
        List<Object> criados = new ArrayList<>();
        NotaFiscalTerceiros nota = null;
        try {
            // Digit "1" and the PIS/COFINS model typed on its screen.
            nota = notaDoFornecedorPeloAssistente(produto, "1", pisCofinsPelaTela(), false, criados, mensagens);
            CoreBaseDAO dao = new CoreBaseDAO(NotaFiscalTerceiros.class);
            NotaFiscalTerceiros lida = (NotaFiscalTerceiros) Service.simpleFindByPrimaryKey(dao, nota.getIdentificador(), null, null);
            Service.initialize(dao, lida, 3);
            // The item's book row carries the rates and values.
            ItemNotaLivroFiscal item = lida.getItemNotaTerceiros().get(0).getItemNotaLivroFiscal();
            assertEquals(1.65, item.getAliquotaPis(), 1e-9);
            // 150 × 1.65 / 100 = 2.475; the 0.006 tolerance accepts 2.47 or 2.48.
            assertEquals(150 * 1.65 / 100, item.getVrPis(), 0.006);
            // 150 × 7.6 / 100 = 11.40.
            assertEquals(11.40, item.getVrCofins(), 1e-9);
            LivroFiscal livro = lida.getLivrosFiscais().get(0);
            SimpleDateFormat dia = new SimpleDateFormat("yyyy-MM-dd");
            // Dates compared as yyyy-MM-dd text, ignoring time of day.
            assertEquals(dia.format(lida.getDataEntrada()), dia.format(livro.getDataLivro()));
            // 0, the entry direction, matching the purchase nature's entradaSaida 0.
            assertEquals(Short.valueOf((short) 0), livro.getEntradaSaidaNaturezaOp());
            assertEquals(StaticObjects.getLogedEmpresa().getIdentificador(), livro.getEmpresa().getIdentificador());
        } finally {
            apagarCompra(nota, produto, criados);
        }
    }

    /**
     * Releases: the imported note's financial release (its Titulo view showing the note's
     * title) and its fiscal release, each typed on its screen, are saved on the note's one release
     * record.
     */
    @Test
    void liberacoesFinanceiraEFiscalDaNotaDoFornecedorSalvas() throws Exception {
        // Collected; shown if a step fails.
        List<String> mensagens = fecharMensagens();
        Produto produto = produtoPelaTela("pino " + sufixo, "liso " + sufixo);
        List<Object> criados = new ArrayList<>();
        NotaFiscalTerceiros nota = null;
        try {
            // Digit "2".
            nota = notaDoFornecedorPeloAssistente(produto, "2", criados, mensagens);
            LiberacaoFinanceiraNFTerceirosFrame financeira = new LiberacaoFinanceiraNFTerceirosFrame();
            LiberacaoNFTerceirosFinanceiro fin = (LiberacaoNFTerceirosFinanceiro) liberacaoPelaTela(financeira, nota);
            // The financial release's Titulo view lists the note's one title.
            assertEquals(1, ((ContatoTable) campo(campo(financeira, "currentBasePanel"), "tblTitulos")).getObjects().size());
            LiberacaoNFTerceirosFiscal fis = (LiberacaoNFTerceirosFiscal) liberacaoPelaTela(new LiberacaoFiscalNFTerceirosFrame(), nota);
            // Both releases re-read so their release links come from the database.
            fin = (LiberacaoNFTerceirosFinanceiro) Service.simpleFindByPrimaryKey(new CoreBaseDAO(LiberacaoNFTerceirosFinanceiro.class), fin.getIdentificador(), null, null);
            fis = (LiberacaoNFTerceirosFiscal) Service.simpleFindByPrimaryKey(new CoreBaseDAO(LiberacaoNFTerceirosFiscal.class), fis.getIdentificador(), null, null);
            assertEquals(nota.getIdentificador(), fin.getLiberacaoNota().getNotaTerceiros().getIdentificador());
            // Both point at the same release record.
            assertEquals(fin.getLiberacaoNota().getIdentificador(), fis.getLiberacaoNota().getIdentificador());
        } finally {
            apagarCompra(nota, produto, criados);
        }
    }

    /**
     * The imported note's financial and fiscal releases, each ticked Liberada and saved
     * on its screen, then Editar and Salvar a second later: each keeps its first release date.
     */
    @Test
    void liberacoesSalvasDeNovoMantemADataDeLiberacao() throws Exception {
        List<String> mensagens = fecharMensagens();
        Produto produto = produtoPelaTela("arruela " + sufixo, "lisa " + sufixo);
        List<Object> criados = new ArrayList<>();
        NotaFiscalTerceiros nota = null;
        try {
            // Digit "09".
            nota = notaDoFornecedorPeloAssistente(produto, "09", criados, mensagens);
            // The same steps for the financial and then the fiscal release screen.
            for (BasePanel tela : new BasePanel[]{new LiberacaoFinanceiraNFTerceirosFrame(), new LiberacaoFiscalNFTerceirosFrame()}) {
                // Liberada is ticked between the note's look-up and the save.
                Object lib = liberacaoPelaTela(tela, nota, () -> ((ContatoCheckBox) campo(tela, "chcLiberada")).setSelected(true));
                // getDataLiberacao through reflection, since the two release classes are handled
                // as Object here.
                Method data = lib.getClass().getMethod("getDataLiberacao");
                Date liberada = (Date) data.invoke(lib);
                // Over a second later, so a date reset on the second save would differ in whole
                // seconds.
                Thread.sleep(1100);
                emTela(() -> {
                    // Shown again, Editar, copied back, Salvar: a user's second save of the same
                    // record.
                    tela.callCurrentObjectToScreen();
                    tela.editAction();
                    tela.screenToCurrentObject();
                    tela.confirmAction();
                });
                Long id = (Long) lib.getClass().getMethod("getIdentificador").invoke(lib);
                Object salva = Service.simpleFindByPrimaryKey(new CoreBaseDAO(lib.getClass()), id, null, null);
                // Compared in whole seconds, since the stored date may drop milliseconds.
                assertEquals(liberada.getTime() / 1000, ((Date) data.invoke(salva)).getTime() / 1000, tela.getClass().getSimpleName());
            }
        } finally {
            apagarCompra(nota, produto, criados);
        }
    }

    /**
     * The check: Conferencia NF Terceiros with the imported note typed in lists its item,
     * counts the product's bar code read once and saves the check.
     */
    @Test
    void conferenciaDaNotaDoFornecedorSalva() throws Exception {
        List<String> mensagens = fecharMensagens();
        // "3" plus the last 12 digits: a 13-character bar code.
        String barras = "3" + sufixo.substring(sufixo.length() - 12);
        Produto produto = produtoPelaTela("grampo " + sufixo, "zinco " + sufixo, barras);
        List<Object> criados = new ArrayList<>();
        NotaFiscalTerceiros nota = null;
        try {
            // Digit "3" for the supplier.
            nota = notaDoFornecedorPeloAssistente(produto, "3", criados, mensagens);
            ConferenciaNFTerceirosFrame tela = new ConferenciaNFTerceirosFrame();
            ConferenciaNFTerceiros conf = (ConferenciaNFTerceiros) liberacaoPelaTela(tela, nota, () -> {
                // the scanner types the code and Enter
                ContatoTextField codigo = (ContatoTextField) campo(tela, "txtCodigoBarras");
                codigo.setText(barras);
                // Enter sent straight to each key listener, as a scanner's trailing Enter.
                for (KeyListener l : codigo.getKeyListeners()) {
                    l.keyPressed(new KeyEvent(codigo, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
                }
            });
            CoreBaseDAO dao = new CoreBaseDAO(ConferenciaNFTerceiros.class);
            conf = (ConferenciaNFTerceiros) Service.simpleFindByPrimaryKey(dao, conf.getIdentificador(), null, null);
            Service.initialize(dao, conf, 2);
            assertEquals(nota.getIdentificador(), conf.getLiberacaoNota().getNotaTerceiros().getIdentificador());
            // 10 units to check, the XML's qCom.
            assertEquals(10.0, conf.getItemConfNFTerceiros().get(0).getQuantidadeAConferir(), 1e-9);
            // One read counted as 1.
            assertEquals(1.0, conf.getItemConfNFTerceiros().get(0).getQuantidadeConferida(), 1e-9);
        } finally {
            apagarCompra(nota, produto, criados);
        }
    }

    /**
     * The releases' Novo: on the financial and the fiscal release screens opened from the
     * menu, Novo opens the dialog of notes; Pesquisar, the imported note chosen, Confirmar, then
     * Editar and Salvar save each release on the note's one release record.
     */
    @Test
    void liberacoesPeloNovoDasTelasSalvas() throws Exception {
        // Collected; shown if a step fails.
        List<String> mensagens = fecharMensagens();
        Produto produto = produtoPelaTela("trava " + sufixo, "fina " + sufixo);
        List<Object> criados = new ArrayList<>();
        NotaFiscalTerceiros nota = null;
        try {
            // Digit "01".
            nota = notaDoFornecedorPeloAssistente(produto, "01", criados, mensagens);
            // Each release made through Novo and its notes dialog.
            LiberacaoNFTerceirosFinanceiro fin = (LiberacaoNFTerceirosFinanceiro) liberacaoPeloNovo(LiberacaoFinanceiraNFTerceirosFrame.class, nota);
            LiberacaoNFTerceirosFiscal fis = (LiberacaoNFTerceirosFiscal) liberacaoPeloNovo(LiberacaoFiscalNFTerceirosFrame.class, nota);
            // Re-read so their links come from the database.
            fin = (LiberacaoNFTerceirosFinanceiro) Service.simpleFindByPrimaryKey(new CoreBaseDAO(LiberacaoNFTerceirosFinanceiro.class), fin.getIdentificador(), null, null);
            fis = (LiberacaoNFTerceirosFiscal) Service.simpleFindByPrimaryKey(new CoreBaseDAO(LiberacaoNFTerceirosFiscal.class), fis.getIdentificador(), null, null);
            assertEquals(nota.getIdentificador(), fin.getLiberacaoNota().getNotaTerceiros().getIdentificador());
            assertEquals(fin.getLiberacaoNota().getIdentificador(), fis.getLiberacaoNota().getIdentificador());
        } finally {
            apagarCompra(nota, produto, criados);
        }
    }

    /**
     * The ICMS assessment after the releases: of two notes of a month of their own, the
     * first with its check, financial and fiscal releases saved on their screens and the second
     * with its financial release only, Apuracao Icms of the month names the second alone; once
     * its fiscal release and check are saved, the assessment takes both notes' ICMS credit and
     * is saved.
     */
    @Test
    void apuracaoIcmsDepoisDasLiberacoesDasNotas() throws Exception {
        // Collected; cleared before the steps whose messages are counted.
        List<String> mensagens = fecharMensagens();
        Produto produto = produtoPelaTela("bucha " + sufixo, "aco " + sufixo);
        List<Object> criados = new ArrayList<>();
        NotaFiscalTerceiros primeira = null;
        NotaFiscalTerceiros segunda = null;
        ApuracaoICMS apuracao = null;
        // 15 December 2033, a month no other note uses, so the assessment sees only these two.
        Date dia = new GregorianCalendar(2033, Calendar.DECEMBER, 15).getTime();
        try {
            // Digit "02"; the note and its books moved to that day by notaNoDia.
            primeira = notaNoDia(notaDoFornecedorPeloAssistente(produto, "02", criados, mensagens), dia);
            mensagens.clear();
            // A further note on the same purchase registrations, digit "03".
            segunda = notaNoDia(outraNotaPeloAssistente(produto, "03", null, false, criados, mensagens), dia);
            // The first note gets its check and both releases; the second its financial release
            // only.
            liberacaoPelaTela(new ConferenciaNFTerceirosFrame(), primeira);
            liberacaoPelaTela(new LiberacaoFinanceiraNFTerceirosFrame(), primeira);
            liberacaoPelaTela(new LiberacaoFiscalNFTerceirosFrame(), primeira);
            liberacaoPelaTela(new LiberacaoFinanceiraNFTerceirosFrame(), segunda);
            // Opened from its menu node.
            BasePanel tela = (BasePanel) BaseTelasTest.abrirDoMenu(ApuracaoIcmsFrame.class.getName()).getContent();
            // Novo through the main window's button.
            BaseTelasTest.clicar(MainFrame.getInstance().getBtnNew());
            mensagens.clear();
            emTela(() -> {
                ((ContatoPeriodTextField) campo(tela, "txtDataApuracao")).setPeriod(dia);
                ((AbstractButton) campo(tela, "rdbNormal")).doClick();
            });
            // Lets the screen's pending work and message boxes finish before counting.
            TestStart.aguardarMensagens();
            // Exactly one message.
            assertEquals(1, mensagens.size(), "mensagens: " + mensagens);
            assertTrue(mensagens.get(0).startsWith("Existem notas fiscais que estão com livros fiscais provisionados"), mensagens.get(0));
            // Splitting on "Nr. Nota:" gives one piece more than its occurrences, so 1 means one
            // note named.
            assertEquals(1, mensagens.get(0).split("Nr. Nota:").length - 1, mensagens.get(0));
            // The second note's fiscal release and check complete its releases.
            liberacaoPelaTela(new LiberacaoFiscalNFTerceirosFrame(), segunda);
            liberacaoPelaTela(new ConferenciaNFTerceirosFrame(), segunda);
            mensagens.clear();
            // Recalcular Valores, found by caption; no message may follow.
            emTela(() -> botao(tela, "Recalcular Valores").doClick());
            assertEquals(new ArrayList<>(), mensagens);
            // Salvar through the main window.
            BaseTelasTest.clicar(MainFrame.getInstance().getBtnConfirm());
            apuracao = (ApuracaoICMS) tela.getCurrentObject();
            apuracao = (ApuracaoICMS) Service.simpleFindByPrimaryKey(new CoreBaseDAO(ApuracaoICMS.class), apuracao.getIdentificador(), null, null);
            // Each note's ICMS is 25.50 from the XML, so the credit is 2 × 25.5 = 51.0.
            assertEquals(2 * 25.5, apuracao.getVrCredito(), 1e-9);
        } finally {
            // The assessment first, then the first note's releases and note, then the second note
            // with the product link and the records.
            if (apuracao != null) {
                Service.simpleDelete(new CoreBaseDAO(ApuracaoICMS.class), apuracao);
            }
            apagarLiberacoes(primeira);
            apagarNota(primeira);
            apagarCompra(segunda, produto, criados);
        }
    }

    /**
     * The imported note and its books moved to the day given (test data).
     */
    private static NotaFiscalTerceiros notaNoDia(NotaFiscalTerceiros nota, Date dia) throws Exception {
        // The note is reloaded so its books are the saved ones; the entry date and every book's
        // date are set to the day.
        CoreBaseDAO dao = new CoreBaseDAO(NotaFiscalTerceiros.class);
        NotaFiscalTerceiros n = (NotaFiscalTerceiros) Service.simpleFindByPrimaryKey(dao, nota.getIdentificador(), null, null);
        n.setDataEntrada(dia);
        for (LivroFiscal l : n.getLivrosFiscais()) {
            l.setDataLivro(dia);
        }
        // Returns the saved note.
        return (NotaFiscalTerceiros) salvar(n);
    }

    /**
     * The quality release: Liberacao Qualidade NFTeceiros with an imported note of two
     * items typed in, both items ticked as checked, Salvar: the release is saved with its two
     * items checked, linked to the note's release record.
     */
    @Test
    void liberacaoQualidadeDosDoisItensDaNotaSalva() throws Exception {
        // Collected; shown if a step fails.
        List<String> mensagens = fecharMensagens();
        Produto produto = produtoPelaTela("mola " + sufixo, "inox " + sufixo);
        List<Object> criados = new ArrayList<>();
        NotaFiscalTerceiros nota = null;
        try {
            // The purchase registrations once, then a two-item note directly through
            // outraNotaPeloAssistente.
            cadastrosDaCompra(produto, criados, "chcLancNotaTerceiros", false);
            // Digit "04", two items.
            nota = outraNotaPeloAssistente(produto, "04", null, false, 2, criados, mensagens);
            LiberacaoQualidadeNFTeceirosFrame tela = new LiberacaoQualidadeNFTeceirosFrame();
            LiberacaoNFTerceirosQualidade lib = (LiberacaoNFTerceirosQualidade) liberacaoPelaTela(tela, nota, () -> {
                ContatoTable itens = (ContatoTable) campo(tela, "tblItens");
                for (int i = 0; i < itens.getRowCount(); i++) {
                    // Column 5 of each row holds its checked flag.
                    itens.setValueAt(true, i, 5);
                }
            });
            CoreBaseDAO dao = new CoreBaseDAO(LiberacaoNFTerceirosQualidade.class);
            lib = (LiberacaoNFTerceirosQualidade) Service.simpleFindByPrimaryKey(dao, lib.getIdentificador(), null, null);
            Service.initialize(dao, lib, 2);
            assertEquals(nota.getIdentificador(), lib.getLiberacaoNota().getNotaTerceiros().getIdentificador());
            // Both items are in the release.
            assertEquals(2, lib.getItensLiberacao().size());
            for (ItemLiberacaoNFTerceirosQualidade item : lib.getItensLiberacao()) {
                assertEquals((short) 1, (short) item.getConferido());
            }
            // The release as a whole is marked checked.
            assertEquals((short) 1, (short) lib.getConferida());
        } finally {
            apagarCompra(nota, produto, criados);
        }
    }

    /**
     * A supplier's NF-e of two items (300,00) imported through the wizard gets a real
     * payable title; Baixa Titulo, opened from its menu node, takes it by its number under
     * Pagamento and pays it from a value account: its balance is 0 and the account moves 300,00;
     * the settlement deleted there gives the title its 300,00 back.
     */
    @Test
    void tituloDaNotaDoFornecedorImportadaPagoNaBaixa() throws Exception {
        // Collected; the import's success message stays in it.
        List<String> mensagens = fecharMensagens();
        Produto produto = produtoPelaTela("grampo " + sufixo, "aco " + sufixo);
        List<Object> criados = new ArrayList<>();
        NotaFiscalTerceiros nota = null;
        GrupoDeBaixa[] baixa = new GrupoDeBaixa[1];
        try {
            // Purchase registrations with the firm's box unticked.
            cadastrosDaCompra(produto, criados, "chcLancNotaTerceiros", false);
            // The company's financial record is created only when none exists, and is then among
            // the records to delete.
            if (Service.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(EmpresaFinanceiro.class), "empresa", StaticObjects.getLogedEmpresa(), 0) == null) {
                // the company's financial record, which the settlement reads
                EmpresaFinanceiro firma = new EmpresaFinanceiro();
                firma.setEmpresa(StaticObjects.getLogedEmpresa());
                criados.add(salvar(firma));
                StaticObjects.clear();
            }
            // Digit "08", two items: 2 × 150.00 = 300.00.
            nota = outraNotaPeloAssistente(produto, "08", null, false, 2, criados, mensagens);
            Long id = nota.getIdentificador();
            // The note's title read in a transaction.
            Titulo titulo = CoreBdUtil.getInstance().executeInTransaction(() -> CoreBdUtil.getInstance().getSession()
                    .createQuery("select t from Titulo t where t.infPagamentoNfTerceiros.notaFiscalTerceiros.identificador = :id", Titulo.class)
                    .setParameter("id", id).uniqueResult());
            // provisao 1 before payment.
            assertEquals((short) 1, (short) titulo.getProvisao());
            // Opened from its menu node.
            BaixaTituloFrame tela = (BaixaTituloFrame) BaseTelasTest.abrirDoMenu(BaixaTituloFrame.class.getName()).getContent();
            MainFrame main = MainFrame.getInstance();
            emTela(() -> {
                // Novo through the main window.
                main.getBtnNew().doClick();
                ((AbstractButton) campo(tela, "rdbPagamento")).doClick();
                // The title search action is reached with access forced and given the title's
                // identifier.
                Method pesquisar = BaixaTituloFrame.class.getDeclaredMethod("btnPesquisarTituloActionPerformed", Long.class);
                pesquisar.setAccessible(true);
                pesquisar.invoke(tela, titulo.getIdentificador());
                JComboBox formas = (JComboBox) campo(tela, "cmbFormaPagamento");
                // The payment form is chosen by its displayed text; if none matches, nothing is
                // selected.
                for (int i = 0; i < formas.getItemCount(); i++) {
                    if ("Conta Valor".equals(String.valueOf(formas.getItemAt(i)))) {
                        formas.setSelectedIndex(i);
                    }
                }
                // the seed's bank account typed in the value account's look-up
                SearchEntityFrame conta = (SearchEntityFrame) campo(campo(tela, "pnlInstituicaoFinanceira"), "pnlContaValor");
                ((javax.swing.text.JTextComponent) campo(conta, "txtIdentificador")).setText("35002");
                // searchEntityId is reached with access forced and loads the account of the typed
                // identifier, as leaving the field would.
                Method buscar = SearchEntityFrame.class.getDeclaredMethod("searchEntityId");
                buscar.setAccessible(true);
                buscar.invoke(conta);
                // Salvar through the main window.
                main.getBtnConfirm().doClick();
            });
            TestStart.aguardarMensagens();
            // The only message is the one left from the note import; the settlement added none.
            assertEquals(Arrays.asList("1 nota(s) importada(s) com sucesso!"), mensagens);
            baixa[0] = (GrupoDeBaixa) tela.getCurrentObject();
            // Balance 0 after paying the 300.00.
            assertEquals(0.0, ((Titulo) Service.simpleFindByPrimaryKey(new CoreBaseDAO(Titulo.class), titulo.getIdentificador())).getValorSaldo(), 0.001);
            List<Double> movimentos = CoreBdUtil.getInstance().executeInTransaction(() -> CoreBdUtil.getInstance().getSession()
                    .createQuery("select m.valor from MovimentoBancario m where m.grupoDeBaixaFormas.grupoDeBaixa.identificador = :id", Double.class)
                    .setParameter("id", baixa[0].getIdentificador()).list());
            // One bank movement of 300.0.
            assertEquals(Arrays.asList(300.0), movimentos);
            // the settlement deleted on the screen: the title owes its 300,00 again
            List contas = contasDaBaixa(baixa[0]);
            emTela(tela::deleteAction);
            // Nulled so finally does not delete it again.
            baixa[0] = null;
            Service.simpleDeleteCollection(new CoreBaseDAO(ContasBaixa.class), contas);
            assertEquals(300.0, ((Titulo) Service.simpleFindByPrimaryKey(new CoreBaseDAO(Titulo.class), titulo.getIdentificador())).getValorSaldo(), 0.001);
        } finally {
            // Only a settlement that was saved and not yet deleted is removed here.
            if (baixa[0] != null && baixa[0].getIdentificador() != null) {
                List contas = contasDaBaixa(baixa[0]);
                Service.simpleDelete(DAOFactory.getInstance().getGrupodeBaixaDAO(), baixa[0]);
                Service.simpleDeleteCollection(new CoreBaseDAO(ContasBaixa.class), contas);
            }
            apagarCompra(nota, produto, criados);
        }
    }

    /**
     * The accounts of a settlement's titles, which name the supplier's account and are deleted
     * after it.
     */
    private static List contasDaBaixa(GrupoDeBaixa baixa) throws Exception {
        // HQL from each settled title of the group to its accounts.
        return CoreBdUtil.getInstance().executeInTransaction(() -> CoreBdUtil.getInstance().getSession()
                .createQuery("select b.contasBaixa from BaixaTitulo b where b.grupoDeBaixaFormas.grupoDeBaixa.identificador = :id")
                .setParameter("id", baixa.getIdentificador()).list());
    }

    /**
     * Versao Mentor Controle, opened from its menu node, with two scripts typed in its
     * scripts panel (one query each, run on this database, the second of about 400 characters):
     * Salvar stores both with their whole queries;
     * "Ultimo script" shows the version; "Gerar arquivo de script" writes both queries.
     */
    @Test
    void versaoMentorControleGuardaSeusScripts() throws Exception {
        List<String> mensagens = fecharMensagens();
        // A version described and coded with sufixo.
        VersaoMentor versao = new VersaoMentor();
        versao.setDescricao("Versao " + sufixo);
        versao.setCodigo(sufixo);
        versao.setAtivo((short) 1);
        versao = (VersaoMentor) salvar(versao);
        // The database type is filled from this run's local properties, host, port, file, user and
        // password, so the scripts would run on this database.
        LocalProperties local = LocalProperties.getInstance();
        TipoBDVersao banco = new TipoBDVersao();
        banco.setHostTestes(local.getDBHost());
        banco.setPortaBD(local.getDBPort());
        banco.setAliases(local.getDBFile());
        banco.setUsuarioBD(local.getDBUser("SYSDBA"));
        banco.setSenhaBD(local.getDBPass("masterkey"));
        banco = (TipoBDVersao) salvar(banco);
        // the second query as long as a user may type it (about 400 characters)
        String longa = "select 2 from rdb$database where '" + String.join("", Collections.nCopies(180, "x")) + "' = '"
                + String.join("", Collections.nCopies(180, "x")) + "';";
        // A short query and the long one; the read-back is ordered by script, so order matters.
        List<String> queries = Arrays.asList("select 1 from rdb$database;", longa);
        // Where the generate button writes; deleted in finally.
        File arquivo = new File(System.getProperty("java.io.tmpdir"), "scripts" + sufixo + ".sql");
        VersaoMentorControle[] salva = new VersaoMentorControle[1];
        try {
            VersaoMentorControleFrame tela = (VersaoMentorControleFrame) BaseTelasTest.abrirDoMenu(VersaoMentorControleFrame.class.getName()).getContent();
            MainFrame main = MainFrame.getInstance();
            // Kept in an array for the lambda.
            Object[] escolhas = {versao, banco};
            emTela(() -> {
                main.getBtnNew().doClick();
                ((ContatoTextField) campo(tela, "txtDescricaoVersao")).setText("Controle " + sufixo);
                ((JComboBox) campo(tela, "cmbVersaoDisponibilizada")).setSelectedItem(escolhas[0]);
                ((JComboBox) campo(tela, "cmbTipoBDVersao")).setSelectedItem(escolhas[1]);
                Object scripts = campo(tela, "pnlscripVersao");
                // Each query becomes one script row: Novo on the scripts toolbar, Adicionar, row 0
                // selected, the text typed, then the toolbar's confirm, which must return true.
                for (String q : queries) {
                    ContatoToolbarItens barra = (ContatoToolbarItens) campo(scripts, "contatoToolbarItens1");
                    barra.newAction();
                    ((AbstractButton) campo(scripts, "btnAdicionar")).doClick();
                    ((ContatoTable) campo(scripts, "tblQueries")).setRowSelectionInterval(0, 0);
                    ((javax.swing.JTextPane) campo(scripts, "txtQuerie")).setText(q);
                    assertTrue(barra.confirmAction(), mensagens::toString);
                }
                // Salvar through the main window.
                main.getBtnConfirm().doClick();
            });
            // Waits up to 30 s, 300 × 100 ms, for the main window's state to return to 0 after the
            // save.
            for (int i = 0; i < 300 && main.getBodyPanel().getCurrentState() != 0; i++) {
                Thread.sleep(100);
            }
            assertEquals(new ArrayList<>(), mensagens);
            salva[0] = (VersaoMentorControle) tela.getCurrentObject();
            List<String> guardadas = CoreBdUtil.getInstance().executeInTransaction(() -> CoreBdUtil.getInstance().getSession()
                    .createQuery("select q.query from QueryMentorControle q where q.scriptVersoes.versaoMentorControle.identificador = :id"
                            + " order by q.scriptVersoes.identificador", String.class)
                    .setParameter("id", salva[0].getIdentificador()).list());
            // Both queries stored whole, in order.
            assertEquals(queries, guardadas);
            emTela(() -> {
                // Option 1, the last script, must show the record just saved.
                tela.processOption(OptionMenu.newInstance().setIdOption(1));
                assertEquals(salva[0].getIdentificador(), ((VersaoMentorControle) tela.getCurrentObject()).getIdentificador());
                // The watcher answers the generate button's file chooser with this file.
                arquivoEscolhido = arquivo;
                ((AbstractButton) campo(tela, "btnGerarArqScript")).doClick();
            });
            // The file the generate button wrote.
            String texto = new String(Files.readAllBytes(arquivo.toPath()), StandardCharsets.UTF_8);
            assertTrue(texto.contains(queries.get(0)) && texto.contains(queries.get(1)), texto);
        } finally {
            // Deleted in order: the file, the control, then its database type and version.
            arquivo.delete();
            if (salva[0] != null) {
                Service.simpleDelete(new CoreBaseDAO(VersaoMentorControle.class), salva[0]);
            }
            Service.simpleDelete(new CoreBaseDAO(TipoBDVersao.class), banco);
            Service.simpleDelete(new CoreBaseDAO(VersaoMentor.class), versao);
        }
    }

    /**
     * A release made as the user does on its screen opened from the menu: Novo, in the dialog
     * Pesquisar, the note's row chosen, Confirmar; the release shown, Editar, Salvar; the saved
     * release.
     */
    private static Object liberacaoPeloNovo(Class<?> classe, NotaFiscalTerceiros nota) throws Exception {
        BasePanel tela = (BasePanel) BaseTelasTest.abrirDoMenu(classe.getName()).getContent();
        // invokeLater rather than invokeAndWait: Novo opens a modal dialog, which would block this
        // thread.
        SwingUtilities.invokeLater(() -> MainFrame.getInstance().getBtnNew().doClick());
        JDialog dialogo = null;
        // Polls up to 30 s for the notes dialog.
        for (int i = 0; i < 300 && dialogo == null; i++) {
            Thread.sleep(100);
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                if (w instanceof AddNotaTerceirosLiberacaoFrame && w.isShowing()) {
                    dialogo = (JDialog) w;
                }
            }
        }
        assertNotNull(dialogo, "the dialog of notes");
        JDialog notas = dialogo;
        emTela(() -> {
            // Buttons are found by their caption with botao.
            botao(notas, "Pesquisar").doClick();
            JTable tabela = (JTable) campo(notas, "table");
            for (int i = 0; i < tabela.getRowCount(); i++) {
                // The row whose first column is the note's identifier is selected.
                if (nota.getIdentificador().equals(tabela.getValueAt(i, 0))) {
                    tabela.setRowSelectionInterval(i, i);
                }
            }
            botao(notas, "Confirmar").doClick();
        });
        // Novo goes on after the dialog closes
        emTela(() -> { });
        TestStart.aguardarMensagens();
        // Editar then Salvar through the main window.
        BaseTelasTest.clicar(MainFrame.getInstance().getBtnEdit());
        BaseTelasTest.clicar(MainFrame.getInstance().getBtnConfirm());
        // The saved release.
        return tela.getCurrentObject();
    }

    /**
     * Depth-first search of a container's components for the first button whose text equals the
     * caption; returns null when no button in the tree matches.
     */
    private static AbstractButton botao(java.awt.Container c, String texto) {
        for (Component k : c.getComponents()) {
            // A matching button is returned; any other container is searched recursively; a plain
            // component gives null and the search goes on.
            AbstractButton b = k instanceof AbstractButton && texto.equals(((AbstractButton) k).getText()) ? (AbstractButton) k
                    : k instanceof java.awt.Container ? botao((java.awt.Container) k, texto) : null;
            if (b != null) {
                return b;
            }
        }
        return null;
    }

    /**
     * The integration: a note imported for a firm that posts the notes through the
     * integration, by a supplier whose liability account is typed on the supplier screen after the
     * import (its title has none); Integrando Notas Fiscais Terceiros with "Atualizar Planos de
     * contas" ticked posts it: the product's stock account debited, the supplier's credited, 150.00.
     */
    @Test
    void integracaoDaNotaDoFornecedorLancaEstoqueContraFornecedor() throws Exception {
        // Collected; the load message is asserted.
        List<String> mensagens = fecharMensagens();
        Produto produto = produtoPelaTela("rebite " + sufixo, "oco " + sufixo);
        List<Object> criados = new ArrayList<>();
        NotaFiscalTerceiros nota = null;
        IntegrandoNotasFiscaisTerceirosFrame tela = new IntegrandoNotasFiscaisTerceirosFrame();
        try {
            // The liability account typed on the supplier screen after the import.
            PlanoConta fornecedores = new PlanoConta();
            fornecedores.setDescricao("Fornecedores da tela " + sufixo);
            fornecedores = (PlanoConta) salvar(fornecedores);
            // Digit "4"; pelaIntegracao true, so the firm posts through the integration and the
            // supplier starts without a liability account.
            nota = notaDoFornecedorPeloAssistente(produto, "4", null, true, criados, mensagens);
            // Appended to the records after the import's, so it is deleted after them.
            criados.add(fornecedores);
            // The account is set on the supplier screen.
            contaDoFornecedorPelaTela(nota.getUnidadeFatFornecedor().getFornecedor(), fornecedores);
            // a day of entry of its own (test data), so that the period holds this note alone
            Date dia = new GregorianCalendar(2031, Calendar.JANUARY, 15).getTime();
            NotaFiscalTerceiros n = (NotaFiscalTerceiros) Service.simpleFindByPrimaryKey(new CoreBaseDAO(NotaFiscalTerceiros.class), nota.getIdentificador(), null, null);
            // 15 January 2031.
            n.setDataEntrada(dia);
            salvar(n);
            // Cleared so the only message is the load result.
            mensagens.clear();
            emTela(() -> {
                ((ContatoDateTextField) campo(tela, "txtDataInicial")).setCurrentDate(dia);
                ((ContatoDateTextField) campo(tela, "txtDataFinal")).setCurrentDate(dia);
                ((ContatoCheckBox) campo(tela, "chcAtualizarPlanoContas")).setSelected(true);
                ((ContatoButton) campo(tela, "btnBuscarNotas")).doClick();
            });
            // Waits up to 30 s for a message.
            for (int i = 0; i < 300 && mensagens.isEmpty(); i++) {
                Thread.sleep(100);
            }
            assertEquals(Arrays.asList("Notas carregadas com sucesso."), mensagens);
            emTela(() -> {
                tela.screenToCurrentObject();
                // The integration must be valid before it is saved.
                assertTrue(tela.isValidBeforeSave());
                tela.confirmAction();
            });
            IntegracaoNotaFiscalTerceiros salva = (IntegracaoNotaFiscalTerceiros) Service.simpleFindByPrimaryKey(
                    new CoreBaseDAO(IntegracaoNotaFiscalTerceiros.class), ((IntegracaoNotaFiscalTerceiros) tela.getCurrentObject()).getIdentificador(), null, null);
            // The note's ledger batch with its postings.
            List<Lancamento> lancamentos = salva.getNotaTerceiros().get(0).getLoteContabil().getLancamentos();
            assertEquals(1, lancamentos.size());
            assertEquals(produto.getPlanoConta().getIdentificador(), lancamentos.get(0).getPlanoContaDeb().getIdentificador());
            assertEquals(fornecedores.getIdentificador(), lancamentos.get(0).getPlanoContaCred().getIdentificador());
            // 150.0, the note's value.
            assertEquals(150.0, lancamentos.get(0).getValor(), 1e-9);
        } finally {
            // Deleted through the screen only if it was saved.
            if (tela.getCurrentObject() instanceof IntegracaoNotaFiscalTerceiros
                    && ((IntegracaoNotaFiscalTerceiros) tela.getCurrentObject()).getIdentificador() != null) {
                tela.deleteAction();
            }
            apagarCompra(nota, produto, criados);
        }
    }

    /**
     * An entry PIS/COFINS model typed on its screen: credit incidence 50, PIS 1,65 and COFINS 7,60
     * calculated at the rate type "Alíquota Informada".
     */
    private static ModeloFiscalPisCofins pisCofinsPelaTela() throws Exception {
        // Kept outside the lambda so its saved model is returned.
        ModeloFiscalPisCofinsFrame tela = new ModeloFiscalPisCofinsFrame();
        emTela(() -> {
            tela.afterShow();
            tela.setCurrentObject(null);
            tela.clearScreen();
            tela.newAction();
            ((ContatoTextField) campo(tela, "txtDescricao")).setText("PIS/COFINS credito " + sufixo);
            ((AbstractButton) campo(tela, "rdbEntrada")).setSelected(true);
            JComboBox incidencias = (JComboBox) campo(tela, "cmbIncidenciaPisCofins");
            // Incidence chosen by code "50", scanning the whole combo.
            for (int i = 0; i < incidencias.getItemCount(); i++) {
                if ("50".equals(((IncidenciaPisCofins) incidencias.getItemAt(i)).getCodigo())) {
                    incidencias.setSelectedIndex(i);
                }
            }
            ((ContatoCheckBox) campo(tela, "chcCalcularPisNormal")).setSelected(true);
            ((ContatoComboBox) campo(tela, "cmbTipoAliquota")).setSelectedIndex(1);
            ((ContatoDoubleTextField) campo(tela, "txtAliquotaPis")).setDouble(1.65);
            ((ContatoCheckBox) campo(tela, "chcCalcularCofinsNormal")).setSelected(true);
            ((ContatoDoubleTextField) campo(tela, "txtAliquotaCofins")).setDouble(7.6);
            ((ContatoCheckBox) campo(tela, "chcAtivo")).setSelected(true);
            // Copies the choices, including the second rate type, before validation.
            tela.screenToCurrentObject();
            if (!tela.isValidBeforeSave()) {
                throw new IllegalStateException("the screen refused the PIS/COFINS model");
            }
            tela.confirmAction();
        });
        return (ModeloFiscalPisCofins) tela.getCurrentObject();
    }

    /**
     * The supplier's liability account typed on the supplier screen: the supplier found, Alterar,
     * the account, Salvar.
     */
    private static void contaDoFornecedorPelaTela(Fornecedor fornecedor, PlanoConta conta) throws Exception {
        FornecedorFrame tela = new FornecedorFrame();
        emTela(() -> {
            // The supplier is loaded by identifier, then editAction as Alterar.
            tela.findFromPrimaryKey(fornecedor.getIdentificador());
            tela.editAction();
            ((SearchEntityFrame) campo(tela, "pnlPlanoContaPassivo")).setAndShowCurrentObject(conta);
            tela.screenToCurrentObject();
            if (!tela.isValidBeforeSave()) {
                throw new IllegalStateException("the supplier screen refused the account");
            }
            tela.confirmAction();
        });
    }

    /**
     * A release of the note typed on its screen (the user, the note's number in its look-up) and
     * saved as Salvar does.
     */
    private static Object liberacaoPelaTela(BasePanel tela, NotaFiscalTerceiros nota) throws Exception {
        // A step that does nothing.
        return liberacaoPelaTela(tela, nota, () -> { });
    }

    /**
     * As above, with what the user does on the screen between the note's look-up and Salvar.
     */
    private static Object liberacaoPelaTela(BasePanel tela, NotaFiscalTerceiros nota, Passo digitar) throws Exception {
        // No newAction: clearScreen, the user, the note's look-up, then the caller's step.
        emTela(() -> {
            tela.setCurrentObject(null);
            tela.clearScreen();
            ((SearchEntityFrame) campo(tela, "pnlUsuario")).setAndShowCurrentObject(StaticObjects.getUsuario());
            // The note is found by typing its identifier and calling searchEntityId with access
            // forced.
            SearchEntityFrame pnlNota = (SearchEntityFrame) campo(tela, "pnlNotaTerceiro");
            ((JTextField) campo(pnlNota, "txtIdentificador")).setText(String.valueOf(nota.getIdentificador()));
            Method buscar = SearchEntityFrame.class.getDeclaredMethod("searchEntityId");
            buscar.setAccessible(true);
            buscar.invoke(pnlNota);
            // The caller's actions run after the look-up, so they see the note's data on the
            // screen.
            digitar.executar();
            tela.screenToCurrentObject();
            if (!tela.isValidBeforeSave()) {
                throw new IllegalStateException("the screen refused the release: " + tela.getClass().getSimpleName());
            }
            tela.confirmAction();
        });
        // Read after emTela has returned.
        return tela.getCurrentObject();
    }

    /**
     * Deletes a purchase of the tests above: the note's releases, the note, the product's account
     * link and the test's records.
     */
    private static void apagarCompra(NotaFiscalTerceiros nota, Produto produto, List<Object> criados) throws Exception {
        // Releases first, since they refer to the note.
        apagarLiberacoes(nota);
        apagarNota(nota);
        // The product is unlinked from its stock account before apagarCriados deletes it.
        produto.setPlanoConta(null);
        salvar(produto);
        apagarCriados(criados);
    }

    /**
     * Deletes the releases of a note and its release record, the links between them cut first.
     */
    private static void apagarLiberacoes(NotaFiscalTerceiros nota) throws Exception {
        // A null or unsaved note has nothing to delete, so cleanup after an early failure does
        // nothing.
        if (nota == null || nota.getIdentificador() == null) {
            return;
        }
        CoreBaseDAO dao = new CoreBaseDAO(NotaFiscalTerceiros.class);
        NotaFiscalTerceiros n = (NotaFiscalTerceiros) Service.simpleFindByPrimaryKey(dao, nota.getIdentificador(), null, null);
        // The note's link to its release record is cut and saved first.
        n.setLiberacaoNFTerceiros(null);
        salvar(n);
        CoreBaseDAO daoLib = new CoreBaseDAO(LiberacaoNFTerceiros.class);
        // Release records found by note, ordered by identifier.
        for (Object o : Service.simpleFindByCriteria(daoLib, "notaTerceiros", n, 0, "identificador", true)) {
            LiberacaoNFTerceiros lib = (LiberacaoNFTerceiros) o;
            List<Object> liberacoes = new ArrayList<>(Arrays.asList(lib.getLiberacaoEstoque(), lib.getLiberacaoFinanceira(), lib.getLiberacaoFiscal()));
            // All four links are cut and saved before the releases themselves are deleted.
            lib.setLiberacaoEstoque(null);
            lib.setLiberacaoFinanceira(null);
            lib.setLiberacaoFiscal(null);
            lib.setLiberacaoQualidade(null);
            salvar(lib);
            // Each kind of release is looked up by its release record and deleted.
            for (Class<?> c : new Class<?>[]{ConferenciaNFTerceiros.class, LiberacaoNFTerceirosFinanceiro.class, LiberacaoNFTerceirosFiscal.class,
                LiberacaoNFTerceirosQualidade.class}) {
                for (Object l : Service.simpleFindByCriteria(new CoreBaseDAO(c), "liberacaoNota", lib, 0, "identificador", true)) {
                    List<Object> infs = new ArrayList<>();
                    if (l instanceof LiberacaoNFTerceirosQualidade) {
                        // each item's additional record points back at it
                        for (ItemLiberacaoNFTerceirosQualidade i : ((LiberacaoNFTerceirosQualidade) l).getItensLiberacao()) {
                            // Each item's additional record has its back-link nulled and is saved,
                            // then deleted after the quality release.
                            i.getInfAdicionalItemConfNFTerc().setItemLiberacaoQualidade(null);
                            infs.add(salvar(i.getInfAdicionalItemConfNFTerc()));
                        }
                    }
                    Service.simpleDelete(new CoreBaseDAO(c), l);
                    for (Object i : infs) {
                        Service.simpleDelete(new CoreBaseDAO(InfAdicionalItemConfNFTerc.class), i);
                    }
                }
            }
            // The release record last, once nothing refers to it.
            Service.simpleDelete(daoLib, lib);
        }
    }

    /**
     * A carrier's CT-e of 80.00 to the company (the taker: the receiver) for the note of the key
     * given.
     */
    private static String xmlDoCte(String cnpj, Empresa empresa, String chaveNota) {
        // 80.00 as default value.
        return xmlDoCte(cnpj, empresa, chaveNota, "80.00");
    }

    /**
     * As above, of the value given.
     */
    private static String xmlDoCte(String cnpj, Empresa empresa, String chaveNota, String valor) {
        // The CT-e's Id is built from fixed digits, the carrier CNPJ and number 777. The sender's
        // CNPJ is the key's characters 6 to 20: for a key "422503" + cnpj + ..., that is the cnpj.
        // The receiver is the company.
        return "<cteProc xmlns=\"http://www.portalfiscal.inf.br/cte\" versao=\"4.00\"><CTe><infCte versao=\"4.00\" Id=\"CTe4225" + "03" + cnpj + "57001000000777" + "1000000777\">"
                + "<ide><cUF>42</cUF><mod>57</mod><serie>1</serie><nCT>777</nCT><dhEmi>2025-03-06T10:00:00-03:00</dhEmi><tpCTe>0</tpCTe><modal>01</modal>"
                + "<cMunIni>4205407</cMunIni><cMunFim>4205407</cMunFim><toma3><toma>3</toma></toma3></ide>"
                + "<emit><CNPJ>" + cnpj + "</CNPJ><IE>ISENTO</IE><xNome>Transportes " + sufixo + "</xNome><enderEmit><xLgr>Rua B</xLgr><nro>2</nro>"
                + "<xBairro>Centro</xBairro><cMun>4205407</cMun><CEP>88000000</CEP></enderEmit></emit>"
                + "<rem><CNPJ>" + chaveNota.substring(6, 20) + "</CNPJ><enderReme><cMun>4205407</cMun></enderReme></rem>"
                + "<dest><CNPJ>" + empresa.getPessoa().getComplemento().getCnpj() + "</CNPJ><enderDest><cMun>4205407</cMun></enderDest></dest>"
                + "<vPrest><vTPrest>" + valor + "</vTPrest><vRec>" + valor + "</vRec></vPrest>"
                + "<infCTeNorm><infDoc><infNFe><chave>" + chaveNota + "</chave></infNFe></infDoc></infCTeNorm></infCte></CTe></cteProc>";
    }

    /**
     * A supplier's NF-e 4.00 file (CNPJ beginning with the digit given) taken through the import
     * wizard as the menu opens it: file, options, supplier, items with their product, nature and
     * model, the NCM check, grades, the note's edition, Finalizar. Its XML and consultation records are added to the test's records.
     */
    private static NotaFiscalTerceiros notaDoFornecedorPeloAssistente(Produto produto, String digito, List<Object> criados,
            List<String> mensagens) throws Exception {
        // No PIS/COFINS model and no integration.
        return notaDoFornecedorPeloAssistente(produto, digito, null, false, criados, mensagens);
    }

    /**
     * As above, with the PIS/COFINS model given (else the plain one) and, pelaIntegracao, the
     * accounting firm posting the notes through the integration (not on their entry) and the
     * supplier without a liability account yet.
     */
    private static NotaFiscalTerceiros notaDoFornecedorPeloAssistente(Produto produto, String digito, ModeloFiscalPisCofins pisCofins,
            boolean pelaIntegracao, List<Object> criados, List<String> mensagens) throws Exception {
        // The firm's "chcLancNotaTerceiros" box is set to pelaIntegracao; salvarPelaTela reads the
        // pair as a check box and a Boolean.
        cadastrosDaCompra(produto, criados, "chcLancNotaTerceiros", pelaIntegracao);
        return outraNotaPeloAssistente(produto, digito, pisCofins, pelaIntegracao, criados, mensagens);
    }

    /**
     * As above, for a further note of the purchase's registrations already made.
     */
    private static NotaFiscalTerceiros outraNotaPeloAssistente(Produto produto, String digito, ModeloFiscalPisCofins pisCofins,
            boolean pelaIntegracao, List<Object> criados, List<String> mensagens) throws Exception {
        // One item.
        return outraNotaPeloAssistente(produto, digito, pisCofins, pelaIntegracao, 1, criados, mensagens);
    }

    /**
     * As above, the note of the number of items given (each of the product); the CNPJ begins with
     * the digits given (the tests of this class each take their own: two-digit ones begin with 0).
     */
    private static NotaFiscalTerceiros outraNotaPeloAssistente(Produto produto, String digito, ModeloFiscalPisCofins pisCofins,
            boolean pelaIntegracao, int itens, List<Object> criados, List<String> mensagens) throws Exception {
        // A new purchase nature and fiscal model per note, described with nanoTime so two notes in
        // one test differ.
        Empresa empresa = StaticObjects.getLogedEmpresa();
        Cidade cidade = cidadeDaEmpresa(empresa);
        NaturezaOperacao natureza = new NaturezaOperacao();
        natureza.setDescricao("Compra " + System.nanoTime());
        natureza.setEntradaSaida((short) 0);
        natureza.setAtivo((short) 1);
        NaturezaOperacao compra = (NaturezaOperacao) salvar(natureza);
        ModeloFiscal mf = modeloFiscal(produto, compra, empresa);
        // A given PIS/COFINS model replaces the default one before the model is saved.
        if (pisCofins != null) {
            mf.setModeloFiscalPisCofins(pisCofins);
        }
        ModeloFiscal modelo = (ModeloFiscal) salvar(mf);
        // The digit plus the tail of sufixo, 14 characters: "04" with sufixo 00012345678901 gives
        // 0412345678901's 14-character form "04" + "012345678901".
        String cnpj = digito + sufixo.substring(sufixo.length() - 14 + digito.length());
        Fornecedor fornecedor = fornecedor(cnpj, cidade, empresa, criados);
        if (pelaIntegracao) {
            // pelaIntegracao leaves the supplier without a liability account, to be typed later.
            fornecedor.getPessoa().getContasPessoa().setPlanoContaPassivo(null);
            salvar(fornecedor.getPessoa().getContasPessoa());
        }
        // A 44-character key whose characters 6 to 20 are the CNPJ, as xmlDoCte expects.
        String chave = "422503" + cnpj + "55001000000888" + "1000000888";
        File xml = File.createTempFile("nfe", ".xml");
        xml.deleteOnExit();
        Files.write(xml.toPath(), xmlDaNota(chave, cnpj, empresa, itens).getBytes(StandardCharsets.UTF_8));

        ImportarNotaTerceirosFrame[] assistente = new ImportarNotaTerceirosFrame[1];
        emTela(() -> {
            assistente[0] = new ImportarNotaTerceirosFrame();
            ((ContatoTable) campo(assistente[0].getCurrent(), "tblArquivoXml")).addRows(new ArrayList<>(Arrays.asList(xml)), true);
            // Three Nexts: file, options, supplier, reaching the items step.
            for (int i = 0; i < 3; i++) {
                ((ContatoButton) campo(assistente[0], "btnProximo")).doClick();
            }
            // the item's row: the product, nature and model the user picks for it
            for (Object o : ((ContatoTable) campo(assistente[0].getCurrent(), "tblProdutos")).getObjects()) {
                ItemXMLDePara item = (ItemXMLDePara) o;
                item.getDeParaFornecedorItem().setProdutoEntrada(produto);
                item.setNaturezaOperacao(compra);
                item.setModeloFiscal(modelo);
            }
            // the NCM check, the grades, the note's edition
            for (int i = 0; i < 4; i++) {
                ((ContatoButton) campo(assistente[0], "btnProximo")).doClick();
            }
        });
        // Index 7, the last step, after four more Nexts.
        assertEquals(7, ((List) campo(assistente[0], "wizards")).indexOf(assistente[0].getCurrent()), "last step: " + mensagens);
        // the NCM check listed the note's items, read from its file
        assertEquals(itens, ((ContatoTable) campo(((List) campo(assistente[0], "wizards")).get(4), "tblProdutos")).getObjects().size());
        // Finalizar.
        emTela(() -> ((ContatoButton) campo(assistente[0], "btnProximo")).doClick());
        // Exactly the success message.
        assertEquals(Arrays.asList("1 nota(s) importada(s) com sucesso!"), mensagens);
        HashMap importada = (HashMap) ((List) ((Map) campo(assistente[0], "parameters")).get("NOTAS")).get(0);
        // Records the wizard saved, added for deletion.
        criados.add(importada.get("xml"));
        criados.add(importada.get("consulta"));
        return (NotaFiscalTerceiros) importada.get("nota");
    }

    /**
     * What a supplier's note needs registered first: the product's stock account, the accounting
     * firm and the financial options (through their screens), a payment condition; added to the
     * test's records.
     */
    private static CondicoesPagamento cadastrosDaCompra(Produto produto, List<Object> criados, Object... contabilidade) throws Exception {
        // A new stock account for the product, saved and linked; apagarCompra later unlinks it.
        PlanoConta estoque = new PlanoConta();
        estoque.setDescricao("Estoque " + sufixo);
        produto.setPlanoConta((PlanoConta) salvar(estoque));
        salvar(produto);
        criados.add(produto.getPlanoConta());
        // Field/value pairs for the accounting firm screen; the caller's pairs are appended, e.g.
        // "chcLancNotaTerceiros", false.
        List<Object> firma = new ArrayList<>(Arrays.asList("pnlPessoa", StaticObjects.getLogedEmpresa().getPessoa(),
                "txtCrc", "SC" + sufixo.substring(0, 6)));
        firma.addAll(Arrays.asList(contabilidade));
        // The firm through its screen.
        criados.add(salvarPelaTela(new EmpresaContabilidadeFrame(), firma.toArray()));
        // Financial options through their screen.
        criados.add(opcoesFinanceirasPelaTela());
        // Cleared so the import reads the new options and firm.
        StaticObjects.clear();
        // A one-instalment incoming condition.
        CondicoesPagamento cond = new CondicoesPagamento();
        cond.setNome("30 dias " + sufixo);
        cond.setNumeroParcelas(1);
        cond.setTipoCondSaida((short) 0);
        cond.setTipoCondEntrada((short) 1);
        criados.add(salvar(cond));
        return cond;
    }

    /**
     * Deletes the test's records, the supplier's accounts unlinked from its person first.
     */
    private static void apagarCriados(List<Object> criados) throws Exception {
        // First pass: each supplier accounts record is detached from its person, since the person
        // refers to it and is not deleted.
        for (Object o : criados) {
            if (o instanceof GeracaoContaPessoa) {
                // The person found by its contasPessoa link.
                Pessoa pessoa = (Pessoa) Service.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(Pessoa.class), "contasPessoa", o, 0);
                pessoa.setContasPessoa(null);
                salvar(pessoa);
            }
        }
        // Second pass deletes in list order, which callers arrange by inserting at the front.
        for (Object o : criados) {
            Service.simpleDelete(new CoreBaseDAO(o.getClass()), o);
        }
        // Cleared so no deleted row stays held.
        StaticObjects.clear();
    }

    /**
     * An active supplier, with its billing unit and liability account (added first to the test's
     * records), of the given CNPJ in the town.
     */
    private static Fornecedor fornecedor(String cnpj, Cidade cidade, Empresa empresa, List<Object> criados) throws Exception {
        // The supplier's person is a client's person built by cliente, with state inscription
        // "ISENTO" like the XML.
        Pessoa pessoa = cliente(cnpj, cidade).getPessoa();
        pessoa.getComplemento().setInscEst("ISENTO");
        salvar(pessoa.getComplemento());
        Fornecedor fornecedor = new Fornecedor();
        fornecedor.setPessoa(pessoa);
        fornecedor.setAtivo((short) 1);
        fornecedor.setEmpresa(empresa);
        UnidadeFatFornecedor unidade = new UnidadeFatFornecedor();
        unidade.setFornecedor(fornecedor);
        unidade.setPessoa(pessoa);
        fornecedor.setUnidadesFatForn(new ArrayList<>(Arrays.asList(unidade)));
        // A new liability account in a GeracaoContaPessoa attached to the person.
        PlanoConta fornecedores = new PlanoConta();
        fornecedores.setDescricao("Fornecedores " + sufixo);
        GeracaoContaPessoa contas = new GeracaoContaPessoa();
        contas.setPlanoContaPassivo((PlanoConta) salvar(fornecedores));
        pessoa.setContasPessoa(contas);
        salvar(pessoa);
        // Inserted at the front: the accounts record first, then the account, so apagarCriados
        // detaches and deletes the record before the account it names.
        criados.add(0, fornecedores);
        criados.add(0, contas);
        return (Fornecedor) salvar(fornecedor);
    }

    /**
     * An authorised NF-e 4.00 of the supplier to the company: 10 units of item P+sufixo at 15.00.
     */
    private static String xmlDaNota(String chave, String cnpj, Empresa empresa) {
        // One item.
        return xmlDaNota(chave, cnpj, empresa, 1);
    }

    /**
     * As above, with the number of items given (the next ones of codes Q, R... and the same
     * values), the totals and the installment summed.
     */
    private static String xmlDaNota(String chave, String cnpj, Empresa empresa, int itens) {
        StringBuilder det = new StringBuilder();
        for (int i = 0; i < itens; i++) {
            // Item codes "P", "Q", "R"... by adding i to 'P', each followed by sufixo; every item
            // is 10 × 15.00 = 150.00 with 17 % ICMS of 25.50.
            det.append("<det nItem=\"" + (i + 1) + "\"><prod><cProd>" + (char) ('P' + i) + sufixo + "</cProd><xProd>Porca</xProd><CFOP>5102</CFOP><uCom>UN</uCom><qCom>10.0000</qCom><vUnCom>15.00</vUnCom><vProd>150.00</vProd></prod>"
                    + "<imposto><ICMS><ICMS00><orig>0</orig><CST>00</CST><vBC>150.00</vBC><pICMS>17.00</pICMS><vICMS>25.50</vICMS></ICMS00></ICMS></imposto></det>");
        }
        // Locale.ROOT keeps the decimal point: 2 items give "300.00" in any default locale.
        String total = String.format(java.util.Locale.ROOT, "%.2f", 150.0 * itens);
        // The supplier is emitter, the company's CNPJ the receiver, with one duplicate of the
        // total.
        return "<nfeProc xmlns=\"http://www.portalfiscal.inf.br/nfe\" versao=\"4.00\"><NFe><infNFe versao=\"4.00\" Id=\"NFe" + chave + "\">"
                + "<ide><cUF>42</cUF><natOp>Venda</natOp><mod>55</mod><serie>1</serie><nNF>888</nNF><dhEmi>2025-03-05T10:00:00-03:00</dhEmi><tpNF>1</tpNF><tpEmis>1</tpEmis></ide>"
                + "<emit><CNPJ>" + cnpj + "</CNPJ><xNome>Fornecedor " + sufixo + "</xNome><enderEmit><xLgr>Rua A</xLgr><nro>1</nro><xBairro>Centro</xBairro>"
                + "<cMun>4205407</cMun><xMun>Florianopolis</xMun><UF>SC</UF><CEP>88000000</CEP></enderEmit><IE>ISENTO</IE></emit>"
                + "<dest><CNPJ>" + empresa.getPessoa().getComplemento().getCnpj() + "</CNPJ><xNome>Empresa</xNome></dest>"
                + det
                + "<total><ICMSTot><vProd>" + total + "</vProd><vNF>" + total + "</vNF></ICMSTot></total><cobr><dup><nDup>001</nDup><dVenc>2025-04-04</dVenc><vDup>" + total + "</vDup></dup></cobr></infNFe></NFe>"
                + "<protNFe><infProt><nProt>142250000000888</nProt><cStat>100</cStat></infProt></protNFe></nfeProc>";
    }

    /**
     * Deletes a saved note, children first: the integration link and its lot, then the note and
     * its books.
     */
    private static void apagarNota(NotaFiscalTerceiros nota) throws Exception {
        // Nothing saved, nothing to delete.
        if (nota == null || nota.getIdentificador() == null) {
            return;
        }
        CoreBaseDAO dao = new CoreBaseDAO(NotaFiscalTerceiros.class);
        NotaFiscalTerceiros n = (NotaFiscalTerceiros) Service.simpleFindByPrimaryKey(dao, nota.getIdentificador(), null, null);
        // Initialized so items, books and integration can be walked.
        Service.initialize(dao, n, 2);
        IntegracaoNotaTerceirosNotas integracao = n.getIntegracaoNotaTerceiros();
        // A copy of the books list, to which item books are added; it survives the note's
        // deletion.
        List livros = new ArrayList<>(n.getLivrosFiscais());
        for (ItemNotaTerceiros i : n.getItemNotaTerceiros()) {
            // Each item's book row is detached from its item and saved, to be deleted last.
            i.getItemNotaLivroFiscal().setItemNotaTerceiros(null);
            livros.add(salvar(i.getItemNotaLivroFiscal()));
        }
        // Integration and freight links cleared and saved before the deletions.
        n.setIntegracaoNotaTerceiros(null);
        n.getNotaTerceirosFreteCtrc().clear();
        salvar(n);
        if (integracao != null) {
            // The integration row, then its ledger batch.
            Service.simpleDelete(new CoreBaseDAO(IntegracaoNotaTerceirosNotas.class), integracao);
            Service.simpleDelete(new CoreBaseDAO(LoteContabil.class), integracao.getLoteContabil());
        }
        Service.simpleDelete(dao, n);
        // Books last, each through a DAO of its own class.
        for (Object l : livros) {
            Service.simpleDelete(new CoreBaseDAO(l.getClass()), l);
        }
    }

    /**
     * The goods-receipt wizard as the menu opens it: the supplier's NF-e, stored by its access
     * key, with its item mapped to the product of the supplier's open purchase order, is saved on
     * Finalizar as a third-party note with a reception of the order's item.
     */
    @Test
    void recepcaoDeMercadoriasPeloAssistenteSalvaNotaERecepcao() throws Exception {
        // Collected; exactly one success message is expected.
        List<String> mensagens = fecharMensagens();
        Produto produto = produtoPelaTela("arruela " + sufixo, "lisa " + sufixo);
        Empresa empresa = StaticObjects.getLogedEmpresa();
        NaturezaOperacao natureza = new NaturezaOperacao();
        natureza.setDescricao("Compra OC " + sufixo);
        natureza.setEntradaSaida((short) 0);
        natureza.setAtivo((short) 1);
        NaturezaOperacao compra = (NaturezaOperacao) salvar(natureza);
        ModeloFiscal modelo = (ModeloFiscal) salvar(modeloFiscal(produto, compra, empresa));
        // "7" plus the last 13 digits.
        String cnpj = "7" + sufixo.substring(sufixo.length() - 13);
        List<Object> criados = new ArrayList<>();
        NotaFiscalTerceiros nota = null;
        RecepcaoMercadorias recepcao = null;
        try {
            Fornecedor fornecedor = fornecedor(cnpj, cidadeDaEmpresa(empresa), empresa, criados);
            // A supplier code mapping: the XML item code "P" + sufixo maps to the product, so the
            // wizard finds it.
            DeParaFornecedor dePara = new DeParaFornecedor();
            dePara.setFornecedor(fornecedor);
            DeParaFornecedorItem deParaItem = new DeParaFornecedorItem();
            deParaItem.setDeParaFornecedor((DeParaFornecedor) salvar(dePara));
            deParaItem.setCodigo("P" + sufixo);
            deParaItem.setProdutoEntrada(produto);
            deParaItem.setEmpresa(empresa);
            criados.add(0, dePara);
            criados.add(0, salvar(deParaItem));
            OrdemCompra ordem = new OrdemCompra();
            // cadastrosDaCompra's condition becomes the order's condition, which the note must
            // take.
            ordem.setCondicaoPagamento(cadastrosDaCompra(produto, criados));
            ordem.setEmpresa(empresa);
            ordem.setDataEmissao(dia(1));
            ordem.setUnidadeFatFornecedor(fornecedor.getUnidadesFatForn().get(0));
            // An order status found by status 0.
            ordem.setStatusOrdemCompra((StatusOrdemCompra) Service.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(StatusOrdemCompra.class), "status", (short) 0, 0));
            ItemOrdemCompra item = new ItemOrdemCompra();
            item.setOrdemCompra(ordem);
            item.setProduto(produto);
            item.setNaturezaOperacao(compra);
            item.setModeloFiscal(modelo);
            item.setNrSequencial(1);
            item.setValorUnitario(15.0);
            item.setQuantidadeTotal(10.0);
            ordem.setItemOrdemCompra(new ArrayList<>(Arrays.asList(item)));
            ordem = (OrdemCompra) salvar(ordem);
            // A grade row of 10 units on the product's one colour.
            GradeItemOrdemCompra grade = new GradeItemOrdemCompra();
            grade.setItemOrdemCompra(ordem.getItemOrdemCompra().get(0));
            grade.setGradeCor(produto.getGradesProduto().get(0).getGradesCores().get(0));
            grade.setQuantidade(10.0);
            // At the front, so it is deleted before the order.
            criados.add(0, salvar(grade));
            // The order at index 1, after the grade.
            criados.add(1, ordem);
            String chave = "422503" + cnpj + "55001000000888" + "1000000888";
            // The note's XML stored under its key; the wizard loads it by the typed key.
            XMLNfeTerceiros xml = new XMLNfeTerceiros();
            xml.setChaveNFe(chave);
            xml.setConteudoXML(xmlDaNota(chave, cnpj, empresa));
            criados.add(salvar(xml));

            WizardPanel[] assistente = new WizardPanel[1];
            emTela(() -> {
                // The wizard is the dialog's "pnlWizardPanel"; the dialog itself is not shown.
                assistente[0] = (WizardPanel) campo(new ImportarRecMercadoriasFrame(), "pnlWizardPanel");
                ((ContatoTextField) campo(assistente[0].getCurrent(), "txtChaveNFe")).setText(chave);
                // Four Nexts to the reception step.
                for (int i = 0; i < 4; i++) {
                    ((ContatoButton) campo(assistente[0], "btnProximo")).doClick();
                }
            });
            // The current step's class identifies the last step.
            assertEquals(RecepcaoMercadoriasImpFrame.class, assistente[0].getCurrent().getClass(), "last step: " + mensagens);
            emTela(() -> ((ContatoButton) campo(assistente[0], "btnProximo")).doClick());
            assertEquals(Arrays.asList("Nota fiscal e 1 recepção(ões) de mercadorias salvas com sucesso!"), mensagens);
            // "notaTerceiros" in the wizard's parameters is the saved note.
            nota = (NotaFiscalTerceiros) ((Map) campo(assistente[0], "parameters")).get("notaTerceiros");
            // The reception found by its note and initialized.
            recepcao = (RecepcaoMercadorias) Service.simpleFindByCriteriaUniqueResult(
                    new CoreBaseDAO(RecepcaoMercadorias.class), "notaFiscalTerceiros", nota, 0);
            Service.initialize(new CoreBaseDAO(RecepcaoMercadorias.class), recepcao, 3);
            assertEquals(888, nota.getNumeroNota().intValue());
            assertEquals(1, nota.getItemNotaTerceiros().size());
            assertEquals(ordem.getCondicaoPagamento(), nota.getCondicoesPagamento());
            // 10 units received against the order's grade row.
            assertEquals(10.0, recepcao.getItemRecepcao().get(0).getGradeItemRecMercadorias().get(0).getQuantidade(), 1e-9);
            assertEquals(grade, recepcao.getItemRecepcao().get(0).getGradeItemRecMercadorias().get(0).getGradeItemOrdemCompra());
        } finally {
            // The reception, then its items and their grades, deleted one by one.
            if (recepcao != null) {
                // the reception, then its items and their grades (linked without cascade)
                Service.simpleDelete(new CoreBaseDAO(RecepcaoMercadorias.class), recepcao);
                for (ItemRecepcaoMercadorias i : recepcao.getItemRecepcao()) {
                    Service.simpleDelete(new CoreBaseDAO(ItemRecepcaoMercadorias.class), i);
                    for (Object g : i.getGradeItemRecMercadorias()) {
                        Service.simpleDelete(new CoreBaseDAO(g.getClass()), g);
                    }
                }
            }
            apagarNota(nota);
            produto.setPlanoConta(null);
            salvar(produto);
            apagarCriados(criados);
        }
    }

    /**
     * Lines typed in the partners (Y600) and IRPJ (P300) tabs, added by their toolbars to the
     * lists that the SPED ECF screen reads back, are saved with the SPED ECF record.
     */
    @Test
    void abasDeRegistrosDoSpedEcfSalvamSeusRegistros() throws Exception {
        // A saved dynamic table for the P300 line's combo.
        SecfTabelaDinamica tabela = (SecfTabelaDinamica) new CoreBaseDAO(SecfTabelaDinamica.class).saveOrUpdate(new SecfTabelaDinamica());
        List[] listas = new List[2];
        Exception[] erro = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                SecfRegistroY600Frame y600 = new SecfRegistroY600Frame();
                // A fresh list for the tab; addCurrentObjectToList appends the line to it.
                y600.setList(new ArrayList());
                y600.clearScreen();
                ((ContatoDateTextField) campo(y600, "txtDataAlteracao")).setCurrentDate(dia(1));
                ((ContatoTextField) campo(y600, "txtCpfCnpj")).setText("12345678909");
                ((ContatoTextField) campo(y600, "txtNome")).setText("socio " + sufixo);
                ((ContatoTextField) campo(y600, "txtQualificacao")).setText("01");
                ((ContatoDoubleTextField) campo(y600, "txtPercentualCapitalTotal")).setDouble(100.0);
                // Copies the fields into the line before validation.
                y600.screenToCurrentObject();
                if (!y600.isValidBeforeSave()) {
                    throw new IllegalStateException("the Y600 tab refused the line");
                }
                // The line joins the tab's list, as the tab's toolbar adds it.
                y600.addCurrentObjectToList();
                listas[0] = y600.getList();

                SecfRegistroP300Frame p300 = new SecfRegistroP300Frame();
                p300.setList(new ArrayList());
                p300.clearScreen();
                ((ContatoComboBox) campo(p300, "cmbTabelaDinamica")).setModel(new DefaultComboBoxModel(new Object[]{tabela}));
                ((ContatoPeriodTextField) campo(p300, "txtPeriodo")).setPeriod(dia(1));
                ((ContatoDoubleTextField) campo(p300, "txtValor")).setDouble(1500.0);
                // Copies the fields into the line before validation.
                p300.screenToCurrentObject();
                if (!p300.isValidBeforeSave()) {
                    throw new IllegalStateException("the P300 tab refused the line");
                }
                p300.addCurrentObjectToList();
                listas[1] = p300.getList();
            } catch (Exception ex) {
                erro[0] = ex;
            }
        });
        if (erro[0] != null) {
            throw erro[0];
        }
        // One line in each list.
        assertEquals(1, listas[0].size());
        assertEquals(1, listas[1].size());

        // as the SPED ECF screen's screenToCurrentObject hands the lists to its record
        SpedEcf sped = new SpedEcf();
        // Each line's parent is set before the lists are attached, the step the SPED ECF screen
        // performs.
        sped.setEmpresa(StaticObjects.getLogedEmpresa());
        for (Object o : listas[0]) {
            ((SecfSociosTitularEmpresa) o).setSpedEcf(sped);
        }
        for (Object o : listas[1]) {
            ((SecfCalculoIrpjLucroPresumido) o).setSpedEcf(sped);
        }
        sped.setRegistrosY600(listas[0]);
        sped.setRegistrosP300(listas[1]);
        CoreBaseDAO dao = new CoreBaseDAO(SpedEcf.class);
        // One save of the parent stores both lines.
        sped = (SpedEcf) dao.saveOrUpdate(sped);

        SpedEcf lido = (SpedEcf) Service.simpleFindByPrimaryKey(dao, sped.getIdentificador(), null, null);
        // Initialized so the lists can be read.
        Service.initialize(dao, lido, 2);
        assertEquals(1, lido.getRegistrosY600().size());
        SecfSociosTitularEmpresa socio = lido.getRegistrosY600().get(0);
        // The partner's name upper-cased.
        assertEquals("SOCIO " + sufixo, socio.getNome());
        assertEquals("12345678909", socio.getCpfCnpj());
        assertEquals(100.0, socio.getPercentualCapitalTotal(), 1e-9);
        assertEquals(1, lido.getRegistrosP300().size());
        SecfCalculoIrpjLucroPresumido irpj = lido.getRegistrosP300().get(0);
        assertEquals(1500.0, irpj.getValor(), 1e-9);
        assertEquals(tabela, irpj.getTabelaDinamica());
        assertNotNull(irpj.getPeriodo());
    }

    /**
     * A naming rule for all clients with a product, typed in the rule panel of the client billing
     * options screen, is saved with the options and found again with its product; the unit chosen
     * in its table's column 4, among the product's units, brings the factor of the product's
     * entry for that unit. The options are removed afterwards, as invoicing reads them.
     */
    @Test
    void regraDeNomeDoProdutoNoXmlSalvaComAsOpcoes() throws Exception {
        // The seed's box unit "CX" as a product entry with factor 12.
        UnidadeMedida caixa = (UnidadeMedida) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getUnidadeMedidaDAO(), "sigla", "CX", 0);
        ItemUnidadeMedida entrada = new ItemUnidadeMedida();
        entrada.setUnidadeMedida(caixa);
        entrada.setAtivo((short) 1);
        entrada.setFatorConversao(12.0);
        entrada = (ItemUnidadeMedida) new CoreBaseDAO(ItemUnidadeMedida.class).saveOrUpdate(entrada);
        // A product saved in code with UN as its main unit and the box entry.
        Produto produto = new Produto();
        produto.setNome("PARAFUSO " + sufixo);
        produto.setUnidadeMedida(unidade());
        produto.setItemUnidadeMedida(new ArrayList<>(Arrays.asList(entrada)));
        produto = (Produto) new CoreBaseDAO(Produto.class).saveOrUpdate(produto);
        // An effectively final copy for the lambda.
        Produto p = produto;
        int[] colunas = new int[1];
        List oferecidas = new ArrayList();
        OpcoesFaturamentoCliente[] salvo = new OpcoesFaturamentoCliente[1];
        Exception[] erro = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                OpcoesFaturamentoClienteFrame opcoes = new OpcoesFaturamentoClienteFrame();
                opcoes.setCurrentObject(null);
                opcoes.clearScreen();
                // The rule panel inside the options screen.
                ParamNomeclaturaProdutoXMLFrame regra = (ParamNomeclaturaProdutoXMLFrame) campo(opcoes, "pnlProdutos");
                regra.setList(new ArrayList());
                ((ContatoCheckBox) campo(opcoes, "chcAplicarTodoCliente")).setSelected(true);
                ((SearchEntityFrame) campo(regra, "pnlProduto")).setCurrentObject(p);
                ((ContatoButton) campo(regra, "btnAdicionarProduto")).doClick();
                ContatoTable itens = (ContatoTable) campo(regra, "tblItens");
                colunas[0] = itens.getColumnCount();
                // Editing column 4 of row 0 opens the unit combo; its items are the units offered.
                itens.editCellAt(0, 4);
                JComboBox combo = (JComboBox) itens.getEditorComponent();
                for (int i = 0; i < combo.getItemCount(); i++) {
                    oferecidas.add(combo.getItemAt(i));
                }
                // the combo's choice ends the edit, as a user's click does
                combo.setSelectedItem(caixa);
                // The panel's line built and added to its list before the options screen reads it.
                regra.screenToCurrentObject();
                if (!regra.isValidBeforeSave()) {
                    throw new IllegalStateException("the rule panel refused the rule");
                }
                regra.addCurrentObjectToList();
                opcoes.screenToCurrentObject();
                if (!opcoes.isValidBeforeSave()) {
                    throw new IllegalStateException("the billing options refused the rule");
                }
                // the save of the screen's confirmAction, without its closing notice dialog
                salvo[0] = (OpcoesFaturamentoCliente) Service.simpleSave(opcoes.getDAO(), opcoes.getCurrentObject());
            } catch (Exception ex) {
                erro[0] = ex;
            }
        });
        if (erro[0] != null) {
            throw erro[0];
        }
        // The table has 11 columns.
        assertEquals(11, colunas[0]);
        // The product's main unit, then the box.
        assertEquals(Arrays.asList(unidade(), caixa), oferecidas);
        CoreBaseDAO dao = new CoreBaseDAO(OpcoesFaturamentoCliente.class);
        try {
            OpcoesFaturamentoCliente lido = (OpcoesFaturamentoCliente) Service.simpleFindByPrimaryKey(dao, salvo[0].getIdentificador(), null, null);
            Service.initialize(dao, lido, 3);
            assertEquals(1, lido.getProdutos().size());
            ParamNomeclaturaProdutoXML regra = lido.getProdutos().get(0);
            assertEquals(1, regra.getItens().size());
            ItemParamNomeclaturaProdutoXML item = regra.getItens().get(0);
            assertEquals(produto, item.getProduto());
            assertEquals("PARAFUSO " + sufixo, item.getDescricao());
            assertEquals(caixa, item.getUnidadeMedida());
            // 12.0, the factor of the box entry.
            assertEquals(12.0, item.getFatorConversao(), 1e-9);
        } finally {
            // Re-read, then deleted.
            Service.simpleDelete(dao, Service.simpleFindByPrimaryKey(dao, salvo[0].getIdentificador(), null, null));
        }
    }

    /**
     * A line typed in each of the tabs M010, X300, X320, X340, X450, Y540, Y570, Y620, Y690, Y720
     * and Y730, added by its toolbar, is saved with the SPED ECF record and read back with its
     * values.
     */
    @Test
    void demaisAbasDoSpedEcfSalvamSeusRegistros() throws Exception {
        Pais pais = new Pais();
        pais.setDescricao("PAIS " + sufixo);
        // A saved country for the two tabs that take one.
        Pais p = (Pais) new CoreBaseDAO(Pais.class).saveOrUpdate(pais);
        // LinkedHashMap keeps the tabs' insertion order.
        Map<String, List> listas = new LinkedHashMap<>();
        Exception[] erro = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                // Each linha call fills one tab and returns its one-line list.
                listas.put("M010", linha(new SecfRegistroM010Frame(), "txtCodigoConta", "1.01", "txtDescricao", "conta " + sufixo, "txtValorSaldoInicial", 10.0));
                listas.put("X300", linha(new SecfRegistroX300Frame(), "txtNumeroOrdem", "1", "txtDescricao", "exportacao " + sufixo, "txtValorTotal", 500.0));
                listas.put("X320", linha(new SecfRegistroX320Frame(), "txtNumeroOrdem", "2", "txtDescricao", "importacao " + sufixo, "txtValorAjuste", 7.5));
                listas.put("X340", linha(new SecfRegistroX340Frame(), "txtRazaoSocial", "coligada " + sufixo, "pnlPais", p));
                listas.put("X450", linha(new SecfRegistroX450Frame(), "pnlPais", p, "txtValorJurosPJ", 30.0));
                listas.put("Y520", linha(new SecfRegistroY520Frame(), "txtTipoPagRec", "1", "txtNomePais", "ALEMANHA", "txtValor", 40.0));
                listas.put("Y540", linha(new SecfRegistroY540Frame(), "pnlEmpresa", StaticObjects.getLogedEmpresa(), "txtCnae", "6201501", "txtValorReceita", 1000.0));
                listas.put("Y570", linha(new SecfRegistroY570Frame(), "txtCnpjFonte", "12345678000195", "txtNomeEmpresa", "fonte " + sufixo,
                        "txtCodigoReceita", "1708", "txtValorRendimento", 90.0));
                listas.put("Y690", linha(new SecfRegistroY690Frame(), "txtPeriodo", dia(1), "txtValorReceitaBruta", 60.0));
                listas.put("Y720", linha(new SecfRegistroY720Frame(), "txtValorLucroLiquido", 700.0, "txtDataLucroLiquido", dia(3)));
                listas.put("Y620", linha(new SecfRegistroY620Frame(), "txtDataEvento", dia(2), "txtNomeEmpresa", "investida " + sufixo, "txtValorReais", 250.0));
                listas.put("Y730", linha(new SecfRegistroY730Frame(), "txtCpfCnpj", "12345678909", "txtNome", "donatario " + sufixo, "txtValor", 80.0));
            } catch (Exception ex) {
                erro[0] = ex;
            }
        });
        if (erro[0] != null) {
            throw erro[0];
        }
        SpedEcf sped = new SpedEcf();
        sped.setEmpresa(StaticObjects.getLogedEmpresa());
        for (List l : listas.values()) {
            assertEquals(1, l.size());
            // PropertyUtils sets "spedEcf" on each line whatever its class.
            PropertyUtils.setProperty(l.get(0), "spedEcf", sped);
        }
        sped.setRegistrosM010(listas.get("M010"));
        sped.setRegistrosX300(listas.get("X300"));
        sped.setRegistrosX320(listas.get("X320"));
        sped.setRegistrosX340(listas.get("X340"));
        sped.setRegistrosX450(listas.get("X450"));
        sped.setRegistrosY520(listas.get("Y520"));
        sped.setRegistrosY540(listas.get("Y540"));
        sped.setRegistrosY570(listas.get("Y570"));
        sped.setRegistrosY690(listas.get("Y690"));
        sped.setRegistrosY720(listas.get("Y720"));
        sped.setRegistrosY620(listas.get("Y620"));
        sped.setRegistrosY730(listas.get("Y730"));
        CoreBaseDAO dao = new CoreBaseDAO(SpedEcf.class);
        // One save of the parent stores every line.
        sped = (SpedEcf) dao.saveOrUpdate(sped);

        SpedEcf lido = (SpedEcf) Service.simpleFindByPrimaryKey(dao, sped.getIdentificador(), null, null);
        // Initialized so the lists can be read.
        Service.initialize(dao, lido, 2);
        SecfParteBLalurLacs m010 = lido.getRegistrosM010().get(0);
        assertEquals("1.01", m010.getCodigoConta());
        // "I" was not typed; it is what the M010 line holds after the save.
        assertEquals("I", m010.getTributo());
        assertEquals(10.0, m010.getValorSaldoInicial(), 1e-9);
        SecfOperExteriorExportacao x300 = lido.getRegistrosX300().get(0);
        assertEquals("exportacao " + sufixo, x300.getDescricao());
        assertEquals(500.0, x300.getValorTotal(), 1e-9);
        SecfOperExteriorImportacao x320 = lido.getRegistrosX320().get(0);
        assertEquals(7.5, x320.getValorAjuste(), 1e-9);
        SecfParticipacaoExterior x340 = lido.getRegistrosX340().get(0);
        assertEquals(p, x340.getPais());
        // "S" likewise was not typed.
        assertEquals("S", x340.getIndicadorControle());
        SecfPagamentosRemessasBrasilExterior x450 = lido.getRegistrosX450().get(0);
        assertEquals(30.0, x450.getValorJurosPJ(), 1e-9);
        assertEquals("ALEMANHA", lido.getRegistrosY520().get(0).getNomePais());
        SecfReceitaVendaCnae y540 = lido.getRegistrosY540().get(0);
        assertEquals(StaticObjects.getLogedEmpresa(), y540.getEmpresa());
        assertEquals("6201501", y540.getCnae());
        assertEquals("FONTE " + sufixo, lido.getRegistrosY570().get(0).getNomeEmpresa());
        assertEquals(60.0, lido.getRegistrosY690().get(0).getValorReceitaBruta(), 1e-9);
        assertEquals(700.0, lido.getRegistrosY720().get(0).getValorLucroLiquido(), 1e-9);
        SecfParticipacaoPatrimonial y620 = lido.getRegistrosY620().get(0);
        assertEquals("investida " + sufixo, y620.getNomeEmpresa());
        assertNotNull(y620.getDataEvento());
        SecfIdentDonDestDeducoesLucroReal y730 = lido.getRegistrosY730().get(0);
        assertEquals(80.0, y730.getValor(), 1e-9);
    }

    /**
     * A register tab showing a saved line and then a line not saved yet shows no identifier for
     * the second, so confirming it doesn't give it the first line's identifier.
     */
    @Test
    void linhaNaoSalvaDoSpedEcfNaoTomaOIdentificadorDaAnterior() throws Exception {
        SecfInfComposicaoCustosLucroReal[] lida = new SecfInfComposicaoCustosLucroReal[1];
        emTela(() -> {
            SecfRegistroL210Frame l210 = new SecfRegistroL210Frame();
            SecfInfComposicaoCustosLucroReal salva = new SecfInfComposicaoCustosLucroReal();
            // Identifier 77 marks the line as saved.
            salva.setIdentificador(77L);
            l210.setCurrentObject(salva);
            l210.currentObjectToScreen();
            // A new unsaved line is shown after it.
            l210.setCurrentObject(new SecfInfComposicaoCustosLucroReal());
            l210.currentObjectToScreen();
            // The screen is copied into the new line.
            l210.screenToCurrentObject();
            lida[0] = (SecfInfComposicaoCustosLucroReal) l210.getCurrentObject();
        });
        // The identifier stays null rather than 77.
        assertNull(lida[0].getIdentificador());
    }

    /**
     * An annual line of the IRPJ (N630) and CSLL (N670) tabs, whose period the Anual button
     * clears and locks, is accepted without a period.
     */
    @Test
    void linhaAnualDoSpedEcfSemPeriodoEhAceita() throws Exception {
        // Collected; shown with each result.
        List<String> mensagens = fecharMensagens();
        boolean[] aceitas = new boolean[2];
        emTela(() -> {
            BasePanel[] abas = {new SecfRegistroN630Frame(), new SecfRegistroN670Frame()};
            for (int i = 0; i < abas.length; i++) {
                BasePanel aba = abas[i];
                // Same steps for both tabs; only the validation result is kept.
                aba.setList(new ArrayList());
                aba.clearScreen();
                aba.newAction();
                ((ContatoComboBox) campo(aba, "cmbTabelaDinamica")).setModel(new DefaultComboBoxModel(new Object[]{new SecfTabelaDinamica()}));
                ((ContatoDoubleTextField) campo(aba, "txtValor")).setDouble(100.0);
                ((javax.swing.AbstractButton) campo(aba, "rdbAnual")).doClick();
                aba.screenToCurrentObject();
                // Validation after the annual choice, with no period typed.
                aceitas[i] = aba.isValidBeforeSave();
            }
        });
        assertTrue(aceitas[0], "N630: " + mensagens);
        assertTrue(aceitas[1], "N670: " + mensagens);
    }

    /**
     * A contact typed in the contacts screen as the menu opens it is saved with the next
     * protocol number and the logged user; a second one takes the number after it.
     */
    @Test
    void relacionamentoSalvoComProtocolo() throws Exception {
        ClienteContSistemas cliente = new ClienteContSistemas();
        cliente.setEmpresa(StaticObjects.getLogedEmpresa());
        // A systems client of the company, saved in code.
        ClienteContSistemas c = (ClienteContSistemas) new CoreBaseDAO(ClienteContSistemas.class).saveOrUpdate(cliente);
        RelPessoaContato[] salvos = new RelPessoaContato[2];
        Exception[] erro = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                // Two contacts, each on a new screen.
                for (int i = 0; i < 2; i++) {
                    RelPessoaContatoFrame frame = new RelPessoaContatoFrame();
                    frame.setCurrentObject(null);
                    frame.clearScreen();
                    frame.newAction();
                    ((SearchEntityFrame) campo(frame, "pnlClienteContSistemas")).setCurrentObject(c);
                    ((ContatoTextField) campo(frame, "txtAssunto")).setText("duvida " + sufixo);
                    frame.screenToCurrentObject();
                    if (!frame.isValidBeforeSave()) {
                        throw new IllegalStateException("the screen refused the contact");
                    }
                    frame.confirmAction();
                    salvos[i] = (RelPessoaContato) frame.getCurrentObject();
                }
            } catch (Exception ex) {
                erro[0] = ex;
            }
        });
        if (erro[0] != null) {
            throw erro[0];
        }
        CoreBaseDAO dao = DAOFactory.getInstance().getDAORelPessoaContato();
        RelPessoaContato lido = (RelPessoaContato) Service.simpleFindByPrimaryKey(dao, salvos[0].getIdentificador(), null, null);
        assertEquals("duvida " + sufixo, lido.getAssunto());
        assertEquals(c, lido.getClienteContSistemas());
        // The logged user.
        assertEquals(StaticObjects.getUsuario(), lido.getUsuario());
        assertNotNull(lido.getDataRelacionamento());
        assertNotNull(lido.getNrProtocolo());
        // The second number is the first plus one.
        assertEquals(lido.getNrProtocolo() + 1, salvos[1].getNrProtocolo().intValue());
    }

    /**
     * An attendance scheduled for today for the logged user on the contacts screen is listed by
     * the hot panel that the main window's "Atendimentos" opens.
     */
    @Test
    void atendimentoDeHojeNoPainelDeAtendimentos() throws Exception {
        ClienteContSistemas cliente = new ClienteContSistemas();
        cliente.setEmpresa(StaticObjects.getLogedEmpresa());
        // A systems client of the company.
        ClienteContSistemas c = (ClienteContSistemas) new CoreBaseDAO(ClienteContSistemas.class).saveOrUpdate(cliente);
        RelPessoaContato[] salvo = new RelPessoaContato[1];
        emTela(() -> {
            RelPessoaContatoFrame frame = new RelPessoaContatoFrame();
            // newAction without the usual reset.
            frame.newAction();
            ((SearchEntityFrame) campo(frame, "pnlClienteContSistemas")).setCurrentObject(c);
            ((ContatoTextField) campo(frame, "txtAssunto")).setText("agendado " + sufixo);
            ((ContatoDateTextField) campo(frame, "txtDataAgendamento")).setCurrentDate(new Date());
            frame.screenToCurrentObject();
            frame.confirmAction();
            salvo[0] = (RelPessoaContato) frame.getCurrentObject();
            ((AbstractButton) campo(MainFrame.getInstance(), "btnHotPanel")).doClick();
        });
        // The hot panel's attendance table.
        ContatoTable atendimentos = (ContatoTable) campo(HotPanelDialog.getHotPanel(false), "tblAtendimentos");
        boolean listado = false;
        // Polls up to 20 s, 100 × 200 ms, until the contact is listed.
        for (int i = 0; i < 100 && !listado; i++) {
            Thread.sleep(200);
            // A copy of the table's objects is walked, since the panel may refill it meanwhile.
            for (Object o : new ArrayList<>(atendimentos.getObjects())) {
                listado |= salvo[0].equals(((RelPessoaContatoLogGravacao) o).getRelPessoaContatoLog().getRelPessoaContato());
            }
        }
        assertTrue(listado);
    }

    /**
     * A service order typed in its screen as the menu opens it is saved open, for the logged
     * company, with its equipment and service description.
     */
    @Test
    void ordemServicoSalvaAberta() throws Exception {
        Equipamento equipamento = new Equipamento();
        equipamento.setNome("PRENSA " + sufixo);
        // An equipment item saved in code.
        Equipamento eq = (Equipamento) new CoreBaseDAO(Equipamento.class).saveOrUpdate(equipamento);
        OrdemServico[] salvo = new OrdemServico[1];
        Exception[] erro = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                OrdemServicoFrame frame = new OrdemServicoFrame();
                frame.setCurrentObject(null);
                frame.clearScreen();
                frame.newAction();
                ((SearchEntityFrame) campo(frame, "pnlEquipamento")).setCurrentObject(eq);
                ((ContatoTextArea) campo(frame, "txtDescricaoServico")).setText("trocar o rolamento " + sufixo);
                frame.screenToCurrentObject();
                if (!frame.isValidBeforeSave()) {
                    throw new IllegalStateException("the screen refused the order");
                }
                frame.confirmAction();
                salvo[0] = (OrdemServico) frame.getCurrentObject();
            } catch (Exception ex) {
                erro[0] = ex;
            }
        });
        if (erro[0] != null) {
            throw erro[0];
        }
        CoreBaseDAO dao = new CoreBaseDAO(OrdemServico.class);
        OrdemServico os = (OrdemServico) Service.simpleFindByPrimaryKey(dao, salvo[0].getIdentificador(), null, null);
        assertEquals(eq, os.getEquipamento());
        assertEquals("trocar o rolamento " + sufixo, os.getDescricaoServico());
        // Status 0, the open state checked.
        assertEquals((short) 0, os.getStatus().shortValue());
        assertEquals(StaticObjects.getLogedEmpresa(), os.getEmpresa());
        assertNotNull(os.getDataEmissao());
    }

    /**
     * The made-to-order production order's options open the simplified SubOS editing over the
     * order shown; a SubOS cloned there is saved with the order, numbered after the others.
     */
    @Test
    void subOSClonadaNaEdicaoSimplificadaDaOSESalvaComAOS() throws Exception {
        Empresa empresa = StaticObjects.getLogedEmpresa();
        CoreBaseDAO daoOpcoes = new CoreBaseDAO(OpcoesPCP.class);
        // The company's PCP options; created only when missing and then deleted at the end.
        OpcoesPCP opcoes = (OpcoesPCP) daoOpcoes.findByCriteriaUniqueResult("empresa", empresa, 0);
        boolean novas = opcoes == null;
        if (novas) {
            opcoes = new OpcoesPCP();
            opcoes.setEmpresa(empresa);
            opcoes = (OpcoesPCP) salvar(opcoes);
            StaticObjects.clear();
        }
        PeriodoProducao periodo = new PeriodoProducao();
        periodo.setEmpresa(empresa);
        periodo.setAtivo((short) 1);
        periodo.setDataInicial(new Date());
        periodo.setDataFinal(new Date());
        periodo = (PeriodoProducao) salvar(periodo);
        OrdemServicoProdSobEnc nova = new OrdemServicoProdSobEnc();
        // An order code from nanoTime, below a billion.
        nova.setCodigo(System.nanoTime() % 1000000000L);
        nova.setEmpresa(empresa);
        SubdivisaoOSProdSobEnc sub = new SubdivisaoOSProdSobEnc();
        sub.setOrdemServicoProdSobEnc(nova);
        sub.setNrOrdem((short) 1);
        sub.setDescricao("pintura " + sufixo);
        nova.setSubDivisoesOS(new ArrayList<>(Arrays.asList(sub)));
        // Saved with one SubOS numbered 1.
        Long id = ((OrdemServicoProdSobEnc) salvar(nova)).getIdentificador();
        OrdemServicoProdSobEncFrame[] tela = new OrdemServicoProdSobEncFrame[1];
        emTela(() -> {
            tela[0] = new OrdemServicoProdSobEncFrame();
            tela[0].afterShow();
            // The saved order is loaded and shown.
            tela[0].setCurrentObject(Service.simpleFindByPrimaryKey(tela[0].getDAO(), id));
            tela[0].callCurrentObjectToScreen();
        });
        // the entry of the screen's Opções menu; its dialog is modal
        SwingUtilities.invokeLater(() -> {
            // The option is found by its menu text.
            for (Object o : tela[0].getOptions()) {
                if ("Edição Simplificada SubOS".equals(((OptionMenu) o).getTexto())) {
                    tela[0].processOption((OptionMenu) o);
                }
            }
        });
        javax.swing.JDialog dialogo = null;
        // Polls up to 20 s for the dialog whose content pane is the editing panel.
        for (int i = 0; i < 100 && dialogo == null; i++) {
            Thread.sleep(200);
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                if (w instanceof javax.swing.JDialog && w.isShowing()
                        && ((javax.swing.JDialog) w).getContentPane() instanceof EdicaoSimplificadaSubOSFrame) {
                    dialogo = (javax.swing.JDialog) w;
                }
            }
        }
        assertNotNull(dialogo, "the simplified SubOS editing");
        javax.swing.JDialog aberto = dialogo;
        emTela(() -> {
            EdicaoSimplificadaSubOSFrame edicao = (EdicaoSimplificadaSubOSFrame) aberto.getContentPane();
            ((ContatoTable) campo(edicao, "tblSubOS")).setRowSelectionInterval(0, 0);
            ((ContatoButton) campo(edicao, "btnClonar")).doClick();
            // Closing the dialog lets the option's call return.
            aberto.dispose();
        });
        // An empty step waits for queued event-thread work to finish.
        emTela(() -> { });
        CoreBaseDAO dao = new CoreBaseDAO(OrdemServicoProdSobEnc.class);
        OrdemServicoProdSobEnc lida = (OrdemServicoProdSobEnc) Service.simpleFindByPrimaryKey(dao, id, null, null);
        Service.initialize(dao, lida, 2);
        List<String> subs = new ArrayList<>();
        for (SubdivisaoOSProdSobEnc s : lida.getSubDivisoesOS()) {
            subs.add(s.getNrOrdem() + " " + s.getDescricao());
        }
        java.util.Collections.sort(subs);
        // Sorted: the original "1 pintura" and the clone "2 pintura".
        assertEquals(Arrays.asList("1 pintura " + sufixo, "2 pintura " + sufixo), subs);
        // The order and period are deleted.
        new CoreBaseDAO(OrdemServicoProdSobEnc.class).delete(lida);
        new CoreBaseDAO(PeriodoProducao.class).delete(periodo);
        // the company's only options row: the other tests make their own
        if (novas) {
            // Only options created here are deleted.
            daoOpcoes.delete(opcoes);
            StaticObjects.clear();
        }
    }

    /**
     * A BI's test run, as the file generation's row starts it: the play screen lists the BI with
     * its parameter; generating without the title shows the BI's own message, and the title typed
     * in the parameter's panel reaches the report.
     */
    @Test
    void testeDoBIRodaNaTelaDeExecucaoComOParametroDigitado() throws Exception {
        List<String> mensagens = fecharMensagens();
        // Opens the play screen for a new BI built by biDeNomes.
        javax.swing.JDialog dialogo = abrirTesteDoBI(biDeNomes(), mensagens);
        PlayBusinessInteligenceFrame1 play = (PlayBusinessInteligenceFrame1) dialogo.getContentPane();
        emTela(() -> ((ContatoButton) campo(play, "btnGerarBI")).doClick());
        // Polls up to 20 s for the title message.
        for (int i = 0; i < 100 && !mensagens.contains("Erro ao gerar o BI.\nInforme o título."); i++) {
            Thread.sleep(200);
        }
        assertEquals(Arrays.asList("Erro ao gerar o BI.\nInforme o título."), mensagens);
        emTela(() -> {
            // the parameters' nodes under "Filtros", each value typed in the parameter's panel
            ContatoTree arvore = (ContatoTree) campo(play, "treeFiltros");
            // The parameter nodes are children of the root's first child.
            javax.swing.tree.DefaultMutableTreeNode raiz = (javax.swing.tree.DefaultMutableTreeNode) arvore.getModel().getRoot();
            String[] valores = {"Produtos " + sufixo, "PARAFUSO " + sufixo};
            for (int i = 0; i < valores.length; i++) {
                // Index i follows their order: title, then names.
                javax.swing.tree.DefaultMutableTreeNode no = (javax.swing.tree.DefaultMutableTreeNode) raiz.getFirstChild().getChildAt(i);
                arvore.setSelectionPath(new javax.swing.tree.TreePath(no.getPath()));
                Object painel = campo(play, "pnldadosAdicionaisPanel");
                ((MutableComponent) campo(painel, "txtValor")).setValue(valores[i]);
                ((java.awt.event.FocusListener) painel).focusLost(null);
            }
            ((ContatoButton) campo(play, "btnGerarBI")).doClick();
        });
        // Polls up to 20 s for the report viewer.
        JasperViewer relatorio = null;
        for (int i = 0; i < 100 && relatorio == null; i++) {
            Thread.sleep(200);
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                if (w instanceof JasperViewer && w.isShowing()) {
                    relatorio = (JasperViewer) w;
                }
            }
        }
        assertNotNull(relatorio, "the BI's report " + mensagens);
        // The viewer's JasperPrint is reached through its context by reflection.
        JasperPrint print = (JasperPrint) campo(campo(relatorio, "viewer"), "viewerContext").getClass().getMethod("getJasperPrint")
                .invoke(campo(campo(relatorio, "viewer"), "viewerContext"));
        List<String> textos = new ArrayList<>();
        // Every text element of every page, in order.
        for (JRPrintPage pagina : print.getPages()) {
            for (JRPrintElement e : pagina.getElements()) {
                if (e instanceof JRPrintText) {
                    textos.add(((JRPrintText) e).getFullText());
                }
            }
        }
        // The first two texts are the two typed values.
        assertEquals(Arrays.asList("Produtos " + sufixo, "PARAFUSO " + sufixo), textos.subList(0, 2));
        JasperViewer aberto = relatorio;
        javax.swing.JDialog tela = dialogo;
        // Report and play screen closed.
        emTela(() -> {
            aberto.dispose();
            tela.dispose();
        });
    }

    /**
     * The BI's test run keeps what was typed in its profile: a value typed in the parameter's
     * panel, Gerar BI, the window closed; the test run opened again shows it, and the profile's
     * row holds it.
     */
    @Test
    void testeDoBIGuardaNoPerfilOValorDigitado() throws Exception {
        List<String> mensagens = fecharMensagens();
        // One BI for both openings.
        BusinessIntelligence bi = biDeNomes();
        String nomes = "PARAFUSO " + sufixo;
        // Opens the play screen.
        javax.swing.JDialog dialogo = abrirTesteDoBI(bi, mensagens);
        emTela(() -> {
            ((MutableComponent) valorDoParametro(dialogo, 1)).setValue(nomes);
            ((java.awt.event.FocusListener) campo(dialogo.getContentPane(), "pnldadosAdicionaisPanel")).focusLost(null);
            ((ContatoButton) campo(dialogo.getContentPane(), "btnGerarBI")).doClick();
        });
        // the title left out: the BI's own message, after the profile was filled
        for (int i = 0; i < 100 && mensagens.isEmpty(); i++) {
            Thread.sleep(200);
        }
        // Only the title message.
        assertEquals(Arrays.asList("Erro ao gerar o BI.\nInforme o título."), mensagens);
        // the window's close button
        emTela(() -> dialogo.dispatchEvent(new java.awt.event.WindowEvent(dialogo, java.awt.event.WindowEvent.WINDOW_CLOSING)));
        // Reopened for the same BI.
        javax.swing.JDialog reaberto = abrirTesteDoBI(bi, mensagens);
        Object[] mostrado = new Object[1];
        emTela(() -> {
            // The names parameter's value as shown.
            mostrado[0] = ((MutableComponent) valorDoParametro(reaberto, 1)).getValue();
            dialogo.dispose();
            reaberto.dispose();
        });
        assertEquals(nomes, mostrado[0]);
        List<BusinessIntelligencePref> perfis = Context.get(ServiceBusinessIntelligencePrefImpl.class)
                .getAllByBIPrefGlobal(bi);
        // The profile's text holds "P_NOMES=" followed by the value.
        assertTrue(perfis.get(0).getDadosUtilizados().contains("P_NOMES=" + nomes), perfis.get(0).getDadosUtilizados());
    }

    /**
     * A BI with the title and the names as parameters, its code the BI service test's BINomes and
     * its design (bi/BI_900001.jrxml) its main file.
     */
    private static BusinessIntelligence biDeNomes() throws Exception {
        // A class code named by its binary name, "$" marking the nested class.
        BusinessJavaClassCode codigo = new BusinessJavaClassCode();
        // the BI code of the BI service's own test, with its report design as its main file
        codigo.setNome("com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.ServiceBuildBusinessIntelligenceImplTest$BINomes");
        DadoAdicionalBI titulo = new DadoAdicionalBI();
        titulo.setChaveParametro("P_TITULO");
        titulo.setClasseParametro("java.lang.String");
        DadoAdicionalBI nomes = new DadoAdicionalBI();
        nomes.setChaveParametro("P_NOMES");
        nomes.setClasseParametro("java.lang.String");
        FormatoGeracaoBI visualizar = new FormatoGeracaoBI();
        // A generation format of type 0.
        visualizar.setTipo((short) 0);
        BusinessIntelligenceFormGer formato = new BusinessIntelligenceFormGer();
        formato.setFormatoGeracaoBI((FormatoGeracaoBI) salvar(visualizar));
        BusinessIntelligence bi = new BusinessIntelligence();
        bi.setNumeroBI(900001L);
        bi.setDescricao("Nomes " + sufixo);
        bi.setBusinessJavaClassCode((BusinessJavaClassCode) salvar(codigo));
        // The two parameters saved and attached.
        bi.setDadosAdicionalBI(new ArrayList<>(Arrays.asList((DadoAdicionalBI) salvar(titulo), (DadoAdicionalBI) salvar(nomes))));
        bi.setFormatosGeracao(new ArrayList<>(Arrays.asList((BusinessIntelligenceFormGer) salvar(formato))));
        BusinessIntelligenceFiles arquivo = new BusinessIntelligenceFiles();
        arquivo.setNome("BI_900001");
        arquivo.setArquivoPrincipal((short) 1);
        // The design read from the test resources; getResourceAsStream returns null when it is
        // absent.
        arquivo.setSourceJrxml(TelasReferidasTest.class.getResourceAsStream("/bi/BI_900001.jrxml").readAllBytes());
        bi.getBusinessIntelligenceFiles().add(arquivo);
        // Saved with its files.
        return (BusinessIntelligence) salvar(bi);
    }

    /**
     * Opens the BI's test run as the file generation's row does once the user asks for it, and
     * returns its play screen's window.
     */
    private static javax.swing.JDialog abrirTesteDoBI(BusinessIntelligence bi, List<String> mensagens) throws Exception {
        // invokeLater since the play dialog is modal.
        SwingUtilities.invokeLater(() -> BIPlayBuildOpenDialogFrame.showDialog(new BusinessIntelligenceTemp(bi, Boolean.FALSE), true,
                EnumConstBusinessIntelligencePref.PREF_GLOBAL));
        javax.swing.JDialog dialogo = null;
        // Polls up to 60 s, 300 × 200 ms.
        for (int i = 0; i < 300 && dialogo == null; i++) {
            Thread.sleep(200);
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                if (w instanceof javax.swing.JDialog && w.isShowing()
                        && ((javax.swing.JDialog) w).getContentPane() instanceof PlayBusinessInteligenceFrame1) {
                    dialogo = (javax.swing.JDialog) w;
                }
            }
        }
        assertNotNull(dialogo, "the BI's play screen " + mensagens);
        return dialogo;
    }

    /**
     * Selects the i-th parameter's node under "Filtros" and returns its panel's value field.
     */
    private static Object valorDoParametro(javax.swing.JDialog dialogo, int i) throws Exception {
        ContatoTree arvore = (ContatoTree) campo(dialogo.getContentPane(), "treeFiltros");
        DefaultMutableTreeNode raiz = (DefaultMutableTreeNode) arvore.getModel().getRoot();
        // Selecting the node makes the panel show that parameter; its value field is returned.
        arvore.setSelectionPath(new javax.swing.tree.TreePath(((DefaultMutableTreeNode) raiz.getFirstChild().getChildAt(i)).getPath()));
        return campo(campo(dialogo.getContentPane(), "pnldadosAdicionaisPanel"), "txtValor");
    }

    /**
     * The income statement of a year (BIInformeRendimentos) as a BI registered on its screen with
     * its class, its parameters and its design (bi/codigos) as main file: two employees paid by the payrolls of
     * March and April 2025 of the period opening, their salary event mapped to the DIRF's taxable
     * income. Run from the play screen without the year, the class's message shows; with the year
     * typed, the report lists each with the year's taxable income, INSS and IRRF of the payrolls.
     */
    @Test
    void informeDeRendimentosDoAnoListaOsColaboradoresPagos() throws Exception {
        List<String> mensagens = fecharMensagens();
        // what the collaborator screen asks to be registered first
        Pessoa pessoaSindicato = new Pessoa();
        pessoaSindicato.setNome("Sindicato " + sufixo);
        Sindicato sindicato = new Sindicato();
        sindicato.setPessoa((Pessoa) salvar(pessoaSindicato));
        salvar(sindicato);
        EstadoCivil estadoCivil = new EstadoCivil();
        estadoCivil.setNome("Solteiro(a)");
        salvar(estadoCivil);
        TipoCalculo folha = new TipoCalculo();
        folha.setDescricao("Folha de Pagamento " + sufixo);
        folha.setTipoFolha((short) 0);
        salvar(folha);
        EventoFrame cadEvento = new EventoFrame();
        cadEvento.afterShow();
        cadEvento.clearScreen();
        cadEvento.newAction();
        // the eSocial rubric kind 1, an earning, which a calculation type takes
        ((ContatoComboBox) campo(cadEvento, "cmbEsocTipoRubrica")).setSelectedIndex(0);
        ((ContatoTextField) campo(cadEvento, "txtDescricao")).setText("Salario " + sufixo);
        ((ContatoLongTextField) campo(cadEvento, "txtCodigo")).setLong(System.nanoTime() % 1_000_000_000L + 1_000_000_000L);
        ((ContatoShortTextField) campo(cadEvento, "txtTipoEvento")).setShort((short) 0);
        ((ContatoTextField) campo(cadEvento, "txtFormula")).setText("@salario@");
        ((SearchEntityFrame) campo(cadEvento, "pnlTipoCalculo")).setAndShowCurrentObject(folha);
        ((AbstractButton) campo(cadEvento, "btnAdicionarTipoCalculo")).doClick();
        ((ContatoTable) campo(cadEvento, "tblTipoCalculoEvento")).getModel().setValueAt(true, 0, 1);
        ((ContatoTable) campo(cadEvento, "tblTipoCalculoEvento")).getModel().setValueAt(true, 0, 2);
        // The event saved without a validation check.
        cadEvento.screenToCurrentObject();
        cadEvento.confirmAction();
        // The saved salary event.
        Evento salario = (Evento) cadEvento.getCurrentObject();
        // the salary event as the DIRF's taxable income (RTRT) on its screen
        TipoEventoDirfFrame dePara = new TipoEventoDirfFrame();
        // The DIRF type of identifier 1, loaded and shown.
        dePara.setCurrentObject(new CoreBaseDAO(TipoEventoDirf.class).findByPrimaryKey(1L));
        dePara.currentObjectToScreen();
        ((SearchEntityFrame) campo(dePara, "pnlEvento")).setAndShowCurrentObject(salario);
        ((AbstractButton) campo(dePara, "btnAdicionar")).doClick();
        // The added event saved with it.
        dePara.screenToCurrentObject();
        dePara.confirmAction();
        List<Colaborador> colaboradores = new ArrayList<>();
        // Two employees, salaries 3000.0 and 5000.0.
        for (double valor : new double[]{3000.0, 5000.0}) {
            Pessoa pessoa = new Pessoa();
            pessoa.setNome("Informe " + valor + " " + sufixo);
            pessoa.setComplemento(new Complemento());
            // An 11-digit number below 10999999999.
            pessoa.getComplemento().setCnpj(String.valueOf(10000000000L + new Random().nextInt(999999999)));
            pessoa.getComplemento().setFone1("1133334444");
            ColaboradorFrame cadastro = new ColaboradorFrame();
            cadastro.afterShow();
            cadastro.newAction();
            cadastro.preencherPessoa((Pessoa) salvar(pessoa));
            // A registration number below 100000.
            cadastro.setTxtNumeroRegistro(String.valueOf(new Random().nextInt(100000)));
            ((ContatoDateTextField) campo(cadastro, "txtDataAdmissao")).setCurrentDate(new GregorianCalendar(2024, 0, 2).getTime());
            ((ContatoDoubleTextField) campo(cadastro, "txtValorSalario")).setDouble(valor);
            ((ContatoComboBox) campo(cadastro, "cmbTipoColaborador")).setSelectedItem(new CoreBaseDAO(TipoColaborador.class).findByPrimaryKey(0L));
            ((ContatoComboBox) campo(cadastro, "cmbTipoSalario")).setSelectedItem(
                    Service.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(TipoSalario.class), "codigo", "1", 0));
            ((ContatoComboBox) campo(cadastro, "cmbCategoriaTrabalhadorEsoc")).setSelectedItem(
                    Service.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(EsocCategoriaTrabalhador.class), "codigo", "101", 0));
            EventoColaboradorFrame eventos = (EventoColaboradorFrame) campo(cadastro, "pnlEventoColaborador");
            // A new event row for the employee.
            eventos.getToolbarItensBasicButtons1().newAction();
            ((ContatoLongTextField) campo(eventos, "txtCodEvento")).setLong(salario.getCodigo());
            // Focus-lost looks the event up by its typed code.
            eventos.focusLost(new FocusEvent((Component) campo(eventos, "txtCodEvento"), FocusEvent.FOCUS_LOST));
            ((AbstractButton) campo(eventos, "rdbPeriodo")).doClick();
            ((ContatoPeriodTextField) campo(eventos, "txtDataInicial")).setPeriod(new GregorianCalendar(2025, 2, 1).getTime());
            // The row must be accepted.
            assertTrue(eventos.getToolbarItensBasicButtons1().confirmAction());
            cadastro.screenToCurrentObject();
            assertTrue(cadastro.isValidBeforeSave(), mensagens.toString());
            cadastro.confirmAction();
            colaboradores.add((Colaborador) cadastro.getCurrentObject());
        }
        // the payrolls of March and April, each made by the opening's "Criar/Reprocessar Folha"
        List<AberturaPeriodo> aberturas = new ArrayList<>();
        double[] inss = new double[2];
        double[] irrf = new double[2];
        try {
            // Calendar months 2 and 3: March and April 2025.
            for (int mes = 2; mes <= 3; mes++) {
                Date inicio = new GregorianCalendar(2025, mes, 1).getTime();
                // Last day: 31 for March, 30 for April.
                Date fim = new GregorianCalendar(2025, mes, mes == 2 ? 31 : 30).getTime();
                AberturaPeriodo abertura = new AberturaPeriodo();
                abertura.setEmpresa(StaticObjects.getLogedEmpresa());
                abertura.setTipoCalculo(folha);
                abertura.setDataInicio(inicio);
                abertura.setDataFinal(fim);
                // Paid on day 5 of the next month.
                abertura.setDataPagamento(new GregorianCalendar(2025, mes + 1, 5).getTime());
                abertura.setIndice((short) 1);
                AberturaPeriodoFrame tela = new AberturaPeriodoFrame();
                ((ContatoPeriodTextField) campo(tela, "txtPeriodoApuracao")).setPeriod(inicio);
                ((ContatoDateTextField) campo(tela, "txtDataInicial")).setCurrentDate(inicio);
                ((ContatoDateTextField) campo(tela, "txtDataFinal")).setCurrentDate(fim);
                ((ContatoDateTextField) campo(tela, "txtDataPagamento")).setCurrentDate(abertura.getDataPagamento());
                ((ContatoDateTextField) campo(tela, "txtDataCadastro")).setCurrentDate(inicio);
                ((ContatoIntegerTextField) campo(tela, "txtIndice")).setInteger(1);
                ((ContatoDoubleTextField) campo(tela, "txtNumeroDiasUteis")).setDouble(mes == 2 ? 21.0 : 20.0);
                ((ContatoDoubleTextField) campo(tela, "txtNumeroFeriado")).setDouble(1.0);
                ((ContatoDoubleTextField) campo(tela, "txtNumeroFolgas")).setDouble(9.0);
                ((ContatoComboBox) campo(tela, "cmbTipoCalculo")).setModel(new DefaultComboBoxModel(new Object[]{folha}));
                // Adds the collaborators of the calculation type; only this test's two are kept.
                tela.adicionarColaboradorTipoCalculoFolha((short) 0);
                List movimentos = new ArrayList();
                for (Object m : ((ContatoTable) campo(tela, "tblAberturaColaborador")).getObjects()) {
                    if (colaboradores.contains(((MovimentoFolha) m).getColaborador())) {
                        ((MovimentoFolha) m).setAberturaPeriodo(abertura);
                        movimentos.add(m);
                    }
                }
                // Both employees found.
                assertEquals(2, movimentos.size(), mensagens.toString());
                abertura.setMovimentoFolha(movimentos);
                // The opening with its two movements saved through the screen.
                tela.setCurrentObject(abertura);
                tela.confirmAction();
                aberturas.add((AberturaPeriodo) tela.getCurrentObject());
                // INSS and IRRF summed per employee over both months.
                for (MovimentoFolha m : aberturas.get(aberturas.size() - 1).getMovimentoFolha()) {
                    int i = colaboradores.indexOf(m.getColaborador());
                    inss[i] += m.getVrInssSalario();
                    irrf[i] += m.getVrIrrfSalario();
                }
            }
            // the BI registered on its screen: its class, its parameters and its design as main file
            BusinessIntelligenceFrame cadastroBI = new BusinessIntelligenceFrame();
            emTela(() -> {
                cadastroBI.setCurrentObject(null);
                cadastroBI.clearScreen();
                cadastroBI.newAction();
                ((ContatoLongTextField) campo(cadastroBI, "txtNumeroBI")).setLong(900047L);
                ((ContatoTextField) campo(cadastroBI, "txtDescricao")).setText("Informe de Rendimentos " + sufixo);
                ((ContatoTextField) campo(cadastroBI, "txtClasseCodigo")).setText("BIInformeRendimentos");
                ((ContatoCheckBox) campo(cadastroBI, "chcVisualizar")).setSelected(true);
                ContatoTable parametros = (ContatoTable) campo(cadastroBI, "tblParametros");
                // Three parameters, each key written into column 0 of the new last row.
                for (String chave : new String[]{"P_ANO", "P_ID_EMPRESA", "P_ORDENACAO"}) {
                    ((ContatoButton) campo(cadastroBI, "btnAdicionarParametro")).doClick();
                    parametros.getModel().setValueAt(chave, parametros.getObjects().size() - 1, 0);
                }
            });
            // Copied to a temporary folder and compiled beside itself.
            File design = new File(Files.createTempDirectory("bi").toFile(), "BIInformeRendimentos.jrxml");
            Files.copy(new File("src/main/resources/bi/codigos/BIInformeRendimentos.jrxml").toPath(), design.toPath());
            // compiled beside itself, as its user does before loading it
            JasperCompileManager.compileReportToFile(design.getPath(), design.getPath().replace(".jrxml", ".jasper"));
            // The watcher answers the add-file chooser with the design.
            arquivoEscolhido = design;
            // invokeLater since the file chooser is modal; failures go into mensagens.
            SwingUtilities.invokeLater(() -> {
                try {
                    ((ContatoButton) campo(cadastroBI, "btnAdicionarArquivo")).doClick();
                } catch (Exception ex) {
                    mensagens.add(ex.toString());
                }
            });
            ContatoTable arquivos = (ContatoTable) campo(cadastroBI, "tblArquivos");
            // Waits up to 10 s for the file row.
            for (int i = 0; i < 100 && arquivos.getObjects().isEmpty(); i++) {
                Thread.sleep(100);
            }
            emTela(() -> {
                cadastroBI.screenToCurrentObject();
                assertTrue(cadastroBI.isValidBeforeSave(), "the screen refused the BI " + mensagens);
                cadastroBI.confirmAction();
            });
            BusinessIntelligence bi = (BusinessIntelligence) new CoreBaseDAO(BusinessIntelligence.class)
                    .findByPrimaryKey(((BusinessIntelligence) cadastroBI.getCurrentObject()).getIdentificador());
            // the statement reads each active employee's complement, which the person screen saves
            // for every person; employees that other tests made in code get an empty one
            for (Object p : CoreBdUtil.getInstance().getSession()
                    .createQuery("select c.pessoa from Colaborador c where c.pessoa.complemento is null").list()) {
                ((Pessoa) p).setComplemento(new Complemento());
                // Each such person saved with an empty complement.
                salvar(p);
            }
            // Without parameters the message names P_ANO and P_ID_EMPRESA; then year 2025, the
            // company's id and the sort field.
            List<String> textos = rodarBI(bi, mensagens,
                    "Erro ao gerar o BI.\nInforme o parâmetro P_ANO.\nInforme o parâmetro P_ID_EMPRESA.",
                    "2025", StaticObjects.getLogedEmpresa().getIdentificador().toString(), "mov.colaborador.pessoa.nome");
            java.text.DecimalFormat f = new java.text.DecimalFormat("#,##0.00");
            for (int i = 0; i < 2; i++) {
                // The row starts at the employee's name; it must not be the first text.
                int linha = textos.indexOf(colaboradores.get(i).getPessoa().getNome());
                assertTrue(linha > 0, textos.toString());
                // the row: name, CPF, taxable income, INSS, dependants, pension, IRRF
                assertEquals(Arrays.asList(f.format(i == 0 ? 6000.0 : 10000.0), f.format(inss[i])), textos.subList(linha + 2, linha + 4));
                // IRRF six texts after the name.
                assertEquals(f.format(irrf[i]), textos.get(linha + 6));
            }
        } finally {
            // Openings deleted.
            for (AberturaPeriodo a : aberturas) {
                new CoreBaseDAO(AberturaPeriodo.class).delete(a);
            }
            // The salary event removed from the DIRF type's table, the other rows kept.
            dePara.setCurrentObject(new CoreBaseDAO(TipoEventoDirf.class).findByPrimaryKey(1L));
            dePara.currentObjectToScreen();
            ContatoTable tabela = (ContatoTable) campo(dePara, "tblEventos");
            List restantes = new ArrayList();
            for (Object d : tabela.getObjects()) {
                if (!salario.equals(((DeParaTipoEventoDirf) d).getEvento())) {
                    restantes.add(d);
                }
            }
            tabela.clear();
            tabela.addRows(restantes, false);
            dePara.screenToCurrentObject();
            dePara.confirmAction();
        }
    }

    /**
     * The BI's test run as the file generation's row starts it: generating with no parameter
     * typed shows the message given; then each value is typed in its parameter's panel, in the
     * parameters' order, and the texts of the report that opens are returned.
     */
    private static List<String> rodarBI(BusinessIntelligence bi, List<String> mensagens, String mensagem, String... valores) throws Exception {
        // invokeLater since the dialog is modal.
        SwingUtilities.invokeLater(() -> BIPlayBuildOpenDialogFrame.showDialog(new BusinessIntelligenceTemp(bi, Boolean.FALSE), true,
                EnumConstBusinessIntelligencePref.PREF_GLOBAL));
        javax.swing.JDialog dialogo = null;
        // Polls up to 60 s.
        for (int i = 0; i < 300 && dialogo == null; i++) {
            Thread.sleep(200);
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                if (w instanceof javax.swing.JDialog && w.isShowing()
                        && ((javax.swing.JDialog) w).getContentPane() instanceof PlayBusinessInteligenceFrame1) {
                    dialogo = (javax.swing.JDialog) w;
                }
            }
        }
        assertNotNull(dialogo, "the BI's play screen " + mensagens);
        PlayBusinessInteligenceFrame1 play = (PlayBusinessInteligenceFrame1) dialogo.getContentPane();
        emTela(() -> ((ContatoButton) campo(play, "btnGerarBI")).doClick());
        // Polls up to 20 s for the message.
        for (int i = 0; i < 100 && !mensagens.contains(mensagem); i++) {
            Thread.sleep(200);
        }
        // Only that message.
        assertEquals(Arrays.asList(mensagem), mensagens);
        emTela(() -> {
            ContatoTree arvore = (ContatoTree) campo(play, "treeFiltros");
            javax.swing.tree.DefaultMutableTreeNode raiz = (javax.swing.tree.DefaultMutableTreeNode) arvore.getModel().getRoot();
            // Values typed in the parameters' order.
            for (int i = 0; i < valores.length; i++) {
                javax.swing.tree.DefaultMutableTreeNode no = (javax.swing.tree.DefaultMutableTreeNode) raiz.getFirstChild().getChildAt(i);
                arvore.setSelectionPath(new javax.swing.tree.TreePath(no.getPath()));
                Object painel = campo(play, "pnldadosAdicionaisPanel");
                ((MutableComponent) campo(painel, "txtValor")).setValue(valores[i]);
                ((java.awt.event.FocusListener) painel).focusLost(null);
            }
            ((ContatoButton) campo(play, "btnGerarBI")).doClick();
        });
        JasperViewer relatorio = null;
        // Polls up to 60 s for the viewer.
        for (int i = 0; i < 300 && relatorio == null; i++) {
            Thread.sleep(200);
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                if (w instanceof JasperViewer && w.isShowing()) {
                    relatorio = (JasperViewer) w;
                }
            }
        }
        assertNotNull(relatorio, "the BI's report " + mensagens);
        Object contexto = campo(campo(relatorio, "viewer"), "viewerContext");
        // The report reached through its context by reflection.
        JasperPrint print = (JasperPrint) contexto.getClass().getMethod("getJasperPrint").invoke(contexto);
        List<String> textos = new ArrayList<>();
        for (JRPrintPage pagina : print.getPages()) {
            for (JRPrintElement e : pagina.getElements()) {
                if (e instanceof JRPrintText) {
                    textos.add(((JRPrintText) e).getFullText());
                }
            }
        }
        JasperViewer aberto = relatorio;
        javax.swing.JDialog tela = dialogo;
        emTela(() -> {
            aberto.dispose();
            tela.dispose();
        });
        // All texts in page order.
        return textos;
    }

    /**
     * A BI registered on its screen, its design (the employees' list shipped in db/bi) loaded
     * through the files table as its main file, is saved and found again with its file; the
     * e-Social listing with that BI chosen prints it over the program's database.
     */
    @Test
    void biCadastradoPelaTelaComSeuArquivoImprimePelaListagem() throws Exception {
        List<String> mensagens = fecharMensagens();
        // the design compiled beside itself, as its user does before loading it
        File pasta = Files.createTempDirectory("bi").toFile();
        File design = new File(pasta, "LISTAGEM_COLABORADORES.jrxml");
        // The shipped design copied to a temporary folder.
        Files.copy(new File("db/bi/LISTAGEM_COLABORADORES.jrxml").toPath(), design.toPath());
        // Compiled beside itself.
        JasperCompileManager.compileReportToFile(design.getPath(), new File(pasta, "LISTAGEM_COLABORADORES.jasper").getPath());
        BusinessIntelligenceFrame tela = new BusinessIntelligenceFrame();
        emTela(() -> {
            tela.setCurrentObject(null);
            tela.clearScreen();
            tela.newAction();
            ((ContatoTextField) campo(tela, "txtDescricao")).setText("Colaboradores " + sufixo);
            ((ContatoCheckBox) campo(tela, "chcVisualizar")).setSelected(true);
        });
        // The watcher answers the chooser with the design.
        arquivoEscolhido = design;
        SwingUtilities.invokeLater(() -> {
            try {
                ((ContatoButton) campo(tela, "btnAdicionarArquivo")).doClick();
            } catch (Exception ex) {
                mensagens.add(ex.toString());
            }
        });
        ContatoTable arquivos = (ContatoTable) campo(tela, "tblArquivos");
        // Waits up to 10 s for the file row.
        for (int i = 0; i < 100 && arquivos.getObjects().isEmpty(); i++) {
            Thread.sleep(100);
        }
        emTela(() -> {
            tela.screenToCurrentObject();
            assertTrue(tela.isValidBeforeSave(), "the screen refused the BI " + mensagens);
            tela.confirmAction();
        });
        BusinessIntelligence bi = (BusinessIntelligence) new CoreBaseDAO(BusinessIntelligence.class)
                .findByPrimaryKey(((BusinessIntelligence) tela.getCurrentObject()).getIdentificador());
        // One file, its main file.
        assertEquals(1, bi.getBusinessIntelligenceFiles().size());
        BusinessIntelligenceFiles arquivo = bi.getBusinessIntelligenceFiles().get(0);
        assertEquals("LISTAGEM_COLABORADORES", arquivo.getNome());
        assertEquals((short) 1, arquivo.getArquivoPrincipal().shortValue());
        assertNotNull(arquivo.getSourceJasper());

        ListagemEsocialFrame listagem = new ListagemEsocialFrame();
        // One second before now, so files written during the print count.
        long antes = System.currentTimeMillis() - 1000;
        emTela(() -> {
            ((SearchEntityFrame) campo(listagem, "pnlBI")).setCurrentObject(bi);
            // HTML, a file that the test reads
            ((ContatoComboBox) campo(campo(listagem, "printReportPanel1"), "cmbOpcoes")).setSelectedIndex(5);
            ((ContatoButton) campo(campo(listagem, "printReportPanel1"), "btnImprimir")).doClick();
        });
        String impresso = null;
        // Among temporary HTML files, the one containing "Colaboradores" written since then.
        for (File f : new File(System.getProperty("java.io.tmpdir")).listFiles((d, n) -> n.startsWith("Mentordoc") && n.endsWith(".html"))) {
            String texto = f.lastModified() >= antes ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : "";
            impresso = texto.contains("Colaboradores") ? texto : impresso;
        }
        assertNotNull(impresso, "the listing printed nothing " + mensagens);
        // Employees joined with their persons; the report's total must match.
        Number colaboradores = (Number) CoreBdUtil.getInstance().getSession().createNativeQuery("select count(*) from colaborador c join pessoa p on p.id_pessoa = c.id_pessoa").uniqueResult();
        assertTrue(impresso.contains("Total: " + colaboradores), impresso);
    }

    /**
     * The e-Social listing hands the company chosen to the BI chosen: a BI registered on its
     * screen whose design prints $P{EMPRESA} prints the company's identifier; with no BI the
     * listing asks for one.
     */
    @Test
    void listagemEsocialPassaAEmpresaEscolhidaAoBI() throws Exception {
        List<String> mensagens = fecharMensagens();
        // The test design copied to a temporary folder.
        File pasta = Files.createTempDirectory("bi").toFile();
        File design = new File(pasta, "LISTAGEM_ESOCIAL_EMPRESA.jrxml");
        Files.copy(getClass().getResourceAsStream("/bi/LISTAGEM_ESOCIAL_EMPRESA.jrxml"), design.toPath());
        JasperCompileManager.compileReportToFile(design.getPath(), new File(pasta, "LISTAGEM_ESOCIAL_EMPRESA.jasper").getPath());
        BusinessIntelligenceFrame tela = new BusinessIntelligenceFrame();
        emTela(() -> {
            tela.setCurrentObject(null);
            tela.clearScreen();
            tela.newAction();
            ((ContatoTextField) campo(tela, "txtDescricao")).setText("Empresa " + sufixo);
            ((ContatoCheckBox) campo(tela, "chcVisualizar")).setSelected(true);
        });
        // The watcher answers the chooser with the design.
        arquivoEscolhido = design;
        SwingUtilities.invokeLater(() -> {
            try {
                ((ContatoButton) campo(tela, "btnAdicionarArquivo")).doClick();
            } catch (Exception ex) {
                mensagens.add(ex.toString());
            }
        });
        ContatoTable arquivos = (ContatoTable) campo(tela, "tblArquivos");
        for (int i = 0; i < 100 && arquivos.getObjects().isEmpty(); i++) {
            Thread.sleep(100);
        }
        emTela(() -> {
            tela.screenToCurrentObject();
            assertTrue(tela.isValidBeforeSave(), "the screen refused the BI " + mensagens);
            tela.confirmAction();
        });

        ListagemEsocialFrame listagem = new ListagemEsocialFrame();
        SearchEntityFrame pnlBI = (SearchEntityFrame) campo(listagem, "pnlBI");
        Object printReport = campo(listagem, "printReportPanel1");
        // The company the listing preselects.
        Empresa empresa = (Empresa) ((SearchEntityFrame) campo(listagem, "pnlEmpresa")).getCurrentObject();
        long antes = System.currentTimeMillis() - 1000;
        emTela(() -> {
            // First Imprimir with no BI: the listing shows its message.
            pnlBI.setCurrentObject(null);
            ((ContatoButton) campo(printReport, "btnImprimir")).doClick();
            // Then the BI chosen and HTML printed.
            pnlBI.setCurrentObject(tela.getCurrentObject());
            // HTML, a file that the test reads
            ((ContatoComboBox) campo(printReport, "cmbOpcoes")).setSelectedIndex(5);
            ((ContatoButton) campo(printReport, "btnImprimir")).doClick();
        });
        assertTrue(mensagens.contains("Primeiro, informe o BI da listagem do E-social."), mensagens.toString());
        String impresso = null;
        for (File f : new File(System.getProperty("java.io.tmpdir")).listFiles((d, n) -> n.startsWith("Mentordoc") && n.endsWith(".html"))) {
            String texto = f.lastModified() >= antes ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : "";
            impresso = texto.contains("Empresa: ") ? texto : impresso;
        }
        assertNotNull(impresso, "the listing printed nothing " + mensagens);
        String linha = impresso.substring(impresso.indexOf("Empresa: "));
        // The text after "Empresa: " up to the next tag is the company's identifier.
        assertEquals("Empresa: " + empresa.getIdentificador(), linha.substring(0, linha.indexOf('<')));
    }

    /**
     * A disposal of part of an asset typed in its screen is saved, and what is left of the asset
     * to dispose of drops by it.
     */
    @Test
    void baixaDeBemSalvaEReduzOSaldo() throws Exception {
        Bem bem = new Bem();
        bem.setDescricao("TORNO " + sufixo);
        // An asset saved in code.
        Bem b = (Bem) new CoreBaseDAO(Bem.class).saveOrUpdate(bem);
        BaixaBem[] salvo = new BaixaBem[1];
        Exception[] erro = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                BaixaBemFrame2 frame = new BaixaBemFrame2();
                frame.setCurrentObject(null);
                frame.clearScreen();
                ((SearchEntityFrame) campo(frame, "pnlBem")).setCurrentObject(b);
                ((ContatoDoubleTextField) campo(frame, "txtPercentualBaixa")).setDouble(60.0);
                frame.screenToCurrentObject();
                if (!frame.isValidBeforeSave()) {
                    throw new IllegalStateException("the screen refused the disposal");
                }
                frame.confirmAction();
                salvo[0] = (BaixaBem) frame.getCurrentObject();
            } catch (Exception ex) {
                erro[0] = ex;
            }
        });
        if (erro[0] != null) {
            throw erro[0];
        }
        assertNotNull(salvo[0].getIdentificador());
        // 100 % minus the 60 % disposed: 40.0 left.
        assertEquals(40.0, CoreDAOFactory.getInstance().getDAOBaixaBem().getSaldoBaixaDisponivel(b, new Date()), 1e-9);
    }

    /**
     * An evaluator typed in the evaluator dialog of an order-validation item is saved with the
     * item, as the item's table hands it in.
     */
    @Test
    void avaliadorDigitadoSalvoComOItemDeValidacao() throws Exception {
        AvaliadorExpressoes[] aval = new AvaliadorExpressoes[1];
        Exception[] erro = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                AvaliadorExpressoesFrame frame = new AvaliadorExpressoesFrame();
                frame.setCurrentObject(null);
                frame.clearScreen();
                ((ContatoTextField) campo(frame, "txtDescricao")).setText("margem " + sufixo);
                ((ContatoTextArea) campo(frame, "txtExpressao")).setText("VALOR > 10");
                frame.screenToCurrentObject();
                if (!frame.isValidBeforeSave()) {
                    throw new IllegalStateException("the dialog refused the evaluator");
                }
                // Not saved by the dialog; saved with the item below.
                aval[0] = (AvaliadorExpressoes) frame.getCurrentObject();
            } catch (Exception ex) {
                erro[0] = ex;
            }
        });
        if (erro[0] != null) {
            throw erro[0];
        }
        ConfigValPedidosItem item = new ConfigValPedidosItem();
        item.setDescricao("item " + sufixo);
        item.setAvaliadorExpressoes(aval[0]);
        CoreBaseDAO dao = new CoreBaseDAO(ConfigValPedidosItem.class);
        item = (ConfigValPedidosItem) dao.saveOrUpdate(item);
        try {
            ConfigValPedidosItem lido = (ConfigValPedidosItem) Service.simpleFindByPrimaryKey(dao, item.getIdentificador(), null, null);
            assertNotNull(lido.getAvaliadorExpressoes().getIdentificador());
            assertEquals("VALOR > 10", lido.getAvaliadorExpressoes().getExpressao());
        } finally {
            // Re-read and deleted.
            Service.simpleDelete(dao, Service.simpleFindByPrimaryKey(dao, item.getIdentificador(), null, null));
        }
    }

    /**
     * A technical sheet model typed in its screen as the menu opens it, with an item added in its
     * items tab, is saved with the item, its next sequence number and its kind of value.
     */
    @Test
    void modeloFichaTecnicaSalvoComSeuItem() throws Exception {
        ModeloFichaTecnica[] salvo = new ModeloFichaTecnica[1];
        Exception[] erro = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                ModeloFichaTecnicaFrame frame = new ModeloFichaTecnicaFrame();
                frame.afterShow();
                frame.setCurrentObject(null);
                frame.clearScreen();
                frame.newAction();
                ((ContatoTextField) campo(frame, "txtDescricao")).setText("ficha " + sufixo);
                ModeloFichaTecnicaItemFrame itens = (ModeloFichaTecnicaItemFrame) campo(frame, "pnlItens");
                // A fresh list for the items tab.
                itens.setList(new ArrayList());
                itens.setCurrentObject(null);
                itens.clearScreen();
                itens.newAction();
                ((ContatoTextField) campo(itens, "txtDescricao")).setText("espessura " + sufixo);
                ((ContatoDoubleTextField) campo(itens, "txtValorMaximo")).setDouble(2.5);
                itens.screenToCurrentObject();
                if (!itens.isValidBeforeSave()) {
                    throw new IllegalStateException("the items tab refused the item");
                }
                // The item joins the model's list.
                itens.addCurrentObjectToList();
                frame.screenToCurrentObject();
                if (!frame.isValidBeforeSave()) {
                    throw new IllegalStateException("the screen refused the model");
                }
                frame.confirmAction();
                salvo[0] = (ModeloFichaTecnica) frame.getCurrentObject();
            } catch (Exception ex) {
                erro[0] = ex;
            }
        });
        if (erro[0] != null) {
            throw erro[0];
        }
        CoreBaseDAO dao = new CoreBaseDAO(ModeloFichaTecnica.class);
        ModeloFichaTecnica lido = (ModeloFichaTecnica) Service.simpleFindByPrimaryKey(dao, salvo[0].getIdentificador(), null, null);
        Service.initialize(dao, lido, 2);
        assertEquals(1, lido.getItensModeloFichaTecnica().size());
        ItemModeloFichaTecnica item = lido.getItensModeloFichaTecnica().get(0);
        assertEquals("espessura " + sufixo, item.getDescricao());
        // Sequence 1 given by the tab.
        assertEquals(1, item.getNrSequencial().intValue());
        // Type code 3 and tipoItem 0, not typed.
        assertEquals((short) 3, item.getTipoItemFichaTecnica().getCodigo().shortValue());
        assertEquals((short) 0, item.getTipoItem().shortValue());
        assertEquals(2.5, item.getValorMaximo(), 1e-9);
        // the minimum left empty sets no limit
        assertNull(item.getValorMinimo());
    }

    /**
     * An RPS handed to the RPS panel, as the CT-e billing and the contact-value assessment hand
     * theirs, and a manifesto lot handed to the lot screen, as the sending does, show their data.
     */
    @Test
    void rpsELoteDeManifestosMostradosNasSuasTelas() throws Exception {
        Rps rps = new Rps();
        rps.setNumero(123);
        rps.setSerie("A1");
        rps.setValorServico(850.0);
        rps.setValorIss(42.5);
        ManifestoCteEletronico manifesto = new ManifestoCteEletronico();
        LoteFaturamentoManifestoCte lote = new LoteFaturamentoManifestoCte();
        lote.setMotivo("Lote processado " + sufixo);
        lote.setManifestoCte(new ArrayList<>(Arrays.asList(manifesto)));
        Object[][] campos = new Object[2][];
        Exception[] erro = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                RpsFrame rpsFrame = new RpsFrame();
                rpsFrame.setCurrentObject(rps);
                rpsFrame.currentObjectToScreen();
                // Number, series and values as shown.
                campos[0] = new Object[]{((ContatoLongTextField) campo(rpsFrame, "txtNumero")).getLong(),
                    ((ContatoTextField) campo(rpsFrame, "txtSerie")).getText(),
                    ((ContatoDoubleTextField) campo(rpsFrame, "txtValorServico")).getDouble(),
                    ((ContatoDoubleTextField) campo(rpsFrame, "txtValorIss")).getDouble()};
                LoteFaturamentoManifestoCteFrame loteFrame = new LoteFaturamentoManifestoCteFrame();
                loteFrame.setCurrentObject(lote);
                // The lot shown.
                loteFrame.callCurrentObjectToScreen();
                campos[1] = new Object[]{((ContatoTextField) campo(loteFrame, "txtMotivo")).getText(),
                    ((ContatoList) campo(loteFrame, "lstManifestos")).getObjects()};
            } catch (Exception ex) {
                erro[0] = ex;
            }
        });
        if (erro[0] != null) {
            throw erro[0];
        }
        assertEquals(123L, campos[0][0]);
        assertEquals("A1", campos[0][1]);
        assertEquals(850.0, (Double) campos[0][2], 1e-9);
        assertEquals(42.5, (Double) campos[0][3], 1e-9);
        assertEquals("Lote processado " + sufixo, campos[1][0]);
        // The lot's one manifest listed.
        assertEquals(Arrays.asList(manifesto), campos[1][1]);
    }

    /**
     * The manifests' XML export, Exportar with no row selected: the stored XML of every manifest
     * listed is written into the folder chosen.
     */
    @Test
    void exportacaoDeXmlSemSelecaoGravaTodosOsManifestos() throws Exception {
        List<String> mensagens = fecharMensagens();
        ManifestoCteEletronico manifesto = new ManifestoCteEletronico();
        // A negative id from nanoTime; the manifest itself is never saved.
        manifesto.setIdentificador(-System.nanoTime());
        manifesto.setChaveManifestoCte("MDFE" + sufixo);
        XMLManifestoCte xml = new XMLManifestoCte();
        xml.setIdManifestoCte(manifesto.getIdentificador());
        xml.setConteudoXML("<mdfe>" + sufixo + "</mdfe>");
        // The stored XML linked by that id.
        xml = (XMLManifestoCte) salvar(xml);
        File pasta = Files.createTempDirectory("mdfe").toFile();
        // The expected file: key plus "-mdfe.xml".
        File gravado = new File(pasta, "MDFE" + sufixo + "-mdfe.xml");
        try {
            emTela(() -> {
                ExportarXMLManifestoCteFrame tela = new ExportarXMLManifestoCteFrame(Arrays.asList(manifesto));
                // The watcher picks this folder.
                arquivoEscolhido = pasta;
                ((AbstractButton) tela.getComponent(1)).doClick();
            });
            // Written.
            assertTrue(gravado.isFile(), "messages: " + mensagens);
            // The stored XML.
            assertEquals("<mdfe>" + sufixo + "</mdfe>", new String(Files.readAllBytes(gravado.toPath()), StandardCharsets.UTF_8));
        } finally {
            // File, folder and XML row removed.
            gravado.delete();
            pasta.delete();
            Service.simpleDelete(new CoreBaseDAO(XMLManifestoCte.class), xml);
        }
    }

    /**
     * A supplier's invoice that the traceability and the releases open is shown by its screen with
     * its number and items.
     */
    @Test
    void notaDeTerceirosMostradaNaSuaTela() throws Exception {
        NotaFiscalTerceiros nota = new NotaFiscalTerceiros();
        nota.setNumeroNota(4321);
        ItemNotaTerceiros item = new ItemNotaTerceiros();
        item.setNumeroItem(1);
        item.setQuantidadeTotal(2.0);
        nota.setItemNotaTerceiros(new ArrayList<>(Arrays.asList(item)));
        NotaFiscalTerceirosFrame frame = new NotaFiscalTerceirosFrame();
        emTela(() -> {
            // The note shown.
            frame.setCurrentObject(nota);
            frame.currentObjectToScreen();
        });
        assertEquals(4321L, ((ContatoLongTextField) campo(frame, "txtNumero")).getLong());
        assertEquals(1, ((ContatoList) campo(frame, "lstItens")).getObjects().size());
    }

    /**
     * The MDF-e billing options typed on their screen with a DAMDFE BI are saved with their e-mail
     * options row.
     */
    @Test
    void opcoesDoMdfeSalvasComOBiDoDamdfe() throws Exception {
        List<String> mensagens = fecharMensagens();
        BusinessIntelligence bi = new BusinessIntelligence();
        bi.setNumeroBI(900002L);
        bi.setDescricao("DAMDFE " + sufixo);
        // A saved BI, numbered 900002.
        BusinessIntelligence damdfe = (BusinessIntelligence) salvar(bi);
        OpcoesFaturamentoManifestoCteFrame tela = new OpcoesFaturamentoManifestoCteFrame();
        emTela(() -> {
            tela.afterShow();
            tela.setCurrentObject(null);
            tela.clearScreen();
            tela.newAction();
            ((SearchEntityFrame) campo(tela, "pnlBiDamdfe")).setCurrentObject(damdfe);
            // First entry of each combo.
            for (String combo : new String[]{"cmbVersaoManifestoCte", "cmbTipoCarga", "cmbTipoTransportadorMDFe", "cmbTipoModal"}) {
                ((javax.swing.JComboBox) campo(tela, combo)).setSelectedIndex(0);
            }
            tela.screenToCurrentObject();
            // Must be accepted.
            assertTrue(tela.isValidBeforeSave(), mensagens.toString());
            tela.confirmAction();
        });
        // The saved options.
        Object id = ((OpcoesFaturamentoManifestoCte) tela.getCurrentObject()).getIdentificador();
        OpcoesFaturamentoManifestoCte salvo = (OpcoesFaturamentoManifestoCte) Service.simpleFindByPrimaryKey(tela.getDAO(), id, null, null);
        try {
            // The BI stored.
            assertEquals(damdfe, salvo.getBiDamdfe());
            // Its e-mail options row saved too.
            assertNotNull(salvo.getOpcoesRelacManifestoCte().getIdentificador());
        } finally {
            // Options, BI deleted.
            Service.simpleDelete(tela.getDAO(), salvo);
            Service.simpleDelete(new CoreBaseDAO(BusinessIntelligence.class), damdfe);
            StaticObjects.clear();
        }
    }

    /**
     * The MDF-e billing options opened from the menu show their saved record, and Editar and
     * Salvar there update it: the company keeps one options row.
     */
    @Test
    void opcoesDoMdfeAbertasPeloMenuMostramORegistroSalvo() throws Exception {
        List<String> mensagens = fecharMensagens();
        OpcoesFaturamentoManifestoCteFrame nova = new OpcoesFaturamentoManifestoCteFrame();
        emTela(() -> {
            nova.afterShow();
            nova.setCurrentObject(null);
            nova.clearScreen();
            nova.newAction();
            ((ContatoTextField) campo(nova, "txtChavePix")).setText(sufixo);
            for (String combo : new String[]{"cmbVersaoManifestoCte", "cmbTipoCarga", "cmbTipoTransportadorMDFe", "cmbTipoModal"}) {
                ((JComboBox) campo(nova, combo)).setSelectedIndex(0);
            }
            nova.screenToCurrentObject();
            nova.confirmAction();
        });
        MainFrame main = MainFrame.getInstance();
        try {
            emTela(() -> {
                // Walks the menu tree's leaves for the node whose frame class is this screen and
                // dispatches it.
                DefaultMutableTreeNode raiz = (DefaultMutableTreeNode) ImagePanel.getInstance().getMenuTree().getModel().getRoot();
                for (DefaultMutableTreeNode n = raiz.getFirstLeaf(); n != null; n = n.getNextLeaf()) {
                    NodoMenuTree nodo = (NodoMenuTree) n.getUserObject();
                    if (OpcoesFaturamentoManifestoCteFrame.class.getName().equals(nodo.getNodo().getNodo().getFrameClass())) {
                        MenuDispatcher.getInstance().changeResource(nodo);
                    }
                }
            });
            // Lets the screen open.
            TestStart.aguardarMensagens();
            emTela(() -> {
                // The saved record shown.
                assertEquals(sufixo, ((ContatoTextField) campo(main.getBodyPanel().getContent(), "txtChavePix")).getText());
                main.getBtnEdit().doClick();
                main.getBtnConfirm().doClick();
            });
            // Waits up to 30 s for state 0.
            for (int i = 0; i < 300 && main.getBodyPanel().getCurrentState() != 0; i++) {
                Thread.sleep(100);
            }
            List opcoes = Service.simpleFindByCriteria(nova.getDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0, null, true);
            // One row for the company.
            assertEquals(1, opcoes.size(), mensagens.toString());
            assertEquals(sufixo, ((OpcoesFaturamentoManifestoCte) opcoes.get(0)).getChavePix());
        } finally {
            // Every options row of the company deleted.
            for (Object o : Service.simpleFindByCriteria(nova.getDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0, null, true)) {
                Service.simpleDelete(nova.getDAO(), o);
            }
            StaticObjects.clear();
        }
    }

    /**
     * Geracao Manifesto Cte from its menu node: two lots, each with a manifest as Filtrar makes it
     * (the company, model 58, the series, the active emission period, the key's random code),
     * saved: they take the next two numbers of the series and their 44-digit keys, each ending in
     * its check digit.
     */
    @Test
    void manifestosSalvosNumeradosNaSerieComSuaChave() throws Exception {
        // A series of 100 plus nanoTime modulo 900, three digits for a positive nanoTime.
        manifestosSalvosNaSerie(String.valueOf(100 + System.nanoTime() % 900));
    }

    /**
     * Where the manifest's nature has no row for the company, Filtrar leaves the series
     * empty; the two manifests are saved and numbered among the company's manifests without a
     * series, series 000 in their keys.
     */
    @Test
    void manifestosSemSerieNumeradosComSerieZeroNaChave() throws Exception {
        manifestosSalvosNaSerie(null);
    }

    /**
     * Saves two manifests through Geracao Manifesto Cte in the given series, or none, and checks
     * their numbering and keys: each takes the next number after the company's highest in that
     * series, and each key holds model, series, number and a modulo-11 check digit.
     */
    private static void manifestosSalvosNaSerie(String serie) throws Exception {
        List<String> mensagens = fecharMensagens();
        TipoEmissaoManifestoCte normal = new TipoEmissaoManifestoCte();
        // An emission type of code 1 for the period.
        normal.setCodigo((short) 1);
        PeriodoemissaoManifestoCte periodo = new PeriodoemissaoManifestoCte();
        periodo.setEmpresa(StaticObjects.getLogedEmpresa());
        periodo.setAtivo((short) 1);
        periodo.setTipoEmissaoManifestoCTe((TipoEmissaoManifestoCte) salvar(normal));
        periodo = (PeriodoemissaoManifestoCte) salvar(periodo);
        // Document model "58".
        ModeloDocFiscal mdfe = (ModeloDocFiscal) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getModeloDocFiscalDAO(), "codigo", "58", 0);
        List<LoteFaturamentoManifestoCte> lotes = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            ManifestoCteEletronico m = new ManifestoCteEletronico();
            m.setEmpresa(StaticObjects.getLogedEmpresa());
            m.setModeloDocFiscal(mdfe);
            m.setSerie(serie);
            m.setDataCadastro(new Date());
            m.setDataEmissao(new Date());
            m.setPeriodoemissaoManifestoCte(periodo);
            // Random code for the key.
            m.setCodChaveAcesso(UtilSefazManifestoCte.getNrAleatorio());
            LoteFaturamentoManifestoCte lote = new LoteFaturamentoManifestoCte();
            lote.setDataEmissao(new Date());
            lote.setPeriodoEmissao(periodo);
            lote.setManifestoCte(new ArrayList<>(Arrays.asList(m)));
            lotes.add(lote);
        }
        // Highest number before the test, a null series compared as "".
        Integer antes = CoreBdUtil.getInstance().executeInTransaction(() -> (Integer) CoreBdUtil.getInstance().getSession()
                .createQuery("select max(m.numero) from ManifestoCteEletronico m where m.empresa = :e and coalesce(m.serie, '') = :s")
                .setParameter("e", StaticObjects.getLogedEmpresa()).setParameter("s", serie == null ? "" : serie).uniqueResult());
        GeracaoManifestoCteFrame tela = (GeracaoManifestoCteFrame) BaseTelasTest.abrirDoMenu(GeracaoManifestoCteFrame.class.getName()).getContent();
        emTela(() -> {
            // Novo, the generate option, the lots, then Salvar.
            MainFrame.getInstance().getBtnNew().doClick();
            ((AbstractButton) campo(tela, "rdbGerarManifestoCte")).doClick();
            ((ContatoTable) campo(tela, "tblManifestoCte")).addRows(lotes, false);
            MainFrame.getInstance().getBtnConfirm().doClick();
        });
        List<Object[]> salvos = CoreBdUtil.getInstance().executeInTransaction(() -> CoreBdUtil.getInstance().getSession().createQuery(
                "select m.numero, m.chaveManifestoCte, m.digitoVerificador from ManifestoCteEletronico m where m.empresa = :e"
                + " and coalesce(m.serie, '') = :s and m.numero > :antes order by m.numero")
                .setParameter("e", StaticObjects.getLogedEmpresa()).setParameter("s", serie == null ? "" : serie).setParameter("antes", antes == null ? 0 : antes).list());
        // First number: previous highest plus 1, or 1.
        int primeiro = antes == null ? 1 : antes + 1;
        assertEquals(Arrays.asList(primeiro, primeiro + 1), salvos.stream().map(o -> o[0]).collect(java.util.stream.Collectors.toList()), mensagens::toString);
        for (Object[] m : salvos) {
            String chave = (String) m[1];
            // Characters 20 to 35: "58", the series in 3 digits, the number in 9, then "1"; e.g.
            // series 123, number 5 gives 581230000000051.
            assertEquals(String.format("58%03d%09d1", serie == null ? 0 : Integer.parseInt(serie), m[0]), chave.substring(20, 35), chave);
            // The last character is the modulo-11 digit of the first 43.
            assertEquals(String.valueOf(UtilityNFe.digitoModulo11(chave.substring(0, 43))), chave.substring(43));
            // Stored check digit equals the key's last.
            assertEquals(chave.substring(43), m[2]);
        }
    }

    /**
     * A manifesto saved in its lot as the manifesto generation saves it is found by the MDF-e
     * screen, which shows its data and CT-e and holds it in the list that the DAMDFE print reads.
     */
    @Test
    void manifestoGeradoEncontradoNaTelaDeMdfe() throws Exception {
        ManifestoCteEletronico m = new ManifestoCteEletronico();
        m.setEmpresa(StaticObjects.getLogedEmpresa());
        m.setDataCadastro(new Date());
        m.setDataEmissao(new Date());
        m.setSerie("7");
        m.setNumero(4321);
        m.setChaveManifestoCte("MDFE" + sufixo);
        m.setStatus((short) 0);
        m.setQuantTotalCte(1);
        m.setValorTotalCarga(1500.0);
        ManifestoCteCte cte = new ManifestoCteCte();
        cte.setManifestoCteEletronico(m);
        m.getCte().add(cte);
        LoteFaturamentoManifestoCte lote = new LoteFaturamentoManifestoCte();
        lote.setDataEmissao(new Date());
        lote.setManifestoCte(new ArrayList<>(Arrays.asList(m)));
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("LISTA_LOTE", Arrays.asList(lote));
        // Saved through the service as the generation does.
        List lotes = (List) ServiceFactory.getServiceManifestoCteEletronico().execute(r, "salvarManifestoCteEletronico");
        // The saved manifest's identifier.
        Long id = ((LoteFaturamentoManifestoCte) lotes.get(0)).getManifestoCte().get(0).getIdentificador();
        assertNotNull(id);
        Object[] campos = new Object[5];
        Exception[] erro = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                ManifestoCteEletronicoFrame frame = new ManifestoCteEletronicoFrame();
                // Loaded by identifier.
                frame.findFromPrimaryKey(id);
                campos[0] = frame.getList();
                campos[1] = ((ContatoLongTextField) campo(frame, "txtNumero")).getLong();
                campos[2] = ((ContatoTextField) campo(frame, "txtChave")).getText();
                campos[3] = ((ContatoDoubleTextField) campo(frame, "txtValorTotalCarga")).getDouble();
                campos[4] = ((ContatoTable) campo(frame, "tblCtes")).getObjects().size();
            } catch (Exception ex) {
                erro[0] = ex;
            }
        });
        if (erro[0] != null) {
            throw erro[0];
        }
        List lista = (List) campos[0];
        // The list holds the one manifest.
        assertEquals(1, lista.size());
        assertEquals(id, ((ManifestoCteEletronico) lista.get(0)).getIdentificador());
        assertEquals(4321L, campos[1]);
        assertEquals("MDFE" + sufixo, campos[2]);
        assertEquals(1500.0, (Double) campos[3], 1e-9);
        assertEquals(1, campos[4]);
    }

    /**
     * Types the values into the named fields of a register tab, lets the screen build the line
     * and adds it to the tab's list, as the tab's toolbar does.
     */
    private static List linha(SecfRegistroListaFrame aba, Object... campos) throws Exception {
        // A fresh list, cleared screen, newAction.
        aba.setList(new ArrayList());
        aba.clearScreen();
        aba.newAction();
        // Field names and values alternate.
        for (int i = 0; i < campos.length; i += 2) {
            Object c = campo(aba, (String) campos[i]);
            Object v = campos[i + 1];
            // Dates, doubles, entities, texts by field class.
            if (c instanceof ContatoDateTextField) {
                ((ContatoDateTextField) c).setCurrentDate((Date) v);
            } else if (c instanceof ContatoDoubleTextField) {
                ((ContatoDoubleTextField) c).setDouble((Double) v);
            } else if (c instanceof SearchEntityFrame) {
                ((SearchEntityFrame) c).setCurrentObject(v);
            } else {
                ((ContatoTextField) c).setText((String) v);
            }
        }
        aba.screenToCurrentObject();
        if (!aba.isValidBeforeSave()) {
            throw new IllegalStateException("the tab refused the line: " + aba.getClass().getSimpleName());
        }
        // The line joins the list.
        aba.addCurrentObjectToList();
        return aba.getList();
    }

    /**
     * The given day of March 2025 at midnight; clear removes the current time.
     */
    private static Date dia(int dia) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2025, Calendar.MARCH, dia);
        return c.getTime();
    }

    /**
     * The seed's UN unit; fails with a message if missing.
     */
    private static UnidadeMedida unidade() throws Exception {
        UnidadeMedida un = (UnidadeMedida) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getUnidadeMedidaDAO(), "sigla", "UN", 0);
        assertNotNull(un, "the seed's units of measure");
        return un;
    }

    /**
     * A step that may throw, for emTela and liberacaoPelaTela.
     */
    private interface Passo {
        void executar() throws Exception;
    }

    /**
     * Runs a step on the event thread and rethrows its exception on the calling thread.
     */
    private static void emTela(Passo passo) throws Exception {
        Exception[] erro = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                passo.executar();
            } catch (Exception ex) {
                erro[0] = ex;
            }
        });
        if (erro[0] != null) {
            throw erro[0];
        }
    }

    /**
     * Returns a field's value by name, searching the class then its superclasses; throws
     * NoSuchFieldException if none declares it.
     */
    private static Object campo(Object o, String nome) throws Exception {
        for (Class c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(nome);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException ex) {
                // declared further up
            }
        }
        throw new NoSuchFieldException(nome);
    }
}
