package mentor.gui.frame.vendas.pedidocomerciobalcao;

import java.awt.Component;
import java.awt.event.KeyEvent;

import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

/**
 * The tabs of the order screens: each order screen runs in a tab named after the user who is
 * selling on it.
 */
public class PedidoOtimComercioMainFrame {

    /**
     * An order screen that takes the keys typed while its tab is shown.
     */
    public interface EventListener {

        void keyEvent(KeyEvent key);
    }

    /**
     * Names the tab that holds the screen; a screen outside a tab keeps its title.
     */
    public static void changeTitle(String titulo, Component tela) {
        JTabbedPane abas = (JTabbedPane) SwingUtilities.getAncestorOfClass(JTabbedPane.class, tela);
        if (abas == null) {
            return;
        }
        for (int i = 0; i < abas.getTabCount(); i++) {
            if (SwingUtilities.isDescendingFrom(tela, abas.getComponentAt(i))) {
                abas.setTitleAt(i, titulo);
                return;
            }
        }
    }
}
