/*
 * Declares the five headers of the product search grid on model indexes 0 to 4: id, auxiliary
 * code, name, origin and unit.
 */
package mentor.gui.frame.vendas.pedidootimizado.model;

import mentor.gui.components.table.StandardColumnModel;

public class ProdutoSelectorColumnModel extends StandardColumnModel {

    public ProdutoSelectorColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id."));
        addColumn(criaColuna(1, 10, true, "Cód. Auxiliar"));
        addColumn(criaColuna(2, 40, true, "Produto"));
        addColumn(criaColuna(3, 5, true, "Origem"));
        addColumn(criaColuna(4, 5, true, "Un."));
    }
}
