/*
 * Presents a list of GradeItemPedido rows as a two-column table, colour name then quantity. A
 * typed quantity is written straight back into the grade object, so an edit changes the row object
 * itself.
 */
package mentor.gui.frame.vendas.divisorpedidos_1.model;

import com.touchcomp.basementor.model.vo.GradeItemPedido;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The grades of the selected item and the quantity of each that goes to the new order, the only
 * editable cell.
 */
public class GradeItemDivisorPedidosTableModel extends StandardTableModel {

    /**
     * Column classes by index. Their count sets the column count, so adding a column means adding
     * a type here and a case in getValueAt.
     */
    private final Class[] types = new Class[]{
        String.class, Double.class
    };

    public GradeItemDivisorPedidosTableModel(List objects) {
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
        return columnIndex == 1;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        GradeItemPedido g = (GradeItemPedido) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A grade with no colour grade shows an empty name cell.
                return g.getGradeCor() != null ? g.getGradeCor().getCor().getNome() : null;
            case 1:
                return g.getQuantidade();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Only column 1 is stored, and the value is cast to Double, the class this column
        // declares.
        if (columnIndex == 1) {
            ((GradeItemPedido) getObject(rowIndex)).setQuantidade((Double) aValue);
        }
    }
}
