/*
 * Runs a keyboard-driven counter sales screen on which a logged-in user, who must also be a
 * representative, builds a commercial order for one client. A product comes from one of several
 * search dialogs, its price and stock are loaded into the value fields, and confirming the item
 * adds it to the items table. Nearly every change to the client or the items then rebuilds the
 * order from screen state in getPedido and saves it at once through salvarPedido. Closing the
 * order goes through ConfirmaPedidoFrame and the closing service. Key events enter through
 * keyEvent, which stamps ultimaData (also read by the idle-logout thread and the price lookup) and
 * forwards to currentListener, and every modal dialog call is followed by setCurrentListener(this)
 * to take back key routing.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeralBasico;
import com.touchcomp.basementor.model.impl.ValoresPrecoItemPedido;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ControleEntregaPedidoComercio;
import com.touchcomp.basementor.model.vo.FechamentoPedidoComercio;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.GrupoUsuarioTipoPedidoComercio;
import com.touchcomp.basementor.model.vo.ItemPedidoComercio;
import com.touchcomp.basementor.model.vo.LogItemPedido;
import com.touchcomp.basementor.model.vo.OpcoesPedComSitItemPed;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.SituacaoItemPedido;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.usuario.HelperUsuario;
import com.touchcomp.basementorservice.service.impl.representante.ServiceRepresentanteImpl;
import com.touchcomp.basementorservice.service.impl.tabelaprecos.ServiceCalcTabelaBaseImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoButton;
import contato.swing.ContatoDialog;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.FocusManager;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.marketing.relacionamentopessoa.RelacionamentoPessoaFrame;
import mentor.gui.frame.vendas.consultaprecoproduto.ConsultaPrecoProdutoFrame;
import mentor.gui.frame.vendas.consultaprecoproduto.produto.ProdutoSelectorFrame;
import mentor.gui.frame.vendas.pedido_1.relatorios.RelatoriosPedidoDialogFrame;
import mentor.gui.frame.vendas.pedidocomerciobalcao.model.ItemPedidoComercioColumnModel;
import mentor.gui.frame.vendas.pedidocomerciobalcao.model.ItemPedidoComercioTableModel;
import mentor.gui.frame.vendas.pedidocomerciobalcao.util.UtilImprimirPedidoComercio;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

/**
 * Each implemented interface feeds one path into the same actions. ProdutoSelectorListener brings
 * in a product through produtoSelecionado, ActionListener serves the buttons, FocusListener
 * recomputes the line total, AfterShow applies display options and starts the idle timer, and
 * keyEvent routes function keys to ouvirEventosTeclado.
 */
