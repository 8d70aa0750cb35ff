/*
 * Lays out the five columns of the transfer item grid: product id, product name, origin,
 * destination and quantity. They match the indices that ItemTransfEstTableModel.getValueAt reads.
 */
package mentor.gui.frame.estoque.transferenciaestoque.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of the items of a transfer, in ItemTransfEstTableModel's order.
 */
public class ItemTransfEstColumnModel extends StandardColumnModel {

    public ItemTransfEstColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 40, true, "Produto"));
        addColumn(criaColuna(2, 20, true, "Origem"));
        addColumn(criaColuna(3, 20, true, "Destino"));
        addColumn(criaColuna(4, 15, true, "Quantidade"));
    }
}
