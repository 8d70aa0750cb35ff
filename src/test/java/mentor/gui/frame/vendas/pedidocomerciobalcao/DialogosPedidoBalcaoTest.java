/*
 * Two checks of the counter order's dialogs, both run on the Swing event thread through
 * invokeAndWait. The first answers message boxes from a background thread that records each text
 * and closes the box, then checks that the items dialog stayed open. The second checks that the
 * options dialog leaves the system event queue as it found it.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.ItemPedidoComercio;
import com.touchcomp.basementor.model.vo.Produto;

import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The counter order's dialogs: printing the items and the options after the order is closed.
 */
class DialogosPedidoBalcaoTest {

    /**
     * Confirming the items' print with no item ticked asks for one and keeps the dialog open.
     */
    @Test
    void imprimirSemItemMarcadoMantemODialogo() throws Exception {
        // Written on the event thread by the closer and read on the test thread only after the
        // closer has been stopped.
        List<String> mensagens = new ArrayList<>();
        // Every 100 ms, on the event thread, records the message of each showing JDialog and
        // disposes the dialog. It takes the dialog's first content component to be a JOptionPane.
        // Any exception, the interrupt included, ends the thread.
        Thread responder = new Thread(() -> {
            while (true) {
                try {
                    Thread.sleep(100);
                    SwingUtilities.invokeAndWait(() -> {
                        for (Window w : Window.getWindows()) {
                            if (w instanceof JDialog && w.isShowing()) {
                                mensagens.add(String.valueOf(((JOptionPane) ((JDialog) w).getContentPane().getComponent(0)).getMessage()));
                                w.dispose();
                            }
                        }
                    });
                } catch (Exception ex) {
                    return;
                }
            }
        });
        responder.setDaemon(true);
        responder.start();
        boolean[] aberto = new boolean[1];
        SwingUtilities.invokeAndWait(() -> {
            Produto produto = new Produto();
            produto.setNome("Caneta");
            ItemPedidoComercio item = new ItemPedidoComercio();
            item.setProduto(produto);
            // A single row whose IMPRIMIR flag is false, so no item is ticked.
            HashMap linha = new HashMap();
            linha.put("ITEM", item);
            linha.put("IMPRIMIR", false);
            ImprimirItemPedidoFrame dialogo = new ImprimirItemPedidoFrame(null, true, new ArrayList<>(Arrays.asList(linha)));
            // F1 passed to the dialog's key handler stands for the user confirming the print.
            dialogo.ouvirEventosTeclado(new KeyEvent(new JButton(), KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_F1, KeyEvent.CHAR_UNDEFINED));
            // Read before dispose: if the dialog is still displayable here, the confirmation did
            // not close it.
            aberto[0] = dialogo.isDisplayable();
            dialogo.dispose();
        });
        responder.interrupt();
        assertTrue(aberto[0]);
        // Exactly one message in the list, so the warning was shown once.
        assertEquals(Arrays.asList("Selecione ao menos um item para ser impresso!"), mensagens);
    }

    /**
     * The options dialog after closing an order takes the function keys only while it is open.
     */
    @Test
    void outrasOpcoesDevolvemAsTeclasAoFechar() throws Exception {
        // Captured before the dialog exists.
        EventQueue antes = Toolkit.getDefaultToolkit().getSystemEventQueue();
        SwingUtilities.invokeAndWait(() -> new OutrasOpcoesFechPedidoFrame(null, true, null).dispose());
        // An empty task queued after the dispose runs only after every event queued before it, so
        // anything the dispose left pending is done.
        SwingUtilities.invokeAndWait(() -> { });
        // Had the dialog pushed its own EventQueue without popping it, getSystemEventQueue would
        // return that queue instead.
        assertSame(antes, Toolkit.getDefaultToolkit().getSystemEventQueue());
    }
}
