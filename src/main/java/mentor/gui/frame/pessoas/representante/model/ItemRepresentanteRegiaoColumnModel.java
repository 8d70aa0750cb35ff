/*
 * Declares the two columns, region id and region name, that read model indexes 0 and 1 of
 * ItemRepresentanteRegiaoTableModel.
 */
package mentor.gui.frame.pessoas.representante.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of ItemRepresentanteRegiaoTableModel, in its order.
 */
public class ItemRepresentanteRegiaoColumnModel extends StandardColumnModel {

    public ItemRepresentanteRegiaoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Região"));
        addColumn(criaColuna(1, 40, true, "Região"));
    }
}
