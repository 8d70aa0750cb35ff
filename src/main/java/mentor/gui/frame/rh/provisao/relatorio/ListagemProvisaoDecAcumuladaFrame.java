/*
 * Report panel that asks for a date range, checks it and then prints through PrintReportPanel's
 * callbacks. print compiles the JRXML report from the classpath, passes the company and the title
 * as parameters, and fills the report with rows from getLinhas, one map per collaborator.
 * getLinhas builds an HQL aggregate whose entity and value expression come from the constructor,
 * and the protected constructor lets subclasses pass other ones.
 */
package mentor.gui.frame.rh.provisao.relatorio;

import com.touchcomp.basementortools.tools.date.ToolDate;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.database.mentor.CoreBdUtil;

import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRMapCollectionDataSource;

/**
 * Listing of the 13th salary provisions accumulated by each collaborator of the logged company
 * over the provisions of a period.
 */
public class ListagemProvisaoDecAcumuladaFrame extends JPanel implements PrintReportListener {

    /**
     * Classpath location of the report, which is compiled again on every print.
     */
    private static final String RELATORIO = "relatorios/listagens/LISTAGEM_PROVISAO_ACUMULADA.jrxml";

    private final ContatoDateTextField txtDataInicial = new ContatoDateTextField();
    private final ContatoDateTextField txtDataFinal = new ContatoDateTextField();
    /**
     * The entity name and the sum expression are concatenated into the HQL, so they must be valid
     * there and use the alias i.
     */
    private final String entidade;
    private final String valor;
    private final String titulo;

    public ListagemProvisaoDecAcumuladaFrame() {
        // Defaults to 13th-salary items, summing i.vlrDec.
        this("ItemProvisaoDec", "i.vlrDec", "Provisão de 13º Salário Acumulada");
    }

    /**
     * The listing of the items of the given provision entity, whose provision value is the
     * given expression over the item "i".
     */
    protected ListagemProvisaoDecAcumuladaFrame(String entidade, String valor, String titulo) {
        super(new GridBagLayout());
        this.entidade = entidade;
        this.valor = valor;
        this.titulo = titulo;
        JPanel pnlPeriodo = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pnlPeriodo.add(new ContatoLabel("Período de"));
        pnlPeriodo.add(txtDataInicial);
        pnlPeriodo.add(new ContatoLabel("a"));
        pnlPeriodo.add(txtDataFinal);
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = 0;
        c.anchor = GridBagConstraints.NORTHWEST;
        add(pnlPeriodo, c);
        PrintReportPanel printReportPanel = new PrintReportPanel();
        printReportPanel.setListener(this);
        c = new GridBagConstraints();
        c.gridy = 1;
        c.weighty = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        add(printReportPanel, c);
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // Printing goes ahead only when both dates are given and the end is not before the start;
        // equal dates are accepted.
        if (txtDataInicial.getCurrentDate() == null || txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showError("Informe o período.");
            return false;
        }
        if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
            DialogsHelper.showError("A data final deve ser igual ou posterior à inicial.");
            return false;
        }
        return true;
    }

    @Override
    public void print(String name, int op) {
        // try-with-resources closes the report stream after compiling, also on failure.
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(RELATORIO)) {
            JasperReport report = JasperCompileManager.compileReport(in);
            Map<String, Object> params = new HashMap<>();
            params.put("NOME_EMPRESA", StaticObjects.getLogedEmpresa().toString());
            params.put("TITULO", titulo);
            // Each map is one report row, and its keys are the field names the report reads.
            JasperPrint print = JasperFillManager.fillReport(report, params, new JRMapCollectionDataSource(getLinhas()));
            // op, the output choice from PrintReportPanel, is handed to RelatorioService.export
            // unchanged.
            RelatorioService.export(op, print);
        } catch (Exception ex) {
            // Any failure, from loading or compiling the report to the query or the export, ends
            // in an error message instead of propagating.
            DialogsHelper.showError("Erro ao gerar o relatório: " + ex.getMessage());
        }
    }

    /**
     * One row a collaborator: the sums of the provision and its charges over the period, up to
     * the end of its last day (the provision screens store the month's last instant).
     */
    private List<Map<String, ?>> getLinhas() {
        // The inner join from the items means only collaborators with items in the period appear,
        // and the left join keeps those without a person, with a null name. Grouping by register
        // and name gives one row each, ordered by name. For a range from 1 January to 31 March, a
        // provision stamped at the last instant of 31 March still falls between the bounds, which
        // a bound of 31 March at midnight would miss.
        List<Object[]> somas = CoreBdUtil.getInstance().getSession()
                .createQuery("select c.numeroRegistro, p.nome, sum(" + valor + "), sum(i.vlrInssEmpresa), sum(i.vlrInssTerceiros),"
                        + " sum(i.vlrFgts), sum(i.vlrRat) from " + entidade + " i join i.colaborador c left join c.pessoa p"
                        + " where i.provisao.empresa = :empresa and i.provisao.periodo between :inicio and :fim"
                        + " group by c.numeroRegistro, p.nome order by p.nome")
                .setParameter("empresa", StaticObjects.getLogedEmpresa())
                .setParameter("inicio", txtDataInicial.getCurrentDate())
                .setParameter("fim", ToolDate.dataUltHora(txtDataFinal.getCurrentDate()))
                .list();
        List<Map<String, ?>> linhas = new ArrayList<>();
        for (Object[] s : somas) {
            Map<String, Object> m = new HashMap<>();
            // Positions follow the select list: 0 is the register, 1 the name, 2 the summed value
            // expression, then INSS company, INSS third parties, FGTS and RAT.
            m.put("NR_REGISTRO", s[0]);
            m.put("COLABORADOR", s[1]);
            m.put("VALOR", s[2]);
            m.put("INSS_EMPRESA", s[3]);
            m.put("INSS_TERCEIROS", s[4]);
            m.put("FGTS", s[5]);
            m.put("RAT", s[6]);
            linhas.add(m);
        }
        return linhas;
    }
}
