/*
 * Lets the user map each spreadsheet field to a line and column: the description column is fixed
 * text, and the other two are typed in as integers and written straight into that row's
 * ItemImportaPedidoPlanilha.
 */
package mentor.gui.frame.vendas.importarpedidos.model;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The spreadsheet fields; the user types the line and column of each one.
 */
public class ItemImpPedidoPlanilhaTableModel extends StandardTableModel {

    public ItemImpPedidoPlanilhaTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // Both position columns are Integer, so the table edits them with its number editor and
        // hands Integer values to setValueAt.
        return columnIndex == 0 ? String.class : Integer.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex > 0;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemImportaPedidoPlanilha vo = (ItemImportaPedidoPlanilha) getObject(rowIndex);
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
        ItemImportaPedidoPlanilha vo = (ItemImportaPedidoPlanilha) getObject(rowIndex);
        switch (columnIndex) {
            case 1:
                // The cast relies on the Integer column class; column 0 falls through the switch
                // and is never written.
                vo.setLinha((Integer) aValue);
                break;
            case 2:
                vo.setColuna((Integer) aValue);
                break;
        }
    }
}
