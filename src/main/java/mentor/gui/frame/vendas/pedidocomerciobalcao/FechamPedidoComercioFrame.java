/*
 * Closes several PedidoComercio orders into one FechamentoPedidoComercio: the operator adds orders
 * with status 0, sets discount and surcharge, enters payment lines and confirms. Order rows are
 * HashMaps whose FECHAR flag decides which orders count; calcularValoresPedido sums those into the
 * closing, passes it to the order utility from CoreUtilityFactory, and pedidoToScreen writes the
 * closing's values to the fields and both tables. Buttons and function keys reach the same private
 * methods, and keys arrive through a pushed EventQueue that forwards key releases to
 * currentListener. Confirmation validates, stamps each counted order, saves through the closing
 * service and starts a new closing.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao;

import com.touchcomp.basementor.model.vo.FechamentoPedidoComercio;
import com.touchcomp.basementor.model.vo.FormasPagCupomFiscal;
import com.touchcomp.basementor.model.vo.OpcoesPedidoComercioGrupoDesconto;
import com.touchcomp.basementor.model.vo.PedComercioFormasPag;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.usuario.HelperUsuario;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contatocore.util.ContatoFormatUtil;

import java.awt.AWTEvent;
import java.awt.EventQueue;
import java.awt.KeyboardFocusManager;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.pedidocomerciobalcao.model.PedComFormasPagColumnModel;
import mentor.gui.frame.vendas.pedidocomerciobalcao.model.PedComFormasPagTableModel;
import mentor.gui.frame.vendas.pedidocomerciobalcao.model.PedidoComercioColumnModel;
import mentor.gui.frame.vendas.pedidocomerciobalcao.model.PedidoComercioTableModel;
import mentor.gui.frame.vendas.pedidocomerciobalcao.selectors.FormasPagCPFiscalFechamentoSelectorFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * Implements its own action, focus, keyboard, payment-selector and option-menu listeners, so every
 * event in the screen lands in one of its methods; it is also the keyboard target it installs for
 * itself in the constructor and installs again after each dialog.
 */
public class FechamPedidoComercioFrame extends BasePanel implements ActionListener, FocusListener, OuvirEventosTeclado, FormasPagCPFiscalFechamentoSelectorFrame.FormasPagCPFiscalSelectorListener, OptionMenuClass {

    private final static TLogger logger = TLogger.get(FechamPedidoComercioFrame.class);

    /**
     * Selector bound to txtFormasPagamento; it reports the chosen payment form back through
     * formasPagCupomFiscalSelecionada, because this frame registers itself as its listener.
     */
    private FormasPagCPFiscalFechamentoSelectorFrame condicoesPagSelector;
    /**
     * The closing being built or shown. Every calculation writes into it, so it must not be null
     * while events can arrive: clearFechamentoPedidoComercio sets it to null and each caller
     * follows with gerarNovoFechamentoPedido. It is also replaced by the object the service
     * returns on save and by the closing loaded in findPedidoComercio.
     */
    private FechamentoPedidoComercio fechamentoPedido;
    /**
     * Payment line being entered or edited. Null means the next selected payment form creates a
     * new line; it is set back to null after each confirmed line so the next one starts fresh.
     */
    private PedComercioFormasPag currentFormasPag;
    /**
     * Receives each key release forwarded by the queue pushed in iniciarOuvinteEvento; a null
     * value stops the forwarding without removing the queue.
     */
    private OuvirEventosTeclado currentListener;

    /**
     * Order matters: initComponents must run first because every later step uses its fields,
     * initTable replaces the placeholder models before any row is added, and a closing exists
     * before the selector is created, so a selector callback finds a closing to attach lines to.
     */
    public FechamPedidoComercioFrame() {
        initComponents();
        initFields();
        initTable();
        initOtherEvents();
        iniciarOuvinteEvento();
        setCurrentListener(this);
        this.putClientProperty("ACCESS", -10);
        fechamentoPedido = null;
        gerarNovoFechamentoPedido();
        // The selector is built around txtFormasPagamento, so it can only be created after
        // initComponents has made that field.
        condicoesPagSelector = new FormasPagCPFiscalFechamentoSelectorFrame(txtFormasPagamento);
        condicoesPagSelector.setListener(this);
    }

    /**
     * All buttons share this frame as their ActionListener, and actionPerformed tells them apart
     * by event source.
     */
    private void initOtherEvents() {
        btnConfirmar.addActionListener(this);
        btnPercentualDesconto.addActionListener(this);
        btnConfirmarForma.addActionListener(this);
        btnValorDesconto.addActionListener(this);
        btnPercentualAcrescimo.addActionListener(this);
        btnValorAcrescimo.addActionListener(this);
        btnEditarForma.addActionListener(this);
        btnFocusForma.addActionListener(this);
        btnFocusCartao.addActionListener(this);
        btnAdicionarPedido.addActionListener(this);
        btnAtivarTeclado.addActionListener(this);
        btnResumirFechamento.addActionListener(this);
        // focusGained and focusLost have empty bodies, so these registrations change nothing;
        // edits to the four fields reach the closing only through recalcPedido, which runs on
        // Enter in a field, on F8 payment confirmation and on any orders-table edit.
        txtPercDesconto.addFocusListener(this);
        txtVlrDesconto.addFocusListener(this);
        txtPercAcrescimo.addFocusListener(this);
        txtVlrAcrescimo.addFocusListener(this);
    }

    /**
     * Adds plain Tab to the forward focus keys of the four discount and surcharge fields, so Tab
     * moves focus out of them whatever key set the component starts with.
     */
    private void initFields() {
        // The set returned by getFocusTraversalKeys cannot be changed in place, so each field gets
        // a copy with Tab added, and the copy is installed.
        HashSet conj = new HashSet(txtVlrAcrescimo.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
        conj.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
        txtVlrAcrescimo.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, conj);

        conj = new HashSet(txtVlrDesconto.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
        conj.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
        txtVlrDesconto.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, conj);

        conj = new HashSet(txtPercAcrescimo.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
        conj.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
        txtPercAcrescimo.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, conj);

        conj = new HashSet(txtPercDesconto.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
        conj.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
        txtPercDesconto.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, conj);

    }

