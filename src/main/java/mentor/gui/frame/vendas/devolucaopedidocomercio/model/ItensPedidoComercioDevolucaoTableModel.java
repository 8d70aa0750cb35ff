/*
 * Feeds the table of an order's items to return from HashMap rows. The item's fields come from the
 * ItemPedidoComercio in the map, and the quantity to return is read from and written to the map
 * itself, in place.
 */
package mentor.gui.frame.vendas.devolucaopedidocomercio.model;

import com.touchcomp.basementor.model.vo.ItemPedidoComercio;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The items of a returned counter order; each row is a map holding the item under
 * "ITEM_PEDIDO_COMERCIO" and the quantity to return, the only editable cell, under "QTDE_DEVOLVER".
 */
public class ItensPedidoComercioDevolucaoTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{
        Long.class, String.class, Double.class, Double.class, Double.class
    };

    public ItensPedidoComercioDevolucaoTableModel(List objects) {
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
        return columnIndex == 4;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObject(rowIndex);
        // Every map must hold an item under this key, since all columns but the last read it
        // without a check.
        ItemPedidoComercio vo = (ItemPedidoComercio) h.get("ITEM_PEDIDO_COMERCIO");
        switch (columnIndex) {
            case 0:
                return vo.getProduto() != null ? vo.getProduto().getIdentificador() : null;
            case 1:
                return vo.getProduto() != null ? vo.getProduto().getNome() : null;
            case 2:
                return vo.getQuantidadeTotal();
            case 3:
                return vo.getValorUnitario();
            case 4:
                // A map without this key shows an empty cell, not zero.
                return h.get("QTDE_DEVOLVER");
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Clearing the cell stores 0.0 instead of null; any other value is stored as the editor
        // hands it over.
        if (columnIndex == 4) {
            ((HashMap) getObject(rowIndex)).put("QTDE_DEVOLVER", aValue != null ? aValue : 0d);
        }
    }
}
