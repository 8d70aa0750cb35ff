/*
 * Prints the listing of the 13th salary averages recorded for the typed year and the logged
 * company. The PrintReportPanel calls back into this class: isValidBeforePrint stops the run while
 * the year is empty, and print then does the work. print loads the Media13oSalarioColaborador rows
 * through the Hibernate session and returns with a message when there are none. Otherwise it
 * passes the list as the report's data source and the year as the ANO parameter to the compiled
 * listing, using the output option the panel supplies.
 */
package mentor.gui.frame.rh.calculodecimoterceiro.relatorio;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;

import java.awt.FlowLayout;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * The averages paid in the 13th salary assessments of a year of the logged company, by
 * collaborator and event.
 */
public class ListagemMediaDecSalarioFrame extends JPanel implements PrintReportListener {

    private static final TLogger logger = TLogger.get(ListagemMediaDecSalarioFrame.class);

    private final ContatoIntegerTextField txtAno = new ContatoIntegerTextField();
    private final PrintReportPanel printReportPanel = new PrintReportPanel();

    public ListagemMediaDecSalarioFrame() {
        setLayout(new FlowLayout(FlowLayout.LEFT));
        add(new ContatoLabel("Ano"));
        txtAno.setColumns(5);
        add(txtAno);
        add(printReportPanel);
        // Registers this panel as the print listener, so the panel's print actions run the
        // validation and then print with the chosen output option.
        printReportPanel.setListener(this);
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // getValue is null while the field is empty; this check keeps print from querying with a
        // null year.
        if (txtAno.getValue() == null) {
            DialogsHelper.showError("Primeiro, informe o ano.");
            return false;
        }
        return true;
    }

    @Override
    public void print(String name, int op) {
        // The rows are sorted by collaborator name, then by the year's calculation kind, then by
        // event description, and go to the report in that order.
        List medias = CoreBdUtil.getInstance().getSession()
                .createQuery("from Media13oSalarioColaborador m where m.salario13Colaborador.ano13Salario.ano = :ano"
                        + " and m.salario13Colaborador.ano13Salario.empresa = :empresa"
                        + " order by m.salario13Colaborador.colaborador.pessoa.nome, m.salario13Colaborador.ano13Salario.tipoCalculo,"
                        + " m.tpCalculo.evento.descricao")
                .setParameter("ano", txtAno.getInteger())
                .setParameter("empresa", StaticObjects.getLogedEmpresa())
                .list();
        // An empty result ends the run before any report is built.
        if (medias.isEmpty()) {
            DialogsHelper.showInfo("Nenhuma média de 13º salário apurada no ano.");
            return;
        }
        HashMap params = new HashMap();
        params.put("ANO", txtAno.getInteger());
        try {
            // Sets up the report utility for the logged company first; the listings path is then
            // taken and the compiled file name is appended to it.
            CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
            RelatorioService.exportDataSource(CoreReportUtil.getNewPathListagens() + "LISTAGEM_MEDIA_DECIMO_TERCEIRO.jasper", params, op, medias);
        } catch (ExceptionService ex) {
            // Failures are logged and shown, and the panel stays open for another try.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar a listagem das médias de 13º salário: " + ex.getMessage());
        }
    }
}
