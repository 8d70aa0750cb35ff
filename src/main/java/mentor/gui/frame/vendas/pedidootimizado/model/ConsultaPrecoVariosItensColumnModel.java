/*
 * Declares the four headers of the price query grid on model indexes 0 to 3: product id, product
 * name, price and stock.
 */
package mentor.gui.frame.vendas.pedidootimizado.model;

import mentor.gui.components.table.StandardColumnModel;

public class ConsultaPrecoVariosItensColumnModel extends StandardColumnModel {

    public ConsultaPrecoVariosItensColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id. Produto"));
        addColumn(criaColuna(1, 40, true, "Produto"));
        addColumn(criaColuna(2, 10, true, "Preço"));
        addColumn(criaColuna(3, 10, true, "Estoque"));
    }
}
