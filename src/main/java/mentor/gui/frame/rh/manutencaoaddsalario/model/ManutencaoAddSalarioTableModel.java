/*
 * Shows each ItemAltercaoValoresAdd with its collaborator's register, name and current advance
 * percentage, and lets the user type the new value, which setValueAt stores on the item.
 */
package mentor.gui.frame.rh.manutencaoaddsalario.model;

import com.touchcomp.basementor.model.vo.ItemAltercaoValoresAdd;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The collaborators whose salary advance changes, one ItemAltercaoValoresAdd a row; the new value
 * is edited in the table.
 */
public class ManutencaoAddSalarioTableModel extends StandardTableModel {

    private final Class[] types = {String.class, String.class, Double.class, Double.class};

    public ManutencaoAddSalarioTableModel(List objects) {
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
        // Only the new value column is editable; the others are read from the collaborator.
        switch (columnIndex) {
            case 3:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must have a collaborator, since columns 0 to 2 call it without a null check.
        ItemAltercaoValoresAdd vo = (ItemAltercaoValoresAdd) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getColaborador().getNumeroRegistro();
            case 1:
                return vo.getColaborador().toString();
            case 2:
                // The current value is the collaborator's percValorAdiantamento, shown beside the
                // new value typed in column 3.
                return vo.getColaborador().getPercValorAdiantamento();
            case 3:
                return vo.getNovoValor();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        ItemAltercaoValoresAdd vo = (ItemAltercaoValoresAdd) getObject(rowIndex);
        switch (columnIndex) {
            case 3:
                // The editor's value is cast to Double, the class declared for column 3.
                vo.setNovoValor((Double) value);
                break;
            default:
                break;
        }
        // The row is refreshed on every call, even when the column is not stored.
        fireTableRowsUpdated(rowIndex, rowIndex);
    }
}
