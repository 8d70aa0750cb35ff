/*
 * Lays out the five columns of the quotation divider's item table: the split flag, item number,
 * product identifier, product name and total quantity. They follow the order
 * ItemDivisorCotacaoTableModel reads them in.
 */
package mentor.gui.frame.vendas.cotacaovendas.divisaocotacao.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemDivisorCotacaoColumnModel extends StandardColumnModel {

    public ItemDivisorCotacaoColumnModel() {
        addColumn(criaColuna(0, 5, true, "Dividir"));
        addColumn(criaColuna(1, 5, true, "Item"));
        addColumn(criaColuna(2, 8, true, "Id. Produto"));
        addColumn(criaColuna(3, 30, true, "Produto"));
        addColumn(criaColuna(4, 8, true, "Quantidade"));
    }
}
