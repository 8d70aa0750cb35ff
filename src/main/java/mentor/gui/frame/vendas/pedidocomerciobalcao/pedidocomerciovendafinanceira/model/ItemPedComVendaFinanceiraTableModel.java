/*
 * Turns each ItemPedidoComercio into a read-only row of seven cells. Numbers pass through as
 * stored. The two Short flags are converted to Boolean, so the last two cells match their Boolean
 * column types.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao.pedidocomerciovendafinanceira.model;

import com.touchcomp.basementor.model.vo.ItemPedidoComercio;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The items of the selected counter order: product, quantity, unit price, total and whether the
 * item moves stock or was cancelled.
 */
public class ItemPedComVendaFinanceiraTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{
        Long.class, String.class, Double.class, Double.class, Double.class, Boolean.class, Boolean.class
    };

    public ItemPedComVendaFinanceiraTableModel(List objects) {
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
        ItemPedidoComercio i = (ItemPedidoComercio) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // The product is read with no null check, so every item listed here must have a
                // product or this cell throws.
                return i.getProduto().getIdentificador();
            case 1:
                return i.getProduto().getNome();
            case 2:
                return i.getQuantidadeTotal();
            case 3:
                return i.getValorUnitario();
            case 4:
                return i.getValorTotal();
            case 5:
                // A flag counts as set only when it equals 1; null, 0 or any other value gives
                // false. For example, movimentarEstoque 1 shows true and 2 shows false.
                return i.getMovimentarEstoque() != null && i.getMovimentarEstoque() == 1;
            case 6:
                return i.getItemCancelado() != null && i.getItemCancelado() == 1;
            default:
                return null;
        }
    }
}
