/*
 * Builds a three-column layout headed Colaborador, Turno and Admissão, passing column numbers 1, 2
 * and 3 to criaColuna.
 */
package mentor.gui.frame.rh.integracoes.leituraponto.model;

import mentor.gui.components.table.StandardColumnModel;

public class ColaboradorPontoColumnModel extends StandardColumnModel {

    public ColaboradorPontoColumnModel() {
        addColumn(criaColuna(1, 40, true, "Colaborador"));
        addColumn(criaColuna(2, 40, true, "Turno"));
        addColumn(criaColuna(3, 40, true, "Admissão"));
    }
}
