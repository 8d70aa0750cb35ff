/*
 * Declares the three route columns: route description (width 30), number of orders and number of
 * orders included.
 */
package mentor.gui.frame.mercado.gestaovendas.logistica.rotaclientepedido.model;

import mentor.gui.components.table.StandardColumnModel;

public class RotasPedidosColumnModel extends StandardColumnModel {

    public RotasPedidosColumnModel() {
        addColumn(criaColuna(0, 30, true, "Rota"));
        addColumn(criaColuna(1, 8, true, "Pedidos"));
        addColumn(criaColuna(2, 8, true, "Incluídos"));
    }
}
