/*
 * Edits the list of supplier offers held by this BasePanel, using its own toolbar, a form and a
 * read-only table that is reloaded from the list after every list change. Selecting a row while
 * the toolbar state is 0 loads that offer into the form, and writing the form back recalculates
 * the offer's taxes and totals. The item screen must hand in its frame, grade, quantity and
 * operation nature through the setters, because the calculation and the fiscal-model lookup read
 * them. Picking a supplier reloads the fiscal models on offer.
 */
package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra;

import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.FornecedorItemCotacaoCompra;
import com.touchcomp.basementor.model.vo.FornecedorItemCotacaoCompraLivroFiscal;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NecessidadeCompra;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjNotFound;
import com.touchcomp.basementorservice.helpers.impl.modelofiscal.HelperModeloFiscal;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.especificos.unidadefatfornecedor.UnidadeFatFornecedorSearchFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * The suppliers' offers for the quotation item shown in ItemCotacaoCompraFrame, edited with its
 * own item toolbar; the offers are kept in the item and saved with the quotation.
 */
public class FornecedorItemCotacaoCompraFrame extends BasePanel implements ContatoControllerSubResourceInterface, EntityChangedListener {

    private final ContatoToolbarItens toolbar = new ContatoToolbarItens();
    private final UnidadeFatFornecedorSearchFrame pnlUnidadeFornecedor = new UnidadeFatFornecedorSearchFrame();
    private final ContatoComboBox cmbModeloFiscal = new ContatoComboBox();
    private final MentorComboBox cmbTipoFrete = new MentorComboBox();
    private final MentorComboBox cmbCondicoesPagamento = new MentorComboBox();
    private final ContatoDoubleTextField txtValorUnitario = new ContatoDoubleTextField(4);
    private final ContatoDoubleTextField txtValorDesconto = new ContatoDoubleTextField(2);
    private final ContatoLongTextField txtPrazoEntrega = new ContatoLongTextField();
    private final ContatoCheckBox chkValidado = new ContatoCheckBox();
    private final ContatoCheckBox chkAquisicaoPreferencial = new ContatoCheckBox();
    private final ContatoTable tblFornecedores = new ContatoTable();

    /**
     * Must be set before any calculation, since calcularValores dereferences it without a null
     * check.
     */
    private ItemCotacaoCompraFrame itemCotacaoCompraFrame;
    /**
     * When set, the grade and quantity override the offer's own item values in calcularValores;
     * when null, the item's values are used.
     */
    private GradeCor gradeCor;
    private Double quantidade;
    /**
     * Needed together with the supplier and the grade before any fiscal model can be listed.
     */
    private NaturezaOperacao naturezaOperacao;
    private List<NecessidadeCompra> necessidadesCompra;

    /**
     * The toolbar is bound to this panel so its actions call this panel's screen and list methods.
     */
    public FornecedorItemCotacaoCompraFrame() {
        setLayout(new BorderLayout());
        toolbar.setBasePanel(this);
        add(toolbar, BorderLayout.NORTH);
        JPanel campos = new JPanel(new GridLayout(0, 2));
        campos.add(new ContatoLabel("Fornecedor"));
        campos.add(pnlUnidadeFornecedor);
        campos.add(new ContatoLabel("Modelo Fiscal"));
        campos.add(cmbModeloFiscal);
        campos.add(new ContatoLabel("Valor Unitário"));
        campos.add(txtValorUnitario);
        campos.add(new ContatoLabel("Valor Desconto"));
        campos.add(txtValorDesconto);
        campos.add(new ContatoLabel("Prazo Entrega (dias)"));
        campos.add(txtPrazoEntrega);
        campos.add(new ContatoLabel("Tipo Frete"));
        campos.add(cmbTipoFrete);
        campos.add(new ContatoLabel("Condição Pagamento"));
        campos.add(cmbCondicoesPagamento);
        chkValidado.setText("Validado");
        chkAquisicaoPreferencial.setText("Aquisição Preferencial");
        campos.add(chkValidado);
        campos.add(chkAquisicaoPreferencial);
        add(campos, BorderLayout.CENTER);
        initTable();
        add(new JScrollPane(tblFornecedores), BorderLayout.SOUTH);
        pnlUnidadeFornecedor.setBaseDAO(CoreDAOFactory.getInstance().getDAOUnidadeFaturamentoFornecedor());
        // This panel listens to its own supplier search, so every supplier change reloads the
        // fiscal-model combo.
        pnlUnidadeFornecedor.addEntityChangedListener(this);
    }

