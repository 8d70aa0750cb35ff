/*
 * Shows one PreFaturamentoPedItemGrade per row, taking colour and ordered quantity from its order
 * grade, and reads and writes the quantity to bill on the pre-billing grade itself.
 */
package mentor.gui.frame.vendas.manutencaositpedidos.model;

import com.touchcomp.basementor.model.deprecated.PreFaturamentoPedItemGrade;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The grades of the item being billed in part: colour, quantity ordered and quantity to bill, the
 * only editable cell.
 */
public class GradeItemFaturamentoParcialTableModel extends StandardTableModel {

    /**
     * Types by column index; its length is the column count, matching the three view columns.
     */
    private final Class[] types = new Class[]{
        String.class, Double.class, Double.class
    };

    public GradeItemFaturamentoParcialTableModel(List objects) {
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
        return columnIndex == 2;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        PreFaturamentoPedItemGrade g = (PreFaturamentoPedItemGrade) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A grade without its order grade or colour grade shows no colour.
                return g.getGradeItemPedido() != null && g.getGradeItemPedido().getGradeCor() != null
                        ? g.getGradeItemPedido().getGradeCor().getCor().getNome() : null;
            case 1:
                return g.getGradeItemPedido() != null ? g.getGradeItemPedido().getQuantidade() : null;
            case 2:
                return g.getQuantidade();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // The edited value goes straight into the pre-billing grade; the Double column class makes
        // the editor return a Double, and nothing here compares it with the ordered quantity.
        if (columnIndex == 2) {
            ((PreFaturamentoPedItemGrade) getObject(rowIndex)).setQuantidade((Double) aValue);
        }
    }
}
