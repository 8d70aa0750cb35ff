/*
 * Adapts a list of CustoMensalModulo objects to a two-column table, module then value, in which
 * only the value can be edited. getValueAt reads the row object by index and setValueAt writes
 * into that same object, so an edit changes the listed object directly.
 */
package mentor.gui.frame.controleinterno.clientefinanceirocontatosistemas.model;

import com.touchcomp.basementor.model.vo.CustoMensalModulo;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ClienteFinancMensalModTableModel extends StandardTableModel {

    public ClienteFinancMensalModTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the value column is editable, which is why setValueAt handles column 1 alone.
        return columnIndex == 1;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        CustoMensalModulo vo = (CustoMensalModulo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A row without a module shows an empty cell instead of failing on toString.
                return vo.getModuloSistema() == null ? null : vo.getModuloSistema().toString();
            case 1:
                return vo.getValor();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        CustoMensalModulo vo = (CustoMensalModulo) getObject(rowIndex);
        switch (columnIndex) {
            case 1:
                // The cast relies on getColumnClass reporting Double for this column, so the
                // table's editor hands in a Double.
                vo.setValor((Double) aValue);
                break;
        }
    }
}
