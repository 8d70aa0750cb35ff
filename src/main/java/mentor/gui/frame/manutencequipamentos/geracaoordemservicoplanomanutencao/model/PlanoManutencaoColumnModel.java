/*
 * Sets the three headers and widths of the plan table, for indices 0 to 2: plan id, control type
 * and the count column.
 */
package mentor.gui.frame.manutencequipamentos.geracaoordemservicoplanomanutencao.model;

import mentor.gui.components.table.StandardColumnModel;

public class PlanoManutencaoColumnModel extends StandardColumnModel {

    public PlanoManutencaoColumnModel() {
        addColumn(criaColuna(0, 5, true, "Id. Plano"));
        addColumn(criaColuna(1, 20, true, "Tipo Controle"));
        addColumn(criaColuna(2, 5, true, "Nr. Ativos"));
    }
}
