/*
 * A keyboard-driven Swing screen for entering a sales order quickly: the operator logs in, picks a
 * client, adds products one at a time with quantity and price, and closes the order through a
 * confirmation dialog. Key releases arrive in keyEvent and go to currentListener, normally this
 * panel, whose ouvirEventosTeclado maps function keys to the same private actions that the
 * on-screen buttons reach through actionPerformed. Most modal dialog calls are followed by
 * setCurrentListener(this), so keys route back here afterwards. The order being built lives in the
 * inherited currentObject as a Pedido, the item being typed in currentItemPedido and produto, and
 * the client and operator in unidadeFatCliente and usuarioCorrente. Items are built by
 * criarItemPedido from the price tables and added to the order by confirmarProduto. The whole
 * order is recomputed by calcularValoresPedido (apportionment, item values, taxes, totals) before
 * confirmarPedido hands it to the closing dialog.
 */
package mentor.gui.frame.vendas.pedidootimizado;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.constants.enums.controleentreganotapropria.EnumConstControleEntregaNotaPropriaTipo;
import com.touchcomp.basementor.constants.enums.opcoesfaturamento.EnumConstOpFatResEstoquePed;
import com.touchcomp.basementor.constants.enums.opcoesfaturamento.EnumConstOpFaturamentoOp;
import com.touchcomp.basementor.constants.enums.pedido.EnumValidacaoPedido;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeralBasico;
import com.touchcomp.basementor.model.impl.ValidacaoPedidoItem;
import com.touchcomp.basementor.model.impl.ValoresPrecoItemPedido;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.ControleEntregaNotaPropria;
import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.ItemControleEntregaNotaPropria;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.ItemPedidoFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoTitulos;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorrules.opcoesdinamicas.CompOpcoes;
import com.touchcomp.basementorservice.components.rateio.CompRateio;
import com.touchcomp.basementorservice.components.totalizadores.CompTotalizadores;
import com.touchcomp.basementorservice.components.validacaoliberacaopedido.CompValidacaoLiberacaoPedido;
import com.touchcomp.basementorservice.helpers.impl.centroestoque.HelperCentroEstoque;
import com.touchcomp.basementorservice.helpers.impl.opcoes.opcoesfaturamento.HelperOpcoesFaturamento;
import com.touchcomp.basementorservice.helpers.impl.pedido.HelperItemPedido;
import com.touchcomp.basementorservice.helpers.impl.pedido.HelperPedido;
import com.touchcomp.basementorservice.service.impl.controleentreganotapropria.ServiceControleEntregaNotaPropriaImpl;
import com.touchcomp.basementorservice.service.impl.pedido.ServicePedidoImpl;
import com.touchcomp.basementorservice.service.impl.representante.ServiceRepresentanteImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.date.TDate;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;
import com.touchcomp.basementortools.tools.methods.TMethods;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.dialog.ContatoDialogsHelper;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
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
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;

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
import mentor.gui.components.swing.ContatoGetEntityFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.marketing.relacionamentopessoa.EstatisticasFinanceirasPessoaFrame;
import mentor.gui.frame.vendas.consultaprecoproduto.ConsultaPrecoProdutoFrame;
import mentor.gui.frame.vendas.controleentreganotapropria.ControleEntregaNotaPropriaFrame;
import mentor.gui.frame.vendas.liberacaopedidos.LiberacaoPedidosNovaFrame;
import mentor.gui.frame.vendas.pedido_1.pedidovendafinanceira.PedidosVendaFinanceiraFrame;
import mentor.gui.frame.vendas.pedido_1.relatorios.RelatoriosPedidoDialogFrame;
import mentor.gui.frame.vendas.pedido_1.util.UtilValoresProdutoTabPrecos;
import mentor.gui.frame.vendas.pedidootimizado.model.ItemPedidoOtimizadoColumnModel;
import mentor.gui.frame.vendas.pedidootimizado.model.ItemPedidoOtimizadoTableModel;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.gradeestnota.exceptions.ProdutoSemGradesException;
import mentor.utilities.pedido.GradeItemPedidoUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionCalculoICMS;
import mentorcore.exceptions.ExceptionCalculoIPI;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionCategoriaSTNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisPedidos;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

/**
 * Besides being the order panel, the class is its own product-selector callback, button listener
 * and focus listener. keyEvent is the overridden entry point that feeds ouvirEventosTeclado
 * through currentListener. afterShow adjusts the stock and reservation widgets from the billing
 * options once the panel is displayed.
 */
