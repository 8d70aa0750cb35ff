/*
 * Builds a day item pointing at the first of two schedule entries and opens the adjustment dialog
 * on it through its non-public constructor. On the Swing event thread it replaces the index
 * combo's model, selects the second entry, then clicks Alterar and Cancelar. Once the owner frame
 * is disposed, the test checks that the item still holds the first entry, that its manual flag is
 * still 0 and that it has no snapshot from before a change.
 */
package mentor.gui.frame.rh.integracoes.leituraponto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.touchcomp.basementor.model.vo.InfoHorarioTrabalho;
import com.touchcomp.basementor.model.vo.ItemLeituraArquivoPonto;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import javax.swing.AbstractButton;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import mentor.auxmain.TestStart;

import org.junit.jupiter.api.Test;

/**
 * The adjustment of a day of the time-clock reading, as Leitura Ponto opens it on a row.
 */
class AjustePontoFrameTest {

    /**
     * Another index chosen and Alterar pressed, then Cancelar: the day keeps its index and stays
     * not informed by hand.
     */
    @Test
    void cancelarDeixaODiaComoVeio() throws Exception {
        TestStart.logar();
        InfoHorarioTrabalho primeiro = new InfoHorarioTrabalho();
        primeiro.setIdentificador(1L);
        InfoHorarioTrabalho segundo = new InfoHorarioTrabalho();
        segundo.setIdentificador(2L);
        ItemLeituraArquivoPonto dia = new ItemLeituraArquivoPonto();
        dia.setInfoHorario(primeiro);
        dia.setInformarManual((short) 0);
        // The constructor taking owner frame, boolean and item is not public, so it is fetched by
        // reflection and opened up before use.
        Constructor<AjustePontoFrame> nova = AjustePontoFrame.class.getDeclaredConstructor(JFrame.class, boolean.class,
                ItemLeituraArquivoPonto.class);
        nova.setAccessible(true);
        // All Swing work runs on the event thread, and invokeAndWait blocks until it ends, so the
        // assertions below see the item after both clicks.
        SwingUtilities.invokeAndWait(() -> {
            JFrame dono = new JFrame();
            try {
                AjustePontoFrame ajuste = nova.newInstance(dono, false, dia);
                JComboBox indice = (JComboBox) campo(ajuste, "cmbIndice");
                // The combo gets a model with exactly these two entries, so the selection does not
                // depend on what the dialog loaded.
                indice.setModel(new DefaultComboBoxModel(new Object[]{primeiro, segundo}));
                indice.setSelectedItem(segundo);
                ((AbstractButton) campo(ajuste, "btnAlterar")).doClick();
                ((AbstractButton) campo(ajuste, "btnCancelar")).doClick();
            } catch (ReflectiveOperationException ex) {
                // The Runnable cannot throw checked reflection errors, so they are wrapped, and
                // invokeAndWait reports them as an InvocationTargetException that fails the test.
                throw new IllegalStateException(ex);
            } finally {
                dono.dispose();
            }
        });
        assertSame(primeiro, dia.getInfoHorario());
        assertEquals((short) 0, dia.getInformarManual());
        assertNull(dia.getDadosItemAntesAlteracao());
    }

    /**
     * getDeclaredField searches only the object's own class, so a field inherited from a
     * superclass would raise NoSuchFieldException.
     */
    private static Object campo(Object o, String nome) throws ReflectiveOperationException {
        Field f = o.getClass().getDeclaredField(nome);
        f.setAccessible(true);
        return f.get(o);
    }
}
