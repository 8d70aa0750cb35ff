/*
 * Edits one sales quote item at a time inside the quote screen, moving values between the fields
 * and an ItemCotacaoVendas in currentObjectToScreen and screenToCurrentObject. Choosing a product
 * reloads the fiscal models that fit it, using the unidadeFatCliente set by the owner and the
 * nature of operation shown by cotacaoVendasFrame. Confirming or deleting an item hands the whole
 * item list to cotacaoVendasFrame.ratearValoresAcessorios, which shares the quote's values out
 * again. The owner must call setCotacaoVendasFrame before confirm or delete run.
 */
package mentor.gui.frame.vendas.cotacaovendas;

import com.touchcomp.basementor.model.vo.CotacaoVendas;
import com.touchcomp.basementor.model.vo.ItemCotacaoVendas;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjNotFound;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.modelofiscal.HelperModeloFiscal;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * The items of a sales quote: product, fiscal model, quantity, unit value, discount, commission,
 * optional flag and additional information, with the item toolbar of the quote screen.
 */
public class ItemCotacaoVendasFrame extends BasePanel implements EntityChangedListener {

    private static final TLogger logger = TLogger.get(ItemCotacaoVendasFrame.class);

    /**
     * Owner screen; it supplies the nature of operation for the fiscal model lookup and recomputes
     * the shares after confirm and delete.
     */
    private CotacaoVendasFrame cotacaoVendasFrame;
    /**
     * Passed to the fiscal model lookup; it stays null until the owner sets it.
     */
    private UnidadeFatCliente unidadeFatCliente;
    private Date dataMovimentacao;

    private final ContatoToolbarItens contatoToolbarItens1 = new ContatoToolbarItens();
    private final SearchEntityFrame pnlProduto = new SearchEntityFrame();
    private final ContatoComboBox cmbModeloFiscal = new ContatoComboBox();
    private final ContatoDoubleTextField txtQuantidade = new ContatoDoubleTextField(4);
    private final ContatoDoubleTextField txtValorUnitario = new ContatoDoubleTextField(4);
    private final ContatoDoubleTextField txtValorDesconto = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtPercComissao = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtValorTotal = new ContatoDoubleTextField();
    private final ContatoCheckBox chcOpcional = new ContatoCheckBox();
    private final ContatoTextField txtInfAdicional = new ContatoTextField();

    /**
     * The finder searches products through the product DAO and reports each choice to this panel,
     * which then reloads the fiscal models.
     */
    public ItemCotacaoVendasFrame() {
        initComponents();
        contatoToolbarItens1.setBasePanel(this);
        pnlProduto.setBaseDAO(CoreDAOFactory.getInstance().getProdutoDAO());
        pnlProduto.addEntityChangedListener(this);
        // The total is only shown: confirmAction fills it from the item after the share-out.
        txtValorTotal.setReadOnly();
    }

    /**
     * Stacks five rows in one column: the toolbar, the product finder, the values panel, the
     * label, and the additional information field, whose cell alone takes the spare width and
     * height through its weights.
     */
    private void initComponents() {
        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 6;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(5, 5, 0, 0);
        add(contatoToolbarItens1, c);

        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 1;
        c.gridwidth = 6;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(5, 5, 0, 0);
        add(pnlProduto, c);

        ContatoPanel pnlValores = new ContatoPanel();
        pnlValores.setLayout(new GridBagLayout());
        addCampo(pnlValores, 0, "Modelo Fiscal", cmbModeloFiscal);
        addCampo(pnlValores, 1, "Quantidade", txtQuantidade);
        addCampo(pnlValores, 2, "Valor Unitário", txtValorUnitario);
        addCampo(pnlValores, 3, "Valor Desconto", txtValorDesconto);
        addCampo(pnlValores, 4, "% Comissão", txtPercComissao);
        addCampo(pnlValores, 5, "Valor Total", txtValorTotal);
        chcOpcional.setText("Opcional");
        // The checkbox carries its own text, so the label above it is left empty.
        addCampo(pnlValores, 6, "", chcOpcional);

        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 2;
        c.gridwidth = 6;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(5, 5, 0, 0);
        add(pnlValores, c);

        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 3;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(5, 5, 0, 0);
        add(new ContatoLabel("Informações Adicionais"), c);
        txtInfAdicional.setColumns(60);
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 4;
        c.gridwidth = 6;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(0, 5, 5, 0);
        add(txtInfAdicional, c);
    }

