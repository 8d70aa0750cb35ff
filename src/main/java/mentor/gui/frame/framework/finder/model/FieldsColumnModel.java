/*
 * Two columns, 300 and 60 wide, for FieldsTableModel's field description and print mark.
 */
package mentor.gui.frame.framework.finder.model;

import mentor.gui.components.table.StandardColumnModel;

public class FieldsColumnModel extends StandardColumnModel {

    public FieldsColumnModel() {
        addColumn(criaColuna(0, 300, true, "Campo"));
        addColumn(criaColuna(1, 60, true, "Imprimir"));
    }
}
