package mentor.gui.frame.framework.gerencimantobd.model;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Logs of user actions, one a row, shown as each log describes itself.
 */
public class VisualizarLogsV2TableModel extends StandardTableModel {

    public VisualizarLogsV2TableModel(List objects) {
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
