/*
 * Checks that cancelling the dialog over several baixas' values restores each baixa as it was
 * before the dialog changed it. One baixa with known abatement, PIS and SPED PIS list is given to
 * a new ContasBaixaListPanel on the event thread. Percentages are typed into its private fields,
 * and focusLost is fired by hand so the panel applies them to the baixa. Cancelar is then clicked,
 * and the baixa's original values are checked after the event-thread block ends.
 */
package mentor.gui.frame.financeiro.baixatitulo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.BaixaTituloSpedPis;

import contato.swing.ContatoButton;
import contato.swing.ContatoDoubleTextField;

import java.awt.event.FocusEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import mentor.auxmain.TestStart;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The dialog of several baixas' values on the Firebird database (needs a display), built as
 * showContasBaixas builds it and driven without being shown.
 */
@Timeout(120)
class ContasBaixaListPanelTest {

    @Test
    void cancelarDevolveOsValoresDasBaixas() throws Exception {
        TestStart.logar();
        BaixaTitulo baixa = new BaixaTitulo();
        baixa.setValor(250.0);
        baixa.setVrAbatimento(1.0);
        baixa.setVrPis(3.0);
        List<BaixaTituloSpedPis> spedPis = new ArrayList<>();
        spedPis.add(new BaixaTituloSpedPis());
        baixa.setBaixaTituloSpedPis(spedPis);
        List<BaixaTitulo> baixas = new ArrayList<>();
        baixas.add(baixa);

        // The dialog is built and driven on the Swing event thread; the checks after this call run
        // only once the whole block has finished there.
        SwingUtilities.invokeAndWait(() -> {
            JFrame owner = new JFrame();
            ContasBaixaListPanel dialogo = new ContasBaixaListPanel(owner, true, baixas, 1);
            // 2% of abatement and 0% of PIS typed, each field left
            ContatoDoubleTextField abatimento = campo(dialogo, "txtVrAbatimento");
            abatimento.setDouble(2.0);
            // The dialog is never shown, so no real focus events reach it; calling focusLost
            // directly makes it read the field just as leaving it would.
            dialogo.focusLost(new FocusEvent(abatimento, FocusEvent.FOCUS_LOST));
            ContatoDoubleTextField pis = campo(dialogo, "txtVrPis");
            pis.setDouble(0.0);
            dialogo.focusLost(new FocusEvent(pis, FocusEvent.FOCUS_LOST));
            // The percentage is applied to the baixa itself: 2% of 250,00 gives 5,00, replacing
            // the 1,00 set before.
            assertEquals(5.0, baixa.getVrAbatimento(), 0.001);
            ((ContatoButton) campo(dialogo, "btnCancelar")).doClick();
            // After Cancelar, the dialog's own list of baixas is emptied.
            assertTrue(dialogo.baixas.isEmpty());
            owner.dispose();
        });

        // Cancelar puts back the abatement of 1,00, the PIS of 3,00 and the very same SPED PIS
        // list instance that was set before the dialog opened.
        assertEquals(1.0, baixa.getVrAbatimento(), 0.001);
        assertEquals(3.0, baixa.getVrPis(), 0.001);
        assertSame(spedPis, baixa.getBaixaTituloSpedPis());
    }

    /**
     * Reads a private field by reflection from the object's exact class only, with no superclass
     * search, and casts it unchecked to what the caller expects; any reflection failure becomes an
     * IllegalStateException.
     */
    private static <T> T campo(Object o, String nome) {
        try {
            Field f = o.getClass().getDeclaredField(nome);
            f.setAccessible(true);
            return (T) f.get(o);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
