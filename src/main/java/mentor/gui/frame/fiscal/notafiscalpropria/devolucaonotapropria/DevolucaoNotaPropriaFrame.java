package mentor.gui.frame.fiscal.notafiscalpropria.devolucaonotapropria;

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
 * Wizard host of the return of an own invoice: the origin notes and the new note's data, the
 * items and quantities to return, then the return note itself, which the last step saves.
 */
public class DevolucaoNotaPropriaFrame extends WizardPanel implements WizardListener {

    private static final TLogger logger = TLogger.get(DevolucaoNotaPropriaFrame.class);

    public DevolucaoNotaPropriaFrame() {
        this.addWizardListener(this);
        this.putScreens();
    }

    private void putScreens() {
        try {
            List componL = new ArrayList();
            // The first and last steps load their lists and the note screen before the wizard starts.
            DadosNotaOrigemFrame dadosNotaOrigemFrame = new DadosNotaOrigemFrame();
            dadosNotaOrigemFrame.afterShow();
            componL.add(dadosNotaOrigemFrame);

            componL.add(new ItensNotaPropriaDevolucaoFrame());

            NotaFiscalPropriaDevolucaoFrame notaFiscalPropriaDevolucaoFrame = new NotaFiscalPropriaDevolucaoFrame();
            notaFiscalPropriaDevolucaoFrame.afterShow();
            componL.add(notaFiscalPropriaDevolucaoFrame);

            this.setWizards(componL);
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

    /**
     * Once the return note is saved the wizard starts again from the first step, cleared.
     */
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
    }
}
