package mentor.gui.frame.suprimentos.gestaorecebimentos.importacaocte.detalhado;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.wizard.WizardInterface;
import contato.swing.wizard.WizardListener;
import contato.swing.wizard.WizardPanel;

import java.util.Arrays;
import java.util.HashMap;

import mentor.gui.dialogs.DialogsHelper;

/**
 * Wizard host of the CT-e import against third-party invoices: the CT-e files and entry options,
 * the carriers saved as suppliers, each CT-e's fiscal model and freight nature, then the notes
 * saved with their links to the invoices that the CT-es carry.
 */
public class ImportarCTeNotaTerceirosFrame extends WizardPanel implements WizardListener {

    private static final TLogger logger = TLogger.get(ImportarCTeNotaTerceirosFrame.class);

    public ImportarCTeNotaTerceirosFrame() {
        putClientProperty("ACCESS", -10);
        addWizardListener(this);
        putScreens();
    }

    private void putScreens() {
        try {
            FornecedorImpCTeNFTercFrame fornecedor = new FornecedorImpCTeNFTercFrame();
            fornecedor.afterShow();
            NFTerceirosImpCTeNFImpFrame notas = new NFTerceirosImpCTeNFImpFrame();
            notas.afterShow();
            setWizards(Arrays.asList(new ArquivosCTeNFTercFrame(), fornecedor, new DeParaCTeNotaTerceirosFrame(), notas));
            startWizard(new HashMap());
        } catch (Exception ex) {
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
    }

    @Override
    public void openWizard(WizardInterface wizard) {
    }

    @Override
    public void cancelWizard(WizardInterface wizard) {
    }
}
