package mentor.gui.frame.pcp.ordemservicoprodlinhaprod.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of the planned use of the phases' resource types, in PrevOcupTpRecursoTableModel's order.
 */
public class PrevOcupTpRecursoColumnModel extends StandardColumnModel {

    public PrevOcupTpRecursoColumnModel() {
        addColumn(criaColuna(0, 15, true, "Id. Recurso Fase"));
        addColumn(criaColuna(1, 20, true, "Qtd. Recursos"));
        addColumn(criaColuna(2, 20, true, "Nr. Horas"));
    }
}
