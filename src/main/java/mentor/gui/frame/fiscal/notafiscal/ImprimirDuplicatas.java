/*
 * Fills the trade bill template once per title and opens each result in its own viewer window.
 * emitirDuplicatas walks every payment row of every note and calls emitirDuplicata for each title
 * found. For example, a note with two payment rows of three titles each opens six windows.
 */
package mentor.gui.frame.fiscal.notafiscal;

import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Titulo;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import contato.dialog.ContatoDialogsHelper;

import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRMapCollectionDataSource;
import net.sf.jasperreports.view.JasperViewer;

/**
 * Prints trade bills (duplicatas).
 */
public class ImprimirDuplicatas {

    private static final String DUPLICATA = "relatorios/individuais/DUPLICATA.jrxml";

    /**
     * Shows the trade bill of each title of the notes' payments.
     */
    public void emitirDuplicatas(List notas) {
        for (Object o : notas) {
            // Each element of notas is cast to NotaFiscalPropria, so the list must hold only own
            // invoices.
            for (InfPagamentoNfPropria i : ((NotaFiscalPropria) o).getInfPagamentoNfPropria()) {
                for (Titulo t : i.getTitulos()) {
                    emitirDuplicata(t);
                }
            }
        }
    }

    /**
     * Shows the trade bill of the title.
     */
    public void emitirDuplicata(Titulo titulo) {
        Map<String, Object> m = new HashMap<>();
        m.put("emitente", titulo.getEmpresa() != null ? titulo.getEmpresa().toString() : "");
        m.put("sacado", titulo.getPessoa() != null ? titulo.getPessoa().getNome() : "");
        // The number is the title's identifier followed by its parcel when there is one.
        // Identifier 1234 with parcel 2 gives "1234/2", and with no parcel just "1234".
        m.put("numero", titulo.getIdentificador() + (titulo.getNumParcTituloEstnota() != null ? "/" + titulo.getNumParcTituloEstnota() : ""));
        m.put("emissao", titulo.getDataEmissao());
        m.put("vencimento", titulo.getDataVencimento());
        m.put("valor", titulo.getValor());
        // The data source has a single row, so each report shows exactly one bill.
        List<Map<String, ?>> linhas = new ArrayList<>();
        linhas.add(m);
        // The template is reloaded and compiled for every title. A failure on one title shows an
        // error, and the loop in emitirDuplicatas goes on with the next title.
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(DUPLICATA)) {
            JasperReport report = JasperCompileManager.compileReport(in);
            JasperPrint print = JasperFillManager.fillReport(report, new HashMap<>(), new JRMapCollectionDataSource(linhas));
            JasperViewer.viewReport(print, false);
        } catch (Exception e) {
            ContatoDialogsHelper.showError("Erro ao emitir a duplicata: " + e.getMessage());
        }
    }
}
