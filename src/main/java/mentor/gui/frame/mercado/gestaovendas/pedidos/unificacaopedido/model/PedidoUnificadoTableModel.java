/*
 * Read-only table model over Pedido rows. The id, issue date and total are returned as they are,
 * and the client unit and situation are shown through their toString, with null when absent.
 * getColumnClass gives Long, Date and Double to columns 0, 1 and 4 and String to the rest,
 * matching the values getValueAt returns.
 */
package mentor.gui.frame.mercado.gestaovendas.pedidos.unificacaopedido.model;

import com.touchcomp.basementor.model.vo.Pedido;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The orders of a unification, read only.
 */
public class PedidoUnificadoTableModel extends StandardTableModel {

    public PedidoUnificadoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    /**
     * Columns 2 and 3 fall to the String default, like any index past 4.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Date.class;
            case 4:
                return Double.class;
            default:
                return String.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every list element must be a Pedido; anything else throws a ClassCastException.
        Pedido p = (Pedido) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return p.getIdentificador();
            case 1:
                return p.getDataEmissao();
            case 2:
                // A missing client unit or situation shows an empty cell instead of failing on
                // toString.
                return p.getUnidadeFatCliente() != null ? p.getUnidadeFatCliente().toString() : null;
            case 3:
                return p.getSituacaoPedido() != null ? p.getSituacaoPedido().toString() : null;
            case 4:
                return p.getValorTotal();
            default:
                return null;
        }
    }

    @Override
    public int getColumnCount() {
        // Fixed at five, matching PedidoUnificadoColumnModel; a new column needs this count,
        // getColumnClass and getValueAt changed together.
        return 5;
    }
}