    private void initTable() {
        tblFornecedores.setModel(new StandardTableModel(new ArrayList()) {
            @Override
            public int getColumnCount() {
                return 5;
            }

            @Override
            public Class getColumnClass(int columnIndex) {
                // Column 0 is the supplier name, column 4 the selected flag as Boolean, and
                // columns 1 to 3 are Doubles.
                return columnIndex == 0 ? String.class : columnIndex == 4 ? Boolean.class : Double.class;
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }

            @Override
            public Object getValueAt(int rowIndex, int columnIndex) {
                FornecedorItemCotacaoCompra f = (FornecedorItemCotacaoCompra) getObject(rowIndex);
                switch (columnIndex) {
                    case 0:
                        // The supplier name needs both the billing unit and its person; if either
                        // is missing the cell is null.
                        return f.getUnidadeFaturamentoFornecedor() != null && f.getUnidadeFaturamentoFornecedor().getPessoa() != null
                                ? f.getUnidadeFaturamentoFornecedor().getPessoa().getNome() : null;
                    case 1:
                        return f.getValorUnitario();
                    case 2:
                        return f.getFornecedorItemCotacaoCompraLivroFiscal() != null
                                ? f.getFornecedorItemCotacaoCompraLivroFiscal().getValorTotal() : null;
                    case 3:
                        return f.getValorCusto();
                    default:
                        // Only a flag equal to 1 shows as selected; null and 0 both show
                        // unchecked.
                        return f.getSelecionado() != null && f.getSelecionado() == 1;
                }
            }
        });
        StandardColumnModel colunas = new StandardColumnModel();
        colunas.addColumn(colunas.criaColuna(0, 30, true, "Fornecedor"));
        colunas.addColumn(colunas.criaColuna(1, 10, true, "Valor Unitário"));
        colunas.addColumn(colunas.criaColuna(2, 10, true, "Valor Total"));
        colunas.addColumn(colunas.criaColuna(3, 10, true, "Custo"));
        colunas.addColumn(colunas.criaColuna(4, 8, true, "Selecionado"));
        tblFornecedores.setColumnModel(colunas);
        tblFornecedores.setReadOnly();
        tblFornecedores.getSelectionModel().addListSelectionListener(e -> {
            Object selecionado = tblFornecedores.getSelectedObject();
            // Ignores adjusting events, and acts only while the toolbar state is 0, so clicking a
            // row while an offer is being typed does not overwrite it. Skipping the current object
            // avoids a loop, because currentObjectToScreen itself selects the row.
            if (!e.getValueIsAdjusting() && selecionado != null && toolbar.getState() == 0 && selecionado != currentObject) {
                // The index into the panel's list keeps toolbar navigation in step with the row
                // clicked.
                setCurrentIndex(getList().indexOf(selecionado));
                setCurrentObject(selecionado);
                callCurrentObjectToScreen();
            }
        });
    }

    @Override
    public void afterShow() {
        // Failures are logged and shown, and the panel stays open with the combos left as they
        // were.
        try {
            cmbTipoFrete.setCoreBaseDAO(DAOFactory.getInstance().getDAOTipoFrete());
            cmbTipoFrete.updateComboBox();
            cmbCondicoesPagamento.setCoreBaseDAO(DAOFactory.getInstance().getDAOCondicoesPagamento());
            cmbCondicoesPagamento.updateComboBox();
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os tipos de frete e as condições de pagamento: " + ex.getMessage());
        }
    }

    @Override
    public void setList(List list) {
        super.setList(list);
        // The table is rebuilt from the list after each list change, so its rows always match the
        // list's order and content.
        tblFornecedores.addRows(getList(), false);
    }

    @Override
    public void addCurrentObjectToList() {
        super.addCurrentObjectToList();
        tblFornecedores.addRows(getList(), false);
    }

    @Override
    public void deleteFromList() {
        super.deleteFromList();
        tblFornecedores.addRows(getList(), false);
    }

