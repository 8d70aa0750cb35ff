/*
 * Listing tab that reads a first id, a last id and a closing text, then prints the records of the
 * screen shown in the main window between those ids. When a template path is given, the records
 * are fetched through the screen's DAO and list-report query and exported with the closing text as
 * the FECHO parameter. Without a path, the selected menu node's listing report is printed through
 * the Hibernate-based service call. Non-numeric ids and service errors end in a message to the
 * user.
 */
package mentor.gui.frame.framework.relatorios;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementorlogger.TLogger;

import java.awt.Component;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.Service;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;

/**
 * Lists the records of the screen between two identifiers, with the given template or else with
 * the screen's own listing (Nodo.listReport).
 */
public class RelatorioListagemFrame extends JPanel {

    private static final TLogger logger = TLogger.get(RelatorioListagemFrame.class);
    private final String path;
    private final JTextField txtIdInicial = new JTextField(8);
    private final JTextField txtIdFinal = new JTextField(8);
    private final JTextField txtFecho = new JTextField(20);

    public RelatorioListagemFrame() {
        this(null);
    }

    public RelatorioListagemFrame(String path) {
        super(new FlowLayout(FlowLayout.LEFT));
        this.path = path;
        JButton btnImprimir = new JButton("Imprimir");
        btnImprimir.addActionListener(e -> imprimir());
        add(new JLabel("Id. inicial"));
        add(txtIdInicial);
        add(new JLabel("Id. final"));
        add(txtIdFinal);
        add(new JLabel("Fecho"));
        add(txtFecho);
        add(btnImprimir);
    }

    private void imprimir() {
        Component content = MainFrame.getInstance().getBodyPanel() != null ? MainFrame.getInstance().getBodyPanel().getContent() : null;
        // Without a BasePanel there is no DAO or query to list from, so the button does nothing.
        if (!(content instanceof BasePanel)) {
            return;
        }
        BasePanel bp = (BasePanel) content;
        try {
            // Both ids must parse as whole numbers after trimming. A blank field or text such as
            // "12a" throws NumberFormatException, which is caught below as a prompt for the ids.
            // The order of the ids is not checked: a first id of 50 with a last id of 10 is passed
            // as is.
            Long idInicial = Long.valueOf(txtIdInicial.getText().trim());
            Long idFinal = Long.valueOf(txtIdFinal.getText().trim());
            if (path != null) {
                Map params = new HashMap();
                params.put("FECHO", txtFecho.getText());
                // The fetched collection is copied into a new ArrayList before export.
                RelatorioService.exportDataSource(path, params, RelatorioService.PADRAO,
                        new ArrayList(Service.getObjectsToListReport(bp.getDAO(), bp.getHQLQueryListReport(), idInicial, idFinal)));
                return;
            }
            Nodo nodo = MenuDispatcher.getSelectedNodo();
            if (nodo == null || nodo.getListReport() == null) {
                DialogsHelper.showInfo("Este recurso não possui relatório de listagem.");
                return;
            }
            // On this path the closing text goes as a plain argument, not in a parameter map, and
            // the node's report name is passed without a folder prefix.
            RelatorioService.printReportListsWithHibernate(bp.getDAO(), idInicial, idFinal, bp.getHQLQueryListReport(), nodo.getListReport(), txtFecho.getText());
        } catch (NumberFormatException ex) {
            DialogsHelper.showInfo("Informe os identificadores inicial e final.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório: " + ex.getMessage());
        }
    }
}
