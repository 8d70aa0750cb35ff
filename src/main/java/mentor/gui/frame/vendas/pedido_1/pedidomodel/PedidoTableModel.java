/*
 * Maps each Pedido to five cells. The situation is shown through its description, and the total is
 * the fallback case.
 */
package mentor.gui.frame.vendas.pedido_1.pedidomodel;

import com.touchcomp.basementor.model.vo.Pedido;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Orders, read only: identifier, code, issue date, situation and total.
 */
public class PedidoTableModel extends StandardTableModel {

    /**
     * Date.class for column 2 lets the table pick a date renderer for the issue date.
     */
    private final Class[] types = new Class[]{
        Long.class, Long.class, Date.class, String.class, Double.class
    };

    public PedidoTableModel(List objects) {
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
                return p.getCodigoPedido();
            case 2:
                return p.getDataEmissao();
            case 3:
                // An order with no situation shows an empty cell.
                return p.getSituacaoPedido() != null ? p.getSituacaoPedido().getDescricao() : null;
            default:
                // The default case covers column 4 and any index outside 0 to 4, which then shows
                // the total as well.
                return p.getValorTotal();
        }
    }
}
