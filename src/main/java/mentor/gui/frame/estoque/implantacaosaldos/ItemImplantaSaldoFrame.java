/*
 * Edits the item lines of a stock opening-balance entry, where each item ties a product and a
 * stock center to grade rows that hold a quantity per grade. Choosing a product in pnlProduto has
 * the implantation service build a fresh item. Grade rows are added through a finder and edited in
 * tblGradeItem, and every cell edit recomputes the read-only quantity total. screenToCurrentObject
 * rebuilds the item from the form, keeping only grades with a positive quantity and stamping them
 * with the screen's unit cost, last cost, stock center and the movement date that the parent sets
 * through setDataMovimentacao. Confirmed items go into the inherited list shown in tblItens, and
 * selecting a row there while the toolbar is in state 0 loads that item back onto the form.
 */
package mentor.gui.frame.estoque.implantacaosaldos;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemImpSaldo;
import com.touchcomp.basementor.model.vo.ItemImplantaSaldo;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.implantacaosaldos.ServiceImplantacaoSaldosImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;
import com.touchcomp.basementorvalidator.entities.impl.implantacaosaldos.ValidImplantacaoSaldosItem;

import contato.controller.type.ContatoBeforeEdit;
import contato.controller.type.ContatoNew;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.implantacaosaldos.model.GradeImpSaldoColunmModel;
import mentor.gui.frame.estoque.implantacaosaldos.model.GradeImpSaldoTableModel;
import mentor.gui.frame.estoque.implantacaosaldos.model.ItemImpSaldoColumnModel;
import mentor.gui.frame.estoque.implantacaosaldos.model.ItemImpSaldoTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

/**
 * Registers itself as the focus listener of the unit and total value fields and as the entity
 * listener of the product finder. The ActionListener and focusGained hooks have empty bodies.
 */
public class ItemImplantaSaldoFrame extends BasePanel implements FocusListener, ContatoControllerSubResourceInterface, ActionListener, ContatoBeforeEdit, ContatoNew, EntityChangedListener {

    protected final TLogger logger = TLogger.get(this.getClass());
    /**
     * Movement date from the parent screen. It is copied onto every grade created by the service,
     * added through the grade finder or kept by getGradesProduto, so while it is unset those
     * grades get a null date.
     */
    private Date dataMov;
    private ContatoDeleteButton btnDeleteGrades;
    private ContatoSearchButton btnSearchGrades;
    private ContatoPanel contatoPanel7;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblQtdTotal;
    private ContatoLabel lblQtdTotal1;
    private ContatoLabel lblQtdTotal2;
    private ContatoLabel lblQtdTotal3;
    private SearchEntityFrame pnlCentroEstoque;
    private ContatoPanel pnlItemEstoque;
    private ProdutoSearchFrame pnlProduto;
    private ContatoPanel pnlValoresItem;
    private ContatoTable tblGradeItem;
    private ContatoTable tblItens;
    private ContatoToolbarItens toolbarItensBasicButtons1;
    private IdentificadorTextField txtIdentificador;
    private ContatoDoubleTextField txtQuantidade;
    private ContatoDoubleTextField txtUltimoCustoUnitario;
    private ContatoDoubleTextField txtValorTotal;
    private ContatoDoubleTextField txtValorUnitario;

    /**
     * Also overwritten by currentObjectToScreen with the first grade's date when a stored item
     * that has grades is shown.
     */
    public void setDataMovimentacao(Date dataMov) {
        this.dataMov = dataMov;
    }

    /**
     * initComponents must run first because every later step uses the components it creates.
     * initializeTableItens and initTableGradeItem then replace the placeholder table models.
     * Registering the entity listener is what makes objectFindChanged run when a product is found.
     */
    public ItemImplantaSaldoFrame() {
        initComponents();
        toolbarItensBasicButtons1.setBasePanel(this);
        initializeTableItens();
        initEvents();
        initTableGradeItem();
        initFields();
        tblItens.setDontController();
        pnlCentroEstoque.setBaseDAO(DAOFactory.getInstance().getDAOCentroEstoque());
        pnlCentroEstoque.setCurrentState(2);
        pnlProduto.addEntityChangedListener(this);

    }

