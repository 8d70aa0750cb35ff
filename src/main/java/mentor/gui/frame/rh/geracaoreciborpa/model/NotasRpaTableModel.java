/*
 * Shows the invoices of an RPA receipt as one read-only text column, with the whole row object as
 * its text.
 */
package mentor.gui.frame.rh.geracaoreciborpa.model;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The invoices linked to an RPA receipt, one a row, read only.
 */
public class NotasRpaTableModel extends StandardTableModel {

    public NotasRpaTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // String.valueOf gives the row's toString, and "null" for a null row.
        return String.valueOf(getObject(rowIndex));
    }
}
