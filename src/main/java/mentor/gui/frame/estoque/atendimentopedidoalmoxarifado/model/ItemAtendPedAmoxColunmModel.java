/*
 * Lays out six item columns, with indexes 0 to 5 matching ItemAtendPedAlmoxTableModel: product id,
 * product, auxiliary code, quantity, cost centre and observation. The product and observation
 * columns are widest.
 */
package mentor.gui.frame.estoque.atendimentopedidoalmoxarifado.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of the attendance items, in ItemAtendPedAlmoxTableModel's order.
 */
public class ItemAtendPedAmoxColunmModel extends StandardColumnModel {

    public ItemAtendPedAmoxColunmModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 40, true, "Produto"));
        addColumn(criaColuna(2, 15, true, "Cód. Auxiliar"));
        addColumn(criaColuna(3, 15, true, "Quantidade"));
        addColumn(criaColuna(4, 25, true, "Centro de Custo"));
        addColumn(criaColuna(5, 40, true, "Observação"));
    }
}
