/*
 * Maps each Pedido to five read-only cells. Client and situation are rendered through the toString
 * of the related objects, and are null when absent.
 */
package mentor.gui.frame.vendas.pedido_1.pedidovendafinanceira.model;

import com.touchcomp.basementor.model.vo.Pedido;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The financial sales found: orders whose stock is still to be moved.
 */
public class PedidoVendaFinanceiraTableModel extends StandardTableModel {

    /**
     * Must keep the order of getValueAt's cases; the column count is this array's length.
     */
    private final Class[] types = new Class[]{
        Long.class, Date.class, String.class, String.class, Double.class
    };

    public PedidoVendaFinanceiraTableModel(List objects) {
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
        Pedido p = (Pedido) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return p.getIdentificador();
            case 1:
                return p.getDataEmissao();
            case 2:
                // The client unit and the situation use toString, so their text is whatever those
                // classes print; an order without them shows an empty cell.
                return p.getUnidadeFatCliente() != null ? p.getUnidadeFatCliente().toString() : null;
            case 3:
                return p.getSituacaoPedido() != null ? p.getSituacaoPedido().toString() : null;
            case 4:
                return p.getValorTotal();
            // Indices past 4 give null.
            default:
                return null;
        }
    }
}
