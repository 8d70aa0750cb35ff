/*
 * Lists the user links of a stock-centre setting, one ParamCentroEstoqueUsuario per row, as a Long
 * identifier and the user's toString text.
 */
package mentor.gui.frame.estoque.paramcentroestoque.model;

import com.touchcomp.basementor.model.vo.ParamCentroEstoqueUsuario;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The users of a stock centre parameterization: identifier and name; read only.
 */
public class UsuParamCentroEstTableModel extends StandardTableModel {

    public UsuParamCentroEstTableModel(List objects) {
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
        // A row of another type fails the cast; a link with no user shows null in both cells, and
        // any column index other than 0 returns the text.
        ParamCentroEstoqueUsuario p = (ParamCentroEstoqueUsuario) getObject(rowIndex);
        if (p.getUsuario() == null) {
            return null;
        }
        return columnIndex == 0 ? p.getUsuario().getIdentificador() : p.getUsuario().toString();
    }
}
