package mentor.gui.frame.contabilidadefinanceira.encerramentoanocontabil;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.EncerramentoContabil;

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
        Thread respondedor = responder(mensagens);
        List<EncerramentoContabil> salvos = new ArrayList<>();
        // a year of its own, far ahead, so that only these closings come after its first day
        int ano = 5000 + new Random().nextInt(4000);
        try {
            for (int mes = 0; mes < 2; mes++) {
                EncerramentoContabil vo = new EncerramentoContabil();
                vo.setDataInicial(new GregorianCalendar(ano, mes, 1).getTime());
                vo.setDataFinal(new GregorianCalendar(ano, mes, 28).getTime());
                vo.setEmpresa(StaticObjects.getLogedEmpresa());
                vo.setBloquearPeriodo((short) 1);
                salvos.add((EncerramentoContabil) CoreService.simpleSave(DAOFactory.getInstance().getEncerramentoContabilDAO(), vo));
            }
            EncerramentoContabilFrame[] frame = new EncerramentoContabilFrame[1];
            SwingUtilities.invokeAndWait(() -> frame[0] = new EncerramentoContabilFrame());
            Date inicio = new GregorianCalendar(ano, 0, 1).getTime();
            mensagens.clear();

            // the save's check and the delete's check
            Method existe = EncerramentoContabilFrame.class.getDeclaredMethod("existeEncerramento", Date.class, Long.class);
            existe.setAccessible(true);
            assertTrue((Boolean) existe.invoke(frame[0], inicio, null));
            Method existeMaior = EncerramentoContabilFrame.class.getDeclaredMethod("existeEncerramentoMaior", Date.class);
            existeMaior.setAccessible(true);
            assertTrue((Boolean) existeMaior.invoke(frame[0], inicio));
            assertEquals(new ArrayList<>(), mensagens);
        } finally {
            respondedor.interrupt();
            for (EncerramentoContabil vo : salvos) {
                DAOFactory.getInstance().getEncerramentoContabilDAO().delete(vo);
            }
        }
    }

    private static Thread responder(List<String> mensagens) {
        Thread t = new Thread(() -> {
            while (true) {
                try {
                    Thread.sleep(100);
                    SwingUtilities.invokeAndWait(() -> {
                        for (Window w : Window.getWindows()) {
                            JOptionPane pane = w instanceof JDialog && w.isShowing() ? optionPane((JDialog) w) : null;
                            if (pane != null) {
                                mensagens.add(String.valueOf(pane.getMessage()));
                                pane.setValue(JOptionPane.OK_OPTION);
                            }
                        }
                    });
                } catch (Exception ex) {
                    return;
                }
            }
        });
        t.setDaemon(true);
        t.start();
        return t;
    }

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
