/*
 * Edits one item of an asset consumption on a toolbar-driven panel. The item holds a product, a
 * kind of movement from a combo, a requisition nature, stock and cost centres, a supplier, a unit
 * value, a discount and a table of grades with quantities. Picks from the grade table pass through
 * transformObject, which makes rows with quantity zero. newAction presets the movement and the
 * owning frame's cost centre, and currentObjectToScreen fills the widgets. screenToCurrentObject
 * builds a fresh item, completing each grade, and isValidBeforeSave then checks that item.
 */
package mentor.gui.frame.manutencequipamentos.consumoativo;

import com.touchcomp.basementor.constants.enums.opcoesmanutencaoativos.EnumConstTipoMovimentoConsumo;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemConsumoAtivo;
import com.touchcomp.basementor.model.vo.ItemConsumoAtivo;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoToolbarItens;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.components.swing.mentortable.interfaces.TableObjectTransformer;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.manutencequipamentos.consumoativo.model.GradeItemConsumoAtivoColumnModel;
import mentor.gui.frame.manutencequipamentos.consumoativo.model.GradeItemConsumoAtivoTableModel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * The items of an asset consumption, one at a time under their own toolbar: the product, the kind
 * of movement (external, internal, internal without stock write-off), the requisition nature,
 * stock and cost centres, the supplier and values of an external consumption, and the quantity
 * of each grade. The item's quantity is the sum of its grades and its total the quantity times
 * the unit value less the discount.
 */
public class ItemConsumoAtivoFrame extends BasePanel implements ContatoControllerSubResourceInterface, TableObjectTransformer {

    /**
     * The owning consumption frame. When it is set, newAction copies its cost centre into a new
     * item.
     */
    private ConsumoAtivoFrame consumoAtivoFrame;

    private ContatoToolbarItens toolbarItens;
    private ContatoLabel lblIdentificador;
    private IdentificadorTextField txtIdentificador;
    private SearchEntityFrame pnlProduto;
    private ContatoLabel lblTipoMovimento;
    private ContatoComboBox cmbTipoMovimento;
    private SearchEntityFrame pnlNaturezaRequisicao;
    private SearchEntityFrame pnlCentroEstoque;
    private SearchEntityFrame pnlCentroCusto;
    private SearchEntityFrame pnlFornecedor;
    private ContatoLabel lblValorUnitario;
    private ContatoDoubleTextField txtValorUnitario;
    private ContatoLabel lblValorDesconto;
    private ContatoDoubleTextField txtValorDesconto;
    private ContatoButton btnAdicionarGrade;
    private ContatoButton btnRemoverGrade;
    private MentorTable tblGrades;

    public ItemConsumoAtivoFrame() {
        // initComponents creates every widget used below, so it must come first.
        initComponents();
        toolbarItens.setBasePanel(this);
        pnlProduto.setBaseDAO(CoreDAOFactory.getInstance().getDAOProduto());
        // The requisition nature finder searches through DAOFactory, while the other finders use
        // CoreDAOFactory.
        pnlNaturezaRequisicao.setBaseDAO(DAOFactory.getInstance().getDAONaturezaRequisicao());
        pnlCentroEstoque.setBaseDAO(CoreDAOFactory.getInstance().getDAOCentroEstoque());
        pnlCentroCusto.setBaseDAO(CoreDAOFactory.getInstance().getDAOCentroCusto());
        pnlFornecedor.setBaseDAO(CoreDAOFactory.getInstance().getDAOUnidadeFatFornecedor());
        tblGrades.setModel(new GradeItemConsumoAtivoTableModel(new ArrayList()));
        tblGrades.setColumnModel(new GradeItemConsumoAtivoColumnModel());
        tblGrades.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOGradeCor());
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
        lblTipoMovimento = new ContatoLabel();
        // The combo lists every EnumConstTipoMovimentoConsumo constant, and screenToCurrentObject
        // stores the chosen constant's getValue() as movInterno.
        cmbTipoMovimento = new ContatoComboBox(EnumConstTipoMovimentoConsumo.values());
        pnlNaturezaRequisicao = new SearchEntityFrame();
        pnlCentroEstoque = new SearchEntityFrame();
        pnlCentroCusto = new SearchEntityFrame();
        pnlFornecedor = new SearchEntityFrame();
        lblValorUnitario = new ContatoLabel();
        txtValorUnitario = new ContatoDoubleTextField(4);
        lblValorDesconto = new ContatoLabel();
        txtValorDesconto = new ContatoDoubleTextField(2);
        btnAdicionarGrade = new ContatoButton();
        btnRemoverGrade = new ContatoButton();
        tblGrades = new MentorTable();

        // Four-column grid: the wide finders span four or two columns, the labelled fields one,
        // and the grade table fills the last row.
        setLayout(new GridBagLayout());
        toolbarItens.setRollover(true);
        add(toolbarItens, constraints(0, 0, 4, 0));

