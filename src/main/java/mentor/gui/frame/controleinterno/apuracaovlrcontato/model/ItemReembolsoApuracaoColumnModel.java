/*
 * Defines two headers, id and value, for the reimbursement items of
 * ItemReembolsoApuracaoTableModel.
 */
package mentor.gui.frame.controleinterno.apuracaovlrcontato.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemReembolsoApuracaoColumnModel extends StandardColumnModel {

    public ItemReembolsoApuracaoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 15, true, "Valor"));
    }
}
