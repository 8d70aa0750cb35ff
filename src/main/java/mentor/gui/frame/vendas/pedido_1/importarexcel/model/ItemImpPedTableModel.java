/*
 * Shows each ItemImportaPedidoExcel as a row of description, row and column, and writes edited row
 * and column numbers straight back into the object.
 */
package mentor.gui.frame.vendas.pedido_1.importarexcel.model;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.vendas.pedido_1.importarexcel.ItemImportaPedidoExcel;

/**
 * The fields of the spreadsheet import, with the row and column of each, which the user edits.
 */
public class ItemImpPedTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{
        String.class, Integer.class, Integer.class
    };

    public ItemImpPedTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return types.length;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Column 0, the field description, is fixed; only the row and column cells can be edited.
        return columnIndex > 0;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemImportaPedidoExcel vo = (ItemImportaPedidoExcel) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getDescricao();
            case 1:
                return vo.getLinha();
            case 2:
                return vo.getColuna();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ItemImportaPedidoExcel vo = (ItemImportaPedidoExcel) getObject(rowIndex);
        // Anything that is not a Number, null included, is ignored, and the cell keeps its
        // previous value. Decimals are truncated by intValue, so 2.9 becomes 2.
        Integer valor = aValue instanceof Number ? ((Number) aValue).intValue() : null;
        if (valor == null) {
            return;
        }
        // Column 0 falls through both tests, so nothing is written for it.
        if (columnIndex == 1) {
            vo.setLinha(valor);
        } else if (columnIndex == 2) {
            vo.setColuna(valor);
        }
    }
}
