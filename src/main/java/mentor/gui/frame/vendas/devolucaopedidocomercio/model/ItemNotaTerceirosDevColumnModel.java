/*
 * Declares the four display columns of the third-party note items in a return: product identifier,
 * product name, quantity and unit value.
 */
package mentor.gui.frame.vendas.devolucaopedidocomercio.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemNotaTerceirosDevColumnModel extends StandardColumnModel {

    public ItemNotaTerceirosDevColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id. Produto"));
        addColumn(criaColuna(1, 40, true, "Produto"));
        addColumn(criaColuna(2, 10, true, "Quantidade"));
        addColumn(criaColuna(3, 10, true, "Valor Unitário"));
    }
}
