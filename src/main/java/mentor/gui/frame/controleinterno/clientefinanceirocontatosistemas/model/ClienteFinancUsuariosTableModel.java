/*
 * Shows ClienteFinancContSistUsuarios objects as a read-only table of identifier and module. Every
 * cell refuses edits and setValueAt is not overridden, so the table never changes the listed
 * objects.
 */
package mentor.gui.frame.controleinterno.clientefinanceirocontatosistemas.model;

import com.touchcomp.basementor.model.vo.ClienteFinancContSistUsuarios;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ClienteFinancUsuariosTableModel extends StandardTableModel {

    public ClienteFinancUsuariosTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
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
        ClienteFinancContSistUsuarios vo = (ClienteFinancContSistUsuarios) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // A row without a module shows an empty cell instead of failing on toString.
                return vo.getModuloSistema() == null ? null : vo.getModuloSistema().toString();
            default:
                return null;
        }
    }
}
