/*
 * Checks two things on the accounting close screen against the database. The first test saves two
 * blocked closings in a random far-off year and calls two private existence checks of the frame by
 * reflection. Both checks must find those closings without raising any message box. The second
 * test saves an annual closing with one item and a general block, passes it through the frame's
 * screen round trip and the per-result-centre service's balance step, then rereads it to confirm
 * the item and block are still linked. In both tests a daemon thread answers and records any
 * visible message box, and a finally block deletes whatever the test saved.
 */
package mentor.gui.frame.contabilidadefinanceira.encerramentoanocontabil;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.constants.enums.encerramentoexerciciocontabil.EnumTipoEncerramento;
import com.touchcomp.basementor.model.vo.BloqueioGeral;
import com.touchcomp.basementor.model.vo.EncerramentoContabil;
import com.touchcomp.basementor.model.vo.ItemEncerramentoContabil;
import com.touchcomp.basementorservice.service.impl.encerramentocontabil.ServiceEncerramentoContabilPorCentroResultadoImpl;
import com.touchcomp.basementorspringcontext.Context;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.auxmain.TestStart;
import mentor.dao.DAOFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The accounting close screen on the Firebird database (needs a display). Message boxes are
 * answered and their text kept.
 */
@Timeout(120)
class EncerramentoContabilFrameTest {

    @Test
    void doisEncerramentosBloqueadosPosterioresSaoEncontrados() throws Exception {
        TestStart.logar();
        List<String> mensagens = new CopyOnWriteArrayList<>();
        // The responder is started before the frame exists, so a dialog raised while building the
        // frame is answered too and does not block the test.
        Thread respondedor = responder(mensagens);
        List<EncerramentoContabil> salvos = new ArrayList<>();
        // a year of its own, far ahead, so that only these closings come after its first day
        int ano = 5000 + new Random().nextInt(4000);
        try {
            // GregorianCalendar months are zero-based, so mes 0 and 1 are January and February,
            // each from the 1st to the 28th, both blocked with bloquearPeriodo 1.
            for (int mes = 0; mes < 2; mes++) {
                EncerramentoContabil vo = new EncerramentoContabil();
                vo.setDataInicial(new GregorianCalendar(ano, mes, 1).getTime());
                vo.setDataFinal(new GregorianCalendar(ano, mes, 28).getTime());
                vo.setEmpresa(StaticObjects.getLogedEmpresa());
                vo.setBloquearPeriodo((short) 1);
                // The returned instances are what the finally block deletes; if the second save
                // throws, only the first closing is in the list and gets removed.
                salvos.add((EncerramentoContabil) CoreService.simpleSave(DAOFactory.getInstance().getEncerramentoContabilDAO(), vo));
            }
            EncerramentoContabilFrame[] frame = new EncerramentoContabilFrame[1];
            // The one-element array carries the frame out of the lambda, whose captured locals
            // must be effectively final; the frame is built on the event dispatch thread.
            SwingUtilities.invokeAndWait(() -> frame[0] = new EncerramentoContabilFrame());
            Date inicio = new GregorianCalendar(ano, 0, 1).getTime();
            // Messages from saving and building the frame are discarded, so the final assertion
            // covers only the two checks.
            mensagens.clear();

            // the save's check and the delete's check
            Method existe = EncerramentoContabilFrame.class.getDeclaredMethod("existeEncerramento", Date.class, Long.class);
            existe.setAccessible(true);
            // The Long argument is passed as null, and only the start date is given.
            assertTrue((Boolean) existe.invoke(frame[0], inicio, null));
            Method existeMaior = EncerramentoContabilFrame.class.getDeclaredMethod("existeEncerramentoMaior", Date.class);
            existeMaior.setAccessible(true);
            assertTrue((Boolean) existeMaior.invoke(frame[0], inicio));
            // An empty list means neither check showed a message box for the responder to answer.
            assertEquals(new ArrayList<>(), mensagens);
        } finally {
            // Interrupting makes the responder's sleep or invokeAndWait throw, and its catch then
            // ends the loop.
            respondedor.interrupt();
            for (EncerramentoContabil vo : salvos) {
                DAOFactory.getInstance().getEncerramentoContabilDAO().delete(vo);
            }
        }
    }

