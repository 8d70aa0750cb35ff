/*
 * Shows each PedidoComercio as a read-only row, reading the identifier, issue date, client name
 * and total from the order on each getValueAt call.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao.pedidocomerciovendafinanceira.model;

import com.touchcomp.basementor.model.vo.PedidoComercio;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The counter orders found for the financial sale: identifier, date, client and total.
 */
public class PedidoComVendaFinanceiraTableModel extends StandardTableModel {

    /**
     * Column 1 is typed Date, so the table picks its date renderer for the issue date instead of
     * showing the value's toString text.
     */
    private final Class[] types = new Class[]{
        Long.class, Date.class, String.class, Double.class
    };

    public PedidoComVendaFinanceiraTableModel(List objects) {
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
        PedidoComercio p = (PedidoComercio) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return p.getIdentificador();
            case 1:
                return p.getDataEmissao();
            case 2:
                // A missing client gives an empty cell instead of an exception. The identifier,
                // date and total are returned without checks.
                return p.getCliente() != null ? p.getCliente().getNome() : null;
            case 3:
                return p.getValorTotal();
            default:
                return null;
        }
    }
}
