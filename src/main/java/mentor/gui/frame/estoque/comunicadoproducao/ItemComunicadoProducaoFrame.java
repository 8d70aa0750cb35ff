/*
 * Swing sub-form for entering and editing the items of a production communication
 * (ItemComunicadoProducao), one item at a time, inside a tabbed layout. Picking a product in the
 * product search panel loads its grade rows and suggests an entry stock center. Edits in the grade
 * table recompute the total quantity, the weights and the total cost. screenToCurrentObject builds
 * a fresh item from every field and links each child collection back to it, and
 * currentObjectToScreen copies a stored item back onto the fields. The toolbar's state decides
 * whether a row selected in the items table is loaded, and an item tied to a pre-billing line
 * cannot be edited or deleted.
 */
package mentor.gui.frame.estoque.comunicadoproducao;

import com.touchcomp.basementor.constants.enums.paramcentroestoque.EnumConstParamCenEstEntSai;
import com.touchcomp.basementor.constants.enums.tipoproducao.EnumConstTipoProducao;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.FormulacaoFases;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemComposicaoCusto;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemEmbalagemProducao;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbComProd;
import com.touchcomp.basementor.model.vo.PreFaturamentoNFItem;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;
import com.touchcomp.basementor.model.vo.TipoProducao;
import com.touchcomp.basementor.model.vo.TiposDefeitos;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.centroestoque.HelperCentroEstoque;
import com.touchcomp.basementorservice.helpers.impl.comunicadoproducao.HelperItemComunicadoProducao;
import com.touchcomp.basementorservice.service.impl.parametrizacaoctbcomprod.ServiceParametrizacaoCtbComProdImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceTabelaPrecoBaseProduto;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;
import com.touchcomp.basementorvalidator.entities.impl.comunicadoproducao.ValidItemComunicadoProducao;

import contato.controller.type.ContatoAfterDelete;
import contato.controller.type.ContatoBeforeConfirm;
import contato.controller.type.ContatoBeforeEdit;
import contato.controller.type.ContatoNew;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoConfirmButton;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.comunicadoproducao.model.GradeItemComunicadoProducaoColumnModel;
import mentor.gui.frame.estoque.comunicadoproducao.model.GradeItemComunicadoProducaoTableModel;
import mentor.gui.frame.estoque.comunicadoproducao.model.ItemComProdColumnModel;
import mentor.gui.frame.estoque.comunicadoproducao.model.ItemComProdTableModel;
import mentor.gui.frame.estoque.comunicadoproducao.model.ItemCompCustoColumnModel;
import mentor.gui.frame.estoque.comunicadoproducao.model.ItemCompCustoTableModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducao.model.ItemProducaoColumnModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducao.model.ItemProducaoTableModel;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.gradeestnota.exceptions.ProdutoSemGradesException;
import mentor.utilities.gradeitemcomunicadoproducao.GradeItemComunicadoProducaoUtilities;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

/**
 * Acts as the base panel for its own items toolbar and as the listener for the product search
 * panel and the production-type combo. The current item, its index and the item list come from
 * BasePanel as currentObject, currentIndex and getList.
 */
