/*
 * Shows the given agreements in a table inside an OK/Cancel dialog and, on OK, deletes each
 * selected one through CoreService.simpleDelete, reporting success or the first error.
 */
package mentor.gui.frame.rh.medidasprovisorias.reducaosuspensaocontrato;

import com.touchcomp.basementor.model.vo.CadastroReducaoColaborador;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.rh.medidasprovisorias.reducaosuspensaocontrato.model.CadastroReducaoColumnModel;
import mentor.gui.frame.rh.medidasprovisorias.reducaosuspensaocontrato.model.ExclusaoAdesaoTableModel;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

/**
 * Lists the agreements of a cancellation record and deletes the ones the user selects.
 */
public class DeleteAdesaoFrame {

    private static final TLogger logger = TLogger.get(DeleteAdesaoFrame.class);

    public static void showTipoCalculo(List<CadastroReducaoColaborador> adesoes) {
        ContatoTable tbl = new ContatoTable();
        // The model starts empty, and the agreements are added as rows only after the column model
        // is set.
        tbl.setModel(new ExclusaoAdesaoTableModel(new ArrayList<>()));
        tbl.setColumnModel(new CadastroReducaoColumnModel());
        tbl.addRows(adesoes, false);
        JScrollPane scroll = new JScrollPane(tbl);
        scroll.setPreferredSize(new Dimension(600, 300));
        // The dialog blocks until it is closed; the selection is read afterwards from the same
        // table.
        int op = JOptionPane.showConfirmDialog(null, scroll, "Excluir as Adesões selecionadas", JOptionPane.OK_CANCEL_OPTION);
        List selecionadas = tbl.getSelectedObjects();
        // Cancel, closing the dialog or an empty selection ends here without deleting anything.
        if (op != JOptionPane.OK_OPTION || selecionadas == null || selecionadas.isEmpty()) {
            return;
        }
        try {
            // Deletes run one at a time; the first ExceptionService leaves the loop, so later
            // selections are not deleted and the success message is not shown.
            for (Object obj : selecionadas) {
                CoreService.simpleDelete(CoreDAOFactory.getInstance().getDAOCadastroReducaoColaborador(), obj);
            }
            DialogsHelper.showInfo("Adesões excluídas.");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }
}
