/*
 * Declares the four columns of the order search list in PedidoComVendaFinanceiraTableModel's
 * getValueAt order: identifier, issue date, client and total.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao.pedidocomerciovendafinanceira.model;

import mentor.gui.components.table.StandardColumnModel;

public class PedidoComVendaFinanceiraColumnModel extends StandardColumnModel {

    public PedidoComVendaFinanceiraColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id. Pedido"));
        addColumn(criaColuna(1, 10, true, "Data Emissão"));
        addColumn(criaColuna(2, 35, true, "Cliente"));
        addColumn(criaColuna(3, 10, true, "Valor Total"));
    }
}
