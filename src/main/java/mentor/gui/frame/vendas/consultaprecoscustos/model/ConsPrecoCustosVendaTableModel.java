/*
 * Shows one TabelaPrecoBaseProduto per row, reading the table's name and the product's sale,
 * minimum, maximum and cost values from it, with every cell read only.
 */
package mentor.gui.frame.vendas.consultaprecoscustos.model;

import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The product's prices in the price tables in force.
 */
public class ConsPrecoCustosVendaTableModel extends StandardTableModel {

    /**
     * Five types are counted even when the column model hides the cost column.
     */
    private final Class[] types = new Class[]{
        String.class, Double.class, Double.class, Double.class, Double.class
    };

    public ConsPrecoCustosVendaTableModel(List objects) {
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
        TabelaPrecoBaseProduto vo = (TabelaPrecoBaseProduto) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A row without a price table shows an empty name instead of failing on toString.
                return vo.getTabelaPrecoBase() != null ? vo.getTabelaPrecoBase().toString() : null;
            case 1:
                return vo.getValorVenda();
            case 2:
                return vo.getValorMinimo();
            case 3:
                return vo.getValorMaximo();
            // The cost is read from the row whether or not its column is shown.
            case 4:
                return vo.getValorCusto();
            default:
                return null;
        }
    }
}
