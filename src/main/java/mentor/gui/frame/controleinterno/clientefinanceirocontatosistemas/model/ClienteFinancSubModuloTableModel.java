/*
 * Shows ClienteFinancUsuSubModulos objects in one read-only column holding the submodule's
 * toString. Nothing here writes back: isCellEditable is always false and setValueAt is not
 * overridden.
 */
package mentor.gui.frame.controleinterno.clientefinanceirocontatosistemas.model;

import com.touchcomp.basementor.model.vo.ClienteFinancUsuSubModulos;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ClienteFinancSubModuloTableModel extends StandardTableModel {

    public ClienteFinancSubModuloTableModel(List objects) {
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
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ClienteFinancUsuSubModulos vo = (ClienteFinancUsuSubModulos) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A row with no submodule shows an empty cell instead of failing on toString.
                return vo.getSubModuloSistema() == null ? null : vo.getSubModuloSistema().toString();
            default:
                return null;
        }
    }
}
