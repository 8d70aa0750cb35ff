/*
 * Reads each GrupoUsuariosTipoDoc row through its linked document type: the type's identifier in
 * column 0 and its name in the other column.
 */
package mentor.gui.frame.configuracoes.group.model;

import com.touchcomp.basementor.model.vo.GrupoUsuariosTipoDoc;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Financial document types that the group may use, one a row: identifier and name.
 */
public class GrupoTipoDocFinTableModel extends StandardTableModel {

    public GrupoTipoDocFinTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int column) {
        // Column 0 is the Long id, and any other column is text.
        return column == 0 ? Long.class : String.class;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return false;
    }

    @Override
    public Object getValueAt(int row, int column) {
        GrupoUsuariosTipoDoc tipo = (GrupoUsuariosTipoDoc) getObject(row);
        // A link with no document type shows both cells empty instead of throwing.
        if (tipo.getTipoDoc() == null) {
            return null;
        }
        // Any column other than 0 falls to the name, and the count of 2 keeps only column 1 in
        // use.
        return column == 0 ? tipo.getTipoDoc().getIdentificador() : tipo.getTipoDoc().getNome();
    }
}
