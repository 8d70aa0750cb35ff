/*
 * Builds own invoice items one at a time and keeps them in a table that the note screen reads
 * back. adicionarItem combines the product, fiscal model, quantity and unit value typed here with
 * the nature and client typed on the owning NotaFiscalPropriaFrame. It fills the item's tax rates,
 * CFOP and taxes, links the item to the note, picks its stock centre and grades, and only then
 * adds the row. setNotaFiscalPropriaFrame must be called before any item is added, since
 * adicionarItem reads the nature, client and note from that screen.
 */
package mentor.gui.frame.fiscal.notafiscalpropria;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorservice.helpers.impl.notapropria.HelperItemNotaPropria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.Date;
import java.util.List;

import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.fiscal.notafiscalpropria.importarnotapropriaxml.ImportarNotaPropriaXmlFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.model.ItemNotaPropriaColumnModel;
import mentor.gui.frame.fiscal.notafiscalpropria.model.ItemNotaPropriaTableModel;
import mentor.service.StaticObjects;

import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisNotaPropria;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

/**
 * The items panel of the note screen: the note's items with their product, quantity and values.
 * An item is typed with its product, fiscal model, quantity and unit value and added to the list;
 * its CFOP and taxes come from the fiscal model, as on the XML import.
 */
public class ItemNotaFiscalPropriaFrame extends BasePanel {

    private boolean liberarTodosItens;

    private NaturezaOperacao naturezaOperacao;

    /**
     * The owning note screen, read for the nature, the client and the note itself whenever an item
     * is added.
     */
    private NotaFiscalPropriaFrame notaFiscalPropriaFrame;

    private final ContatoTable tblItens = new ContatoTable();
    private final SearchEntityFrame pnlProduto = new SearchEntityFrame();
    private final SearchEntityFrame pnlModeloFiscal = new SearchEntityFrame();
    private final ContatoDoubleTextField txtQuantidade = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtValorUnitario = new ContatoDoubleTextField();

    public ItemNotaFiscalPropriaFrame() {
        setLayout(new BorderLayout());
        // The table starts with no rows; setItens and adicionarItem fill it.
        tblItens.setModel(new ItemNotaPropriaTableModel(null));
        tblItens.setColumnModel(new ItemNotaPropriaColumnModel());
        add(new JScrollPane(tblItens), BorderLayout.CENTER);
        pnlProduto.setBaseDAO(DAOFactory.getInstance().getDAOProduto());
        pnlProduto.getLblCustom().setText("Produto");
        pnlModeloFiscal.setBaseDAO(DAOFactory.getInstance().getDAOModeloFiscal());
        pnlModeloFiscal.getLblCustom().setText("Modelo Fiscal");
        ContatoButton btnAdicionar = new ContatoButton();
        btnAdicionar.setText("Adicionar Item");
        btnAdicionar.addActionListener(e -> adicionarItem());
        ContatoButton btnRemover = new ContatoButton();
        btnRemover.setText("Remover Item");
        // Removal is left to the table through addRemoveButton, so this panel has no remove
        // handler of its own.
        tblItens.addRemoveButton(btnRemover);
        ContatoPanel pnlValores = new ContatoPanel(new FlowLayout(FlowLayout.LEFT));
        pnlValores.add(new ContatoLabel("Quantidade"));
        pnlValores.add(txtQuantidade);
        pnlValores.add(new ContatoLabel("Valor Unitário"));
        pnlValores.add(txtValorUnitario);
        pnlValores.add(btnAdicionar);
        pnlValores.add(btnRemover);
        ContatoPanel pnlItem = new ContatoPanel(new GridLayout(3, 1));
        pnlItem.add(pnlProduto);
        pnlItem.add(pnlModeloFiscal);
        pnlItem.add(pnlValores);
        add(pnlItem, BorderLayout.NORTH);
    }

