/*
 * Lists recipients read-only in one text column. Rows may hold Email.Destinatario objects or other
 * values.
 */
package mentor.gui.frame.marketing.email.model;

import com.touchcomp.basementortools.tools.email.Email;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The recipients of a message, one a row: an address or an Email.Destinatario.
 */
public class DestEmailTableModel extends StandardTableModel {

    public DestEmailTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 1;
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
        Object o = getObject(row);
        // A Destinatario shows its address and any other object shows its toString. A null row
        // shows the text "null" through String.valueOf.
        return o instanceof Email.Destinatario ? ((Email.Destinatario) o).getDestinatario() : String.valueOf(o);
    }
}
