/*
 * Shows ClienteFinContSisTpBD objects as database type and an active checkbox, where only the
 * checkbox can be edited. The object keeps the active state as a short flag, and the model turns
 * it into a Boolean for display and back into a short on edit.
 */
package mentor.gui.frame.controleinterno.clientefinanceirocontatosistemas.model;

import com.touchcomp.basementor.model.vo.ClienteFinContSisTpBD;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ClienteFinancTiposAppTableModel extends StandardTableModel {

    public ClienteFinancTiposAppTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 1;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return Boolean.class;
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
        ClienteFinContSisTpBD vo = (ClienteFinContSisTpBD) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getTipoBDVersao() == null ? null : vo.getTipoBDVersao().toString();
            case 1:
                // Only a flag equal to 1 shows as ticked; null or any other number shows unticked.
                return vo.getAtivo() != null && vo.getAtivo() == 1;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ClienteFinContSisTpBD vo = (ClienteFinContSisTpBD) getObject(rowIndex);
        switch (columnIndex) {
            case 1:
                // A ticked box stores 1, and anything else, false or null, stores 0.
                vo.setAtivo(Boolean.TRUE.equals(aValue) ? (short) 1 : (short) 0);
                break;
        }
    }
}
