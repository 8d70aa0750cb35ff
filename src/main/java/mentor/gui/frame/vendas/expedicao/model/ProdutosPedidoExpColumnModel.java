/*
 * Builds the three headers of the order product table, matching ProdutosPedidoExpTableModel:
 * product id, name and total quantity.
 */
package mentor.gui.frame.vendas.expedicao.model;

import mentor.gui.components.table.StandardColumnModel;

public class ProdutosPedidoExpColumnModel extends StandardColumnModel {

    public ProdutosPedidoExpColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id. Produto"));
        addColumn(criaColuna(1, 40, true, "Produto"));
        addColumn(criaColuna(2, 10, true, "Quantidade"));
    }
}