public class ItemComunicadoProducaoFrame extends BasePanel implements FocusListener, ContatoControllerSubResourceInterface, ActionListener, ContatoBeforeEdit,
        ContatoNew, ContatoBeforeConfirm, ContatoAfterDelete, EntityChangedListener, ItemListener {

    protected final TLogger logger = TLogger.get(this.getClass());
    /**
     * Only stored and returned through its getter and setter; no method of this panel reads it.
     */
    private ComunicadoProducaoFrame comunicadoProducaoFrame;
    private ContatoConfirmButton btnConfirmItem;
    private ContatoDeleteButton btnDeleteGrades;
    private ContatoButton btnExibirContas;
    private ContatoSearchButton btnSearchGrades;
    private ContatoCheckBox chcContabilizavel;
    private ContatoCheckBox chcItemRefugoCusto;
    private ContatoComboBox cmbTipoProducao;
    private ContatoComboBox cmbTiposDefeitos;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblQtdTotal10;
    private ContatoLabel lblQtdTotal11;
    private ContatoLabel lblQtdTotal12;
    private ContatoLabel lblQtdTotal13;
    private ContatoLabel lblQtdTotal14;
    private ContatoLabel lblQtdTotal15;
    private ContatoLabel lblQtdTotal16;
    private ContatoLabel lblQtdTotal2;
    private ContatoLabel lblQtdTotal3;
    private ContatoLabel lblQtdTotal4;
    private ContatoLabel lblQtdTotal5;
    private ContatoLabel lblQtdTotal6;
    private ContatoLabel lblQtdTotal7;
    private ContatoLabel lblQtdTotal8;
    private ContatoLabel lblQtdTotal9;
    private ContatoLabel lblTiposDefeitos;
    private ContatoPanel pnlAnaliseCusto;
    private CentroCustoSearchFrame pnlCentroCusto;
    private SearchEntityFrame pnlCentroEstoque;
    private ContatoPanel pnlContabilGerencial;
    private ContatoPanel pnlEmbProduzidas;
    private EspecificacoesItemComProdFrame pnlEspecificacoes;
    private SearchEntityFrame pnlFormulacaoFases;
    private SearchEntityFrame pnlGradeFormulaProduto;
    private ContatoPanel pnlItemEstoque;
    private OutrosCustosPanel pnlOutrosCustos;
    private PlanoContaSearchFrame pnlPCDebito;
    private PlanoContaSearchFrame pnlPcCredito;
    private PlanoContaGerencialSearchFrame pnlPlanoContaGerencial;
    private SearchEntityFrame pnlPreFaturamentoNFItem;
    private ProdutoSearchFrame pnlProduto;
    private ContatoPanel pnlRequisicao;
    private RequisicaoItemComunicadoFrame pnlRequisicaoItemComunicado;
    private ContatoPanel pnlValoresItem;
    private ContatoTable tblComposicaoCusto;
    private ContatoTable tblEmbProduzidas;
    private ContatoTable tblGradeItem;
    private ContatoTable tblItens;
    private ContatoToolbarItens toolbarItensBasicButtons1;
    private IdentificadorTextField txtIdItemNota;
    private ContatoTextField txtObservacao;
    private ContatoDoubleTextField txtPercentualDesmanche;
    private ContatoDoubleTextField txtPercentualDesmancheConsiderado;
    private ContatoDoubleTextField txtPesoBruto;
    private ContatoDoubleTextField txtPesoBrutoMateriais;
    private ContatoDoubleTextField txtPesoLiquido;
    private ContatoDoubleTextField txtPesoLiquidoMateriais;
    /**
     * Total quantity of the item. It is the sum of column 6 of the grade table, refreshed on every
     * grade cell edit, and it is the divisor and multiplier in the unit-cost and total-cost
     * calculation.
     */
    private ContatoDoubleTextField txtQuantidade;
    private ContatoIntegerTextField txtTipoCusto;
    private ContatoDoubleTextField txtValorCustoFixo;
    private ContatoDoubleTextField txtValorCustoIndireto;
    private ContatoDoubleTextField txtValorCustoMatPrima;
    private ContatoDoubleTextField txtValorCustoMatProcesso;
    private ContatoDoubleTextField txtValorCustoTotal;
    private ContatoDoubleTextField txtValorOutrosCustos;
    /**
     * Total cost of the item and the one cost field the user edits directly. Leaving it divides it
     * by the total quantity to get the unit cost, and each grade edit overwrites it with unit cost
     * times quantity.
     */
    private ContatoDoubleTextField txtVlrADCusto;
    /**
     * Unit cost, read-only. It is filled from the base price table, from the total cost divided by
     * quantity, or from the first grade row of a stored item, and it is copied into every grade
     * row when the item is built.
     */
    private ContatoDoubleTextField txtVlrCustoUnitario;

    /**
     * The order matters: every init method uses components created by initComponents. The toolbar
     * must know this panel before any of its buttons can call back into newAction, editAction or
     * confirmAction. initFields runs last, so its listeners attach to components whose table
     * models are already in place.
     */
    public ItemComunicadoProducaoFrame() {
        initComponents();
        toolbarItensBasicButtons1.setBasePanel(this);
        initializeTableItens();
        initializeTableEmbProd();
        initTableGradeItem();
        initTableCompCusto();
        initFields();
    }

    /**
     * Only the requisitions sub-panel's toolbar is affected; this panel's own toolbar is left as
     * it is.
     */
    public void bloqueioToobarComponents() {
        pnlRequisicaoItemComunicado.bloqueioToobarComponents();
    }

    /**
     * Builds the whole layout with GridBagLayout. The numeric constants are the standard
     * GridBagConstraints values: anchor 18 is NORTHWEST, anchor 23 is FIRST_LINE_START, fill 1 is
     * BOTH and fill 2 is HORIZONTAL. The four tables get placeholder models here, which the init
     * methods called from the constructor replace.
     */
    private void initComponents() {

        toolbarItensBasicButtons1 = new ContatoToolbarItens();
        lblIdentificador = new ContatoLabel();
        txtIdItemNota = new IdentificadorTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlItemEstoque = new ContatoPanel();
        pnlValoresItem = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        cmbTipoProducao = new ContatoComboBox();
        pnlCentroCusto = new CentroCustoSearchFrame();
        pnlProduto = new ProdutoSearchFrame();
        lblTiposDefeitos = new ContatoLabel();
        cmbTiposDefeitos = new ContatoComboBox();
        contatoPanel7 = new ContatoPanel();
        btnSearchGrades = new ContatoSearchButton();
        btnDeleteGrades = new ContatoDeleteButton();
        contatoTabbedPane2 = new ContatoTabbedPane();
        contatoPanel3 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblGradeItem = new ContatoTable(false, null);
        lblQtdTotal2 = new ContatoLabel();
        txtQuantidade = new ContatoDoubleTextField();
        lblQtdTotal3 = new ContatoLabel();
        txtVlrCustoUnitario = new ContatoDoubleTextField(6);
        txtVlrADCusto = new ContatoDoubleTextField(6);
        lblQtdTotal4 = new ContatoLabel();
        btnConfirmItem = new ContatoConfirmButton();
        pnlCentroEstoque = new SearchEntityFrame();
        jScrollPane2 = new JScrollPane();
        tblItens = new ContatoTable(false, null);
        pnlEmbProduzidas = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblEmbProduzidas = new ContatoTable(false, null);
        pnlContabilGerencial = new ContatoPanel();
        pnlPcCredito = new PlanoContaSearchFrame();
        pnlPCDebito = new PlanoContaSearchFrame();
        pnlPlanoContaGerencial = new PlanoContaGerencialSearchFrame();
        chcContabilizavel = new ContatoCheckBox();
        btnExibirContas = new ContatoButton();
        contatoLabel4 = new ContatoLabel();
        pnlRequisicao = new ContatoPanel();
        pnlRequisicaoItemComunicado = new RequisicaoItemComunicadoFrame();
        pnlAnaliseCusto = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        tblComposicaoCusto = new ContatoTable(false, null);
        contatoPanel5 = new ContatoPanel();
        txtValorCustoIndireto = new ContatoDoubleTextField(6);
        txtValorCustoMatProcesso = new ContatoDoubleTextField(6);
        txtValorCustoMatPrima = new ContatoDoubleTextField(6);
        lblQtdTotal5 = new ContatoLabel();
        lblQtdTotal6 = new ContatoLabel();
        lblQtdTotal7 = new ContatoLabel();
        lblQtdTotal8 = new ContatoLabel();
        txtValorCustoTotal = new ContatoDoubleTextField(6);
        lblQtdTotal9 = new ContatoLabel();
        txtPercentualDesmanche = new ContatoDoubleTextField(6);
        txtPercentualDesmancheConsiderado = new ContatoDoubleTextField(6);
        lblQtdTotal10 = new ContatoLabel();
        txtValorCustoFixo = new ContatoDoubleTextField(6);
        lblQtdTotal11 = new ContatoLabel();
        txtObservacao = new ContatoTextField();
        contatoLabel3 = new ContatoLabel();
        txtTipoCusto = new ContatoIntegerTextField();
        txtValorOutrosCustos = new ContatoDoubleTextField(6);
        lblQtdTotal16 = new ContatoLabel();
        chcItemRefugoCusto = new ContatoCheckBox();
        pnlEspecificacoes = new EspecificacoesItemComProdFrame();
        contatoPanel4 = new ContatoPanel();
        contatoPanel6 = new ContatoPanel();
        pnlOutrosCustos = new OutrosCustosPanel();
        contatoPanel8 = new ContatoPanel();
        pnlGradeFormulaProduto = new SearchEntityFrame();
        pnlFormulacaoFases = new SearchEntityFrame();
        pnlPreFaturamentoNFItem = new SearchEntityFrame();
        contatoPanel2 = new ContatoPanel();
        lblQtdTotal13 = new ContatoLabel();
        txtPesoBruto = new ContatoDoubleTextField();
        lblQtdTotal12 = new ContatoLabel();
        txtPesoLiquido = new ContatoDoubleTextField();
        txtPesoLiquidoMateriais = new ContatoDoubleTextField();
        lblQtdTotal14 = new ContatoLabel();
        lblQtdTotal15 = new ContatoLabel();
        txtPesoBrutoMateriais = new ContatoDoubleTextField();
        contatoLabel2 = new ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

        toolbarItensBasicButtons1.setRollover(true);
        // The toolbar sits at the top-left cell and spans 12 columns and 3 rows, so the identifier
        // label and field start below it in row 3.
        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(toolbarItensBasicButtons1, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        add(txtIdItemNota, gridBagConstraints);

        // Equal minimum and preferred sizes of 700 by 450 keep GridBagLayout from shrinking the
        // tab pane below that size.
        contatoTabbedPane1.setMinimumSize(new java.awt.Dimension(700, 450));
        contatoTabbedPane1.setPreferredSize(new java.awt.Dimension(700, 450));
        contatoTabbedPane1.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                contatoTabbedPane1StateChanged(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 20;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.gridheight = 6;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        pnlItemEstoque.add(pnlValoresItem, gridBagConstraints);

        contatoLabel1.setText("Tipo Produção");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weighty = 0.5;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weighty = 0.5;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbTipoProducao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel1.add(pnlCentroCusto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel1.add(pnlProduto, gridBagConstraints);

        lblTiposDefeitos.setText("Tipos de Defeitos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weighty = 0.5;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(lblTiposDefeitos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weighty = 0.5;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbTiposDefeitos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        pnlItemEstoque.add(contatoPanel1, gridBagConstraints);

        // Searching grades adds the product's grade rows to the grade table with a cost already
        // set. It needs a product to be selected first.
        btnSearchGrades.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnSearchGradesActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 3);
        contatoPanel7.add(btnSearchGrades, gridBagConstraints);

        btnDeleteGrades.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnDeleteGradesActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 3);
        contatoPanel7.add(btnDeleteGrades, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 20;
        pnlItemEstoque.add(contatoPanel7, gridBagConstraints);

        contatoTabbedPane2.setMinimumSize(new java.awt.Dimension(657, 420));
        contatoTabbedPane2.setPreferredSize(new java.awt.Dimension(657, 420));

        jScrollPane1.setMinimumSize(new java.awt.Dimension(550, 300));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(550, 300));

        // Placeholder model only. initTableGradeItem replaces it with the grade model, which
        // recomputes the totals on every edit.
        tblGradeItem.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        tblGradeItem.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent evt) {
                tblGradeItemFocusLost(evt);
            }
        });
        jScrollPane1.setViewportView(tblGradeItem);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 10;
        // Fill BOTH with weight 1 on both axes lets the grade table take all the free space in the
        // Grades tab, while the quantity and cost fields stay in the narrow column 20 to its
        // right.
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 0);
        contatoPanel3.add(jScrollPane1, gridBagConstraints);

        lblQtdTotal2.setText("Qtd. Total");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 20;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        contatoPanel3.add(lblQtdTotal2, gridBagConstraints);

        txtQuantidade.setToolTipText("Quantidade total dos itens");
        txtQuantidade.setMinimumSize(new java.awt.Dimension(100, 20));
        txtQuantidade.setPreferredSize(new java.awt.Dimension(100, 20));
        txtQuantidade = new ContatoDoubleTextField(4);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 20;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 4);
        contatoPanel3.add(txtQuantidade, gridBagConstraints);

        lblQtdTotal3.setText("Vlr. Custo Unitário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 20;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 5);
        contatoPanel3.add(lblQtdTotal3, gridBagConstraints);

        txtVlrCustoUnitario.setToolTipText("Quantidade total dos itens");
        txtVlrCustoUnitario.setMinimumSize(new java.awt.Dimension(100, 20));
        txtVlrCustoUnitario.setPreferredSize(new java.awt.Dimension(100, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 20;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 4);
        contatoPanel3.add(txtVlrCustoUnitario, gridBagConstraints);

        txtVlrADCusto.setToolTipText("Quantidade total dos itens");
        txtVlrADCusto.setMinimumSize(new java.awt.Dimension(100, 20));
        txtVlrADCusto.setPreferredSize(new java.awt.Dimension(100, 20));
        // Leaving the total-cost field derives the unit cost from it. The focus handler also moves
        // focus to the toolbar's confirm button.
        txtVlrADCusto.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent evt) {
                txtVlrADCustoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 20;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 4);
        contatoPanel3.add(txtVlrADCusto, gridBagConstraints);

        lblQtdTotal4.setText("Vlr. Custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 20;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel3.add(lblQtdTotal4, gridBagConstraints);

        // The confirm button under the grades saves the item through the toolbar and opens a new
        // blank item only when the save succeeds.
        btnConfirmItem.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnConfirmItemActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 20;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel3.add(btnConfirmItem, gridBagConstraints);

        contatoTabbedPane2.addTab("Grades", contatoPanel3);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlItemEstoque.add(contatoTabbedPane2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlItemEstoque.add(pnlCentroEstoque, gridBagConstraints);

        jScrollPane2.setMinimumSize(new java.awt.Dimension(452, 300));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(452, 300));

        // Placeholder model; initializeTableItens installs the item model, the column model and
        // the selection listener.
        tblItens.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));

        jScrollPane2.setViewportView(tblItens);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 11;
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        pnlItemEstoque.add(jScrollPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Item", pnlItemEstoque);

        pnlEmbProduzidas.setMinimumSize(new java.awt.Dimension(457, 300));
        pnlEmbProduzidas.setPreferredSize(new java.awt.Dimension(457, 300));

        jScrollPane3.setMinimumSize(new java.awt.Dimension(452, 150));
        jScrollPane3.setPreferredSize(new java.awt.Dimension(452, 150));

        // Placeholder model; initializeTableEmbProd swaps in the production-packaging model.
        tblEmbProduzidas.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));

        jScrollPane3.setViewportView(tblEmbProduzidas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 8;
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlEmbProduzidas.add(jScrollPane3, gridBagConstraints);

        contatoTabbedPane1.addTab("Embalagens Produzidas", pnlEmbProduzidas);

        // The debit, credit and managerial account panels are filled only by the Exibir Contas
        // button. screenToCurrentObject does not read them.
        pnlPcCredito.setBorder(javax.swing.BorderFactory.createTitledBorder("PC Crédito"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlContabilGerencial.add(pnlPcCredito, gridBagConstraints);

        pnlPCDebito.setBorder(javax.swing.BorderFactory.createTitledBorder("PC Débito"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlContabilGerencial.add(pnlPCDebito, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlContabilGerencial.add(pnlPlanoContaGerencial, gridBagConstraints);

        chcContabilizavel.setText("Contabilizavel");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        pnlContabilGerencial.add(chcContabilizavel, gridBagConstraints);

        btnExibirContas.setText("Exibir Contas");
        btnExibirContas.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnExibirContasActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlContabilGerencial.add(btnExibirContas, gridBagConstraints);

        // The account panels show the parametrization found for the product when the button is
        // pressed. They are not values stored on the item.
        contatoLabel4.setText("As contas exibidas referem-se a parametrização de momento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 0);
        pnlContabilGerencial.add(contatoLabel4, gridBagConstraints);

        contatoTabbedPane1.addTab("Contabil/Gerencial", pnlContabilGerencial);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlRequisicao.add(pnlRequisicaoItemComunicado, gridBagConstraints);

        contatoTabbedPane1.addTab("Requisições", pnlRequisicao);

        jScrollPane4.setMinimumSize(new Dimension(550, 200));
        jScrollPane4.setPreferredSize(new Dimension(550, 200));

        // Placeholder model; initTableCompCusto installs the cost-composition models.
        tblComposicaoCusto.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        tblComposicaoCusto.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent evt) {
                tblComposicaoCustoFocusLost(evt);
            }
        });
        jScrollPane4.setViewportView(tblComposicaoCusto);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 1.1;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        pnlAnaliseCusto.add(jScrollPane4, gridBagConstraints);

        txtValorCustoIndireto.setToolTipText("Valor Rateio - Custo Indireto");
        txtValorCustoIndireto.setMinimumSize(new Dimension(100, 25));
        txtValorCustoIndireto.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel5.add(txtValorCustoIndireto, gridBagConstraints);

        txtValorCustoMatProcesso.setToolTipText("Valor Custo Material em Processo");
        txtValorCustoMatProcesso.setMinimumSize(new Dimension(100, 25));
        txtValorCustoMatProcesso.setPreferredSize(new Dimension(100, 25));
        txtValorCustoMatProcesso.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent evt) {
                txtValorCustoMatProcessoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(txtValorCustoMatProcesso, gridBagConstraints);

        txtValorCustoMatPrima.setToolTipText("Valor Custo Matéria Prima");
        txtValorCustoMatPrima.setMinimumSize(new Dimension(100, 25));
        txtValorCustoMatPrima.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(txtValorCustoMatPrima, gridBagConstraints);

        lblQtdTotal5.setText("Custo Mat. Prima");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(lblQtdTotal5, gridBagConstraints);

        lblQtdTotal6.setText("Custo Mat. Processo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(lblQtdTotal6, gridBagConstraints);

        lblQtdTotal7.setText("% Desmanche Cons.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(lblQtdTotal7, gridBagConstraints);

        lblQtdTotal8.setText("Valor Total Custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(lblQtdTotal8, gridBagConstraints);

        txtValorCustoTotal.setToolTipText("Quantidade total dos itens");
        txtValorCustoTotal.setMinimumSize(new Dimension(100, 25));
        txtValorCustoTotal.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel5.add(txtValorCustoTotal, gridBagConstraints);

        lblQtdTotal9.setText("Custo Indireto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(lblQtdTotal9, gridBagConstraints);

        txtPercentualDesmanche.setToolTipText("Percentual Desmanche definido na formulação");
        txtPercentualDesmanche.setMinimumSize(new Dimension(100, 25));
        txtPercentualDesmanche.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel5.add(txtPercentualDesmanche, gridBagConstraints);

        txtPercentualDesmancheConsiderado.setToolTipText("Percentual Desmanche Considerado - Recalculado");
        txtPercentualDesmancheConsiderado.setMinimumSize(new Dimension(100, 25));
        txtPercentualDesmancheConsiderado.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel5.add(txtPercentualDesmancheConsiderado, gridBagConstraints);

        lblQtdTotal10.setText("% Desmanche");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(lblQtdTotal10, gridBagConstraints);

        txtValorCustoFixo.setToolTipText("Valor Custo Fixo");
        txtValorCustoFixo.setMinimumSize(new Dimension(100, 25));
        txtValorCustoFixo.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(txtValorCustoFixo, gridBagConstraints);

        lblQtdTotal11.setText("Custo Fixo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(lblQtdTotal11, gridBagConstraints);

        txtObservacao.setEditable(false);
        // Designer placeholder text. currentObjectToScreen overwrites it with the item's system
        // observation whenever an item is shown.
        txtObservacao.setText("contatoTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.fill = 2;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel5.add(txtObservacao, gridBagConstraints);

        contatoLabel3.setText("Tipo Custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel5.add(contatoLabel3, gridBagConstraints);

        // Designer placeholder text; currentObjectToScreen replaces it through setInteger when an
        // item is shown.
        txtTipoCusto.setText("contatoIntegerTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        contatoPanel5.add(txtTipoCusto, gridBagConstraints);

        txtValorOutrosCustos.setToolTipText("Valor Custo Matéria Prima");
        txtValorOutrosCustos.setMinimumSize(new Dimension(100, 25));
        txtValorOutrosCustos.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(txtValorOutrosCustos, gridBagConstraints);

        lblQtdTotal16.setText("Outros Custos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(lblQtdTotal16, gridBagConstraints);

        chcItemRefugoCusto.setText("Item Refugo Custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        contatoPanel5.add(chcItemRefugoCusto, gridBagConstraints);

        // The cost fields panel goes into the first free cell of the cost tab with default
        // constraints, below and beside the composition table's grid cells.
        pnlAnaliseCusto.add(contatoPanel5, new GridBagConstraints());

        contatoTabbedPane1.addTab("Composição de Custo", pnlAnaliseCusto);

        contatoTabbedPane1.addTab("Fichas Técnicas", pnlEspecificacoes);

        contatoPanel4.add(contatoPanel6, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel4.add(pnlOutrosCustos, gridBagConstraints);

        contatoTabbedPane1.addTab("Outros Custos", contatoPanel4);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel8.add(pnlGradeFormulaProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(6, 5, 0, 0);
        contatoPanel8.add(pnlFormulacaoFases, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel8.add(pnlPreFaturamentoNFItem, gridBagConstraints);

        contatoPanel2.setBorder(BorderFactory.createTitledBorder("Informações de Peso"));

        lblQtdTotal13.setText("Peso Bruto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel2.add(lblQtdTotal13, gridBagConstraints);

        txtPesoBruto.setToolTipText("Quantidade total dos itens");
        txtPesoBruto.setMinimumSize(new Dimension(100, 25));
        txtPesoBruto.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 4);
        contatoPanel2.add(txtPesoBruto, gridBagConstraints);

        lblQtdTotal12.setText("Peso Liquido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel2.add(lblQtdTotal12, gridBagConstraints);

        txtPesoLiquido.setToolTipText("Quantidade total dos itens");
        txtPesoLiquido.setMinimumSize(new Dimension(100, 25));
        txtPesoLiquido.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 4);
        contatoPanel2.add(txtPesoLiquido, gridBagConstraints);

        txtPesoLiquidoMateriais.setToolTipText("Quantidade total dos itens");
        txtPesoLiquidoMateriais.setMinimumSize(new Dimension(100, 25));
        txtPesoLiquidoMateriais.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 4);
        contatoPanel2.add(txtPesoLiquidoMateriais, gridBagConstraints);

        lblQtdTotal14.setText("Peso Bruto Materiais");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel2.add(lblQtdTotal14, gridBagConstraints);

        lblQtdTotal15.setText("Peso Liq. Materiais");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel2.add(lblQtdTotal15, gridBagConstraints);

        txtPesoBrutoMateriais.setToolTipText("Quantidade total dos itens");
        txtPesoBrutoMateriais.setMinimumSize(new Dimension(100, 25));
        txtPesoBrutoMateriais.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 4);
        contatoPanel2.add(txtPesoBrutoMateriais, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        contatoPanel8.add(contatoPanel2, gridBagConstraints);

        contatoTabbedPane1.addTab("Outros", contatoPanel8);

        // The main tab pane starts at row 5 below the identifier and spans 35 columns and 12 rows.
        // With weight 1 on both axes it takes all the extra space when the panel grows.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 35;
        gridBagConstraints.gridheight = 12;
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);

        contatoLabel2.setText("Composição de custo só é exibida se voce possui acesso ao recurso Analise Custo Produção");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 8, 0, 0);
        add(contatoLabel2, gridBagConstraints);
    }

    private void tblGradeItemFocusLost(FocusEvent evt) {
        tblGradeItemFocusLost();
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

    private void tblComposicaoCustoFocusLost(FocusEvent evt) {

    }

    /**
     * Focus goes to the confirm button first. Then the unit cost is derived as total cost divided
     * by quantity: a total of 150.0 over a quantity of 30.0 gives a unit cost of 5.0. With a
     * quantity of zero the unit cost is left as it was.
     */
    private void txtVlrADCustoFocusLost(FocusEvent evt) {
        toolbarItensBasicButtons1.getBtnConfirm().requestFocus();
        setValorUnitario(false);
    }

    private void txtValorCustoMatProcessoFocusLost(FocusEvent evt) {
    }

    private void btnExibirContasActionPerformed(ActionEvent evt) {
        btnExibirContasActionPerformed();
    }

    /**
     * confirmAction returns whether the save went through. Only then does newAction clear the form
     * for the next item, so a failed validation keeps the user's input on screen.
     */
    private void btnConfirmItemActionPerformed(ActionEvent evt) {
        if (toolbarItensBasicButtons1.confirmAction()) {
            toolbarItensBasicButtons1.newAction();
        }
    }

    /**
     * setDontController is called before the model is set. Selecting a row loads that item onto
     * the fields, but only while the toolbar state is 0. In any other state the selection is
     * ignored, so an item being entered is not overwritten by a click in the list.
     */
    private void initializeTableItens() {
        tblItens.setDontController();
        tblItens.setModel(new ItemComProdTableModel(new ArrayList<ItemComunicadoProducao>()));
        tblItens.setColumnModel(new ItemComProdColumnModel());
        tblItens.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                if (getToolbarItensBasicButtons1().getState() == 0) {
                    Object obj = tblItens.getSelectedObject();
                    if (obj != null) {
                        // currentObject must be set before currentObjectToScreen, which reads it.
                        // The index is stored after the fields are filled, taken from the table's
                        // selected row.
                        currentObject = obj;
                        currentObjectToScreen();
                        currentIndex = tblItens.getSelectedRow();
                    }
                }
            }
        });
    }

    private void initializeTableEmbProd() {
        tblEmbProduzidas.setModel(new ItemProducaoTableModel(new ArrayList<ItemEmbalagemProducao>()));
        tblEmbProduzidas.setColumnModel(new ItemProducaoColumnModel());
    }

    public ContatoToolbarItens getToolbarItensBasicButtons1() {
        return toolbarItensBasicButtons1;
    }

    public ContatoToolbarItens getContatoToolbar() {
        return toolbarItensBasicButtons1;
    }

    /**
     * Stamps every grade row with the current unit cost, links it to the item being built and
     * copies the item's stock center onto it, so vo must already carry its stock center. The row
     * objects from the table are changed in place and returned in a new list. An empty table gives
     * an empty list. For example, with a unit cost of 5.0 and three rows, all three rows get 5.0.
     */
    private List<GradeItemComunicadoProducao> getGradesProduto(List grades, ItemComunicadoProducao vo) {
        List dados = new ArrayList<GradeItemComunicadoProducao>();
        for (Object o : grades) {
            GradeItemComunicadoProducao g = (GradeItemComunicadoProducao) o;
            g.setValorUnitario(this.txtVlrCustoUnitario.getDouble());
            g.setItemComunicadoProducao(vo);
            g.setCentroEstoque(vo.getCentroEstoque());
            dados.add(g);
        }
        return dados;
    }

    private void initTableGradeItem() {
        // ACCESS 1 on the grade table is a client property read by the Contato framework. The same
        // key is used on the tab panels with 0 and 1.
        getTblGradeItem().putClientProperty("ACCESS", 1);
        this.getTblGradeItem().setModel(new GradeItemComunicadoProducaoTableModel(null) {

            @Override
            @SuppressWarnings("UseOfObsoleteCollectionType")
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                // The order is needed: the new cell value must be stored first, then the quantity
                // is summed, and only then is the total cost recomputed from the fresh quantity.
                // Example: editing a row so the quantities total 12, with a unit cost of 2.5, sets
                // the total cost to 30.0.
                super.setValueAt(aValue, rowIndex, columnIndex);
                calcularQuantidadeTotal();
                setValorUnitario(true);
            }
        });
        this.getTblGradeItem().setColumnModel(new GradeItemComunicadoProducaoColumnModel());
        // Cell edits are stopped when the table loses focus, so the value still being typed
        // reaches setValueAt.
        this.getTblGradeItem().putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
    }

    /**
     * The total quantity is the sum of column 6 of the grade table. With a product selected, net
     * weight is quantity times unit weight and gross weight adds the packaging weight per unit.
     * Example: quantity 10, unit weight 2.0, packaging 0.5 gives net 20.0 and gross 25.0. With no
     * product the weight fields keep their old values.
     */
    private void calcularQuantidadeTotal() {
        txtQuantidade.setValue(getTblGradeItem().getValorTotalFromColumn(6));
        Produto p = (Produto) pnlProduto.getCurrentObject();
        if (p != null) {
            txtPesoLiquido.setDouble(txtQuantidade.getDouble() * p.getPesoUnitario());
            txtPesoBruto.setDouble(txtQuantidade.getDouble() * (p.getPesoUnitario() + p.getPesoEmbalagem()));
        }
    }

    public ContatoLongTextField getTxtIdItemNota() {
        return txtIdItemNota;
    }

    public void setTxtIdItemNota(IdentificadorTextField txtIdItemNota) {
        this.txtIdItemNota = txtIdItemNota;
    }

    public ContatoTable getTblGradeItem() {
        return tblGradeItem;
    }

    public void setTblGradeItem(ContatoTable tblGradeItem) {
        this.tblGradeItem = tblGradeItem;
    }

    /**
     * Reloads the items table from the whole item list kept by BasePanel, so the table matches the
     * list after an add or a clear.
     */
    @SuppressWarnings("unchecked")
    public void updateTable() {
        tblItens.addRows(getList(), false);
    }

    public ContatoToolbarItens getToolbar() {
        return toolbarItensBasicButtons1;
    }

    @SuppressWarnings({"unchecked", "rawtypes", "UseOfObsoleteCollectionType"})
    @Override
    public void addCurrentObjectToList() {
        super.addCurrentObjectToList();
        updateTable();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the production type, since the defect types combo depends on it.
        cmbTipoProducao.requestFocus();
    }

    @Override
    public BaseDAO getDAO() {
        // Items are read and written through the ItemComunicadoProducao DAO from the factory.
        return DAOFactory.getInstance().getItemComunicadoProducaoDAO();
    }

    @Override
    public void focusGained(FocusEvent e) {

    }

    @Override
    public void focusLost(FocusEvent e) {

    }

    @Override
    public void actionPerformed(ActionEvent e) {

    }

    /**
     * The stock center can no longer be changed once the item has an identifier above zero, and
     * stays editable for an item with no identifier or zero. The requisitions sub-panel and its
     * toolbar are then set to state 0, with the toolbar flag true.
     */
    @Override
    public void beforeEdit() throws ExceptionService {
        ItemComunicadoProducao vo = (ItemComunicadoProducao) this.currentObject;
        if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
            pnlCentroEstoque.setReadOnly();
        } else {
            pnlCentroEstoque.setReadWrite();
        }
        pnlCentroEstoque.manageStateComponents();
        ContatoManageComponents.manageComponentsState(pnlRequisicaoItemComunicado, 0, false, 0);
        ContatoManageComponents.manageToolbarItens(pnlRequisicaoItemComunicado.getContatoToolbar(), 0, true);
    }

    /**
     * Most cost, weight and quantity fields are made read-only because they are computed here or
     * loaded with the item. The grade table and the total cost stay editable. Each search panel
     * gets the DAO it looks up with. The product panel reports its selections to
     * objectFindChanged, and the production-type combo reports to itemStateChanged.
     */
    private void initFields() {
        chcItemRefugoCusto.setReadOnly();
        txtValorOutrosCustos.setReadOnly();
        txtPercentualDesmancheConsiderado.setReadOnly();
        txtTipoCusto.setReadOnly();
        txtIdItemNota.setReadOnly();
        txtQuantidade.setReadOnly();
        txtPesoBruto.setReadOnly();
        txtPesoLiquido.setReadOnly();
        txtPesoBrutoMateriais.setReadOnly();
        txtPesoLiquidoMateriais.setReadOnly();
        tblGradeItem.setReadWrite();
        txtVlrCustoUnitario.setReadOnly();
        pnlCentroEstoque.setReadWriteDontUpdate();
        pnlCentroEstoque.setBaseDAO(DAOFactory.getInstance().getDAOCentroEstoque());
        // ACCESS 0 on the account panels sets the same framework property that editAction and
        // newAction set on the tabs. The account panels are filled only by the Exibir Contas
        // button.
        pnlPCDebito.putClientProperty("ACCESS", 0);
        pnlPcCredito.putClientProperty("ACCESS", 0);
        pnlPlanoContaGerencial.putClientProperty("ACCESS", 0);
        pnlProduto.addEntityChangedListener(this);
        this.chcContabilizavel.setReadOnly();
        txtValorCustoMatPrima.setReadOnly();
        txtValorCustoIndireto.setReadOnly();
        txtValorCustoMatProcesso.setReadOnly();
        txtValorCustoTotal.setReadOnly();
        txtValorCustoFixo.setReadOnly();
        pnlGradeFormulaProduto.setBaseDAO(DAOFactory.getInstance().getDAOGradeFormulaProduto());
        pnlFormulacaoFases.setBaseDAO(DAOFactory.getInstance().getFormulacaoFasesDAO());
        pnlProduto.setBaseDAO(DAOFactory.getInstance().getDAOProduto());
        pnlCentroEstoque.setReadWriteDontUpdate();
        txtPercentualDesmanche.setReadOnly();
        pnlGradeFormulaProduto.setReadOnly();
        pnlFormulacaoFases.setReadOnly();
        pnlPreFaturamentoNFItem.setBaseDAO(CoreDAOFactory.getInstance().getDAOPreFaturamentoNFItem());
        pnlPreFaturamentoNFItem.setReadOnly();
        cmbTipoProducao.addItemListener(this);
        btnConfirmItem.setFocusable(true);
    }

    public ComunicadoProducaoFrame getComunicadoProducaoFrame() {
        return comunicadoProducaoFrame;
    }

    public void setComunicadoProducaoFrame(ComunicadoProducaoFrame comunicadoProducaoFrame) {
        this.comunicadoProducaoFrame = comunicadoProducaoFrame;
    }

    private void tblGradeItemFocusLost() {

    }

    /**
     * Links each packaging row in the table back to the item, then returns the table's own object
     * list, so the item and the table share the same rows.
     */
    @SuppressWarnings("UseOfObsoleteCollectionType")
    private List<ItemEmbalagemProducao> getEmbProduzidas(ItemComunicadoProducao vo) {
        for (Object o : tblEmbProduzidas.getObjects()) {
            ItemEmbalagemProducao i = (ItemEmbalagemProducao) o;
            i.setItemComProducao(vo);
        }
        return tblEmbProduzidas.getObjects();
    }

    /**
     * Walks the grades in order and stops at the first one whose manufacturing lot is missing, or
     * whose lot text is null or only blanks. It shows an error naming that grade's gradeCor and
     * returns false. If every grade has a lot, or the list is empty, it returns true.
     */
    private boolean validarLoteFabricacao(@SuppressWarnings("UseOfObsoleteCollectionType") List<GradeItemComunicadoProducao> grade) {
        for (Object o : grade) {
            GradeItemComunicadoProducao g = (GradeItemComunicadoProducao) o;
            if (g.getLoteFabricacao() != null && (g.getLoteFabricacao().getLoteFabricacao() != null && !g.getLoteFabricacao().getLoteFabricacao().trim().isEmpty())) {
                continue;
            }
            DialogsHelper.showError("Informe o Lote de Fabricação para a grade: " + String.valueOf(g.getGradeCor()));
            return false;
        }
        return true;
    }

    @SuppressWarnings({"UseOfObsoleteCollectionType", "unchecked"})
    private void btnAddGradesActionPerformed() {
        if (pnlProduto.getCurrentObject() != null) {
            try {
                List grades = GradeItemComunicadoProducaoUtilities.findGradesItemComunicadoProduto((Produto) pnlProduto.getCurrentObject());
                setarValorCusto(grades, StaticObjects.getLogedEmpresa());
                tblGradeItem.addRows(grades, true);
            } catch (NotFoundLotesException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Nenhum lote encontrado:\n" + ex.getMessage());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar os lotes de fabricação:\n" + ex.getMessage());
            }
        } else {
            DialogsHelper.showError("Primeiro, selecione um produto.");
        }
    }

    /**
     * Runs only when the stock options have utilizarTabPrecoEntProdutos equal to 1; the null check
     * keeps the unboxing from throwing. It uses the active base price entry for the product: its
     * cost, or its sale value when the cost is zero or less. Example: cost 0.0 and sale 12.5 give
     * 12.5. With no entry the value is 0.0. Every grade and the unit-cost field get that value.
     */
    private void setarValorCusto(@SuppressWarnings("UseOfObsoleteCollectionType") List<GradeItemComunicadoProducao> result, Empresa empresa) {
        if (StaticObjects.getOpcoesEstoque(true).getUtilizarTabPrecoEntProdutos() != null && StaticObjects.getOpcoesEstoque(true).getUtilizarTabPrecoEntProdutos() == 1) {
            ServiceTabelaPrecoBaseProduto serv = ConfApplicationContext.getBean(ServiceTabelaPrecoBaseProduto.class);
            TabelaPrecoBaseProduto tp = serv.getTabelaPrecoBaseProdAtivo(StaticObjects.getOpcoesEstoque(true).getTabelaPrecoBase(), (Produto) pnlProduto.getCurrentObject());
            double valorCusto = 0.0;
            if (tp != null) {
                valorCusto = tp.getValorCusto();
            }
            if (tp != null && (valorCusto) <= 0) {
                valorCusto = tp.getValorVenda();
            }
            for (GradeItemComunicadoProducao grade : result) {
                grade.setValorUnitario(valorCusto);
            }
            txtVlrCustoUnitario.setDouble(valorCusto);
        }
    }

    private void btnDeleteGradesActionPerformed() {
        // Removes only the selected grade rows from the table model.
        this.tblGradeItem.deleteSelectedRowsFromStandardTableModel();
    }

    private void contatoTabbedPane1StateChanged() {
    }

    private void initTableCompCusto() {
        // Starts with a null row list; rows are added when an item is shown.
        tblComposicaoCusto.setModel(new ItemCompCustoTableModel(null));
        tblComposicaoCusto.setColumnModel(new ItemCompCustoColumnModel());
    }

    /**
     * Links each cost-composition row to the item and returns the table's own list, as
     * getEmbProduzidas does for packaging.
     */
    @SuppressWarnings("UseOfObsoleteCollectionType")
    private List<ItemComposicaoCusto> getItemCompCusto(ItemComunicadoProducao vo) {
        for (Object o : tblComposicaoCusto.getObjects()) {
            ((ItemComposicaoCusto) o).setItemComProducao(vo);
        }
        return tblComposicaoCusto.getObjects();
    }

    /**
     * Passes the item's cost center to the base panel's initializeObject with the generic DAO and
     * 0, so that reference is initialized before use.
     */
    @Override
    public void initializeObject(Object o) {
        ItemComunicadoProducao i = (ItemComunicadoProducao) o;
        initializeObject(BaseDAO.GENERIC_DAO, i.getCentroCusto(), 0);
    }

    /**
     * With a null current object nothing changes. When the identifier is null, the identifier
     * field keeps its previous text. The order of calls sets the grades and quantity before the
     * unit cost.
     */
    @SuppressWarnings("UseOfObsoleteCollectionType")
    @Override
    public void currentObjectToScreen() {
        ItemComunicadoProducao vo = (ItemComunicadoProducao) this.currentObject;
        if (vo != null) {
            if (vo.getIdentificador() != null) {
                getTxtIdItemNota().setText(vo.getIdentificador().toString());
            }
            pnlProduto.setCurrentObject(vo.getProduto());
            pnlProduto.currentObjectToScreen();
            this.tblGradeItem.addRows(vo.getGradeItemComunicadoProducao(), false);
            this.txtQuantidade.setDouble(vo.getQuantidadeTotal());
            txtPesoBruto.setDouble(vo.getPesoBruto());
            txtPesoLiquido.setDouble(vo.getPesoLiquido());
            txtPesoBrutoMateriais.setDouble(vo.getPesoBrutoMatReq());
            txtPesoLiquidoMateriais.setDouble(vo.getPesoLiquidoMatReq());
            this.txtVlrADCusto.setDouble(vo.getValorAdCusto());
            this.tblEmbProduzidas.addRows(vo.getItemEmbProduzidas(), false);
            this.pnlCentroCusto.setCurrentObject(vo.getCentroCusto());
            this.pnlCentroCusto.currentObjectToScreen();
            if (vo.getGradeItemComunicadoProducao() != null && !vo.getGradeItemComunicadoProducao().isEmpty()) {
                // The unit cost is read back from the first grade, because getGradesProduto wrote
                // the same unit value into every grade when the item was built. With no grades the
                // field is reset to 0.0.
                txtVlrCustoUnitario.setDouble(vo.getGradeItemComunicadoProducao().get(0).getValorUnitario());
            } else {
                txtVlrCustoUnitario.setDouble(0.0d);
            }
            cmbTipoProducao.setSelectedItem(vo.getTipoProducao());
            cmbTiposDefeitos.setSelectedItem(vo.getTiposDefeitos());
            this.tblComposicaoCusto.addRows(vo.getItemComposicaoCusto(), false);
            pnlCentroEstoque.setCurrentObject(vo.getCentroEstoque());
            pnlCentroEstoque.currentObjectToScreen();
            this.chcContabilizavel.setSelectedFlag(vo.getContabilizavel());
            // Requisitions are loaded only when the item has some, and the sub-panel is moved to
            // the first one. Otherwise the sub-panel keeps whatever list it already held.
            if (vo.getRequisicoes() != null && !vo.getRequisicoes().isEmpty()) {
                this.pnlRequisicaoItemComunicado.setList((List<Requisicao>) vo.getRequisicoes());
                this.pnlRequisicaoItemComunicado.first();
            }
            // Technical sheets are always handed over, and the sub-panel is positioned on its
            // first entry.
            this.pnlEspecificacoes.setList(vo.getFichasTecnicas());
            this.pnlEspecificacoes.first();
            this.txtValorCustoMatPrima.setDouble(vo.getValorCustoMatPrima());
            this.txtValorCustoFixo.setDouble(vo.getValorCustoFixo());
            this.txtObservacao.setText(vo.getObservacaoSistema());
            this.txtTipoCusto.setInteger(vo.getTipoExcAnaliseCusto());
            this.txtValorCustoIndireto.setDouble(vo.getValorCustoIndireto());
            this.txtValorCustoMatProcesso.setDouble(vo.getValorCustoEmProcesso());
            this.txtValorCustoTotal.setDouble(vo.getValorCustoTotal());
            this.txtPercentualDesmanche.setDouble(vo.getPercentualCustoDesmanche());
            this.txtPercentualDesmancheConsiderado.setDouble(vo.getPercentualCustoDesmancheConsiderado());
            // The other-costs panel receives the whole item and reads its own rows from it.
            this.pnlOutrosCustos.setItemComunicadoProducao(vo);
            this.pnlGradeFormulaProduto.setAndShowCurrentObject(vo.getGradeFormulaProduto());
            this.pnlFormulacaoFases.setAndShowCurrentObject(vo.getFormulacaoFases());
            this.pnlPreFaturamentoNFItem.setAndShowCurrentObject(vo.getPreFaturamentoNFItem());
            this.txtValorOutrosCustos.setDouble(vo.getValorOutrosCustos());
            this.chcItemRefugoCusto.setSelectedFlag(vo.getItemRefugoDesmanche());
        }
    }

    @SuppressWarnings("UseOfObsoleteCollectionType")
    @Override
    public void screenToCurrentObject() {
        // Always builds a new object instead of updating the loaded one, then replaces
        // currentObject with it at the end. Every child collection is re-linked to this new
        // instance so each child points to the object that will be saved.
        ItemComunicadoProducao vo = new ItemComunicadoProducao();
        vo.setIdentificador(txtIdItemNota.getLong());
        vo.setProduto((Produto) pnlProduto.getCurrentObject());
        if (vo.getProduto() != null) {
            // The unit of measure always comes from the product and has no field of its own;
            // without a product it stays unset.
            vo.setUnidadeMedida(vo.getProduto().getUnidadeMedida());
        }
        vo.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());
        vo.setItemEmbProduzidas(getEmbProduzidas(vo));
        vo.setValorAdCusto(this.txtVlrADCusto.getDouble());
        vo.setTipoProducao((TipoProducao) cmbTipoProducao.getSelectedItem());
        vo.setTiposDefeitos((TiposDefeitos) cmbTiposDefeitos.getSelectedItem());
        vo.setItemComposicaoCusto(getItemCompCusto(vo));
        // The stock center must be set before the grades are gathered, because getGradesProduto
        // copies vo's stock center onto every grade row.
        vo.setCentroEstoque((CentroEstoque) pnlCentroEstoque.getCurrentObject());
        vo.setGradeItemComunicadoProducao(this.getGradesProduto(this.tblGradeItem.getObjects(), vo));
        vo.setQuantidadeTotal(txtQuantidade.getDouble());
        vo.setContabilizavel(chcContabilizavel.isSelectedFlag());
        List<Requisicao> requisicoes = (List<Requisicao>) pnlRequisicaoItemComunicado.getList();
        if (requisicoes != null && !requisicoes.isEmpty()) {
            // Each requisition in the sub-panel is pointed at the new item before the list is
            // attached, so the link is in place on both sides.
            for (Requisicao r : requisicoes) {
                r.setItemComunicadoProducao(vo);
            }
        }
        vo.setRequisicoes(pnlRequisicaoItemComunicado.getList());
        vo.setFichasTecnicas(pnlEspecificacoes.getList());
        // Technical sheets and other-cost rows are linked back to the item in the same way as the
        // requisitions.
        vo.getFichasTecnicas().forEach(it -> it.setItemComunicadoProducao(vo));
        vo.setValorCustoTotal(this.txtValorCustoTotal.getDouble());
        vo.setValorCustoEmProcesso(this.txtValorCustoMatProcesso.getDouble());
        vo.setValorCustoIndireto(this.txtValorCustoIndireto.getDouble());
        vo.setValorCustoMatPrima(this.txtValorCustoMatPrima.getDouble());
        vo.setObservacaoSistema(txtObservacao.getText());
        vo.setValorCustoFixo(this.txtValorCustoFixo.getDouble());
        vo.setTipoExcAnaliseCusto(this.txtTipoCusto.getInteger());
        vo.setPercentualCustoDesmanche(this.txtPercentualDesmanche.getDouble());
        vo.setPercentualCustoDesmancheConsiderado(this.txtPercentualDesmancheConsiderado.getDouble());
        vo.setItensOutrosCustos(pnlOutrosCustos.getItens());
        vo.getItensOutrosCustos().forEach(it -> it.setItemComunicadoProducao(vo));
        vo.setFormulacaoFases((FormulacaoFases) this.pnlFormulacaoFases.getCurrentObject());
        vo.setGradeFormulaProduto((GradeFormulaProduto) this.pnlGradeFormulaProduto.getCurrentObject());
        vo.setPreFaturamentoNFItem((PreFaturamentoNFItem) this.pnlPreFaturamentoNFItem.getCurrentObject());
        vo.setPesoBruto(txtPesoBruto.getDouble());
        vo.setPesoLiquido(txtPesoLiquido.getDouble());
        vo.setPesoBrutoMatReq(txtPesoBrutoMateriais.getDouble());
        vo.setPesoLiquidoMatReq(txtPesoLiquidoMateriais.getDouble());
        vo.setItemRefugoDesmanche(chcItemRefugoCusto.isSelectedFlag());
        vo.setValorOutrosCustos(txtValorOutrosCustos.getDouble());
        this.currentObject = vo;
    }

    public boolean isValidBeforeSave(ItemComunicadoProducao vo) {
        // Validation is done by the ValidItemComunicadoProducao bean through BasePanel's
        // isValidBefore, which returns whether the item may be saved.
        return this.isValidBefore((ValidGenericEntitiesImpl) BasePanel.getBean(ValidItemComunicadoProducao.class), vo);
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks the current object, which screenToCurrentObject has just rebuilt from the fields.
        ItemComunicadoProducao vo = (ItemComunicadoProducao) currentObject;
        return this.isValidBeforeSave(vo);
    }

    @Override
    public void deleteAction() throws ExceptionService {

    }

    @Override
    public void confirmAction() throws ExceptionService {

    }

    @Override
    public void clearScreen() {
        // After the base class clears the fields, the items table is reloaded from the list so it
        // keeps showing the saved items.
        super.clearScreen();
        updateTable();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            super.afterShow();
            List<TipoProducao> l = (List<TipoProducao>) Service.simpleFindAll(DAOFactory.getInstance().getTipoProducaoDAO());
            cmbTipoProducao.setModel(new DefaultComboBoxModel<>(l.toArray()));
            // The check comes after the model is installed, so the exception is raised after the
            // combo has been given its empty model.
            if (l == null || l.isEmpty()) {
                throw new FrameDependenceException("Sem tipo de produção cadastrado.");
            }
            l = (List<TipoProducao>) Service.simpleFindAll(DAOFactory.getInstance().getDAOTiposDefeitos());
            cmbTiposDefeitos.setModel(new DefaultComboBoxModel<>(l.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os tipo de produção." + ex.getMessage());
        }
        this.pnlEspecificacoes.afterShow();
    }

    @Override
    public void setList(List list) {
        // Besides storing the list in the base class, the items table is filled so the rows are
        // visible at once.
        super.setList(list);
        tblItens.addRows(list, false);
    }

    @Override
    public void confirmBeforeAction() throws ExceptionService {

    }

    @Override
    public void deleteBeforeAction() throws ExceptionService {
        // An item tied to a pre-billing line cannot be deleted; the ExceptionService is thrown
        // before any delete happens. A null current object passes.
        ItemComunicadoProducao vo = (ItemComunicadoProducao) this.currentObject;
        if (vo != null && vo.getPreFaturamentoNFItem() != null) {
            throw new ExceptionService("O item não pode ser excluído pois está vinculado a um Pré Faturamento!");
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        // A new item always starts with an editable stock center, and every tab goes back to
        // ACCESS 1, undoing the 0 that editAction may have set for an item coming from a
        // production OS event.
        pnlCentroEstoque.setReadWrite();
        pnlCentroEstoque.manageStateComponents();
        pnlItemEstoque.putClientProperty("ACCESS", 1);
        pnlEmbProduzidas.putClientProperty("ACCESS", 1);
        pnlContabilGerencial.putClientProperty("ACCESS", 1);
        pnlRequisicaoItemComunicado.putClientProperty("ACCESS", 1);
        pnlRequisicao.putClientProperty("ACCESS", 1);
        pnlAnaliseCusto.putClientProperty("ACCESS", 1);
        pnlOutrosCustos.putClientProperty("ACCESS", 1);
    }

    @Override
    public void beforeConfirm() throws Exception {
        ItemComunicadoProducao item = ((ItemComunicadoProducao) currentObject);
        HelperItemComunicadoProducao helper = ConfApplicationContext.getBean(HelperItemComunicadoProducao.class);
    }

    @Override
    public void editAction() throws ExceptionService {
        // Editing is refused for an item linked to a pre-billing line. When the item's
        // communication has a production OS event, all tabs and the requisition panels are marked
        // ACCESS 0 before editing goes on.
        ItemComunicadoProducao vo = (ItemComunicadoProducao) this.currentObject;
        if (vo != null && vo.getPreFaturamentoNFItem() != null) {
            throw new ExceptionService("O item não pode ser editado pois está vinculado a um Pré Faturamento!");
        }
        if(vo != null && vo.getComunicadoProducao() != null && vo.getComunicadoProducao().getEventoOsProducao() != null){
            pnlItemEstoque.putClientProperty("ACCESS", 0);
            pnlEmbProduzidas.putClientProperty("ACCESS", 0);
            pnlContabilGerencial.putClientProperty("ACCESS", 0);
            pnlRequisicaoItemComunicado.putClientProperty("ACCESS", 0);
            pnlRequisicao.putClientProperty("ACCESS", 0);
            pnlAnaliseCusto.putClientProperty("ACCESS", 0);
            pnlOutrosCustos.putClientProperty("ACCESS", 0);
        }
    }

    @Override
    public void objectChanged(Object change, Object source) {
        // Called when the product panel reports a change; it only moves focus to the stock center.
        pnlCentroEstoque.requestFocus();
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        // Reacts only to the product search panel. It loads the product's grades, then asks
        // HelperCentroEstoque for the entry stock center that fits the stock options, the logged
        // company, the product and the user, and shows it. Focus passes to the grade table and
        // ends on the stock center.
        if (source.equals(pnlProduto)) {
            lookupGradeProduto((Produto) change);
            tblGradeItem.requestFocus();
            pnlCentroEstoque.setAndShowCurrentObject(ConfApplicationContext
                    .getBean(HelperCentroEstoque.class)
                    .getCentroEstoque(
                            StaticObjects.getOpcoesEstoque(false),
                            StaticObjects.getLogedEmpresa(),
                            (Produto) pnlProduto.getCurrentObject(),
                            StaticObjects.getUsuario(),
                            EnumConstParamCenEstEntSai.ENTRADA));
            pnlCentroEstoque.requestFocus();
        }
    }

    @SuppressWarnings("unchecked")
    private void lookupGradeProduto(Produto p) {
        try {
            // Grades are added to the table before the cost is set on the same list. If the
            // product has no grades, or the lookup fails, the message is shown as information and
            // the table is left as it was.
            List l = GradeItemComunicadoProducaoUtilities.findGradesItemComunicadoProducao(p, true);
            tblGradeItem.addRows(l, false);
            setarValorCusto(l, StaticObjects.getLogedEmpresa());
        } catch (ProdutoSemGradesException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo(ex.getMessage());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo(ex.getMessage());
        }
    }

    /**
     * Marks the item, packaging and accounting tabs with ACCESS 0 and the requisitions sub-panel
     * with ACCESS 1.
     */
    public void enabledDisabledPanels() {
        pnlItemEstoque.putClientProperty("ACCESS", 0);
        pnlEmbProduzidas.putClientProperty("ACCESS", 0);
        pnlContabilGerencial.putClientProperty("ACCESS", 0);
        pnlRequisicaoItemComunicado.putClientProperty("ACCESS", 1);
    }

    @Override
    public void cancelAction() {
        // After the base cancel, the requisitions sub-panel's external components, internal
        // components and toolbar are all set to state 4, so that sub-panel leaves editing together
        // with this one.
        super.cancelAction();
        ContatoManageComponents.manageComponentsStateExternal(pnlRequisicaoItemComunicado,
                4, false, 4);
        ContatoManageComponents.manageComponentsState(pnlRequisicaoItemComunicado,
                4, false, 4);
        ContatoManageComponents.manageToolbarItens(pnlRequisicaoItemComunicado.getContatoToolbar(),
                4, false);
    }

    /**
     * Works in two directions. With true, total cost = unit × quantity, e.g. 5.0 × 30.0 = 150.0.
     * With false, unit = total ÷ quantity, e.g. 150.0 ÷ 30.0 = 5.0, but only when the quantity is
     * above zero, which avoids dividing by zero. The flag is a Boolean that gets unboxed, and the
     * callers here pass literals.
     */
    private void setValorUnitario(Boolean total) {
        if (total) {
            this.txtVlrADCusto.setDouble(this.txtVlrCustoUnitario.getDouble() * this.txtQuantidade.getDouble());
        } else if (this.txtQuantidade.getDouble() != null && this.txtQuantidade.getDouble() > 0) {
            this.txtVlrCustoUnitario.setDouble(this.txtVlrADCusto.getDouble() / this.txtQuantidade.getDouble());
        }
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // Only the production-type combo is handled. Swing sends both a deselect and a select
        // event for one change of selection, so the defect types are reloaded for each event.
        if (e.getSource().equals(cmbTipoProducao)) {
            pesquisarTiposDefeitos();
        }
    }

    /**
     * Defect types apply only to production types whose EnumConstTipoProducao is refuse or surplus
     * (isRefugoSobra). For those, all defect types are loaded and the first is selected. For any
     * other type, or no type, the combo is emptied. A failed lookup is logged and shown as an
     * error, leaving the combo as it was.
     */
    private void pesquisarTiposDefeitos() {
        try {
            TipoProducao t = (TipoProducao) cmbTipoProducao.getSelectedItem();
            if (t != null && EnumConstTipoProducao.get(t.getTipo()).isRefugoSobra()) {
                @SuppressWarnings("unchecked")
                List<TiposDefeitos> listTiposDefeitos = (List<TiposDefeitos>) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOTiposDefeitos());
                cmbTiposDefeitos.setModel(new DefaultComboBoxModel<>(listTiposDefeitos.toArray()));
                cmbTiposDefeitos.setSelectedIndex(0);
            } else {
                cmbTiposDefeitos.clearData();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar Tipos de Defeitos. " + ex.getMessage());
        }
    }

    /**
     * Needs a product; without one it just tells the user and stops. The accounting
     * parametrization is looked up by the logged company's group and the product. When found, its
     * managerial, debit and credit accounts fill the three account panels and a message shows the
     * parametrization.
     */
    private void btnExibirContasActionPerformed() {
        Produto produto = (Produto) pnlProduto.getCurrentObject();
        if (produto == null) {
            DialogsHelper.showInfo("Informe um produto.");
            return;
        }
        ServiceParametrizacaoCtbComProdImpl service = getBean(ServiceParametrizacaoCtbComProdImpl.class);
        ParametrizacaoCtbComProd param = service.findParametrizacao(getLoggedEmpresa().getGrupoEmpresa(),
                produto);
        if (param == null) {
            DialogsHelper.showInfo("Nenhuma parametrização encontrada.");
            return;
        }
        pnlPlanoContaGerencial.setAndShowCurrentObject(param.getPlanoContaGerencial());
        pnlPCDebito.setAndShowCurrentObject(param.getPlanoConta());
        pnlPcCredito.setAndShowCurrentObject(param.getPlanoContaCredito());
        DialogsHelper.showInfo("Parametrização encontrada: " + param);
    }
}
