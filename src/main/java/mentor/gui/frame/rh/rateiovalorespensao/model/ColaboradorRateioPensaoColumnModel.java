package mentor.gui.frame.rh.rateiovalorespensao.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of ColaboradorRateioPensaoTableModel, in its order.
 */
public class ColaboradorRateioPensaoColumnModel extends StandardColumnModel {

    /**
     * Sets the four headers of the alimony apportionment table, with indexes 0 to 3 matching
     * ColaboradorRateioPensaoTableModel, whose last two columns, total pension and holder's value,
     * take edits.
     */
    public ColaboradorRateioPensaoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Nr. Registro"));
        addColumn(criaColuna(1, 40, true, "Colaborador"));
        addColumn(criaColuna(2, 15, true, "Valor Total Pensão"));
        addColumn(criaColuna(3, 15, true, "Valor Titular"));
    }
}
