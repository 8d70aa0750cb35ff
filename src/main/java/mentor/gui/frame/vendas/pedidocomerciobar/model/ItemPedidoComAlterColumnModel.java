/*
 * Declares the nine columns of the item-change table in ItemPedidoComAlterTableModel's order.
 * Quantity and unit price get ContatoDoubleTextField editors, built with 4 and 2 respectively;
 * those are the two editable numeric columns in that table model.
 */
package mentor.gui.frame.vendas.pedidocomerciobar.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class ItemPedidoComAlterColumnModel extends StandardColumnModel {

    public ItemPedidoComAlterColumnModel() {
        addColumn(criaColuna(0, 5, true, "Item"));
        addColumn(criaColuna(1, 8, true, "Id. Produto"));
        addColumn(criaColuna(2, 40, true, "Produto"));
        addColumn(criaColuna(3, 10, true, "Quantidade", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(4, 10, true, "Valor Unitário", new ContatoDoubleTextField(2)));
        addColumn(criaColuna(5, 10, true, "Desconto"));
        addColumn(criaColuna(6, 10, true, "Acréscimo"));
        addColumn(criaColuna(7, 10, true, "Valor Total"));
        addColumn(criaColuna(8, 5, true, "Cancelado"));
    }
}
