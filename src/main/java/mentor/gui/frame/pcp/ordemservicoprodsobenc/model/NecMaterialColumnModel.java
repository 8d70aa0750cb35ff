package mentor.gui.frame.pcp.ordemservicoprodsobenc.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of the material needs of a production suborder, in NecMaterialTableModel's order.
 */
public class NecMaterialColumnModel extends StandardColumnModel {

    public NecMaterialColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 50, true, "Produto"));
        addColumn(criaColuna(2, 20, true, "Cor"));
        addColumn(criaColuna(3, 15, true, "Quantidade"));
    }
}
