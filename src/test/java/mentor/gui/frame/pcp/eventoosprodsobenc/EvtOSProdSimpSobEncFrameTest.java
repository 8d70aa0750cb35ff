/*
 * Checks that EvtOSProdSimpSobEncFrame runs a clock thread only while it sits in a displayable
 * window. After add and pack exactly one new thread appears, after dispose that thread ends, and a
 * second pack starts a new one; this is checked over two rounds. Clock threads are told apart by
 * their stacks, which hold a frame of one of the screen's nested or anonymous classes. The setup
 * makes sure the logged company has OpcoesPCP before the screen is built.
 */
package mentor.gui.frame.pcp.eventoosprodsobenc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.touchcomp.basementor.model.vo.OpcoesPCP;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import mentor.auxmain.TestStart;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The simplified made-to-order event screen keeps its opening date's clock running only while it
 * is in a window (needs a display).
 */
class EvtOSProdSimpSobEncFrameTest {

    @BeforeAll
    static void iniciar() throws Exception {
        TestStart.logar();
        // the screen reads the company's PCP options as it is built
        CoreBaseDAO dao = new CoreBaseDAO(OpcoesPCP.class);
        // When the company has no options, empty ones are saved and StaticObjects is cleared
        // before any screen reads them.
        if (dao.findByCriteriaUniqueResult("empresa", StaticObjects.getLogedEmpresa(), 0) == null) {
            OpcoesPCP opcoes = new OpcoesPCP();
            opcoes.setEmpresa(StaticObjects.getLogedEmpresa());
            dao.saveOrUpdate(opcoes);
            StaticObjects.clear();
        }
    }

    @Test
    void relogioParaQuandoATelaSaiDaJanelaEVoltaComEla() throws Exception {
        // Threads that match before the screen exists are set aside, so only threads the screen
        // starts are counted.
        Set<Thread> antes = relogios();
        JFrame janela = new JFrame();
        // pack makes the window displayable without showing it, which is when the clock is
        // expected to start.
        SwingUtilities.invokeAndWait(() -> {
            janela.add(new EvtOSProdSimpSobEncFrame());
            janela.pack();
        });
        for (int vez = 0; vez < 2; vez++) {
            Set<Thread> novos = new HashSet<>();
            // Polls up to 50 times at 100 ms, about 5 seconds, until a matching thread not in
            // antes appears.
            for (int i = 0; i < 50 && novos.isEmpty(); i++) {
                Thread.sleep(100);
                novos = relogios();
                novos.removeAll(antes);
            }
            // Exactly one new clock per round. The second round finds a new thread because the
            // first round's clock has already ended.
            assertEquals(1, novos.size());
            SwingUtilities.invokeAndWait(janela::dispose);
            Thread relogio = novos.iterator().next();
            // The disposed window's clock has up to 5 seconds to end.
            relogio.join(5000);
            assertFalse(relogio.isAlive());
            // shown again, it has a clock again
            SwingUtilities.invokeAndWait(janela::pack);
        }
        // This last dispose stops the clock that the second round's pack started.
        SwingUtilities.invokeAndWait(janela::dispose);
    }

    /**
     * Every live thread whose stack trace has at least one frame of a class named with the
     * screen's class name plus "$", that is, a nested or anonymous class of it.
     */
    private static Set<Thread> relogios() {
        return Thread.getAllStackTraces().entrySet().stream()
                .filter(e -> e.getValue().length > 0 && Arrays.stream(e.getValue())
                        .anyMatch(s -> s.getClassName().startsWith(EvtOSProdSimpSobEncFrame.class.getName() + "$")))
                .map(e -> e.getKey()).collect(Collectors.toCollection(HashSet::new));
    }
}
