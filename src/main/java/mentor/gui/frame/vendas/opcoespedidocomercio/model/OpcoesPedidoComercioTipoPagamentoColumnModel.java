/*
 * Defines the two columns of the payment-kind table, id and payment kind, matching
 * OpcoesPedidoComercioTipoPagamentoTableModel indexes 0 and 1.
 */
package mentor.gui.frame.vendas.opcoespedidocomercio.model;

import mentor.gui.components.table.StandardColumnModel;

public class OpcoesPedidoComercioTipoPagamentoColumnModel extends StandardColumnModel {

    public OpcoesPedidoComercioTipoPagamentoColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id."));
        addColumn(criaColuna(1, 40, true, "Tipo de Pagamento"));
    }
}
