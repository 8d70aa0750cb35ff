/*
 * Builds the seven headers of the invoice item table, matching ItemNFTableModel: item number,
 * product id, name, quantity, unit value, discount and fiscal model.
 */
package mentor.gui.frame.vendas.geracaonfpedidocomercio.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemNFColumnModel extends StandardColumnModel {

    public ItemNFColumnModel() {
        addColumn(criaColuna(0, 5, true, "Item"));
        addColumn(criaColuna(1, 8, true, "Id. Produto"));
        addColumn(criaColuna(2, 40, true, "Produto"));
        addColumn(criaColuna(3, 10, true, "Quantidade"));
        addColumn(criaColuna(4, 10, true, "Valor Unitário"));
        addColumn(criaColuna(5, 10, true, "Desconto"));
        addColumn(criaColuna(6, 25, true, "Modelo Fiscal"));
    }
}
