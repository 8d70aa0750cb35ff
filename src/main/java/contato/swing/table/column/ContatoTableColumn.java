/*
 * Table column that adds nothing to TableColumn; the second constructor sets the model index and
 * width.
 */
package contato.swing.table.column;

import javax.swing.table.TableColumn;

/**
 * Column of the program's tables.
 */
public class ContatoTableColumn extends TableColumn {

    public ContatoTableColumn() {
        super();
    }

    public ContatoTableColumn(int modelIndex, int width) {
        super(modelIndex, width);
    }
}
