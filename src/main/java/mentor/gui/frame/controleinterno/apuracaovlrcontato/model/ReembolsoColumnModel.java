/*
 * Defines two headers, reimbursement and value, for the linked reimbursements of
 * ReembolsoTableModel.
 */
package mentor.gui.frame.controleinterno.apuracaovlrcontato.model;

import mentor.gui.components.table.StandardColumnModel;

public class ReembolsoColumnModel extends StandardColumnModel {

    public ReembolsoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Reembolso"));
        addColumn(criaColuna(1, 15, true, "Valor"));
    }
}
