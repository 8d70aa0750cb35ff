/*
 * Lists ConfigValPedidosItGrupo rows read-only and shows, for each, the identifier and description
 * of its user group rather than fields of the row itself.
 */
package mentor.gui.frame.cadastros.mercadosuprimentos.confvalidacaopedidos.model;

import com.touchcomp.basementor.model.vo.ConfigValPedidosItGrupo;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ConfValPedGrUsuTableModel extends StandardTableModel {

    public ConfValPedGrUsuTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column 0 is declared Long to match the group identifier; the description column is
        // String.
        return columnIndex == 0 ? Long.class : String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ConfigValPedidosItGrupo vo = (ConfigValPedidosItGrupo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A row with no user group shows empty cells in both columns instead of throwing.
                return vo.getGrupoUsuarios() == null ? null : vo.getGrupoUsuarios().getIdentificador();
            case 1:
                return vo.getGrupoUsuarios() == null ? null : vo.getGrupoUsuarios().getDescricao();
            default:
                // Any other column index gives null.
                return null;
        }
    }
}