    /**
     * This method is called from within the constructor to initialize the form. WARNING: Do NOT modify this code. The
     * content of this method is always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Generated layout: the root GridBagLayout holds contatoPanel5 with the totals panel and
        // the function-key buttons, the orders panel and the payments panel.
        contatoPanel5 = new contato.swing.ContatoPanel();
        btnConfirmar = new contato.swing.ContatoButton();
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
        lblVlrDesconto5 = new contato.swing.ContatoLabel();
        txtVlrAcrescimo = new contato.swing.ContatoDoubleTextField();
        lblPercDesconto5 = new contato.swing.ContatoLabel();
        new contato.swing.ContatoDoubleTextField();
        txtPercAcrescimo = new contato.swing.ContatoDoubleTextField(4);
        jLabel3 = new contato.swing.ContatoLabel();
        txtTroco = new contato.swing.ContatoDoubleTextField();
        btnFocusForma = new contato.swing.ContatoButton();
        btnAdicionarPedido = new contato.swing.ContatoButton();
        btnFocusCartao = new contato.swing.ContatoButton();
        btnAtivarTeclado = new contato.swing.ContatoButton();
        btnResumirFechamento = new contato.swing.ContatoButton();
        pnlPedidos = new contato.swing.ContatoPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblPedidos = new contato.swing.ContatoTable();
        pnlNrCartao = new contato.swing.ContatoPanel();
        pnlFormasPagamento = new contato.swing.ContatoPanel();
        contatoPanel1 = new contato.swing.ContatoPanel();
        lblCodigo8 = new contato.swing.ContatoLabel();
        txtFormasPagamento = new contato.swing.ContatoTextField();
        contatoLabel1 = new contato.swing.ContatoLabel();
        txtValorForma = new contato.swing.ContatoDoubleTextField();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblFormasPagamento = new contato.swing.ContatoTable();

        setLayout(new java.awt.GridBagLayout());

        contatoPanel5.setMinimumSize(new java.awt.Dimension(700, 230));
        contatoPanel5.setPreferredSize(new java.awt.Dimension(700, 230));

        // Button captions name the function keys that ouvirEventosTeclado maps to the same
        // actions; changing a caption does not change the key binding.
        btnConfirmar.setText("F1 - Confirmar");
        btnConfirmar.setFont(btnConfirmar.getFont().deriveFont(btnConfirmar.getFont().getStyle() | java.awt.Font.BOLD, btnConfirmar.getFont().getSize()+4));
        btnConfirmar.setMinimumSize(new java.awt.Dimension(200, 25));
        btnConfirmar.setPreferredSize(new java.awt.Dimension(200, 25));
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 3, 4);
        contatoPanel5.add(btnConfirmar, gridBagConstraints);

        btnValorDesconto.setText("F5 - $ Desconto");
        btnValorDesconto.setFont(btnValorDesconto.getFont().deriveFont(btnValorDesconto.getFont().getStyle() | java.awt.Font.BOLD, btnValorDesconto.getFont().getSize()+4));
        btnValorDesconto.setMinimumSize(new java.awt.Dimension(200, 25));
        btnValorDesconto.setPreferredSize(new java.awt.Dimension(200, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 3, 4);
        contatoPanel5.add(btnValorDesconto, gridBagConstraints);

        btnConfirmarForma.setText("F8 - Confirmar Forma");
        btnConfirmarForma.setFont(btnConfirmarForma.getFont().deriveFont(btnConfirmarForma.getFont().getStyle() | java.awt.Font.BOLD, btnConfirmarForma.getFont().getSize()+4));
        btnConfirmarForma.setMinimumSize(new java.awt.Dimension(200, 25));
        btnConfirmarForma.setPreferredSize(new java.awt.Dimension(200, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 4);
        contatoPanel5.add(btnConfirmarForma, gridBagConstraints);

        btnPercentualDesconto.setText("F4 - % Desconto");
        btnPercentualDesconto.setFont(btnPercentualDesconto.getFont().deriveFont(btnPercentualDesconto.getFont().getStyle() | java.awt.Font.BOLD, btnPercentualDesconto.getFont().getSize()+4));
        btnPercentualDesconto.setMinimumSize(new java.awt.Dimension(200, 25));
        btnPercentualDesconto.setPreferredSize(new java.awt.Dimension(200, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 3, 4);
        contatoPanel5.add(btnPercentualDesconto, gridBagConstraints);

        btnValorAcrescimo.setText("F7 - $ Acrescimo");
        btnValorAcrescimo.setFont(btnValorAcrescimo.getFont().deriveFont(btnValorAcrescimo.getFont().getStyle() | java.awt.Font.BOLD, btnValorAcrescimo.getFont().getSize()+4));
        btnValorAcrescimo.setMinimumSize(new java.awt.Dimension(200, 25));
        btnValorAcrescimo.setPreferredSize(new java.awt.Dimension(200, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 3, 4);
        contatoPanel5.add(btnValorAcrescimo, gridBagConstraints);

        btnPercentualAcrescimo.setText("F6 - % Acrescimo");
        btnPercentualAcrescimo.setFont(btnPercentualAcrescimo.getFont().deriveFont(btnPercentualAcrescimo.getFont().getStyle() | java.awt.Font.BOLD, btnPercentualAcrescimo.getFont().getSize()+4));
        btnPercentualAcrescimo.setMinimumSize(new java.awt.Dimension(200, 25));
        btnPercentualAcrescimo.setPreferredSize(new java.awt.Dimension(200, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 3, 4);
        contatoPanel5.add(btnPercentualAcrescimo, gridBagConstraints);

        btnEditarForma.setText("F9 - Editar Forma");
        btnEditarForma.setFont(btnEditarForma.getFont().deriveFont(btnEditarForma.getFont().getStyle() | java.awt.Font.BOLD, btnEditarForma.getFont().getSize()+4));
        btnEditarForma.setMinimumSize(new java.awt.Dimension(200, 25));
        btnEditarForma.setPreferredSize(new java.awt.Dimension(200, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 4);
        contatoPanel5.add(btnEditarForma, gridBagConstraints);

        // Disabled and read-only; its value comes from the closing's total through pedidoToScreen
        // and currentObjectToScreen, and clearValores empties it.
        txtTotalPedido.setToolTipText("Valor Total do Pedido");
        txtTotalPedido.setEnabled(false);
        txtTotalPedido.setFont(txtTotalPedido.getFont().deriveFont(txtTotalPedido.getFont().getSize()+9f));
        txtTotalPedido.setMinimumSize(new java.awt.Dimension(150, 40));
        txtTotalPedido.setPreferredSize(new java.awt.Dimension(150, 40));
        txtTotalPedido.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 8, 0, 0);
        contatoPanel4.add(txtTotalPedido, gridBagConstraints);

        jLabel1.setHorizontalAlignment(2);
        jLabel1.setText("Total recebido ");
        jLabel1.setToolTipText("Valor Total do Pedido");
        jLabel1.setFont(jLabel1.getFont().deriveFont(jLabel1.getFont().getSize()+9f));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 8, 0, 0);
        contatoPanel4.add(jLabel1, gridBagConstraints);

        lblTotalItens.setHorizontalAlignment(2);
        lblTotalItens.setText("Total dos Itens");
        lblTotalItens.setFont(lblTotalItens.getFont().deriveFont(lblTotalItens.getFont().getSize()+9f));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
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
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel4.add(txtTotalItens, gridBagConstraints);

        // Disabled for input; it shows the closing's received amount, written by the same methods
        // as the other totals.
        txtTotalRecebido.setToolTipText("Valor Total do Item");
        txtTotalRecebido.setEnabled(false);
        txtTotalRecebido.setFont(txtTotalRecebido.getFont().deriveFont(txtTotalRecebido.getFont().getSize()+9f));
        txtTotalRecebido.setMinimumSize(new java.awt.Dimension(150, 40));
        txtTotalRecebido.setPreferredSize(new java.awt.Dimension(150, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        contatoPanel4.add(txtTotalRecebido, gridBagConstraints);

        jLabel2.setHorizontalAlignment(2);
        jLabel2.setText("Total Pedido");
        jLabel2.setToolTipText("Valor Total do Pedido");
        jLabel2.setFont(jLabel2.getFont().deriveFont(jLabel2.getFont().getSize()+9f));
        jLabel2.setMinimumSize(new java.awt.Dimension(134, 25));
        jLabel2.setPreferredSize(new java.awt.Dimension(134, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 8, 0, 0);
        contatoPanel4.add(jLabel2, gridBagConstraints);

        lblVlrDesconto3.setHorizontalAlignment(2);
        lblVlrDesconto3.setText("Valor Desconto");
        lblVlrDesconto3.setFont(lblVlrDesconto3.getFont().deriveFont(lblVlrDesconto3.getFont().getSize()+9f));
        lblVlrDesconto3.setPreferredSize(new java.awt.Dimension(134, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 8, 0, 0);
        contatoPanel4.add(lblVlrDesconto3, gridBagConstraints);

        // Editable value discount; recalcPedido copies its number into the closing and every
        // order, and focus here while recalcPedido runs selects discount type 1.
        txtVlrDesconto.setToolTipText("Valor de Desconto dos Itens");
        txtVlrDesconto.setFont(txtVlrDesconto.getFont().deriveFont(txtVlrDesconto.getFont().getSize()+9f));
        txtVlrDesconto.setMinimumSize(new java.awt.Dimension(150, 40));
        txtVlrDesconto.setPreferredSize(new java.awt.Dimension(150, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 8, 3, 0);
        contatoPanel4.add(txtVlrDesconto, gridBagConstraints);

        // Editable percent discount; Enter here with a value of 0 or more selects discount type 0
        // and recalculates.
        txtPercDesconto.setToolTipText("Percentual de Desconto");
        txtPercDesconto.setFont(txtPercDesconto.getFont().deriveFont(txtPercDesconto.getFont().getSize()+9f));
        txtPercDesconto.setMinimumSize(new java.awt.Dimension(150, 40));
        txtPercDesconto.setPreferredSize(new java.awt.Dimension(150, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        contatoPanel4.add(txtPercDesconto, gridBagConstraints);

        lblPercDesconto4.setHorizontalAlignment(2);
        lblPercDesconto4.setText("% Desconto");
        lblPercDesconto4.setFont(lblPercDesconto4.getFont().deriveFont(lblPercDesconto4.getFont().getSize()+9f));
        lblPercDesconto4.setPreferredSize(new java.awt.Dimension(134, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel4.add(lblPercDesconto4, gridBagConstraints);

        lblVlrDesconto5.setHorizontalAlignment(2);
        lblVlrDesconto5.setText("Valor Acréscimo");
        lblVlrDesconto5.setFont(lblVlrDesconto5.getFont().deriveFont(lblVlrDesconto5.getFont().getSize()+9f));
        lblVlrDesconto5.setPreferredSize(new java.awt.Dimension(134, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 8, 0, 0);
        contatoPanel4.add(lblVlrDesconto5, gridBagConstraints);

        // Editable surcharge value; focus here while recalcPedido runs selects surcharge type 1.
        txtVlrAcrescimo.setToolTipText("Valor de Desconto dos Itens");
        txtVlrAcrescimo.setFont(txtVlrAcrescimo.getFont().deriveFont(txtVlrAcrescimo.getFont().getSize()+9f));
        txtVlrAcrescimo.setMinimumSize(new java.awt.Dimension(150, 40));
        txtVlrAcrescimo.setPreferredSize(new java.awt.Dimension(150, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 8, 3, 0);
        contatoPanel4.add(txtVlrAcrescimo, gridBagConstraints);

        lblPercDesconto5.setHorizontalAlignment(2);
        lblPercDesconto5.setText("% Acréscimo");
        lblPercDesconto5.setFont(lblPercDesconto5.getFont().deriveFont(lblPercDesconto5.getFont().getSize()+9f));
        lblPercDesconto5.setPreferredSize(new java.awt.Dimension(134, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 8, 0, 0);
        contatoPanel4.add(lblPercDesconto5, gridBagConstraints);

        // Editable percent surcharge; Enter here with 0 or more selects surcharge type 0 and
        // recalculates.
        txtPercAcrescimo.setToolTipText("Percentual de Desconto");
        txtPercAcrescimo.setFont(txtPercAcrescimo.getFont().deriveFont(txtPercAcrescimo.getFont().getSize()+9f));
        txtPercAcrescimo.setMinimumSize(new java.awt.Dimension(150, 40));
        txtPercAcrescimo.setPreferredSize(new java.awt.Dimension(150, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 8, 3, 0);
        contatoPanel4.add(txtPercAcrescimo, gridBagConstraints);

        jLabel3.setHorizontalAlignment(2);
        jLabel3.setText("Troco/Falta");
        jLabel3.setToolTipText("Valor Total do Pedido");
        jLabel3.setFont(jLabel3.getFont().deriveFont(jLabel3.getFont().getSize()+9f));
        jLabel3.setPreferredSize(new java.awt.Dimension(134, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 8, 0, 0);
        contatoPanel4.add(jLabel3, gridBagConstraints);

        // Shows the closing's troco value, disabled for input like the other totals.
        txtTroco.setToolTipText("Valor Total do Item");
        txtTroco.setEnabled(false);
        txtTroco.setFont(txtTroco.getFont().deriveFont(txtTroco.getFont().getSize()+9f));
        txtTroco.setMinimumSize(new java.awt.Dimension(150, 40));
        txtTroco.setPreferredSize(new java.awt.Dimension(150, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        contatoPanel4.add(txtTroco, gridBagConstraints);

        // The totals panel sits at the top of contatoPanel5 and spans five columns above the two
        // button rows.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 12, 0);
        contatoPanel5.add(contatoPanel4, gridBagConstraints);

        btnFocusForma.setText("F10 - Focus Forma");
        btnFocusForma.setFont(btnFocusForma.getFont().deriveFont(btnFocusForma.getFont().getStyle() | java.awt.Font.BOLD, btnFocusForma.getFont().getSize()+4));
        btnFocusForma.setMinimumSize(new java.awt.Dimension(200, 25));
        btnFocusForma.setPreferredSize(new java.awt.Dimension(200, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 4);
        contatoPanel5.add(btnFocusForma, gridBagConstraints);

        btnAdicionarPedido.setText("F12 - Adicionar");
        btnAdicionarPedido.setFont(btnAdicionarPedido.getFont().deriveFont(btnAdicionarPedido.getFont().getStyle() | java.awt.Font.BOLD, btnAdicionarPedido.getFont().getSize()+4));
        btnAdicionarPedido.setMinimumSize(new java.awt.Dimension(200, 25));
        btnAdicionarPedido.setPreferredSize(new java.awt.Dimension(200, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 4);
        contatoPanel5.add(btnAdicionarPedido, gridBagConstraints);

        btnFocusCartao.setText("F11 - Focus Cartao");
        btnFocusCartao.setFont(btnFocusCartao.getFont().deriveFont(btnFocusCartao.getFont().getStyle() | java.awt.Font.BOLD, btnFocusCartao.getFont().getSize()+4));
        btnFocusCartao.setMinimumSize(new java.awt.Dimension(200, 25));
        btnFocusCartao.setPreferredSize(new java.awt.Dimension(200, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 4);
        contatoPanel5.add(btnFocusCartao, gridBagConstraints);

        btnAtivarTeclado.setText("Ativar teclado");
        btnAtivarTeclado.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAtivarTecladoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LAST_LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 0);
        contatoPanel5.add(btnAtivarTeclado, gridBagConstraints);

        btnResumirFechamento.setText("F2 - Resumir Fecham.");
        btnResumirFechamento.setFont(btnResumirFechamento.getFont().deriveFont(btnResumirFechamento.getFont().getStyle() | java.awt.Font.BOLD, btnResumirFechamento.getFont().getSize()+4));
        btnResumirFechamento.setMinimumSize(new java.awt.Dimension(200, 25));
        btnResumirFechamento.setPreferredSize(new java.awt.Dimension(200, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 3, 4);
        contatoPanel5.add(btnResumirFechamento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 2, 0);
        add(contatoPanel5, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(450, 273));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(450, 273));
        jScrollPane1.setRequestFocusEnabled(false);

        // Placeholder model from the form editor; initTable replaces it with
        // PedidoComercioTableModel before any order is added.
        tblPedidos.setModel(new javax.swing.table.DefaultTableModel(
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
        tblPedidos.setFont(new java.awt.Font("Tahoma", 0, 14));
        tblPedidos.setRowHeight(25);
        jScrollPane1.setViewportView(tblPedidos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlPedidos.add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlPedidos.add(pnlNrCartao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlPedidos, gridBagConstraints);

        lblCodigo8.setText("Formas de Pagamento");
        lblCodigo8.setFont(lblCodigo8.getFont().deriveFont(lblCodigo8.getFont().getSize()+9f));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel1.add(lblCodigo8, gridBagConstraints);

        // The selector created in the constructor is bound to this field; Down arrow hands focus
        // to the selector and Escape closes it.
        txtFormasPagamento.setFont(txtFormasPagamento.getFont().deriveFont(txtFormasPagamento.getFont().getSize()+9f));
        txtFormasPagamento.setMinimumSize(new java.awt.Dimension(650, 40));
        txtFormasPagamento.setPreferredSize(new java.awt.Dimension(650, 40));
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

        // Amount of the payment line being entered; confirmarFormaPagamento reads it and rejects
        // null or negative values.
        txtValorForma.setFont(new java.awt.Font("Tahoma", 0, 20));
        txtValorForma.setMinimumSize(new java.awt.Dimension(100, 40));
        txtValorForma.setPreferredSize(new java.awt.Dimension(100, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(txtValorForma, gridBagConstraints);

        pnlFormasPagamento.add(contatoPanel1, new java.awt.GridBagConstraints());

        jScrollPane2.setMinimumSize(new java.awt.Dimension(422, 250));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(422, 250));
        jScrollPane2.setRequestFocusEnabled(false);

        // Placeholder model; initTable installs PedComFormasPagTableModel in its place.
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
        tblFormasPagamento.setRowHeight(25);
        // Table keys are handled on key press, while function keys reach ouvirEventosTeclado on
        // key release, so Enter and Delete here act before the global listener sees the release.
        tblFormasPagamento.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                tblFormasPagamentoKeyPressed(evt);
            }
        });
        jScrollPane2.setViewportView(tblFormasPagamento);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 0);
        pnlFormasPagamento.add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 20, 0, 0);
        // Weight 1.0 in both directions lets the payments panel take any extra space the frame
        // gets.
        add(pnlFormasPagamento, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Down arrow passes focus to the payment-form selector and Escape closes it; other keys go to
     * the field unchanged.
     */
    private void txtFormasPagamentoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtFormasPagamentoKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
            txtDescricaoFormaPagamentoKeyPressed();
        } else if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            condicoesPagSelector.close();
        }
    }//GEN-LAST:event_txtFormasPagamentoKeyPressed

    /**
     * Delegates to the int overload so the Enter and Delete handling works from a key code alone.
     */
    private void tblFormasPagamentoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tblFormasPagamentoKeyPressed
        tblFormasPagamentoKeyPressed(evt.getKeyCode());
    }//GEN-LAST:event_tblFormasPagamentoKeyPressed

    /**
     * Pushes another key-forwarding queue and takes the listener slot back for this frame, so
     * function keys reach this frame again whatever listener was set before.
     */
    private void btnAtivarTecladoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAtivarTecladoActionPerformed
        iniciarOuvinteEvento();
        setCurrentListener(this);
    }//GEN-LAST:event_btnAtivarTecladoActionPerformed

    /**
     * Dispatch by source object; each button calls the same private method as its function key in
     * ouvirEventosTeclado, so behaviour changes belong in those methods, not here.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnAdicionarPedido)) {
            adicionarPedido();
        } else if (e.getSource().equals(btnConfirmar)) {
            confirmar();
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
        } else if (e.getSource().equals(btnAtivarTeclado)) {
            ativarTeclado();
        } else if (e.getSource().equals(btnResumirFechamento)) {
            resumirFechamento();
        }
    }

    /**
     * Opens the finder on orders, restricted to status 0, and adds each returned order as a new
     * row with FECHAR set, skipping ones already in the table. Totals are recalculated afterwards
     * even when nothing was picked.
     */
    private void adicionarPedido() {
        // The filter compares statusPedido to the short 0; confirmar sets each closed order to 1,
        // so orders it saved no longer match this search.
        List<PedidoComercio> pedidos = FinderFrame.find(DAOFactory.getInstance().getDAOPedidoComercio(),
                Arrays.asList(new BaseFilter("statusPedido", EnumConstantsCriteria.EQUAL, (short) 0)));

        if ((pedidos != null) && (!pedidos.isEmpty())) {
            for (PedidoComercio p : pedidos) {
                // Duplicates are detected by identificador, so an order picked twice, or already
                // loaded, is reported and not added again.
                if (!existsPedido(p)) {
                    // Each added order resets both the order and the closing to the default
                    // percentages from the options, overwriting any percentages typed earlier in
                    // this closing.
                    setValoresDescontoAcrescimoPadrao(p);
                    // Row shape shared by every reader of tblPedidos: PEDIDO_COMERCIO holds the
                    // order and FECHAR the tick that decides whether it counts in the closing.
                    HashMap h = new HashMap();
                    h.put("PEDIDO_COMERCIO", p);
                    h.put("FECHAR", true);
                    tblPedidos.addRow(h);
                } else {
                    DialogsHelper.showInfo("O pedido " + p.getIdentificador() + " já foi adicionado a tabela!");
                }
            }
        }
        calcularValoresPedido();
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
    }

    /**
     * Moves focus into the selector, which then calls formasPagCupomFiscalSelecionada when a form
     * is chosen.
     */
    private void txtDescricaoFormaPagamentoKeyPressed() {
        condicoesPagSelector.requestFocus();
    }

    //Métodos dos Cálculos
    private void calcularValoresPedido() {
        // Rebuilds the closing from the table: only rows with FECHAR true add their gross value
        // and join the closing's order list. Example: rows of 100 ticked, 50 unticked and 30
        // ticked give a gross 130 and two orders. A null row list skips the whole recalculation,
        // leaving screen and closing as they were.
        if (tblPedidos.getObjects() != null) {
            List<PedidoComercio> pedidos = new ArrayList<PedidoComercio>();
            Double valorTotalBruto = 0.0d;
            for (Object o : tblPedidos.getObjects()) {
                HashMap hash = (HashMap) o;
                PedidoComercio p = (PedidoComercio) hash.get("PEDIDO_COMERCIO");
                Boolean fechar = (Boolean) hash.get("FECHAR");
                if (fechar) {
                    valorTotalBruto += p.getValorTotalBruto();
                    pedidos.add(p);
                }
            }
            fechamentoPedido.setValorTotalBruto(valorTotalBruto);
            // The closing's own list is cleared and refilled rather than replaced, so anything
            // holding that list sees the new orders.
            fechamentoPedido.getPedidosComercio().clear();
            fechamentoPedido.getPedidosComercio().addAll(pedidos);
            //Calcular valores
            CoreUtilityFactory.getUtilityPedidoComercio().calculaValoresTotaisPedido(fechamentoPedido);
            // Values set on the closing by the utility call above reach the screen only through
            // this call.
            pedidoToScreen();
        }
    }

    /**
     * Copies every closing value to the fields, including the percent and value fields the
     * operator edits, so an edited field is overwritten with whatever the calculation left in the
     * closing.
     */
    private void pedidoToScreen() {
        txtPercDesconto.setDouble(fechamentoPedido.getPercDesconto());
        txtVlrDesconto.setDouble(fechamentoPedido.getValorDesconto());
        txtPercAcrescimo.setDouble(fechamentoPedido.getPercAcrescimo());
        txtVlrAcrescimo.setDouble(fechamentoPedido.getValorAcrescimo());
        txtTotalItens.setDouble(fechamentoPedido.getValorTotalBruto());
        txtTotalPedido.setDouble(fechamentoPedido.getValorTotal());
        txtTotalRecebido.setDouble(fechamentoPedido.getValorRecebido());
        txtTroco.setDouble(fechamentoPedido.getValorTroco());
        // The false flag is passed to addRows on both tables. The tables are repopulated after each
        // calculation: payments from the closing, orders from the rows already shown with their ticks.
        tblFormasPagamento.addRows(fechamentoPedido.getFormasPagCupomFiscal(), false);
        // A new list is built from the current rows first, so addRows receives a copy rather than
        // the table's own row list.
        tblPedidos.addRows(new ArrayList(tblPedidos.getObjects()), false);
    }