    private void adicionarItem() {
        Produto produto = (Produto) pnlProduto.getCurrentObject();
        ModeloFiscal modelo = (ModeloFiscal) pnlModeloFiscal.getCurrentObject();
        NaturezaOperacao natureza = notaFiscalPropriaFrame.getNaturezaOperacaoInformada();
        UnidadeFatCliente cliente = notaFiscalPropriaFrame.getUnidadeFatClienteInformada();
        // The nature and client are checked before the item fields, so the user is told to fill
        // those first even when the item is also incomplete.
        if (natureza == null || cliente == null) {
            DialogsHelper.showError("Informe a natureza de operação e o cliente.");
            return;
        }
        // A zero or negative quantity is refused; the unit value is not checked, so zero is
        // accepted.
        if (produto == null || modelo == null || txtQuantidade.getDouble() <= 0) {
            DialogsHelper.showError("Informe o produto, o modelo fiscal e a quantidade.");
            return;
        }
        ItemNotaFiscalPropria it = new ItemNotaFiscalPropria();
        // Items are numbered from one using the current row count: with three rows, the new item
        // is number 4.
        it.setNumeroItem(tblItens.getObjects().size() + 1);
        it.setProduto(produto);
        it.setUnidadeMedida(produto.getUnidadeMedida());
        it.setNcm(produto.getNcm());
        it.setCest(produto.getCest());
        it.setModeloFiscal(modelo);
        // The financial-generation flag and the ICMS, IPI and PIS/COFINS incidences are copied
        // from the chosen fiscal model.
        it.setGerarFinanceiro(modelo.getGerarFinanceiro());
        it.setIncidenciaIcms(modelo.getModeloFiscalIcms().getIncidenciaIcms());
        it.setIncidenciaIpi(modelo.getModeloFiscalIpi().getIncidenciaIpi());
        it.setIncidenciaPisCofins(modelo.getModeloFiscalPisCofins().getIncidenciaPisCofins());
        it.setQuantidadeTotal(txtQuantidade.getDouble());
        it.setValorUnitario(txtValorUnitario.getDouble());
        it.setFatorConversao(1.0);
        it.setIndicadorTotal((short) 1);
        // The item and its tax book entry point at each other before the rates and the CFOP are
        // written to the entry.
        it.setItemNotaLivroFiscal(new ItemNotaLivroFiscal());
        it.getItemNotaLivroFiscal().setItemNotaFiscalPropria(it);
        try {
            // The company's state comes from the logged company partner's address; uf returns null
            // when any link on the way is missing.
            UnidadeFederativa ufEmpresa = uf(StaticObjects.getLogedEmpresa().getPessoa());
            // the rates of the fiscal model and product, as the invoicing of an order gives them
            ItemNotaLivroFiscal livro = it.getItemNotaLivroFiscal();
            livro.setAliquotaIcms(new HelperItemNotaPropria().findAliquotaIcms(natureza, modelo, ufEmpresa, uf(cliente.getPessoa()), produto));
            // When the model's ICMS reduction type is 2, the model's own base reduction is used;
            // any other value takes the product's reduction.
            livro.setPercReducaoBCIcms(ToolMethods.isEquals(modelo.getModeloFiscalIcms().getTipoPercReducaoBaseCalcIcms(), (short) 2)
                    ? modelo.getModeloFiscalIcms().getReducaoBaseCalcIcms() : produto.getReducaoBaseCalcIcms());
            livro.setAliquotaIpi(CoreUtilityFactory.getUtilityNotaFiscalPropria().getAliquotaIPI(modelo.getModeloFiscalIpi(), produto));
            livro.setAliquotaPis(CoreUtilityFactory.getUtilityNotaFiscalPropria().getAliquotaPis(modelo.getModeloFiscalPisCofins(), produto));
            livro.setAliquotaCofins(CoreUtilityFactory.getUtilityNotaFiscalPropria().getAliquotaCofins(modelo.getModeloFiscalPisCofins(), produto));
            // An entradaSaida of 1 takes the outgoing CFOP lookup and any other value takes the
            // incoming one, both between the company's and the client's states.
            if (natureza.getEntradaSaida() == 1) {
                it.getItemNotaLivroFiscal().setCfop(CoreUtilityFactory.getUtilityCFOP().findCfopSaida(ufEmpresa, uf(cliente.getPessoa()), modelo, null));
            } else {
                it.getItemNotaLivroFiscal().setCfop(CoreUtilityFactory.getUtilityCFOP().findCfopEntrada(ufEmpresa, uf(cliente.getPessoa()), modelo));
            }
            // Taxes are computed with the current date and the nature chosen on the note screen.
            new CalculosImpFiscaisNotaPropria().calcularImpostosFiscaisItNotaPropria(it, ufEmpresa, cliente, null, StaticObjects.getLogedEmpresa(),
                    null, StaticObjects.getOpcoesFaturamento(), new Date(), null, null, natureza);
            // the stock centre and grade of the note shown, as the XML import gives them
            notaFiscalPropriaFrame.screenToCurrentObject();
            // The note set here was just refreshed from the screen, so it carries the typed
            // entry/exit date used for the cost below. That refresh also rebuilt the note's item
            // list from this table, which does not yet hold the new item.
            it.setNotaFiscalPropria((NotaFiscalPropria) notaFiscalPropriaFrame.getCurrentObject());
            // The note must be set on the item before the stock centre is looked up, because the
            // lookup receives only the item.
            it.setCentroEstoque(ImportarNotaPropriaXmlFrame.getCentroEstoque(it));
            // the grade's cost is the product's average cost on the note's date, as the price tables take it
            Double custo = SaldoEstoqueUtilities.findPrecoMedioPorProduto(it.getNotaFiscalPropria().getDataEntradaSaida(), produto,
                    StaticObjects.getLogedEmpresa(), EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                    EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_VALOR, EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS.getValue(),
                    EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue(), null);
            // The cost and the total quantity are passed as text, so a quantity of 5.0 goes in as
            // "5.0"; the grades are built for the note's entry/exit date.
            it.setGradesNotaFiscalPropria(ImportarNotaPropriaXmlFrame.getGradeItemNotaFiscalPropria(String.valueOf(custo),
                    String.valueOf(it.getQuantidadeTotal()), it.getNotaFiscalPropria().getDataEntradaSaida(), it));
        } catch (Exception ex) {
            // Any failure in the rates, CFOP, taxes, stock centre or grades shows its message and
            // returns before the row is added, so no partly filled item reaches the table.
            DialogsHelper.showError(ex.getMessage());
            return;
        }
        tblItens.addRow(it);
    }

