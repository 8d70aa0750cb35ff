package mentor.gui.frame.contabilidadegerencial.indicegerencial.model;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Read-only rows of account/cost center pairs: account id, code and description, cost center id,
 * code and name, and the number of repetitions. The screen reads the values from its rows.
 */
public abstract class PlanoContGerValTableModel extends StandardTableModel {

    public PlanoContGerValTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
            case 3:
                return Long.class;
            case 6:
                return Integer.class;
            default:
                return String.class;
        }
    }
}
