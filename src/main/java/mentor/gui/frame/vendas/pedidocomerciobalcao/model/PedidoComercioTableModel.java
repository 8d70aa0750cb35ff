/*
 * Backs the closing list with rows that are HashMaps rather than entities, which lets the close
 * flag sit beside each order without a field on the order. getValueAt reads the flag, and the
 * order's identifier, client name and total, from the map. setValueAt writes only the flag back.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao.model;

import com.touchcomp.basementor.model.vo.PedidoComercio;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The open counter orders to close: each row is a map with the order under "PEDIDO_COMERCIO" and
 * the closing flag, the only editable cell, under "FECHAR".
 */
public class PedidoComercioTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{
        Boolean.class, Long.class, String.class, Double.class
    };

    public PedidoComercioTableModel(List objects) {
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
        // Each map must hold an order under "PEDIDO_COMERCIO", because columns 1 to 3 dereference
        // it without a null check.
        PedidoComercio p = (PedidoComercio) h.get("PEDIDO_COMERCIO");
        switch (columnIndex) {
            case 0:
                return h.get("FECHAR");
            case 1:
                return p.getIdentificador();
            case 2:
                return p.getCliente() != null ? p.getCliente().getNome() : null;
            case 3:
                return p.getValorTotal();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Writes to any other column are dropped, which matches isCellEditable allowing only
        // column 0.
        if (columnIndex == 0) {
            ((HashMap) getObject(rowIndex)).put("FECHAR", aValue);
        }
    }
}
