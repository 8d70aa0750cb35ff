/*
 * Builds the three headers of the grade check table, matching GradeExpTableModel: colour, quantity
 * and quantity checked.
 */
package mentor.gui.frame.vendas.expedicao.model;

import mentor.gui.components.table.StandardColumnModel;

public class GradeExpColumnModel extends StandardColumnModel {

    public GradeExpColumnModel() {
        addColumn(criaColuna(0, 20, true, "Cor"));
        addColumn(criaColuna(1, 10, true, "Quantidade"));
        addColumn(criaColuna(2, 10, true, "Conferida"));
    }
}
