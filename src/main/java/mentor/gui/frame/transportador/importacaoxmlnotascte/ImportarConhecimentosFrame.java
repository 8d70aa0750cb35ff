/*
 * Hosts the CTe/RPS import as a wizard whose four steps, in order, are DadosXMLNFeCteFrame,
 * DadosPessoasRPSCTEFrame, DadosCTERPSFrame and DadosLoteFatRPSCTEFrame. The panel listens to its
 * own wizard events. Only the end event does anything: it restarts the wizard with an empty
 * parameter map.
 */
package mentor.gui.frame.transportador.importacaoxmlnotascte;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;
import contato.swing.wizard.WizardListener;
import contato.swing.wizard.WizardPanel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mentor.gui.dialogs.DialogsHelper;

public class ImportarConhecimentosFrame extends WizardPanel implements WizardListener {

    private static final TLogger logger = TLogger.get(ImportarConhecimentosFrame.class);

    public ImportarConhecimentosFrame() {
        initComponents();
        this.putClientProperty("ACCESS", -10);

        // The listener is registered before putScreens starts the wizard, so events from the first
        // run already reach it.
        this.addWizardListener(this);

        this.putScreens();
    }

    private void initComponents() {
    }

    private void putScreens() {
        try {

            HashMap params = new HashMap();
            List componL = new ArrayList();

            DadosXMLNFeCteFrame dadosXMLNFeCteFrame = new DadosXMLNFeCteFrame();
            // afterShow is called on the first step before it joins the list; the other steps get
            // no such call.
            dadosXMLNFeCteFrame.afterShow();

            componL.add(dadosXMLNFeCteFrame);

            componL.add(new DadosPessoasRPSCTEFrame());
            componL.add(new DadosCTERPSFrame());
            componL.add(new DadosLoteFatRPSCTEFrame());

            // The first run starts with an empty "files" list. A failure while building or
            // starting any step is logged and shown to the user rather than thrown out of the
            // constructor.
            params.put("files", new ArrayList());
            this.setWizards(componL);
            this.startWizard(params);

        } catch (ContatoWizardException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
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

    @Override
    public void endWizard(WizardInterface wizard) {
        try {
            // Unlike the first start, this map carries no "files" entry. A failure to restart is
            // logged and shown.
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
