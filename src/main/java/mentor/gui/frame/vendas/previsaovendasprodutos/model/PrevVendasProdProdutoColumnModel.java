/*
 * Sets the titles of the five product forecast columns in the order
 * PrevVendasProdProdutoTableModel serves them: identifier, product, quantity, unit price and
 * total.
 */
package mentor.gui.frame.vendas.previsaovendasprodutos.model;

import mentor.gui.components.table.StandardColumnModel;

public class PrevVendasProdProdutoColumnModel extends StandardColumnModel {

    public PrevVendasProdProdutoColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id. Produto"));
        addColumn(criaColuna(1, 35, true, "Produto"));
        addColumn(criaColuna(2, 10, true, "Quantidade"));
        addColumn(criaColuna(3, 10, true, "Valor Unitário"));
        addColumn(criaColuna(4, 10, true, "Valor Total"));
    }
}
