/*
 * Builds the six headers of the order-division item table, indexed 0 to 5 in the same order as the
 * values ItemPedidoDivisorPedidosTableModel returns: divide flag, item number, product id, name,
 * quantity and total value.
 */
package mentor.gui.frame.vendas.divisorpedidos_1.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemPedidoDivisorPedidosColumnModel extends StandardColumnModel {

    public ItemPedidoDivisorPedidosColumnModel() {
        addColumn(criaColuna(0, 5, true, "Dividir"));
        addColumn(criaColuna(1, 5, true, "Item"));
        addColumn(criaColuna(2, 8, true, "Id. Produto"));
        addColumn(criaColuna(3, 35, true, "Produto"));
        addColumn(criaColuna(4, 10, true, "Quantidade"));
        addColumn(criaColuna(5, 10, true, "Valor Total"));
    }
}
