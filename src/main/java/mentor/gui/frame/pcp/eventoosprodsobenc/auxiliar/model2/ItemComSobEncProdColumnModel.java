/*
 * Declares five columns for the rows of ItemComSobEncProdTableModel, at indexes 0 to 4 in its
 * getValueAt order: product id, product, quantity, stock centre and requisition id.
 */
package mentor.gui.frame.pcp.eventoosprodsobenc.auxiliar.model2;

import mentor.gui.components.table.StandardColumnModel;

public class ItemComSobEncProdColumnModel extends StandardColumnModel {

    public ItemComSobEncProdColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 30, true, "Produto"));
        addColumn(criaColuna(2, 10, true, "Quantidade"));
        addColumn(criaColuna(3, 20, true, "Centro de Estoque"));
        addColumn(criaColuna(4, 10, true, "Id. Requisição"));
    }
}
