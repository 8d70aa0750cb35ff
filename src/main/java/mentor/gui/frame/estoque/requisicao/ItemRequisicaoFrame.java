/*
 * Edits the items of a stock requisition: each item pairs a product with a cost center, a stock
 * center, a requisition nature and a table of grade rows whose quantities add up to the item
 * total. The embedded item toolbar drives the edit cycle: screenToCurrentObject builds a fresh
 * ItemRequisicao from the widgets, currentObjectToScreen loads one back, and the BasePanel list
 * fed through setList and addCurrentObjectToList is mirrored in the items table. Picking a product
 * or stock center in the finder panels calls back into objectFindChanged and objectChanged, which
 * reload natures, suggested grades and the balance columns. A movement date must be set through
 * setDadosModel or setDataMovimentacao before newAction or beforeEdit is reached, because both
 * throw without it.
 */
package mentor.gui.frame.estoque.requisicao;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.OrdemServico;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbRequisicao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TipoMovimento;
import com.touchcomp.basementorexceptions.exceptions.impl.parametrizacaoctbrequisicao.ExceptionParamCtbRequisicao;
import com.touchcomp.basementorservice.service.impl.itemrequisicao.SCompItemRequisicaoImpl;
import com.touchcomp.basementorservice.service.impl.naturezarequisicao.ServiceNaturezaRequisicaoImpl;
import com.touchcomp.basementorservice.service.impl.parametrizacaoctbrequisicao.ServiceParametrizacaoCtbRequisicaoImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementorvalidator.entities.impl.requisicao.ValidRequisicao;

import contato.controller.type.ContatoBeforeEdit;
import contato.dialog.ContatoDialogsHelper;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoConfirmButton;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.requisicao.model.GradeItemRequisicaoSaldoPropColumnModel;
import mentor.gui.frame.estoque.requisicao.model.GradeItemRequisicaoSaldoPropTableModel;
import mentor.gui.frame.estoque.requisicao.model.ItemRequisicaoColumnModel;
import mentor.gui.frame.estoque.requisicao.model.ItemRequisicaoTableModel;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * Registers itself as the entity-changed listener of the product and stock center finders and as
 * the action listener of the nature refresh button, so the interface callbacks below are the
 * panel's event entry points.
 */
