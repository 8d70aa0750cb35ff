/*
 * Displays the counter orders of a return from HashMap rows, reading each cell from the
 * PedidoComercio in the map. No cell can be edited.
 */
package mentor.gui.frame.vendas.devolucaopedidocomercio.model;

import com.touchcomp.basementor.model.vo.PedidoComercio;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The returned counter orders; each row is a map holding the order under "PEDIDO_COMERCIO".
 */
public class PedidoComercioDevolucaoTableModel extends StandardTableModel {

    /**
     * The order of these classes matches the cases in getValueAt: identifier, date, client name,
     * total.
     */
    private final Class[] types = new Class[]{
        Long.class, Date.class, String.class, Double.class
    };

    public PedidoComercioDevolucaoTableModel(List objects) {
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
        // Every row must be a HashMap; a map without the order under this key shows a blank row
        // through the check below.
        PedidoComercio vo = (PedidoComercio) ((HashMap) getObject(rowIndex)).get("PEDIDO_COMERCIO");
        if (vo == null) {
            return null;
        }
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDataEmissao();
            case 2:
                // The client column shows the client's name, empty when the order has no client.
                return vo.getCliente() != null ? vo.getCliente().getNome() : null;
            case 3:
                return vo.getValorTotal();
            default:
                return null;
        }
    }
}
