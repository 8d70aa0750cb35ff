/*
 * Defines the four columns of a product's colour grade table: grade id, colour, active and main,
 * at model indexes 0 to 3.
 */
package mentor.gui.frame.estoque.produto.produtomodel;

import mentor.gui.components.table.StandardColumnModel;

public class GradeCorProdutoColumnModel extends StandardColumnModel {

    public GradeCorProdutoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Grade"));
        addColumn(criaColuna(1, 40, true, "Cor"));
        addColumn(criaColuna(2, 10, true, "Ativo"));
        addColumn(criaColuna(3, 10, true, "Principal"));
    }
}
