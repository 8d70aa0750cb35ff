/*
 * Declares the order id, RPS service and value columns of the table that lists the orders of a
 * split.
 */
package mentor.gui.frame.vendas.pedido_1.criacaorpsporpedidodivisaopedido.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of DivisaoPedidoCriacaoRpsPedidoTableModel.
 */
public class DivisaoPedidoCriacaoRpsPedidoColumnModel extends StandardColumnModel {

    public DivisaoPedidoCriacaoRpsPedidoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Pedido"));
        addColumn(criaColuna(1, 30, true, "Serviço RPS"));
        addColumn(criaColuna(2, 10, true, "Valor"));
    }
}
