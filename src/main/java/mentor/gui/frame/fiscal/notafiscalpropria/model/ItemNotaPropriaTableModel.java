/*
 * Shows invoice items as read-only rows, reading item number, product name, quantity, unit value
 * and product value from each ItemNotaFiscalPropria.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.model;

import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The items of the own invoice shown on its screen; column order as in ItemNotaPropriaColumnModel.
 */
public class ItemNotaPropriaTableModel extends StandardTableModel {

    public ItemNotaPropriaTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Integer.class;
            case 1:
                return String.class;
            default:
                // Every column after 1 is numeric, so columns 2 to 4 are all typed as Double.
                return Double.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemNotaFiscalPropria vo = (ItemNotaFiscalPropria) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getNumeroItem();
            case 1:
                // An item without a product shows a null name cell instead of failing.
                return vo.getProduto() != null ? vo.getProduto().getNome() : null;
            case 2:
                return vo.getQuantidadeTotal();
            case 3:
                return vo.getValorUnitario();
            case 4:
                return vo.getVrProduto();
            default:
                return null;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // No cell is editable, so changing an item goes through other code, not this table.
        return false;
    }

    @Override
    public int getColumnCount() {
        // Five columns, as in ItemNotaPropriaColumnModel; adding one needs a case in getValueAt
        // and a column there too.
        return 5;
    }
}
