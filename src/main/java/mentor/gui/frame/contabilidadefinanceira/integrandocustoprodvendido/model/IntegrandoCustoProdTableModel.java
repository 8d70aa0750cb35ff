/*
 * Shows each IntegCustoProdVendidoItem of its list as a read-only row of identifier, product,
 * quantity and cost, with one getter per column.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandocustoprodvendido.model;

import com.touchcomp.basementor.model.vo.IntegCustoProdVendidoItem;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of IntegCustoProdVendidoItem, read-only.
 */
public class IntegrandoCustoProdTableModel extends StandardTableModel {

    public IntegrandoCustoProdTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Quantity and cost share Double through the fall-through case. The product is declared
        // Object because the entity itself is returned.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Object.class;
            case 2:
            case 3:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every row must be an IntegCustoProdVendidoItem; a row of any other type fails this cast.
        IntegCustoProdVendidoItem vo = (IntegCustoProdVendidoItem) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getProduto();
            case 2:
                return vo.getQuantidade();
            case 3:
                return vo.getValorCusto();
            // Indices beyond 3 give an empty cell.
            default:
                return null;
        }
    }
}
