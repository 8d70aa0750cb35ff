/*
 * Shows each order item as a table row read from a HashMap. The user's choice to divide is kept in
 * that same map under "dividir", so the choices live in the row maps themselves and not in the
 * items.
 */
package mentor.gui.frame.vendas.divisorpedidos_1.model;

import com.touchcomp.basementor.model.vo.ItemPedido;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The items of the order being divided: each row is a map with the item ("itemPedido") and whether
 * it goes to the new order ("dividir"), the only editable cell.
 */
public class ItemPedidoDivisorPedidosTableModel extends StandardTableModel {

    /**
     * Six column classes in display order. Their count is the column count, and the Boolean first
     * column holds the divide flag.
     */
    private final Class[] types = new Class[]{
        Boolean.class, Integer.class, Long.class, String.class, Double.class, Double.class
    };

    public ItemPedidoDivisorPedidosTableModel(List objects) {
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
        HashMap h = (HashMap) getObject(rowIndex);
        // Every row map must hold an ItemPedido under "itemPedido", because columns 1 to 5 all
        // read from it.
        ItemPedido item = (ItemPedido) h.get("itemPedido");
        switch (columnIndex) {
            case 0:
                // A missing or non-Boolean "dividir" entry reads as false, so rows start unticked
                // until edited.
                return Boolean.TRUE.equals(h.get("dividir"));
            case 1:
                return item.getNrSequencial();
            case 2:
                return item.getProduto().getIdentificador();
            case 3:
                return item.getProduto().getNome();
            case 4:
                return item.getQuantidadeTotal();
            case 5:
                return item.getValorTotal();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // The stored flag is normalised the same way: anything other than Boolean.TRUE is stored
        // as false.
        if (columnIndex == 0) {
            ((HashMap) getObject(rowIndex)).put("dividir", Boolean.TRUE.equals(aValue));
        }
    }
}
