package mentor.gui.frame.ferramentas.impressaoetiquetas.model;

import java.util.List;
import java.util.Map;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows are the maps the BI returned; each column shows the value under one of the given keys.
 */
public class ImpressaoEtiquetasTableModel extends StandardTableModel {

    private final Object[] columnNames;

    public ImpressaoEtiquetasTableModel(List objects, Object[] columnNames) {
        super(objects);
        this.columnNames = columnNames;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return columnNames.length;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        return ((Map) getObject(rowIndex)).get(columnNames[columnIndex]);
    }
}
