/*
 * Edits one order item. screenToCurrentObject copies the product search, a fiscal-model combo
 * filled for the chosen product, the value fields and the additional text into an ItemPedido, and
 * currentObjectToScreen copies them back. Choosing a product reloads the fiscal models, reading
 * the order header from the item or, failing that, from the order screen set through setPedido.
 * screenToCurrentObject also gives a new item its first grade and spreads the quantity to its
 * grades. isValidBeforeSave checks the built item rather than the fields, and confirmAction then
 * prices it and shows the total.
 */
package mentor.gui.frame.vendas.pedido_1;

import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjNotFound;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.modelofiscal.HelperModeloFiscal;
import com.touchcomp.basementorservice.helpers.impl.pedido.HelperItemPedido;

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
import mentor.utilities.pedido.GradeItemPedidoUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * The items of an order: product, fiscal model, quantity, unit value, discount, commission and
 * additional information, with the item toolbar of the order screen.
 */
public class ItemPedidoFrame extends BasePanel implements EntityChangedListener {

    private static final TLogger logger = TLogger.get(ItemPedidoFrame.class);

    /**
     * The order screen that holds this panel, read for the order header when the item has none; it
     * stays null until setPedido is called, and then no header is used.
     */
    private PedidoFrame pedido;
    /**
     * Stored and returned through its accessors only; nothing in this class reads it.
     */
    private Date dataMovimentacao;

    private final ContatoToolbarItens contatoToolbarItens1 = new ContatoToolbarItens();
    private final SearchEntityFrame pnlProduto = new SearchEntityFrame();
    private final ContatoComboBox cmbModeloFiscal = new ContatoComboBox();
    private final ContatoDoubleTextField txtQuantidade = new ContatoDoubleTextField(4);
    private final ContatoDoubleTextField txtValorUnitario = new ContatoDoubleTextField(4);
    private final ContatoDoubleTextField txtValorDesconto = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtPercComissao = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtValorTotal = new ContatoDoubleTextField();
    private final ContatoTextField txtInfAdicional = new ContatoTextField();

    public ItemPedidoFrame() {
        initComponents();
        // Binds the item toolbar to this panel.
        contatoToolbarItens1.setBasePanel(this);
        pnlProduto.setBaseDAO(CoreDAOFactory.getInstance().getProdutoDAO());
        // Registered so that picking or finding a product reloads the fiscal models.
        pnlProduto.addEntityChangedListener(this);
        // The total is never typed: confirmAction computes it and writes it here.
        txtValorTotal.setReadOnly();
    }

    private void initComponents() {
        // Stacks the toolbar, product search, value row, caption and additional text in rows 0 to
        // 4 of one column; only the last row has weight, so extra space goes below it and the rest
        // stays at the top left.
        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(5, 5, 0, 0);
        add(contatoToolbarItens1, c);

        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 1;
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

        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 2;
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
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(0, 5, 5, 0);
        add(txtInfAdicional, c);
    }

