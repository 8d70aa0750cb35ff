/*
 * Builds the two headers of the order-item grade table, colour then quantity, in the column order
 * of GradeProdutosPedidoExpTableModel.
 */
package mentor.gui.frame.vendas.expedicao.model;

import mentor.gui.components.table.StandardColumnModel;

public class GradeProdutosPedidoExpColumnModel extends StandardColumnModel {

    public GradeProdutosPedidoExpColumnModel() {
        addColumn(criaColuna(0, 20, true, "Cor"));
        addColumn(criaColuna(1, 10, true, "Quantidade"));
    }
}
