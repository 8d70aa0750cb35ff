/*
 * Builds a report panel where the user types a start and an end date, then prints the shipments of
 * the logged company in that range. The panel registers itself as the listener of its
 * PrintReportPanel. isValidBeforePrint refuses to go on until both dates are filled. print queries
 * Expedicao rows by registration date, ordered by date then identifier, and hands the list to
 * RelatorioService with the output option it receives. An empty result only shows a message, and
 * report errors are logged and shown.
 */
package mentor.gui.frame.vendas.relatorios;

import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.date.ToolDate;

import contato.swing.ContatoDateTextField;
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
 * The listing of the shipments of a period of the logged company: the orders that each released,
 * with their client, situation, invoice and number of packages.
 */
public class ListagemLiberacaoExpedicaoFrame extends JPanel implements PrintReportListener {

    private static final TLogger logger = TLogger.get(ListagemLiberacaoExpedicaoFrame.class);

    private final ContatoDateTextField txtDataInicial = new ContatoDateTextField();
    private final ContatoDateTextField txtDataFinal = new ContatoDateTextField();
    private final PrintReportPanel printReportPanel = new PrintReportPanel();

    public ListagemLiberacaoExpedicaoFrame() {
        setLayout(new FlowLayout(FlowLayout.LEFT));
        add(new ContatoLabel("Data Inicial"));
        add(txtDataInicial);
        add(new ContatoLabel("Data Final"));
        add(txtDataFinal);
        add(printReportPanel);
        printReportPanel.setListener(this);
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // Both dates are needed because print uses them as the query bounds.
        if (txtDataInicial.getCurrentDate() == null || txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a data inicial e a final das expedições.");
            return false;
        }
        return true;
    }

    @Override
    public void print(String name, int op) {
        // The bounds are ToolDate.dataPrimHora of the start date and dataUltHora of the end date,
        // and HQL between includes both ends. A start later than the end matches nothing.
        List expedicoes = CoreBdUtil.getInstance().getSession()
                .createQuery("from Expedicao e where e.empresa = :empresa and e.dataCadastro between :inicio and :fim"
                        + " order by e.dataCadastro, e.identificador")
                .setParameter("empresa", StaticObjects.getLogedEmpresa())
                .setParameter("inicio", ToolDate.dataPrimHora(txtDataInicial.getCurrentDate()))
                .setParameter("fim", ToolDate.dataUltHora(txtDataFinal.getCurrentDate()))
                .list();
        // Returns here so no report is generated from an empty list.
        if (expedicoes.isEmpty()) {
            DialogsHelper.showInfo("Nenhuma expedição no período.");
            return;
        }
        try {
            // Runs before getNewPathListagens supplies the directory that the .jasper file name is
            // appended to.
            CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
            RelatorioService.exportDataSource(CoreReportUtil.getNewPathListagens() + "LISTAGEM_LIBERACAO_EXPEDICAO.jasper", new HashMap(), op, expedicoes);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar a listagem de liberação da expedição: " + ex.getMessage());
        }
    }
}
