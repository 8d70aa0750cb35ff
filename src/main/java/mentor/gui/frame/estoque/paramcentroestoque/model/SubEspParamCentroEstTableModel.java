/*
 * Lists the subspecies links of a stock-centre setting, one ParamCentroEstoqueSubespecie per row,
 * as a Long identifier and the subspecies' toString text.
 */
package mentor.gui.frame.estoque.paramcentroestoque.model;

import com.touchcomp.basementor.model.vo.ParamCentroEstoqueSubespecie;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The subspecies of a stock centre parameterization: identifier and name; read only.
 */
public class SubEspParamCentroEstTableModel extends StandardTableModel {

    public SubEspParamCentroEstTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return columnIndex == 0 ? Long.class : String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Rows must be ParamCentroEstoqueSubespecie or the cast fails; a link with no subspecies
        // shows null in both cells, and any column other than 0 gets the text.
        ParamCentroEstoqueSubespecie p = (ParamCentroEstoqueSubespecie) getObject(rowIndex);
        if (p.getSubespecie() == null) {
            return null;
        }
        return columnIndex == 0 ? p.getSubespecie().getIdentificador() : p.getSubespecie().toString();
    }
}
