/*
 * Declares the three columns for payment-method identifier, description and amount, in the order
 * that PedComFormasPagTableModel's getValueAt returns them.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao.model;

import mentor.gui.components.table.StandardColumnModel;

public class PedComFormasPagColumnModel extends StandardColumnModel {

    public PedComFormasPagColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id. Forma"));
        addColumn(criaColuna(1, 40, true, "Forma de Pagamento"));
        addColumn(criaColuna(2, 15, true, "Valor"));
    }
}