    /**
     * The item table starts on an empty list, and its rows are loaded later through setList and
     * updateTable.
     */
    private void initializeTableItens() {
        tblItens.setDontController();
        tblItens.setModel(new ItemImpSaldoTableModel(new ArrayList<>()));
        tblItens.setColumnModel(new ItemImpSaldoColumnModel());
        tblItens.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Selection only loads an item while the toolbar reports state 0. In any other
                // state, selection changes leave currentObject and the form untouched.
                if (getToolbarItensBasicButtons1().getState() == 0) {
                    Object obj = tblItens.getSelectedObject();
                    if (obj != null) {
                        currentObject = obj;
                        currentObjectToScreen();
                        // currentIndex is set after the screen is filled, so it always names the
                        // row whose item is now displayed.
                        currentIndex = tblItens.getSelectedRow();
                    }
                }
            }
        });
    }

    /**
     * The cast holds once initTableGradeItem has installed its model, which the constructor does
     * before it returns.
     */
    public GradeImpSaldoTableModel getGradeImpSaldoTableModel() {
        return (GradeImpSaldoTableModel) tblGradeItem.getModel();
    }

    public ItemImpSaldoTableModel getItemImpSaldoTableModel() {
        return (ItemImpSaldoTableModel) tblItens.getModel();
    }

    public ContatoToolbarItens getToolbarItensBasicButtons1() {
        return toolbarItensBasicButtons1;
    }

    public void setToolbarItensBasicButtons1(ContatoToolbarItens toolbarItensBasicButtons1) {
        this.toolbarItensBasicButtons1 = toolbarItensBasicButtons1;
    }

    /**
     * Builds the layout. Both tables get a four-column placeholder DefaultTableModel here, which
     * the constructor replaces with the real models right afterwards.
     */
    private void initComponents() {
        toolbarItensBasicButtons1 = new ContatoToolbarItens();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblItens = new ContatoTable(false, null);
        pnlItemEstoque = new ContatoPanel();
        pnlValoresItem = new ContatoPanel();
        txtValorTotal = new ContatoDoubleTextField(6);
        lblQtdTotal = new ContatoLabel();
        txtValorUnitario = new ContatoDoubleTextField(6);
        lblQtdTotal1 = new ContatoLabel();
        txtQuantidade = new ContatoDoubleTextField(6);
        lblQtdTotal2 = new ContatoLabel();
        lblQtdTotal3 = new ContatoLabel();
        txtUltimoCustoUnitario = new ContatoDoubleTextField(6);
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGradeItem = new ContatoTable(false, null);
        contatoPanel7 = new ContatoPanel();
        btnSearchGrades = new ContatoSearchButton();
        btnDeleteGrades = new ContatoDeleteButton();
        pnlCentroEstoque = new SearchEntityFrame();
        pnlProduto = new ProdutoSearchFrame();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();

        setLayout(new java.awt.GridBagLayout());

        toolbarItensBasicButtons1.setRollover(true);
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(toolbarItensBasicButtons1, gridBagConstraints);

        // The item list sits at grid column 25 with weight 1.0 on both axes, so it takes up any
        // extra space in the panel.
        jScrollPane2.setMinimumSize(new java.awt.Dimension(400, 250));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(400, 250));

        tblItens.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane2.setViewportView(tblItens);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 25;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 8;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(jScrollPane2, gridBagConstraints);

        pnlItemEstoque.setMinimumSize(new java.awt.Dimension(738, 350));
        pnlItemEstoque.setPreferredSize(new java.awt.Dimension(738, 350));

        txtValorTotal.setToolTipText("Quantidade total dos itens");
        txtValorTotal.setMinimumSize(new java.awt.Dimension(110, 18));
        txtValorTotal.setPreferredSize(new java.awt.Dimension(110, 18));
        // On focus loss, this listener moves focus to the confirm button. The panel itself is also
        // registered as a focus listener on this field in initFields, so both run when the field
        // loses focus.
        txtValorTotal.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtValorTotalFocusLost(evt);
            }
        });
        // The value fields are stacked in column 0 of pnlValoresItem. Quantity takes rows 0 and 1,
        // last unit cost rows 3 and 4, unit cost rows 5 and 6, and total value rows 7 and 8, each
        // with its label above the field.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        pnlValoresItem.add(txtValorTotal, gridBagConstraints);

        lblQtdTotal.setText("Vlr. Total");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        pnlValoresItem.add(lblQtdTotal, gridBagConstraints);

        txtValorUnitario.setToolTipText("Quantidade total dos itens");
        txtValorUnitario.setMinimumSize(new java.awt.Dimension(110, 18));
        txtValorUnitario.setPreferredSize(new java.awt.Dimension(110, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        pnlValoresItem.add(txtValorUnitario, gridBagConstraints);

        lblQtdTotal1.setText("Custo Unitário");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        pnlValoresItem.add(lblQtdTotal1, gridBagConstraints);

        txtQuantidade.setToolTipText("Quantidade total dos itens");
        txtQuantidade.setMinimumSize(new java.awt.Dimension(110, 18));
        txtQuantidade.setPreferredSize(new java.awt.Dimension(110, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        pnlValoresItem.add(txtQuantidade, gridBagConstraints);

        lblQtdTotal2.setText("Qtd. Total");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        pnlValoresItem.add(lblQtdTotal2, gridBagConstraints);

        lblQtdTotal3.setText("Ultimo Custo Unitário");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        pnlValoresItem.add(lblQtdTotal3, gridBagConstraints);

        txtUltimoCustoUnitario.setToolTipText("Quantidade total dos itens");
        txtUltimoCustoUnitario.setMinimumSize(new java.awt.Dimension(110, 18));
        txtUltimoCustoUnitario.setPreferredSize(new java.awt.Dimension(110, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        pnlValoresItem.add(txtUltimoCustoUnitario, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 19;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.gridheight = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlItemEstoque.add(pnlValoresItem, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(600, 200));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(600, 200));

        tblGradeItem.setModel(new javax.swing.table.DefaultTableModel(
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
        // Tabbing out of the grade table goes straight to the unit cost field.
        tblGradeItem.setNextFocusableComponent(txtValorUnitario);
        jScrollPane1.setViewportView(tblGradeItem);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 19;
        gridBagConstraints.gridheight = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 3, 0);
        pnlItemEstoque.add(jScrollPane1, gridBagConstraints);

        // The search button adds one grade row for the selected product, and the delete button
        // removes the selected grade rows.
        btnSearchGrades.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSearchGradesActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 3);
        contatoPanel7.add(btnSearchGrades, gridBagConstraints);

        btnDeleteGrades.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnDeleteGradesActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 3);
        contatoPanel7.add(btnDeleteGrades, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 19;
        pnlItemEstoque.add(contatoPanel7, gridBagConstraints);

        // Inside pnlItemEstoque, the product finder takes row 0, the stock center finder row 2,
        // the grade buttons row 4, and the grade table and value panel rows 5 to 10.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlItemEstoque.add(pnlCentroEstoque, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 20;
        pnlItemEstoque.add(pnlProduto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(pnlItemEstoque, gridBagConstraints);

        // The identifier label and field take rows 3 and 4 of the outer panel, just under the
        // toolbar, which spans rows 0 to 2.
        lblIdentificador.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);
    }

    private void btnSearchGradesActionPerformed(java.awt.event.ActionEvent evt) {
        btnAddGradesActionPerformed();
    }

    private void btnDeleteGradesActionPerformed(java.awt.event.ActionEvent evt) {
        btnDeleteGradesActionPerformed();
    }

    private void txtValorTotalFocusLost(java.awt.event.FocusEvent evt) {
        txtValorTotalFocusLost();
    }

    @Override
    public void initializeObject(Object o) {
    }

    @Override
    public void currentObjectToScreen() {
        // If currentObject is null, the form is left exactly as it was.
        ItemImplantaSaldo vo = (ItemImplantaSaldo) currentObject;
        if (vo != null) {
            if (vo.getIdentificador() != null) {
                this.getTxtIdItemNota().setText(vo.getIdentificador().toString());
            } else {
                this.getTxtIdItemNota().setText("");
            }
            // Reads the movement date from the first grade row when the item has grades.
            if (!vo.getGradeItem().isEmpty()) {
                this.setDataMovimentacao(vo.getGradeItem().get(0).getDataMovimentacao());
            }
            pnlProduto.setAndShowCurrentObject(vo.getProduto());
            // The table rows come from the item's own grade list, so edits in the table change
            // those same grade objects.
            tblGradeItem.addRows(vo.getGradeItem(), false);
            // Only the first grade supplies the unit and last cost shown. If the item has no
            // grades, both fields keep whatever values they held before.
            GradeItemImpSaldo g = null;
            if (!vo.getGradeItem().isEmpty() && (vo.getGradeItem() != null && vo.getGradeItem().size() > 0)) {
                g = vo.getGradeItem().get(0);
            }
            if (g != null) {
                txtValorUnitario.setDouble(g.getValorUnitario());
                txtUltimoCustoUnitario.setDouble(g.getValorUltCustoUnit());
            }
            pnlCentroEstoque.setCurrentObject(vo.getCentroEstoque());
            pnlCentroEstoque.currentObjectToScreen();
            // The quantity must be summed before the total is computed, because calcularVrTotal
            // reads txtQuantidade. For example, grades of 2 and 3 at unit cost 10 give a quantity
            // of 5 and a total of 50.
            calcularQuantidadeTotal();
            this.calcularVrTotal();

        }

    }

    /**
     * The unit cost is derived first, from total divided by quantity. The total is then recomputed
     * from quantity times that new unit cost.
     */
    public void atualizarValores() {
        this.calcularVrUnitario();
        this.calcularVrTotal();
    }

    public void calcularVrUnitario() {
        // When the quantity is 0 or negative, the divisor falls back to 1. For example, a total of
        // 80 with quantity 0 gives a unit cost of 80 instead of dividing by zero.
        txtValorUnitario.setDouble(txtValorTotal.getDouble() / (txtQuantidade.getDouble() > 0 ? txtQuantidade.getDouble() : 1));
    }

    public void calcularVrTotal() {
        // For example, quantity 4 times unit cost 2.5 gives a total of 10.
        txtValorTotal.setDouble(txtQuantidade.getDouble() * txtValorUnitario.getDouble());
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new item on each call instead of updating the displayed one, so only what the
        // form holds survives.
        ItemImplantaSaldo vo = new ItemImplantaSaldo();
        if (getTxtIdItemNota().getText() != null) {
            if (getTxtIdItemNota().getText().trim().length() > 0) {
                // The identifier is parsed only when the text is non-blank. Non-numeric text would
                // make new Long throw NumberFormatException.
                vo.setIdentificador(new Long(getTxtIdItemNota().getText()));
            }
        }
        vo.setProduto((Produto) pnlProduto.getCurrentObject());

        if (vo.getProduto() != null) {
            // The item's unit of measure is copied from the chosen product and is left unset when
            // no product is chosen.
            vo.setUnidadeMedida(vo.getProduto().getUnidadeMedida());
        }

        vo.setCentroEstoque((CentroEstoque) pnlCentroEstoque.getCurrentObject());
        // Filters the table rows and stamps the shared values onto the grades that remain, as
        // getGradesProduto describes.
        vo.setGradeItem(getGradesProduto(tblGradeItem.getObjects(), vo));
        // Quantity comes from the read-only field that calcularQuantidadeTotal keeps equal to the
        // sum of the positive grade quantities.
        vo.setQuantidadeTotal(txtQuantidade.getDouble());
        // the item's unit value is taken from its first grade
        Iterator iterator = vo.getGradeItem().iterator();
        if (iterator.hasNext()) {
            GradeItemImpSaldo g = (GradeItemImpSaldo) iterator.next();
            vo.setValorUnitario(g.getValorUnitario());
        }
        currentObject = vo;

    }

    /**
     * Changes the grade objects themselves, which are the same instances the table holds, and
     * returns only those with a quantity above zero. For example, rows with quantities 5, 0 and -1
     * yield a list holding only the first. Every grade that is kept receives the screen's single
     * unit cost, last cost, stock center and movement date, plus a back-reference to the new item.
     * Each element must be a GradeItemImpSaldo, or the cast fails.
     */
    public List<GradeItemImpSaldo> getGradesProduto(List grades, ItemImplantaSaldo vo) {
        List dados = new ArrayList<GradeItemImpSaldo>();
        for (Object o : grades) {
            GradeItemImpSaldo g = (GradeItemImpSaldo) o;
            if (g.getQuantidade() > 0.0) {
                g.setDataMovimentacao(dataMov);
                g.setValorUnitario(txtValorUnitario.getDouble());
                g.setValorUltCustoUnit(txtUltimoCustoUnitario.getDouble());
                g.setCentroEstoque((CentroEstoque) pnlCentroEstoque.getCurrentObject());
                g.setItemImplantaSaldo(vo);
                dados.add(g);
            }

        }
        return dados;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Validation is delegated to the ValidImplantacaoSaldosItem bean through the inherited
        // isValidBefore.
        return isValidBefore((ValidGenericEntitiesImpl) getBean(ValidImplantacaoSaldosItem.class));
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void clearScreen() {
        // After the base class clears the fields, the item table is reloaded from the inherited
        // list so that confirmed items stay visible.
        super.clearScreen();
        updateTable();
    }

    protected void initTableGradeItem() {
        this.getTblGradeItem().putClientProperty("ACCESS", 1);
        // The anonymous model recomputes the quantity total after every cell write, so
        // txtQuantidade follows each edit of a grade quantity.
        this.getTblGradeItem().setModel(new GradeImpSaldoTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                super.setValueAt(aValue, rowIndex, columnIndex);
                calcularQuantidadeTotal();
            }

        });
        this.getTblGradeItem().setColumnModel(new GradeImpSaldoColunmModel());
    }

    /**
     * Writes the sum into txtQuantidade only. The total value is not touched here, so callers that
     * need it run calcularVrTotal afterwards.
     */
    private void calcularQuantidadeTotal() {
        double valor = 0;

        // The sum covers only the rows with positive quantity, the same rows that getGradesProduto
        // keeps.
        for (Object o : tblGradeItem.getObjects()) {
            GradeItemImpSaldo g = (GradeItemImpSaldo) o;
            if (g.getQuantidade() > 0.0) {
                valor += g.getQuantidade();
            }
        }
        // For example, grade quantities of 4, 0 and 2.5 give 6.5.
        txtQuantidade.setDouble(valor);
    }

    /**
     * This is the identifier field that currentObjectToScreen fills and that screenToCurrentObject
     * parses.
     */
    public ContatoLongTextField getTxtIdItemNota() {
        return txtIdentificador;
    }

    public void setTxtIdItemNota(IdentificadorTextField txtIdItemNota) {
        this.txtIdentificador = txtIdItemNota;
    }

    /**
     * Returns txtValorTotal, the field under the "Vlr. Total" label, and the setter below replaces
     * that same field, not txtQuantidade.
     */
    public ContatoDoubleTextField getTxtQuantidade() {
        return txtValorTotal;
    }

    public void setTxtQuantidade(ContatoDoubleTextField txtQuantidade) {
        this.txtValorTotal = txtQuantidade;
    }

    public ContatoTable getTblGradeItem() {
        return tblGradeItem;
    }

    public void setTblGradeItem(ContatoTable tblGradeItem) {
        this.tblGradeItem = tblGradeItem;
    }

    /**
     * Reloads the item table from the inherited list. It is called after any change to that list
     * through this panel.
     */
    public void updateTable() {
        tblItens.addRows(getList(), false);
    }

    public ContatoToolbarItens getToolbar() {
        return toolbarItensBasicButtons1;
    }

    @Override
    public void addCurrentObjectToList() {
        // The base class adds currentObject to the list, and the table is then refreshed to show
        // it.
        super.addCurrentObjectToList();
        updateTable();
    }

    /**
     * Both this getter and the setter below act on txtValorTotal.
     */
    public Object getQuantidadeTotalGrades() {
        return txtValorTotal.getValue();
    }

    public void setQuantidadeTotalGrades(Double quantidade) {
        this.txtValorTotal.setValue(quantidade);
    }

    @Override
    public void getFirstFocus() {
        // Focus goes to the product finder unless the toolbar is in state 1.
        if (toolbarItensBasicButtons1.getState() != 1) {
            this.pnlProduto.requestFocus();
        }
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getItemComunicadoProducaoDAO();
    }

    @Override
    public void focusGained(FocusEvent e) {

    }

    @Override
    public void focusLost(FocusEvent e) {
        // Leaving the unit cost field recomputes the total, and leaving the total field recomputes
        // the unit cost. For example, with quantity 4, typing a total of 10 gives a unit cost of
        // 2.5.
        if (e.getSource().equals(txtValorUnitario)) {
            this.calcularVrTotal();
        } else if (e.getSource().equals(txtValorTotal)) {
            this.calcularVrUnitario();
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {

    }

    private void initEvents() {

    }

    @Override
    public void beforeEdit() throws ExceptionService {
        // An item with a positive identifier keeps its stock center read-only. An item whose
        // identifier is null or not positive lets the user change the stock center.
        ItemImplantaSaldo vo = (ItemImplantaSaldo) currentObject;
        if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
            pnlCentroEstoque.setReadOnly();
        } else {
            pnlCentroEstoque.setReadWrite();
        }
        // Applies the read-only or read-write mode just chosen to the finder's inner components.
        pnlCentroEstoque.manageStateComponents();
    }

    @Override
    public void setList(List list) {
        // Besides storing the list in the base class, this also shows it in the item table.
        super.setList(list);
        tblItens.addRows(list, false);
    }

    private void initFields() {
        // The quantity is always derived from the grade rows and the identifier comes from the
        // stored item, so the user cannot edit either.
        txtQuantidade.setReadOnly();
        txtIdentificador.setReadOnly();
        tblGradeItem.setReadWrite();
        // Registering the panel is what makes focusLost keep the unit cost and the total
        // consistent with each other.
        txtValorTotal.addFocusListener(this);
        txtValorUnitario.addFocusListener(this);

        pnlCentroEstoque.setReadWriteDontUpdate();
    }

    @Override
    public void newAction() throws ExceptionService {
        // A new item always starts with an editable stock center. beforeEdit may later make it
        // read-only.
        pnlCentroEstoque.setReadWrite();
        pnlCentroEstoque.manageStateComponents();
    }

    private void btnAddGradesActionPerformed() {
        // Grades can only be added once a product is chosen. Otherwise an error dialog is shown
        // and nothing changes.
        if (pnlProduto.getCurrentObject() != null) {
            List fixed = new ArrayList();
            // Restricts the finder to grade colors whose product grade belongs to the selected
            // product.
            BaseFilter f = new BaseFilter("produtoGrade.produto", EnumConstantsCriteria.EQUAL, pnlProduto.getCurrentObject());
            fixed.add(f);
            final Object ob = FinderFrame.findOne(DAOFactory.getInstance().getDAOGradeCor(),fixed);

            // findOne may return nothing if the user cancels the search. Nothing is added then.
            if (ob == null) {
                return;
            }
            GradeCor gr = (GradeCor) ob;

            ServiceImplantacaoSaldosImpl service = (ServiceImplantacaoSaldosImpl) Context.get(ServiceImplantacaoSaldosImpl.class);

            // The service builds the grade row from the chosen grade color's identifier with zero
            // values. It is stamped with the current movement date before being appended to the
            // table.
            GradeItemImpSaldo gItem = service.criarGradeItem(gr.getIdentificador(), 0.0, 0.0, 0.0);
            gItem.setDataMovimentacao(dataMov);
            tblGradeItem.addRow(gItem);

        } else {
            DialogsHelper.showError("Primeiro, selecione um produto.");
        }
    }

    private void btnDeleteGradesActionPerformed() {
        // Removes the selected rows from the grade table's model.
        tblGradeItem.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Acts only when the flag equals 1 and the item table has rows. The flag must not be null,
     * because the comparison unboxes the Short.
     */
    void verificaExistenciaItensInTableGradeItemImp(Short ajustarSaldoMonetario) {
        List grades = tblItens.getObjects();
        if (!grades.isEmpty() && (grades.size() > 0) && ajustarSaldoMonetario == 1) {
            processaGradesInseridas(grades);
        }
    }

    /**
     * Sets each item's total quantity and every one of its grade quantities to 0.0 in place. These
     * are the objects held by the item table, so the list the parent works with sees the change.
     */
    private void processaGradesInseridas(List grades) {
        for (Object o : grades) {
            ItemImplantaSaldo i = (ItemImplantaSaldo) o;
            i.setQuantidadeTotal(0.0);
            for (Object k : i.getGradeItem()) {
                GradeItemImpSaldo g = (GradeItemImpSaldo) k;
                g.setQuantidade(0.0);

            }

        }

    }

    private void txtValorTotalFocusLost() {
        // Sends focus to the toolbar's confirm button, so the user can confirm right after leaving
        // the total field.
        this.toolbarItensBasicButtons1.getBtnConfirm().requestFocus();
    }

    @Override
    public void editAction() throws ExceptionService {
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        // A null product is ignored and the form stays as it is. Otherwise, currentObject is
        // replaced by a new item that the service builds for the logged-in company, the user and
        // the stock options, and unsaved edits to the previous item are lost.
        Produto produto = (Produto) change;
        if (produto != null) {
            ServiceImplantacaoSaldosImpl service = (ServiceImplantacaoSaldosImpl) Context.get(ServiceImplantacaoSaldosImpl.class);
            currentObject = service.criarItem(produto, StaticObjects.getLogedEmpresa(), StaticObjects.getUsuario(), StaticObjects.getOpcoesEstoque(false), 0.0, 0.0, 0.0);
            ItemImplantaSaldo s = (ItemImplantaSaldo) currentObject;
            // Grades built by the service are given the parent's movement date, just as grades
            // added through the grade finder are.
            s.getGradeItem().forEach(i -> i.setDataMovimentacao(dataMov));
            this.currentObjectToScreen();
        }
    }
}
