/*
 * Maps each Grupo row to two read-only cells: its identifier, typed Long, and its description,
 * typed String.
 */
package mentor.gui.frame.configuracoes.group.model;

import com.touchcomp.basementor.model.vo.Grupo;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Groups of users, one a row: identifier and description.
 */
public class GrupoUsuarioTableModel extends StandardTableModel {

    public GrupoUsuarioTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int column) {
        return column == 0 ? Long.class : String.class;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return false;
    }

    @Override
    public Object getValueAt(int row, int column) {
        Grupo grupo = (Grupo) getObject(row);
        // Any column but 0 returns the description; a row object that is not a Grupo makes the
        // cast throw.
        return column == 0 ? grupo.getIdentificador() : grupo.getDescricao();
    }
}
