/*
 * Declares the six columns of the item selection table, numbered 0 to 5 like the cases of
 * ItemPedidoTableModel.getValueAt.
 */
package mentor.gui.frame.vendas.pedido_1.pedidomodel;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of ItemPedidoTableModel.
 */
public class ItemPedidoColumnModel extends StandardColumnModel {

    public ItemPedidoColumnModel() {
        addColumn(criaColuna(0, 5, true, "Nr. Seq."));
        addColumn(criaColuna(1, 8, true, "Id. Produto"));
        addColumn(criaColuna(2, 40, true, "Produto"));
        addColumn(criaColuna(3, 10, true, "Quantidade"));
        addColumn(criaColuna(4, 10, true, "Valor Unitário"));
        addColumn(criaColuna(5, 10, true, "Valor Total"));
    }
}
