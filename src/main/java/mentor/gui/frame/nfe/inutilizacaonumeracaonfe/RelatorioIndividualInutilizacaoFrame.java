/*
 * Lets the user enter a first and a last identifier, then prints the ExclusaoNotaPropria records
 * of the logged company in that range through a Jasper report. The panel registers itself as
 * listener of the PrintReportPanel it contains, which receives isValidBeforePrint and print with
 * the chosen output option. The rows are queried from the session of CoreBdUtil, ordered by
 * identifier, and handed to the report as its only data source.
 */
package mentor.gui.frame.nfe.inutilizacaonumeracaonfe;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;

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
 * The exclusions of own notes of an interval of identifiers: the numbers voided in each (model,
 * series, first and last number), the reason and the numbering inutilization's status.
 */
public class RelatorioIndividualInutilizacaoFrame extends JPanel implements PrintReportListener {

    private static final TLogger logger = TLogger.get(RelatorioIndividualInutilizacaoFrame.class);

    private final ContatoLongTextField txtIdInicial = new ContatoLongTextField();
    private final ContatoLongTextField txtIdFinal = new ContatoLongTextField();
    private final PrintReportPanel printReportPanel = new PrintReportPanel();

    public RelatorioIndividualInutilizacaoFrame() {
        setLayout(new FlowLayout(FlowLayout.LEFT));
        add(new ContatoLabel("Exclusão Inicial"));
        txtIdInicial.setColumns(8);
        add(txtIdInicial);
        add(new ContatoLabel("Exclusão Final"));
        txtIdFinal.setColumns(8);
        add(txtIdFinal);
        add(printReportPanel);
        // Without this registration the print panel has no listener to validate the range or run
        // the report.
        printReportPanel.setListener(this);
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // Refuses a zero or negative bound, for example first 0 and last 50. A reversed range such
        // as 50 to 10 passes here but then matches no rows, since between needs the lower bound
        // first.
        if (txtIdInicial.getLong() <= 0 || txtIdFinal.getLong() <= 0) {
            DialogsHelper.showError("Informe a exclusão inicial e a final.");
            return false;
        }
        return true;
    }

    @Override
    public void print(String name, int op) {
        // Both bounds are inclusive, so 10 to 12 returns identifiers 10, 11 and 12. The company
        // filter keeps the exclusions of other companies out of the report.
        List exclusoes = CoreBdUtil.getInstance().getSession()
                .createQuery("from ExclusaoNotaPropria e where e.empresa = :empresa and e.identificador between :inicial and :final"
                        + " order by e.identificador")
                .setParameter("empresa", StaticObjects.getLogedEmpresa())
                .setParameter("inicial", txtIdInicial.getLong())
                .setParameter("final", txtIdFinal.getLong())
                .list();
        // An empty result stops here with a message instead of producing an empty report.
        if (exclusoes.isEmpty()) {
            DialogsHelper.showInfo("Nenhuma exclusão de notas no intervalo.");
            return;
        }
        try {
            // Initialised with the logged company right before the reports folder is read from
            // CoreReportUtil on the next line.
            CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
            // The report gets an empty parameter map; the list of exclusions is its whole data,
            // and op passes on the output option chosen in the print panel.
            RelatorioService.exportDataSource(CoreReportUtil.getPathRelatoriosIndividuais() + "INDIVIDUAL_INUTILIZACAO_NUMERACAO_NFE.jasper", new HashMap(), op, exclusoes);
        } catch (ExceptionService ex) {
            // A failed export is logged with the exception class and shown to the user with its
            // message.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório das notas excluídas: " + ex.getMessage());
        }
    }
}
