/*
 * Shows each Email.Anexo read-only as the name of its file and the path of the file's parent
 * folder.
 */
package mentor.gui.frame.marketing.email.model;

import com.touchcomp.basementortools.tools.email.Email;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The files attached to a message, one a row: name and folder.
 */
public class AnexoEmailTableModel extends StandardTableModel {

    public AnexoEmailTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int column) {
        return String.class;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return false;
    }

    @Override
    public Object getValueAt(int row, int column) {
        Email.Anexo anexo = (Email.Anexo) getObject(row);
        // Any column other than 0 gives the parent path. That path is null for a file with no
        // parent, such as a bare name with no folder.
        return column == 0 ? anexo.getFile().getName() : anexo.getFile().getParent();
    }
}
