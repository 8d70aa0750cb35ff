/*
 * Declares the five columns of an item's situation history in ItemPedidoComLogTableModel's
 * getValueAt order: date, previous and current situation, user and note.
 */
package mentor.gui.frame.vendas.pedidocomerciobar.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemPedidoComLogColumnModel extends StandardColumnModel {

    public ItemPedidoComLogColumnModel() {
        addColumn(criaColuna(0, 12, true, "Data"));
        addColumn(criaColuna(1, 20, true, "Situação Anterior"));
        addColumn(criaColuna(2, 20, true, "Situação Atual"));
        addColumn(criaColuna(3, 20, true, "Usuário"));
        addColumn(criaColuna(4, 40, true, "Observação"));
    }
}
