/*
 * Defines the four columns of a product's category table, in the same index order 0 to 3 that
 * CategoriaProdutoTableModel reads, with the widest column for the category description.
 */
package mentor.gui.frame.estoque.produto.model;

import mentor.gui.components.table.StandardColumnModel;

public class CategoriaProdutoColumnModel extends StandardColumnModel {

    public CategoriaProdutoColumnModel() {
        addColumn(criaColuna(0, 30, true, "Identificador"));
        addColumn(criaColuna(1, 30, true, "Código"));
        addColumn(criaColuna(2, 70, true, "Categoria"));
        addColumn(criaColuna(3, 30, true, "Principal"));
    }

}
