/*
 * Defines three columns for products linked to a billing model: product id, product name and
 * active, each ten wide.
 */
package mentor.gui.frame.estoque.produto.produtomodel;

import mentor.gui.components.table.StandardColumnModel;

public class ProdutoModFiscalColunModel extends StandardColumnModel {

    public ProdutoModFiscalColunModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 10, true, "Produto"));
        addColumn(criaColuna(2, 10, true, "Ativo"));
    }
}
