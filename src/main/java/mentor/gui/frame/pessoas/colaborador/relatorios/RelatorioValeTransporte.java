/*
 * Hosts a print panel that prints the transport voucher term for the object loaded in the main
 * frame's current body panel. isValidBeforePrint blocks printing when that panel has no current
 * object. print reads that object at print time, prepares the report utility for the logged
 * company and exports the report with the chosen output option.
 */
package mentor.gui.frame.pessoas.colaborador.relatorios;

import com.touchcomp.basementorlogger.TLogger;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.HashMap;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * Prints the transport voucher term of the collaborator open in the main body panel.
 */
public class RelatorioValeTransporte extends JPanel implements PrintReportListener {

    private static final TLogger logger = TLogger.get(RelatorioValeTransporte.class);

    private final PrintReportPanel printReportPanel1 = new PrintReportPanel();

    public RelatorioValeTransporte() {
        setLayout(new GridBagLayout());
        add(printReportPanel1, new GridBagConstraints());
        // Registers this panel as the listener, so print requests from the panel reach
        // isValidBeforePrint and print below.
        printReportPanel1.setListener(this);
    }

    @Override
    public void print(String name, int op) {
        try {
            // The cast expects the body panel's content to be a BasePanel; the collaborator is
            // read again on each print and is not kept in a field.
            Object colaborador = ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
            // Runs before the path lookup on the next line; the report gets an empty parameter map
            // and the collaborator as its data source.
            CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
            RelatorioService.exportDataSource(CoreReportUtil.getNewPathOutros() + "OUTROS_TERMO_VALE_TRANSPORTE.jasper", new HashMap(), op, colaborador);
        } catch (ExceptionService ex) {
            // A failure is logged with its cause and the user sees a generic message; nothing is
            // rethrown to the print panel.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao gerar o termo de vale transporte.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        if (((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject() == null) {
            DialogsHelper.showError("Pesquise um colaborador.");
            return false;
        }
        return true;
    }
}
