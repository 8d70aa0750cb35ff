/*
 * Feeds the item selection table from a list of ItemPedido, reading each cell straight from the
 * item or its product; no cell can be edited.
 */
package mentor.gui.frame.vendas.pedido_1.pedidomodel;

import com.touchcomp.basementor.model.vo.ItemPedido;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The items of an order to pick from, read only: sequence, product, quantity, unit value and
 * total value.
 */
public class ItemPedidoTableModel extends StandardTableModel {

    /**
     * Lists the column classes in getValueAt order. The array length is the column count, so both
     * must change together.
     */
    private final Class[] types = new Class[]{
        Integer.class, Long.class, String.class, Double.class, Double.class, Double.class
    };

    public ItemPedidoTableModel(List objects) {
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
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Rows must be ItemPedido; any other type fails at this cast.
        ItemPedido i = (ItemPedido) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return i.getNrSequencial();
            case 1:
                // Without a product, columns 1 and 2 show empty rather than failing; the other
                // columns need no product.
                return i.getProduto() != null ? i.getProduto().getIdentificador() : null;
            case 2:
                return i.getProduto() != null ? i.getProduto().getNome() : null;
            case 3:
                return i.getQuantidadeTotal();
            case 4:
                return i.getValorUnitario();
            case 5:
                return i.getValorTotal();
            default:
                return null;
        }
    }
}
