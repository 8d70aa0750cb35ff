package mentor.gui.frame.vendas.pedidootimizado.model;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The products found for the text typed on the order. Each row is an Object[]: product id,
 * auxiliary code, name, origin and unit.
 */
public class ProdutoSelectorTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{
        Long.class, String.class, String.class, Short.class, String.class
    };

    public ProdutoSelectorTableModel(List objects) {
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
        return ((Object[]) getObject(rowIndex))[columnIndex];
    }
}
