/*
 * Shows each OutrosValoresFechOS row as description and value, writing edits straight back into
 * the row object.
 */
package mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model;

import com.touchcomp.basementor.model.vo.OutrosValoresFechOS;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Other values (OutrosValoresFechOS) of a service order closing: description and value, both
 * editable.
 */
public class OutrosValoresFechOSTableModel extends StandardTableModel {

    public OutrosValoresFechOSTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return true;
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return columnIndex == 0 ? String.class : Double.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        OutrosValoresFechOS vo = (OutrosValoresFechOS) getObject(rowIndex);
        // Any column other than 0 reads the value; with getColumnCount at 2, only column 1 gets
        // here.
        return columnIndex == 0 ? vo.getDescricao() : vo.getValor();
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        OutrosValoresFechOS vo = (OutrosValoresFechOS) getObject(row);
        if (column == 0) {
            vo.setDescricao((String) aValue);
        } else {
            // Same split as getValueAt: every column except 0 goes to the value, cast to Double.
            vo.setValor((Double) aValue);
        }
    }
}
