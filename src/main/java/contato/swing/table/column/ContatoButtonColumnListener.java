package contato.swing.table.column;

import javax.swing.JTable;

/**
 * Told when the button of a table row is clicked; the row is the model's index.
 */
public interface ContatoButtonColumnListener {

    void action(JTable table, int row, int column);
}