    /**
     * Puts a caption on row 0 and its field on row 1 of the given column, so the six value fields
     * read left to right under their labels.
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
        ItemPedido i = (ItemPedido) currentObject;
        if (i == null) {
            // A null item empties every field rather than leaving the previous item's values.
            clearScreen();
            return;
        }
        pnlProduto.setAndShowCurrentObject(i.getProduto());
        // The fiscal models load before the item's model is selected, because loading replaces the
        // combo's model and would drop an earlier selection.
        carregarModelosFiscais(i.getProduto());
        cmbModeloFiscal.setSelectedItem(i.getModeloFiscal());
        txtQuantidade.setDouble(i.getQuantidadeTotal());
        txtValorUnitario.setDouble(i.getValorUnitario());
        txtValorDesconto.setDouble(i.getValorDescontoItemInf());
        txtPercComissao.setDouble(i.getPercComissao());
        txtValorTotal.setDouble(i.getValorTotal());
        txtInfAdicional.setText(i.getInfoAdicionalItem());
    }

    @Override
    public void screenToCurrentObject() {
        // Reuses the current item or builds one through novoItem, whose empty grade list the grade
        // step below relies on.
        ItemPedido i = currentObject != null ? (ItemPedido) currentObject : novoItem();
        i.setProduto((Produto) pnlProduto.getCurrentObject());
        i.setModeloFiscal((ModeloFiscal) cmbModeloFiscal.getSelectedItem());
        i.setQuantidadeTotal(txtQuantidade.getDouble());
        i.setValorUnitario(txtValorUnitario.getDouble());
        // A discount typed here belongs to the item, as a value.
        i.setValorDescontoItemInf(txtValorDesconto.getDouble() != null ? txtValorDesconto.getDouble() : 0.0);
        // The discount flag is 1 exactly when the value is above zero: 5.0 gives 1, and 0.0 gives
        // 0.
        i.setDescontoItem(i.getValorDescontoItemInf() > 0 ? (short) 1 : (short) 0);
        i.setTipoDesconto((short) 1);
        i.setPercComissao(txtPercComissao.getDouble());
        i.setInfoAdicionalItem(txtInfAdicional.getText());
        if (i.getProduto() != null) {
            // The item takes its product's unit of measure; with no product, the unit is left as
            // it was.
            i.setUnidadeMedida(i.getProduto().getUnidadeMedida());
        }
        if (pedido != null && pedido.getCurrentObject() != null) {
            // Links the item to the order the order screen currently holds, when there is one.
            i.setPedido((Pedido) pedido.getCurrentObject());
        }
        // The quantity goes to the product's first colour: stock and invoicing read an item by
        // its grades.
        if (i.getProduto() != null && i.getGradeItemPedido().isEmpty()) {
            // Any failure, including an empty grade result at get(0), is only logged; the item is
            // then left with no grade, and isValidBeforeSave rejects it.
            try {
                Pedido p = i.getPedido();
                i.getGradeItemPedido().add((GradeItemPedido) GradeItemPedidoUtilities.findGradesItemPedidoExlusiveAll(i.getProduto(),
                        new ArrayList(), false, p != null ? p.getNaturezaOperacao() : null, p != null ? p.getUnidadeFatCliente() : null, null).get(0));
            } catch (Exception ex) {
                logger.error(ex.getMessage(), ex);
            }
        }
        // Every grade gets the whole item quantity and points back at the item; with one grade, a
        // quantity of 5 gives that grade 5.
        for (GradeItemPedido g : i.getGradeItemPedido()) {
            g.setQuantidade(i.getQuantidadeTotal());
            g.setItemPedido(i);
        }
        currentObject = i;
    }

    private ItemPedido novoItem() {
        // Starts the prorated and informed freight, insurance and expense values, their flags and
        // the bank credit value at zero, so none of them is null before pricing.
        ItemPedido i = new ItemPedido();
        i.setValorDescontoRateado(0.0);
        i.setValorFreteRateado(0.0);
        i.setValorSeguroRateado(0.0);
        i.setValorDespAcessRateado(0.0);
        i.setValorFreteItemInf(0.0);
        i.setValorSeguroItemInf(0.0);
        i.setValorDespAcessItemInf(0.0);
        i.setFreteItem((short) 0);
        i.setSeguroItem((short) 0);
        i.setDespAcessItem((short) 0);
        i.setValorBancoCredito(0.0);
        // In the product's own unit, as the order screens build an item.
        i.setFatorConversao(1.0);
        // A mutable empty list, so screenToCurrentObject can add the first grade to it.
        i.setGradeItemPedido(new ArrayList<>());
        return i;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks the item built by screenToCurrentObject rather than the fields, so that method
        // must run first; checking stops at the first failure and shows its message.
        ItemPedido i = (ItemPedido) currentObject;
        if (i == null || i.getProduto() == null) {
            showError("Informe o produto.");
            return false;
        }
        // Quantity must be above zero; a unit value of zero passes, and only a missing one is
        // refused.
        if (i.getQuantidadeTotal() == null || i.getQuantidadeTotal() <= 0) {
            showError("Informe a quantidade.");
            return false;
        }
        if (i.getValorUnitario() == null) {
            showError("Informe o valor unitário.");
            return false;
        }
        if (i.getModeloFiscal() == null) {
            showError("Informe o modelo fiscal.");
            return false;
        }
        // Rejects an item whose grade lookup found nothing, as screenToCurrentObject leaves it.
        if (i.getGradeItemPedido() == null || i.getGradeItemPedido().isEmpty()) {
            showError("Nenhuma grade encontrada para o produto.");
            return false;
        }
        return true;
    }

    /**
     * The item's gross value is quantity times conversion factor times unit value; the net value
     * adds freight, accessory expenses and insurance and takes off the discount.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        ItemPedido i = (ItemPedido) currentObject;
        // A missing conversion factor counts as 1.0; quantity and unit value are unboxed directly,
        // which the checks in isValidBeforeSave make non-null.
        double fator = i.getFatorConversao() != null ? i.getFatorConversao().doubleValue() : 1.0;
        i.setValorTotalBruto(i.getQuantidadeTotal() * fator * i.getValorUnitario());
        // The helper runs before the sum, which reads the item's freight, accessory expense,
        // insurance and discount values.
        new HelperItemPedido().calcularValoresAcessoriosInformados(i);
        // For example, quantity 3, factor 1.0 and unit value 10.0 give a gross of 30.0; with
        // freight 2.0, a discount of 5.0 and nothing else, the total is 27.0.
        i.setValorTotal(i.getValorTotalBruto() + i.getValorFrete() + i.getValorDespesaAcessoria() + i.getValorSeguro() - i.getValorDesconto());
        txtValorTotal.setDouble(i.getValorTotal());
    }

    @Override
    public void clearScreen() {
        pnlProduto.clearScreen();
        // A fresh empty model drops the previous product's fiscal models instead of only
        // deselecting one.
        cmbModeloFiscal.setModel(new DefaultComboBoxModel());
        txtQuantidade.clear();
        txtValorUnitario.clear();
        txtValorDesconto.clear();
        txtPercComissao.clear();
        txtValorTotal.clear();
        txtInfAdicional.clear();
    }

    @Override
    public void objectChanged(Object produto, Object source) {
        // Both listener calls reload the models for the new product; a null product only empties
        // the combo.
        carregarModelosFiscais((Produto) produto);
    }

    @Override
    public void objectFindChanged(Object produto, Object source) {
        carregarModelosFiscais((Produto) produto);
    }

    /**
     * The fiscal models that apply to the product, the order's client and its nature of
     * operation.
     */
    private void carregarModelosFiscais(Produto produto) {
        // Emptied first, so a null product or a failed lookup never leaves the previous product's
        // models.
        cmbModeloFiscal.setModel(new DefaultComboBoxModel());
        if (produto == null) {
            return;
        }
        // An item of an order takes that order's header (also where a screen only shows it); a new
        // one the header as the order screen shows it, also on a new order not yet saved.
        Pedido p = currentObject != null ? ((ItemPedido) currentObject).getPedido() : null;
        if (p == null && pedido != null) {
            // Copies the order screen's fields into its current object first, so a header still
            // being typed is the one used.
            pedido.screenToCurrentObject();
            p = (Pedido) pedido.getCurrentObject();
        }
        try {
            // A missing header passes null for the client unit and nature of operation; the logged
            // company is always passed.
            List<ModeloFiscal> modelos = getBean(HelperModeloFiscal.class).getModelosFiscais(produto,
                    p != null ? p.getUnidadeFatCliente() : null, p != null ? p.getNaturezaOperacao() : null,
                    StaticObjects.getLogedEmpresa());
            cmbModeloFiscal.setModel(new DefaultComboBoxModel(modelos.toArray()));
        } catch (ExceptionObjNotFound ex) {
            logger.error(ex.getMessage(), ex);
            showError(ex.getMessage());
        }
    }

    public ContatoToolbarItens getContatoToolbarItens1() {
        return contatoToolbarItens1;
    }

    public PedidoFrame getPedido() {
        return pedido;
    }

    /**
     * Must be set for a new item to find its order's header and for screenToCurrentObject to link
     * the item to the order.
     */
    public void setPedido(PedidoFrame pedido) {
        this.pedido = pedido;
    }

    public Date getDataMovimentacao() {
        return dataMovimentacao;
    }

    public void setDataMovimentacao(Date dataMovimentacao) {
        this.dataMovimentacao = dataMovimentacao;
    }
}
