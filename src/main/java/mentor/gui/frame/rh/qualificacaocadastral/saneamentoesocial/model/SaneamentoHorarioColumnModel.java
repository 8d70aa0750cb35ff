/*
 * Sets the two headers of the working schedule check table: the schedule at index 0 and its
 * eSocial status at index 1.
 */
package mentor.gui.frame.rh.qualificacaocadastral.saneamentoesocial.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of SaneamentoHorarioTableModel, in its order.
 */
public class SaneamentoHorarioColumnModel extends StandardColumnModel {

    public SaneamentoHorarioColumnModel() {
        addColumn(criaColuna(0, 50, true, "Horário"));
        addColumn(criaColuna(1, 30, true, "Status"));
    }
}
