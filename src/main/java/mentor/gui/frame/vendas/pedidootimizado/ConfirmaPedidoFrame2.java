/*
 * Runs a modal closing step for an order built in the parent order frame: it shows the totals,
 * takes discount, freight, insurance and accessory expenses as either a value or a percentage, and
 * manages the payment entries and their titles. The order sits in a static field that every
 * handler reads and replaces. Each edit makes the same round trip: the screen fields go into the
 * order, the parent frame recalculates it, and the recalculated order goes back onto the screen.
 * Editing a payment entry regenerates titles, and selecting one lists its titles below. Confirming
 * validates, authorises discounts, checks titles and saves; cancelling first clears the informed
 * extras.
 */
package mentor.gui.frame.vendas.pedidootimizado;

import com.touchcomp.basementor.constants.enums.pedido.EnumValidacaoPedido;
import com.touchcomp.basementor.model.impl.ValidacaoPedidoItem;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.InfPagamentoPedido;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.OpcoesPedidoOtimizadoGrupoDesconto;
import com.touchcomp.basementor.model.vo.OpcoesPedidoOtimizadoGrupoDescontoMaster;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoTitulos;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.condicoespagamento.HelperCondicoesPagamento;
import com.touchcomp.basementorservice.helpers.impl.usuario.HelperUsuario;
import com.touchcomp.basementorservice.service.impl.condicoespagamento.ServiceCondicoesPagamentoImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.TMethods;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementorvalidator.entities.impl.pedido.ValidPedido;

import contatocore.util.ContatoFormatUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;

import javax.swing.KeyStroke;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloGeradoAntecipadoColumnModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloGeradoAntecipadoTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.pedidootimizado.model.InfPagamentoPedidoOtimizadoColumnModel;
import mentor.gui.frame.vendas.pedidootimizado.model.InfPagamentoPedidoOtimizadoTableModel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.ExceptionUtilities;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * Acts as its own listener for several event kinds: button, checkbox and radio clicks; focus loss
 * on the eight informed-value fields; function keys through ouvirEventosTeclado; and an item
 * listener whose handler has no body.
 */
public class ConfirmaPedidoFrame2 extends javax.swing.JDialog implements ActionListener, FocusListener, OuvirEventosTeclado, ItemListener {

    private static final TLogger logger = TLogger.get(ConfirmaPedidoFrame2.class);

    /**
     * Static, so the order is shared by every instance of this dialog and can still be read by
     * showFechamentoPedido after the dialog is disposed. Recalculation and saving reassign it to
     * whatever the parent frame or the order service returns, so callers should read it only after
     * the dialog has closed.
     */
    private static Pedido pedido;
    /**
     * Set to true only after salvarPedido returns inside confirmar. Cancelling sets it back to
     * false, and failures before the save leave it false. showFechamentoPedido returns it as the
     * second array element.
     */
    private boolean confirmar = false;
    /**
     * Parent frame that recalculates the order in calcularValoresPedido and serves as the owner of
     * the master-user dialog; it is assigned in the constructor before any handler can run.
     */
    PedidoOtimizadoFrame pedidoOtimizadoFrame;

