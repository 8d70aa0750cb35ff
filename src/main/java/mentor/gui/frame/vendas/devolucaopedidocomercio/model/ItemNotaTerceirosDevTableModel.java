/*
 * Shows ItemNotaTerceiros rows without allowing edits. Each cell is read from the row's item
 * whenever the table asks, so changes to the items appear when the table next repaints.
 */
package mentor.gui.frame.vendas.devolucaopedidocomercio.model;

import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The third-party note items of a return: product, quantity and unit value.
 */
public class ItemNotaTerceirosDevTableModel extends StandardTableModel {

    /**
     * Four classes for four columns; the column count comes from this array.
     */
    private final Class[] types = new Class[]{
        Long.class, String.class, Double.class, Double.class
    };

    public ItemNotaTerceirosDevTableModel(List objects) {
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
        ItemNotaTerceiros vo = (ItemNotaTerceiros) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // With no product, the identifier and name cells are empty instead of failing.
                return vo.getProduto() != null ? vo.getProduto().getIdentificador() : null;
            case 1:
                return vo.getProduto() != null ? vo.getProduto().getNome() : null;
            case 2:
                return vo.getQuantidadeTotal();
            case 3:
                return vo.getValorUnitario();
            // Indexes past 3 yield null.
            default:
                return null;
        }
    }
}
