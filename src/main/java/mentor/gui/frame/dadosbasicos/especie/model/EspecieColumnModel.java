/*
 * Two columns, Identificador and Espécie, at indices 0 and 1, matching what EspecieTableModel
 * returns.
 */
package mentor.gui.frame.dadosbasicos.especie.model;

import mentor.gui.components.table.StandardColumnModel;

public class EspecieColumnModel extends StandardColumnModel {

    public EspecieColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 40, true, "Espécie"));
    }
}
