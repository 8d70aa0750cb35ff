/*
 * Declares the five columns of the financial sales list: order id, issue date, client, situation
 * and total value.
 */
package mentor.gui.frame.vendas.pedido_1.pedidovendafinanceira.model;

import mentor.gui.components.table.StandardColumnModel;

public class PedidoVendaFinanceiraColumnModel extends StandardColumnModel {

    public PedidoVendaFinanceiraColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id. Pedido"));
        addColumn(criaColuna(1, 10, true, "Emissão"));
        addColumn(criaColuna(2, 35, true, "Cliente"));
        addColumn(criaColuna(3, 15, true, "Situação"));
        addColumn(criaColuna(4, 10, true, "Valor Total"));
    }
}
