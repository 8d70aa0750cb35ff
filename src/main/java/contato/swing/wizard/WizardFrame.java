/*
 * Builds a modal dialog around a WizardPanel, starts the wizard on an empty parameter map and
 * shows it. A listener disposes of the dialog when the wizard ends or is cancelled, and that lets
 * setVisible return.
 */
package contato.swing.wizard;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoDialog;

import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.util.HashMap;
import java.util.List;

/**
 * Window that runs a wizard; it closes when the wizard ends or is cancelled.
 */
public class WizardFrame {

    private WizardFrame() {
    }

    public static void showWizard(List wizards, Dimension size) {
        showWizard(wizards, size, null);
    }

    /**
     * As above; aoIniciar runs once the first step is shown, before the window opens.
     */
    public static void showWizard(List wizards, Dimension size, Runnable aoIniciar) {
        // The window active now is passed as the owner; getActiveWindow gives null when no window
        // of this program is active.
        final ContatoDialog dialog = new ContatoDialog(KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow());
        dialog.setModal(true);
        WizardPanel panel = new WizardPanel();
        panel.setWizards(wizards);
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
        try {
            // The first step is shown before the dialog appears on screen; if it fails, its
            // message is shown and no window opens.
            panel.startWizard(new HashMap());
        } catch (ContatoWizardException ex) {
            ContatoDialogsHelper.showError(ex.getMessage());
            return;
        }
        if (aoIniciar != null) {
            aoIniciar.run();
        }
        dialog.setContentPane(panel);
        // With no size given, the dialog is 800 by 600.
        dialog.setSize(size != null ? size : new Dimension(800, 600));
        dialog.setLocationRelativeTo(null);
        // Because the dialog is modal, this call returns only after a listener disposes of it.
        dialog.setVisible(true);
    }
}
