package contato.util;

import contato.controller.ContatoBasePanelInterface;
import contato.interfaces.ContatoClearComponent;
import contato.interfaces.ContatoControllerSubResourceInterface;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;

/**
 * Empties the fields of a panel.
 */
public class ContatoClearUtil {

    private ContatoClearUtil() {
    }

    /**
     * Clears every field inside the container; a composite field (a finder) clears itself, and a
     * nested sub-panel also drops the list of the record that was on the screen.
     */
    public static void clearContainerContatoComponents(Container container) {
        for (Component c : container.getComponents()) {
            if (c instanceof ContatoControllerSubResourceInterface && c instanceof ContatoBasePanelInterface) {
                ((ContatoBasePanelInterface) c).setList(new ArrayList());
                ((ContatoBasePanelInterface) c).setCurrentObject(null);
            }
            if (c instanceof ContatoClearComponent) {
                ((ContatoClearComponent) c).clear();
            } else if (c instanceof Container) {
                clearContainerContatoComponents((Container) c);
            }
        }
    }
}
