/*
 * Swing screen that builds a GeracaoTituloPedido record for an existing sales order. Picking an
 * order in pnlPedido checks it against the order update rules, then fills the item table, the
 * totals and tax panels and the payment rows. Payment rows (InfPagamentoPedido) are added from the
 * output payment conditions. gerarTitulos and recalcularDatas pass the record rebuilt by
 * screenToCurrentObject to the titles utility, which fills each row with titles. The lower table
 * shows the titles of the payment row selected above, and currentObject is what isValidBeforeSave
 * checks and deleteAction deletes.
 */
package mentor.gui.frame.vendas.pedido_1;

import com.touchcomp.basementor.constants.enums.crud.EnumConstCRUD;
import com.touchcomp.basementor.constants.enums.titulo.EnumConstTituloProvReal;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.GeracaoTituloPedido;
import com.touchcomp.basementor.model.vo.InfPagamentoPedido;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.ObservacaoPedidoFaturamento;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoTitulos;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorservice.components.bderrors.CompBDErrors;
import com.touchcomp.basementorservice.components.totalizadores.CompTotalizadores;
import com.touchcomp.basementorservice.helpers.impl.condicoespagamento.HelperCondicoesPagamento;
import com.touchcomp.basementorservice.helpers.impl.pedido.HelperPedido;
import com.touchcomp.basementorservice.service.impl.condicoespagamento.ServiceCondicoesPagamentoImpl;
import com.touchcomp.basementorservice.service.impl.geracaotitulopedido.ServiceGeracaoTituloPedidoImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementorvalidator.crud.impl.ValidCrudPedidoImpl;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDialog;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoMenuItem;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.condicoespagamento.CondicoesPagamentoFrame;
import mentor.gui.frame.financeiro.titulo.TituloFrame;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloGeradoAntecipadoColumnModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloGeradoAntecipadoTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.pedido_1.geracaotitulopedidomodel.InfPagamentoPedidoColumnModel;
import mentor.gui.frame.vendas.pedido_1.geracaotitulopedidomodel.InfPagamentoPedidoTableModel;
import mentor.gui.frame.vendas.pedido_1.pedidomodel.ItemPedFrameColumnModel;
import mentor.gui.frame.vendas.pedido_1.pedidomodel.ItemPedFrameTableModel;
import mentor.gui.frame.vendas.pedido_1.pedidomodel.ItemPedidoColumnModel;
import mentor.gui.frame.vendas.pedido_1.pedidomodel.ItemPedidoTableModel;
import mentor.gui.frame.vendas.pedido_1.util.UtilPedido;
import mentor.gui.model.LinkClass;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * Implements ActionListener for its buttons and EntityChangedListener for the order search panel.
 * It also implements ItemListener for the ten item-column checkboxes, and AfterShow, whose
 * afterShow fills the ST payment-condition combo.
 */
public class GeracaoTituloPedidoFrame extends BasePanel implements ActionListener, EntityChangedListener, ItemListener, AfterShow {

    /**
     * Service taken from the Spring context when the frame is built; in this class only
     * deleteAction uses it, to delete the record.
     */
    private final ServiceGeracaoTituloPedidoImpl serviceGeracaoTituloPedidoImpl = (ServiceGeracaoTituloPedidoImpl) Context.get(ServiceGeracaoTituloPedidoImpl.class);
    /**
     * Item detail panel that initFields places inside pnlItem. Its list is filled from the order
     * in currentObjectToScreen and changed by excluirVarios, and the selection listener of tblItem
     * pushes the selected item into it.
     */
    private ItemPedidoFrame pnlItensPedido = new ItemPedidoFrame();
    /**
     * Popup field tested by getPopupMenuTitulo; while it is null, that method builds and shows a
     * new popup on every popup trigger.
     */
    private JPopupMenu menu = null;
    /**
     * Cached "Ir para Título" item. getMenuIrParaTitulo creates it once, so its action listener is
     * attached only once however many popups are shown.
     */
    private ContatoMenuItem menuIrTitulo = null;

    /**
     * Order of calls matters. initComponents creates every widget before the init methods touch
     * them. initTableInfPagamentoNfPropria runs after initTables, so its model, read-write mode
     * and selection listener are what tblInfPagamento ends with. The four side panels and the
     * totals panel then get setReadOnly, and the financial date label and field are hidden.
     */
    public GeracaoTituloPedidoFrame() {
        initComponents();
        initFields();
        this.initTables();
        initTblItens();
        initTableInfPagamentoNfPropria();
        this.pnlSeguro.setReadOnly();
        this.pnlDesconto.setReadOnly();
        this.pnlFrete.setReadOnly();
        this.pnlDespAcess.setReadOnly();
        this.pnlTotalizadores.setReadOnly();
        this.lblDataFinanceira.setVisible(false);
        this.txtDataFinanceira.setVisible(false);
    }

    /**
     * Connects the order search panel to the order DAO and to this frame, so finding an order
     * calls objectFindChanged. Embeds pnlItensPedido in pnlItem and registers this frame as
     * listener on the buttons and on the ten column checkboxes.
     */
    private void initFields() {
        this.pnlPedido.setBaseDAO(DAOFactory.getInstance().getPedidoDAO());
        this.pnlPedido.addEntityChangedListener(this);
        // pnlItensPedido gets a new, separate PedidoFrame; the items it lists come from setList in
        // currentObjectToScreen, not from that frame.
        this.pnlItensPedido.setPedido(new PedidoFrame());
        this.pnlItem.setLayout(new GridBagLayout());
        GridBagConstraints cons = new GridBagConstraints();
        cons.gridx = 0;
        cons.gridy = 0;
        cons.fill = GridBagConstraints.BOTH;
        cons.anchor = GridBagConstraints.NORTHWEST;
        // With fill BOTH and weights of 1.0 in both directions, the item panel takes all the space
        // pnlItem gives it.
        cons.weightx = 1.0D;
        cons.weighty = 1.0D;
        this.pnlItem.add(this.pnlItensPedido, cons);
        // btnRecalcularPagamentos also gets this listener, but actionPerformed has no branch for
        // it. Its work is done by the mouse listener attached in initComponents.
        this.btnGerarTitulos.addActionListener(this);
        this.btnAdicionarPagamento.addActionListener(this);
        this.btnExcluirPagamento.addActionListener(this);
        this.btnRecalcularPagamentos.addActionListener(this);
        // The identifier is display-only here, yet screenToCurrentObject still reads it back, so a
        // loaded record keeps its id when rebuilt.
        this.txtIdentificador.setReadOnly();
        this.tblItem.setDontController();
        this.btnExcluirVarios.addActionListener(this);
        this.btnMudarItem.addActionListener(this);
        this.btnOrdenar.addActionListener(this);

        // Every box reports to itemStateChanged, which rebuilds the whole column model of tblItem
        // from all ten states at once.
        chkExibirNrSeq.addItemListener(this);
        chkExibirNrItem.addItemListener(this);
        chkExibirId.addItemListener(this);
        chkExibirCodAux.addItemListener(this);
        chkExibirProduto.addItemListener(this);
        chkExibirComissao.addItemListener(this);
        chkExibirQtd.addItemListener(this);
        chkExibirVrUnit.addItemListener(this);
        chkExibirVrTotal.addItemListener(this);
        chkExibirVolume.addItemListener(this);
    }

