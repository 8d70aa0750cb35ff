/*
 * Prints, from a panel with a payroll-period field and a print panel, the autonomous payment
 * receipts of the logged company. The print panel calls back here: isValidBeforePrint blocks
 * printing until a period is given, then print loads the receipts of that period. Those receipts
 * go to the RECIBO_PAGAMENTO_AUTONOMO report as its data source. An empty result shows a notice
 * instead of a report, and a report error is logged and shown without being thrown again.
 */
package mentor.gui.frame.rh.geracaoreciborpa;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoLabel;
import contato.swing.ContatoPeriodTextField;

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
 * The autonomous payment receipts (RPA) of a payroll period of the logged company, one a
 * receipt.
 */
public class RelatorioReciboRPAFrame extends JPanel implements PrintReportListener {

    private static final TLogger logger = TLogger.get(RelatorioReciboRPAFrame.class);

    private final ContatoPeriodTextField txtPeriodo = new ContatoPeriodTextField();
    private final PrintReportPanel printReportPanel = new PrintReportPanel();

    public RelatorioReciboRPAFrame() {
        setLayout(new FlowLayout(FlowLayout.LEFT));
        add(new ContatoLabel("Período Folha"));
        add(txtPeriodo);
        add(printReportPanel);
        // This panel is the print panel's listener, so its two callbacks below run when the user
        // prints.
        printReportPanel.setListener(this);
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // A missing period stops printing with a message, so print never runs with null period
        // dates.
        if (txtPeriodo.getPeriod() == null) {
            DialogsHelper.showError("Primeiro, informe o período da folha.");
            return false;
        }
        return true;
    }

    @Override
    public void print(String name, int op) {
        // The HQL between includes both period ends, and the receipts come sorted by collaborator
        // name, then by id.
        List recibos = CoreBdUtil.getInstance().getSession()
                .createQuery("from GeracaoReciboRpa g where g.empresa = :empresa and g.periodoFolha between :inicio and :fim"
                        + " order by g.colaborador.pessoa.nome, g.identificador")
                .setParameter("empresa", StaticObjects.getLogedEmpresa())
                .setParameter("inicio", txtPeriodo.getInitialDate())
                .setParameter("fim", txtPeriodo.getFinalDate())
                .list();
        // No receipts means no report is built; the user only gets a notice.
        if (recibos.isEmpty()) {
            DialogsHelper.showInfo("Nenhum recibo de pagamento autônomo no período.");
            return;
        }
        try {
            // The report utility is set up for the logged company before its individual-reports
            // path is read on the next line.
            CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
            // The receipt list is the report's data source with an empty parameter map; op, from
            // the print panel, goes on unchanged.
            RelatorioService.exportDataSource(CoreReportUtil.getPathRelatoriosIndividuais() + "RECIBO_PAGAMENTO_AUTONOMO.jasper", new HashMap(), op, recibos);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar os recibos de pagamento autônomo: " + ex.getMessage());
        }
    }
}
