/*
 * Print tab that takes the record the screen in the main window's body is showing and sends it as
 * the data of one report. The template is the path given to the constructor. When none was given,
 * it is the selected menu node's individual report, taken from the individual-reports folder.
 * Export errors are logged and shown to the user, not thrown.
 */
package mentor.gui.frame.framework.relatorios;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementorlogger.TLogger;

import java.awt.Component;
import java.awt.FlowLayout;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JPanel;

import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * Prints the record shown on the screen, with the given template or else with the screen's own
 * individual report (Nodo.singleReport), in the report viewer.
 */
public class RelatorioIndividualFrame extends JPanel {

    private static final TLogger logger = TLogger.get(RelatorioIndividualFrame.class);
    private final String path;

    public RelatorioIndividualFrame() {
        this(null);
    }

    /**
     * A null path means the template is looked up from the selected menu node on each press of the
     * button, not when the tab is built.
     */
    public RelatorioIndividualFrame(String path) {
        super(new FlowLayout(FlowLayout.LEFT));
        this.path = path;
        JButton btnImprimir = new JButton("Imprimir");
        btnImprimir.addActionListener(e -> imprimir());
        add(btnImprimir);
    }

    private void imprimir() {
        // The body panel and its content may both be absent, and only a BasePanel can give a
        // current record, so any other content ends in the "nothing to print" message.
        Component content = MainFrame.getInstance().getBodyPanel() != null ? MainFrame.getInstance().getBodyPanel().getContent() : null;
        Object current = content instanceof BasePanel ? ((BasePanel) content).getCurrentObject() : null;
        if (current == null) {
            DialogsHelper.showInfo("Nenhum registro para imprimir.");
            return;
        }
        String file = path;
        if (file == null) {
            Nodo nodo = MenuDispatcher.getSelectedNodo();
            if (nodo == null || nodo.getSingleReport() == null) {
                DialogsHelper.showInfo("Este recurso não possui relatório individual.");
                return;
            }
            // The node's report name is appended directly to the folder path returned by
            // CoreReportUtil.
            file = CoreReportUtil.getPathRelatoriosIndividuais() + nodo.getSingleReport();
        }
        try {
            // The parameter map is empty, and the single current object is passed as the whole
            // data source.
            RelatorioService.exportDataSource(file, new HashMap(), RelatorioService.PADRAO, current);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório: " + ex.getMessage());
        }
    }
}
