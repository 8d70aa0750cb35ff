package mentor.gui.frame.controleinterno.apuracaovlrcontato.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Defines two headers, description and value, for the credit and debit entries shown by
 * ItemCredDebTouchTableModel.
 */
public class ItemCredDebTouchColumnModel extends StandardColumnModel {

    public ItemCredDebTouchColumnModel() {
        addColumn(criaColuna(0, 40, true, "Descrição"));
        addColumn(criaColuna(1, 15, true, "Valor"));
    }
}
