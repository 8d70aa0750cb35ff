/*
 * Shows one SaldoEstoqueGeral per row: the stock centre as text, the quantity, the average value
 * and the total value, all read only.
 */
package mentor.gui.frame.vendas.consultaprecoscustos.model;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The product's stock balance in each stock centre.
 */
public class ConsPrecoCustosEstTableModel extends StandardTableModel {

    /**
     * Four types, counted whether or not ConsPrecoCustosEstColumnModel adds the two value columns.
     */
    private final Class[] types = new Class[]{
        String.class, Double.class, Double.class, Double.class
    };

    public ConsPrecoCustosEstTableModel(List objects) {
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
        SaldoEstoqueGeral vo = (SaldoEstoqueGeral) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A balance without a stock centre shows an empty name rather than failing on
                // toString.
                return vo.getCentroEstoque() != null ? vo.getCentroEstoque().toString() : null;
            case 1:
                // The quantity, average and total are the record's own values; nothing is summed
                // here.
                return vo.getQuantidade();
            case 2:
                return vo.getValorMedio();
            case 3:
                return vo.getValor();
            // Indices past 3 give an empty cell.
            default:
                return null;
        }
    }
}
