/*
 * Shows a list of CNAE objects read-only in two columns, the identifier as a Long and the CNAE's
 * toString text as a String.
 */
package mentor.gui.frame.cadastros.controladoria.tributos.cnae.model;

import com.touchcomp.basementor.model.vo.CNAE;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class CNAETableModel extends StandardTableModel {

    public CNAETableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column 0 reports Long so JTable treats it as a number; every other index reports String.
        return columnIndex == 0 ? Long.class : String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        CNAE vo = (CNAE) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // Column 1 uses toString rather than a getter, so the text is whatever CNAE's
                // toString returns.
                return vo.toString();
            default:
                // Indices past 1 yield null.
                return null;
        }
    }
}
