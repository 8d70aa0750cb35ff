/*
 * Saves counter-order options with an inactivity time, shows PedidoComercio2Frame in a JFrame and
 * calls afterShow. The frame's watch thread is found by comparing the JVM's threads before and
 * after. The test checks that the thread is alive while the screen is shown and ends within three
 * seconds of the window being disposed. The finally block disposes the window, deletes the options
 * and clears StaticObjects.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.OpcoesPedidoComercio;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import mentor.auxmain.TestStart;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Test;

/**
 * The counter order screen.
 */
class PedidoComercio2FrameTest {

    /**
     * With an inactivity time set, the screen's watch runs while the screen is shown and ends once
     * it is closed, so closed screens leave no thread behind.
     */
    @Test
    void fecharATelaEncerraAVigiaDeInatividade() throws Exception {
        TestStart.logar();
        // the options as their screen saves them with no box ticked, and an inactivity time
        OpcoesPedidoComercio opcoes = new OpcoesPedidoComercio();
        // Sets 0 through every public setter that takes one Short, without naming each flag.
        // Setters of other types are left alone, hence the Double values set below.
        for (Method m : OpcoesPedidoComercio.class.getMethods()) {
            if (m.getName().startsWith("set") && Arrays.equals(m.getParameterTypes(), new Class[]{Short.class})) {
                m.invoke(opcoes, (short) 0);
            }
        }
        opcoes.setEmpresa(StaticObjects.getLogedEmpresa());
        opcoes.setPercentualDesconto(0.0);
        opcoes.setPercentualAcrescimo(0.0);
        opcoes.setLimitePercDescontoGeral(0.0);
        opcoes.setTempoTimeOutUsuario(0.1);
        opcoes = (OpcoesPedidoComercio) CoreService.simpleSave(new CoreBaseDAO(OpcoesPedidoComercio.class), opcoes);
        StaticObjects.clear();
        JFrame janela = new JFrame();
        try {
            // The snapshot is taken before the screen is built, so only threads it starts remain
            // in the difference.
            Set<Thread> antes = new HashSet<>(Thread.getAllStackTraces().keySet());
            SwingUtilities.invokeAndWait(() -> {
                PedidoComercio2Frame tela = new PedidoComercio2Frame();
                janela.add(tela);
                janela.pack();
                janela.setVisible(true);
                try {
                    tela.afterShow();
                } catch (Exception ex) {
                    throw new IllegalStateException(ex);
                }
            });
            // A nested class's name is its outer class's name followed by $, so this keeps new
            // threads whose class is declared inside PedidoComercio2Frame.
            List<Thread> vigias = Thread.getAllStackTraces().keySet().stream()
                    .filter(t -> !antes.contains(t) && t.getClass().getName().startsWith(PedidoComercio2Frame.class.getName()))
                    .collect(Collectors.toList());
            // Exactly one such thread is started.
            assertEquals(1, vigias.size());
            // Still alive after 1.5 s, so the watch keeps running rather than ending on its own.
            Thread.sleep(1500);
            assertTrue(vigias.get(0).isAlive());
            SwingUtilities.invokeAndWait(janela::dispose);
            // Waits at most 3 s for the thread to end once the window is gone.
            vigias.get(0).join(3000);
            assertFalse(vigias.get(0).isAlive());
        } finally {
            // Runs again here for the failure path; disposing a window that is already disposed
            // does no harm.
            SwingUtilities.invokeAndWait(janela::dispose);
            CoreService.simpleDelete(new CoreBaseDAO(OpcoesPedidoComercio.class), opcoes);
            StaticObjects.clear();
        }
    }
}
