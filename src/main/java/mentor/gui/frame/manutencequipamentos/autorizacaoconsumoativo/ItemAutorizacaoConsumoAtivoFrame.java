/*
 * Edits one item of an asset consumption authorization on a toolbar-driven panel: the product, an
 * internal-movement flag and a table of product grades with quantities. Grades picked through the
 * table's insert button pass through transformObject, which wraps each one in a row with quantity
 * zero. currentObjectToScreen and screenToCurrentObject copy data between the item and the
 * widgets, and isValidBeforeSave checks the item that screenToCurrentObject built. The owning
 * authorization frame is only stored and returned through its accessors.
 */
package mentor.gui.frame.manutencequipamentos.autorizacaoconsumoativo;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemAutConsumoAtivo;
import com.touchcomp.basementor.model.vo.ItemAutConsumoAtivo;
import com.touchcomp.basementor.model.vo.Produto;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoToolbarItens;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.components.swing.mentortable.interfaces.TableObjectTransformer;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.manutencequipamentos.autorizacaoconsumoativo.model.GradeItemAutConsumoAtivoColumnModel;
import mentor.gui.frame.manutencequipamentos.autorizacaoconsumoativo.model.GradeItemAutConsumoAtivoTableModel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * The items of an asset consumption authorization, one at a time under its own toolbar: the
 * product, whether it is an internal movement, and the authorized quantity of each grade.
 */
public class ItemAutorizacaoConsumoAtivoFrame extends BasePanel implements ContatoControllerSubResourceInterface, TableObjectTransformer {

    /**
     * The owning authorization frame, set from outside. Nothing in this panel reads it except the
     * getter.
     */
    private AutorizacaoConsumoAtivoFrame consumoAtivoFrame;

    private ContatoToolbarItens toolbarItens;
    private ContatoLabel lblIdentificador;
    private IdentificadorTextField txtIdentificador;
    private SearchEntityFrame pnlProduto;
    private ContatoCheckBox chcMovInterno;
    private ContatoButton btnAdicionarGrade;
    private ContatoButton btnRemoverGrade;
    private MentorTable tblGrades;

