/*
 * Edits one sales quotation (CotacaoVendas) through a tabbed Swing panel: a product price lookup,
 * the header, an item sub-panel, the closing charges and totals, linked orders, revisions and
 * extra data. The BasePanel framework keeps the quotation in currentObject. currentObjectToScreen
 * spreads it over the widgets and the held unit, representative, carrier and buyer fields, and
 * screenToCurrentObject builds a new CotacaoVendas back from them. Focus and action events on
 * charge, condition and lookup fields re-run a chain: item repricing, apportioning of discount,
 * freight, insurance and accessory expense, tax calculation and totals. afterShow must fill the
 * combo boxes before a new or edit action. The options menu turns a loaded quotation into an
 * order, a revision, a split, a commission update or a sent message.
 */
package mentor.gui.frame.vendas.cotacaovendas;

import com.touchcomp.basementor.constants.enums.opcoesfaturamento.EnumConstTipoTabelaPreco;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.controller.type.ContatoBeforeConfirm;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextComponent;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;
import javax.swing.JScrollPane;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.unidadefatcliente.UnidadeFatClienteSearchFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Confirm;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.vendas.consultaprecoproduto.ConsultaPrecoProdutoFrame;
import mentor.gui.frame.vendas.cotacaovendas.model.RevisoesColumnMode;
import mentor.gui.frame.vendas.cotacaovendas.model.RevisoesTableModel;
import mentor.gui.frame.vendas.pedido_1.pedidomodel.PedidoColumnModel;
import mentor.gui.frame.vendas.pedido_1.pedidomodel.PedidoTableModel;
import mentor.service.StaticObjects;
import mentorcore.finder.BaseFilter;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableModel;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.CotacaoVendas;
import com.touchcomp.basementor.model.vo.ItemCotacaoVendas;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.MotivoDesistencia;
import com.touchcomp.basementor.model.vo.PreCotacaoVendas;
import com.touchcomp.basementor.model.vo.SituacaoCotacaoVendas;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import contato.util.ContatoClearUtil;
import java.awt.event.FocusEvent;
import java.util.Date;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.ManageComponents;
import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import com.touchcomp.basementor.model.vo.Cliente;
import java.util.logging.Level;
import java.util.logging.Logger;
import mentor.gui.dialogs.DialogsHelper;
import mentor.util.Constants;
import mentor.utilities.calculofrete.CalculoFreteUtilities;
import mentor.utilities.calculofrete.exceptions.CalculoFreteException;
import mentor.utilities.cliente.ClienteUtilities;
import mentor.utilities.cliente.exceptions.ClienteImaVencidoException;
import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.ModeloEnvioMensagens;
import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorexceptions.exceptions.impl.invalidstate.ExceptionInvalidState;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorexceptions.exceptions.impl.reflection.ExceptionReflection;
import com.touchcomp.basementorservice.helpers.impl.condicoespagamento.HelperCondicoesPagamento;
import com.touchcomp.basementorservice.service.impl.cotacaovendas.ServiceCotacaoVendasImpl;
import com.touchcomp.basementorservice.service.impl.modeloenviomensagens.ServiceModeloEnvioMensagensImpl;
import com.touchcomp.basementorspringcontext.Context;
import contato.dialog.ContatoDialogsHelper;
import java.util.ArrayList;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.marketing.relacionamentopessoa.RelacionamentoPessoaFrame;
import mentor.gui.frame.vendas.pedido_1.PedidoFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.ServiceFactory;
import mentor.utilities.cliente.exceptions.ClienteInabilitadoException;
import mentor.utilities.cliente.exceptions.ClienteNotActiveException;
import mentor.utilities.representante.RepresentanteUtilities;
import mentor.utilities.representante.exceptions.RepresentanteNotActiveException;
import mentor.utilities.representante.exceptions.RepresentanteNotFoundException;
import mentor.utilities.transportador.TransportadorUtilities;
import mentor.utilities.transportador.exceptions.TransportadorNotActiveException;
import mentor.utilities.transportador.exceptions.TransportadorNotFoundException;
import mentor.validation.text.TextValidation;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;
import com.touchcomp.basementor.constants.enums.opcoesfaturamento.EnumConstOpFatResEstoquePed;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.ItemPedidoEmbalagemProduto;
import com.touchcomp.basementorservice.components.rateio.CompRateio;
import com.touchcomp.basementorservice.components.totalizadores.CompTotalizadores;
import com.touchcomp.basementorservice.helpers.impl.pedido.HelperPedido;
import com.touchcomp.basementorservice.service.impl.condicoespagamento.ServiceCondicoesPagamentoImpl;
import com.touchcomp.basementorservice.service.impl.meiopagamento.ServiceMeioPagamentoImpl;
import com.touchcomp.basementorservice.service.impl.motivodesistencia.ServiceMotivoDesistenciaImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import java.util.Collection;
import mentor.gui.frame.dadosbasicos.condicoespagamento.CondicoesPagamentoFrame;
import mentor.gui.frame.dadosbasicos.meiopagamento.MeioPagamentoFrame;
import mentor.gui.frame.dadosbasicos.naturezaoperacao.NaturezaOperacaoFrame;
import mentor.gui.frame.dadosbasicos.opcoesfaturamento.OpcoesFaturamentoFrame;
import mentor.gui.frame.dadosbasicos.situacaocotacaovendas.SituacaoCotacaoVendasFrame;
import mentor.gui.frame.dadosbasicos.tipofrete.TipoFreteFrame;
import mentor.service.Service;
import mentor.utilities.naturezaoperacao.NaturezaOperacaoUtilities;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.obsfaturamento.ObsFaturamentoUtilities;
import com.touchcomp.basementor.model.vo.AnalisePrVendaProdCelEnc;
import com.touchcomp.basementor.model.vo.GradeItemCotVendas;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.ItemCotacaoVendasFiscal;
import com.touchcomp.basementor.model.vo.ItemPedidoFiscal;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorservice.helpers.impl.analiseprecovenda.HelperAnalisePrecoVenda;
import com.touchcomp.basementorservice.helpers.impl.centroestoque.HelperCentroEstoque;
import java.util.HashMap;
import mentor.dao.BaseDAO;
import com.touchcomp.basementor.model.vo.ItemCotacaoVendasModFichaTecnica;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.framework.web.WEBRelatorioMigradoBIFrame;
import mentor.gui.frame.vendas.cotacaovendas.relatorios.RelatorioIndividualCotacaoVendasFrame2;
import mentor.utilities.pessoa.PessoaUtilities;
import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;
import mentorcore.exceptions.ExceptionCalculoICMS;
import mentorcore.exceptions.ExceptionCalculoIPI;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionCategoriaSTNotFound;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisCotacaoVendas;
import mentorcore.utilities.impl.cotacaovendas.CalculoValoresCotacaoVendas;
import com.touchcomp.basementor.model.impl.ComissaoItemPedido;
import com.touchcomp.basementor.model.impl.ValoresPrecoItemPedido;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementorexceptions.exceptions.impl.avaliadorexpressoes.ExceptionAvaliadorExpressoes;
import com.touchcomp.basementorexceptions.exceptions.impl.calculos.ExceptionCalcPrecosProduto;
import com.touchcomp.basementorservice.components.calculovalores.cotacaovendas.CompCalcValoresItemCotacao;
import com.touchcomp.basementorservice.helpers.impl.pedido.HelperItemPedido;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.vendas.cotacaovendas.divisaocotacao.DivisaoCotacaoWizardFrame;
import mentor.gui.frame.vendas.pedido_1.util.UtilValoresProdutoTabPrecos;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisPedidos;

/**
 * The class is its own FocusListener and ActionListener, so focusLost and actionPerformed below
 * tell the fields apart by event source. As the price lookup's listener it receives chosen
 * products in itemAdicionado, and as an EntityChangedListener it hears the client unit lookup in
 * objectFindChanged.
 */
public class CotacaoVendasFrame extends BasePanel implements AfterShow, New, Edit, Confirm, FocusListener, ActionListener, OptionMenuClass, ContatoBeforeConfirm, ConsultaPrecoProdutoFrame.ConsultaPrecoListener, EntityChangedListener {

    /**
     * Created by the field initializer, before the constructor body runs, so initComponents and
     * the constructor can already use it. Its list of ItemCotacaoVendas is the quotation's item
     * list, which the totals, tax, freight, revision and order-generation methods all read.
     */
    private ItemCotacaoVendasFrame pnlItensPedidos = new ItemCotacaoVendasFrame();
    private static final TLogger logger = TLogger.get(CotacaoVendasFrame.class);
    /**
     * Buyer person chosen by id or by search in findComprador. It lives only here until
     * getScreenToCurrentCotacao copies it into the rebuilt quotation; clearScreen and
     * clearComprador set it back to null.
     */
    private Pessoa comprador;
    /**
     * Representative held apart from its widgets. It is filled from the loaded quotation, from the
     * client's billing record in findCliente, or by findRepresentante. It is checked before the
     * item panel's components are reset and is passed to item pricing.
     */
    private Representante representante;
    /**
     * Client billing unit. Assign it through setUnidadeFatCliente so the item panel gets the same
     * unit, since pricing and taxes there depend on it.
     */
    private UnidadeFatCliente unidadeFatCliente;
    /**
     * Taken from the loaded quotation and written unchanged into the rebuilt one, so nothing on
     * the screen edits it; clearScreen sets it to null for a new record.
     */
    private Timestamp dataAtualizacao;
    /**
     * Carrier set from the quotation, from the client's billing record or by findTransportador,
     * and copied into the rebuilt quotation. Both freight calculations refuse to run while it is
     * null.
     */
    private Transportador transportador;
    /**
     * Orders of the loaded quotation, kept by currentObjectToScreen and nulled by clearScreen. The
     * order list saved with the quotation is read from the orders table instead, in
     * getPedidos(CotacaoVendas).
     */
    private List<Pedido> pedidos;
    private ContatoButton btnCalcularFrete;
    private ContatoButtonGroup btnGroupDesconto;
    private ContatoButtonGroup btnGroupDespAcess;
    private ContatoButtonGroup btnGroupFrete;
    private ContatoButtonGroup btnGroupSeguro;
    private ContatoButton btnPesquisarComprador;
    private ContatoButton btnProcurar;
    private ContatoButton btnRepresentante;
    private ContatoButton btnTransportador;
    private ContatoCheckBox chcDesistencia;
    private ContatoCheckBox chcDestacarDesconto;
    private ContatoCheckBox chcDestacarDespAcessoria;
    private ContatoCheckBox chcDestacarFrete;
    private ContatoCheckBox chcDestacarSeguro;
    private ContatoCheckBox chcInfManualRevCodigoCotacao;
    private ContatoComboBox cmbCondicoesPagamento;
    private ContatoComboBox cmbMeioPagamento;
    private ContatoComboBox cmbMotivoDesistencia;
    private ContatoComboBox cmbNaturezaOperacao;
    private ContatoComboBox cmbSituacaoCotacaoVendas;
    private ContatoComboBox cmbTipoFrete;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel20;
    private ContatoLabel contatoLabel21;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoTextField contatoTextField1;
    private ContatoLabel jLabel2;
    private ContatoLabel jLabel3;
    private ContatoLabel jLabel4;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private JScrollPane jScrollPane9;
    private ContatoLabel lblBancoCredito1;
    private ContatoLabel lblBancoCredito2;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblCondicoesPagamento1;
    private ContatoLabel lblCondicoesPagamento2;
    private ContatoLabel lblDataDesistencia;
    private ContatoLabel lblDataEmissao;
    private ContatoLabel lblDataSaida;
    private ContatoLabel lblDataSaida1;
    private ContatoLabel lblDataSaida2;
    private ContatoLabel lblDataSaida3;
    private ContatoLabel lblDataSaida5;
    private ContatoLabel lblDestinatarios;
    private ContatoLabel lblInfoDestinatarios;
    private ContatoLabel lblIpiIndustria;
    private ContatoLabel lblIpiTributado;
    private ContatoLabel lblLocalCarregamento;
    private ContatoLabel lblLocalDescarregamento;
    private ContatoLabel lblMotivoCanceamento;
    private ContatoLabel lblMotivoDesistencia1;
    private ContatoLabel lblNaturezaOperacao;
    private ContatoLabel lblNrPregao;
    private ContatoLabel lblObservacao;
    private ContatoLabel lblObservacaoDesistencia;
    private ContatoLabel lblParcelas;
    private ContatoLabel lblPercDesconto10;
    private ContatoLabel lblPercDesconto11;
    private ContatoLabel lblPercDesconto12;
    private ContatoLabel lblPercDesconto13;
    private ContatoLabel lblPercDesconto14;
    private ContatoLabel lblPercDesconto4;
    private ContatoLabel lblPercDesconto5;
    private ContatoLabel lblPercDesconto6;
    private ContatoLabel lblPercDesconto7;
    private ContatoLabel lblPercDesconto8;
    private ContatoLabel lblPercFrete1;
    private ContatoLabel lblPercFrete2;
    private ContatoLabel lblRedespacho1;
    private ContatoLabel lblRedespacho2;
    private ContatoLabel lblRepresentante;
    private ContatoLabel lblSitCotVendas;
    private ContatoLabel lblTipoFrete;
    private ContatoLabel lblTotalItens;
    private ContatoLabel lblVAlorICMSST1;
    private ContatoLabel lblValorFCP;
    private ContatoLabel lblValorICMS;
    private ContatoLabel lblValorICMS1;
    private ContatoLabel lblValorICMSIsento;
    private ContatoLabel lblValorICMSOutros1;
    private ContatoLabel lblValorICMSTributado;
    private ContatoLabel lblValorIPI;
    private ContatoLabel lblValorIpiOutros;
    private ContatoLabel lblVlrDesconto3;
    private ContatoLabel lblVlrDesconto4;
    private ContatoLabel lblVlrDesconto5;
    private ContatoLabel lblVlrDesconto6;
    private ContatoLabel lblVlrDesconto7;
    private ContatoLabel lblVlrFrete1;
    private ContatoLabel lblVlrFrete2;
    private ContatoPanel pnlConsPrecoEstoque;
    private ConsultaPrecoProdutoFrame pnlConsultaPreco;
    private SearchEntityFrame pnlCotacaoVendasPai;
    private JScrollPane pnlDestinatarios;
    private ContatoPanel pnlFechamento;
    private ContatoPanel pnlFechamentoPedido;
    private ContatoPanel pnlItem;
    private ContatoPanel pnlItens;
    private SearchEntityFrame pnlModeloEnvioMensagem;
    private ContatoPanel pnlMotivoDesistencia;
    private ContatoPanel pnlMotivoDesistencia1;
    private ContatoPanel pnlObsUsuario;
    private ContatoPanel pnlOutros;
    private ContatoPanel pnlPedido;
    private ContatoPanel pnlPedidos;
    private SearchEntityFrame pnlPreCotacaoVendas;
    private SearchEntityFrame pnlRepresentante;
    private ContatoPanel pnlRevisoes;
    private ContatoPanel pnlTotalizadores;
    private ContatoPanel pnlTotalizadoresImpostos;
    private UnidadeFatClienteSearchFrame pnlUnidadeFatCliente;
    private SearchEntityFrame pnlUsuarioCadastro;
    private ContatoRadioButton rdbDescontoPercentual;
    private ContatoRadioButton rdbDescontoValor;
    private ContatoRadioButton rdbDespAcessPercentual;
    private ContatoRadioButton rdbDespAcessValor;
    private ContatoRadioButton rdbFretePercentual;
    private ContatoRadioButton rdbFreteValor;
    private ContatoRadioButton rdbSeguroPercentual;
    private ContatoRadioButton rdbSeguroValor;
    private ContatoTabbedPane tabPagePedido;
    private ContatoTable tblPedidos;
    private ContatoTable tblRevisoes;
    private ContatoDoubleTextField txtBancoCredito;
    private ContatoLongTextField txtCodigoCotacao;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataDesistencia;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataSaida;
    private ContatoDateTextField txtDataValProposta;
    private ContatoTextField txtDescricaoComprador;
    private ContatoTextComponent txtDestinatarios;
    private EmpresaTextField txtEmpresa;
    private ContatoLongTextField txtIdRepresentante;
    private IdentificadorTextField txtIdentificador;
    private ContatoLongTextField txtIdentificadorComprador;
    private ContatoLongTextField txtIdentificadorTransportador;
    private ContatoTextField txtLocalCarregamento;
    private ContatoTextField txtLocalDescarregamento;
    private ContatoTextField txtMotivoCancelamento;
    private ContatoTextField txtNrPedidoCliente;
    private ContatoTextField txtNrPregao;
    private ContatoShortTextField txtNrRevisao;
    private ContatoTextField txtObsComprador;
    private ContatoTextComponent txtObservacao;
    private ContatoTextComponent txtObservacaoDesistencia;
    private ContatoTextComponent txtObservacaoUsuario;
    private ContatoTextField txtParcelas;
    private ContatoDoubleTextField txtPercComissao;
    /**
     * Financial discount percentage typed by the user. isValidBeforeSave needs it present and
     * below 100, so 100 is refused and 99.99 passes.
     */
    private ContatoDoubleTextField txtPercDescFinanceiroInf;
    /**
     * Fields without "Inf" in their name are read-only results. calcularTotalizadores fills them
     * with the sums over the items and each sum's share of the gross item total.
     */
    private ContatoDoubleTextField txtPercDesconto;
    /**
     * The "Inf" fields hold the discount, accessory expense, freight and insurance the user types
     * for the whole quotation, either as a percentage or as a value, as chosen by the radio
     * buttons; ratearValoresAcessorios spreads them over the items.
     */
    private ContatoDoubleTextField txtPercDescontoInf;
    private ContatoDoubleTextField txtPercDespAcessoria;
    private ContatoDoubleTextField txtPercDespAcessoriaInf;
    private ContatoDoubleTextField txtPercFrete;
    private ContatoDoubleTextField txtPercFreteInf;
    private ContatoDoubleTextField txtPercSeguro;
    private ContatoDoubleTextField txtPercSeguroInf;
    private ContatoDoubleTextField txtPesoTotal;
    private ContatoLongTextField txtPrazoEntrega;
    private ContatoTextField txtRepresentanteNome;
    /**
     * Totals are shown read-only. They come from calcularTotalizadores or from the stored
     * quotation in exibirPercentuais, and getScreenToCurrentCotacao copies them back into the
     * quotation.
     */
    private ContatoDoubleTextField txtTotalCotacao;
    private ContatoDoubleTextField txtTotalCotacaoComImpostos;
    private ContatoDoubleTextField txtTotalItens;
    private ContatoTextField txtTransportador;
    /**
     * Display only. getValorComissao recomputes this value from the item list, and it is not
     * written into the quotation.
     */
    private ContatoDoubleTextField txtValorComissao;
    /**
     * The tax fields from here down to txtVrPisST are display totals that
     * exibirTotalizadoresImpostos sums from each item's fiscal record; none of them is copied back
     * into the quotation.
     */
    private ContatoDoubleTextField txtValorFCPSt;
    private ContatoDoubleTextField txtValorICMS;
    private ContatoDoubleTextField txtValorICMSIsento;
    private ContatoDoubleTextField txtValorICMSOutros;
    private ContatoDoubleTextField txtValorICMSST;
    private ContatoDoubleTextField txtValorICMSTributado;
    private ContatoDoubleTextField txtValorIPIIsento;
    private ContatoDoubleTextField txtValorIcmsSA;
    private ContatoDoubleTextField txtValorIpiIndustria;
    private ContatoDoubleTextField txtValorIpiOutros;
    private ContatoDoubleTextField txtValorIpiTributado;
    private ContatoDoubleTextField txtVlrDesconto;
    private ContatoDoubleTextField txtVlrDescontoInf;
    private ContatoDoubleTextField txtVlrDespAcessoria;
    private ContatoDoubleTextField txtVlrDespAcessoriaInf;
    private ContatoDoubleTextField txtVlrFrete;
    private ContatoDoubleTextField txtVlrFreteInf;
    private ContatoDoubleTextField txtVlrSeguro;
    private ContatoDoubleTextField txtVlrSeguroInf;
    private ContatoDoubleTextField txtVrCofins;
    private ContatoDoubleTextField txtVrCofinsST;
    private ContatoDoubleTextField txtVrPis;
    private ContatoDoubleTextField txtVrPisST;

    /**
     * initComponents must run first because it creates every widget field. initFields then
     * registers this class as a listener on those widgets; reversing the two calls would pass null
     * components to the registrations.
     */
    public CotacaoVendasFrame() {
        initComponents();
        // Links the item sub-panel back to this frame before any of its events can arrive.
        pnlItensPedidos.setCotacaoVendasFrame(this);
        initFields();
        txtLocalCarregamento.putClientProperty("ACCESS", 1);
        // A FixedLengthDocument caps the loading place at 1000 characters; the unloading place
        // below gets the same cap.
        txtLocalCarregamento.setDocument(new FixedLengthDocument(1000));
        txtLocalDescarregamento.putClientProperty("ACCESS", 1);
        txtLocalDescarregamento.setDocument(new FixedLengthDocument(1000));
        txtParcelas.setColuns(100);
        // The label text replaces the one from initComponents with the expected format: each day
        // count followed by a semicolon.
        lblParcelas.setText("Parcelas (Ex: 30;60;90;)");
        // One 1200 by 1000 size is used as the preferred, current and minimum size, so layout
        // managers will not shrink the frame below it.
        Dimension d = new Dimension(1200, 1000);
        setPreferredSize(d);
        setSize(d);
        setMinimumSize(d);
        // The item sub-panel goes into pnlItem here rather than in initComponents. Fill BOTH and
        // weight 1 make it take the whole Itens Cotação tab.
        pnlItem.setLayout(new GridBagLayout());
        GridBagConstraints cons = new GridBagConstraints();
        cons.gridx = 0;
        cons.gridy = 0;
        cons.fill = GridBagConstraints.BOTH;
        cons.anchor = GridBagConstraints.NORTHWEST;
        cons.weightx = 1.0;
        cons.weighty = 1.0;
        pnlItem.add(pnlItensPedidos, cons);
        // From here on, a product confirmed in the price lookup tab arrives in itemAdicionado.
        pnlConsultaPreco.setListener(this);
        // with a dynamic price table the discount percentage cannot be edited
        if ((StaticObjects.getOpcoesFaturamento() != null) && (StaticObjects.getOpcoesFaturamento().getTipoTabelaPreco().shortValue() == EnumConstTipoTabelaPreco.TABELA_PRECO_DINAMICA.getValue())) {
            txtPercDesconto.setEnabled(false);
            txtPercDesconto.setReadOnly();
        }
        txtNrPedidoCliente.setColuns(15);
        txtObservacao.setColumns(15000);
        txtObservacaoUsuario.setColumns(5000);
        // The cancellation reason starts hidden. verificaSituacaoCancelada shows it when the
        // chosen situation has tipoCotacao 0.
        lblMotivoCanceamento.setVisible(false);
        txtMotivoCancelamento.setVisible(false);
        txtMotivoCancelamento.setColuns(200);

        txtObservacaoDesistencia.setColumns(500);
        txtNrPregao.setColuns(50);
        pnlRevisoes.setDontController();
        // A change in the client unit lookup calls objectFindChanged, which runs findCliente.
        pnlUnidadeFatCliente.addEntityChangedListener(this);
    }

    /**
     * Wires listeners and fixed states once the widgets exist. Each focus listener added here
     * leads to focusLost, and each action listener to actionPerformed.
     */
    private void initFields() {
        // Leaving the departure date, parcels, representative id, carrier id or buyer id field
        // runs a check or a lookup in focusLost.
        txtDataSaida.addFocusListener(this);
        txtParcelas.addFocusListener(this);
        txtIdRepresentante.addFocusListener(this);
        txtIdentificadorTransportador.addFocusListener(this);
        txtIdentificadorComprador.addFocusListener(this);
        btnRepresentante.addActionListener(this);
        btnTransportador.addActionListener(this);
        // The payment condition combo has both this action listener, which may reset the item
        // panel's components, and the item listener from initComponents, which resets the parcels
        // and reprices the items.
        getCmbCondicoesPagamento().addActionListener(this);
        cmbTipoFrete.addActionListener(this);
        chcDesistencia.addActionListener(this);
        btnPesquisarComprador.addActionListener(this);
        chcInfManualRevCodigoCotacao.addActionListener(this);

        // These total fields are filled by calcularTotalizadores and exibirPercentuais; the user
        // does not type them.
        txtVlrDesconto.setReadOnly();
        txtVlrDespAcessoria.setReadOnly();
        txtVlrFrete.setReadOnly();
        txtVlrSeguro.setReadOnly();

        txtPercDesconto.setReadOnly();
        txtPercDespAcessoria.setReadOnly();
        txtPercFrete.setReadOnly();
        txtPercSeguro.setReadOnly();

        // The emission date is not typed. newAction sets today's date, and loading copies the
        // stored date.
        txtDataEmissao.setReadOnly();
        txtIdRepresentante.setReadOnly();
        txtTransportador.setReadOnly();

        txtPesoTotal.setReadOnly();

        txtValorComissao.setReadOnly();
        txtPercComissao.setReadOnly();

        // Each radio button calls a habilitaDesabilita method that enables only the percentage
        // field or only the value field of its charge.
        rdbDescontoPercentual.addActionListener(this);
        rdbDescontoValor.addActionListener(this);

        rdbSeguroPercentual.addActionListener(this);
        rdbSeguroValor.addActionListener(this);

        rdbFretePercentual.addActionListener(this);
        rdbFreteValor.addActionListener(this);

        rdbDespAcessPercentual.addActionListener(this);
        rdbDespAcessValor.addActionListener(this);

        // Leaving any informed charge field zeroes the other form of that charge when its mode
        // matches, then reapportions all charges over the items.
        txtPercDescontoInf.addFocusListener(this);
        txtPercDespAcessoriaInf.addFocusListener(this);
        txtPercFreteInf.addFocusListener(this);
        txtPercSeguroInf.addFocusListener(this);

        txtVlrDescontoInf.addFocusListener(this);
        txtVlrDespAcessoriaInf.addFocusListener(this);
        txtVlrFreteInf.addFocusListener(this);
        txtVlrSeguroInf.addFocusListener(this);


        ContatoManageComponents.manageToolbarItens(pnlItensPedidos, 0, true);

        // These models replace the placeholder DefaultTableModel from initComponents, which ran
        // earlier, so the orders table lists Pedido rows and the revisions table lists
        // CotacaoVendas rows.
        tblPedidos.setModel(new PedidoTableModel(null));
        tblPedidos.setColumnModel(new PedidoColumnModel());
        tblPedidos.setGetOutTableLastCell(false);
        tblPedidos.setProcessFocusFirstCell(false);

        tblRevisoes.setModel(new RevisoesTableModel(null));
        tblRevisoes.setColumnModel(new RevisoesColumnMode());
        tblRevisoes.setGetOutTableLastCell(false);
        tblRevisoes.setProcessFocusFirstCell(false);

        // The parent quotation and pre-quotation lookups are read-only. Their objects come from
        // the loaded quotation, and criarRevisao sets the parent when it builds a revision.
        pnlCotacaoVendasPai.setBaseDAO(DAOFactory.getInstance().getDAOCotacaoVendas());
        pnlCotacaoVendasPai.setReadOnly();

        pnlPreCotacaoVendas.setBaseDAO(DAOFactory.getInstance().getDAOPreCotacaoVendas());
        pnlPreCotacaoVendas.getLblCustom().setText("Pré Cotação Venda");
        pnlPreCotacaoVendas.setReadOnly();
        
        // The code and revision number stay read-only until the Inf. Manual box enables them, both
        // through the controlled components registered here and through
        // habilitaDesabilitaRevCodigoCotacao.
        txtNrRevisao.setReadOnly();
        chcInfManualRevCodigoCotacao.addComponentToControlEnable(txtCodigoCotacao);
        chcInfManualRevCodigoCotacao.addComponentToControlEnable(txtNrRevisao);
        txtCodigoCotacao.setReadOnly();
        
        // The unit lookup offers only units whose client, client's person and own person all have
        // ativo equal to 1.
        pnlUnidadeFatCliente.setBaseDAO(DAOFactory.getInstance().getDAOUnidadeFatCliente(), Arrays.asList(
                new BaseFilter("cliente.ativo", EnumConstantsCriteria.EQUAL, (short) 1),
                new BaseFilter("cliente.pessoa.ativo", EnumConstantsCriteria.EQUAL, (short) 1),
                new BaseFilter("pessoa.ativo", EnumConstantsCriteria.EQUAL, (short) 1)));

    }

