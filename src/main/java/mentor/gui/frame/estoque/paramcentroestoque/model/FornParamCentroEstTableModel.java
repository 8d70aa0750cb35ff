/*
 * Lists the supplier links of a stock-centre setting, one ParamCentroEstoqueFornecedores per row,
 * as a Long identifier and the supplier's toString text.
 */
package mentor.gui.frame.estoque.paramcentroestoque.model;

import com.touchcomp.basementor.model.vo.ParamCentroEstoqueFornecedores;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The suppliers of a stock centre parameterization: identifier and name; read only.
 */
public class FornParamCentroEstTableModel extends StandardTableModel {

    public FornParamCentroEstTableModel(List objects) {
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
        // Each row must be a ParamCentroEstoqueFornecedores or the cast fails; a link whose
        // supplier is null shows null in both cells, and every column index but 0 yields the text.
        ParamCentroEstoqueFornecedores p = (ParamCentroEstoqueFornecedores) getObject(rowIndex);
        if (p.getFornecedor() == null) {
            return null;
        }
        return columnIndex == 0 ? p.getFornecedor().getIdentificador() : p.getFornecedor().toString();
    }
}
