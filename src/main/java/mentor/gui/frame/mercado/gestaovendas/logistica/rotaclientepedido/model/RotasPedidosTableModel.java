package mentor.gui.frame.mercado.gestaovendas.logistica.rotaclientepedido.model;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The routes that hold the orders found: each row is a map with the route's description ("ROTA"),
 * its number of orders ("NR_PEDIDO") and of orders included ("NR_INCLUIR").
 */
public class RotasPedidosTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{
        String.class, Integer.class, Integer.class
    };

    public RotasPedidosTableModel(List objects) {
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
        HashMap h = (HashMap) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return h.get("ROTA");
            case 1:
                return h.get("NR_PEDIDO");
            case 2:
                return h.get("NR_INCLUIR");
            default:
                return null;
        }
    }
}
