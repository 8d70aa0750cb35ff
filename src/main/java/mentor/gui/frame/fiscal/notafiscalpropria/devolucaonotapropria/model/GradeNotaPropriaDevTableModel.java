/*
 * Maps each row's grade to two text columns and one quantity column. The quantity to return is
 * kept in the same row map, which setValueAt writes and getValueAt reads back. Only column 3 is
 * editable, and it is the only column setValueAt acts on; writes to any other column are silently
 * ignored.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.devolucaonotapropria.model;

import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Each row is a HashMap holding the grade under "grade" and the quantity to return under
 * "qtdeDevolver", the only column edited. Column order must match GradeNotaPropriaDevColumnModel.
 */
public class GradeNotaPropriaDevTableModel extends StandardTableModel {

    public GradeNotaPropriaDevTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
            case 1:
                return String.class;
            default:
                // Columns 2 and 3, and any index above them, report Double, so the original and
                // returned quantities render as numbers.
                return Double.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObject(rowIndex);
        GradeItemNotaFiscalPropria g = (GradeItemNotaFiscalPropria) h.get("grade");
        switch (columnIndex) {
            case 0:
                return g.getGradeCor() != null ? g.getGradeCor().toString() : null;
            case 1:
                return g.getLoteFabricacao() != null ? g.getLoteFabricacao().toString() : null;
            case 2:
                return g.getQuantidade();
            case 3:
                // Before any edit, this returns whatever the caller stored under qtdeDevolver,
                // which may be null.
                return h.get("qtdeDevolver");
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        if (column == 3) {
            HashMap h = (HashMap) getObject(row);
            // A cleared cell is stored as 0.0 rather than null, so later reads always get a Double
            // after an edit. A non-Double value would throw ClassCastException. Nothing here
            // checks the value against the grade's quantity in column 2.
            h.put("qtdeDevolver", aValue != null ? (Double) aValue : 0.0);
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 3;
    }

    @Override
    public int getColumnCount() {
        return 4;
    }
}
