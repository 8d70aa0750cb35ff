/*
 * Shows ItemConciliacaoMovimento rows in five columns and lets the user change only the reconciled
 * flag. The entity stores that flag as a short, so getValueAt turns it into a Boolean for the
 * check box and setValueAt turns the check box back into 1 or 0.
 */
package mentor.gui.frame.financeiro.conciliacaobancaria.model;

import com.touchcomp.basementor.model.vo.ItemConciliacaoMovimento;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of ItemConciliacaoMovimento; the user ticks or unticks the reconciled flag.
 */
public class ItemConcMovimentoTableModel extends StandardTableModel {

    public ItemConcMovimentoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Column 2, the reconciled check box, is the only editable cell, so setValueAt never
        // receives any other column from the table editor.
        return columnIndex == 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Object.class;
            case 2:
                return Boolean.class;
            case 3:
                return Object.class;
            case 4:
                return Date.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each element of the list must be an ItemConciliacaoMovimento, or the cast throws
        // ClassCastException.
        ItemConciliacaoMovimento vo = (ItemConciliacaoMovimento) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getConciliacaoBancariaDia();
            case 2:
                // A null flag, or any value other than 1, shows unchecked. For example, 1 shows
                // checked and both 0 and 2 show unchecked.
                return vo.getConciliado() != null && vo.getConciliado() == 1;
            case 3:
                return vo.getMovimentoBancario();
            case 4:
                return vo.getDataMovimento();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // A checked box stores 1. False, null or any other value stores 0. Writes to any other
        // column are ignored.
        if (columnIndex == 2) {
            ((ItemConciliacaoMovimento) getObject(rowIndex)).setConciliado(Boolean.TRUE.equals(aValue) ? (short) 1 : (short) 0);
        }
    }
}
