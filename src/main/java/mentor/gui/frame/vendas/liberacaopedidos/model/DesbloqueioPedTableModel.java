/*
 * Turns each row map into cells by looking up the key at the column's index in CHAVES, so the row
 * maps, the key array and the thirteen view columns must stay in step.
 */
package mentor.gui.frame.vendas.liberacaopedidos.model;

import com.touchcomp.basementor.model.vo.SituacaoPedidos;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of blocked orders, each a HashMap with the keys the release screen and its search fill
 * (ID_PEDIDO, CLIENTE, SITUACAO_PEDIDO...); only the "liberar" mark is edited here.
 */
public class DesbloqueioPedTableModel extends StandardTableModel {

    /**
     * The position is the column index; OBSERVACAO and observacao are separate map keys, feeding
     * the order observation column and the release observation column, as the headers show.
     */
    private static final String[] CHAVES = {"liberar", "ID_PEDIDO", "NR_PEDIDO", "DATA_PREV", "ID_CLIENTE", "CNPJ",
        "CLIENTE", "REPRESENTANTE", "VALOR_TOTAL", "SITUACAO_PEDIDO", "DATA_LIBERACAO", "OBSERVACAO", "observacao"};

    public DesbloqueioPedTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return CHAVES.length;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Boolean.class;
            case 1:
            case 4:
                return Long.class;
            case 3:
            case 10:
                return Date.class;
            case 8:
                return Double.class;
            default:
                return String.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 0;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObject(rowIndex);
        Object valor = h.get(CHAVES[columnIndex]);
        if (columnIndex == 0) {
            // A row without a liberar entry, or with null there, shows as unticked.
            return Boolean.TRUE.equals(valor);
        }
        // Situation objects show their description text, which matches the String column class.
        if (valor instanceof SituacaoPedidos) {
            return ((SituacaoPedidos) valor).getDescricao();
        }
        return valor;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Only the checkbox is stored; values for the other columns are dropped.
        if (columnIndex == 0) {
            ((HashMap) getObject(rowIndex)).put("liberar", aValue);
        }
    }
}
