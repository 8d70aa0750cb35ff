/*
 * Runs the modal dialog that closes a counter-sale order. The operator adds payment forms with
 * amounts, enters order-level discount and surcharge as a percentage or a value, watches the
 * totals, received amount and change, picks a billing type, and confirms or cancels.
 * showFechamentoPedido builds the dialog, seeds the order and its closing record, and blocks until
 * the dialog is disposed. It then returns the order and a confirmation flag. Confirming runs
 * isValidBefore (checks, authorisation logins and a final question), pushes the screen values into
 * the order, and then either finalises it (titles, stock, invoice check) or keeps it as a quote.
 * The order sits in a static field and the entry being edited in currentFormasPag; the parent
 * frame forwards keyboard events to ouvirEventosTeclado.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.FechamentoPedidoComercio;
import com.touchcomp.basementor.model.vo.FormasPagCupomFiscal;
import com.touchcomp.basementor.model.vo.ItemPedidoComercio;
import com.touchcomp.basementor.model.vo.OpcoesPedidoComercioGrupoDesconto;
import com.touchcomp.basementor.model.vo.OpcoesPedidoComercioGrupoDescontoMaster;
import com.touchcomp.basementor.model.vo.OpcoesPedidoComercioTipoPagamento;
import com.touchcomp.basementor.model.vo.PedComercioFormasPag;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoTitulos;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.helpers.impl.usuario.HelperUsuario;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoMenuItem;

import contatocore.util.ContatoFormatUtil;

import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;

import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.pedidocomerciobalcao.model.PedComFormasPagColumnModel;
import mentor.gui.frame.vendas.pedidocomerciobalcao.model.PedComFormasPagTableModel;
import mentor.gui.frame.vendas.pedidocomerciobalcao.selectors.FormasPagCPFiscalSelectorFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * Listens to its own buttons, the informed-value fields, the billing radio buttons, the
 * payment-form selector and the function keys that PedidoComercio2Frame forwards after
 * setCurrentListener. It routes all of them into a small set of private actions that share the
 * static order and the current payment entry.
 */
