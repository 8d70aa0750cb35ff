/*
 * Defines the two columns of ItemCompCustoTableModel: the composition id and the name of the
 * linked product.
 */
package mentor.gui.frame.estoque.comunicadoproducao.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of ItemCompCustoTableModel.
 */
public class ItemCompCustoColumnModel extends StandardColumnModel {

    /**
     * No editors are added, since every cell of the matching table model is read-only.
     */
    public ItemCompCustoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Composição"));
        addColumn(criaColuna(1, 40, true, "Produto"));
    }
}