public class PedidoComercio2Frame extends BasePanel
implements ProdutoSelectorFrame.ProdutoSelectorListener, ActionListener, FocusListener, AfterShow, OuvirEventosTeclado, PedidoOtimComercioMainFrame.EventListener{

	/**
	 * Shared logger for every error path in this panel; failures are logged here before a dialog
	 * is shown to the user.
	 */
	private final static TLogger logger = TLogger.get( ConsultaPrecoProdutoFrame.class );
	/**
	 * Looked up once from the Spring context when the panel is built, and used only by
	 * setRepresentante to find the representative record of the logged user.
	 */
	private final ServiceRepresentanteImpl serviceRepresentanteImpl = (ServiceRepresentanteImpl) Context.get(ServiceRepresentanteImpl.class);
	/**
	 * The person chosen as the order's client; it goes into PedidoComercio.cliente, and a null
	 * value blocks saving the order in isValidSavePedido.
	 */
	private Pessoa pessoaCliente;
	/**
	 * Client record found for pessoaCliente by findCliente during the financial check, or loaded
	 * from a saved order; getPedido copies it into clientePedido.
	 */
	private Cliente cliente;
	/**
	 * Product currently in the entry fields. Search dialogs, the selector callback and editarItem
	 * set it, and clearProdutoItem resets it to null after each item is added or cancelled.
	 */
	private Produto produto;
	/**
	 * Item being entered or edited. It is null for a fresh entry, and then confirmarProduto
	 * creates a new item. It holds an existing item after editarItem, so confirming updates that
	 * same object in place.
	 */
	private ItemPedidoComercio currentItemPedido;
	private String observacao;
	/**
	 * Order type flag taken from the client dialog; currentObjectToScreen shows 0 as Venda, 1 as
	 * Orçamento and 2 as Venda Financeira, and the same values drive credit checks and delivery
	 * control.
	 */
	private Short tipoPedido;
	/**
	 * Time of the last released key, written by keyEvent. The idle thread compares it with the
	 * clock to log the user out, and getPreco uses it as the pricing date.
	 */
	private Date ultimaData;
	private Pessoa pessoaAutorizada;
	private Short tipoVenda;
	private Short tipoOrcamento;
	private Pessoa pessoaIndicante;

	private ProdutoSelectorFrame produtoSelector;
	/**
	 * Receiver of forwarded key events; modal dialogs take over key handling while open, so each
	 * call site resets this field to the panel when the dialog returns.
	 */
	private OuvirEventosTeclado currentListener;
	/**
	 * Logged sales user; null means nobody is logged in, and logarUsuario prompts for one before
	 * any action that needs it.
	 */
	private Usuario usuarioCorrente;
	/**
	 * Representative bound to usuarioCorrente by setRepresentante; it is stamped on new orders and
	 * on every confirmed item.
	 */
	private Representante representante;
	/**
	 * Block flag copied into the order by getPedido; validarPesquisarFinanceiroCliente sets it to
	 * 1 when credit fails but sales with debt are allowed under liberation.
	 */
	private short bloquearPedido;
	/**
	 * Commission percentage returned by the last price lookup; newItemPedido copies it into each
	 * new item, and clearProdutoItem zeroes it.
	 */
	private Double percComissaoProd;

	private ContatoButton btnCliente;
	private ContatoButton btnConfirmaPedido;
	private ContatoButton btnConfirmaProduto;
	private ContatoButton btnConfirmarItem;
	private ContatoButton btnConsultarItem;
	private ContatoButton btnItens;
	private ContatoButton btnLoggoutUsuario;
	private ContatoButton btnMais;
	private ContatoButton btnNovoPedido;
	private ContatoButton btnPesProduto;
	private ContatoButton btnPesquisarPedido;
	private ContatoButton btnProdutoMais;
	private ContatoButton btnQuantidadeValor;
	private ContatoButton btnResumirPedido;
	private ContatoLabel lblAutorizado;
	private ContatoLabel lblCartao;
	private ContatoLabel lblCartaoConsumo;
	private ContatoLabel lblCliente;
	private ContatoLabel lblCodigo2;
	private ContatoLabel lblCodigo3;
	private ContatoLabel lblCodigo4;
	private ContatoLabel lblCodigo6;
	private ContatoLabel lblCodigo7;
	private ContatoLabel lblCodigo8;
	private ContatoLabel lblDataEmissao;
	private ContatoLabel lblDataEntrada;
	private ContatoLabel lblIdPedido;
	private ContatoLabel lblIdentificadorPedido;
	private ContatoLabel lblNenhumUsuarioLogado;
	private ContatoLabel lblNomeAutorizado;
	private ContatoLabel lblNomeCliente;
	private ContatoLabel lblStatusBloqueioPedido;
	private ContatoLabel lblTipo;
	private ContatoLabel lblTipoPedido;
	private ContatoLabel lblValorTotalPedido;
	private ContatoLabel lblVlrMaximo;
	private ContatoLabel lblVlrMinimo;
	private ContatoPanel pnlControls;
	private ContatoPanel pnlInformacoes;
	private ContatoPanel pnlItensPedido;
	private ContatoPanel pnlLabels;
	private ContatoPanel pnlLeftSide;
	private ContatoPanel pnlMain;
	private ContatoPanel pnlProduto;
	private ContatoPanel pnlProdutoValores;
	private ContatoPanel pnlValorTotalPedido;
	private ContatoPanel pnlValoresProduto;
	private ContatoPanel pnlValues;
	private JScrollPane scrollItensPedido;
	private ContatoTable tblItensPedido;
	private ContatoTextField txtDescricaoProduto;
	private ContatoDoubleTextField txtEstoque;
	private ContatoDoubleTextField txtQuantidade;
	private ContatoDoubleTextField txtValorTotalPedido;
	private ContatoDoubleTextField txtVlrMaximo;
	private ContatoDoubleTextField txtVlrMinimo;
	private ContatoDoubleTextField txtVlrTotal;
	private ContatoDoubleTextField txtVlrUnitario;
	private ContatoDoubleTextField txtVlrUnitarioTabela;

	/**
	 * Call order matters: initFields needs the widgets from initComponents to wrap the description
	 * field in a selector, initListeners needs that selector, and initTables swaps the placeholder
	 * table model for the real one.
	 */
	public PedidoComercio2Frame() {
		initComponents();
		initFields();
		initListeners();
		initTables();
		setCurrentListener( this );
		putClientProperty( "ACCESS", -10 );
	}

	/**
	 * Builds the widget tree with GridBagLayout. The product panel and the value grid sit on the
	 * upper left, client and order info below them, the items table with the order total on the
	 * right, and the function-key buttons along the bottom.
	 */
	private void initComponents() {
		pnlMain = new ContatoPanel();
		pnlLeftSide = new ContatoPanel();
		pnlProdutoValores = new ContatoPanel();
		pnlProduto = new ContatoPanel();
		txtDescricaoProduto = new ContatoTextField();
		lblCodigo2 = new ContatoLabel();
		pnlValoresProduto = new ContatoPanel();
		txtVlrUnitario = new ContatoDoubleTextField();
		lblCodigo3 = new ContatoLabel();
		lblCodigo4 = new ContatoLabel();
		txtQuantidade = new ContatoDoubleTextField();
		lblVlrMinimo = new ContatoLabel();
		txtVlrTotal = new ContatoDoubleTextField();
		txtEstoque = new ContatoDoubleTextField();
		lblCodigo7 = new ContatoLabel();
		btnConfirmarItem = new ContatoButton();
		lblCodigo6 = new ContatoLabel();
		txtVlrUnitarioTabela = new ContatoDoubleTextField();
		txtVlrMaximo = new ContatoDoubleTextField();
		txtVlrMinimo = new ContatoDoubleTextField();
		lblCodigo8 = new ContatoLabel();
		lblVlrMaximo = new ContatoLabel();
		pnlInformacoes = new ContatoPanel();
		pnlLabels = new ContatoPanel();
		lblNomeCliente = new ContatoLabel();
		lblIdPedido = new ContatoLabel();
		lblCartao = new ContatoLabel();
		lblDataEntrada = new ContatoLabel();
		lblNomeAutorizado = new ContatoLabel();
		lblTipo = new ContatoLabel();
		pnlValues = new ContatoPanel();
		lblCliente = new ContatoLabel();
		lblIdentificadorPedido = new ContatoLabel();
		lblCartaoConsumo = new ContatoLabel();
		lblDataEmissao = new ContatoLabel();
		lblAutorizado = new ContatoLabel();
		lblTipoPedido = new ContatoLabel();
		pnlItensPedido = new ContatoPanel();
		scrollItensPedido = new JScrollPane();
		// The table is built through createTable rather than a plain constructor so that cancelled
		// items get their own row colour.
		tblItensPedido = createTable();
		pnlValorTotalPedido = new ContatoPanel();
		lblValorTotalPedido = new ContatoLabel();
		txtValorTotalPedido = new ContatoDoubleTextField();
		lblNenhumUsuarioLogado = new ContatoLabel();
		lblStatusBloqueioPedido = new ContatoLabel();
		pnlControls = new ContatoPanel();
		btnProdutoMais = new ContatoButton();
		btnQuantidadeValor = new ContatoButton();
		btnConfirmaProduto = new ContatoButton();
		btnCliente = new ContatoButton();
		btnPesProduto = new ContatoButton();
		btnItens = new ContatoButton();
		btnConfirmaPedido = new ContatoButton();
		btnPesquisarPedido = new ContatoButton();
		btnLoggoutUsuario = new ContatoButton();
		btnResumirPedido = new ContatoButton();
		btnMais = new ContatoButton();
		btnNovoPedido = new ContatoButton();
		btnConsultarItem = new ContatoButton();

		setLayout(new GridBagLayout());

		pnlMain.setMinimumSize(new Dimension(1097, 400));
		pnlMain.setPreferredSize(new Dimension(1097, 400));

		pnlProdutoValores.setMinimumSize(new Dimension(635, 200));
		pnlProdutoValores.setPreferredSize(new Dimension(635, 200));

		pnlProduto.setMinimumSize(new Dimension(520, 65));
		pnlProduto.setPreferredSize(new Dimension(520, 65));

		// Entry fields and labels use the base font enlarged by 9 or 5 points so they are readable
		// at a counter terminal.
		txtDescricaoProduto.setFont(txtDescricaoProduto.getFont().deriveFont(txtDescricaoProduto.getFont().getSize() + 9f));
		txtDescricaoProduto.setMinimumSize(new Dimension(500, 40));
		txtDescricaoProduto.setPreferredSize(new Dimension(500, 40));
		txtDescricaoProduto.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent evt) {
				txtDescricaoProdutoKeyPressed(evt);
			}
		});
		// In the product panel the label takes row 0 and the description field row 1, stretched
		// horizontally to take the panel width.
		java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		pnlProduto.add(txtDescricaoProduto, gridBagConstraints);

		lblCodigo2.setText("Produto");
		lblCodigo2.setFont(lblCodigo2.getFont().deriveFont(lblCodigo2.getFont().getSize() + 5f));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		pnlProduto.add(lblCodigo2, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
		pnlProdutoValores.add(pnlProduto, gridBagConstraints);

		// The value grid uses row 0 for labels and row 1 for quantity, unit price, table price,
		// the confirm button and stock (columns 0 to 4); rows 2 and 3 hold the min, max and total
		// labels and fields.
		pnlValoresProduto.setMinimumSize(new Dimension(595, 120));
		pnlValoresProduto.setPreferredSize(new Dimension(595, 120));

		// Starts disabled; enabledDisabledValorUnitario enables it later when the options allow
		// manual prices.
		txtVlrUnitario.setEnabled(false);
		txtVlrUnitario.setFont(txtVlrUnitario.getFont().deriveFont(txtVlrUnitario.getFont().getSize() + 9f));
		txtVlrUnitario.setMaximumSize(new Dimension(140, 35));
		txtVlrUnitario.setMinimumSize(new Dimension(110, 35));
		txtVlrUnitario.setPreferredSize(new Dimension(110, 35));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
		pnlValoresProduto.add(txtVlrUnitario, gridBagConstraints);

		lblCodigo3.setText("Vlr Unitário Tab");
		lblCodigo3.setFont(lblCodigo3.getFont().deriveFont(lblCodigo3.getFont().getSize() + 5f));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
		pnlValoresProduto.add(lblCodigo3, gridBagConstraints);

		lblCodigo4.setText("Quantidade");
		lblCodigo4.setFont(lblCodigo4.getFont().deriveFont(lblCodigo4.getFont().getSize() + 5f));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 0);
		pnlValoresProduto.add(lblCodigo4, gridBagConstraints);

		txtQuantidade.setFont(txtQuantidade.getFont().deriveFont(txtQuantidade.getFont().getSize() + 9f));
		txtQuantidade.setMaximumSize(new Dimension(140, 35));
		txtQuantidade.setMinimumSize(new Dimension(110, 35));
		txtQuantidade.setPreferredSize(new Dimension(110, 35));
		txtQuantidade.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent evt) {
				txtQuantidadeKeyPressed(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 0);
		pnlValoresProduto.add(txtQuantidade, gridBagConstraints);

		lblVlrMinimo.setText("Vlr Mínimo");
		lblVlrMinimo.setFont(lblVlrMinimo.getFont().deriveFont(lblVlrMinimo.getFont().getSize() + 5f));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		pnlValoresProduto.add(lblVlrMinimo, gridBagConstraints);

		txtVlrTotal.setEnabled(false);
		txtVlrTotal.setFont(txtVlrTotal.getFont().deriveFont(txtVlrTotal.getFont().getSize() + 9f));
		txtVlrTotal.setMaximumSize(new Dimension(140, 35));
		txtVlrTotal.setMinimumSize(new Dimension(110, 35));
		txtVlrTotal.setPreferredSize(new Dimension(110, 35));
		// The handler called here has an empty body, so pressing Enter in the total field does
		// nothing.
		txtVlrTotal.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				txtVlrTotalActionPerformed(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 3;
		pnlValoresProduto.add(txtVlrTotal, gridBagConstraints);

		txtEstoque.setEnabled(false);
		txtEstoque.setFont(txtEstoque.getFont().deriveFont(txtEstoque.getFont().getSize() + 9f));
		txtEstoque.setMaximumSize(new Dimension(140, 35));
		txtEstoque.setMinimumSize(new Dimension(110, 35));
		txtEstoque.setPreferredSize(new Dimension(110, 35));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
		pnlValoresProduto.add(txtEstoque, gridBagConstraints);

		lblCodigo7.setText("Estoque");
		lblCodigo7.setFont(lblCodigo7.getFont().deriveFont(lblCodigo7.getFont().getSize() + 5f));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
		pnlValoresProduto.add(lblCodigo7, gridBagConstraints);

		// The check icon is loaded from the classpath resource images/check.png.
		btnConfirmarItem.setIcon(new ImageIcon(getClass().getResource("/images/check.png")));
		btnConfirmarItem.setMinimumSize(new Dimension(51, 35));
		btnConfirmarItem.setPreferredSize(new Dimension(51, 35));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
		pnlValoresProduto.add(btnConfirmarItem, gridBagConstraints);

		lblCodigo6.setText("Vlr Unitário");
		lblCodigo6.setFont(lblCodigo6.getFont().deriveFont(lblCodigo6.getFont().getSize() + 5f));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
		pnlValoresProduto.add(lblCodigo6, gridBagConstraints);

		txtVlrUnitarioTabela.setEnabled(false);
		txtVlrUnitarioTabela.setFont(txtVlrUnitarioTabela.getFont().deriveFont(txtVlrUnitarioTabela.getFont().getSize() + 9f));
		txtVlrUnitarioTabela.setMaximumSize(new Dimension(140, 35));
		txtVlrUnitarioTabela.setMinimumSize(new Dimension(110, 35));
		txtVlrUnitarioTabela.setPreferredSize(new Dimension(110, 35));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
		pnlValoresProduto.add(txtVlrUnitarioTabela, gridBagConstraints);

		txtVlrMaximo.setEnabled(false);
		txtVlrMaximo.setFont(txtVlrMaximo.getFont().deriveFont(txtVlrMaximo.getFont().getSize() + 9f));
		txtVlrMaximo.setMaximumSize(new Dimension(140, 35));
		txtVlrMaximo.setMinimumSize(new Dimension(110, 35));
		txtVlrMaximo.setPreferredSize(new Dimension(110, 35));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 3;
		pnlValoresProduto.add(txtVlrMaximo, gridBagConstraints);

		txtVlrMinimo.setEnabled(false);
		txtVlrMinimo.setFont(txtVlrMinimo.getFont().deriveFont(txtVlrMinimo.getFont().getSize() + 9f));
		txtVlrMinimo.setMaximumSize(new Dimension(140, 35));
		txtVlrMinimo.setMinimumSize(new Dimension(110, 35));
		txtVlrMinimo.setPreferredSize(new Dimension(110, 35));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
		pnlValoresProduto.add(txtVlrMinimo, gridBagConstraints);

		lblCodigo8.setText("Vlr Total");
		lblCodigo8.setFont(lblCodigo8.getFont().deriveFont(lblCodigo8.getFont().getSize() + 5f));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		// Spanning five columns and anchored north-east puts the Vlr Total label over the total
		// field in column 4 while sharing row 2 with the min and max labels.
		gridBagConstraints.gridwidth = 5;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
		gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
		pnlValoresProduto.add(lblCodigo8, gridBagConstraints);

		lblVlrMaximo.setText("Vlr Máximo");
		lblVlrMaximo.setFont(lblVlrMaximo.getFont().deriveFont(lblVlrMaximo.getFont().getSize() + 5f));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 2;
		pnlValoresProduto.add(lblVlrMaximo, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		pnlProdutoValores.add(pnlValoresProduto, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 2);
		pnlLeftSide.add(pnlProdutoValores, gridBagConstraints);

		// Labels and values live in two separate panels side by side. GridBagLayout uses gridy
		// only for relative order inside each panel, so the pairs line up by sequence and equal
		// heights, not by equal indexes.
		lblNomeCliente.setText("Cliente: ");
		lblNomeCliente.setFont(lblNomeCliente.getFont().deriveFont(lblNomeCliente.getFont().getSize() + 9f));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_END;
		pnlLabels.add(lblNomeCliente, gridBagConstraints);

		lblIdPedido.setText("Id. Pedido: ");
		lblIdPedido.setFont(lblIdPedido.getFont().deriveFont(lblIdPedido.getFont().getSize() + 9f));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 7;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_END;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
		pnlLabels.add(lblIdPedido, gridBagConstraints);

		lblCartao.setText("Cartão:");
		// The card label is given a fixed 50 point size instead of a relative increase, making it
		// the largest text on the screen.
		lblCartao.setFont(lblCartao.getFont().deriveFont(50f));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_END;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
		pnlLabels.add(lblCartao, gridBagConstraints);

		lblDataEntrada.setText("Entrada: ");
		lblDataEntrada.setFont(lblDataEntrada.getFont().deriveFont(lblDataEntrada.getFont().getSize() + 9f));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_END;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
		pnlLabels.add(lblDataEntrada, gridBagConstraints);

		lblNomeAutorizado.setText("Autorizado:");
		lblNomeAutorizado.setFont(lblNomeAutorizado.getFont().deriveFont(lblNomeAutorizado.getFont().getSize() + 9f));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 10;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_END;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
		pnlLabels.add(lblNomeAutorizado, gridBagConstraints);

		lblTipo.setText("Tipo:");
		lblTipo.setFont(lblTipo.getFont().deriveFont(lblTipo.getFont().getSize() + 9f));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 11;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_END;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
		pnlLabels.add(lblTipo, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		pnlInformacoes.add(pnlLabels, gridBagConstraints);

		lblCliente.setForeground(new Color(51, 0, 255));
		lblCliente.setText("não informado");
		lblCliente.setFont(lblCliente.getFont().deriveFont(lblCliente.getFont().getSize() + 9f));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		pnlValues.add(lblCliente, gridBagConstraints);

		lblIdentificadorPedido.setForeground(new Color(51, 0, 255));
		lblIdentificadorPedido.setText("não informado");
		lblIdentificadorPedido.setFont(lblIdentificadorPedido.getFont().deriveFont(lblIdentificadorPedido.getFont().getSize() + 9f));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
		pnlValues.add(lblIdentificadorPedido, gridBagConstraints);

		lblCartaoConsumo.setForeground(new Color(51, 0, 255));
		lblCartaoConsumo.setText("não informado");
		lblCartaoConsumo.setFont(lblCartaoConsumo.getFont().deriveFont(50f));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
		pnlValues.add(lblCartaoConsumo, gridBagConstraints);

		lblDataEmissao.setForeground(new Color(51, 0, 255));
		lblDataEmissao.setText("não informado");
		lblDataEmissao.setFont(lblDataEmissao.getFont().deriveFont(lblDataEmissao.getFont().getSize() + 9f));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 7;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
		pnlValues.add(lblDataEmissao, gridBagConstraints);

		lblAutorizado.setForeground(new Color(51, 0, 255));
		lblAutorizado.setText("não informado");
		lblAutorizado.setFont(lblAutorizado.getFont().deriveFont(lblAutorizado.getFont().getSize() + 9f));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
		pnlValues.add(lblAutorizado, gridBagConstraints);

		lblTipoPedido.setForeground(new Color(51, 0, 255));
		lblTipoPedido.setText("não informado");
		lblTipoPedido.setFont(lblTipoPedido.getFont().deriveFont(lblTipoPedido.getFont().getSize() + 9f));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 9;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
		pnlValues.add(lblTipoPedido, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		pnlInformacoes.add(pnlValues, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
		pnlLeftSide.add(pnlInformacoes, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		pnlMain.add(pnlLeftSide, gridBagConstraints);

		// Placeholder four-column model; initTables replaces both the data and column models
		// before the panel is used.
		tblItensPedido.setModel(new DefaultTableModel(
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
		tblItensPedido.setFont(tblItensPedido.getFont().deriveFont(tblItensPedido.getFont().getStyle() | java.awt.Font.BOLD, tblItensPedido.getFont().getSize()+2));
		tblItensPedido.setRowHeight(20);
		tblItensPedido.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent evt) {
				tblItensPedidoFocusLost(evt);
			}
		});
		tblItensPedido.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				tblItensPedidoKeyPressed(evt);
			}
		});
		scrollItensPedido.setViewportView(tblItensPedido);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		pnlItensPedido.add(scrollItensPedido, gridBagConstraints);

		lblValorTotalPedido.setText("Valor Total Pedido");
		lblValorTotalPedido.setFont(lblValorTotalPedido.getFont().deriveFont(lblValorTotalPedido.getFont().getSize() + 9f));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
		pnlValorTotalPedido.add(lblValorTotalPedido, gridBagConstraints);

		// The yellow order total cannot take focus, so Tab and the function-key focus moves never
		// land on it.
		txtValorTotalPedido.setBackground(new Color(255, 255, 51));
		txtValorTotalPedido.setCaretColor(new Color(255, 255, 51));
		txtValorTotalPedido.setFocusable(false);
		txtValorTotalPedido.setFont(txtValorTotalPedido.getFont().deriveFont(txtValorTotalPedido.getFont().getStyle() | java.awt.Font.BOLD, txtValorTotalPedido.getFont().getSize()+9));
		txtValorTotalPedido.setMaximumSize(new Dimension(180, 40));
		txtValorTotalPedido.setMinimumSize(new Dimension(180, 40));
		txtValorTotalPedido.setPreferredSize(new Dimension(180, 40));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
		gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
		pnlValorTotalPedido.add(txtValorTotalPedido, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 5);
		pnlItensPedido.add(pnlValorTotalPedido, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		pnlMain.add(pnlItensPedido, gridBagConstraints);

		lblNenhumUsuarioLogado.setText("Nenhum usuário logado");
		lblNenhumUsuarioLogado.setFont(new Font("Tahoma", 0, 14));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_END;
		pnlMain.add(lblNenhumUsuarioLogado, gridBagConstraints);

		lblStatusBloqueioPedido.setForeground(new Color(255, 51, 51));
		lblStatusBloqueioPedido.setFont(new Font("Tahoma", 0, 18));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		pnlMain.add(lblStatusBloqueioPedido, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		add(pnlMain, gridBagConstraints);

		// Button captions show the same function keys that ouvirEventosTeclado maps, and
		// actionPerformed sends each button to the same method as its key.
		btnProdutoMais.setText("<html><b>F2</b> Produtos +</html>");
		btnProdutoMais.setFont(btnProdutoMais.getFont().deriveFont(btnProdutoMais.getFont().getStyle() & ~java.awt.Font.BOLD, btnProdutoMais.getFont().getSize()+2));
		btnProdutoMais.setHorizontalAlignment(SwingConstants.LEFT);
		btnProdutoMais.setHorizontalTextPosition(SwingConstants.LEFT);
		btnProdutoMais.setMaximumSize(new java.awt.Dimension(220, 25));
		btnProdutoMais.setMinimumSize(new Dimension(220, 25));
		btnProdutoMais.setPreferredSize(new java.awt.Dimension(220, 25));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new java.awt.Insets(0, 3, 5, 4);
		pnlControls.add(btnProdutoMais, gridBagConstraints);

		btnQuantidadeValor.setText("<html><b>F3</b> Foco produdo</html>");
		btnQuantidadeValor.setFont(btnQuantidadeValor.getFont().deriveFont(btnQuantidadeValor.getFont().getStyle() & ~java.awt.Font.BOLD, btnQuantidadeValor.getFont().getSize()+2));
		btnQuantidadeValor.setHorizontalAlignment(SwingConstants.LEFT);
		btnQuantidadeValor.setHorizontalTextPosition(SwingConstants.LEFT);
		btnQuantidadeValor.setMaximumSize(new java.awt.Dimension(220, 25));
		btnQuantidadeValor.setMinimumSize(new Dimension(220, 25));
		btnQuantidadeValor.setPreferredSize(new java.awt.Dimension(220, 25));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new java.awt.Insets(0, 3, 5, 4);
		pnlControls.add(btnQuantidadeValor, gridBagConstraints);

		btnConfirmaProduto.setText("<html><b>F1</b> Conf. Produto</html>");
		btnConfirmaProduto.setFont(btnConfirmaProduto.getFont().deriveFont(btnConfirmaProduto.getFont().getStyle() & ~java.awt.Font.BOLD, btnConfirmaProduto.getFont().getSize()+2));
		btnConfirmaProduto.setHorizontalAlignment(SwingConstants.LEFT);
		btnConfirmaProduto.setHorizontalTextPosition(SwingConstants.LEFT);
		btnConfirmaProduto.setMaximumSize(new java.awt.Dimension(220, 25));
		btnConfirmaProduto.setMinimumSize(new Dimension(220, 25));
		btnConfirmaProduto.setPreferredSize(new java.awt.Dimension(220, 25));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new java.awt.Insets(0, 3, 5, 4);
		pnlControls.add(btnConfirmaProduto, gridBagConstraints);

		btnCliente.setText("<html><b>F6</b> Cliente/Dados</html>");
		btnCliente.setFont(btnCliente.getFont().deriveFont(btnCliente.getFont().getStyle() & ~java.awt.Font.BOLD, btnCliente.getFont().getSize()+2));
		btnCliente.setHorizontalAlignment(SwingConstants.LEFT);
		btnCliente.setHorizontalTextPosition(SwingConstants.LEFT);
		btnCliente.setMaximumSize(new java.awt.Dimension(220, 25));
		btnCliente.setMinimumSize(new Dimension(220, 25));
		btnCliente.setPreferredSize(new java.awt.Dimension(220, 25));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new java.awt.Insets(0, 3, 5, 4);
		pnlControls.add(btnCliente, gridBagConstraints);

		btnPesProduto.setText("<html><b>F4</b> Pesq. Produto</html>");
		btnPesProduto.setFont(btnPesProduto.getFont().deriveFont(btnPesProduto.getFont().getStyle() & ~java.awt.Font.BOLD, btnPesProduto.getFont().getSize()+2));
		btnPesProduto.setHorizontalAlignment(SwingConstants.LEFT);
		btnPesProduto.setHorizontalTextPosition(SwingConstants.LEFT);
		btnPesProduto.setMaximumSize(new java.awt.Dimension(220, 25));
		btnPesProduto.setMinimumSize(new Dimension(220, 25));
		btnPesProduto.setPreferredSize(new java.awt.Dimension(220, 25));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new java.awt.Insets(0, 3, 5, 4);
		pnlControls.add(btnPesProduto, gridBagConstraints);

		btnItens.setText("<html><b>F5</b> Itens</html>");
		btnItens.setFont(btnItens.getFont().deriveFont(btnItens.getFont().getStyle() & ~java.awt.Font.BOLD, btnItens.getFont().getSize()+2));
		btnItens.setHorizontalAlignment(SwingConstants.LEFT);
		btnItens.setHorizontalTextPosition(SwingConstants.LEFT);
		btnItens.setMaximumSize(new java.awt.Dimension(220, 25));
		btnItens.setMinimumSize(new Dimension(220, 25));
		btnItens.setPreferredSize(new java.awt.Dimension(220, 25));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new java.awt.Insets(0, 3, 5, 4);
		pnlControls.add(btnItens, gridBagConstraints);

		btnConfirmaPedido.setText("<html><b>F12</b> Confirma Pedido</html>");
		btnConfirmaPedido.setFont(btnConfirmaPedido.getFont().deriveFont(btnConfirmaPedido.getFont().getStyle() & ~java.awt.Font.BOLD, btnConfirmaPedido.getFont().getSize()+2));
		btnConfirmaPedido.setHorizontalAlignment(SwingConstants.LEFT);
		btnConfirmaPedido.setHorizontalTextPosition(SwingConstants.LEFT);
		btnConfirmaPedido.setMaximumSize(new java.awt.Dimension(220, 25));
		btnConfirmaPedido.setMinimumSize(new Dimension(220, 25));
		btnConfirmaPedido.setPreferredSize(new java.awt.Dimension(220, 25));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new java.awt.Insets(0, 3, 5, 4);
		pnlControls.add(btnConfirmaPedido, gridBagConstraints);

		btnPesquisarPedido.setText("<html><b>F7</b> Pesquisar Pedido</html>");
		btnPesquisarPedido.setFont(btnPesquisarPedido.getFont().deriveFont(btnPesquisarPedido.getFont().getStyle() & ~java.awt.Font.BOLD, btnPesquisarPedido.getFont().getSize()+2));
		btnPesquisarPedido.setHorizontalAlignment(SwingConstants.LEFT);
		btnPesquisarPedido.setHorizontalTextPosition(SwingConstants.LEFT);
		btnPesquisarPedido.setMaximumSize(new java.awt.Dimension(220, 25));
		btnPesquisarPedido.setMinimumSize(new Dimension(220, 25));
		btnPesquisarPedido.setPreferredSize(new java.awt.Dimension(220, 25));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new java.awt.Insets(0, 3, 5, 4);
		pnlControls.add(btnPesquisarPedido, gridBagConstraints);

		btnLoggoutUsuario.setText("<html><b>F11</b> Logout Usuário</html>");
		btnLoggoutUsuario.setFont(btnLoggoutUsuario.getFont().deriveFont(btnLoggoutUsuario.getFont().getStyle() & ~java.awt.Font.BOLD, btnLoggoutUsuario.getFont().getSize()+2));
		btnLoggoutUsuario.setHorizontalAlignment(SwingConstants.LEFT);
		btnLoggoutUsuario.setHorizontalTextPosition(SwingConstants.LEFT);
		btnLoggoutUsuario.setMaximumSize(new java.awt.Dimension(220, 25));
		btnLoggoutUsuario.setMinimumSize(new Dimension(220, 25));
		btnLoggoutUsuario.setPreferredSize(new java.awt.Dimension(220, 25));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new java.awt.Insets(0, 3, 5, 4);
		pnlControls.add(btnLoggoutUsuario, gridBagConstraints);

		btnResumirPedido.setText("<html><b>F8</b> Resumir Pedido</html>");
		btnResumirPedido.setFont(btnResumirPedido.getFont().deriveFont(btnResumirPedido.getFont().getStyle() & ~java.awt.Font.BOLD, btnResumirPedido.getFont().getSize()+2));
		btnResumirPedido.setHorizontalAlignment(SwingConstants.LEFT);
		btnResumirPedido.setHorizontalTextPosition(SwingConstants.LEFT);
		btnResumirPedido.setMaximumSize(new java.awt.Dimension(220, 25));
		btnResumirPedido.setMinimumSize(new Dimension(220, 25));
		btnResumirPedido.setPreferredSize(new java.awt.Dimension(220, 25));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new java.awt.Insets(0, 3, 5, 4);
		pnlControls.add(btnResumirPedido, gridBagConstraints);

		btnMais.setText("<html><b>F9</b> Imprimir Item</html>");
		btnMais.setFont(btnMais.getFont().deriveFont(btnMais.getFont().getStyle() & ~java.awt.Font.BOLD, btnMais.getFont().getSize()+2));
		btnMais.setHorizontalAlignment(SwingConstants.LEFT);
		btnMais.setHorizontalTextPosition(SwingConstants.LEFT);
		btnMais.setMaximumSize(new java.awt.Dimension(220, 25));
		btnMais.setMinimumSize(new Dimension(220, 25));
		btnMais.setPreferredSize(new java.awt.Dimension(220, 25));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new java.awt.Insets(0, 3, 5, 4);
		pnlControls.add(btnMais, gridBagConstraints);

		btnNovoPedido.setText("<html><b>F10</b> Novo Pedido</html>");
		btnNovoPedido.setFont(btnNovoPedido.getFont().deriveFont(btnNovoPedido.getFont().getStyle() & ~java.awt.Font.BOLD, btnNovoPedido.getFont().getSize()+2));
		btnNovoPedido.setHorizontalAlignment(SwingConstants.LEFT);
		btnNovoPedido.setHorizontalTextPosition(SwingConstants.LEFT);
		btnNovoPedido.setMaximumSize(new java.awt.Dimension(220, 25));
		btnNovoPedido.setMinimumSize(new Dimension(220, 25));
		btnNovoPedido.setPreferredSize(new java.awt.Dimension(220, 25));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new java.awt.Insets(0, 3, 5, 4);
		pnlControls.add(btnNovoPedido, gridBagConstraints);

		// This button has no function key; it is reached only by mouse or by focus and
		// actionPerformed.
		btnConsultarItem.setText("Consultar Preços");
		btnConsultarItem.setFont(btnConsultarItem.getFont().deriveFont(btnConsultarItem.getFont().getStyle() & ~java.awt.Font.BOLD, btnConsultarItem.getFont().getSize()+2));
		btnConsultarItem.setHorizontalAlignment(SwingConstants.LEFT);
		btnConsultarItem.setHorizontalTextPosition(SwingConstants.LEFT);
		btnConsultarItem.setMaximumSize(new java.awt.Dimension(220, 25));
		btnConsultarItem.setMinimumSize(new Dimension(220, 25));
		btnConsultarItem.setPreferredSize(new java.awt.Dimension(220, 25));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new java.awt.Insets(0, 3, 5, 4);
		pnlControls.add(btnConsultarItem, gridBagConstraints);

		// The shortcut bar is added as row 1 of the panel, below pnlMain, which takes all spare
		// space.
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LAST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
		add(pnlControls, gridBagConstraints);
	}

	/**
	 * Down arrow moves focus into the product suggestion list and Escape closes it. Every key,
	 * handled or not, stamps the selector's time.
	 */
	private void txtDescricaoProdutoKeyPressed(KeyEvent evt) {//GEN-FIRST:event_txtDescricaoProdutoKeyPressed
		if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
			txtDescricaoProdutoKeyPressed();
		} else if (evt.getKeyCode() == KeyEvent.VK_ESCAPE){
			produtoSelector.close();
		}
		produtoSelector.setTime(new Timestamp(System.currentTimeMillis()));
	}//GEN-LAST:event_txtDescricaoProdutoKeyPressed

	private void tblItensPedidoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tblItensPedidoKeyPressed
		if (evt.getKeyCode() == KeyEvent.VK_DELETE){
			deletarItem();
		} else if (evt.getKeyCode() == KeyEvent.VK_E){
			editarItem();
		} else if (evt.getKeyCode() == KeyEvent.VK_I){
			informarObservacao();
		} else if(evt.getKeyCode() == KeyEvent.VK_ENTER){
			setarDescontoAcrescimoItem();
		}
	}//GEN-LAST:event_tblItensPedidoKeyPressed

	private void tblItensPedidoFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_tblItensPedidoFocusLost
		tblItensPedido.clearSelection();
	}//GEN-LAST:event_tblItensPedidoFocusLost

	private void txtQuantidadeKeyPressed(KeyEvent evt) {//GEN-FIRST:event_txtQuantidadeKeyPressed
	}//GEN-LAST:event_txtQuantidadeKeyPressed

	private void txtVlrTotalActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_txtVlrTotalActionPerformed
	}//GEN-LAST:event_txtVlrTotalActionPerformed

	/**
	 * Creates the product selector bound to the description field, makes the stock and totals
	 * read-only, and shows or hides the min/max, card, client, order id, date and
	 * authorized-person rows from the sales options.
	 */
	private void initFields() {
		produtoSelector = new ProdutoSelectorFrame(txtDescricaoProduto);
		txtEstoque.setReadOnly();
		txtVlrTotal.setReadOnly();
		txtValorTotalPedido.setEditable(false);
		txtVlrTotal.setReadOnly();
		txtDescricaoProduto.requestFocus();
		this.txtValorTotalPedido.setDontController();
		// Min and max price rows are shown only when the option flag equals 1.
		Boolean exibirMinMax = StaticObjects.getOpcoesPedidoComercio().getExibirValoresMinMax().equals((short) 1);

		lblVlrMinimo.setVisible(exibirMinMax);
		txtVlrMinimo.setVisible(exibirMinMax);

		lblVlrMaximo.setVisible(exibirMinMax);
		txtVlrMaximo.setVisible(exibirMinMax);
		exibirLabelCartaoConsumo();
		exibrLabelCliente();
		exibrLabelIdPedido();
		exibirLabelDataEntrada();
		exibirLabelPessoaAutorizada();
		enabledDisabledValorUnitario();
		btnConfirmarItem.setFocusable(true);
	}

	/**
	 * Every button goes to actionPerformed. The unit price, quantity and confirm button also
	 * report focus loss so the line total is recomputed whenever the user leaves them.
	 */
	private void initListeners() {
		// Registers Tab as a forward focus key on the description field, merged with the keys it
		// already has.
		initEnterEvent(txtDescricaoProduto, KeyEvent.VK_TAB);
		produtoSelector.setListener(this);
		btnItens.addActionListener(this);
		btnProdutoMais.addActionListener(this);
		btnCliente.addActionListener(this);
		btnPesProduto.addActionListener(this);
		btnConfirmaPedido.addActionListener(this);
		btnConfirmaProduto.addActionListener(this);
		btnQuantidadeValor.addActionListener(this);
		btnPesquisarPedido.addActionListener(this);
		btnLoggoutUsuario.addActionListener(this);
		btnResumirPedido.addActionListener(this);
		btnConsultarItem.addActionListener(this);
		btnMais.addActionListener(this);
		btnNovoPedido.addActionListener(this);
		txtVlrUnitario.addFocusListener(this);
		txtQuantidade.addFocusListener(this);
		btnConfirmarItem.addActionListener(this);
		btnConfirmarItem.addFocusListener(this);
	}

	/**
	 * Overload used by the Down-arrow handler to move focus into the suggestion list.
	 */
	private void txtDescricaoProdutoKeyPressed() {
		produtoSelector.requestFocus();
	}

	/**
	 * getFocusTraversalKeys returns an unmodifiable set, so the keys are copied into a new set,
	 * extended with the given key and set back.
	 */
	private void initEnterEvent(JComponent comp, int keyCode) {
		Set conj = new HashSet(comp.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
		conj.add(KeyStroke.getKeyStroke(keyCode, 0));
		comp.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, conj);
	}

	/**
	 * Line total is quantity times unit price from the fields, for example 3 × 2.50 = 7.50; runs
	 * on focus loss and before validating an item.
	 */
	private void calculaValorTotal() {
		txtVlrTotal.setDouble(txtQuantidade.getDouble() * txtVlrUnitario.getDouble());
	}

	/**
	 * The old order type is read before the dialog so setNovaDataEmissao can see a type change.
	 * Login comes first because the group check reads the logged user, and the && stops before it
	 * when login fails.
	 */
	private void pesqCliente() throws ExceptionService {
		Short tipoPedidoOld = null;
		if(currentObject != null){
			tipoPedidoOld = ((PedidoComercio) currentObject).getTipoPedido();
		}
		if (logarUsuario() && verificarLibGrupoUsuarioVendasOrcamento()) {
			// The dialog returns an array: 0 client person, 2 observation, 3 order type, 4
			// suggested products, 5 authorized person, 6 referring person.
			Object[] ob = SelecionarClienteFrame.showDialog(getPessoaCliente(), getObservacao(), getTipoPedido(), this,
					(PedidoComercio) currentObject, getPessoaAutorizada(), getTipoVenda(), getTipoOrcamento(),
					getPessoaIndicante());
			setCurrentListener(this);
			setPessoaCliente((Pessoa) ob[0]);
			setObservacao((String) ob[2]);
			setTipoPedido((Short) ob[3]);
			setPessoaAutorizada((Pessoa) ob[5]);
			setPessoaIndicante((Pessoa) ob[6]);
			setNovaDataEmissao(tipoPedidoOld);
			// With evaluation type 0 the credit check runs right away; it may block the order or
			// throw before anything is saved.
			if (StaticObjects.getOpcoesPedidoComercio().getTipoAvaliacaoCliente().equals((short) 0)) {
				validarPesquisarFinanceiroCliente();
			}
			clienteToScreen();
			// Saving before adding suggestions means currentObject exists and the client is set
			// when confirmarItem runs for each one.
			salvarPedido();
			processarProdutosSugeridos((List<HashMap>) ob[4]);
			txtDescricaoProduto.requestFocus();
		}
	}

	/**
	 * When group control is on, the first configured group that the user belongs to and that
	 * allows sales or budgets sets both flags and grants access; a user with no such group gets an
	 * error. With control off, both flags become 1.
	 */
	private boolean verificarLibGrupoUsuarioVendasOrcamento() {
		if (StaticObjects.getOpcoesPedidoComercio().getHabilitarGrupoUsuarioTipoPedidoComercio().equals((short) 1)) {
			for (GrupoUsuarioTipoPedidoComercio grupo : StaticObjects.getOpcoesPedidoComercio()
					.getGrupoUsuarioTipoPedidoComercio()) {
				if (((HelperUsuario) Context.get(HelperUsuario.class)).existeGrupo(getUsuarioCorrente().getUsuarioBasico(),
						grupo.getGrupoUsuario(), StaticObjects.getLogedEmpresa())) {
					if ((grupo.getTipoVenda().equals((short) 1) || (grupo.getTipoOrcamento().equals((short) 1)))) {
						setTipoVenda(grupo.getTipoVenda());
						setTipoOrcamento(grupo.getTipoOrcamento());
						return true;
					}
				}
			}
			DialogsHelper.showError("Usuário "+getUsuarioCorrente().getUsuarioBasico().getPessoa().getNome() + " não tem permissão para acessar esta funcionalidade!");
			return false;
		}
		setTipoVenda((short) 1);
		setTipoOrcamento((short) 1);
		return true;
	}

	/**
	 * Shows the client name, or the default text when no client is set.
	 */
	private void clienteToScreen() {
		if (getPessoaCliente() != null) {
			lblCliente.setText(getPessoaCliente().getNome());
		} else {
			lblCliente.setText("não informado");
		}
	}

	/**
	 * Builds or updates the item from the entry fields and adds it to the table, then recomputes
	 * the order total, clears the inputs and saves. Any error, including a missing item situation,
	 * is reported without adding the row.
	 */
	private void confirmarProduto() {
		try {
			// Recomputed before validation so the total check sees current quantity times price
			// rather than a stale value.
			calculaValorTotal();
			if (!validarItem()) {
				return;
			}
			GradeCor gc = getGradeCor(produto);
			if (gc == null) {
				DialogsHelper.showInfo("Produto sem grades.");
				return;
			}
			// A fresh entry creates a new item with situation, log and commission. An item loaded
			// by editarItem is reused, so its log and id are kept.
			if (getCurrentItemPedido() == null) {
				setCurrentItemPedido(newItemPedido(produto, getUsuarioCorrente(), ""));
			}
			getCurrentItemPedido().setValorUnitario(txtVlrUnitario.getDouble());
			getCurrentItemPedido().setVlrTabelaPreco(txtVlrUnitarioTabela.getDouble());
			// Stored total is unit times quantity, e.g. 2 × 12.00 = 24.00; the order total later
			// sums these values.
			getCurrentItemPedido().setValorTotal(txtVlrUnitario.getDouble() * txtQuantidade.getDouble());
			getCurrentItemPedido().setProduto(produto);
			getCurrentItemPedido().setGradeCor(gc);
			getCurrentItemPedido().setQuantidadeTotal(txtQuantidade.getDouble());
			getCurrentItemPedido().setRepresentante(getRepresentante());
			getCurrentItemPedido().setUsuario(getUsuarioCorrente());
			// The item type comes from getPedido, which also renumbers items and recomputes the
			// order's totals before the new row is added.
			getCurrentItemPedido().setTipoPedido(getPedido().getTipoPedido());
			// editarItem removed the edited row from the table, so an edited item is re-added here
			// at the end of the list.
			tblItensPedido.addRow(getCurrentItemPedido());
			calcularValorTotalPedido();
			clearProdutoItem();
			setCurrentListener(this);
			salvarPedido();
		} catch (Throwable ex) {
			logger.error(ex.getClass(), ex);
			DialogsHelper.showError("Erro ao salvar o item do pedido.\n" + ex.getMessage());
		}
	}

	/**
	 * Checks in order: a product is chosen, then quantity, unit price and line total are each
	 * greater than zero; the first failure shows a message and moves focus to that field.
	 */
	private boolean validarItem() {
		if (getProduto() == null) {
			DialogsHelper.showError("Informe o produto.");
			txtDescricaoProduto.requestFocus();
			return false;
		}
		if (txtQuantidade.getDouble() <= 0) {
			DialogsHelper.showError("Informe a quantidade.");
			txtQuantidade.requestFocus();
			return false;
		}
		if (txtVlrUnitario.getDouble() <= 0) {
			DialogsHelper.showError("Informe o valor unitario.");
			txtVlrUnitario.requestFocus();
			return false;
		}
		if (txtVlrTotal.getDouble() <= 0) {
			DialogsHelper.showError("Informe o valor total.");
			txtVlrTotal.requestFocus();
			return false;
		}
		if (txtQuantidade.getDouble() <= 0) {
			if (0 != DialogsHelper.showQuestion("Produto sem estoque, continuar?")) {
				txtDescricaoProduto.requestFocus();
				return false;
			}
		}
		return true;
	}

	/**
	 * Entry point for F1 and the check button. It asks for a client if none is set, then checks
	 * fractional quantity, login, unit price above zero and at least the minimum, and the
	 * table-price floor, before adding the product.
	 */
	private void confirmarItem(){
		try {
			if (getPessoa() == null){
				pesqCliente();
			}
			if (getPessoa() == null){
				DialogsHelper.showInfo("Informe o cliente.");
				return;
			}
			if(!validarNumeroFracionado(txtQuantidade.getDouble())){
				DialogsHelper.showInfo("O produto não aceita quantidade fracionada!");
				return;
			}
			if(!logarUsuario()){
				return;
			}
			if(txtVlrUnitario.getDouble() <= 0){
				DialogsHelper.showInfo("O valor unitário tem que ser maior que zero!");
				return;
			}
			// The minimum comes from the min field; for example a minimum of 9.00 rejects a typed
			// 8.50.
			if(txtVlrUnitario.getDouble() < txtVlrMinimo.getDouble()){
				DialogsHelper.showInfo("O valor unitário deve ser maior ou igual ao valor mínimo!");
				return;
			}
			// Option value 2 allows editing the price but not below the table price; with table
			// price 10.00, a typed 9.90 is rejected.
			if (StaticObjects.getOpcoesPedidoComercio().getAlterarValorUnitarioItem() != null &&
					StaticObjects.getOpcoesPedidoComercio().getAlterarValorUnitarioItem().shortValue() == 2 &&
					txtVlrUnitario.getDouble() < txtVlrUnitarioTabela.getDouble()){
				DialogsHelper.showInfo("O valor unitário deve ser maior ou igual que o valor da tabela!");
				return;
			}
			if (produto != null){
				confirmarProduto();
			} else {
				DialogsHelper.showInfo("Selecione um produto ou kit de produtos.");
			}
			txtDescricaoProduto.requestFocus();
		} catch (ExceptionService ex) {
			logger.error(ex.getClass(), ex);
			DialogsHelper.showError(ex.getMessage());
		}
	}

	/**
	 * The items model starts with a null list, and the column model shows or hides the
	 * representative code column according to the sales options.
	 */
	private void initTables() {
		tblItensPedido.setReadWrite();
		tblItensPedido.setModel(new ItemPedidoComercioTableModel(null));
		tblItensPedido.setColumnModel(new ItemPedidoComercioColumnModel(StaticObjects.getOpcoesPedidoComercio().getExibirCodigoRepresentanteItemPedido()));
		tblItensPedido.setGetOutTableLastCell(false);
		tblItensPedido.setProcessFocusFirstCell(false);
	}

	/**
	 * F5 moves focus into the items table and selects the first row so the table shortcuts have a
	 * target.
	 */
	private void itens() {
		tblItensPedido.requestFocus();
		tblItensPedido.setSelectRows(0, 0);
	}

	/**
	 * Cancelling marks the item rather than removing it. It needs a logged user in the cancel
	 * group, a selected item that is not already cancelled, a confirmation and a non-blank reason.
	 * The row stays, painted yellow and left out of the total.
	 */
	private void deletarItem() {
		if(!logarUsuario()){
			return;
		}
		if(!usuarioLiberadoParaFechar(usuarioCorrente, StaticObjects.getOpcoesPedidoComercio().getGrupoCancelaItemPed())){
			DialogsHelper.showInfo("Usuário sem permissões para cancelar um item do pedido.");
			return;
		}
		ItemPedidoComercio itemPedido = (ItemPedidoComercio) tblItensPedido.getSelectedObject();
		if (itemPedido == null){
			DialogsHelper.showInfo("Primeiro, selecione um item para ser cancelado.");
			return;
		}
		if(itemPedido.getItemCancelado() != null && itemPedido.getItemCancelado().shortValue() == 1){
			DialogsHelper.showInfo("Item já cancelado.");
			return;
		}
		int op = DialogsHelper.showQuestion("Deseja realmente cancelar o item?");
		if (op != 0){
			return;
		}
		String str = DialogsHelper.showInputDialog("Informe o motivo do cancelamento", "");
		if(str != null && str.trim().length() > 0){
			// If the cancelled item is the one loaded for editing, the entry fields are cleared so
			// it cannot be confirmed again.
			if (itemPedido == getCurrentItemPedido()){
				clearProdutoItem();
			}
			itemPedido.setItemCancelado((short) 1);
			itemPedido.setUsuarioCancelamento(getUsuarioCorrente());
			itemPedido.setMotivoCancelamento(str);
			tblItensPedido.repaint();
			calcularValorTotalPedido();
			txtDescricaoProduto.requestFocus();
			tblItensPedido.clearSelection();
			setCurrentListener(this);
			salvarPedido();
		} else {
			DialogsHelper.showInfo("Motivo de cancelamento é obrigatório.");
		}

	}

	/**
	 * The selected item becomes currentItemPedido and its row is removed from the table;
	 * confirmarProduto later adds the same object back, as the last row.
	 */
	private void editarItem() {
		if (tblItensPedido.getSelectedObject() == null) {
			return;
		}
		setCurrentItemPedido((ItemPedidoComercio) tblItensPedido.getSelectedObject());
		tblItensPedido.deleteSelectedRowsFromStandardTableModel();
		itemToScreen();
		txtDescricaoProduto.requestFocus();
	}

	/**
	 * Fills the entry fields from the current item. The min and max fields receive its discount
	 * and surcharge percentages, and a null item clears the entry area.
	 */
	private void itemToScreen() {
		if (getCurrentItemPedido() != null) {
			produto = getCurrentItemPedido().getProduto();
			txtDescricaoProduto.setText(getCurrentItemPedido().getProduto().getIdentificador() + " - "
					+ getCurrentItemPedido().getProduto().getNome());
			txtVlrTotal.setDouble(getCurrentItemPedido().getValorTotal());
			txtVlrUnitario.setDouble(getCurrentItemPedido().getValorUnitario());
			txtVlrUnitarioTabela.setDouble(getCurrentItemPedido().getVlrTabelaPreco());
			txtQuantidade.setDouble(getCurrentItemPedido().getQuantidadeTotal());
			txtVlrMinimo.setDouble(getCurrentItemPedido().getPercentualDesconto());
			txtVlrMaximo.setDouble(getCurrentItemPedido().getPercAcrescimo());
		} else {
			clearProdutoItem();
		}
	}

	/**
	 * The only rule for saving an order is that a client person is set.
	 */
	private boolean isValidSavePedido() {
		if (getPessoaCliente() == null){
			DialogsHelper.showError("Informe o cliente.");
			return false;
		}
		return true;
	}

	/**
	 * Builds the order entity from screen state. With no current order it creates one stamped with
	 * user, representative, now as registration and emission date, and logged company. It does not
	 * store the result in currentObject, so while currentObject is null each call returns a new
	 * object.
	 */
	private PedidoComercio getPedido() throws ExceptionService{
		PedidoComercio pedido = (PedidoComercio) currentObject;
		if (pedido == null){
			pedido = new PedidoComercio();
			pedido.setUsuario(getUsuarioCorrente());
			pedido.setRepresentante(getRepresentante());
			pedido.setDataCadastro(new Date());
			pedido.setDataEmissao(pedido.getDataCadastro());
			pedido.setEmpresa(StaticObjects.getLogedEmpresa());
			changeTabTitle();
		}
		pedido.setCliente(getPessoaCliente());
		pedido.setClientePedido(getCliente());
		// Items are the table rows, renumbered from 1 on every call; see getItensPedido.
		pedido.setItensPedido(getItensPedido(pedido));
		pedido.setObservacao(getObservacao());
		pedido.setPessoaAutorizada(getPessoaAutorizada());
		pedido.setTipoPedido(getTipoPedido());
		pedido.setPedidoBloqueado(getBloquearPedido());
		pedido.setPessoaIndicante(getPessoaIndicante());
		// Totals are recomputed on every call, so values read from the returned order match the
		// current rows.
		calcularValores(pedido);
		return pedido;
	}

	/**
	 * F3 moves focus in a cycle: description to quantity, quantity to unit price when that field
	 * is enabled, and anything else back to description.
	 */
	private void qtdValor() {
		if ((FocusManager.getCurrentManager().getFocusOwner() != null)
				&& (FocusManager.getCurrentManager().getFocusOwner() == txtQuantidade)
				&& txtVlrUnitario.isEnabled()){
			txtVlrUnitario.requestFocus();
		} else if((FocusManager.getCurrentManager().getFocusOwner() != null)
				&& (FocusManager.getCurrentManager().getFocusOwner() == txtDescricaoProduto) ){
			txtQuantidade.requestFocus();
		} else {
			txtDescricaoProduto.requestFocus();
		}
	}

	/**
	 * Sums line totals of items not cancelled; for example rows of 10.00, 5.00 (cancelled) and
	 * 2.50 give 12.50.
	 */
	private void calcularValorTotalPedido() {
		double vlr = 0;
		for (Object o : tblItensPedido.getObjects()) {
			ItemPedidoComercio i = (ItemPedidoComercio) o;
			if(i.getItemCancelado() != null && i.getItemCancelado().shortValue() == 1){
				continue;
			}
			vlr += i.getValorTotal();
		}
		txtValorTotalPedido.setDouble(vlr);
	}

	/**
	 * Opens the relationship screen through the menu dispatcher, then casts the main frame's
	 * current body to that screen to load the client. This depends on the dispatch having switched
	 * the body content before the call returns.
	 */
	private void goToMarketing() {
		if (getPessoaCliente() != null) {
			MenuDispatcher.processLinkGoToResource(LinkClass.newInstance(RelacionamentoPessoaFrame.class).setIdLink(0)
					.setState(2).setTexto("Visualizar estatísticas do Cliente."));
			RelacionamentoPessoaFrame r = (RelacionamentoPessoaFrame) MainFrame.getInstance().getBodyPanel()
					.getContent();
			r.pessoaToScreen(getPessoaCliente());
		} else {
			DialogsHelper.showError("Primeiro selecione um Cliente.");
		}
	}

	/**
	 * Asks for the grade-level balance of the product today in the configured stock center, for
	 * the logged company, counting own stock of any availability. A null balance shows 0, and
	 * errors only show a message.
	 */
	private void calculaEstoque() {
		try {
			SaldoEstoqueGeralBasico saldo = SaldoEstoqueUtilities.findSaldoGradeCorCentroEstoqueBasico(produto, null,
					new Date(),
					StaticObjects.getOpcoesPedidoComercio().getCentroEstoque(),
					StaticObjects.getLogedEmpresa(),
					EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_GRADE,
					EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
					EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD,
					EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS.getValue(),
					EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue(),
					null);
			txtEstoque.setDouble((saldo != null ? saldo.getQuantidade().doubleValue(): 0d));
		} catch (ExceptionService ex) {
			logger.error(ex.getClass(), ex);
			DialogsHelper.showError("Erro ao calcular o saldo de estoque do produto.");
		}
	}

	/**
	 * Loads a saved order into the screen: id or "Novo pedido", client, items and total, then
	 * header fields. setTipoPedido runs last because it calls getPedido, which copies screen state
	 * back into the order; by then every other field already holds the loaded values.
	 */
	@Override
	public void currentObjectToScreen() {
		PedidoComercio vo = (PedidoComercio)currentObject;
		if (vo != null){
			if (vo.getIdentificador() != null){
				lblIdentificadorPedido.setText(vo.getIdentificador().toString());
			} else {
				lblIdentificadorPedido.setText("Novo pedido");
			}
			setPessoaCliente(vo.getCliente());
			setCliente(vo.getClientePedido());
			clienteToScreen();
			tblItensPedido.addRows(vo.getItensPedido(), false);
			calcularValorTotalPedido();
			setObservacao(vo.getObservacao());
			setPessoaAutorizada(vo.getPessoaAutorizada());
			setPessoaIndicante(vo.getPessoaIndicante());
			setBloquearPedido(vo.getPedidoBloqueado());
			setTipoPedido(vo.getTipoPedido());
			lblDataEmissao.setText(DateUtil.dateToStr(vo.getDataEmissao(), "dd/MM/yyyy HH:mm"));
			lblAutorizado.setText((vo.getPessoaAutorizada() != null ? vo.getPessoaAutorizada().toString():"-"));
			if (vo.getTipoPedido() != null) {
				if (vo.getTipoPedido().shortValue() == 1) {
					lblTipoPedido.setText("Orçamento");
				} else if (vo.getTipoPedido().shortValue() == 0) {
					lblTipoPedido.setText("Venda");
				} else if(vo.getTipoPedido().shortValue() == 2) {
					lblTipoPedido.setText("Venda Financeira");
				}
			}
		}
	}

	/**
	 * Empty because getPedido does the screen-to-entity copy each time the order is saved.
	 */
	@Override
	public void screenToCurrentObject() {
	}

	@Override
	public CoreBaseDAO getDAO() {
		return DAOFactory.getInstance().getDAOPedidoComercio();
	}

	/**
	 * Orders cannot be opened by key here; pesquisarPedido and findAction are the supported paths.
	 */
	@Override
	public void findFromPrimaryKey(Object key) {
		DialogsHelper.showInfo("Operação não permitida.");
	}

	@Override
	public void getFirstFocus() {
		txtDescricaoProduto.requestFocus();
	}

	/**
	 * Resets the whole screen, including logging the user out. setTipoPedido(0) runs while the
	 * user is still set, and setUsuarioCorrente(null) afterwards puts the tab title back to the
	 * default.
	 */
	@Override
	public void clearScreen() {
		super.clearScreen();
		tblItensPedido.clear();
		produto = null;
		currentObject = null;
		setCurrentItemPedido(null);
		setPessoaCliente(null);
		setPessoaIndicante(null);
		setCliente(null);
		setBloquearPedido((short) 0);
		lblStatusBloqueioPedido.setText("");
		lblCliente.setText("não informado");
		lblIdentificadorPedido.setText("não informado");
		lblCartaoConsumo.setText("não informado");
		lblDataEmissao.setText("não informado");
		lblAutorizado.setText("não informado");
		lblTipoPedido.setText("não informado");
		setObservacao(null);
		setPessoaAutorizada(null);
		setTipoPedido((short)0);
		setUsuarioCorrente(null);
		usuarioToScreen();
	}

	/**
	 * Delegates to the base panel's save of currentObject, which salvarPedido relies on after
	 * assigning the rebuilt order.
	 */
	@Override
	public void confirmAction() throws ExceptionService {
		super.confirmAction();
	}

	/**
	 * Button dispatch; each button runs the same method as its function key in
	 * ouvirEventosTeclado, and both the F1 button and the check button confirm the item.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource().equals( btnProdutoMais )){
			produtosMaisPedidos();
		} else if (e.getSource().equals( btnQuantidadeValor )){
			qtdValor();
		} else if (e.getSource().equals( btnConfirmaProduto )){
			confirmarItem();
		} else if (e.getSource().equals( btnPesProduto )){
			findProduto();
		} else if (e.getSource().equals( btnItens )){
			itens();
		} else if (e.getSource().equals( btnCliente )){
			try {
				pesqCliente();
			} catch (ExceptionService ex) {
				logger.error(ex.getClass(), ex);
				DialogsHelper.showError(ex.getMessage());
			}
		} else if (e.getSource().equals( btnConfirmaPedido )){
			confirmarPedido();
		} else if (e.getSource().equals( btnPesquisarPedido )){
			pesquisarPedido();
		} else if (e.getSource().equals( btnLoggoutUsuario )){
			logoutUsuario();
		} else if (e.getSource().equals( btnResumirPedido )){
			resumirPedido();
		} else if (e.getSource().equals( btnMais )){
			imprimirUltimoItem();
		} else if (e.getSource().equals( btnNovoPedido )){
			novoPedido();
		} else if (e.getSource().equals( btnConsultarItem)){
			consultarPrecosProdutos();
		} else if (e.getSource().equals( btnConfirmarItem)){
			confirmarItem();
		}
	}

	@Override
	public void focusGained(FocusEvent e) {
	}

	/**
	 * Fires when the quantity, unit price or confirm button lose focus, so the line total follows
	 * edits without an explicit action.
	 */
	@Override
	public void focusLost(FocusEvent e) {
		calculaValorTotal();
	}

	@Override
	public boolean isValidBeforeSave() {
		return false;
	}

	@Override
	public void newAction() throws ExceptionService {
		novoPedido();
	}

	/**
	 * Applied on each show: stock field visibility from the options and, when a positive timeout
	 * is configured, the idle-logout thread.
	 */
	@Override
	public void afterShow() throws FrameDependenceException {
		txtDescricaoProduto.requestFocus();
		if (StaticObjects.getOpcoesPedidoComercio().getExibirEstoquePedido() != null
				&& StaticObjects.getOpcoesPedidoComercio().getExibirEstoquePedido().shortValue() == (short) 1) {
			txtEstoque.setVisible(true);
			lblCodigo7.setVisible(true);
		} else {
			lblCodigo7.setVisible(false);
			txtEstoque.setVisible(false);
		}
		if (StaticObjects.getOpcoesPedidoComercio().getTempoTimeOutUsuario() != null
				&& StaticObjects.getOpcoesPedidoComercio().getTempoTimeOutUsuario() > 0) {
			iniciarEventoTimeOutUsuario(StaticObjects.getOpcoesPedidoComercio().getTempoTimeOutUsuario());
		}
	}

	@Override
	public void initializeObject(Object o) {
		PedidoComercio vo = (PedidoComercio) o;
	}

	/**
	 * Extra menu options by id: 1 client statistics, 3 BI packing list, 4 non-fiscal print, 5
	 * order liberation, 6 more options, 7 reload, 8 reprint.
	 */
	public void processOption(OptionMenu option) {
		if (option.getIdOption() == 1){
			goToMarketing();
		} else if (option.getIdOption() == 3){
			OutrasOpcoesFechPedidoFrame.imprimirRomaneioBI((PedidoComercio) currentObject);
		} else if (option.getIdOption() == 4){
			imprimirNaoFiscal();
		} else if (option.getIdOption() == 5) {
			liberarPedidos();
		}else if (option.getIdOption() == 6) {
			maisOpcoes();
		}else if(option.getIdOption() == 7) {
			recarregarPedido();
		}else if(option.getIdOption() == 8){
			reimprimirPedido();
		}
	}

	@Override
	public void print() throws ExceptionService {
		RelatoriosPedidoDialogFrame.showDialog(null);
	}

	@Override
	public void editAction() throws ExceptionService {
	}

	/**
	 * Callback from the product selector when the user picks a suggestion; it runs the same
	 * loading as the search dialogs.
	 */
	public void produtoSelecionado(Produto c) {
		produto = c;
		processaProduto();
	}

	/**
	 * Opens the product search with the client name in the title when known. A cancelled search,
	 * returning null, clears the entry area.
	 */
	private void findProduto() {
		String titulo = "Selecionar pedidos";
		if (getPessoaCliente() != null){
			titulo = "Cliente " + getPessoaCliente().getNome();
		}
		setProduto(SelecionarProdutoEspSubFrame.showDialog(this, titulo));
		setCurrentListener(this);
		if(produto != null){
			processaProduto();
		}  else {
			clearProdutoItem();
		}
	}

	/**
	 * Loads a product into the entry area: name, prices and stock, then quantity 1 and focus on
	 * quantity. If pricing fails and manual prices are off (option 0) the product is dropped;
	 * otherwise stock is still loaded and the user can type a price.
	 */
	private void processaProduto() {
		try {
			if (getProduto() != null) {
				preencherProduto(getProduto());
				calculaPreco();
				calculaEstoque();
				txtQuantidade.setDouble(1d);
				txtQuantidade.requestFocus();
			}
		} catch (Exception ex) {
			logger.error(ex.getClass(), ex);
			DialogsHelper.showError(ex.getMessage());
			if(StaticObjects.getOpcoesPedidoComercio().getAlterarValorUnitarioItem().shortValue() == 0){
				clearProdutoItem();
				txtDescricaoProduto.requestFocus();
				txtDescricaoProduto.requestFocusInWindow();
			} else {
				calculaEstoque();
				txtQuantidade.requestFocus();
			}
		}
	}

	/**
	 * The price comes from the base price table service for the logged company and billing
	 * currency, dated at ultimaData. That is the time of the last key press, or now if no key has
	 * been pressed yet.
	 */
	private ValoresPrecoItemPedido getPreco(Produto p) throws Exception {
		CoreRequestContext request = new CoreRequestContext();
		request.setAttribute("produto", p);
		request.setAttribute("data", new Date());
		request.setAttribute("empresa",StaticObjects.getLogedEmpresa());
		if(ultimaData == null){
			ultimaData = new Date();
		}
		ServiceCalcTabelaBaseImpl serviceCalcTabelaBase = getBean(ServiceCalcTabelaBaseImpl.class);
		ValoresPrecoItemPedido val = serviceCalcTabelaBase.findPrecoProdutoTabelaBase(StaticObjects.getOpcoesFaturamento(), StaticObjects.getLogedEmpresa(), p, ultimaData, StaticObjects.getOpcoesFaturamento().getMoeda());
		return val;
	}

	/**
	 * Reads the suggested price into both the editable unit price and the reference table price,
	 * stores the commission for new items, and loads the min and max limits used by confirmarItem.
	 */
	private void calculaPreco() throws Exception {
		ValoresPrecoItemPedido val = getPreco(produto);
		Double valorVenda = val.getValorSugerido();
		setPercComissaoProd(val.getComissao().getPercComissao());
		calculaValorTotal();
		Double vlrPercMinino = val.getValorMinimo();
		Double vlrPercMaximo = val.getValorMaximo();
		txtVlrUnitario.setDouble(valorVenda);
		txtVlrUnitarioTabela.setDouble(valorVenda);
		txtVlrMinimo.setDouble(vlrPercMinino);
		txtVlrMaximo.setDouble(vlrPercMaximo);
	}

	private void preencherProduto(Produto produto) {
		txtDescricaoProduto.setText(produto.getNome());
	}

	/**
	 * Resets the entry area after an item is added, cancelled or dropped: no product, quantity 1,
	 * empty totals and stock, no current item, zero commission, focus on the description.
	 */
	private void clearProdutoItem() {
		produto = null;
		txtDescricaoProduto.clear();
		txtQuantidade.setDouble(1d);
		txtVlrTotal.clear();
		txtVlrUnitario.clear();
		txtDescricaoProduto.requestFocus();
		txtEstoque.clear();
		setCurrentItemPedido(null);
		percComissaoProd = (double) 0;
	}

	private void setProduto(Produto produto) {
		this.produto = produto;
	}

	private Produto getProduto() {
		return produto;
	}

	/**
	 * Function-key map for the panel. Enter in the description field accepts the first visible
	 * suggestion and then moves to quantity, and Escape returns focus to the description.
	 */
	@Override
	public void ouvirEventosTeclado(KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_F2){
			produtosMaisPedidos();
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_ESCAPE){
			txtDescricaoProduto.requestFocus();
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_F3){
			qtdValor();
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_F1){
			confirmarItem();
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_F4){
			findProduto();
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_F5){
			itens();
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_F6){
			try {
				pesqCliente();
			} catch (ExceptionService ex) {
				logger.error(ex.getClass(), ex);
				DialogsHelper.showError(ex.getMessage());
			}
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_F12){
			confirmarPedido();
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_F7){
			pesquisarPedido();
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER && txtDescricaoProduto.hasFocus()){
			if (produtoSelector.isVisible()){
				produtoSelector.selectFirst();
			}
			txtQuantidade.requestFocus();
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_ESCAPE && txtDescricaoProduto.hasFocus()){

		} else if (keyEvent.getKeyCode() == KeyEvent.VK_F11){
			logoutUsuario();
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_F8){
			resumirPedido();
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_F9){
			imprimirUltimoItem();
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_F10){
			novoPedido();
		}
	}

	/**
	 * Key events go to whichever listener is set here; every dialog call in this class is followed
	 * by setCurrentListener(this) so routing comes back to the panel.
	 */
	public void setCurrentListener(OuvirEventosTeclado currentListener) {
		this.currentListener = currentListener;
	}

	/**
	 * Clears the screen, which also logs out, then asks for an order id. Only orders with status 0
	 * that belong to the logged company are loaded for editing.
	 */
	private void pesquisarPedido() {
		clearScreen();
		currentObject = null;
		PedidoComercio ped = InformarIdPedidoFrame.showDialog(this);
		setCurrentListener(this);
		if (ped.getStatusPedido().shortValue() != 0) {
			DialogsHelper.showInfo("Status do pedido não permite realizar modificações nesta tela.");
			return;
		}
		if (!ped.getEmpresa().equals(StaticObjects.getLogedEmpresa())) {
			DialogsHelper.showInfo("Pedido não `foi feito na empresa logada. " + ped.getEmpresa().getPessoa().getNome());
			return;
		}
		currentObject = ped;
		currentObjectToScreen();
	}

	/**
	 * The situation must be set before the log entry, because setLogItemPedido copies the item's
	 * current situation into it; the commission comes from the last price lookup.
	 */
	private ItemPedidoComercio newItemPedido(Produto produto, Usuario usuario, String obs) throws ExceptionService {
		ItemPedidoComercio item = new ItemPedidoComercio();
		item.setDataMovimentacao(new Date());
		setSituacaoItemPed(item, produto);
		item.setCentroEstoque(StaticObjects.getOpcoesPedidoComercio().getCentroEstoque());
		item.setEmpresa(StaticObjects.getLogedEmpresa());
		setLogItemPedido(item, usuario, obs);
		setComissaoItemPedido(item);
		return item;
	}

	/**
	 * Rebuilds the order, saves it through confirmAction, reloads the screen from the saved entity
	 * and keeps the order in the panel list without duplicates. Failures are shown but not thrown,
	 * so callers carry on.
	 */
	private void salvarPedido() {
		try {
			if(!isValidSavePedido()){
				return;
			}
			currentObject = getPedido();
			confirmAction();
			currentObjectToScreen();
			if (!getList().contains(currentObject)) {
				getList().add(currentObject);
			}
		} catch (Exception ex) {
			logger.error(ex.getClass(), ex);
			DialogsHelper.showError("O pedido não foi salvo.\n" + ex.getMessage());
		}
	}

	/**
	 * Closing flow: login, client, required items, close permission and the optional credit check
	 * come first. The order is then saved and sent to the closing dialog, which returns the order
	 * at index 0 and whether it was confirmed at index 1.
	 */
	private void confirmarPedido() {
		try {
			if (!logarUsuario()){
				return;
			}
			if(!isValidSavePedido()){
				return;
			}
			if(StaticObjects.getOpcoesPedidoComercio().getObrigarInformarItens() != null &&
					StaticObjects.getOpcoesPedidoComercio().getObrigarInformarItens().shortValue() == 1 && tblItensPedido.getObjects().isEmpty()){
				DialogsHelper.showError("Informe os itens do Pedido.");
				return;
			}
			if (!usuarioLiberadoParaFechar(usuarioCorrente, StaticObjects.getOpcoesPedidoComercio().getGrupoConfimarPed())) {
				DialogsHelper.showInfo("Usuário sem permissões para fechar o pedido.");
				return;
			}
			if (StaticObjects.getOpcoesPedidoComercio().getTipoAvaliacaoCliente().equals((short) 0)) {
				validarPesquisarFinanceiroCliente();
			}
			salvarPedido();
			PedidoComercio p = getPedido();
			calcularValores(p);
			Object[] o = ConfirmaPedidoFrame.showFechamentoPedido(p, this);
			setCurrentListener(this);
			currentObject = o[0];
			Boolean conf = (Boolean) o[1];
			// On confirmation, delivery control is asked for first, so a missing one throws before
			// anything is closed. The delivery control is saved only after the close service, once
			// the closed order can be linked. The screen is then cleared for the next sale.
			if (conf) {
				ControleEntregaPedidoComercio controleEntrega = gerarControleEntrega();
				((PedidoComercio) currentObject).setUsuarioFechamento(getUsuarioCorrente());
				setStatusItemPedido();
				salvarAndFecharPedido();
				salvarControleEntrega(controleEntrega);
				getList().add(currentObject);
				showMoreOptions((PedidoComercio)currentObject);
				clearScreen();
			} else {
				// When the close is not confirmed, the order is reloaded from the database to drop
				// in-memory changes made by the closing dialog.
				currentObject = Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOPedidoComercio(),
						((PedidoComercio) currentObject).getIdentificador());
				currentObjectToScreen();
			}
		} catch (Exception ex) {
			logger.error(ex.getClass(), ex);
			DialogsHelper.showError(ex.getMessage());
			// The error path also reloads the stored order; if even that fails, the screen is
			// cleared.
			try {
				currentObject = Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOPedidoComercio(),
						((PedidoComercio) currentObject).getIdentificador());
				currentObjectToScreen();
			} catch (ExceptionService ex1) {
				logger.error(ex1.getMessage());
				DialogsHelper.showError("Erro ao carregar o pedido novamente!");
				clearScreen();
			}
		}
	}

	public Pessoa getPessoaCliente() {
		return pessoaCliente;
	}

	/**
	 * Links every table row to the order and numbers them from 1 in table order, cancelled rows
	 * included; three rows become items 1, 2 and 3.
	 */
	private List<ItemPedidoComercio> getItensPedido(PedidoComercio pedido) {
		Short nrItem = 1;
		for (Object o : tblItensPedido.getObjects()) {
			((ItemPedidoComercio) o).setPedidoComercio(pedido);
			((ItemPedidoComercio) o).setNrItemPedido(nrItem++);
		}
		return tblItensPedido.getObjects();
	}

	/**
	 * Replaces the item's log list with a single entry holding the time, user, observation and
	 * current situation.
	 */
	private void setLogItemPedido(ItemPedidoComercio currentItemPedido2, Usuario usuario, String obs) {
		LogItemPedido log = new LogItemPedido();
		log.setDataLog(new Date());
		log.setItemPedido(currentItemPedido2);
		log.setUsuario(usuario);
		log.setObservacao(obs);
		log.setSituacaoAtual(currentItemPedido2.getSituacaoItemPedido());
		List ret = new ArrayList();
		ret.add(log);
		currentItemPedido2.setLogItemPedido(ret);
	}

	/**
	 * An item cannot be created without a situation; the exception names the product and asks that
	 * its sub-species be configured in the sales options.
	 */
	private void setSituacaoItemPed(ItemPedidoComercio currentItemPedido2, Produto produto2) throws ExceptionService {
		SituacaoItemPedido sit = getSituacaoItemPed(produto2);
		if (sit == null) {
			throw new ExceptionService("Nenhuma situação encontrada para o produto: "
					+ produto2.getNome() + ". Verifique se a subespecie foi informada em Opções Pedido Comercio.");
		}
		currentItemPedido2.setSituacaoItemPedido(sit);
	}

	/**
	 * Returns the situation of the first option entry whose sub-species list contains the
	 * product's sub-species. A product without a sub-species never matches and gets null.
	 */
	private SituacaoItemPedido getSituacaoItemPed(Produto produto2) {
		for (OpcoesPedComSitItemPed op : StaticObjects.getOpcoesPedidoComercio().getOpcoesSituacaoItemPed()) {
			for (SubEspecie sub : op.getSubespecies()) {
				if ((produto2.getSubEspecie() != null) && (sub.equals(produto2.getSubEspecie()))) {
					return op.getSituacaoItemPedido();
				}
			}
		}
		return null;
	}

	/**
	 * Deleting orders is refused from this screen; items are cancelled one by one in deletarItem
	 * instead.
	 */
	@Override
	public void deleteAction() throws ExceptionService {
		throw new ExceptionService("Operação não permitida.");
	}

	private ContatoTable createTable() {
		return new ContatoTable() {

			@Override
			public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
				Component comp = super.prepareRenderer(renderer, row, column);
				// The view row is converted to a model index so the right item is read even when
				// the table is sorted.
				int aux = convertRowIndexToModel(row);
				ItemPedidoComercio m = (ItemPedidoComercio) getObject(aux);
				if (m != null) {
					// Selected rows keep the normal selection colours so the highlight stays
					// visible; only unselected cancelled rows turn yellow.
					if (!isLineSelected(row)) {
						if((m.getItemCancelado() != null) && (m.getItemCancelado().shortValue() == 1)){
							comp.setBackground(Color.YELLOW);
						}
					}
				}
				return comp;
			}

			private boolean isLineSelected(int row) {
				for (int i = 0; i < tblItensPedido.getSelectedRows().length; i++) {
					if (tblItensPedido.getSelectedRows()[i] == row) {
						return true;
					}
				}
				return false;
			}
		};
	}

	/**
	 * True when the user belongs to any of the given groups in the logged company; an empty list
	 * gives false. Used for both closing orders and cancelling items.
	 */
	private boolean usuarioLiberadoParaFechar(Usuario usuario, List<Grupo> grupos) {
		for (Grupo g : grupos) {
			if (((HelperUsuario) Context.get(HelperUsuario.class)).existeGrupo(usuario.getUsuarioBasico(), g, StaticObjects.getLogedEmpresa())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The observation is kept in the item's first log entry; items with no log entries are
	 * refused. The edited text is saved to the order at once.
	 */
	private void informarObservacao() {
		ItemPedidoComercio item = (ItemPedidoComercio) tblItensPedido.getSelectedObject();
		if (item == null) {
			return;
		}
		if (item.getLogItemPedido().isEmpty()) {
			DialogsHelper.showInfo("Não é possível adicionar observação a este item.");
			return;
		}
		LogItemPedido l = (LogItemPedido) item.getLogItemPedido().get(0);
		String info = DialogsHelper.showInputDialog("Obervação", "Obervação", l.getObservacao());
		l.setObservacao(info);
		salvarPedido();
	}

	/**
	 * Forgets the user and updates the status label; the next action that needs a user will ask
	 * for a login.
	 */
	private void logoutUsuario() {
		setUsuarioCorrente(null);
		usuarioToScreen();
	}

	private void usuarioToScreen() {
		if (getUsuarioCorrente() != null){
			lblNenhumUsuarioLogado.setText("Usuário logado: " + getUsuarioCorrente().getUsuarioBasico().getPessoa().getNome());
		} else {
			lblNenhumUsuarioLogado.setText("Nenhum usuário logado");
		}
	}

	/**
	 * Asks for a login only when nobody is logged in. setRepresentante may reject the user and
	 * throw, which is reported here. Returns true only when a user is set afterwards.
	 */
	private boolean logarUsuario() {
		if (getUsuarioCorrente() == null){
			try {
				setUsuarioCorrente(InformarUsuarioFrame.showDialog(this, getUsuarioCorrente()));
				setCurrentListener(this);
				setRepresentante();
			} catch (FrameDependenceException ex) {
				logger.error(ex.getClass(), ex);
				DialogsHelper.showInfo("Erro ao pesquisar o usuário.\n" + ex.getMessage());
				return false;
			} catch (ExceptionService ex) {
				logger.error(ex.getClass(), ex);
				DialogsHelper.showInfo("Erro ao pesquisar o usuário.\n" + ex.getMessage());
				return false;
			}
		}
		usuarioToScreen();
		if (getUsuarioCorrente() == null) {
			DialogsHelper.showInfo("Deve haver um usuário logado.");
			return false;
		}
		return true;
	}

	/**
	 * Shows a product summary of the current table rows and order.
	 */
	private void resumirPedido() {
		ResumirProdutosFrame.showDialog(this, tblItensPedido.getObjects(), (PedidoComercio) currentObject);
		setCurrentListener(this);
	}

	/**
	 * More options need an order that has been saved, that is, one with an identifier.
	 */
	private void maisOpcoes() {
		if((currentObject != null) && (((PedidoComercio)currentObject).getIdentificador() != null)){
			showMoreOptions((PedidoComercio)currentObject);
		} else {
			DialogsHelper.showInfo("Selecione um Pedido.");
		}
	}

	/**
	 * Starts over: clears the screen (which logs out), then asks for login and goes straight to
	 * the client dialog.
	 */
	private void novoPedido() {
		try {
			clearScreen();
			if (logarUsuario()){
				pesqCliente();
			}
		} catch (ExceptionService ex) {
			logger.error(ex.getClass(), ex);
			DialogsHelper.showError(ex.getMessage());
		}
	}

	/**
	 * Picks a product from the most-ordered list. A product is loaded with quantity 1, and a
	 * cancelled pick clears the entry area.
	 */
	private void produtosMaisPedidos() {
		produto = ProdutosMaisPedidosFrame.showDialog(this);
		if (produto != null) {
			setCurrentListener(this);
			produtoSelecionado(produto);
			txtQuantidade.requestFocus();
			txtQuantidade.setDouble(1d);
		} else {
			clearProdutoItem();
			setCurrentListener(this);
		}
	}

	/**
	 * A logged user must be registered as a representative; if not, the user is logged out again
	 * and an exception explains why.
	 */
	private void setRepresentante() throws ExceptionService {
		if (getUsuarioCorrente() != null) {
			setRepresentante(
					serviceRepresentanteImpl
					.findRepresentantePorPessoa(getUsuarioCorrente().getUsuarioBasico().getPessoa()));
			if (getRepresentante() == null) {
				setUsuarioCorrente(null);
				usuarioToScreen();
				throw new ExceptionService("O usuário logado não está cadastrado como um Representante!");
			}
		}
	}

	/**
	 * Asks the grade service for the product's first grade/colour; confirmarProduto refuses
	 * products that have none.
	 */
	private GradeCor getGradeCor(Produto produto) throws ExceptionService {
		CoreRequestContext cq = new CoreRequestContext();
		cq.setAttribute("produto", produto);
		return (GradeCor) CoreServiceFactory.getServiceGradeCor().execute(cq, "findPrimeiraGradeCor");
	}

	/**
	 * Finder lookup for the base panel. Orders whose status is set and not 0 are refused, and the
	 * chosen order becomes the single element of the panel list.
	 */
	@Override
	public boolean findAction() throws ExceptionService {
		List findReturn = null;
		PedidoComercio ped = (PedidoComercio) FinderFrame.findOne(getDAO());
		if (ped == null){
			return false;
		}
		if (ped.getStatusPedido() != null){
			if (ped.getStatusPedido().shortValue() != 0){
				DialogsHelper.showError("Status do pedido não permite alterações por este recurso. Pedido não está aberto.");
				return false;
			}
		}
		findReturn = new ArrayList();
		findReturn.add(ped);
		setList(findReturn);
		return true;
	}

	/**
	 * Sends every table item to the print dialog, but flags only the last one for printing; with
	 * three items the flags are false, false, true.
	 */
	private void imprimirUltimoItem() {
		if (currentObject != null && tblItensPedido.getObjects() != null && !tblItensPedido.getObjects().isEmpty()) {
			List<HashMap> itens = new ArrayList<HashMap>();
			int nrItens = tblItensPedido.getObjects().size();
			int cont = 1;
			for (Object o : tblItensPedido.getObjects()) {
				ItemPedidoComercio item = (ItemPedidoComercio) o;
				HashMap hash = new HashMap();
				hash.put("ITEM", item);
				if (cont == nrItens) {
					hash.put("IMPRIMIR", true);
				} else {
					hash.put("IMPRIMIR", false);
				}
				cont++;
				itens.add(hash);
			}
			try {
				ImprimirItemPedidoFrame.showDialog(this, itens);
				setCurrentListener(this);
			} catch (FrameDependenceException ex) {
				logger.error(ex.getClass(), ex);
				DialogsHelper.showError(ex.getMessage());
			}
		} else {
			DialogsHelper.showInfo("Nenhum pedido selecionado!");
		}
	}

	/**
	 * The closing record is made to hold only the current order before it goes to the closing
	 * service, and the saved order is read back from index 0 of the returned record.
	 */
	private void salvarAndFecharPedido() throws ExceptionService {
		FechamentoPedidoComercio fechamento = ((PedidoComercio) currentObject).getFechamentoPedidoComercio();
		fechamento.getPedidosComercio().clear();
		fechamento.getPedidosComercio().add((PedidoComercio) currentObject);
		CoreRequestContext r = new CoreRequestContext();
		r.setAttribute("fechamentoPedidoComercio", fechamento);
		fechamento = (FechamentoPedidoComercio) CoreServiceFactory.getServiceFechamentoPedidoComercio()
				.execute(r, "salvarFechamentoPedidoComercio");
		currentObject = ((PedidoComercio) fechamento.getPedidosComercio().get(0));
	}

	/**
	 * Card number rows are shown only when the option is set to 1; a null option hides them.
	 */
	private void exibirLabelCartaoConsumo() {
		if(StaticObjects.getOpcoesPedidoComercio().getExibirNumeroCartao() != null && StaticObjects.getOpcoesPedidoComercio().getExibirNumeroCartao().shortValue() == 1){
			lblCartao.setVisible(true);
			lblCartaoConsumo.setVisible(true);
		} else {
			lblCartao.setVisible(false);
			lblCartaoConsumo.setVisible(false);
		}
	}

	/**
	 * Authorized-person rows follow the option value 1.
	 */
	private void exibirLabelPessoaAutorizada() {
		if(StaticObjects.getOpcoesPedidoComercio().getExibirPessoasAutorizadas().equals((short)1)){
			lblNomeAutorizado.setVisible(true);
			lblAutorizado.setVisible(true);
		} else {
			lblNomeAutorizado.setVisible(false);
			lblAutorizado.setVisible(false);
		}
	}

	/**
	 * Client name rows are shown only when the option is set to 1; a null option hides them.
	 */
	private void exibrLabelCliente() {
		if(StaticObjects.getOpcoesPedidoComercio().getExibirNomeCliente() != null && StaticObjects.getOpcoesPedidoComercio().getExibirNomeCliente().shortValue() == 1){
			lblNomeCliente.setVisible(true);
			lblCliente.setVisible(true);
		} else {
			lblNomeCliente.setVisible(false);
			lblCliente.setVisible(false);
		}
	}

	/**
	 * Order id rows are shown only when the option is set to 1; a null option hides them.
	 */
	private void exibrLabelIdPedido() {
		if(StaticObjects.getOpcoesPedidoComercio().getExibirIdentificadorPedido() != null && StaticObjects.getOpcoesPedidoComercio().getExibirIdentificadorPedido().shortValue() == 1){
			lblIdPedido.setVisible(true);
			lblIdentificadorPedido.setVisible(true);
		} else {
			lblIdPedido.setVisible(false);
			lblIdentificadorPedido.setVisible(false);
		}
	}

	/**
	 * Emission date rows are shown when the option equals 1.
	 */
	private void exibirLabelDataEntrada(){
		if(StaticObjects.getOpcoesPedidoComercio().getExibirDataEntrada().shortValue() == 1){
			lblDataEmissao.setVisible(true);
			lblDataEntrada.setVisible(true);
		} else {
			lblDataEntrada.setVisible(false);
			lblDataEmissao.setVisible(false);
		}
	}

	/**
	 * Prints the non-fiscal packing list of the current order and reports success or the service
	 * error.
	 */
	private void imprimirNaoFiscal() {
		if (currentObject != null) {
			try {
				UtilImprimirPedidoComercio u = new UtilImprimirPedidoComercio();
				u.imprimirNaoFiscal((PedidoComercio)currentObject);
				DialogsHelper.showInfo("Romaneio impresso com sucesso!");
			} catch (ExceptionService ex) {
				logger.error(ex.getMessage(),ex);
				DialogsHelper.showError(ex.getMessage());
			}
		} else {
			DialogsHelper.showInfo("Primeiro, selecione um Pedido!");
		}
	}

	/**
	 * For products flagged as whole-quantity only, any fractional part is refused: 2.5 is above
	 * floor 2 and fails, while 3.0 passes. Other products, or no product, always pass.
	 */
	private boolean validarNumeroFracionado(Double valor) {
		if(produto != null){
			if((produto.getQtdeNaoFracionada()).shortValue() == 1){
				if(valor > Math.floor(valor)){
					return false;
				}
				return true;
			}
			return true;
		}
		return true;
	}

	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	/**
	 * Uses the product at index 0 of the price query result and loads it like any other search.
	 */
	private void consultarPrecosProdutos() {
		Object[] ob = ConsultaPrecoVariosProdutoFrame.showDialog();
		setCurrentListener(this);
		produto = (Produto) ob[0];
		processaProduto();
	}

	public Short getTipoPedido() {
		return tipoPedido;
	}

	/**
	 * Also copies the type to each item of the rebuilt order, which are the table rows, so items
	 * and order carry the same type.
	 */
	public void setTipoPedido(Short tipoPedido) {
		try {
			this.tipoPedido = tipoPedido;
			if(getPedido() != null){
				for(ItemPedidoComercio i : getPedido().getItensPedido()){
					i.setTipoPedido(tipoPedido);
				}
			}
		} catch (ExceptionService ex) {
			logger.error(ex.getMessage(), ex);
			DialogsHelper.showError(ex.getMessage());
		}
	}

	/**
	 * Manual unit prices are allowed with option 1 or 2; option 2 also keeps the price at or above
	 * the table price in confirmarItem.
	 */
	private void enabledDisabledValorUnitario(){
		if(StaticObjects.getOpcoesPedidoComercio().getAlterarValorUnitarioItem() != null &&
				(StaticObjects.getOpcoesPedidoComercio().getAlterarValorUnitarioItem().shortValue() == 1
				|| StaticObjects.getOpcoesPedidoComercio().getAlterarValorUnitarioItem().shortValue() == 2)){
			txtVlrUnitario.setEnabled(true);
		} else {
			txtVlrUnitario.setEnabled(false);
		}
	}

	/**
	 * Each suggested entry carries a PRODUTO and a QUANTIDADE and goes through the same load and
	 * confirm path as a product chosen by hand, so every validation still applies.
	 */
	private void processarProdutosSugeridos(List<HashMap> produtos) {
		if(produtos == null || produtos.isEmpty()){
			return;
		}
		for(HashMap hash : produtos){
			txtQuantidade.setDouble((Double)hash.get("QUANTIDADE"));
			produto = (Produto)hash.get("PRODUTO");
			processaProduto();
			confirmarItem();
		}
	}

	/**
	 * Runs the client credit analysis with the current order total as the extra amount. Returns
	 * false without analysis when there is no client person, the debt-sale option is null or 3,
	 * the order already has a liberation, a budget is not evaluated by option, or the client is
	 * exempt.
	 */
	public boolean validarPesquisarFinanceiroCliente() throws ExceptionService {
		try {
			if(getPessoaCliente() == null){
				return false;
			}
			// The client record is searched again on each call so a new client person is always
			// checked against its own record.
			setCliente(findCliente(getPessoaCliente()));
			if(getCliente() == null){
				throw new ExceptionService("Não existe cliente cadastrado para que seja realizada a análise financeira para " + getPessoa().getNome());
			}
			if( (StaticObjects.getOpcaoFinanceira().getPermitirVendaComDebito() == null) || (StaticObjects.getOpcaoFinanceira().getPermitirVendaComDebito().shortValue() == 3)){
				return false;
			}
			if(getPedido().getLiberacaoPedidoComercio() != null){
				return false;
			}
			if(StaticObjects.getOpcoesPedidoComercio().getAvaliarClienteOrcamento().shortValue() == 0
					&& getPedido().getTipoPedido().shortValue() == (short) 1){
				return false;
			}
			if(getCliente().getFinanceiro().getNaoAvaliarFinanceiro() != null && getCliente().getFinanceiro().getNaoAvaliarFinanceiro().shortValue() == 1){
				return false;
			}
			try {
				// Uses the client's first billing unit; its client's person group is also sent to
				// the analysis.
				UnidadeFatCliente unidadeFatCliente = (UnidadeFatCliente) getCliente().getUnidadeFatClientes().get(0);
				Double valorTitulos = txtValorTotalPedido.getDouble();

				CoreRequestContext r = new CoreRequestContext();
				r.setAttribute("unidadeFatCliente", unidadeFatCliente);
				r.setAttribute("grupoPessoas", unidadeFatCliente.getCliente().getPessoa().getGrupoPessoas());
				r.setAttribute("verificaLimiteCredito", StaticObjects.getOpcaoFinanceira().getVerificaLimitePedido());
				r.setAttribute("valorAdicional", valorTitulos);
				r.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());
				r.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
				CoreServiceFactory.getServiceAnaliseCredito().execute(r, "analisarCreditoCliente");
			} catch (ExceptionService ex) {
				logger.error(ex.getCause(),ex);
				// The warning type for a disabled client is recognised by the simple class name of
				// the cause. With debt-sale option 2 the order is marked blocked and needs
				// liberation; otherwise the warning is shown. Any other service error is rethrown.
				if(ex.getCause().getClass().getSimpleName().equals("ExceptionClienteInabilitadoAviso")){
					if(StaticObjects.getOpcaoFinanceira().getPermitirVendaComDebito().shortValue() == 2){
						setBloquearPedido((short)1);
						lblStatusBloqueioPedido.setText("O pedido será bloqueado e irá necessitar de liberação.");
						DialogsHelper.showInfo("O pedido será bloqueado e irá necessitar de liberação.");
						return false;
					}
					DialogsHelper.showError(ex.getMessage());
					return false;
				}
				throw new ExceptionService(ex.getMessage());
			}
			return true;
		} catch (ExceptionService ex) {
			logger.error(ex.getClass(), ex);
			throw new ExceptionService(ex.getMessage());
		}
	}

	/**
	 * Looks up the single client record whose person is the given one.
	 */
	public Cliente findCliente(Pessoa pessoa) throws ExceptionService {
		return (Cliente) Service.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOCliente(),"pessoa", pessoa,0);
	}

	/**
	 * Opens the order liberation screen in a modal dialog as large as the main frame allows; this
	 * call returns only when the dialog closes.
	 */
	private void liberarPedidos() {
		LiberacaoPedidoComercioFrame liberacao = new LiberacaoPedidoComercioFrame();
		ContatoDialog cd = new ContatoDialog(MainFrame.getInstance(), true);
		cd.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
		cd.setLocationRelativeTo(null);
		cd.setContentPane(liberacao);
		cd.setVisible(true);
	}

	// Desloga o usuário quando não há atividade de teclado dentro do tempo configurado
	private void iniciarEventoTimeOutUsuario(final Double tempoTimeOutUsuario) {
		// A plain thread wakes up at a fixed interval and checks the time since the last key
		// press.
		new Thread() {

			@Override
			public void run() {
				// The loop ends when the screen is closed or the thread is interrupted. Each
				// afterShow call with a positive timeout starts one more such thread.
				while (true) {
					try {
						// Sleep is one second longer than the timeout; with a 60 second timeout it
						// wakes every 61 seconds.
						Thread.sleep((long) ((1 + tempoTimeOutUsuario) * 1000));
						if (!isDisplayable()) {
							return;
						}
						// Until the first key is released no timestamp exists, so the user is not
						// logged out by idleness.
						if (ultimaData == null) {
							continue;
						}
						Date atual = new Date();
						long dif = atual.getTime() - ultimaData.getTime();
						// The timeout is in seconds and the difference in milliseconds; 60 seconds
						// means more than 60000 ms without a key.
						if (dif > tempoTimeOutUsuario * 1000) {
							setUsuarioCorrente(null);
							usuarioToScreen();
						}
					} catch (InterruptedException ex) {
						Logger.getLogger(PedidoComercio2Frame.class.getName()).log(Level.SEVERE, null, ex);
						return;
					}
				}
			}

		}.start();
	}

	private PedidoComercio getPedidoComercio() {
		return (PedidoComercio) currentObject;
	}

	/**
	 * Reloads the current order from the database to pick up changes made elsewhere, such as a
	 * liberation, and reports Liberado when a liberation is attached or Bloqueado otherwise.
	 */
	private void recarregarPedido() {
		PedidoComercio ped = getPedidoComercio();
		if (ped == null) {
			DialogsHelper.showInfo("Nenhum pedido corrente.");
			return;
		}
		try {
			ped = ((PedidoComercio) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOPedidoComercio(),
					ped.getIdentificador()));
			setCurrentObject(ped);
			currentObjectToScreen();
			DialogsHelper.showInfo("Pedido nr. " + ped.getIdentificador().toString() + " recarregado. "
					+ "Status: " + (ped.getLiberacaoPedidoComercio() != null ? "Liberado" : "Bloqueado"));
		} catch (ExceptionService ex) {
			logger.error(ex.getClass(), ex);
			DialogsHelper.showError("Não foi possível carregar o pedido.");
		}
	}

	public short getBloquearPedido() {
		return bloquearPedido;
	}

	/**
	 * Keeps the block flag and the red status text in step: 1 shows the blocked message, any other
	 * value clears it.
	 */
	public void setBloquearPedido(short bloquearPedido) {
		this.bloquearPedido = bloquearPedido;
		if(bloquearPedido == 1){
			lblStatusBloqueioPedido.setText("Pedido bloqueado.");
		} else {
			lblStatusBloqueioPedido.setText("");
		}
	}

	/**
	 * Starts a new order and turns a service failure into a RuntimeException after showing the
	 * message.
	 */
	private void initScreen() {
		try {
			newAction();
		} catch (ExceptionService ex) {
			logger.error(ex.getClass(), ex);
			DialogsHelper.showInfo(ex.getMessage());
			throw new RuntimeException(ex.getMessage());
		}
	}

	public Usuario getUsuarioCorrente() {
		return usuarioCorrente;
	}

	/**
	 * Every user change, including login, puts the tab title back to "Venda"; changeTabTitle sets
	 * the user's name later when a new order is built.
	 */
	public void setUsuarioCorrente(Usuario usuarioCorrente) {
		this.usuarioCorrente = usuarioCorrente;
		PedidoOtimComercioMainFrame.changeTitle("Venda", this);
	}

	/**
	 * Only released keys are acted on, so one keystroke triggers one action. Each one also
	 * refreshes ultimaData for the idle timer and the pricing date.
	 */
	@Override
	public void keyEvent(KeyEvent key) {
		if( (key.getID() == KeyEvent.KEY_RELEASED) && (currentListener != null)){
			ultimaData = new Date();
			currentListener.ouvirEventosTeclado(key);
		}
	}

	/**
	 * Uses the user's trade name, or the person name when it is blank, cut at the first space;
	 * "First Last" gives the title "Pedido First".
	 */
	private void changeTabTitle() {
		if(getUsuarioCorrente() != null){
			String name = getUsuarioCorrente().getUsuarioBasico().getPessoa().getNomeFantasia();
			if(name == null || name.trim().length() == 0){
				name = getUsuarioCorrente().getUsuarioBasico().getPessoa().getNome();
			}
			if(name.indexOf(" ") > 0){
				name = name.substring(0, name.indexOf(" "));
			}
			PedidoOtimComercioMainFrame.changeTitle("Pedido " + name, this);
		}
	}

	/**
	 * Reprinting accepts any status but still requires that the order belongs to the logged
	 * company.
	 */
	private void reimprimirPedido() {
		PedidoComercio ped = InformarIdPedidoFrame.showDialog(this);
		if (!ped.getEmpresa().equals(StaticObjects.getLogedEmpresa())) {
			DialogsHelper.showInfo("Pedido não `foi feito na empresa logada. " + ped.getEmpresa().getPessoa().getNome());
			return ;
		}
		showMoreOptions(ped);
	}

	private void showMoreOptions(PedidoComercio ped) {
		OutrasOpcoesFechPedidoFrame.showDialog(ped, this);
		setCurrentListener(this);
	}

	public Pessoa getPessoa() {
		return pessoaCliente;
	}

	public void setPessoaCliente(Pessoa pessoa) {
		pessoaCliente = pessoa;
	}

	public void setCliente(Cliente cliente) {
		this.cliente = cliente;
	}

	public Cliente getCliente() {
		return cliente;
	}

	public ItemPedidoComercio getCurrentItemPedido() {
		return currentItemPedido;
	}

	public void setCurrentItemPedido(ItemPedidoComercio currentItemPedido) {
		this.currentItemPedido = currentItemPedido;
	}

	/**
	 * The commission is the one from the last price lookup, set before the item is created in
	 * confirmarProduto.
	 */
	private void setComissaoItemPedido(ItemPedidoComercio item) throws ExceptionService {
		item.setPercComissao(getPercComissaoProd());
	}

	public Representante getRepresentante() {
		return representante;
	}

	public void setRepresentante(Representante representante) {
		this.representante = representante;
	}

	private void setPercComissaoProd(Double valorComissaoProd) {
		percComissaoProd = valorComissaoProd;
	}

	public Double getPercComissaoProd() {
		return percComissaoProd;
	}

	private void calcularValores(PedidoComercio pedido) throws ExceptionService {
		CoreUtilityFactory.getUtilityPedidoComercio().calculaValoresTotaisPedido(pedido);
	}

	/**
	 * When the client dialog changes the order type, for example from budget 1 to sale 0, the
	 * emission date of an existing order is reset to now.
	 */
	private void setNovaDataEmissao(Short tipoPedidoOld) {
		PedidoComercio pedido = (PedidoComercio)currentObject;
		if(pedido != null && tipoPedidoOld != null && getTipoPedido() != null){
			if(!tipoPedidoOld.equals(getTipoPedido())){
				pedido.setDataEmissao(new Date());
			}
		}
	}

	/**
	 * Opens the discount/surcharge dialog for the selected item. If it returns an item, the row is
	 * reselected, the order saved, and the table reloaded from the saved order's items.
	 */
	private void setarDescontoAcrescimoItem() {
		if (tblItensPedido.getSelectedObject() == null) {
			return;
		}
		ItemPedidoComercio old = (ItemPedidoComercio) tblItensPedido.getSelectedObject();
		int row = tblItensPedido.getSelectedRow();
		ItemPedidoComercio ped = InformarDescAcresItemPedidoFrame.showDialog(this, old);
		setCurrentListener(this);
		if (ped != null) {
			tblItensPedido.setSelectRows(row, row);
			salvarPedido();
			tblItensPedido.addRows(((PedidoComercio)currentObject).getItensPedido(), false);
			txtDescricaoProduto.requestFocus();
		}
	}

	/**
	 * Delivery control is requested only when the option is on and the order is a sale (0) or
	 * financial sale (2); closing the dialog without a result aborts the close with an exception.
	 */
	private ControleEntregaPedidoComercio gerarControleEntrega() throws Exception {
		if ((StaticObjects.getOpcoesPedidoComercio().getExibirControleEntrega().shortValue() == 1)) {
			PedidoComercio pedido = (PedidoComercio) currentObject;
			if(((pedido.getTipoPedido().shortValue() == 0) || (pedido.getTipoPedido().shortValue() == 2))){
				ControleEntregaPedidoComercio controleEntrega = ControleEntregaPedidoComercioFrame.showDialog(pedido, this);
				if(controleEntrega == null){
					throw new Exception("Nao foi feito o controle de entrega para o pedido!");
				}
				return controleEntrega;
			}
		}
		return null;
	}

	/**
	 * Saves the delivery control linked to the closed order under the same option and type rules
	 * as gerarControleEntrega; a save error is logged and does not undo the close.
	 */
	private void salvarControleEntrega(ControleEntregaPedidoComercio c) {
		if ((StaticObjects.getOpcoesPedidoComercio().getExibirControleEntrega().shortValue() == 1)) {
			PedidoComercio pedidoComercio = (PedidoComercio) currentObject;
			if(((pedidoComercio.getTipoPedido().shortValue() == 0) || (pedidoComercio.getTipoPedido().shortValue() == 2))){
				c.setPedidoComercio(pedidoComercio);
				try {
					Service.simpleSave(DAOFactory.getInstance().getDAOControleEntregaPedidoComercio(), c);
				} catch (ExceptionService ex) {
					logger.error(ex.getMessage(), ex);
				}
			}
		}
	}

	public Pessoa getPessoaAutorizada() {
		return pessoaAutorizada;
	}

	public void setPessoaAutorizada(Pessoa pessoaAutorizada) {
		this.pessoaAutorizada = pessoaAutorizada;
	}

	public Short getTipoVenda() {
		return tipoVenda;
	}

	public void setTipoVenda(Short tipoVenda) {
		this.tipoVenda = tipoVenda;
	}

	public Short getTipoOrcamento() {
		return tipoOrcamento;
	}

	public void setTipoOrcamento(Short tipoOrcamento) {
		this.tipoOrcamento = tipoOrcamento;
	}

	public Pessoa getPessoaIndicante() {
		return pessoaIndicante;
	}

	public void setPessoaIndicante(Pessoa pessoaIndicante) {
		this.pessoaIndicante = pessoaIndicante;
	}

	/**
	 * Copies the order status onto every item after closing so items and order agree before the
	 * close service runs.
	 */
	private void setStatusItemPedido() {
		for(ItemPedidoComercio i : ((PedidoComercio)currentObject).getItensPedido()){
			i.setStatusPedido(((PedidoComercio)currentObject).getStatusPedido());
		}
	}

	/**
	 * Lowers a unit price by a percentage: 10% of 50.00 gives 45.00, and 0% returns the price
	 * unchanged.
	 */
	private Double getVlrPercMin(Double perc, Double vlrUnit) {
		if(perc.equals((double) 0)){
			return vlrUnit;
		}
		Double vlrPerc = perc * vlrUnit / 100;
		return vlrUnit - vlrPerc;
	}

	/**
	 * Raises a unit price by a percentage: 10% of 50.00 gives 55.00, and 0% returns the price
	 * unchanged.
	 */
	private Double getVlrPercMax(Double perc, Double vlrUnit) {
		if(perc.equals((double) 0)){
			return vlrUnit;
		}
		Double vlrPerc = perc * vlrUnit / 100;
		return vlrUnit + vlrPerc;
	}
}
