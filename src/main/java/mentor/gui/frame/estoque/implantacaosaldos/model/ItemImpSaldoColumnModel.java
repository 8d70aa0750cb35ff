/*
 * Defines the five columns, indexes 0 to 4, that ItemImpSaldoTableModel.getValueAt fills.
 */
package mentor.gui.frame.estoque.implantacaosaldos.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of the items of a balance entry, in ItemImpSaldoTableModel's order.
 */
public class ItemImpSaldoColumnModel extends StandardColumnModel {

    /**
     * No editors are added, since the table model makes every cell read-only.
     */
    public ItemImpSaldoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 40, true, "Produto"));
        addColumn(criaColuna(2, 20, true, "Centro de Estoque"));
        addColumn(criaColuna(3, 15, true, "Quantidade"));
        addColumn(criaColuna(4, 15, true, "Valor Unitário"));
    }
}