public class ItemRequisicaoFrame extends BasePanel implements FocusListener, New, ContatoControllerSubResourceInterface,
        ActionListener, ContatoBeforeEdit, ItemListener, Edit, EntityChangedListener {

    /**
     * Requisition date that is stamped on every grade row and passed to the grade services;
     * newAction and beforeEdit refuse to proceed while it is null.
     */
    private Date dataMovimentacao;
    private CentroCusto centroCustoReq;
    protected Double quantidadeRequisicao = null;
    private OrdemServico ordemServico;

    /**
     * Static, so the value written through setTipoMovimento is shared by every instance of this
     * panel rather than kept per frame.
     */
    public static TipoMovimento tipoMovimento;
    private ItemRequisicao itemRequisicao;
    /**
     * Not editable on screen: it is copied from the loaded item in currentObjectToScreen, written
     * back unchanged in screenToCurrentObject and reset to null by clearScreen.
     */
    private Produto produtoSubstituto;
    private ContatoButton btnAtualizarNaturezaRequisicao;
    private ContatoConfirmButton btnConfirmItem;
    private ContatoDeleteButton btnDeleteGrades;
    private ContatoButton btnExibirParametrizacoes;
    private ContatoSearchButton btnSearchGrades;
    protected ContatoComboBox cmbNaturezaRequisicao;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblQtdTotal;
    private ContatoLabel lblQtdTotal1;
    protected CentroCustoSearchFrame pnlCentroCusto;
    protected SearchEntityFrame pnlCentroEstoque;
    private ContatoPanel pnlItemEstoque;
    private ContatoPanel pnlItens;
    private PlanoContaSearchFrame pnlPlanoConta;
    private PlanoContaSearchFrame pnlPlanoContaCredito;
    private PlanoContaGerencialSearchFrame pnlPlanoContaGer;
    protected ProdutoSearchFrame pnlProduto;
    private ContatoPanel pnlValoresItem;
    protected ContatoTable tblGradeItem;
    private ContatoTable tblItens;
    private ContatoToolbarItens toolbarItensBasicButtons1;
    private ContatoLongTextField txtIdentificador;
    private ContatoDoubleTextField txtQuantidade2;
    private ContatoDoubleTextField txtValorMedio;
    private ContatoDoubleTextField txtQuantidade;

    public ItemRequisicao getItemRequisicao() {
        return itemRequisicao;
    }

    public void setItemRequisicao(ItemRequisicao itemRequisicao) {
        this.itemRequisicao = itemRequisicao;
    }

    /**
     * Order matters: the widgets must exist before the toolbar is bound, and setModelInTable runs
     * last because it reads the stock center finder, which initFields has just given a DAO and
     * listener.
     */
    public ItemRequisicaoFrame() {
        super();
        initComponents();
        toolbarItensBasicButtons1.setBasePanel(this);
        initializeTableItens();
        initEvents();
        initFields();
        setModelInTable();
    }

    public TipoMovimento buscarTipoMovimento() {
        return tipoMovimento;
    }

    /**
     * Replaces the generic table model with the item model and makes a row selection load that
     * item into the edit fields.
     */
    private void initializeTableItens() {
        tblItens.setDontController();
        tblItens.setRowSorter(null);
        tblItens.setModel(new ItemRequisicaoTableModel(null));
        tblItens.setColumnModel(new ItemRequisicaoColumnModel());
        tblItens.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Selection only drives navigation while the toolbar reports state 0; in any other
                // state clicking a row leaves the object being edited untouched.
                if (getToolbarItensBasicButtons1().getState() == 0) {
                    Object obj = tblItens.getSelectedObject();
                    if (obj != null) {
                        currentObject = obj;
                        currentObjectToScreen();
                        // The index is taken from the selected view row; the row sorter is removed
                        // above, so view and model rows share the same order.
                        currentIndex = tblItens.getSelectedRow();
                        toolbarItensBasicButtons1.manageItemNavigationButtons(0);
                    }
                }
            }
        });
    }

    public ContatoToolbarItens getToolbarItensBasicButtons1() {
        return toolbarItensBasicButtons1;
    }

    public void setToolbarItensBasicButtons1(ContatoToolbarItens toolbarItensBasicButtons1) {
        this.toolbarItensBasicButtons1 = toolbarItensBasicButtons1;
    }

    private void initComponents() {

        contatoButtonGroup1 = new ContatoButtonGroup();
        toolbarItensBasicButtons1 = new ContatoToolbarItens();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlItens = new ContatoPanel();
        txtIdentificador = new ContatoLongTextField();
        lblIdentificador = new ContatoLabel();
        pnlItemEstoque = new ContatoPanel();
        pnlValoresItem = new ContatoPanel();
        txtQuantidade2 = new ContatoDoubleTextField(6);
        lblQtdTotal = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        tblGradeItem = new ContatoTable(false, null);
        lblQtdTotal1 = new ContatoLabel();
        txtValorMedio = new ContatoDoubleTextField(6);
        btnConfirmItem = new ContatoConfirmButton();
        pnlCentroEstoque = new SearchEntityFrame();
        contatoPanel1 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblItens = new ContatoTable(false, null);
        contatoPanel7 = new ContatoPanel();
        btnSearchGrades = new ContatoSearchButton();
        btnDeleteGrades = new ContatoDeleteButton();
        pnlCentroCusto = new CentroCustoSearchFrame();
        cmbNaturezaRequisicao = new ContatoComboBox();
        contatoLabel1 = new ContatoLabel();
        pnlProduto = new ProdutoSearchFrame();
        btnAtualizarNaturezaRequisicao = new ContatoButton();
        contatoPanel4 = new ContatoPanel();
        contatoPanel8 = new ContatoPanel();
        pnlPlanoContaGer = new PlanoContaGerencialSearchFrame();
        pnlPlanoConta = new PlanoContaSearchFrame();
        pnlPlanoContaCredito = new PlanoContaSearchFrame();
        btnExibirParametrizacoes = new ContatoButton();
        contatoLabel2 = new ContatoLabel();
        this.setLayout(new GridBagLayout());

        toolbarItensBasicButtons1.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(toolbarItensBasicButtons1, gridBagConstraints);

        contatoTabbedPane1.setMinimumSize(new Dimension(1148, 926));
        contatoTabbedPane1.setPreferredSize(new Dimension(1148, 926));
        contatoTabbedPane1.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent evt) {
                contatoTabbedPane1StateChanged(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        pnlItens.add(txtIdentificador, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 3);
        pnlItens.add(lblIdentificador, gridBagConstraints);

        txtQuantidade2.setToolTipText("Quantidade total dos itens");
        txtQuantidade2.setMinimumSize(new Dimension(100, 25));
        txtQuantidade2.setPreferredSize(new Dimension(100, 25));
        txtQuantidade = new ContatoDoubleTextField(3);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        pnlValoresItem.add(txtQuantidade2, gridBagConstraints);

        lblQtdTotal.setText("Qtd. Total");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlValoresItem.add(lblQtdTotal, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(700, 200));
        jScrollPane1.setPreferredSize(new Dimension(700, 200));

        // The constructor later calls setModelInTable, which replaces this model with
        // GradeItemRequisicaoSaldoPropTableModel; the casts in setDadosModel and setModelInTable
        // rely on that replacement having happened.
        tblGradeItem.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblGradeItem);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 8;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        pnlValoresItem.add(jScrollPane1, gridBagConstraints);

        // The field under this label is set read-only in initFields and is filled only from the
        // stored item value in currentObjectToScreen.
        lblQtdTotal1.setText("<html>Valor médio<br>(Exibido somente após integração)</html>");
        lblQtdTotal1.setMinimumSize(new Dimension(198, 32));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlValoresItem.add(lblQtdTotal1, gridBagConstraints);

        txtValorMedio.setToolTipText("Quantidade total dos itens");
        txtValorMedio.setMinimumSize(new Dimension(100, 25));
        txtValorMedio.setPreferredSize(new Dimension(100, 25));
        txtQuantidade = new ContatoDoubleTextField(3);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        pnlValoresItem.add(txtValorMedio, gridBagConstraints);

        btnConfirmItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnConfirmItemActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlValoresItem.add(btnConfirmItem, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlItemEstoque.add(pnlValoresItem, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlItemEstoque.add(pnlCentroEstoque, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 26;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlItemEstoque.add(contatoPanel1, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(452, 150));
        jScrollPane2.setPreferredSize(new Dimension(452, 150));

        // initializeTableItens, called right after initComponents, swaps this model for
        // ItemRequisicaoTableModel and its column model.
        tblItens.setModel(new DefaultTableModel(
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
        tblItens.setFocusable(false);
        jScrollPane2.setViewportView(tblItens);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.gridheight = 18;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        pnlItemEstoque.add(jScrollPane2, gridBagConstraints);

        btnSearchGrades.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnSearchGradesActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(3, 0, 3, 3);
        contatoPanel7.add(btnSearchGrades, gridBagConstraints);

        btnDeleteGrades.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnDeleteGradesActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(3, 0, 3, 3);
        contatoPanel7.add(btnDeleteGrades, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 2;
        pnlItemEstoque.add(contatoPanel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlItemEstoque.add(pnlCentroCusto, gridBagConstraints);

        cmbNaturezaRequisicao.setMinimumSize(new Dimension(300, 20));
        cmbNaturezaRequisicao.setPreferredSize(new Dimension(300, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlItemEstoque.add(cmbNaturezaRequisicao, gridBagConstraints);

        contatoLabel1.setText("Natureza de Requisição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlItemEstoque.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlItemEstoque.add(pnlProduto, gridBagConstraints);

        btnAtualizarNaturezaRequisicao.setIcon(new ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnAtualizarNaturezaRequisicao.setMaximumSize(new Dimension(30, 27));
        btnAtualizarNaturezaRequisicao.setMinimumSize(new Dimension(30, 27));
        btnAtualizarNaturezaRequisicao.setPreferredSize(new Dimension(30, 27));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(2, 3, 0, 0);
        pnlItemEstoque.add(btnAtualizarNaturezaRequisicao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(6, 0, 0, 0);
        pnlItens.add(pnlItemEstoque, gridBagConstraints);

        pnlItens.add(contatoPanel4, new GridBagConstraints());

        contatoTabbedPane1.addTab("Item da Requisição", pnlItens);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel8.add(pnlPlanoContaGer, gridBagConstraints);

        pnlPlanoConta.setBorder(BorderFactory.createTitledBorder("Plano conta Devedora"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel8.add(pnlPlanoConta, gridBagConstraints);

        pnlPlanoContaCredito.setBorder(BorderFactory.createTitledBorder("Plano conta Crédito "));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel8.add(pnlPlanoContaCredito, gridBagConstraints);

        btnExibirParametrizacoes.setText("Exibir Contas");
        btnExibirParametrizacoes.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnExibirParametrizacoesActionPerformed(evt);
            }
        });
        contatoPanel8.add(btnExibirParametrizacoes, new GridBagConstraints());

        contatoLabel2.setText("Os planos de Contas são exibidos conforme parametrização atual ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        contatoPanel8.add(contatoLabel2, gridBagConstraints);

        contatoTabbedPane1.addTab("Contabil/Gerencial", contatoPanel8);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 7;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);
    }

    private void btnSearchGradesActionPerformed(ActionEvent evt) {
        btnAddGradesActionPerformed();
    }

    private void btnDeleteGradesActionPerformed(ActionEvent evt) {
        btnDeleteGradesActionPerformed();
    }

    private void contatoTabbedPane1StateChanged(ChangeEvent evt) {
        contatoTabbedPane1StateChanged();
    }

    private void btnExibirParametrizacoesActionPerformed(ActionEvent evt) {
        btnExibirParametrizacoesActionPerformed();
    }

    /**
     * A successful confirm immediately opens a new blank item, so several items can be entered in
     * a row; if confirmAction reports false the current item stays on screen.
     */
    private void btnConfirmItemActionPerformed(java.awt.event.ActionEvent evt) {
        if (toolbarItensBasicButtons1.confirmAction()) {
            this.toolbarItensBasicButtons1.newAction();
        }
    }

    @Override
    public void initializeObject(Object o) {
    }

    @Override
    public void currentObjectToScreen() {
        // A null current object leaves every widget as it was, with nothing cleared.
        ItemRequisicao vo = (ItemRequisicao) currentObject;
        if (vo != null) {
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            } else {
                txtIdentificador.setText("");
            }
            // The credit account panel is filled from the product's own account here; the Exibir
            // Contas button later overwrites it with the parameterized account.
            pnlProduto.setCurrentObject(vo.getProduto());
            pnlProduto.currentObjectToScreen();
            if (vo.getProduto() != null) {
                pnlPlanoContaCredito.setAndShowCurrentObject(vo.getProduto().getPlanoConta());
            }
            // This sums whatever rows the grade table still holds from the previous item; the
            // stored total written into both quantity fields at the end of the method is what is
            // finally shown.
            calcularQuantidadeTotal();

            // The stock center must be set before setModelInTable below, because that method reads
            // it to build the balance model and column model for this item's center.
            pnlCentroCusto.setCurrentObject(vo.getCentroCusto());
            pnlCentroCusto.currentObjectToScreen();
            pnlCentroEstoque.setCurrentObject(vo.getCentroEstoque());
            pnlCentroEstoque.currentObjectToScreen();

            // The combo gets a one-element model holding only the item's stored nature; the full
            // list for the product comes back only when findNaturezasRequisicao runs.
            DefaultComboBoxModel d = new DefaultComboBoxModel();
            d.addElement(vo.getNaturezaRequisicao());
            cmbNaturezaRequisicao.setModel(d);
            cmbNaturezaRequisicao.setSelectedItem(vo.getNaturezaRequisicao());
            produtoSubstituto = vo.getProdutoSubstituto();
            // A fresh grade model is installed before the rows are added, so rows from a
            // previously shown item do not carry over; setDadosModel then pushes the date into
            // that new model.
            setModelInTable();
            setDadosModel(getDataMovimentacao());

            tblGradeItem.addRows(vo.getGradeItemRequisicao(), false);
            txtValorMedio.setDouble(vo.getValorPrecoMedioCont());
            txtQuantidade.setDouble(vo.getQuantidadeTotal());
            txtQuantidade2.setDouble(vo.getQuantidadeTotal());
        }

    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call, so fields not copied here (for example, anything
        // set by cloneObject) are not kept from the previous current object.
        ItemRequisicao vo = new ItemRequisicao();
        // Only positive identifiers are carried over; 0 or empty leaves the identifier null, which
        // beforeEdit treats as a not-yet-saved item.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }

        vo.setProduto((Produto) pnlProduto.getCurrentObject());
        // The stock center has to be on the item before getGradesProduto runs, since that method
        // copies vo.getCentroEstoque() into every grade row.
        vo.setCentroEstoque((CentroEstoque) pnlCentroEstoque.getCurrentObject());
        vo.setGradeItemRequisicao(getGradesProduto(tblGradeItem.getObjects(), vo));
        vo.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());
        vo.setNaturezaRequisicao((NaturezaRequisicao) cmbNaturezaRequisicao.getSelectedItem());
        vo.setProdutoSubstituto(produtoSubstituto);
        vo.setValorPrecoMedioCont(txtValorMedio.getDouble());
        // The total is recomputed by the requisition utility from the filtered grade list, not
        // read from the on-screen quantity fields.
        vo.setQuantidadeTotal(CoreUtilityFactory.getUtilityRequisicao().getQuantidadeTotalItemRequisicao(vo));
        currentObject = vo;
    }

    public Date getDataMovimentacao() {
        return dataMovimentacao;
    }

    /**
     * A null date falls back to the current moment, so after this call dataMovimentacao is never
     * null; the cast assumes setModelInTable has already installed the balance model.
     */
    public void setDadosModel(Date dataMovimentacao) {
        this.setDataMovimentacao(dataMovimentacao);
        if (dataMovimentacao != null) {
            this.setDataMovimentacao(dataMovimentacao);
        } else {
            this.setDataMovimentacao(new Date());
        }
        ((GradeItemRequisicaoSaldoPropTableModel) tblGradeItem.getModel()).setDataMovimentacao(getDataMovimentacao());

    }

    /**
     * Links each grade row to the item and stamps it with the panel date, the item's stock center
     * and the logged company, changing the table's own objects in place; rows whose quantity is
     * not above zero are left out of the result, for example quantities 2, 0 and 5 give a list of
     * two rows.
     */
    public List<GradeItemRequisicao> getGradesProduto(List grades, ItemRequisicao vo) {
        List dados = new ArrayList<GradeItemRequisicao>();
        for (Object o : grades) {
            GradeItemRequisicao g = (GradeItemRequisicao) o;
            g.setItemRequisicao(vo);
            g.setDataMovimentacao(this.getDataMovimentacao());
            g.setCentroEstoque(vo.getCentroEstoque());
            g.setEmpresa(StaticObjects.getLogedEmpresa());
            if (g.getQuantidade() > 0.0) {
                dados.add(g);
            }
        }
        return dados;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Validation runs on a freshly built object, so whatever the screen currently shows is
        // what gets checked, and currentObject is replaced even when validation fails.
        screenToCurrentObject();
        ItemRequisicao vo = (ItemRequisicao) currentObject;
        ValidRequisicao valid = new ValidRequisicao();
        valid.validItemRequisicao(vo);
        if (valid.hasErrors()) {
            // All collected messages appear in one dialog and the save is refused by returning
            // false.
            ContatoDialogsHelper.showBigInfo(valid.toString());
            return false;
        }
        return true;
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    @Override
    public void confirmAction() throws ExceptionService {

    }

    /**
     * After the base clear, the items table is reloaded from the panel list so it keeps showing
     * the items that were already confirmed.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        updateTable();
        produtoSubstituto = null;
    }

    /**
     * Installs a new, empty grade model for the current date and stock center, with a column model
     * built for that center; it is called at construction, when an item is shown and after cancel.
     */
    private void setModelInTable() {
        getTblGradeItem().putClientProperty("ACCESS", 1);
        // Recalculates the total quantity whenever a grade cell is edited
        getTblGradeItem().setModel(new GradeItemRequisicaoSaldoPropTableModel(null, getDataMovimentacao(),null) {

            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                super.setValueAt(aValue, rowIndex, columnIndex);
                calcularQuantidadeTotal();
            }
        });
        ((GradeItemRequisicaoSaldoPropTableModel) tblGradeItem.getModel()).setCentroEstoque((CentroEstoque) pnlCentroEstoque.getCurrentObject());
        // The column model is built from the stock center currently in the finder, so it must be
        // rebuilt again whenever that center changes, as objectChanged and objectFindChanged do.
        getTblGradeItem().setColumnModel(new GradeItemRequisicaoSaldoPropColumnModel(true, (CentroEstoque) pnlCentroEstoque.getCurrentObject()));
    }

    /**
     * Sums the quantity of every row in the grade table and writes the same total to both quantity
     * fields; rows of 1.5 and 2.5 show 4.0, and an empty table shows 0.0.
     */
    private void calcularQuantidadeTotal() {
        double d = 0.0;
        for (Object o : tblGradeItem.getObjects()) {
            GradeItemRequisicao g = (GradeItemRequisicao) o;
            d += g.getQuantidade();
        }
        txtQuantidade.setDouble(d);
        txtQuantidade2.setDouble(d);
    }

    public ContatoDoubleTextField getTxtQuantidade() {
        return txtQuantidade;
    }

    public void setTxtQuantidade(ContatoDoubleTextField txtQuantidade) {
        this.txtQuantidade = txtQuantidade;
    }

    public ContatoTable getTblGradeItem() {
        return tblGradeItem;
    }

    public void setTblGradeItem(ContatoTable tblGradeItem) {
        this.tblGradeItem = tblGradeItem;
    }

    /**
     * Reloads the items table from the list kept by BasePanel.
     */
    public void updateTable() {
        tblItens.addRows(getList(), false);
    }

    public ContatoToolbarItens getToolbar() {
        return getToolbarItensBasicButtons1();
    }

    @Override
    public void addCurrentObjectToList() {
        super.addCurrentObjectToList();
        updateTable();
    }

    /**
     * Reads the hidden total field; it is kept in step with the visible total by
     * calcularQuantidadeTotal and currentObjectToScreen.
     */
    public Object getQuantidadeTotalGrades() {
        return this.txtQuantidade.getValue();
    }

    public void setQuantidadeTotalGrades(Double quantidade) {
        this.txtQuantidade.setValue(quantidade);
    }

    @Override
    public void getFirstFocus() {
        this.pnlCentroCusto.requestFocus();
    }

    @Override
    public BaseDAO getDAO() {
        return null;
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
    }

    /**
     * Only the nature refresh button is wired to this listener, in initEvents; events from any
     * other source are ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnAtualizarNaturezaRequisicao)) {
            findNaturezasRequisicao();
        }
    }

    private void initEvents() {
        this.btnAtualizarNaturezaRequisicao.addActionListener(this);
    }

    @Override
    public void beforeEdit() throws ExceptionService {
        // Grade rows are stamped with the movement date, so editing is blocked until the
        // requisition has one.
        if (getDataMovimentacao() == null) {
            throw new ExceptionService("Primeiro, informe a Data da Requisição.");
        }
        ItemRequisicao vo = (ItemRequisicao) currentObject;
        // An item with a positive identifier keeps its stock center locked; only items without an
        // identifier may have the center changed.
        if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
            pnlCentroEstoque.setReadOnly();
        } else {
            pnlCentroEstoque.setReadWrite();
        }
        // Applies the read-only or read-write flag set just above to the finder's inner
        // components.
        pnlCentroEstoque.manageStateComponents();
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
    }

    @Override
    public void setList(List list) {
        // The base class stores the list and the items table is then reloaded with the same rows.
        super.setList(list);
        tblItens.addRows(list, false);
    }

    private void initFields() {
        // The average value, hidden total, identifier and credit account are display-only here;
        // the grade table stays editable so quantities can be typed in.
        txtValorMedio.setReadOnly();
        txtQuantidade.setReadOnly();
        txtIdentificador.setReadOnly();
        pnlPlanoContaCredito.setReadOnly();
        tblGradeItem.setReadWrite();

        pnlPlanoConta.putClientProperty("ACCESS", 0);
        pnlPlanoContaGer.putClientProperty("ACCESS", 0);
        // The stock center finder stays writable but is flagged not to update; beforeEdit and
        // newAction later switch it between read-only and read-write.
        pnlCentroEstoque.setReadWriteDontUpdate();
        pnlCentroEstoque.setBaseDAO(DAOFactory.getInstance().getDAOCentroEstoque());
        pnlProduto.setBaseDAO(DAOFactory.getInstance().getProdutoDAO());
        pnlCentroCusto.setBaseDAO(DAOFactory.getInstance().getCentroCustoDAO());
        // With these two registrations, finder changes reach objectChanged and objectFindChanged.
        pnlProduto.addEntityChangedListener(this);
        pnlCentroEstoque.addEntityChangedListener(this);
        btnExibirParametrizacoes.setDontController();
        btnConfirmItem.setFocusable(true);
    }

    @Override
    public void newAction() throws ExceptionService {
        // Same date precondition as beforeEdit; on a new item the stock center is always left
        // writable.
        if (getDataMovimentacao() == null) {
            throw new ExceptionService("Primeiro, informe a Data da Requisição.");
        }
        pnlCentroEstoque.setReadWrite();
        pnlCentroEstoque.manageStateComponents();
    }

    public ContatoToolbarItens getContatoToolbar() {
        return this.getToolbarItensBasicButtons1();
    }

    /**
     * Copies only cost center, stock center, nature, product and grades; identifier, substitute
     * product and average value are not carried over, so the copy is saved as a new item.
     */
    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {
        ItemRequisicao i = (ItemRequisicao) toClone;
        if (i == null) {
            return null;
        }
        ItemRequisicao ir = new ItemRequisicao();
        ir.setCentroCusto(i.getCentroCusto());
        ir.setCentroEstoque(i.getCentroEstoque());
        ir.setNaturezaRequisicao(i.getNaturezaRequisicao());
        ir.setProduto(i.getProduto());
        informarGrades(ir, i.getGradeItemRequisicao());
        return ir;
    }

    /**
     * Builds new grade rows that keep each original row's color and manufacturing lot, take this
     * panel's movement date and point to the new item, then recomputes the item total from them.
     */
    private void informarGrades(ItemRequisicao vo, List<GradeItemRequisicao> grade) throws ExceptionService {
        List resultado = new ArrayList();
        for (GradeItemRequisicao old : grade) {
            GradeItemRequisicao gi = new GradeItemRequisicao();
            gi.setGradeCor(old.getGradeCor());
            gi.setDataMovimentacao(getDataMovimentacao());
            gi.setItemRequisicao(vo);
            gi.setLoteFabricacao(old.getLoteFabricacao());
            old.setQuantidade(old.getQuantidade() - gi.getQuantidade());
            resultado.add(gi);
        }
        vo.setGradeItemRequisicao(resultado);
        vo.setQuantidadeTotal(CoreUtilityFactory.getUtilityRequisicao().getQuantidadeTotalItemRequisicao(vo));
    }

    @Override
    public void cloneObject() {
        // Only runs the edit preconditions; a missing date is logged and shown as an error dialog
        // instead of being thrown.
        try {
            this.beforeEdit();
        } catch (ExceptionService ex) {
            logger.error(ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    public CentroCusto getCentroCustoReq() {
        return centroCustoReq;
    }

    public void setCentroCustoReq(CentroCusto centroCustoReq) {
        this.centroCustoReq = centroCustoReq;
    }

    public OrdemServico getOrdemServico() {
        return ordemServico;
    }

    public void setOrdemServico(OrdemServico ordemServico) {
        this.ordemServico = ordemServico;
    }

    @Override
    public void editAction() throws ExceptionService {
    }

    /**
     * Asks the item service for the product's grade rows for the logged company, the movement date
     * and the selected stock center, and appends them to the grade table.
     */
    private void btnAddGradesActionPerformed() {
        Produto p = ((Produto) pnlProduto.getCurrentObject());
        // Without a product only an error message is shown and nothing is searched.
        if (!ToolMethods.isNull(p)) {
            try {
                List<GradeItemRequisicao> grades = ((SCompItemRequisicaoImpl) Context.get(SCompItemRequisicaoImpl.class)).findGradesItemRequisicaoProduto(p,
                        StaticObjects.getLogedEmpresa(),
                        getDataMovimentacao(), (CentroEstoque) pnlCentroEstoque.getCurrentObject());
                tblGradeItem.addRows(grades, true);
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar os lotes de fabricação:\n" + ex.getMessage());
            }
        } else {
            DialogsHelper.showError("Primeiro, selecione um produto.");
        }
    }

    private void btnDeleteGradesActionPerformed() {
        // Removes the selected rows from the grade table model; the total is not recalculated
        // here.
        tblGradeItem.deleteSelectedRowsFromStandardTableModel();
    }

    public void setDataMovimentacao(Date dataMovimentacao) {
        this.dataMovimentacao = dataMovimentacao;
    }

    public TipoMovimento getTipoMovimento() {
        return tipoMovimento;
    }

    /**
     * Writes the static field, so the new value is seen by every other instance of this panel.
     */
    public void setTipoMovimento(TipoMovimento tipoMovimento) {
        ItemRequisicaoFrame.tipoMovimento = tipoMovimento;
    }

    /**
     * Disabling touches only the product finder, while enabling sets both the product and cost
     * center finders to state 1.
     */
    public void disableItensEvt() {
        this.pnlProduto.setCurrentState(0);
    }

    public void enableItensEvt() {
        this.pnlProduto.setCurrentState(1);
        this.pnlCentroCusto.setCurrentState(1);
    }

    @Override
    public void objectChanged(Object change, Object source) {
        // Acts only on changes from the stock center finder and only while the grade table holds
        // the balance model, then points that model and its columns at the new center.
        if (source.equals(pnlCentroEstoque)
                && (tblGradeItem.getModel() instanceof GradeItemRequisicaoSaldoPropTableModel)) {
            ((GradeItemRequisicaoSaldoPropTableModel) tblGradeItem.getModel()).setCentroEstoque((CentroEstoque) change);
            getTblGradeItem().setColumnModel(new GradeItemRequisicaoSaldoPropColumnModel(true, (CentroEstoque) pnlCentroEstoque.getCurrentObject()));
        }
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        // A newly found product reloads its natures first, then asks the item service for a
        // suggested item built from the date, stock options, company and user, and shows that
        // item's stock center and grade rows.
        if (source.equals(pnlProduto)) {
            findNaturezasRequisicao();
            Produto p = (Produto) pnlProduto.getCurrentObject();
            ItemRequisicao i = ((SCompItemRequisicaoImpl) Context.get(SCompItemRequisicaoImpl.class)).showItemRequisicao(getDataMovimentacao(),
                    p, StaticObjects.getOpcoesEstoque(false), StaticObjects.getLogedEmpresa(), StaticObjects.getUsuario());
            // The suggested stock center is shown before the column model is rebuilt, so the new
            // columns use that center.
            pnlCentroEstoque.setAndShowCurrentObject(i.getCentroEstoque());
            tblGradeItem.addRows(i.getGradeItemRequisicao(), false);
            getTblGradeItem().setColumnModel(new GradeItemRequisicaoSaldoPropColumnModel(true, (CentroEstoque) pnlCentroEstoque.getCurrentObject()));
        } else if (source.equals(pnlCentroEstoque)) {
            // The old rows are read before the table is cleared, because they are needed again
            // below for their colors.
            List<GradeItemRequisicao> gradesOld = tblGradeItem.getObjects();
            tblGradeItem.clear();
            getTblGradeItem().setColumnModel(new GradeItemRequisicaoSaldoPropColumnModel(true, (CentroEstoque) pnlCentroEstoque.getCurrentObject()));

            // Each old row is replaced by one newly created by the service for the new stock
            // center; only its color is passed on, so the other values typed into the old row are
            // not given to the service.
            gradesOld.forEach((i) -> {
                tblGradeItem.addRow(((SCompItemRequisicaoImpl) Context.get(SCompItemRequisicaoImpl.class)).createGradeItemRequisicao(getDataMovimentacao(),
                        i.getGradeCor(), (CentroEstoque) pnlCentroEstoque.getCurrentObject(), StaticObjects.getLogedEmpresa()));
            });
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
    }

    @Override
    public void cancelAction() {
        // After the base cancel, a fresh empty grade model is installed so rows from the cancelled
        // edit do not remain.
        super.cancelAction();
        setModelInTable();
    }

    private void contatoTabbedPane1StateChanged() {
        // Moving back to the item tab puts focus on the nature combo.
        if (contatoTabbedPane1.getSelectedComponent().equals(pnlItens)) {
            cmbNaturezaRequisicao.requestFocus();
        }
    }

    /**
     * Loads the natures allowed for the selected product and logged company into the combo and
     * selects the first one; an empty result leaves the combo with nothing selected.
     */
    protected void findNaturezasRequisicao() {
        try {
            ServiceNaturezaRequisicaoImpl service = (ServiceNaturezaRequisicaoImpl) ConfApplicationContext.getBean(ServiceNaturezaRequisicaoImpl.class);
            List found = service.getOrThrow((Produto) pnlProduto.getCurrentObject(),
                    getLoggedEmpresa());
            cmbNaturezaRequisicao.setModel(new DefaultComboBoxModel(found.toArray()));
            if (found.size() > 0) {
                cmbNaturezaRequisicao.setSelectedIndex(0);
            }
        } catch (ExceptionParamCtbRequisicao ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Naturezas da Requisição." + ex.getMessage());
        }
    }

    @Override
    public void beforeConfirm() throws Exception {
        ItemRequisicao vo = (ItemRequisicao) currentObject;
    }

    private void btnExibirParametrizacoesActionPerformed() {
        // The company group is read before the product and nature checks below, so it is fetched
        // even when one of them is missing.
        GrupoEmpresa grupoEmpresa = getLoggedEmpresa().getGrupoEmpresa();
        Produto produto = (Produto) pnlProduto.getCurrentObject();
        NaturezaRequisicao nat = (NaturezaRequisicao) cmbNaturezaRequisicao.getSelectedItem();
        if (pnlProduto.getCurrentObject() == null) {
            DialogsHelper.showInfo("Informe um produto.");
            return;
        }
        if (nat == null) {
            DialogsHelper.showInfo("Informe a natureza de requisição.");
            return;
        }
        ServiceParametrizacaoCtbRequisicaoImpl service = getBean(ServiceParametrizacaoCtbRequisicaoImpl.class);
        // The parameterization is looked up by company group, product and nature; when none is
        // found only an info message is shown and the account panels keep their earlier values.
        ParametrizacaoCtbRequisicao param = service.get(grupoEmpresa, produto, nat);
        if (param == null) {
            DialogsHelper.showInfo("Nenhuma parametrização encontrada.");
            return;
        }
        // Fills the debit, credit and managerial account panels from the parameterization,
        // replacing the product account that currentObjectToScreen put in the credit panel.
        pnlPlanoConta.setAndShowCurrentObject(param.getPlanoConta());
        pnlPlanoContaCredito.setAndShowCurrentObject(param.getPlanoContaCredito());
        pnlPlanoContaGer.setAndShowCurrentObject(param.getPlanoCtbGerencial());
        DialogsHelper.showInfo("Parametrização carregada: " + param);
    }

    /**
     * Looks up grade rows for the selected product with the current date, not dataMovimentacao,
     * and appends them to the grade table; without a product nothing happens.
     */
    protected void findGradesProduto() {
        if ((Produto) pnlProduto.getCurrentObject() != null) {
            List<GradeItemRequisicao> gradesPesq = ((SCompItemRequisicaoImpl) Context.get(SCompItemRequisicaoImpl.class)).getGradesItemRequisicao((Produto) pnlProduto.getCurrentObject(),
                    new Date(),
                    (CentroEstoque) pnlCentroEstoque.getCurrentObject(),
                    StaticObjects.getLogedEmpresa());
            tblGradeItem.addRows(gradesPesq, false);
        }
    }

}
