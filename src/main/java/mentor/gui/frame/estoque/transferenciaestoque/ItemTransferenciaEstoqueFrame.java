/*
 * Edits the items of a stock transfer in a sub-panel. The right-hand table lists the panel's
 * items, and the left side edits the current item through a product finder and an editable grade
 * table. Choosing a product asks HelperTransferenciaCentroEstoque to build a fresh item, and each
 * grade cell edit recomputes the displayed total. The owning screen must pass the origin,
 * destination, movement date and stock centre through the setters. criarItem and
 * screenToCurrentObject put the first three on the item and its kept grade rows, while the grade
 * table receives the date and the centre.
 */
package mentor.gui.frame.estoque.transferenciaestoque;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.ItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorservice.helpers.impl.transferenciacentroestoque.HelperTransferenciaCentroEstoque;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JScrollPane;

import mentor.dao.BaseDAO;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.transferenciaestoque.model.GradeItemTransfEstColumnModel;
import mentor.gui.frame.estoque.transferenciaestoque.model.GradeItemTransfEstTableModel;
import mentor.gui.frame.estoque.transferenciaestoque.model.ItemTransfEstColumnModel;
import mentor.gui.frame.estoque.transferenciaestoque.model.ItemTransfEstTableModel;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;

/**
 * The items of a stock transfer: a product, its grade rows (lot and quantity, with the lot's
 * balance in the origin centre) and the origin and destination centres that the transfer gives.
 */
public class ItemTransferenciaEstoqueFrame extends BasePanel implements ContatoControllerSubResourceInterface, EntityChangedListener {

