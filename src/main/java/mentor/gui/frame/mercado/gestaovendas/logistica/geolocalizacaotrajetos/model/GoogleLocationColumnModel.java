/*
 * Declares the three route-step columns in the order GoogleLocationTableModel returns them:
 * instruction (width 60), distance and duration (10 each).
 */
package mentor.gui.frame.mercado.gestaovendas.logistica.geolocalizacaotrajetos.model;

import mentor.gui.components.table.StandardColumnModel;

public class GoogleLocationColumnModel extends StandardColumnModel {

    public GoogleLocationColumnModel() {
        addColumn(criaColuna(0, 60, true, "Instrução"));
        addColumn(criaColuna(1, 10, true, "Distância"));
        addColumn(criaColuna(2, 10, true, "Duração"));
    }
}
