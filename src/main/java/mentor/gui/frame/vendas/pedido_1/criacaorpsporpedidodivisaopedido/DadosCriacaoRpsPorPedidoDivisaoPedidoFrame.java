/*
 * Wizard step that splits one order's items into groups by the RPS service configured for each
 * product, proposes an RPS model per group, and shows the groups in an editable table. showPanel
 * builds a fresh VOCriacaoRpsPorPedidoDivisaoPedido from the order and billing unit given to the
 * constructor, fills its groups through setarServicoRpsItemPedidoModeloRps and adds them as table
 * rows. isValidNext refuses to advance until every row has a model, and closePanel hands the same
 * object to the following step under the key "voCriacaoRpsPorPedidoDivisaoPedido".
 */
package mentor.gui.frame.vendas.pedido_1.criacaorpsporpedidodivisaopedido;

import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.ModeloRPS;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.ProdutoFaturamentoRPS;
import com.touchcomp.basementor.model.vo.ServicoRPS;
import com.touchcomp.basementor.model.vo.UnidadeFatTomPrestRPS;
import com.touchcomp.basementorservice.components.criacaorpsporpedidodivisaopedido.VOCriacaoRpsPorPedidoDivisaoPedido;
import com.touchcomp.basementorservice.service.impl.modelorps.ServiceModeloRPSImpl;
import com.touchcomp.basementorservice.service.impl.produtofaturamentorps.ServiceProdutoFaturamentoRPSImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoTable;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.vendas.pedido_1.criacaorpsporpedidodivisaopedido.model.CriacaoRpsPorPedidoDivisaoPedidoParametrosItensColumnModel;
import mentor.gui.frame.vendas.pedido_1.criacaorpsporpedidodivisaopedido.model.CriacaoRpsPorPedidoDivisaoPedidoParametrosItensTableModel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;

public class DadosCriacaoRpsPorPedidoDivisaoPedidoFrame extends JPanel implements WizardInterface {

    private final Pedido pedido;
    private final UnidadeFatTomPrestRPS unidadeFatTomPrestRPS;
    /**
     * Its ParametrosItens list supplies the table rows, and closePanel passes it on as this step's
     * result.
     */
    private VOCriacaoRpsPorPedidoDivisaoPedido voCriacaoRpsPorPedidoDivisaoPedido;
    private JScrollPane jScrollPane1;
    private SearchEntityFrame pnlPedido;
    private SearchEntityFrame pnlUnidadeFatTomPrestRPS;
    private ContatoTable tblParametrosItens;

    /**
     * The init calls only touch widgets, so the final fields can be set after them; pedido and
     * unidadeFatTomPrestRPS are first read in showPanel.
     */
    DadosCriacaoRpsPorPedidoDivisaoPedidoFrame(Pedido pedido, UnidadeFatTomPrestRPS unidadeFatTomPrestRPS) {
        initComponents();
        initFields();
        initTable();
        this.pedido = pedido;
        this.unidadeFatTomPrestRPS = unidadeFatTomPrestRPS;
    }

    private void initFields() {
        pnlPedido.setBaseDAO(CoreDAOFactory.getInstance().getDAOPedido());
        pnlUnidadeFatTomPrestRPS.setBaseDAO(DAOFactory.getInstance().getDAOUnidadeFatTomPrestRPS());
        // Both search panels only display the order and unit passed in; disabling them keeps the
        // user from picking another one here.
        pnlPedido.setEnabled(false);
        pnlUnidadeFatTomPrestRPS.setEnabled(false);
    }

    private void initTable() {
        // Replaces the placeholder DefaultTableModel set in initComponents, so initTable has to
        // run after it; the row list starts empty and is filled in showPanel.
        tblParametrosItens.setModel(new CriacaoRpsPorPedidoDivisaoPedidoParametrosItensTableModel(new ArrayList()));
        tblParametrosItens.setColumnModel(new CriacaoRpsPorPedidoDivisaoPedidoParametrosItensColumnModel());
        tblParametrosItens.setReadWrite();
    }

    private void initComponents() {

        pnlPedido = new SearchEntityFrame();
        pnlUnidadeFatTomPrestRPS = new SearchEntityFrame();
        jScrollPane1 = new JScrollPane();
        tblParametrosItens = new ContatoTable();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlPedido, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlUnidadeFatTomPrestRPS, gridBagConstraints);

