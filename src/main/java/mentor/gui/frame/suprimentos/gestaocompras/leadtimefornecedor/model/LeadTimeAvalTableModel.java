/*
 * Shows each LeadTimeFornecedorAval of the list as one read-only row, reading identifier,
 * evaluation date, efficiency and observation by column index, and types the columns so the table
 * can render dates and numbers.
 */
package mentor.gui.frame.suprimentos.gestaocompras.leadtimefornecedor.model;

import com.touchcomp.basementor.model.vo.LeadTimeFornecedorAval;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Read-only rows of a supplier's lead-time evaluations; columns as in LeadTimeAvalColumnModel.
 */
public class LeadTimeAvalTableModel extends StandardTableModel {

    public LeadTimeAvalTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Must stay equal to the four columns of LeadTimeAvalColumnModel.
        return 4;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Date.class;
            case 2:
                return Double.class;
            default:
                // Column 3, the observation, and any index beyond it fall here.
                return String.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every list element must be a LeadTimeFornecedorAval, or this cast throws
        // ClassCastException.
        LeadTimeFornecedorAval vo = (LeadTimeFornecedorAval) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDataAvaliacao();
            case 2:
                return vo.getEficiencia();
            case 3:
                return vo.getObservacao();
            default:
                return null;
        }
    }
}
