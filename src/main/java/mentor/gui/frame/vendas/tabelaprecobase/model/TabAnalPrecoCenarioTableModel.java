/*
 * Table model for the price analysis patterns of a base price table. Unlike the other models in
 * this package, each row is the TabelaPrecoBasePadAnaPr itself, not a Map. The suggested flag is
 * stored as a short, 1 or 0, and shown as a checkbox.
 */
package mentor.gui.frame.vendas.tabelaprecobase.model;

import com.touchcomp.basementor.model.vo.AvaliadorExpressoes;
import com.touchcomp.basementor.model.vo.TabelaPrecoBasePadAnaPr;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The price analysis patterns of a base price table: an evaluator each, one of them suggested.
 */
public class TabAnalPrecoCenarioTableModel extends StandardTableModel {

    public TabAnalPrecoCenarioTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 2:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // The id cannot be edited.
        return columnIndex > 0;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        TabelaPrecoBasePadAnaPr p = (TabelaPrecoBasePadAnaPr) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return p.getIdentificador();
            case 1:
                return p.getAvaliadorExpressoes();
            case 2:
                // Only a stored value of exactly 1 shows as checked; null or any other value shows
                // as unchecked.
                return Short.valueOf((short) 1).equals(p.getSugerido());
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        TabelaPrecoBasePadAnaPr p = (TabelaPrecoBasePadAnaPr) getObject(row);
        // Column 1 takes the evaluator chosen in the combo box.
        if (column == 1) {
            p.setAvaliadorExpressoes((AvaliadorExpressoes) aValue);
        } else if (column == 2) {
            // Each row's flag is set on its own, so more than one row can be marked as suggested.
            p.setSugerido(Boolean.TRUE.equals(aValue) ? (short) 1 : (short) 0);
        }
    }
}
