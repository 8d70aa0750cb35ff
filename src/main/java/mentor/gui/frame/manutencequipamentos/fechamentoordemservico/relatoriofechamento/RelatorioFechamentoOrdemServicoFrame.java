/*
 * Panel that takes a first and last closing identifier and checks both before printing. It then
 * loads the logged company's closings in that range, ordered by identifier, and hands the list to
 * a compiled report as its data source. The print panel calls isValidBeforePrint and then print
 * through the listener set in the constructor. An empty range shows a notice instead of an empty
 * report.
 */
package mentor.gui.frame.manutencequipamentos.fechamentoordemservico.relatoriofechamento;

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
 * The closings of service orders of an interval of identifiers, one a line: the order, its
 * equipment, the closing date, whether the order was closed, the total cost and the notes.
 */
public class RelatorioFechamentoOrdemServicoFrame extends JPanel implements PrintReportListener {

    private static final TLogger logger = TLogger.get(RelatorioFechamentoOrdemServicoFrame.class);

    private final ContatoLongTextField txtIdInicial = new ContatoLongTextField();
    private final ContatoLongTextField txtIdFinal = new ContatoLongTextField();
    private final PrintReportPanel printReportPanel = new PrintReportPanel();

    public RelatorioFechamentoOrdemServicoFrame() {
        setLayout(new FlowLayout(FlowLayout.LEFT));
        add(new ContatoLabel("Fechamento Inicial"));
        txtIdInicial.setColumns(8);
        add(txtIdInicial);
        add(new ContatoLabel("Fechamento Final"));
        txtIdFinal.setColumns(8);
        add(txtIdFinal);
        add(printReportPanel);
        // Registering this panel as the listener sends the print panel's validation and print
        // requests to the two methods below.
        printReportPanel.setListener(this);
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // Both bounds must be positive, but the first need not be at most the last. A reversed
        // range such as 50 to 10 simply finds no rows.
        if (txtIdInicial.getLong() <= 0 || txtIdFinal.getLong() <= 0) {
            DialogsHelper.showError("Informe o fechamento inicial e o final.");
            return false;
        }
        return true;
    }

    @Override
    public void print(String name, int op) {
        // between is inclusive, so 10 to 12 yields closings 10, 11 and 12 when they exist for the
        // logged company.
        List fechamentos = CoreBdUtil.getInstance().getSession()
                .createQuery("from FechamentoOrdemServico f where f.empresa = :empresa and f.identificador between :inicial and :final"
                        + " order by f.identificador")
                .setParameter("empresa", StaticObjects.getLogedEmpresa())
                .setParameter("inicial", txtIdInicial.getLong())
                .setParameter("final", txtIdFinal.getLong())
                .list();
        if (fechamentos.isEmpty()) {
            DialogsHelper.showInfo("Nenhum fechamento de ordem de serviço no intervalo.");
            return;
        }
        try {
            // The report utility is set up for the logged company before its individual-report
            // folder is read to build the path.
            CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
            RelatorioService.exportDataSource(CoreReportUtil.getPathRelatoriosIndividuais() + "INDIVIDUAL_FECHAMENTO_ORDEM_SERVICO.jasper", new HashMap(), op, fechamentos);
        } catch (ExceptionService ex) {
            // A failed export is logged and shown to the user. The query above runs outside this
            // try.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório dos fechamentos: " + ex.getMessage());
        }
    }
}
