package mentor.gui.components.swing;

import contato.controller.ContatoBasePanelInterface;
import contato.swing.ContatoButton;
import contato.swing.ContatoDialog;

import java.awt.Component;
import java.awt.KeyboardFocusManager;

/**
 * Shows a screen with an entity in a window, to be read; the caller puts the screen in the state
 * wanted (browsing, usually).
 */
public class ContatoShowEntityFrame {

    private ContatoShowEntityFrame() {
    }

    public static void getEntity(ContatoBasePanelInterface panel, Object entity) {
        ContatoDialog dialog = new ContatoDialog(KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow());
        dialog.setModal(true);
        ContatoGetEntityFrame.showEntity(panel, entity);
        ContatoButton btnFechar = new ContatoButton("Fechar");
        btnFechar.setDontController();
        btnFechar.addActionListener(e -> dialog.dispose());
        ContatoGetEntityFrame.open(dialog, (Component) panel, btnFechar);
    }
}