public class PedidoOtimizadoFrame
        extends BasePanel
        implements ProdutoSelectorFrame.ProdutoSelectorListener, ActionListener, FocusListener,
        AfterShow, OuvirEventosTeclado, PedidoOtimizadoMainFrame.EventListener {

    private static final TLogger logger = TLogger.get(ConsultaPrecoProdutoFrame.class);
    /**
     * Resolved once from the service context; setRepresentante uses it to find the sales
     * representative registered for the logged-in user's person.
     */
    private final ServiceRepresentanteImpl serviceRepresentanteImpl
            = (ServiceRepresentanteImpl) Context.get(ServiceRepresentanteImpl.class);
    /**
     * Used only by setarPercSeguroTipoFrete, to read the billing option items and test whether
     * insurance percentages come from the freight type.
     */
    private HelperOpcoesFaturamento helperOpFat = getBean(HelperOpcoesFaturamento.class);
    /**
     * The client billing unit of the order being entered. It is set by pesqCliente, editarPedido
     * and currentObjectToScreen and nulled by clearScreen. confirmarItem refuses to add items
     * while it is null, and validarPesquisarFinanceiroCliente skips the credit analysis when it is
     * null.
     */
    private UnidadeFatCliente unidadeFatCliente;
    private Produto produto;
    /**
     * The item shown in the entry fields. It is either freshly built by criarItemAndCalcularPreco
     * or taken back from the table by editarItem. calculaValorTotal writes the typed quantity and
     * price into it, and clearProdutoItem drops it after each confirmation.
     */
    private ItemPedido currentItemPedido;
    /**
     * The note passed to the client dialog as its starting text; it is refreshed from the loaded
     * order in currentObjectToScreen and reset by clearScreen.
     */
    private String observacao;
    /**
     * Timestamp of the last key release, written in keyEvent just before the event is forwarded.
     */
    private Date ultimaData;
    private ProdutoSelectorFrame produtoSelector;
    /**
     * Receives every forwarded key release. Dialogs opened from here can take over keyboard
     * handling, so the methods that open them set this back to the panel once the dialog returns.
     */
    private OuvirEventosTeclado currentListener;
    /**
     * The operator in charge of the order; null means nobody is logged in. logarUsuario prompts
     * for it on demand, and clearScreen and logoutUsuario reset it, so each new order asks for a
     * login again.
     */
    private Usuario usuarioCorrente;
    private Representante representante;
    /**
     * Block flag for the order: 1 means blocked, and setBloquearPedido shows or clears the red
     * status label to match.
     */
    private short bloquearPedido;
    /**
     * Commission percentage of the product being entered; clearProdutoItem resets it to 0.0 and
     * getPercComissaoProd exposes it.
     */
    private Double percComissaoProd;
    private ContatoButton btnConfirmaPedido;
    private ContatoButton btnConfirmaProduto;
    private ContatoButton btnConfirmarItem;
    private ContatoButton btnConsultarItem;
    private ContatoButton btnEditarPedido;
    private ContatoButton btnInformarCentroEstoque;
    private ContatoButton btnItens;
    private ContatoButton btnLoggoutUsuario;
    private ContatoButton btnNovoPedido;
    private ContatoButton btnPesProduto;
    private ContatoButton btnPesquisarPedido;
    private ContatoButton btnProdutoMais;
    private ContatoButton btnQuantidadeValor;
    private ContatoButton btnResumirPedido;
    private ContatoCheckBox chcReservarEstoque;
    private ContatoLabel lblCliente;
    private ContatoLabel lblCodigo2;
    private ContatoLabel lblCodigo3;
    private ContatoLabel lblCodigo4;
    private ContatoLabel lblCodigo5;
    private ContatoLabel lblCodigo6;
    private ContatoLabel lblCodigo7;
    private ContatoLabel lblCodigo8;
    private ContatoLabel lblCodigo9;
    private ContatoLabel lblDataEmissao;
    private ContatoLabel lblDataEntrada;
    private ContatoLabel lblIdPedido;
    private ContatoLabel lblIdentificadorPedido;
    private ContatoLabel lblNenhumUsuarioLogado;
    private ContatoLabel lblNomeCliente;
    private ContatoLabel lblSituacao;
    private ContatoLabel lblSituacaoPedido;
    private ContatoLabel lblStatusBloqueioPedido;
    private ContatoLabel lblValorTotalPedido;
    private ContatoLabel lblValorTotalPedido1;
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
    private ContatoDoubleTextField txtPesoTotalPedido;
    private ContatoDoubleTextField txtQuantidade;
    private ContatoDoubleTextField txtValorTotalPedido;
    private ContatoDoubleTextField txtVlrMaximo;
    private ContatoDoubleTextField txtVlrMinimo;
    private ContatoDoubleTextField txtVlrTotal;
    private ContatoDoubleTextField txtVlrUnitario;
    private ContatoDoubleTextField txtVlrUnitarioTabela;

    /**
     * The order of calls matters: initComponents creates the widgets, initFields builds the
     * product selector around the description field, and initListeners registers this panel on the
     * selector and buttons, so it needs that selector. initTables then swaps the placeholder table
     * model for the item model. Finally the panel makes itself the key listener.
     */
    public PedidoOtimizadoFrame() {
        initComponents();
        initFields();
        initListeners();
        initTables();
        setCurrentListener(this);
        putClientProperty("ACCESS", -10);
    }

    /**
     * Builds the layout with nested GridBagLayouts. The left column holds the product entry block
     * (description, quantity, prices, stock, confirm button) above the order information labels
     * and the reservation checkbox. The right column holds the items table with weight and total
     * below it, and a grid of function-key buttons runs along the bottom of the panel.
     */
    private void initComponents() {

        pnlMain = new ContatoPanel();
        pnlLeftSide = new ContatoPanel();
        pnlProdutoValores = new ContatoPanel();
        pnlProduto = new ContatoPanel();
        txtDescricaoProduto = new ContatoTextField();
        lblCodigo2 = new ContatoLabel();
        pnlValoresProduto = new ContatoPanel();
        lblCodigo3 = new ContatoLabel();
        lblCodigo4 = new ContatoLabel();
        txtQuantidade = new ContatoDoubleTextField(4);
        lblCodigo5 = new ContatoLabel();
        txtVlrTotal = new ContatoDoubleTextField();
        txtEstoque = new ContatoDoubleTextField();
        lblCodigo7 = new ContatoLabel();
        btnConfirmarItem = new ContatoButton();
        lblCodigo6 = new ContatoLabel();
        txtVlrUnitarioTabela = new ContatoDoubleTextField(4);
        txtVlrUnitario = new ContatoDoubleTextField(4);
        txtVlrMaximo = new ContatoDoubleTextField();
        txtVlrMinimo = new ContatoDoubleTextField();
        lblCodigo8 = new ContatoLabel();
        lblCodigo9 = new ContatoLabel();
        pnlInformacoes = new ContatoPanel();
        pnlLabels = new ContatoPanel();
        lblNomeCliente = new ContatoLabel();
        lblIdPedido = new ContatoLabel();
        lblDataEntrada = new ContatoLabel();
        lblSituacao = new ContatoLabel();
        pnlValues = new ContatoPanel();
        lblCliente = new ContatoLabel();
        lblIdentificadorPedido = new ContatoLabel();
        lblDataEmissao = new ContatoLabel();
        lblSituacaoPedido = new ContatoLabel();
        chcReservarEstoque = new ContatoCheckBox();
        pnlItensPedido = new ContatoPanel();
        scrollItensPedido = new JScrollPane();
        tblItensPedido = createTable();
        pnlValorTotalPedido = new ContatoPanel();
        lblValorTotalPedido = new ContatoLabel();
        txtValorTotalPedido = new ContatoDoubleTextField();
        txtPesoTotalPedido = new ContatoDoubleTextField();
        lblValorTotalPedido1 = new ContatoLabel();
        lblNenhumUsuarioLogado = new ContatoLabel();
        lblStatusBloqueioPedido = new ContatoLabel();
        pnlControls = new ContatoPanel();
        btnProdutoMais = new ContatoButton();
        btnQuantidadeValor = new ContatoButton();
        btnConfirmaProduto = new ContatoButton();
        btnPesProduto = new ContatoButton();
        btnItens = new ContatoButton();
        btnConfirmaPedido = new ContatoButton();
        btnPesquisarPedido = new ContatoButton();
        btnLoggoutUsuario = new ContatoButton();
        btnResumirPedido = new ContatoButton();
        btnNovoPedido = new ContatoButton();
        btnConsultarItem = new ContatoButton();
        btnInformarCentroEstoque = new ContatoButton();
        btnEditarPedido = new ContatoButton();

        setLayout(new GridBagLayout());

        pnlMain.setMinimumSize(new Dimension(1097, 400));
        pnlMain.setPreferredSize(new Dimension(1097, 400));

        pnlProdutoValores.setMinimumSize(new Dimension(635, 200));
        pnlProdutoValores.setPreferredSize(new Dimension(635, 200));

        pnlProduto.setMinimumSize(new Dimension(520, 65));
        pnlProduto.setPreferredSize(new Dimension(520, 65));

        txtDescricaoProduto.setFont(txtDescricaoProduto.getFont().deriveFont(txtDescricaoProduto.getFont().getSize() + 9f));
        txtDescricaoProduto.setMinimumSize(new Dimension(500, 40));
        txtDescricaoProduto.setPreferredSize(new Dimension(500, 40));
        // In the description field, Down moves focus into the product selector list, Escape closes
        // the selector and Enter asks it to select its first entry. ouvirEventosTeclado also
        // reacts to Enter here, by moving focus on to the quantity.
        txtDescricaoProduto.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtDescricaoProdutoKeyPressed(evt);
            }
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlProduto.add(txtDescricaoProduto, gridBagConstraints);

        lblCodigo2.setText("Produto");
        lblCodigo2.setFont(lblCodigo2.getFont().deriveFont(lblCodigo2.getFont().getSize() + 5f));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlProduto.add(lblCodigo2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlProdutoValores.add(pnlProduto, gridBagConstraints);

        pnlValoresProduto.setMinimumSize(new Dimension(595, 120));
        pnlValoresProduto.setPreferredSize(new Dimension(595, 120));

        lblCodigo3.setText("Vlr Unitário Tab");
        lblCodigo3.setFont(lblCodigo3.getFont().deriveFont(lblCodigo3.getFont().getSize() + 5f));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlValoresProduto.add(lblCodigo3, gridBagConstraints);

        lblCodigo4.setText("Quantidade");
        lblCodigo4.setFont(lblCodigo4.getFont().deriveFont(lblCodigo4.getFont().getSize() + 5f));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        pnlValoresProduto.add(lblCodigo4, gridBagConstraints);

        txtQuantidade.setFont(txtQuantidade.getFont().deriveFont(txtQuantidade.getFont().getSize() + 9f));
        txtQuantidade.setMaximumSize(new Dimension(140, 35));
        txtQuantidade.setMinimumSize(new Dimension(110, 35));
        txtQuantidade.setPreferredSize(new Dimension(110, 35));
        // Enter in the quantity field confirms the item directly, so the operator can type a
        // product, press Enter, type the quantity and press Enter again.
        txtQuantidade.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtQuantidadeKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        pnlValoresProduto.add(txtQuantidade, gridBagConstraints);

        lblCodigo5.setText("Vlr Mínimo");
        lblCodigo5.setFont(lblCodigo5.getFont().deriveFont(lblCodigo5.getFont().getSize() + 5f));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlValoresProduto.add(lblCodigo5, gridBagConstraints);

        // The line total is not typed in: calculaValorTotal derives it from quantity times unit
        // price whenever one of the watched fields loses focus.
        txtVlrTotal.setEnabled(false);
        txtVlrTotal.setFont(txtVlrTotal.getFont().deriveFont(txtVlrTotal.getFont().getSize() + 9f));
        txtVlrTotal.setMaximumSize(new Dimension(140, 35));
        txtVlrTotal.setMinimumSize(new Dimension(110, 35));
        txtVlrTotal.setPreferredSize(new Dimension(110, 35));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlValoresProduto.add(txtVlrTotal, gridBagConstraints);

        // The stock balance is display only; calculaEstoque fills it, and afterShow hides it
        // together with its label unless the billing option for showing stock quantity equals 1.
        txtEstoque.setEnabled(false);
        txtEstoque.setFont(txtEstoque.getFont().deriveFont(txtEstoque.getFont().getSize() + 9f));
        txtEstoque.setMaximumSize(new Dimension(140, 35));
        txtEstoque.setMinimumSize(new Dimension(110, 35));
        txtEstoque.setPreferredSize(new Dimension(110, 35));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlValoresProduto.add(txtEstoque, gridBagConstraints);

        lblCodigo7.setText("Estoque");
        lblCodigo7.setFont(lblCodigo7.getFont().deriveFont(lblCodigo7.getFont().getSize() + 5f));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlValoresProduto.add(lblCodigo7, gridBagConstraints);

        // The icon is loaded from the classpath; if /images/check.png is missing, getResource
        // returns null and the ImageIcon constructor fails, so the panel cannot be built.
        btnConfirmarItem.setIcon(new ImageIcon(getClass().getResource("/images/check.png")));
        btnConfirmarItem.setMinimumSize(new Dimension(51, 35));
        btnConfirmarItem.setPreferredSize(new Dimension(51, 35));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlValoresProduto.add(btnConfirmarItem, gridBagConstraints);

        lblCodigo6.setText("Vlr Unitário");
        lblCodigo6.setFont(lblCodigo6.getFont().deriveFont(lblCodigo6.getFont().getSize() + 5f));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlValoresProduto.add(lblCodigo6, gridBagConstraints);

        // Shows the suggested price from the price table for comparison. It stays disabled, while
        // txtVlrUnitario holds the price actually charged.
        txtVlrUnitarioTabela.setEnabled(false);
        txtVlrUnitarioTabela.setFont(txtVlrUnitarioTabela.getFont().deriveFont(txtVlrUnitarioTabela.getFont().getSize() + 9f));
        txtVlrUnitarioTabela.setMaximumSize(new Dimension(140, 35));
        txtVlrUnitarioTabela.setMinimumSize(new Dimension(110, 35));
        txtVlrUnitarioTabela.setPreferredSize(new Dimension(110, 35));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlValoresProduto.add(txtVlrUnitarioTabela, gridBagConstraints);

        // The only editable price field. enabledDisabledValorUnitario disables it when the billing
        // option that locks the unit price equals 1, and qtdValor then skips it when moving focus.
        txtVlrUnitario.setFont(new Font("Tahoma", 0, 20));
        txtVlrUnitario.setMinimumSize(new Dimension(140, 35));
        txtVlrUnitario.setPreferredSize(new Dimension(140, 35));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        pnlValoresProduto.add(txtVlrUnitario, gridBagConstraints);

        // The minimum and maximum come from the price table lookup in criarItemPedido and are only
        // displayed here.
        txtVlrMaximo.setEnabled(false);
        txtVlrMaximo.setFont(txtVlrMaximo.getFont().deriveFont(txtVlrMaximo.getFont().getSize() + 9f));
        txtVlrMaximo.setMaximumSize(new Dimension(140, 35));
        txtVlrMaximo.setMinimumSize(new Dimension(110, 35));
        txtVlrMaximo.setPreferredSize(new Dimension(110, 35));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlValoresProduto.add(txtVlrMaximo, gridBagConstraints);

        txtVlrMinimo.setEnabled(false);
        txtVlrMinimo.setFont(txtVlrMinimo.getFont().deriveFont(txtVlrMinimo.getFont().getSize() + 9f));
        txtVlrMinimo.setMaximumSize(new Dimension(140, 35));
        txtVlrMinimo.setMinimumSize(new Dimension(110, 35));
        txtVlrMinimo.setPreferredSize(new Dimension(110, 35));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlValoresProduto.add(txtVlrMinimo, gridBagConstraints);

        lblCodigo8.setText("Vlr Máximo");
        lblCodigo8.setFont(lblCodigo8.getFont().deriveFont(lblCodigo8.getFont().getSize() + 5f));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlValoresProduto.add(lblCodigo8, gridBagConstraints);

        lblCodigo9.setText("Vlr Total");
        lblCodigo9.setFont(lblCodigo9.getFont().deriveFont(lblCodigo9.getFont().getSize() + 5f));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlValoresProduto.add(lblCodigo9, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlProdutoValores.add(pnlValoresProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 2);
        pnlLeftSide.add(pnlProdutoValores, gridBagConstraints);

        lblNomeCliente.setText("Cliente: ");
        lblNomeCliente.setFont(lblNomeCliente.getFont().deriveFont(lblNomeCliente.getFont().getSize() + 9f));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        pnlLabels.add(lblNomeCliente, gridBagConstraints);

        lblIdPedido.setText("Id. Pedido: ");
        lblIdPedido.setFont(lblIdPedido.getFont().deriveFont(lblIdPedido.getFont().getSize() + 9f));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlLabels.add(lblIdPedido, gridBagConstraints);

        lblDataEntrada.setText("Emissão:");
        lblDataEntrada.setFont(lblDataEntrada.getFont().deriveFont(lblDataEntrada.getFont().getSize() + 9f));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlLabels.add(lblDataEntrada, gridBagConstraints);

        lblSituacao.setText("Situação:");
        lblSituacao.setFont(lblSituacao.getFont().deriveFont(lblSituacao.getFont().getSize() + 9f));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlLabels.add(lblSituacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlInformacoes.add(pnlLabels, gridBagConstraints);

        // The four value labels start at the "não informado" placeholder; clearScreen and the
        // *ToScreen methods put that text back whenever the matching value is missing.
        lblCliente.setForeground(new Color(51, 0, 255));
        lblCliente.setText("não informado");
        lblCliente.setFont(lblCliente.getFont().deriveFont(lblCliente.getFont().getSize() + 9f));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlValues.add(lblCliente, gridBagConstraints);

        lblIdentificadorPedido.setForeground(new Color(51, 0, 255));
        lblIdentificadorPedido.setText("não informado");
        lblIdentificadorPedido.setFont(lblIdentificadorPedido.getFont().deriveFont(lblIdentificadorPedido.getFont().getSize() + 9f));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlValues.add(lblIdentificadorPedido, gridBagConstraints);

        lblDataEmissao.setForeground(new Color(51, 0, 255));
        lblDataEmissao.setText("não informado");
        lblDataEmissao.setFont(lblDataEmissao.getFont().deriveFont(lblDataEmissao.getFont().getSize() + 9f));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlValues.add(lblDataEmissao, gridBagConstraints);

        lblSituacaoPedido.setForeground(new Color(51, 0, 255));
        lblSituacaoPedido.setText("não informado");
        lblSituacaoPedido.setFont(lblSituacaoPedido.getFont().deriveFont(lblSituacaoPedido.getFont().getSize() + 9f));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlValues.add(lblSituacaoPedido, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlInformacoes.add(pnlValues, gridBagConstraints);

        // The checkbox is read only at confirmation time, by setarEstoqueReserva. afterShow
        // disables it and sets its visibility and selection from the stock-reservation billing
        // option, so the operator sees the setting but cannot change it.
        chcReservarEstoque.setText("Reservar Estoque");
        chcReservarEstoque.setFont(new Font("Tahoma", 0, 24));
        chcReservarEstoque.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chcReservarEstoqueActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlInformacoes.add(chcReservarEstoque, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        pnlLeftSide.add(pnlInformacoes, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlMain.add(pnlLeftSide, gridBagConstraints);

        // A throwaway four-by-four model created by the form layout; initTables replaces it with
        // ItemPedidoOtimizadoTableModel and its column model.
        tblItensPedido.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));

        tblItensPedido.setFont(tblItensPedido.getFont().deriveFont(tblItensPedido.getFont().getStyle() | java.awt.Font.BOLD, tblItensPedido.getFont().getSize() + 2));
        tblItensPedido.setRowHeight(20);
        // Losing focus clears the row selection, so Delete, E and Enter in
        // tblItensPedidoKeyPressed act only on a row chosen while the table still has focus, for
        // example after F5.
        tblItensPedido.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                tblItensPedidoFocusLost(evt);
            }
        });
        tblItensPedido.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                tblItensPedidoKeyPressed(evt);
            }
        });
        scrollItensPedido.setViewportView(tblItensPedido);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlItensPedido.add(scrollItensPedido, gridBagConstraints);

        lblValorTotalPedido.setText("Total Pedido");
        lblValorTotalPedido.setFont(lblValorTotalPedido.getFont().deriveFont(lblValorTotalPedido.getFont().getSize() + 9f));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlValorTotalPedido.add(lblValorTotalPedido, gridBagConstraints);

        // Order total and weight are not focusable, so focus moves and function-key focus changes
        // never land on them; they are written only by the total calculations and
        // currentObjectToScreen.
        txtValorTotalPedido.setBackground(new Color(255, 255, 51));
        txtValorTotalPedido.setCaretColor(new Color(255, 255, 51));
        txtValorTotalPedido.setFocusable(false);
        txtValorTotalPedido.setFont(txtValorTotalPedido.getFont().deriveFont(txtValorTotalPedido.getFont().getStyle() | java.awt.Font.BOLD, txtValorTotalPedido.getFont().getSize() + 9));
        txtValorTotalPedido.setMaximumSize(new Dimension(180, 40));
        txtValorTotalPedido.setMinimumSize(new Dimension(180, 40));
        txtValorTotalPedido.setPreferredSize(new Dimension(180, 40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlValorTotalPedido.add(txtValorTotalPedido, gridBagConstraints);

        txtPesoTotalPedido.setCaretColor(new Color(255, 255, 51));
        txtPesoTotalPedido.setFocusable(false);
        txtPesoTotalPedido.setFont(txtPesoTotalPedido.getFont().deriveFont(txtPesoTotalPedido.getFont().getStyle() | java.awt.Font.BOLD, txtPesoTotalPedido.getFont().getSize() + 9));
        txtPesoTotalPedido.setMaximumSize(new Dimension(180, 40));
        txtPesoTotalPedido.setMinimumSize(new Dimension(150, 40));
        txtPesoTotalPedido.setPreferredSize(new Dimension(150, 40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlValorTotalPedido.add(txtPesoTotalPedido, gridBagConstraints);

        lblValorTotalPedido1.setText("Peso");
        lblValorTotalPedido1.setFont(lblValorTotalPedido1.getFont().deriveFont(lblValorTotalPedido1.getFont().getSize() + 9f));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlValorTotalPedido.add(lblValorTotalPedido1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 0, 0, 5);
        pnlItensPedido.add(pnlValorTotalPedido, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlMain.add(pnlItensPedido, gridBagConstraints);

        lblNenhumUsuarioLogado.setText("Nenhum usuário logado");
        lblNenhumUsuarioLogado.setFont(new Font("Tahoma", 0, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        pnlMain.add(lblNenhumUsuarioLogado, gridBagConstraints);

        lblStatusBloqueioPedido.setForeground(new Color(255, 51, 51));
        lblStatusBloqueioPedido.setFont(new Font("Tahoma", 0, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlMain.add(lblStatusBloqueioPedido, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(pnlMain, gridBagConstraints);

        // Each button label shows the function key that ouvirEventosTeclado maps to the same
        // action, so mouse and keyboard reach identical code paths.
        btnProdutoMais.setText("<html><b>F2</b> Pesquisar Produtos</html>");
        btnProdutoMais.setFont(btnProdutoMais.getFont().deriveFont(btnProdutoMais.getFont().getStyle() & ~java.awt.Font.BOLD, btnProdutoMais.getFont().getSize() + 2));
        btnProdutoMais.setHorizontalAlignment(SwingConstants.LEFT);
        btnProdutoMais.setHorizontalTextPosition(SwingConstants.LEFT);
        btnProdutoMais.setMaximumSize(new Dimension(220, 25));
        btnProdutoMais.setMinimumSize(new Dimension(220, 25));
        btnProdutoMais.setPreferredSize(new Dimension(220, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 3, 5, 4);
        pnlControls.add(btnProdutoMais, gridBagConstraints);

        btnQuantidadeValor.setText("<html><b>F3</b> Foco produto</html>");
        btnQuantidadeValor.setFont(btnQuantidadeValor.getFont().deriveFont(btnQuantidadeValor.getFont().getStyle() & ~java.awt.Font.BOLD, btnQuantidadeValor.getFont().getSize() + 2));
        btnQuantidadeValor.setHorizontalAlignment(SwingConstants.LEFT);
        btnQuantidadeValor.setHorizontalTextPosition(SwingConstants.LEFT);
        btnQuantidadeValor.setMaximumSize(new Dimension(220, 25));
        btnQuantidadeValor.setMinimumSize(new Dimension(220, 25));
        btnQuantidadeValor.setPreferredSize(new Dimension(220, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 3, 5, 4);
        pnlControls.add(btnQuantidadeValor, gridBagConstraints);

        btnConfirmaProduto.setText("<html><b>F1</b> Conf. Produto</html>");
        btnConfirmaProduto.setFont(btnConfirmaProduto.getFont().deriveFont(btnConfirmaProduto.getFont().getStyle() & ~java.awt.Font.BOLD, btnConfirmaProduto.getFont().getSize() + 2));
        btnConfirmaProduto.setHorizontalAlignment(SwingConstants.LEFT);
        btnConfirmaProduto.setHorizontalTextPosition(SwingConstants.LEFT);
        btnConfirmaProduto.setMaximumSize(new Dimension(220, 25));
        btnConfirmaProduto.setMinimumSize(new Dimension(220, 25));
        btnConfirmaProduto.setPreferredSize(new Dimension(220, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 3, 5, 4);
        pnlControls.add(btnConfirmaProduto, gridBagConstraints);

        btnPesProduto.setText("<html><b>F4</b> Pesq. Produto por Espécie</html>");
        btnPesProduto.setFont(btnPesProduto.getFont().deriveFont(btnPesProduto.getFont().getStyle() & ~java.awt.Font.BOLD, btnPesProduto.getFont().getSize() + 2));
        btnPesProduto.setHorizontalAlignment(SwingConstants.LEFT);
        btnPesProduto.setHorizontalTextPosition(SwingConstants.LEFT);
        btnPesProduto.setMaximumSize(new Dimension(220, 25));
        btnPesProduto.setMinimumSize(new Dimension(220, 25));
        btnPesProduto.setPreferredSize(new Dimension(220, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 3, 5, 4);
        pnlControls.add(btnPesProduto, gridBagConstraints);

        btnItens.setText("<html><b>F5</b> Itens</html>");
        btnItens.setFont(btnItens.getFont().deriveFont(btnItens.getFont().getStyle() & ~java.awt.Font.BOLD, btnItens.getFont().getSize() + 2));
        btnItens.setHorizontalAlignment(SwingConstants.LEFT);
        btnItens.setHorizontalTextPosition(SwingConstants.LEFT);
        btnItens.setMaximumSize(new Dimension(220, 25));
        btnItens.setMinimumSize(new Dimension(220, 25));
        btnItens.setPreferredSize(new Dimension(220, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 3, 5, 4);
        pnlControls.add(btnItens, gridBagConstraints);

        btnConfirmaPedido.setText("<html><b>F12</b> Confirma Pedido</html>");
        btnConfirmaPedido.setFont(btnConfirmaPedido.getFont().deriveFont(btnConfirmaPedido.getFont().getStyle() & ~java.awt.Font.BOLD, btnConfirmaPedido.getFont().getSize() + 2));
        btnConfirmaPedido.setHorizontalAlignment(SwingConstants.LEFT);
        btnConfirmaPedido.setHorizontalTextPosition(SwingConstants.LEFT);
        btnConfirmaPedido.setMaximumSize(new Dimension(220, 25));
        btnConfirmaPedido.setMinimumSize(new Dimension(220, 25));
        btnConfirmaPedido.setPreferredSize(new Dimension(220, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 3, 5, 4);
        pnlControls.add(btnConfirmaPedido, gridBagConstraints);

        btnPesquisarPedido.setText("<html><b>F7</b> Pesquisar Pedido</html>");
        btnPesquisarPedido.setFont(btnPesquisarPedido.getFont().deriveFont(btnPesquisarPedido.getFont().getStyle() & ~java.awt.Font.BOLD, btnPesquisarPedido.getFont().getSize() + 2));
        btnPesquisarPedido.setHorizontalAlignment(SwingConstants.LEFT);
        btnPesquisarPedido.setHorizontalTextPosition(SwingConstants.LEFT);
        btnPesquisarPedido.setMaximumSize(new Dimension(220, 25));
        btnPesquisarPedido.setMinimumSize(new Dimension(220, 25));
        btnPesquisarPedido.setPreferredSize(new Dimension(220, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 3, 5, 4);
        pnlControls.add(btnPesquisarPedido, gridBagConstraints);

        btnLoggoutUsuario.setText("<html><b>F11</b> Logout Usuário</html>");
        btnLoggoutUsuario.setFont(btnLoggoutUsuario.getFont().deriveFont(btnLoggoutUsuario.getFont().getStyle() & ~java.awt.Font.BOLD, btnLoggoutUsuario.getFont().getSize() + 2));
        btnLoggoutUsuario.setHorizontalAlignment(SwingConstants.LEFT);
        btnLoggoutUsuario.setHorizontalTextPosition(SwingConstants.LEFT);
        btnLoggoutUsuario.setMaximumSize(new Dimension(220, 25));
        btnLoggoutUsuario.setMinimumSize(new Dimension(220, 25));
        btnLoggoutUsuario.setPreferredSize(new Dimension(220, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 3, 5, 4);
        pnlControls.add(btnLoggoutUsuario, gridBagConstraints);

        btnResumirPedido.setText("<html><b>F8</b> Resumir Pedido</html>");
        btnResumirPedido.setFont(btnResumirPedido.getFont().deriveFont(btnResumirPedido.getFont().getStyle() & ~java.awt.Font.BOLD, btnResumirPedido.getFont().getSize() + 2));
        btnResumirPedido.setHorizontalAlignment(SwingConstants.LEFT);
        btnResumirPedido.setHorizontalTextPosition(SwingConstants.LEFT);
        btnResumirPedido.setMaximumSize(new Dimension(220, 25));
        btnResumirPedido.setMinimumSize(new Dimension(220, 25));
        btnResumirPedido.setPreferredSize(new Dimension(220, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 3, 5, 4);
        pnlControls.add(btnResumirPedido, gridBagConstraints);

        btnNovoPedido.setText("<html><b>F10</b> Novo Pedido</html>");
        btnNovoPedido.setFont(btnNovoPedido.getFont().deriveFont(btnNovoPedido.getFont().getStyle() & ~java.awt.Font.BOLD, btnNovoPedido.getFont().getSize() + 2));
        btnNovoPedido.setHorizontalAlignment(SwingConstants.LEFT);
        btnNovoPedido.setHorizontalTextPosition(SwingConstants.LEFT);
        btnNovoPedido.setMaximumSize(new Dimension(220, 25));
        btnNovoPedido.setMinimumSize(new Dimension(220, 25));
        btnNovoPedido.setPreferredSize(new Dimension(220, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 3, 5, 4);
        pnlControls.add(btnNovoPedido, gridBagConstraints);

        btnConsultarItem.setText("<html><b>F6</b> Consultar Preços</html>");
        btnConsultarItem.setFont(btnConsultarItem.getFont().deriveFont(btnConsultarItem.getFont().getStyle() & ~java.awt.Font.BOLD, btnConsultarItem.getFont().getSize() + 2));
        btnConsultarItem.setHorizontalAlignment(SwingConstants.LEFT);
        btnConsultarItem.setHorizontalTextPosition(SwingConstants.LEFT);
        btnConsultarItem.setMaximumSize(new Dimension(220, 25));
        btnConsultarItem.setMinimumSize(new Dimension(220, 25));
        btnConsultarItem.setPreferredSize(new Dimension(220, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 3, 5, 4);
        pnlControls.add(btnConsultarItem, gridBagConstraints);

        // This button has no function key in ouvirEventosTeclado; it is reached only by clicking
        // it.
        btnInformarCentroEstoque.setText("<html>Inf. Centro Estoque</html>");
        btnInformarCentroEstoque.setFont(btnInformarCentroEstoque.getFont().deriveFont(btnInformarCentroEstoque.getFont().getStyle() & ~java.awt.Font.BOLD, btnInformarCentroEstoque.getFont().getSize() + 2));
        btnInformarCentroEstoque.setHorizontalAlignment(SwingConstants.LEFT);
        btnInformarCentroEstoque.setHorizontalTextPosition(SwingConstants.LEFT);
        btnInformarCentroEstoque.setMaximumSize(new Dimension(220, 25));
        btnInformarCentroEstoque.setMinimumSize(new Dimension(220, 25));
        btnInformarCentroEstoque.setPreferredSize(new Dimension(220, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 3, 5, 4);
        pnlControls.add(btnInformarCentroEstoque, gridBagConstraints);

        btnEditarPedido.setText("<html><b>F9</b> Editar Pedido</html>");
        btnEditarPedido.setFont(btnEditarPedido.getFont().deriveFont(btnEditarPedido.getFont().getStyle() & ~java.awt.Font.BOLD, btnEditarPedido.getFont().getSize() + 2));
        btnEditarPedido.setHorizontalAlignment(SwingConstants.LEFT);
        btnEditarPedido.setHorizontalTextPosition(SwingConstants.LEFT);
        btnEditarPedido.setMaximumSize(new Dimension(220, 25));
        btnEditarPedido.setMinimumSize(new Dimension(220, 25));
        btnEditarPedido.setPreferredSize(new Dimension(220, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 3, 5, 4);
        pnlControls.add(btnEditarPedido, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_START;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(pnlControls, gridBagConstraints);
    }

    /**
     * Handles key presses in the product description field: Down moves into the selector, Escape
     * closes it and Enter picks the first entry.
     */
    private void txtDescricaoProdutoKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
            txtDescricaoProdutoKeyPressed();
        } else if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            produtoSelector.close();
        } else if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            produtoSelector.selectFirst();
        }
    }

    /**
     * Table shortcuts act on the selected row: Delete removes it from the order, E moves it back
     * into the entry fields for editing, and Enter opens the discount and surcharge dialog for it.
     */
    private void tblItensPedidoKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_DELETE) {
            deletarItem();
        } else if (evt.getKeyCode() == KeyEvent.VK_E) {
            editarItem();
        } else if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            setarDescontoAcrescimoItem();
        }
    }

    private void tblItensPedidoFocusLost(FocusEvent evt) {
        tblItensPedido.clearSelection();
    }

    /**
     * Uses isEquals instead of == to compare the key code with Enter; any other key is ignored
     * here.
     */
    private void txtQuantidadeKeyPressed(KeyEvent evt) {
        if (isEquals(evt.getKeyCode(), KeyEvent.VK_ENTER)) {
            confirmarItem();
        }
    }

    private void chcReservarEstoqueActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Creates the product selector around the description field, which the listeners in
     * initListeners depend on, and marks the derived value fields read only. It also shows the
     * four information label pairs and applies the unit-price lock option.
     */
    private void initFields() {
        produtoSelector = new ProdutoSelectorFrame(txtDescricaoProduto);
        txtEstoque.setReadOnly();
        txtVlrTotal.setReadOnly();
        txtValorTotalPedido.setEditable(false);
        txtVlrTotal.setReadOnly();
        txtDescricaoProduto.requestFocus();
        txtValorTotalPedido.setDontController();
        txtPesoTotalPedido.setDontController();
        exibrLabelCliente();
        exibrLabelIdPedido();
        exibirLabelDataEntrada();
        exibirLabelSituacao();
        enabledDisabledValorUnitario();
        btnConfirmarItem.setFocusable(true);
    }

    /**
     * The unit price, quantity and confirm button all report focus changes to this panel, and
     * focusLost recalculates the line total. That keeps the item's values current before a click
     * on the confirm button reaches confirmarItem.
     */
    private void initListeners() {
        initEnterEvent(txtDescricaoProduto, KeyEvent.VK_TAB);
        produtoSelector.setListener(this);
        btnItens.addActionListener(this);
        btnProdutoMais.addActionListener(this);
        btnPesProduto.addActionListener(this);
        btnConfirmaPedido.addActionListener(this);
        btnConfirmaProduto.addActionListener(this);
        btnQuantidadeValor.addActionListener(this);
        btnPesquisarPedido.addActionListener(this);
        btnLoggoutUsuario.addActionListener(this);
        btnResumirPedido.addActionListener(this);
        btnConsultarItem.addActionListener(this);
        btnNovoPedido.addActionListener(this);
        btnEditarPedido.addActionListener(this);
        txtVlrUnitario.addFocusListener(this);
        txtQuantidade.addFocusListener(this);
        btnConfirmarItem.addActionListener(this);
        btnConfirmarItem.addFocusListener(this);
        btnInformarCentroEstoque.addActionListener(this);
    }

    private void txtDescricaoProdutoKeyPressed() {
        produtoSelector.requestFocus();
    }

    /**
     * Index 0 is KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS. The set returned by
     * getFocusTraversalKeys cannot be modified, so it is copied into a HashSet, the keystroke is
     * added, and the copy is installed.
     */
    private void initEnterEvent(JComponent comp, int keyCode) {
        HashSet conj = new HashSet<>(comp.getFocusTraversalKeys(0));
        conj.add(KeyStroke.getKeyStroke(keyCode, 0));
        comp.setFocusTraversalKeys(0, conj);
    }

    /**
     * Recalculates the line from the fields and pushes it into the current item: for quantity 3
     * and unit price 12.50, the total, gross total and total with taxes all become 37.50. Unlike
     * criarItemPedido this product is not rounded, so 3 × 0.3333 stays 0.9999. When the item came
     * with a promotional price table, HelperItemPedido recomputes the promotional discount for the
     * new quantity. With no current item nothing happens.
     */
    private void calculaValorTotal() {
        if (getCurrentItemPedido() != null) {
            txtVlrTotal.setDouble(txtQuantidade.getDouble() * txtVlrUnitario.getDouble());
            getCurrentItemPedido().setValorUnitario(txtVlrUnitario.getDouble());
            getCurrentItemPedido().setQuantidadeTotal(txtQuantidade.getDouble());
            // Only the first grade row receives the typed quantity; criarItemPedido builds at most
            // one grade, and an item whose grade lookup returned nothing has no row to update.
            if (!getCurrentItemPedido().getGradeItemPedido().isEmpty()) {
                getCurrentItemPedido().getGradeItemPedido().get(0).setQuantidade(txtQuantidade.getDouble());
            }
            getCurrentItemPedido().setValorTotal(txtVlrTotal.getDouble());
            getCurrentItemPedido().setValorTotalBruto(txtVlrTotal.getDouble());
            getCurrentItemPedido().setValorTotalComImpostos(txtVlrTotal.getDouble());
            if (getCurrentItemPedido().getTabPrecoPromocoesProd() != null) {
                HelperItemPedido helper = new HelperItemPedido();
                helper.calcularDescontoPromocional(getCurrentItemPedido());
            }
        }
    }

    /**
     * Starts a new order after a login. The client dialog returns a fixed-position array: client,
     * note, payment terms, installments, operation nature, departure date, authorized person,
     * referrer, situation and consumer type, at indexes 0 to 9. criarPedido builds the order only
     * when none is current, and the header labels are then refreshed from it.
     */
    private void pesqCliente() throws ExceptionService {
        if (logarUsuario()) {
            Object[] ob = SelecionarClienteFrame.showDialog(unidadeFatCliente, getObservacao(), this, null);
            setCurrentListener(this);
            unidadeFatCliente = (UnidadeFatCliente) ob[0];
            String observacao = (String) ob[1];
            CondicoesPagamento condicoesPagamento = (CondicoesPagamento) ob[2];
            String parcelas = (String) ob[3];
            NaturezaOperacao natOperacao = (NaturezaOperacao) ob[4];
            Date dataSaida = (Date) ob[5];
            Pessoa pessoaAutorizada = (Pessoa) ob[6];
            Pessoa pessoaIndicante = (Pessoa) ob[7];
            SituacaoPedidos situacaoPed = (SituacaoPedidos) ob[8];
            Short tipoConsumidor = (Short) ob[9];
            criarPedido(unidadeFatCliente, observacao, condicoesPagamento, parcelas, natOperacao, dataSaida,
                    pessoaAutorizada, pessoaIndicante, situacaoPed, tipoConsumidor);
            clienteToScreen();
            dataEmissaoToScreen();
            situacaoPedidoToScreen();
            txtDescricaoProduto.requestFocus();
        }
    }

    /**
     * Re-opens the client dialog pre-filled from the current order and copies the chosen values
     * back onto that same Pedido. If the dialog returns no client, the order's existing client is
     * kept and nothing else changes. When the situation differs from the current one, the payment
     * information list is emptied before the new situation is set. The departure date is
     * overwritten only when one was given.
     */
    private void editarPedido() {
        Pedido pedido = (Pedido) currentObject;
        if (pedido != null) {
            if (logarUsuario()) {
                Object[] ob = SelecionarClienteFrame.showDialog(pedido.getUnidadeFatCliente(), pedido.getObservacao(), this, pedido);
                setCurrentListener(this);
                unidadeFatCliente = (UnidadeFatCliente) ob[0];
                if (unidadeFatCliente != null) {
                    String observacao = (String) ob[1];
                    CondicoesPagamento condicoesPagamento = (CondicoesPagamento) ob[2];
                    String parcelas = (String) ob[3];
                    NaturezaOperacao natOperacao = (NaturezaOperacao) ob[4];
                    Date dataSaida = (Date) ob[5];
                    Pessoa pessoaAutorizada = (Pessoa) ob[6];
                    Pessoa pessoaIndicante = (Pessoa) ob[7];
                    SituacaoPedidos situacaoPed = (SituacaoPedidos) ob[8];
                    pedido.setUnidadeFatCliente(unidadeFatCliente);
                    pedido.setObservacao(observacao);
                    pedido.setCondicoesPagamento(condicoesPagamento);
                    pedido.setCondPagMut(parcelas);
                    pedido.setNaturezaOperacao(natOperacao);
                    pedido.setPessoaAutorizada(pessoaAutorizada);
                    pedido.setIndicante(pessoaIndicante);
                    if (!TMethods.isEquals(pedido.getSituacaoPedido(), situacaoPed)) {
                        pedido.getInfPagamentoPedido().clear();
                    }
                    pedido.setSituacaoPedido(situacaoPed);
                    if (dataSaida != null) {
                        pedido.setDataPrevisaoSaida(dataSaida);
                    }
                } else {
                    setUnidadeFatCliente(pedido.getUnidadeFatCliente());
                }
                currentObject = pedido;
                clienteToScreen();
                dataEmissaoToScreen();
                situacaoPedidoToScreen();
                txtDescricaoProduto.requestFocus();
            }
        } else {
            DialogsHelper.showInfo("Nenhum pedido selecionado para ser editado!");
        }
    }

    /**
     * Shows the name of the client's person, or the placeholder when no client is chosen.
     */
    private void clienteToScreen() {
        if (getUnidadeFatCliente() != null) {
            lblCliente.setText(getUnidadeFatCliente().getCliente().getPessoa().getNome());
        } else {
            lblCliente.setText("não informado");
        }
    }

    /**
     * Adds the current item to the order. calculaValorTotal runs first, so validation sees the
     * typed quantity and price. Any failure, including runtime errors, is logged and shown, and
     * the entry fields are left as they were. After a successful add the entry fields are cleared
     * and the table is refilled from the order's full item list, which makes the order's list the
     * source the table shows.
     */
    private void confirmarProduto() {
        try {
            Pedido pedido = (Pedido) currentObject;
            calculaValorTotal();
            if (!validarItem()) {
                return;
            }
            // The item is added to the order's list, unless it is already there, before the totals
            // are recalculated, because both totals read that list.
            ItemPedido itemAtual = getCurrentItemPedido();
            // Uses identity rather than equals, so an item taken back with editarItem, which still
            // sits in the order's list, is updated in place instead of appearing twice.
            if (pedido.getItemPedido().stream().noneMatch(i -> i == itemAtual)) {
                pedido.getItemPedido().add(itemAtual);
            }
            calcularValorTotalPedido();
            calcularPesoTotalPedido();
            clearProdutoItem();
            tblItensPedido.addRows(pedido.getItemPedido(), false);
            setCurrentListener(this);
            currentObject = pedido;
        } catch (Throwable ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao salvar o item do pedido.\n" + ex.getMessage());
        }
    }

    /**
     * Checks in order: product, quantity, unit price and line total must be present and positive,
     * and each failure moves focus to the offending field. Then the order validation component
     * checks the item: a level-2 problem shows the report and rejects the item, a level-1 problem
     * only shows the report and lets it through.
     */
    private boolean validarItem() throws ExceptionService, ExceptionBase {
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
        ValidacaoPedidoItem val = (ValidacaoPedidoItem) getBean(CompValidacaoLiberacaoPedido.class).validarItemPedido(
                StaticObjects.getOpcoesFaturamento(),
                getCurrentItemPedido(), null,
                StaticObjects.getOpcaoFinanceira(), EnumValidacaoPedido.PEDIDO, null
        );
        if (val.contemErro((short) 2)) {
            DialogsHelper.showBigInfo(val.getProblemasEncontrados());
            return false;
        } else if (val.contemErro((short) 1)) {
            DialogsHelper.showBigInfo(val.getProblemasEncontrados());
        }
        return true;
    }

    /**
     * Gatekeeper for adding an item: a client must be chosen, a non-fractional product must have a
     * whole quantity, a user must be logged in (logarUsuario prompts when needed), and the unit
     * price must be above zero. The early returns leave focus where it was; after a confirmation
     * attempt or a missing product, focus goes back to the description.
     */
    private void confirmarItem() {
        if (getUnidadeFatCliente() == null) {
            DialogsHelper.showInfo("Informe o cliente.");
            return;
        }
        if (!validarNumeroFracionado(txtQuantidade.getDouble())) {
            DialogsHelper.showInfo("O produto não aceita quantidade fracionada!");
            return;
        }
        if (!logarUsuario()) {
            return;
        }
        if (txtVlrUnitario.getDouble() <= 0) {
            DialogsHelper.showInfo("O valor unitário tem que ser maior que zero!");
            return;
        }
        if (produto != null) {
            confirmarProduto();
        } else {
            DialogsHelper.showInfo("Selecione um produto ou kit de produtos.");
        }
        txtDescricaoProduto.requestFocus();
    }

    /**
     * Installs the item model and columns and turns off the table's own focus jumps at the last
     * cell and first cell, so focus moves are driven only by this panel's key handling.
     */
    private void initTables() {
        tblItensPedido.setReadWrite();
        tblItensPedido.setModel(new ItemPedidoOtimizadoTableModel(null));
        tblItensPedido.setColumnModel(new ItemPedidoOtimizadoColumnModel());
        tblItensPedido.setGetOutTableLastCell(false);
        tblItensPedido.setProcessFocusFirstCell(false);
    }

    /**
     * F5: moves focus to the items table and selects its first row so the table shortcuts have a
     * target immediately.
     */
    private void itens() {
        tblItensPedido.requestFocus();
        tblItensPedido.setSelectRows(0, 0);
    }

    /**
     * Removes the selected row, then makes the table's remaining objects the order's item list, so
     * the order and the table agree. calcularValores recomputes the order and shows errors instead
     * of throwing, and the on-screen total and weight are refreshed from the new list. The current
     * item is dropped first, so a pending edit cannot re-add the deleted item.
     */
    private void deletarItem() {
        ItemPedido itemPedido = (ItemPedido) tblItensPedido.getSelectedObject();
        if (itemPedido == null) {
            DialogsHelper.showInfo("Primeiro, selecione um item para ser excluído.");
            return;
        }
        if (tblItensPedido.getSelectedObject() == null) {
            return;
        }
        setCurrentItemPedido(null);
        tblItensPedido.deleteSelectedRowsFromStandardTableModel();
        tblItensPedido.repaint();
        Pedido p = (Pedido) currentObject;
        p.setItemPedido(tblItensPedido.getObjects());
        calcularValores(p);
        txtDescricaoProduto.requestFocus();
        tblItensPedido.clearSelection();
        setCurrentListener(this);
        calcularValorTotalPedido();
        calcularPesoTotalPedido();
    }

    /**
     * Moves the selected item back into the entry fields. Its row leaves the table, but the item
     * stays in the order's list; confirming it again in confirmarProduto updates it in place
     * because that check uses identity.
     */
    private void editarItem() {
        if (tblItensPedido.getSelectedObject() == null) {
            return;
        }
        setCurrentItemPedido((ItemPedido) tblItensPedido.getSelectedObject());
        tblItensPedido.deleteSelectedRowsFromStandardTableModel();
        itemToScreen();
        txtDescricaoProduto.requestFocus();
    }

    /**
     * Copies an item's product, prices and quantity into the entry fields, showing the product as
     * "identifier - name"; with no current item it clears the fields instead.
     */
    private void itemToScreen() {
        if (getCurrentItemPedido() != null) {
            produto = getCurrentItemPedido().getProduto();
            txtDescricaoProduto.setText(getCurrentItemPedido().getProduto().getIdentificador()
                    + " - " + getCurrentItemPedido().getProduto().getNome());
            txtVlrTotal.setDouble(getCurrentItemPedido().getValorTotal());
            txtVlrUnitario.setDouble(getCurrentItemPedido().getValorUnitario());
            txtVlrMinimo.setDouble(getCurrentItemPedido().getValorMinimo());
            txtVlrMaximo.setDouble(getCurrentItemPedido().getValorMaximo());
            txtVlrUnitarioTabela.setDouble(getCurrentItemPedido().getValorSugerido());
            txtQuantidade.setDouble(getCurrentItemPedido().getQuantidadeTotal());
        } else {
            clearProdutoItem();
        }
    }

    /**
     * F3 cycles focus through the entry fields. From quantity it goes to the unit price when that
     * field is enabled, from the description it goes to quantity, and from anywhere else it goes
     * back to the description.
     */
    private void qtdValor() {
        if (FocusManager.getCurrentManager().getFocusOwner() != null
                && FocusManager.getCurrentManager().getFocusOwner() == txtQuantidade
                && txtVlrUnitario.isEnabled()) {
            txtVlrUnitario.requestFocus();
        } else if (FocusManager.getCurrentManager().getFocusOwner() != null
                && FocusManager.getCurrentManager().getFocusOwner() == txtDescricaoProduto) {
            txtQuantidade.requestFocus();
        } else {
            txtDescricaoProduto.requestFocus();
        }
    }

    /**
     * Runs only when the billing option for showing stock quantity equals 1. It asks for today's
     * grade-level balance of the product in the logged company, counting quantities only and only
     * available stock centers of the company's own type. A null balance shows 0. A lookup error is
     * logged and shown but not rethrown, so processaProduto still continues with the item.
     */
    private void calculaEstoque() {
        if (StaticObjects.getOpcoesFaturamento().getExibirQtdeEstoque() != null
                && StaticObjects.getOpcoesFaturamento().getExibirQtdeEstoque() == 1) {
            try {
                SaldoEstoqueGeralBasico saldo = SaldoEstoqueUtilities.findSaldoProdutoBasico(produto, new Date(),
                        StaticObjects.getLogedEmpresa(),
                        EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_GRADE,
                        EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                        EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD,
                        EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_DISPONIVEL.getValue(),
                        EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue(),
                        null);
                txtEstoque.setDouble(saldo != null ? saldo.getQuantidade() : 0d);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao calcular o saldo de estoque do produto.");
            }
        }
    }

    private void cancelarPedido() {
        if (0 == DialogsHelper.showQuestion("Deseja cancelar o pedido?")) {
            clearScreen();
            try {
                newAction();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
            }
        }
    }

    /**
     * Fills the screen from the loaded order: the identifier, or "Novo pedido" when it has none,
     * the client, the table rows, and the stored total and weight as they are, without
     * recalculating them. It also shows the observation, the emission date as dd/MM/yyyy, the
     * situation and the reservation flag.
     */
    @Override
    public void currentObjectToScreen() {
        Pedido vo = (Pedido) currentObject;
        if (vo != null) {
            if (vo.getIdentificador() != null) {
                lblIdentificadorPedido.setText(vo.getIdentificador().toString());
            } else {
                lblIdentificadorPedido.setText("Novo pedido");
            }
            setUnidadeFatCliente(vo.getUnidadeFatCliente());
            clienteToScreen();
            tblItensPedido.addRows(vo.getItemPedido(), false);
            txtValorTotalPedido.setDouble(vo.getValorTotal());
            txtPesoTotalPedido.setDouble(vo.getPesoTotal());
            setObservacao(vo.getObservacao());
            lblDataEmissao.setText(DateUtil.dateToStr(vo.getDataEmissao(), "dd/MM/yyyy"));
            situacaoPedidoToScreen();
            chcReservarEstoque.setSelectedFlag(vo.getReservarEstoque());
        }
    }

    @Override
    public void screenToCurrentObject() {
    }

    /**
     * Order lookups such as findAction and recarregarPedido go through the order DAO.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOPedido();
    }

    /**
     * Loading an order by primary key through the base panel is refused here; orders are opened
     * through pesquisarPedido instead.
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
     * Resets everything about the order in progress, including the logged-in user, the block flag
     * and all placeholder labels. Since currentObject becomes null, the next criarPedido starts a
     * fresh Pedido, and the next action that needs a user prompts for a login.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        tblItensPedido.clear();
        unidadeFatCliente = null;
        produto = null;
        currentObject = null;
        setCurrentItemPedido(null);
        setUnidadeFatCliente(null);
        setBloquearPedido((short) 0);
        lblStatusBloqueioPedido.setText("");
        lblCliente.setText("não informado");
        lblIdentificadorPedido.setText("não informado");
        lblDataEmissao.setText("não informado");
        lblSituacaoPedido.setText("não informado");
        setObservacao(null);
        setUsuarioCorrente(null);
        usuarioToScreen();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
    }

    /**
     * Routes each button to the method its function key reaches in ouvirEventosTeclado; the F1
     * button and the check-mark button both go to confirmarItem.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnProdutoMais)) {
            produtosMaisPedidos();
        } else if (e.getSource().equals(btnQuantidadeValor)) {
            qtdValor();
        } else if (e.getSource().equals(btnConfirmaProduto)) {
            confirmarItem();
        } else if (e.getSource().equals(btnPesProduto)) {
            findProduto();
        } else if (e.getSource().equals(btnItens)) {
            itens();
        } else if (e.getSource().equals(btnConfirmaPedido)) {
            confirmarPedido();
        } else if (e.getSource().equals(btnPesquisarPedido)) {
            pesquisarPedido();
        } else if (e.getSource().equals(btnLoggoutUsuario)) {
            logoutUsuario();
        } else if (e.getSource().equals(btnResumirPedido)) {
            resumirPedido();
        } else if (e.getSource().equals(btnEditarPedido)) {
            editarPedido();
        } else if (e.getSource().equals(btnNovoPedido)) {
            novoPedido();
        } else if (e.getSource().equals(btnConsultarItem)) {
            consultarPrecosProdutos();
        } else if (e.getSource().equals(btnConfirmarItem)) {
            confirmarItem();
        } else if (e.getSource().equals(btnInformarCentroEstoque)) {
            informarCentroEstoque();
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Fires for the unit price, quantity and confirm button, so the line total and the item's
     * values follow each edit as soon as focus moves on.
     */
    @Override
    public void focusLost(FocusEvent e) {
        calculaValorTotal();
    }

    @Override
    public boolean isValidBeforeSave() {
        return false;
    }

    /**
     * The base panel's "new" command starts the same flow as F10: clear, log in and choose a
     * client.
     */
    @Override
    public void newAction() throws ExceptionService {
        novoPedido();
    }

    /**
     * Runs once the panel is shown, when the billing options are available. It shows or hides the
     * stock field and its label according to the stock-display option. It also fixes the
     * reservation checkbox: always disabled, and visible and selected only when the
     * stock-reservation option says orders reserve stock.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        txtDescricaoProduto.requestFocus();
        if (StaticObjects.getOpcoesFaturamento().getExibirQtdeEstoque() != null
                && StaticObjects.getOpcoesFaturamento().getExibirQtdeEstoque() == 1) {
            txtEstoque.setVisible(true);
            lblCodigo7.setVisible(true);
        } else {
            lblCodigo7.setVisible(false);
            txtEstoque.setVisible(false);
        }
        chcReservarEstoque.setEnabled(false);
        if (EnumConstOpFatResEstoquePed.isReservarEstoque(StaticObjects.getOpcoesFaturamento().getTrabReservaEstPed())) {
            chcReservarEstoque.setVisible(true);
            chcReservarEstoque.setSelectedFlag((short) 1);
        } else {
            chcReservarEstoque.setVisible(false);
            chcReservarEstoque.setSelectedFlag((short) 0);
        }
    }

    @Override
    public void initializeObject(Object o) {
        Pedido vo = (Pedido) o;
    }

    /**
     * Extra menu entries by id: 1 more options for an order, 2 reload the current order, 3
     * reprint, 4 client financial statistics, 5 order release, 6 financial sales orders dialog.
     * Errors from option 1 are shown instead of thrown.
     */
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            try {
                maisOpcoes();
            } catch (Exception ex) {
                showError(ex.getMessage());
            }
        } else if (option.getIdOption() == 2) {
            recarregarPedido();
        } else if (option.getIdOption() == 3) {
            reimprimirPedido();
        } else if (option.getIdOption() == 4) {
            goToMarketing2();
        } else if (option.getIdOption() == 5) {
            liberarPedidos();
        } else if (option.getIdOption() == 6) {
            showDialogPedidosVendaFinanceira();
        }
    }

    private void showDialogPedidosVendaFinanceira() {
        PedidosVendaFinanceiraFrame.showDialog();
    }

    /**
     * Opens the financial statistics panel for the chosen client's person in a dialog sized like
     * the main frame; it needs a client first.
     */
    private void goToMarketing2() {
        if (getUnidadeFatCliente() == null) {
            DialogsHelper.showError("Primeiro selecione um Cliente.");
            return;
        }
        EstatisticasFinanceirasPessoaFrame frame = new EstatisticasFinanceirasPessoaFrame();

        frame.setPessoa(getUnidadeFatCliente().getPessoa());
        ContatoDialog cd = new ContatoDialog();
        cd.setContentPane(frame);
        cd.setSize(MainFrame.getInstance().getMainFrameSizeOnScreen());
        cd.setLocationRelativeTo(null);
        cd.setVisible(true);
    }

    /**
     * Prints through the order report dialog; it needs a current order.
     */
    @Override
    public void print() throws ExceptionService {
        if (currentObject != null) {
            Pedido pedido = (Pedido) currentObject;
            RelatoriosPedidoDialogFrame.showDialog(pedido);
        } else {
            DialogsHelper.showError("Primeiro, selecione um Pedido!");
        }
    }

    @Override
    public void editAction() throws ExceptionService {
    }

    /**
     * Callback from the product selector once the operator picks a product; it runs the same
     * processing as the other product pickers.
     */
    @Override
    public void produtoSelecionado(Produto c) {
        produto = c;
        processaProduto();
    }

    /**
     * F4: product search by species. The dialog title names the client when one is chosen. No
     * selection clears the entry fields instead of leaving stale values.
     */
    private void findProduto() {
        String titulo = "Selecionar pedidos";
        if (getUnidadeFatCliente() != null) {
            titulo = "Cliente " + getUnidadeFatCliente().getCliente().getPessoa().getNome();
        }
        setProduto(SelecionarProdutoEspSubFrame.showDialog(this, titulo));
        setCurrentListener(this);
        if (produto != null) {
            processaProduto();
        } else {
            clearProdutoItem();
        }
    }

    /**
     * Turns the chosen product into an editable item: it shows the name, builds the item with its
     * prices, shows the stock, sets quantity 1 and moves focus to quantity. Any failure, such as
     * no order existing yet, is shown, and the entry fields are cleared with focus back on the
     * description.
     */
    private void processaProduto() {
        try {
            if (isBloqueioAnaliseFinanceiraAnt() && getBloquearPedido() == 1) {
                DialogsHelper.showInfo("Pedido bloqueado.");
                return;
            }
            preencherProduto(getProduto());
            criarItemAndCalcularPreco();
            calculaEstoque();
            txtQuantidade.setDouble(1.0);
            txtQuantidade.requestFocus();
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            this.clearProdutoItem();
            this.txtDescricaoProduto.requestFocus();
            this.txtDescricaoProduto.requestFocusInWindow();
        }
    }

    /**
     * Builds a new item for product p using the current order's payment terms, currency, emission
     * date, client, representative and operation nature to look up prices. With quantity 1 and
     * factor 1, all three totals equal the unit price rounded to two places, for example 10.456
     * becomes 10.46. The fiscal model is set before the grades are looked up, because
     * getGradeItensPedido reads it. Without a current order, the entry fields are cleared and an
     * ExceptionService asks for the client first.
     */
    private ItemPedido criarItemPedido(Produto p) throws Exception {
        Pedido pedido = (Pedido) currentObject;
        if (pedido != null) {
            ValoresPrecoItemPedido val = UtilValoresProdutoTabPrecos.getValoresPreco(pedido.getCondicoesPagamento(),
                    pedido.getCondPagMut(),
                    StaticObjects.getOpcoesFaturamento().getMoeda(),
                    pedido.getDataEmissao(),
                    null,
                    pedido.getUnidadeFatCliente(),
                    pedido.getRepresentante(),
                    p, pedido.getNaturezaOperacao(), null);
            Double valorCusto = val.getValorCusto();
            Double valorMaximo = val.getValorMaximo();
            Double valorMinimo = val.getValorMinimo();
            Double percComissao = val.getComissao().getPercComissao();
            Double valorVenda = val.getValorSugerido();

            ItemPedido itemPedido = new ItemPedido();
            itemPedido.setPedido(pedido);
            itemPedido.setProduto(p);
            itemPedido.setUnidadeMedida(p.getUnidadeMedida());
            itemPedido.setValorUnitario(valorVenda);
            itemPedido.setFatorConversao(1.0);
            itemPedido.setQuantidadeTotal(1.0);

            itemPedido.setValorTotalBruto(ToolFormatter.arrredondarNumero(itemPedido.getValorUnitario() * itemPedido.getQuantidadeTotal(), 2));
            itemPedido.setValorTotal(ToolFormatter.arrredondarNumero(itemPedido.getValorUnitario() * itemPedido.getQuantidadeTotal(), 2));
            itemPedido.setValorTotalComImpostos(ToolFormatter.arrredondarNumero(itemPedido.getValorUnitario() * itemPedido.getQuantidadeTotal(), 2));

            itemPedido.setValorMaximo(valorMaximo);
            itemPedido.setValorMinimo(valorMinimo);
            itemPedido.setValorCusto(valorCusto);
            itemPedido.setPercComissao(percComissao);

            ((HelperPedido) Context.get(HelperPedido.class)).setModeloFiscal(itemPedido, pedido);
            ItemPedidoFiscal itemPedidoFiscal = new ItemPedidoFiscal();
            itemPedidoFiscal.setItemPedido(itemPedido);
            itemPedido.setItemPedidoFiscal(itemPedidoFiscal);

            itemPedido.setFormTabDinCalcPreco(val.getAvaliadorExpFormulasCalPreco());
            itemPedido.setFormTabDinCalcComissao(val.getComissao().getAvaliadorExpFormulasCalComissao());
            itemPedido.setTipoTabPreco(StaticObjects.getOpcoesFaturamento().getTipoTabelaPreco());
            // The stock center must be set before the grade lookup, because
            // findGradesItemPedidoExlusiveAll receives itemPedido.getCentroEstoque().
            itemPedido.setCentroEstoque(getCentroEstoque(p, pedido.getNaturezaOperacao(), pedido.getUnidadeFatCliente()));
            itemPedido.setGradeItemPedido(getGradeItensPedido(itemPedido, pedido));
            setarPercSeguroTipoFrete(itemPedido);

            // Promotional pricing applies only when a promotional table came back with a positive
            // discount. The percentage is measured against the price before the discount: a
            // discount of 2 on a suggested price of 8 gives 2 / (8 + 2) × 100 = 20%, and the
            // discount value is 2 × quantity 1 = 2.
            if ((val.getTabelaDescontoPromoProd() != null)
                    && (val.getValorDescontoTabelaPromo() > 0)) {
                itemPedido.setValorReferenciaDescontoPromocional(val.getValorDescontoTabelaPromo());
                itemPedido.setTabPrecoPromocoesProd(val.getTabelaDescontoPromoProd());
                itemPedido.setPercDescontoPromocional(val.getValorDescontoTabelaPromo() / (val.getValorSugerido() + val.getValorDescontoTabelaPromo()) * 100);
                itemPedido.setValorDescontoPromocional(val.getValorDescontoTabelaPromo() * itemPedido.getQuantidadeTotal());
            }
            // Last step: the item helper computes the accessory values from what is now filled in
            // on the item.
            new HelperItemPedido().build(itemPedido).calcularValoresAcessoriosInformados(itemPedido);

            return itemPedido;
        }
        clearProdutoItem();
        throw new ExceptionService("Primeiro, informe o Cliente para o novo Pedido!");
    }

    /**
     * When the billing option for using the freight type's insurance percentage is on, and the
     * order's freight type has both insurance and freight percentages above zero, the item gets
     * insurance type 0 and the freight type's insurance percentage. The order-level insurance type
     * is set to 0 only while the order has no items yet, that is, for its first item.
     */
    private void setarPercSeguroTipoFrete(ItemPedido itemPedido) {
        if (StaticObjects.getOpcoesFaturamento() != null) {
            if (CompOpcoes.isAffirmative(helperOpFat.build(StaticObjects.getOpcoesFaturamento()).getItens(), EnumConstOpFaturamentoOp.UTILIZAR_PERC_SEGURO_TIPO_FRETE)) {
                if ((itemPedido.getPedido().getTipoFrete() != null)
                        && (itemPedido.getPedido().getTipoFrete().getPercSeguro() > 0)
                        && (itemPedido.getPedido().getTipoFrete().getPercFrete() > 0)) {
                    itemPedido.setTipoSeguro((short) 0);
                    itemPedido.setPercSeguroItemInf(itemPedido.getPedido().getTipoFrete().getPercSeguro());
                    if (!ToolMethods.isWithData(itemPedido.getPedido().getItemPedido())) {
                        itemPedido.getPedido().setTipoSeguroInf((short) 0);
                    }
                }
            }
        }
    }

    /**
     * Builds the item and shows its prices; the table price field starts equal to the unit price.
     * The new item is stored as current before calculaValorTotal, because that method does nothing
     * when there is no current item.
     */
    private void criarItemAndCalcularPreco() throws Exception {
        ItemPedido itemPedido = criarItemPedido(produto);
        txtVlrUnitario.setDouble(itemPedido.getValorUnitario());
        txtVlrMinimo.setDouble(itemPedido.getValorMinimo());
        txtVlrMaximo.setDouble(itemPedido.getValorMaximo());
        txtVlrUnitarioTabela.setDouble(itemPedido.getValorUnitario());
        currentItemPedido = itemPedido;
        calculaValorTotal();
    }

    private void preencherProduto(Produto produto) {
        txtDescricaoProduto.setText(produto.getNome());
    }

    /**
     * Resets the entry fields for the next product. Quantity goes back to 1.0 instead of blank, so
     * Enter straight after choosing a product adds one unit.
     */
    private void clearProdutoItem() {
        produto = null;
        txtDescricaoProduto.clear();
        txtQuantidade.setDouble(1.0);
        txtVlrTotal.clear();
        txtVlrUnitario.clear();
        txtVlrUnitarioTabela.clear();
        txtVlrMinimo.clear();
        txtVlrMaximo.clear();
        txtDescricaoProduto.requestFocus();
        txtEstoque.clear();
        setCurrentItemPedido(null);
        percComissaoProd = 0.0;

    }

    private void setProduto(Produto produto) {
        this.produto = produto;
    }

    private Produto getProduto() {
        return produto;
    }

    /**
     * Maps function keys to actions: F1 confirm item, F2 product search, F3 focus cycle, F4 search
     * by species, F5 items table, F6 price lookup, F7 find order, F8 summary, F9 edit order, F10
     * new order, F11 logout, F12 close order. Escape returns focus to the description. Enter in
     * the description picks the first selector entry when the selector is visible and then moves
     * to quantity.
     */
    @Override
    public void ouvirEventosTeclado(KeyEvent keyEvent) {
        if (keyEvent.getKeyCode() == KeyEvent.VK_F2) {
            produtosMaisPedidos();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_ESCAPE) {
            txtDescricaoProduto.requestFocus();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F3) {
            qtdValor();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F1) {
            confirmarItem();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F4) {
            findProduto();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F5) {
            itens();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F12) {
            confirmarPedido();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F7) {
            pesquisarPedido();
        } else if ((keyEvent.getKeyCode() == KeyEvent.VK_ENTER) && (txtDescricaoProduto.hasFocus())) {
            if (produtoSelector.isVisible()) {
                produtoSelector.selectFirst();
            }
            txtQuantidade.requestFocus();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F11) {
            logoutUsuario();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F8) {
            resumirPedido();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F9) {
            editarPedido();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F10) {
            novoPedido();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F6) {
            consultarPrecosProdutos();
        }
    }

    public void setCurrentListener(OuvirEventosTeclado currentListener) {
        this.currentListener = currentListener;
    }

    /**
     * F7: loads an existing order for editing after asking to discard the order in progress. The
     * order is rejected when it belongs to another company, when its situation cancels titles,
     * when its first expedition already has an own invoice, or when its situation forbids edits in
     * this screen. Loading runs in a wait thread.
     */
    private void pesquisarPedido() {
        if (currentObject != null) {
            int showQuestion = DialogsHelper.showQuestion("Deseja pesquisar um novo pedido, e descartar o pedido que está sendo feito?");
            if (showQuestion != 0) {
                return;
            }
        }
        clearScreen();
        final Pedido p = InformarIdPedidoFrame.showDialog(this);
        setCurrentListener(this);
        if (p == null) {
            return;
        }
        if (!p.getEmpresa().equals(StaticObjects.getLogedEmpresa())) {
            DialogsHelper.showInfo("Pedido não `foi feito na empresa logada. " + p.getEmpresa().getPessoa().getNome());
            return;
        }
        if ((p.getSituacaoPedido().getCancelarTitulos() != null)
                && (p.getSituacaoPedido().getCancelarTitulos().equals((short) 1))) {
            DialogsHelper.showInfo("Não é permitido a edição de um pedido cancelado!");
            return;
        }
        if ((p.getExpedicao() != null) && (!p.getExpedicao().isEmpty())) {
            Expedicao expedicao = p.getExpedicao().get(0);
            if (expedicao.getNotaFiscalPropria() != null) {
                DialogsHelper.showInfo("Não é permitido a edição de um pedido que já foi faturado!");
                return;
            }
        }
        if (p.getSituacaoPedido().getBloqueioAltExcPedidoOtimizado().equals((short) 1)) {
            DialogsHelper.showInfo("Não é permitido a edição de um pedido com a situação do pedido: " + p.getSituacaoPedido().getDescricao() + " !");
            return;
        }
        final ExecuteWithWait e = new ExecuteWithWait() {

            // If the situation has an hour limit above zero and more hours than that have passed
            // since emission, the emission date is reset to now and prices, commissions, order
            // values and titles are recomputed. For example, with a 24-hour limit and an order
            // issued 30 hours ago, it is recalculated. A failure shows the error and leaves the
            // order unloaded.
            @Override
            public void execute() {

                if (TMethods.isWithData(p.getSituacaoPedido().getHorasSituacao())) {
                    if ((p.getSituacaoPedido().getHorasSituacao() > 0)
                            && (TDate.difBetweenDatesInHoursNumber(p.getDataEmissao(), new Date()) > p.getSituacaoPedido().getHorasSituacao())) {
                        try {
                            DialogsHelper.showInfo(
                                    "O pedido será recalculado, uma vez que o tempo estimado nesta situação se esgotou. \n"
                                    + "Será recalculado os valores dos itens e o valor total do mesmo."
                            );
                            p.setDataEmissao(new Date());
                            getBean(ServicePedidoImpl.class).calcularValoresPrecoComissao(p, StaticObjects.getOpcoesFaturamento());
                            CoreUtilityFactory.getUtilityPedido().calcularValoresPedido(p, StaticObjects.getOpcoesFaturamento(), StaticObjects.getOpcaoFinanceira());
                            CoreUtilityFactory.getUtilityTitulos().criarTitulos(p, StaticObjects.getOpcaoFinanceira(), StaticObjects.getOpcoesFaturamento(), StaticObjects.getOpcoesContabeis());
                        } catch (ExceptionService | ExceptionGeracaoTitulos | ExceptionInvalidData ex) {
                            TLogger.get(this.getClass()).error(ex);
                            DialogsHelper.showError("Erro ao recalcular valores:\n" + ex.getMessage());
                            return;
                        } catch (Exception ex) {
                            TLogger.get(this.getClass()).error(ex);
                            DialogsHelper.showError("Erro ao recalcular valores:\n" + ex.getMessage());
                            return;
                        }
                    }

                }
                currentObject = p;
                currentObjectToScreen();
            }
        };
        ThreadExecuteWithWait.execute(e, "Carregando dados...");
    }

    /**
     * Creates the order only when there is no current one; otherwise the arguments are ignored and
     * the existing order is kept. All dates default to now, and the departure date is replaced by
     * dataSaida when given. The carrier and freight type come from the client's billing data and
     * fall back to the billing options. The consumer type comes from the dialog, falling back to
     * the client's own.
     */
    private void criarPedido(UnidadeFatCliente unidadeFatCliente, String observacao,
            CondicoesPagamento condicoesPagamento, String parcelas, NaturezaOperacao naturezaOperacao,
            Date dataSaida, Pessoa pessoaAutorizada, Pessoa pessoaIndicante, SituacaoPedidos situacaoPed, Short tipoConsumidor) {
        Pedido pedido = (Pedido) currentObject;
        if (pedido == null) {
            pedido = new Pedido();
            boolean bloq = isBloqueioAnaliseFinanceiraAnt();
            if (bloq) {
                bloquearPedido = (short) 1;
            }
            pedido.setIndicadorPresencaConsumidor(StaticObjects.getOpcoesFaturamento().getIndicadorPresencaConsumidor());
            pedido.setTipoIntermediadorComercial(StaticObjects.getOpcoesFaturamento().getTipoIntermediadorComercial());
            pedido.setMeioPagamento(StaticObjects.getOpcaoFinanceira().getMeioPagamento());
            pedido.setUsuario(getUsuarioCorrente());
            pedido.setRepresentante(getRepresentante());
            pedido.setDataCadastro(new Date());
            pedido.setDataEmissao(new Date());
            pedido.setDataPrevisaoFat(new Date());
            pedido.setDataPrevisaoSaida(new Date());
            if (dataSaida != null) {
                pedido.setDataPrevisaoSaida(dataSaida);
            }
            pedido.setEmpresa(StaticObjects.getLogedEmpresa());
            pedido.setUnidadeFatCliente(unidadeFatCliente);
            pedido.setObservacao(observacao);
            pedido.setCondicoesPagamento(condicoesPagamento);
            pedido.setCondPagMut(parcelas);
            if ((pedido.getUnidadeFatCliente() != null)
                    && (pedido.getUnidadeFatCliente().getCliente().getFaturamento().getTransportadora() != null)) {
                pedido.setTransportador(pedido.getUnidadeFatCliente().getCliente().getFaturamento().getTransportadora());
            } else {
                pedido.setTransportador(StaticObjects.getOpcoesFaturamento().getTransportador());
            }
            if ((pedido.getUnidadeFatCliente() != null)
                    && (pedido.getUnidadeFatCliente().getCliente().getFaturamento().getTipoFrete() != null)) {
                pedido.setTipoFrete(pedido.getUnidadeFatCliente().getCliente().getFaturamento().getTipoFrete());
            } else {
                pedido.setTipoFrete(StaticObjects.getOpcoesFaturamento().getTipoFrete());
            }
            pedido.setMoeda(StaticObjects.getOpcoesFaturamento().getMoeda());
            pedido.setNaturezaOperacao(naturezaOperacao);
            pedido.setNrSequencialPedido(1);
            if (ToolMethods.isNotNull(tipoConsumidor)) {
                pedido.setTipoConsumidor(tipoConsumidor);
            } else if (pedido.getUnidadeFatCliente() != null) {
                pedido.setTipoConsumidor(pedido.getUnidadeFatCliente().getCliente().getFaturamento().getTipoConsumidor());
            }
            pedido.setTipoDataTitulo((short) 0);
            pedido.setPessoaAutorizada(pessoaAutorizada);
            pedido.setIndicante(pessoaIndicante);
            pedido.setSituacaoPedido(situacaoPed);
            changeTabTitle();
        }
        currentObject = pedido;
    }

    /**
     * F12: closes the order. It requires a user and at least one table row, and runs the client
     * credit analysis, which throws to stop here. It then numbers the items, applies the
     * reservation settings and recomputes the order. The closing dialog returns the order and a
     * confirmed flag; currentObject takes the returned order either way. Only on confirmation is
     * the order added to the list, a delivery control offered, the extra options shown and the
     * screen cleared.
     */
    private void confirmarPedido() {
        try {
            if (!logarUsuario()) {
                return;
            }
            if (tblItensPedido.getObjects().isEmpty()) {
                DialogsHelper.showError("Informe os itens do Pedido.");
                return;
            }
            validarPesquisarFinanceiroCliente();
            Pedido p = (Pedido) currentObject;
            setarNrSequencialItens(p);
            setarEstoqueReserva(p);
            calcularValoresPedido(p);
            Object[] o = ConfirmaPedidoFrame2.showFechamentoPedido(p, this);
            setCurrentListener(this);
            currentObject = o[0];
            Boolean conf = (Boolean) o[1];
            if (conf) {
                getList().add(currentObject);
                gerarControleEntrega((Pedido) currentObject);
                showMoreOptions((Pedido) currentObject);
                clearScreen();
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Deleting orders from this screen is refused.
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
                int aux = convertRowIndexToModel(row);
                ItemPedido m = (ItemPedido) getObject(aux);
                if ((m != null)
                        && (!isLineSelected(row))) {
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
     * Drops the current user and updates the label; the next action needing a user will prompt
     * again.
     */
    private void logoutUsuario() {
        setUsuarioCorrente(null);
        usuarioToScreen();
    }

    private void usuarioToScreen() {
        if (getUsuarioCorrente() != null) {
            lblNenhumUsuarioLogado.setText("Usuário logado: " + getUsuarioCorrente().getUsuarioBasico().getPessoa().getNome());
        } else {
            lblNenhumUsuarioLogado.setText("Nenhum usuário logado");
        }
    }

    /**
     * Prompts for a user only when none is logged in, then resolves the representative, which
     * throws and logs the user out when there is none. Dialog or lookup errors are shown and yield
     * false. Returns true only when a user is present at the end.
     */
    private boolean logarUsuario() {
        if (getUsuarioCorrente() == null) {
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
     * F8: shows the summary of the table's items for the current order.
     */
    private void resumirPedido() {
        ResumirProdutosFrame.showDialog(this, tblItensPedido.getObjects(), (Pedido) currentObject);
        setCurrentListener(this);
    }

    /**
     * Shows the extra options for a saved order. When the current order is missing or has no
     * identifier, it offers to look one up first and gives up with a message if none is found.
     */
    private void maisOpcoes() throws Exception {
        Pedido ped = (Pedido) currentObject;
        if (ped == null || ped.getIdentificador() == null) {
            if (0 == DialogsHelper.showQuestion("Deseja pesquisar um pedido antes de continuar?")) {
                ped = InformarIdPedidoFrame.showDialog(this);
            }
        }
        if ((ped != null) && (ped.getIdentificador() != null)) {
            showMoreOptions(ped);
        } else {
            DialogsHelper.showInfo("Selecione um Pedido.");
        }
    }

    /**
     * F10: clears the screen, including the user, then asks for a login and a client, which
     * creates the order. The reservation checkbox is set again from the stock-reservation option,
     * as in afterShow.
     */
    private void novoPedido() {
        try {
            clearScreen();
            if (logarUsuario()) {
                pesqCliente();
            }
            if (EnumConstOpFatResEstoquePed.isReservarEstoque(StaticObjects.getOpcoesFaturamento().getTrabReservaEstPed())) {
                chcReservarEstoque.setVisible(true);
                chcReservarEstoque.setSelectedFlag((short) 1);
            } else {
                chcReservarEstoque.setVisible(false);
                chcReservarEstoque.setSelectedFlag((short) 0);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * F2: generic product finder; no selection clears the entry fields.
     */
    private void produtosMaisPedidos() {
        produto = (Produto) FinderFrame.findOne(DAOFactory.getInstance().getDAOProduto());
        if (produto != null) {
            processaProduto();
        } else {
            clearProdutoItem();
        }
    }

    /**
     * Finds the representative for the logged user. It is looked up by the user's person when
     * there is no order yet or when the option that lets the representative change per item is
     * SIM; otherwise the order's own representative is kept. Without a representative, the user is
     * logged out and an exception is raised. With one, the order gets the user, and also the
     * representative when the option that allows changing it equals 1.
     */
    private void setRepresentante()
            throws
            ExceptionService {
        if (getUsuarioCorrente() != null) {
            if (ToolMethods.isNull(currentObject)
                    || isEquals(StaticObjects.getOpcoesFaturamento().getPermitirAltRepPedidoItem(), EnumConstantsMentorSimNao.SIM.getValue())) {
                setRepresentante(
                        serviceRepresentanteImpl.findRepresentantePorPessoa(getUsuarioCorrente().getUsuarioBasico().getPessoa()));
            } else if (currentObject != null) {
                if (((Pedido) currentObject).getRepresentante() != null) {
                    setRepresentante(((Pedido) currentObject).getRepresentante());
                }
            }
            if (getRepresentante() == null) {
                setUsuarioCorrente(null);
                usuarioToScreen();
                throw new ExceptionService("O usuário logado não está cadastrado como um Representante!");
            } else {
                if (currentObject != null) {
                    Pedido pedido = (Pedido) currentObject;
                    pedido.setUsuario(getUsuarioCorrente());
                    if (StaticObjects.getOpcoesFaturamento().getPermitirAlterarRepPed() != null
                            && StaticObjects.getOpcoesFaturamento().getPermitirAlterarRepPed() == 1) {
                        pedido.setRepresentante(getRepresentante());
                    }
                }
            }
        }
    }

    /**
     * The finder returns at most one order, which becomes the whole result list; cancelling
     * returns false.
     */
    @Override
    public boolean findAction()
            throws
            ExceptionService {
        List findReturn = null;
        Pedido ped = (Pedido) FinderFrame.findOne(getDAO());
        if (ped == null) {
            return false;
        }
        findReturn = new ArrayList();
        findReturn.add(ped);
        setList(findReturn);
        return true;
    }

    private void exibrLabelCliente() {
        lblNomeCliente.setVisible(true);
        lblCliente.setVisible(true);
    }

    private void exibrLabelIdPedido() {
        lblIdPedido.setVisible(true);
        lblIdentificadorPedido.setVisible(true);
    }

    private void exibirLabelDataEntrada() {
        lblDataEmissao.setVisible(true);
        lblDataEntrada.setVisible(true);
    }

    private void exibirLabelSituacao() {
        lblSituacao.setVisible(true);
        lblSituacaoPedido.setVisible(true);
    }

    /**
     * Only products flagged as non-fractional (qtdeNaoFracionada 1) are checked: 2.5 is rejected
     * because it exceeds floor(2.5) = 2, while 3.0 passes. Without a product every quantity
     * passes.
     */
    private boolean validarNumeroFracionado(Double valor) {
        if ((produto != null) && (produto.getQtdeNaoFracionada() == 1)) {
            if (valor > Math.floor(valor)) {
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    /**
     * F6: price lookup, optionally after a login (answer 0 to the question). The dialog opens even
     * without an order, but adopting a product from it needs a current order. It also needs a
     * logged user, so a consultation without login prompts for a user at that point.
     */
    private void consultarPrecosProdutos() {
        int op = DialogsHelper.showQuestion("Deseja logar? Clique em não para consulta simples, como referência.");
        if (op == 0) {
            if (!logarUsuario()) {
                return;
            }
        }
        HashMap h = ConsultaPrecoVariosProdutoFrame.showDialog((Pedido) currentObject, getRepresentante());
        setCurrentListener(this);
        if (getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, informe os dados do Cliente!");
            return;
        }
        if ((h != null) && (h.get("PRODUTO") != null)) {
            if (logarUsuario()) {
                produto = (Produto) h.get("PRODUTO");
                processaProduto();
            }
        }
    }

    /**
     * Runs the credit analysis before closing. It is skipped without a client or when the client
     * is marked not to be evaluated (1). Analysis type 0, or a client without a person group,
     * checks the client alone; otherwise the group is checked. An ExceptionClienteInabilitadoAviso
     * cause is only shown as a warning, and any other failure is shown and rethrown to stop the
     * confirmation.
     */
    private void validarPesquisarFinanceiroCliente()
            throws
            ExceptionService {
        if (getUnidadeFatCliente() == null) {
            return;
        }
        if ((getUnidadeFatCliente().getCliente().getFinanceiro().getNaoAvaliarFinanceiro() != null)
                && (getUnidadeFatCliente().getCliente().getFinanceiro().getNaoAvaliarFinanceiro() == 1)) {
            return;
        }
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("unidadeFatCliente", getUnidadeFatCliente());
        r.setAttribute("grupoPessoas", getUnidadeFatCliente().getCliente().getPessoa().getGrupoPessoas());
        r.setAttribute("verificaLimiteCredito", StaticObjects.getOpcaoFinanceira().getVerificaLimitePedido());
        r.setAttribute("valorAdicional", 0.0d);
        r.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());
        r.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
        try {
            if ((StaticObjects.getOpcaoFinanceira().getTipoAnaliseCreditoCliente().equals((short) 0))
                    || (getUnidadeFatCliente().getCliente().getPessoa().getGrupoPessoas() == null)) {
                CoreServiceFactory.getServiceAnaliseCredito().execute(r, "analisarCreditoCliente");
            } else {
                CoreServiceFactory.getServiceAnaliseCredito().execute(r, "analisarCreditoGrupoPessoas");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            if (!ex.getCause().getClass().getSimpleName().equals("ExceptionClienteInabilitadoAviso")) {
                DialogsHelper.showError(ex.getMessage());
                throw new ExceptionService(ex.getMessage());
            }
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private boolean isBloqueioAnaliseFinanceiraAnt() {
        return false;
    }

    private Pedido getCurrentPedidoOtimizado() {
        return (Pedido) currentObject;
    }

    /**
     * Re-reads the current order from the database by its identifier and reports whether it is
     * released (liberado 1) or blocked.
     */
    private void recarregarPedido() {
        Pedido ped = getCurrentPedidoOtimizado();
        if (ped == null) {
            DialogsHelper.showInfo("Nenhum pedido corrente.");
            return;
        }
        try {
            ped = (Pedido) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOPedido(), ped.getIdentificador());
            this.setCurrentObject(ped);
            currentObjectToScreen();
            DialogsHelper.showInfo("Pedido nr. " + ped.getIdentificador().toString()
                    + " recarregado. Status: " + ((ped.getLiberacaoPedidoPed().getLiberado() == 1) ? "Liberado" : "Bloqueado"));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Não foi possível carregar o pedido.");
        }
    }

    public short getBloquearPedido() {
        return bloquearPedido;
    }

    /**
     * Keeps the red status label in step with the flag: 1 shows "Pedido bloqueado.", any other
     * value clears it.
     */
    public void setBloquearPedido(short bloquearPedido) {
        this.bloquearPedido = bloquearPedido;
        if (bloquearPedido == 1) {
            lblStatusBloqueioPedido.setText("Pedido bloqueado.");
        } else {
            lblStatusBloqueioPedido.setText("");
        }
    }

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
     * Every change of user, including logout, resets the main frame's tab title to "Venda";
     * changeTabTitle later puts the user's name there.
     */
    public void setUsuarioCorrente(Usuario usuarioCorrente) {
        this.usuarioCorrente = usuarioCorrente;
        PedidoOtimizadoMainFrame.changeTitle("Venda", this);
    }

    /**
     * Only KEY_RELEASED events are forwarded, so a key triggers its action once instead of on both
     * press and release.
     */
    @Override
    public void keyEvent(KeyEvent key) {
        if ((key.getID() == KeyEvent.KEY_RELEASED) && (currentListener != null)) {
            ultimaData = new Date();
            currentListener.ouvirEventosTeclado(key);
        }
    }

    /**
     * Titles the tab with the user's trade name, or the person's name when that is blank, cut to
     * the text before the first space. A name without a space, or one whose first space is at
     * index 0, is used whole.
     */
    private void changeTabTitle() {
        if (getUsuarioCorrente() != null) {
            String name = getUsuarioCorrente().getUsuarioBasico().getPessoa().getNomeFantasia();
            if ((name == null)
                    || (name.trim().length() == 0)) {
                name = getUsuarioCorrente().getUsuarioBasico().getPessoa().getNome();
            }
            if (name.indexOf(" ") > 0) {
                name = name.substring(0, name.indexOf(" "));
            }
            PedidoOtimizadoMainFrame.changeTitle("Pedido " + name, this);
        }
    }

    /**
     * Same as print: opens the order reports for the current order.
     */
    private void reimprimirPedido() {
        if (currentObject != null) {
            Pedido pedido = (Pedido) currentObject;
            RelatoriosPedidoDialogFrame.showDialog(pedido);
        } else {
            DialogsHelper.showError("Primeiro, selecione um Pedido!");
        }
    }

    /**
     * Opens the post-closing options dialog for the order and then takes keyboard handling back.
     */
    private void showMoreOptions(final Pedido ped) throws Exception {
        OutrasOpcoesFechPedidoFrame.showDialog(ped, this);
        setCurrentListener(this);
    }

    public void setUnidadeFatCliente(UnidadeFatCliente unidadeFatCliente) {
        this.unidadeFatCliente = unidadeFatCliente;
    }

    public UnidadeFatCliente getUnidadeFatCliente() {
        return unidadeFatCliente;
    }

    public ItemPedido getCurrentItemPedido() {
        return currentItemPedido;
    }

    public void setCurrentItemPedido(ItemPedido currentItemPedido) {
        this.currentItemPedido = currentItemPedido;
    }

    public Representante getRepresentante() {
        return representante;
    }

    public void setRepresentante(Representante representante) {
        this.representante = representante;
    }

    public Double getPercComissaoProd() {
        return percComissaoProd;
    }

    /**
     * Wraps calcularValoresPedido for callers that cannot handle the checked exception: errors are
     * shown and logged, and the same order instance is returned either way.
     */
    public Pedido calcularValores(Pedido pedido) {
        try {
            calcularValoresPedido(pedido);

        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao calcular valores do Pedido!");
            logger.error(ex.getMessage(), ex);
        }
        return pedido;
    }

    /**
     * Steps run in order: apportion order-level values across the items, compute each item's
     * values, compute the taxes, then the totals. Totals come last so they add up the item values
     * just computed.
     */
    private void calcularValoresPedido(Pedido pedido) throws ExceptionService {
        CompRateio comp = new CompRateio();
        comp.rateioValores(pedido, StaticObjects.getOpcoesFaturamento());
        CoreUtilityFactory.getUtilityPedido().calculoValoresPedido(pedido.getItemPedido(),
                pedido.getRepresentante(),
                pedido.getNaturezaOperacao(),
                pedido.getEmpresa(),
                pedido.getDataEmissao(),
                pedido.getUnidadeFatCliente(),
                StaticObjects.getOpcoesFaturamento()
        );
        calcularImpostos(pedido);
        calcularTotalizadores(pedido);
    }

    private void calcularImpostos(Pedido pedido) {
        // Calcula os impostos previstos dos itens quando a opção de faturamento estiver ativa
        if (pedido.getUnidadeFatCliente() != null
                && StaticObjects.getOpcoesFaturamento().getCalcularImpPrevPedido() != null
                && StaticObjects.getOpcoesFaturamento().getCalcularImpPrevPedido() == 1) {
            // Tax errors are shown but not rethrown, so closing the order continues with whatever
            // values the items already have. The client's state is taken from its person's address
            // city.
            try {
                CalculosImpFiscaisPedidos.calcularImpostosFiscaisItemPedido(pedido.getItemPedido(),
                        pedido.getUnidadeFatCliente().getPessoa().getEndereco().getCidade().getUf(),
                        StaticObjects.getLogedEmpresa(),
                        StaticObjects.getOpcoesFaturamento().getTipoCalculoST(),
                        pedido.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getCnae(),
                        pedido.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getContribuinteEstado(),
                        StaticObjects.getOpcoesFaturamento().getUsarCategoriaST(),
                        pedido.getUnidadeFatCliente().getCliente().getFaturamento().getTipoConsumidor(),
                        StaticObjects.getEmpresaContabil(), getUnidadeFatCliente(),
                        StaticObjects.getOpcoesFaturamento().getVersaoNFe(), StaticObjects.getOpcoesFaturamento()
                );
            } catch (ExceptionCalculoIPI ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao calcular os impostos.");
            } catch (ExceptionCalculoPisCofins | ExceptionService | ExceptionCalculoICMS | ExceptionCategoriaSTNotFound ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }

    /**
     * After the totals, recomputes the Suframa discount percentage and the commission using the
     * financial options.
     */
    private void calcularTotalizadores(Pedido pedido) {
        CompTotalizadores c = (CompTotalizadores) Context.get(CompTotalizadores.class);
        c.calculoTotalizadores(pedido);
        new HelperPedido().calcularPercDescontoSuframa(pedido);
        new HelperPedido().calcularComissao(pedido, StaticObjects.getOpcaoFinanceira());
    }

    /**
     * Opens the discount and surcharge dialog for the selected row. A returned item replaces the
     * row at the same position, while a cancelled dialog leaves the table as is. The on-screen
     * total and weight are refreshed from the order's list in both cases.
     */
    private void setarDescontoAcrescimoItem() {
        if (tblItensPedido.getSelectedObject() == null) {
            return;
        }
        ItemPedido old = (ItemPedido) tblItensPedido.getSelectedObject();
        int row = tblItensPedido.getSelectedRow();
        ItemPedido ped = InformarDescAcresItemPedidoFrame.showDialog(this, old);
        setCurrentListener(this);
        if (ped != null) {
            tblItensPedido.setSelectRows(row, row);
            tblItensPedido.deleteSelectedRowsFromStandardTableModel();
            tblItensPedido.addRow(ped);
        }
        calcularValorTotalPedido();
        calcularPesoTotalPedido();
    }

    /**
     * Uses only the first grade the lookup finds, with quantity 1 and linked to the item;
     * calculaValorTotal later updates that quantity. An empty lookup gives an item with no grades.
     */
    private List<GradeItemPedido> getGradeItensPedido(ItemPedido itemPedido, Pedido ped)
            throws ProdutoSemGradesException, ExceptionService {
        List<GradeItemPedido> grades = new ArrayList<>();
        List lista = GradeItemPedidoUtilities.findGradesItemPedidoExlusiveAll(itemPedido.getProduto(), new ArrayList<GradeItemPedido>(), false,
                ped.getNaturezaOperacao(), ped.getUnidadeFatCliente(), itemPedido.getCentroEstoque());
        if (lista != null && !lista.isEmpty()) {
            GradeItemPedido grade = (GradeItemPedido) lista.get(0);
            grade.setQuantidade(1.0);
            grade.setItemPedido(itemPedido);
            grades.add(grade);
            //so pode reservar estoque se a grade for fisica.
            if (!isEquals(itemPedido.getModeloFiscal().getMovimentacaoFisica(), EnumConstantsMentorSimNao.SIM.getValue())) {
                grade.setReservarEstoque(EnumConstantsMentorSimNao.NAO.getValue());
            }
            return grades;
        }
        return grades;
    }

    /**
     * Sums the stored totals of the order's items, for example 37.50 + 12.00 = 49.50. Without an
     * order it shows 0.
     */
    private void calcularValorTotalPedido() {
        Pedido vo = (Pedido) currentObject;
        Double valorTotal = 0.0;
        if (vo != null) {
            for (ItemPedido itemPedido : vo.getItemPedido()) {
                valorTotal += itemPedido.getValorTotal();
            }
        }
        txtValorTotalPedido.setDouble(valorTotal);
    }

    /**
     * Counts only items with condition type 0, as unit weight × quantity × conversion factor: 0.5
     * × 4 × 12 = 24. Without an order it shows 0.
     */
    private void calcularPesoTotalPedido() {
        Pedido vo = (Pedido) currentObject;
        Double pesoTotal = 0.0;
        if (vo != null) {
            for (ItemPedido it : vo.getItemPedido()) {
                if ((it.getTipoCondicao() != null)
                        && (it.getTipoCondicao() == 0)) {
                    pesoTotal
                            += (it.getProduto().getPesoUnitario()
                            * (it.getQuantidadeTotal() * it.getFatorConversao()));
                }
            }
        }
        txtPesoTotalPedido.setDouble(pesoTotal);
    }

    /**
     * Shows the current order's emission date as dd/MM/yyyy, or the placeholder.
     */
    private void dataEmissaoToScreen() {
        Pedido vo = (Pedido) currentObject;
        if (vo != null) {
            lblDataEmissao.setText(DateUtil.dateToStr(vo.getDataEmissao(), "dd/MM/yyyy"));
        } else {
            lblDataEmissao.setText("não informado");
        }
    }

    /**
     * Shows the situation's description, or the placeholder when there is no order or no
     * situation.
     */
    private void situacaoPedidoToScreen() {
        Pedido vo = (Pedido) currentObject;
        if ((vo != null)
                && (vo.getSituacaoPedido() != null)) {
            lblSituacaoPedido.setText(vo.getSituacaoPedido().getDescricao());
        } else {
            lblSituacaoPedido.setText("não informado");
        }
    }

    private Double getValorItens(Pedido pedido) {
        Double vlrAux = 0.0;
        for (Object o : pedido.getItemPedido()) {
            ItemPedido it = (ItemPedido) o;
            vlrAux = vlrAux + (it.getValorTotalBruto() - it.getValorDesconto());
        }
        return vlrAux;
    }

    private Double getValorComissao(Pedido pedido) {
        Double vlrAux = 0.0;
        for (Object o : pedido.getItemPedido()) {
            ItemPedido it = (ItemPedido) o;
            vlrAux = vlrAux + (it.getValorTotalBruto() - it.getValorDesconto()) * (it.getPercComissao() / 100.0);
        }
        return vlrAux;
    }

    private Double getPercComissao(Double valorComissao, Pedido pedido) {
        Double valorItens = getValorItens(pedido);
        if (valorComissao > 0 && valorItens > 0) {
            return (valorComissao / valorItens) * 100;
        }
        return 0.0;
    }

    /**
     * Numbers the items 1, 2, 3, … in list order, so the numbers follow any deletions made before
     * closing.
     */
    private void setarNrSequencialItens(Pedido p) {
        Integer count = 1;
        for (ItemPedido i : p.getItemPedido()) {
            i.setNrSequencial(count);
            count++;
        }
    }

    /**
     * Copies the checkbox and the reservation mode option onto the order. The reservation stock
     * center from the options is set only when reserving (1); otherwise it is cleared.
     */
    private void setarEstoqueReserva(Pedido p) {
        p.setReservarEstoque(chcReservarEstoque.isSelectedFlag());
        p.setModoReservaEstoque(StaticObjects.getOpcoesFaturamento().getTrabReservaEstPed());
        if (p.getReservarEstoque().equals((short) 1)) {
            p.setCentroEstoqueReserva(StaticObjects.getOpcoesFaturamento().getCentroEstoqueReserva());
        } else {
            p.setCentroEstoqueReserva(null);
        }
    }

    /**
     * Locks the unit price when the billing option that blocks it equals 1; otherwise the operator
     * may type it.
     */
    private void enabledDisabledValorUnitario() {
        if ((StaticObjects.getOpcoesFaturamento().getBloquearVrUnitarioItemPedido() != null)
                && (StaticObjects.getOpcoesFaturamento().getBloquearVrUnitarioItemPedido().equals((short) 1))) {
            txtVlrUnitario.setEnabled(false);
        } else {
            txtVlrUnitario.setEnabled(true);
        }
    }

    /**
     * A stock center fixed in the billing options for this screen wins. Otherwise the stock center
     * helper picks one from the stock options, company, product, user, operation nature and
     * client.
     */
    private CentroEstoque getCentroEstoque(Produto produto, NaturezaOperacao naturezaOperacao, UnidadeFatCliente unidadeFatCliente) {
        CentroEstoque cc = StaticObjects.getOpcoesFaturamento().getCentroEstoquePedOtimizado();
        if (cc != null) {
            return cc;
        }
        cc = (CentroEstoque) ((HelperCentroEstoque) ConfApplicationContext.getBean(HelperCentroEstoque.class)).getCentroEstoque(StaticObjects.getOpcoesEstoque(false), StaticObjects.getLogedEmpresa(),
                produto, StaticObjects.getUsuario(), naturezaOperacao, unidadeFatCliente);
        return cc;
    }

    /**
     * Lets the user set stock centers for the order's items; a null result from the dialog keeps
     * the current order unchanged.
     */
    private void informarCentroEstoque() {
        if (logarUsuario()) {
            Pedido pedido = (Pedido) currentObject;
            pedido = InfCentroEstoqueItemPedidoFrame.showDialog(pedido);
            setCurrentListener(this);
            if (pedido != null) {
                setCurrentObject(pedido);
            }
        }

    }

    /**
     * Opens a delivery control for a released order (liberado 1) that has at least one item with a
     * grade flagged for physical movement. It prompts for a login if needed, and returns null when
     * any of these is missing. The control is filled and shown in its own frame, and the entity
     * returned by that frame is the result; a frame dependency error is shown and gives null.
     */
    public ControleEntregaNotaPropria gerarControleEntrega(Pedido ped) throws Exception {
        if (ped == null) {
            return null;
        }
        Optional<ItemPedido> found = ped.getItemPedido().stream().filter(i -> {
            Optional<GradeItemPedido> foundG = i.getGradeItemPedido().stream()
                    .filter(j -> ToolMethods.isAffirmative(j.getMovimentacaoFisica())).findFirst();
            return foundG.isPresent();
        }).findFirst();
        if (!found.isPresent()) {
            return null;
        }
        if (!TMethods.isEquals(ped.getLiberacaoPedidoPed().getLiberado(), (short) 1)) {
            return null;
        }
        if (usuarioCorrente == null) {
            logarUsuario();
        }
        if (usuarioCorrente == null) {
            return null;
        }
        ServiceControleEntregaNotaPropriaImpl service = (ServiceControleEntregaNotaPropriaImpl) Context.get(ServiceControleEntregaNotaPropriaImpl.class);
        ControleEntregaNotaPropria e = service.getByPedido(ped);
        // An existing control for the order is reused and refilled; a row is appended only for
        // items not yet in its item list.
        if (e == null) {
            e = new ControleEntregaNotaPropria();
        }
        e.setDataCadastro(new Date());
        e.setPedido(ped);
        e.setEmpresa(StaticObjects.getLogedEmpresa());
        e.setUsuario(usuarioCorrente);
        e.setPessoa(usuarioCorrente.getUsuarioBasico().getPessoa());
        e.setTipo(EnumConstControleEntregaNotaPropriaTipo.PEDIDO.getValue());
        e.setEmpresa(ped.getEmpresa());
        for (ItemPedido i : ped.getItemPedido()) {
            if (e.getItemControleEntregaNotaPropria().stream().anyMatch(c -> i.equals(c.getItemPedido()))) {
                continue;
            }
            ItemControleEntregaNotaPropria item = new ItemControleEntregaNotaPropria();
            item.setItemPedido(i);
            item.setNrItemPedido(i.getNrItemPedido());
            e.getItemControleEntregaNotaPropria().add(item);
        }
        try {
            ControleEntregaNotaPropriaFrame frame = new ControleEntregaNotaPropriaFrame();
            frame.setValidarQuantidadeItensEntregue(false);
            ContatoManageComponents.manageComponentsState(frame, 0, false, 4);
            ControleEntregaNotaPropria controle = (ControleEntregaNotaPropria) ContatoGetEntityFrame.getEntity(frame, e);
            return controle;
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        return null;
    }

    /**
     * Checks before opening the release screen: it warns and stops when there is no order or it is
     * already released (liberado 1).
     */
    public void goToLiberacaoPedido202(Pedido ped) {
        if (ToolMethods.isNull(ped)) {
            ContatoDialogsHelper.showWarning("Selecione um Pedido para Liberar!");
            return;
        }
        if (!ToolMethods.isNull(ped.getLiberacaoPedidoPed()) && !ToolMethods.isNull(ped.getLiberacaoPedidoPed().getLiberado())
                && (ped.getLiberacaoPedidoPed().getLiberado() == 1)) {
            ContatoDialogsHelper.showWarning("Pedido Já Liberado!");
            return;
        }
        goToLiberacao(ped);
    }

    private void liberarPedidos() {
        goToLiberacao(null);
    }

    /**
     * Asks who will perform the release, which may be a different user from the logged one, and
     * checks that user's menu access to the release screen. It then opens that screen preset with
     * the order; a null order opens it without one.
     */
    private void goToLiberacao(Pedido ped) {
        try {
            Usuario usuarioFazerLiberacao = InformarUsuarioFrame.showDialog(this, getUsuarioCorrente());
            if (!MenuDispatcher.canAcessByUser(usuarioFazerLiberacao, StaticObjects.getLogedEmpresa(), LiberacaoPedidosNovaFrame.class)) {
                ContatoDialogsHelper.showWarning("Usuário sem Acesso a Liberação!");
                return;
            }
            LiberacaoPedidosNovaFrame frame = new LiberacaoPedidosNovaFrame();
            frame.afterShow();
            frame.setUserLiberacao(usuarioFazerLiberacao);
            frame.setPedidoOtimizado(ped);
            ContatoManageComponents.manageComponentsState(frame, 0, false, 4);
            ContatoGetEntityFrame.getEntity(frame, null);
        } catch (FrameDependenceException | ClassNotFoundException e) {
            showError(e.getMessage());
        }

    }
}
