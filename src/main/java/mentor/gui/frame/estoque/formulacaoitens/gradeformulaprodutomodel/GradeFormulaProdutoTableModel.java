/*
 * Shows one GradeFormulaProduto per row as five read-only cells. The stored active flag is turned
 * into a Boolean for a check-box column, and the final validity date is kept as a Date. The column
 * types are declared so that the table renders numbers, boolean flags and dates correctly.
 */
package mentor.gui.frame.estoque.formulacaoitens.gradeformulaprodutomodel;

import com.touchcomp.basementor.model.vo.GradeFormulaProduto;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Product formulations (GradeFormulaProduto), one a row; read only.
 */
public class GradeFormulaProdutoTableModel extends StandardTableModel {

    public GradeFormulaProdutoTableModel(List list) {
        super(list);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every cell is read-only, so the active flag cannot be toggled from the grid.
        return false;
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Boolean makes column 3 render as a check box, and Date lets column 4 use a date renderer
        // and sort chronologically.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 2:
                return Double.class;
            case 3:
                return Boolean.class;
            case 4:
                return Date.class;
            default:
                return String.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        GradeFormulaProduto vo = (GradeFormulaProduto) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDescricao();
            case 2:
                return vo.getQuantidadeReferenciaProd();
            case 3:
                // Only a stored value of exactly 1 is shown as checked. So 1 gives true, while 0,
                // any other number or null gives false, and a null flag never throws.
                return vo.getAtivo() != null && vo.getAtivo() == 1;
            case 4:
                return vo.getDataVigFinal();
            default:
                return null;
        }
    }
}
