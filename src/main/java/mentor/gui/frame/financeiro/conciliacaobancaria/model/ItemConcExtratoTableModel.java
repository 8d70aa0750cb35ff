/*
 * Shows ItemConciliacaoExtrato rows. The reconciled flag is stored as a short and shown as a check
 * box. Only that column can be edited.
 */
package mentor.gui.frame.financeiro.conciliacaobancaria.model;

import com.touchcomp.basementor.model.vo.ItemConciliacaoExtrato;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of ItemConciliacaoExtrato; the user ticks or unticks the reconciled flag.
 */
public class ItemConcExtratoTableModel extends StandardTableModel {

    public ItemConcExtratoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Column 2, the reconciled flag, is the only cell the user can change.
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
                // Boolean makes the table show column 2 as a check box.
                return Boolean.class;
            case 3:
                return Short.class;
            case 4:
                return Double.class;
            case 5:
                return Date.class;
            case 6:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemConciliacaoExtrato vo = (ItemConciliacaoExtrato) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getConciliacaoBancariaDia();
            case 2:
                // Only the stored value 1 shows as ticked; null, 0 and any other number show as
                // unticked.
                return vo.getConciliado() != null && vo.getConciliado() == 1;
            case 3:
                return vo.getDebCred();
            case 4:
                return vo.getValor();
            case 5:
                return vo.getDataMovimento();
            case 6:
                return vo.getDescricao();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Ticking stores 1, and unticking or any value that is not Boolean.TRUE stores 0, so a
        // null flag becomes 0 once it is edited.
        if (columnIndex == 2) {
            ((ItemConciliacaoExtrato) getObject(rowIndex)).setConciliado(Boolean.TRUE.equals(aValue) ? (short) 1 : (short) 0);
        }
    }
}
