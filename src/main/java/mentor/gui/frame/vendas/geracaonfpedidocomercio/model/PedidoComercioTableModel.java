/*
 * Feeds a read-only table with one counter order per row, turning each PedidoComercio into its id,
 * issue date, client name and total; the column order matches the four headers of the column
 * model.
 */
package mentor.gui.frame.vendas.geracaonfpedidocomercio.model;

import com.touchcomp.basementor.model.vo.PedidoComercio;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The counter orders chosen for the invoice.
 */
public class PedidoComercioTableModel extends StandardTableModel {

    /**
     * Column types by index; its length also sets the column count, so a new column needs an entry
     * here and a case in getValueAt.
     */
    private final Class[] types = new Class[]{
        Long.class, Date.class, String.class, Double.class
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
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        PedidoComercio vo = (PedidoComercio) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDataEmissao();
            case 2:
                // An order without a client shows an empty cell instead of failing.
                return vo.getCliente() != null ? vo.getCliente().getNome() : null;
            case 3:
                return vo.getValorTotal();
            default:
                return null;
        }
    }
}
