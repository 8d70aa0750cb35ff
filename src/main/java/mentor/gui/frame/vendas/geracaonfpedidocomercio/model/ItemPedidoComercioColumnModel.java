/*
 * Builds the six headers of the counter order item table, matching ItemPedidoComercioTableModel:
 * item number, product id, name, quantity, unit value and total value.
 */
package mentor.gui.frame.vendas.geracaonfpedidocomercio.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemPedidoComercioColumnModel extends StandardColumnModel {

    public ItemPedidoComercioColumnModel() {
        addColumn(criaColuna(0, 5, true, "Item"));
        addColumn(criaColuna(1, 8, true, "Id. Produto"));
        addColumn(criaColuna(2, 30, true, "Produto"));
        addColumn(criaColuna(3, 8, true, "Quantidade"));
        addColumn(criaColuna(4, 8, true, "Valor Unitário"));
        addColumn(criaColuna(5, 8, true, "Valor Total"));
    }
}
