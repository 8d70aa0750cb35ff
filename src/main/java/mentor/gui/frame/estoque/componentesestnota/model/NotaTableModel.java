package mentor.gui.frame.estoque.componentesestnota.model;

import java.util.List;

/**
 * The own invoices of an invoicing lot (the columns of NotaPropriaTableModel).
 */
public class NotaTableModel extends NotaPropriaTableModel {

    public NotaTableModel(List objects) {
        super(objects);
    }
}
