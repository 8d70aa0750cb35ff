/*
 * Builds one label row per invoice, as a map of client name, formatted delivery address,
 * number/series and carrier name. It then compiles the JasperReports template from the classpath,
 * fills it with those rows and shows it in a viewer. Any failure in loading, compiling, filling or
 * viewing is reported in an error dialog rather than thrown.
 */
package mentor.utilities.etiqueta;

import com.touchcomp.basementor.model.vo.Endereco;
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
 * Packing-list labels of own invoices: one label a note with client, delivery address and carrier.
 */
public class EtiquetaUtilities {

    /**
     * Classpath location of the label template, which is compiled again on every call.
     */
    private static final String ETIQUETA = "relatorios/individuais/ETIQUETA_ROMANEIO.jrxml";

    public static void emitirEtiquetas(List<NotaFiscalPropria> notas) {
        List<Map<String, ?>> linhas = new ArrayList<>();
        for (NotaFiscalPropria n : notas) {
            Map<String, Object> m = new HashMap<>();
            if (n.getUnidadeFatCliente() != null) {
                // Prefers the unit's delivery address and falls back to the person's own address;
                // the unit's person must be present, since its name is read next.
                Endereco e = n.getUnidadeFatCliente().getEnderecoEntrega() != null
                        ? n.getUnidadeFatCliente().getEnderecoEntrega() : n.getUnidadeFatCliente().getPessoa().getEndereco();
                m.put("cliente", n.getUnidadeFatCliente().getPessoa().getNome());
                // Produces "street, number - district - city CEP zip". The city part is dropped
                // when there is no city, and a missing address gives an empty string.
                m.put("endereco", e == null ? "" : e.getLogradouro() + ", " + e.getNumero() + " - " + e.getBairro()
                        + (e.getCidade() != null ? " - " + e.getCidade().getDescricao() : "") + " CEP " + e.getCep());
            }
            // A note without a client or carrier simply lacks those keys, so those report fields
            // come out null.
            m.put("nota", n.getNumeroNota() + "/" + n.getSerie());
            if (n.getDadosTransNfPropria() != null && n.getDadosTransNfPropria().getTransportador() != null) {
                m.put("transportador", n.getDadosTransNfPropria().getTransportador().getPessoa().getNome());
            }
            linhas.add(m);
        }
        try (InputStream in = EtiquetaUtilities.class.getClassLoader().getResourceAsStream(ETIQUETA)) {
            // No report parameters are passed; the fields are read from the map keys cliente,
            // endereco, nota and transportador.
            JasperPrint print = JasperFillManager.fillReport(JasperCompileManager.compileReport(in), new HashMap<>(), new JRMapCollectionDataSource(linhas));
            // false keeps the application running when the viewer window is closed.
            JasperViewer.viewReport(print, false);
        } catch (Exception e) {
            ContatoDialogsHelper.showError("Erro ao emitir as etiquetas: " + e.getMessage());
        }
    }
}
