/*
 * Shows the customer links of a stock-centre setting, one ParamCentroEstoqueCliente per row, as a
 * Long identifier and the customer's toString text.
 */
package mentor.gui.frame.estoque.paramcentroestoque.model;

import com.touchcomp.basementor.model.vo.ParamCentroEstoqueCliente;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The customers of a stock centre parameterization: identifier and name; read only.
 */
public class ClienteParamCentroEstTableModel extends StandardTableModel {

    public ClienteParamCentroEstTableModel(List objects) {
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
        // Every row must hold a ParamCentroEstoqueCliente or the cast fails; a link with no
        // customer yields null in both cells, and any column index other than 0 gets the text.
        ParamCentroEstoqueCliente p = (ParamCentroEstoqueCliente) getObject(rowIndex);
        if (p.getCliente() == null) {
            return null;
        }
        return columnIndex == 0 ? p.getCliente().getIdentificador() : p.getCliente().toString();
    }
}
