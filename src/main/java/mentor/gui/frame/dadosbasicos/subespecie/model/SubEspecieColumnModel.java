/*
 * Two columns, Identificador and Subespécie, in the order SubEspecieTableModel.getValueAt returns
 * identifier and name.
 */
package mentor.gui.frame.dadosbasicos.subespecie.model;

import mentor.gui.components.table.StandardColumnModel;

public class SubEspecieColumnModel extends StandardColumnModel {

    public SubEspecieColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 40, true, "Subespécie"));
    }
}
