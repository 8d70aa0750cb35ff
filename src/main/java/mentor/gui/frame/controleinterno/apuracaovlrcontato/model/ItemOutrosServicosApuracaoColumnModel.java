/*
 * Defines two headers, the id and the value, for the other-services items listed by
 * ItemOutrosServicosApuracaoTableModel.
 */
package mentor.gui.frame.controleinterno.apuracaovlrcontato.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemOutrosServicosApuracaoColumnModel extends StandardColumnModel {

    public ItemOutrosServicosApuracaoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 15, true, "Valor"));
    }
}
