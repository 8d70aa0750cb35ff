/*
 * Refills the combo each time a cell editor is requested, then lets DefaultCellEditor build the
 * editor. As a result the choices follow whatever company is in the row at the moment editing
 * starts.
 */
package mentor.gui.frame.cadastros.deparafornecedor.model;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JTable;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Editor of the stock centre column: the combo offers the stock centres of the company chosen
 * in the row's first column.
 */
public class ComboCentroEstoqueEditor extends DefaultCellEditor {

    private static final TLogger logger = TLogger.get(ComboCentroEstoqueEditor.class);
    private final ContatoComboBox combo;

    public ComboCentroEstoqueEditor(ContatoComboBox combo) {
        super(combo);
        this.combo = combo;
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // convertRowIndexToModel maps the view row to the model row, so the right company is read
        // even when the table is sorted or filtered; the company must sit in model column 0.
        Object empresa = table.getModel().getValueAt(table.convertRowIndexToModel(row), 0);
        List centros = new ArrayList();
        // A missing company or a value that isn't an Empresa leaves the list empty, so the combo
        // offers nothing.
        if (empresa instanceof Empresa) {
            try {
                centros = Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOCentroEstoque(), "empresa", empresa, 0, "descricao", true);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar os centros de estoque.");
            }
        }
        // The model is replaced before super sets the cell's value, so that value is matched
        // against the new choices rather than those of the previous row.
        combo.setModel(new DefaultComboBoxModel(centros.toArray()));
        return super.getTableCellEditorComponent(table, value, isSelected, row, column);
    }
}
