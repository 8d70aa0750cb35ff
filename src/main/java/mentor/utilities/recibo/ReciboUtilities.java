/*
 * Builds a single data row for a receipt and then fills and shows a JasperReports template. The
 * row holds the person, amount, description and date, and the template is compiled from the
 * classpath on every print. Each gerarRecibo overload derives those four values from its source
 * object, turns them into a row through linha and hands the row to imprimir. The logged-in
 * company's toString is passed as the NOME_EMPRESA parameter. Errors while loading, compiling,
 * filling or viewing are caught and shown in an error dialog rather than thrown to the caller.
 */
package mentor.utilities.recibo;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.Titulo;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import contato.dialog.ContatoDialogsHelper;

import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;

import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRMapCollectionDataSource;
import net.sf.jasperreports.view.JasperViewer;

/**
 * Prints receipts: of a whole settlement (its total), of one settled title, or of a title.
 */
public class ReciboUtilities {

    /**
     * This path is resolved through the class loader, so it is relative to the classpath root and
     * has no leading slash.
     */
    private static final String RECIBO = "relatorios/individuais/RECIBO.jrxml";

    /**
     * The class has no fields besides constants, so one eagerly created instance is shared by
     * every caller.
     */
    private static final ReciboUtilities INSTANCE = new ReciboUtilities();

    public static ReciboUtilities getInstance() {
        return INSTANCE;
    }

    public void gerarRecibo(GrupoDeBaixa grupo) {
        double total = 0.0;
        StringBuilder titulos = new StringBuilder();
        String pessoa = null;
        for (GrupoDeBaixaFormas formas : grupo.getGrupoDeBaixaFormas()) {
            for (BaixaTitulo b : formas.getBaixaTitulo()) {
                // A null operation total adds zero; for example, settlements of 100.0, null and
                // 50.5 give 150.5.
                total += b.getTotalOperacao() != null ? b.getTotalOperacao() : 0.0;
                // Identifiers are joined with ", " in iteration order, giving text such as 10, 11,
                // 14.
                titulos.append(titulos.length() > 0 ? ", " : "").append(b.getTitulo().getIdentificador());
                // The person is taken from the first settled title only; titles of other people in
                // the same group do not change it.
                if (pessoa == null) {
                    pessoa = b.getTitulo().getPessoa().getNome();
                }
            }
        }
        // An empty group still prints, with a null person, a value of 0.0 and an empty list of
        // titles.
        imprimir(linha(pessoa, total, "baixa dos títulos " + titulos, grupo.getDataLiquidacao()));
    }

    public void gerarRecibo(BaixaTitulo baixa) {
        // The date falls back to the current date when the settlement is not attached to a group
        // with a liquidation date holder.
        Date data = baixa.getGrupoDeBaixaFormas() != null && baixa.getGrupoDeBaixaFormas().getGrupoDeBaixa() != null
                ? baixa.getGrupoDeBaixaFormas().getGrupoDeBaixa().getDataLiquidacao() : new Date();
        imprimir(linha(baixa.getTitulo().getPessoa().getNome(), baixa.getTotalOperacao(),
                "baixa do título " + baixa.getTitulo().getIdentificador(), data));
    }

    public void gerarRecibo(Titulo titulo) throws ExceptionService {
        imprimir(linha(titulo.getPessoa().getNome(), titulo.getValor(), "título " + titulo.getIdentificador(), titulo.getDataEmissao()));
    }

    private Map<String, Object> linha(String pessoa, Double valor, String referente, Date data) {
        Map<String, Object> m = new HashMap<>();
        m.put("pessoa", pessoa);
        // A null amount is stored as 0.0, so the report's value field always receives a number.
        m.put("valor", valor != null ? valor : 0.0);
        m.put("referente", referente);
        m.put("data", data);
        return m;
    }

    private void imprimir(Map<String, Object> linha) {
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(RECIBO)) {
            // The template is compiled on every print; no compiled report is kept between calls.
            JasperReport report = JasperCompileManager.compileReport(in);
            Map<String, Object> params = new HashMap<>();
            params.put("NOME_EMPRESA", StaticObjects.getLogedEmpresa() != null ? StaticObjects.getLogedEmpresa().toString() : "");
            List<Map<String, ?>> linhas = new ArrayList<>();
            linhas.add(linha);
            JasperPrint print = JasperFillManager.fillReport(report, params, new JRMapCollectionDataSource(linhas));
            // Passing false keeps the viewer from exiting the JVM when its window is closed.
            JasperViewer.viewReport(print, false);
        } catch (Exception e) {
            // Any exception from loading through viewing ends here as a message dialog, and the
            // caller is not told.
            ContatoDialogsHelper.showError("Erro ao gerar o recibo: " + e.getMessage());
        }
    }
}
