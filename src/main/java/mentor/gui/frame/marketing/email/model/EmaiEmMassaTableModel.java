/*
 * Shows each Email read-only as its description, recipient list, subject and attachment count.
 */
package mentor.gui.frame.marketing.email.model;

import com.touchcomp.basementortools.tools.email.Email;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The messages of a bulk send, one a row: description, recipients, subject and attachments.
 */
public class EmaiEmMassaTableModel extends StandardTableModel {

    public EmaiEmMassaTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int column) {
        // Only the attachment count column, index 3, is numeric.
        return column == 3 ? Integer.class : String.class;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return false;
    }

    @Override
    public Object getValueAt(int row, int column) {
        Email email = (Email) getObject(row);
        switch (column) {
            case 0:
                return email.getDescricao();
            case 1:
                // The recipient collection is shown through String.valueOf, which uses its
                // toString. With no collection the cell is empty.
                return email.getDestinatarios() == null ? "" : String.valueOf(email.getDestinatarios());
            case 2:
                return email.getAssunto();
            default:
                // Index 3 and any higher index land here. No attachments counts as 0, and two
                // attachments show 2.
                return email.getAnexos() == null ? 0 : email.getAnexos().size();
        }
    }
}
