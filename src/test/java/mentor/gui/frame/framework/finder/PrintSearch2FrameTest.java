/*
 * Checks that the search-print screen's spreadsheet export writes a date field with its time in
 * day/month/year and 24-hour form. The test logs in and builds a one-field search over a date
 * field and one record dated at 15:30. It runs the screen's export handler through reflection
 * while a background thread keeps closing any modal dialog that shows. It then picks the newest
 * matching .xls file in the temporary directory and reads the cell below the first row of the
 * first sheet.
 */
package mentor.gui.frame.framework.finder;

import com.touchcomp.basementor.model.vo.GrupoContratoLocacao;
import com.touchcomp.basementor.model.vo.SearchClass;
import com.touchcomp.basementor.model.vo.SearchClassField;

import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import mentor.auxmain.TestStart;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

class PrintSearch2FrameTest {

    /**
     * The search's spreadsheet export writes an afternoon time in the 24-hour form.
     */
    @Test
    void exportacaoExcelComAHoraDaTarde() throws Exception {
        TestStart.logar();
        SearchClassField campo = new SearchClassField();
        campo.setPathField("dataCadastro");
        campo.setDescricao("Data Cadastro");
        campo.setFieldClass("java.util.Date");
        campo.setAtivo((short) 1);
        SearchClass classe = new SearchClass();
        classe.setSearchFields(new ArrayList<>(Arrays.asList(campo)));
        GrupoContratoLocacao grupo = new GrupoContratoLocacao();
        // GregorianCalendar months start at 0, so (2020, 0, 15, 15, 30) is 15 January 2020 at
        // 15:30, which becomes the "15/01/2020 15:30" expected below.
        grupo.setDataCadastro(new GregorianCalendar(2020, 0, 15, 15, 30).getTime());

        // Taken before the export; files modified from one second earlier on are accepted, which
        // allows for file timestamps coarser than the clock.
        long inicio = System.currentTimeMillis();
        // Every 100 ms this thread disposes, on the event thread, each showing modal dialog, so
        // that a dialog the export opens cannot hold the test. Interrupting it makes sleep or
        // invokeAndWait throw, and the catch ends the loop.
        Thread responder = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    Thread.sleep(100);
                    SwingUtilities.invokeAndWait(() -> {
                        for (Window w : Window.getWindows()) {
                            if (w instanceof JDialog && ((JDialog) w).isModal() && w.isShowing()) {
                                w.dispose();
                            }
                        }
                    });
                } catch (Exception ex) {
                    return;
                }
            }
        });
        // Daemon so that the thread cannot keep the JVM alive if it is never interrupted.
        responder.setDaemon(true);
        responder.start();
        try {
            PrintSearch2Frame tela = new PrintSearch2Frame(null, false, classe, new ArrayList<>(Arrays.asList(grupo)), new ArrayList<>(), "Grupos", "Impressão Pesquisa");
            // The handler is a private method with no parameters, so it is looked up as declared
            // and made accessible before being invoked.
            Method exportar = PrintSearch2Frame.class.getDeclaredMethod("btnExportarExcelActionPerformed");
            exportar.setAccessible(true);
            exportar.invoke(tela);
            tela.dispose();
        } finally {
            // Interrupted in finally so the responder stops even when building the screen or the
            // export throws.
            responder.interrupt();
        }

        File planilha = null;
        for (File f : new File(System.getProperty("java.io.tmpdir")).listFiles((d, n) -> n.startsWith("exportacao_excel_") && n.endsWith(".xls"))) {
            // Keeps the most recently modified file among those written since the test started.
            if (f.lastModified() >= inicio - 1000 && (planilha == null || f.lastModified() > planilha.lastModified())) {
                planilha = f;
            }
        }
        assertNotNull(planilha);
        try (HSSFWorkbook wb = new HSSFWorkbook(new FileInputStream(planilha))) {
            assertEquals("15/01/2020 15:30", wb.getSheetAt(0).getRow(1).getCell(0).getStringCellValue());
        }
    }
}
