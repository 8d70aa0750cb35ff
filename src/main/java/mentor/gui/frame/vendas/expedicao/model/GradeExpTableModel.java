/*
 * Reads each grade row from a HashMap that carries both the grade and the quantities. The
 * quantities shown come from the map, not from the grade object, and nothing here writes to the
 * map.
 */
package mentor.gui.frame.vendas.expedicao.model;

import com.touchcomp.basementor.model.vo.GradeItemPedido;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The grades of the selected item: each row is a map with the grade ("GRADE_ITEM_PEDIDO"), its
 * quantity ("QUANTIDADE_GRADE") and the quantity checked ("QUANTIDADE_CONFERIDA_GRADE").
 */
public class GradeExpTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{
        String.class, Double.class, Double.class
    };

    public GradeExpTableModel(List objects) {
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
        HashMap h = (HashMap) getObject(rowIndex);
        // Only column 0 dereferences the grade, and a grade with no colour grade gives an empty
        // cell.
        GradeItemPedido grade = (GradeItemPedido) h.get("GRADE_ITEM_PEDIDO");
        switch (columnIndex) {
            case 0:
                return grade.getGradeCor() != null ? grade.getGradeCor().getCor().getNome() : null;
            case 1:
                // Columns 1 and 2 return the map entries as they are, so the map should hold
                // Double values to match the column classes. A missing key shows an empty cell.
                return h.get("QUANTIDADE_GRADE");
            case 2:
                return h.get("QUANTIDADE_CONFERIDA_GRADE");
            default:
                return null;
        }
    }
}
