/*
 * Defines the four columns of the print table in model index order: print flag, product id,
 * product name and quantity, matching ImpressaoItemPedidoComercioTableModel.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao.model;

import mentor.gui.components.table.StandardColumnModel;

public class ImpressaoItemPedidoComercioColumnModel extends StandardColumnModel {

    public ImpressaoItemPedidoComercioColumnModel() {
        addColumn(criaColuna(0, 5, true, "Imprimir"));
        addColumn(criaColuna(1, 8, true, "Id. Produto"));
        addColumn(criaColuna(2, 40, true, "Produto"));
        addColumn(criaColuna(3, 10, true, "Quantidade"));
    }
}
