/*
 * Defines the five columns, indexes 0 to 4, that ItemComProdTableModel.getValueAt fills for each
 * production-notice item.
 */
package mentor.gui.frame.estoque.comunicadoproducao.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of ItemComProdTableModel.
 */
public class ItemComProdColumnModel extends StandardColumnModel {

    /**
     * No column is given an editor, because the table model rejects every edit.
     */
    public ItemComProdColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Item"));
        addColumn(criaColuna(1, 10, true, "Id. Produto"));
        addColumn(criaColuna(2, 40, true, "Produto"));
        addColumn(criaColuna(3, 25, true, "Centro Estoque"));
        addColumn(criaColuna(4, 15, true, "Quantidade"));
    }
}
