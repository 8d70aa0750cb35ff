package mentor.gui.frame.framework.gerencimantobd.model;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Changes recorded in one log, one a row, shown as each change describes itself.
 */
public class AlteracoesLogsV2TableModel extends StandardTableModel {

    public AlteracoesLogsV2TableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return false;
    }

    @Override
    public Object getValueAt(int row, int column) {
        return String.valueOf(getObject(row));
    }
}