        lblIdentificador.setText("Identificador");
        add(lblIdentificador, constraints(0, 1, 1, 0));
        add(txtIdentificador, constraints(0, 2, 1, 0));
        lblTipoMovimento.setText("Tipo de Movimento");
        add(lblTipoMovimento, constraints(1, 1, 1, 0));
        add(cmbTipoMovimento, constraints(1, 2, 1, 0));

        pnlProduto.getLblCustom().setText("Produto");
        add(pnlProduto, constraints(0, 3, 4, 0));
        pnlNaturezaRequisicao.getLblCustom().setText("Natureza Requisição");
        add(pnlNaturezaRequisicao, constraints(0, 4, 2, 0));
        pnlCentroEstoque.getLblCustom().setText("Centro de Estoque");
        add(pnlCentroEstoque, constraints(2, 4, 2, 0));
        pnlCentroCusto.getLblCustom().setText("Centro de Custo");
        add(pnlCentroCusto, constraints(0, 5, 2, 0));
        pnlFornecedor.getLblCustom().setText("Fornecedor");
        add(pnlFornecedor, constraints(2, 5, 2, 0));

        lblValorUnitario.setText("Valor Unitário");
        add(lblValorUnitario, constraints(0, 6, 1, 0));
        add(txtValorUnitario, constraints(0, 7, 1, 0));
        lblValorDesconto.setText("Valor Desconto");
        add(lblValorDesconto, constraints(1, 6, 1, 0));
        add(txtValorDesconto, constraints(1, 7, 1, 0));

        btnAdicionarGrade.setText("Adicionar Grades");
        add(btnAdicionarGrade, constraints(0, 8, 1, 0));
        btnRemoverGrade.setText("Remover Grades");
        add(btnRemoverGrade, constraints(1, 8, 1, 0));