    public ItemAutorizacaoConsumoAtivoFrame() {
        // initComponents creates every widget used below, so it must run first.
        initComponents();
        toolbarItens.setBasePanel(this);
        pnlProduto.setBaseDAO(CoreDAOFactory.getInstance().getDAOProduto());
        tblGrades.setModel(new GradeItemAutConsumoAtivoTableModel(new ArrayList()));
        tblGrades.setColumnModel(new GradeItemAutConsumoAtivoColumnModel());
        tblGrades.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOGradeCor());
        // Registering this panel as the transformer routes whatever the table picks into
        // transformObject, which turns it into grade rows.
        tblGrades.setTableObjectTransformer(this);
        tblGrades.setCheckDuplicateObjects(true, false);
        tblGrades.addInsertButton(btnAdicionarGrade);
        tblGrades.addRemoveButton(btnRemoverGrade);
        tblGrades.setReadWrite();
    }

    private void initComponents() {
        toolbarItens = new ContatoToolbarItens(this);
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        pnlProduto = new SearchEntityFrame();
        chcMovInterno = new ContatoCheckBox();
        btnAdicionarGrade = new ContatoButton();
        btnRemoverGrade = new ContatoButton();
        tblGrades = new MentorTable();

        setLayout(new GridBagLayout());
        toolbarItens.setRollover(true);
        // The toolbar and the product finder span three grid columns. The add and remove buttons
        // sit side by side in row 5.
        add(toolbarItens, constraints(0, 0, 3, 0));

        lblIdentificador.setText("Identificador");
        add(lblIdentificador, constraints(0, 1, 1, 0));
        add(txtIdentificador, constraints(0, 2, 1, 0));

        pnlProduto.getLblCustom().setText("Produto");
        add(pnlProduto, constraints(0, 3, 3, 0));

        chcMovInterno.setText("Movimentação Interna");
        add(chcMovInterno, constraints(0, 4, 1, 0));

        btnAdicionarGrade.setText("Adicionar Grades");
        add(btnAdicionarGrade, constraints(0, 5, 1, 0));
        btnRemoverGrade.setText("Remover Grades");
        add(btnRemoverGrade, constraints(1, 5, 1, 0));

        // Only the grade table grows with the panel, through weights of 1.0 and fill BOTH. It also
        // gets the form's only bottom inset, 5.
        GridBagConstraints c = constraints(0, 6, 3, 5);
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        add(new JScrollPane(tblGrades), c);
    }

    /**
     * Builds constraints anchored top-left with insets of 3 on top, 5 at left and right, and the
     * given bottom. For example, constraints(1, 5, 1, 0) places a one-cell component at column 1,
     * row 5.
     */
    private GridBagConstraints constraints(int x, int y, int width, int bottom) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = width;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(3, 5, bottom, 5);
        return c;
    }

    public AutorizacaoConsumoAtivoFrame getConsumoAtivoFrame() {
        return consumoAtivoFrame;
    }

    public void setConsumoAtivoFrame(AutorizacaoConsumoAtivoFrame consumoAtivoFrame) {
        this.consumoAtivoFrame = consumoAtivoFrame;
    }

    public GradeItemAutConsumoAtivoTableModel getTableModel() {
        // The cast holds because the constructor installs a GradeItemAutConsumoAtivoTableModel on
        // the table.
        return (GradeItemAutConsumoAtivoTableModel) tblGrades.getModel();
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Returns a new DAO on the item class on every call.
        return new CoreBaseDAO(ItemAutConsumoAtivo.class);
    }

    @Override
    public void getFirstFocus() {
        pnlProduto.requestFocus();
    }

    @Override
    public void currentObjectToScreen() {
        // A null current object leaves the widgets unchanged. Otherwise the item's grades are
        // added to the table without the table's validation.
        ItemAutConsumoAtivo vo = (ItemAutConsumoAtivo) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            pnlProduto.setAndShowCurrentObject(vo.getProduto());
            chcMovInterno.setSelectedFlag(vo.getMovInterno());
            tblGrades.addRowsWithoutValidation(vo.getGradeItemAutConsumoAtivo(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new item from the screen each time instead of editing the current one, so only
        // the fields set below reach the saved object.
        ItemAutConsumoAtivo vo = new ItemAutConsumoAtivo();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setProduto((Produto) pnlProduto.getCurrentObject());
        vo.setMovInterno(chcMovInterno.isSelectedFlag());
        List<GradeItemAutConsumoAtivo> grades = tblGrades.getObjects();
        // Each grade points back to the new item, so both sides of the relation refer to the same
        // object.
        for (GradeItemAutConsumoAtivo g : grades) {
            g.setItemAutConsumoAtivo(vo);
        }
        vo.setGradeItemAutConsumoAtivo(grades);
        currentObject = vo;
    }

    /**
     * An item needs its product and at least one grade of it with a quantity above zero.
     */
    @Override
    public boolean isValidBeforeSave() {
        // Works on currentObject, so it sees the screen's values only after screenToCurrentObject
        // has rebuilt it.
        ItemAutConsumoAtivo vo = (ItemAutConsumoAtivo) currentObject;
        if (vo.getProduto() == null) {
            DialogsHelper.showError("Informe o Produto.");
            return false;
        }
        // A null or empty grade list fails before the per-grade loop runs.
        if (vo.getGradeItemAutConsumoAtivo() == null || vo.getGradeItemAutConsumoAtivo().isEmpty()) {
            DialogsHelper.showError("Informe ao menos uma Grade do Produto.");
            return false;
        }
        // Each grade must belong to the item's product, compared with equals, and must have a
        // quantity above zero. A row just added by transformObject holds 0.0 and fails here until
        // edited. The first failing grade stops the check with its message.
        for (GradeItemAutConsumoAtivo g : vo.getGradeItemAutConsumoAtivo()) {
            if (!vo.getProduto().equals(g.getGradeCor().getProdutoGrade().getProduto())) {
                DialogsHelper.showError("A grade " + g.getGradeCor().getIdentificador() + " não é do Produto informado.");
                return false;
            }
            if (g.getQuantidade() == null || g.getQuantidade() <= 0) {
                DialogsHelper.showError("Informe a quantidade de cada Grade.");
                return false;
            }
        }
        return true;
    }

    /**
     * The grades chosen in the finder become rows of the item.
     */
    @Override
    public List transformObject(Component source, List<Object> objects) {
        // Each picked object is cast to GradeCor. The quantity starts at 0.0 rather than null, so
        // the cell shows a number, and validation still rejects the row until a positive value is
        // typed.
        List<GradeItemAutConsumoAtivo> grades = new ArrayList<>();
        for (Object o : objects) {
            GradeItemAutConsumoAtivo g = new GradeItemAutConsumoAtivo();
            g.setGradeCor((GradeCor) o);
            g.setQuantidade(0.0);
            grades.add(g);
        }
        return grades;
    }
}
