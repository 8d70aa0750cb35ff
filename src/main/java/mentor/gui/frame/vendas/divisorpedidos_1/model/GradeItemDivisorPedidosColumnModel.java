/*
 * Lays out the two columns of the order divider's grade table: colour and quantity.
 */
package mentor.gui.frame.vendas.divisorpedidos_1.model;

import mentor.gui.components.table.StandardColumnModel;

public class GradeItemDivisorPedidosColumnModel extends StandardColumnModel {

    public GradeItemDivisorPedidosColumnModel() {
        addColumn(criaColuna(0, 20, true, "Cor"));
        addColumn(criaColuna(1, 10, true, "Quantidade"));
    }
}
