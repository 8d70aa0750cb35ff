/*
 * Drives the cost-centre table model's action on its only row on the Swing thread, finds the
 * finder window that the action opens, cancels it through its private cancel button, and checks
 * that the item still holds the very same cost centre object. Login happens once before the test.
 * The polling loop and the final empty invokeAndWait make the test thread run after the button's
 * code has finished.
 */
package mentor.gui.frame.estoque.requisicao;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.ItemRequisicao;

import java.awt.Window;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import mentor.auxmain.TestStart;
import mentor.gui.frame.framework.finder.FinderFrame;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The table that changes the cost centre of a requisition's items (needs a display and the
 * database).
 */
@Timeout(120)
class AlterarCentroCustoTableModelTest {

    @BeforeAll
    static void iniciar() throws Exception {
        TestStart.logar();
    }

    /**
     * The search button of a row that has a cost centre, with the finder cancelled, keeps it.
     */
    @Test
    void pesquisaCanceladaMantemOCentroCusto() throws Exception {
        CentroCusto centroCusto = new CentroCusto();
        ItemRequisicao item = new ItemRequisicao();
        item.setCentroCusto(centroCusto);
        // The one item is row 0. The list is copied into an ArrayList, so the model gets a list it
        // can change in size.
        AlterarCentroCustoTableModel model = new AlterarCentroCustoTableModel(new ArrayList<>(Arrays.asList(item)));
        // Posted with invokeLater rather than invokeAndWait because the action stays inside the
        // finder until the finder closes; waiting on it here would block the test before it could
        // cancel.
        SwingUtilities.invokeLater(() -> model.action(null, 0, 5));
        // A one-element array, because the lambda below can only set a flag through an effectively
        // final variable.
        boolean[] cancelado = new boolean[1];
        // At most 300 checks 100 ms apart, about 30 seconds, and the loop stops at the first
        // cancel.
        for (int i = 0; i < 300 && !cancelado[0]; i++) {
            Thread.sleep(100);
            SwingUtilities.invokeAndWait(() -> {
                for (Window w : Window.getWindows()) {
                    if (w instanceof FinderFrame && w.isShowing() && !cancelado[0]) {
                        try {
                            // btnCancel is private, so it is read by reflection from the
                            // FinderFrame class itself.
                            Field f = FinderFrame.class.getDeclaredField("btnCancel");
                            f.setAccessible(true);
                            ((AbstractButton) f.get(w)).doClick();
                            cancelado[0] = true;
                        } catch (ReflectiveOperationException ex) {
                            throw new IllegalStateException(ex);
                        }
                    }
                }
            });
        }
        // the button's own code goes on after the finder closes
        SwingUtilities.invokeAndWait(() -> { });
        assertTrue(cancelado[0], "finder não aberto");
        // assertSame checks identity, so a new or null cost centre written back by the cancelled
        // search fails here.
        assertSame(centroCusto, item.getCentroCusto());
    }
}