    /**
     * Builds the components, stores the order in the shared static field, wires listeners and
     * hands this dialog to the parent frame before the tables and fields are filled. The enable
     * state of the four value/percent pairs and the visibility of the two optional panels come
     * from the radio and checkbox state that pedidoToScreen has just set, so those calls must
     * follow it.
     */
    public ConfirmaPedidoFrame2(java.awt.Frame parent, boolean modal, Pedido pedido, PedidoOtimizadoFrame pedidoComercioFrame) {
        super(parent, modal);
        initComponents();

        ConfirmaPedidoFrame2.pedido = pedido;

        initOtherEvents();
        pedidoComercioFrame.setCurrentListener(this);
        this.pedidoOtimizadoFrame = pedidoComercioFrame;

        // The tables are set up before pedidoToScreen adds the order's payments to them and before
        // exibirValoresPagamento runs at the end, because that method iterates the table's objects.
        initTableInfPagamentoNfPropria();
        initTable();
        pedidoToScreen();

        habilitaDesabilitaDesconto();
        habilitaDesabilitaFrete();
        habilitaDesabilitaDespAcess();
        habilitaDesabilitaSeguro();

        setVisiblePanelSeguroDepsAcessorias();

        // Closing the window from its title bar takes the same path as the cancel button, so the
        // informed extras and payment entries are cleared first. The DISPOSE_ON_CLOSE operation
        // then disposes the window even if cancelar failed and returned without disposing.
        addWindowListener(
            new java.awt.event.WindowAdapter() {
            @Override
            public void windowClosing(java.awt.event.WindowEvent e) {
                cancelar();
            }
        });
        // Copies the current forward traversal keys and adds Enter, so Enter moves to the next
        // field just as Tab does. The copy is needed because the set returned by
        // getFocusTraversalKeys cannot be modified.
        HashSet conj = new HashSet(this.getFocusTraversalKeys(java.awt.KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
        conj.add(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
        this.setFocusTraversalKeys(java.awt.KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, conj);

        // The two discount fields get a set that holds only Tab. In those fields Enter does not
        // move focus; only Tab does.
        conj = new HashSet();
        conj.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
        txtVlrDescontoInf.setFocusTraversalKeys(java.awt.KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, conj);
        txtPercDescontoInf.setFocusTraversalKeys(java.awt.KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, conj);

        // Runs last because it also reads the order total from txtTotalPedido, which
        // pedidoToScreen has just filled; it then subtracts the payment entries' values from that
        // total.
        exibirValoresPagamento();
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Generated layout. One scrolling panel holds, from top to bottom, the informed extras,
        // the totals strip, the payment toolbar, the Financeiro/Observação tabs and the
        // confirm/cancel buttons. Only Remover gets its listener here; every other button, the
        // checkbox and the radios are wired in initOtherEvents.
        contatoButtonGroup1 = new contato.swing.ContatoButtonGroup();
        contatoButtonGroup2 = new contato.swing.ContatoButtonGroup();
        contatoButtonGroup3 = new contato.swing.ContatoButtonGroup();
        contatoButtonGroup4 = new contato.swing.ContatoButtonGroup();
        contatoScrollPane1 = new contato.swing.ContatoScrollPane();
        contatoPanel9 = new contato.swing.ContatoPanel();
        contatoPanel1 = new contato.swing.ContatoPanel();
        contatoPanel5 = new contato.swing.ContatoPanel();
        contatoPanel2 = new contato.swing.ContatoPanel();
        lblVlrDesconto5 = new contato.swing.ContatoLabel();
        lblVlrDesconto6 = new contato.swing.ContatoLabel();
        lblVlrDesconto7 = new contato.swing.ContatoLabel();
        lblVlrDesconto8 = new contato.swing.ContatoLabel();
        txtVlrComissao = new contato.swing.ContatoDoubleTextField();
        txtVlrSeguro = new contato.swing.ContatoDoubleTextField();
        lblVlrDesconto3 = new contato.swing.ContatoLabel();
        txtVlrDesconto = new contato.swing.ContatoDoubleTextField();
        txtVlrFrete = new contato.swing.ContatoDoubleTextField();
        txtVlrDespAcess = new contato.swing.ContatoDoubleTextField();
        lblTotalItens = new contato.swing.ContatoLabel();
        txtTotalItens = new contato.swing.ContatoDoubleTextField();
        jLabel2 = new contato.swing.ContatoLabel();
        jLabel3 = new contato.swing.ContatoLabel();
        txtTotalPedido = new contato.swing.ContatoDoubleTextField();
        txtTotalPedidoImpostos = new contato.swing.ContatoDoubleTextField();
        contatoPanel4 = new contato.swing.ContatoPanel();
        contatoPanel6 = new contato.swing.ContatoPanel();
        pnlSeguro = new contato.swing.ContatoPanel();
        lblPercDesconto3 = new contato.swing.ContatoLabel();
        txtPercSeguroInf = new contato.swing.ContatoDoubleTextField(4);
        lblVlrDesconto4 = new contato.swing.ContatoLabel();
        txtVlrSeguroInf = new contato.swing.ContatoDoubleTextField();
        rdbSeguroPercentual = new contato.swing.ContatoRadioButton();
        rdbSeguroValor = new contato.swing.ContatoRadioButton();
        pnlDespAcess = new contato.swing.ContatoPanel();
        lblPercDesconto2 = new contato.swing.ContatoLabel();
        txtPercDespAcessInf = new contato.swing.ContatoDoubleTextField(4);
        lblVlrDesconto2 = new contato.swing.ContatoLabel();
        txtVlrDespAcessInf = new contato.swing.ContatoDoubleTextField();
        rdbDespAcessPercentual = new contato.swing.ContatoRadioButton();
        rdbDespAcessValor = new contato.swing.ContatoRadioButton();
        pnlFrete = new contato.swing.ContatoPanel();
        lblPercDesconto1 = new contato.swing.ContatoLabel();
        txtPercFreteInf = new contato.swing.ContatoDoubleTextField(4);
        lblVlrDesconto1 = new contato.swing.ContatoLabel();
        txtVlrFreteInf = new contato.swing.ContatoDoubleTextField();
        rdbFretePercentual = new contato.swing.ContatoRadioButton();
        rdbFreteValor = new contato.swing.ContatoRadioButton();
        pnlDesconto = new contato.swing.ContatoPanel();
        lblPercDesconto = new contato.swing.ContatoLabel();
        txtPercDescontoInf = new contato.swing.ContatoDoubleTextField(4);
        lblVlrDesconto = new contato.swing.ContatoLabel();
        rdbDescontoPercentual = new contato.swing.ContatoRadioButton();
        rdbDescontoValor = new contato.swing.ContatoRadioButton();
        txtVlrDescontoInf = new contato.swing.ContatoDoubleTextField();
        chcExibirOutrasDespesas = new contato.swing.ContatoCheckBox();
        contatoPanel3 = new contato.swing.ContatoPanel();
        btnConfirmar = new contato.swing.ContatoButton();
        btnCancelar = new contato.swing.ContatoButton();
        contatoPanel7 = new contato.swing.ContatoPanel();
        btnPreverTitulos = new contato.swing.ContatoButton();
        btnRecalcular = new contato.swing.ContatoButton();
        btnNovo = new contato.swing.ContatoButton();
        lblVrInformadoPag = new contato.swing.ContatoLabel();
        txtVrInformadoPag = new contato.swing.ContatoDoubleTextField();
        lblVrRestantePag = new contato.swing.ContatoLabel();
        txtVrRestantePag = new contato.swing.ContatoDoubleTextField();
        btnRemover = new contato.swing.ContatoButton();
        contatoTabbedPane1 = new contato.swing.ContatoTabbedPane();
        contatoPanel8 = new contato.swing.ContatoPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblTitulosGerados = new contato.swing.ContatoTable();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblInfPagamento = new contato.swing.ContatoTable();
        jScrollPane3 = new javax.swing.JScrollPane();
        txtObservacao = new contato.swing.ContatoTextArea();

        // Pairs with the window listener added in the constructor: closing the window first runs
        // cancelar through that listener, then this default operation disposes the dialog.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        contatoPanel9.add(contatoPanel1, new java.awt.GridBagConstraints());

        // The Totalizadores strip puts its labels on grid row 6 and its display fields on row 7.
        // Every field in the strip is disabled, so values reach it only through pedidoToScreen.
        contatoPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Totalizadores", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 0, 14))); // NOI18N
        contatoPanel2.setMinimumSize(new java.awt.Dimension(1400, 111));
        contatoPanel2.setPreferredSize(new java.awt.Dimension(1120, 111));

        lblVlrDesconto5.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblVlrDesconto5.setText("Vr. Frete");
        lblVlrDesconto5.setFont(lblVlrDesconto5.getFont().deriveFont(lblVlrDesconto5.getFont().getSize()+9f));
        lblVlrDesconto5.setPreferredSize(new java.awt.Dimension(134, 25));
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(lblVlrDesconto5, gridBagConstraints);

        lblVlrDesconto6.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblVlrDesconto6.setText("Vr. Desp Acess.");
        lblVlrDesconto6.setFont(lblVlrDesconto6.getFont().deriveFont(lblVlrDesconto6.getFont().getSize()+9f));
        lblVlrDesconto6.setPreferredSize(new java.awt.Dimension(134, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(lblVlrDesconto6, gridBagConstraints);

        lblVlrDesconto7.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblVlrDesconto7.setText("Vr. Seguro");
        lblVlrDesconto7.setFont(lblVlrDesconto7.getFont().deriveFont(lblVlrDesconto7.getFont().getSize()+9f));
        lblVlrDesconto7.setPreferredSize(new java.awt.Dimension(134, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(lblVlrDesconto7, gridBagConstraints);

        lblVlrDesconto8.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblVlrDesconto8.setText("Vr. Comissão");
        lblVlrDesconto8.setFont(lblVlrDesconto8.getFont().deriveFont(lblVlrDesconto8.getFont().getSize()+9f));
        lblVlrDesconto8.setPreferredSize(new java.awt.Dimension(134, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(lblVlrDesconto8, gridBagConstraints);

        // Disabled, so the commission is display-only. Its value comes from the recalculated
        // order's total commission each time pedidoToScreen runs.
        txtVlrComissao.setToolTipText("Total dos itens");
        txtVlrComissao.setEnabled(false);
        txtVlrComissao.setFont(txtVlrComissao.getFont().deriveFont(txtVlrComissao.getFont().getSize()+9f));
        txtVlrComissao.setMinimumSize(new java.awt.Dimension(150, 40));
        txtVlrComissao.setPreferredSize(new java.awt.Dimension(150, 40));
        txtTotalItens.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(txtVlrComissao, gridBagConstraints);

        txtVlrSeguro.setToolTipText("Total dos itens");
        txtVlrSeguro.setEnabled(false);
        txtVlrSeguro.setFont(txtVlrSeguro.getFont().deriveFont(txtVlrSeguro.getFont().getSize()+9f));
        txtVlrSeguro.setMinimumSize(new java.awt.Dimension(150, 40));
        txtVlrSeguro.setPreferredSize(new java.awt.Dimension(150, 40));
        txtTotalItens.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(txtVlrSeguro, gridBagConstraints);

        lblVlrDesconto3.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblVlrDesconto3.setText("Vr. Desconto");
        lblVlrDesconto3.setFont(lblVlrDesconto3.getFont().deriveFont(lblVlrDesconto3.getFont().getSize()+9f));
        lblVlrDesconto3.setPreferredSize(new java.awt.Dimension(134, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(lblVlrDesconto3, gridBagConstraints);

        txtVlrDesconto.setToolTipText("Total dos itens");
        txtVlrDesconto.setEnabled(false);
        txtVlrDesconto.setFont(txtVlrDesconto.getFont().deriveFont(txtVlrDesconto.getFont().getSize()+9f));
        txtVlrDesconto.setMinimumSize(new java.awt.Dimension(150, 40));
        txtVlrDesconto.setPreferredSize(new java.awt.Dimension(150, 40));
        txtTotalItens.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(txtVlrDesconto, gridBagConstraints);

        txtVlrFrete.setToolTipText("Total dos itens");
        txtVlrFrete.setEnabled(false);
        txtVlrFrete.setFont(txtVlrFrete.getFont().deriveFont(txtVlrFrete.getFont().getSize()+9f));
        txtVlrFrete.setMinimumSize(new java.awt.Dimension(150, 40));
        txtVlrFrete.setPreferredSize(new java.awt.Dimension(150, 40));
        txtTotalItens.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(txtVlrFrete, gridBagConstraints);

        txtVlrDespAcess.setToolTipText("Total dos itens");
        txtVlrDespAcess.setEnabled(false);
        txtVlrDespAcess.setFont(txtVlrDespAcess.getFont().deriveFont(txtVlrDespAcess.getFont().getSize()+9f));
        txtVlrDespAcess.setMinimumSize(new java.awt.Dimension(155, 40));
        txtVlrDespAcess.setPreferredSize(new java.awt.Dimension(155, 40));
        txtTotalItens.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(txtVlrDespAcess, gridBagConstraints);

        lblTotalItens.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblTotalItens.setText("Total dos Itens");
        lblTotalItens.setFont(lblTotalItens.getFont().deriveFont(lblTotalItens.getFont().getSize()+9f));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(lblTotalItens, gridBagConstraints);

        txtTotalItens.setToolTipText("Total dos itens");
        txtTotalItens.setEnabled(false);
        txtTotalItens.setFont(txtTotalItens.getFont().deriveFont(txtTotalItens.getFont().getSize()+9f));
        txtTotalItens.setMinimumSize(new java.awt.Dimension(150, 40));
        txtTotalItens.setPreferredSize(new java.awt.Dimension(150, 40));
        txtTotalItens.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(txtTotalItens, gridBagConstraints);

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel2.setText("Pedido c/ Impostos");
        jLabel2.setToolTipText("Valor Total do Pedido");
        jLabel2.setFont(jLabel2.getFont().deriveFont(jLabel2.getFont().getSize()+9f));
        jLabel2.setMinimumSize(new java.awt.Dimension(134, 25));
        jLabel2.setPreferredSize(new java.awt.Dimension(134, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(jLabel2, gridBagConstraints);

        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel3.setText("Total Pedido");
        jLabel3.setToolTipText("Valor Total do Pedido");
        jLabel3.setFont(jLabel3.getFont().deriveFont(jLabel3.getFont().getSize()+9f));
        jLabel3.setMinimumSize(new java.awt.Dimension(134, 25));
        jLabel3.setPreferredSize(new java.awt.Dimension(134, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(jLabel3, gridBagConstraints);

        // Total shown here is the order's valor total. exibirValoresPagamento also reads it back
        // as the amount that the payment entries must cover.
        txtTotalPedido.setToolTipText("Total dos itens");
        txtTotalPedido.setEnabled(false);
        txtTotalPedido.setFont(txtTotalPedido.getFont().deriveFont(txtTotalPedido.getFont().getSize()+9f));
        txtTotalPedido.setMinimumSize(new java.awt.Dimension(150, 40));
        txtTotalPedido.setPreferredSize(new java.awt.Dimension(150, 40));
        txtTotalItens.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(txtTotalPedido, gridBagConstraints);

        txtTotalPedidoImpostos.setToolTipText("Total dos itens");
        txtTotalPedidoImpostos.setEnabled(false);
        txtTotalPedidoImpostos.setFont(txtTotalPedidoImpostos.getFont().deriveFont(txtTotalPedidoImpostos.getFont().getSize()+9f));
        txtTotalPedidoImpostos.setMinimumSize(new java.awt.Dimension(220, 40));
        txtTotalPedidoImpostos.setPreferredSize(new java.awt.Dimension(220, 40));
        txtTotalItens.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(txtTotalPedidoImpostos, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 24;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(9, 0, 0, 0);
        contatoPanel5.add(contatoPanel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        contatoPanel9.add(contatoPanel5, gridBagConstraints);

        contatoPanel4.setPreferredSize(new java.awt.Dimension(800, 300));

        // The Seguro panel, like Desp. Acessorias, is hidden while the Exibir checkbox is clear,
        // and the checkbox starts clear. Both optional panels are therefore hidden when the dialog
        // opens.
        pnlSeguro.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Seguro", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 0, 14))); // NOI18N
        pnlSeguro.setMinimumSize(new java.awt.Dimension(350, 120));
        pnlSeguro.setPreferredSize(new java.awt.Dimension(350, 120));

        lblPercDesconto3.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblPercDesconto3.setText("% Seguro");
        lblPercDesconto3.setFont(new java.awt.Font("Tahoma", 0, 16));
        lblPercDesconto3.setPreferredSize(new java.awt.Dimension(75, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        pnlSeguro.add(lblPercDesconto3, gridBagConstraints);

        txtPercSeguroInf.setToolTipText("Percentual de Desconto");
        txtPercSeguroInf.setFont(new java.awt.Font("Tahoma", 0, 20));
        txtPercSeguroInf.setMinimumSize(new java.awt.Dimension(150, 40));
        txtPercSeguroInf.setPreferredSize(new java.awt.Dimension(150, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        pnlSeguro.add(txtPercSeguroInf, gridBagConstraints);

        lblVlrDesconto4.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblVlrDesconto4.setText("Valor Seguro");
        lblVlrDesconto4.setFont(new java.awt.Font("Tahoma", 0, 16));
        lblVlrDesconto4.setPreferredSize(new java.awt.Dimension(90, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        pnlSeguro.add(lblVlrDesconto4, gridBagConstraints);

        txtVlrSeguroInf.setToolTipText("Valor de Desconto dos Itens");
        txtVlrSeguroInf.setFont(new java.awt.Font("Tahoma", 0, 20));
        txtVlrSeguroInf.setMinimumSize(new java.awt.Dimension(150, 40));
        txtVlrSeguroInf.setPreferredSize(new java.awt.Dimension(150, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        pnlSeguro.add(txtVlrSeguroInf, gridBagConstraints);

        // Each charge has its own button group, so exactly one of Percentual and Valor is selected
        // per charge. pedidoToScreen always selects one of the two, which keeps the pair from
        // being left with neither selected.
        contatoButtonGroup4.add(rdbSeguroPercentual);
        rdbSeguroPercentual.setText("Percentual");
        rdbSeguroPercentual.setFont(new java.awt.Font("Tahoma", 0, 16));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlSeguro.add(rdbSeguroPercentual, gridBagConstraints);

        contatoButtonGroup4.add(rdbSeguroValor);
        rdbSeguroValor.setText("Valor");
        rdbSeguroValor.setFont(new java.awt.Font("Tahoma", 0, 16));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlSeguro.add(rdbSeguroValor, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(pnlSeguro, gridBagConstraints);

        pnlDespAcess.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Desp. Acessorias", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 0, 14))); // NOI18N
        pnlDespAcess.setMinimumSize(new java.awt.Dimension(350, 120));
        pnlDespAcess.setPreferredSize(new java.awt.Dimension(350, 120));

        lblPercDesconto2.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblPercDesconto2.setText("% Desp Acess.");
        lblPercDesconto2.setFont(new java.awt.Font("Tahoma", 0, 16));
        lblPercDesconto2.setPreferredSize(new java.awt.Dimension(75, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        pnlDespAcess.add(lblPercDesconto2, gridBagConstraints);

        txtPercDespAcessInf.setToolTipText("Percentual de Desconto");
        txtPercDespAcessInf.setFont(new java.awt.Font("Tahoma", 0, 20));
        txtPercDespAcessInf.setMinimumSize(new java.awt.Dimension(150, 40));
        txtPercDespAcessInf.setPreferredSize(new java.awt.Dimension(150, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        pnlDespAcess.add(txtPercDespAcessInf, gridBagConstraints);

        lblVlrDesconto2.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblVlrDesconto2.setText("Valor Desp Acess.");
        lblVlrDesconto2.setFont(new java.awt.Font("Tahoma", 0, 16));
        lblVlrDesconto2.setPreferredSize(new java.awt.Dimension(90, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        pnlDespAcess.add(lblVlrDesconto2, gridBagConstraints);

        txtVlrDespAcessInf.setToolTipText("Valor de Desconto dos Itens");
        txtVlrDespAcessInf.setFont(new java.awt.Font("Tahoma", 0, 20));
        txtVlrDespAcessInf.setMinimumSize(new java.awt.Dimension(150, 40));
        txtVlrDespAcessInf.setPreferredSize(new java.awt.Dimension(150, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        pnlDespAcess.add(txtVlrDespAcessInf, gridBagConstraints);

        contatoButtonGroup3.add(rdbDespAcessPercentual);
        rdbDespAcessPercentual.setText("Percentual");
        rdbDespAcessPercentual.setFont(new java.awt.Font("Tahoma", 0, 16));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDespAcess.add(rdbDespAcessPercentual, gridBagConstraints);

        contatoButtonGroup3.add(rdbDespAcessValor);
        rdbDespAcessValor.setText("Valor");
        rdbDespAcessValor.setFont(new java.awt.Font("Tahoma", 0, 16));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDespAcess.add(rdbDespAcessValor, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(pnlDespAcess, gridBagConstraints);

        pnlFrete.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Frete", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 0, 14))); // NOI18N
        pnlFrete.setMinimumSize(new java.awt.Dimension(350, 120));
        pnlFrete.setPreferredSize(new java.awt.Dimension(350, 120));

        lblPercDesconto1.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblPercDesconto1.setText("% Frete");
        lblPercDesconto1.setFont(new java.awt.Font("Tahoma", 0, 16));
        lblPercDesconto1.setPreferredSize(new java.awt.Dimension(75, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        pnlFrete.add(lblPercDesconto1, gridBagConstraints);

        txtPercFreteInf.setToolTipText("Percentual de Desconto");
        txtPercFreteInf.setFont(new java.awt.Font("Tahoma", 0, 20));
        txtPercFreteInf.setMinimumSize(new java.awt.Dimension(150, 40));
        txtPercFreteInf.setPreferredSize(new java.awt.Dimension(150, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        pnlFrete.add(txtPercFreteInf, gridBagConstraints);

        lblVlrDesconto1.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblVlrDesconto1.setText("Valor Frete");
        lblVlrDesconto1.setFont(new java.awt.Font("Tahoma", 0, 16));
        lblVlrDesconto1.setPreferredSize(new java.awt.Dimension(90, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        pnlFrete.add(lblVlrDesconto1, gridBagConstraints);

        txtVlrFreteInf.setToolTipText("Valor de Desconto dos Itens");
        txtVlrFreteInf.setFont(new java.awt.Font("Tahoma", 0, 20));
        txtVlrFreteInf.setMinimumSize(new java.awt.Dimension(150, 40));
        txtVlrFreteInf.setPreferredSize(new java.awt.Dimension(150, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        pnlFrete.add(txtVlrFreteInf, gridBagConstraints);

        contatoButtonGroup2.add(rdbFretePercentual);
        rdbFretePercentual.setText("Percentual");
        rdbFretePercentual.setFont(new java.awt.Font("Tahoma", 0, 16));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlFrete.add(rdbFretePercentual, gridBagConstraints);

        contatoButtonGroup2.add(rdbFreteValor);
        rdbFreteValor.setText("Valor");
        rdbFreteValor.setFont(new java.awt.Font("Tahoma", 0, 16));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlFrete.add(rdbFreteValor, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(pnlFrete, gridBagConstraints);

        // The discount panel is always visible, unlike the insurance and accessory panels. Its
        // percentage field is one of the two fields whose Tab-only traversal the constructor sets.
        pnlDesconto.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Descontos", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 0, 14))); // NOI18N
        pnlDesconto.setMinimumSize(new java.awt.Dimension(350, 120));
        pnlDesconto.setPreferredSize(new java.awt.Dimension(350, 120));

        lblPercDesconto.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblPercDesconto.setText("% Desconto");
        lblPercDesconto.setFont(new java.awt.Font("Tahoma", 0, 16));
        lblPercDesconto.setPreferredSize(new java.awt.Dimension(75, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        pnlDesconto.add(lblPercDesconto, gridBagConstraints);

        txtPercDescontoInf.setToolTipText("Percentual de Desconto");
        txtPercDescontoInf.setFont(new java.awt.Font("Tahoma", 0, 20));
        txtPercDescontoInf.setMinimumSize(new java.awt.Dimension(150, 40));
        txtPercDescontoInf.setPreferredSize(new java.awt.Dimension(150, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        pnlDesconto.add(txtPercDescontoInf, gridBagConstraints);

        lblVlrDesconto.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblVlrDesconto.setText("Valor Desconto");
        lblVlrDesconto.setFont(new java.awt.Font("Tahoma", 0, 16));
        lblVlrDesconto.setPreferredSize(new java.awt.Dimension(90, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        pnlDesconto.add(lblVlrDesconto, gridBagConstraints);

        contatoButtonGroup1.add(rdbDescontoPercentual);
        rdbDescontoPercentual.setText("Percentual");
        rdbDescontoPercentual.setFont(new java.awt.Font("Tahoma", 0, 16));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDesconto.add(rdbDescontoPercentual, gridBagConstraints);

        contatoButtonGroup1.add(rdbDescontoValor);
        rdbDescontoValor.setText("Valor");
        rdbDescontoValor.setFont(new java.awt.Font("Tahoma", 0, 16));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDesconto.add(rdbDescontoValor, gridBagConstraints);

        txtVlrDescontoInf.setToolTipText("Valor de Desconto dos Itens");
        txtVlrDescontoInf.setFont(new java.awt.Font("Tahoma", 0, 20));
        txtVlrDescontoInf.setMinimumSize(new java.awt.Dimension(150, 40));
        txtVlrDescontoInf.setPreferredSize(new java.awt.Dimension(150, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        pnlDesconto.add(txtVlrDescontoInf, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(pnlDesconto, gridBagConstraints);

        // Only toggles the visibility of the two panels. Hidden fields still count, because
        // setarValoresPedido reads all eight informed fields whatever their visibility.
        chcExibirOutrasDespesas.setText("Exibir Desp. Acessorias e Seguro");
        chcExibirOutrasDespesas.setFont(new java.awt.Font("Tahoma", 0, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel6.add(chcExibirOutrasDespesas, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 24;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        contatoPanel4.add(contatoPanel6, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 3, 0);
        contatoPanel9.add(contatoPanel4, gridBagConstraints);

        // The F-key in each button caption matches the key handled in ouvirEventosTeclado, and
        // both routes call the same method. Remover has no key binding.
        btnConfirmar.setText("F1 - Confirmar");
        btnConfirmar.setFont(btnConfirmar.getFont().deriveFont(btnConfirmar.getFont().getStyle() | java.awt.Font.BOLD, btnConfirmar.getFont().getSize()+4));
        btnConfirmar.setMinimumSize(new java.awt.Dimension(200, 25));
        btnConfirmar.setPreferredSize(new java.awt.Dimension(200, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 4);
        contatoPanel3.add(btnConfirmar, gridBagConstraints);

        btnCancelar.setText("F2 - Cancelar");
        btnCancelar.setFont(btnCancelar.getFont().deriveFont(btnCancelar.getFont().getStyle() | java.awt.Font.BOLD, btnCancelar.getFont().getSize()+4));
        btnCancelar.setMinimumSize(new java.awt.Dimension(200, 25));
        btnCancelar.setPreferredSize(new java.awt.Dimension(200, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 4);
        contatoPanel3.add(btnCancelar, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        contatoPanel9.add(contatoPanel3, gridBagConstraints);

        contatoPanel7.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        btnPreverTitulos.setText("F3- Prever Titulos");
        btnPreverTitulos.setFont(btnPreverTitulos.getFont().deriveFont(btnPreverTitulos.getFont().getStyle() | java.awt.Font.BOLD, btnPreverTitulos.getFont().getSize()+4));
        btnPreverTitulos.setMinimumSize(new java.awt.Dimension(200, 25));
        btnPreverTitulos.setPreferredSize(new java.awt.Dimension(200, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        contatoPanel7.add(btnPreverTitulos, gridBagConstraints);

        btnRecalcular.setText("F4 - Recalcular");
        btnRecalcular.setFont(btnRecalcular.getFont().deriveFont(btnRecalcular.getFont().getStyle() | java.awt.Font.BOLD, btnRecalcular.getFont().getSize()+4));
        btnRecalcular.setMinimumSize(new java.awt.Dimension(200, 25));
        btnRecalcular.setPreferredSize(new java.awt.Dimension(200, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 4);
        contatoPanel7.add(btnRecalcular, gridBagConstraints);

        btnNovo.setText("F5 - Novo");
        btnNovo.setFont(btnNovo.getFont().deriveFont(btnNovo.getFont().getStyle() | java.awt.Font.BOLD, btnNovo.getFont().getSize()+4));
        btnNovo.setMinimumSize(new java.awt.Dimension(200, 25));
        btnNovo.setPreferredSize(new java.awt.Dimension(200, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 4);
        contatoPanel7.add(btnNovo, gridBagConstraints);

        lblVrInformadoPag.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblVrInformadoPag.setText("Valor Informado");
        lblVrInformadoPag.setFont(new java.awt.Font("Tahoma", 0, 16));
        lblVrInformadoPag.setPreferredSize(new java.awt.Dimension(90, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        contatoPanel7.add(lblVrInformadoPag, gridBagConstraints);

        // The informed and remaining payment amounts are display-only. exibirValoresPagamento
        // recomputes them after any change to the payment table or the order total.
        txtVrInformadoPag.setToolTipText("Total dos itens");
        txtVrInformadoPag.setEnabled(false);
        txtVrInformadoPag.setFont(txtVrInformadoPag.getFont().deriveFont(txtVrInformadoPag.getFont().getSize()+9f));
        txtVrInformadoPag.setMinimumSize(new java.awt.Dimension(155, 40));
        txtVrInformadoPag.setPreferredSize(new java.awt.Dimension(155, 40));
        txtTotalItens.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel7.add(txtVrInformadoPag, gridBagConstraints);

        lblVrRestantePag.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblVrRestantePag.setText("Valor Restante");
        lblVrRestantePag.setFont(new java.awt.Font("Tahoma", 0, 16));
        lblVrRestantePag.setPreferredSize(new java.awt.Dimension(90, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        contatoPanel7.add(lblVrRestantePag, gridBagConstraints);

        txtVrRestantePag.setToolTipText("Total dos itens");
        txtVrRestantePag.setEnabled(false);
        txtVrRestantePag.setFont(txtVrRestantePag.getFont().deriveFont(txtVrRestantePag.getFont().getSize()+9f));
        txtVrRestantePag.setMinimumSize(new java.awt.Dimension(155, 40));
        txtVrRestantePag.setPreferredSize(new java.awt.Dimension(155, 40));
        txtTotalItens.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel7.add(txtVrRestantePag, gridBagConstraints);

        btnRemover.setText("Remover");
        btnRemover.setFont(btnRemover.getFont().deriveFont(btnRemover.getFont().getStyle() | java.awt.Font.BOLD, btnRemover.getFont().getSize()+4));
        btnRemover.setMinimumSize(new java.awt.Dimension(200, 25));
        btnRemover.setPreferredSize(new java.awt.Dimension(200, 25));
        // The only button wired inside the generated code; it removes the selected payment rows
        // and recomputes the payment amounts.
        btnRemover.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 4);
        contatoPanel7.add(btnRemover, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        contatoPanel9.add(contatoPanel7, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(452, 220));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(452, 220));
        jScrollPane1.setRequestFocusEnabled(false);

        // Placeholder model from the form editor. The constructor replaces both the model and the
        // column model in initTable before the dialog is shown.
        tblTitulosGerados.setModel(new javax.swing.table.DefaultTableModel(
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
        tblTitulosGerados.setFont(new java.awt.Font("Tahoma", 0, 14));
        tblTitulosGerados.setGetOutTableLastCell(false);
        tblTitulosGerados.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                tblTitulosGeradosKeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(tblTitulosGerados);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 0);
        contatoPanel8.add(jScrollPane1, gridBagConstraints);

        jScrollPane2.setMinimumSize(new java.awt.Dimension(252, 120));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(252, 120));
        jScrollPane2.setRequestFocusEnabled(false);

        // Placeholder as well. The constructor replaces it in initTableInfPagamentoNfPropria with
        // the editable payment model and its selection listener.
        tblInfPagamento.setModel(new javax.swing.table.DefaultTableModel(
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
        tblInfPagamento.setFont(new java.awt.Font("Tahoma", 0, 14));
        tblInfPagamento.setGetOutTableLastCell(false);
        tblInfPagamento.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                tblInfPagamentoKeyPressed(evt);
            }
        });
        jScrollPane2.setViewportView(tblInfPagamento);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 0);
        contatoPanel8.add(jScrollPane2, gridBagConstraints);

        // The Financeiro tab stacks the payment entries above the titles of the selected entry.
        // The Observação tab holds the note that setarValoresPedido copies into the order.
        contatoTabbedPane1.addTab("Financeiro", contatoPanel8);

        txtObservacao.setColumns(20);
        txtObservacao.setRows(5);
        jScrollPane3.setViewportView(txtObservacao);

        contatoTabbedPane1.addTab("Observação", jScrollPane3);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        contatoPanel9.add(contatoTabbedPane1, gridBagConstraints);

        contatoScrollPane1.setViewportView(contatoPanel9);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(contatoScrollPane1, gridBagConstraints);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Generated key handler for the titles table. It has no body, so key presses on that table
     * keep their default behaviour.
     */
    private void tblTitulosGeradosKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tblTitulosGeradosKeyPressed
    }//GEN-LAST:event_tblTitulosGeradosKeyPressed

    /**
     * Generated key handler for the payment table, also without a body. Editing still reaches the
     * model through setValueAt.
     */
    private void tblInfPagamentoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tblInfPagamentoKeyPressed
    }//GEN-LAST:event_tblInfPagamentoKeyPressed

    /**
     * Deletes the selected payment rows and refreshes the informed and remaining amounts. Titles
     * are not regenerated here, and the order's own payment list is overwritten from the table
     * only at confirmation.
     */
    private void btnRemoverActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRemoverActionPerformed
        tblInfPagamento.deleteSelectedRowsFromStandardTableModel();
        exibirValoresPagamento();
    }//GEN-LAST:event_btnRemoverActionPerformed

    /**
     * Opens the dialog sized to the main window's maximum screen area and centred on screen, then
     * blocks in setVisible because the dialog is modal. Once the dialog is disposed, it returns
     * two elements: the shared order at that moment and the confirm flag as a Boolean. Example:
     * confirming returns {saved order, true}, while F2 returns {recalculated order with its extras
     * cleared, false}.
     */
    public static Object[] showFechamentoPedido(Pedido p, PedidoOtimizadoFrame pedidoComercioFrame) {
        ConfirmaPedidoFrame2 c = new ConfirmaPedidoFrame2(MainFrame.getInstance(), true, p, pedidoComercioFrame);
        c.pedidoToScreen();
        c.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        c.setLocationRelativeTo(null);
        c.setVisible(true);
        Object[] ob = new Object[2];
        ob[0] = ConfirmaPedidoFrame2.pedido;
        ob[1] = c.confirmar;
        return ob;
    }

    /**
     * Hands the order to the parent frame for recalculation and keeps the result as the shared
     * order. If ExceptionService is thrown, the assignment does not happen and the previous order
     * reference stays in place.
     */
    private void calcularValoresPedido() throws ExceptionService {
        pedido = pedidoOtimizadoFrame.calcularValores(pedido);
    }

    /**
     * Sets the eight informed extras to zero, sets every charge type to value (1) and empties the
     * order's payment list, then recalculates and redisplays before closing with the flag false.
     * On a recalculation error the failure is only logged and the dialog is not disposed, though
     * the order's fields have already been zeroed.
     */
    private void cancelar() {
        try {
            setarValoresZerados();
            calcularValoresPedido();
            pedidoToScreen();
            confirmar = false;
            dispose();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * Runs its steps in a fixed order: screen values into the order, recalculation, validation
     * with user approval, the table's payments becoming the order's, the title check, item
     * renumbering, and then the save that replaces the order. Any exception is logged and shown
     * and the dialog stays open; the flag stays false unless the save had already returned.
     */
    private void confirmar() {
        try {
            setarValoresPedido();
            calcularValoresPedido();
            if (isValidBefore()) {
                // Until this point, validation saw the order's own payment list. From here on, the
                // table's rows, including any added with F5, are the order's payment entries.
                pedido.setInfPagamentoPedido(tblInfPagamento.getObjects());
                validarTitulosPedido(pedido);
                setarNrSequencialItensAndQtdeTotal(pedido);
                pedido = salvarPedido(pedido);
                confirmar = true;
                // When the saved order's release record is not marked 1, the order is still saved
                // and the dialog still closes. The user only sees a notice that the order is
                // blocked.
                if (!TMethods.isEquals(pedido.getLiberacaoPedidoPed().getLiberado(), (short) 1)) {
                    DialogsHelper.showInfo("Pedido bloqueado. Libere o pedido para continuar.");
                }
                dispose();
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Dispatches by event source. The five buttons run the same actions as F1–F5, each radio of a
     * pair refreshes which of that pair's two fields can be edited, and the checkbox toggles the
     * optional panels.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnCancelar)) {
            cancelar();
        } else if (e.getSource().equals(btnConfirmar)) {
            confirmar();
        } else if (e.getSource().equals(btnPreverTitulos)) {
            preverTitulos();
        } else if (e.getSource().equals(btnRecalcular)) {
            recalcularDatas();
        } else if (e.getSource().equals(btnNovo)) {
            adicionarPagamento();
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
        } else if (e.getSource().equals(chcExibirOutrasDespesas)) {
            setVisiblePanelSeguroDepsAcessorias();
        }
    }

    /**
     * Gaining focus does nothing; only losing focus on an informed field triggers recalculation.
     */
    public void focusGained(FocusEvent e) {
    }

    /**
     * Leaving any of the eight informed fields zeroes the other field of its pair, so the order
     * receives only the figure just edited. It then runs the screen-to-order, recalculate,
     * order-to-screen round trip. Example: typing 10 in % Desconto and tabbing away sets Valor
     * Desconto to 0, copies 10 and 0 into the order, and then shows whatever discount value the
     * recalculation derived.
     */
    public void focusLost(FocusEvent e) {
        Object source = e.getSource();
        if (source.equals(txtVlrDescontoInf)
            || source.equals(txtPercDescontoInf)
            || source.equals(txtVlrDespAcessInf)
            || source.equals(txtPercDespAcessInf)
            || source.equals(txtPercFreteInf)
            || source.equals(txtVlrFreteInf)
            || source.equals(txtPercSeguroInf)
            || source.equals(txtVlrSeguroInf)) {
            if (source.equals(txtVlrDescontoInf)) {
                txtPercDescontoInf.setDouble(0.0);
            } else if (source.equals(txtPercDescontoInf)) {
                txtVlrDescontoInf.setDouble(0.0);
            } else if (source.equals(txtVlrDespAcessInf)) {
                txtPercDespAcessInf.setDouble(0.0);
            } else if (source.equals(txtPercDespAcessInf)) {
                txtVlrDespAcessInf.setDouble(0.0);
            } else if (source.equals(txtVlrSeguroInf)) {
                txtPercSeguroInf.setDouble(0.0);
            } else if (source.equals(txtPercSeguroInf)) {
                txtVlrSeguroInf.setDouble(0.0);
            } else if (source.equals(txtVlrFreteInf)) {
                txtPercFreteInf.setDouble(0.0);
            } else if (source.equals(txtPercFreteInf)) {
                txtVlrFreteInf.setDouble(0.0);
            }
            // A failed recalculation is only logged. The order keeps the values already copied
            // from the screen, and the fields are not rewritten.
            try {
                setarValoresPedido();
                calcularValoresPedido();
                pedidoToScreen();
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
            }
        }
    }

    /**
     * Registers this dialog as the action listener of five buttons, the checkbox and all eight
     * radios, and as the focus listener of the eight informed fields. The total and payment
     * display fields get no listener.
     */
    private void initOtherEvents() {
        btnCancelar.addActionListener(this);
        btnConfirmar.addActionListener(this);
        btnPreverTitulos.addActionListener(this);
        btnRecalcular.addActionListener(this);
        btnNovo.addActionListener(this);
        chcExibirOutrasDespesas.addActionListener(this);

        rdbDescontoPercentual.addActionListener(this);
        rdbDescontoValor.addActionListener(this);
        rdbSeguroPercentual.addActionListener(this);
        rdbSeguroValor.addActionListener(this);
        rdbFretePercentual.addActionListener(this);
        rdbFreteValor.addActionListener(this);
        rdbDespAcessPercentual.addActionListener(this);
        rdbDespAcessValor.addActionListener(this);

        txtPercDescontoInf.addFocusListener(this);
        txtVlrDescontoInf.addFocusListener(this);
        txtPercFreteInf.addFocusListener(this);
        txtVlrFreteInf.addFocusListener(this);
        txtPercSeguroInf.addFocusListener(this);
        txtVlrSeguroInf.addFocusListener(this);
        txtPercDespAcessInf.addFocusListener(this);
        txtVlrDespAcessInf.addFocusListener(this);
    }

    /**
     * Writes every total and informed extra from the order into the fields, then selects the
     * radios from the stored types. Type 0 means percentage; null or any other value shows Valor,
     * so tipoFreteInf 0 selects Percentual and null selects Valor. Setting radios this way fires
     * no action event, so field enable states are refreshed only where the constructor calls the
     * habilitaDesabilita methods.
     */
    private void pedidoToScreen() {
        txtTotalItens.setDouble(pedido.getValorTotalBruto());
        txtTotalPedido.setDouble(pedido.getValorTotal());
        txtTotalPedidoImpostos.setDouble(pedido.getValorTotalComImpostos());
        txtVlrComissao.setDouble(pedido.getTotalComissao());
        txtVlrDesconto.setDouble(pedido.getValorDesconto());
        txtPercDescontoInf.setDouble(pedido.getPercDescontoInf());
        txtVlrDescontoInf.setDouble(pedido.getValorDescontoInf());

        txtVlrFrete.setDouble(pedido.getValorFrete());
        txtVlrFreteInf.setDouble(pedido.getValorFreteInf());
        txtPercFreteInf.setDouble(pedido.getPercFreteInf());

        txtVlrSeguro.setDouble(pedido.getValorSeguro());
        txtVlrSeguroInf.setDouble(pedido.getValorSeguroInf());
        txtPercSeguroInf.setDouble(pedido.getPercSeguroInf());

        txtVlrDespAcess.setDouble(pedido.getValorDespAcessoria());
        txtVlrDespAcessInf.setDouble(pedido.getValorDespAcessoriaInf());
        txtPercDespAcessInf.setDouble(pedido.getPercDespAcessoriaInf());

        txtObservacao.setText(pedido.getObservacao());

        if (pedido.getTipoDesconto() != null && pedido.getTipoDesconto() == (short) 0) {
            rdbDescontoPercentual.setSelected(true);
        } else {
            rdbDescontoValor.setSelected(true);
        }

        if (pedido.getTipoFreteInf() != null && pedido.getTipoFreteInf() == (short) 0) {
            rdbFretePercentual.setSelected(true);
        } else {
            rdbFreteValor.setSelected(true);
        }

        if (pedido.getTipoSeguroInf() != null && pedido.getTipoSeguroInf() == (short) 0) {
            rdbSeguroPercentual.setSelected(true);
        } else {
            rdbSeguroValor.setSelected(true);
        }

        if (pedido.getTipoDespAcessInf() != null && pedido.getTipoDespAcessInf() == (short) 0) {
            rdbDespAcessPercentual.setSelected(true);
        } else {
            rdbDespAcessValor.setSelected(true);
        }

        // Passes the order's current payment list to the table. preverTitulos and recalcularDatas
        // reach this line again after titles are created, so the table shows the regenerated
        // entries.
        tblInfPagamento.addRows(pedido.getInfPagamentoPedido(), false);
    }

    /**
     * Returns true only when the order exists, the validator reports no errors, discount
     * authorisation passes wherever it applies, and the user answers the confirmation question
     * with 0. Warnings are displayed but do not stop confirmation.
     */
    private boolean isValidBefore() {
        if (pedido == null) {
            DialogsHelper.showError("Primeiro, informe os dados do Pedido!");
            return false;
        }
        // Takes the validator from the context and sets the logged user before validating. The
        // container is cleared first so that messages from an earlier attempt are not shown again.
        ValidPedido valid = (ValidPedido) Context.get(ValidPedido.class);
        valid.setUsuario(StaticObjects.getUsuario());
        valid.clearContainer();
        valid.isValidData(pedido);
        if (valid.hasErrors()) {
            DialogsHelper.showBigInfo(valid.getContainer().asString());
            return false;
        } else if (valid.hasWarns()) {
            DialogsHelper.showBigInfo(valid.getContainer().asString());
        }

        // Discount authorisation runs only when the billing option's flag equals 1. Any other
        // value skips the group and condition limits entirely.
        if (StaticObjects.getOpcoesFaturamento().getValidarDescontoPedidoOtimizado().equals((short) 1)) {
            Boolean retValue = validarDescontos();
            if (!retValue) {
                return false;
            }
        }
        // The amount shown is the recalculated order total, formatted with two decimals. It is
        // read directly from the order.
        if (0 != DialogsHelper.showQuestion("Confirma Pedido no valor de " + ContatoFormatUtil.formataNumero(pedido.getValorTotal(), 2) + "?")) {
            return false;
        }
        return true;
    }

    /**
     * Maps F1 to confirm, F2 to cancel, F3 to preview titles, F4 to regenerate titles and F5 to
     * add a payment entry, the same actions as the buttons. Other keys are ignored.
     */
    public void ouvirEventosTeclado(KeyEvent keyEvent) {
        if (keyEvent.getKeyCode() == KeyEvent.VK_F1) {
            confirmar();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F2) {
            cancelar();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F3) {
            preverTitulos();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F4) {
            recalcularDatas();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F5) {
            adicionarPagamento();
        }
    }

    /**
     * Starts the titles table empty with the generated-title model. Its rows are later supplied by
     * the payment table's selection listener.
     */
    private void initTable() {
        tblTitulosGerados.setModel(new TituloGeradoAntecipadoTableModel(new ArrayList<Titulo>()));
        tblTitulosGerados.setColumnModel(new TituloGeradoAntecipadoColumnModel());
        tblTitulosGerados.setFocusCycleRoot(false);
        tblTitulosGerados.setReadWrite();
    }

    /**
     * Required by ItemListener. No component here registers this dialog as an item listener, so
     * the method is never reached through the code shown.
     */
    public void itemStateChanged(ItemEvent e) {
    }

    /**
     * Sums the gross total of every item, giving 0.0 when the order or its item list is null.
     * Example: items of 100.0 and 50.5 give 150.5. Each item's gross total must be non-null, since
     * adding it to the Double unboxes it.
     */
    private Double getValorItensNaoInfDesconto() {
        Double valor = 0.0;
        if (pedido != null && pedido.getItemPedido() != null) {
            for (ItemPedido i : pedido.getItemPedido()) {
                valor += i.getValorTotalBruto();
            }
        }
        return valor;
    }

    /**
     * Sums each item's discount value the same way, with the same 0.0 result for a missing order
     * or list and the same need for non-null values.
     */
    private Double getValorDescontInfItens() {
        Double valor = 0.0;
        if (pedido != null && pedido.getItemPedido() != null) {
            for (ItemPedido i : pedido.getItemPedido()) {
                valor += i.getValorDesconto();
            }
        }
        return valor;
    }

    /**
     * Numbers the items 1 to n in list order and stores both the item count and the summed
     * quantity on the order. Example: three items with quantities 2, 1.5 and 4 get numbers 1, 2
     * and 3, a count of 3 and a total quantity of 7.5.
     */
    private void setarNrSequencialItensAndQtdeTotal(Pedido pedido) {
        int cont = 1;
        Double qtdeTotal = 0.0;
        for (ItemPedido i : pedido.getItemPedido()) {
            i.setNrSequencial(cont);
            cont++;
            qtdeTotal += i.getQuantidadeTotal();
        }
        // cont starts at 1 and is incremented after each item, so cont - 1 is the item count. An
        // empty list gives 0 items and a quantity of 0.0.
        pedido.setNrTotalItens(cont - 1);
        pedido.setQtdeTotalItens(qtdeTotal);
    }

    /**
     * Recalculates the order and regenerates the titles for its payment entries, then refreshes
     * the payment table, the totals and the displayed titles. It does nothing when there is no
     * order.
     */
    private void preverTitulos() {
        if (pedido != null) {
            try {
                calcularValoresPedido();

                // Checks only the titles shown in the lower table, which belong to the selected
                // payment entry. If any of them has antecipado equal to 1, the method stops with a
                // message and returns before the final refresh.
                if (tblTitulosGerados.getObjects() != null) {
                    for (Object o : tblTitulosGerados.getObjects()) {
                        Titulo t = (Titulo) o;
                        if (t.getAntecipado() != null) {
                            if (t.getAntecipado().shortValue() == (short) 1) {
                                DialogsHelper.showInfo(
                                    "Não é possível recalcular os títulos, uma vez que existe título antecipado.\n"
                                    + "Se o título não foi baixado ou utilizado em algum borderô,"
                                    + "desmarque a opção antecipado e gere novamente os títulos,\n"
                                    + "caso contrário, altere os outros títulos manualmente.");
                                return;
                            }
                        }
                    }
                }

                // After the titles are created, the payment table is refilled from the order and
                // its first row is selected. That selection triggers the listener that shows the
                // first entry's titles.
                criarTitulos(pedido);

                tblInfPagamento.addRows(pedido.getInfPagamentoPedido(), false);
                tblInfPagamento.setSelectRows(0, 0);
                exibirValoresPagamento();
                pedidoToScreen();
            } catch (ExceptionService | ExceptionGeracaoTitulos | ExceptionInvalidData ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
            // Runs whether or not generation failed, so the informed and remaining amounts match
            // the table. The early return for an antecipado title skips it.
            exibirValoresPagamento();
        }
    }

    /**
     * Delegates title generation for the whole order to the title utility, along with the
     * financial, billing and accounting options. Callers read the result back through the order's
     * payment list.
     */
    private void criarTitulos(Pedido pedido) throws ExceptionGeracaoTitulos, ExceptionInvalidData {
        CoreUtilityFactory.getUtilityTitulos().criarTitulos(
            pedido,
            StaticObjects.getOpcaoFinanceira(),
            StaticObjects.getOpcoesFaturamento(),
            StaticObjects.getOpcoesContabeis());
    }

    /**
     * Exactly one field of the discount pair can be edited: the percentage under Percentual, the
     * value under Valor. The disabled field keeps its value, which setarValoresPedido still
     * copies.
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

    /**
     * Same rule for the freight pair: only the field matching the selected radio can be edited.
     */
    private void habilitaDesabilitaFrete() {
        if (rdbFretePercentual.isSelected()) {
            txtPercFreteInf.setEnabled(true);
            txtVlrFreteInf.setEnabled(false);
        } else {
            txtPercFreteInf.setEnabled(false);
            txtVlrFreteInf.setEnabled(true);
        }
    }

    /**
     * Same rule for the insurance pair, whose panel may be hidden at the time.
     */
    private void habilitaDesabilitaSeguro() {
        if (rdbSeguroPercentual.isSelected()) {
            txtPercSeguroInf.setEnabled(true);
            txtVlrSeguroInf.setEnabled(false);
        } else {
            txtPercSeguroInf.setEnabled(false);
            txtVlrSeguroInf.setEnabled(true);
        }
    }

    /**
     * Same rule for the accessory-expense pair, whose panel may also be hidden.
     */
    private void habilitaDesabilitaDespAcess() {
        if (rdbDespAcessPercentual.isSelected()) {
            txtPercDespAcessInf.setEnabled(true);
            txtVlrDespAcessInf.setEnabled(false);
        } else {
            txtPercDespAcessInf.setEnabled(false);
            txtVlrDespAcessInf.setEnabled(true);
        }
    }

    /**
     * Copies all eight informed fields, the note and the four charge types into the order, storing
     * 0 for Percentual and 1 for Valor, the encoding that pedidoToScreen reads. Both value and
     * percentage are copied, including the disabled field of each pair.
     */
    private void setarValoresPedido() {
        pedido.setValorDescontoInf(txtVlrDescontoInf.getDouble());
        pedido.setValorFreteInf(txtVlrFreteInf.getDouble());
        pedido.setValorSeguroInf(txtVlrSeguroInf.getDouble());
        pedido.setValorDespAcessoriaInf(txtVlrDespAcessInf.getDouble());

        pedido.setPercDescontoInf(txtPercDescontoInf.getDouble());
        pedido.setPercFreteInf(txtPercFreteInf.getDouble());
        pedido.setPercSeguroInf(txtPercSeguroInf.getDouble());
        pedido.setPercDespAcessoriaInf(txtPercDespAcessInf.getDouble());

        pedido.setObservacao(txtObservacao.getText());

        if (rdbDescontoPercentual.isSelected()) {
            pedido.setTipoDesconto((short) 0);
        } else {
            pedido.setTipoDesconto((short) 1);
        }

        if (rdbFretePercentual.isSelected()) {
            pedido.setTipoFreteInf((short) 0);
        } else {
            pedido.setTipoFreteInf((short) 1);
        }

        if (rdbSeguroPercentual.isSelected()) {
            pedido.setTipoSeguroInf((short) 0);
        } else {
            pedido.setTipoSeguroInf((short) 1);
        }

        if (rdbDespAcessPercentual.isSelected()) {
            pedido.setTipoDespAcessInf((short) 0);
        } else {
            pedido.setTipoDespAcessInf((short) 1);
        }

        // Reads the order's own payment list. With exactly one entry, its condition becomes the
        // order's payment condition; with none or several, the condition is left as it was.
        if (pedido.getInfPagamentoPedido().size() == 1) {
            pedido.setCondicoesPagamento(pedido.getInfPagamentoPedido().get(0).getCondicoesPagamento());
        }
    }

    /**
     * Clears the informed extras for cancelling: all values and percentages become 0.0 and every
     * charge type becomes 1 (value), matching the Valor radios that pedidoToScreen will then
     * select.
     */
    private void setarValoresZerados() {
        pedido.setValorDescontoInf(0.0);
        pedido.setValorFreteInf(0.0);
        pedido.setValorSeguroInf(0.0);
        pedido.setValorDespAcessoriaInf(0.0);

        pedido.setPercDescontoInf(0.0);
        pedido.setPercFreteInf(0.0);
        pedido.setPercSeguroInf(0.0);
        pedido.setPercDespAcessoriaInf(0.0);

        pedido.setTipoDesconto((short) 1);
        pedido.setTipoFreteInf((short) 1);
        pedido.setTipoSeguroInf((short) 1);
        pedido.setTipoDespAcessInf((short) 1);

        // Replaces the payment list with a new empty list, so the cancelled order leaves with no
        // payment entries.
        pedido.setInfPagamentoPedido(new ArrayList<InfPagamentoPedido>());
    }

    /**
     * Returns true as soon as one title has antecipado equal to 1. Null flags are skipped, and an
     * empty list gives false.
     */
    private boolean isTitulosAntecipados(List<Titulo> titulos) {
        for (Titulo t : titulos) {
            if (t.getAntecipado() != null) {
                if (t.getAntecipado().shortValue() == (short) 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Shows or hides the insurance and accessory panels together, following the checkbox.
     */
    private void setVisiblePanelSeguroDepsAcessorias() {
        if (chcExibirOutrasDespesas.isSelected()) {
            pnlDespAcess.setVisible(true);
            pnlSeguro.setVisible(true);
        } else {
            pnlDespAcess.setVisible(false);
            pnlSeguro.setVisible(false);
        }
    }

    /**
     * Packs the order, the logged user and the billing, purchasing, relationship and financial
     * options into a request context. It then runs the service's salvarPedido operation and
     * returns the order carried by the resulting validation item.
     */
    private Pedido salvarPedido(Pedido p) throws ExceptionService {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("pedido", p);
            r.setAttribute("usuario", StaticObjects.getUsuario());
            r.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());
            r.setAttribute("opcoesCompras", StaticObjects.getOpcoesCompraSuprimentos());
            r.setAttribute("opcoesRelacionamento", StaticObjects.getOpcoesRelacionamento());
            r.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
            // Tells the service to validate the data as an order during the save.
            r.setAttribute("validarPedido", EnumValidacaoPedido.PEDIDO);
            r.setAttribute("opcoesCompras", StaticObjects.getOpcoesCompraSuprimentos());

            ValidacaoPedidoItem val = (ValidacaoPedidoItem) ServiceFactory.getServicePedido().execute(r, "salvarPedido");

            // Problems of kind 1 are shown to the user, but the returned order is still used and
            // confirmar treats the save as done.
            if (val.contemErro((short) 1)) {
                DialogsHelper.showBigInfo(val.getProblemasEncontrados());
            }

            return val.getPedido();
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            // When ExceptionUtilities.findMessage finds the text UNQ1_EXPEDICAO in the exception,
            // it is replaced by the message "Pedido já Expedido!". Any other exception is rethrown
            // unchanged after logging.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_EXPEDICAO")) {
                throw new ExceptionService("Pedido já Expedido!");
            } else {
                throw ex;
            }
        }
    }

    /**
     * Checks the titles of every payment entry together against the order's payment condition and
     * the financial options. An ExceptionService raised here aborts confirmar before the save.
     */
    private void validarTitulosPedido(Pedido p) throws ExceptionService {
        CoreUtilityFactory.getUtilityTitulos().validarTitulos(
            p.getCondicoesPagamento(),
            StaticObjects.getOpcaoFinanceira(),
            getTitulosAll(p.getInfPagamentoPedido()));

    }

    /**
     * Concatenates each entry's titles in entry order. Example: entries with 2 and 3 titles give a
     * list of 5. Each entry's title list must be non-null, because addAll throws on a null
     * collection.
     */
    private List<Titulo> getTitulosAll(List<InfPagamentoPedido> infPagamentoPedido) {
        List<Titulo> titulos = new ArrayList<>();

        for (InfPagamentoPedido i : infPagamentoPedido) {
            titulos.addAll(i.getTitulos());
        }

        return titulos;
    }

    /**
     * Installs a payment model whose setValueAt stores the edit and then refreshes the table, the
     * payment totals and all titles through recalcularDatas. Every cell edit therefore rebuilds
     * the titles, and the rebuild stops with a message while an antecipado title is displayed.
     */
    private void initTableInfPagamentoNfPropria() {
        tblInfPagamento.setModel(new InfPagamentoPedidoOtimizadoTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                ((StandardTableModel) tblInfPagamento.getModel()).fireTableDataChanged();
                exibirValoresPagamento();
                recalcularDatas();
            }
        });
        tblInfPagamento.setGetOutTableLastCell(false);
        tblInfPagamento.setProcessFocusFirstCell(false);
        tblInfPagamento.setColumnModel(new InfPagamentoPedidoOtimizadoColumnModel());
        tblInfPagamento.setReadWrite();
        // Keeps the lower table in step with the selection: the selected entry's titles are shown,
        // and with no selection (index -1) it is cleared. Selecting row 0 in preverTitulos and
        // recalcularDatas relies on this to show fresh titles.
        tblInfPagamento.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                int index = tblInfPagamento.getSelectedRow();

                if (index > -1) {
                    InfPagamentoPedido inf = (InfPagamentoPedido) tblInfPagamento.getSelectedObject();
                    List dados = inf.getTitulos();
                    tblTitulosGerados.addRows(dados, false);
                } else {
                    tblTitulosGerados.clear();
                }
            }
        });
    }

    /**
     * Uses the order's percDesconto, read after confirmar has recalculated it, rather than the
     * informed percDescontoInf field. A value of zero or less passes without any check.
     */
    private boolean validarDescontos() {
        // validação para desconto do total do pedido
        if (pedido.getPercDesconto() > 0.0) {
            return getValidacaoDesconto(pedido.getPercDesconto());
        }
        return true;
    }

    /**
     * Authorises a positive discount percentage against the payment conditions and then against
     * user groups from the billing options, falling back to a master user when allowed. On
     * success, the authorising user is recorded on the order; any refusal returns false after a
     * message.
     */
    private boolean getValidacaoDesconto(Double percDescontoInformado) {
        if (percDescontoInformado > 0.0) {
            List<OpcoesPedidoOtimizadoGrupoDesconto> grupos = StaticObjects.getOpcoesFaturamento().getOpcoesPedidoOtimizadoGrupoDesconto();
            if ((grupos != null) && !grupos.isEmpty()) {
                // The discount is checked against the user set on the order, not against the
                // logged user; an order without a user is refused.
                Usuario usuarioDesconto = pedido.getUsuario();
                if (usuarioDesconto == null) {
                    DialogsHelper.showError("Informe o Usuário que poderá realizar essa operação!");
                    return false;
                }
                
                // Refuses when any payment entry's condition allows a lower maximum than the
                // requested percentage, naming the first such condition. Example: conditions
                // allowing 5% and 10% with 8% requested fail on the 5% one. The list read here is
                // the order's own, which confirmar replaces with the table rows only after
                // validation.
                Optional<InfPagamentoPedido> found = pedido.getInfPagamentoPedido().stream().filter(i -> i.getCondicoesPagamento().getPercentualMaximoDesconto() < percDescontoInformado).findFirst();
                if (found.isPresent()){
                    DialogsHelper.showError("Percentual de desconto é maior que o permitido na condição de pagamento " + found.get().getCondicoesPagamento());
                    return false;
                }

                // Groups are tried in their configured order, and the first group that the order's
                // user belongs to in the logged company decides. Example: a first matching group
                // with a 5% limit and 8% requested asks about a master user, while a 10% limit
                // approves and records the order's user as authoriser.
                for(OpcoesPedidoOtimizadoGrupoDesconto op : StaticObjects.getOpcoesFaturamento().getOpcoesPedidoOtimizadoGrupoDesconto()) {
                    if(Context.get(HelperUsuario.class).existeGrupo(usuarioDesconto.getUsuarioBasico(), op.getGrupo(), StaticObjects.getLogedEmpresa())){
						if (op.getPercentualDesconto() < percDescontoInformado){
                            int question = DialogsHelper.showQuestion("O desconto informado é maior que o permitido para este usuário. Máximo Desconto: " + ContatoFormatUtil.formataNumero(op.getPercentualDesconto(), 2) + "%.  Deseja liberar o desconto através de um usuário Master?");
                            if (question == 0) {
                                return validarDescontoMaster(percDescontoInformado);
                            }
                            return false;
                        } else {
                            pedido.setUsuarioAutorizacaoDesconto(usuarioDesconto);
                            return true;
                        }
                    }
                }
                // Reached when the user belongs to none of the groups. An answer of 0 opens the
                // master check; any other answer refuses.
                int question = DialogsHelper.showQuestion("O usuário informado não pertence ao grupo de que poderá realizar essa operação!  Deseja liberar o desconto através de um usuário Master?");
                if (question == 0) {
                    return validarDescontoMaster(percDescontoInformado);
                } else {
                    return false;
                }
            } else {
                // A missing or empty group list refuses every positive discount until groups are
                // configured in the billing options.
                DialogsHelper.showError("Informe em Opções de Faturamento os grupos de usuários que poderão realizar a operação de desconto!");
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Asks for a master user through InformarUsuarioFrame, and a cancelled dialog (null) refuses.
     * As with normal users, the first master group containing that user decides and records the
     * master as authoriser when its limit is at least the requested percentage. A user in no
     * master group falls through to false without a message.
     */
    private boolean validarDescontoMaster(Double percDescontoInformado) {
        try {
            Usuario usuarioMaster = InformarUsuarioFrame.showDialog(pedidoOtimizadoFrame, null);
            if (usuarioMaster == null) {
                return false;
            }
            for (OpcoesPedidoOtimizadoGrupoDescontoMaster op : StaticObjects.getOpcoesFaturamento().getOpcoesPedidoOtimizadoGrupoDescontoMaster()) {
                if (Context.get(HelperUsuario.class).existeGrupo(usuarioMaster.getUsuarioBasico(), op.getGrupo(), StaticObjects.getLogedEmpresa())) {
                    if (op.getPercentualDesconto() < percDescontoInformado) {
                        DialogsHelper.showError("O desconto informado é maior que o permitido para este usuário master. Máximo Desconto: " + ContatoFormatUtil.formataNumero(op.getPercentualDesconto(), 2) + "%. ");
                        return false;
                    } else {
                        pedido.setUsuarioAutorizacaoDesconto(usuarioMaster);
                        return true;
                    }
                }
            }
        } catch (FrameDependenceException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            return false;
        }
        return false;
    }

    /**
     * Performs the same regeneration as preverTitulos and is reached from F4, the Recalcular
     * button and every payment cell edit. The first row is selected again after pedidoToScreen
     * re-adds the payment rows, so the titles table shows that entry.
     */
    private void recalcularDatas() {
        if (pedido != null) {
            try {
                calcularValoresPedido();
                if (tblTitulosGerados.getObjects() != null) {
                    for (Object o : tblTitulosGerados.getObjects()) {
                        Titulo t = (Titulo) o;
                        if (t.getAntecipado() != null) {
                            if (t.getAntecipado().shortValue() == (short) 1) {
                                DialogsHelper.showInfo(
                                    "Não é possível recalcular os títulos, uma vez que existe título antecipado.\n"
                                    + "Se o título não foi baixado ou utilizado em algum borderô,"
                                    + "desmarque a opção antecipado e gere novamente os títulos,\n"
                                    + "caso contrário, altere os outros títulos manualmente.");
                                return;
                            }
                        }
                    }
                }

                criarTitulos(pedido);
                tblInfPagamento.addRows(pedido.getInfPagamentoPedido(), false);
                tblInfPagamento.setSelectRows(0, 0);

                exibirValoresPagamento();

                pedidoToScreen();

                tblInfPagamento.setSelectRows(0, 0);
            } catch (ExceptionService | ExceptionGeracaoTitulos | ExceptionInvalidData ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }
        // Runs even when there is no order, so the payment amounts always reflect the table. The
        // early return for an antecipado title skips it.
        exibirValoresPagamento();
    }

    /**
     * Creates a payment entry linked to the order from a condition the user picks, asking for
     * installments when the condition is mutante and not fixed. It copies the payment means and
     * NFe payment type when present, then appends the entry to the table.
     */
    private void adicionarPagamento() {
        InfPagamentoPedido inf = new InfPagamentoPedido();
        inf.setPedido(pedido);
        ServiceCondicoesPagamentoImpl service = ConfApplicationContext.getBean(ServiceCondicoesPagamentoImpl.class);
        // Offers only the outgoing payment conditions returned by the service. Cancelling the
        // choice gives null, which shows an error and adds nothing.
        List condicoesPagamento = service.getCondicoesPagamentoSaida();
        CondicoesPagamento cond = (CondicoesPagamento) DialogsHelper.showInputDialog("Informe a condição de pagamento", "", condicoesPagamento.toArray());
        String parcelas = null;

        if (cond == null) {
            DialogsHelper.showError("Informe uma condição de pagamento!");
            return;
        }

        // A mutante condition with mutanteFixa equal to 1 uses its preset installments without
        // asking. Otherwise the user types them, and the helper checks them against the
        // condition's limit on average days.
        if (ToolMethods.isEquals(cond.getCondMutante(), (short) 1)) {
            if (cond.getMutanteFixa() != null && cond.getMutanteFixa() == (short) 1) {
                parcelas = cond.getParcelasMutante();
            } else {
                // Expects input in the prompt's form, such as 30;60;. An empty or cancelled answer
                // stops with an error before any entry is added.
                parcelas = DialogsHelper.showInputDialog("Informe as parcelas da condição mutante! (Ex: 30;60;)", "");
                if (parcelas == null || parcelas.isEmpty()) {
                    DialogsHelper.showError("Informe as parcelas da condição mutante");
                    return;
                }
                boolean ret = Context.get(HelperCondicoesPagamento.class).validaNrDiasMedios(cond, parcelas);
                if (!ret) {
                    DialogsHelper.showError("As parcelas informadas ultrapassam o máximo de número de dias médios definidos na condição ou condição inválida.");
                    return;
                }
            }
        }

        // For conditions that are not mutante, parcelas stays null.
        inf.setCondicoesPagamento(cond);
        inf.setParcelas(parcelas);
        // The payment means is taken from the chosen condition when that condition has one.
        if (inf.getCondicoesPagamento().getMeioPagamento() != null) {
            inf.setMeioPagamento(inf.getCondicoesPagamento().getMeioPagamento());
        } else {
            if (inf.getCondicoesPagamento() != null && inf.getCondicoesPagamento().getMeioPagamento() != null) {
                inf.setMeioPagamento(inf.getCondicoesPagamento().getMeioPagamento());
            }
        }
        // The NFe payment type is copied only when a payment means was set and that means carries
        // a type.
        if (inf.getMeioPagamento() != null && inf.getMeioPagamento().getTipoPagamentoNFe() != null) {
            inf.setTipoPagamentoNFe(inf.getMeioPagamento().getTipoPagamentoNFe());
        }

        // Only the table receives the new entry; it reaches the order's payment list at
        // confirmation. No titles are generated until F3, F4 or a cell edit.
        tblInfPagamento.addRow(inf);

        exibirValoresPagamento();
    }

    /**
     * Computes the informed amount as the sum of the payment entries' values, and the remaining
     * amount as the displayed order total minus that sum. Each entry's value must be non-null,
     * since it is unboxed when added.
     */
    private void exibirValoresPagamento() {
        Double valorTotal = txtTotalPedido.getDouble();
        Double valorInformado = 0.0;

        Object ob = null;
        for (Iterator it = tblInfPagamento.getObjects().iterator(); it.hasNext();) {
            ob = it.next();
            InfPagamentoPedido inf = (InfPagamentoPedido) ob;
            valorInformado += inf.getValor();
        }

        txtVrInformadoPag.setDouble(valorInformado);
        // Example: a total of 1000.00 with entries of 600.00 and 300.00 shows 900.00 informed and
        // 100.00 remaining. Entries that exceed the total give a negative remaining amount.
        txtVrRestantePag.setDouble(valorTotal - valorInformado);
    }

    // Variables declaration//GEN-BEGIN:variables
    private contato.swing.ContatoButton btnCancelar;
    private contato.swing.ContatoButton btnConfirmar;
    private contato.swing.ContatoButton btnNovo;
    private contato.swing.ContatoButton btnPreverTitulos;
    private contato.swing.ContatoButton btnRecalcular;
    private contato.swing.ContatoButton btnRemover;
    private contato.swing.ContatoCheckBox chcExibirOutrasDespesas;
    private contato.swing.ContatoButtonGroup contatoButtonGroup1;
    private contato.swing.ContatoButtonGroup contatoButtonGroup2;
    private contato.swing.ContatoButtonGroup contatoButtonGroup3;
    private contato.swing.ContatoButtonGroup contatoButtonGroup4;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoPanel contatoPanel3;
    private contato.swing.ContatoPanel contatoPanel4;
    private contato.swing.ContatoPanel contatoPanel5;
    private contato.swing.ContatoPanel contatoPanel6;
    private contato.swing.ContatoPanel contatoPanel7;
    private contato.swing.ContatoPanel contatoPanel8;
    private contato.swing.ContatoPanel contatoPanel9;
    private contato.swing.ContatoScrollPane contatoScrollPane1;
    private contato.swing.ContatoTabbedPane contatoTabbedPane1;
    private contato.swing.ContatoLabel jLabel2;
    private contato.swing.ContatoLabel jLabel3;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private contato.swing.ContatoLabel lblPercDesconto;
    private contato.swing.ContatoLabel lblPercDesconto1;
    private contato.swing.ContatoLabel lblPercDesconto2;
    private contato.swing.ContatoLabel lblPercDesconto3;
    private contato.swing.ContatoLabel lblTotalItens;
    private contato.swing.ContatoLabel lblVlrDesconto;
    private contato.swing.ContatoLabel lblVlrDesconto1;
    private contato.swing.ContatoLabel lblVlrDesconto2;
    private contato.swing.ContatoLabel lblVlrDesconto3;
    private contato.swing.ContatoLabel lblVlrDesconto4;
    private contato.swing.ContatoLabel lblVlrDesconto5;
    private contato.swing.ContatoLabel lblVlrDesconto6;
    private contato.swing.ContatoLabel lblVlrDesconto7;
    private contato.swing.ContatoLabel lblVlrDesconto8;
    private contato.swing.ContatoLabel lblVrInformadoPag;
    private contato.swing.ContatoLabel lblVrRestantePag;
    private contato.swing.ContatoPanel pnlDesconto;
    private contato.swing.ContatoPanel pnlDespAcess;
    private contato.swing.ContatoPanel pnlFrete;
    private contato.swing.ContatoPanel pnlSeguro;
    private contato.swing.ContatoRadioButton rdbDescontoPercentual;
    private contato.swing.ContatoRadioButton rdbDescontoValor;
    private contato.swing.ContatoRadioButton rdbDespAcessPercentual;
    private contato.swing.ContatoRadioButton rdbDespAcessValor;
    private contato.swing.ContatoRadioButton rdbFretePercentual;
    private contato.swing.ContatoRadioButton rdbFreteValor;
    private contato.swing.ContatoRadioButton rdbSeguroPercentual;
    private contato.swing.ContatoRadioButton rdbSeguroValor;
    /**
     * Editable payment entries. Its objects become the order's payment list at confirmation, and
     * its selection drives the titles table.
     */
    private contato.swing.ContatoTable tblInfPagamento;
    /**
     * Shows only the titles of the payment entry selected above. Both title-regeneration paths
     * read it for the antecipado check.
     */
    private contato.swing.ContatoTable tblTitulosGerados;
    private contato.swing.ContatoTextArea txtObservacao;
    private contato.swing.ContatoDoubleTextField txtPercDescontoInf;
    private contato.swing.ContatoDoubleTextField txtPercDespAcessInf;
    private contato.swing.ContatoDoubleTextField txtPercFreteInf;
    private contato.swing.ContatoDoubleTextField txtPercSeguroInf;
    private contato.swing.ContatoDoubleTextField txtTotalItens;
    private contato.swing.ContatoDoubleTextField txtTotalPedido;
    private contato.swing.ContatoDoubleTextField txtTotalPedidoImpostos;
    private contato.swing.ContatoDoubleTextField txtVlrComissao;
    private contato.swing.ContatoDoubleTextField txtVlrDesconto;
    private contato.swing.ContatoDoubleTextField txtVlrDescontoInf;
    private contato.swing.ContatoDoubleTextField txtVlrDespAcess;
    private contato.swing.ContatoDoubleTextField txtVlrDespAcessInf;
    private contato.swing.ContatoDoubleTextField txtVlrFrete;
    private contato.swing.ContatoDoubleTextField txtVlrFreteInf;
    private contato.swing.ContatoDoubleTextField txtVlrSeguro;
    private contato.swing.ContatoDoubleTextField txtVlrSeguroInf;
    private contato.swing.ContatoDoubleTextField txtVrInformadoPag;
    private contato.swing.ContatoDoubleTextField txtVrRestantePag;
    // End of variables declaration//GEN-END:variables
}