    @Override
    public void currentObjectToScreen() {
        FornecedorItemCotacaoCompra f = (FornecedorItemCotacaoCompra) currentObject;
        // A null current object clears the form instead of leaving the previous offer's values on
        // screen.
        if (f == null) {
            clearScreen();
            return;
        }
        pnlUnidadeFornecedor.setAndShowCurrentObject(f.getUnidadeFaturamentoFornecedor());
        // The combo holds only the offer's saved fiscal model; the full choice is loaded only when
        // the supplier changes.
        cmbModeloFiscal.setModel(new DefaultComboBoxModel(f.getModeloFiscal() != null ? new Object[]{f.getModeloFiscal()} : new Object[0]));
        txtValorUnitario.setDouble(f.getValorUnitario());
        txtValorDesconto.setDouble(f.getValorDesconto());
        txtPrazoEntrega.setLong(f.getPrazoEntrega());
        cmbTipoFrete.setSelectedItem(f.getTipoFrete());
        cmbCondicoesPagamento.setSelectedItem(f.getCondicoesPagamento());
        chkValidado.setSelectedFlag(f.getValidado());
        chkAquisicaoPreferencial.setSelectedFlag(f.getAquisicaoPreferencial());
        // The list position is turned into a view index because the table may be sorted; the
        // bounds check covers a table not yet reloaded from the list.
        int row = getList().indexOf(f);
        if (row >= 0 && row < tblFornecedores.getRowCount()) {
            row = tblFornecedores.convertRowIndexToView(row);
            tblFornecedores.setRowSelectionInterval(row, row);
        }
    }

