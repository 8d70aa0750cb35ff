/*
 * Shows counter order items in nine columns and writes user edits straight into the item objects.
 * Quantity and unit price are set as typed, and the cancelled checkbox is stored as the Short 1 or
 * 0. Discount, surcharge and total are only read, so nothing here recalculates the total after a
 * quantity or price change.
 */
package mentor.gui.frame.vendas.pedidocomerciobar.model;

import com.touchcomp.basementor.model.vo.ItemPedidoComercio;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The items of a counter order being changed: quantity, unit price and the cancelled flag can be
 * edited.
 */
public class ItemPedidoComAlterTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{
        Short.class, Long.class, String.class, Double.class, Double.class, Double.class, Double.class, Double.class, Boolean.class
    };

    public ItemPedidoComAlterTableModel(List objects) {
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
        // Columns 3, 4 and 8 are editable, and they are exactly the cases setValueAt handles.
        return columnIndex == 3 || columnIndex == 4 || columnIndex == 8;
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
                // Converts the Short flag to Boolean; only 1 counts as cancelled.
                return vo.getItemCancelado() != null && vo.getItemCancelado() == 1;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ItemPedidoComercio vo = (ItemPedidoComercio) getObject(rowIndex);
        switch (columnIndex) {
            case 3:
                // The cast expects the editor to supply a Double; a value of any other type throws
                // ClassCastException.
                vo.setQuantidadeTotal((Double) aValue);
                break;
            case 4:
                vo.setValorUnitario((Double) aValue);
                break;
            case 8:
                // Any value other than Boolean.TRUE, null included, stores 0, which marks the item
                // as not cancelled.
                vo.setItemCancelado(Boolean.TRUE.equals(aValue) ? (short) 1 : (short) 0);
                break;
            default:
                break;
        }
    }
}
