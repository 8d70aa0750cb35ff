/*
 * Shows each OpcoesPedidoComercioTipoPagamento row through its payment kind, as id and display
 * text, in two read-only columns.
 */
package mentor.gui.frame.vendas.opcoespedidocomercio.model;

import com.touchcomp.basementor.model.vo.OpcoesPedidoComercioTipoPagamento;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The kinds of payment offered on the counter order.
 */
public class OpcoesPedidoComercioTipoPagamentoTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{
        Long.class, String.class
    };

    public OpcoesPedidoComercioTipoPagamentoTableModel(List objects) {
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
        OpcoesPedidoComercioTipoPagamento vo = (OpcoesPedidoComercioTipoPagamento) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getTipoPagamento().getIdentificador();
            case 1:
                // The name column is the payment kind's toString, and the id shown belongs to the
                // payment kind, not to the option row.
                return vo.getTipoPagamento().toString();
            default:
                return null;
        }
    }
}
