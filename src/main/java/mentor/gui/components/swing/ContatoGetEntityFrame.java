/*
 * Shows a screen panel inside a modal dialog and returns the entity once the user confirms it.
 * getEntity loads the entity into the panel, builds the buttons and then blocks in open until the
 * dialog is disposed. ContatoShowEntityFrame reuses showEntity and open with a single close
 * button.
 */
package mentor.gui.components.swing;

import contato.controller.ContatoBasePanelInterface;
import contato.swing.ContatoButton;
import contato.swing.ContatoDialog;
import contato.swing.ContatoPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.KeyboardFocusManager;

import javax.swing.JScrollPane;

import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;

/**
 * Shows a screen with an entity in a window, for the user to complete it; the entity comes back
 * when confirmed and valid, null when cancelled. The caller puts the screen in the state wanted.
 */
public class ContatoGetEntityFrame {

    private ContatoGetEntityFrame() {
    }

    // Callers handle FrameDependenceException around the screen they build and show here.
    public static Object getEntity(ContatoBasePanelInterface panel, Object entity) throws FrameDependenceException {
        // A one-element array lets the listener lambda store the result, because a lambda can only
        // capture effectively final locals; it stays null unless a confirmation succeeds.
        final Object[] result = {null};
        final ContatoDialog dialog = new ContatoDialog(KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow());
        // Because the dialog is modal, setVisible inside open blocks until dispose, so result[0]
        // is read only after the user has finished.
        dialog.setModal(true);
        showEntity(panel, entity);
        ContatoButton btnConfirmar = new ContatoButton("Confirmar");
        ContatoButton btnCancelar = new ContatoButton("Cancelar");
        btnConfirmar.setDontController();
        btnCancelar.setDontController();
        btnConfirmar.addActionListener(e -> {
            try {
                // Screen values are copied into the current object before validation. When
                // isValidBeforeSave is false, the dialog stays open for correction; a
                // RuntimeException is shown to the user and also leaves the dialog open.
                panel.screenToCurrentObject();
                if (panel.isValidBeforeSave()) {
                    result[0] = panel.getCurrentObject();
                    dialog.dispose();
                }
            } catch (RuntimeException ex) {
                DialogsHelper.showError(ex.getMessage());
            }
        });
        // Cancel disposes the dialog without touching result[0], so the caller gets null.
        btnCancelar.addActionListener(e -> dialog.dispose());
        open(dialog, (Component) panel, btnConfirmar, btnCancelar);
        return result[0];
    }

    /**
     * A null entity clears the screen instead of loading it, so data left over from an earlier use
     * of the panel is not shown.
     */
    static void showEntity(ContatoBasePanelInterface panel, Object entity) {
        panel.setCurrentObject(entity);
        if (entity == null) {
            panel.clearScreen();
        } else {
            panel.currentObjectToScreen();
        }
    }

    /**
     * The content goes in a scroll pane with the buttons right-aligned beneath it. pack sizes the
     * dialog to its content, and setLocationRelativeTo(null) centres it on the screen. setVisible
     * must come last, since for a modal dialog it blocks until the dialog is closed.
     */
    static void open(ContatoDialog dialog, Component content, ContatoButton... buttons) {
        ContatoPanel pnlBotoes = new ContatoPanel(new FlowLayout(FlowLayout.RIGHT));
        for (ContatoButton b : buttons) {
            pnlBotoes.add(b);
        }
        ContatoPanel pnl = new ContatoPanel(new BorderLayout());
        pnl.add(new JScrollPane(content), BorderLayout.CENTER);
        pnl.add(pnlBotoes, BorderLayout.SOUTH);
        dialog.setContentPane(pnl);
        dialog.pack();
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
    }
}
