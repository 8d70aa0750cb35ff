/*
 * Shows each InventarioSped row as product identifier and name, property indicator, participant
 * name, quantity, unit value and item value. Only quantity and unit value are editable. Each edit
 * writes the new value, recomputes the item value from both, and repaints the row, so after an
 * edit the item column matches the current quantity and unit value.
 */
package mentor.gui.frame.fiscal.spedfiscal.model;

import com.touchcomp.basementor.model.vo.InventarioSped;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The items of the stock inventory (register H010); the item value follows the quantity and the
 * unit value.
 */
public class InventarioSpedTableModel extends StandardTableModel {

    public InventarioSpedTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 2:
                // The property indicator is returned as stored, a Short, with no conversion to
                // text.
                return Short.class;
            case 4:
                return Double.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            default:
                return String.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 4 || columnIndex == 5;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        InventarioSped vo = (InventarioSped) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getProduto() != null ? vo.getProduto().getIdentificador() : null;
            case 1:
                return vo.getProduto() != null ? vo.getProduto().getNome() : null;
            case 2:
                return vo.getIndicadorPropriedade();
            case 3:
                return vo.getPessoa() != null ? vo.getPessoa().getNome() : null;
            case 4:
                return vo.getQuantidade();
            case 5:
                return vo.getValorUnitario();
            default:
                return vo.getVlrItem();
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        InventarioSped vo = (InventarioSped) getObject(rowIndex);
        switch (columnIndex) {
            case 4:
                vo.setQuantidade((Double) aValue);
                break;
            case 5:
                vo.setValorUnitario((Double) aValue);
                break;
            default:
                break;
        }
        // Recomputed after every call, even for columns that write nothing. For example, quantity
        // 2.5 and unit value 4.0 give 10.0, and a null in either one sets the item value to null.
        vo.setVlrItem(vo.getQuantidade() != null && vo.getValorUnitario() != null ? vo.getQuantidade() * vo.getValorUnitario() : null);
        // Fires the row update so the recomputed item value is repainted next to the edited cell.
        fireTableRowsUpdated(rowIndex, rowIndex);
    }
}