    // Builds the tabs, panels and fields of the quotation screen and lays them out
    private void initComponents() {

        // Four button groups make the percentage and value buttons of discount, insurance, freight
        // and accessory expense mutually exclusive; each pair is added to its group further down.
        btnGroupFrete = new ContatoButtonGroup();
        btnGroupDesconto = new ContatoButtonGroup();
        btnGroupSeguro = new ContatoButtonGroup();
        btnGroupDespAcess = new ContatoButtonGroup();
        contatoTextField1 = new ContatoTextField();
        // The tab pane is the only child of this frame. Its change listener lets
        // tabPagePedidoStateChanget react when the price lookup tab is chosen.
        tabPagePedido = new ContatoTabbedPane();
        pnlConsPrecoEstoque = new ContatoPanel();
        pnlConsultaPreco = new ConsultaPrecoProdutoFrame();
        pnlPedido = new ContatoPanel();
        lblCodigo = new ContatoLabel();
        lblDataEmissao = new ContatoLabel();
        lblDataSaida = new ContatoLabel();
        lblObservacao = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        txtDataSaida = new ContatoDateTextField();
        contatoPanel1 = new ContatoPanel();
        txtIdRepresentante = new ContatoLongTextField();
        contatoLabel2 = new ContatoLabel();
        txtRepresentanteNome = new ContatoTextField();
        lblRepresentante = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        txtIdentificadorTransportador = new ContatoLongTextField();
        lblRedespacho1 = new ContatoLabel();
        txtTransportador = new ContatoTextField();
        btnRepresentante = new ContatoButton();
        btnTransportador = new ContatoButton();
        contatoLabel9 = new ContatoLabel();
        txtIdentificadorComprador = new ContatoLongTextField();
        btnPesquisarComprador = new ContatoButton();
        txtDescricaoComprador = new ContatoTextField();
        lblRedespacho2 = new ContatoLabel();
        txtObsComprador = new ContatoTextField();
        contatoLabel3 = new ContatoLabel();
        pnlUnidadeFatCliente = new UnidadeFatClienteSearchFrame();
        cmbNaturezaOperacao = new ContatoComboBox();
        lblNaturezaOperacao = new ContatoLabel();
        cmbTipoFrete = new ContatoComboBox();
        lblTipoFrete = new ContatoLabel();
        pnlMotivoDesistencia = new ContatoPanel();
        // The withdrawal panel stays hidden until the Desistência box is checked or a withdrawn
        // quotation is loaded.
        pnlMotivoDesistencia.setVisible(false );
        lblDataDesistencia = new ContatoLabel();
        cmbMotivoDesistencia = new ContatoComboBox();
        jScrollPane1 = new JScrollPane();
        txtObservacaoDesistencia = new ContatoTextComponent();
        lblObservacaoDesistencia = new ContatoLabel();
        lblMotivoDesistencia1 = new ContatoLabel();
        txtDataDesistencia = new ContatoDateTextField();
        contatoPanel3 = new ContatoPanel();
        txtNrPedidoCliente = new ContatoTextField();
        lblDataSaida1 = new ContatoLabel();
        lblDataSaida2 = new ContatoLabel();
        txtDataValProposta = new ContatoDateTextField();
        lblSitCotVendas = new ContatoLabel();
        cmbSituacaoCotacaoVendas = new ContatoComboBox();
        lblDataSaida3 = new ContatoLabel();
        txtPrazoEntrega = new ContatoLongTextField();
        txtIdentificador = new IdentificadorTextField();
        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();
        jScrollPane4 = new JScrollPane();
        txtObservacao = new ContatoTextComponent();
        txtMotivoCancelamento = new ContatoTextField();
        lblMotivoCanceamento = new ContatoLabel();
        contatoPanel9 = new ContatoPanel();
        cmbCondicoesPagamento = new ContatoComboBox();
        lblParcelas = new ContatoLabel();
        txtParcelas = new ContatoTextField();
        cmbMeioPagamento = new ContatoComboBox();
        lblCondicoesPagamento1 = new ContatoLabel();
        lblCondicoesPagamento2 = new ContatoLabel();
        contatoPanel10 = new ContatoPanel();
        lblDataSaida5 = new ContatoLabel();
        txtCodigoCotacao = new ContatoLongTextField();
        txtNrRevisao = new ContatoShortTextField();
        contatoLabel1 = new ContatoLabel();
        chcInfManualRevCodigoCotacao = new ContatoCheckBox();
        chcDesistencia = new ContatoCheckBox();
        txtNrPregao = new ContatoTextField();
        lblNrPregao = new ContatoLabel();
        pnlRepresentante = new SearchEntityFrame();
        pnlItens = new ContatoPanel();
        pnlItem = new ContatoPanel();
        pnlFechamento = new ContatoPanel();
        pnlFechamentoPedido = new ContatoPanel();
        contatoPanel6 = new ContatoPanel();
        lblPercDesconto4 = new ContatoLabel();
        txtPercDescontoInf = new ContatoDoubleTextField(4);
        lblVlrDesconto3 = new ContatoLabel();
        txtVlrDescontoInf = new ContatoDoubleTextField();
        lblPercDesconto5 = new ContatoLabel();
        txtPercDescFinanceiroInf = new ContatoDoubleTextField(4);
        rdbDescontoPercentual = new ContatoRadioButton();
        rdbDescontoValor = new ContatoRadioButton();
        chcDestacarDesconto = new ContatoCheckBox();
        contatoPanel7 = new ContatoPanel();
        lblPercDesconto6 = new ContatoLabel();
        txtPercSeguroInf = new ContatoDoubleTextField(4);
        lblVlrDesconto4 = new ContatoLabel();
        txtVlrSeguroInf = new ContatoDoubleTextField();
        rdbSeguroPercentual = new ContatoRadioButton();
        rdbSeguroValor = new ContatoRadioButton();
        chcDestacarSeguro = new ContatoCheckBox();
        contatoPanel5 = new ContatoPanel();
        lblPercFrete1 = new ContatoLabel();
        txtPercFreteInf = new ContatoDoubleTextField(4);
        lblVlrFrete1 = new ContatoLabel();
        txtVlrFreteInf = new ContatoDoubleTextField();
        btnCalcularFrete = new ContatoButton();
        rdbFreteValor = new ContatoRadioButton();
        rdbFretePercentual = new ContatoRadioButton();
        chcDestacarFrete = new ContatoCheckBox();
        contatoPanel8 = new ContatoPanel();
        lblPercDesconto7 = new ContatoLabel();
        txtPercDespAcessoriaInf = new ContatoDoubleTextField(4);
        lblVlrDesconto5 = new ContatoLabel();
        txtVlrDespAcessoriaInf = new ContatoDoubleTextField();
        rdbDespAcessPercentual = new ContatoRadioButton();
        rdbDespAcessValor = new ContatoRadioButton();
        chcDestacarDespAcessoria = new ContatoCheckBox();
        pnlTotalizadores = new ContatoPanel();
        txtTotalCotacao = new ContatoDoubleTextField();
        lblTotalItens = new ContatoLabel();
        txtTotalItens = new ContatoDoubleTextField();
        txtBancoCredito = new ContatoDoubleTextField();
        txtPesoTotal = new ContatoDoubleTextField();
        lblBancoCredito1 = new ContatoLabel();
        txtValorComissao = new ContatoDoubleTextField();
        txtPercComissao = new ContatoDoubleTextField();
        lblBancoCredito2 = new ContatoLabel();
        txtPercDesconto = new ContatoDoubleTextField(4);
        lblVlrDesconto6 = new ContatoLabel();
        txtVlrDesconto = new ContatoDoubleTextField();
        lblPercFrete2 = new ContatoLabel();
        txtPercFrete = new ContatoDoubleTextField(4);
        lblVlrFrete2 = new ContatoLabel();
        txtVlrFrete = new ContatoDoubleTextField();
        lblPercDesconto8 = new ContatoLabel();
        txtPercDespAcessoria = new ContatoDoubleTextField(4);
        lblVlrDesconto7 = new ContatoLabel();
        txtVlrDespAcessoria = new ContatoDoubleTextField();
        txtPercSeguro = new ContatoDoubleTextField(4);
        txtVlrSeguro = new ContatoDoubleTextField();
        jLabel3 = new ContatoLabel();
        lblPercDesconto10 = new ContatoLabel();
        jLabel2 = new ContatoLabel();
        txtTotalCotacaoComImpostos = new ContatoDoubleTextField();
        lblPercDesconto11 = new ContatoLabel();
        lblPercDesconto12 = new ContatoLabel();
        lblPercDesconto13 = new ContatoLabel();
        lblPercDesconto14 = new ContatoLabel();
        jLabel4 = new ContatoLabel();
        pnlTotalizadoresImpostos = new ContatoPanel();
        lblValorICMSTributado = new ContatoLabel();
        txtValorICMSTributado = new ContatoDoubleTextField();
        txtValorICMSIsento = new ContatoDoubleTextField();
        lblValorICMSIsento = new ContatoLabel();
        lblValorICMSOutros1 = new ContatoLabel();
        txtValorICMSOutros = new ContatoDoubleTextField();
        txtValorICMS = new ContatoDoubleTextField();
        lblValorICMS = new ContatoLabel();
        txtValorIcmsSA = new ContatoDoubleTextField();
        lblValorICMS1 = new ContatoLabel();
        txtValorIpiIndustria = new ContatoDoubleTextField();
        lblIpiIndustria = new ContatoLabel();
        txtValorIpiOutros = new ContatoDoubleTextField();
        lblValorIpiOutros = new ContatoLabel();
        txtValorIPIIsento = new ContatoDoubleTextField();
        lblValorIPI = new ContatoLabel();
        txtValorIpiTributado = new ContatoDoubleTextField();
        lblIpiTributado = new ContatoLabel();
        txtVrCofins = new ContatoDoubleTextField();
        contatoLabel20 = new ContatoLabel();
        txtVrCofinsST = new ContatoDoubleTextField();
        contatoLabel11 = new ContatoLabel();
        txtVrPis = new ContatoDoubleTextField();
        contatoLabel21 = new ContatoLabel();
        txtVrPisST = new ContatoDoubleTextField();
        contatoLabel12 = new ContatoLabel();
        txtValorICMSST = new ContatoDoubleTextField();
        lblVAlorICMSST1 = new ContatoLabel();
        txtValorFCPSt = new ContatoDoubleTextField();
        lblValorFCP = new ContatoLabel();
        pnlPedidos = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblPedidos = new ContatoTable();
        pnlRevisoes = new ContatoPanel();
        btnProcurar = new ContatoButton();
        jScrollPane9 = new JScrollPane();
        tblRevisoes = new ContatoTable();
        pnlOutros = new ContatoPanel();
        pnlCotacaoVendasPai = new SearchEntityFrame();
        pnlUsuarioCadastro = new SearchEntityFrame();
        pnlPreCotacaoVendas = new SearchEntityFrame();
        lblLocalCarregamento = new ContatoLabel();
        txtLocalCarregamento = new ContatoTextField();
        lblLocalDescarregamento = new ContatoLabel();
        txtLocalDescarregamento = new ContatoTextField();
        lblDestinatarios = new ContatoLabel();
        pnlModeloEnvioMensagem = new SearchEntityFrame();
        lblInfoDestinatarios = new ContatoLabel();
        pnlMotivoDesistencia1 = new ContatoPanel();
        pnlMotivoDesistencia.setVisible(false );
        pnlDestinatarios = new JScrollPane();
        txtDestinatarios = new ContatoTextComponent();
        pnlObsUsuario = new ContatoPanel();
        jScrollPane5 = new JScrollPane();
        txtObservacaoUsuario = new ContatoTextComponent();

        contatoTextField1.setText("contatoTextField1");

        setLayout(new GridBagLayout());

        tabPagePedido.setMinimumSize(new Dimension(444, 533));
        tabPagePedido.setPreferredSize(new Dimension(675, 592));
        // The listener forwards every tab switch. tabPagePedidoStateChanget acts only when the
        // switch lands on the price lookup tab.
        tabPagePedido.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                tabPagePedidoStateChanged(evt);
            }
        });

        pnlConsultaPreco.setMinimumSize(new Dimension(900, 700));
        pnlConsultaPreco.setPreferredSize(new Dimension(900, 700));

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlConsPrecoEstoque.add(pnlConsultaPreco, gridBagConstraints);

        // Tabs are added in this order: price lookup, Cotação, Itens Cotação, Fechamento da
        // Cotação, Pedidos, Revisões, Outros, Observação Usuário. The price lookup is therefore
        // the first tab shown.
        tabPagePedido.addTab("Consulta Preço de Estoque", pnlConsPrecoEstoque);

        pnlPedido.setMinimumSize(new Dimension(255, 476));
        pnlPedido.setPreferredSize(new Dimension(110, 16));

        lblCodigo.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(7, 5, 0, 0);
        pnlPedido.add(lblCodigo, gridBagConstraints);

        lblDataEmissao.setText("Data de Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlPedido.add(lblDataEmissao, gridBagConstraints);

        lblDataSaida.setText("Nr Pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlPedido.add(lblDataSaida, gridBagConstraints);

        lblObservacao.setText("Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlPedido.add(lblObservacao, gridBagConstraints);

        txtDataEmissao.setToolTipText("Data Emissão do Pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPedido.add(txtDataEmissao, gridBagConstraints);

        txtDataSaida.setToolTipText("Data Saida do Pedido");
        txtDataSaida.putClientProperty( "ACCESS", 1 );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPedido.add(txtDataSaida, gridBagConstraints);

        txtIdRepresentante.setToolTipText("Informe o código do representante");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtIdRepresentante, gridBagConstraints);

        contatoLabel2.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        txtRepresentanteNome.setMinimumSize(new Dimension(450, 18));
        txtRepresentanteNome.setPreferredSize(new Dimension(450, 18));
        txtRepresentanteNome.setToolTipText("Nome do Representante");
        txtRepresentanteNome.putClientProperty( "ACCESS", 0 );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtRepresentanteNome, gridBagConstraints);

        lblRepresentante.setText("Representante");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(lblRepresentante, gridBagConstraints);

        contatoLabel5.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(contatoLabel5, gridBagConstraints);

        txtIdentificadorTransportador.setToolTipText("Informe o código do Transportador de Redespacho");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtIdentificadorTransportador, gridBagConstraints);

        lblRedespacho1.setText("Transportador");
        lblRedespacho1.setPreferredSize(new Dimension(150, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(lblRedespacho1, gridBagConstraints);

        txtTransportador.setMinimumSize(new Dimension(450, 18));
        txtTransportador.setPreferredSize(new Dimension(450, 18));
        txtTransportador.setToolTipText("Nome do Transportador ");
        txtTransportador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtTransportador, gridBagConstraints);

        btnRepresentante.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnRepresentante.setText("Pesquisa");
        btnRepresentante.setMaximumSize(new Dimension(120, 20));
        btnRepresentante.setMinimumSize(new Dimension(110, 20));
        btnRepresentante.setPreferredSize(new Dimension(120, 20));
        btnRepresentante.setToolTipText("Clique para pesquisar Cliente");
        btnRepresentante.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(btnRepresentante, gridBagConstraints);

        btnTransportador.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnTransportador.setText("Pesquisa");
        btnTransportador.setMaximumSize(new Dimension(120, 20));
        btnTransportador.setMinimumSize(new Dimension(110, 20));
        btnTransportador.setPreferredSize(new Dimension(120, 20));
        btnTransportador.setToolTipText("Clique para pesquisar Cliente");
        btnTransportador.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(btnTransportador, gridBagConstraints);

        contatoLabel9.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(contatoLabel9, gridBagConstraints);

        txtIdentificadorComprador.setToolTipText("Informe o código do Transportador de Redespacho");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtIdentificadorComprador, gridBagConstraints);

        btnPesquisarComprador.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnPesquisarComprador.setText("Pesquisa");
        btnPesquisarComprador.setMaximumSize(new Dimension(120, 20));
        btnPesquisarComprador.setMinimumSize(new Dimension(110, 20));
        btnPesquisarComprador.setPreferredSize(new Dimension(120, 20));
        btnPesquisarComprador.setToolTipText("Clique para pesquisar Cliente");
        btnPesquisarComprador.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(btnPesquisarComprador, gridBagConstraints);

        txtDescricaoComprador.setMinimumSize(new Dimension(450, 18));
        txtDescricaoComprador.setPreferredSize(new Dimension(450, 18));
        txtDescricaoComprador.setToolTipText("Nome do Transportador de Redespacho");
        txtDescricaoComprador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtDescricaoComprador, gridBagConstraints);

        lblRedespacho2.setText("Comprador");
        lblRedespacho2.setPreferredSize(new Dimension(150, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(lblRedespacho2, gridBagConstraints);

        txtObsComprador.setMinimumSize(new Dimension(600, 25));
        txtObsComprador.setPreferredSize(new Dimension(600, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtObsComprador, gridBagConstraints);

        contatoLabel3.setText("Obs Comprador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.ipadx = 1;
        gridBagConstraints.insets = new Insets(3, 5, 0, 5);
        // The client unit lookup spans three columns on the top row of the client panel, above the
        // representative, carrier and buyer rows.
        contatoPanel1.add( pnlUnidadeFatCliente,gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 36;
        gridBagConstraints.gridheight = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlPedido.add(contatoPanel1, gridBagConstraints);

        cmbNaturezaOperacao.setToolTipText( "Selecione uma Condição de Pagamento" );
        cmbNaturezaOperacao.setMinimumSize( new Dimension( 300, 20 ) );
        cmbNaturezaOperacao.setPreferredSize( new Dimension( 300, 20 ) );
        cmbCondicoesPagamento.putClientProperty( "ACCESS", 1 );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPedido.add( cmbNaturezaOperacao,gridBagConstraints);

        lblNaturezaOperacao.setText( "Natureza de Operação" );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 3, 5, 0, 0 );
        pnlPedido.add( lblNaturezaOperacao, gridBagConstraints );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPedido.add( cmbTipoFrete,gridBagConstraints);

        lblTipoFrete.setText( "Tipo de Frete" );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 3, 5, 0, 0 );
        pnlPedido.add( lblTipoFrete, gridBagConstraints );

        lblDataDesistencia.setText("Data Desistência");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlMotivoDesistencia.add(lblDataDesistencia, gridBagConstraints);

        // Placeholder entries. populaMotivosDesistencia replaces the model with the active
        // withdrawal reasons when there are any.
        cmbMotivoDesistencia.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlMotivoDesistencia.add(cmbMotivoDesistencia, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(300, 80));
        jScrollPane1.setPreferredSize(new Dimension(300, 80));
        jScrollPane1.setViewportView(txtObservacaoDesistencia);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlMotivoDesistencia.add(jScrollPane1, gridBagConstraints);

        lblObservacaoDesistencia.setText("Observação Desistencia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlMotivoDesistencia.add(lblObservacaoDesistencia, gridBagConstraints);

        lblMotivoDesistencia1.setText("Motivo Desistência");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlMotivoDesistencia.add(lblMotivoDesistencia1, gridBagConstraints);

        txtDataDesistencia.setToolTipText("Data Saida do Pedido");
        txtDataSaida.putClientProperty( "ACCESS", 1 );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlMotivoDesistencia.add(txtDataDesistencia, gridBagConstraints);


        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlPedido.add(pnlMotivoDesistencia, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPedido.add(contatoPanel3, gridBagConstraints);

        txtNrPedidoCliente.setPreferredSize(new Dimension(150, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPedido.add(txtNrPedidoCliente, gridBagConstraints);

        lblDataSaida1.setText("Data Val. Proposta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlPedido.add(lblDataSaida1, gridBagConstraints);

        lblDataSaida2.setText("Data Programada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlPedido.add(lblDataSaida2, gridBagConstraints);

        txtDataValProposta.setToolTipText("Data Saida do Pedido");
        txtDataSaida.putClientProperty( "ACCESS", 1 );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPedido.add(txtDataValProposta, gridBagConstraints);


        lblSitCotVendas.setText("Situação Cotação Vendas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlPedido.add(lblSitCotVendas, gridBagConstraints);

        // Any change of situation decides whether the cancellation reason field is shown.
        cmbSituacaoCotacaoVendas.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbSituacaoCotacaoVendasItemStateChanged(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPedido.add(cmbSituacaoCotacaoVendas, gridBagConstraints);

        lblDataSaida3.setText("Prazo Entrega");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlPedido.add(lblDataSaida3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPedido.add(txtPrazoEntrega, gridBagConstraints);

        txtIdentificador.setText("identificadorTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlPedido.add(txtIdentificador, gridBagConstraints);

        txtEmpresa.setText("empresaTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlPedido.add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlPedido.add(txtDataCadastro, gridBagConstraints);

        txtObservacao.setMinimumSize(new Dimension(400, 100));
        txtObservacao.setPreferredSize(new Dimension(400, 100));
        jScrollPane4.setViewportView(txtObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 25;
        gridBagConstraints.gridwidth = 36;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // Fill BOTH and weight 1 let the observation area take the spare height at the bottom of
        // the Cotação tab.
        pnlPedido.add(jScrollPane4, gridBagConstraints);

        txtMotivoCancelamento.setMinimumSize(new Dimension(450, 25));
        txtMotivoCancelamento.setPreferredSize(new Dimension(450, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPedido.add(txtMotivoCancelamento, gridBagConstraints);

        lblMotivoCanceamento.setText("Motivo de Cancelamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlPedido.add(lblMotivoCanceamento, gridBagConstraints);

        cmbCondicoesPagamento.setMinimumSize( new Dimension( 300, 20 ) );
        cmbCondicoesPagamento.setPreferredSize( new Dimension( 300, 20 ) );
        cmbCondicoesPagamento.setToolTipText( "Selecione uma Condição de Pagamento" );
        cmbCondicoesPagamento.putClientProperty( "ACCESS", 1 );
        // A selection change reaches cmbCondicoesPagamentoItemStateChanged, which reapplies the
        // parcel rules and reprices the items.
        cmbCondicoesPagamento.addItemListener( new ItemListener() {
            public void itemStateChanged( ItemEvent evt ) {
                cmbCondicoesPagamentoItemStateChanged( evt );
            }
        } );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 0, 5, 3, 0 );
        contatoPanel9.add( cmbCondicoesPagamento, gridBagConstraints );

        lblParcelas.setText( "Parcelas" );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 17;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 3, 5, 0, 0 );
        contatoPanel9.add( lblParcelas, gridBagConstraints );

        txtParcelas.setToolTipText( "Informe o Número de Parcelas" );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 17;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 0, 5, 0, 0 );
        contatoPanel9.add( txtParcelas, gridBagConstraints );

        cmbMeioPagamento.setMinimumSize(new Dimension(200, 20));
        cmbMeioPagamento.setPreferredSize(new Dimension(200, 20));
        cmbMeioPagamento.setToolTipText("Selecione uma Condição de Pagamento");
        cmbCondicoesPagamento.putClientProperty( "ACCESS", 1 );
        cmbMeioPagamento.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbMeioPagamentoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel9.add(cmbMeioPagamento, gridBagConstraints);

        lblCondicoesPagamento1.setText("Condição de Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel9.add(lblCondicoesPagamento1, gridBagConstraints);

        lblCondicoesPagamento2.setText("Meio de Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel9.add(lblCondicoesPagamento2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 39;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlPedido.add(contatoPanel9, gridBagConstraints);

        lblDataSaida5.setText( "Cód/Nr Cotação" );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 0, 3, 0, 0 );
        contatoPanel10.add( lblDataSaida5, gridBagConstraints );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 0, 3, 0, 0 );
        contatoPanel10.add( txtCodigoCotacao, gridBagConstraints );

        txtNrRevisao.setText("contatoShortTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel10.add(txtNrRevisao, gridBagConstraints);

        contatoLabel1.setText("Nr. Revisão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets( 0, 3, 0, 0 );
        contatoPanel10.add( contatoLabel1, gridBagConstraints );

        // Inf. Manual lets the user type the quotation code and revision number instead of keeping
        // the stored ones.
        chcInfManualRevCodigoCotacao.setText("Inf. Manual");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel10.add(chcInfManualRevCodigoCotacao, gridBagConstraints);

        // actionPerformed shows the withdrawal fields when this box is checked and clears and
        // hides them when it is unchecked.
        chcDesistencia.setText("Desistência");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel10.add(chcDesistencia, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.gridheight = 2;

        pnlPedido.add( contatoPanel10, gridBagConstraints );

        txtNrPregao.setMinimumSize(new Dimension(320, 25));
        txtNrPregao.setPreferredSize(new Dimension(320, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPedido.add(txtNrPregao, gridBagConstraints);
        lblNrPregao.setText("Nr Pregão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlPedido.add(lblNrPregao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 29;
        gridBagConstraints.gridwidth = 36;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 5, 5, 0, 0 );
        pnlPedido.add( pnlRepresentante, gridBagConstraints );

        tabPagePedido.addTab("Cotação", pnlPedido);

        pnlItem.setMinimumSize(new Dimension(700, 100));
        pnlItem.setPreferredSize(new Dimension(700, 100));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlItens.add(pnlItem, gridBagConstraints);

        tabPagePedido.addTab("Itens Cotação", pnlItens);

        // The closing tab places the four charge boxes in two columns above the totals box and the
        // tax totals box.
        pnlFechamentoPedido.setBorder(BorderFactory.createTitledBorder("Fechamento do Pedido"));
        pnlFechamentoPedido.setMinimumSize(new Dimension(600, 410));
        pnlFechamentoPedido.setPreferredSize(new Dimension(600, 410));

        contatoPanel6.setBorder(BorderFactory.createTitledBorder("Descontos"));
        contatoPanel6.setMinimumSize(new Dimension(350, 81));
        contatoPanel6.setPreferredSize(new Dimension(350, 81));

        lblPercDesconto4.setHorizontalAlignment(SwingConstants.LEFT);
        lblPercDesconto4.setText("% de Desconto");
        lblPercDesconto4.setPreferredSize(new Dimension(75, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(lblPercDesconto4, gridBagConstraints);

        txtPercDescontoInf.setToolTipText("Percentual de Desconto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel6.add(txtPercDescontoInf, gridBagConstraints);

        lblVlrDesconto3.setHorizontalAlignment(SwingConstants.LEFT);
        lblVlrDesconto3.setText("Valor do Desconto");
        lblVlrDesconto3.setPreferredSize(new Dimension(90, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(lblVlrDesconto3, gridBagConstraints);

        txtVlrDescontoInf.setToolTipText("Valor de Desconto dos Itens");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel6.add(txtVlrDescontoInf, gridBagConstraints);

        lblPercDesconto5.setHorizontalAlignment(SwingConstants.LEFT);
        lblPercDesconto5.setText("% de Desconto Financeiro");
        lblPercDesconto5.setPreferredSize(new Dimension(130, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(lblPercDesconto5, gridBagConstraints);

        txtPercDescFinanceiroInf.setToolTipText("Percentual de Desconto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel6.add(txtPercDescFinanceiroInf, gridBagConstraints);

        // Because both discount buttons are in btnGroupDesconto, selecting one clears the other;
        // insurance, freight and accessory expense repeat this with their own groups.
        btnGroupDesconto.add(rdbDescontoPercentual);
        rdbDescontoPercentual.setText("Percentual");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(rdbDescontoPercentual, gridBagConstraints);

        btnGroupDesconto.add(rdbDescontoValor);
        rdbDescontoValor.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(rdbDescontoValor, gridBagConstraints);

        chcDestacarDesconto.setText("Destacar Desconto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(chcDestacarDesconto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlFechamentoPedido.add(contatoPanel6, gridBagConstraints);

        contatoPanel7.setBorder(BorderFactory.createTitledBorder("Seguro"));
        contatoPanel7.setMinimumSize(new Dimension(350, 81));
        contatoPanel7.setPreferredSize(new Dimension(350, 81));

        lblPercDesconto6.setHorizontalAlignment(SwingConstants.LEFT);
        lblPercDesconto6.setText("% de Seguro");
        lblPercDesconto6.setPreferredSize(new Dimension(75, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel7.add(lblPercDesconto6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        contatoPanel7.add(txtPercSeguroInf, gridBagConstraints);

        lblVlrDesconto4.setHorizontalAlignment(SwingConstants.LEFT);
        lblVlrDesconto4.setText("Valor do Seguro");
        lblVlrDesconto4.setPreferredSize(new Dimension(90, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel7.add(lblVlrDesconto4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel7.add(txtVlrSeguroInf, gridBagConstraints);

        btnGroupSeguro.add(rdbSeguroPercentual);
        rdbSeguroPercentual.setText("Percentual");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel7.add(rdbSeguroPercentual, gridBagConstraints);

        btnGroupSeguro.add(rdbSeguroValor);
        rdbSeguroValor.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel7.add(rdbSeguroValor, gridBagConstraints);

        chcDestacarSeguro.setText("Destacar Seguro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        contatoPanel7.add(chcDestacarSeguro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlFechamentoPedido.add(contatoPanel7, gridBagConstraints);

        contatoPanel5.setBorder(BorderFactory.createTitledBorder("Frete"));
        contatoPanel5.setMinimumSize(new Dimension(350, 81));
        contatoPanel5.setPreferredSize(new Dimension(350, 81));

        lblPercFrete1.setHorizontalAlignment(SwingConstants.LEFT);
        lblPercFrete1.setText("% de Frete");
        lblPercFrete1.setMinimumSize(new Dimension(75, 14));
        lblPercFrete1.setPreferredSize(new Dimension(75, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel5.add(lblPercFrete1, gridBagConstraints);

        txtPercFreteInf.setToolTipText("Percentual de Frete");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel5.add(txtPercFreteInf, gridBagConstraints);

        lblVlrFrete1.setHorizontalAlignment(SwingConstants.LEFT);
        lblVlrFrete1.setText("Valor do Frete");
        lblVlrFrete1.setPreferredSize(new Dimension(90, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(lblVlrFrete1, gridBagConstraints);

        txtVlrFreteInf.setToolTipText("Valor do Frete");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(txtVlrFreteInf, gridBagConstraints);

        btnCalcularFrete.setText("Calcular Frete");
        // The freight button has its own listener calling btnCalcularFreteActionPerformed, which
        // writes the calculated freight into the informed freight fields.
        btnCalcularFrete.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCalcularFreteActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(btnCalcularFrete, gridBagConstraints);

        btnGroupFrete.add(rdbFreteValor);
        rdbFreteValor.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel5.add(rdbFreteValor, gridBagConstraints);

        btnGroupFrete.add(rdbFretePercentual);
        rdbFretePercentual.setText("Percentual");
        rdbFretePercentual.setPreferredSize(new Dimension(100, 23));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel5.add(rdbFretePercentual, gridBagConstraints);

        chcDestacarFrete.setText("Destacar Frete");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel5.add(chcDestacarFrete, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 21;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFechamentoPedido.add(contatoPanel5, gridBagConstraints);

        contatoPanel8.setBorder(BorderFactory.createTitledBorder("Desp. Acessoria"));
        contatoPanel8.setMinimumSize(new Dimension(350, 81));
        contatoPanel8.setPreferredSize(new Dimension(350, 81));

        lblPercDesconto7.setHorizontalAlignment(SwingConstants.LEFT);
        lblPercDesconto7.setText("% de Desp. Acessoria");
        lblPercDesconto7.setPreferredSize(new Dimension(110, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel8.add(lblPercDesconto7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel8.add(txtPercDespAcessoriaInf, gridBagConstraints);

        lblVlrDesconto5.setHorizontalAlignment(SwingConstants.LEFT);
        lblVlrDesconto5.setText("Valor do Desp. Acessoria");
        lblVlrDesconto5.setPreferredSize(new Dimension(122, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel8.add(lblVlrDesconto5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel8.add(txtVlrDespAcessoriaInf, gridBagConstraints);

        btnGroupDespAcess.add(rdbDespAcessPercentual);
        rdbDespAcessPercentual.setText("Percentual");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel8.add(rdbDespAcessPercentual, gridBagConstraints);

        btnGroupDespAcess.add(rdbDespAcessValor);
        rdbDespAcessValor.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel8.add(rdbDespAcessValor, gridBagConstraints);

        chcDestacarDespAcessoria.setText("Destacar Desp. Acessoria");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        contatoPanel8.add(chcDestacarDespAcessoria, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 21;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlFechamentoPedido.add(contatoPanel8, gridBagConstraints);

        // The totals box holds the discount, freight, accessory expense and insurance results on
        // one row and credit bank, commission, weight and the two totals on the next.
        pnlTotalizadores.setBorder( BorderFactory.createTitledBorder( "Totalizadores" ) );
        pnlTotalizadores.setMinimumSize( new Dimension( 760, 93 ) );

        txtTotalCotacao.setToolTipText( "Valor Total do Pedido" );
        txtTotalCotacao.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 0, 3, 0, 0 );
        pnlTotalizadores.add( txtTotalCotacao, gridBagConstraints );

        lblTotalItens.setHorizontalAlignment( SwingConstants.LEFT );
        lblTotalItens.setText( "Total dos Itens" );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 0, 3, 0, 0 );
        pnlTotalizadores.add( lblTotalItens, gridBagConstraints );

        txtTotalItens.setToolTipText( "Total dos itens" );
        txtTotalItens.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 0, 3, 0, 0 );
        pnlTotalizadores.add( txtTotalItens, gridBagConstraints );

        txtBancoCredito.setReadOnly();
        txtBancoCredito.setToolTipText( "Banco de Crédito dos Itens" );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 0, 3, 0, 0 );
        pnlTotalizadores.add( txtBancoCredito, gridBagConstraints );

        txtPesoTotal.setToolTipText( "Valor Total do Item" );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 0, 3, 0, 0 );
        pnlTotalizadores.add( txtPesoTotal, gridBagConstraints );

        lblBancoCredito1.setHorizontalAlignment( SwingConstants.LEFT );
        lblBancoCredito1.setText( "Valor Comissão" );
        lblBancoCredito1.setPreferredSize( new Dimension( 90, 14 ) );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 0, 3, 0, 0 );
        pnlTotalizadores.add( lblBancoCredito1, gridBagConstraints );

        txtBancoCredito.setReadOnly();
        txtValorComissao.setToolTipText( "Banco de Crédito dos Itens" );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 0, 3, 0, 0 );
        pnlTotalizadores.add( txtValorComissao, gridBagConstraints );

        txtBancoCredito.setReadOnly();
        txtPercComissao.setToolTipText( "Banco de Crédito dos Itens" );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 0, 3, 0, 0 );
        pnlTotalizadores.add( txtPercComissao, gridBagConstraints );

        lblBancoCredito2.setHorizontalAlignment( SwingConstants.LEFT );
        lblBancoCredito2.setText( "Perc. Comissão" );
        lblBancoCredito2.setPreferredSize( new Dimension( 90, 14 ) );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 0, 3, 0, 0 );
        pnlTotalizadores.add( lblBancoCredito2, gridBagConstraints );

        txtPercDesconto.setToolTipText( "Percentual de Desconto" );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 0, 3, 3, 0 );
        pnlTotalizadores.add( txtPercDesconto, gridBagConstraints );

        lblVlrDesconto6.setHorizontalAlignment( SwingConstants.LEFT );
        lblVlrDesconto6.setText( "Valor Desconto" );
        lblVlrDesconto6.setPreferredSize( new Dimension( 90, 14 ) );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 0, 4, 0, 0 );
        pnlTotalizadores.add( lblVlrDesconto6, gridBagConstraints );

        txtVlrDesconto.setToolTipText( "Valor de Desconto dos Itens" );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 0, 3, 3, 0 );
        pnlTotalizadores.add( txtVlrDesconto, gridBagConstraints );

        lblPercFrete2.setHorizontalAlignment( SwingConstants.LEFT );
        lblPercFrete2.setText( "% Frete" );
        lblPercFrete2.setMinimumSize( new Dimension( 75, 14 ) );
        lblPercFrete2.setPreferredSize( new Dimension( 75, 14 ) );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 0, 3, 0, 0 );
        pnlTotalizadores.add( lblPercFrete2, gridBagConstraints );

        txtPercFrete.setToolTipText( "Percentual de Frete" );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 0, 3, 0, 0 );
        pnlTotalizadores.add( txtPercFrete, gridBagConstraints );

        lblVlrFrete2.setHorizontalAlignment( SwingConstants.LEFT );
        lblVlrFrete2.setText( "Valor Frete" );
        lblVlrFrete2.setPreferredSize( new Dimension( 90, 14 ) );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 0, 3, 0, 0 );
        pnlTotalizadores.add( lblVlrFrete2, gridBagConstraints );

        txtVlrFrete.setToolTipText( "Valor do Frete" );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 0, 3, 0, 0 );
        pnlTotalizadores.add( txtVlrFrete, gridBagConstraints );

        lblPercDesconto8.setHorizontalAlignment( SwingConstants.LEFT );
        lblPercDesconto8.setText( "Valor Seguro" );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 0, 3, 0, 0 );
        pnlTotalizadores.add( lblPercDesconto8, gridBagConstraints );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 0, 3, 3, 0 );
        pnlTotalizadores.add( txtPercDespAcessoria, gridBagConstraints );

        lblVlrDesconto7.setHorizontalAlignment( SwingConstants.LEFT );
        lblVlrDesconto7.setText( "Valor Desp. Acess." );
        lblVlrDesconto7.setPreferredSize( new Dimension( 122, 14 ) );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 0, 3, 0, 0 );
        pnlTotalizadores.add( lblVlrDesconto7, gridBagConstraints );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 0, 3, 3, 0 );
        pnlTotalizadores.add( txtVlrDespAcessoria, gridBagConstraints );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 0, 3, 3, 0 );
        pnlTotalizadores.add( txtPercSeguro, gridBagConstraints );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets( 0, 3, 3, 0 );
        pnlTotalizadores.add( txtVlrSeguro, gridBagConstraints );

        jLabel3.setHorizontalAlignment( SwingConstants.LEFT );
        jLabel3.setText( "Vr Total c/ impostos" );
        jLabel3.setToolTipText( "Valor Total do Pedido" );
        jLabel3.setPreferredSize( new Dimension( 122, 14 ) );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 0, 3, 0, 0 );
        pnlTotalizadores.add( jLabel3, gridBagConstraints );

        lblPercDesconto10.setHorizontalAlignment( SwingConstants.LEFT );
        lblPercDesconto10.setText( "% Desp. Acessoria" );
        lblPercDesconto10.setPreferredSize( new Dimension( 110, 14 ) );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 0, 3, 0, 0 );
        pnlTotalizadores.add( lblPercDesconto10, gridBagConstraints );

        jLabel2.setHorizontalAlignment( SwingConstants.LEFT );
        jLabel2.setText( "Valor Total " );
        jLabel2.setToolTipText( "Valor Total do Pedido" );
        jLabel2.setMinimumSize( new Dimension( 112, 14 ) );
        jLabel2.setPreferredSize( new Dimension( 112, 14 ) );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 0, 3, 0, 0 );
        pnlTotalizadores.add( jLabel2, gridBagConstraints );

        txtTotalCotacaoComImpostos.setToolTipText( "Valor Total do Pedido" );
        txtTotalCotacaoComImpostos.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets( 0, 3, 0, 0 );
        pnlTotalizadores.add( txtTotalCotacaoComImpostos, gridBagConstraints );

        lblPercDesconto11.setHorizontalAlignment( SwingConstants.LEFT );
        lblPercDesconto11.setText( "Banco Credito" );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 0, 3, 0, 0 );
        pnlTotalizadores.add( lblPercDesconto11, gridBagConstraints );

        lblPercDesconto12.setHorizontalAlignment( SwingConstants.LEFT );
        lblPercDesconto12.setText( "% Desconto" );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 0, 3, 0, 0 );
        pnlTotalizadores.add( lblPercDesconto12, gridBagConstraints );

        lblPercDesconto13.setHorizontalAlignment( SwingConstants.LEFT );
        lblPercDesconto13.setText( "%  Seguro" );
        lblPercDesconto13.setPreferredSize( new Dimension( 75, 14 ) );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 0, 3, 0, 0 );
        pnlTotalizadores.add( lblPercDesconto13, gridBagConstraints );

        lblPercDesconto14.setHorizontalAlignment( SwingConstants.LEFT );
        lblPercDesconto14.setText( "%  Seguro" );
        lblPercDesconto14.setPreferredSize( new Dimension( 75, 14 ) );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 0, 3, 0, 0 );
        pnlTotalizadores.add( lblPercDesconto14, gridBagConstraints );

        jLabel4.setHorizontalAlignment( SwingConstants.LEFT );
        jLabel4.setText( "Peso Total Cotação" );
        jLabel4.setToolTipText( "Valor Total do Pedido" );
        jLabel4.setPreferredSize( new Dimension( 122, 14 ) );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 0, 3, 0, 0 );
        pnlTotalizadores.add( jLabel4, gridBagConstraints );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 39;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets( 7, 0, 0, 0 );
        pnlFechamentoPedido.add( pnlTotalizadores, gridBagConstraints );

        //Totalizadores de impostos

        lblValorICMSTributado.setText("ICMS Tributado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTotalizadoresImpostos.add(lblValorICMSTributado, gridBagConstraints);

        txtValorICMSTributado.setToolTipText("Valor do ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadoresImpostos.add(txtValorICMSTributado, gridBagConstraints);

        txtValorICMSIsento.setToolTipText("Valor do ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadoresImpostos.add(txtValorICMSIsento, gridBagConstraints);

        lblValorICMSIsento.setText("ICMS Isento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTotalizadoresImpostos.add(lblValorICMSIsento, gridBagConstraints);

        lblValorICMSOutros1.setText("ICMS Outros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTotalizadoresImpostos.add(lblValorICMSOutros1, gridBagConstraints);

        txtValorICMSOutros.setToolTipText("Valor do ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadoresImpostos.add(txtValorICMSOutros, gridBagConstraints);

        txtValorICMS.setToolTipText("Valor do ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadoresImpostos.add(txtValorICMS, gridBagConstraints);

        lblValorICMS.setText("Valor ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTotalizadoresImpostos.add(lblValorICMS, gridBagConstraints);

        txtValorIcmsSA.setToolTipText("Valor do ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadoresImpostos.add(txtValorIcmsSA, gridBagConstraints);

        lblValorICMS1.setText("Valor ICMS S/A");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTotalizadoresImpostos.add(lblValorICMS1, gridBagConstraints);

        txtValorIpiIndustria.setToolTipText("Valor do IPI");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadoresImpostos.add(txtValorIpiIndustria, gridBagConstraints);

        lblIpiIndustria.setText("IPI Indústria");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTotalizadoresImpostos.add(lblIpiIndustria, gridBagConstraints);

        txtValorIpiOutros.setToolTipText("Valor do IPI");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadoresImpostos.add(txtValorIpiOutros, gridBagConstraints);

        lblValorIpiOutros.setText("IPI Outros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTotalizadoresImpostos.add(lblValorIpiOutros, gridBagConstraints);

        txtValorIPIIsento.setToolTipText("Valor do IPI");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadoresImpostos.add(txtValorIPIIsento, gridBagConstraints);

        lblValorIPI.setText("IPI Isento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTotalizadoresImpostos.add(lblValorIPI, gridBagConstraints);

        txtValorIpiTributado.setToolTipText("Valor do IPI");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadoresImpostos.add(txtValorIpiTributado, gridBagConstraints);

        lblIpiTributado.setText("IPI Tributado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTotalizadoresImpostos.add(lblIpiTributado, gridBagConstraints);

        //PIS e Cofins
        txtVrCofins.setToolTipText("Valor Cofins");
        txtVrCofins.setMinimumSize(new Dimension(100, 25));
        txtVrCofins.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadoresImpostos.add(txtVrCofins, gridBagConstraints);

        contatoLabel20.setText("Valor Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTotalizadoresImpostos.add(contatoLabel20, gridBagConstraints);

        txtVrCofinsST.setToolTipText("Valor Cofins");
        txtVrCofinsST.setMinimumSize(new Dimension(100, 25));
        txtVrCofinsST.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadoresImpostos.add(txtVrCofinsST, gridBagConstraints);

        contatoLabel11.setText("Valor Cofins ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTotalizadoresImpostos.add(contatoLabel11, gridBagConstraints);

        txtVrPis.setToolTipText("Valor Pis");
        txtVrPis.setMinimumSize(new Dimension(100, 25));
        txtVrPis.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadoresImpostos.add(txtVrPis, gridBagConstraints);

        contatoLabel21.setText("Valor Pis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTotalizadoresImpostos.add(contatoLabel21, gridBagConstraints);

        txtVrPisST.setToolTipText("Valor Pis");
        txtVrPisST.setMinimumSize(new Dimension(100, 25));
        txtVrPisST.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadoresImpostos.add(txtVrPisST, gridBagConstraints);

        contatoLabel12.setText("Valor Pis ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTotalizadoresImpostos.add(contatoLabel12, gridBagConstraints);

        txtValorICMSST.setToolTipText("Valor do ICMSST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadoresImpostos.add(txtValorICMSST, gridBagConstraints);

        lblVAlorICMSST1.setText("Valor ICMS ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTotalizadoresImpostos.add(lblVAlorICMSST1, gridBagConstraints);


        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadoresImpostos.add(txtValorFCPSt, gridBagConstraints);

        lblValorFCP.setText("Valor FCP ST" );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTotalizadoresImpostos.add(lblValorFCP, gridBagConstraints);

        // The tax totals panel sits below the totals with weight 10, so it absorbs spare space in
        // the closing tab.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 10.0;
        gridBagConstraints.weighty = 10.0;

        pnlFechamentoPedido.add(pnlTotalizadoresImpostos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlFechamento.add(pnlFechamentoPedido, gridBagConstraints);

        tabPagePedido.addTab("Fechamento da Cotação", pnlFechamento);

        // Placeholder model from the form layout; initFields sets PedidoTableModel afterwards.
        tblPedidos.setModel(new DefaultTableModel(
                new Object [][] {
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null}
                },
                new String [] {
                        "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane3.setViewportView(tblPedidos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlPedidos.add(jScrollPane3, gridBagConstraints);

        tabPagePedido.addTab("Pedidos", pnlPedidos);

        btnProcurar.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnProcurar.setText("Procurar");
        btnProcurar.setMaximumSize(new Dimension(300, 25));
        btnProcurar.setMinimumSize(new Dimension(120, 25));
        btnProcurar.setPreferredSize(new Dimension(120, 25));
        // Procurar fills the revisions table through procurarRevisoes.
        btnProcurar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnProcurarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlRevisoes.add(btnProcurar, gridBagConstraints);

        tblRevisoes.setModel(new DefaultTableModel(
                new Object [][] {
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null}
                },
                new String [] {
                        "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane9.setViewportView(tblRevisoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlRevisoes.add(jScrollPane9, gridBagConstraints);

        tabPagePedido.addTab("Revisões", pnlRevisoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOutros.add(pnlCotacaoVendasPai, gridBagConstraints);

        // The registering user is shown in a disabled lookup. newAction and cloneObject fill it
        // with the logged user.
        pnlUsuarioCadastro.setBorder(BorderFactory.createTitledBorder("Usuário de Cadastro"));
        pnlUsuarioCadastro.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOutros.add(pnlUsuarioCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOutros.add(pnlPreCotacaoVendas, gridBagConstraints);

        lblLocalCarregamento.setText("Local de Carregamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOutros.add(lblLocalCarregamento, gridBagConstraints);

        txtLocalCarregamento.setMinimumSize(new Dimension(646, 25));
        txtLocalCarregamento.setPreferredSize(new Dimension(646, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlOutros.add(txtLocalCarregamento, gridBagConstraints);

        lblLocalDescarregamento.setText("Local de Descarregamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOutros.add(lblLocalDescarregamento, gridBagConstraints);

        txtLocalDescarregamento.setMinimumSize(new Dimension(646, 25));
        txtLocalDescarregamento.setPreferredSize(new Dimension(646, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlOutros.add(txtLocalDescarregamento, gridBagConstraints);

        lblDestinatarios.setText("Números dos destinarátios que receberão a cotação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutros.add(lblDestinatarios, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOutros.add(pnlModeloEnvioMensagem, gridBagConstraints);

        // Recipients are typed in txtDestinatarios as phone numbers or e-mail addresses, separated
        // by semicolons.
        lblInfoDestinatarios.setText("Informe os números separados por ';' (Exemplos: '3799123456;37991987654;', 'teste1@email.com;teste2@email.com')");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutros.add(lblInfoDestinatarios, gridBagConstraints);

        pnlMotivoDesistencia1.setMinimumSize(new Dimension(646, 100));
        pnlMotivoDesistencia1.setPreferredSize(new Dimension(646, 100));
        txtDestinatarios.setMinimumSize(new Dimension(400, 100));
        txtDestinatarios.setPreferredSize(new Dimension(400, 100));
        pnlDestinatarios.setViewportView(txtDestinatarios);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 25;
        gridBagConstraints.gridwidth = 36;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlMotivoDesistencia1.add(pnlDestinatarios, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlOutros.add(pnlMotivoDesistencia1, gridBagConstraints);

        tabPagePedido.addTab("Outros", pnlOutros);

        txtObservacaoUsuario.setMinimumSize(new Dimension(400, 100));
        txtObservacaoUsuario.setPreferredSize(new Dimension(400, 100));
        jScrollPane5.setViewportView(txtObservacaoUsuario);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 28;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 10.0;
        gridBagConstraints.weighty = 10.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlObsUsuario.add(jScrollPane5, gridBagConstraints);

        tabPagePedido.addTab("Observação Usuário", pnlObsUsuario);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // Only the tab pane is added to the frame, with fill BOTH and weight 1, so it grows with
        // the window.
        add(tabPagePedido, gridBagConstraints);

    }

    /**
     * Swing sends one item event for the deselected entry and one for the newly selected entry, so
     * a single change of condition reaches the no-argument handler twice.
     */
    private void cmbCondicoesPagamentoItemStateChanged(java.awt.event.ItemEvent evt) {
        cmbCondicoesPagamentoItemStateChanged();
    }

    /**
     * The event source is the tab pane itself, which tabPagePedidoStateChanget casts back.
     */
    private void tabPagePedidoStateChanged(ChangeEvent evt) {
        tabPagePedidoStateChanget(evt.getSource());
    }

    private void btnCalcularFreteActionPerformed(ActionEvent evt) {
        btnCalcularFreteActionPerformed();
    }

    /**
     * Each item event on the situation combo rechecks whether the cancellation reason is shown.
     */
    private void cmbSituacaoCotacaoVendasItemStateChanged(java.awt.event.ItemEvent evt) {
        verificaSituacaoCancelada();
    }

    private void cmbMeioPagamentoItemStateChanged(java.awt.event.ItemEvent evt) {
    }

    /**
     * Bridges the Procurar button to the revisions search.
     */
    private void btnProcurarActionPerformed(ActionEvent evt) {
        procurarRevisoes();
    }

    /**
     * Returns the selected freight type, or null when nothing is selected. The cast relies on
     * afterShow having filled the combo with TipoFrete objects.
     */
    public TipoFrete getTipoFrete() {
        return (TipoFrete) getCmbTipoFrete().getSelectedItem();
    }

    /**
     * Returns the selected payment condition, or null. The cast relies on afterShow having filled
     * the combo from the condition service.
     */
    public CondicoesPagamento getCondicoesPagamento() {
        return (CondicoesPagamento) getCmbCondicoesPagamento().getSelectedItem();
    }

    public ContatoComboBox getCmbTipoFrete() {
        return cmbTipoFrete;
    }

    public void setCmbTipoFrete(ContatoComboBox cmbTipoFrete) {
        this.cmbTipoFrete = cmbTipoFrete;
    }

    /**
     * Raw parcel text, such as "30;60;90;", with no parsing or check here.
     */
    String getParcelas() {
        return txtParcelas.getText();
    }

    public Representante getRepresentante() {
        return representante;
    }

    public void setRepresentante(Representante representante) {
        this.representante = representante;
    }

    public Transportador getTransportador() {
        return transportador;
    }

    public void setTransportador(Transportador transportador) {
        this.transportador = transportador;
    }

    public UnidadeFatCliente getUnidadeFatCliente() {
        return unidadeFatCliente;
    }

    /**
     * Keeps the item panel on the same unit. Passing null clears the unit in both places.
     */
    public void setUnidadeFatCliente(UnidadeFatCliente unidadeFatCliente) {
        this.unidadeFatCliente = unidadeFatCliente;
        pnlItensPedidos.setUnidadeFatCliente(unidadeFatCliente);
    }

    /**
     * Selected nature of operation, or null when the combo is empty.
     */
    public NaturezaOperacao getNaturezaOperacao() {
        return (NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem();
    }

    /**
     * Locks or unlocks the nature of operation and the parcels based on the item panel. An item
     * toolbar state other than 0, or any item in the list, locks them, so a quotation with one
     * item keeps its nature of operation. Only state 0 with an empty list unlocks them.
     */
    void enableDisableCliente() {

        int state = getPnlItensPedidos().getContatoToolbarItens1().getState();

        if (state != 0) {
            enableDisableClienteNatOpInternal(false);
        } else {

            if (!pnlItensPedidos.getList().isEmpty()) {

                enableDisableClienteNatOpInternal(false);

            } else {

                enableDisableClienteNatOpInternal(true);
            }

        }


    }

    /**
     * Applies the billing-option rules for representative and carrier first, then sets the nature
     * of operation combo to b. Parcels follow b only for a condition with condMutante 1; other
     * conditions keep them disabled. With no condition selected, the parcel field is left as it
     * is.
     */
    private void enableDisableClienteNatOpInternal(boolean b) {
        enableDisableAcordoOpFat();
        cmbNaturezaOperacao.setEnabled(b);
        if (getCmbCondicoesPagamento().getSelectedItem() != null) {
            CondicoesPagamento cp = (CondicoesPagamento) getCmbCondicoesPagamento().getSelectedItem();
            if ((cp.getCondMutante() != null) && (cp.getCondMutante().shortValue() == (short) 1)) {
                txtParcelas.setEnabled(b);
            } else {
                txtParcelas.setEnabled(false);
            }
        }

    }

    /**
     * PermitirAlterarRepPed equal to 1 makes the representative id and search button editable, and
     * any other value locks them. PermitirAlterarTranspPed does the same for the carrier. Without
     * billing options nothing changes.
     */
    private void enableDisableAcordoOpFat() {
        if (StaticObjects.getOpcoesFaturamento() != null) {
            if ((StaticObjects.getOpcoesFaturamento().getPermitirAlterarRepPed() != null) && (StaticObjects.getOpcoesFaturamento().getPermitirAlterarRepPed().shortValue() == (short) 1)) {
                txtIdRepresentante.setEnabled(true);
                txtIdRepresentante.setReadWrite();
                btnRepresentante.setEnabled(true);
                btnRepresentante.setReadWrite();
            } else {
                txtIdRepresentante.setEnabled(false);
                txtIdRepresentante.setReadOnly();
                btnRepresentante.setEnabled(false);
                btnRepresentante.setReadOnly();
            }

            if ((StaticObjects.getOpcoesFaturamento().getPermitirAlterarTranspPed() != null) && (StaticObjects.getOpcoesFaturamento().getPermitirAlterarTranspPed().shortValue() == (short) 1)) {
                txtIdentificadorTransportador.setEnabled(true);
                txtIdentificadorTransportador.setReadWrite();
                btnTransportador.setEnabled(true);
                btnTransportador.setReadWrite();
            } else {
                txtIdentificadorTransportador.setEnabled(false);
                txtIdentificadorTransportador.setReadOnly();
                btnTransportador.setEnabled(false);
                btnTransportador.setReadOnly();
            }
        }
    }

    public ItemCotacaoVendasFrame getPnlItensPedidos() {
        return pnlItensPedidos;
    }

    public void setPnlItensPedidos(ItemCotacaoVendasFrame pnlItensPedidos) {
        this.pnlItensPedidos = pnlItensPedidos;
    }

    /**
     * Sums unit price times total quantity times the item's commission percentage over the item
     * panel's list. One item of 5 units at 10.00 with 3% gives 1.50. Because it reads the panel
     * list, the list must be set before this runs.
     */
    private Double getValorComissao() {
        Double vlrAux = 0.0;
        for (Object o : getPnlItensPedidos().getList()) {
            ItemCotacaoVendas it = (ItemCotacaoVendas) o;
            vlrAux += it.getValorUnitario() * it.getQuantidadeTotal() * (it.getPercComissao() / 100.0);
        }


        return vlrAux;
    }

    /**
     * Interface que utiliza para colocar os dados na tela
     */
    @Override
    public void currentObjectToScreen() {
        // Does nothing when there is no current quotation.
        if (currentObject != null) {
            CotacaoVendas vo = (CotacaoVendas) currentObject;

            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataEmissao.setCurrentDate(vo.getDataEmissao());
            txtDataSaida.setCurrentDate(vo.getDataPrevisaoSaida());
            dataAtualizacao = vo.getDataAtualizacao();
            // The unit goes in through the setter so the item panel gets it too; clienteToScreen
            // then shows it.
            setUnidadeFatCliente(vo.getUnidadeFatCliente());
            clienteToScreen();
            setRepresentante(vo.getRepresentante());
            representanteToScreen();
            // Selecting the stored condition fires the combo's item listener, which clears the
            // parcel text unless the condition has fixed parcels. The stored parcels are written a
            // few lines later, so they win.
            getCmbCondicoesPagamento().setSelectedItem(vo.getCondicoesPagamento());
            transportador = vo.getTransportador();
            transportadorToScreen();
            // Set after clienteToScreen, which had put the client's order note in this field, so
            // the quotation's own observation is what shows.
            txtObservacao.setText(vo.getObservacao());
            txtObservacaoUsuario.setText(vo.getObservacaoUsuario());

            cmbNaturezaOperacao.setSelectedItem(vo.getNaturezaOperacao());
            txtParcelas.setText(vo.getCondPagMut());

            // The item list is set before exibirPercentuais, whose commission value is computed
            // from this list.
            getPnlItensPedidos().setList(vo.getItemCotacaoVendas());
            getPnlItensPedidos().first();
            getPnlItensPedidos().setDataMovimentacao(vo.getDataEmissao());
            getCmbTipoFrete().setSelectedItem(vo.getTipoFrete());
            txtPercDescFinanceiroInf.setDouble(vo.getPercDescFinanceiro());
            txtPercComissao.setDouble(vo.getPercComissao());

            // A desistencia flag of 1 checks the box and shows the reason, note and date. Any
            // other value unchecks the box and hides the panel without clearing those fields.
            if (vo.getDesistencia().shortValue() == 1) {
                chcDesistencia.setSelected(true);
                cmbMotivoDesistencia.setSelectedItem(vo.getMotivoDesistencia());
                txtObservacaoDesistencia.setText(vo.getObservacaoDesistencia());
                pnlMotivoDesistencia.setVisible(true);
                txtDataDesistencia.setCurrentDate(vo.getDataDesistencia());
            } else {
                chcDesistencia.setSelected(false);
                pnlMotivoDesistencia.setVisible(false);
            }
            comprador = vo.getComprador();
            compradorToScreen();
            txtDestinatarios.setText(vo.getDestinatariosCotacao());
            txtNrPedidoCliente.setText(vo.getNrPedidoCliente());
            txtDataValProposta.setCurrentDate(vo.getDataValidadeProposta());
            cmbSituacaoCotacaoVendas.setSelectedItem(vo.getSituacaoCotacaoVendas());
            txtPrazoEntrega.setLong(vo.getPrazoEntrega());
            // Fills informed charges, totals, radio buttons, commission and weight from the stored
            // quotation.
            exibirPercentuais(vo);
            // Replaces the rows of the orders table (append false) with the quotation's orders.
            tblPedidos.addRows(vo.getPedido(), false);
            setPedidos(vo.getPedido());
            txtNrRevisao.setShort(vo.getNumeroRevisao());
            pnlCotacaoVendasPai.setCurrentObject(vo.getCotacaoVendasPai());
            pnlCotacaoVendasPai.currentObjectToScreen();
            txtMotivoCancelamento.setText(vo.getMotivoCancelamento());
            cmbMeioPagamento.setSelectedItem(vo.getMeioPagamento());
            txtCodigoCotacao.setLong(vo.getCodigoCotacao());
            chcInfManualRevCodigoCotacao.setSelectedFlag(vo.getInfManualCodRevisao());
            txtNrPregao.setText(vo.getNrPregao());
            pnlUsuarioCadastro.setAndShowCurrentObject(vo.getUsuarioCadastro());
            pnlPreCotacaoVendas.setAndShowCurrentObject(vo.getPreCotacaoVenda());
            txtObsComprador.setText(vo.getObsComprador());
            // Tax totals are summed again from the items' fiscal records, not read from stored
            // totals.
            exibirTotalizadoresImpostos(vo.getItemCotacaoVendas());

            txtLocalCarregamento.setText(vo.getLocalCarregamento());
            txtLocalDescarregamento.setText(vo.getLocalDescarregamento());

            // A quotation with no identifier, or identifier 0, is not saved yet, as when
            // gerarCotacaoVendas builds one from the price lookup. For such a quotation the
            // client's financial note is shown.
            if ((vo.getIdentificador() == null) || (vo.getIdentificador().longValue() == 0)) {
                exibirInfoFinanceiraCliente(vo.getUnidadeFatCliente().getCliente());
            }

        }
    }

    /**
     * Interface que utiliza para pegar os dados da tela
     */
    @Override
    public void screenToCurrentObject() {
        // Replaces currentObject with a new CotacaoVendas built from the screen. Any property of
        // the old object that the builder does not set is not carried into the new one.
        currentObject = getScreenToCurrentCotacao();
    }

    /**
     * Enables the observation field for a new quotation, since enableDisableRevisoes may have
     * disabled it.
     */
    private void liberarObservacaoPedido() {
        txtObservacao.setEnabled(true);
        txtObservacao.setEnabled(true);
    }

    /**
     * Prepares a blank quotation. It re-enables everything a revised quotation had locked, opens
     * the price lookup, and sets emission, departure and proposal validity dates to today. It then
     * applies billing options and defaults, disables and clears parcels, resets the item panel,
     * starts revision numbering at 1 and fills the registering user. A FrameDependenceException
     * from these calls is rethrown as ExceptionService with the same message.
     */
    @Override
    public void newAction() throws ExceptionService {
        try {
            enableDisableRevisoes(true);
            pnlConsultaPreco.afterShow();
            txtDataEmissao.setCurrentDate(new Date());
            txtDataSaida.setCurrentDate(new Date());
            txtDataValProposta.setCurrentDate(new Date());
            liberarObservacaoPedido();
            enableDisableClienteNatOpInternal(true);
            enableDisableAcordoOpFat();
            // Defaults come from the billing options (preferred nature of operation) and the
            // financial options (means of payment), so both must be loaded.
            cmbNaturezaOperacao.setSelectedItem(StaticObjects.getOpcoesFaturamento().getNatPrefFaturamento());
            cmbMeioPagamento.setSelectedItem(StaticObjects.getOpcaoFinanceira().getMeioPagamento());
            enableDisableCondMutante(false, null);
            ManageComponents.manageComponentsState(getPnlItensPedidos(), 0, false);
            ContatoClearUtil.clearContainerContatoComponents(getPnlItensPedidos());
            pnlConsultaPreco.enableDisableDadosConsulta(true);
            getPnlItensPedidos().setDataMovimentacao(new Date());
            habilitarDesbilitarDados(true);
            // Every new quotation starts at revision 1; criarRevisao raises the number for later
            // revisions.
            txtNrRevisao.setShort((short) 1);
            pnlUsuarioCadastro.setAndShowCurrentObject(StaticObjects.getUsuario());
        } catch (FrameDependenceException ex) {
            throw new ExceptionService(ex.getMessage());
        }
    }

    /**
     * Only losing focus matters; gaining focus is ignored.
     */
    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * DAO of this quotation type, used by the framework and by cloneObject and atualizarComissao.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOCotacaoVendas();
    }

    /**
     * The nature of operation combo takes the first focus.
     */
    @Override
    public void getFirstFocus() {
        cmbNaturezaOperacao.requestFocus();
    }

    /**
     * Builds a new quotation from the screen and the held objects. It is not a pure read. Items
     * and table orders get a back-reference to it, and a pre-quotation gets a send date and has
     * the new object added. The client's credit may be checked, and item price limits and
     * commission may be recalculated. Both freight actions call it as well as
     * screenToCurrentObject.
     */
    private CotacaoVendas getScreenToCurrentCotacao() {
        CotacaoVendas vo = new CotacaoVendas();
        vo.setIdentificador(txtIdentificador.getIdentificador());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataEmissao(txtDataEmissao.getCurrentDate());
        vo.setDataPrevisaoSaida(txtDataSaida.getCurrentDate());
        vo.setUnidadeFatCliente(getUnidadeFatCliente());
        vo.setNaturezaOperacao((NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem());
        vo.setRepresentante(getRepresentante());
        vo.setCondicoesPagamento((CondicoesPagamento) getCmbCondicoesPagamento().getSelectedItem());
        vo.setObservacao(txtObservacao.getText());
        vo.setObservacaoUsuario(txtObservacaoUsuario.getText());
        vo.setCondPagMut(txtParcelas.getText());
        vo.setTipoFrete((TipoFrete) getCmbTipoFrete().getSelectedItem());
        // Every item on the item panel is pointed at this new quotation.
        vo.setItemCotacaoVendas(getItensCotacaoVendas(vo));
        vo.setTransportador(transportador);
        vo.setDesistencia(chcDesistencia.isSelectedFlag());
        // When withdrawal is flagged, an empty withdrawal date becomes the current moment; without
        // withdrawal the date stays null.
        if (ToolMethods.isEquals(chcDesistencia.isSelectedFlag(), Short.valueOf("1"))){
            if (ToolMethods.isEquals(txtDataDesistencia.getCurrentDate(), null)){
                vo.setDataDesistencia(new Date());
            } else {
                vo.setDataDesistencia(txtDataDesistencia.getCurrentDate());
            }
        }
        vo.setDestinatariosCotacao(txtDestinatarios.getText());
        vo.setMotivoDesistencia((MotivoDesistencia) cmbMotivoDesistencia.getSelectedItem());
        // The withdrawal note is stored in upper case.
        vo.setObservacaoDesistencia(txtObservacaoDesistencia.getText().toUpperCase());
        vo.setComprador(comprador);
        vo.setNrPedidoCliente(txtNrPedidoCliente.getText());
        // The user set here is the logged one. The registering user is taken separately from
        // pnlUsuarioCadastro further down.
        vo.setUsuario(StaticObjects.getUsuario());
        vo.setDataValidadeProposta(txtDataValProposta.getCurrentDate());
        // Orders come from the orders table and are pointed at this new quotation.
        vo.setPedido(getPedidos(vo));
        vo.setSituacaoCotacaoVendas((SituacaoCotacaoVendas) cmbSituacaoCotacaoVendas.getSelectedItem());
        vo.setPrazoEntrega(txtPrazoEntrega.getLong());
        // Each of the four "informed" charges stores 0 when its percentage radio button is
        // selected and 1 otherwise; a discount typed with neither chosen is shared out as a
        // percentage (ratearValoresAcessorios) and stored so. The percentage and value fields
        // below are always copied, whichever type was chosen.
        if (!rdbDescontoValor.isSelected()) {
            vo.setTipoDescontoInf((short) 0);
        } else {
            vo.setTipoDescontoInf((short) 1);
        }
        if (rdbFretePercentual.isSelected()) {
            vo.setTipoFreteInf((short) 0);
        } else {
            vo.setTipoFreteInf((short) 1);
        }
        if (rdbSeguroPercentual.isSelected()) {
            vo.setTipoSeguroInf((short) 0);
        } else {
            vo.setTipoSeguroInf((short) 1);
        }
        if (rdbDespAcessPercentual.isSelected()) {
            vo.setTipoDespAcessInf((short) 0);
        } else {
            vo.setTipoDespAcessInf((short) 1);
        }
        vo.setPercFreteInf(txtPercFreteInf.getDouble());
        vo.setPercDescontoInf(txtPercDescontoInf.getDouble());
        vo.setPercSeguroInf(txtPercSeguroInf.getDouble());
        vo.setPercDespAcessoriaInf(txtPercDespAcessoriaInf.getDouble());
        vo.setValorFreteInf(txtVlrFreteInf.getDouble());
        vo.setValorSeguroInf(txtVlrSeguroInf.getDouble());
        vo.setValorDescontoInf(txtVlrDescontoInf.getDouble());
        vo.setValorDespAcessoria(txtVlrDespAcessoriaInf.getDouble());
        vo.setPercFrete(txtPercFrete.getDouble());
        vo.setValorFrete(txtVlrFrete.getDouble());
        vo.setPercDesconto(txtPercDesconto.getDouble());
        vo.setValorDesconto(txtVlrDesconto.getDouble());
        vo.setPercSeguro(txtPercSeguro.getDouble());
        vo.setValorSeguro(txtVlrSeguro.getDouble());
        vo.setPercDespAcessoria(txtPercDespAcessoria.getDouble());
        vo.setValorDespAcessoria(txtVlrDespAcessoria.getDouble());
        vo.setValorBancoCredito(txtBancoCredito.getDouble());
        vo.setValorTotalBruto(txtTotalItens.getDouble());
        vo.setValorTotal(txtTotalCotacao.getDouble());
        vo.setValorTotalComImpostos(txtTotalCotacaoComImpostos.getDouble());
        vo.setPercDescFinanceiro(txtPercDescFinanceiroInf.getDouble());
        vo.setPercComissao(txtPercComissao.getDouble());
        vo.setNumeroRevisao(txtNrRevisao.getShort());
        vo.setCotacaoVendasPai((CotacaoVendas) pnlCotacaoVendasPai.getCurrentObject());
        vo.setMotivoCancelamento(txtMotivoCancelamento.getText());
        vo.setMeioPagamento((MeioPagamento) cmbMeioPagamento.getSelectedItem());
        // May stop the build with a RuntimeException when the financial option asks for a credit
        // check and the check fails.
        getAvisarBloqueioPedido(vo);
        // Takes effect only when the billing option RecalcPrecoSalvarCotacaoVendas is 1. It
        // changes the items already attached to this quotation.
        recalcularValoresSugeridos(vo);
        // The typed code and revision go into both the regular and the manual fields, whatever the
        // state of the Inf. Manual box.
        vo.setCodigoCotacao(txtCodigoCotacao.getLong());
        vo.setCodigoCotacaoManual(txtCodigoCotacao.getLong());
        vo.setNumeroRevisaoManual(txtNrRevisao.getShort());
        vo.setInfManualCodRevisao(chcInfManualRevCodigoCotacao.isSelectedFlag());
        vo.setNrPregao(txtNrPregao.getText());
        vo.setUsuarioCadastro((Usuario) pnlUsuarioCadastro.getCurrentObject());
        vo.setPreCotacaoVenda((PreCotacaoVendas) pnlPreCotacaoVendas.getCurrentObject());
        // Links a pre-quotation both ways. Its send date becomes this quotation's registration
        // date, and this new object is added to its collection each time the build runs.
        if (vo.getPreCotacaoVenda() != null){
            vo.getPreCotacaoVenda().setDataEnvio(vo.getDataCadastro());
            vo.getPreCotacaoVenda().getCotacaoVendas().add(vo);
        }
        vo.setObsComprador(txtObsComprador.getText());
        vo.setLocalCarregamento(txtLocalCarregamento.getText());
        vo.setLocalDescarregamento(txtLocalDescarregamento.getText());

        return vo;
    }

    /**
     * Adds up fifteen tax amounts over the items that have a fiscal record and writes them to the
     * tax fields; items without a fiscal record are skipped. Two items with ICMS 12.00 and 8.50
     * show 20.50, and an empty list shows zero in every field.
     */
    private void exibirTotalizadoresImpostos(List<ItemCotacaoVendas> itens) {
        Double vrICMS               = 0.0;
        Double vrICMSOutros         = 0.0;
        Double vrICMSTributado      = 0.0;
        Double vrICMSIsento         = 0.0;
        Double vrICMSsa             = 0.0;
        Double vrICMSst             = 0.0;
        Double vrIPItributado       = 0.0;
        Double vrIPIoutros          = 0.0;
        Double vrIPIisento          = 0.0;
        Double vrIPIindustria       = 0.0;
        Double vrCofins             = 0.0;
        Double vrCofinsST           = 0.0;
        Double vrPis                = 0.0;
        Double vrPisST              = 0.0;
        Double vrFCPSt              = 0.0;

        for (ItemCotacaoVendas i : itens) {
            if (i.getItemCotacaoVendasFiscal() != null) {
                vrICMS = (vrICMS + i.getItemCotacaoVendasFiscal().getVrIcms());
                vrICMSOutros = (vrICMSOutros + i.getItemCotacaoVendasFiscal().getVrIcmsOutros());
                vrICMSTributado = (vrICMSTributado + i.getItemCotacaoVendasFiscal().getVrIcmsTributado());
                vrICMSIsento = (vrICMSIsento + i.getItemCotacaoVendasFiscal().getVrIcmsIsento());
                vrICMSsa = (vrICMSsa + i.getItemCotacaoVendasFiscal().getVrIcmsSemAprov());
                vrICMSst = (vrICMSst + i.getItemCotacaoVendasFiscal().getVrIcmsSt());

                vrIPItributado = (vrIPItributado + i.getItemCotacaoVendasFiscal().getVrIpiTributado());
                vrIPIoutros = (vrIPIoutros + i.getItemCotacaoVendasFiscal().getVrIpiOutros());
                vrIPIisento = (vrIPIisento + i.getItemCotacaoVendasFiscal().getVrIpiIsento());
                vrIPIindustria = (vrIPIindustria + i.getItemCotacaoVendasFiscal().getVrIpiIndustria());

                vrCofins = (vrCofins + i.getItemCotacaoVendasFiscal().getVrCofins());
                vrCofinsST = (vrCofinsST + i.getItemCotacaoVendasFiscal().getVrCofinsSt());
                vrPis = (vrPis + i.getItemCotacaoVendasFiscal().getVrPis());
                vrPisST = (vrPisST + i.getItemCotacaoVendasFiscal().getVrPisSt());
                vrFCPSt = (vrFCPSt + i.getItemCotacaoVendasFiscal().getValorFCPSt());
            }
        }

        txtValorICMS.setValue(vrICMS);
        txtValorICMSOutros.setValue(vrICMSOutros);
        txtValorICMSIsento.setValue(vrICMSIsento);
        txtValorICMSTributado.setValue(vrICMSTributado);
        txtValorIcmsSA.setValue(vrICMSsa);
        txtValorICMSST.setValue(vrICMSst);

        txtValorIpiTributado.setValue(vrIPItributado);
        txtValorIPIIsento.setValue(vrIPIisento);
        txtValorIpiOutros.setValue(vrIPIoutros);
        txtValorIpiIndustria.setValue(vrIPIindustria);

        txtVrCofins.setValue(vrCofins);
        txtVrCofinsST.setValue(vrCofinsST);
        txtVrPis.setValue(vrPis);
        txtVrPisST.setValue(vrPisST);
        txtValorFCPSt.setValue(vrFCPSt);
    }

    /**
     * If getRevisoes finds revisions or divisions, editing is largely locked through
     * enableDisableRevisoes(false) and nothing else is prepared. Otherwise the panels are unlocked
     * and the billing-option and item-based locks are applied. The payment condition rules then
     * run again, and the stored parcels are restored afterwards because those rules clear them.
     */
    @Override
    public void editAction() throws ExceptionService {
        CotacaoVendas c = (CotacaoVendas) currentObject;

        List<CotacaoVendas> cotCriticas = getRevisoes(c);
        if (!cotCriticas.isEmpty()) {
            enableDisableRevisoes(false);
        } else {
            enableDisableRevisoes(true);
            enableDisableAcordoOpFat();
            enableDisableCliente();
            // Runs the condition rules directly, which also reprices the items when the state is
            // not 0; the next line puts the stored parcels back.
            cmbCondicoesPagamento(c.getCondicoesPagamento());
            txtParcelas.setText(c.getCondPagMut());
            // The price lookup data is disabled while an existing quotation is edited.
            pnlConsultaPreco.enableDisableDadosConsulta(false);
            // With orders already generated and the sales option AlterarCotacaoPedidoFaturado
            // equal to 0, the header, closing and orders panels and the item commission fields are
            // disabled; in every other case they are enabled.
            if ((c.getPedido() != null) && (!c.getPedido().isEmpty()) && (!(StaticObjects.getOpcoesVendas() == null)) && (StaticObjects.getOpcoesVendas().getAlterarCotacaoPedidoFaturado().equals((short) 0))) {
                habilitarDesbilitarDados(false);
            } else {
                habilitarDesbilitarDados(true);
            }
        }
    }

    /**
     * Dispatches on the field that lost focus. Charge fields reapportion all charges, and the
     * departure date is compared with today. A positive id in the representative, carrier or buyer
     * field starts a lookup, and non-blank parcels are checked against the condition.
     */
    @Override
    public void focusLost(FocusEvent e) {
        Object source = e.getSource();
        if (source.equals(txtVlrDescontoInf) || source.equals(txtPercDescontoInf) || source.equals(txtVlrDespAcessoriaInf)
                || source.equals(txtPercDespAcessoriaInf) || source.equals(txtPercFreteInf) || source.equals(txtVlrFreteInf)
                || source.equals(txtPercSeguroInf) || source.equals(txtVlrSeguroInf)) {
            try {
                // se colocar valor em um desconto zera o percentual e vice-versa
                if (source.equals(txtVlrDescontoInf) && rdbDescontoValor.isSelected()) {
                    txtPercDescontoInf.setDouble(0d);
                } else if (source.equals(txtPercDescontoInf) && rdbDescontoPercentual.isSelected()) {
                    txtVlrDescontoInf.setDouble(0d);
                } else if (source.equals(txtVlrDespAcessoriaInf) && rdbDespAcessValor.isSelected()) {
                    txtPercDespAcessoriaInf.setDouble(0d);
                } else if (source.equals(txtPercDespAcessoriaInf) && rdbDespAcessPercentual.isSelected()) {
                    txtVlrDespAcessoriaInf.setDouble(0d);
                } else if (source.equals(txtVlrSeguroInf) && rdbSeguroValor.isSelected()) {
                    txtPercSeguroInf.setDouble(0d);
                } else if (source.equals(txtPercSeguroInf) && rdbSeguroPercentual.isSelected()) {
                    txtVlrSeguroInf.setDouble(0d);
                } else if (source.equals(txtVlrFreteInf) && rdbFreteValor.isSelected()) {
                    txtPercFreteInf.setDouble(0d);
                } else if (source.equals(txtPercFreteInf) && rdbFretePercentual.isSelected()) {
                    txtVlrFreteInf.setDouble(0d);
                }
                // Reapportioning uses the whole item panel list. Typing 50.00 as the discount
                // value with Valor selected first zeroes the discount percentage, then spreads the
                // 50.00 over the non-optional items and recomputes taxes and totals.
                ratearValoresAcessorios(pnlItensPedidos.getList());
            } catch (ExceptionService ex) {
                // A failure is logged and shown; the typed value stays in the field.
                Logger.getLogger(CotacaoVendasFrame.class.getName()).log(Level.SEVERE, null, ex);
                DialogsHelper.showError("Erro ao calcular os valores do Pedido.\n" + ex.getMessage());
            }
        } else if (source.equals(txtDataSaida)) {
            verificarData();
        } else if (source.equals(txtIdRepresentante)) {
            // An empty id or 0 starts no lookup, so the previous representative stays in place.
            if ((txtIdRepresentante.getLong() != null) && (txtIdRepresentante.getLong() > 0)) {
                findRepresentante(txtIdRepresentante.getLong());
            }
        } else if (source.equals(txtIdentificadorTransportador)) {
            // As with the representative, an empty id or 0 leaves the current carrier untouched.
            if ((txtIdentificadorTransportador.getLong() != null) && (txtIdentificadorTransportador.getLong() > 0)) {
                findTransportador(txtIdentificadorTransportador.getLong());
            }
        } else if (source.equals(txtParcelas)) {
            // Blank parcels are not checked here; isValidBeforeSave requires them when the
            // condition is mutable.
            if ((txtParcelas.getText() != null) && (txtParcelas.getText().trim().length() > 0)) {
                verificarParcelasInformadas(txtParcelas.getText());
            }
        } else if (source.equals(txtIdentificadorComprador)) {
            if ((txtIdentificadorComprador.getLong() != null) && (txtIdentificadorComprador.getLong() > 0)) {
                findComprador(txtIdentificadorComprador.getLong());
            }
        }
    }


    /**
     * Dispatches on the source component. Changing the condition or freight type puts the item
     * panel's components in state 0 only when unit, condition, freight type and representative are
     * all set and the condition combo is enabled. The radio buttons switch which field of their
     * charge is editable.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnCalcularFrete)) {
            calcularFrete();
        } else if (e.getSource().equals(btnRepresentante)) {
            findRepresentante(null);
        } else if (e.getSource().equals(btnTransportador)) {
            findTransportador(null);
        } else if (e.getSource().equals(getCmbCondicoesPagamento())) {
            if (unidadeFatCliente != null && getCmbCondicoesPagamento().getSelectedItem() != null
                    && cmbTipoFrete.getSelectedItem() != null && representante != null
                    && cmbCondicoesPagamento.isEnabled()) {
                ContatoManageComponents.manageComponentsStateExternal(getPnlItensPedidos(), 0, false, 0);
            }
        } else if (e.getSource().equals(cmbTipoFrete)) {
            if (unidadeFatCliente != null && getCmbCondicoesPagamento().getSelectedItem() != null
                    && cmbTipoFrete.getSelectedItem() != null && representante != null
                    && cmbCondicoesPagamento.isEnabled()) {
                ContatoManageComponents.manageComponentsStateExternal(getPnlItensPedidos(), 0, false, 0);
            }
        } else if (e.getSource().equals(chcDesistencia)) {
            // Checking Desistência shows the withdrawal panel and moves focus to its date.
            // Unchecking clears the date, the reason (index -1) and the note, and hides the panel.
            if (chcDesistencia.isSelected()) {
                pnlMotivoDesistencia.setVisible(true);
                cmbMotivoDesistencia.requestFocus();
                txtDataDesistencia.requestFocus();
            } else {
                txtDataDesistencia.setCurrentDate(null);
                cmbMotivoDesistencia.setSelectedIndex(-1);
                txtObservacaoDesistencia.setText(null);
                pnlMotivoDesistencia.setVisible(false);
            }
        } else if (e.getSource().equals(btnPesquisarComprador)) {
            findComprador(null);
        } else if (e.getSource().equals(rdbDescontoPercentual)) {
            habilitaDesabilitaDesconto();
        } else if (e.getSource().equals(rdbDescontoValor)) {
            habilitaDesabilitaDesconto();
        } else if (e.getSource().equals(rdbFretePercentual)) {
            habilitaDesabilitaFrete();
        } else if (e.getSource().equals(rdbFreteValor)) {
            habilitaDesabilitaFrete();
        } else if (e.getSource().equals(rdbSeguroPercentual)) {
            habilitaDesabilitaSeguro();
        } else if (e.getSource().equals(rdbSeguroValor)) {
            habilitaDesabilitaSeguro();
        } else if (e.getSource().equals(rdbDespAcessPercentual)) {
            habilitaDesabilitaDespAcess();
        } else if (e.getSource().equals(rdbDespAcessValor)) {
            habilitaDesabilitaDespAcess();
        } else if (e.getSource().equals(chcInfManualRevCodigoCotacao)) {
            habilitaDesabilitaRevCodigoCotacao();
        }
    }

    /**
     * Runs when the unit lookup changes, and only while actions are allowed. For a saved
     * quotation, picking the same unit does nothing, while picking another asks first because
     * every item will be repriced; declining restores the old unit. A valid unit must pass the IMA
     * and credit checks. It then brings in the representative, carrier, order note, condition and
     * freight type from the client's billing record.
     */
    private void findCliente() {
        try {
            if (this.isAllowAction()) {
                if (currentObject != null && ((CotacaoVendas) currentObject).getIdentificador() != null) {
                    if (isEquals((UnidadeFatCliente) pnlUnidadeFatCliente.getCurrentObject(), ((CotacaoVendas) currentObject).getUnidadeFatCliente())) {
                        return;
                    }

                    // 0 = resposta "sim" do dialogo
                    if (!isEquals(0, DialogsHelper.showQuestion("Modificar esse campo irá acarretar no recálculo de todos os itens da cotação (pode levar alguns minutos) e a parametrização poderá ser modificada. Deseja continuar?"))) {
                        pnlUnidadeFatCliente.setAndShowCurrentObject(((CotacaoVendas) currentObject).getUnidadeFatCliente());
                        return;
                    }
                }


                // The unit is stored before the checks, so a failed check has to clear it again,
                // as the catch block does.
                this.setUnidadeFatCliente((UnidadeFatCliente) pnlUnidadeFatCliente.getCurrentObject());
                if (this.getUnidadeFatCliente() != null) {
                    Cliente cliente = this.getUnidadeFatCliente().getCliente();

                    ClienteUtilities.validarIMA(cliente);

                    // This credit check uses the financial option for quotation limits, not the
                    // order limit that validarPedido uses.
                    validarClienteFinanceiro(this.getUnidadeFatCliente(), StaticObjects.getOpcaoFinanceira().getVerificaLimiteCotacaoVendas());

                    representante = cliente.getFaturamento().getRepresentante();
                    transportador = cliente.getFaturamento().getTransportadora();
                    txtObservacao.setText(cliente.getFaturamento().getObservacaoPedido());

                    // Setting the condition fires its item listener, which resets the parcels; the
                    // items are repriced once more at the end of this method.
                    getCmbCondicoesPagamento().setSelectedItem(cliente.getFaturamento().getCondicaoPagamento());
                    cmbTipoFrete.setSelectedItem(cliente.getFaturamento().getTipoFrete());
                    exibirInfoFinanceiraCliente(cliente);

                    clienteToScreen();
                    if (cliente != null) {
                        this.getCmbTipoFrete().setSelectedItem(cliente.getFaturamento().getTipoFrete());
                    }

                    // Puts the item panel's components in state 0 once condition, freight type and
                    // representative are known and the condition combo is enabled.
                    if (cliente != null && getCmbCondicoesPagamento().getSelectedItem() != null
                            && cmbTipoFrete.getSelectedItem() != null && representante != null
                            && cmbCondicoesPagamento.isEnabled()) {
                        ContatoManageComponents.manageComponentsStateExternal(getPnlItensPedidos(), 0, false, 0);
                    }

                    representanteToScreen();
                    transportadorToScreen();
                } else {
                    // An empty lookup clears the field, and a saved quotation has its stored unit
                    // shown again.
                    pnlUnidadeFatCliente.clearScreen();
                    if (currentObject != null && ((CotacaoVendas) currentObject).getIdentificador() != null) {
                        pnlUnidadeFatCliente.setAndShowCurrentObject(((CotacaoVendas) currentObject).getUnidadeFatCliente());
                    }
                }
                // The current quotation object follows the new unit, so later reads of
                // currentObject see it.
                if (currentObject != null) {
                    ((CotacaoVendas) currentObject).setUnidadeFatCliente(getUnidadeFatCliente());
                }

                pnlItensPedidos.setUnidadeFatCliente(getUnidadeFatCliente());
                // Reprices every item for the new client; this has no effect while the state is 0.
                recalcularValoresPelaCondicaoPagamento();
            }
        } catch (ClienteImaVencidoException | ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearCliente();
            setUnidadeFatCliente(null);
            pnlUnidadeFatCliente.requestFocus();
        }
    }

    /**
     * Shows the id and person name of the held representative, or clears both fields when there is
     * none.
     */
    private void representanteToScreen() {
        if (getRepresentante() != null) {
            txtIdRepresentante.setLong(this.getRepresentante().getIdentificador());
            txtRepresentanteNome.setText(getRepresentante().getPessoa().getNome());
        } else {
            clearRepresentante();
        }
    }


    /**
     * Clears the widgets only; the representante field keeps its object. The id field is set to 0
     * rather than emptied.
     */
    private void clearRepresentante() {
        txtIdRepresentante.setLong(0L);
        txtRepresentanteNome.setText(Constants.EMPTY);
    }

    /**
     * Shows the held unit in its lookup and writes the client's billing order note into the
     * observation field, replacing whatever was there. Without a unit it clears the client, note,
     * representative and carrier fields.
     */
    private void clienteToScreen() {
        if (this.getUnidadeFatCliente() != null) {
            Cliente cliente = this.getUnidadeFatCliente().getCliente();
            pnlUnidadeFatCliente.setCurrentObject(this.getUnidadeFatCliente());
            pnlUnidadeFatCliente.currentObjectToScreen();
            txtObservacao.setText(cliente.getFaturamento().getObservacaoPedido());
        } else {
            this.clearCliente();
        }
    }

    /**
     * Clears widgets only; the held unit, representative and carrier objects are not changed.
     */
    private void clearCliente() {
        pnlUnidadeFatCliente.clear();
        txtObservacao.clear();
        txtObservacao.clear();
        clearRepresentante();
        clearTransportador();
    }

    /**
     * Shows the held carrier's id and person name, or clears both fields.
     */
    private void transportadorToScreen() {
        if (transportador != null) {
            txtIdentificadorTransportador.setLong(transportador.getIdentificador());
            txtTransportador.setText(transportador.getPessoa().getNome());
        } else {
            clearTransportador();
        }
    }

    private void clearTransportador() {
        txtIdentificadorTransportador.clear();
        txtTransportador.clear();
    }

    /**
     * Copies stored charges and totals into the fields and selects the radio buttons. A stored
     * type of 0 selects Percentual, and 1 or null selects Valor.
     */
    private void exibirPercentuais(CotacaoVendas cotacao) {
        txtPercDescFinanceiroInf.setDouble(cotacao.getPercDescFinanceiro());
        txtPercFreteInf.setDouble(cotacao.getPercFreteInf());
        txtVlrFreteInf.setDouble(cotacao.getValorFreteInf());
        txtPercDescontoInf.setDouble(cotacao.getPercDescontoInf());
        txtVlrDescontoInf.setDouble(cotacao.getValorDescontoInf());
        txtVlrDespAcessoriaInf.setDouble(cotacao.getValorDespAcessoriaInf());
        txtPercDespAcessoriaInf.setDouble(cotacao.getPercDespAcessoriaInf());
        txtPercSeguroInf.setDouble(cotacao.getPercSeguroInf());
        txtVlrSeguroInf.setDouble(cotacao.getValorSeguroInf());
        txtPercFrete.setDouble(cotacao.getPercFrete());
        txtVlrFrete.setDouble(cotacao.getValorFrete());
        txtPercDesconto.setDouble(cotacao.getPercDesconto());
        txtVlrDesconto.setDouble(cotacao.getValorDesconto());
        txtVlrDespAcessoria.setDouble(cotacao.getValorDespAcessoria());
        txtPercDespAcessoria.setDouble(cotacao.getPercDespAcessoria());
        txtPercSeguro.setDouble(cotacao.getPercSeguro());
        txtVlrSeguro.setDouble(cotacao.getValorSeguro());

        if (cotacao.getTipoDescontoInf() != null && cotacao.getTipoDescontoInf() == 0) {
            rdbDescontoPercentual.setSelected(true);
        } else {
            rdbDescontoValor.setSelected(true);
        }

        if (cotacao.getTipoFreteInf() != null && cotacao.getTipoFreteInf() == 0) {
            rdbFretePercentual.setSelected(true);
        } else {
            rdbFreteValor.setSelected(true);
        }

        if (cotacao.getTipoSeguroInf() != null && cotacao.getTipoSeguroInf() == 0) {
            rdbSeguroPercentual.setSelected(true);
        } else {
            rdbSeguroValor.setSelected(true);
        }

        if (cotacao.getTipoDespAcessInf() != null && cotacao.getTipoDespAcessInf() == 0) {
            rdbDespAcessPercentual.setSelected(true);
        } else {
            rdbDespAcessValor.setSelected(true);
        }

        txtTotalItens.setDouble(cotacao.getValorTotalBruto());
        txtTotalCotacao.setDouble(cotacao.getValorTotal());
        txtTotalCotacaoComImpostos.setDouble(cotacao.getValorTotalComImpostos());
        txtBancoCredito.setDouble(cotacao.getValorBancoCredito());
        // The commission value is not stored; it is recomputed from the item panel's list.
        txtValorComissao.setDouble(this.getValorComissao());
        txtPercComissao.setDouble(cotacao.getPercComissao());

        // Weight is the sum of quantity times product unit weight over the stored items: 4 units
        // of 2.5 plus 2 of 1.0 give 12.0.
        txtPesoTotal.setDouble(getPesoTotal(cotacao.getItemCotacaoVendas()));
    }

    /**
     * Replaces currentObject with a quotation built from the screen. It then requires a client, a
     * carrier, a condition and at least one item, and reports the first one missing. The freight
     * utility fills the quotation's freight value and percentage, which go to the total freight
     * fields; its errors are only shown.
     */
    private void calcularFrete() {
        screenToCurrentObject();
        CotacaoVendas cotacao = (CotacaoVendas) currentObject;

        if (cotacao.getUnidadeFatCliente() == null) {
            DialogsHelper.showError("Primeiro, informe o cliente.");
        } else if (cotacao.getTransportador() == null) {
            DialogsHelper.showError("Primeiro, informe o transportador.");
        } else if (cotacao.getCondicoesPagamento() == null) {
            DialogsHelper.showError("Primeiro, informe as Condições de Pagamento.");
        } else if (cotacao.getItemCotacaoVendas() == null || cotacao.getItemCotacaoVendas().isEmpty()) {
            DialogsHelper.showError("Primeiro, informe os Itens da Cotação.");
        } else {
            try {
                new CalculoFreteUtilities().calcularFrete(cotacao);
                txtVlrFrete.setDouble(cotacao.getValorFrete());
                txtPercFrete.setDouble(cotacao.getPercFrete());
            } catch (CalculoFreteException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }

    /**
     * Menu ids 0 to 6 match the branches of processOption. Id 0 is offered only when the user may
     * open the relationship screen, so the list has six or seven entries.
     */
    @Override
    public List getOptions() {
        List l = new ArrayList();
        if (MenuDispatcher.canAcess(RelacionamentoPessoaFrame.class)) {
            l.add(OptionMenu.newInstance().setIdOption(0).setTexto("Visualizar estatísticas do Cliente"));
        }
        l.add(OptionMenu.newInstance().setIdOption(1).setTexto("Gerar Pedido"));
        l.add(OptionMenu.newInstance().setIdOption(2).setTexto("Pesquisar por Item"));
        l.add(OptionMenu.newInstance().setIdOption(3).setTexto("Criar Revisão"));
        l.add(OptionMenu.newInstance().setIdOption(4).setTexto("Atualizar Comissão"));
        l.add(OptionMenu.newInstance().setIdOption(5).setTexto("Dividir Cotação (Revisões)"));
        l.add(OptionMenu.newInstance().setIdOption(6).setTexto("Enviar Cotação"));
        return l;
    }

    /**
     * Gerar Pedido works only in state 0 and never for a withdrawn quotation; the other options
     * run their own checks.
     */
    @Override
    public void processOption(final OptionMenu option) {
        if (option.getIdOption() == 0) {
            goToMarketing();
        } else if (option.getIdOption() == 1) {
            if (getCurrentState() == 0) {
                if (!chcDesistencia.isSelected()) {
                    goToPedido();
                } else {
                    ContatoDialogsHelper.showInfo("Não é possível gerar pedido para cotação com desistência!");
                }
            }
        } else if (option.getIdOption() == 2) {
            pesquisarCotacaoPorItem();
        } else if (option.getIdOption() == 3) {
            criarRevisao();
        } else if (option.getIdOption() == 4) {
            atualizarComissao();
        } else if (option.getIdOption() == 5) {
            dividirCotacao();
        } else if (option.getIdOption() == 6) {
            enviarCotacao();

        }
    }

    /**
     * Sends the stored quotation, not the screen contents, so recipients must already be saved. In
     * state 0 it asks for one of the active message models and calls the service. Cancelling the
     * choice only shows a message, and service errors show their formatted message.
     */
    private void enviarCotacao() {
        if (getCurrentState() == 0) {

            try {
                CotacaoVendas vo = (CotacaoVendas) currentObject;

                if (ToolMethods.isNull(vo)) {
                    ContatoDialogsHelper.showInfo("Informe uma cotação para envio.");
                    return;
                }

                if (!ToolMethods.isStrWithData(vo.getDestinatariosCotacao())) {
                    ContatoDialogsHelper.showInfo("Informe os destinatários da cotação.");
                    txtDestinatarios.requestFocus();
                    return;
                }

                ServiceModeloEnvioMensagensImpl serviceModelo = getBean(ServiceModeloEnvioMensagensImpl.class);
                ModeloEnvioMensagens modelo = (ModeloEnvioMensagens) ContatoDialogsHelper.showInputDialog("Informe o modelo que será utilizado", "", serviceModelo.getModelosAtivos().toArray());

                if (!ToolMethods.isNull(modelo)) {
                    ServiceCotacaoVendasImpl service = getBean(ServiceCotacaoVendasImpl.class);
                    service.enviarCotacao(vo, modelo);
                    ContatoDialogsHelper.showInfo("Cotação enviada com sucesso");
                } else {
                    ContatoDialogsHelper.showInfo("É obrigatório informar o modelo.");

                }

            } catch (ExceptionInvalidData | ExceptionIO | ExceptionBuildBI | ExceptionReflection | ExceptionInvalidState e) {
                logger.error(e);
                DialogsHelper.showError(((ExceptionBase) e).getFormattedMessage());
            }

        } else {
            ContatoDialogsHelper.showInfo("Status da tela inválido");
        }
    }

    /**
     * Opens the relationship screen, loads the client's person through the person DAO and shows it
     * there. Without a client only an error appears.
     */
    private void goToMarketing() {
        if (unidadeFatCliente != null) {
            MenuDispatcher.processLinkGoToResource(LinkClass.newInstance(RelacionamentoPessoaFrame.class).setIdLink(0).setState(2).setTexto("Visualizar estat\u00edsticas do Cliente."));
            RelacionamentoPessoaFrame r = (RelacionamentoPessoaFrame) MainFrame.getInstance().getBodyPanel().getContent();
            initializeObject(DAOFactory.getInstance().getPessoaDAO(), unidadeFatCliente.getCliente().getPessoa(), 1);
            r.pessoaToScreen(unidadeFatCliente.getCliente().getPessoa());
        } else {
            DialogsHelper.showError("Primeiro selecione um Cliente.");
        }
    }

    /**
     * Builds an order only for a loaded quotation with no orders yet. After validation, the order
     * is handed to the order screen as its current object. Each kind of failure shows its own
     * message, and then no navigation happens.
     */
    private void goToPedido() {
        CotacaoVendas vo = (CotacaoVendas) currentObject;
        if ((vo != null) && ((vo.getPedido() == null) || (vo.getPedido().isEmpty()))) {
            try {
                Pedido p = gerarPedido(vo);
                if (validarPedido(p)) {
                    MenuDispatcher.processLinkGoToResource(LinkClass.newInstance(PedidoFrame.class).setIdLink(1).setState(2).setTexto("Gerar Pedido").setCurrentObject(p));
                }
            } catch (ClienteNotActiveException ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Cliente inativo! " + ex.getMessage());
            } catch (ClienteInabilitadoException ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Cliente inabilitado para compras! " + ex.getMessage());
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao gerar Pedido! " + ex.getMessage());
            } catch (ClienteImaVencidoException ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao gerar Pedido! " + ex.getMessage());
            } catch (ExceptionReflection ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao gerar Pedido! " + ex.getMessage());
            }
        } else {
            DialogsHelper.showInfo("Não foi selecionada nenhuma cotação ou já foi gerado um pedido para esta cotação.");
        }
    }

    /**
     * Points every item of the panel list at vo and returns the panel's list; a null list is
     * returned as null.
     */
    private List<ItemCotacaoVendas> getItensCotacaoVendas(CotacaoVendas vo) {
        if (getPnlItensPedidos().getList() != null) {
            for (Object o : getPnlItensPedidos().getList()) {
                ItemCotacaoVendas item = (ItemCotacaoVendas) o;
                item.setCotacaoVendas(vo);
            }
        }
        return getPnlItensPedidos().getList();
    }

    /**
     * Warns when the departure date is before today; today or a later date passes. The field keeps
     * the date even after the warning. On the 10th, for example, the 9th gives a warning.
     */
    public void verificarData() {
        Date dataAux = txtDataSaida.getCurrentDate();
        if ((dataAux != null) && (!DateUtil.getCurrentDate().equals(dataAux))) {
            if (DateUtil.getCurrentDate().after(dataAux)) {
                ContatoDialogsHelper.showError("Data de Previsão de Saída é menor que a Data Atual");
            }
        }

    }

    /**
     * The search button passes null and the id field passes the typed id. A found representative
     * is shown, and the item panel's components go to state 0 when unit, condition and freight
     * type are set and the condition combo is enabled. On error the fields are cleared while the
     * held representative keeps its previous value, because the assignment never completes.
     */
    private void findRepresentante(Long aLong) {
        try {
            representante = RepresentanteUtilities.findRepresentante(aLong);
            representanteToScreen();
            if ((((UnidadeFatCliente) pnlUnidadeFatCliente.getCurrentObject()) != null)
                    && (getCmbCondicoesPagamento().getSelectedItem() != null)
                    && (cmbTipoFrete.getSelectedItem() != null)
                    && (representante != null) && (cmbCondicoesPagamento.isEnabled())) {
                ContatoManageComponents.manageComponentsStateExternal(getPnlItensPedidos(), 0, false, 0);
            }
        } catch (RepresentanteNotActiveException | RepresentanteNotFoundException | ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearRepresentante();
        }
    }

    /**
     * Same pattern as findRepresentante for the carrier. On error the fields are cleared but the
     * held carrier keeps its previous value.
     */
    private void findTransportador(Long aLong) {
        try {
            transportador = TransportadorUtilities.findTransportador(aLong);
            transportadorToScreen();
        } catch (TransportadorNotActiveException | TransportadorNotFoundException | ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearTransportador();
        }
    }

    /**
     * HelperCondicoesPagamento.validaNrDiasMedios decides, using the selected condition. On
     * refusal the text is cleared, the error shown and focus returned, so the user has to type the
     * parcels again.
     */
    private void verificarParcelasInformadas(final String text) {
        CondicoesPagamento cp = (CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem();
        boolean ret = ((HelperCondicoesPagamento) Context.get(HelperCondicoesPagamento.class)).validaNrDiasMedios(cp, text);

        if (!ret) {
            txtParcelas.clear();
            DialogsHelper.showError("As parcelas informadas ultrapassam o máximo de número de dias médios definidos na condição ou condição inválida.");
            txtParcelas.requestFocus();
        }
    }

    /**
     * Passes the selected condition, possibly null, to the condition rules.
     */
    private void cmbCondicoesPagamentoItemStateChanged() {
        cmbCondicoesPagamento((CondicoesPagamento) getCmbCondicoesPagamento().getSelectedItem());
    }

    /**
     * Enables parcel entry only for a condition with condMutante 1, then reprices the items for
     * the new condition when the state is not 0.
     */
    private void cmbCondicoesPagamento(final CondicoesPagamento cp) {
        if ((cp != null) && (cp.getCondMutante() != null) && (cp.getCondMutante() == (short) 1)) {
            enableDisableCondMutante(true, cp);
        } else {
            enableDisableCondMutante(false, cp);
        }
        recalcularValoresPelaCondicaoPagamento();
    }

    /**
     * Sets the parcel field and its label to b. A condition with mutanteFixa 1 then disables the
     * field and writes its own fixed parcels. Every other case, enabling included, clears the
     * text, so switching between two mutable conditions empties the parcels.
     */
    private void enableDisableCondMutante(final boolean b, final CondicoesPagamento cp) {
        txtParcelas.setEnabled(b);
        lblParcelas.setEnabled(b);
        if ((cp != null) && (cp.getMutanteFixa() != null) && (cp.getMutanteFixa() == (short) 1)) {
            txtParcelas.setEnabled(false);
            txtParcelas.setText(cp.getParcelasMutante());
        } else {
            txtParcelas.clear();
        }
    }

    /**
     * Checks the current quotation in a fixed order and stops at the first failure with a message,
     * focusing that field and usually switching to the Cotação tab. The order is: emission date,
     * client, representative, freight type, situation, means of payment, condition, parcels for a
     * mutable condition, items, fiscal model per item, financial discount, withdrawal reason,
     * cancellation reason.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        CotacaoVendas vo = (CotacaoVendas) currentObject;
        if (vo == null) {
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDataEmissao());

        if (retValue == false) {
            ContatoDialogsHelper.showError("Campo Data de Emissão é Obrigatório!");
            getTabPagePedido().setSelectedComponent(getPnlPedido());
            txtDataEmissao.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getUnidadeFatCliente());
        if (retValue == false) {
            ContatoDialogsHelper.showError("Campo Cliente é Obrigatório!");
            getTabPagePedido().setSelectedComponent(getPnlPedido());
            pnlUnidadeFatCliente.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getRepresentante());

        if (retValue == false) {
            ContatoDialogsHelper.showError("Campo Representante é Obrigatório!");
            getTabPagePedido().setSelectedComponent(getPnlPedido());
            txtIdRepresentante.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getTipoFrete());

        if (retValue == false) {
            ContatoDialogsHelper.showError("Campo Tipo de Frete é Obrigatório!");
            getTabPagePedido().setSelectedComponent(getPnlPedido());
            getCmbTipoFrete().requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getSituacaoCotacaoVendas());

        if (retValue == false) {
            ContatoDialogsHelper.showError("Campo Situação de Cotação de Vendas é Obrigatório!");
            getTabPagePedido().setSelectedComponent(getPnlPedido());
            cmbSituacaoCotacaoVendas.requestFocus();
            return false;
        }

        // Unlike most checks, a missing means of payment moves focus without switching tabs.
        retValue = TextValidation.validateRequired(vo.getMeioPagamento());

        if (retValue == false) {
            ContatoDialogsHelper.showError("Campo Meio de pagamento é Obrigatório!");
            cmbMeioPagamento.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getCondicoesPagamento());

        if (retValue == false) {
            ContatoDialogsHelper.showError("Campo Condições de Pagamento é Obrigatório!");
            getTabPagePedido().setSelectedComponent(getPnlPedido());
            getCmbCondicoesPagamento().requestFocus();
            return false;
        }

        if ((vo.getCondicoesPagamento().getCondMutante() != null) && (vo.getCondicoesPagamento().getCondMutante() == (short) 1)) {
            // The parcels are read from the text field, not from the quotation.
            retValue = TextValidation.validateRequired(txtParcelas.getText());
            if (retValue == false) {
                ContatoDialogsHelper.showError("Informe o número de parcelas!");
                getTabPagePedido().setSelectedComponent(getPnlPedido());
                txtParcelas.requestFocus();
                return false;
            }
        }

        retValue = ((vo.getItemCotacaoVendas() != null) && (vo.getItemCotacaoVendas().size() > 0));
        if (retValue == false) {
            ContatoDialogsHelper.showError("Item é Obrigatório!");
            return false;
        }
        // Each item needs a fiscal model unless the sales option
        // PermitirSalvarCotacaoSemModeloFiscal is set to a value other than NAO.
        for (ItemCotacaoVendas item : vo.getItemCotacaoVendas()) {
            if ((ToolMethods.isNull(StaticObjects.getOpcoesVendas().getPermitirSalvarCotacaoSemModeloFiscal())
                    || isEquals(StaticObjects.getOpcoesVendas().getPermitirSalvarCotacaoSemModeloFiscal(), EnumConstantsMentorSimNao.NAO.getValue())) && (ToolMethods.isNull(item.getModeloFiscal()))) {
                DialogsHelper.showError("Campo Modelo Fiscal nao foi informado para os itens da cotação!");
                return false;
            }
        }

        // Null, or anything from 100 up, fails.
        retValue = ((vo.getPercDescFinanceiro() != null) && (vo.getPercDescFinanceiro() < 100));
        if (retValue == false) {
            ContatoDialogsHelper.showError("Percentual de Desconto financeiro inválido!");
            txtPercDescFinanceiroInf.requestFocus();
            return false;
        }

        // With Desistência checked, a withdrawal reason must be selected in the combo.
        if (chcDesistencia.isSelected() && (cmbMotivoDesistencia.getSelectedIndex() == -1)) {
            ContatoDialogsHelper.showInfo("Campo Motivo Desistência obrigatório!");
            return false;
        }
        
        // The reason is required only when the chosen situation has tipoCotacao 0.
        retValue = TextValidation.validateRequired(vo.getMotivoCancelamento());
        if (!isValidSituacaoCancelada(vo) && (retValue == false)) {
            DialogsHelper.showError("Campo Motivo de Cancelamento é Obrigatório!");
            txtMotivoCancelamento.requestFocus();
            return false;
        }

        return true;
    }

    public ContatoTabbedPane getTabPagePedido() {
        return tabPagePedido;
    }

    public void setTabPagePedido(ContatoTabbedPane tabPagePedido) {
        this.tabPagePedido = tabPagePedido;
    }

    public ContatoPanel getPnlPedido() {
        return pnlPedido;
    }

    public void setPnlPedido(ContatoPanel pnlPedido) {
        this.pnlPedido = pnlPedido;
    }

    /**
     * Saves through the quotation service operation "salvarCotacaoVenda" and replaces
     * currentObject with the object it returns.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        CotacaoVendas vo = (CotacaoVendas) currentObject;
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("cotacaoVendas", vo);
        currentObject = ServiceFactory.getServiceCotacaoVendas().execute(cq, "salvarCotacaoVenda");
    }

    /**
     * After the framework clears the widgets, resets the held objects and gives the item panel an
     * empty list. It then shows today's registration date and the logged company's name.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();

        // Clearing the unit through the setter also clears it on the item panel.
        setUnidadeFatCliente(null);
        setPedidos(null);

        getPnlItensPedidos().clearScreen();
        getPnlItensPedidos().setList(new ArrayList<>());
        getPnlItensPedidos().setCurrentObject(null);

        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
        representante = null;
        transportador = null;
        comprador = null;
    }

    /**
     * Loads the combo boxes in order: natures of operation, payment conditions, freight types,
     * active situations and active means of payment. An empty list throws FrameDependenceException
     * with a link to the screen where that data is registered, and billing options must exist too.
     * Withdrawal reasons are optional. The item panel and the price lookup then run their own
     * setup.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        Collection lista = null;
        String msgNaturezaOperacao = "Primeiro, cadastre as naturezas de operação!";
        String msgTabelaPreco = "Primeiro, cadastre as tabelas de preço!";
        String msgCondicoesPagamento = "Primeiro, cadastre as condições de pagamento!";
        String msgCliente = "Primeiro, cadastre os clientes!";
        try {
            lista = NaturezaOperacaoUtilities.procurarNatOpFatSaidaEntAtiva(StaticObjects.getLogedEmpresa());

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Naturezas de Operação." + ex.getMessage());
        }
        if ((lista == null) || (lista.isEmpty())) {
            throw new FrameDependenceException(new LinkClass(NaturezaOperacaoFrame.class).setTexto(msgNaturezaOperacao));
        }
        DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
        cmbNaturezaOperacao.setModel(model);


        try {
            ServiceCondicoesPagamentoImpl impl = (ServiceCondicoesPagamentoImpl) ConfApplicationContext.getBean(ServiceCondicoesPagamentoImpl.class);
            lista = impl.getCondicoesPagamentoSaida();
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar Condições de Pagamento!" + e.getMessage());

        }
        if ((lista == null) || (lista.isEmpty())) {
            throw new FrameDependenceException(new LinkClass(CondicoesPagamentoFrame.class).setTexto(msgCondicoesPagamento));
        }
        model = new DefaultComboBoxModel(lista.toArray());
        getCmbCondicoesPagamento().setModel(model);

        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getDAOTipoFrete());

        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os tipos de Frete." + e.getMessage());
        }
        if ((lista == null) || (lista.isEmpty())) {
            throw new FrameDependenceException(new LinkClass(TipoFreteFrame.class).setTexto("Primeiro, cadastre os Tipos de Fretes."));
        }
        model = new DefaultComboBoxModel(lista.toArray());
        getCmbTipoFrete().setModel(model);

        try {
            // Only situations with ativo equal to 1 are offered.
            List<SituacaoCotacaoVendas> situacoes = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOSituacaoCotacaoVendas());
            lista = new ArrayList<>();
            for (SituacaoCotacaoVendas s : situacoes) {
                if (ToolMethods.isEquals(s.getAtivo(), Short.valueOf((short) 1))) {
                    lista.add(s);
                }
            }
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar as Situações de Cotaçõs de Vendas." + e.getMessage());
        }
        if (lista.isEmpty()) {
            throw new FrameDependenceException(new LinkClass(SituacaoCotacaoVendasFrame.class).setTexto("Primeiro, cadastre as Situações de Cotação de Vendas."));
        }
        model = new DefaultComboBoxModel(lista.toArray());
        cmbSituacaoCotacaoVendas.setModel(model);


        lista = ((ServiceMeioPagamentoImpl) Context.get(ServiceMeioPagamentoImpl.class)).getAllAtivos();
        if ((lista == null) || (lista.isEmpty())) {
            throw new FrameDependenceException(new LinkClass(MeioPagamentoFrame.class).setTexto("Primeiro cadastre os Meios de Pagamento."));
        }
        model = new DefaultComboBoxModel(lista.toArray());
        cmbMeioPagamento.setModel(model);

        if (StaticObjects.getOpcoesFaturamento() == null) {
            throw new FrameDependenceException(new LinkClass(OpcoesFaturamentoFrame.class).setTexto("Primeiro cadastre a Opção do Faturamento."));
        }

        populaMotivosDesistencia();
        getPnlItensPedidos().afterShow();
        pnlConsultaPreco.afterShow();
    }

    /**
     * Loads the active withdrawal reasons. With none, the combo keeps its current model; a lookup
     * error becomes a FrameDependenceException.
     */
    private void populaMotivosDesistencia() throws FrameDependenceException {
        Collection motivosDesistencia = null;
        try {
            motivosDesistencia = ((ServiceMotivoDesistenciaImpl) getBean(ServiceMotivoDesistenciaImpl.class)).getMotivosAtivos();
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os Motivos de Desistência.");
        }
        if ((motivosDesistencia != null) && (!motivosDesistencia.isEmpty())) {
            DefaultComboBoxModel model = new DefaultComboBoxModel(motivosDesistencia.toArray());
            cmbMotivoDesistencia.setModel(model);
        }
    }

    /**
     * Copies header, charges and totals into a new order dated now and builds its items. After
     * validation it adds the billing observation and the quantity, volume and weight totals,
     * apportions values, and recalculates prices, taxes, totals, commission and
     * calcularPercDescontoSuframa. A calculation error is shown and the order is still returned.
     */
    private Pedido gerarPedido(CotacaoVendas vo) throws ClienteNotActiveException, ClienteInabilitadoException, ExceptionService, ClienteImaVencidoException, ExceptionReflection {
        Pedido p = new Pedido();
        p.setMeioPagamento(vo.getMeioPagamento());
        p.setDataCadastro(new Date());
        p.setDataEmissao(new Date());
        p.setDataPrevisaoSaida(vo.getDataPrevisaoSaida());
        p.setDataPrevisaoFat(vo.getDataPrevisaoSaida());
        p.setSituacaoPedido(StaticObjects.getOpcoesFaturamento().getSituacaoPedidos());
        p.setUnidadeFatCliente(vo.getUnidadeFatCliente());
        // When the unit has a delivery address, a new copy goes on the order and local delivery is
        // flagged SIM.
        if (vo.getUnidadeFatCliente().getEnderecoEntrega() != null) {
            p.setInformarLocalEntrega(EnumConstantsMentorSimNao.SIM.value);
            p.setEnderecoEntrega(criarEnderecoEntrega(vo.getUnidadeFatCliente().getEnderecoEntrega(), p));
        }
        p.setRepresentante(vo.getRepresentante());
        p.setTransportador(vo.getTransportador());
        p.setCondicoesPagamento(vo.getCondicoesPagamento());
        p.setNaturezaOperacao(vo.getNaturezaOperacao());
        p.setTipoFrete(vo.getTipoFrete());
        p.setEmpresa(vo.getEmpresa());
        p.setObservacao(vo.getObservacao());
        p.setCondPagMut(vo.getCondPagMut());
        p.setNrPedidoCliente(vo.getNrPedidoCliente());
        p.setValorBancoCredito(vo.getValorBancoCredito());
        p.setValorDesconto(vo.getValorDesconto());
        p.setValorDespAcessoria(vo.getValorDespAcessoria());
        p.setValorFrete(vo.getValorFrete());
        p.setValorSeguro(vo.getValorSeguro());
        p.setValorTotal(vo.getValorTotal());
        p.setValorTotalBruto(vo.getValorTotalBruto());
        p.setValorTotalComImpostos(vo.getValorTotalComImpostos());
        p.setPercComissao(vo.getPercComissao());
        p.setPercDescFinanceiro(vo.getPercDescFinanceiro());
        p.setPercDesconto(vo.getPercDesconto());
        p.setPercDespAcessoria(vo.getPercDespAcessoria());
        p.setPercFrete(vo.getPercFrete());
        p.setPercSeguro(vo.getPercSeguro());
        p.setPercDescontoInf(vo.getPercDescontoInf());
        p.setTipoDesconto(vo.getTipoDescontoInf());
        p.setPercDespAcessoriaInf(vo.getPercDespAcessoriaInf());
        p.setPercSeguroInf(vo.getPercSeguroInf());
        p.setPercFreteInf(vo.getPercFreteInf());
        p.setValorDescontoInf(vo.getValorDescontoInf());
        p.setValorDespAcessoriaInf(vo.getValorDespAcessoriaInf());
        p.setValorSeguroInf(vo.getValorSeguroInf());
        p.setValorFreteInf(vo.getValorFreteInf());
        p.setItemPedido(gerarItensPedido(vo.getItemCotacaoVendas(), p));
        p.setNrTotalItens(p.getItemPedido().size());
        p.setCotacaoVendas(vo);
        p.setCentroEstoqueReserva(StaticObjects.getOpcoesFaturamento().getCentroEstoqueReserva());
        // Stock reservation follows the billing option TrabReservaEstPed, converted by
        // EnumConstOpFatResEstoquePed.
        p.setReservarEstoque(EnumConstOpFatResEstoquePed.getReservarEstoque(StaticObjects.getOpcoesFaturamento().getTrabReservaEstPed()));
        p.setMoeda(StaticObjects.getOpcoesFaturamento().getMoeda());
        p.setTipoConsumidor(vo.getUnidadeFatCliente().getCliente().getFaturamento().getTipoConsumidor());

        // Validation runs before any totals, so an inactive or blocked client stops the order
        // early.
        validarPedido(p);

        /*
         * Gera Observacao de faturamento
         */
        ObsFaturamentoUtilities.buildObs(p, true);


        /*
         * Totalizacao de quantidade, volume e peso
         */
        Double qtdeTotal = 0.0, volumeTotal = 0.0, pesoTotal = 0.0;
        // Quantity counts every item, but volume and weight count only items with tipoCondicao 0
        // whose product has a volume. Volume uses the packaging lines when there are any,
        // otherwise product volume times quantity. Weight is unit weight times quantity times
        // conversion factor: 2.5 × 10 × 1 gives 25.
        for (ItemPedido it : p.getItemPedido()) {
            qtdeTotal += it.getQuantidadeTotal();
            if ((it.getTipoCondicao() != null) && (it.getTipoCondicao().shortValue() == 0)) {
                if (it.getProduto().getVolume() != null) {
                    Boolean achouEmbalagem = false;
                    for (ItemPedidoEmbalagemProduto itemEmb : it.getItemPedidoEmbalagemProduto()) {
                        volumeTotal = volumeTotal + (itemEmb.getNrEmbalagem() * itemEmb.getEmbalagem().getVolume());
                        achouEmbalagem = true;
                    }
                    if (!achouEmbalagem) {
                        volumeTotal = volumeTotal + (it.getProduto().getVolume() * it.getQuantidadeTotal());
                    }
                    if ((it.getTipoCondicao() != null) && (it.getTipoCondicao().shortValue() == 0)) {
                        pesoTotal = pesoTotal + (it.getProduto().getPesoUnitario() * (it.getQuantidadeTotal() * it.getFatorConversao()));
                    }
                }
            }
    }

    p.setQtdeTotalItens(qtdeTotal);
    p.setVolumeTotal(volumeTotal);
    p.setPesoTotal(pesoTotal);

        /*
         * Preeenche campo ENUM Indicador Presenca Consumidor
         */
    p.setIndicadorPresencaConsumidor(StaticObjects.getOpcoesFaturamento().getIndicadorPresencaConsumidor());
    p.setTipoIntermediadorComercial(StaticObjects.getOpcoesFaturamento().getTipoIntermediadorComercial());


        /*
         * Rateio de valores
         */
    CompRateio comp = new CompRateio();
    // Order values are apportioned using the billing options before the price calculation runs.
    comp.rateioValores(p, StaticObjects.getOpcoesFaturamento());

        /*
         * Calculo do pedido
         */
        try {
            CoreUtilityFactory.getUtilityPedido().calculoValoresPedido(p.getItemPedido(), p.getRepresentante(), p.getNaturezaOperacao(), p.getEmpresa(), p.getDataEmissao(), p.getUnidadeFatCliente(), StaticObjects.getOpcoesFaturamento());
            calcularImpostosPedido(p);
            CompTotalizadores c = (CompTotalizadores) Context.get(CompTotalizadores.class);
            c.calculoTotalizadores(p);
            new HelperPedido().calcularComissao(p, StaticObjects.getOpcaoFinanceira());
            new HelperPedido().calcularPercDescontoSuframa(p);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao calcular os valores do Pedido.");
        }

        return p;
    }

    /**
     * Creates one order item per quotation item. It copies the number, fiscal models, product,
     * quantity, values, percentages and per-item charge types, and links each order item back to
     * its quotation item. The fiscal record is copied field by field into a new ItemPedidoFiscal.
     */
    private List<ItemPedido> gerarItensPedido(List<ItemCotacaoVendas> itemCotacaoVendas, Pedido p) throws ExceptionReflection {

        List itens = new ArrayList<>();
        for (Object o : itemCotacaoVendas) {
            ItemCotacaoVendas vo = (ItemCotacaoVendas) o;
            ItemPedido i = new ItemPedido();

            i.setNrSequencial(vo.getNumeroItem());
            // The item number is also stored as text, but only when it is present.
            if (ToolMethods.isNotNull(vo.getNumeroItem())) {
                i.setNrItemPedido(vo.getNumeroItem().toString());
            }

            i.setModeloFiscal(vo.getModeloFiscal());
            i.setParamTribCbsIbsClass(vo.getParamTribCbsIbsClass());            
            i.setProduto(vo.getProduto());

            if (StaticObjects.getOpcoesFaturamento() != null) {
                // A stock center is chosen per item only when the billing option ExibirQtdeEstoque
                // is 1. It is set before the grades are built because each grade copies it.
                if (isEquals(StaticObjects.getOpcoesFaturamento().getExibirQtdeEstoque(), (short) 1)) {
                    i.setCentroEstoque(((HelperCentroEstoque) ConfApplicationContext.getBean(HelperCentroEstoque.class)).getCentroEstoque(StaticObjects.getOpcoesEstoque(false), StaticObjects.getLogedEmpresa(), i.getProduto(), StaticObjects.getUsuario(), p.getNaturezaOperacao(), p.getUnidadeFatCliente()));
                }
            }

            i.setUnidadeMedida(vo.getUnidadeMedida());
            i.setQuantidadeTotal(vo.getQuantidadeTotal());
            // Credit bank starts at 0 on the order item.
            i.setValorBancoCredito(0.0);
            i.setValorDesconto(vo.getValorDesconto());
            i.setValorDespesaAcessoria(vo.getValorDespesaAcessoria());
            i.setValorFabrica(vo.getValorMinimo());
            i.setValorMinimo(vo.getValorMinimo());
            i.setValorMaximo(vo.getValorMaximo());
            i.setValorSugerido(vo.getValorSugerido());
            i.setValorFrete(vo.getValorFrete());
            i.setValorSeguro(vo.getValorSeguro());
            i.setValorTotal(vo.getValorTotal());
            i.setValorTotalDescTrib(vo.getValorTotal());
            i.setValorCusto(vo.getValorCusto());
            i.setValorTotalBruto(vo.getValorTotalBruto());
            i.setValorTotalComImpostos(vo.getValorTotalComImpostos());
            i.setValorUnitario(vo.getValorUnitario());
            i.setPercComissao(vo.getPercComissao());
            i.setPercDesconto(vo.getPercDesconto());
            i.setPercDespesaAcessoria(vo.getPercDespesaAcessoria());
            i.setPercFrete(vo.getPercFrete());
            i.setPercSeguro(vo.getPercSeguro());
            i.setPrazoEntrega(vo.getPrazoEntrega());
            i.setGradeItemPedido(gerarGradesPedido(vo.getGrade(), i, p));
            i.setPedido(p);
            if (StaticObjects.getOpcoesFaturamento() != null) {
                if ((StaticObjects.getOpcoesFaturamento().getUsarClassificacaoVendas() != null) && (StaticObjects.getOpcoesFaturamento().getUsarClassificacaoVendas().shortValue() == 1)) {
                    i.setClassificacaoVendas(StaticObjects.getOpcoesFaturamento().getClassificacaoVendasPadrao());
                }
            }
            i.setTipoDesconto(vo.getTipoDesconto());
            i.setTipoFrete(vo.getTipoFrete());
            i.setTipoSeguro(vo.getTipoSeguro());
            i.setTipoDespAcessoria(vo.getTipoDespAcessoria());
            i.setDescontoItem(vo.getDescontoItem());
            i.setFreteItem(vo.getFreteItem());
            i.setSeguroItem(vo.getSeguroItem());
            i.setDespAcessItem(vo.getDespAcessItem());
            i.setInfoAdicionalItemAux(vo.getInfAdicional());
            i.setItemCotacaoVendas(vo);
            i.setTipoTabPreco(vo.getTipoTabPreco());
            i.setFormTabDinCalcComissao(vo.getFormTabDinCalcComissao());
            i.setFormTabDinCalcPreco(vo.getFormTabDinCalcPreco());
            // The price analysis is cloned, so order and quotation do not share it. The loop below
            // points the clone's cells at the clone's own parent.
            i.setAnalisePrecoVenda(getBean(HelperAnalisePrecoVenda.class).cloneIt(vo.getAnalisePrecoVenda()));
            // A non-blank client order number is copied onto each item.
            if(ToolMethods.isStrWithData(p.getNrPedidoCliente())){
                i.setNrPedido(p.getNrPedidoCliente());
            } 
            if ((i.getAnalisePrecoVenda() != null) && (i.getAnalisePrecoVenda().getAnalisePrVendaPCPEnc() != null)) {
                for (AnalisePrVendaProdCelEnc ob : i.getAnalisePrecoVenda().getAnalisePrVendaPCPEnc().getItensCelulaAnalPreco()) {
                    ob.setAnalisePrVendaProdPCPEnc(i.getAnalisePrecoVenda().getAnalisePrVendaPCPEnc());
                }
            }
            if (vo.getItemCotacaoVendasFiscal() != null) {
                ItemCotacaoVendasFiscal icf = vo.getItemCotacaoVendasFiscal();
                ItemPedidoFiscal ipf = new ItemPedidoFiscal();
                ipf.setItemPedido(i);
                ipf.setAliquotaCIDE(icf.getAliquotaCIDE());
                ipf.setAliquotaCofins(icf.getAliquotaCofins());
                ipf.setAliquotaContSoc(icf.getAliquotaContSoc());
                ipf.setAliquotaFunrural(icf.getAliquotaFunrural());
                ipf.setAliquotaICMSSimples(icf.getAliquotaICMSSimples());
                ipf.setAliquotaIcms(icf.getAliquotaIcms());
                ipf.setAliquotaIcmsST(icf.getAliquotaIcmsST());
                ipf.setAliquotaInss(icf.getAliquotaInss());
                ipf.setAliquotaIpi(icf.getAliquotaIpi());
                ipf.setAliquotaIrrf(icf.getAliquotaIrrf());
                ipf.setAliquotaIss(icf.getAliquotaIss());
                ipf.setAliquotaLei10833(icf.getAliquotaLei10833());
                ipf.setAliquotaOutros(icf.getAliquotaOutros());
                ipf.setAliquotaPis(icf.getAliquotaPis());
                ipf.setAliquotaSestSenat(icf.getAliquotaSestSenat());
                ipf.setBaseCalcIcmsFreteST(icf.getBaseCalcIcmsFreteST());
                ipf.setCalcularIcmsST(icf.getCalcularIcmsST());
                ipf.setCategoriaSt(icf.getCategoriaSt());
                ipf.setDescontoPadraoIcmsST(icf.getDescontoPadraoIcmsST());
                ipf.setFreteIcmsST(icf.getFreteIcmsST());
                ipf.setIncidenciaIcms(icf.getIncidenciaIcms());
                ipf.setIncidenciaIpi(icf.getIncidenciaIpi());
                ipf.setIncidenciaPisCofins(icf.getIncidenciaPisCofins());
                ipf.setIndPeriodoApuracao(icf.getIndPeriodoApuracao());
                ipf.setIndiceAlteracaoIcmsST(icf.getIndiceAlteracaoIcmsST());
                ipf.setModalidadeIcms(icf.getModalidadeIcms());
                ipf.setModalidadeIcmsSt(icf.getModalidadeIcmsSt());
                ipf.setPercRedBcInss(icf.getPercRedBcInss());
                ipf.setPercRedContSoc(icf.getPercRedContSoc());
                ipf.setPercRedFunrural(icf.getPercRedFunrural());
                ipf.setPercRedIrrf(icf.getPercRedIrrf());
                ipf.setPercRedLei10833(icf.getPercRedLei10833());
                ipf.setPercRedOutros(icf.getPercRedOutros());
                ipf.setPercRedSestSenat(icf.getPercRedSestSenat());
                ipf.setPercReducaoBCIcms(icf.getPercReducaoBCIcms());
                ipf.setQtdCombTempAmb(icf.getQtdCombTempAmb());
                ipf.setQuantidadeBCCIDE(icf.getQuantidadeBCCIDE());
                ipf.setUfConsumoComb(icf.getUfConsumoComb());
                ipf.setUfIcmsSt(icf.getUfIcmsSt());
                ipf.setValorCIDE(icf.getValorCIDE());
                ipf.setValorICMSSimples(icf.getValorICMSSimples());
                ipf.setValorSestSenat(icf.getValorSestSenat());
                ipf.setVrBCCofins(icf.getVrBCCofins());
                ipf.setVrBCCustoICMSST(icf.getVrBCCustoICMSST());
                ipf.setVrBCDevICMSST(icf.getVrBCDevICMSST());
                ipf.setVrBCICMSSTRet(icf.getVrBCICMSSTRet());
                ipf.setVrBCImpostoImp(icf.getVrBCImpostoImp());
                ipf.setVrBCPis(icf.getVrBCPis());
                ipf.setVrBcCalculoIcms(icf.getVrBcCalculoIcms());
                ipf.setVrBcCalculoIcmsSt(icf.getVrBcCalculoIcmsSt());
                ipf.setVrCofins(icf.getVrCofins());
                ipf.setVrCofinsSt(icf.getVrCofinsSt());
                ipf.setVrContSoc(icf.getVrContSoc());
                ipf.setVrCustoICMSST(icf.getVrCustoICMSST());
                ipf.setVrDespAduaneira(icf.getVrDespAduaneira());
                ipf.setVrDevICMSST(icf.getVrDevICMSST());
                ipf.setVrDifAliquota(icf.getVrDifAliquota());
                ipf.setVrFunrural(icf.getVrFunrural());
                ipf.setVrICMSDispensado(icf.getVrICMSDispensado());
                ipf.setVrICMSSTRet(icf.getVrICMSSTRet());
                ipf.setVrIcms(icf.getVrIcms());
                ipf.setVrIcmsIsento(icf.getVrIcmsIsento());
                ipf.setVrIcmsOutros(icf.getVrIcmsOutros());
                ipf.setVrIcmsSemAprov(icf.getVrIcmsSemAprov());
                ipf.setVrIcmsSt(icf.getVrIcmsSt());
                ipf.setVrIcmsTributado(icf.getVrIcmsTributado());
                ipf.setVrImpostoImportacao(icf.getVrImpostoImportacao());
                ipf.setVrInss(icf.getVrInss());
                ipf.setVrInssNaoRetido(icf.getVrInssNaoRetido());
                ipf.setVrIof(icf.getVrIof());
                ipf.setVrIpiComercio(icf.getVrIpiComercio());
                ipf.setVrIpiIndustria(icf.getVrIpiIndustria());
                ipf.setVrIpiIsento(icf.getVrIpiIsento());
                ipf.setVrIpiObservacao(icf.getVrIpiObservacao());
                ipf.setVrIpiOutros(icf.getVrIpiOutros());
                ipf.setVrIpiTributado(icf.getVrIpiTributado());
                ipf.setVrIrrf(icf.getVrIrrf());
                ipf.setVrIss(icf.getVrIss());
                ipf.setVrLei10833(icf.getVrLei10833());
                ipf.setVrNaoTribICMS(icf.getVrNaoTribICMS());
                ipf.setVrOutros(icf.getVrOutros());
                ipf.setVrPis(icf.getVrPis());
                ipf.setVrPisSt(icf.getVrPisSt());
                ipf.setValorFCP(icf.getValorFCP());
                ipf.setValorFCPSt(icf.getValorFCPSt());
                ipf.setValorFCPStRetido(icf.getValorFCPStRetido());
                ipf.setValorBCFCP(icf.getValorBCFCP());
                ipf.setValorBCFCPSt(icf.getValorBCFCPSt());
                ipf.setValorBCFCPStRetido(icf.getValorBCFCPStRetido());
                ipf.setAliquotaFCP(icf.getAliquotaFCP());
                ipf.setAliquotaFCPSt(icf.getAliquotaFCPSt());
                ipf.setAliquotaFCPStRetido(icf.getAliquotaFCPStRetido());
                ipf.setValorBcIcmsUfDest(icf.getValorBcIcmsUfDest());
                ipf.setAliquotaInternaUFDest(icf.getAliquotaInternaUFDest());
                ipf.setAliquotaInterestadual(icf.getAliquotaInterestadual());
                ipf.setPercPartilhaIcms(icf.getPercPartilhaIcms());
                ipf.setValorIcmsPartilhaDest(icf.getValorIcmsPartilhaDest());
                ipf.setValorIcmsPartilhaRem(icf.getValorIcmsPartilhaRem());
                ipf.setAliquotaFundoPobreza(icf.getAliquotaFundoPobreza());
                ipf.setValorFundoPobreza(icf.getValorFundoPobreza());
                i.setItemPedidoFiscal(ipf);
            }
            // HelperItemPedido fills the item's complementary accessory values.
            setOutrosValoresAcessorios(i);
            itens.add(i);
        }
        return itens;
    }
                    

    /**
     * Loads the quotation grades and copies colour and quantity into new order grades. Each new
     * grade carries the item's stock center, the order's company, today's date and physical
     * movement 0.
     */
    private List<GradeItemPedido> gerarGradesPedido(List<GradeItemCotVendas> grade, ItemPedido item, Pedido p) {

        List grades = new ArrayList();
        initializeObject(BaseDAO.GENERIC_DAO, grade, 1);
        for (Object o : grade) {
            GradeItemCotVendas vo = (GradeItemCotVendas) o;
            GradeItemPedido g = new GradeItemPedido();

            g.setGradeCor(vo.getGradeCor());
            g.setQuantidade(vo.getQuantidade());
            g.setItemPedido(item);
            g.setEmpresa(p.getEmpresa());
            g.setCentroEstoque(item.getCentroEstoque());
            g.setDataMovimentacao(new Date());
            g.setMovimentacaoFisica((short) 0);
            grades.add(g);
        }
        return grades;
    }

    /**
     * @return the cmbCondicoesPagamento
     */
    public ContatoComboBox getCmbCondicoesPagamento() {
        return cmbCondicoesPagamento;
    }

    /**
     * @param cmbCondicoesPagamento the cmbCondicoesPagamento to set
     */
    public void setCmbCondicoesPagamento(ContatoComboBox cmbCondicoesPagamento) {
        this.cmbCondicoesPagamento = cmbCondicoesPagamento;
    }

    /**
     * Handles a product from the price lookup. Without a current quotation, it creates one dated
     * today with client, representative, condition and freight type from the map keys and zero
     * totals. Otherwise it appends the new item to the current quotation's list. In both cases the
     * quotation and its items are then shown.
     */
    public void gerarCotacaoVendas(HashMap h) {
        if (this.currentObject == null) {
            ContatoManageComponents.manageComponentsStateExternal(getPnlItensPedidos(), 0, false, 0);
            CotacaoVendas vo = new CotacaoVendas();
            vo.setDataCadastro(new Date());
            vo.setDataPrevisaoSaida(new Date());
            vo.setDataEmissao(new Date());
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
            vo.setUnidadeFatCliente((UnidadeFatCliente) h.get("cliente"));
            vo.setRepresentante((Representante) h.get("representante"));
            vo.setNaturezaOperacao(StaticObjects.getOpcoesFaturamento().getNatPrefFaturamento());
            vo.setCondicoesPagamento((CondicoesPagamento) h.get("condicoesPagamento"));
            vo.setTipoFrete((TipoFrete) h.get("tipoFrete"));

            List itens = new ArrayList();
            itens = gerarItensCotacaoVendas(h, vo, itens);

            vo.setItemCotacaoVendas(itens);
            vo.setValorTotal(0d);
            vo.setValorTotalComImpostos(0d);
            vo.setValorBancoCredito(0d);
            vo.setValorDesconto(0d);
            vo.setValorDespAcessoria(0d);
            vo.setValorFrete(0d);
            vo.setValorSeguro(0d);
            vo.setValorTotalBruto(0d);
            vo.setPercComissao(0d);
            vo.setPercDescFinanceiro(0d);
            vo.setPercDesconto(0d);
            vo.setPercDespAcessoria(0d);
            vo.setPercFrete(0d);
            vo.setPercSeguro(0d);
            setCurrentObject(vo);
            currentObjectToScreen();
            this.pnlItensPedidos.currentObjectToScreen();

        } else {
            CotacaoVendas vo = (CotacaoVendas) this.currentObject;

            List itens = vo.getItemCotacaoVendas();
            itens = gerarItensCotacaoVendas(h, vo, itens);

            vo.setItemCotacaoVendas(itens);

            setCurrentObject(vo);
            currentObjectToScreen();
            this.pnlItensPedidos.currentObjectToScreen();
        }
    }

    /**
     * Builds one item from the map: product and its unit of measure, price "valor", limits
     * "valorMinimo" and "valorMaximo", suggested price "vlrUnitario", totals "valorTotal",
     * commission "percComissao" and grades "grades". Charges start at zero. The item is appended
     * to itens, which is returned.
     */
    private List<ItemCotacaoVendas> gerarItensCotacaoVendas(HashMap h, CotacaoVendas vo, List itens) {
        ItemCotacaoVendas i = new ItemCotacaoVendas();
        i.setProduto((Produto) h.get("produto"));
        i.setUnidadeMedida(i.getProduto().getUnidadeMedida());
        i.setValorUnitario((Double) h.get("valor"));
        i.setValorDesconto(0d);
        i.setValorDespesaAcessoria(0d);
        i.setValorFrete(0d);
        i.setValorMaximo((Double) h.get("valorMaximo"));
        i.setValorMinimo((Double) h.get("valorMinimo"));
        i.setValorSugerido((Double) h.get("vlrUnitario"));
        i.setValorSeguro(0d);
        i.setValorTotal((Double) h.get("valorTotal"));
        i.setValorTotalBruto((Double) h.get("valorTotal"));
        i.setPercComissao((Double) h.get("percComissao"));
        i.setPercDesconto(0d);
        i.setPercDespesaAcessoria(0d);
        i.setPercFrete(0d);
        i.setPercSeguro(0d);
        i.setCotacaoVendas(vo);

        i.setGrade(gerarGradesItens(h, i));
        // The item's quantity is that of its grades, which the lookup hands on.
        i.setQuantidadeTotal(i.getGrade().stream().mapToDouble(GradeItemCotVendas::getQuantidade).sum());

        //TRIBUTAÇÕES
        pnlItensPedidos.preencherModelosFiscaisFromConsultaEstoque(vo, i);

        itens.add(i);
        return itens;
    }

    /**
     * Reuses the grade objects from the map key "grades" and points each one at the item.
     */
    private List<GradeItemCotVendas> gerarGradesItens(HashMap h, ItemCotacaoVendas i) {

        List grades = null;
        grades = (List) h.get("grades");
        for (Object o : grades) {
            GradeItemCotVendas g = (GradeItemCotVendas) o;
            g.setItemCotacaoVendas(i);
        }
        return grades;
    }

    /**
     * Opening the price lookup tab while actions are allowed enables its data entry only when no
     * quotation is loaded.
     */
    private void tabPagePedidoStateChanget(Object source){
        ContatoTabbedPane ct = (ContatoTabbedPane) source;
        if (isAllowAction() && ((ct != null) && (ct.getSelectedComponent() != null))) {
            if (ct.getSelectedComponent().equals(pnlConsPrecoEstoque)) {
                enableDisableDadosConsulta();
            }
        }
    }
    
    private void enableDisableDadosConsulta(){
        if (currentObject != null){
            pnlConsultaPreco.enableDisableDadosConsulta(false);
        } else {
            pnlConsultaPreco.enableDisableDadosConsulta(true);
        }
    }

    /**
     * Checks fiscal models, active client, IMA and credit against the order limit option. It
     * returns true or throws.
     */
    private boolean validarPedido(Pedido p) throws ClienteNotActiveException, ClienteInabilitadoException, ExceptionService, ClienteImaVencidoException {

        validarItens(p);
        ClienteUtilities.validarClienteInativo(p.getUnidadeFatCliente().getCliente());
        ClienteUtilities.validarIMA(p.getUnidadeFatCliente().getCliente());
        validarClienteFinanceiro(p.getUnidadeFatCliente(), StaticObjects.getOpcaoFinanceira().getVerificaLimitePedido());
        return true;
    }

    /**
     * A product confirmed in the price lookup becomes a quotation item here.
     */
    @Override
    public void itemAdicionado(HashMap param) {
        gerarCotacaoVendas(param);
    }

    /**
     * Opens the report dialog with two panels; the second one receives currentObject.
     */
    @Override
    public void print() throws ExceptionService {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new WEBRelatorioMigradoBIFrame());
        relatorio.putPanel("Individual 2", new RelatorioIndividualCotacaoVendasFrame2((CotacaoVendas) currentObject));
        relatorio.setVisible(true);

    }

    /**
     * The button passes null and the buyer id field passes the typed id. On error the fields and
     * the held buyer are cleared.
     */
    private void findComprador(Long idPessoa) {
        try {
            comprador = PessoaUtilities.findPessoa(idPessoa);
            compradorToScreen();
        } catch (ExceptionService | ExceptionNotFound | ExceptionNotActive ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearComprador();
        }
    }

    /**
     * Shows the held buyer's id and name, or clears both when there is none.
     */
    private void compradorToScreen() {
        if (comprador != null) {
            txtIdentificadorComprador.setLong(comprador.getIdentificador());
            txtDescricaoComprador.setText(comprador.getNome());
        } else {
            clearComprador();
        }
    }

    private void clearComprador() {
        txtIdentificadorComprador.clear();
        txtDescricaoComprador.clear();
        comprador = null;
    }

    /**
     * Finds items with the finder and browses their distinct quotations in the order first seen:
     * items from quotations A, A and B give A and B. A cancelled search changes nothing.
     */
    private void pesquisarCotacaoPorItem() {
        List itens = FinderFrame.find(DAOFactory.getInstance().getItemCotacaoVendasDAO());
        List cotacoes = new ArrayList();
        if (itens != null) {
            for (Object o : itens) {
                ItemCotacaoVendas i = (ItemCotacaoVendas) o;
                CotacaoVendas c = i.getCotacaoVendas();
                if (!existsCotacao(c, cotacoes)) {
                    cotacoes.add(c);
                }
            }
            setList(cotacoes);
            first();
            ManageComponents.manageComponentsState(this, 0, true);
        }
    }

    /**
     * Linear search by equals, so the check costs one comparison per quotation already collected.
     */
    private boolean existsCotacao(CotacaoVendas c, List cotacoes) {
        for (Object o : cotacoes) {
            CotacaoVendas cot = (CotacaoVendas) o;
            if (cot.equals(c)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reloads the quotation by identifier and clones it through BasePanel. It then clears the
     * identifier and orders, sets emission to today, replaces the items with fresh copies and
     * makes the logged user the registering user. Reflection errors are rethrown as
     * ExceptionService.
     */
    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {
        try {
            CotacaoVendas vo = (CotacaoVendas) toClone;
            vo = (CotacaoVendas) Service.simpleFindByPrimaryKey(this.getDAO(), vo.getIdentificador());
            vo = (CotacaoVendas) super.cloneObject(vo);

            vo.setIdentificador(null);
            vo.setPedido(null);
            vo.setDataEmissao(new Date());
            vo.setItemCotacaoVendas(getCloneItemCotacaoVendas(vo.getItemCotacaoVendas()));

            vo.setUsuarioCadastro(StaticObjects.getUsuario());

            return vo;
        } catch (ExceptionReflection ex) {
            logger.error(ex);
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }

    /**
     * Builds new items with no parent quotation. Grades, technical-sheet entries and the fiscal
     * record are new objects pointing at the new item, while product, fiscal model and other
     * referenced entities are shared with the original.
     */
    private List<ItemCotacaoVendas> getCloneItemCotacaoVendas(List<ItemCotacaoVendas> itemCotacaoVendas) throws ExceptionReflection {
        List<ItemCotacaoVendas> lista = new ArrayList<>();
        for (ItemCotacaoVendas itemOld : itemCotacaoVendas) {
            ItemCotacaoVendas itemNew = new ItemCotacaoVendas();
            itemNew.setCotacaoVendas(null);
            itemNew.setInfAdicional(itemOld.getInfAdicional());
            itemNew.setModeloFiscal(itemOld.getModeloFiscal());
            itemNew.setParamTribCbsIbsClass(itemOld.getParamTribCbsIbsClass());
            itemNew.setNumeroItem(itemOld.getNumeroItem());
            itemNew.setPercComissao(itemOld.getPercComissao());
            itemNew.setPercDesconto(itemOld.getPercDesconto());
            itemNew.setPercDespesaAcessoria(itemOld.getPercDespesaAcessoria());
            itemNew.setPercFrete(itemOld.getPercFrete());
            itemNew.setPercSeguro(itemOld.getPercSeguro());
            itemNew.setProduto(itemOld.getProduto());
            itemNew.setQuantidadeTotal(itemOld.getQuantidadeTotal());
            itemNew.setUnidadeMedida(itemOld.getUnidadeMedida());
            itemNew.setValorDesconto(itemOld.getValorDesconto());
            itemNew.setValorDespesaAcessoria(itemOld.getValorDespesaAcessoria());
            itemNew.setValorFrete(itemOld.getValorFrete());
            itemNew.setValorMaximo(itemOld.getValorMaximo());
            itemNew.setValorMinimo(itemOld.getValorMinimo());
            itemNew.setValorSeguro(itemOld.getValorSeguro());
            itemNew.setValorSugerido(itemOld.getValorSugerido());
            itemNew.setValorTotal(itemOld.getValorTotal());
            itemNew.setValorTotalComImpostos(itemOld.getValorTotalComImpostos());
            itemNew.setValorTotalBruto(itemOld.getValorTotalBruto());
            itemNew.setValorUnitario(itemOld.getValorUnitario());

            // Clona tipos e valores de desconto, frete, seguro e despesas do item
            itemNew.setTipoDesconto(itemOld.getTipoDesconto());
            itemNew.setTipoFrete(itemOld.getTipoFrete());
            itemNew.setTipoSeguro(itemOld.getTipoSeguro());
            itemNew.setTipoDespAcessoria(itemOld.getTipoDespAcessoria());
            itemNew.setDescontoItem(itemOld.getDescontoItem());
            itemNew.setFreteItem(itemOld.getFreteItem());
            itemNew.setSeguroItem(itemOld.getSeguroItem());
            itemNew.setDespAcessItem(itemOld.getDespAcessItem());
            itemNew.setPrazoEntrega(itemOld.getPrazoEntrega());

            // Clona Analise Preço Venda
            itemNew.setAnalisePrecoVenda(getBean(HelperAnalisePrecoVenda.class).cloneIt(itemOld.getAnalisePrecoVenda()));

            // Clona grade
            for (GradeItemCotVendas gradeOld : itemOld.getGrade()) {
                GradeItemCotVendas gradeNew = new GradeItemCotVendas();
                gradeNew.setGradeCor(gradeOld.getGradeCor());
                gradeNew.setQuantidade(gradeOld.getQuantidade());
                gradeNew.setItemCotacaoVendas(itemNew);
                itemNew.getGrade().add(gradeNew);
            }

            // clona a ficha tecnica.
            itemNew.setModeloFichaTecnica(itemOld.getModeloFichaTecnica());
            for (ItemCotacaoVendasModFichaTecnica itemModFichaTecnicaOld : itemOld.getItensModFichaTecnica()) {
                ItemCotacaoVendasModFichaTecnica itemModFichaTecnicaNew = new ItemCotacaoVendasModFichaTecnica();
                itemModFichaTecnicaNew.setChave(itemModFichaTecnicaOld.getChave());
                itemModFichaTecnicaNew.setItensModeloFichaTecnica(itemModFichaTecnicaOld.getItensModeloFichaTecnica());
                itemModFichaTecnicaNew.setValor(itemModFichaTecnicaOld.getValor());
                itemModFichaTecnicaNew.setValorObrigatorio(itemModFichaTecnicaOld.getValorObrigatorio());
                itemModFichaTecnicaNew.setVlrPadraoSelecionado(itemModFichaTecnicaOld.getVlrPadraoSelecionado());
                itemModFichaTecnicaNew.setItemCotacaoVendas(itemNew);
                itemNew.getItensModFichaTecnica().add(itemModFichaTecnicaNew);
            }

            // Clona o Fiscal
            ItemCotacaoVendasFiscal itemFiscalOld = itemOld.getItemCotacaoVendasFiscal();
            // An item without fiscal data is copied without it.
            if (itemFiscalOld == null) {
                lista.add(itemNew);
                continue;
            }
            ItemCotacaoVendasFiscal itemFiscalNew = new ItemCotacaoVendasFiscal();

            itemFiscalNew.setAliquotaCIDE(itemFiscalOld.getAliquotaCIDE());
            itemFiscalNew.setAliquotaCofins(itemFiscalOld.getAliquotaCofins());
            itemFiscalNew.setAliquotaContSoc(itemFiscalOld.getAliquotaContSoc());
            itemFiscalNew.setAliquotaFunrural(itemFiscalOld.getAliquotaFunrural());
            itemFiscalNew.setAliquotaICMSSimples(itemFiscalOld.getAliquotaICMSSimples());
            itemFiscalNew.setAliquotaIcms(itemFiscalOld.getAliquotaIcms());
            itemFiscalNew.setAliquotaIcmsST(itemFiscalOld.getAliquotaIcmsST());
            itemFiscalNew.setAliquotaInss(itemFiscalOld.getAliquotaInss());
            itemFiscalNew.setAliquotaIpi(itemFiscalOld.getAliquotaIpi());
            itemFiscalNew.setAliquotaIrrf(itemFiscalOld.getAliquotaIrrf());
            itemFiscalNew.setAliquotaIss(itemFiscalOld.getAliquotaIss());
            itemFiscalNew.setAliquotaLei10833(itemFiscalOld.getAliquotaLei10833());
            itemFiscalNew.setAliquotaOutros(itemFiscalOld.getAliquotaOutros());
            itemFiscalNew.setAliquotaPis(itemFiscalOld.getAliquotaPis());
            itemFiscalNew.setAliquotaSestSenat(itemFiscalOld.getAliquotaSestSenat());
            itemFiscalNew.setBaseCalcIcmsFreteST(itemFiscalOld.getBaseCalcIcmsFreteST());
            itemFiscalNew.setCalcularIcmsST(itemFiscalOld.getCalcularIcmsST());
            itemFiscalNew.setCategoriaSt(itemFiscalOld.getCategoriaSt());
            itemFiscalNew.setDescontoPadraoIcmsST(itemFiscalOld.getDescontoPadraoIcmsST());
            itemFiscalNew.setFreteIcmsST(itemFiscalOld.getFreteIcmsST());
            itemFiscalNew.setIncidenciaIcms(itemFiscalOld.getIncidenciaIcms());
            itemFiscalNew.setIncidenciaIpi(itemFiscalOld.getIncidenciaIpi());
            itemFiscalNew.setIncidenciaPisCofins(itemFiscalOld.getIncidenciaPisCofins());
            itemFiscalNew.setIndPeriodoApuracao(itemFiscalOld.getIndPeriodoApuracao());
            itemFiscalNew.setIndiceAlteracaoIcmsST(itemFiscalOld.getIndiceAlteracaoIcmsST());
            itemFiscalNew.setItemCotacaoVendas(itemNew);
            itemFiscalNew.setModalidadeIcms(itemFiscalOld.getModalidadeIcms());
            itemFiscalNew.setModalidadeIcmsSt(itemFiscalOld.getModalidadeIcmsSt());
            itemFiscalNew.setPercRedBcInss(itemFiscalOld.getPercRedBcInss());
            itemFiscalNew.setPercRedContSoc(itemFiscalOld.getPercRedContSoc());
            itemFiscalNew.setPercRedFunrural(itemFiscalOld.getPercRedFunrural());
            itemFiscalNew.setPercRedIrrf(itemFiscalOld.getPercRedIrrf());
            itemFiscalNew.setPercRedLei10833(itemFiscalOld.getPercRedLei10833());
            itemFiscalNew.setPercRedOutros(itemFiscalOld.getPercRedOutros());
            itemFiscalNew.setPercRedSestSenat(itemFiscalOld.getPercRedSestSenat());
            itemFiscalNew.setPercReducaoBCIcms(itemFiscalOld.getPercReducaoBCIcms());
            itemFiscalNew.setQtdCombTempAmb(itemFiscalOld.getQtdCombTempAmb());
            itemFiscalNew.setQuantidadeBCCIDE(itemFiscalOld.getQuantidadeBCCIDE());
            itemFiscalNew.setUfConsumoComb(itemFiscalOld.getUfConsumoComb());
            itemFiscalNew.setUfIcmsSt(itemFiscalOld.getUfIcmsSt());
            itemFiscalNew.setValorCIDE(itemFiscalOld.getValorCIDE());
            itemFiscalNew.setValorICMSSimples(itemFiscalOld.getValorICMSSimples());
            itemFiscalNew.setValorSestSenat(itemFiscalOld.getValorSestSenat());
            itemFiscalNew.setVrBCCofins(itemFiscalOld.getVrBCCofins());
            itemFiscalNew.setVrBCCustoICMSST(itemFiscalOld.getVrBCCustoICMSST());
            itemFiscalNew.setVrBCDevICMSST(itemFiscalOld.getVrBCDevICMSST());
            itemFiscalNew.setVrBCICMSSTRet(itemFiscalOld.getVrBCICMSSTRet());
            itemFiscalNew.setVrBCImpostoImp(itemFiscalOld.getVrBCImpostoImp());
            itemFiscalNew.setVrBCPis(itemFiscalOld.getVrBCPis());
            itemFiscalNew.setVrBcCalculoIcms(itemFiscalOld.getVrBcCalculoIcms());
            itemFiscalNew.setVrBcCalculoIcmsSt(itemFiscalOld.getVrBcCalculoIcmsSt());
            itemFiscalNew.setVrCofins(itemFiscalOld.getVrCofins());
            itemFiscalNew.setVrCofinsSt(itemFiscalOld.getVrCofinsSt());
            itemFiscalNew.setVrContSoc(itemFiscalOld.getVrContSoc());
            itemFiscalNew.setVrCustoICMSST(itemFiscalOld.getVrCustoICMSST());
            itemFiscalNew.setVrDespAduaneira(itemFiscalOld.getVrDespAduaneira());
            itemFiscalNew.setVrDevICMSST(itemFiscalOld.getVrDevICMSST());
            itemFiscalNew.setVrDifAliquota(itemFiscalOld.getVrDifAliquota());
            itemFiscalNew.setVrFunrural(itemFiscalOld.getVrFunrural());
            itemFiscalNew.setVrICMSDispensado(itemFiscalOld.getVrICMSDispensado());
            itemFiscalNew.setVrICMSSTRet(itemFiscalOld.getVrICMSSTRet());
            itemFiscalNew.setVrIcms(itemFiscalOld.getVrIcms());
            itemFiscalNew.setVrIcmsIsento(itemFiscalOld.getVrIcmsIsento());
            itemFiscalNew.setVrIcmsOutros(itemFiscalOld.getVrIcmsOutros());
            itemFiscalNew.setVrIcmsSemAprov(itemFiscalOld.getVrIcmsSemAprov());
            itemFiscalNew.setVrIcmsSt(itemFiscalOld.getVrIcmsSt());
            itemFiscalNew.setVrIcmsTributado(itemFiscalOld.getVrIcmsTributado());
            itemFiscalNew.setVrImpostoImportacao(itemFiscalOld.getVrImpostoImportacao());
            itemFiscalNew.setVrInss(itemFiscalOld.getVrInss());
            itemFiscalNew.setVrInssNaoRetido(itemFiscalOld.getVrInssNaoRetido());
            itemFiscalNew.setVrIof(itemFiscalOld.getVrIof());
            itemFiscalNew.setVrIpiComercio(itemFiscalOld.getVrIpiComercio());
            itemFiscalNew.setVrIpiIndustria(itemFiscalOld.getVrIpiIndustria());
            itemFiscalNew.setVrIpiIsento(itemFiscalOld.getVrIpiIsento());
            itemFiscalNew.setVrIpiObservacao(itemFiscalOld.getVrIpiObservacao());
            itemFiscalNew.setVrIpiOutros(itemFiscalOld.getVrIpiOutros());
            itemFiscalNew.setVrIpiTributado(itemFiscalOld.getVrIpiTributado());
            itemFiscalNew.setVrIrrf(itemFiscalOld.getVrIrrf());
            itemFiscalNew.setVrIss(itemFiscalOld.getVrIss());
            itemFiscalNew.setVrLei10833(itemFiscalOld.getVrLei10833());
            itemFiscalNew.setVrNaoTribICMS(itemFiscalOld.getVrNaoTribICMS());
            itemFiscalNew.setVrOutros(itemFiscalOld.getVrOutros());
            itemFiscalNew.setVrPis(itemFiscalOld.getVrPis());
            itemFiscalNew.setVrPisSt(itemFiscalOld.getVrPisSt());
            itemFiscalNew.setValorFCP(itemFiscalOld.getValorFCP());
            itemFiscalNew.setValorFCPSt(itemFiscalOld.getValorFCPSt());
            itemFiscalNew.setValorFCPStRetido(itemFiscalOld.getValorFCPStRetido());
            itemFiscalNew.setValorBCFCP(itemFiscalOld.getValorBCFCP());
            itemFiscalNew.setValorBCFCPSt(itemFiscalOld.getValorBCFCPSt());
            itemFiscalNew.setValorBCFCPStRetido(itemFiscalOld.getValorBCFCPStRetido());
            itemFiscalNew.setAliquotaFCP(itemFiscalOld.getAliquotaFCP());
            itemFiscalNew.setAliquotaFCPSt(itemFiscalOld.getAliquotaFCPSt());
            itemFiscalNew.setAliquotaFCPStRetido(itemFiscalOld.getAliquotaFCPStRetido());
            itemFiscalNew.setValorBcIcmsUfDest(itemFiscalOld.getValorBcIcmsUfDest());
            itemFiscalNew.setAliquotaInternaUFDest(itemFiscalOld.getAliquotaInternaUFDest());
            itemFiscalNew.setAliquotaInterestadual(itemFiscalOld.getAliquotaInterestadual());
            itemFiscalNew.setPercPartilhaIcms(itemFiscalOld.getPercPartilhaIcms());
            itemFiscalNew.setValorIcmsPartilhaDest(itemFiscalOld.getValorIcmsPartilhaDest());
            itemFiscalNew.setValorIcmsPartilhaRem(itemFiscalOld.getValorIcmsPartilhaRem());
            itemFiscalNew.setAliquotaFundoPobreza(itemFiscalOld.getAliquotaFundoPobreza());
            itemFiscalNew.setValorFundoPobreza(itemFiscalOld.getValorFundoPobreza());

            itemNew.setItemCotacaoVendasFiscal(itemFiscalNew);

            lista.add(itemNew);
        }
        return lista;
    }

    /**
     * Puts the item panel in state 0 before the save goes ahead.
     */
    @Override
    public void confirmBeforeAction() throws Exception {
        ManageComponents.manageComponentsState(this.getPnlItensPedidos(), 0, false);
    }

    @Override
    public void cancelAction() {
        // browsing before the screen is emptied and shown as saved: its listeners recalculate nothing
        setCurrentState(0);
        super.cancelAction();
        // After the framework's cancel, the item panel goes back to state 0 as well.
        ManageComponents.manageComponentsState(this.getPnlItensPedidos(), 0, false);
    }

    /**
     * Unlike calcularFrete, builds a quotation from the screen without storing it in
     * currentObject. It writes the result into the informed freight fields and the two totals. It
     * still triggers the side effects of getScreenToCurrentCotacao.
     */
    private void btnCalcularFreteActionPerformed() {
        CotacaoVendas cotacao = getScreenToCurrentCotacao();

        if (cotacao.getUnidadeFatCliente() == null) {
            DialogsHelper.showError("Primeiro, informe o cliente.");
            return;
        } else if (cotacao.getTransportador() == null) {
            DialogsHelper.showError("Primeiro, informe o transportador.");
            return;
        } else if (cotacao.getCondicoesPagamento() == null) {
            DialogsHelper.showError("Primeiro, informe as Condiçoes de Pagamento.");
            return;
        } else if (cotacao.getItemCotacaoVendas() == null) {
            DialogsHelper.showError("Primeiro, informe os Itens da Cotação.");
            return;
        } else if (cotacao.getItemCotacaoVendas().isEmpty()) {
            DialogsHelper.showError("Primeiro, informe os Itens da Cotação.");
            return;
        }

        try {
            CalculoFreteUtilities calc = new CalculoFreteUtilities();
            calc.calcularFrete(cotacao);
            txtVlrFreteInf.setDouble(cotacao.getValorFrete());
            txtPercFreteInf.setDouble(cotacao.getPercFrete());
            txtTotalCotacao.setDouble(cotacao.getValorTotal());
            txtTotalCotacaoComImpostos.setDouble(cotacao.getValorTotalComImpostos());

        } catch (CalculoFreteException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Items with opcional 0 receive the apportioned charges and make up the totals. The steps run
     * in order: apportion, recompute item values, taxes, redisplay items, totals. A type flag of 1
     * means the Valor button is selected and 0 means it is not.
     */
    public void ratearValoresAcessorios(List itensCotacao) throws ExceptionService {
        List<ItemCotacaoVendas> itensContabilizarImposto = new ArrayList<ItemCotacaoVendas>();
        for (Object o : itensCotacao) {
            ItemCotacaoVendas item = (ItemCotacaoVendas) o;
            if (item.getOpcional().equals((short) 0)) {
                itensContabilizarImposto.add(item);
            }
        }
        try {
            CalculoValoresCotacaoVendas calc = new CalculoValoresCotacaoVendas();
            calc.ratearValoresAcessorios(itensContabilizarImposto, txtVlrDescontoInf.getDouble(), txtPercDescontoInf.getDouble(), (rdbDescontoValor.isSelected() ? (short) 1 : (short) 0),
                    txtVlrDespAcessoriaInf.getDouble(), txtPercDespAcessoriaInf.getDouble(), (rdbDespAcessValor.isSelected() ? (short) 1 : (short) 0),
                    txtVlrFreteInf.getDouble(), txtPercFreteInf.getDouble(), (rdbFreteValor.isSelected() ? (short) 1 : (short) 0),
                    txtVlrSeguroInf.getDouble(), txtPercSeguroInf.getDouble(), (rdbSeguroValor.isSelected() ? (short) 1 : (short) 0));
            // Value recalculation and taxes run over the whole list, optional items included.
            new CalculoValoresCotacaoVendas().calculoValoresCotacaoVendas(itensCotacao);
            calcularImpostos(itensCotacao);
            pnlItensPedidos.currentObjectToScreen();
            calcularTotalizadores(itensContabilizarImposto);

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        }

    }

    /**
     * Skips taxes when there is no client unit. The destination state comes from the unit's person
     * address. CNAE, state contributor flag and consumer type come from the client, and errors are
     * rethrown as ExceptionService.
     */
    private void calcularImpostos(List itensCotacao) throws ExceptionService {

        if (getUnidadeFatCliente() != null) {
            try {
                CalculosImpFiscaisCotacaoVendas.calcularImpostosFiscaisItemCotacaoVendas(itensCotacao,
                        getUnidadeFatCliente().getPessoa().getEndereco().getCidade().getUf(),
                        StaticObjects.getLogedEmpresa(),
                        StaticObjects.getOpcoesFaturamento().getTipoCalculoST(),
                        getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getCnae(),
                        getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getContribuinteEstado().shortValue(),
                        StaticObjects.getOpcoesFaturamento().getUsarCategoriaST().shortValue(),
                        getUnidadeFatCliente().getCliente().getFaturamento().getTipoConsumidor(),
                        StaticObjects.getEmpresaContabil(),
                        getUnidadeFatCliente(),
                        StaticObjects.getOpcoesFaturamento().getVersaoNFe(),
                        StaticObjects.getOpcoesFaturamento());
            } catch (ExceptionCalculoIPI | ExceptionCalculoPisCofins | ExceptionService | ExceptionCalculoICMS | ExceptionCategoriaSTNotFound ex) {
                logger.error(ex.getClass(), ex);
                throw new ExceptionService(ex.getMessage());
            }
        }
    }

    /**
     * Each item value is rounded to two decimals before being added. The "informed" sums add
     * unrounded values only for items whose per-item flag is null or 0, so charges set item by
     * item do not feed the quotation-level fields. With gross 100 and 50 and discounts 10 and 5,
     * the discount total is 15, or 10%.
     */
    private void calcularTotalizadores(List<ItemCotacaoVendas> itens) {

        Double valorTotalBruto = 0.0;
        Double valorTotal = 0.0;
        Double valorTotalComImp = 0.0;
        Double valorDesconto = 0.0;
        Double valorDescontoInf = 0.0;
        Double valorBrutoDescontoInf = 0.0;
        Double valorDesp = 0.0;
        Double valorDespInf = 0.0;
        Double valorBrutoDespInf = 0.0;
        Double valorSeguro = 0.0;
        Double valorSeguroInf = 0.0;
        Double valorBrutoSeguroInf = 0.0;
        Double valorFrete = 0.0;
        Double valorFreteInf = 0.0;
        Double valorBrutoFreteInf = 0.0;
        Double pesoTotal = 0.0;

        for (ItemCotacaoVendas it : itens) {
            valorTotalBruto = valorTotalBruto + ToolFormatter.arrredondarNumero(it.getValorTotalBruto(), 2);
            valorTotal = valorTotal + ToolFormatter.arrredondarNumero(it.getValorTotal(), 2);
            valorTotalComImp = valorTotalComImp + ToolFormatter.arrredondarNumero(it.getValorTotalComImpostos(), 2);
            valorDesconto = valorDesconto + ToolFormatter.arrredondarNumero(it.getValorDesconto(), 2);
            valorDesp = valorDesp + ToolFormatter.arrredondarNumero(it.getValorDespesaAcessoria(), 2);
            valorSeguro = valorSeguro + ToolFormatter.arrredondarNumero(it.getValorSeguro(), 2);
            valorFrete = valorFrete + ToolFormatter.arrredondarNumero(it.getValorFrete(), 2);

            if (it.getDescontoItem() == null || it.getDescontoItem() == 0) {
                valorDescontoInf = valorDescontoInf + it.getValorDesconto();
                valorBrutoDescontoInf = valorBrutoDescontoInf + it.getValorTotalBruto();
            }
            if (it.getFreteItem() == null || it.getFreteItem() == 0) {
                valorFreteInf = valorFreteInf + it.getValorFrete();
                valorBrutoFreteInf = valorBrutoFreteInf + it.getValorTotalBruto();
            }
            if (it.getSeguroItem() == null || it.getSeguroItem() == 0) {
                valorSeguroInf = valorSeguroInf + it.getValorSeguro();
                valorBrutoSeguroInf = valorBrutoSeguroInf + it.getValorTotalBruto();
            }
            if (it.getDespAcessItem() == null || it.getDespAcessItem() == 0) {
                valorDespInf = valorDespInf + it.getValorDespesaAcessoria();
                valorBrutoDespInf = valorBrutoDespInf + it.getValorTotalBruto();
            }
            // Weight here is product unit weight times quantity, with no conversion factor.
            pesoTotal += it.getProduto().getPesoUnitario() * it.getQuantidadeTotal();
        }

        txtTotalItens.setDouble(valorTotalBruto);
        txtTotalCotacao.setDouble(valorTotal);
        txtTotalCotacaoComImpostos.setDouble(valorTotalComImp);
        txtPesoTotal.setDouble(pesoTotal);
        getTotalizadorDesconto(valorDesconto, valorDescontoInf, valorTotalBruto, valorBrutoDescontoInf);
        getTotalizadorFrete(valorFrete, valorFreteInf, valorTotalBruto, valorBrutoFreteInf);
        getTotalizadorSeguro(valorSeguro, valorSeguroInf, valorTotalBruto, valorBrutoSeguroInf);
        getTotalizadorDespAcessoria(valorDesp, valorDespInf, valorTotalBruto, valorBrutoDespInf);
        exibirTotalizadoresImpostos(itens);
    }

    /**
     * In percentage mode the informed value becomes the sum of informed discounts. In value mode
     * the informed percentage is recomputed from that sum over its gross base when both are above
     * zero: 15 over 150 gives 10. The total fields take the full discount and its share of the
     * whole gross.
     */
    private void getTotalizadorDesconto(Double valorDesconto, Double valorDescontoInf, Double valorTotalBruto, Double valorTotalBrutoInf) {
        if (rdbDescontoPercentual.isSelected()) {
            txtVlrDescontoInf.setDouble(valorDescontoInf);
        } else {
            if (valorDescontoInf > 0.0 && valorTotalBrutoInf > 0.0) {
                txtPercDescontoInf.setDouble((valorDescontoInf / valorTotalBrutoInf) * 100.0);
            }
        }
        txtVlrDesconto.setDouble(valorDesconto);
        txtPercDesconto.setDouble((valorDesconto / valorTotalBruto) * 100.0);
    }

    /**
     * Same rule as the discount, for freight.
     */
    private void getTotalizadorFrete(Double valorFrete, Double valorFreteInf, Double valorTotalBruto, Double valorTotalBrutoInf) {
        if (rdbFretePercentual.isSelected()) {
            txtVlrFreteInf.setDouble(valorFreteInf);
        } else {
            if (valorFreteInf > 0.0 && valorTotalBrutoInf > 0.0) {
                txtPercFreteInf.setDouble((valorFreteInf / valorTotalBrutoInf) * 100.0);
            }
        }
        txtVlrFrete.setDouble(valorFrete);
        txtPercFrete.setDouble((valorFrete / valorTotalBruto) * 100.0);
    }

    /**
     * Same rule as the discount, for insurance.
     */
    private void getTotalizadorSeguro(Double valorSeguro, Double valorSeguroInf, Double valorTotalBruto, Double valorTotalBrutoInf) {
        if (rdbSeguroPercentual.isSelected()) {
            txtVlrSeguroInf.setDouble(valorSeguroInf);
        } else {
            if (valorSeguroInf > 0.0 && valorTotalBrutoInf > 0.0) {
                txtPercSeguroInf.setDouble((valorSeguroInf / valorTotalBrutoInf) * 100.0);
            }
        }
        txtVlrSeguro.setDouble(valorSeguro);
        txtPercSeguro.setDouble((valorSeguro / valorTotalBruto) * 100.0);
    }

    /**
     * Same rule as the discount, for accessory expense.
     */
    private void getTotalizadorDespAcessoria(Double valorDesp, Double valorDespInf, Double valorTotalBruto, Double valorTotalBrutoInf) {
        if (rdbDespAcessPercentual.isSelected()) {
            txtVlrDespAcessoriaInf.setDouble(valorDespInf);
        } else {
            if (valorDespInf > 0.0 && valorTotalBrutoInf > 0.0) {
                txtPercDespAcessoriaInf.setDouble((valorDespInf / valorTotalBrutoInf) * 100.0);
            }
        }
        txtVlrDespAcessoria.setDouble(valorDesp);
        txtPercDespAcessoria.setDouble((valorDesp / valorTotalBruto) * 100.0);
    }

    /**
     * Sums quantity times product unit weight over the given items; an empty list gives 0.
     */
    private Double getPesoTotal(List<ItemCotacaoVendas> itens) {
        Double peso = 0.0;
        for (ItemCotacaoVendas i : itens) {
            peso = peso + i.getQuantidadeTotal() * i.getProduto().getPesoUnitario();
        }
        return peso;
    }

    /**
     * Percentual enables only the percentage field, anything else only the value field. The
     * freight, insurance and accessory methods below do the same.
     */
    private void habilitaDesabilitaDesconto() {
        if (rdbDescontoPercentual.isSelected()) {
            txtPercDescontoInf.setEnabled(true);
            txtVlrDescontoInf.setEnabled(false);
        } else {
            txtPercDescontoInf.setEnabled(false);
            txtVlrDescontoInf.setEnabled(true);
        }

    }

    private void habilitaDesabilitaFrete() {
        if (rdbFretePercentual.isSelected()) {
            txtPercFreteInf.setEnabled(true);
            txtVlrFreteInf.setEnabled(false);
        } else {
            txtPercFreteInf.setEnabled(false);
            txtVlrFreteInf.setEnabled(true);
        }
    }

    private void habilitaDesabilitaSeguro() {
        if (rdbSeguroPercentual.isSelected()) {
            txtPercSeguroInf.setEnabled(true);
            txtVlrSeguroInf.setEnabled(false);
        } else {
            txtPercSeguroInf.setEnabled(false);
            txtVlrSeguroInf.setEnabled(true);
        }
    }

    private void habilitaDesabilitaDespAcess() {
        if (rdbDespAcessPercentual.isSelected()) {
            txtPercDespAcessoriaInf.setEnabled(true);
            txtVlrDespAcessoriaInf.setEnabled(false);
        } else {
            txtPercDespAcessoriaInf.setEnabled(false);
            txtVlrDespAcessoriaInf.setEnabled(true);
        }
    }

    Date getDataEmissao() {
        return txtDataEmissao.getCurrentDate();
    }

    /**
     * Points each order in the table at vo and returns the table's objects.
     */
    private List<Pedido> getPedidos(CotacaoVendas vo) {
        for (Object o : tblPedidos.getObjects()) {
            ((Pedido) o).setCotacaoVendas(vo);
        }
        return tblPedidos.getObjects();
    }

    /**
     * Enables or disables the header, closing and orders panels and the item panel's commission
     * and cost-analysis fields together.
     */
    private void habilitarDesbilitarDados(boolean b) {
        pnlPedido.setEnabled(b);
        pnlFechamento.setEnabled(b);
        pnlPedidos.setEnabled(b);
        getPnlItensPedidos().habilitarDesabilitarPercComissaoAnaliseCusto(b);
    }

    public List<Pedido> getPedidos() {
        return pedidos;
    }

    public void setPedidos(List<Pedido> pedidos) {
        this.pedidos = pedidos;
    }

    /**
     * Needs a loaded quotation with no revisions or divisions, and a revision situation in the
     * sales options. It puts the body panel in state 2, clones the quotation, raises the revision
     * number (2 becomes 3), sets that situation and the parent, and then shows and reprices the
     * clone. Any failure shows one generic error.
     */
    private void criarRevisao() {
        try {
            CotacaoVendas vo = (CotacaoVendas) currentObject;
            if (vo == null) {
                DialogsHelper.showError("Selecione uma cotção de vendas");
                return;
            }
            List<CotacaoVendas> cotCriticas = getRevisoes(vo);
            if (!cotCriticas.isEmpty()) {
                DialogsHelper.showInfo("Já existe divisões para está cotação.");
                return;
            }
            if (StaticObjects.getOpcoesVendas() != null && StaticObjects.getOpcoesVendas().getSitCotVendasRevCot() != null) {
                ManageComponents.manageComponentsState(MainFrame.getInstance().getBodyPanel(), 2, 0);
                CotacaoVendas aux = (CotacaoVendas) cloneObject(vo);
                aux.setNumeroRevisao((short) (vo.getNumeroRevisao() + 1));
                aux.setSituacaoCotacaoVendas(StaticObjects.getOpcoesVendas().getSitCotVendasRevCot());
                aux.setCotacaoVendasPai(vo);
                currentObject = aux;
                callCurrentObjectToScreen();
                recalcularValoresPelaCondicaoPagamento();
                DialogsHelper.showInfo("Revisão de cotação criada com sucesso.");
            } else {
                DialogsHelper.showError("Primeiro, informe uma Situação de Cotaçao de Vendas no recurso Opções de Vendas!");
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao criar a revisão sobre a cotação de vendas.");
        }

    }

    /**
     * Runs only when the financial option PermitirVendaComDebito is 2, checking credit against the
     * order limit. A failure becomes a RuntimeException that stops the build of the quotation.
     */
    private void getAvisarBloqueioPedido(CotacaoVendas vo) {
        if (StaticObjects.getOpcaoFinanceira().getPermitirVendaComDebito() != null && StaticObjects.getOpcaoFinanceira().getPermitirVendaComDebito() == 2) {
            try {
                validarClienteFinanceiro(vo.getUnidadeFatCliente(), StaticObjects.getOpcaoFinanceira().getVerificaLimitePedido());
            } catch (ExceptionService ex) {
                logger.error(ex.getCause(), ex);
                throw new RuntimeException("Erro ao validar os dados financeiros do cliente." + ex.getMessage());
            }
        }
    }

    /**
     * A situation with tipoCotacao 0 shows the cancellation reason and any other hides it. With no
     * situation the visibility is left as it was.
     */
    private void verificaSituacaoCancelada() {
        SituacaoCotacaoVendas situacao = (SituacaoCotacaoVendas) cmbSituacaoCotacaoVendas.getSelectedItem();
        if (situacao != null) {
            if (situacao.getTipoCotacao() == 0) {
                lblMotivoCanceamento.setVisible(true);
                txtMotivoCancelamento.setVisible(true);
            } else {
                lblMotivoCanceamento.setVisible(false);
                txtMotivoCancelamento.setVisible(false);
            }
        }
    }

    /**
     * Returns false only for a situation with tipoCotacao 0, which makes isValidBeforeSave demand
     * a cancellation reason.
     */
    private Boolean isValidSituacaoCancelada(CotacaoVendas vo) {
        if (vo.getSituacaoCotacaoVendas() != null && vo.getSituacaoCotacaoVendas().getTipoCotacao() == 0) {
            return false;
        }
        return true;
    }

    /**
     * Sends the unit, its group, the limit flag, an extra value of 0 and both option sets to the
     * credit analysis service. A cause named ExceptionClienteInabilitadoAviso is only shown; any
     * other failure is rethrown.
     */
    private void validarClienteFinanceiro(UnidadeFatCliente unidadeFatCliente, Short verificaLimiteCredito) throws ExceptionService {
        try {

            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("unidadeFatCliente", unidadeFatCliente);
            // The group is read from the held unit of the screen, not from the argument.
            r.setAttribute("grupoPessoas", getUnidadeFatCliente().getCliente().getPessoa().getGrupoPessoas());
            r.setAttribute("verificaLimiteCredito", verificaLimiteCredito);
            r.setAttribute("valorAdicional", 0d);
            r.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());
            r.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
            // Type of analysis 0, or a client without a group, analyses the client alone;
            // otherwise the whole person group is analysed.
            if (StaticObjects.getOpcaoFinanceira().getTipoAnaliseCreditoCliente().equals((short) 0)
                    || unidadeFatCliente.getCliente().getPessoa().getGrupoPessoas() == null) {
                CoreServiceFactory.getServiceAnaliseCredito().execute(r, "analisarCreditoCliente");
            } else {
                CoreServiceFactory.getServiceAnaliseCredito().execute(r, "analisarCreditoGrupoPessoas");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            if (ex.getCause().getClass().getSimpleName().equals("ExceptionClienteInabilitadoAviso")) {
                DialogsHelper.showError(ex.getMessage());
            } else {
                throw new ExceptionService(ex.getMessage());
            }
        }
    }

    /**
     * Unless the billing option PermitirSalvarSemModFiscal is 1, every order item must have a
     * fiscal model, or the order is refused.
     */
    private void validarItens(Pedido p) throws ExceptionService {
        if ((StaticObjects.getOpcoesFaturamento().getPermitirSalvarSemModFiscal() == null)
                || (StaticObjects.getOpcoesFaturamento().getPermitirSalvarSemModFiscal().shortValue() != (short) 1)) {
            for (ItemPedido i : p.getItemPedido()) {
                if (i.getModeloFiscal() == null) {
                    throw new ExceptionService("Informe Modelo Fiscal para todos os itens da Cotação antes de gerar o Pedido!");
                }
            }
        }
    }

    /**
     * When the billing option is 1, reads price limits and suggested price from the price tables
     * for each item, then re-evaluates its commission percentage from its unit price and those
     * limits. A failure becomes a RuntimeException.
     */
    private void recalcularValoresSugeridos(CotacaoVendas vo) {
        if ((StaticObjects.getOpcoesFaturamento().getRecalcPrecoSalvarCotacaoVendas() != null)
                && (StaticObjects.getOpcoesFaturamento().getRecalcPrecoSalvarCotacaoVendas().shortValue() == (short) 1)) {

            try {
                for (ItemCotacaoVendas itemPedido : vo.getItemCotacaoVendas()) {
                    ValoresPrecoItemPedido val = UtilValoresProdutoTabPrecos.getValoresPreco(vo.getCondicoesPagamento(), vo.getCondPagMut(), StaticObjects.getOpcoesFaturamento().getMoeda(), vo.getDataEmissao(), vo.getTipoFrete(), vo.getUnidadeFatCliente(), vo.getRepresentante(), itemPedido.getProduto(), vo.getNaturezaOperacao(), null);
                    itemPedido.setValorMaximo(val.getValorMaximo());
                    itemPedido.setValorMinimo(val.getValorMinimo());
                    itemPedido.setValorSugerido(val.getValorSugerido());
                    itemPedido.setFormTabDinCalcPreco(val.getAvaliadorExpFormulasCalPreco());

                    ComissaoItemPedido ret = UtilValoresProdutoTabPrecos.avaliarCalcPercComissao(vo.getCondicoesPagamento(), vo.getCondPagMut(), StaticObjects.getOpcoesFaturamento().getMoeda(), vo.getDataEmissao(), vo.getTipoFrete(), vo.getUnidadeFatCliente(), vo.getRepresentante(), itemPedido.getProduto(), itemPedido.getValorUnitario(), itemPedido.getValorMinimo(), itemPedido.getValorMaximo(), itemPedido.getPercComissao(), itemPedido.getPercDesconto(), vo.getNaturezaOperacao());
                    itemPedido.setPercComissao(ret.getPercComissao());
                    itemPedido.setFormTabDinCalcComissao(ret.getAvaliadorExpFormulasCalComissao());
                }

            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                throw new RuntimeException("Erro ao recalcular os valores do pedido.\n" + ex.getMessage());
            }
        }
    }

    /**
     * Runs only when the state is not 0 and items exist. It reprices each item with the screen's
     * condition, parcels, dates, freight, client, representative and nature of operation, replaces
     * the panel list and reapportions the charges. Errors are shown, not thrown.
     */
    private void recalcularValoresPelaCondicaoPagamento() {

        if (getCurrentState() != 0) {
            try {
                if (((pnlItensPedidos.getList() != null) && (!pnlItensPedidos.getList().isEmpty()))) {
                    List<ItemCotacaoVendas> itens = new ArrayList<ItemCotacaoVendas>();
                    CompCalcValoresItemCotacao comp = (CompCalcValoresItemCotacao) ConfApplicationContext.getBean(CompCalcValoresItemCotacao.class);
                    for (Object o : pnlItensPedidos.getList()) {
                        ItemCotacaoVendas i = (ItemCotacaoVendas) o;
                        i = comp.cotacaoItem(i,
                                StaticObjects.getOpcoesFaturamento(),
                                (CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem(),
                                txtParcelas.getText(),
                                StaticObjects.getOpcoesFaturamento().getMoeda(),
                                txtDataEmissao.getCurrentDate(),
                                (TipoFrete) cmbTipoFrete.getSelectedItem(),
                                unidadeFatCliente,
                                representante,
                                i.getProduto(),
                                (NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem(),
                                null,
                                StaticObjects.getLogedEmpresa(),
                                StaticObjects.getUsuario());
                        itens.add(i);
                    }
                    pnlItensPedidos.setList(itens);
                    pnlItensPedidos.first();
                    ratearValoresAcessorios(itens);
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
            } catch (ExceptionAvaliadorExpressoes ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
            } catch (ExceptionCalcPrecosProduto ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }

    /**
     * Copies district, postal code, complement, street, number and city into a new address, so the
     * order does not share the unit's address object.
     */
    private Endereco criarEnderecoEntrega(Endereco enderecoEntrega, Pedido p) {

        Endereco destino = new Endereco();

        destino.setBairro(enderecoEntrega.getBairro());
        destino.setCep(enderecoEntrega.getCep());
        destino.setComplemento(enderecoEntrega.getComplemento());
        destino.setLogradouro(enderecoEntrega.getLogradouro());
        destino.setNumero(enderecoEntrega.getNumero());
        destino.setCidade(enderecoEntrega.getCidade());

        return destino;
    }

    /**
     * Works in any state but 1 and refuses a quotation that already has orders. The commission
     * dialog returns the changed quotation or null, and a returned quotation is saved in a
     * background task behind a wait dialog before being shown.
     */
    private void atualizarComissao() {
        if (getCurrentState() != 1) {
            CotacaoVendas c = (CotacaoVendas) currentObject;
            if ((c != null) && (c.getPedido() != null) && (!c.getPedido().isEmpty())) {
                DialogsHelper.showError("Não é permitido a edição de uma Cotação que jã possui Pedido!");
                return;
            }
            c = AtualizarComissaoCotacaoPanel.showCotacao(c);

            if (c != null) {
                final CotacaoVendas newCotacao = c;
                ExecuteWithWait ew = new ExecuteWithWait() {
                    @Override
                    public void execute() {
                        try {
                            currentObject = Service.simpleSave(getDAO(), newCotacao);
                            callCurrentObjectToScreen();
                            DialogsHelper.showInfo("Dados atualizados com sucesso.");
                        } catch (ExceptionService ex) {
                            logger.error(ex.getMessage(), ex);
                            DialogsHelper.showError("Erro ao atualizar dados do Pedido!");
                        }
                    }
                };
                ThreadExecuteWithWait.execute(ew, "Atualizando a Cotação...");
            }
        }
    }

    /**
     * Needs a loaded quotation with no revisions or divisions and no orders. The split wizard runs
     * behind a wait dialog; afterwards "cotacaoOld" becomes the current quotation, and success is
     * reported only when both new quotations exist.
     */
    private void dividirCotacao() {
        final CotacaoVendas vo = (CotacaoVendas) currentObject;

        if (vo == null) {
            DialogsHelper.showInfo("Primeiro selecione uma Cotação.");
            return;
        }

        List<CotacaoVendas> cotCriticas = getRevisoes(vo);
        if (!cotCriticas.isEmpty()) {
            DialogsHelper.showInfo("Já existe divisões para está cotação.");
            return;
        }

        if (vo.getPedido().isEmpty()) {
            ExecuteWithWait ew = new ExecuteWithWait() {
                @Override
                public void execute() {
                    HashMap hash = DivisaoCotacaoWizardFrame.showDialog(vo);
                    currentObject = (CotacaoVendas) hash.get("cotacaoOld");
                    CotacaoVendas cotacaoNew = (CotacaoVendas) hash.get("cotacaoNew");
                    CotacaoVendas cotacaoNewRest = (CotacaoVendas) hash.get("cotacaoNewRest");
                    currentObjectToScreen();
                    if (((cotacaoNew != null) && (cotacaoNewRest != null))) {
                        DialogsHelper.showInfo("Cotação Revisada com sucesso.");
                    }
                }
            };
            ThreadExecuteWithWait.execute(ew, "Divisão de Cotação iniciando...");
        } else {
            DialogsHelper.showInfo("Está cotação já possui um pedido.");
        }
    }

    /**
     * Needs a loaded quotation and lists its revisions in the revisions table.
     */
    private void procurarRevisoes() {

        CotacaoVendas vo = (CotacaoVendas) currentObject;

        if (vo == null) {
            DialogsHelper.showInfo("Primeiro selecione uma Cotação.");
            return;
        }

        List<CotacaoVendas> cotCriticas = getRevisoes(vo);

        if (!cotCriticas.isEmpty()) {
            // The rows replace those shown (append is false), so repeated searches do not
            // duplicate them; an empty result clears the table.
            tblRevisoes.addRows(cotCriticas, false);
        } else {
            tblRevisoes.clear();
            DialogsHelper.showInfo("Essa cotação não possui revisões!");
        }

    }

    /**
     * Calls the quotation service operation "buscarCotacoesRevisao". On error it shows the message
     * and returns an empty list, so callers treat a failed lookup as having no revisions.
     */
    private List<CotacaoVendas> getRevisoes(CotacaoVendas cotacao) {
        List<CotacaoVendas> cotCriticas = new ArrayList<CotacaoVendas>();
        try {

            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("cotacaoVendas", cotacao);
            cotCriticas = (List<CotacaoVendas>) ServiceFactory.getServiceCotacaoVendas().execute(cq, "buscarCotacoesRevisao");

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        return cotCriticas;
    }

    /**
     * Enables the emission, departure, delivery period and proposal validity fields.
     */
    public void habilitarCampos() {
        txtDataEmissao.setEnabled(true);
        txtDataSaida.setEnabled(true);
        txtPrazoEntrega.setEnabled(true);
        txtDataValProposta.setEnabled(true);
    }

    public ContatoDateTextField getTxtDataEmissao() {
        return txtDataEmissao;
    }

    public void setTxtDataEmissao(ContatoDateTextField txtDataEmissao) {
        this.txtDataEmissao = txtDataEmissao;
    }

    public ContatoDateTextField getTxtDataValProposta() {
        return txtDataValProposta;
    }

    public void setTxtDataValProposta(ContatoDateTextField txtDataValProposta) {
        this.txtDataValProposta = txtDataValProposta;
    }

    public ContatoLongTextField getTxtPrazoEntrega() {
        return txtPrazoEntrega;
    }

    public void setTxtPrazoEntrega(ContatoLongTextField txtPrazoEntrega) {
        this.txtPrazoEntrega = txtPrazoEntrega;
    }

    public ContatoDateTextField getTxtDataSaida() {
        return txtDataSaida;
    }

    public void setTxtDataSaida(ContatoDateTextField txtDataSaida) {
        this.txtDataSaida = txtDataSaida;
    }

    /**
     * Deletes through the quotation service operation "deleteCotacaoVendas".
     */
    @Override
    public void deleteAction() throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("cotacaoVendas", (CotacaoVendas) currentObject);
        ServiceFactory.getServiceCotacaoVendas().execute(r, "deleteCotacaoVendas");
    }

    /**
     * Numbers the items 1 to n in list order: three items get 1, 2 and 3.
     */
    public void setarNrSequencialItens(List<ItemCotacaoVendas> itens) {
        int cont = 1;
        for (ItemCotacaoVendas i : itens) {
            i.setNumeroItem(cont++);
        }
    }

    private void setOutrosValoresAcessorios(ItemPedido i) {
        new HelperItemPedido().setOutrosValoresAcessoriosComplementares(i);
    }

    /**
     * Runs only with a client unit and the billing option CalcularImpPrevPedido equal to 1. Tax
     * errors are shown and not thrown, so gerarPedido still returns its order.
     */
    private void calcularImpostosPedido(Pedido pedido) {
        if ((getUnidadeFatCliente() != null)
                && ((StaticObjects.getOpcoesFaturamento().getCalcularImpPrevPedido() != null)
                && (StaticObjects.getOpcoesFaturamento().getCalcularImpPrevPedido().shortValue() == 1))) {

            List itensPedido = pedido.getItemPedido();

            try {
                CalculosImpFiscaisPedidos.calcularImpostosFiscaisItemPedido(
                        itensPedido,
                        pedido.getUnidadeFatCliente().getPessoa().getEndereco().getCidade().getUf(),
                        pedido.getEmpresa(),
                        StaticObjects.getOpcoesFaturamento().getTipoCalculoST(),
                        pedido.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getCnae(),
                        pedido.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getContribuinteEstado(),
                        StaticObjects.getOpcoesFaturamento().getUsarCategoriaST(),
                        pedido.getUnidadeFatCliente().getCliente().getFaturamento().getTipoConsumidor(),
                        StaticObjects.getEmpresaContabil(),
                        pedido.getUnidadeFatCliente(),
                        StaticObjects.getOpcoesFaturamento().getVersaoNFe(),
                        StaticObjects.getOpcoesFaturamento());
            } catch (ExceptionCalculoIPI | ExceptionCalculoPisCofins | ExceptionService | ExceptionCalculoICMS | ExceptionCategoriaSTNotFound ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao calcular os impostos do pedido.");
            }
        }
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    /**
     * Only the client unit lookup is handled; other sources are ignored.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlUnidadeFatCliente)) {
            findCliente();
        }
    }

    /**
     * Enables or disables the header, closing, orders, revisions, other and user-note panels and
     * the item toolbar's new, edit, clone and delete buttons. The situation combo is enabled in
     * every case, so a locked quotation can still change situation.
     */
    private void enableDisableRevisoes(boolean b) {
        pnlPedido.setEnabled(b);
        txtObservacao.setEnabled(b);

        pnlItensPedidos.getContatoToolbarItens1().getBtnNew().setEnabled(b);
        pnlItensPedidos.getContatoToolbarItens1().getBtnEdit().setEnabled(b);
        pnlItensPedidos.getContatoToolbarItens1().getBtnClone().setEnabled(b);
        pnlItensPedidos.getContatoToolbarItens1().getBtnDelete().setEnabled(b);

        pnlFechamento.setEnabled(b);
        pnlPedidos.setEnabled(b);
        pnlRevisoes.setEnabled(b);
        pnlOutros.setEnabled(b);
        pnlObsUsuario.setEnabled(b);
        txtObservacaoUsuario.setEnabled(b);

        cmbSituacaoCotacaoVendas.setEnabled(true);
    }

    /**
     * Shows the client's financial observation in a dialog when it has text.
     */
    private void exibirInfoFinanceiraCliente(Cliente cliente) {
        if (ToolMethods.isStrWithData(cliente.getFinanceiro().getObservacao())) {
            DialogsHelper.showInfo(cliente.getFinanceiro().getObservacao());
        }
    }

    /**
     * The checked box enables code and revision number; unchecked disables both.
     */
    private void habilitaDesabilitaRevCodigoCotacao() {
        if (chcInfManualRevCodigoCotacao.isSelected()) {
            txtNrRevisao.setEnabled(true);
            txtCodigoCotacao.setEnabled(true);
        } else {
            txtNrRevisao.setEnabled(false);
            txtCodigoCotacao.setEnabled(false);
        }
    }
}
