/*
 * Lists LogItemPedido entries read-only. The date and note are returned as stored, while the
 * situations and the user are shown as their toString text.
 */
package mentor.gui.frame.vendas.pedidocomerciobar.model;

import com.touchcomp.basementor.model.vo.LogItemPedido;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The situation changes of a counter order item.
 */
public class ItemPedidoComLogTableModel extends StandardTableModel {

    /**
     * Every column except the date is typed String, which is why getValueAt turns the situation
     * and user objects into text.
     */
    private final Class[] types = new Class[]{
        Date.class, String.class, String.class, String.class, String.class
    };

    public ItemPedidoComLogTableModel(List objects) {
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
        LogItemPedido vo = (LogItemPedido) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getDataLog();
            case 1:
                // toString is called only when the value is present; a missing situation or user
                // shows as an empty cell.
                return vo.getSituacaoAnterior() != null ? vo.getSituacaoAnterior().toString() : null;
            case 2:
                return vo.getSituacaoAtual() != null ? vo.getSituacaoAtual().toString() : null;
            case 3:
                return vo.getUsuario() != null ? vo.getUsuario().toString() : null;
            case 4:
                return vo.getObservacao();
            default:
                return null;
        }
    }
}