    private static UnidadeFederativa uf(Pessoa p) {
        // Returns null when the partner, its address or the address's city is missing, and
        // otherwise the city's state.
        return p != null && p.getEndereco() != null && p.getEndereco().getCidade() != null ? p.getEndereco().getCidade().getUf() : null;
    }

    /**
     * Shows the items of the note.
     */
    public void setItens(List itens) {
        tblItens.addRows(itens, false);
    }

    public List getItens() {
        // Returns the table's own list; screenToCurrentObject copies it before rebuilding the
        // note's item list.
        return tblItens.getObjects();
    }

    public void setNotaFiscalPropriaFrame(NotaFiscalPropriaFrame notaFiscalPropriaFrame) {
        // Must be set before adicionarItem runs; the note screen sets it in its constructor.
        this.notaFiscalPropriaFrame = notaFiscalPropriaFrame;
    }

    /**
     * With true, also the items that came from an order may be changed.
     */
    public void setLiberarTodosItens(boolean liberarTodosItens) {
        this.liberarTodosItens = liberarTodosItens;
    }

    public boolean isLiberarTodosItens() {
        return liberarTodosItens;
    }

    /**
     * The nature of operation of the note whose items are shown.
     */
    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    public NaturezaOperacao getNaturezaOperacao() {
        return naturezaOperacao;
    }
}
