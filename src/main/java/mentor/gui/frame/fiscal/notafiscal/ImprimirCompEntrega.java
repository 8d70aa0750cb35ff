/*
 * Builds one report row per own invoice, holding its number, series, emission date, client name
 * and total. It then shows the delivery receipt template, filled from those rows, in a viewer
 * window.
 */
package mentor.gui.frame.fiscal.notafiscal;

import com.touchcomp.basementor.model.vo.NotaFiscalPropria;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import contato.dialog.ContatoDialogsHelper;

import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRMapCollectionDataSource;
import net.sf.jasperreports.view.JasperViewer;

/**
 * Prints the delivery receipts of own invoices.
 */
public class ImprimirCompEntrega {

    /**
     * Classpath location of the report template, which is loaded and compiled again on every call.
     */
    private static final String COMPROVANTE = "relatorios/individuais/COMPROVANTE_ENTREGA.jrxml";

    public void imprimirComprovanteEntrega(List<NotaFiscalPropria> notas) {
        // The map keys serve as the field names the template reads through
        // JRMapCollectionDataSource.
        List<Map<String, ?>> linhas = new ArrayList<>();
        for (NotaFiscalPropria n : notas) {
            Map<String, Object> m = new HashMap<>();
            m.put("numero", n.getNumeroNota());
            m.put("serie", n.getSerie());
            m.put("emissao", n.getDataEmissaoNota());
            // Without a client unit the client name is an empty string, and without a values
            // record the value is left null.
            m.put("cliente", n.getUnidadeFatCliente() != null ? n.getUnidadeFatCliente().getPessoa().getNome() : "");
            m.put("valor", n.getValoresNfPropria() != null ? n.getValoresNfPropria().getValorTotal() : null);
            linhas.add(m);
        }
        // Any failure while loading, compiling or filling the template is shown as an error dialog
        // instead of being thrown.
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(COMPROVANTE)) {
            JasperPrint print = JasperFillManager.fillReport(JasperCompileManager.compileReport(in), new HashMap<>(), new JRMapCollectionDataSource(linhas));
            // With false, closing the viewer window does not end the application.
            JasperViewer.viewReport(print, false);
        } catch (Exception e) {
            ContatoDialogsHelper.showError("Erro ao emitir o comprovante de entrega: " + e.getMessage());
        }
    }
}
