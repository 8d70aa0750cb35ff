/*
 * Edits one purchase order through a single column of fields laid out top to bottom, with each
 * search panel bound to the DAO of its entity in the constructor. currentObjectToScreen copies the
 * order into the fields, and screenToCurrentObject copies them back onto the same order object.
 * isValidBeforeSave checks that object, so it sees the screen's values only after
 * screenToCurrentObject has run. The one menu option hands the saved order to
 * AlterarFornecedorOCFrame and shows what that dialog returns.
 */
package mentor.gui.frame.suprimentos.ordemcompra;

import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.OrdemCompra;
import com.touchcomp.basementor.model.vo.StatusOrdemCompra;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.suprimentos.ordemcompra.editfornecedor.AlterarFornecedorOCFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;

/**
 * Screen of the purchase orders that the purchase quotation makes and links to: the supplier
 * billing unit, the dates, payment, carrier and status. The items, maturities and titles that
 * the quotation made are kept.
 */
public class OrdemCompraFrame extends BasePanel implements OptionMenuClass {

    private ContatoLongTextField txtIdentificador;
    private ContatoDateTextField txtDataEmissao;
    private SearchEntityFrame pnlUnidadeFatFornecedor;
    private SearchEntityFrame pnlCondicaoPagamento;
    private ContatoTextField txtParcelas;
    private SearchEntityFrame pnlTransportador;
    private SearchEntityFrame pnlStatusOrdemCompra;
    private ContatoDoubleTextField txtValorTotal;

    /**
     * initComponents must run first: it creates the search panels that the lines below configure,
     * and each of those calls would hit a null field without it.
     */
    public OrdemCompraFrame() {
        initComponents();
        // Unit, payment condition and status are looked up through a generic CoreBaseDAO of their
        // class, and the carrier through its own DAO from DAOFactory; the custom text names each
        // panel, since initComponents gives none of them a separate label.
        pnlUnidadeFatFornecedor.setBaseDAO(new CoreBaseDAO(UnidadeFatFornecedor.class));
        pnlUnidadeFatFornecedor.getTxtCustom().setText("Unidade de Faturamento do Fornecedor");
        pnlCondicaoPagamento.setBaseDAO(new CoreBaseDAO(CondicoesPagamento.class));
        pnlCondicaoPagamento.getTxtCustom().setText("Condição de Pagamento");
        pnlTransportador.setBaseDAO(DAOFactory.getInstance().getDAOTransportador());
        pnlTransportador.getTxtCustom().setText("Transportador");
        pnlStatusOrdemCompra.setBaseDAO(new CoreBaseDAO(StatusOrdemCompra.class));
        pnlStatusOrdemCompra.getTxtCustom().setText("Status");
    }

    private void initComponents() {
        setLayout(new GridBagLayout());
        txtIdentificador = new ContatoLongTextField();
        txtIdentificador.setReadOnly();
        // rotulo puts a label on the given row and returns the next one, so each labelled field
        // takes two rows: the label goes on 0, the identifier on 1, and linha ends at 2.
        int linha = rotulo("Identificador", 0);
        add(txtIdentificador, posicao(linha++));
        txtDataEmissao = new ContatoDateTextField();
        linha = rotulo("Data de Emissão", linha);
        add(txtDataEmissao, posicao(linha++));
        pnlUnidadeFatFornecedor = new SearchEntityFrame();
        add(pnlUnidadeFatFornecedor, posicao(linha++));
        pnlCondicaoPagamento = new SearchEntityFrame();
        add(pnlCondicaoPagamento, posicao(linha++));
        txtParcelas = new ContatoTextField();
        txtParcelas.setDocument(new FixedLengthDocument(100));
        txtParcelas.setMinimumSize(new Dimension(400, 25));
        txtParcelas.setPreferredSize(new Dimension(400, 25));
        linha = rotulo("Parcelas", linha);
        add(txtParcelas, posicao(linha++));
        pnlTransportador = new SearchEntityFrame();
        add(pnlTransportador, posicao(linha++));
        pnlStatusOrdemCompra = new SearchEntityFrame();
        add(pnlStatusOrdemCompra, posicao(linha++));
        txtValorTotal = new ContatoDoubleTextField();
        txtValorTotal.setReadOnly();
        linha = rotulo("Valor Total", linha);
        // The last cell gets non-zero weights so it absorbs the panel's spare space; with every
        // weight zero GridBagLayout would centre the whole grid, and here the northwest anchors
        // keep the fields in the top-left corner.
        GridBagConstraints fim = posicao(linha);
        fim.weightx = 0.1;
        fim.weighty = 0.1;
        add(txtValorTotal, fim);
    }

