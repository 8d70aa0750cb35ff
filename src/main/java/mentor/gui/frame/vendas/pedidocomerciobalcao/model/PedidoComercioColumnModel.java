/*
 * Declares the four columns of the closing list, in the order PedidoComercioTableModel's
 * getValueAt uses: close flag, order identifier, client and total.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao.model;

import mentor.gui.components.table.StandardColumnModel;

public class PedidoComercioColumnModel extends StandardColumnModel {

    public PedidoComercioColumnModel() {
        addColumn(criaColuna(0, 5, true, "Fechar"));
        addColumn(criaColuna(1, 8, true, "Id. Pedido"));
        addColumn(criaColuna(2, 40, true, "Cliente"));
        addColumn(criaColuna(3, 15, true, "Valor Total"));
    }
}
