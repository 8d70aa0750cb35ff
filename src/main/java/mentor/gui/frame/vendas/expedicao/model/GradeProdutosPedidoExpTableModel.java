/*
 * Shows GradeItemPedido rows read-only as colour name and the grade's own quantity, read straight
 * from each grade object.
 */
package mentor.gui.frame.vendas.expedicao.model;

import com.touchcomp.basementor.model.vo.GradeItemPedido;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The grades of the selected order item.
 */
public class GradeProdutosPedidoExpTableModel extends StandardTableModel {

    /**
     * Two column classes, and their count is the column count.
     */
    private final Class[] types = new Class[]{
        String.class, Double.class
    };

    public GradeProdutosPedidoExpTableModel(List objects) {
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
        GradeItemPedido grade = (GradeItemPedido) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A grade without a colour grade gives an empty name cell instead of being
                // skipped.
                return grade.getGradeCor() != null ? grade.getGradeCor().getCor().getNome() : null;
            case 1:
                // The quantity is the grade's stored value, not one summed or checked elsewhere.
                return grade.getQuantidade();
            default:
                return null;
        }
    }
}
