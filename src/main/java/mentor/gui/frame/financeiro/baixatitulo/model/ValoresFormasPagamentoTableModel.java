/*
 * Shows one payment form per row, where each row object is a Map read through a fixed list of
 * keys. Column i shows the value under CHAVES[i]. No cell can be edited.
 */
package mentor.gui.frame.financeiro.baixatitulo.model;

import java.util.List;
import java.util.Map;

import mentor.gui.components.table.StandardTableModel;

/**
 * The summary of each payment form of a settlement (a map a row: formaPagamento,
 * quantidadeTitulos, valorRecebido, valorTotal), read-only.
 */
public class ValoresFormasPagamentoTableModel extends StandardTableModel {

    /**
     * The order of this array decides the column order, and its length gives the column count (4).
     * A key missing from a row's map shows as an empty (null) cell.
     */
    private static final String[] CHAVES = {"formaPagamento", "quantidadeTitulos", "valorRecebido", "valorTotal"};

    public ValoresFormasPagamentoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return CHAVES.length;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return Integer.class;
            default:
                return Double.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every row must be a Map, or this cast throws ClassCastException.
        Map m = (Map) getObject(rowIndex);
        Object v = m.get(CHAVES[columnIndex]);
        // Only column 0 is turned into text, to match its String column class; a null form stays
        // null. The other values are returned exactly as they are stored in the map.
        return columnIndex == 0 && v != null ? v.toString() : v;
    }
}
