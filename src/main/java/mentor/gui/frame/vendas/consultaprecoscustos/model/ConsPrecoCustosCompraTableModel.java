/*
 * Reads each purchase row from a HashMap by key, with the column number picking the key from KEYS;
 * every cell is read only.
 */
package mentor.gui.frame.vendas.consultaprecoscustos.model;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The product's last purchases, as the maps ServiceNotaFiscalTerceirosImpl.getUltimasEntradasProd
 * gives.
 */
public class ConsPrecoCustosCompraTableModel extends StandardTableModel {

    /**
     * Key order follows the column numbers 0 to 5; a key absent from a row's map shows as an empty
     * cell.
     */
    private static final String[] KEYS = new String[]{
        "DATA_ENTRADA", "FORNECEDOR", "QUANTIDADE", "VALOR_CUSTO", "PRECO_COMPRA", "VALOR_COMPRA"
    };

    /**
     * Six types, one per key in KEYS, so getColumnCount always reports six columns, even when the
     * column model leaves some out.
     */
    private final Class[] types = new Class[]{
        Date.class, String.class, Double.class, Double.class, Double.class, Double.class
    };

    public ConsPrecoCustosCompraTableModel(List objects) {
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
        return ((HashMap) getObject(rowIndex)).get(KEYS[columnIndex]);
    }
}