    /**
     * Adds a label at the given row and returns the row just below it, where the caller then
     * places the field.
     */
    private int rotulo(String texto, int linha) {
        ContatoLabel label = new ContatoLabel();
        label.setText(texto);
        add(label, posicao(linha));
        return linha + 1;
    }

    /**
     * Every cell is in column 0 with the same anchor and insets; only the row changes, so the
     * screen is one vertical list.
     */
    private static GridBagConstraints posicao(int linha) {
        GridBagConstraints g = new GridBagConstraints();
        g.gridx = 0;
        g.gridy = linha;
        g.anchor = GridBagConstraints.NORTHWEST;
        g.insets = new Insets(3, 5, 0, 0);
        return g;
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            OrdemCompra vo = (OrdemCompra) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataEmissao.setCurrentDate(vo.getDataEmissao());
            pnlUnidadeFatFornecedor.setAndShowCurrentObject(vo.getUnidadeFatFornecedor());
            pnlCondicaoPagamento.setAndShowCurrentObject(vo.getCondicaoPagamento());
            txtParcelas.setText(vo.getParcelas());
            pnlTransportador.setAndShowCurrentObject(vo.getTransportador());
            pnlStatusOrdemCompra.setAndShowCurrentObject(vo.getStatusOrdemCompra());
            txtValorTotal.setDouble(vo.getValorTotal());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Writing onto the existing order rather than a new one keeps every attribute this screen
        // does not set; a new OrdemCompra is made only when none is current.
        OrdemCompra vo = currentObject != null ? (OrdemCompra) currentObject : new OrdemCompra();
        // An empty or zero identifier field leaves the order's identifier untouched; for example,
        // a new order keeps null instead of getting 0.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataEmissao(txtDataEmissao.getCurrentDate());
        vo.setUnidadeFatFornecedor((UnidadeFatFornecedor) pnlUnidadeFatFornecedor.getCurrentObject());
        vo.setCondicaoPagamento((CondicoesPagamento) pnlCondicaoPagamento.getCurrentObject());
        vo.setParcelas(txtParcelas.getText());
        vo.setTransportador((Transportador) pnlTransportador.getCurrentObject());
        vo.setStatusOrdemCompra((StatusOrdemCompra) pnlStatusOrdemCompra.getCurrentObject());
        // The total is read back from its read-only field, so it ends up as the value shown, and
        // the company is always reset to the logged one.
        vo.setValorTotal(txtValorTotal.getDouble());
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOOrdemCompra();
    }

    @Override
    public void getFirstFocus() {
        txtDataEmissao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks the order object, not the field, so it relies on screenToCurrentObject having
        // copied the screen first; only the issue date is required.
        OrdemCompra vo = (OrdemCompra) currentObject;
        if (!TextValidation.validateRequired(vo.getDataEmissao())) {
            DialogsHelper.showError("Informe a data de emissão.");
            txtDataEmissao.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public List getOptions() {
        List l = new ArrayList();
        l.add(OptionMenu.newInstance().setIdOption(1).setTexto("Alterar Fornecedor"));
        return l;
    }

    /**
     * The supplier of the saved order shown is changed and saved by the dialog; the order it
     * saved is shown.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            // The dialog opens only in state 0 with a current order; otherwise an info message is
            // shown and nothing changes.
            if (getCurrentState() != 0 || currentObject == null) {
                DialogsHelper.showInfo("Primeiro, selecione uma Ordem de Compra salva.");
                return;
            }
            OrdemCompra oc = (OrdemCompra) AlterarFornecedorOCFrame.showDialog((OrdemCompra) currentObject);
            // A null result leaves the screen and the current order as they were; otherwise the
            // returned order replaces the current one and is shown.
            if (oc != null) {
                currentObject = oc;
                currentObjectToScreen();
            }
        }
    }
}
