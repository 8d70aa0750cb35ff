/*
 * Defines nine headers and widths for the items of a packaging linked to service orders. The index
 * order must match ItemProducaoOSTableModel.getValueAt, where only column 4, the lot code, and
 * column 8, the quantity, can become editable.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducaoos.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of the produced packaging items, in ItemProducaoOSTableModel's order.
 */
public class ItemProducaoOSColumnModel extends StandardColumnModel {

    public ItemProducaoOSColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Item"));
        addColumn(criaColuna(1, 15, true, "Data Lançamento"));
        addColumn(criaColuna(2, 40, true, "Produto"));
        addColumn(criaColuna(3, 10, true, "Id. Lote"));
        addColumn(criaColuna(4, 20, true, "Lote Fabricação"));
        addColumn(criaColuna(5, 15, true, "Data Fabricação"));
        addColumn(criaColuna(6, 15, true, "Data Validade"));
        addColumn(criaColuna(7, 20, true, "Cor"));
        addColumn(criaColuna(8, 15, true, "Quantidade"));
    }
}
