/*
 * Shows GradeItemPedidoLoteFab rows as the lot's text and the quantity taken from it. An edited
 * quantity is written straight into the row object.
 */
package mentor.gui.frame.vendas.expedicao.model;

import com.touchcomp.basementor.model.vo.GradeItemPedidoLoteFab;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The manufacturing lots of the selected grade and the quantity taken from each, which is typed.
 */
public class LoteFabricacaoTableModel extends StandardTableModel {

    /**
     * Two column classes, and their count is the column count.
     */
    private final Class[] types = new Class[]{
        String.class, Double.class
    };

    public LoteFabricacaoTableModel(List objects) {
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
        GradeItemPedidoLoteFab lote = (GradeItemPedidoLoteFab) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // The lot is shown through its toString, and a row with no lot gives an empty
                // cell.
                return lote.getLoteFabricacao() != null ? lote.getLoteFabricacao().toString() : null;
            case 1:
                return lote.getQuantidade();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Writes to any column other than 1 are ignored, matching isCellEditable.
        GradeItemPedidoLoteFab lote = (GradeItemPedidoLoteFab) getObject(rowIndex);
        switch (columnIndex) {
            case 1:
                // The value is cast to Double, the class declared for column 1.
                lote.setQuantidade((Double) aValue);
                break;
            default:
                break;
        }
    }
}