    /**
     * Writes the fields into the offer being edited, or into a new one, and calculates its values.
     */
    @Override
    public void screenToCurrentObject() {
        // Edits the current offer in place, so the object already in the list is updated rather
        // than replaced.
        FornecedorItemCotacaoCompra f = currentObject != null ? (FornecedorItemCotacaoCompra) currentObject : new FornecedorItemCotacaoCompra();
        // An empty fiscal record is attached when absent, so the calculation and the total column
        // have one to work with.
        if (f.getFornecedorItemCotacaoCompraLivroFiscal() == null) {
            f.setFornecedorItemCotacaoCompraLivroFiscal(new FornecedorItemCotacaoCompraLivroFiscal());
        }
        f.setUnidadeFaturamentoFornecedor((UnidadeFatFornecedor) pnlUnidadeFornecedor.getCurrentObject());
        f.setModeloFiscal((ModeloFiscal) cmbModeloFiscal.getSelectedItem());
        f.setValorUnitario(txtValorUnitario.getDouble());
        f.setValorDesconto(txtValorDesconto.getDouble());
        f.setPrazoEntrega(txtPrazoEntrega.getLong());
        f.setTipoFrete((TipoFrete) cmbTipoFrete.getSelectedItem());
        f.setCondicoesPagamento((CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem());
        f.setValidado(chkValidado.isSelectedFlag());
        f.setAquisicaoPreferencial(chkAquisicaoPreferencial.isSelectedFlag());
        // A new offer starts unselected (0), and an existing flag is left as it is.
        if (f.getSelecionado() == null) {
            f.setSelecionado((short) 0);
        }
        // Runs on every write-back, so the values shown in the table always come from the latest
        // form data.
        calcularValores(f);
        currentObject = f;
    }

    /**
     * While an offer is being typed (the item toolbar confirming it), that offer needs a supplier;
     * otherwise every offer listed does.
     */
    @Override
    public boolean isValidBeforeSave() {
        List offers = new ArrayList();
        if (toolbar.getState() != 0) {
            offers.add(currentObject);
        } else {
            offers.addAll(getList());
        }
        for (Object o : offers) {
            FornecedorItemCotacaoCompra f = (FornecedorItemCotacaoCompra) o;
            // A null current object fails the same way as an offer without a supplier.
            if (f == null || f.getUnidadeFaturamentoFornecedor() == null) {
                DialogsHelper.showError("Informe o fornecedor de todas as cotações do item.");
                return false;
            }
        }
        return true;
    }

    /**
     * The offers are saved with the quotation; confirming and deleting only change the list.
     */
    @Override
    public void confirmAction() {
    }

    @Override
    public void deleteAction() {
    }

    @Override
    public void clearScreen() {
        pnlUnidadeFornecedor.clearScreen();
        cmbModeloFiscal.setModel(new DefaultComboBoxModel());
        // The tax-frete and payment-condition combos keep their selection; only the form's values
        // and flags are reset.
        txtValorUnitario.setDouble(0.0);
        txtValorDesconto.setDouble(0.0);
        txtPrazoEntrega.setLong(0L);
        chkValidado.setSelected(false);
        chkAquisicaoPreferencial.setSelected(false);
    }

    /**
     * Recalculates the values of the offers listed (those of the item shown) before the item
     * screen reads them back.
     */
    public void screentToCurrentALL() {
        // Each offer goes through calcularValores, so offers of the item shown use the panel's
        // grade and quantity.
        for (Object o : getList()) {
            calcularValores((FornecedorItemCotacaoCompra) o);
        }
    }

    /**
     * The offer's fiscal data and total for the item's grade and quantity shown in the item screen;
     * an offer of another item takes its own item's.
     */
    public void calcularValores(FornecedorItemCotacaoCompra f) {
        // The identity check sends offers of any other item to their own item's values. For
        // example, when the item frame shows item A, an offer of item B is calculated with B's
        // grade and quantity.
        if (f.getItemCotacaoCompra() != null && f.getItemCotacaoCompra() != itemCotacaoCompraFrame.getCurrentObject()) {
            calcularValoresCotacao(f);
            return;
        }
        // The panel's grade and quantity win when set. If gradeCor is null and the offer's item
        // has grade G, G is used; if both are null, null is passed on.
        calcular(f, gradeCor == null && f.getItemCotacaoCompra() != null
                ? f.getItemCotacaoCompra().getGradeCor() : gradeCor,
                quantidade == null && f.getItemCotacaoCompra() != null
                ? f.getItemCotacaoCompra().getQuantidade() : quantidade);
    }

    /**
     * The offer's fiscal data and total for its own quotation item.
     */
    public void calcularValoresCotacao(FornecedorItemCotacaoCompra f) {
        // An offer with no item is left unchanged.
        if (f.getItemCotacaoCompra() != null) {
            calcular(f, f.getItemCotacaoCompra().getGradeCor(), f.getItemCotacaoCompra().getQuantidade());
        }
    }

    private void calcular(FornecedorItemCotacaoCompra f, GradeCor grade, Double qtde) {
        try {
            // Passes the supplier unit, the state of the logged company's city (every step of that
            // chain must be non-null), the grade and the quantity. A failure is logged and shown,
            // and the offer keeps whatever values it already had.
            CoreUtilityFactory.getUtilityCalculosImpostosFiscaisCotacao().calcularImpostosFiscaisFornecedorItemCotacaoCompra(f,
                    f.getUnidadeFaturamentoFornecedor(), StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(),
                    grade, qtde, null, StaticObjects.getEmpresaContabil(), StaticObjects.getLogedEmpresa(),
                    StaticObjects.getOpcoesCompraSuprimentos());
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao calcular os valores do fornecedor: " + ex.getMessage());
        }
    }

    /**
     * The fiscal models that apply to the item's product bought from the chosen supplier under the
     * item's operation nature.
     */
    private void carregarModelosFiscais() {
        UnidadeFatFornecedor unidade = (UnidadeFatFornecedor) pnlUnidadeFornecedor.getCurrentObject();
        // Without a supplier, a grade or an operation nature, the combo is emptied instead of
        // listing stale models.
        if (unidade == null || gradeCor == null || naturezaOperacao == null) {
            cmbModeloFiscal.setModel(new DefaultComboBoxModel());
            return;
        }
        try {
            HelperModeloFiscal helper = ConfApplicationContext.getBean(HelperModeloFiscal.class);
            // The product is reached through the grade's product grade, so gradeCor must have a
            // product grade.
            cmbModeloFiscal.setModel(new DefaultComboBoxModel(helper.getModelosFiscais(gradeCor.getProdutoGrade().getProduto(), unidade,
                    naturezaOperacao, StaticObjects.getLogedEmpresa()).toArray()));
        } catch (ExceptionObjNotFound ex) {
            cmbModeloFiscal.setModel(new DefaultComboBoxModel());
            DialogsHelper.showInfo(ex.getMessage());
        }
    }

    @Override
    public void objectChanged(Object change, Object source) {
        // Both change events reload the combo, whether the supplier was typed or found through the
        // search.
        carregarModelosFiscais();
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        carregarModelosFiscais();
    }

    /**
     * Exposes the item toolbar to the item screen that embeds this panel.
     */
    public ContatoToolbarItens getToolbar() {
        return toolbar;
    }

    public ItemCotacaoCompraFrame getItemCotacaoCompraFrame() {
        return itemCotacaoCompraFrame;
    }

    public void setItemCotacaoCompraFrame(ItemCotacaoCompraFrame itemCotacaoCompraFrame) {
        this.itemCotacaoCompraFrame = itemCotacaoCompraFrame;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    public void setNecessidadesCompra(List<NecessidadeCompra> necessidadesCompra) {
        this.necessidadesCompra = necessidadesCompra;
    }
}
