/*
 * Shows each CorrecaoEstoqueSped row as product identifier and name, stock indicator, participant
 * name and quantity difference; only the quantity difference can be changed. Each nested lookup is
 * guarded, so a missing product, indicator or participant leaves its cell empty.
 */
package mentor.gui.frame.fiscal.spedfiscal.model;

import com.touchcomp.basementor.model.vo.CorrecaoEstoqueSped;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The corrections of stock of earlier periods (register K280).
 */
public class CorrecaoEstoqueSpedTableModel extends StandardTableModel {

    public CorrecaoEstoqueSpedTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 4:
                return Double.class;
            default:
                return String.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 4;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        CorrecaoEstoqueSped vo = (CorrecaoEstoqueSped) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getProduto() != null ? vo.getProduto().getIdentificador() : null;
            case 1:
                return vo.getProduto() != null ? vo.getProduto().getNome() : null;
            case 2:
                return vo.getIndicadorEstoqueSped() != null ? vo.getIndicadorEstoqueSped().toString() : null;
            case 3:
                return vo.getParceiro() != null ? vo.getParceiro().getNome() : null;
            default:
                // The default branch serves column 4, and also any index outside 0 to 3.
                return vo.getQtdDiferenca();
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        CorrecaoEstoqueSped vo = (CorrecaoEstoqueSped) getObject(rowIndex);
        switch (columnIndex) {
            case 4:
                // The editor must hand over a Double or null, since the value is cast. Other
                // columns are ignored.
                vo.setQtdDiferenca((Double) aValue);
                break;
            default:
                break;
        }
        // The row update is fired even when nothing was written, so the row repaints after every
        // edit attempt.
        fireTableRowsUpdated(rowIndex, rowIndex);
    }
}
