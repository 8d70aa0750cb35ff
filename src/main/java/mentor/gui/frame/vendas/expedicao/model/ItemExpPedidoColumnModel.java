/*
 * Builds the five headers of the shipment item table, matching ItemExpPedidoTableModel: product
 * id, name, quantity, quantity checked and quantity packed.
 */
package mentor.gui.frame.vendas.expedicao.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemExpPedidoColumnModel extends StandardColumnModel {

    public ItemExpPedidoColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id. Produto"));
        addColumn(criaColuna(1, 40, true, "Produto"));
        addColumn(criaColuna(2, 10, true, "Quantidade"));
        addColumn(criaColuna(3, 10, true, "Conferida"));
        addColumn(criaColuna(4, 10, true, "Embalada"));
    }
}