        tblParametrosItens.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblParametrosItens);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(jScrollPane1, gridBagConstraints);
    }

    @Override
    public void showPanel(HashMap parameters, int action) throws ContatoWizardException {
        // A new object on each call, so the groups are built from the order into a fresh list
        // instead of the previous object's list.
        voCriacaoRpsPorPedidoDivisaoPedido = new VOCriacaoRpsPorPedidoDivisaoPedido();
        pnlPedido.setAndShowCurrentObject(pedido);
        pnlUnidadeFatTomPrestRPS.setAndShowCurrentObject(unidadeFatTomPrestRPS);
        voCriacaoRpsPorPedidoDivisaoPedido.getParametros().setPedido(pedido);
        voCriacaoRpsPorPedidoDivisaoPedido.getParametros().setUnidadeFatTomPrestRPS(unidadeFatTomPrestRPS);
        // The groups must exist before addRows, since they are the rows shown.
        setarServicoRpsItemPedidoModeloRps();
        tblParametrosItens.addRows(voCriacaoRpsPorPedidoDivisaoPedido.getParametrosItens(), false);
    }

    @Override
    public HashMap closePanel(int action) throws ContatoWizardException {
        HashMap h = new HashMap();
        h.put("voCriacaoRpsPorPedidoDivisaoPedido", voCriacaoRpsPorPedidoDivisaoPedido);
        return h;
    }

    @Override
    public boolean isValidNext() throws ContatoWizardException {
        // An empty table passes, since the loop has nothing to reject.
        List<VOCriacaoRpsPorPedidoDivisaoPedido.ParametrosItens> listParametrosItens = tblParametrosItens.getObjects();
        for (VOCriacaoRpsPorPedidoDivisaoPedido.ParametrosItens itens : listParametrosItens) {
            // Stops at the first row still lacking a model, showing one error for the whole table.
            if (ToolMethods.isNull(itens.getModeloRps())) {
                DialogsHelper.showError("Informe o Modelo RPS para todos os itens da tabela!");
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isValidPrior() throws ContatoWizardException {
        // Going back is never blocked by this step.
        return true;
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public String getDescription() {
        return "Dados de Criação do RPS por Pedido e Divisão de Pedidos";
    }

    /**
     * Looks up the RPS billing configuration of each item's product through the Spring-managed
     * service, then files the item into a group by that configuration's service.
     */
    private void setarServicoRpsItemPedidoModeloRps() {
        for (ItemPedido itemPedido : pedido.getItemPedido()) {
            ProdutoFaturamentoRPS produtoFaturamentoRPS = ((ServiceProdutoFaturamentoRPSImpl) ConfApplicationContext.getBean(ServiceProdutoFaturamentoRPSImpl.class)).findProdutoFaturamentoRPSFromProduto(itemPedido.getProduto().getIdentificador());
            verificarSetarServicoRpsItemPedidoModeloRps(produtoFaturamentoRPS, itemPedido);
        }
    }

    private void verificarSetarServicoRpsItemPedidoModeloRps(ProdutoFaturamentoRPS produtoFaturamentoRPS, ItemPedido itemPedido) {
        // Stays true only when no existing group has the same ServicoRPS, in which case a new
        // group is created below. Example: items A and C with service S1 and B with S2, processed
        // in that order, give two groups, S1 holding A and C and S2 holding B.
        Boolean b = true;
        for (VOCriacaoRpsPorPedidoDivisaoPedido.ParametrosItens parametrosItens : voCriacaoRpsPorPedidoDivisaoPedido.getParametrosItens()) {
            if (ToolMethods.isEquals(parametrosItens.getServicoRps(), produtoFaturamentoRPS.getServicoRPS())) {
                parametrosItens.getListParametrosItensPedido().add(criarParametrosItensPedido(parametrosItens, produtoFaturamentoRPS, itemPedido));
                b = false;
            }
        }
        if (b) {
            VOCriacaoRpsPorPedidoDivisaoPedido.ParametrosItens parametrosItens = new VOCriacaoRpsPorPedidoDivisaoPedido.ParametrosItens();
            parametrosItens.setParametros(voCriacaoRpsPorPedidoDivisaoPedido.getParametros());
            parametrosItens.setServicoRps(produtoFaturamentoRPS.getServicoRPS());
            // The model is looked up once, when the group is created; later items joining the
            // group share it.
            parametrosItens.setModeloRps(pesquisarModeloRps(produtoFaturamentoRPS.getServicoRPS()));
            parametrosItens.getListParametrosItensPedido().add(criarParametrosItensPedido(parametrosItens, produtoFaturamentoRPS, itemPedido));
            voCriacaoRpsPorPedidoDivisaoPedido.getParametrosItens().add(parametrosItens);
        }
    }

    private VOCriacaoRpsPorPedidoDivisaoPedido.ParametrosItensPedido criarParametrosItensPedido(VOCriacaoRpsPorPedidoDivisaoPedido.ParametrosItens parametrosItens, ProdutoFaturamentoRPS produtoFaturamentoRPS, ItemPedido itemPedido) {
        VOCriacaoRpsPorPedidoDivisaoPedido.ParametrosItensPedido parametrosItensPedido = new VOCriacaoRpsPorPedidoDivisaoPedido.ParametrosItensPedido();
        parametrosItensPedido.setParametrosItens(parametrosItens);
        parametrosItensPedido.setItemPedido(itemPedido);
        parametrosItensPedido.setItemServicoRps(produtoFaturamentoRPS.getItemServicoRPS());
        // When the product configuration has no item service of its own, the default item service
        // of its ServicoRPS is used instead.
        if (ToolMethods.isNull(parametrosItensPedido.getItemServicoRps())) {
            parametrosItensPedido.setItemServicoRps(produtoFaturamentoRPS.getServicoRPS().getItemServicoRPS());
        }
        parametrosItensPedido.setProdutoFaturamentoRps(produtoFaturamentoRPS);
        return parametrosItensPedido;
    }

    private ModeloRPS pesquisarModeloRps(ServicoRPS servicoRps) {
        // Candidates are filtered by the person category of the unit's tomador/prestador, by the
        // service and by the logged-in company.
        List<ModeloRPS> listaModeloRps = ((ServiceModeloRPSImpl) ConfApplicationContext.getBean(ServiceModeloRPSImpl.class)).pesquisarModeloRpsCategoriaPessoaServicoRps(voCriacaoRpsPorPedidoDivisaoPedido.getParametros().getUnidadeFatTomPrestRPS().getTomadorPrestadorRPS().getCategoriaPessoa(), servicoRps, StaticObjects.getLogedEmpresa());
        // A model is proposed only when exactly one candidate exists; with none or several, null
        // is returned and the row stays without a model, which isValidNext rejects.
        if (ToolMethods.isWithData(listaModeloRps) && ToolMethods.isEquals(listaModeloRps.size(), 1)) {
            return listaModeloRps.get(0);
        }
        return null;
    }

}