//****************************************************************************//

    /*
     * Códigos executados no evento de tecla da tabela de formas de pagamento
     */
    private void tblFormasPagamentoKeyPressed(int keyCode) {
        // Enter opens the selected payment line for editing and Delete removes the selected lines
        // after a question; other keys are ignored.
        if (keyCode == KeyEvent.VK_ENTER) {
            selecionaFormaEditar();
        } else if (keyCode == KeyEvent.VK_DELETE) {
            removerForma();
        }
    }

    /*
     * Método que pega a Forma de Pagamento que está na tabela e joga para a tela para a sua edição
     */
    private void selecionaFormaEditar() {
        // When the table returns null for no selection, currentFormasPagToScreen empties both
        // payment fields and the next form chosen starts a new line.
        currentFormasPag = (PedComercioFormasPag) tblFormasPagamento.getSelectedObject();
        currentFormasPagToScreen();
        txtFormasPagamento.requestFocus();
    }

    private void removerForma() {
        // Only OK_OPTION removes anything; any other answer leaves the table as it is.
        int op = DialogsHelper.showQuestion("Remover Formas selecionadas?");
        if (op == JOptionPane.OK_OPTION) {
            tblFormasPagamento.deleteSelectedRowsFromStandardTableModel();
            // Recalculates right after the deletion, then returns focus to the payment-form field
            // for the next entry.
            calcularValoresPedido();
            txtFormasPagamento.requestFocus();
        }
    }

    /*
     * Método que exibe a Forma de Pagamento corrente na tela
     */
    private void currentFormasPagToScreen() {
        // Null clears the description and amount; otherwise the line's form description and value
        // are shown for editing.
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
     * Selector callback. Without a line in progress it creates one tied to the current closing;
     * with one in progress, for example a line opened from the table, it only swaps the payment
     * form on that same object. Focus then moves to the amount field.
     */
    @Override
    public void formasPagCupomFiscalSelecionada(FormasPagCupomFiscal c) {
        if (currentFormasPag == null) {
            currentFormasPag = new PedComercioFormasPag();
            currentFormasPag.setFechamentoPedidoComercio(fechamentoPedido);
        }
        txtFormasPagamento.setText(c.getDescricao());
        currentFormasPag.setFormasPagCupomFiscal(c);

        txtValorForma.requestFocus();
    }

    /**
     * Full closing sequence: validate, recalculate from the table, stamp each counted order with
     * status 1, this closing and the logged-in user, save, show the follow-up dialog, then clear
     * the screen and start a new closing. Any exception stops the sequence at that step and is
     * shown as an error.
     */
    private void confirmar() {
        try {
            if (isValidBefore()) {
                // isValidBefore checks the closing as last calculated; this recalculation makes
                // the stamped orders match the table's current ticks.
                calcularValoresPedido();
                // Only orders in the closing's list, the ticked rows, are stamped; unticked rows
                // are sent separately by salvarFechamentoPedidoComercio.
                for (PedidoComercio pedido : fechamentoPedido.getPedidosComercio()) {
                    pedido.setStatusPedido((short) 1);
                    pedido.setFechamentoPedidoComercio(fechamentoPedido);
                    pedido.setUsuarioFechamento(StaticObjects.getUsuario());
                }
                // On success fechamentoPedido is replaced by the saved closing the service
                // returns, and that object is what the follow-up dialog receives.
                salvarFechamentoPedidoComercio();
                showMoreOptions();
                // Clearing sets fechamentoPedido to null, so gerarNovoFechamentoPedido must follow
                // before any event can recalculate.
                clearFechamentoPedidoComercio();
                gerarNovoFechamentoPedido();
            }
        } catch (Exception ex) {
            // A save failure arrives here as the RuntimeException built in
            // salvarFechamentoPedidoComercio, so its "Erro ao salvar" message is what the operator
            // sees.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Checks run in order, and the first failure returns false. A discount above the general limit
     * needs a master login. The closing needs at least one order and one payment, and the total
     * must not exceed the amount received. The operator must then confirm, and only answer 0
     * counts as yes.
     */
    private boolean isValidBefore() {
        //Validar se o usuário pode transitar o desconto dado.
        if (fechamentoPedido.getPercDesconto() > StaticObjects.getOpcoesPedidoComercio().getLimitePercDescontoGeral()) {
            // Only discounts above the general limit need the extra login; a percentage equal to
            // the limit passes without it. Example: limit 5 and discount 5 skip this block,
            // discount 5.5 enters it.
            Boolean validarDesconto = getValidacaoDesconto(fechamentoPedido.getPercDesconto());
            if (!validarDesconto) {
                return false;
            }
        }

        if ((fechamentoPedido.getPedidosComercio() == null) || (fechamentoPedido.getPedidosComercio().isEmpty())) {
            DialogsHelper.showError("Informe ao menos um pedido para o fechamento!");
            return false;
        }

        if (fechamentoPedido.getFormasPagCupomFiscal().isEmpty()) {
            DialogsHelper.showError("Campo formas de pagamento é obrigatório.");
            txtFormasPagamento.requestFocus();
            return false;
        }

        // A total equal to the received amount passes; example: total 150.00 against 150.00
        // received continues, 150.01 stops here.
        if (fechamentoPedido.getValorTotal() > fechamentoPedido.getValorRecebido()) {
            DialogsHelper.showError("Valor recebido deve ser maior ou igual aos valores do pedido.");
            txtFormasPagamento.requestFocus();
            return false;
        }

        if (0 != DialogsHelper.showQuestion("Confirma Fechamento de Pedidos no valor de "
                + ContatoFormatUtil.formataNumero(fechamentoPedido.getValorTotal(), 2) + "?")) {
            return false;
        }

        return true;
    }

    /**
     * Authorises a discount above the general limit through a second login. A discount of 0 or
     * less passes at once. With no discount groups configured, or no user from the login dialog,
     * it refuses with a message.
     */
    private boolean getValidacaoDesconto(Double percDescontoInformado) {
        if (fechamentoPedido.getPercDesconto() > 0) {
            List<OpcoesPedidoComercioGrupoDesconto> grupos = StaticObjects.getOpcoesPedidoComercio().getOpcoesPedidoComercioGrupoDesconto();
            if ((grupos != null) && (!grupos.isEmpty())) {
                //Validar se o usuário realmente pode dar o percentual de desconto informado
                Usuario usuario = exibirTelaLoginMaster();
                if (usuario != null) {
                    // Groups are checked in configured order and the first group the user belongs
                    // to decides alone. Example: groups allowing 10 and 20 percent, user in both,
                    // discount 15: the 10 percent group is met first, 10 < 15, so it refuses.
                    for (OpcoesPedidoComercioGrupoDesconto op : StaticObjects.getOpcoesPedidoComercio().getOpcoesPedidoComercioGrupoDesconto()) {
                        // Group membership is checked through HelperUsuario taken from Context,
                        // against the logged company.
                        if (((HelperUsuario) Context.get(HelperUsuario.class)).existeGrupo(usuario.getUsuarioBasico(), op.getGrupo(), StaticObjects.getLogedEmpresa())) {
                            if (op.getPercentualDesconto() < percDescontoInformado) {
                                DialogsHelper.showError("O desconto informado é maior que o permitido para este usuário. Máximo Desconto: "
                                        + ContatoFormatUtil.formataNumero(op.getPercentualDesconto(), 2) + "%");
                                return false;
                            } else {
                                return true;
                            }
                        }
                    }
                    // Reached only when the user is in none of the configured groups.
                    DialogsHelper.showError("O usuário informado não pertence ao grupo de que poderá realizar essa operação!");
                    return false;
                } else {
                    DialogsHelper.showError("Informe o Usuário que poderá realizar essa operação!");
                    return false;
                }
            } else {
                DialogsHelper.showError("Informe em Opções de Pedido Otimizado os grupos de usuários que poderão realizar a operação de desconto!");
                return false;
            }
        }
        return true;
    }

    /**
     * Shows the user dialog with null arguments and returns the user it gives back; a
     * FrameDependenceException is logged and yields null, which getValidacaoDesconto treats as no
     * user.
     */
    public Usuario exibirTelaLoginMaster() {
        Usuario usuario = null;
        try {
            usuario = InformarUsuarioFrame.showDialog(null, null);
        } catch (FrameDependenceException ex) {
            logger.error(ex.getMessage(), ex);
        }
        return usuario;
    }

    /**
     * The four methods behind F4 to F7 only move focus to a field; the typed value is applied
     * later by Enter in that field or by recalcPedido.
     */
    private void percDesconto() {
        txtPercDesconto.requestFocus();
    }

    private void vlrDesconto() {
        txtVlrDesconto.requestFocus();
    }

    private void percAcrescimo() {
        txtPercAcrescimo.requestFocus();
    }

    private void vlrAcrescimo() {
        txtVlrAcrescimo.requestFocus();
    }

    /**
     * Validates the line in progress, stores the amount, adds the line to the closing if it is
     * new, clears the inputs and recalculates. Zero passes the amount check, so a line of 0.00 can
     * be added.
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

        if ((txtValorForma.getDouble() == null)
                || (txtValorForma.getDouble() < 0)) {
            DialogsHelper.showInfo("Informe o valor da forma de pagamento.");
            txtValorForma.requestFocus();
            return;
        }

        // The amount is written before the membership test, so editing a line that is already in
        // the closing changes its value in place.
        currentFormasPag.setValor(txtValorForma.getDouble());
        // The closing holds the payments; recalcPedido shows them in the table again.
        if (!containsForma(currentFormasPag)) {
            fechamentoPedido.getFormasPagCupomFiscal().add(currentFormasPag);
        }
        txtFormasPagamento.clear();
        txtValorForma.clear();
        txtFormasPagamento.requestFocus();
        // recalcPedido reads the discount and surcharge fields as they stand, so pending edits
        // there are also applied by F8.
        recalcPedido();
        // Cleared last, after recalcPedido, so the next form chosen in the selector starts a new
        // line instead of changing this one.
        currentFormasPag = null;
    }

    /**
     * Membership is by object identity, not equals, so only the exact object opened from the table
     * counts as present; a separate line with equal data is added as another line.
     */
    private boolean containsForma(PedComercioFormasPag forma) {
        for (Object o : fechamentoPedido.getFormasPagCupomFiscal()) {
            if (o == forma) {
                return true;
            }
        }
        return false;
    }

    /**
     * Applies the four discount and surcharge fields to the closing and to every order row, then
     * recalculates. Types come from focus at call time: value type 1 only while that value field
     * holds focus, otherwise 0, so a call from F8 or a table edit sets the percent types unless a
     * value field is still focused.
     */
    private void recalcPedido() {
        //Recalcular o pedido com base em todos os parâmetros de desconto e acréscimo
        fechamentoPedido.setPercDesconto(txtPercDesconto.getDouble());
        fechamentoPedido.setValorDesconto(txtVlrDesconto.getDouble());

        fechamentoPedido.setPercAcrescimo(txtPercAcrescimo.getDouble());
        fechamentoPedido.setValorAcrescimo(txtVlrAcrescimo.getDouble());

        if (txtVlrDesconto.hasFocus()) {
            fechamentoPedido.setTipoDesconto((short) 1);
        } else {
            fechamentoPedido.setTipoDesconto((short) 0);
        }
        if (txtVlrAcrescimo.hasFocus()) {
            fechamentoPedido.setTipoAcrescimo((short) 1);
        } else {
            fechamentoPedido.setTipoAcrescimo((short) 0);
        }

        //Percorrer os pedidos relacionados para que eles possam receber os dados de acréscimo desconto manuais
        for (Object o : tblPedidos.getObjects()) {
            HashMap h = (HashMap) o;
            PedidoComercio p = (PedidoComercio) h.get("PEDIDO_COMERCIO");
            // Every row gets the values, ticked or not, so unticking an order does not undo the
            // discount it received.
            p.setPercDesconto(txtPercDesconto.getDouble());
            p.setValorDesconto(txtVlrDesconto.getDouble());
            p.setPercAcrescimo(txtPercAcrescimo.getDouble());
            p.setValorAcrescimo(txtVlrAcrescimo.getDouble());
        }

        // Sums the ticked rows and runs the total calculation with the values just stored.
        calcularValoresPedido();
        pedidoToScreen();
    }

    /**
     * Puts focus on the payments table with the first row selected, so Enter or Delete acts on
     * that row straight away.
     */
    private void focusTabela() {
        tblFormasPagamento.requestFocus();
        tblFormasPagamento.setSelectRows(0, 0);
    }

    /**
     * Installs the real table models. The orders model overrides setValueAt so that any cell edit,
     * such as changing a row's tick, stores the value and then runs recalcPedido.
     */
    private void initTable() {
        // The payments model starts with null rows; pedidoToScreen and currentObjectToScreen fill
        // it from the closing.
        tblFormasPagamento.setModel(new PedComFormasPagTableModel(null));
        tblFormasPagamento.setColumnModel(new PedComFormasPagColumnModel());
        tblPedidos.setModel(new PedidoComercioTableModel(new ArrayList<PedidoComercio>()) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                // The value is stored before recalculation so calcularValoresPedido reads the new
                // tick.
                super.setValueAt(aValue, row, column);
                recalcPedido();
            }
        });
        tblPedidos.setColumnModel(new PedidoComercioColumnModel());
    }

    /**
     * Keyboard shortcuts, run for each key release forwarded by the pushed queue. They act only
     * while the main body shows a FechamPedidoComercioFrame, so keys typed in other screens are
     * ignored. Enter acts only when one of the four discount or surcharge fields has focus and
     * holds 0 or more.
     */
    @Override
    public void ouvirEventosTeclado(KeyEvent keyEvent) {
        //Verificando se o Frame corrente é o mesmo que está sendo exibido em tela, para exibir os accelerators corretos (Reutilização de códigos)
        if (MainFrame.getInstance().getBodyPanel().getContent() instanceof FechamPedidoComercioFrame) {
            // F-key checks come first, so a function key acts the same whichever field has focus.
            if (keyEvent.getKeyCode() == KeyEvent.VK_F1) {
                confirmar();
            } else if (keyEvent.getKeyCode() == KeyEvent.VK_F2) {
                resumirFechamento();
            } else if (keyEvent.getKeyCode() == KeyEvent.VK_F4) {
                percDesconto();
            } else if (keyEvent.getKeyCode() == KeyEvent.VK_F5) {
                vlrDesconto();
            } else if (keyEvent.getKeyCode() == KeyEvent.VK_F6) {
                percAcrescimo();
            } else if (keyEvent.getKeyCode() == KeyEvent.VK_F7) {
                vlrAcrescimo();
            } else if (keyEvent.getKeyCode() == KeyEvent.VK_F7) {
                recalcPedido();
            } else if ((keyEvent.getKeyCode() == KeyEvent.VK_ENTER) && (txtPercDesconto.getDouble() >= 0) && (txtPercDesconto.hasFocus())) {
                // Enter in the percent discount field selects type 0 before recalculating;
                // recalcPedido then sets the type again from focus, which gives 0 here too.
                fechamentoPedido.setTipoDesconto((short) 0);
                recalcPedido();
            } else if ((keyEvent.getKeyCode() == KeyEvent.VK_ENTER) && (txtVlrDesconto.getDouble() >= 0) && (txtVlrDesconto.hasFocus())) {
                // With focus in the value field, recalcPedido also sets type 1, so both steps
                // agree; the surcharge branches below follow the same pattern.
                fechamentoPedido.setTipoDesconto((short) 1);
                recalcPedido();
            } else if ((keyEvent.getKeyCode() == KeyEvent.VK_ENTER) && (txtPercAcrescimo.getDouble() >= 0) && (txtPercAcrescimo.hasFocus())) {
                fechamentoPedido.setTipoAcrescimo((short) 0);
                recalcPedido();
            } else if ((keyEvent.getKeyCode() == KeyEvent.VK_ENTER) && (txtVlrAcrescimo.getDouble() >= 0) && (txtVlrAcrescimo.hasFocus())) {
                fechamentoPedido.setTipoAcrescimo((short) 1);
                recalcPedido();
            } else if (keyEvent.getKeyCode() == KeyEvent.VK_F8) {
                // F8 confirms the payment line, F9 goes to the payments table, F10 to the
                // payment-form field and F12 opens the order search; other keys do nothing.
                confirmarFormaPagamento();
            } else if (keyEvent.getKeyCode() == KeyEvent.VK_F9) {
                focusTabela();
            } else if (keyEvent.getKeyCode() == KeyEvent.VK_F10) {
                focusForma();
            } else if (keyEvent.getKeyCode() == KeyEvent.VK_F12) {
                adicionarPedido();
            }
        }
    }

    /**
     * Starts an empty closing stamped with the current date and time; called at construction,
     * after a confirmed closing and after a search that finds no closing.
     */
    private void gerarNovoFechamentoPedido() {
        fechamentoPedido = new FechamentoPedidoComercio();
        fechamentoPedido.setDataCadastro(new Date());
    }

    /**
     * Shows a saved closing: every order is loaded as a ticked row and the stored values fill the
     * fields, with no recalculation. Later actions work on that closing because findPedidoComercio
     * also makes it the current fechamentoPedido.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            FechamentoPedidoComercio vo = (FechamentoPedidoComercio) currentObject;
            // getTransformerPedidosHash rebuilds the row maps, since the saved closing holds plain
            // orders and the table needs PEDIDO_COMERCIO and FECHAR pairs.
            tblPedidos.addRows(getTransformerPedidosHash(vo.getPedidosComercio()), false);
            tblFormasPagamento.addRows(vo.getFormasPagCupomFiscal(), false);

            txtVlrAcrescimo.setDouble(vo.getValorAcrescimo());
            txtVlrDesconto.setDouble(vo.getValorDesconto());
            txtTroco.setDouble(vo.getValorTroco());
            txtTotalRecebido.setDouble(vo.getValorRecebido());
            txtTotalItens.setDouble(vo.getValorTotalBruto());
            txtTotalPedido.setDouble(vo.getValorTotal());
            txtPercAcrescimo.setDouble(vo.getPercAcrescimo());
            txtPercDesconto.setDouble(vo.getPercDesconto());
        }
    }

    /**
     * Empty because recalcPedido writes straight into fechamentoPedido; nothing is copied back
     * from the screen here.
     */
    @Override
    public void screenToCurrentObject() {
    }

    /**
     * Saving in confirmar goes through the closing service rather than this DAO.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOFechamentoPedidoComercio();
    }

    /**
     * The toolbar's Salvar closes the orders as F1 - Confirmar does.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        confirmar();
    }

    @Override
    public void getFirstFocus() {
    }

    /**
     * Resets the screen and drops the closing. fechamentoPedido is left null, so each caller must
     * call gerarNovoFechamentoPedido next; both callers do.
     */
    private void clearFechamentoPedidoComercio() {
        this.currentObject = null;
        this.fechamentoPedido = null;
        this.currentFormasPag = null;
        this.tblPedidos.clearTable();
        this.tblFormasPagamento.clearTable();
        this.clearValores();
    }

    /**
     * Clears the eight total, discount and surcharge fields; the payment-form and amount inputs
     * keep their text.
     */
    private void clearValores() {
        txtTotalItens.clear();
        txtTotalRecebido.clear();
        txtTotalPedido.clear();
        txtVlrAcrescimo.clear();
        txtVlrDesconto.clear();
        txtTroco.clear();
        txtPercAcrescimo.clear();
        txtPercDesconto.clear();
    }

    /**
     * One menu option, id 0, which processOption maps to the order search; the id must match in
     * both places.
     */
    @Override
    public List getOptions() {
        List<OptionMenu> options = new ArrayList<OptionMenu>();
        options.add(OptionMenu.newInstance().setIdOption(0).setTexto("Pesquisar Pedidos"));
        return options;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 0) {
            findPedidoComercio();
        }
    }

    /**
     * Loads the closing that a chosen order belongs to. With no closing it reports an error and
     * resets to a new empty closing, discarding whatever was on screen.
     */
    private void findPedidoComercio() {
        PedidoComercio p = (PedidoComercio) FinderFrame.findOne(DAOFactory.getInstance().getDAOPedidoComercio());
        // A cancelled search returns no order, and the screen is left as it is.
        if (p == null) {
            return;
        }
        FechamentoPedidoComercio fechamento = p.getFechamentoPedidoComercio();
        if (fechamento != null) {
            // currentObject is set first because currentObjectToScreen reads it; fechamentoPedido
            // then points at the same object, so later edits and F1 act on the loaded closing.
            currentObject = fechamento;
            currentObjectToScreen();
            fechamentoPedido = (FechamentoPedidoComercio) this.currentObject;
        } else {
            DialogsHelper.showError("Nenhum Fechamento econtrado para esse Pedido!");
            // Clearing also drops the orders and payments on screen, even for a closing not yet
            // confirmed.
            clearFechamentoPedidoComercio();
            gerarNovoFechamentoPedido();
        }
    }

    /**
     * Orders unticked in the table are sent as a separate list so the service can detach them. The
     * saved closing returned by the service replaces the local one. A service error is logged and
     * rethrown, so confirmar stops and shows it.
     */
    private void salvarFechamentoPedidoComercio() {
        // Collects unticked rows; with every row ticked the list is empty and is still sent.
        List<PedidoComercio> pedidosDesvinculados = new ArrayList<PedidoComercio>();
        for (Object o : tblPedidos.getObjects()) {
            HashMap h = (HashMap) o;
            PedidoComercio p = (PedidoComercio) h.get("PEDIDO_COMERCIO");
            Boolean fechar = (Boolean) h.get("FECHAR");
            if (!fechar) {
                pedidosDesvinculados.add(p);
            }
        }
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("pedidos", pedidosDesvinculados);
        request.setAttribute("fechamentoPedidoComercio", fechamentoPedido);
        try {
            // The two attribute keys and the operation name are plain strings, so a mismatch with
            // the service only shows up at run time.
            fechamentoPedido = (FechamentoPedidoComercio) CoreServiceFactory.getServiceFechamentoPedidoComercio().execute(request, "salvarFechamentoAndAtualizarPedidoComercio");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new RuntimeException("Erro ao salvar o Fechamento. \n" + ex.getMessage(), ex);
        }
    }

    /**
     * Wraps each order into the table's row map with FECHAR true, the same shape adicionarPedido
     * builds, so loaded orders all count until unticked. An empty list gives an empty result.
     */
    private List getTransformerPedidosHash(List<PedidoComercio> pedidosComercio) {
        List<HashMap> pedidos = new ArrayList<HashMap>();
        for (PedidoComercio p : pedidosComercio) {
            HashMap h = new HashMap();
            h.put("FECHAR", true);
            h.put("PEDIDO_COMERCIO", p);
            pedidos.add(h);
        }
        return pedidos;
    }

    /**
     * Pushes an EventQueue subclass onto the system queue, so later events pass through its
     * dispatchEvent. Each call pushes one more queue: the constructor, ativarTeclado and the
     * Ativar teclado button all call it.
     */
    private void iniciarOuvinteEvento() {
        EventQueue e = new EventQueue() {
            @Override
            protected void dispatchEvent(AWTEvent event) {
                // The event is dispatched normally first, so the focused component handles the
                // release before the shortcut code runs.
                super.dispatchEvent(event);
                // Only KEY_RELEASED events are forwarded, so a press and its release do not both
                // trigger a shortcut; a null listener turns forwarding off.
                if (event instanceof KeyEvent && event.getID() == KeyEvent.KEY_RELEASED && getCurrentListener() != null) {
                    getCurrentListener().ouvirEventosTeclado((KeyEvent) event);
                }
            }
        };
        Toolkit.getDefaultToolkit().getSystemEventQueue().push(e);
    }

    /**
     * Read by the pushed queue on each forwarded event.
     */
    public OuvirEventosTeclado getCurrentListener() {
        return currentListener;
    }

    /**
     * Public; showMoreOptions and resumirFechamento set it back to this frame after their dialogs
     * return.
     */
    public void setCurrentListener(OuvirEventosTeclado currentListener) {
        this.currentListener = currentListener;
    }

    /**
     * Sets type 0 and the configured default percentages on both the order and the closing; value
     * fields are left untouched, so a value discount already stored in the closing stays there.
     */
    private void setValoresDescontoAcrescimoPadrao(PedidoComercio p) {
        p.setTipoAcrescimo((short) 0);
        p.setTipoDesconto((short) 0);
        p.setPercAcrescimo(StaticObjects.getOpcoesPedidoComercio().getPercentualAcrescimo());
        p.setPercDesconto(StaticObjects.getOpcoesPedidoComercio().getPercentualDesconto());

        fechamentoPedido.setTipoAcrescimo((short) 0);
        fechamentoPedido.setTipoDesconto((short) 0);
        fechamentoPedido.setPercAcrescimo(StaticObjects.getOpcoesPedidoComercio().getPercentualAcrescimo());
        fechamentoPedido.setPercDesconto(StaticObjects.getOpcoesPedidoComercio().getPercentualDesconto());
    }

    /**
     * Same as the Ativar teclado button handler: another queue is pushed and this frame takes the
     * listener slot.
     */
    private void ativarTeclado() {
        iniciarOuvinteEvento();
        setCurrentListener(this);
    }

    /**
     * Compares identificador with equals against every row, ticked or not; with no row list the
     * order counts as new.
     */
    private boolean existsPedido(PedidoComercio p) {
        if (tblPedidos.getObjects() != null) {
            for (Object o : tblPedidos.getObjects()) {
                HashMap h = (HashMap) o;
                PedidoComercio pedOld = (PedidoComercio) h.get("PEDIDO_COMERCIO");
                if (pedOld.getIdentificador().equals(p.getIdentificador())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Opens the follow-up dialog with the saved closing and this frame, then takes the keyboard
     * listener back once it returns.
     */
    private void showMoreOptions() {
        OutrasOpcoesFechPedidoFrame2.showDialog(fechamentoPedido, this);
        setCurrentListener(this);
    }

    /**
     * Opens ResumirProdutosFechamentoFrame for the current closing, which may not be saved yet,
     * then takes the keyboard listener back.
     */
    private void resumirFechamento() {
        ResumirProdutosFechamentoFrame.showDialog(this, fechamentoPedido);
        setCurrentListener(this);
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoButton btnAdicionarPedido;
    private contato.swing.ContatoButton btnAtivarTeclado;
    private contato.swing.ContatoButton btnConfirmar;
    private contato.swing.ContatoButton btnConfirmarForma;
    private contato.swing.ContatoButton btnEditarForma;
    private contato.swing.ContatoButton btnFocusCartao;
    private contato.swing.ContatoButton btnFocusForma;
    private contato.swing.ContatoButton btnPercentualAcrescimo;
    private contato.swing.ContatoButton btnPercentualDesconto;
    private contato.swing.ContatoButton btnResumirFechamento;
    private contato.swing.ContatoButton btnValorAcrescimo;
    private contato.swing.ContatoButton btnValorDesconto;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel4;
    private contato.swing.ContatoPanel contatoPanel5;
    private contato.swing.ContatoLabel jLabel1;
    private contato.swing.ContatoLabel jLabel2;
    private contato.swing.ContatoLabel jLabel3;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private contato.swing.ContatoLabel lblCodigo8;
    private contato.swing.ContatoLabel lblPercDesconto4;
    private contato.swing.ContatoLabel lblPercDesconto5;
    private contato.swing.ContatoLabel lblTotalItens;
    private contato.swing.ContatoLabel lblVlrDesconto3;
    private contato.swing.ContatoLabel lblVlrDesconto5;
    private contato.swing.ContatoPanel pnlFormasPagamento;
    private contato.swing.ContatoPanel pnlNrCartao;
    private contato.swing.ContatoPanel pnlPedidos;
    /**
     * Rows are PedComercioFormasPag objects, refilled from the closing's payment list on each
     * pedidoToScreen.
     */
    private contato.swing.ContatoTable tblFormasPagamento;
    /**
     * Rows are HashMaps with PEDIDO_COMERCIO and FECHAR; each method reading this table casts
     * every object to HashMap.
     */
    private contato.swing.ContatoTable tblPedidos;
    private contato.swing.ContatoTextField txtFormasPagamento;
    private contato.swing.ContatoDoubleTextField txtPercAcrescimo;
    private contato.swing.ContatoDoubleTextField txtPercDesconto;
    private contato.swing.ContatoDoubleTextField txtTotalItens;
    private contato.swing.ContatoDoubleTextField txtTotalPedido;
    private contato.swing.ContatoDoubleTextField txtTotalRecebido;
    private contato.swing.ContatoDoubleTextField txtTroco;
    private contato.swing.ContatoDoubleTextField txtValorForma;
    private contato.swing.ContatoDoubleTextField txtVlrAcrescimo;
    private contato.swing.ContatoDoubleTextField txtVlrDesconto;
    // End of variables declaration//GEN-END:variables
}
