/*
 * Declares three headed columns, indexes 0 to 2, matching the cases of
 * RemessaCnabPagamentoTableModel.getValueAt.
 */
package mentor.gui.frame.cnabnovo.pagamento.model;

import mentor.gui.components.table.StandardColumnModel;

public class RemessaCnabPagamentoColumnModel extends StandardColumnModel {

    public RemessaCnabPagamentoColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Item Bordero"));
        addColumn(criaColuna(2, 10, true, "Remessa Pagamento"));
    }
}
