/*
 * Each row is an ItemVendaServicosTouch, and every cell is editable. getValueAt reads and
 * setValueAt writes the same three fields by column index. An edit therefore goes straight into
 * the sale item object held in the model's list.
 */
package mentor.gui.frame.controleinterno.vendaservicostouch.model;

import com.touchcomp.basementor.model.vo.ItemVendaServicosTouch;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The installments of a sale of services, typed in the table.
 */
public class ItemValorServicosTableModel extends StandardTableModel {

    public ItemValorServicosTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    /**
     * The installment is Short, the due date is Date and the value is Double. setValueAt casts to
     * these same classes, so an editor must hand back exactly these types or the cast throws
     * ClassCastException.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Short.class;
            case 1:
                return Date.class;
            default:
                return Double.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every column, including the installment number, can be changed in the table.
        return true;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemVendaServicosTouch vo = (ItemVendaServicosTouch) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getNrParcela();
            case 1:
                return vo.getDataVencimento();
            case 2:
                return vo.getValor();
            default:
                return null;
        }
    }

    /**
     * Writes into the row object at the given index. An index outside 0 to 2 is ignored.
     */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ItemVendaServicosTouch vo = (ItemVendaServicosTouch) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                vo.setNrParcela((Short) aValue);
                break;
            case 1:
                vo.setDataVencimento((Date) aValue);
                break;
            case 2:
                vo.setValor((Double) aValue);
                break;
            default:
                break;
        }
    }
}
