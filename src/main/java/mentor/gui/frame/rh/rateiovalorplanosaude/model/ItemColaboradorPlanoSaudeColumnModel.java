package mentor.gui.frame.rh.rateiovalorplanosaude.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of ItemColaboradorPlanoSaudeTableModel, in its order.
 */
public class ItemColaboradorPlanoSaudeColumnModel extends StandardColumnModel {

    /**
     * Sets the four headers of the health plan apportionment table, with indexes 0 to 3 matching
     * ItemColaboradorPlanoSaudeTableModel, where total discount and holder's value are the two
     * editable columns.
     */
    public ItemColaboradorPlanoSaudeColumnModel() {
        addColumn(criaColuna(0, 10, true, "Nr. Registro"));
        addColumn(criaColuna(1, 40, true, "Colaborador"));
        addColumn(criaColuna(2, 15, true, "Valor Total Desconto"));
        addColumn(criaColuna(3, 15, true, "Valor Titular"));
    }
}
