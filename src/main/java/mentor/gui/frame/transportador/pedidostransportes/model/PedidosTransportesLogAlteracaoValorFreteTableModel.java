/*
 * Read-only table of LogAltVrFretePedTransp rows. Each row shows the change date, the user as
 * text, and the freight value.
 */
package mentor.gui.frame.transportador.pedidostransportes.model;

import com.touchcomp.basementor.model.vo.LogAltVrFretePedTransp;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The log of freight value changes of a transport order: date, user and value.
 */
public class PedidosTransportesLogAlteracaoValorFreteTableModel extends StandardTableModel {

    public PedidosTransportesLogAlteracaoValorFreteTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column 0 is Date, column 1 is String, and column 2 (and any higher index) is Double,
        // matching the values getValueAt returns.
        switch (columnIndex) {
            case 0:
                return Date.class;
            case 1:
                return String.class;
            default:
                return Double.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // No cell is ever editable, so this model defines no setValueAt.
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        LogAltVrFretePedTransp vo = (LogAltVrFretePedTransp) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getDataAlteracao();
            case 1:
                // The user is shown through its toString, and as null when the log has no user.
                return vo.getUsuario() != null ? vo.getUsuario().toString() : null;
            default:
                return vo.getValorFrete();
        }
    }
}
