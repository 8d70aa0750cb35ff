/*
 * Adapts a list of row maps to a four-column table whose order matches
 * ImpressaoItemPedidoComercioColumnModel. Cells are read from the item under ITEM, and writing
 * changes only the print flag in column 0.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao.model;

import com.touchcomp.basementor.model.vo.ItemPedidoComercio;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The items of a counter order to print: each row is a map with the item under "ITEM" and the
 * print flag, the only editable cell, under "IMPRIMIR".
 */
public class ImpressaoItemPedidoComercioTableModel extends StandardTableModel {

    /**
     * Index i is the class of column i, and the array length is the column count.
     */
    private final Class[] types = new Class[]{
        Boolean.class, Long.class, String.class, Double.class
    };

    public ImpressaoItemPedidoComercioTableModel(List objects) {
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
        return columnIndex == 0;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must be a map holding a non-null item with a product, because columns 1 to 3
        // read through it.
        HashMap linha = (HashMap) getObject(rowIndex);
        ItemPedidoComercio item = (ItemPedidoComercio) linha.get("ITEM");
        switch (columnIndex) {
            case 0:
                // A missing or non-Boolean IMPRIMIR shows as unchecked.
                return Boolean.TRUE.equals(linha.get("IMPRIMIR"));
            case 1:
                return item.getProduto().getIdentificador();
            case 2:
                return item.getProduto().getNome();
            case 3:
                return item.getQuantidadeTotal();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Edits to other columns are ignored; anything except TRUE is stored as false.
        if (columnIndex == 0) {
            ((HashMap) getObject(rowIndex)).put("IMPRIMIR", Boolean.TRUE.equals(aValue));
        }
    }
}
