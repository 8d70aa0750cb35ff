/*
 * Builds the five headed columns of the item table, from the item number at index 0 to the product
 * value at index 4, which ItemNotaPropriaTableModel fills in that order.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of the own invoice's items; model indexes as in ItemNotaPropriaTableModel.
 */
public class ItemNotaPropriaColumnModel extends StandardColumnModel {

    public ItemNotaPropriaColumnModel() {
        addColumn(criaColuna(0, 10, true, "Item"));
        addColumn(criaColuna(1, 50, true, "Produto"));
        addColumn(criaColuna(2, 15, true, "Quantidade"));
        addColumn(criaColuna(3, 15, true, "Valor Unitário"));
        addColumn(criaColuna(4, 15, true, "Valor Produto"));
    }
}
