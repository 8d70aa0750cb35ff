package mentor.gui.frame.vendas.pedidocomerciobalcao;

import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.EventQueue;
import java.awt.Toolkit;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The counter order's dialogs: printing the items and the options after the order is closed.
 */
class DialogosPedidoBalcaoTest {

    /**
     * The options dialog after closing an order takes the function keys only while it is open.
     */
    @Test
    void outrasOpcoesDevolvemAsTeclasAoFechar() throws Exception {
        EventQueue antes = Toolkit.getDefaultToolkit().getSystemEventQueue();
        SwingUtilities.invokeAndWait(() -> new OutrasOpcoesFechPedidoFrame(null, true, null).dispose());
        SwingUtilities.invokeAndWait(() -> { });
        assertSame(antes, Toolkit.getDefaultToolkit().getSystemEventQueue());
    }
}
