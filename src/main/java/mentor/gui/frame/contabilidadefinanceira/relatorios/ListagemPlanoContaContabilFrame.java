/*
 * A report panel that prints the whole chart of accounts sorted by code. The embedded print panel
 * calls back into isValidBeforePrint and print. print loads all accounts and passes them as the
 * data source of a compiled report found under the logged company's listings path, with op
 * choosing the output, and reports an empty chart or a service failure in a dialog instead of
 * printing.
 */
package mentor.gui.frame.contabilidadefinanceira.relatorios;

import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementorlogger.TLogger;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * The listing of the chart of accounts, in code order.
 */
public class ListagemPlanoContaContabilFrame extends JPanel implements PrintReportListener {

    /**
     * Logs failures from print before the error dialog is shown.
     */
    private static final TLogger logger = TLogger.get(ListagemPlanoContaContabilFrame.class);

    private PrintReportPanel printReportPanel1;

    public ListagemPlanoContaContabilFrame() {
        printReportPanel1 = new PrintReportPanel();
        setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        add(printReportPanel1, gridBagConstraints);
        // Registers this panel as the listener, so the print panel's action reaches
        // isValidBeforePrint and then print.
        printReportPanel1.setListener(this);
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // There are no filters to check, so printing is always allowed.
        return true;
    }

    @Override
    public void print(String name, int op) {
        try {
            // Every account is loaded, ordered by the codigo property.
            List<PlanoConta> contas = Service.simpleFindAll(DAOFactory.getInstance().getDAOPlanoConta(), "codigo");
            if (contas.isEmpty()) {
                DialogsHelper.showInfo("Nenhuma conta cadastrada.");
                // An empty chart shows an information message and produces no report.
                return;
            }
            // The report parameters are empty; every value the report shows comes from the account
            // list.
            RelatorioService.exportDataSource(getReport(), new HashMap(), op, contas);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar a listagem do plano de contas: " + ex.getMessage());
        }
    }

    private String getReport() {
        // The helper is pointed at the logged company before the listings path is read, since that
        // path is fetched right after.
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return CoreReportUtil.getNewPathListagens() + "LISTAGEM_PLANO_CONTA_CONTABIL.jasper";
    }
}
