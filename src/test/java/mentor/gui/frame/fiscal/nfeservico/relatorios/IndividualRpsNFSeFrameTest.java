/*
 * Exercises IndividualRpsNFSeFrame end to end. The NFS-e options point at a BI whose code class is
 * BIUmaLinha and whose main report comes from a test resource, and two RPS are loaded. Salvar and
 * then Imprimir are clicked on the event thread, while a daemon thread answers the file chooser
 * with a temporary folder and confirms message boxes. The test then waits for the worker thread to
 * finish and expects one file per RPS; the static pasta field is what links the test to that
 * thread, and the BI option is cleared in finally.
 */
package mentor.gui.frame.fiscal.nfeservico.relatorios;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.BusinessIntelligenceFiles;
import com.touchcomp.basementor.model.vo.BusinessJavaClassCode;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.bicode.BaseBICode;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataResultBI;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.auxmain.TestStart;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Test;

class IndividualRpsNFSeFrameTest {

    /**
     * A BI code with one row, whatever the note.
     */
    public static class BIUmaLinha extends BaseBICode {

        /**
         * No checks: any parameters are accepted.
         */
        @Override
        public void isValidData(DataParamsBI params) {
        }

        /**
         * Returns a single row mapping NOME to "RPS", in a modifiable ArrayList, whatever the
         * parameters.
         */
        @Override
        public DataResultBI processData() {
            Map<String, Object> row = new HashMap<>();
            row.put("NOME", "RPS");
            return new DataResultBI(new ArrayList<>(Collections.singletonList(row)));
        }
    }

    /**
     * Static, because responderDialogos is a static method running on another thread and must see
     * the folder the test created.
     */
    private static File pasta;

    @Test
    void savesOnePdfForEachCheckedRpsThatHasNoNFSeNumberYet() throws Exception {
        TestStart.logar();
        pasta = Files.createTempDirectory("individual_rps").toFile();
        // Daemon, so its endless loop cannot keep the JVM alive if interrupt is never reached.
        Thread watcher = new Thread(IndividualRpsNFSeFrameTest::responderDialogos);
        watcher.setDaemon(true);
        watcher.start();
        BusinessJavaClassCode code = new BusinessJavaClassCode();
        // The code class is given to the BI only by its fully qualified name.
        code.setNome(BIUmaLinha.class.getName());
        BusinessIntelligence bi = new BusinessIntelligence();
        bi.setNumeroBI(900001L);
        bi.setDescricao("RPS");
        bi.setBusinessJavaClassCode(code);
        BusinessIntelligenceFiles arquivo = new BusinessIntelligenceFiles();
        arquivo.setNome("BI_900001");
        arquivo.setArquivoPrincipal((short) 1);
        // getResourceAsStream returns null when /bi/BI_900001.jrxml is missing from the test
        // classpath, and readAllBytes then throws a NullPointerException.
        arquivo.setSourceJrxml(getClass().getResourceAsStream("/bi/BI_900001.jrxml").readAllBytes());
        bi.getBusinessIntelligenceFiles().add(arquivo);
        List<Rps> rps = new ArrayList<>();
        // Two RPS with identifiers and no NFS-e number, so the test expects two PDFs.
        for (long id : new long[]{1L, 2L}) {
            Rps r = new Rps();
            r.setIdentificador(id);
            rps.add(r);
        }
        StaticObjects.getOpcoesFaturamentoNFSE().setBiNFSe(bi);
        try {
            IndividualRpsNFSeFrame tela = new IndividualRpsNFSeFrame(rps);
            // Both clicks run in one event-thread call, with Salvar first.
            SwingUtilities.invokeAndWait(() -> {
                botao(tela, "Salvar").doClick();
                botao(tela, "Imprimir").doClick();
            });
            // Polls up to 300 times at 100 ms, about 30 seconds, while any live thread is named
            // MentorRunnable. The end of that thread is taken as the end of the writing.
            for (int i = 0; i < 300 && Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().equals("MentorRunnable")); i++) {
                Thread.sleep(100);
            }
            // The folder's listing is the failure message, showing which files were written.
            assertEquals(2, pasta.listFiles().length, Arrays.toString(pasta.list()));
        } finally {
            // Interrupting the watcher's sleep lands in its catch, which returns and ends the
            // thread.
            watcher.interrupt();
            // The options object is shared through StaticObjects, so the BI is removed to keep it
            // from leaking into later tests.
            StaticObjects.getOpcoesFaturamentoNFSE().setBiNFSe(null);
        }
    }

    /**
     * Depth-first search of the component tree for the first button whose text equals texto. It
     * returns null when none matches.
     */
    private static AbstractButton botao(Container c, String texto) {
        for (Component filho : c.getComponents()) {
            if (filho instanceof AbstractButton && texto.equals(((AbstractButton) filho).getText())) {
                return (AbstractButton) filho;
            }
            if (filho instanceof Container) {
                AbstractButton b = botao((Container) filho, texto);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    /**
     * Same depth-first walk, matched by type. Each child's whole subtree is searched before the
     * next sibling.
     */
    private static <T> T procurar(Class<T> tipo, Container c) {
        for (Component filho : c.getComponents()) {
            if (tipo.isInstance(filho)) {
                return (T) filho;
            }
            if (filho instanceof Container) {
                T t = procurar(tipo, (Container) filho);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    private static void responderDialogos() {
        // a dialog is answered from its second sighting on, once it is fully shown
        Set<Window> vistos = new HashSet<>();
        // Loops until an exception, such as the interrupt from the test's finally, ends it.
        while (true) {
            try {
                Thread.sleep(100);
                // Windows are inspected on the event thread, where Swing components may be read
                // and changed.
                SwingUtilities.invokeAndWait(() -> {
                    for (Window w : Window.getWindows()) {
                        if (w instanceof JDialog && w.isShowing() && !vistos.add(w)) {
                            JFileChooser chooser = procurar(JFileChooser.class, (Container) w);
                            if (chooser != null) {
                                // The folder itself is set as the selected file, so the screen
                                // writes into it.
                                chooser.setSelectedFile(pasta);
                                chooser.approveSelection();
                                // continue skips the option-pane search for a dialog already
                                // answered as a chooser.
                                continue;
                            }
                            JOptionPane pane = procurar(JOptionPane.class, (Container) w);
                            if (pane != null) {
                                // Setting the pane's value closes it as if OK had been pressed.
                                pane.setValue(JOptionPane.OK_OPTION);
                            }
                        }
                    }
                });
            } catch (Exception ex) {
                // Any exception ends the thread, including the InterruptedException from sleep.
                return;
            }
        }
    }
}
