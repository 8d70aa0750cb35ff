/*
 * Opens a modal dialog that runs the split wizard over a shared HashMap seeded with the quotation
 * under cotacaoOld. After the dialog closes, if the wizard has put both cotacaoNew and
 * cotacaoNewRest into the map, both are saved and the map entries are replaced by the saved
 * objects.
 */
package mentor.gui.frame.vendas.cotacaovendas.divisaocotacao;

import com.touchcomp.basementor.model.vo.CotacaoVendas;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoDialog;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;
import contato.swing.wizard.WizardListener;
import contato.swing.wizard.WizardPanel;

import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.util.Arrays;
import java.util.HashMap;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

/**
 * Runs the quote split wizard in a modal window. The result holds cotacaoOld (the quote) and,
 * when the split was done, cotacaoNew and cotacaoNewRest.
 */
public class DivisaoCotacaoWizardFrame {

    private DivisaoCotacaoWizardFrame() {
    }

    public static HashMap showDialog(CotacaoVendas cotacao) {
        // The active window becomes the dialog's owner, while the dialog itself is centred on
        // screen further down.
        final ContatoDialog dialog = new ContatoDialog(KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow());
        // Modal, so setVisible below blocks until the wizard ends or is cancelled.
        dialog.setModal(true);
        DivisaoCotacaoVendasFrame pnlDivisao = new DivisaoCotacaoVendasFrame();
        WizardPanel panel = new WizardPanel();
        panel.setWizards(Arrays.asList(pnlDivisao));
        panel.addWizardListener(pnlDivisao);
        // Ending and cancelling both dispose the dialog, which releases the blocked setVisible;
        // the other steps need nothing here.
        panel.addWizardListener(new WizardListener() {
            @Override
            public void openWizard(WizardInterface wizard) {
            }

            @Override
            public void goNext(WizardInterface wizard, int counter) {
            }

            @Override
            public void goPrevious(WizardInterface wizard, int counter) {
            }

            @Override
            public void endWizard(WizardInterface wizard) {
                dialog.dispose();
            }

            @Override
            public void cancelWizard(WizardInterface wizard) {
                dialog.dispose();
            }
        });
        HashMap hash = new HashMap();
        hash.put("cotacaoOld", cotacao);
        try {
            // The wizard starts before the dialog shows; if it fails, the error is shown and the
            // map is returned holding only cotacaoOld.
            panel.startWizard(hash);
        } catch (ContatoWizardException ex) {
            ContatoDialogsHelper.showError(ex.getMessage());
            return hash;
        }
        dialog.setContentPane(panel);
        dialog.setSize(new Dimension(900, 650));
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        // The two quotations of the split are saved as revisions of the original.
        if (hash.get("cotacaoNew") != null && hash.get("cotacaoNewRest") != null) {
            try {
                // Each entry is replaced by the object that simpleSave returns.
                hash.put("cotacaoNew", Service.simpleSave(DAOFactory.getInstance().getDAOCotacaoVendas(), hash.get("cotacaoNew")));
                hash.put("cotacaoNewRest", Service.simpleSave(DAOFactory.getInstance().getDAOCotacaoVendas(), hash.get("cotacaoNewRest")));
            } catch (ExceptionService ex) {
                ContatoDialogsHelper.showError("Erro ao salvar a divisão da cotação: " + ex.getMessage());
                // On a save error both entries are cleared, so the caller gets the map as if no
                // split had happened.
                hash.put("cotacaoNew", null);
                hash.put("cotacaoNewRest", null);
            }
        }
        return hash;
    }
}
