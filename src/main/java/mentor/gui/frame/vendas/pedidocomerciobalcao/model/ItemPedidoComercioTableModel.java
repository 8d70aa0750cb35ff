/*
 * Presents the items of a counter order as a read-only table of nine columns: item number, product
 * identifier and name, total quantity, unit price, discount, surcharge, total value and the
 * representative's identifier. The types array sets both the column count and each column's class.
 * getValueAt reads each cell straight from the item, and gives null where the product or the
 * representative is missing.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao.model;

import com.touchcomp.basementor.model.vo.ItemPedidoComercio;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The items of the counter order being typed.
 */
public class ItemPedidoComercioTableModel extends StandardTableModel {

    /**
     * Index i holds the class of column i, and getColumnCount returns the array's length. Adding a
     * column therefore means adding a type here and a case in getValueAt.
     */
    private final Class[] types = new Class[]{
        Short.class, Long.class, String.class, Double.class, Double.class, Double.class, Double.class, Double.class, Long.class
    };

    public ItemPedidoComercioTableModel(List objects) {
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
        ItemPedidoComercio vo = (ItemPedidoComercio) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getNrItemPedido();
            case 1:
                return vo.getProduto() != null ? vo.getProduto().getIdentificador() : null;
            case 2:
                return vo.getProduto() != null ? vo.getProduto().getNome() : null;
            case 3:
                return vo.getQuantidadeTotal();
            case 4:
                return vo.getValorUnitario();
            case 5:
                return vo.getValorDesconto();
            case 6:
                return vo.getValorAcrescimo();
            case 7:
                return vo.getValorTotal();
            case 8:
                return vo.getRepresentante() != null ? vo.getRepresentante().getIdentificador() : null;
            default:
                return null;
        }
    }
}
