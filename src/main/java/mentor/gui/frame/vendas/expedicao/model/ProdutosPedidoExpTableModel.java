/*
 * Shows ItemPedido rows read-only as product identifier, product name and the item's total
 * quantity, each read from the item on every call.
 */
package mentor.gui.frame.vendas.expedicao.model;

import com.touchcomp.basementor.model.vo.ItemPedido;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The items of the order, to give their grades manufacturing lots.
 */
public class ProdutosPedidoExpTableModel extends StandardTableModel {

    /**
     * Three column classes, and their count is the column count.
     */
    private final Class[] types = new Class[]{
        Long.class, String.class, Double.class
    };

    public ProdutosPedidoExpTableModel(List objects) {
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
        ItemPedido item = (ItemPedido) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Columns 0 and 1 go through the item's product, so every row's item needs a
                // product set.
                return item.getProduto().getIdentificador();
            case 1:
                return item.getProduto().getNome();
            case 2:
                // This is the total quantity of the item, not of any one grade.
                return item.getQuantidadeTotal();
            default:
                return null;
        }
    }
}