    /**
     * Sets up the payment and title tables. The InfPagamentoPedido model and the read-only mode
     * set here are replaced later in the constructor by initTableInfPagamentoNfPropria, so the
     * editing behaviour that stays is the one defined there. The titles table, its columns and its
     * popup listener set here remain in place.
     */
    private void initTables() {
        this.tblInfPagamento.setModel(new InfPagamentoPedidoTableModel(new ArrayList()) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                // A cell edit stores the value first, then regenerates all titles from the screen,
                // repaints the table and selects the first row again so the lower table shows
                // titles.
                super.setValueAt(aValue, row, column);
                gerarTitulos();
                ((StandardTableModel) tblInfPagamento.getModel()).fireTableDataChanged();

                if (!tblInfPagamento.getObjects().isEmpty()) {
                    tblInfPagamento.setSelectRows(0, 0);
                }
            }
        });
        this.tblInfPagamento.setColumnModel(new InfPagamentoPedidoColumnModel());
        this.tblInfPagamento.setReadOnly();

        // Read-only titles table; the selection listener of the payment table fills it with the
        // titles of the selected payment row.
        this.tblTitulosGerados.setModel(new TituloGeradoAntecipadoTableModel(new ArrayList()));
        this.tblTitulosGerados.setColumnModel(new TituloGeradoAntecipadoColumnModel());
        this.tblTitulosGerados.setReadOnly();
        // The popup trigger is tested on both press and release because platforms differ in which
        // of the two mouse events reports isPopupTrigger in Swing.
        this.tblTitulosGerados.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                if (e.isPopupTrigger()) {
                    getPopupMenuTitulo(e);
                }
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                if (e.isPopupTrigger()) {
                    getPopupMenuTitulo(e);
                }
            }
        });
    }

    /**
     * Shows a popup with the shared "Ir para Título" item at the click position inside the titles
     * table. The popup built and shown is held in a local variable, and the method returns the
     * menu field.
     */
    private JPopupMenu getPopupMenuTitulo(MouseEvent evt) {
        if (menu == null) {
            JPopupMenu menu = new JPopupMenu();
            menu.add(getMenuIrParaTitulo());
            menu.show(evt.getComponent(), evt.getX(), evt.getY());
        }
        return menu;
    }

    /**
     * Lazily creates the menu item. Choosing it runs irParaTituloBaixado, which opens the selected
     * titles in the title screen.
     */
    private ContatoMenuItem getMenuIrParaTitulo() {
        if (menuIrTitulo == null) {
            menuIrTitulo = new ContatoMenuItem();
            menuIrTitulo.setText("Ir para Título");
            menuIrTitulo.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    irParaTituloBaixado();
                }
            });
        }
        return menuIrTitulo;
    }

    /**
     * Copies every selected row of the titles table into a Titulo list. When at least one row is
     * selected, it asks MenuDispatcher to open TituloFrame with that list as current list and
     * state 0. With no selection nothing happens.
     */
    private void irParaTituloBaixado() {
        List<Titulo> aux = new ArrayList();
        for (Object o : tblTitulosGerados.getSelectedObjects()) {
            Titulo t = (Titulo) o;
            aux.add(t);
        }
        if (!aux.isEmpty()) {
            MenuDispatcher.gotToResource(new LinkClass(TituloFrame.class).setCurrentList(aux).setState(0));
        }
    }

    /**
     * Installs the ItemPedFrame model and columns in place of the placeholder set in
     * initComponents, then adds the listener that keeps the detail panel in step with the selected
     * row.
     */
    private void initTblItens() {
        this.tblItem.setModel(new ItemPedFrameTableModel(new ArrayList()));
        this.tblItem.setColumnModel(new ItemPedFrameColumnModel());
        this.tblItem.setGetOutTableLastCell(false);
        this.tblItem.setProcessFocusFirstCell(false);

        // Selecting an item row copies that item into pnlItensPedido, shows it and moves the
        // panel's index and navigation buttons to the same row. This happens only when a row is
        // selected and the item toolbar's state is 0; in any other state the detail panel keeps
        // what it shows.
        this.tblItem.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                int index = tblItem.getSelectedRow();
                if (tblItem.getSelectedObject() != null && GeracaoTituloPedidoFrame.this.pnlItensPedido.getContatoToolbarItens1().getState() == 0) {
                    GeracaoTituloPedidoFrame.this.pnlItensPedido.setCurrentObject(tblItem.getObject(index));
                    GeracaoTituloPedidoFrame.this.pnlItensPedido.currentObjectToScreen();
                    GeracaoTituloPedidoFrame.this.pnlItensPedido.setCurrentIndex(index);
                    GeracaoTituloPedidoFrame.this.pnlItensPedido.getContatoToolbarItens1().manageItemNavigationButtons();
                }
            }
        });
        this.tblItem.setDontController();
        this.contatoScrollPane1.putClientProperty("ACCESS", -10);
    }

    /**
     * Creates and lays out every widget in three tabs: items, closing/taxes and titles.
     * GridBagConstraints values are given as numbers: anchor 18 is NORTHWEST, 23 FIRST_LINE_START,
     * 24 FIRST_LINE_END and 25 LAST_LINE_START; fill 1 is BOTH and fill 2 HORIZONTAL. The
     * placeholder table models set here are replaced by initTables, initTblItens and
     * initTableInfPagamentoNfPropria.
     */
    private void initComponents() {
        this.contatoButtonGroup1 = new ContatoButtonGroup();
        this.lblIdentificador = new ContatoLabel();
        this.txtIdentificador = new IdentificadorTextField();
        this.pnlPedido = new SearchEntityFrame();
        this.contatoTabbedPane1 = new ContatoTabbedPane();
        this.pnlItensPedidoItens = new ContatoPanel();
        this.pnlItem = new ContatoPanel();
        this.contatoPanel13 = new ContatoPanel();
        this.contatoScrollPane1 = new ContatoScrollPane();
        this.tblItem = new ContatoTable();
        this.contatoPanel14 = new ContatoPanel();
        this.btnExcluirVarios = new ContatoButton();
        this.btnMudarItem = new ContatoButton();
        this.btnOrdenar = new ContatoButton();
        contatoPanel21 = new ContatoPanel();
        chkExibirNrSeq = new ContatoCheckBox();
        chkExibirNrItem = new ContatoCheckBox();
        chkExibirId = new ContatoCheckBox();
        chkExibirCodAux = new ContatoCheckBox();
        chkExibirProduto = new ContatoCheckBox();
        chkExibirComissao = new ContatoCheckBox();
        chkExibirQtd = new ContatoCheckBox();
        chkExibirVrUnit = new ContatoCheckBox();
        chkExibirVrTotal = new ContatoCheckBox();
        chkExibirVolume = new ContatoCheckBox();
        txtVolumeCalculado = new ContatoDoubleTextField();
        this.pnlFechamentoImpostos = new ContatoPanel();
        this.pnlTotalizadores = new ContatoPanel();
        this.txtTotalPedido = new ContatoDoubleTextField();
        this.jLabel1 = new ContatoLabel();
        this.lblTotalItens = new ContatoLabel();
        this.txtTotalItens = new ContatoDoubleTextField();
        this.lblValorNaoFaturado = new ContatoLabel();
        this.txtBancoCredito = new ContatoDoubleTextField();
        this.txtPesoTotal = new ContatoDoubleTextField();
        this.lblBancoCredito1 = new ContatoLabel();
        this.txtValorComissao = new ContatoDoubleTextField();
        this.txtPercComissao = new ContatoDoubleTextField();
        this.lblBancoCredito2 = new ContatoLabel();
        this.txtPercDesconto = new ContatoDoubleTextField(4);
        this.lblVlrDesconto3 = new ContatoLabel();
        this.txtVlrDesconto = new ContatoDoubleTextField();
        this.lblPercFrete1 = new ContatoLabel();
        this.txtPercFrete = new ContatoDoubleTextField(4);
        this.lblVlrFrete1 = new ContatoLabel();
        this.txtVlrFrete = new ContatoDoubleTextField();
        this.lblPercDesconto5 = new ContatoLabel();
        this.txtPercDespAcessoria = new ContatoDoubleTextField(4);
        this.lblVlrDesconto4 = new ContatoLabel();
        this.txtVlrDespAcessoria = new ContatoDoubleTextField();
        this.lblPercDesconto6 = new ContatoLabel();
        this.txtPercSeguro = new ContatoDoubleTextField(4);
        this.lblVlrFaturado = new ContatoLabel();
        this.txtVlrSeguro = new ContatoDoubleTextField();
        this.lblPercDesconto7 = new ContatoLabel();
        this.jLabel2 = new ContatoLabel();
        this.txtTotalPedidoComImpostos = new ContatoDoubleTextField();
        this.jLabel4 = new ContatoLabel();
        this.txtVolumeTotal = new ContatoDoubleTextField();
        this.jLabel5 = new ContatoLabel();
        this.txtPercBonusRep = new ContatoDoubleTextField();
        this.jLabel6 = new ContatoLabel();
        this.txtVrBonusRep = new ContatoDoubleTextField();
        this.jLabel7 = new ContatoLabel();
        this.txtTotalPedidoSemDesconto = new ContatoDoubleTextField();
        this.lblVlrDesconto6 = new ContatoLabel();
        this.txtValorFaturado = new ContatoDoubleTextField();
        this.lblBancoCredito3 = new ContatoLabel();
        this.txtValorNaoFaturado = new ContatoDoubleTextField();
        this.txtPercDescontoSuframa = new ContatoDoubleTextField();
        this.jLabel8 = new ContatoLabel();
        this.contatoLabel5 = new ContatoLabel();
        this.lblValorNaoFaturado1 = new ContatoLabel();
        this.lblTotalCusto = new ContatoLabel();
        this.txtValorTotalCusto = new ContatoDoubleTextField();
        this.lblValorNaoFaturado3 = new ContatoLabel();
        this.txtQuantidadeTotal = new ContatoDoubleTextField();
        this.txtNriItens = new ContatoIntegerTextField();
        this.txtValorDescFinanceiro = new ContatoDoubleTextField();
        this.lblBancoCredito4 = new ContatoLabel();
        this.pnlTotalizadoresImpostos = new ContatoPanel();
        this.lblValorICMSTributado = new ContatoLabel();
        this.txtValorICMSTributado = new ContatoDoubleTextField();
        this.txtValorICMSIsento = new ContatoDoubleTextField();
        this.lblValorICMSIsento = new ContatoLabel();
        this.lblValorICMSOutros1 = new ContatoLabel();
        this.txtValorICMSOutros = new ContatoDoubleTextField();
        this.txtValorICMS = new ContatoDoubleTextField();
        this.lblValorICMS = new ContatoLabel();
        this.txtValorIcmsSA = new ContatoDoubleTextField();
        this.lblValorICMS1 = new ContatoLabel();
        this.txtValorIpiIndustria = new ContatoDoubleTextField();
        this.lblIpiIndustria = new ContatoLabel();
        this.txtValorIpiOutros = new ContatoDoubleTextField();
        this.lblValorIpiOutros = new ContatoLabel();
        this.txtValorIPIIsento = new ContatoDoubleTextField();
        this.lblValorIPI = new ContatoLabel();
        this.txtValorIpiTributado = new ContatoDoubleTextField();
        this.lblIpiTributado = new ContatoLabel();
        this.txtVrCofins = new ContatoDoubleTextField();
        this.contatoLabel20 = new ContatoLabel();
        this.txtVrCofinsST = new ContatoDoubleTextField();
        this.contatoLabel11 = new ContatoLabel();
        this.txtVrPis = new ContatoDoubleTextField();
        this.contatoLabel21 = new ContatoLabel();
        this.txtVrPisST = new ContatoDoubleTextField();
        this.contatoLabel12 = new ContatoLabel();
        this.txtValorICMSST = new ContatoDoubleTextField();
        this.lblVAlorICMSST1 = new ContatoLabel();
        this.pnlDespAcess = new ContatoPanel();
        this.lblPercDesconto2 = new ContatoLabel();
        this.txtPercDespAcessoriaInf = new ContatoDoubleTextField(4);
        this.lblVlrDesconto2 = new ContatoLabel();
        this.txtVlrDespAcessoriaInf = new ContatoDoubleTextField();
        this.rdbDespAcessPercentual = new ContatoRadioButton();
        this.rdbDespAcessValor = new ContatoRadioButton();
        this.chcDestacarDespAcessoria = new ContatoCheckBox();
        this.pnlFrete = new ContatoPanel();
        this.lblPercFrete = new ContatoLabel();
        this.txtPercFreteInf = new ContatoDoubleTextField(4);
        this.lblVlrFrete = new ContatoLabel();
        this.txtVlrFreteInf = new ContatoDoubleTextField();
        this.rdbFreteValor = new ContatoRadioButton();
        this.rdbFretePercentual = new ContatoRadioButton();
        this.chcDestacarFrete = new ContatoCheckBox();
        this.pnlSeguro = new ContatoPanel();
        this.lblPercDesconto1 = new ContatoLabel();
        this.txtPercSeguroInf = new ContatoDoubleTextField(4);
        this.lblVlrDesconto1 = new ContatoLabel();
        this.txtVlrSeguroInf = new ContatoDoubleTextField();
        this.rdbSeguroPercentual = new ContatoRadioButton();
        this.rdbSeguroValor = new ContatoRadioButton();
        this.chcDestacarSeguro = new ContatoCheckBox();
        this.pnlDesconto = new ContatoPanel();
        this.lblPercDesconto = new ContatoLabel();
        this.txtPercDescontoInf = new ContatoDoubleTextField(4);
        this.lblVlrDesconto = new ContatoLabel();
        this.txtVlrDescontoInf = new ContatoDoubleTextField();
        this.lblPercDesconto3 = new ContatoLabel();
        this.txtPercDescFinanceiroInf = new ContatoDoubleTextField(4);
        this.rdbDescontoPercentual = new ContatoRadioButton();
        this.rdbDescontoValor = new ContatoRadioButton();
        this.chcDestacarDesconto = new ContatoCheckBox();
        this.pnlTitulos = new ContatoPanel();
        this.contatoSplitPane2 = new ContatoSplitPane();
        this.jScrollPane8 = new JScrollPane();
        this.tblInfPagamento = new ContatoTable();
        this.jScrollPane9 = new JScrollPane();
        this.tblTitulosGerados = new ContatoTable();
        this.contatoPanel19 = new ContatoPanel();
        this.btnGerarTitulos = new ContatoButton();
        this.btnExcluirPagamento = new ContatoButton();
        this.btnAdicionarPagamento = new ContatoButton();
        this.btnRecalcularPagamentos = new ContatoButton();
        this.contatoPanel20 = new ContatoPanel();
        this.txtDataFinanceira = new ContatoDateTextField();
        this.lblDataEmissaoST = new ContatoLabel();
        this.txtDataEmissaoST = new ContatoDateTextField();
        this.lblDataFinanceira1 = new ContatoLabel();
        this.cmbCondicoesPagamentoST = new ContatoComboBox();
        this.lblDataFinanceira = new ContatoLabel();
        this.lblDataFinanceira2 = new ContatoLabel();

        // Minimum and preferred size are both 1302 by 750, so layouts that honour minimum size
        // keep the screen at least that large.
        setMinimumSize(new Dimension(1302, 750));
        setPreferredSize(new Dimension(1302, 750));
        setLayout(new GridBagLayout());

        // Header row: the identifier label and field sit in column 0, and the order search panel
        // sits in column 1 and spans both header rows.
        this.lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(this.lblIdentificador, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(this.txtIdentificador, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(this.pnlPedido, gridBagConstraints);

        // pnlItem is held at 700 by 100 as minimum and preferred size and spans three grid rows of
        // the items tab; initFields later puts pnlItensPedido inside it.
        this.pnlItem.setMinimumSize(new Dimension(700, 100));
        this.pnlItem.setPreferredSize(new Dimension(700, 100));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 23;
        this.pnlItensPedidoItens.add(this.pnlItem, gridBagConstraints);

        this.contatoScrollPane1.setMinimumSize(new Dimension(350, 403));
        this.contatoScrollPane1.setPreferredSize(new Dimension(350, 403));

        // Four-row placeholder model; initTblItens replaces it with the ItemPedFrame model before
        // the screen is used.
        this.tblItem.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        this.contatoScrollPane1.setViewportView(this.tblItem);

        // The scroll pane is the only child of contatoPanel13, which sits at column 1, row 2 of
        // the items tab and takes all extra width and height.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        this.contatoPanel13.add(this.contatoScrollPane1, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 24;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        this.pnlItensPedidoItens.add(this.contatoPanel13, gridBagConstraints);

        // The bulk-delete, move and sort buttons share one row of contatoPanel14. Each click
        // reaches actionPerformed through the listener added in initFields.
        this.btnExcluirVarios.setIcon(new ImageIcon(getClass().getResource("/images/connect.png")));
        this.btnExcluirVarios.setText("Excluir vários");
        this.btnExcluirVarios.setMinimumSize(new Dimension(136, 20));
        this.btnExcluirVarios.setPreferredSize(new Dimension(136, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        this.contatoPanel14.add(this.btnExcluirVarios, gridBagConstraints);

        this.btnMudarItem.setIcon(new ImageIcon(getClass().getResource("/images/connect.png")));
        this.btnMudarItem.setText("Mudar Item");
        this.btnMudarItem.setMinimumSize(new Dimension(136, 20));
        this.btnMudarItem.setPreferredSize(new Dimension(136, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        this.contatoPanel14.add(this.btnMudarItem, gridBagConstraints);

        this.btnOrdenar.setIcon(new ImageIcon(getClass().getResource("/images/connect.png")));
        this.btnOrdenar.setText("Ordenar");
        this.btnOrdenar.setMinimumSize(new Dimension(136, 20));
        this.btnOrdenar.setPreferredSize(new Dimension(136, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        this.contatoPanel14.add(this.btnOrdenar, gridBagConstraints);

        this.pnlItensPedidoItens.add(this.contatoPanel14, new GridBagConstraints());

        // The ten column toggles and txtVolumeCalculado are laid out in contatoPanel21. None
        // starts ticked, and objectFindChanged ticks five of them once an order is found.
        chkExibirNrSeq.setText("Exibir Nr Seq");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        contatoPanel21.add(chkExibirNrSeq, gridBagConstraints);

        chkExibirNrItem.setText("Exibir Nr Item");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        contatoPanel21.add(chkExibirNrItem, gridBagConstraints);

        chkExibirId.setText("Exibir Id");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        contatoPanel21.add(chkExibirId, gridBagConstraints);

        chkExibirCodAux.setText("Exibir Cód Aux");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        contatoPanel21.add(chkExibirCodAux, gridBagConstraints);

        chkExibirProduto.setText("Exibir Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 23;
        contatoPanel21.add(chkExibirProduto, gridBagConstraints);

        chkExibirComissao.setText("Exibir Comissão%");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        contatoPanel21.add(chkExibirComissao, gridBagConstraints);

        chkExibirQtd.setText("Exibir Qtd");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        contatoPanel21.add(chkExibirQtd, gridBagConstraints);

        chkExibirVrUnit.setText("Exibir Vr Unit");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        contatoPanel21.add(chkExibirVrUnit, gridBagConstraints);

        chkExibirVrTotal.setText("Exibir Vr Total");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        contatoPanel21.add(chkExibirVrTotal, gridBagConstraints);

        chkExibirVolume.setText("Exibir Volume");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        contatoPanel21.add(chkExibirVolume, gridBagConstraints);

        // txtVolumeCalculado receives the order volume in exibirTotalizaores' sibling call
        // exibirTotalizadores. It stays visible until the first checkbox change runs
        // ocultarExibirColunas, which then ties its visibility to chkExibirVolume.
        txtVolumeCalculado.setMinimumSize(new Dimension(110, 25));
        txtVolumeCalculado.setPreferredSize(new Dimension(110, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        contatoPanel21.add(txtVolumeCalculado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        pnlItensPedidoItens.add(contatoPanel21, gridBagConstraints);

        this.contatoTabbedPane1.addTab("Itens Pedido", this.pnlItensPedidoItens);

        // Totals panel grid: columns 0 to 8, with labels on rows 2, 4 and 6 and their values on
        // the row below each. The tax sub-panel is added later on row 8 across all nine columns.
        this.pnlTotalizadores.setBorder(BorderFactory.createTitledBorder("Totalizadores"));
        this.pnlTotalizadores.setMinimumSize(new Dimension(880, 250));
        this.pnlTotalizadores.setPreferredSize(new Dimension(1050, 270));
        this.txtTotalPedido.setToolTipText("Valor Total do Pedido");
        this.txtTotalPedido.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.pnlTotalizadores.add(this.txtTotalPedido, gridBagConstraints);
        this.jLabel1.setHorizontalAlignment(2);
        this.jLabel1.setText("Valor c/ Imp.");
        this.jLabel1.setToolTipText("Valor Total do Pedido");
        // Font style 1 is Font.BOLD, and horizontal alignment 2 is SwingConstants.LEFT; the same
        // numbers recur on the other labels of this panel.
        this.jLabel1.setFont(new Font("Tahoma", 1, 11));
        this.jLabel1.setMinimumSize(new Dimension(150, 14));
        this.jLabel1.setPreferredSize(new Dimension(150, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.pnlTotalizadores.add(this.jLabel1, gridBagConstraints);
        this.lblTotalItens.setHorizontalAlignment(2);
        this.lblTotalItens.setText("Total dos Itens");
        this.lblTotalItens.setFont(new Font("Tahoma", 1, 11));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.pnlTotalizadores.add(this.lblTotalItens, gridBagConstraints);
        this.txtTotalItens.setToolTipText("Total dos itens");
        this.txtTotalItens.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.pnlTotalizadores.add(this.txtTotalItens, gridBagConstraints);
        this.lblValorNaoFaturado.setHorizontalAlignment(2);
        this.lblValorNaoFaturado.setText("Valor Nao Faturado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.pnlTotalizadores.add(this.lblValorNaoFaturado, gridBagConstraints);
        this.txtBancoCredito.setReadOnly();
        this.txtBancoCredito.setToolTipText("Banco de Crédito dos Itens");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.pnlTotalizadores.add(this.txtBancoCredito, gridBagConstraints);
        this.txtPesoTotal.setToolTipText("Peso do Pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.pnlTotalizadores.add(this.txtPesoTotal, gridBagConstraints);
        this.lblBancoCredito1.setHorizontalAlignment(2);
        this.lblBancoCredito1.setText("Valor Comissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.pnlTotalizadores.add(this.lblBancoCredito1, gridBagConstraints);
        this.txtBancoCredito.setReadOnly();
        this.txtValorComissao.setToolTipText("Valor Comissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.pnlTotalizadores.add(this.txtValorComissao, gridBagConstraints);
        this.txtBancoCredito.setReadOnly();
        this.txtPercComissao.setToolTipText("Percentual de Comissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.pnlTotalizadores.add(this.txtPercComissao, gridBagConstraints);
        this.lblBancoCredito2.setHorizontalAlignment(2);
        this.lblBancoCredito2.setText("Perc. Comissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.pnlTotalizadores.add(this.lblBancoCredito2, gridBagConstraints);
        this.txtPercDesconto.setToolTipText("Percentual de Desconto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        this.pnlTotalizadores.add(this.txtPercDesconto, gridBagConstraints);
        this.lblVlrDesconto3.setHorizontalAlignment(2);
        this.lblVlrDesconto3.setText("Valor Desconto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        this.pnlTotalizadores.add(this.lblVlrDesconto3, gridBagConstraints);
        this.txtVlrDesconto.setToolTipText("Valor de Desconto dos Itens");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        this.pnlTotalizadores.add(this.txtVlrDesconto, gridBagConstraints);
        this.lblPercFrete1.setHorizontalAlignment(2);
        this.lblPercFrete1.setText("% de Frete");
        this.lblPercFrete1.setMinimumSize(new Dimension(75, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.pnlTotalizadores.add(this.lblPercFrete1, gridBagConstraints);
        this.txtPercFrete.setToolTipText("Percentual de Frete");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.pnlTotalizadores.add(this.txtPercFrete, gridBagConstraints);
        this.lblVlrFrete1.setHorizontalAlignment(2);
        this.lblVlrFrete1.setText("Valor do Frete");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.pnlTotalizadores.add(this.lblVlrFrete1, gridBagConstraints);
        this.txtVlrFrete.setToolTipText("Valor do Frete");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.pnlTotalizadores.add(this.txtVlrFrete, gridBagConstraints);
        this.lblPercDesconto5.setHorizontalAlignment(2);
        this.lblPercDesconto5.setText("% de Desconto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.pnlTotalizadores.add(this.lblPercDesconto5, gridBagConstraints);
        this.txtPercDespAcessoria.setToolTipText("Percentual Descpesa Acessoria");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        this.pnlTotalizadores.add(this.txtPercDespAcessoria, gridBagConstraints);
        this.lblVlrDesconto4.setHorizontalAlignment(2);
        this.lblVlrDesconto4.setText("Desp. Acessoria");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.pnlTotalizadores.add(this.lblVlrDesconto4, gridBagConstraints);
        this.txtVlrDespAcessoria.setToolTipText("Despesa de Acessoria");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        this.pnlTotalizadores.add(this.txtVlrDespAcessoria, gridBagConstraints);
        this.lblPercDesconto6.setHorizontalAlignment(2);
        this.lblPercDesconto6.setText("% de Seguro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.pnlTotalizadores.add(this.lblPercDesconto6, gridBagConstraints);
        this.txtPercSeguro.setToolTipText("Percentual De Seguro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        this.pnlTotalizadores.add(this.txtPercSeguro, gridBagConstraints);
        this.lblVlrFaturado.setHorizontalAlignment(2);
        this.lblVlrFaturado.setText("Valor Faturado");
        this.lblVlrFaturado.setPreferredSize(new Dimension(90, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.pnlTotalizadores.add(this.lblVlrFaturado, gridBagConstraints);
        this.txtVlrSeguro.setToolTipText("Valor Seguro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        this.pnlTotalizadores.add(this.txtVlrSeguro, gridBagConstraints);
        this.lblPercDesconto7.setHorizontalAlignment(2);
        this.lblPercDesconto7.setText("% Desp. Acessoria");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.pnlTotalizadores.add(this.lblPercDesconto7, gridBagConstraints);
        this.jLabel2.setHorizontalAlignment(2);
        this.jLabel2.setText("Total Pedido s/ Desc.");
        this.jLabel2.setToolTipText("Valor Total do Pedido");
        this.jLabel2.setFont(new Font("Tahoma", 1, 11));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.pnlTotalizadores.add(this.jLabel2, gridBagConstraints);
        this.txtTotalPedidoComImpostos.setToolTipText("Valor Total do Pedido com Impostos");
        this.txtTotalPedidoComImpostos.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.pnlTotalizadores.add(this.txtTotalPedidoComImpostos, gridBagConstraints);
        this.jLabel4.setHorizontalAlignment(2);
        this.jLabel4.setText("% Bonus Rep.");
        this.jLabel4.setToolTipText("Valor Total do Pedido");
        this.jLabel4.setMinimumSize(new Dimension(40, 14));
        this.jLabel4.setPreferredSize(new Dimension(70, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.pnlTotalizadores.add(this.jLabel4, gridBagConstraints);
        this.txtVolumeTotal.setToolTipText("Volume do Pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.pnlTotalizadores.add(this.txtVolumeTotal, gridBagConstraints);
        this.jLabel5.setHorizontalAlignment(2);
        this.jLabel5.setText("Vr. Bonus Rep.");
        this.jLabel5.setToolTipText("Valor Total do Pedido");
        this.jLabel5.setMinimumSize(new Dimension(80, 14));
        this.jLabel5.setPreferredSize(new Dimension(80, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.pnlTotalizadores.add(this.jLabel5, gridBagConstraints);
        this.txtPercBonusRep.setToolTipText("Percentual Bonus Representante");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.pnlTotalizadores.add(this.txtPercBonusRep, gridBagConstraints);
        this.jLabel6.setHorizontalAlignment(2);
        this.jLabel6.setText("Vol. do Pedido");
        this.jLabel6.setToolTipText("Valor Total do Pedido");
        this.jLabel6.setPreferredSize(new Dimension(70, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.pnlTotalizadores.add(this.jLabel6, gridBagConstraints);
        this.txtVrBonusRep.setToolTipText("Valor Total do Item");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.pnlTotalizadores.add(this.txtVrBonusRep, gridBagConstraints);
        this.jLabel7.setHorizontalAlignment(2);
        this.jLabel7.setText("Total do Pedido");
        this.jLabel7.setToolTipText("Valor Total do Pedido");
        this.jLabel7.setFont(new Font("Tahoma", 1, 11));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.pnlTotalizadores.add(this.jLabel7, gridBagConstraints);
        this.txtTotalPedidoSemDesconto.setToolTipText("Valor Total do Pedido Sem Desconto");
        this.txtTotalPedidoSemDesconto.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.pnlTotalizadores.add(this.txtTotalPedidoSemDesconto, gridBagConstraints);
        this.lblVlrDesconto6.setHorizontalAlignment(2);
        this.lblVlrDesconto6.setText("Valor do Seguro");
        this.lblVlrDesconto6.setPreferredSize(new Dimension(90, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.pnlTotalizadores.add(this.lblVlrDesconto6, gridBagConstraints);
        this.txtValorFaturado.setToolTipText("Valor Faturado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        this.pnlTotalizadores.add(this.txtValorFaturado, gridBagConstraints);
        this.lblBancoCredito3.setHorizontalAlignment(2);
        this.lblBancoCredito3.setText("Valor Des. Prom.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.pnlTotalizadores.add(this.lblBancoCredito3, gridBagConstraints);
        this.txtValorNaoFaturado.setToolTipText("Valor Não Faturado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.pnlTotalizadores.add(this.txtValorNaoFaturado, gridBagConstraints);

        txtPercDescontoSuframa.setToolTipText("Percentual Desconto Suframa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtPercDescontoSuframa, gridBagConstraints);

        jLabel8.setHorizontalAlignment(2);
        jLabel8.setText("Peso do Ped.");
        jLabel8.setToolTipText("Valor Total do Pedido");
        jLabel8.setPreferredSize(new Dimension(70, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(jLabel8, gridBagConstraints);

        contatoLabel5.setText("% Desconto Suframa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = 23;
        pnlTotalizadores.add(contatoLabel5, gridBagConstraints);

        lblValorNaoFaturado1.setHorizontalAlignment(2);
        lblValorNaoFaturado1.setText("Nr Itens");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(lblValorNaoFaturado1, gridBagConstraints);

        lblTotalCusto.setHorizontalAlignment(2);
        lblTotalCusto.setText("Total Custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(lblTotalCusto, gridBagConstraints);

        txtValorTotalCusto.setToolTipText("Total Custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtValorTotalCusto, gridBagConstraints);

        lblValorNaoFaturado3.setHorizontalAlignment(2);
        lblValorNaoFaturado3.setText("Qtde Total");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(lblValorNaoFaturado3, gridBagConstraints);

        txtQuantidadeTotal.setToolTipText("<html><b>Quantidade Total Itens</b><br>0,00</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtQuantidadeTotal, gridBagConstraints);

        txtNriItens.setToolTipText("Número de Itens");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtNriItens, gridBagConstraints);

        this.txtBancoCredito.setReadOnly();
        this.txtValorDescFinanceiro.setToolTipText("Banco de Crédito dos Itens");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.pnlTotalizadores.add(this.txtValorDescFinanceiro, gridBagConstraints);
        this.lblBancoCredito4.setHorizontalAlignment(2);
        this.lblBancoCredito4.setText("Banco de Crédito");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.pnlTotalizadores.add(this.lblBancoCredito4, gridBagConstraints);

        // Tax sub-panel in seven columns, each with two label and value pairs. ICMS, ICMS Outros
        // and ICMS Isento come first; next ICMS Tributado, ICMS S/A and ICMS ST; then IPI, PIS and
        // COFINS in columns 3 to 6. exibirTotalizadoresImpostos fills all fourteen value fields.
        this.lblValorICMSTributado.setText("ICMS Tributado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.pnlTotalizadoresImpostos.add(this.lblValorICMSTributado, gridBagConstraints);
        this.txtValorICMSTributado.setToolTipText("Valor do ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.pnlTotalizadoresImpostos.add(this.txtValorICMSTributado, gridBagConstraints);
        this.txtValorICMSIsento.setToolTipText("Valor do ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.pnlTotalizadoresImpostos.add(this.txtValorICMSIsento, gridBagConstraints);
        this.lblValorICMSIsento.setText("ICMS Isento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.pnlTotalizadoresImpostos.add(this.lblValorICMSIsento, gridBagConstraints);
        this.lblValorICMSOutros1.setText("ICMS Outros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.pnlTotalizadoresImpostos.add(this.lblValorICMSOutros1, gridBagConstraints);
        this.txtValorICMSOutros.setToolTipText("Valor do ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.pnlTotalizadoresImpostos.add(this.txtValorICMSOutros, gridBagConstraints);
        this.txtValorICMS.setToolTipText("Valor do ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.pnlTotalizadoresImpostos.add(this.txtValorICMS, gridBagConstraints);
        this.lblValorICMS.setText("Valor ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.pnlTotalizadoresImpostos.add(this.lblValorICMS, gridBagConstraints);
        this.txtValorIcmsSA.setToolTipText("Valor do ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.pnlTotalizadoresImpostos.add(this.txtValorIcmsSA, gridBagConstraints);
        this.lblValorICMS1.setText("Valor ICMS S/A");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.pnlTotalizadoresImpostos.add(this.lblValorICMS1, gridBagConstraints);
        this.txtValorIpiIndustria.setToolTipText("Valor do IPI");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.pnlTotalizadoresImpostos.add(this.txtValorIpiIndustria, gridBagConstraints);
        this.lblIpiIndustria.setText("IPI Indústria");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.pnlTotalizadoresImpostos.add(this.lblIpiIndustria, gridBagConstraints);
        this.txtValorIpiOutros.setToolTipText("Valor do IPI");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.pnlTotalizadoresImpostos.add(this.txtValorIpiOutros, gridBagConstraints);
        this.lblValorIpiOutros.setText("IPI Outros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.pnlTotalizadoresImpostos.add(this.lblValorIpiOutros, gridBagConstraints);
        this.txtValorIPIIsento.setToolTipText("Valor do IPI");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.pnlTotalizadoresImpostos.add(this.txtValorIPIIsento, gridBagConstraints);
        this.lblValorIPI.setText("IPI Isento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.pnlTotalizadoresImpostos.add(this.lblValorIPI, gridBagConstraints);
        this.txtValorIpiTributado.setToolTipText("Valor do IPI");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.pnlTotalizadoresImpostos.add(this.txtValorIpiTributado, gridBagConstraints);
        this.lblIpiTributado.setText("IPI Tributado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.pnlTotalizadoresImpostos.add(this.lblIpiTributado, gridBagConstraints);

        txtVrCofins.setToolTipText("Valor Cofins");
        txtVrCofins.setMinimumSize(new Dimension(100, 25));
        txtVrCofins.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadoresImpostos.add(txtVrCofins, gridBagConstraints);

        contatoLabel20.setText("Valor Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTotalizadoresImpostos.add(contatoLabel20, gridBagConstraints);

        txtVrCofinsST.setToolTipText("Valor Cofins");
        txtVrCofinsST.setMinimumSize(new Dimension(100, 25));
        txtVrCofinsST.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadoresImpostos.add(txtVrCofinsST, gridBagConstraints);

        contatoLabel11.setText("Valor Cofins ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTotalizadoresImpostos.add(contatoLabel11, gridBagConstraints);

        txtVrPis.setToolTipText("Valor Pis");
        txtVrPis.setMinimumSize(new Dimension(100, 25));
        txtVrPis.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadoresImpostos.add(txtVrPis, gridBagConstraints);

        contatoLabel21.setText("Valor Pis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTotalizadoresImpostos.add(contatoLabel21, gridBagConstraints);

        txtVrPisST.setToolTipText("Valor Pis");
        txtVrPisST.setMinimumSize(new Dimension(100, 25));
        txtVrPisST.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadoresImpostos.add(txtVrPisST, gridBagConstraints);

        contatoLabel12.setText("Valor Pis ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTotalizadoresImpostos.add(contatoLabel12, gridBagConstraints);

        this.txtValorICMSST.setToolTipText("Valor do ICMSST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.pnlTotalizadoresImpostos.add(this.txtValorICMSST, gridBagConstraints);
        this.lblVAlorICMSST1.setText("Valor ICMS ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.pnlTotalizadoresImpostos.add(this.lblVAlorICMSST1, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // The tax panel spans the nine columns of row 8 of pnlTotalizadores, and pnlTotalizadores
        // itself sits in row 4 of the closing tab across five columns.
        this.pnlTotalizadores.add(this.pnlTotalizadoresImpostos, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        this.pnlFechamentoImpostos.add(this.pnlTotalizadores, gridBagConstraints);

        // Accessory-expense panel, one of four side panels (discount, freight, insurance,
        // accessory expenses). Each shows the informed percentage and value and which of the two
        // the order used. The constructor calls setReadOnly on all four, and currentObjectToScreen
        // and exibirTotalizadores fill them.
        this.pnlDespAcess.setBorder(BorderFactory.createTitledBorder("Desp. Acessoria"));
        this.pnlDespAcess.setMinimumSize(new Dimension(520, 90));
        this.pnlDespAcess.setPreferredSize(new Dimension(520, 90));
        this.lblPercDesconto2.setHorizontalAlignment(2);
        this.lblPercDesconto2.setText("% de Desp. Acessoria");
        this.lblPercDesconto2.setPreferredSize(new Dimension(110, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.pnlDespAcess.add(this.lblPercDesconto2, gridBagConstraints);
        this.txtPercDespAcessoriaInf.setToolTipText("<html><b>Percentual Despesa Acessoria</b><br>0,00</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        this.pnlDespAcess.add(this.txtPercDespAcessoriaInf, gridBagConstraints);
        this.lblVlrDesconto2.setHorizontalAlignment(2);
        this.lblVlrDesconto2.setText("Valor do Desp. Acessoria");
        this.lblVlrDesconto2.setPreferredSize(new Dimension(122, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.pnlDespAcess.add(this.lblVlrDesconto2, gridBagConstraints);
        this.txtVlrDespAcessoriaInf.setToolTipText("<html><b>Valor Despesa Acessoria</b><br>0,00</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        this.pnlDespAcess.add(this.txtVlrDespAcessoriaInf, gridBagConstraints);
        this.rdbDespAcessPercentual.setText("Percentual");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        this.pnlDespAcess.add(this.rdbDespAcessPercentual, gridBagConstraints);
        this.rdbDespAcessValor.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        this.pnlDespAcess.add(this.rdbDespAcessValor, gridBagConstraints);
        this.chcDestacarDespAcessoria.setText("Destacar Desp. Acessoria");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 24, 0, 0);
        this.pnlDespAcess.add(this.chcDestacarDespAcessoria, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.pnlFechamentoImpostos.add(this.pnlDespAcess, gridBagConstraints);

        // Freight panel: percentage and value fields with the Percentual and Valor radios and the
        // Destacar Frete box. All are set from the order's freight fields and tipoFreteInf.
        this.pnlFrete.setBorder(BorderFactory.createTitledBorder("Frete"));
        this.pnlFrete.setMinimumSize(new Dimension(520, 90));
        this.pnlFrete.setPreferredSize(new Dimension(520, 90));
        this.lblPercFrete.setHorizontalAlignment(2);
        this.lblPercFrete.setText("% de Frete");
        this.lblPercFrete.setMinimumSize(new Dimension(75, 14));
        this.lblPercFrete.setPreferredSize(new Dimension(75, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = 18;
        this.pnlFrete.add(this.lblPercFrete, gridBagConstraints);
        this.txtPercFreteInf.setToolTipText("Percentual de Frete");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = 18;
        this.pnlFrete.add(this.txtPercFreteInf, gridBagConstraints);
        this.lblVlrFrete.setHorizontalAlignment(2);
        this.lblVlrFrete.setText("Valor do Frete");
        this.lblVlrFrete.setPreferredSize(new Dimension(90, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.pnlFrete.add(this.lblVlrFrete, gridBagConstraints);
        this.txtVlrFreteInf.setToolTipText("Valor do Frete");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.pnlFrete.add(this.txtVlrFreteInf, gridBagConstraints);
        this.rdbFreteValor.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = 18;
        this.pnlFrete.add(this.rdbFreteValor, gridBagConstraints);
        this.rdbFretePercentual.setText("Percentual");
        this.rdbFretePercentual.setPreferredSize(new Dimension(100, 23));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = 18;
        this.pnlFrete.add(this.rdbFretePercentual, gridBagConstraints);
        this.chcDestacarFrete.setText("Destacar Frete");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 23;
        this.pnlFrete.add(this.chcDestacarFrete, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.pnlFechamentoImpostos.add(this.pnlFrete, gridBagConstraints);

        // Insurance panel, filled the same way as freight from the order's insurance fields and
        // tipoSeguroInf.
        this.pnlSeguro.setBorder(BorderFactory.createTitledBorder("Seguro"));
        this.pnlSeguro.setMinimumSize(new Dimension(370, 90));
        this.pnlSeguro.setPreferredSize(new Dimension(370, 90));
        this.lblPercDesconto1.setHorizontalAlignment(2);
        this.lblPercDesconto1.setText("% de Seguro");
        this.lblPercDesconto1.setPreferredSize(new Dimension(75, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        this.pnlSeguro.add(this.lblPercDesconto1, gridBagConstraints);
        this.txtPercSeguroInf.setToolTipText("<html><b>Percentual de Seguro</b><br>0,00</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        this.pnlSeguro.add(this.txtPercSeguroInf, gridBagConstraints);
        this.lblVlrDesconto1.setHorizontalAlignment(2);
        this.lblVlrDesconto1.setText("Valor do Seguro");
        this.lblVlrDesconto1.setPreferredSize(new Dimension(90, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.pnlSeguro.add(this.lblVlrDesconto1, gridBagConstraints);
        this.txtVlrSeguroInf.setToolTipText("Valor Seguro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        this.pnlSeguro.add(this.txtVlrSeguroInf, gridBagConstraints);
        this.rdbSeguroPercentual.setText("Percentual");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 18;
        this.pnlSeguro.add(this.rdbSeguroPercentual, gridBagConstraints);
        this.rdbSeguroValor.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 18;
        this.pnlSeguro.add(this.rdbSeguroValor, gridBagConstraints);
        this.chcDestacarSeguro.setText("Destacar Seguro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        this.pnlSeguro.add(this.chcDestacarSeguro, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        this.pnlFechamentoImpostos.add(this.pnlSeguro, gridBagConstraints);
        // Discount panel. Besides the informed discount percentage and value, it shows the order's
        // financial discount percentage in txtPercDescFinanceiroInf.
        this.pnlDesconto.setBorder(BorderFactory.createTitledBorder("Descontos"));
        this.pnlDesconto.setMinimumSize(new Dimension(370, 90));
        this.pnlDesconto.setPreferredSize(new Dimension(370, 90));
        this.lblPercDesconto.setHorizontalAlignment(2);
        this.lblPercDesconto.setText("% de Desconto");
        this.lblPercDesconto.setPreferredSize(new Dimension(75, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.pnlDesconto.add(this.lblPercDesconto, gridBagConstraints);
        this.txtPercDescontoInf.setToolTipText("Percentual de Desconto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        this.pnlDesconto.add(this.txtPercDescontoInf, gridBagConstraints);
        this.lblVlrDesconto.setHorizontalAlignment(2);
        this.lblVlrDesconto.setText("Valor do Desconto");
        this.lblVlrDesconto.setPreferredSize(new Dimension(90, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.pnlDesconto.add(this.lblVlrDesconto, gridBagConstraints);
        this.txtVlrDescontoInf.setToolTipText("Valor de Desconto dos Itens");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        this.pnlDesconto.add(this.txtVlrDescontoInf, gridBagConstraints);
        this.lblPercDesconto3.setHorizontalAlignment(2);
        this.lblPercDesconto3.setText("% de Desconto Financeiro");
        this.lblPercDesconto3.setPreferredSize(new Dimension(130, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.pnlDesconto.add(this.lblPercDesconto3, gridBagConstraints);
        this.txtPercDescFinanceiroInf.setToolTipText("Percentual de Desconto Financeiro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        this.pnlDesconto.add(this.txtPercDescFinanceiroInf, gridBagConstraints);
        this.rdbDescontoPercentual.setText("Percentual");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        this.pnlDesconto.add(this.rdbDescontoPercentual, gridBagConstraints);
        this.rdbDescontoValor.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        this.pnlDesconto.add(this.rdbDescontoValor, gridBagConstraints);
        this.chcDestacarDesconto.setText("Destacar Desconto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        this.pnlDesconto.add(this.chcDestacarDesconto, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 23;
        this.pnlFechamentoImpostos.add(this.pnlDesconto, gridBagConstraints);
        this.contatoTabbedPane1.addTab("Fechamento / Impostos", this.pnlFechamentoImpostos);

        // Orientation 0 is JSplitPane.VERTICAL_SPLIT, so the left component (payment rows) is on
        // top and the right component (titles of the selected row) is below.
        this.contatoSplitPane2.setOrientation(0);
        this.jScrollPane8.setMinimumSize(new Dimension(900, 120));
        this.jScrollPane8.setPreferredSize(new Dimension(900, 180));
        this.tblInfPagamento.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        this.tblInfPagamento.setMinimumSize(new Dimension(300, 60));
        this.tblInfPagamento.setPreferredSize(new Dimension(300, 60));
        this.jScrollPane8.setViewportView(this.tblInfPagamento);
        this.contatoSplitPane2.setLeftComponent(this.jScrollPane8);

        this.jScrollPane9.setMinimumSize(new Dimension(25, 250));
        this.jScrollPane9.setPreferredSize(new Dimension(25, 250));
        this.tblTitulosGerados.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        this.jScrollPane9.setViewportView(this.tblTitulosGerados);
        this.contatoSplitPane2.setRightComponent(this.jScrollPane9);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        this.pnlTitulos.add(this.contatoSplitPane2, gridBagConstraints);
        // The "Prever Pagamentos" button is btnGerarTitulos; actionPerformed sends its clicks to
        // gerarTitulos.
        this.btnGerarTitulos.setIcon(new ImageIcon(getClass().getResource("/images/check.png")));
        this.btnGerarTitulos.setText("Prever Pagamentos");
        this.btnGerarTitulos.setMinimumSize(new Dimension(175, 20));
        this.btnGerarTitulos.setPreferredSize(new Dimension(175, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.contatoPanel19.add(this.btnGerarTitulos, gridBagConstraints);

        this.btnExcluirPagamento.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        this.btnExcluirPagamento.setToolTipText("Excluir Pagamento");
        this.btnExcluirPagamento.setMinimumSize(new Dimension(30, 20));
        this.btnExcluirPagamento.setPreferredSize(new Dimension(30, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.contatoPanel19.add(this.btnExcluirPagamento, gridBagConstraints);

        this.btnAdicionarPagamento.setIcon(new ImageIcon(getClass().getResource("/images/new.png")));
        this.btnAdicionarPagamento.setToolTipText("Novo");
        this.btnAdicionarPagamento.setMinimumSize(new Dimension(30, 20));
        this.btnAdicionarPagamento.setPreferredSize(new Dimension(30, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.contatoPanel19.add(this.btnAdicionarPagamento, gridBagConstraints);

        this.btnRecalcularPagamentos.setIcon(new ImageIcon(getClass().getResource("/images/check.png")));
        this.btnRecalcularPagamentos.setText("Recalcular Pagamentos");
        this.btnRecalcularPagamentos.setMinimumSize(new Dimension(175, 20));
        this.btnRecalcularPagamentos.setPreferredSize(new Dimension(175, 20));
        // mouseClicked hands the event to btnRecalcularPagamentosMouseClicked, which runs
        // recalcularDatas.
        this.btnRecalcularPagamentos.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                GeracaoTituloPedidoFrame.this.btnRecalcularPagamentosMouseClicked(evt);
            }

        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.contatoPanel19.add(this.btnRecalcularPagamentos, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        this.pnlTitulos.add(this.contatoPanel19, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        this.pnlTitulos.add(this.contatoPanel20, gridBagConstraints);
        // txtDataFinanceira occupies row 1 with its label in row 0, but the constructor hides
        // both. Its date still reaches the record through screenToCurrentObject.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.pnlTitulos.add(this.txtDataFinanceira, gridBagConstraints);

        // ST emission date and ST payment condition sit in rows 2 and 3. Their values become the
        // record's dataTituloST and condicaoPagamentoST, and the combo's choices are loaded in
        // afterShow.
        this.lblDataEmissaoST.setText("Data Emissão ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 25;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        this.pnlTitulos.add(this.lblDataEmissaoST, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.pnlTitulos.add(this.txtDataEmissaoST, gridBagConstraints);

        this.lblDataFinanceira1.setText("Condição Pagamento ST (quando houver)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 25;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        this.pnlTitulos.add(this.lblDataFinanceira1, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        this.pnlTitulos.add(this.cmbCondicoesPagamentoST, gridBagConstraints);

        this.lblDataFinanceira.setText("Data Financeira");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 25;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        this.pnlTitulos.add(this.lblDataFinanceira, gridBagConstraints);

        // The banner tells the user to press Recalcular Pagamentos after changing payment rows. A
        // cell edit already runs gerarTitulos through the table model, while date recalculation
        // (recalcularDatas) runs only from that button.
        this.lblDataFinanceira2.setText("***Sempre que alterar algum dado na tabela de condições de pagamento dos títulos, o usuário deve clicar no botão de Recalcular Pagamentos! ***");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 7, 0, 0);
        this.pnlTitulos.add(this.lblDataFinanceira2, gridBagConstraints);

        this.contatoTabbedPane1.addTab("Títulos", this.pnlTitulos);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        // The tabbed pane sits in row 2 under the header, spans both header columns and takes all
        // extra width and height with 5-pixel insets.
        add(this.contatoTabbedPane1, gridBagConstraints);
    }

    /**
     * Recalculation errors are logged and shown to the user.
     */
    private void btnRecalcularPagamentosMouseClicked(MouseEvent evt) {
        // recalcularDatas may also return early after an info dialog when an antecipado title is
        // shown; that path throws nothing, so no error dialog follows.
        try {
            recalcularDatas();
        } catch (ExceptionGeracaoTitulos | ExceptionInvalidData ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Acts only when a record is loaded; a null currentObject leaves the screen as it is.
     */
    @Override
    public void currentObjectToScreen() {
        if (this.currentObject != null) {
            GeracaoTituloPedido vo = (GeracaoTituloPedido) this.currentObject;
            currentObjectToScreen(vo);
        }
    }

    /**
     * Fills the whole screen from a record; the record must carry an order, since every step reads
     * vo.getPedido(). Items appear twice: sorted by sequence in pnlItensPedido, and in the order's
     * own list order in tblItem. The ST fields are set last.
     */
    public void currentObjectToScreen(GeracaoTituloPedido vo) {
        this.txtIdentificador.setLong(vo.getIdentificador());
        this.pnlPedido.setAndShowCurrentObject(vo.getPedido());
        // ordenarNrItem sorts a copy, so the order's item list keeps its sequence; first() then
        // moves the panel to its first item.
        this.pnlItensPedido.setList(ordenarNrItem(vo.getPedido().getItemPedido()));
        this.pnlItensPedido.first();
        this.pnlItensPedido.setDataMovimentacao(vo.getPedido().getDataEmissao());

        // Type 1 selects the amount radio, and any other value selects the percentage radio.
        // exibirTotalizadores, reached through calcularTotalizadores below, sets these radios
        // again with the test reversed: 0 means percentage and anything else means amount.
        if (isEquals(vo.getPedido().getTipoDesconto(), (short) 1)) {
            this.rdbDescontoValor.setSelected(true);
        } else {
            this.rdbDescontoPercentual.setSelected(true);
        }
        if (isEquals(vo.getPedido().getTipoDespAcessInf(), (short) 1)) {
            this.rdbDespAcessValor.setSelected(true);
        } else {
            this.rdbDespAcessPercentual.setSelected(true);
        }
        if (isEquals(vo.getPedido().getTipoFreteInf(), (short) 1)) {
            this.rdbFreteValor.setSelected(true);
        } else {
            this.rdbFretePercentual.setSelected(true);
        }
        if (isEquals(vo.getPedido().getTipoSeguroInf(), (short) 1)) {
            this.rdbSeguroValor.setSelected(true);
        } else {
            this.rdbSeguroPercentual.setSelected(true);
        }

        // The payment rows are read from the object pnlPedido now holds, the same object
        // screenToCurrentObject later stores in the record.
        Pedido pedido = (Pedido) this.pnlPedido.getCurrentObject();
        this.tblInfPagamento.addRows(pedido.getInfPagamentoPedido(), false);
        // Selecting row 0 fires the selection listener from initTableInfPagamentoNfPropria, which
        // loads that row's titles into the lower table. An empty or null list skips the selection.
        if (this.tblInfPagamento.getObjects() != null && !this.tblInfPagamento.getObjects().isEmpty()) {
            this.tblInfPagamento.setSelectRows(0, 0);
        }

        // The financial date goes into a hidden field but is carried into the record again at the
        // next screenToCurrentObject.
        this.txtDataFinanceira.setCurrentDate(vo.getDataFinanceira());
        this.tblItem.addRows(vo.getPedido().getItemPedido(), false);
        // Totals are computed on the order before any totals field is written; see
        // calcularTotalizadores for the order of those steps.
        calcularTotalizadores(vo.getPedido());

        // setSelectedItem picks the record's ST condition from the combo model filled in
        // afterShow.
        this.txtDataEmissaoST.setCurrentDate(vo.getDataTituloST());
        this.cmbCondicoesPagamentoST.setSelectedItem(vo.getCondicaoPagamentoST());
    }

    /**
     * Builds a new GeracaoTituloPedido from the screen on every call and makes it currentObject.
     * Nothing from the previous currentObject carries over except what the screen shows.
     * gerarTitulos and recalcularDatas both call it before working on currentObject.
     */
    @Override
    public void screenToCurrentObject() {
        GeracaoTituloPedido vo = new GeracaoTituloPedido();
        vo.setIdentificador(this.txtIdentificador.getLong());
        vo.setPedido((Pedido) this.pnlPedido.getCurrentObject());
        if (vo.getPedido() != null) {
            // The order's payment list is set to the table's objects, so rows added or deleted in
            // the table become the order's rows. setarObservacaoPedido then makes sure the
            // delivery-address observation is present.
            vo.getPedido().setInfPagamentoPedido(this.tblInfPagamento.getObjects());
            setarObservacaoPedido(vo);
        }

        // Back-links each payment row to the order and each of its titles to that row, so both
        // sides of each relation point at the same objects. With no order found, the rows are
        // linked to null.
        for (Object o : this.tblInfPagamento.getObjects()) {
            InfPagamentoPedido p = (InfPagamentoPedido) o;
            p.setPedido(vo.getPedido());
            for (Titulo t : p.getTitulos()) {
                t.setInfPagamentoPedido(p);
            }
        }

        vo.setDataFinanceira(this.txtDataFinanceira.getCurrentDate());
        vo.setDataTituloST(this.txtDataEmissaoST.getCurrentDate());
        // The selected item is cast to CondicoesPagamento; the combo model holds the conditions
        // loaded in afterShow.
        vo.setCondicaoPagamentoST((CondicoesPagamento) this.cmbCondicoesPagamentoST.getSelectedItem());

        this.currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOGeracaoTituloPedido();
    }

    @Override
    public void getFirstFocus() {
        this.pnlPedido.requestFocus();
    }

    /**
     * Dispatches on the event source. A source without a branch, such as btnRecalcularPagamentos,
     * is ignored here.
     */
    @Override
    public void actionPerformed(ActionEvent e
    ) {
        if (e.getSource().equals(this.btnExcluirPagamento)) {
            excluirPagamento();
        } else if (e.getSource().equals(this.btnAdicionarPagamento)) {
            adicionarPagamento();
        } else if (e.getSource().equals(this.btnGerarTitulos)) {
            gerarTitulos();
        } else if (e.getSource().equals(this.btnMudarItem)) {
            mudarItem();
        } else if (e.getSource().equals(this.btnExcluirVarios)) {
            excluirVarios();
        } else if (e.getSource().equals(this.btnOrdenar)) {
            ordenarItens();
        }
    }

    /**
     * Moves one item of tblItem's list to another position, with 1-based positions typed by the
     * user, then renumbers every item. Example with five items, origin 2 and destination 4: the
     * item at index 1 is removed, leaving four. It is inserted at index 3, so it becomes the
     * fourth item, and setarNrSequencial renumbers all five.
     */
    private void mudarItem() {
        // Does nothing unless the item toolbar's state is 0, the same condition tblItem's
        // selection listener uses.
        if (this.pnlItensPedido.getContatoToolbarItens1().getState() != 0) {
            return;
        }
        String origem = DialogsHelper.showInputDialog("Informe o indice de origem", "");
        String destino = DialogsHelper.showInputDialog("Informe o indice de destino", "");

        // Null or non-numeric input makes new Integer throw NumberFormatException, and the user
        // gets the invalid-index message without any change.
        Integer origemNr;
        Integer destinoNr;
        try {
            origemNr = new Integer(origem);
            destinoNr = new Integer(destino);
        } catch (NumberFormatException ex) {
            DialogsHelper.showInfo("Informe um indice valido.");
            return;
        }
        // Positions start at 1; 0 and negative numbers are refused before the size checks.
        if (origemNr < 1 || destinoNr < 1) {
            DialogsHelper.showInfo("Informe um indice valido.");
            return;
        }

        // Both positions may equal the item count, so with five items, 5 still moves to or from
        // the last place.
        Integer size = this.tblItem.getObjects().size();

        if (origemNr > size) {
            DialogsHelper.showInfo("Origem é maior que o numero de itens.");
            return;
        }

        if (destinoNr > size) {
            DialogsHelper.showInfo("Destino é maior que o numero de itens.");
            return;
        }

        // remove and add act on the list tblItem returns, and updateUI afterwards repaints the
        // table from it.
        List itens = this.tblItem.getObjects();

        Object ob = itens.remove(origemNr - 1);
        itens.add(destinoNr - 1, ob);

        new UtilPedido().setarNrSequencial(itens);
        this.tblItem.updateUI();
    }

    /**
     * After the user confirms (answer 0), sorts tblItem's items by product name, then renumbers
     * them so the sequential numbers follow the alphabetical order. A null or empty item list
     * skips the question.
     */
    private void ordenarItens() {
        if (this.tblItem.getObjects() != null && this.tblItem.getObjects().size() > 0) {
            int resp = DialogsHelper.showQuestion("Deseja realmente ordenar os itens por ordem alfabética? Essa ordenação irá alterar também o número sequencial de cada item!", "Ordenar Itens");
            if (resp == 0) {
                List<ItemPedido> itens = this.tblItem.getObjects();
                itens = ordenarListaItens(itens);
                if (itens != null) {
                    new UtilPedido().setarNrSequencial(itens);
                    this.tblItem.updateUI();
                }
            }
        }
    }

    /**
     * Sorts the given list in place by product name with String.compareTo, which is case-sensitive
     * and ranks upper-case letters before lower-case ones. Collections.sort is stable, so items
     * with equal names keep their relative order. Returns the same list, or null when given null.
     */
    private List ordenarListaItens(List dados) {
        if (dados != null) {
            Collections.sort(dados, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    ItemPedido item1 = (ItemPedido) o1;
                    ItemPedido item2 = (ItemPedido) o2;

                    String vlr1 = item1.getProduto().getNome();
                    String vlr2 = item2.getProduto().getNome();
                    return vlr1.compareTo(vlr2);
                }
            });
            return dados;
        }
        return null;
    }

    /**
     * Checks currentObject before saving. The order is required and every title must have
     * management accounting entries. The rounded title total must equal the rounded order total
     * with taxes unless the user agrees to continue, and no checked title may stay provisioned.
     * Along the way it sets title emission dates and may switch titles to provisioned, so it
     * changes the titles it validates.
     */
    @Override
    public boolean isValidBeforeSave() {
        GeracaoTituloPedido vo = (GeracaoTituloPedido) this.currentObject;
        boolean retValue = true;
        if (!TextValidation.validateRequired(vo.getPedido())) {
            DialogsHelper.showError("Pedido é obrigatório!");
            this.pnlPedido.requestFocus();
            return false;
        }

        // Both totals are rounded to two decimals before comparing. Example: an order of 100.00
        // with titles of 33.33, 33.33 and 33.34 sums in doubles to a value a hair off 100, which
        // rounds to 100.00, so they match.
        Double valorTotalPedido = ToolFormatter.arrredondarNumero(vo.getPedido().getValorTotalComImpostos(), 2);
        Double valorTotalTitulos = 0.0;
        boolean tituloRealizado = true;
        for (InfPagamentoPedido infPag : vo.getPedido().getInfPagamentoPedido()) {
            for (Titulo titulo : infPag.getTitulos()) {
                // Only rows whose naoGerarComissao is 0 get the date and provision handling.
                // Titles of other rows are still summed and checked for management entries.
                if (infPag.getNaoGerarComissao().equals((short) 0)) {
                    // The emission date is the card financial date when the row has one, otherwise
                    // the order's emission date.
                    if (infPag.getDataFinanceiraCartao() != null) {
                        titulo.setDataEmissao(infPag.getDataFinanceiraCartao());
                    } else {
                        titulo.setDataEmissao(vo.getPedido().getDataEmissao());
                    }
                    // A realized title on a row whose NFe payment type code is "15" is switched to
                    // provisioned and does not block the save. A title that was already
                    // provisioned clears tituloRealizado, which blocks the save further down.
                    if ((titulo.getProvisao().equals(EnumConstTituloProvReal.REALIZADO.getValue())) && (infPag.getTipoPagamentoNFe().getCodigo().equals("15"))) {
                        titulo.setProvisao((EnumConstTituloProvReal.PROVISIONADO.getValue()));
                    } else if (titulo.getProvisao().equals(EnumConstTituloProvReal.PROVISIONADO.getValue())) {
                        tituloRealizado = false;
                    }
                }
                valorTotalTitulos = valorTotalTitulos + titulo.getValor();
                // The first title without management entries ends the check at once, after the
                // error dialog shown by validarLancGerenciais.
                if (!validarLancGerenciais(titulo)) {
                    this.pnlTitulos.requestFocus();
                    return false;
                }
            }
        }
        valorTotalTitulos = ToolFormatter.arrredondarNumero(valorTotalTitulos, 2);

        // A total mismatch is decided before the provisioned test. Answering 0 returns true right
        // away, so the provisioned test below runs only when the totals match.
        if (!isEquals(valorTotalPedido, valorTotalTitulos)) {//Verifica se o valor dos titulos bate com o valor do pedido
            int option = DialogsHelper.showQuestion(("O Valor dos títulos gerados não é igual ao Valor do Pedido. Deseja continuar mesmo assim?"));
            if (option == 0) {
                return true;
            }
            return false;
        }
        //Valida se o titulo esta provisionado
        if (!tituloRealizado) {
            DialogsHelper.showError("Não é possivel salvar o registro com Titulos Provisionados.");
            this.pnlPedido.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * True when ToolMethods.isWithData finds data in the title's management accounting entries.
     * Otherwise it shows an error asking for the titles to be generated again and returns false.
     */
    private boolean validarLancGerenciais(Titulo vo) {
        boolean retValue = ToolMethods.isWithData(vo.getLancCtbGerencial());
        if (!retValue) {
            ContatoDialogsHelper.showError("Não foram criados lançamentos gerenciais para os títulos gerados. Gere os titulos novamente. ");
            return false;
        }
        return true;
    }

    /**
     * No reaction to plain changes; finding an order is handled in objectFindChanged.
     */
    @Override
    public void objectChanged(Object change, Object source
    ) {
    }

    /**
     * Runs when the order search panel finds an order. If the order passes the update rules, five
     * item columns are ticked, and a new record with no identifier is shown for it with its taxes
     * and with the item toolbar locked. A null or refused order clears the search panel.
     */
    @Override
    public void objectFindChanged(Object change, Object source
    ) {
        if (source.equals(this.pnlPedido)) {
            if (validaPedido((Pedido) this.pnlPedido.getCurrentObject())) {//valida se o pedido esta liberado para edição
                // Each setSelected that changes a box fires itemStateChanged and rebuilds
                // tblItem's columns. A box that is already ticked fires nothing, since Swing
                // buttons report only real state changes.
                this.chkExibirProduto.setSelected(true);
                this.chkExibirId.setSelected(true);
                this.chkExibirQtd.setSelected(true);
                this.chkExibirVrUnit.setSelected(true);
                this.chkExibirVrTotal.setSelected(true);

                // The new record carries only the found order; its payment rows, items and totals
                // all come from that order.
                GeracaoTituloPedido vo = new GeracaoTituloPedido();
                vo.setPedido((Pedido) this.pnlPedido.getCurrentObject());
                currentObjectToScreen(vo);
                // exibirTotalizadoresImpostos already ran inside calcularTotalizadores for the
                // same order, so this call writes the same sums again.
                exibirTotalizadoresImpostos(vo.getPedido());
                desabilitarComponentesToolbar();
            } else {
                this.pnlPedido.clearScreen();
            }
        }
    }

    /**
     * Reacts to both ticking and unticking of the ten column boxes; any other source is ignored.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(chkExibirNrSeq) || e.getSource().equals(chkExibirNrItem) || e.getSource().equals(chkExibirId) || e.getSource().equals(chkExibirCodAux)
                || e.getSource().equals(chkExibirProduto) || e.getSource().equals(chkExibirComissao) || e.getSource().equals(chkExibirQtd)
                || e.getSource().equals(chkExibirVrUnit) || e.getSource().equals(chkExibirVrTotal) || e.getSource().equals(chkExibirVolume)) {
            ocultarExibirColunas();
        }
    }

    /**
     * Returns a sorted LinkedList copy of the order's items by nrSequencial, leaving the order's
     * own list untouched. Example: sequences 3, 1, 2 come back as 1, 2, 3. A pair where either
     * number is null compares as equal.
     */
    private List ordenarNrItem(List<ItemPedido> itemPedido) {
        List l = new LinkedList<ItemPedido>(itemPedido);
        Collections.sort(l, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                ItemPedido i1 = (ItemPedido) o1;
                ItemPedido i2 = (ItemPedido) o2;

                if (i1.getNrSequencial() != null && i2.getNrSequencial() != null) {
                    return i1.getNrSequencial().compareTo(i2.getNrSequencial());
                } else {
                    return 0;
                }
            }
        });

        return l;
    }

    /**
     * Refuses when any title shown in the lower table is marked antecipado. Because the lower
     * table holds only the selected payment row's titles, only that row is checked. Otherwise it
     * passes the rebuilt record to the titles utility to redefine title dates and values, and
     * reloads the payment table. Exceptions from the utility go to the caller.
     */
    private void recalcularDatas() throws ExceptionGeracaoTitulos, ExceptionInvalidData {
        if (this.tblTitulosGerados.getObjects() != null) {
            for (Object o : this.tblTitulosGerados.getObjects()) {
                Titulo t = (Titulo) o;
                if (t.getAntecipado() != null && t.getAntecipado() == 1) {
                    DialogsHelper.showInfo("Não é possível recalcular os títulos, uma vez que existe título antecipado.\n"
                            + "Se o título não foi baixado ou utilizado em algum borderô,desmarque a opção antecipado e gere novamente os títulos,\n"
                            + "caso contrário, altere os outros títulos manualmente.");
                    return;
                }
            }
        }
        // The screen is copied into currentObject first, so the recalculation uses the payment
        // rows currently in the table.
        screenToCurrentObject();
        // With exactly one payment row, the payment table is cleared here and refilled from the
        // order's rows after the utility call.
        if (this.tblInfPagamento.getObjects() != null && this.tblInfPagamento.getObjects().size() == 1) {
            this.tblInfPagamento.clearTable();
        }
        GeracaoTituloPedido g = (GeracaoTituloPedido) this.currentObject;
        Pedido p = g.getPedido();
        // The three option objects come from StaticObjects. The utility works on record g, and its
        // order p is read afterwards for the refreshed payment rows.
        CoreUtilityFactory.getUtilityTitulos().redefinirDatasValoresTitulosDePedidosGeracaoTituloPedido(g, StaticObjects.getOpcaoFinanceira(),StaticObjects.getOpcoesFaturamento(),StaticObjects.getOpcoesContabeis());
        this.tblInfPagamento.addRows(p.getInfPagamentoPedido(), false);
        // Selecting row 0 reloads the lower table through the payment table's selection listener.
        this.tblInfPagamento.setSelectRows(0, 0);
    }

    /**
     * Sums fourteen fiscal amounts over the order's items from each item's ItemPedidoFiscal and
     * writes them to the tax fields. Example: two items with ICMS 12.00 and 8.50 show 20.50 under
     * Valor ICMS. An order with no items shows zeros everywhere.
     */
    private void exibirTotalizadoresImpostos(Pedido vo) {
        Double vrICMS = 0.0;
        Double vrICMSOutros = 0.0;
        Double vrICMSTributado = 0.0;
        Double vrICMSIsento = 0.0;
        Double vrICMSsa = 0.0;
        Double vrICMSst = 0.0;
        Double vrIPItributado = 0.0;
        Double vrIPIoutros = 0.0;
        Double vrIPIisento = 0.0;
        Double vrIPIindustria = 0.0;
        Double vrCofins = 0.0;
        Double vrCofinsST = 0.0;
        Double vrPis = 0.0;
        Double vrPisST = 0.0;

        // Each item must have an ItemPedidoFiscal whose amounts are set, since every value is
        // unboxed and added directly.
        for (ItemPedido i : vo.getItemPedido()) {
            vrICMS = vrICMS + i.getItemPedidoFiscal().getVrIcms();
            vrICMSOutros = vrICMSOutros + i.getItemPedidoFiscal().getVrIcmsOutros();
            vrICMSTributado = vrICMSTributado + i.getItemPedidoFiscal().getVrIcmsTributado();
            vrICMSIsento = vrICMSIsento + i.getItemPedidoFiscal().getVrIcmsIsento();
            vrICMSsa = vrICMSsa + i.getItemPedidoFiscal().getVrIcmsSemAprov();
            vrICMSst = vrICMSst + i.getItemPedidoFiscal().getVrIcmsSt();
            vrIPItributado = vrIPItributado + i.getItemPedidoFiscal().getVrIpiTributado();
            vrIPIoutros = vrIPIoutros + i.getItemPedidoFiscal().getVrIpiOutros();
            vrIPIisento = vrIPIisento + i.getItemPedidoFiscal().getVrIpiIsento();
            vrIPIindustria = vrIPIindustria + i.getItemPedidoFiscal().getVrIpiIndustria();
            vrCofins = vrCofins + i.getItemPedidoFiscal().getVrCofins();
            vrCofinsST = vrCofinsST + i.getItemPedidoFiscal().getVrCofinsSt();
            vrPis = vrPis + i.getItemPedidoFiscal().getVrPis();
            vrPisST = vrPisST + i.getItemPedidoFiscal().getVrPisSt();

        }

        this.txtValorICMS.setValue(vrICMS);
        this.txtValorICMSOutros.setValue(vrICMSOutros);
        this.txtValorICMSIsento.setValue(vrICMSIsento);
        this.txtValorICMSTributado.setValue(vrICMSTributado);
        this.txtValorIcmsSA.setValue(vrICMSsa);
        this.txtValorICMSST.setValue(vrICMSst);

        this.txtValorIpiTributado.setValue(vrIPItributado);
        this.txtValorIPIIsento.setValue(vrIPIisento);
        this.txtValorIpiOutros.setValue(vrIPIoutros);
        this.txtValorIpiIndustria.setValue(vrIPIindustria);

        this.txtVrCofins.setValue(vrCofins);
        this.txtVrCofinsST.setValue(vrCofinsST);
        this.txtVrPis.setValue(vrPis);
        this.txtVrPisST.setValue(vrPisST);
    }

    private void getTotalizadorDesconto(Double valorDesconto, Double valorDescontoInf, Double valorTotalBruto, Double valorTotalBrutoInf) {
        if (this.rdbDescontoPercentual.isSelected()) {
            this.txtVlrDescontoInf.setDouble(valorDescontoInf);
        } else if ((valorDescontoInf > 0.0) && (valorTotalBrutoInf > 0.0)) {
            this.txtPercDescontoInf.setDouble((valorDescontoInf / valorTotalBrutoInf) * 100);
        }
        this.txtVlrDesconto.setDouble(valorDesconto);
        this.txtPercDesconto.setDouble((valorDesconto / valorTotalBruto) * 100);
    }

    private void getTotalizadorFrete(Double valorFrete, Double valorFreteInf, Double valorTotalBruto, Double valorTotalBrutoInf) {
        if (this.rdbFretePercentual.isSelected()) {
            this.txtVlrFreteInf.setDouble(valorFreteInf);
        } else if ((valorFreteInf > 0.0) && (valorTotalBrutoInf > 0.0)) {
            this.txtPercFreteInf.setDouble((valorFreteInf / valorTotalBrutoInf) * 100);
        }
        this.txtVlrFrete.setDouble(valorFrete);
        this.txtPercFrete.setDouble((valorFrete / valorTotalBruto) * 100);
    }

    private void getTotalizadorSeguro(Double valorSeguro, Double valorSeguroInf, Double valorTotalBruto, Double valorTotalBrutoInf) {
        if (this.rdbSeguroPercentual.isSelected()) {
            this.txtVlrSeguroInf.setDouble(valorSeguroInf);
        } else if ((valorSeguroInf > 0.0) && (valorTotalBrutoInf > 0.0)) {
            this.txtPercSeguroInf.setDouble((valorSeguroInf / valorTotalBrutoInf) * 100);
        }
        this.txtVlrSeguro.setDouble(valorSeguro);
        this.txtPercSeguro.setDouble((valorSeguro / valorTotalBruto) * 100);
    }

    private void getTotalizadorDespAcessoria(Double valorDesp, Double valorDespInf, Double valorTotalBruto, Double valorTotalBrutoInf) {
        if (this.rdbDespAcessPercentual.isSelected()) {
            this.txtVlrDespAcessoriaInf.setDouble(valorDespInf);
        } else if ((valorDespInf > 0.0) && (valorTotalBrutoInf > 0.0)) {
            this.txtPercDespAcessoriaInf.setDouble((valorDespInf / valorTotalBrutoInf) * 100);
        }
        this.txtVlrDespAcessoria.setDouble(valorDesp);
        this.txtPercDespAcessoria.setDouble((valorDesp / valorTotalBruto) * 100);
    }

    /**
     * Regenerates titles for the current order. It refuses when a title in the lower table is
     * marked antecipado, then rebuilds currentObject from the screen and lets the titles utility
     * create titles in the order's payment rows. Finally it reloads the payment table and selects
     * its first row. Called by the Prever Pagamentos button and after every payment-cell edit.
     */
    private void gerarTitulos() {
        // A single antecipado title stops the whole regeneration after the info dialog, and
        // nothing on the screen changes.
        if (this.tblTitulosGerados.getObjects() != null) {
            for (Object o : this.tblTitulosGerados.getObjects()) {
                Titulo t = (Titulo) o;
                if (t.getAntecipado() != null && t.getAntecipado() == 1) {
                    DialogsHelper.showInfo("Não é possível recalcular os títulos, uma vez que existe título antecipado.\n"
                            + "Se o título não foi baixado ou utilizado em algum borderô,desmarque a opção antecipado e gere novamente os títulos,\n"
                            + "caso contrário, altere os outros títulos manualmente.");
                    return;
                }
            }
        }
        // When there is exactly one payment row, the generated-titles table is emptied before the
        // titles are regenerated.
        if (this.tblInfPagamento.getObjects() != null && this.tblInfPagamento.getObjects().size() == 1) {
            this.tblTitulosGerados.clearTable();
        }
        try {
            screenToCurrentObject();
            GeracaoTituloPedido geracao = (GeracaoTituloPedido) this.currentObject;
            // Without an order only an error is shown, and the record built by
            // screenToCurrentObject stays as currentObject.
            if (!isEquals(geracao.getPedido(), null)) {
                CoreUtilityFactory.getUtilityTitulos().criarTitulosGeracaoTituloPedido(geracao, StaticObjects.getOpcaoFinanceira(),StaticObjects.getOpcoesFaturamento(),StaticObjects.getOpcoesContabeis());
                // The order's payment rows, now holding the generated titles, are loaded into the
                // table, and selecting row 0 shows that row's titles below.
                this.tblInfPagamento.addRows(geracao.getPedido().getInfPagamentoPedido(), false);
                this.tblInfPagamento.setSelectRows(0, 0);
            } else {
                DialogsHelper.showError("Nenhum  Pedido selecionado!");
            }
        } catch (ExceptionGeracaoTitulos | ExceptionInvalidData ex) {
            // Logged with the exception class as the message, then the exception's own message is
            // shown to the user.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Removes the selected payment rows from the table model. The order's payment list follows at
     * the next screenToCurrentObject, and titles are not regenerated here.
     */
    private void excluirPagamento() {
        this.tblInfPagamento.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Adds one payment row for a condition the user picks from the output payment conditions. A
     * mutant condition needs installments: a fixed mutant uses the condition's stored
     * installments; otherwise the user types them (for example 30;60;), and they are validated
     * against the condition. No titles exist for the new row until gerarTitulos runs.
     */
    private void adicionarPagamento() {
        InfPagamentoPedido inf = new InfPagamentoPedido();
        List condicoesPagamento = getBean(ServiceCondicoesPagamentoImpl.class).getCondicoesPagamentoSaida();
        CondicoesPagamento cond = (CondicoesPagamento) DialogsHelper.showInputDialog("Informe a condição de pagamento", "", condicoesPagamento.toArray());
        // parcelas stays null for conditions that are not mutant.
        String parcelas = null;
        // A null choice stops here with an error and adds no row.
        if (cond == null) {
            DialogsHelper.showError("Informe uma condição de pagamento!");
            return;
        }

        // A null mutanteFixa counts as not fixed, so the user is asked for the installments.
        if (isEquals(cond.getCondMutante(), (short) 1)) {
            if ((cond.getMutanteFixa() != null) && (cond.getMutanteFixa().shortValue() == 1)) {
                parcelas = cond.getParcelasMutante();
            } else {
                parcelas = DialogsHelper.showInputDialog("Informe as parcelas da condição mutante! (Ex: 30;60;)", "");
                if (parcelas == null || parcelas.isEmpty()) {
                    DialogsHelper.showError("Informe as parcelas da condição mutante");
                    return;
                }
                // A false result from validaNrDiasMedios is reported with the message about the
                // average-days limit, and the row is not added.
                boolean ret = ((HelperCondicoesPagamento) Context.get(HelperCondicoesPagamento.class)).validaNrDiasMedios(cond, parcelas);
                if (!ret) {
                    DialogsHelper.showError("As parcelas informadas ultrapassam o máximo de número de dias médios definidos na condição ou condição inválida.");
                    return;
                }
            }
        }
        inf.setCondicoesPagamento(cond);
        // The means-of-payment block runs only when the condition has a means of payment. It
        // copies that means, its NFe payment type and its credenciadoraCreditoDebito into the row;
        // otherwise the row holds just the condition and installments.
        if (cond != null && cond.getMeioPagamento() != null) {
            inf.setMeioPagamento(cond.getMeioPagamento());
            inf.setTipoPagamentoNFe(inf.getMeioPagamento().getTipoPagamentoNFe());
            inf.setCredenciadoraCreditoDebito(inf.getMeioPagamento().getCredenciadoraCreditoDebito());
        }
        inf.setParcelas(parcelas);
        // The row is only added to the table; the order's payment list follows at the next
        // screenToCurrentObject.
        this.tblInfPagamento.addRow(inf);
    }

    /**
     * Disables new, edit, clone and delete on the item panel's toolbar, so that toolbar cannot add
     * or change items. The Mudar Item, Excluir vários and Ordenar buttons still change the item
     * lists.
     */
    private void desabilitarComponentesToolbar() {
        this.pnlItensPedido.getContatoToolbarItens1().getBtnNew().setEnabled(false);
        this.pnlItensPedido.getContatoToolbarItens1().getBtnEdit().setEnabled(false);
        this.pnlItensPedido.getContatoToolbarItens1().getBtnClone().setEnabled(false);
        this.pnlItensPedido.getContatoToolbarItens1().getBtnDelete().setEnabled(false);
    }

    /**
     * After the base edit action, the order selector is made read-only and disabled, so an
     * existing record keeps its order during editing. The item toolbar is locked again.
     */
    @Override
    public void editAction() throws ExceptionService {
        super.editAction();
        this.pnlPedido.setReadOnly();
        this.pnlPedido.setEnabled(false);
        desabilitarComponentesToolbar();
    }

    /**
     * A new record reopens the order selector for a fresh choice and keeps the item toolbar
     * locked.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        this.pnlPedido.setReadWrite();
        this.pnlPedido.setEnabled(true);
        desabilitarComponentesToolbar();
    }

    /**
     * Installs the payment-table model that stays in use. Editing a cell stores the value,
     * regenerates titles through gerarTitulos and repaints, without reselecting the first row.
     * Selecting a row shows its titles below, and clearing the selection empties the titles table.
     */
    private void initTableInfPagamentoNfPropria() {
        this.tblInfPagamento.setModel(new InfPagamentoPedidoTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                gerarTitulos();
                ((StandardTableModel) tblInfPagamento.getModel()).fireTableDataChanged();
            }

        });
        this.tblInfPagamento.setColumnModel(new InfPagamentoPedidoColumnModel());
        this.tblInfPagamento.setReadWrite();
        this.tblInfPagamento.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                int index = tblInfPagamento.getSelectedRow();
                // getSelectedRow is -1 when no row is selected, and then the titles table is
                // cleared.
                if (index > -1) {
                    InfPagamentoPedido inf = (InfPagamentoPedido) tblInfPagamento.getSelectedObject();
                    // The lower table gets the titles list of the selected row.
                    List dados = inf.getTitulos();
                    tblTitulosGerados.addRows(dados, false);
                } else {
                    tblTitulosGerados.clear();
                }
            }

        });

        // Column index 8 becomes a button column labelled Pesquisar. Its clicks go to the table
        // model, which the cast requires to implement ContatoButtonColumnListener.
        ContatoButtonColumn bt = new ContatoButtonColumn(tblInfPagamento, 8, "Pesquisar");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblInfPagamento.getModel());
    }

    /*
     * valida se o pedido esta liberado para alteracao
     */
    private Boolean validaPedido(Pedido p
    ) {
        // A null order is refused without any check. Otherwise the answer is the update-rule check
        // of ValidCrudPedidoImpl run through isValidCrudShowMessages.
        if (ToolMethods.isNotNull(p
        )) {
            return isValidCrudShowMessages(ValidCrudPedidoImpl.class, p, EnumConstCRUD.UPDATE);
        }
        return false;
    }

    /**
     * Refuses the delete when any expedition of the order has its own invoice. Otherwise it
     * deletes through the service and keeps the returned object as currentObject. Every failure,
     * including that refusal, passes through the same catch.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        try {
            GeracaoTituloPedido vo = ((GeracaoTituloPedido) currentObject);
            // The refusal is thrown inside the try, so it reaches the catch below; when it is not
            // a foreign-key error, the last line rethrows it unchanged.
            for (Expedicao expedicao : vo.getPedido().getExpedicao()) {
                if (expedicao.getNotaFiscalPropria() != null) {
                    throw new ExceptionService("Pedido vinculado a NFE. Nao sendo possivel sua exclusao.");
                }
            }
            currentObject = serviceGeracaoTituloPedidoImpl.deleteGeracaoTituloPedido((GeracaoTituloPedido) currentObject);
        } catch (Exception ex) {
            try {
                // The returned value names the linked records that block the delete, or is null
                // when the error is not a foreign-key violation; then the error is rethrown.
                String found = CompBDErrors.getProcessedMessageViolationFK(ex);
                if (found != null) {
                    throw new ExceptionService("Não foi possivel excluir os Titulos. Verifique por registros vinculados a ela: "
                            + found);
                }
            } catch (ExceptionService ex1) {
                // An ExceptionService built from the foreign-key message is passed straight out in
                // place of the original error.
                throw ex1;
            }
            // Any other error leaves as ExceptionService: an ExceptionService is rethrown as is,
            // and anything else is wrapped with its message and cause.
            throw ex instanceof ExceptionService ? (ExceptionService) ex : new ExceptionService(ex.getMessage(), ex);
        }
    }

    /**
     * Rebuilds tblItem's column model from the ten checkbox states, passed in a fixed argument
     * order. The calculated-volume field is visible only while the volume column is.
     */
    private void ocultarExibirColunas() {
        this.tblItem.setColumnModel(new ItemPedFrameColumnModel(chkExibirNrSeq.isSelected(), chkExibirNrItem.isSelected(), chkExibirId.isSelected(),
                chkExibirCodAux.isSelected(), chkExibirProduto.isSelected(),
                chkExibirComissao.isSelected(), chkExibirQtd.isSelected(), chkExibirVrUnit.isSelected(), chkExibirVrTotal.isSelected(),
                chkExibirVolume.isSelected()));
        if (chkExibirVolume.isSelected()) {
            this.txtVolumeCalculado.setVisible(true);
        } else {
            this.txtVolumeCalculado.setVisible(false);
        }
    }

    /**
     * Lets the user delete several items of pnlItensPedido at once. A dialog shows a separate
     * table filled with the panel's items. Once the dialog closes, an answer of 0 deletes the rows
     * selected there, hands the remaining rows back to the panel, renumbers them and moves to the
     * first item.
     */
    private void excluirVarios() {
        // The dialog has MainFrame as owner and true as second argument; it is sized to the main
        // frame's maximum on-screen size and centred by setLocationRelativeTo(null).
        ContatoDialog cd = new ContatoDialog(MainFrame.getInstance(), true);
        ContatoScrollPane cs = new ContatoScrollPane();
        ContatoTable t = new ContatoTable();
        cs.setViewportView(t);
        t.setModel(new ItemPedidoTableModel(null));
        t.setColumnModel(new ItemPedidoColumnModel());
        t.addRows(this.pnlItensPedido.getList(), false);
        cd.setContentPane(cs);
        cd.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        cd.setLocationRelativeTo(null);
        cd.setVisible(true);

        // With no rows selected in the dialog, nothing is asked or deleted.
        if (t.getSelectedObjects().size() > 0) {
            int op = DialogsHelper.showQuestion("Deseja excluir os itens selecionados?");
            if (op == 0) {
                t.deleteSelectedRowsFromStandardTableModel();
                this.pnlItensPedido.setList(t.getObjects());
                new UtilPedido().setarNrSequencial(this.pnlItensPedido.getList());
                this.pnlItensPedido.first();
                DialogsHelper.showInfo("Itens deletados com sucesso.");
            }
        }
    }

    /**
     * Loads the output payment conditions into the ST condition combo. A lookup error is logged
     * and turned into FrameDependenceException. A null or empty list raises
     * FrameDependenceException linked to CondicoesPagamentoFrame with a message asking to register
     * conditions first.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        Collection lista = null;
        try {
            lista = getBean(ServiceCondicoesPagamentoImpl.class).getCondicoesPagamentoSaida();
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar Condições de Pagamento!" + e.getMessage());
        }

        // A null list and an empty list are treated alike and stop the screen with the dependency
        // link.
        if (lista != null && !lista.isEmpty()) {
            DefaultComboBoxModel model = new DefaultComboBoxModel<>(lista.toArray());
            this.cmbCondicoesPagamentoST.setModel(model);
        } else {
            throw new FrameDependenceException(new LinkClass(CondicoesPagamentoFrame.class).setTexto("Primeiro, cadastre as condições de pagamento!"));
        }
    }

    /**
     * The totals component works on the order itself; only after that are the fields filled from
     * it, followed by taxes, the Suframa discount percentage and commission. calcularComissao runs
     * last and rewrites the two commission fields that exibirTotalizadores has just set.
     */
    private void calcularTotalizadores(Pedido vo) {
        CompTotalizadores c = (CompTotalizadores) Context.get(CompTotalizadores.class);
        c.calculoTotalizadores(vo);
        exibirTotalizadores(vo);
        exibirTotalizadoresImpostos(vo);
        calcularPercDescontoSuframa(vo);
        this.calcularComissao(vo);
    }

    /**
     * Copies the order's totals into the fields. The order's flags set the four Destacar boxes,
     * and the tipo fields choose one radio of each pair.
     */
    private void exibirTotalizadores(Pedido vo) {
        this.chcDestacarDesconto.setSelectedFlag(vo.getDestacarDesconto());
        this.chcDestacarSeguro.setSelectedFlag(vo.getDestacarSeguro());
        this.chcDestacarFrete.setSelectedFlag(vo.getDestacarFrete());
        this.chcDestacarDespAcessoria.setSelectedFlag(vo.getDestacarDespAcessoria());
        // Here type 0 selects percentage and any other value, including null, selects amount, the
        // reverse test of the one in currentObjectToScreen.
        if ((vo.getTipoDesconto() != null && vo.getTipoDesconto() == (short) 0)) {
            this.rdbDescontoPercentual.setSelected(true);
        } else {
            this.rdbDescontoValor.setSelected(true);
        }
        if ((vo.getTipoFreteInf() != null && vo.getTipoFreteInf() == (short) 0)) {
            this.rdbFretePercentual.setSelected(true);
        } else {
            this.rdbFreteValor.setSelected(true);
        }
        if ((vo.getTipoSeguroInf() != null && vo.getTipoSeguroInf() == (short) 0)) {
            this.rdbSeguroPercentual.setSelected(true);
        } else {
            this.rdbSeguroValor.setSelected(true);
        }
        if (vo.getTipoDespAcessInf() != null && vo.getTipoDespAcessInf() == (short) 0) {
            this.rdbDespAcessPercentual.setSelected(true);
        } else {
            this.rdbDespAcessValor.setSelected(true);
        }

        // Set here and then rewritten by calcularComissao, which calcularTotalizadores runs after
        // this method.
        this.txtValorComissao.setDouble(vo.getTotalComissao());
        this.txtPercComissao.setDouble(vo.getPercComissao());

        this.txtQuantidadeTotal.setDouble(vo.getQtdeTotalItens());
        this.txtValorTotalCusto.setDouble(vo.getVlrTotalCusto());
        this.txtNriItens.setInteger(vo.getNrTotalItens());

        this.txtTotalItens.setDouble(vo.getValorTotalBruto());
        this.txtTotalPedido.setDouble(vo.getValorTotal());

        this.txtPercDescFinanceiroInf.setDouble(vo.getPercDescFinanceiro());
        this.txtValorDescFinanceiro.setDouble(vo.getValorDescFinanceiro());
        // The total without discount adds the financial discount back: a total of 950.00 with a
        // financial discount of 50.00 shows 1000.00.
        this.txtTotalPedidoSemDesconto.setDouble(vo.getValorTotal() + vo.getValorDescFinanceiro());
        this.txtTotalPedidoComImpostos.setDouble(vo.getValorTotalComImpostos());
        this.txtPesoTotal.setDouble(vo.getPesoTotal());
        this.txtVolumeTotal.setDouble(vo.getVolumeTotal());
        this.txtVolumeCalculado.setDouble(vo.getVolumeTotal());
        this.txtValorFaturado.setDouble(vo.getValorFaturado());
        this.txtValorNaoFaturado.setDouble(vo.getValorNaoFaturado());
        this.txtBancoCredito.setDouble(vo.getValorBancoCredito());
        // The Inf fields show the values and percentages as informed on the order. The totals
        // panel's four percentage fields below repeat those informed percentages.
        this.txtVlrFreteInf.setDouble(vo.getValorFreteInf());
        this.txtVlrDespAcessoriaInf.setDouble(vo.getValorDespAcessoriaInf());
        this.txtVlrSeguroInf.setDouble(vo.getValorSeguroInf());
        this.txtVlrDescontoInf.setDouble(vo.getValorDescontoInf());
        this.txtPercDescontoInf.setDouble(vo.getPercDescontoInf());
        this.txtPercDespAcessoriaInf.setDouble(vo.getPercDespAcessoriaInf());
        this.txtPercFreteInf.setDouble(vo.getPercFreteInf());
        this.txtPercSeguroInf.setDouble(vo.getPercSeguroInf());

        // Applied amounts for freight, accessory expenses, insurance and discount, as held on the
        // order after the totals calculation.
        this.txtVlrFrete.setDouble(vo.getValorFrete());
        this.txtVlrDespAcessoria.setDouble(vo.getValorDespAcessoria());
        this.txtVlrSeguro.setDouble(vo.getValorSeguro());
        this.txtVlrDesconto.setDouble(vo.getValorDesconto());
        this.txtPercDesconto.setDouble(vo.getPercDescontoInf());
        this.txtPercDespAcessoria.setDouble(vo.getPercDespAcessoriaInf());
        this.txtPercFrete.setDouble(vo.getPercFreteInf());
        this.txtPercSeguro.setDouble(vo.getPercSeguroInf());
    }

    /**
     * HelperPedido computes commission on the order with the financial options, then the two
     * commission fields are refreshed from the order's values.
     */
    private void calcularComissao(Pedido vo) {
        new HelperPedido().calcularComissao(vo, StaticObjects.getOpcaoFinanceira());
        this.txtValorComissao.setDouble(vo.getTotalComissao());
        this.txtPercComissao.setDouble(vo.getPercComissao());
    }

    /**
     * Shows the Suframa discount percentage that HelperPedido returns for the order.
     */
    private void calcularPercDescontoSuframa(Pedido vo) {
        Double perc = new HelperPedido().calcularPercDescontoSuframa(vo);
        this.txtPercDescontoSuframa.setDouble(perc);
    }

    /**
     * Makes sure the order carries the billing observation configured for the delivery address in
     * the billing options. With none configured it does nothing. If the order already has an
     * observation pointing to it, nothing is added, so repeated calls from screenToCurrentObject
     * add at most one.
     */
    private void setarObservacaoPedido(GeracaoTituloPedido vo) {
        if(StaticObjects.getOpcoesFaturamento().getObsFaturamentoEndEntrega()==null){
            return;
        }
        boolean achou = false;
        // Matching uses equals on the observation entities; getObservacoes must not be null here.
        for(ObservacaoPedidoFaturamento ob:vo.getPedido().getObservacoes()) {
            if(ob.getObservacaoFaturamento().equals(StaticObjects.getOpcoesFaturamento().getObsFaturamentoEndEntrega())) {
                achou = true;
                break;
            }
        }
        if(!achou) {
            ObservacaoPedidoFaturamento o = new ObservacaoPedidoFaturamento();
            o.setObservacaoFaturamento(StaticObjects.getOpcoesFaturamento().getObsFaturamentoEndEntrega());
            o.setPedido(vo.getPedido());
            // The new link gets empty text; it carries only the reference to the configured
            // observation and to the order.
            o.setObservacao("");
            vo.getPedido().getObservacoes().add(o);
        }
    }
    // Variables declaration - do not modify
    private ContatoButton btnAdicionarPagamento;
    private ContatoButton btnExcluirPagamento;
    private ContatoButton btnExcluirVarios;
    /**
     * Labelled Prever Pagamentos; its click runs gerarTitulos.
     */
    private ContatoButton btnGerarTitulos;
    private ContatoButton btnMudarItem;
    private ContatoButton btnOrdenar;
    /**
     * Runs recalcularDatas through its mouse listener only.
     */
    private ContatoButton btnRecalcularPagamentos;
    /**
     * The four Destacar boxes mirror the order's destacar flags, set in exibirTotalizadores.
     */
    private ContatoCheckBox chcDestacarDesconto;
    private ContatoCheckBox chcDestacarDespAcessoria;
    private ContatoCheckBox chcDestacarFrete;
    private ContatoCheckBox chcDestacarSeguro;
    /**
     * Ten toggles for tblItem's columns; ocultarExibirColunas passes their states together to
     * ItemPedFrameColumnModel.
     */
    private ContatoCheckBox chkExibirCodAux;
    private ContatoCheckBox chkExibirComissao;
    private ContatoCheckBox chkExibirId;
    private ContatoCheckBox chkExibirNrItem;
    private ContatoCheckBox chkExibirNrSeq;
    private ContatoCheckBox chkExibirProduto;
    private ContatoCheckBox chkExibirQtd;
    private ContatoCheckBox chkExibirVolume;
    private ContatoCheckBox chkExibirVrTotal;
    private ContatoCheckBox chkExibirVrUnit;
    /**
     * Filled in afterShow; the selected condition becomes the record's condicaoPagamentoST.
     */
    private ContatoComboBox cmbCondicoesPagamentoST;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel20;
    private ContatoLabel contatoLabel21;
    private ContatoLabel contatoLabel5;
    private ContatoPanel contatoPanel13;
    private ContatoPanel contatoPanel14;
    private ContatoPanel contatoPanel19;
    private ContatoPanel contatoPanel20;
    private ContatoPanel contatoPanel21;
    private ContatoScrollPane contatoScrollPane1;
    private ContatoSplitPane contatoSplitPane2;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoLabel jLabel1;
    private ContatoLabel jLabel2;
    private ContatoLabel jLabel4;
    private ContatoLabel jLabel5;
    private ContatoLabel jLabel6;
    private ContatoLabel jLabel7;
    private ContatoLabel jLabel8;
    private JScrollPane jScrollPane8;
    private JScrollPane jScrollPane9;
    private ContatoLabel lblBancoCredito1;
    private ContatoLabel lblBancoCredito2;
    private ContatoLabel lblBancoCredito3;
    private ContatoLabel lblBancoCredito4;
    private ContatoLabel lblDataEmissaoST;
    private ContatoLabel lblDataFinanceira;
    private ContatoLabel lblDataFinanceira1;
    private ContatoLabel lblDataFinanceira2;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblIpiIndustria;
    private ContatoLabel lblIpiTributado;
    private ContatoLabel lblPercDesconto;
    private ContatoLabel lblPercDesconto1;
    private ContatoLabel lblPercDesconto2;
    private ContatoLabel lblPercDesconto3;
    private ContatoLabel lblPercDesconto5;
    private ContatoLabel lblPercDesconto6;
    private ContatoLabel lblPercDesconto7;
    private ContatoLabel lblPercFrete;
    private ContatoLabel lblPercFrete1;
    private ContatoLabel lblTotalCusto;
    private ContatoLabel lblTotalItens;
    private ContatoLabel lblVAlorICMSST1;
    private ContatoLabel lblValorICMS;
    private ContatoLabel lblValorICMS1;
    private ContatoLabel lblValorICMSIsento;
    private ContatoLabel lblValorICMSOutros1;
    private ContatoLabel lblValorICMSTributado;
    private ContatoLabel lblValorIPI;
    private ContatoLabel lblValorIpiOutros;
    private ContatoLabel lblValorNaoFaturado;
    private ContatoLabel lblValorNaoFaturado1;
    private ContatoLabel lblValorNaoFaturado3;
    private ContatoLabel lblVlrDesconto;
    private ContatoLabel lblVlrDesconto1;
    private ContatoLabel lblVlrDesconto2;
    private ContatoLabel lblVlrDesconto3;
    private ContatoLabel lblVlrDesconto4;
    private ContatoLabel lblVlrDesconto6;
    private ContatoLabel lblVlrFaturado;
    private ContatoLabel lblVlrFrete;
    private ContatoLabel lblVlrFrete1;
    private ContatoPanel pnlDesconto;
    private ContatoPanel pnlDespAcess;
    private ContatoPanel pnlFechamentoImpostos;
    private ContatoPanel pnlFrete;
    private ContatoPanel pnlItem;
    private ContatoPanel pnlItensPedidoItens;
    /**
     * Order search panel. editAction locks it, newAction reopens it, and its find events drive
     * objectFindChanged.
     */
    private SearchEntityFrame pnlPedido;
    private ContatoPanel pnlSeguro;
    private ContatoPanel pnlTitulos;
    private ContatoPanel pnlTotalizadores;
    private ContatoPanel pnlTotalizadoresImpostos;
    /**
     * Radio pairs chosen from the order's tipo fields in currentObjectToScreen and again in
     * exibirTotalizadores.
     */
    private ContatoRadioButton rdbDescontoPercentual;
    private ContatoRadioButton rdbDescontoValor;
    private ContatoRadioButton rdbDespAcessPercentual;
    private ContatoRadioButton rdbDespAcessValor;
    private ContatoRadioButton rdbFretePercentual;
    private ContatoRadioButton rdbFreteValor;
    private ContatoRadioButton rdbSeguroPercentual;
    private ContatoRadioButton rdbSeguroValor;
    /**
     * Rows are InfPagamentoPedido; screenToCurrentObject makes this table's list the order's
     * payment list.
     */
    private ContatoTable tblInfPagamento;
    /**
     * Rows are the order's ItemPedido objects; Mudar Item and Ordenar reorder this table's list
     * and renumber it.
     */
    private ContatoTable tblItem;
    /**
     * Shows the Titulo list of the selected payment row; its popup opens the selected titles in
     * TituloFrame.
     */
    private ContatoTable tblTitulosGerados;
    private ContatoDoubleTextField txtBancoCredito;
    /**
     * Becomes the record's dataTituloST in screenToCurrentObject.
     */
    private ContatoDateTextField txtDataEmissaoST;
    /**
     * Hidden by the constructor, yet read into the record's dataFinanceira on every
     * screenToCurrentObject.
     */
    private ContatoDateTextField txtDataFinanceira;
    /**
     * Read-only; holds the loaded record's id, which screenToCurrentObject copies into each
     * rebuilt record.
     */
    private IdentificadorTextField txtIdentificador;
    private ContatoIntegerTextField txtNriItens;
    private ContatoDoubleTextField txtPercBonusRep;
    private ContatoDoubleTextField txtPercComissao;
    private ContatoDoubleTextField txtPercDescFinanceiroInf;
    private ContatoDoubleTextField txtPercDesconto;
    private ContatoDoubleTextField txtPercDescontoInf;
    private ContatoDoubleTextField txtPercDescontoSuframa;
    private ContatoDoubleTextField txtPercDespAcessoria;
    private ContatoDoubleTextField txtPercDespAcessoriaInf;
    private ContatoDoubleTextField txtPercFrete;
    private ContatoDoubleTextField txtPercFreteInf;
    private ContatoDoubleTextField txtPercSeguro;
    private ContatoDoubleTextField txtPercSeguroInf;
    private ContatoDoubleTextField txtPesoTotal;
    private ContatoDoubleTextField txtQuantidadeTotal;
    private ContatoDoubleTextField txtTotalItens;
    private ContatoDoubleTextField txtTotalPedido;
    private ContatoDoubleTextField txtTotalPedidoComImpostos;
    private ContatoDoubleTextField txtTotalPedidoSemDesconto;
    private ContatoDoubleTextField txtValorComissao;
    private ContatoDoubleTextField txtValorDescFinanceiro;
    private ContatoDoubleTextField txtValorFaturado;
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
    private ContatoDoubleTextField txtValorNaoFaturado;
    private ContatoDoubleTextField txtValorTotalCusto;
    private ContatoDoubleTextField txtVlrDesconto;
    private ContatoDoubleTextField txtVlrDescontoInf;
    private ContatoDoubleTextField txtVlrDespAcessoria;
    private ContatoDoubleTextField txtVlrDespAcessoriaInf;
    private ContatoDoubleTextField txtVlrFrete;
    private ContatoDoubleTextField txtVlrFreteInf;
    private ContatoDoubleTextField txtVlrSeguro;
    private ContatoDoubleTextField txtVlrSeguroInf;
    /**
     * Shows the order volume; its visibility follows chkExibirVolume once ocultarExibirColunas has
     * run.
     */
    private ContatoDoubleTextField txtVolumeCalculado;
    private ContatoDoubleTextField txtVolumeTotal;
    private ContatoDoubleTextField txtVrBonusRep;
    private ContatoDoubleTextField txtVrCofins;
    private ContatoDoubleTextField txtVrCofinsST;
    private ContatoDoubleTextField txtVrPis;
    private ContatoDoubleTextField txtVrPisST;
    // End of variables declaration
}
