/*
 * Registers a BI on the BI screen with a code class defined here, a report design compiled at run
 * time and a print service that the test registers. It then loads that BI on the label screen,
 * presses Imprimir direto and checks which label pages reach that printer. imprimirDireto does all
 * screen work in one invokeAndWait on the Swing thread. Meanwhile the vigiar daemon thread answers
 * the modal dialogs those clicks open, using the design and descricaoBI fields that imprimirDireto
 * sets beforehand. The three tests differ only in removing the first row and emptying the quantity
 * field.
 */
package mentor.gui.frame.ferramentas.impressaoetiquetas;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.bicode.BaseBICode;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataResultBI;

import contato.swing.ContatoButton;
import contato.swing.ContatoTextField;

import java.awt.Window;
import java.awt.event.FocusEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.print.PrintServiceLookup;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import mentor.auxmain.TestStart;
import mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.BusinessIntelligenceFrame;
import mentor.gui.frame.pcp.ordemservicoprodlinhaprod.OrdemServicoProdLinhaProdFrameTest;

import net.sf.jasperreports.engine.JasperCompileManager;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The label tool on a BI registered on its screen, whose printer is a print service of the test's own: Imprimir
 * direto prints each row's label as many times as its quantity.
 */
@Timeout(120)
class ImpressaoEtiquetasFrameTest {

    /**
     * Messages of the plain message dialogs that the watcher closed; cleared at each vigiar call
     * and shown in failure texts. Copy-on-write because the watcher adds to it on the Swing thread
     * while assertions read it on the test thread.
     */
    private static final List<String> MENSAGENS = new CopyOnWriteArrayList<>();
    /**
     * Volatile because the watcher thread reads them. The file chooser is answered with this
     * design, and the BI list with the entry equal to descricaoBI; both are set before any dialog
     * opens.
     */
    private static volatile File design;
    private static volatile String descricaoBI;
    /**
     * Created on the first vigiar call and kept for the whole run.
     */
    private static Thread vigia;

    /**
     * The BI's code: three rows, of 2, 0 and 1 labels.
     */
    public static class BIEtiquetas extends BaseBICode {

        @Override
        public void isValidData(DataParamsBI params) {
        }

