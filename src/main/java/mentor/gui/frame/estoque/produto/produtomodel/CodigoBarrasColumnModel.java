/*
 * Defines the four columns of a product's barcode table (code, main, main taxable and active),
 * each built by criaColuna with its model index, width and title.
 */
package mentor.gui.frame.estoque.produto.produtomodel;

import mentor.gui.components.table.StandardColumnModel;

public class CodigoBarrasColumnModel extends StandardColumnModel {

    public CodigoBarrasColumnModel() {
        addColumn(criaColuna(0, 40, true, "Código de Barras"));
        addColumn(criaColuna(1, 15, true, "Principal"));
        addColumn(criaColuna(2, 15, true, "Principal Tributável"));
        addColumn(criaColuna(3, 10, true, "Ativo"));
    }
}
