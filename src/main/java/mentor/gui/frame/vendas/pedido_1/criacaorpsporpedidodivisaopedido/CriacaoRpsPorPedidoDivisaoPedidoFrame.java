/*
 * Hosts a two-step wizard that creates RPS from an order. Once an order is found in the search
 * panel, the RPS taker of its client is looked up and one of the taker's billing units chosen;
 * then the data step and the division step are built and the wizard starts. Finishing or
 * cancelling clears the steps and the search, so the next order starts afresh.
 */
package mentor.gui.frame.vendas.pedido_1.criacaorpsporpedidodivisaopedido;

import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.TomadorPrestadorRps;
import com.touchcomp.basementor.model.vo.UnidadeFatTomPrestRPS;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.wizard.WizardInterface;
import contato.swing.wizard.WizardListener;
import contato.swing.wizard.WizardPanel;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.vendas.pedido_1.SelecionarUnidadeFatTomPrestRPSFrame;

/**
 * Wizard host of the RPS from an order: the order is looked up here and the billing unit of its
 * client's service taker chosen; then the services of its items with their RPS models, and the
 * order divided by service, each part saved with its RPS.
 */
public class CriacaoRpsPorPedidoDivisaoPedidoFrame extends WizardPanel implements WizardListener, EntityChangedListener {

    private static final TLogger logger = TLogger.get(CriacaoRpsPorPedidoDivisaoPedidoFrame.class);

    /**
     * Search panel for orders; its find event is what starts the wizard.
     */
    private final SearchEntityFrame pnlPedido = new SearchEntityFrame();
    private DadosCriacaoRpsPorPedidoDivisaoPedidoFrame pnlDadosCriacaoRps;
    private DivisaoPedidoCriacaoRpsFrame pnlDivisaoPedido;

    public CriacaoRpsPorPedidoDivisaoPedidoFrame() {
        this.putClientProperty("ACCESS", -10);
        // The frame registers itself for wizard events and, below, for order searches.
        this.addWizardListener(this);
        pnlPedido.setBaseDAO(DAOFactory.getInstance().getDAOPedido());
        pnlPedido.addEntityChangedListener(this);
        add(pnlPedido, BorderLayout.WEST);
    }

    private void putScreens(Pedido pedido) {
        try {
            // The taker is matched by the person of the order's client; a missing taker, or one
            // with no billing units, stops with an error before any step is built.
            TomadorPrestadorRps tomador = (TomadorPrestadorRps) DAOFactory.getInstance().getDAOTomadorPrestadorRps()
                    .findByCriteriaUniqueResult("pessoa", pedido.getUnidadeFatCliente().getCliente().getPessoa(), 0);
            if (tomador == null || tomador.getUnidadesFat().isEmpty()) {
                DialogsHelper.showError("Primeiro, cadastre o Tomador/Prestador RPS do cliente do pedido, com a sua Unidade de Faturamento.");
                return;
            }
            UnidadeFatTomPrestRPS unidade = SelecionarUnidadeFatTomPrestRPSFrame.showDialog(tomador.getUnidadesFat());
            // Cancelling the billing-unit choice stops here without building steps.
            if (unidade == null) {
                return;
            }
            // Steps run in list order: data for the chosen order and unit first, then the
            // division; the wizard starts with an empty shared map.
            List componL = new ArrayList();
            pnlDadosCriacaoRps = new DadosCriacaoRpsPorPedidoDivisaoPedidoFrame(pedido, unidade);
            componL.add(pnlDadosCriacaoRps);
            pnlDivisaoPedido = new DivisaoPedidoCriacaoRpsFrame();
            componL.add(pnlDivisaoPedido);
            this.setWizards(componL);
            this.startWizard(new HashMap());
        } catch (Throwable ex) {
            // Any error, including one from starting the wizard, is logged and its message shown.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    @Override
    public void objectChanged(Object currentObject, Object source) {
    }

    @Override
    public void objectFindChanged(Object currentObject, Object source) {
        // Only a found order starts the steps; a cleared search does nothing, and objectChanged
        // ignores every change.
        if (currentObject != null) {
            putScreens((Pedido) currentObject);
        }
    }

    @Override
    public void goNext(WizardInterface wizard, int counter) {
    }

    @Override
    public void goPrevious(WizardInterface wizard, int counter) {
    }

    // The saved order's steps are dropped, so it is not saved twice; another order starts again.
    @Override
    public void endWizard(WizardInterface wizard) {
        this.setWizards(null);
        pnlPedido.clear();
    }

    @Override
    public void openWizard(WizardInterface wizard) {
    }

    @Override
    public void cancelWizard(WizardInterface wizard) {
        // Cancelling resets exactly as finishing does.
        endWizard(wizard);
    }
}