        /**
         * The quantity is the digit after the letter: A2 gives 2, B0 gives 0 and C1 gives 1, so
         * printing all rows yields A2, A2, C1.
         */
        @Override
        public DataResultBI processData() {
            List<Map> rows = new LinkedList<>();
            for (String etiqueta : new String[]{"A2", "B0", "C1"}) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("ETIQUETA", etiqueta);
                row.put("F_QTD_ETIQUETAS", Integer.valueOf(etiqueta.substring(1)));
                rows.add(row);
            }
            return new DataResultBI(rows);
        }
    }

    @Test
    void imprimirDiretoNaImpressoraDigitadaNoCadastroDoBI() throws Exception {
        // Row B0 has quantity 0 and so prints nothing.
        assertEquals(Arrays.asList("A2", "A2", "C1"), imprimirDireto(false, false), "mensagens: " + MENSAGENS);
    }

    @Test
    void linhaRemovidaNaoEImpressa() throws Exception {
        // Without the first row only B0 and C1 remain, and B0 prints nothing, leaving one C1 page.
        assertEquals(Arrays.asList("C1"), imprimirDireto(true, false), "mensagens: " + MENSAGENS);
    }

    /**
     * The quantity field left empty keeps each row's own quantity.
     */
    @Test
    void quantidadeVaziaMantemAsDasLinhas() throws Exception {
        assertEquals(Arrays.asList("A2", "A2", "C1"), imprimirDireto(false, true), "mensagens: " + MENSAGENS);
    }

    /**
     * Registers the BI on its screen (its code, design and printer), loads it on the label screen, removes its
     * first row and leaves the quantity field empty if asked, and returns the pages that Imprimir direto printed on the BI's printer.
     */
    private static List<String> imprimirDireto(boolean removerPrimeira, boolean limparQuantidade) throws Exception {
        TestStart.logar();
        vigiar();
        // nanoTime makes the BI description and the printer name unique per call, so neither the
        // registered print service nor the BI list entry can match one from an earlier call.
        String nome = "Etiquetas " + System.nanoTime();
        List<String> paginas = new CopyOnWriteArrayList<>();
        // The print service is the one that the BI names as its printer. Each page printed on it
        // is added to paginas, which this method returns.
        PrintServiceLookup.registerService(OrdemServicoProdLinhaProdFrameTest.impressora(nome, paginas));
        File pasta = Files.createTempDirectory("bi").toFile();
        design = new File(pasta, "ETIQUETAS.jrxml");
        Files.copy(ImpressaoEtiquetasFrameTest.class.getResourceAsStream("/bi/ETIQUETAS.jrxml"), design.toPath());
        // The compiled report is written next to the design, in the same temporary folder.
        JasperCompileManager.compileReportToFile(design.getPath(), new File(pasta, "ETIQUETAS.jasper").getPath());
        descricaoBI = nome;
        Exception[] erro = new Exception[1];
        // The file chooser and the BI list are modal. While they show, Swing keeps dispatching
        // events, so the watcher's invokeAndWait gets through and answers them even though this
        // block is still running.
        SwingUtilities.invokeAndWait(() -> {
            try {
                BusinessIntelligenceFrame bi = new BusinessIntelligenceFrame();
                bi.setCurrentObject(null);
                bi.clearScreen();
                bi.newAction();
                ((ContatoTextField) campo(bi, "txtDescricao")).setText(nome);
                ((ContatoTextField) campo(bi, "txtClasseCodigo")).setText(BIEtiquetas.class.getName());
                ((ContatoTextField) campo(bi, "txtNomeImpressora")).setText(nome);
                ((ContatoButton) campo(bi, "btnAdicionarArquivo")).doClick();
                // Copies the typed fields into the current object before validation. If validation
                // fails, the assertion shows the captured messages.
                bi.screenToCurrentObject();
                assertTrue(bi.isValidBeforeSave(), "mensagens: " + MENSAGENS);
                bi.confirmAction();

                // Its search button opens the BI list, which the watcher answers with descricaoBI.
                ImpressaoEtiquetasFrame tela = new ImpressaoEtiquetasFrame();
                ((ContatoButton) campo(tela, "btnPesquisarBI")).doClick();
                if (removerPrimeira) {
                    ((JTable) campo(tela, "tblImpressao")).setRowSelectionInterval(0, 0);
                    ((ContatoButton) campo(tela, "btnRemover")).doClick();
                }
                if (limparQuantidade) {
                    ContatoTextField quantidade = campo(tela, "txtQuantidade");
                    quantidade.setText("");
                    // setText fires no focus event, so focusLost is called directly to make the
                    // screen read the now empty quantity.
                    tela.focusLost(new FocusEvent(quantidade, FocusEvent.FOCUS_LOST));
                }
                ((ContatoButton) campo(tela, "btnImprimirDireto")).doClick();
            } catch (Exception ex) {
                // Kept here and rethrown on the test thread as the original exception, instead of
                // the wrapper that invokeAndWait would throw.
                erro[0] = ex;
            }
        });
        if (erro[0] != null) {
            throw erro[0];
        }
        return paginas;
    }

    /**
     * Answers the dialogs that the screens open: the file chooser gets the design, the BI list the test's BI;
     * each message is kept in MENSAGENS and closed.
     */
    private static void vigiar() {
        // Messages are cleared on every call, but the thread is created only on the first.
        MENSAGENS.clear();
        if (vigia != null) {
            return;
        }
        vigia = new Thread(() -> {
            while (true) {
                try {
                    Thread.sleep(200);
                    SwingUtilities.invokeAndWait(() -> {
                        for (Window w : Window.getWindows()) {
                            // Only the first component of a showing dialog's content pane is
                            // examined.
                            java.awt.Container p = w instanceof JDialog && w.isShowing() ? ((JDialog) w).getContentPane() : null;
                            Object c = p != null && p.getComponentCount() > 0 ? p.getComponent(0) : null;
                            if (c instanceof JFileChooser) {
                                ((JFileChooser) c).setSelectedFile(design);
                                ((JFileChooser) c).approveSelection();
                            } else if (c instanceof JOptionPane && ((JOptionPane) c).getSelectionValues() != null) {
                                // An input dialog with a list: the entry equal to descricaoBI is
                                // chosen. If no entry matches, no input value is set, and OK is
                                // pressed anyway.
                                JOptionPane pane = (JOptionPane) c;
                                for (Object v : pane.getSelectionValues()) {
                                    if (descricaoBI.equals(String.valueOf(v))) {
                                        pane.setInputValue(v);
                                    }
                                }
                                pane.setValue(JOptionPane.OK_OPTION);
                            } else if (c instanceof JOptionPane) {
                                MENSAGENS.add(String.valueOf(((JOptionPane) c).getMessage()));
                                w.dispose();
                            }
                        }
                    });
                } catch (Exception ex) {
                    // Any failure, such as an interrupt, ends the watcher for good. vigia stays
                    // set, so later calls do not restart it.
                    return;
                }
            }
        });
        // A daemon thread, so its endless loop does not keep the JVM alive after the tests.
        vigia.setDaemon(true);
        vigia.start();
    }

    /**
     * Reads a private field by name, trying each class from the object's own class upward, because
     * getDeclaredField sees only fields declared in that exact class. The nearest declaration
     * wins. The cast is unchecked, so a wrong type shows up as a ClassCastException in the caller.
     */
    private static <T> T campo(Object o, String nome) throws ReflectiveOperationException {
        for (Class<?> k = o.getClass(); ; k = k.getSuperclass()) {
            try {
                Field f = k.getDeclaredField(nome);
                f.setAccessible(true);
                return (T) f.get(o);
            } catch (NoSuchFieldException ex) {
                // At the top of the hierarchy, the last NoSuchFieldException is rethrown.
                if (k.getSuperclass() == null) {
                    throw ex;
                }
            }
        }
    }
}
