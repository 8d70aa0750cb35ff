/*
 * Defines the six requisition item columns: product id and name, stock centre, requisition nature,
 * cost centre and quantity. Each is made by criaColuna with its model index, width and title.
 */
package mentor.gui.frame.estoque.requisicao.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of the items of a requisition, in ItemRequisicaoTableModel's order.
 */
public class ItemRequisicaoColumnModel extends StandardColumnModel {

    public ItemRequisicaoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 40, true, "Produto"));
        addColumn(criaColuna(2, 20, true, "Centro de Estoque"));
        addColumn(criaColuna(3, 20, true, "Natureza Requisição"));
        addColumn(criaColuna(4, 20, true, "Centro de Custo"));
        addColumn(criaColuna(5, 15, true, "Quantidade"));
    }
}
