/*
 * Builds the four columns of the sold-product cost table: identifier, product, quantity and cost
 * value. Their index order matches what IntegrandoCustoProdTableModel reads.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandocustoprodvendido.model;

import mentor.gui.components.table.StandardColumnModel;

public class IntegrandoCustoProdColumnModel extends StandardColumnModel {

    public IntegrandoCustoProdColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 30, true, "Produto"));
        addColumn(criaColuna(2, 10, true, "Quantidade"));
        addColumn(criaColuna(3, 10, true, "Valor Custo"));
    }
}
