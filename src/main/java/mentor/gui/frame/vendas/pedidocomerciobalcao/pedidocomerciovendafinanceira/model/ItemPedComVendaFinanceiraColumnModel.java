/*
 * Declares the seven columns of the financial-sale item list in the order
 * ItemPedComVendaFinanceiraTableModel's getValueAt returns them: product identifier and name,
 * quantity, unit price, total, stock movement and cancelled.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao.pedidocomerciovendafinanceira.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemPedComVendaFinanceiraColumnModel extends StandardColumnModel {

    public ItemPedComVendaFinanceiraColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id. Produto"));
        addColumn(criaColuna(1, 35, true, "Produto"));
        addColumn(criaColuna(2, 8, true, "Quantidade"));
        addColumn(criaColuna(3, 10, true, "Valor Unitário"));
        addColumn(criaColuna(4, 10, true, "Valor Total"));
        addColumn(criaColuna(5, 5, true, "Mov. Estoque"));
        addColumn(criaColuna(6, 5, true, "Cancelado"));
    }
}
