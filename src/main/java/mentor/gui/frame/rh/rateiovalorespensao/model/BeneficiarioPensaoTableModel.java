/*
 * Presents ItemRateioBeneficiarioPensao rows as a three-column table of dependent name, dependent
 * type and pension value, where only the value can be edited and edits are written straight into
 * the row object.
 */
package mentor.gui.frame.rh.rateiovalorespensao.model;

import com.touchcomp.basementor.model.vo.ItemRateioBeneficiarioPensao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class BeneficiarioPensaoTableModel extends StandardTableModel {

    public BeneficiarioPensaoTableModel(List objects) {
        super(objects);
    }
    /**
     * Indexed by column number 0 to 2, matching getColumnCount.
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
        // The cast requires every list element to be an ItemRateioBeneficiarioPensao, and columns
        // 0 and 1 also need a non-null beneficiary.
        ItemRateioBeneficiarioPensao vo = (ItemRateioBeneficiarioPensao) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getBeneficiarioPensao().getNomeDependente();
            case 1:
                return vo.getBeneficiarioPensao().getTipoDependente();
            case 2:
                return vo.getValorPensao();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemRateioBeneficiarioPensao vo = (ItemRateioBeneficiarioPensao) getObjects().get(row);
        switch (column) {
            case 2:
                // Only column 2 is stored; the cast expects the Double that types declares for
                // this column.
                vo.setValorPensao((Double) aValue);
                break;
        }
    }
}