        // Only the grade table grows with the panel, through weights of 1.0 and fill BOTH. It also
        // gets a bottom inset of 5.
        GridBagConstraints c = constraints(0, 9, 4, 5);
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        add(new JScrollPane(tblGrades), c);
    }

    /**
     * Same helper as in the authorization item panel: top-left anchor, insets of 3 on top, 5 at
     * the sides, and the given bottom.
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

    public ConsumoAtivoFrame getConsumoAtivoFrame() {
        return consumoAtivoFrame;
    }

    public void setConsumoAtivoFrame(ConsumoAtivoFrame consumoAtivoFrame) {
        this.consumoAtivoFrame = consumoAtivoFrame;
    }

    public GradeItemConsumoAtivoTableModel getTableModel() {
        // The cast holds while the constructor's GradeItemConsumoAtivoTableModel stays installed.
        // screenToCurrentObject also reads the movement date through this method.
        return (GradeItemConsumoAtivoTableModel) tblGrades.getModel();
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Returns a new DAO on the item class on every call.
        return new CoreBaseDAO(ItemConsumoAtivo.class);
    }

    @Override
    public void getFirstFocus() {
        pnlProduto.requestFocus();
    }

    /**
     * A new item takes the cost centre of the consumption (that of its service order).
     */
    @Override
    public void newAction() throws ExceptionService {
        // Runs after the superclass's new action, so these defaults are the last values written to
        // the combo and the cost centre.
        super.newAction();
        cmbTipoMovimento.setSelectedItem(EnumConstTipoMovimentoConsumo.CONSUMO_EXTERNO);
        // Without an owning frame, the cost centre finder is left untouched.
        if (consumoAtivoFrame != null) {
            pnlCentroCusto.setAndShowCurrentObject(consumoAtivoFrame.getCentroCusto());
        }
    }

    @Override
    public void currentObjectToScreen() {
        // A null current object leaves the screen as it is. The stored movInterno value is mapped
        // back to its combo constant by getTipoMovimento.
        ItemConsumoAtivo vo = (ItemConsumoAtivo) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            pnlProduto.setAndShowCurrentObject(vo.getProduto());
            cmbTipoMovimento.setSelectedItem(getTipoMovimento(vo.getMovInterno()));
            pnlNaturezaRequisicao.setAndShowCurrentObject(vo.getNaturezaRequisicao());
            pnlCentroEstoque.setAndShowCurrentObject(vo.getCentroEstoque());
            pnlCentroCusto.setAndShowCurrentObject(vo.getCentroCusto());
            pnlFornecedor.setAndShowCurrentObject(vo.getUnidadeFatFornecedor());
            txtValorUnitario.setDouble(vo.getValorUnitario());
            txtValorDesconto.setDouble(vo.getValorDesconto());
            // Grades go into the table without the table's validation.
            tblGrades.addRowsWithoutValidation(vo.getGradeItemConsumoAtivo(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new item rather than updating the current one, so only the fields set below
        // reach the saved object.
        ItemConsumoAtivo vo = new ItemConsumoAtivo();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setProduto((Produto) pnlProduto.getCurrentObject());
        EnumConstTipoMovimentoConsumo tipo = (EnumConstTipoMovimentoConsumo) cmbTipoMovimento.getSelectedItem();
        // A null selection stores null, which isValidBeforeSave then rejects.
        vo.setMovInterno(tipo != null ? tipo.getValue() : null);
        vo.setNaturezaRequisicao((NaturezaRequisicao) pnlNaturezaRequisicao.getCurrentObject());
        vo.setCentroEstoque((CentroEstoque) pnlCentroEstoque.getCurrentObject());
        vo.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());
        vo.setUnidadeFatFornecedor((UnidadeFatFornecedor) pnlFornecedor.getCurrentObject());
        // The unit value and discount are copied as typed, and the total below treats their nulls
        // as zero.
        vo.setValorUnitario(txtValorUnitario.getDouble());
        vo.setValorDesconto(txtValorDesconto.getDouble());
        List<GradeItemConsumoAtivo> grades = tblGrades.getObjects();
        double quantidade = 0.0;
        // Grades missing a registration date get the table model's movement date, or the current
        // moment when the model has none.
        Date data = getTableModel().getDataMovimentacao() != null ? getTableModel().getDataMovimentacao() : new Date();
        for (GradeItemConsumoAtivo g : grades) {
            g.setItemConsumoAtivo(vo);
            // Only blanks are filled, so grades that already carry a date or a company keep them.
            if (g.getDataCadastro() == null) {
                g.setDataCadastro(data);
            }
            if (g.getEmpresa() == null) {
                g.setEmpresa(StaticObjects.getLogedEmpresa());
            }
            // A null quantity adds 0.0; for example, rows of 2.0, null and 3.0 sum to 5.0.
            quantidade += g.getQuantidade() != null ? g.getQuantidade() : 0.0;
        }
        vo.setGradeItemConsumoAtivo(grades);
        // The item's total quantity is overwritten from its grades on every build, so it always
        // equals their sum.
        vo.setQuantidadeTotal(quantidade);
        // A null unit value or discount counts as 0.0. For example, quantity 5.0, unit value 10.0
        // and discount 5.0 give 5.0 × 10.0 − 5.0 = 45.0. The discount is subtracted once from the
        // whole, not per unit.
        double unitario = vo.getValorUnitario() != null ? vo.getValorUnitario() : 0.0;
        double desconto = vo.getValorDesconto() != null ? vo.getValorDesconto() : 0.0;
        vo.setValorTotal(quantidade * unitario - desconto);
        currentObject = vo;
    }

    /**
     * An item needs its product, kind of movement, requisition nature and at least one grade of
     * the product with a quantity above zero.
     */
    @Override
    public boolean isValidBeforeSave() {
        // Checks currentObject as screenToCurrentObject built it. Fields are tested in order, and
        // the first missing one shows its message and stops the check.
        ItemConsumoAtivo vo = (ItemConsumoAtivo) currentObject;
        if (vo.getProduto() == null) {
            DialogsHelper.showError("Informe o Produto.");
            return false;
        }
        if (vo.getMovInterno() == null) {
            DialogsHelper.showError("Informe o Tipo de Movimento.");
            return false;
        }
        if (vo.getNaturezaRequisicao() == null) {
            DialogsHelper.showError("Informe a Natureza da Requisição.");
            return false;
        }
        if (vo.getGradeItemConsumoAtivo() == null || vo.getGradeItemConsumoAtivo().isEmpty()) {
            DialogsHelper.showError("Informe ao menos uma Grade do Produto.");
            return false;
        }
        // Each grade must belong to the item's product, compared with equals, and must have a
        // positive quantity. A row fresh from transformObject holds 0.0 and fails here until
        // edited.
        for (GradeItemConsumoAtivo g : vo.getGradeItemConsumoAtivo()) {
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
        // Each pick is cast to GradeCor and starts at 0.0, so the cell shows a number while
        // validation still demands a positive value.
        List<GradeItemConsumoAtivo> grades = new ArrayList<>();
        for (Object o : objects) {
            GradeItemConsumoAtivo g = new GradeItemConsumoAtivo();
            g.setGradeCor((GradeCor) o);
            g.setQuantidade(0.0);
            grades.add(g);
        }
        return grades;
    }

    /**
     * Maps a stored movement value back to its constant by comparing getValue(). A null value, or
     * one that matches no constant, gives null.
     */
    private EnumConstTipoMovimentoConsumo getTipoMovimento(Short valor) {
        for (EnumConstTipoMovimentoConsumo e : EnumConstTipoMovimentoConsumo.values()) {
            if (valor != null && e.getValue() == valor) {
                return e;
            }
        }
        return null;
    }
}
