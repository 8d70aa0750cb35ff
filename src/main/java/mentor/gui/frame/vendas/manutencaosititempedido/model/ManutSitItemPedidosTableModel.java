/*
 * Reads each row map's item for the order id, issue date, client, product and quantity, and keeps
 * the chosen situation in the same map, so the choice lives in the row map and the item itself is
 * not changed here.
 */
package mentor.gui.frame.vendas.manutencaosititempedido.model;

import com.touchcomp.basementor.model.vo.ItemPedidoComercio;
import com.touchcomp.basementor.model.vo.SituacaoItemPedido;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The items of counter orders in a situation: each row is a map with the item ("item") and its
 * new situation ("situacaoItemPedido"), the only editable cell.
 */
public class ManutSitItemPedidosTableModel extends StandardTableModel {

    /**
     * Object for column 5 lets the cell hold the SituacaoItemPedido taken from the combo editor
     * rather than text.
     */
    private final Class[] types = new Class[]{
        Long.class, Date.class, String.class, String.class, Double.class, Object.class
    };

    public ManutSitItemPedidosTableModel(List objects) {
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
        return columnIndex == 5;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObject(rowIndex);
        ItemPedidoComercio item = (ItemPedidoComercio) h.get("item");
        switch (columnIndex) {
            case 0:
                // Order fields are null-checked, so an item without its counter order shows empty
                // cells.
                return item.getPedidoComercio() != null ? item.getPedidoComercio().getIdentificador() : null;
            case 1:
                return item.getPedidoComercio() != null ? item.getPedidoComercio().getDataEmissao() : null;
            case 2:
                return item.getPedidoComercio() != null && item.getPedidoComercio().getCliente() != null
                        ? item.getPedidoComercio().getCliente().getNome() : null;
            case 3:
                return item.getProduto().getNome();
            case 4:
                return item.getQuantidadeTotal();
            case 5:
                // Returns the map's situation entry, which setValueAt below writes.
                return h.get("situacaoItemPedido");
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Only SituacaoItemPedido values are stored; null or any other value leaves the previous
        // situation in place.
        if (columnIndex == 5 && aValue instanceof SituacaoItemPedido) {
            ((HashMap) getObject(rowIndex)).put("situacaoItemPedido", aValue);
        }
    }
}
