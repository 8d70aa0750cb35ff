/*
 * Read-only table model with one expedition per row. Each column index maps to a field of the row
 * object, and the numeric checked flag is turned into a Boolean.
 */
package mentor.gui.frame.vendas.manutencaositpedidos.model;

import com.touchcomp.touchvomodel.vo.pedido.web.auxiliar.TempManutencaoSituacaoPedidos.TempManutencaoSituacaoPedidosExp;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ExpedicaoPedidoTableModel extends StandardTableModel {

    boolean[] canEdit = new boolean[]{false, false, false, false, false};

    /**
     * getColumnClass reads this array by position, so an index past its end throws instead of
     * falling back to Object.
     */
    Class[] types = new Class[]{
        Long.class, Long.class, Boolean.class, String.class, Integer.class, Long.class
    };

    public ExpedicaoPedidoTableModel(List objects) {
        super(objects);

    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // No cell can be edited, whatever the row or column.
        return false;
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The cast requires every row object to be a TempManutencaoSituacaoPedidosExp.
        TempManutencaoSituacaoPedidosExp h = (TempManutencaoSituacaoPedidosExp) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return h.getIdentificadorPedido();
            case 1:
                return h.getIdentificador();
            case 2:
                // Only the value 1 shows as checked. 0 or any other number shows as unchecked.
                if (h.getConferida() == 1) {
                    return true;
                } else {
                    return false;
                }
            case 3:
                return h.getSerie();
            case 4:
                return h.getNumeroNota();
            case 5:
                return h.getIdentificadorWmsPedido();
            default:
                return null;
        }
    }

}
