package contato.util;

import contato.interfaces.ContatoClearComponent;

import java.awt.Component;
import java.awt.Container;

/**
 * Empties the fields of a panel.
 */
public class ContatoClearUtil {

    private ContatoClearUtil() {
    }

    /**
     * Clears every field inside the container; a composite field (a finder) clears itself.
     */
    public static void clearContainerContatoComponents(Container container) {
        for (Component c : container.getComponents()) {
            if (c instanceof ContatoClearComponent) {
                ((ContatoClearComponent) c).clear();
            } else if (c instanceof Container) {
                clearContainerContatoComponents((Container) c);
            }
        }
    }
}