    private final ContatoToolbarItens toolbarItens = new ContatoToolbarItens();
    private final ContatoTable tblItens = new ContatoTable(false, null);
    private final ContatoTable tblGradeItem = new ContatoTable(false, null);
    private final ProdutoSearchFrame pnlProduto = new ProdutoSearchFrame();
    private final ContatoDoubleTextField txtQuantidadeTotal = new ContatoDoubleTextField(6);
    /**
     * Wrapping setValueAt makes every grade cell edit refresh the total field; the grade model
     * holds today's date until setDatamovimento replaces it.
     */
    private final GradeItemTransfEstTableModel gradeModel = new GradeItemTransfEstTableModel(new ArrayList(), new Date()) {
        @Override
        public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
            super.setValueAt(aValue, rowIndex, columnIndex);
            calcularQuantidadeTotal();
        }
    };
    /**
     * Origin, destination and date are only stored here; they reach items through criarItem and
     * screenToCurrentObject, and they stay null until their setters run.
     */
    private CentroEstoque origem;
    private CentroEstoque destino;
    private Date dataMovimento;

    public ItemTransferenciaEstoqueFrame() {
        initComponents();
        toolbarItens.setBasePanel(this);
        tblItens.setDontController();
        tblItens.setModel(new ItemTransfEstTableModel(new ArrayList()));
        tblItens.setColumnModel(new ItemTransfEstColumnModel());
        tblItens.getSelectionModel().addListSelectionListener(e -> {
            // A row click loads that item only while the toolbar state is 0 and a row is selected,
            // so selections made in other states leave the item being edited alone.
            if (toolbarItens.getState() == 0 && tblItens.getSelectedObject() != null) {
                currentObject = tblItens.getSelectedObject();
                currentIndex = tblItens.getSelectedRow();
                currentObjectToScreen();
            }
        });
        tblGradeItem.setModel(gradeModel);
        tblGradeItem.setColumnModel(new GradeItemTransfEstColumnModel());
        tblGradeItem.setReadWrite();
        // The total is computed from the grade rows, so its field is read only.
        txtQuantidadeTotal.setReadOnly();
        // Finder changes arrive in objectFindChanged, which starts a new item.
        pnlProduto.addEntityChangedListener(this);
    }

    private void initComponents() {
        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(3, 5, 0, 0);
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 2;
        add(toolbarItens, c);
        c.gridy = 1;
        add(pnlProduto, c);
        c.gridy = 2;
        c.gridwidth = 1;
        ContatoLabel lblQuantidade = new ContatoLabel();
        lblQuantidade.setText("Quantidade Total");
        add(lblQuantidade, c);
        c.gridy = 3;
        add(txtQuantidadeTotal, c);
        c.gridy = 4;
        c.gridwidth = 2;
        // The same constraints object is reused, so this fill and these weights carry over to the
        // items table below and let both tables grow.
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1;
        c.weighty = 1;
        JScrollPane scrollGrades = new JScrollPane(tblGradeItem);
        scrollGrades.setPreferredSize(new java.awt.Dimension(600, 200));
        add(scrollGrades, c);
        // The items table sits in column 2 and spans rows 0 to 4, beside all the editing controls.
        c.gridx = 2;
        c.gridy = 0;
        c.gridheight = 5;
        JScrollPane scrollItens = new JScrollPane(tblItens);
        scrollItens.setPreferredSize(new java.awt.Dimension(400, 250));
        add(scrollItens, c);
    }

    @Override
    public void currentObjectToScreen() {
        ItemTransfCentroEstoque vo = (ItemTransfCentroEstoque) currentObject;
        // With no current object, the screen is left as it was.
        if (vo != null) {
            pnlProduto.setAndShowCurrentObject(vo.getProduto());
            // A missing grade list shows as no rows.
            gradeModel.addRows(vo.getGradeItemTransCentroEst() == null ? new ArrayList() : vo.getGradeItemTransCentroEst(), false);
            // The total comes from the stored item, not from the rows just shown.
            txtQuantidadeTotal.setDouble(vo.getQuantidadeTotal());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Without a current object a new item is created, so this also serves a fresh entry.
        ItemTransfCentroEstoque vo = currentObject != null ? (ItemTransfCentroEstoque) currentObject : new ItemTransfCentroEstoque();
        vo.setProduto((Produto) pnlProduto.getCurrentObject());
        vo.setOrigem(origem);
        vo.setDestino(destino);
        List<GradeItemTransfCentroEstoque> grades = new ArrayList<>();
        double total = 0;
        for (Object o : gradeModel.getObjects()) {
            GradeItemTransfCentroEstoque g = (GradeItemTransfCentroEstoque) o;
            // only the grade rows with a quantity are transferred
            if (g.getQuantidade() != null && g.getQuantidade() > 0) {
                g.setItemTransfCentroEst(vo);
                g.setOrigem(origem);
                g.setDestino(destino);
                g.setDataTransferencia(dataMovimento);
                grades.add(g);
                total += g.getQuantidade();
            }
        }
        // The grade list is replaced on each call, so rows emptied since the last call drop off
        // the item.
        vo.setGradeItemTransCentroEst(grades);
        vo.setQuantidadeTotal(total);
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Relies on screenToCurrentObject having run first, since it always sets a grade list on
        // the item.
        ItemTransfCentroEstoque vo = (ItemTransfCentroEstoque) currentObject;
        // Checks run in order, and the first failure shows its message and returns false: product,
        // at least one kept row, then a lot on every kept row.
        if (vo.getProduto() == null) {
            DialogsHelper.showInfo("Informe o produto.");
            return false;
        }
        if (vo.getGradeItemTransCentroEst().isEmpty()) {
            DialogsHelper.showInfo("Informe a quantidade de ao menos uma grade.");
            return false;
        }
        for (GradeItemTransfCentroEstoque g : vo.getGradeItemTransCentroEst()) {
            if (g.getLoteFabricacao() == null) {
                DialogsHelper.showInfo("Informe o lote de fabricação de todas as grades com quantidade.");
                return false;
            }
        }
        return true;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // clearing the panel empties every table: the items table shows the list again, which stays
        atualizarTabela();
        // Resets the finder, the grade rows and the total to 0.
        pnlProduto.setAndShowCurrentObject(null);
        gradeModel.clear();
        txtQuantidadeTotal.setDouble(0.0);
    }

    @Override
    public void setList(List list) {
        // Here and in the two methods below, each change to the panel's list is followed by a
        // table refresh, so the rows match the list.
        super.setList(list);
        atualizarTabela();
    }

    @Override
    public void addCurrentObjectToList() {
        super.addCurrentObjectToList();
        atualizarTabela();
    }

    @Override
    public void deleteFromList() {
        super.deleteFromList();
        atualizarTabela();
    }

    /**
     * The item table shows the panel's own list, so rows added to the table are items of the
     * transfer too.
     */
    private void atualizarTabela() {
        ((ItemTransfEstTableModel) tblItens.getModel()).setObjects(getList());
    }

    @Override
    public BaseDAO getDAO() {
        // Returns a new DAO for ItemTransfCentroEstoque on each call.
        return new BaseDAO(ItemTransfCentroEstoque.class);
    }

    @Override
    public void getFirstFocus() {
        pnlProduto.requestFocus();
    }

    /**
     * A product found starts a new item with a grade row for each of its active grades.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        Produto produto = (Produto) change;
        // A cleared finder (a null product) keeps the current item; otherwise the item being
        // edited is replaced without being saved.
        if (produto != null) {
            HelperTransferenciaCentroEstoque helper = getBean(HelperTransferenciaCentroEstoque.class);
            // The current origin, destination and date go into the new item, so their setters must
            // run before a product is chosen.
            currentObject = helper.criarItem(produto, origem, destino, dataMovimento, StaticObjects.getLogedEmpresa());
            currentObjectToScreen();
        }
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    public ContatoTable getTblItens() {
        return tblItens;
    }

    protected ProdutoSearchFrame getPnlProduto() {
        return pnlProduto;
    }

    public void setDatamovimento(Date dataMovimento) {
        this.dataMovimento = dataMovimento;
        // A null date is kept as null for the items, while the grade table gets today's date
        // instead.
        gradeModel.setDataMovimentacao(dataMovimento != null ? dataMovimento : new Date());
    }

    /**
     * The stock centre whose balances the grade rows show.
     */
    public void setCentroEstoque(CentroEstoque centroEstoque) {
        // The centre goes only to the grade table; it is not kept here or set on items.
        gradeModel.setCentroEstoque(centroEstoque);
    }

    public void setOrigem(CentroEstoque origem) {
        // Takes effect at the next criarItem or screenToCurrentObject call.
        this.origem = origem;
    }

    public void setDestino(CentroEstoque destino) {
        this.destino = destino;
    }

    private void calcularQuantidadeTotal() {
        double total = 0;
        for (Object o : gradeModel.getObjects()) {
            Double q = ((GradeItemTransfCentroEstoque) o).getQuantidade();
            // Null quantities count as 0 and every row is summed, negatives included, while
            // screenToCurrentObject keeps only positive rows: rows of 2 and -1 show 1 here but
            // save 2.
            total += q == null ? 0 : q;
        }
        txtQuantidadeTotal.setDouble(total);
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }
}
