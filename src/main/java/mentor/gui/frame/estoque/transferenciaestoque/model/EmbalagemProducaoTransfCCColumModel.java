/*
 * Defines five columns (identifier, barcode, product, colour and quantity) at indexes 0 to 4, each
 * created with 20 and false.
 */
package mentor.gui.frame.estoque.transferenciaestoque.model;

import mentor.gui.components.table.StandardColumnModel;

public class EmbalagemProducaoTransfCCColumModel extends StandardColumnModel {

    public EmbalagemProducaoTransfCCColumModel() {
        addColumn(criaColuna(0, 20, false, "Identificador"));
        addColumn(criaColuna(1, 20, false, "Código Barras"));
        addColumn(criaColuna(2, 20, false, "Produto"));
        addColumn(criaColuna(3, 20, false, "Cor"));
        addColumn(criaColuna(4, 20, false, "Quantidade"));
    }

}