    /**
     * Puts the label in row 0 and the field in row 1 of the same column, so each label sits above
     * its field.
     */
    private static void addCampo(ContatoPanel pnl, int col, String rotulo, java.awt.Component campo) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = col;
        c.gridy = 0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(0, 5, 0, 0);
        pnl.add(new ContatoLabel(rotulo), c);
        c = new GridBagConstraints();
        c.gridx = col;
        c.gridy = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(0, 5, 0, 0);
        pnl.add(campo, c);
    }

    @Override
    public void currentObjectToScreen() {
        ItemCotacaoVendas i = (ItemCotacaoVendas) currentObject;
        // A null current object only clears the fields.
        if (i == null) {
            clearScreen();
            return;
        }
        pnlProduto.setAndShowCurrentObject(i.getProduto());
        // The models are loaded before one is selected, so the combo already holds the product's
        // list when the item's model is set.
        carregarModelosFiscais(i.getProduto());
        cmbModeloFiscal.setSelectedItem(i.getModeloFiscal());
        // The quantity field shows quantidadeTotal and writes it back.
        txtQuantidade.setDouble(i.getQuantidadeTotal());
        txtValorUnitario.setDouble(i.getValorUnitario());
        txtValorDesconto.setDouble(i.getValorDesconto());
        txtPercComissao.setDouble(i.getPercComissao());
        txtValorTotal.setDouble(i.getValorTotal());
        chcOpcional.setSelectedFlag(i.getOpcional());
        txtInfAdicional.setText(i.getInfAdicional());
    }

    @Override
    public void screenToCurrentObject() {
        // With no current item, a fresh one from novoItem is filled and then made current at the
        // end.
        ItemCotacaoVendas i = currentObject != null ? (ItemCotacaoVendas) currentObject : novoItem();
        i.setProduto((Produto) pnlProduto.getCurrentObject());
        i.setModeloFiscal((ModeloFiscal) cmbModeloFiscal.getSelectedItem());
        i.setQuantidadeTotal(txtQuantidade.getDouble());
        i.setValorUnitario(txtValorUnitario.getDouble());
        i.setValorDesconto(txtValorDesconto.getDouble());
        // A discount typed here belongs to the item and is not replaced by the quote's share.
        i.setDescontoItem(txtValorDesconto.getDouble() != null && txtValorDesconto.getDouble() > 0 ? (short) 1 : (short) 0);
        i.setPercComissao(txtPercComissao.getDouble());
        i.setOpcional(chcOpcional.isSelectedFlag());
        i.setInfAdicional(txtInfAdicional.getText());
        // The unit of measure follows the product and is left unchanged when no product is chosen.
        if (i.getProduto() != null) {
            i.setUnidadeMedida(i.getProduto().getUnidadeMedida());
        }
        currentObject = i;
    }

    // A new item starts without discount and charges, as the quotation's price lookup makes it.
    private ItemCotacaoVendas novoItem() {
        ItemCotacaoVendas i = new ItemCotacaoVendas();
        i.setValorFrete(0.0);
        i.setValorSeguro(0.0);
        i.setValorDespesaAcessoria(0.0);
        i.setPercDesconto(0.0);
        i.setPercFrete(0.0);
        i.setPercSeguro(0.0);
        i.setPercDespesaAcessoria(0.0);
        i.setFreteItem((short) 0);
        i.setSeguroItem((short) 0);
        i.setDespAcessItem((short) 0);
        // The grade list starts empty rather than null.
        i.setGrade(new ArrayList<>());
        return i;
    }

    /**
     * Checks run in this order: product, quantity above zero, fiscal model. The first failure
     * shows its message and stops, so a quantity of 0 gives "Informe a quantidade." even when the
     * model is also missing.
     */
    @Override
    public boolean isValidBeforeSave() {
        ItemCotacaoVendas i = (ItemCotacaoVendas) currentObject;
        if (i == null || i.getProduto() == null) {
            showError("Informe o produto.");
            return false;
        }
        if (i.getQuantidadeTotal() == null || i.getQuantidadeTotal() <= 0) {
            showError("Informe a quantidade.");
            return false;
        }
        if (i.getModeloFiscal() == null) {
            showError("Informe o modelo fiscal.");
            return false;
        }
        return true;
    }

    /**
     * The quotation's values shared out again over its items with the one confirmed, and its
     * totals, as when a header value changes.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        // Works on a copy of the list, with the current item added when it is new, so the
        // share-out counts an item not yet in the list while the list itself is left unchanged.
        List itens = new ArrayList(getList());
        if (!itens.contains(currentObject)) {
            itens.add(currentObject);
        }
        cotacaoVendasFrame.ratearValoresAcessorios(itens);
        // Shows the total that the share-out left on the item.
        txtValorTotal.setDouble(((ItemCotacaoVendas) currentObject).getValorTotal());
    }

    /**
     * A removed item leaves the quotation's values and totals, as a confirmed one enters them.
     */
    @Override
    public void deleteFromList() {
        // Removing first keeps the deleted item out of the new share-out.
        super.deleteFromList();
        try {
            cotacaoVendasFrame.ratearValoresAcessorios(getList());
        } catch (ExceptionService ex) {
            // A failed share-out is logged and shown, not thrown, so the item stays removed.
            logger.error(ex.getMessage(), ex);
            showError(ex.getMessage());
        }
    }

    @Override
    public void clearScreen() {
        pnlProduto.clearScreen();
        // An empty model drops the previous product's fiscal models.
        cmbModeloFiscal.setModel(new DefaultComboBoxModel());
        txtQuantidade.clear();
        txtValorUnitario.clear();
        txtValorDesconto.clear();
        txtPercComissao.clear();
        txtValorTotal.clear();
        chcOpcional.setSelected(false);
        txtInfAdicional.clear();
    }

    /**
     * Both finder events reload the models; the object must be a Produto or null, and null leaves
     * the combo empty.
     */
    @Override
    public void objectChanged(Object produto, Object source) {
        carregarModelosFiscais((Produto) produto);
    }

    @Override
    public void objectFindChanged(Object produto, Object source) {
        carregarModelosFiscais((Produto) produto);
    }

    /**
     * The fiscal models that apply to the product, the quote's client and its nature of
     * operation.
     */
    private void carregarModelosFiscais(Produto produto) {
        // The combo is cleared first, so a null product or a failed lookup leaves no stale models.
        cmbModeloFiscal.setModel(new DefaultComboBoxModel());
        if (produto == null) {
            return;
        }
        // The quotation's nature as the screen shows it, also on a new quotation not yet saved; the
        // quotation shown keeps its own object.
        NaturezaOperacao natureza = cotacaoVendasFrame != null ? cotacaoVendasFrame.getNaturezaOperacao() : null;
        try {
            // The lookup also uses the logged-in company; an ExceptionObjNotFound is logged and
            // shown, and the combo stays empty.
            List<ModeloFiscal> modelos = getBean(HelperModeloFiscal.class).getModelosFiscais(produto, unidadeFatCliente,
                    natureza, StaticObjects.getLogedEmpresa());
            cmbModeloFiscal.setModel(new DefaultComboBoxModel(modelos.toArray()));
        } catch (ExceptionObjNotFound ex) {
            logger.error(ex.getMessage(), ex);
            showError(ex.getMessage());
        }
    }

    /**
     * Sets on the item, taken from the price lookup, the first fiscal model that applies to its
     * product, the quote's client and nature of operation.
     */
    public void preencherModelosFiscaisFromConsultaEstoque(CotacaoVendas cotacao, ItemCotacaoVendas item) {
        try {
            // Unlike the screen lookup, this one takes the client unit and the nature from the
            // given quotation, not from cotacaoVendasFrame or unidadeFatCliente, and keeps only
            // the first model. On failure the item's model is left as it was.
            item.setModeloFiscal(getBean(HelperModeloFiscal.class).getFirst(item.getProduto(), cotacao.getUnidadeFatCliente(),
                    cotacao.getNaturezaOperacao(), StaticObjects.getLogedEmpresa()));
        } catch (ExceptionObjNotFound ex) {
            logger.error(ex.getMessage(), ex);
            showError(ex.getMessage());
        }
    }

    /**
     * Turns the commission field on or off; the value already in it stays.
     */
    public void habilitarDesabilitarPercComissaoAnaliseCusto(boolean enabled) {
        txtPercComissao.setEnabled(enabled);
    }

    public ContatoToolbarItens getContatoToolbarItens1() {
        return contatoToolbarItens1;
    }

    public CotacaoVendasFrame getCotacaoVendasFrame() {
        return cotacaoVendasFrame;
    }

    public void setCotacaoVendasFrame(CotacaoVendasFrame cotacaoVendasFrame) {
        this.cotacaoVendasFrame = cotacaoVendasFrame;
    }

    public UnidadeFatCliente getUnidadeFatCliente() {
        return unidadeFatCliente;
    }

    public void setUnidadeFatCliente(UnidadeFatCliente unidadeFatCliente) {
        this.unidadeFatCliente = unidadeFatCliente;
    }

    public Date getDataMovimentacao() {
        return dataMovimentacao;
    }

    public void setDataMovimentacao(Date dataMovimentacao) {
        this.dataMovimentacao = dataMovimentacao;
    }
}
