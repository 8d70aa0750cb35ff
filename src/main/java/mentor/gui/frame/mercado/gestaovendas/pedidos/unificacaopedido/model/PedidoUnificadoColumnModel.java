/*
 * Declares the five columns of a unification's orders: order id, issue date, client (widest, 40),
 * situation and total value.
 */
package mentor.gui.frame.mercado.gestaovendas.pedidos.unificacaopedido.model;

import mentor.gui.components.table.StandardColumnModel;

public class PedidoUnificadoColumnModel extends StandardColumnModel {

    public PedidoUnificadoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Pedido"));
        addColumn(criaColuna(1, 10, true, "Data Emissão"));
        addColumn(criaColuna(2, 40, true, "Cliente"));
        addColumn(criaColuna(3, 20, true, "Situação"));
        addColumn(criaColuna(4, 10, true, "Valor Total"));
    }
}
