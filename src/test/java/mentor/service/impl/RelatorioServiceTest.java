/*
 * Tests the report code. The first test fills the compiled group listing with the database's
 * groups and the caller's parameters, then searches the XML export for the expected texts. The
 * second test builds a page by hand, without the database. It exports that page with
 * ExportReportToExcel and reads the cells back to check the order of lines and columns.
 */
package mentor.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Grupo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentor.auxmain.TestStart;
import mentor.dao.DAOFactory;
import mentor.service.ExportReportToExcel;
import mentor.service.Service;

import net.sf.jasperreports.engine.DefaultJasperReportsContext;
import net.sf.jasperreports.engine.JROrigin;
import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.base.JRBasePrintPage;
import net.sf.jasperreports.engine.base.JRBasePrintText;
import net.sf.jasperreports.engine.export.JRTextExporterParameter;
import net.sf.jasperreports.engine.type.BandTypeEnum;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.junit.jupiter.api.Test;

class RelatorioServiceTest {

    /**
     * The listing of the groups, filled from its template with the groups of the database and
     * the parameters that the service adds (the logged company) beside the caller's (FECHO).
     */
    @Test
    void listagemPreenchidaDoModelo() throws Exception {
        // Login comes first, because the company name asserted below comes from the logged company
        // that the service adds.
        TestStart.logar();
        // The database must hold at least one group, since the first group's description is
        // checked.
        List grupos = Service.simpleFindAll(DAOFactory.getInstance().getDAOGrupo());
        ByteArrayOutputStream compilado = new ByteArrayOutputStream();
        // The template is compiled from the classpath into memory, and the stream is closed after
        // compiling.
        try (InputStream jrxml = getClass().getResourceAsStream("/relatorios/listagens/LISTAGEM_GRUPO_USUARIOS.jrxml")) {
            JasperCompileManager.compileReportToStream(jrxml, compilado);
        }
        Map params = new HashMap();
        params.put("FECHO", "Curitiba, fim do mês");

        // The compiled bytes are read back as a stream and filled with the group list in PADRAO
        // mode.
        JasperPrint jp = RelatorioService.getJasperPrintDataSource(new ByteArrayInputStream(compilado.toByteArray()), params, grupos, RelatorioService.PADRAO);

        // The XML export holds the filled texts, so each check is a plain substring search.
        String xml = JasperExportManager.exportReportToXml(jp);
        assertTrue(xml.contains(((Grupo) grupos.get(0)).getDescricao()));
        assertTrue(xml.contains("Empresa Exemplo Ltda"));
        assertTrue(xml.contains("Curitiba, fim do mês"));
    }

    /**
     * The plain Excel export of texts at Y 0, 4 and 8: A and B make one line, ordered by X, and
     * C follows, whatever order the page holds them in.
     */
    @Test
    void excelPuroOrdenaAsLinhasPorXEmQualquerOrdemDaPagina() throws Exception {
        // A is at x 30, y 0; B at x 20, y 4; C at x 10, y 8. B comes before A on their shared line
        // because 20 < 30, and C follows on its own, giving "B A C ". The second call reverses the
        // page order and expects the same result.
        JRPrintElement a = texto("A", 30, 0);
        JRPrintElement b = texto("B", 20, 4);
        JRPrintElement c = texto("C", 10, 8);
        assertEquals("B A C ", excelPuro(a, b, c));
        assertEquals("B A C ", excelPuro(c, b, a));
    }

    /**
     * The text has no style, and its DETAIL origin lets it through the exporter's DETAIL-only
     * filter.
     */
    private static JRPrintElement texto(String texto, int x, int y) {
        JRBasePrintText t = new JRBasePrintText(null);
        t.setText(texto);
        t.setX(x);
        t.setY(y);
        t.setOrigin(new JROrigin(BandTypeEnum.DETAIL));
        return t;
    }

    /**
     * Puts the elements on one page in the given order and exports that page to an in-memory
     * workbook. It then reads back every cell of the first sheet, row by row and cell by cell,
     * each followed by a space.
     */
    private static String excelPuro(JRPrintElement... elementos) throws Exception {
        JRBasePrintPage pagina = new JRBasePrintPage();
        Arrays.stream(elementos).forEach(pagina::addElement);
        JasperPrint jp = new JasperPrint();
        jp.setName("linhas");
        jp.addPage(pagina);
        ExportReportToExcel saida = new ExportReportToExcel(DefaultJasperReportsContext.getInstance());
        // Only DETAIL elements are exported, and every text built by texto belongs to that band.
        saida.setFiltros(Arrays.asList(BandTypeEnum.DETAIL));
        saida.setParameter(JRTextExporterParameter.JASPER_PRINT, jp);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        saida.setParameter(JRTextExporterParameter.OUTPUT_STREAM, out);
        saida.exportReport();
        StringBuilder textos = new StringBuilder();
        // Rows come in sheet order and the cells of each row in column order, so the joined string
        // shows both line order and X order.
        for (Row linha : new HSSFWorkbook(new ByteArrayInputStream(out.toByteArray())).getSheetAt(0)) {
            for (Cell celula : linha) {
                textos.append(celula.getStringCellValue()).append(' ');
            }
        }
        return textos.toString();
    }
}
