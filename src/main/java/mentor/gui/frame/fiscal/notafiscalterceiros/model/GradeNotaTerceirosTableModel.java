/*
 * Maps each GradeItemNotaTerceiros row to five columns: grade identifier, color name, stock center
 * text, the lot entity and the quantity. getValueAt guards each nested lookup, so a missing grade
 * color, color or stock center shows an empty cell. setValueAt writes back only the two editable
 * columns, casting the value the editor returns.
 */
package mentor.gui.frame.fiscal.notafiscalterceiros.model;

import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.LoteFabricacao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The grades of a third-party note item, one GradeItemNotaTerceiros a row; the lot and the
 * quantity are edited here.
 */
public class GradeNotaTerceirosTableModel extends StandardTableModel {

    public GradeNotaTerceirosTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column 3 is declared Object because it holds the LoteFabricacao itself, which the combo
        // editor puts in and setValueAt casts back.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 3:
                return Object.class;
            case 4:
                return Double.class;
            default:
                return String.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 3 || columnIndex == 4;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        GradeItemNotaTerceiros g = (GradeItemNotaTerceiros) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return g.getGradeCor() != null ? g.getGradeCor().getIdentificador() : null;
            case 1:
                return g.getGradeCor() != null && g.getGradeCor().getCor() != null ? g.getGradeCor().getCor().getNome() : null;
            case 2:
                return g.getCentroEstoque() != null ? g.getCentroEstoque().toString() : null;
            case 3:
                return g.getLoteFabricacao();
            case 4:
                return g.getQuantidade();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        GradeItemNotaTerceiros g = (GradeItemNotaTerceiros) getObject(rowIndex);
        if (columnIndex == 3) {
            // The value must be a LoteFabricacao or null, as the combo editor supplies. Columns
            // other than 3 and 4 are ignored, and nothing is fired after the write.
            g.setLoteFabricacao((LoteFabricacao) aValue);
        } else if (columnIndex == 4) {
            g.setQuantidade((Double) aValue);
        }
    }
}
