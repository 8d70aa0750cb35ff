/*
 * Shows one product naming rule on screen. The controls are a client search panel, product and
 * unit search panels used only to build new rows, and a table of ItemParamNomeclaturaProdutoXML
 * rows. adicionarProduto and removerProduto change the table directly, and currentObjectToScreen
 * loads a rule's client and rows into it. screenToCurrentObject builds a new rule from the client
 * panel and a new list of the table's rows. isValidBeforeSave checks that rule and asks the linked
 * OpcoesFaturamentoClienteFrame whether a missing client is allowed; confirmAction and
 * deleteAction are empty.
 */
package mentor.gui.frame.cadastros.mercadosuprimentos.paramnomeclaturaprodutoxml;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ItemParamNomeclaturaProdutoXML;
import com.touchcomp.basementor.model.vo.ParamNomeclaturaProdutoXML;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeMedida;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.mercadosuprimentos.paramnomeclaturaprodutoxml.model.ItemParamNomeclaturaProdutoXMLColumnModel;
import mentor.gui.frame.cadastros.mercadosuprimentos.paramnomeclaturaprodutoxml.model.ItemParamNomeclaturaProdutoXMLTableModel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * The client's product naming rules for the invoice XML, shown inside the client billing options
 * screen, which hands the list in and reads it back; its own toolbar walks and edits the list. A
 * rule is the client it applies to (none when it applies to all clients) and its products, each
 * with the name, unit, conversion factor and barcode that the invoice XML shows for it.
 */
public class ParamNomeclaturaProdutoXMLFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    /**
     * Set through setOpcoesFaturamentoClienteFrame; while it is null, isValidBeforeSave requires a
     * client on every rule.
     */
    private OpcoesFaturamentoClienteFrame opcoesFaturamentoClienteFrame;

    private ContatoToolbarItens contatoToolbarItens;
    private ContatoLongTextField txtIdentificador;
    private SearchEntityFrame pnlCliente;
    private SearchEntityFrame pnlProduto;
    private SearchEntityFrame pnlUnidadeMedida;
    private ContatoButton btnAdicionarProduto;
    private ContatoButton btnRemoverProduto;
    private ContatoTable tblItens;

    public ParamNomeclaturaProdutoXMLFrame() {
        initComponents();
        // DAOs and captions are set here because the search panels only exist after
        // initComponents.
        pnlCliente.setBaseDAO(DAOFactory.getInstance().getDAOCliente());
        pnlCliente.getTxtCustom().setText("Cliente");
        pnlProduto.setBaseDAO(DAOFactory.getInstance().getProdutoDAO());
        pnlProduto.getTxtCustom().setText("Produto");
        pnlUnidadeMedida.setBaseDAO(DAOFactory.getInstance().getUnidadeMedidaDAO());
        pnlUnidadeMedida.getTxtCustom().setText("Unidade de Medida no XML");
        // The table starts empty, with a table model and column model of matching columns; rows
        // arrive through addRow and addRows.
        tblItens.setModel(new ItemParamNomeclaturaProdutoXMLTableModel(new ArrayList()));
        tblItens.setColumnModel(new ItemParamNomeclaturaProdutoXMLColumnModel());
        contatoToolbarItens.setBasePanel(this);
    }

    private void initComponents() {
        contatoToolbarItens = new ContatoToolbarItens();
        txtIdentificador = new ContatoLongTextField();
        pnlCliente = new SearchEntityFrame();
        pnlProduto = new SearchEntityFrame();
        pnlUnidadeMedida = new SearchEntityFrame();
        btnAdicionarProduto = new ContatoButton();
        btnRemoverProduto = new ContatoButton();
        tblItens = new ContatoTable();

        setLayout(new GridBagLayout());
        contatoToolbarItens.setRollover(true);
        // Layout: toolbar on row 0, identifier label and field on rows 1 and 2, the client,
        // product and unit panels on rows 3 to 5, the two buttons side by side on row 6, and the
        // table on row 7. Every full-width cell spans 2 columns.
        add(contatoToolbarItens, posicao(0, 0, 2));
        ContatoLabel lblIdentificador = new ContatoLabel();
        lblIdentificador.setText("Identificador");
        add(lblIdentificador, posicao(0, 1, 2));
        txtIdentificador.setReadOnly();
        add(txtIdentificador, posicao(0, 2, 2));
        add(pnlCliente, posicao(0, 3, 2));
        add(pnlProduto, posicao(0, 4, 2));
        add(pnlUnidadeMedida, posicao(0, 5, 2));
        btnAdicionarProduto.setText("Adicionar Produto");
        btnAdicionarProduto.addActionListener(evt -> adicionarProduto());
        add(btnAdicionarProduto, posicao(0, 6, 1));
        btnRemoverProduto.setText("Remover Produto");
        btnRemoverProduto.addActionListener(evt -> removerProduto());
        add(btnRemoverProduto, posicao(1, 6, 1));
        JScrollPane scroll = new JScrollPane(tblItens);
        scroll.setMinimumSize(new Dimension(800, 250));
        scroll.setPreferredSize(new Dimension(800, 250));
        GridBagConstraints g = posicao(0, 7, 2);
        // Only the table cell has weights, so it takes the spare space and the rest stays at the
        // top left.
        g.weightx = 0.1;
        g.weighty = 0.1;
        add(scroll, g);
    }

    /**
     * Builds new constraints for column x and row y, spanning largura columns, anchored top-left
     * with a 3-pixel top and 5-pixel left inset.
     */
    private static GridBagConstraints posicao(int x, int y, int largura) {
        GridBagConstraints g = new GridBagConstraints();
        g.gridx = x;
        g.gridy = y;
        g.gridwidth = largura;
        g.anchor = GridBagConstraints.NORTHWEST;
        g.insets = new Insets(3, 5, 0, 0);
        return g;
    }

    /**
     * Adds the product chosen, shown in the XML under its own name and in the unit chosen (its own
     * unit when none is), with a factor of 1.
     */
    private void adicionarProduto() {
        Produto produto = (Produto) pnlProduto.getCurrentObject();
        // Nothing is added when no product is chosen.
        if (produto == null) {
            DialogsHelper.showError("Informe o produto.");
            return;
        }
        // Each row is cast to ItemParamNomeclaturaProdutoXML and its product compared with
        // ToolMethods.isEquals, so this button never adds a product that is already in the table.
        for (Object o : tblItens.getObjects()) {
            if (ToolMethods.isEquals(((ItemParamNomeclaturaProdutoXML) o).getProduto(), produto)) {
                DialogsHelper.showError("O produto já está na parametrização.");
                return;
            }
        }
        UnidadeMedida unidade = (UnidadeMedida) pnlUnidadeMedida.getCurrentObject();
        ItemParamNomeclaturaProdutoXML item = new ItemParamNomeclaturaProdutoXML();
        item.setProduto(produto);
        item.setDescricao(produto.getNome());
        item.setUnidadeMedida(unidade != null ? unidade : produto.getUnidadeMedida());
        item.setFatorConversao(1.0);
        // The three short flags, two for quantity conversion and one for concatenating additional
        // info, all start at 0.
        item.setUtilizaConversaoQtdeComercial((short) 0);
        item.setUtilizaConversaoQtdeTributada((short) 0);
        item.setConcatInfAddProduto((short) 0);
        tblItens.addRow(item);
        // Only the product panel is cleared, so the chosen unit stays for the next product added.
        pnlProduto.clearScreen();
    }

    private void removerProduto() {
        // Removes each selected row; with nothing selected the table is unchanged.
        for (Object o : tblItens.getSelectedObjects()) {
            tblItens.removeRow(o);
        }
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the screen is left as it is.
        if (currentObject != null) {
            ParamNomeclaturaProdutoXML vo = (ParamNomeclaturaProdutoXML) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            pnlCliente.setAndShowCurrentObject(vo.getCliente());
            // A rule whose item list is null is shown with an empty list.
            tblItens.addRows(vo.getItens() != null ? vo.getItens() : new ArrayList(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        ParamNomeclaturaProdutoXML vo = new ParamNomeclaturaProdutoXML();
        // An empty, zero or negative identifier leaves the new rule without one.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setCliente((Cliente) pnlCliente.getCurrentObject());
        // The rule gets a new list holding the table's row objects, so the two lists are separate
        // while the rows are shared, and an edit to a row object shows in both.
        vo.setItens(new ArrayList<>(tblItens.getObjects()));
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // A plain CoreBaseDAO for the rule class, built anew on each call.
        return new CoreBaseDAO(ParamNomeclaturaProdutoXML.class);
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the client, the field isValidBeforeSave may require.
        pnlCliente.requestFocus();
    }

    /**
     * A rule needs its products, and a client unless the billing options apply it to all
     * clients.
     */
    @Override
    public boolean isValidBeforeSave() {
        ParamNomeclaturaProdutoXML vo = (ParamNomeclaturaProdutoXML) currentObject;
        // With no rule built there is nothing to check, and it counts as valid.
        if (vo == null) {
            return true;
        }
        List itens = vo.getItens();
        // A rule with no rows fails first, before the client is checked.
        if (itens == null || itens.isEmpty()) {
            DialogsHelper.showError("Informe ao menos um produto na parametrização.");
            return false;
        }
        // A rule may go without a client only when a billing options frame is linked and its
        // getAplicarTodoCliente equals (short) 1; with no frame, or with another value such as 0,
        // a client is required.
        boolean todosClientes = opcoesFaturamentoClienteFrame != null
                && ToolMethods.isEquals(opcoesFaturamentoClienteFrame.getAplicarTodoCliente(), (short) 1);
        if (!todosClientes && vo.getCliente() == null) {
            DialogsHelper.showError("Informe o cliente da parametrização.");
            pnlCliente.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Rules are saved with the billing options, from the list.
     */
    @Override
    public void confirmAction() throws ExceptionService {
    }

    /**
     * Empty as well, so this panel deletes nothing itself.
     */
    @Override
    public void deleteAction() throws ExceptionService {
    }

    public OpcoesFaturamentoClienteFrame getOpcoesFaturamentoClienteFrame() {
        return opcoesFaturamentoClienteFrame;
    }

    /**
     * Links the billing options frame that isValidBeforeSave consults; passing null makes a client
     * required again.
     */
    public void setOpcoesFaturamentoClienteFrame(OpcoesFaturamentoClienteFrame opcoesFaturamentoClienteFrame) {
        this.opcoesFaturamentoClienteFrame = opcoesFaturamentoClienteFrame;
    }
}
