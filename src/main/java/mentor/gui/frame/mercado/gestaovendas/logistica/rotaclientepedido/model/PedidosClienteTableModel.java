/*
 * Read-only table model over RotaClientePedidoPedido rows, each linking an order to its place in
 * the route. The sequence number and distance come from the link, and the other columns come from
 * the linked Pedido. Column classes come from the types array by index.
 */
package mentor.gui.frame.mercado.gestaovendas.logistica.rotaclientepedido.model;

import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.RotaClientePedidoPedido;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The orders of the route being built, in their order of delivery.
 */
public class PedidosClienteTableModel extends StandardTableModel {

    /**
     * One class per column, indexed like getValueAt; getColumnCount is this array's length, so
     * adding a column means extending both.
     */
    private final Class[] types = new Class[]{
        Integer.class, Long.class, Date.class, String.class, Double.class, Double.class, Double.class
    };

    public PedidosClienteTableModel(List objects) {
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
        // A row with a null order throws a NullPointerException in columns 1 to 5, because p is
        // dereferenced without a check.
        RotaClientePedidoPedido r = (RotaClientePedidoPedido) getObject(rowIndex);
        Pedido p = r.getPedido();
        switch (columnIndex) {
            case 0:
                return r.getNrSequencial();
            case 1:
                return p.getIdentificador();
            case 2:
                return p.getDataEmissao();
            case 3:
                // An order with no billing client unit shows an empty cell instead of failing.
                return p.getUnidadeFatCliente() != null ? p.getUnidadeFatCliente().toString() : null;
            case 4:
                return p.getPesoTotal();
            case 5:
                return p.getValorTotal();
            case 6:
                return r.getDistanciaKm();
            default:
                return null;
        }
    }
}
