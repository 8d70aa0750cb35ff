/*
 * Declares the six columns of a route's orders: the "Incluir" check at index 0, then order id,
 * issue date, client, total weight and total value.
 */
package mentor.gui.frame.mercado.gestaovendas.logistica.rotaclientepedido.model;

import mentor.gui.components.table.StandardColumnModel;

public class PedidosRotasColumnModel extends StandardColumnModel {

    public PedidosRotasColumnModel() {
        addColumn(criaColuna(0, 5, true, "Incluir"));
        addColumn(criaColuna(1, 8, true, "Id. Pedido"));
        addColumn(criaColuna(2, 10, true, "Emissão"));
        addColumn(criaColuna(3, 35, true, "Cliente"));
        addColumn(criaColuna(4, 10, true, "Peso Total"));
        addColumn(criaColuna(5, 10, true, "Valor Total"));
    }
}
