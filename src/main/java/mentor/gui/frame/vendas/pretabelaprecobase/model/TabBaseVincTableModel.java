/*
 * Adapts PreTabelaPrecoBaseTabBaseVinc rows to a four-column grid. Only the reference column is
 * editable, and it turns the entity's short flag into a checkbox and back.
 */
package mentor.gui.frame.vendas.pretabelaprecobase.model;

import com.touchcomp.basementor.model.vo.PreTabelaPrecoBaseTabBaseVinc;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The base price tables linked to a pre-table; the reference table can be marked.
 */
public class TabBaseVincTableModel extends StandardTableModel {

    public TabBaseVincTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 2:
                return Boolean.class;
            case 3:
                // Declaring column 3 as Date lets the table use its date renderer for the link
                // timestamp.
                return Date.class;
            default:
                return String.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 2;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        PreTabelaPrecoBaseTabBaseVinc v = (PreTabelaPrecoBaseTabBaseVinc) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A link without a table shows an empty id and description instead of failing.
                return v.getTabelaVinculada() != null ? v.getTabelaVinculada().getIdentificador() : null;
            case 1:
                return v.getTabelaVinculada() != null ? v.getTabelaVinculada().getDescricao() : null;
            case 2:
                // Checked only when the flag is exactly 1; null and 0 both show unchecked.
                return Short.valueOf((short) 1).equals(v.getTabReferencia());
            case 3:
                return v.getDataHoraVinculacao();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // A ticked box stores 1, and any other value, null included, stores 0. Only this row's
        // link changes.
        if (column == 2) {
            ((PreTabelaPrecoBaseTabBaseVinc) getObject(row)).setTabReferencia(Boolean.TRUE.equals(aValue) ? (short) 1 : (short) 0);
        }
    }
}
