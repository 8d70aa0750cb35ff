/*
 * Presents ItemCadastroDependentePlanoSaude rows as a three-column table of dependent name,
 * dependent type and the dependent's health plan value; only the value is editable, and edits go
 * directly into the row object.
 */
package mentor.gui.frame.rh.rateiovalorplanosaude.model;

import com.touchcomp.basementor.model.vo.ItemCadastroDependentePlanoSaude;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemDependentePlanoSaudeTableModel extends StandardTableModel {

    public ItemDependentePlanoSaudeTableModel(List objects) {
        super(objects);
    }
    /**
     * Indexed by column 0 to 2 in step with getColumnCount; only the plan value column accepts
     * edits.
     */
    boolean[] canEdit = new boolean[]{false, false, true};
    Class[] types = new Class[]{String.class, String.class, Double.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every list element must be an ItemCadastroDependentePlanoSaude, with a non-null
        // dependent for columns 0 and 1.
        ItemCadastroDependentePlanoSaude vo = (ItemCadastroDependentePlanoSaude) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getDependente().getNomeDependente();
            case 1:
                return vo.getDependente().getTipoDependente();
            case 2:
                return vo.getValorPlanoDependente();
        }
        // Any column outside 0 to 2 yields null.
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemCadastroDependentePlanoSaude vo = (ItemCadastroDependentePlanoSaude) getObjects().get(row);
        switch (column) {
            case 2:
                // Writes into the same object that getValueAt reads, so the cell reads back the
                // edited value.
                vo.setValorPlanoDependente((Double) aValue);
                break;
        }
    }
}
