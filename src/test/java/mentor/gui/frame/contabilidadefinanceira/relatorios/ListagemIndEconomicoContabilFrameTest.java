/*
 * Checks that the economic-index listing refuses to print when calculated rows are on its table
 * but no index is chosen. The frame is built on the event dispatch thread. One row is added
 * through reflection to its private tblLinhas table, and isValidBeforePrint must return false. The
 * test then requires that exactly one message box was raised, with the index prompt. A daemon
 * thread answers and records each visible option-pane message, so the modal warning does not stall
 * the test.
 */
package mentor.gui.frame.contabilidadefinanceira.relatorios;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.touchcomp.basementor.model.impl.LinhasIndiceEcoCalculado;

import contato.swing.ContatoTable;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.auxmain.TestStart;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The economic index listing on the Firebird database (needs a display). Message boxes are
 * answered and their text kept.
 */
@Timeout(120)
class ListagemIndEconomicoContabilFrameTest {

    @Test
    void indiceLimpoDepoisDoCalculoNaoImprime() throws Exception {
        TestStart.logar();
        List<String> mensagens = new CopyOnWriteArrayList<>();
        // The responder must run before the validation, because the warning box is modal and would
        // otherwise block the call.
        Thread respondedor = responder(mensagens);
        try {
            ListagemIndEconomicoContabilFrame[] frame = new ListagemIndEconomicoContabilFrame[1];
            // The one-element array carries the frame out of the lambda, whose captured locals
            // must be effectively final.
            SwingUtilities.invokeAndWait(() -> frame[0] = new ListagemIndEconomicoContabilFrame());
            // the rows of a calculation stay on the table when the index lookup is cleared
            Field f = ListagemIndEconomicoContabilFrame.class.getDeclaredField("tblLinhas");
            f.setAccessible(true);
            ((ContatoTable) f.get(frame[0])).addRows(new ArrayList(Arrays.asList(new LinhasIndiceEcoCalculado())), false);

            // The report name is passed as a plain label.
            assertFalse(frame[0].isValidBeforePrint("Listagem"));
            // List equality requires exactly this one message, so any additional or different
            // warning fails the test.
            assertEquals(Arrays.asList("Informe um Índice Econômico."), mensagens);
        } finally {
            // Interrupting makes the responder's sleep or invokeAndWait throw, which ends its
            // loop.
            respondedor.interrupt();
        }
    }

    /**
     * Polls every 100 ms. On the event dispatch thread, it records the message of each showing
     * option-pane dialog and answers it with OK.
     */
    private static Thread responder(List<String> mensagens) {
        Thread t = new Thread(() -> {
            while (true) {
                try {
                    Thread.sleep(100);
                    SwingUtilities.invokeAndWait(() -> {
                        for (Window w : Window.getWindows()) {
                            // Only JDialog windows that are currently showing are searched.
                            JOptionPane pane = w instanceof JDialog && w.isShowing() ? optionPane((JDialog) w) : null;
                            if (pane != null) {
                                mensagens.add(String.valueOf(pane.getMessage()));
                                pane.setValue(JOptionPane.OK_OPTION);
                            }
                        }
                    });
                } catch (Exception ex) {
                    // Any exception, including the interrupt from the test, ends the thread.
                    return;
                }
            }
        });
        // As a daemon, the thread cannot keep the JVM alive.
        t.setDaemon(true);
        t.start();
        return t;
    }

    /**
     * Depth-first search through nested containers; returns the first JOptionPane found, or null.
     */
    private static JOptionPane optionPane(Container c) {
        for (Component filho : c.getComponents()) {
            JOptionPane p = filho instanceof JOptionPane ? (JOptionPane) filho
                    : filho instanceof Container ? optionPane((Container) filho) : null;
            if (p != null) {
                return p;
            }
        }
        return null;
    }
}
