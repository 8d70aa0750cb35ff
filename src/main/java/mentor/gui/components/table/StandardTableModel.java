package mentor.gui.components.table;

import contato.swing.table.model.ContatoTableModel;

import java.util.List;

/**
 * Table model of the program's screens: one object of the list a row, the columns given by the
 * subclass.
 */
public abstract class StandardTableModel extends ContatoTableModel {

    public StandardTableModel(List objects) {
        super(objects);
    }
}