public class ConfirmaPedidoFrame
        extends JDialog
        implements ActionListener, FocusListener, OuvirEventosTeclado, FormasPagCPFiscalSelectorFrame.FormasPagCPFiscalSelectorListener, ItemListener {

    private static final TLogger logger = TLogger.get(ConfirmaPedidoFrame.class);
    /**
     * Static, so every instance reads and writes one shared order; the constructor overwrites it
     * each time a dialog is built, and the confirm error path may replace it with a copy reloaded
     * from the database.
     */
    private static PedidoComercio pedido;
    /**
     * Read by showFechamentoPedido after the modal setVisible returns. Only a confirm that runs to
     * the end sets it to true; cancelar resets it to false.
     */
    private boolean confirmar = false;
    /**
     * Parent order frame. It receives this dialog as keyboard listener and is used for the client
     * financial check, the authorisation login, the titles dialog and the client lookup.
     */
    PedidoComercio2Frame pedidoComercioFrame;
    /**
     * Suggestion popup bound to txtFormasPagamento; picking an entry calls back
     * formasPagCupomFiscalSelecionada.
     */
    private FormasPagCPFiscalSelectorFrame condicoesPagSelector;
    /**
     * Payment entry being built or edited. It is null between entries; confirmarFormaPagamento
     * clears it after adding, and selecionaFormaEditar sets it to a row already in the closing
     * list.
     */
    private PedComercioFormasPag currentFormasPag;
    private JPopupMenu menu = null;
    /**
     * Built lazily by getMnuItemAdicionar, so the popup reuses one "Exibir Parcelas" item.
     */
    private ContatoMenuItem mnuItemAdicionar = null;

    /**
     * The order of the steps matters. The components must exist before listeners are attached, and
     * the order must be assigned before selecionarOpcaoFaturamento. Selecting a radio button fires
     * itemStateChanged, which writes the billing type into the order.
     */
    public ConfirmaPedidoFrame(java.awt.Frame parent, boolean modal, PedidoComercio pedido, PedidoComercio2Frame pedidoComercioFrame) {
        super(parent, modal);
        initComponents();
        // Assigned before initOtherEvents and the radio selection below, because itemStateChanged
        // dereferences this field.
        ConfirmaPedidoFrame.pedido = pedido;
        initOtherEvents();
        // From here on, keys pressed while the parent routes events reach ouvirEventosTeclado of
        // this dialog.
        pedidoComercioFrame.setCurrentListener(this);
        condicoesPagSelector = new FormasPagCPFiscalSelectorFrame(txtFormasPagamento);
        condicoesPagSelector.setListener(this);
        this.pedidoComercioFrame = pedidoComercioFrame;
        // Replaces the placeholder table model from initComponents with the payment-form model and
        // wires the popup and the E key.
        initTable();
        // The item listeners are already registered, so the preselected radio sets
        // tipoFaturamentoPedido on the order right away.
        selecionarOpcaoFaturamento();

        // Closing with the window button goes through cancelar, so the order's percentages and
        // values are reset and confirmar stays false, as with F3 or Escape.
        addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent e) {
                cancelar();
            }
        });

        /*
         * Enter tambem avanca o foco no dialogo; nos campos informados e nas observacoes apenas Tab avanca.
         */
        HashSet conj = new HashSet(getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
        // Enter becomes a focus-traversal key for the whole dialog, so it moves between fields
        // like Tab.
        conj.add(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
        setFocusTraversalKeys(
                KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS,
                conj);

        // The informed discount and surcharge fields and the notes area get a set holding only
        // Tab. Enter is then not consumed by traversal and reaches ouvirEventosTeclado, whose
        // Enter branches test hasFocus on these very fields. In the notes area it stays a plain
        // key.
        conj = new HashSet();

        conj.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
        txtVlrAcrescimoInf.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, conj);
        txtVlrDescontoInf.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, conj);
        txtPercAcrescimoInf.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, conj);
        txtPercDescontoInf.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, conj);
        txtObservacoes.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, conj);

        // Clears any authorising user left from an earlier opening; getValidacaoDesconto or
        // getValidacaoDescontoMaster set it again only after a successful login.
        pedido.setUsuarioAutorizacaoDesconto(null);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Builds the widgets and lays them out with GridBagLayout. The top panel holds the form
        // search, the value and the check button; the table of chosen forms comes next, then the
        // notes, then the panel with billing type, totals and function-key buttons.
        contatoButtonGroup1 = new contato.swing.ContatoButtonGroup();
        contatoPanel1 = new contato.swing.ContatoPanel();
        lblCodigo8 = new contato.swing.ContatoLabel();
        txtFormasPagamento = new contato.swing.ContatoTextField();
        contatoLabel1 = new contato.swing.ContatoLabel();
        txtValorForma = new contato.swing.ContatoDoubleTextField();
        btnConfirmarItem = new contato.swing.ContatoButton();
        contatoPanel5 = new contato.swing.ContatoPanel();
        btnConfirmar = new contato.swing.ContatoButton();
        btnCancelar = new contato.swing.ContatoButton();
        btnValorDesconto = new contato.swing.ContatoButton();
        btnConfirmarForma = new contato.swing.ContatoButton();
        btnPercentualDesconto = new contato.swing.ContatoButton();
        btnValorAcrescimo = new contato.swing.ContatoButton();
        btnPercentualAcrescimo = new contato.swing.ContatoButton();
        btnEditarForma = new contato.swing.ContatoButton();
        contatoPanel4 = new contato.swing.ContatoPanel();
        txtTotalPedido = new contato.swing.ContatoDoubleTextField();
        jLabel1 = new contato.swing.ContatoLabel();
        lblTotalItens = new contato.swing.ContatoLabel();
        txtTotalItens = new contato.swing.ContatoDoubleTextField();
        txtTotalRecebido = new contato.swing.ContatoDoubleTextField();
        jLabel2 = new contato.swing.ContatoLabel();
        lblVlrDesconto3 = new contato.swing.ContatoLabel();
        txtVlrDesconto = new contato.swing.ContatoDoubleTextField();
        new contato.swing.ContatoDoubleTextField();
        txtPercDesconto = new contato.swing.ContatoDoubleTextField(4);
        lblPercDesconto4 = new contato.swing.ContatoLabel();
        lblVlrDesconto4 = new contato.swing.ContatoLabel();
        txtVlrAcrescimo = new contato.swing.ContatoDoubleTextField();
        lblPercDesconto5 = new contato.swing.ContatoLabel();
        new contato.swing.ContatoDoubleTextField();
        txtPercAcrescimo = new contato.swing.ContatoDoubleTextField(4);
        jLabel3 = new contato.swing.ContatoLabel();
        txtTroco = new contato.swing.ContatoDoubleTextField();
        lblPercDesconto6 = new contato.swing.ContatoLabel();
        new contato.swing.ContatoDoubleTextField();
        txtPercDescontoInf = new contato.swing.ContatoDoubleTextField(4);
        lblVlrDesconto5 = new contato.swing.ContatoLabel();
        txtVlrDescontoInf = new contato.swing.ContatoDoubleTextField();
        new contato.swing.ContatoDoubleTextField();
        txtPercAcrescimoInf = new contato.swing.ContatoDoubleTextField(4);
        lblPercDesconto7 = new contato.swing.ContatoLabel();
        lblVlrDesconto6 = new contato.swing.ContatoLabel();
        txtVlrAcrescimoInf = new contato.swing.ContatoDoubleTextField();
        btnFocusForma = new contato.swing.ContatoButton();
        contatoPanel2 = new contato.swing.ContatoPanel();
        rdbFaturar = new contato.swing.ContatoRadioButton();
        rdbNaoFaturar = new contato.swing.ContatoRadioButton();
        rdbCupomFiscal = new contato.swing.ContatoRadioButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblFormasPagamento = new contato.swing.ContatoTable();
        jScrollPane2 = new javax.swing.JScrollPane();
        txtObservacoes = new contato.swing.ContatoTextArea();
        lblCodigo9 = new contato.swing.ContatoLabel();

        // Disposing on close ends the modal loop in showFechamentoPedido; the window listener
        // added in the constructor runs cancelar first.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        lblCodigo8.setText("Formas de Pagamento");
        lblCodigo8.setFont(lblCodigo8.getFont().deriveFont(lblCodigo8.getFont().getSize()+9f));
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel1.add(lblCodigo8, gridBagConstraints);

        txtFormasPagamento.setFont(txtFormasPagamento.getFont().deriveFont(txtFormasPagamento.getFont().getSize()+9f));
        txtFormasPagamento.setMinimumSize(new java.awt.Dimension(650, 40));
        txtFormasPagamento.setPreferredSize(new java.awt.Dimension(650, 40));
        // Down opens the payment-form suggestions and Escape closes them; typing itself is handled
        // by the selector bound to this field.
        txtFormasPagamento.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtFormasPagamentoKeyPressed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(txtFormasPagamento, gridBagConstraints);

        contatoLabel1.setText("Valor");
        contatoLabel1.setFont(new java.awt.Font("Tahoma", 0, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        txtValorForma.setFont(new java.awt.Font("Tahoma", 0, 20));
        txtValorForma.setMinimumSize(new java.awt.Dimension(100, 40));
        txtValorForma.setPreferredSize(new java.awt.Dimension(100, 40));
        txtValorForma.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtValorFormaKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(txtValorForma, gridBagConstraints);

        btnConfirmarItem.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnConfirmarItem.setFocusable(true);
        btnConfirmarItem.setMinimumSize(new java.awt.Dimension(51, 35));
        btnConfirmarItem.setPreferredSize(new java.awt.Dimension(51, 35));
        // The check button has its own listener rather than going through actionPerformed; it adds
        // the typed form and confirms the order once the amount received covers the total.
        btnConfirmarItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnConfirmarItemActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(btnConfirmarItem, gridBagConstraints);

        // Top row of the content pane: the search label, the payment-form field, the value field
        // and the check button.
        getContentPane().add(contatoPanel1, new java.awt.GridBagConstraints());

        contatoPanel5.setMinimumSize(new java.awt.Dimension(700, 330));
        contatoPanel5.setPreferredSize(new java.awt.Dimension(700, 330));

        // The F-key captions only describe the keys; the keys themselves are handled in
        // ouvirEventosTeclado, and clicks reach actionPerformed through initOtherEvents.
        btnConfirmar.setText("F1 - Confirmar");
        btnConfirmar.setFont(btnConfirmar.getFont().deriveFont(btnConfirmar.getFont().getStyle() | java.awt.Font.BOLD, btnConfirmar.getFont().getSize()+4));
        btnConfirmar.setMinimumSize(new java.awt.Dimension(200, 25));
        btnConfirmar.setPreferredSize(new java.awt.Dimension(200, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 4);
        contatoPanel5.add(btnConfirmar, gridBagConstraints);

        btnCancelar.setText("F3 - Cancelar");
        btnCancelar.setFont(btnCancelar.getFont().deriveFont(btnCancelar.getFont().getStyle() | java.awt.Font.BOLD, btnCancelar.getFont().getSize()+4));
        btnCancelar.setMinimumSize(new java.awt.Dimension(200, 25));
        btnCancelar.setPreferredSize(new java.awt.Dimension(200, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 4);
        contatoPanel5.add(btnCancelar, gridBagConstraints);

        btnValorDesconto.setText("F5 - $ Desconto");
        btnValorDesconto.setFont(btnValorDesconto.getFont().deriveFont(btnValorDesconto.getFont().getStyle() | java.awt.Font.BOLD, btnValorDesconto.getFont().getSize()+4));
        btnValorDesconto.setMinimumSize(new java.awt.Dimension(200, 25));
        btnValorDesconto.setPreferredSize(new java.awt.Dimension(200, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 4);
        contatoPanel5.add(btnValorDesconto, gridBagConstraints);

        btnConfirmarForma.setText("F8 - Confirmar Forma");
        btnConfirmarForma.setFont(btnConfirmarForma.getFont().deriveFont(btnConfirmarForma.getFont().getStyle() | java.awt.Font.BOLD, btnConfirmarForma.getFont().getSize()+4));
        btnConfirmarForma.setMinimumSize(new java.awt.Dimension(200, 25));
        btnConfirmarForma.setPreferredSize(new java.awt.Dimension(200, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 4);
        contatoPanel5.add(btnConfirmarForma, gridBagConstraints);

        btnPercentualDesconto.setText("F4 - % Desconto");
        btnPercentualDesconto.setFont(btnPercentualDesconto.getFont().deriveFont(btnPercentualDesconto.getFont().getStyle() | java.awt.Font.BOLD, btnPercentualDesconto.getFont().getSize()+4));
        btnPercentualDesconto.setMinimumSize(new java.awt.Dimension(200, 25));
        btnPercentualDesconto.setPreferredSize(new java.awt.Dimension(200, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 4);
        contatoPanel5.add(btnPercentualDesconto, gridBagConstraints);

        btnValorAcrescimo.setText("F7 - $ Acrescimo");
        btnValorAcrescimo.setFont(btnValorAcrescimo.getFont().deriveFont(btnValorAcrescimo.getFont().getStyle() | java.awt.Font.BOLD, btnValorAcrescimo.getFont().getSize()+4));
        btnValorAcrescimo.setMinimumSize(new java.awt.Dimension(200, 25));
        btnValorAcrescimo.setPreferredSize(new java.awt.Dimension(200, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 4);
        contatoPanel5.add(btnValorAcrescimo, gridBagConstraints);

        btnPercentualAcrescimo.setText("F6 - % Acrescimo");
        btnPercentualAcrescimo.setFont(btnPercentualAcrescimo.getFont().deriveFont(btnPercentualAcrescimo.getFont().getStyle() | java.awt.Font.BOLD, btnPercentualAcrescimo.getFont().getSize()+4));
        btnPercentualAcrescimo.setMinimumSize(new java.awt.Dimension(200, 25));
        btnPercentualAcrescimo.setPreferredSize(new java.awt.Dimension(200, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 4);
        contatoPanel5.add(btnPercentualAcrescimo, gridBagConstraints);

        btnEditarForma.setText("F9 - Editar Forma");
        btnEditarForma.setFont(btnEditarForma.getFont().deriveFont(btnEditarForma.getFont().getStyle() | java.awt.Font.BOLD, btnEditarForma.getFont().getSize()+4));
        btnEditarForma.setMinimumSize(new java.awt.Dimension(200, 25));
        btnEditarForma.setPreferredSize(new java.awt.Dimension(200, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 4);
        contatoPanel5.add(btnEditarForma, gridBagConstraints);

        // Totals row (grid row 7): items, order total, received and change/shortfall. All of them
        // are filled by calcularValoresParciaisPedido and pedidoToScreen, never typed.
        txtTotalPedido.setToolTipText("Valor Total do Pedido");
        txtTotalPedido.setEnabled(false);
        txtTotalPedido.setFont(txtTotalPedido.getFont().deriveFont(txtTotalPedido.getFont().getSize()+9f));
        txtTotalPedido.setMinimumSize(new java.awt.Dimension(150, 40));
        txtTotalPedido.setPreferredSize(new java.awt.Dimension(150, 40));
        txtTotalPedido.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel4.add(txtTotalPedido, gridBagConstraints);

        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel1.setText("Total recebido ");
        jLabel1.setToolTipText("Valor Total do Pedido");
        jLabel1.setFont(jLabel1.getFont().deriveFont(jLabel1.getFont().getSize()+9f));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel4.add(jLabel1, gridBagConstraints);

        lblTotalItens.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblTotalItens.setText("Total dos Itens");
        lblTotalItens.setFont(lblTotalItens.getFont().deriveFont(lblTotalItens.getFont().getSize()+9f));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel4.add(lblTotalItens, gridBagConstraints);

        txtTotalItens.setToolTipText("Total dos itens");
        txtTotalItens.setEnabled(false);
        txtTotalItens.setFont(txtTotalItens.getFont().deriveFont(txtTotalItens.getFont().getSize()+9f));
        txtTotalItens.setMinimumSize(new java.awt.Dimension(150, 40));
        txtTotalItens.setPreferredSize(new java.awt.Dimension(150, 40));
        txtTotalItens.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel4.add(txtTotalItens, gridBagConstraints);

        txtTotalRecebido.setToolTipText("Valor Total do Item");
        txtTotalRecebido.setEnabled(false);
        txtTotalRecebido.setFont(txtTotalRecebido.getFont().deriveFont(txtTotalRecebido.getFont().getSize()+9f));
        txtTotalRecebido.setMinimumSize(new java.awt.Dimension(150, 40));
        txtTotalRecebido.setPreferredSize(new java.awt.Dimension(150, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel4.add(txtTotalRecebido, gridBagConstraints);

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel2.setText("Total Pedido");
        jLabel2.setToolTipText("Valor Total do Pedido");
        jLabel2.setFont(jLabel2.getFont().deriveFont(jLabel2.getFont().getSize()+9f));
        jLabel2.setMinimumSize(new java.awt.Dimension(134, 25));
        jLabel2.setPreferredSize(new java.awt.Dimension(134, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel4.add(jLabel2, gridBagConstraints);

        lblVlrDesconto3.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblVlrDesconto3.setText("Valor Desconto");
        lblVlrDesconto3.setFont(lblVlrDesconto3.getFont().deriveFont(lblVlrDesconto3.getFont().getSize()+9f));
        lblVlrDesconto3.setPreferredSize(new java.awt.Dimension(134, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel4.add(lblVlrDesconto3, gridBagConstraints);

        // Rows 4 and 5 show the overall discount and surcharge, the informed amount plus
        // item-level amounts, as percentage and value; they are read-only and derived.
        txtVlrDesconto.setToolTipText("Valor de Desconto dos Itens");
        txtVlrDesconto.setFont(txtVlrDesconto.getFont().deriveFont(txtVlrDesconto.getFont().getSize()+9f));
        txtVlrDesconto.setMinimumSize(new java.awt.Dimension(150, 40));
        txtVlrDesconto.setPreferredSize(new java.awt.Dimension(150, 40));
        txtVlrDesconto.setReadOnly();
        txtVlrDesconto.setEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        contatoPanel4.add(txtVlrDesconto, gridBagConstraints);

        txtPercDesconto.setToolTipText("Percentual de Desconto");
        txtPercDesconto.setFont(txtPercDesconto.getFont().deriveFont(txtPercDesconto.getFont().getSize()+9f));
        txtPercDesconto.setMinimumSize(new java.awt.Dimension(150, 40));
        txtPercDesconto.setPreferredSize(new java.awt.Dimension(150, 40));
        txtPercDesconto.setReadOnly();
        txtPercDesconto.setEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        contatoPanel4.add(txtPercDesconto, gridBagConstraints);

        lblPercDesconto4.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblPercDesconto4.setText("% Desconto");
        lblPercDesconto4.setFont(lblPercDesconto4.getFont().deriveFont(lblPercDesconto4.getFont().getSize()+9f));
        lblPercDesconto4.setPreferredSize(new java.awt.Dimension(134, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel4.add(lblPercDesconto4, gridBagConstraints);

        lblVlrDesconto4.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblVlrDesconto4.setText("Valor Acréscimo");
        lblVlrDesconto4.setFont(lblVlrDesconto4.getFont().deriveFont(lblVlrDesconto4.getFont().getSize()+9f));
        lblVlrDesconto4.setPreferredSize(new java.awt.Dimension(134, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel4.add(lblVlrDesconto4, gridBagConstraints);

        txtVlrAcrescimo.setToolTipText("Valor de Desconto dos Itens");
        txtVlrAcrescimo.setFont(txtVlrAcrescimo.getFont().deriveFont(txtVlrAcrescimo.getFont().getSize()+9f));
        txtVlrAcrescimo.setMinimumSize(new java.awt.Dimension(150, 40));
        txtVlrAcrescimo.setPreferredSize(new java.awt.Dimension(150, 40));
        txtVlrAcrescimo.setReadOnly();
        txtVlrAcrescimo.setEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        contatoPanel4.add(txtVlrAcrescimo, gridBagConstraints);

        lblPercDesconto5.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblPercDesconto5.setText("% Acréscimo");
        lblPercDesconto5.setFont(lblPercDesconto5.getFont().deriveFont(lblPercDesconto5.getFont().getSize()+9f));
        lblPercDesconto5.setPreferredSize(new java.awt.Dimension(134, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel4.add(lblPercDesconto5, gridBagConstraints);

        txtPercAcrescimo.setToolTipText("Percentual de Desconto");
        txtPercAcrescimo.setFont(txtPercAcrescimo.getFont().deriveFont(txtPercAcrescimo.getFont().getSize()+9f));
        txtPercAcrescimo.setMinimumSize(new java.awt.Dimension(150, 40));
        txtPercAcrescimo.setPreferredSize(new java.awt.Dimension(150, 40));
        txtPercAcrescimo.setReadOnly();
        txtPercAcrescimo.setEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        contatoPanel4.add(txtPercAcrescimo, gridBagConstraints);

        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel3.setText("Troco/Falta");
        jLabel3.setToolTipText("Valor Total do Pedido");
        jLabel3.setFont(jLabel3.getFont().deriveFont(jLabel3.getFont().getSize()+9f));
        jLabel3.setPreferredSize(new java.awt.Dimension(134, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel4.add(jLabel3, gridBagConstraints);

        txtTroco.setToolTipText("Valor Total do Item");
        txtTroco.setEnabled(false);
        txtTroco.setFont(txtTroco.getFont().deriveFont(txtTroco.getFont().getSize()+9f));
        txtTroco.setMinimumSize(new java.awt.Dimension(150, 40));
        txtTroco.setPreferredSize(new java.awt.Dimension(150, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel4.add(txtTroco, gridBagConstraints);

        lblPercDesconto6.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblPercDesconto6.setText("% Desconto Inf.");
        lblPercDesconto6.setFont(lblPercDesconto6.getFont().deriveFont(lblPercDesconto6.getFont().getSize()+7f));
        lblPercDesconto6.setPreferredSize(new java.awt.Dimension(134, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel4.add(lblPercDesconto6, gridBagConstraints);

        // Rows 2 and 3 are the operator inputs. Pressing Enter in one of them sets the order's
        // discount or surcharge mode to percentage or value and recalculates the derived fields.
        txtPercDescontoInf.setToolTipText("Percentual de Desconto");
        txtPercDescontoInf.setFont(txtPercDescontoInf.getFont().deriveFont(txtPercDescontoInf.getFont().getSize()+9f));
        txtPercDescontoInf.setMinimumSize(new java.awt.Dimension(150, 40));
        txtPercDescontoInf.setPreferredSize(new java.awt.Dimension(150, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        contatoPanel4.add(txtPercDescontoInf, gridBagConstraints);

        lblVlrDesconto5.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblVlrDesconto5.setText("Vr Desconto Inf.");
        lblVlrDesconto5.setFont(lblVlrDesconto5.getFont().deriveFont(lblVlrDesconto5.getFont().getSize()+7f));
        lblVlrDesconto5.setPreferredSize(new java.awt.Dimension(134, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel4.add(lblVlrDesconto5, gridBagConstraints);

        txtVlrDescontoInf.setToolTipText("Valor de Desconto dos Itens");
        txtVlrDescontoInf.setFont(txtVlrDescontoInf.getFont().deriveFont(txtVlrDescontoInf.getFont().getSize()+9f));
        txtVlrDescontoInf.setMinimumSize(new java.awt.Dimension(150, 40));
        txtVlrDescontoInf.setPreferredSize(new java.awt.Dimension(150, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        contatoPanel4.add(txtVlrDescontoInf, gridBagConstraints);

        txtPercAcrescimoInf.setToolTipText("Percentual de Desconto");
        txtPercAcrescimoInf.setFont(txtPercAcrescimoInf.getFont().deriveFont(txtPercAcrescimoInf.getFont().getSize()+9f));
        txtPercAcrescimoInf.setMinimumSize(new java.awt.Dimension(150, 40));
        txtPercAcrescimoInf.setPreferredSize(new java.awt.Dimension(150, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        contatoPanel4.add(txtPercAcrescimoInf, gridBagConstraints);

        lblPercDesconto7.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblPercDesconto7.setText("% Acréscimo Inf.");
        lblPercDesconto7.setFont(lblPercDesconto7.getFont().deriveFont(lblPercDesconto7.getFont().getSize()+7f));
        lblPercDesconto7.setPreferredSize(new java.awt.Dimension(134, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel4.add(lblPercDesconto7, gridBagConstraints);

        lblVlrDesconto6.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblVlrDesconto6.setText("Vr Acréscimo Inf.");
        lblVlrDesconto6.setFont(lblVlrDesconto6.getFont().deriveFont(lblVlrDesconto6.getFont().getSize()+7f));
        lblVlrDesconto6.setPreferredSize(new java.awt.Dimension(134, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel4.add(lblVlrDesconto6, gridBagConstraints);

        txtVlrAcrescimoInf.setToolTipText("Valor de Desconto dos Itens");
        txtVlrAcrescimoInf.setFont(txtVlrAcrescimoInf.getFont().deriveFont(txtVlrAcrescimoInf.getFont().getSize()+9f));
        txtVlrAcrescimoInf.setMinimumSize(new java.awt.Dimension(150, 40));
        txtVlrAcrescimoInf.setPreferredSize(new java.awt.Dimension(150, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        contatoPanel4.add(txtVlrAcrescimoInf, gridBagConstraints);

        // The totals and input panel spans the four button columns of the lower panel, above the
        // function-key buttons.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 3, 0);
        contatoPanel5.add(contatoPanel4, gridBagConstraints);

        btnFocusForma.setText("F10 - Focus Forma");
        btnFocusForma.setFont(btnFocusForma.getFont().deriveFont(btnFocusForma.getFont().getStyle() | java.awt.Font.BOLD, btnFocusForma.getFont().getSize()+4));
        btnFocusForma.setMinimumSize(new java.awt.Dimension(200, 25));
        btnFocusForma.setPreferredSize(new java.awt.Dimension(200, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 4);
        contatoPanel5.add(btnFocusForma, gridBagConstraints);

        // The three radios share one button group, so at most one billing type is selected at a
        // time.
        contatoPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder("Tipo de Faturamento"));

        contatoButtonGroup1.add(rdbFaturar);
        rdbFaturar.setText("Faturar");
        rdbFaturar.setFont(new java.awt.Font("Tahoma", 0, 18));
        contatoPanel2.add(rdbFaturar, new java.awt.GridBagConstraints());

        contatoButtonGroup1.add(rdbNaoFaturar);
        rdbNaoFaturar.setText("Não Faturar ");
        // Disabled for clicks; it can still be selected by selecionarOpcaoFaturamento when the
        // configured billing type is neither 0 nor 2.
        rdbNaoFaturar.setEnabled(false);
        rdbNaoFaturar.setFont(new java.awt.Font("Tahoma", 0, 18));
        contatoPanel2.add(rdbNaoFaturar, new java.awt.GridBagConstraints());

        contatoButtonGroup1.add(rdbCupomFiscal);
        rdbCupomFiscal.setText("Cupom Fiscal");
        rdbCupomFiscal.setFont(new java.awt.Font("Tahoma", 0, 18));
        contatoPanel2.add(rdbCupomFiscal, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        contatoPanel5.add(contatoPanel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTH;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 2, 0);
        getContentPane().add(contatoPanel5, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(452, 150));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(452, 150));
        jScrollPane1.setRequestFocusEnabled(false);

        // Placeholder model; initTable swaps in the payment-form table and column models in the
        // constructor.
        tblFormasPagamento.setModel(new javax.swing.table.DefaultTableModel(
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
        tblFormasPagamento.setFont(new java.awt.Font("Tahoma", 0, 14));
        tblFormasPagamento.setGetOutTableLastCell(false);
        tblFormasPagamento.setShowHorizontalLines(false);
        tblFormasPagamento.setShowVerticalLines(false);
        // Enter loads the selected row for editing and Delete removes the selected rows; initTable
        // adds a second key listener that handles E.
        tblFormasPagamento.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                tblFormasPagamentoKeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(tblFormasPagamento);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 0);
        getContentPane().add(jScrollPane1, gridBagConstraints);

        txtObservacoes.setColumns(20);
        txtObservacoes.setRows(5);
        // Every caret movement copies the whole notes text into the order, so the order always
        // holds what is on screen, including after pedidoToScreen sets it.
        txtObservacoes.addCaretListener(new javax.swing.event.CaretListener() {
            public void caretUpdate(javax.swing.event.CaretEvent evt) {
                txtObservacoesCaretUpdate(evt);
            }
        });
        jScrollPane2.setViewportView(txtObservacoes);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        getContentPane().add(jScrollPane2, gridBagConstraints);

        lblCodigo9.setText("Observações");
        lblCodigo9.setFont(lblCodigo9.getFont().deriveFont(lblCodigo9.getFont().getSize()+9f));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        getContentPane().add(lblCodigo9, gridBagConstraints);

        // pack only sets a starting size; showFechamentoPedido resizes the dialog to the main
        // frame's full-screen size before showing it.
        pack();
    }

    /**
     * Down hands focus to the suggestion list; Escape closes it without touching currentFormasPag.
     */
    private void txtFormasPagamentoKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
            txtDescricaoClienteKeyPressed();
        } else if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            condicoesPagSelector.close();
        }
    }

    /**
     * Forwards only the key code, so the same handler can serve other callers.
     */
    private void tblFormasPagamentoKeyPressed(java.awt.event.KeyEvent evt) {

        tblFormasPagamentoKeyPressed(evt.getKeyCode());
    }

    private void txtValorFormaKeyReleased(java.awt.event.KeyEvent evt) {
    }

    /**
     * The null check covers caret events raised while the components are built, before the
     * constructor assigns the order.
     */
    private void txtObservacoesCaretUpdate(javax.swing.event.CaretEvent evt) {
        if (pedido != null) {
            pedido.setObservacao(txtObservacoes.getText());
        }
    }

    /**
     * Adds the entry typed so far, then compares received with total. With a total of 100.00 and
     * 60.00 already received, adding 40.00 makes 100.00 >= 100.00 and the full confirmation runs.
     * If the entry is rejected, the comparison uses the old totals.
     */
    private void btnConfirmarItemActionPerformed(java.awt.event.ActionEvent evt) {
        confirmarFormaPagamento();
        if (txtTotalRecebido.getDouble() >= txtTotalPedido.getDouble()) {
            confirmar();
        }
    }
    /**
     * Moves focus from the form field into the suggestion popup.
     */
    private void txtDescricaoClienteKeyPressed() {
        condicoesPagSelector.requestFocus();
    }

    /**
     * Entry point. It builds the dialog, resets both adjustment modes to percentage, loads the
     * default percentages from the options, attaches or reuses the closing record, shows the
     * values, computes the derived totals and preselects the preferred payment form. It then
     * blocks in the modal setVisible and returns {order, confirmed} once the dialog is disposed.
     */
    public static Object[] showFechamentoPedido(PedidoComercio pedido, PedidoComercio2Frame pedidoComercioFrame) {
        ConfirmaPedidoFrame c = new ConfirmaPedidoFrame(MainFrame.getInstance(), true, pedido, pedidoComercioFrame);
        // Mode 0 selects the percentage branch in calcularValoresParciaisPedido; mode 1 selects
        // the value branch.
        pedido.setTipoAcrescimo((short) 0);
        pedido.setTipoDesconto((short) 0);
        pedido.setPercAcrescimo(StaticObjects.getOpcoesPedidoComercio().getPercentualAcrescimo());
        pedido.setPercDesconto(StaticObjects.getOpcoesPedidoComercio().getPercentualDesconto());
        // getFechamentoPedidoComercio reads the static order, which the constructor has just set
        // to this same object; for an existing closing it also fills the table with its forms.
        pedido.setFechamentoPedidoComercio(c.getFechamentoPedidoComercio());
        c.pedidoToScreen();
        // Derives the informed and overall values, the total, the received amount and the change
        // from the screen fields before the dialog becomes visible.
        c.calcularValoresParciaisPedido(pedido, pedido.getTipoAcrescimo(), pedido.getTipoDesconto());
        // Preselects the preferred form as if chosen in the selector: its description fills the
        // field, its surcharge percentage fills the informed surcharge, and the values are
        // recalculated. A null preference only creates an empty current entry.
        c.formasPagCupomFiscalSelecionada(StaticObjects.getOpcoesPedidoComercio().getFormasPagCupomFiscalPref());
        c.setSize(MainFrame.getInstance().getFullScreenSize());
        c.setLocationRelativeTo(null);
        // Modal: this call returns only after cancelar or a successful confirmar disposes the
        // dialog.
        c.setVisible(true);
        Object[] ob = new Object[2];
        ob[0] = pedido;
        ob[1] = c.confirmar;
        return ob;
    }

    /**
     * Copies the on-screen adjustments into the order and marks both modes as value-based (1). The
     * core utility then recomputes the order totals, and the result is shown again.
     * ExceptionService from the utility goes to the caller.
     */
    private void calcularValoresPedido(PedidoComercio pedido) throws ExceptionService {
        pedido.setValorAcrescimo(txtVlrAcrescimo.getDouble());
        pedido.setValorDesconto(txtVlrDesconto.getDouble());
        pedido.setValorAcrescimoInf(txtVlrAcrescimoInf.getDouble());
        pedido.setValorDescontoInf(txtVlrDescontoInf.getDouble());
        pedido.setPercAcrescimoInf(txtPercAcrescimoInf.getDouble());
        pedido.setPercDescontoInf(txtPercDescontoInf.getDouble());
        pedido.setTipoAcrescimo((short) 1);
        pedido.setTipoDesconto((short) 1);

        CoreUtilityFactory.getUtilityPedidoComercio().calculaValoresTotaisPedido(pedido);
        pedidoToScreen();
    }

    /**
     * An already persisted closing (it has an identifier) is kept but emptied of payment forms; a
     * new one is detached from the order. The order-level percentages and values are zeroed and
     * the dialog is disposed with confirmar false.
     */
    private void cancelar() {
        if (pedido.getFechamentoPedidoComercio() != null
                && pedido.getFechamentoPedidoComercio().getIdentificador() != null) {
            pedido.getFechamentoPedidoComercio().getFormasPagCupomFiscal().clear();
        } else {
            pedido.setFechamentoPedidoComercio(null);
        }
        pedido.setPercAcrescimo(0.0);
        pedido.setPercDesconto(0.0);
        pedido.setValorAcrescimo(0.0);
        pedido.setValorDesconto(0.0);
        confirmar = false;
        dispose();
    }

    /**
     * Any exception in validation, calculation or processing is logged and shown. The order is
     * then reloaded from the database by identifier and the dialog cancels on the reloaded
     * instance. If the reload fails, the dialog stays open.
     */
    private void confirmar() {
        try {
            // With no payment form listed yet, the entry still in the input fields is added first,
            // so confirming right after typing a single form works.
            if (pedido.getFechamentoPedidoComercio().getFormasPagCupomFiscal().isEmpty()) {
                confirmarFormaPagamento();
            }
            // isValidBefore shows its own messages and ends with the yes/no question; false leaves
            // the dialog open unchanged.
            if (isValidBefore()) {
                calcularValoresPedido(pedido);
                setarItensPedido(pedido);
                // Throws for stock lots, title generation, invalid data or a cancelled
                // titles/invoice dialog; all of these land in the catch below.
                processarPedidoOuOrcamento(pedido);
                confirmar = true;
                dispose();
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            try {
                /*
                 * Renova a instancia do pedido por conta do erro.
                 */
                pedido = (PedidoComercio) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOPedidoComercio(), pedido.getIdentificador());
                cancelar();
            } catch (ExceptionService ex1) {
                logger.error(ex1.getMessage());
                DialogsHelper.showError("Erro ao carregar o pedido novamente!");
            }
        }
    }

    /**
     * F4/F5/F6/F7 and their buttons only move focus to the input; the value is applied when Enter
     * is pressed in that field.
     */
    private void percDesconto() {
        txtPercDescontoInf.requestFocus();
    }

    private void vlrDesconto() {
        txtVlrDescontoInf.requestFocus();
    }

    private void percAcrescimo() {
        txtPercAcrescimoInf.requestFocus();
    }

    private void vlrAcrescimo() {
        txtVlrAcrescimoInf.requestFocus();
    }

    /**
     * Dispatches by event source to the same actions as the function keys; the check button is
     * wired separately in initComponents.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnCancelar)) {
            cancelar();
        } else if (e.getSource().equals(btnConfirmar)) {
            confirmar();
        } else if (e.getSource().equals(btnCancelar)) {
            cancelar();
        } else if (e.getSource().equals(btnPercentualDesconto)) {
            percDesconto();
        } else if (e.getSource().equals(btnValorDesconto)) {
            vlrDesconto();
        } else if (e.getSource().equals(btnPercentualAcrescimo)) {
            percAcrescimo();
        } else if (e.getSource().equals(btnValorAcrescimo)) {
            vlrAcrescimo();
        } else if (e.getSource().equals(btnConfirmarForma)) {
            confirmarFormaPagamento();
        } else if (e.getSource().equals(btnEditarForma)) {
            focusTabela();
        } else if (e.getSource().equals(btnFocusForma)) {
            focusForma();
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
    }

    /**
     * Components created by initComponents. The fields ending in Inf are operator inputs; the
     * other numeric fields are derived and read-only.
     */
    private contato.swing.ContatoButton btnCancelar;
    private contato.swing.ContatoButton btnConfirmar;
    private contato.swing.ContatoButton btnConfirmarForma;
    private contato.swing.ContatoButton btnConfirmarItem;
    private contato.swing.ContatoButton btnEditarForma;
    private contato.swing.ContatoButton btnFocusForma;
    private contato.swing.ContatoButton btnPercentualAcrescimo;
    private contato.swing.ContatoButton btnPercentualDesconto;
    private contato.swing.ContatoButton btnValorAcrescimo;
    private contato.swing.ContatoButton btnValorDesconto;
    private contato.swing.ContatoButtonGroup contatoButtonGroup1;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoPanel contatoPanel4;
    private contato.swing.ContatoPanel contatoPanel5;
    private contato.swing.ContatoLabel jLabel1;
    private contato.swing.ContatoLabel jLabel2;
    private contato.swing.ContatoLabel jLabel3;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private contato.swing.ContatoLabel lblCodigo8;
    private contato.swing.ContatoLabel lblCodigo9;
    private contato.swing.ContatoLabel lblPercDesconto4;
    private contato.swing.ContatoLabel lblPercDesconto5;
    private contato.swing.ContatoLabel lblPercDesconto6;
    private contato.swing.ContatoLabel lblPercDesconto7;
    private contato.swing.ContatoLabel lblTotalItens;
    private contato.swing.ContatoLabel lblVlrDesconto3;
    private contato.swing.ContatoLabel lblVlrDesconto4;
    private contato.swing.ContatoLabel lblVlrDesconto5;
    private contato.swing.ContatoLabel lblVlrDesconto6;
    private contato.swing.ContatoRadioButton rdbCupomFiscal;
    private contato.swing.ContatoRadioButton rdbFaturar;
    private contato.swing.ContatoRadioButton rdbNaoFaturar;
    private contato.swing.ContatoTable tblFormasPagamento;
    private contato.swing.ContatoTextField txtFormasPagamento;
    private contato.swing.ContatoTextArea txtObservacoes;
    private contato.swing.ContatoDoubleTextField txtPercAcrescimo;
    private contato.swing.ContatoDoubleTextField txtPercAcrescimoInf;
    private contato.swing.ContatoDoubleTextField txtPercDesconto;
    private contato.swing.ContatoDoubleTextField txtPercDescontoInf;
    private contato.swing.ContatoDoubleTextField txtTotalItens;
    private contato.swing.ContatoDoubleTextField txtTotalPedido;
    private contato.swing.ContatoDoubleTextField txtTotalRecebido;
    private contato.swing.ContatoDoubleTextField txtTroco;
    private contato.swing.ContatoDoubleTextField txtValorForma;
    private contato.swing.ContatoDoubleTextField txtVlrAcrescimo;
    private contato.swing.ContatoDoubleTextField txtVlrAcrescimoInf;
    private contato.swing.ContatoDoubleTextField txtVlrDesconto;
    private contato.swing.ContatoDoubleTextField txtVlrDescontoInf;

    /**
     * Must run before selecionarOpcaoFaturamento in the constructor; otherwise the initial radio
     * selection would not reach itemStateChanged and the order's billing type would stay
     * unchanged.
     */
    private void initOtherEvents() {
        btnCancelar.addActionListener(this);
        btnConfirmar.addActionListener(this);
        btnPercentualDesconto.addActionListener(this);
        btnConfirmarForma.addActionListener(this);
        btnValorDesconto.addActionListener(this);
        btnPercentualAcrescimo.addActionListener(this);
        btnValorAcrescimo.addActionListener(this);
        btnEditarForma.addActionListener(this);
        btnFocusForma.addActionListener(this);
        txtPercDesconto.addFocusListener(this);
        txtVlrDesconto.addFocusListener(this);
        txtPercAcrescimo.addFocusListener(this);
        txtVlrAcrescimo.addFocusListener(this);
        txtPercDescontoInf.addFocusListener(this);
        txtVlrDescontoInf.addFocusListener(this);
        txtPercAcrescimoInf.addFocusListener(this);
        txtVlrAcrescimoInf.addFocusListener(this);
        rdbCupomFiscal.addItemListener(this);
        rdbFaturar.addItemListener(this);
        rdbNaoFaturar.addItemListener(this);
    }

    /**
     * Pushes the order's stored adjustments, totals and notes into the fields. Received and change
     * are refreshed only when a closing exists; otherwise those two fields keep their previous
     * contents.
     */
    private void pedidoToScreen() {
        txtPercDesconto.setDouble(pedido.getPercDesconto());
        txtVlrDesconto.setDouble(pedido.getValorDesconto());
        txtPercAcrescimo.setDouble(pedido.getPercAcrescimo());
        txtVlrAcrescimo.setDouble(pedido.getValorAcrescimo());
        txtPercDescontoInf.setDouble(pedido.getPercDescontoInf());
        txtVlrDescontoInf.setDouble(pedido.getValorDescontoInf());
        txtPercAcrescimoInf.setDouble(pedido.getPercAcrescimoInf());
        txtVlrAcrescimoInf.setDouble(pedido.getValorAcrescimoInf());
        txtTotalItens.setDouble(pedido.getValorTotalBruto());
        txtTotalPedido.setDouble(pedido.getValorTotal());
        txtObservacoes.setText(pedido.getObservacao());
        if (pedido.getFechamentoPedidoComercio() != null) {
            txtTotalRecebido.setDouble(pedido.getFechamentoPedidoComercio().getValorRecebido());
            txtTroco.setDouble(pedido.getFechamentoPedidoComercio().getValorTroco());
        }
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure with a message: client
     * financial check, item total, blocked order, at least one form, required notes, per-form
     * discount cap with master login, general discount cap, received equal to total, a single
     * surcharge percentage, and the final confirmation question.
     */
    private boolean isValidBefore() {
        Boolean.valueOf(true);
        // With customer evaluation mode 1, the parent's client financial check runs when at least
        // one listed form's payment type is in the configured list. For example, a form whose type
        // is configured triggers it, while forms with unlisted types skip it.
        if (StaticObjects.getOpcoesPedidoComercio().getTipoAvaliacaoCliente().equals((short) 1)) {
            boolean achou = false;
            for (Object o : tblFormasPagamento.getObjects()) {
                PedComercioFormasPag p = (PedComercioFormasPag) o;
                for (OpcoesPedidoComercioTipoPagamento op : StaticObjects.getOpcoesPedidoComercio().getOpcoesPedidoComercioTipoPagamento()) {
                    if (op.getTipoPagamento().equals(p.getFormasPagCupomFiscal().getTipoPagamento())) {
                        achou = true;
                    }
                }
            }
            if (achou) {
                try {
                    pedidoComercioFrame.validarPesquisarFinanceiroCliente();
                } catch (ExceptionService ex) {
                    DialogsHelper.showError(ex.getMessage());
                    logger.error(ex.getMessage(), ex);
                    return false;
                }
            }
        }
        // A zero or negative gross item total means nothing to sell, so confirmation is refused.
        if (pedido.getValorTotalBruto() <= 0) {
            DialogsHelper.showError("Informe o valor/itens do Pedido.");
            return false;
        }
        // Compares the unboxed flag with 1; a blocked order must be released elsewhere first.
        if (pedido.getPedidoBloqueado() == 1) {
            DialogsHelper.showError("Pedido está bloqueado. Libere-o antes de continuar.");
            return false;
        }
        if (pedido.getFechamentoPedidoComercio().getFormasPagCupomFiscal().isEmpty()) {
            DialogsHelper.showError("Campo formas de pagamento é obrigatório.");
            txtFormasPagamento.requestFocus();
            return false;
        }

        // Notes are required only when the option is exactly 1; whitespace-only text counts as
        // empty.
        if (StaticObjects.getOpcoesPedidoComercio().getExigirObservacaoPedido() != null
                && StaticObjects.getOpcoesPedidoComercio().getExigirObservacaoPedido() == 1
                && (txtObservacoes.getText() == null || txtObservacoes.getText().trim().isEmpty())) {
            DialogsHelper.showError("Informe a observação do pedido.");
            txtObservacoes.requestFocus();
            return false;
        }

        // Set once a master login approves the discount for a form, which then skips the general
        // discount cap below.
        Boolean validadoMaster = false;

        // Each listed form has its own maximum discount. If the order's overall percentage,
        // informed plus item-level, exceeds it, the operator is asked about master approval; for
        // example 12% against a 10% form cap prompts. Every form that is exceeded prompts again,
        // and refusing any prompt or failing the login rejects the order.
        if (StaticObjects.getOpcoesPedidoComercio().getValidarDescontoFormaPagamento().equals((short) 1)) {
            for (Object o : tblFormasPagamento.getObjects()) {
                PedComercioFormasPag p = (PedComercioFormasPag) o;
                Double descontoFormaPag = p.getFormasPagCupomFiscal().getPercDesconto();
                if (txtPercDesconto.getDouble() > descontoFormaPag) {
                    int question = DialogsHelper.showQuestion("O percentual de desconto do pedido excede o percentual máximo permitido para esta Forma de Pagamento: " + p.getFormasPagCupomFiscal().getDescricao() + " - " + ContatoFormatUtil.formataNumero(p.getFormasPagCupomFiscal().getPercDesconto(), 2) + "%.  Deseja liberar a venda com o usuário master?");
                    if (question == 0) {
                        Boolean validarDesconto = getValidacaoDescontoMaster(txtPercDesconto.getDouble());
                        if (!validarDesconto) {
                            return false;
                        } else {
                            validadoMaster = true;
                        }
                    } else {
                        return false;
                    }
                }
            }
        }

        if (!validadoMaster) {
            // General cap from the options. With a limit of 5% and an order at 8%, an info message
            // is shown and a login from an authorised group must cover 8%, or the order is
            // rejected.
            if (txtPercDesconto.getDouble() > StaticObjects.getOpcoesPedidoComercio().getLimitePercDescontoGeral()) {
                DialogsHelper.showInfo("O percentual de desconto do pedido excede o percentual máximo permitido. Informe o usuário e senha que pode realizar esse desconto!");
                Boolean validarDesconto = getValidacaoDesconto(txtPercDesconto.getDouble());
                if (!validarDesconto) {
                    return false;
                }
            }
        }

        // With this option on, received and total must agree to the cent. The subtraction is on
        // doubles, so 100.00 against 99.99 (difference about 0.0100000000001) is rejected, and
        // identical values pass.
        if (StaticObjects.getOpcoesPedidoComercio().getValidarFormasPagVlrPed() != null
                && StaticObjects.getOpcoesPedidoComercio().getValidarFormasPagVlrPed() == 1) {
            double valorRec = txtTotalRecebido.getDouble();
            double valorTot = txtTotalPedido.getDouble();
            if (Math.abs(valorTot - valorRec) >= 0.01) {
                DialogsHelper.showInfo("Valor recebido deve ser igual ao valor do pedido.");
                return false;
            }
        }
        // All chosen forms must carry the same surcharge percentage.
        if (existeMaisFormaComAcrescimoDiferente(pedido)) {
            DialogsHelper.showError("Só pode haver uma forma com acréscimo.");
            return false;
        }
        // showQuestion returns 0 for the first (yes) option; any other answer keeps the dialog
        // open.
        if (0 != DialogsHelper.showQuestion("Confirma Pedido no valor de " + ContatoFormatUtil.formataNumero(txtTotalPedido.getDouble(), 2) + "?")) {
            return false;
        }
        return true;
    }

    /**
     * A discount of zero or less needs no approval. Otherwise a login is requested and the
     * configured groups are scanned in list order. The first group the user belongs to decides: if
     * its cap is below the requested percentage the order is rejected; if not, the user is
     * recorded on the order as authoriser. For example, with groups A at 5% and B at 15%, a user
     * in both, A first, and 10% requested, A rejects the request. A missing login, no matching
     * group or an empty group list also reject.
     */
    private boolean getValidacaoDesconto(Double percDescontoInformado) {
        if (percDescontoInformado > 0.0) {
            List<OpcoesPedidoComercioGrupoDesconto> grupos = StaticObjects.getOpcoesPedidoComercio().getOpcoesPedidoComercioGrupoDesconto();
            if (grupos != null && !grupos.isEmpty()) {

                Usuario usuarioDesconto = exibirTelaLoginMaster();
                if (usuarioDesconto == null) {
                    DialogsHelper.showError("Informe o Usuário que poderá realizar essa operação!");
                    return false;
                }

                for (OpcoesPedidoComercioGrupoDesconto op : StaticObjects.getOpcoesPedidoComercio().getOpcoesPedidoComercioGrupoDesconto()) {
                    if (Context.get(HelperUsuario.class).existeGrupo(usuarioDesconto.getUsuarioBasico(), op.getGrupo(), StaticObjects.getLogedEmpresa())) {
                        if (op.getPercentualDesconto() < percDescontoInformado) {
                            DialogsHelper.showError("O desconto informado é maior que o permitido para este usuário. Máximo Desconto: " + ContatoFormatUtil.formataNumero(op.getPercentualDesconto(), 2) + "%");
                            return false;
                        }

                        pedido.setUsuarioAutorizacaoDesconto(usuarioDesconto);
                        return true;
                    }
                }
                DialogsHelper.showError("O usuário informado não pertence ao grupo de que poderá realizar essa operação!");
                return false;
            } else {
                DialogsHelper.showError("Informe em Opções de Pedido Otimizado os grupos de usuários que poderão realizar a operação de desconto!");
                return false;
            }
        }
        return true;
    }

    /**
     * Same flow as getValidacaoDesconto, but over the master group list and its caps; it is used
     * when a form's own discount cap is exceeded.
     */
    private boolean getValidacaoDescontoMaster(Double percDescontoInformado) {
        if (percDescontoInformado > 0.0) {
            List<OpcoesPedidoComercioGrupoDescontoMaster> grupos = StaticObjects.getOpcoesPedidoComercio().getOpcoesPedidoComercioGrupoDescontoMaster();
            if (grupos != null && !grupos.isEmpty()) {

                Usuario usuarioDesconto = exibirTelaLoginMaster();
                if (usuarioDesconto == null) {
                    DialogsHelper.showError("Informe o Usuário que poderá realizar essa operação!");
                    return false;
                }

                for (OpcoesPedidoComercioGrupoDescontoMaster op : StaticObjects.getOpcoesPedidoComercio().getOpcoesPedidoComercioGrupoDescontoMaster()) {
                    if (Context.get(HelperUsuario.class).existeGrupo(usuarioDesconto.getUsuarioBasico(), op.getGrupo(), StaticObjects.getLogedEmpresa())) {
                        if (op.getPercentualDesconto() < percDescontoInformado) {
                            DialogsHelper.showError("O desconto informado é maior que o permitido para este usuário. Máximo Desconto: " + ContatoFormatUtil.formataNumero(op.getPercentualDesconto(), 2) + "%");
                            return false;
                        }
                        pedido.setUsuarioAutorizacaoDesconto(usuarioDesconto);
                        return true;
                    }
                }
                DialogsHelper.showError("O usuário informado não pertence ao grupo de que poderá realizar essa operação!");
                return false;
            } else {
                DialogsHelper.showError("Informe em Opções de Pedido Otimizado os grupos de usuários Master que poderão realizar a operação de desconto!");
                return false;
            }
        }
        return true;
    }

    /**
     * Shows the parent's user login dialog. A FrameDependenceException is logged and yields null,
     * which the callers treat as "no user informed".
     */
    public Usuario exibirTelaLoginMaster() {
        Usuario usuario = null;
        try {
            usuario = InformarUsuarioFrame.showDialog(pedidoComercioFrame, null);
        } catch (FrameDependenceException ex) {
            logger.error(ex.getMessage(), ex);
        }
        return usuario;
    }

    /**
     * Function keys map to the same actions as the buttons. Enter applies an informed field only
     * while that field has focus and holds zero or more. Each Enter branch sets the matching mode
     * (0 percentage, 1 value), recalculates, and moves focus to the read-only items total, away
     * from the input. The branches are tested in order: % discount, $ discount, % surcharge, $
     * surcharge.
     */
    @Override
    public void ouvirEventosTeclado(KeyEvent keyEvent) {
        if (keyEvent.getKeyCode() == KeyEvent.VK_F1) {
            confirmar();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F3) {
            cancelar();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F4) {
            percDesconto();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F5) {
            vlrDesconto();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F6) {
            percAcrescimo();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F7) {
            vlrAcrescimo();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER && txtPercDescontoInf.getDouble() >= 0 && txtPercDescontoInf.hasFocus()) {
            // Percentage mode. With 150.00 of items open to discount and 10% typed, the informed
            // discount becomes 15.00 in getCalcularDescontoPercentual.
            pedido.setTipoDesconto((short) 0);
            calcularValoresParciaisPedido(pedido, pedido.getTipoAcrescimo(), pedido.getTipoDesconto());
            txtTotalItens.requestFocus();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER && txtVlrDescontoInf.getDouble() >= 0 && txtVlrDescontoInf.hasFocus()) {
            // Value mode. With 150.00 open to discount and 15.00 typed, the informed percentage is
            // derived as 10.0000.
            pedido.setTipoDesconto((short) 1);
            calcularValoresParciaisPedido(pedido, pedido.getTipoAcrescimo(), pedido.getTipoDesconto());
            txtTotalItens.requestFocus();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER && txtPercAcrescimoInf.getDouble() >= 0 && txtPercAcrescimoInf.hasFocus()) {
            // The surcharge percentage now drives the surcharge value; the discount keeps its
            // current mode.
            pedido.setTipoAcrescimo((short) 0);
            calcularValoresParciaisPedido(pedido, pedido.getTipoAcrescimo(), pedido.getTipoDesconto());
            txtTotalItens.requestFocus();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER && txtVlrAcrescimoInf.getDouble() >= 0 && txtVlrAcrescimoInf.hasFocus()) {
            // The surcharge value now drives the surcharge percentage, derived over the items
            // without their own surcharge.
            pedido.setTipoAcrescimo((short) 1);
            calcularValoresParciaisPedido(pedido, pedido.getTipoAcrescimo(), pedido.getTipoDesconto());
            txtTotalItens.requestFocus();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_ESCAPE) {
            cancelar();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F8) {
            confirmarFormaPagamento();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F9) {
            focusTabela();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F10) {
            focusForma();
        }
    }

    /**
     * Creates a holder only when none is being edited. Choosing a form while editing a row
     * therefore replaces the form of that row. The form's surcharge percentage is copied into the
     * informed surcharge before recalculating; in value mode the recalculation derives that
     * percentage again from the value field, overwriting the copy.
     */
    @Override
    public void formasPagCupomFiscalSelecionada(FormasPagCupomFiscal c) {
        if (currentFormasPag == null) {
            currentFormasPag = new PedComercioFormasPag();
        }
        if (c != null) {
            txtFormasPagamento.setText(c.getDescricao());
            currentFormasPag.setFormasPagCupomFiscal(c);
            txtValorForma.requestFocus();
            txtPercAcrescimoInf.setDouble(currentFormasPag.getFormasPagCupomFiscal().getPercAcrescimo());
            calcularValoresParciaisPedido(pedido, pedido.getTipoAcrescimo(), pedido.getTipoDesconto());
        }
    }

    /**
     * Mouse popups are checked on both press and release because isPopupTrigger is true on
     * different events depending on the platform. The extra key listener lets E show the
     * instalments of the selected row.
     */
    private void initTable() {
        tblFormasPagamento.setModel(new PedComFormasPagTableModel(null));
        tblFormasPagamento.setColumnModel(new PedComFormasPagColumnModel());
        tblFormasPagamento.setGetOutTableLastCell(false);
        tblFormasPagamento.setProcessFocusFirstCell(false);
        tblFormasPagamento.addMouseListener(new MouseAdapter() {

            @Override
            public void mousePressed(MouseEvent e) {
                if (e.isPopupTrigger()) {
                    getPopupMenu(e);
                }
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                if (e.isPopupTrigger()) {
                    getPopupMenu(e);
                }
            }
        });
        tblFormasPagamento.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent e) {
                tblFormasPagamentoKeyPresed(e.getKeyCode());
            }
        });
    }

    /**
     * Validates that a form is chosen and that its value is positive, then stores the value in the
     * current entry. The entry joins the closing list unless the same instance is already there.
     * The table is refilled from that list, the inputs are cleared, the form's surcharge
     * percentage is loaded, and the totals are recalculated. Finally the current entry is released
     * so the next selection starts a new one.
     */
    private void confirmarFormaPagamento() {
        if (currentFormasPag == null) {
            DialogsHelper.showInfo("Forma de pagamento é obrigatório.");
            txtFormasPagamento.requestFocus();
            return;
        }
        if (currentFormasPag.getFormasPagCupomFiscal() == null) {
            DialogsHelper.showInfo("Forma de pagamento é obrigatório.");
            txtFormasPagamento.requestFocus();
            return;
        }
        if (txtValorForma.getDouble() == null || txtValorForma.getDouble() <= 0) {
            DialogsHelper.showInfo("Informe o valor da forma de pagamento.");
            txtValorForma.requestFocus();
            return;
        }
        currentFormasPag.setValor(txtValorForma.getDouble());
        boolean jaExiste = false;
        for (PedComercioFormasPag p : pedido.getFechamentoPedidoComercio().getFormasPagCupomFiscal()) {
            // Identity comparison: a row picked for editing is the very object in the list, so
            // only its value changes and no duplicate is added; two separate entries for the same
            // form are both kept.
            if (p == currentFormasPag) {
                jaExiste = true;
            }
        }
        if (!jaExiste) {
            pedido.getFechamentoPedidoComercio().getFormasPagCupomFiscal().add(currentFormasPag);
        }
        // getTotalRecebido sums the table's objects, so the table must be refreshed before the
        // recalculation below.
        tblFormasPagamento.addRows(pedido.getFechamentoPedidoComercio().getFormasPagCupomFiscal(), false);
        txtFormasPagamento.clear();
        txtValorForma.clear();
        txtPercAcrescimoInf.setDouble(currentFormasPag.getFormasPagCupomFiscal().getPercAcrescimo());
        txtFormasPagamento.requestFocus();
        calcularValoresParciaisPedido(pedido, pedido.getTipoAcrescimo(), pedido.getTipoDesconto());
        // Cleared after the recalculation so formasPagCupomFiscalSelecionada builds a fresh entry
        // next time.
        currentFormasPag = null;
        txtFormasPagamento.requestFocus();
    }

    private void focusTabela() {
        tblFormasPagamento.requestFocus();
        // Selects the first row so Enter or Delete act on something right after F9.
        tblFormasPagamento.setSelectRows(0, 0);
    }

    private void tblFormasPagamentoKeyPressed(int keyCode) {
        if (keyCode == KeyEvent.VK_ENTER) {
            selecionaFormaEditar();
        } else if (keyCode == KeyEvent.VK_DELETE) {
            removerForma();
        }
    }

    /**
     * The selected row becomes the entry under edit; confirming it later updates that object in
     * place. With no selection the current entry becomes null and the inputs are cleared.
     */
    private void selecionaFormaEditar() {
        currentFormasPag = (PedComercioFormasPag) tblFormasPagamento.getSelectedObject();
        currentFormasPagToScreen();
        txtFormasPagamento.requestFocus();
    }

    /**
     * After the rows are deleted, the full order recalculation runs. It switches both adjustment
     * modes to value (1), so later partial recalculations keep the current amounts instead of
     * percentages.
     */
    private void removerForma() {
        int op = DialogsHelper.showQuestion("Remover Formas selecionadas?");
        if (op == JOptionPane.YES_OPTION) {
            try {
                tblFormasPagamento.deleteSelectedRowsFromStandardTableModel();
                calcularValoresPedido(pedido);
                txtFormasPagamento.requestFocus();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao recalcular os valores.\n" + ex.getMessage());
            }
        }
    }

    /**
     * Assumes an entry under edit always has a form set, as entries come from the selector or the
     * closing list.
     */
    private void currentFormasPagToScreen() {
        if (currentFormasPag != null) {
            txtFormasPagamento.setText(currentFormasPag.getFormasPagCupomFiscal().getDescricao());
            txtValorForma.setDouble(currentFormasPag.getValor());
        } else {
            txtFormasPagamento.clear();
            txtValorForma.clear();
        }
    }

    private void focusForma() {
        txtFormasPagamento.requestFocus();
    }

    /**
     * Points every payment form back to the order's closing record before the order is finalised.
     */
    private void gerarFechamentoPedido() {
        for (Object o : pedido.getFechamentoPedidoComercio().getFormasPagCupomFiscal()) {
            PedComercioFormasPag p = (PedComercioFormasPag) o;
            p.setFechamentoPedidoComercio(pedido.getFechamentoPedidoComercio());
        }
    }

    /**
     * For an order without a closing, creates one dated now that contains this order. Otherwise it
     * reuses the existing closing and loads its forms into the table. In both cases the order's
     * current totals and adjustment modes are copied into the closing at this moment, before any
     * recalculation.
     */
    private FechamentoPedidoComercio getFechamentoPedidoComercio() {
        FechamentoPedidoComercio f = null;
        if (pedido.getFechamentoPedidoComercio() == null) {
            f = new FechamentoPedidoComercio();
            f.setDataCadastro(new Date());
            f.getPedidosComercio().add(pedido);
        } else {
            f = pedido.getFechamentoPedidoComercio();
            tblFormasPagamento.addRows(f.getFormasPagCupomFiscal(), false);
        }
        f.setValorTotal(pedido.getValorTotal());
        f.setValorTotalBruto(pedido.getValorTotalBruto());
        f.setValorAcrescimo(pedido.getValorAcrescimo());
        f.setValorDesconto(pedido.getValorDesconto());
        f.setTipoAcrescimo(pedido.getTipoAcrescimo());
        f.setTipoDesconto(pedido.getTipoDesconto());

        return f;
    }

    /**
     * Works only on the screen fields; the order is updated later by calcularValoresPedido.
     * Surcharge and discount are each derived in their own mode, then total = round(items +
     * surcharge - discount, 2). For example, items 200.00, surcharge 10.00 and discount 20.00 give
     * 190.00; receiving 150.00 and 50.00 gives 200.00 and change 10.00. A negative change is the
     * shortfall.
     */
    private void calcularValoresParciaisPedido(PedidoComercio pedido, Short tipoAcrescimo, Short tipoDesconto) {
        txtTotalItens.setDouble(pedido.getValorTotalBruto());
        if (tipoAcrescimo == 0) {
            getCalcularAcrescimoPercentual();
        } else {
            getCalcularAcrescimoValor();
        }
        if (tipoDesconto == 0) {
            getCalcularDescontoPercentual();
        } else {
            getCalcularDescontoValor();
        }
        txtTotalPedido.setDouble(ContatoFormatUtil.arrredondarNumero(txtTotalItens.getDouble() + txtVlrAcrescimo.getDouble() - txtVlrDesconto.getDouble(), 2));
        txtTotalRecebido.setDouble(getTotalRecebido());
        txtTroco.setDouble(txtTotalRecebido.getDouble() - txtTotalPedido.getDouble());
    }

    /**
     * Sums the values of the table rows; a null list gives 0.0.
     */
    private Double getTotalRecebido() {
        Double valorRec = 0.0;
        if (tblFormasPagamento.getObjects() != null) {
            for (Object o : tblFormasPagamento.getObjects()) {
                PedComercioFormasPag p = (PedComercioFormasPag) o;
                valorRec += p.getValor();
            }
        }
        return valorRec;
    }

    /**
     * Runs for both selection and deselection events; it reads whichever radio is selected and
     * maps cupom fiscal to 2, faturar to 0 and não faturar to 1.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (rdbCupomFiscal.isSelected()) {
            pedido.setTipoFaturamentoPedido((short) 2);
        } else if (rdbFaturar.isSelected()) {
            pedido.setTipoFaturamentoPedido((short) 0);
        } else if (rdbNaoFaturar.isSelected()) {
            pedido.setTipoFaturamentoPedido((short) 1);
        }
    }

    /**
     * Shows the generated titles for review. A null result (cancelled dialog) throws, which makes
     * confirmar reload and cancel the order. The dialog is re-registered as the parent's keyboard
     * listener first. Only order types 0 and 2 take the returned list.
     */
    private void showTitulos(PedidoComercio pedido) throws ExceptionService {
        List titulos = ExibirTitulosFrame.showDialog(pedidoComercioFrame, pedido.getTitulos());
        pedidoComercioFrame.setCurrentListener(this);
        if (titulos == null) {
            throw new ExceptionService("Operação cancelada.");
        }
        if (pedido.getTipoPedido().equals((short) 0)
                || pedido.getTipoPedido().equals((short) 2)) {
            pedido.setTitulos(titulos);
        }
    }

    /**
     * Option 0 selects Faturar, 2 selects Cupom Fiscal, and any other non-null value selects Não
     * Faturar. With a null option nothing is selected and the order's billing type is left
     * untouched.
     */
    private void selecionarOpcaoFaturamento() {
        if (StaticObjects.getOpcoesPedidoComercio().getTipoFaturamento() != null) {
            if (StaticObjects.getOpcoesPedidoComercio().getTipoFaturamento() == 0) {
                rdbFaturar.setSelected(true);
            } else if (StaticObjects.getOpcoesPedidoComercio().getTipoFaturamento() == 2) {
                rdbCupomFiscal.setSelected(true);
            } else {
                rdbNaoFaturar.setSelected(true);
            }
        }
    }

    /**
     * Types 0 and 2 are finalised: status 1, closing back-references, titles generated and
     * reviewed, stock moved, titles checked against the own invoice. Type 0 also makes sure the
     * order has its client. Any other type, including null, becomes a quote with no titles, status
     * 0 and its stock movement. A throw at any step aborts the rest.
     */
    private void processarPedidoOuOrcamento(PedidoComercio pedido) throws ExceptionService, NotFoundLotesException, ExceptionGeracaoTitulos, ExceptionInvalidData {
        if (pedido.getTipoPedido() != null && pedido.getTipoPedido() == 0) {
            pedido.setStatusPedido(STATUS_PEDIDO_FINALIZADO);
            gerarFechamentoPedido();
            setCliente(pedido);
            gerarTitulos(pedido);
            showTitulos(pedido);
            movimentarEstoque(pedido);
            validarValorTitulosNota(pedido);
        } else if (pedido.getTipoPedido() != null && pedido.getTipoPedido() == 2) {
            pedido.setStatusPedido(STATUS_PEDIDO_FINALIZADO);
            gerarFechamentoPedido();
            gerarTitulos(pedido);
            showTitulos(pedido);
            movimentarEstoque(pedido);
            validarValorTitulosNota(pedido);
        } else {
            pedido.setTitulos(new ArrayList<>());
            movimentarEstoque(pedido);
            pedido.setStatusPedido(STATUS_PEDIDO_ORCAMENTO);
        }
    }

    /**
     * Points every item back to the order so they are saved with it.
     */
    private void setarItensPedido(PedidoComercio pedido) {
        for (ItemPedidoComercio itemPedido : pedido.getItensPedido()) {
            itemPedido.setPedidoComercio(pedido);
        }
    }

    /**
     * Applies only when the order has its own invoice. The difference is rounded to two decimals
     * and tolerated up to 0.1. For example, 100.00 against titles of 99.85 gives 0.15 and asks the
     * operator, while 99.95 gives 0.05 and passes. Answering anything but yes throws and cancels.
     */
    private void validarValorTitulosNota(PedidoComercio pedido) throws ExceptionService {
        if (pedido.getNotaFiscalPropria() == null) {
            return;
        }
        double vlrPed = pedido.getValorTotal();
        double vlrTitulos = getValorTitulos(pedido);

        double dif = Math.abs(vlrPed - vlrTitulos);
        dif = ContatoFormatUtil.arrredondarNumero(dif, 2);
        if (dif > 0.1) {
            int op = DialogsHelper.showQuestion("Existe uma diferença de " + dif + " entre o valor dos titulos e a nota. Continuar por sua conta e risco? ");
            if (op != JOptionPane.YES_OPTION) {
                throw new ExceptionService("Operação cancelada.");
            }
        }

    }

    /**
     * Plain sum of title values, used only by the invoice comparison.
     */
    private double getValorTitulos(PedidoComercio pedido) {
        double vlrTitulos = 0.0;
        for (Titulo t : pedido.getTitulos()) {
            vlrTitulos += t.getValor();
        }
        return vlrTitulos;
    }

    /**
     * Titles are generated only when the finance option is exactly 1. Type 1 orders get an empty
     * list. When received must equal the total, criarTitulos is used; otherwise
     * criarTitulosUnicaForma. Both receive the surcharge and discount accounts from the options.
     */
    private void gerarTitulos(PedidoComercio pedido) throws ExceptionGeracaoTitulos, ExceptionInvalidData {
        if (StaticObjects.getOpcoesPedidoComercio().getGerarFinanceiro() == null || StaticObjects.getOpcoesPedidoComercio().getGerarFinanceiro() != 1) {
            return;
        }

        if (pedido.getTipoPedido() == 1) {
            pedido.setTitulos(new ArrayList<>());
            return;
        }

        if (StaticObjects.getOpcoesPedidoComercio().getValidarFormasPagVlrPed() != null && StaticObjects.getOpcoesPedidoComercio().getValidarFormasPagVlrPed() == 1) {
            pedido.setTitulos(
                    criarTitulos(
                            pedido,
                            StaticObjects.getOpcoesPedidoComercio().getPlanoContaAcrescimo(),
                            StaticObjects.getOpcoesPedidoComercio().getPlanoContaDesconto()));
        } else {
            pedido.setTitulos(
                    criarTitulosUnicaForma(
                            pedido,
                            StaticObjects.getOpcoesPedidoComercio().getPlanoContaAcrescimo(),
                            StaticObjects.getOpcoesPedidoComercio().getPlanoContaDesconto()));
        }

    }

    /**
     * The first form's surcharge percentage is the reference, and any form that differs from it
     * returns true. For example, 2% and 2% pass, while 2% and 0% fail; an empty list returns
     * false.
     */
    private boolean existeMaisFormaComAcrescimoDiferente(PedidoComercio pedido) {
        Double perc = null;
        for (PedComercioFormasPag ped : pedido.getFechamentoPedidoComercio().getFormasPagCupomFiscal()) {
            if (perc == null) {
                perc = ped.getFormasPagCupomFiscal().getPercAcrescimo();
            }
            if (Math.abs(perc - ped.getFormasPagCupomFiscal().getPercAcrescimo()) > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Delegates to the core utility with the stock centre and movement flag from the options; used
     * for finalised orders and quotes alike.
     */
    private void movimentarEstoque(PedidoComercio vo) throws ExceptionService {
        CoreUtilityFactory.getUtilityPedidoComercio().movimentarEstoque(vo, StaticObjects.getOpcoesPedidoComercio().getCentroEstoque(), StaticObjects.getOpcoesPedidoComercio().getMovimentarEstoque());
    }

    private List<Titulo> criarTitulosUnicaForma(PedidoComercio pedido, PlanoContaGerencial planoContaAcrescimo, PlanoContaGerencial planoContaDesconto) throws ExceptionGeracaoTitulos, ExceptionInvalidData {
        return CoreUtilityFactory.getUtilityTitulos().criarTitulosUnicaForma(pedido, planoContaAcrescimo, planoContaDesconto, StaticObjects.getOpcaoFinanceira(), StaticObjects.getOpcoesContabeis());
    }

    private List<Titulo> criarTitulos(PedidoComercio pedido, PlanoContaGerencial planoContaAcrescimo, PlanoContaGerencial planoContaDesconto) throws ExceptionGeracaoTitulos, ExceptionInvalidData {
        return CoreUtilityFactory.getUtilityTitulos().criarTitulos(pedido, planoContaAcrescimo, planoContaDesconto, StaticObjects.getOpcaoFinanceira(), StaticObjects.getOpcoesContabeis());
    }

    /**
     * Status values written by processarPedidoOuOrcamento: 1 for a finalised order, 0 for a quote.
     */
    private static final Short STATUS_PEDIDO_FINALIZADO = 1;
    private static final Short STATUS_PEDIDO_ORCAMENTO = 0;

    /**
     * Base for spreading the order-level discount: the gross value of items that are not cancelled
     * and have no discount of their own (flag null or 0). For example, items of 100.00, 50.00 (own
     * discount) and 30.00 (cancelled) give 100.00.
     */
    private Double getValorItensNaoInfDesconto() {
        Double valor = 0.0;
        if (pedido != null && pedido.getItensPedido() != null) {
            for (ItemPedidoComercio i : pedido.getItensPedido()) {
                if ((i.getItemCancelado() != null && i.getItemCancelado() != 0)
                        || (i.getDescontoItem() != null && i.getDescontoItem() != 0)) {
                    continue;
                }
                valor += i.getValorTotalBruto();
            }
        }
        return valor;
    }

    /**
     * Same base for the surcharge: gross value of items not cancelled and without their own
     * surcharge flag.
     */
    private Double getValorItensNaoInfAcrescimo() {
        Double valor = 0.0;
        if (pedido != null && pedido.getItensPedido() != null) {
            for (ItemPedidoComercio i : pedido.getItensPedido()) {
                if ((i.getItemCancelado() != null && i.getItemCancelado() != 0)
                        || (i.getAcrescimoItem() != null && i.getAcrescimoItem() != 0)) {
                    continue;
                }
                valor += i.getValorTotalBruto();
            }
        }
        return valor;
    }

    /**
     * Discount already given at item level: sums valorDesconto of items not cancelled whose
     * discount flag is exactly 1.
     */
    private Double getValorDescontInfItens() {
        Double valor = 0.0;
        if (pedido != null && pedido.getItensPedido() != null) {
            for (ItemPedidoComercio i : pedido.getItensPedido()) {
                if ((i.getItemCancelado() != null && i.getItemCancelado() != 0)
                        || (i.getDescontoItem() == null || i.getDescontoItem() != 1)) {
                    continue;
                }
                valor += i.getValorDesconto();
            }
        }
        return valor;
    }

    /**
     * Surcharge already given at item level: sums valorAcrescimo of items not cancelled whose
     * surcharge flag is exactly 1.
     */
    private Double getValorAcrescimoInfItens() {
        Double valor = 0.0;
        if (pedido != null && pedido.getItensPedido() != null) {
            for (ItemPedidoComercio i : pedido.getItensPedido()) {
                if ((i.getItemCancelado() != null && i.getItemCancelado() != 0)
                        || (i.getAcrescimoItem() == null || i.getAcrescimoItem() != 1)) {
                    continue;
                }
                valor += i.getValorAcrescimo();
            }
        }
        return valor;
    }

    /**
     * Percentage mode. Informed value = round(base × % / 100, 2); overall value = informed +
     * item-level; overall % = round(overall × 100 / items total, 4). For example, base 150.00 at
     * 4% gives 6.00; with 2.00 at item level the overall value is 8.00, and on 200.00 of items
     * that is 4.0000%. If there is no base but a percentage was typed, it is reset to 0 and the
     * derived fields keep their old values.
     */
    private void getCalcularAcrescimoPercentual() {
        Double vrItensNaoInf = getValorItensNaoInfAcrescimo();
        if (vrItensNaoInf <= 0.0 && txtPercAcrescimoInf.getDouble() > 0.0) {
            DialogsHelper.showError("Não existem itens para ratear o acréscimo.");
            txtPercAcrescimoInf.setDouble(0.0);
            return;
        }

        Double valorAcrescimo = ContatoFormatUtil.arrredondarNumero(vrItensNaoInf * txtPercAcrescimoInf.getDouble() / 100.0, 2);
        txtVlrAcrescimoInf.setDouble(valorAcrescimo);
        Double vrAcrescimoInfItens = getValorAcrescimoInfItens();
        txtVlrAcrescimo.setDouble((valorAcrescimo + vrAcrescimoInfItens));
        Double percAcrescimo = 0.0;
        if (txtTotalItens.getDouble() > 0.0) {
            percAcrescimo = ContatoFormatUtil.arrredondarNumero(((valorAcrescimo + vrAcrescimoInfItens) * 100.0) / txtTotalItens.getDouble(), 4);
        }
        txtPercAcrescimo.setDouble(percAcrescimo);
    }

    /**
     * Value mode. Informed % = round(value × 100 / base, 4), left at 0 when the value or the base
     * is zero. For example, 6.00 on a base of 150.00 gives 4.0000%. The overall value adds the
     * item-level surcharge, and its percentage is taken over the items total.
     */
    private void getCalcularAcrescimoValor() {
        Double vrItensNaoInf = getValorItensNaoInfAcrescimo();
        if (vrItensNaoInf <= 0.0 && txtVlrAcrescimoInf.getDouble() > 0.0) {
            DialogsHelper.showError("Não existem itens para ratear o acréscimo.");
            txtVlrAcrescimoInf.setDouble(0.0);
            return;
        }

        Double percAcrescimoInf = 0.0;
        if (txtVlrAcrescimoInf.getDouble() > 0.0 && vrItensNaoInf > 0.0) {
            percAcrescimoInf = ContatoFormatUtil.arrredondarNumero(((txtVlrAcrescimoInf.getDouble()) * 100.0) / vrItensNaoInf, 4);
        }
        txtPercAcrescimoInf.setDouble(percAcrescimoInf);

        Double vrAcrescimoInfItens = getValorAcrescimoInfItens();
        txtVlrAcrescimo.setDouble(vrAcrescimoInfItens + txtVlrAcrescimoInf.getDouble());
        Double percAcrescimo = 0.0;
        if (txtVlrAcrescimo.getDouble() > 0.0 && txtTotalItens.getDouble() > 0.0) {
            percAcrescimo = ContatoFormatUtil.arrredondarNumero((txtVlrAcrescimo.getDouble() * 100.0) / txtTotalItens.getDouble(), 4);
        }
        txtPercAcrescimo.setDouble(percAcrescimo);
    }

    /**
     * Discount counterpart of the percentage mode. For example, base 150.00 at 10% gives an
     * informed 15.00; with 5.00 at item level the overall discount is 20.00, which is 10.0000% of
     * 200.00 in items. With no base, a typed percentage is reset to 0 with an error.
     */
    private void getCalcularDescontoPercentual() {
        Double vrItensNaoInf = getValorItensNaoInfDesconto();
        if (vrItensNaoInf <= 0.0 && txtPercDescontoInf.getDouble() > 0.0) {
            DialogsHelper.showError("Não existem itens para ratear o desconto.");
            txtPercDescontoInf.setDouble(0.0);
            return;
        }

        Double valorDesconto = ContatoFormatUtil.arrredondarNumero(vrItensNaoInf * txtPercDescontoInf.getDouble() / 100.0, 2);
        txtVlrDescontoInf.setDouble(valorDesconto);
        Double vrDescontoInfItens = getValorDescontInfItens();
        txtVlrDesconto.setDouble((valorDesconto + vrDescontoInfItens));
        Double percDesconto = 0.0;
        if (txtTotalItens.getDouble() > 0.0) {
            percDesconto = ContatoFormatUtil.arrredondarNumero(((valorDesconto + vrDescontoInfItens) * 100.0) / txtTotalItens.getDouble(), 4);
        }
        txtPercDesconto.setDouble(percDesconto);
    }

    /**
     * Discount counterpart of the value mode. For example, 15.00 on a base of 150.00 gives
     * 10.0000%; the overall discount adds the item-level amounts and is expressed over the items
     * total, and stays 0% when either is zero.
     */
    private void getCalcularDescontoValor() {
        Double vrItensNaoInf = getValorItensNaoInfDesconto();
        if (vrItensNaoInf <= 0.0 && txtVlrDescontoInf.getDouble() > 0.0) {
            DialogsHelper.showError("Não existem itens para ratear o desconto.");
            txtVlrDescontoInf.setDouble(0.0);
            return;
        }

        Double percDescontoInf = 0.0;
        if (txtVlrDescontoInf.getDouble() > 0.0 && vrItensNaoInf > 0.0) {
            percDescontoInf = ContatoFormatUtil.arrredondarNumero(((txtVlrDescontoInf.getDouble()) * 100.0) / vrItensNaoInf, 4);
        }
        txtPercDescontoInf.setDouble(percDescontoInf);

        Double vrDescontoInfItens = getValorDescontInfItens();
        txtVlrDesconto.setDouble(vrDescontoInfItens + txtVlrDescontoInf.getDouble());
        Double percDesconto = 0.0;
        if (txtVlrDesconto.getDouble() > 0.0 && txtTotalItens.getDouble() > 0.0) {
            percDesconto = ContatoFormatUtil.arrredondarNumero((txtVlrDesconto.getDouble() * 100.0) / txtTotalItens.getDouble(), 4);
        }
        txtPercDesconto.setDouble(percDesconto);
    }

    /**
     * While the menu field is null, builds a popup holding the "Exibir Parcelas" item, shows it at
     * the click point, and returns the field.
     */
    private JPopupMenu getPopupMenu(MouseEvent evt) {
        if (menu == null) {
            JPopupMenu menu = new JPopupMenu();
            menu.add(getMnuItemAdicionar());
            menu.show(evt.getComponent(), evt.getX(), evt.getY());
        }
        return menu;
    }

    private ContatoMenuItem getMnuItemAdicionar() {
        if (mnuItemAdicionar == null) {
            mnuItemAdicionar = new ContatoMenuItem();
            mnuItemAdicionar.setText("Exibir Parcelas");
            mnuItemAdicionar.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    exibirParcelas();
                }
            });
        }
        return mnuItemAdicionar;
    }

    /**
     * E shows the instalments of the selected row; any exception from that is only logged, so a
     * key press never breaks the table.
     */
    private void tblFormasPagamentoKeyPresed(int code) {
        try {
            if (code == KeyEvent.VK_E) {
                exibirParcelas();
            }
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * A null or zero instalment count is treated as 1. Every instalment shows the same rounded
     * share. For example, 100.00 over 3 lists three lines of 33.33. Nothing happens when no row is
     * selected.
     */
    private void exibirParcelas() {
        PedComercioFormasPag f = (PedComercioFormasPag) tblFormasPagamento.getSelectedObject();
        if (f != null) {
            Short nrParcelas = f.getFormasPagCupomFiscal().getNrParcelas();
            Double valor = f.getValor();
            if (nrParcelas == null || nrParcelas == 0) {
                nrParcelas = (short) 1;
            }
            Double valorParcela = ContatoFormatUtil.arrredondarNumero(valor / nrParcelas, 2);
            StringBuilder sb = new StringBuilder();
            for (int i = 1; i <= nrParcelas; i++) {
                sb.append("Parcela: ");
                sb.append(i);
                sb.append("  Valor: ");
                sb.append(ContatoFormatUtil.formataNumero(valorParcela, 2));
                sb.append("\n");
            }
            DialogsHelper.showInfo(sb.toString());
        }
    }

    /**
     * Only when the order has no client record yet, the parent looks it up from the order's client
     * data. A failed lookup is logged and shown, and finalisation continues without it.
     */
    private void setCliente(PedidoComercio p) {
        if (p.getClientePedido() == null) {
            try {
                Cliente c = pedidoComercioFrame.findCliente(p.getCliente());
                p.setClientePedido(c);
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao pesquisar o Cliente!");
            }
        }
    }

}
