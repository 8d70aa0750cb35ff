/*
 * Lists the species links of a stock-centre setting, one ParamCentroEstoqueEspecie per row, as a
 * Long identifier and the species' toString text.
 */
package mentor.gui.frame.estoque.paramcentroestoque.model;

import com.touchcomp.basementor.model.vo.ParamCentroEstoqueEspecie;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The species of a stock centre parameterization: identifier and name; read only.
 */
public class EspParamCentroEstTableModel extends StandardTableModel {

    public EspParamCentroEstTableModel(List objects) {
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
        // A row that is not a ParamCentroEstoqueEspecie fails the cast; a link without a species
        // shows null in both cells, and any column other than 0 gets the text.
        ParamCentroEstoqueEspecie p = (ParamCentroEstoqueEspecie) getObject(rowIndex);
        if (p.getEspecie() == null) {
            return null;
        }
        return columnIndex == 0 ? p.getEspecie().getIdentificador() : p.getEspecie().toString();
    }
}