    @Test
    void encerramentoEditadoMantemItensEBloqueio() throws Exception {
        TestStart.logar();
        BloqueioGeral bloqueio = new BloqueioGeral();
        bloqueio.setDescricao("Bloqueio do encerramento");
        bloqueio = (BloqueioGeral) CoreService.simpleSave(new CoreBaseDAO(BloqueioGeral.class), bloqueio);
        int ano = 5000 + new Random().nextInt(4000);
        EncerramentoContabil vo = new EncerramentoContabil();
        vo.setAno((long) ano);
        vo.setTipoEncerramento(EnumTipoEncerramento.ANUAL.getValue());
        vo.setDataInicial(new GregorianCalendar(ano, 0, 1).getTime());
        vo.setDataFinal(new GregorianCalendar(ano, 11, 31).getTime());
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setGrupoEmpresa(StaticObjects.getLogedEmpresa().getGrupoEmpresa());
        // Unlike the first test, this closing is saved with bloquearPeriodo 0 and a general block
        // attached.
        vo.setBloquearPeriodo((short) 0);
        vo.setHistorico("Encerramento do ano");
        vo.setBloqueioGeral(bloqueio);
        ItemEncerramentoContabil item = new ItemEncerramentoContabil();
        item.setEncerramentoContabil(vo);
        item.setTipoSaldo((short) 0);
        item.setSaldoAtual(10.0);
        vo.setItensEncerramentoContabil(new ArrayList<>());
        vo.getItensEncerramentoContabil().add(item);
        // The item is saved only through the closing's collection; its identifier is read later
        // from this same local object.
        Long id = ((EncerramentoContabil) CoreService.simpleSave(DAOFactory.getInstance().getEncerramentoContabilDAO(), vo)).getIdentificador();
        try {
            // The frame receives the stored copy loaded by primary key, not the locally built
            // object graph.
            EncerramentoContabil salvo = (EncerramentoContabil) CoreService.simpleFindByPrimaryKey(DAOFactory.getInstance().getEncerramentoContabilDAO(), id);
            EncerramentoContabilFrame[] frame = new EncerramentoContabilFrame[1];
            // Setting the object, copying it to the screen and back all run on the event dispatch
            // thread, so the service receives what the screen produced.
            SwingUtilities.invokeAndWait(() -> {
                frame[0] = new EncerramentoContabilFrame();
                frame[0].setCurrentObject(salvo);
                frame[0].callCurrentObjectToScreen();
                frame[0].screenToCurrentObject();
            });
            // the first step of the save, as Confirmar runs it without closing by result centre
            Context.get(ServiceEncerramentoContabilPorCentroResultadoImpl.class)
                    .salvarSaldosAntesFechTotalPeriodo((EncerramentoContabil) frame[0].getCurrentObject());

            Long idItem = item.getIdentificador();
            Long idBloqueio = bloqueio.getIdentificador();
            // The reread and the assertions run inside one transaction; the callback returns null
            // because it must return a value.
            CoreBdUtil.getInstance().executeInTransaction(() -> {
                EncerramentoContabil lido = (EncerramentoContabil) CoreService.simpleFindByPrimaryKey(DAOFactory.getInstance().getEncerramentoContabilDAO(), id);
                assertNotNull(lido.getBloqueioGeral());
                assertEquals(idBloqueio, lido.getBloqueioGeral().getIdentificador());
                assertTrue(lido.getItensEncerramentoContabil().stream().anyMatch(i -> idItem.equals(i.getIdentificador())));
                return null;
            });
        } finally {
            // The closing is looked up again by id before it is deleted, and the block it
            // references is deleted after it.
            DAOFactory.getInstance().getEncerramentoContabilDAO().delete(CoreService.simpleFindByPrimaryKey(DAOFactory.getInstance().getEncerramentoContabilDAO(), id));
            new CoreBaseDAO(BloqueioGeral.class).delete(bloqueio);
        }
    }

    /**
     * Polls every 100 ms on a daemon thread. Each pass, on the event dispatch thread, records the
     * message of each showing option-pane dialog and answers it with OK.
     */
    private static Thread responder(List<String> mensagens) {
        Thread t = new Thread(() -> {
            while (true) {
                try {
                    Thread.sleep(100);
                    SwingUtilities.invokeAndWait(() -> {
                        for (Window w : Window.getWindows()) {
                            // Only JDialog windows that are currently showing are searched for an
                            // option pane.
                            JOptionPane pane = w instanceof JDialog && w.isShowing() ? optionPane((JDialog) w) : null;
                            if (pane != null) {
                                mensagens.add(String.valueOf(pane.getMessage()));
                                // Setting the value answers the pane as if OK had been pressed,
                                // which closes its dialog.
                                pane.setValue(JOptionPane.OK_OPTION);
                            }
                        }
                    });
                } catch (Exception ex) {
                    // Any exception ends the thread, including the InterruptedException caused by
                    // the test's interrupt.
                    return;
                }
            }
        });
        // As a daemon, the thread cannot keep the JVM alive if it is never interrupted.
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
