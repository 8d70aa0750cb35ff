/*
 * Hosts the order divider as a two-step wizard: the items to split off an order, then the new
 * order. It registers itself as its own wizard listener, so finishing or cancelling starts it over
 * with new, empty data shared between the steps.
 */
package mentor.gui.frame.vendas.divisorpedidos_1;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;
import contato.swing.wizard.WizardListener;
import contato.swing.wizard.WizardPanel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mentor.gui.dialogs.DialogsHelper;

/**
 * Wizard host of the order divider: the order and the items split off it, then the new order
 * (saved with the rest left in the old one).
 */
public class DivisorPedidosFrame extends WizardPanel implements WizardListener {

    private static final TLogger logger = TLogger.get(DivisorPedidosFrame.class);

    private ItensDivisorPedidoWizardFrame pnlItensDivisor;
    private PedidoWizardFrame pnlPedido;

    public DivisorPedidosFrame() {
        this.putClientProperty("ACCESS", -10);
        // The listener is added before the screens are set and started, so it is in place from the
        // first step.
        this.addWizardListener(this);
        this.putScreens();
    }

    private void putScreens() {
        try {
            List componL = new ArrayList();
            pnlItensDivisor = new ItensDivisorPedidoWizardFrame();
            componL.add(pnlItensDivisor);
            pnlPedido = new PedidoWizardFrame();
            // The order step's afterShow runs once here, before the wizard starts.
            pnlPedido.afterShow();
            componL.add(pnlPedido);
            this.setWizards(componL);
            // Each run starts with a new, empty map as the data shared between the steps.
            this.startWizard(new HashMap());
        } catch (Throwable ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    @Override
    public void goNext(WizardInterface wizard, int counter) {
    }

    @Override
    public void goPrevious(WizardInterface wizard, int counter) {
    }

    // Finishing or cancelling starts again at the choice of an order.
    @Override
    public void endWizard(WizardInterface wizard) {
        try {
            this.startWizard(new HashMap());
        } catch (ContatoWizardException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    @Override
    public void openWizard(WizardInterface wizard) {
    }

    @Override
    public void cancelWizard(WizardInterface wizard) {
        // Cancelling goes through the same restart as finishing.
        endWizard(wizard);
    }
}
