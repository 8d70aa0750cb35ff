/*
 * Sets the two headers of the pay item check table: the pay item at index 0 and its eSocial status
 * at index 1.
 */
package mentor.gui.frame.rh.qualificacaocadastral.saneamentoesocial.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of SaneamentoRubricaTableModel, in its order.
 */
public class SaneamentoRubricaColumnModel extends StandardColumnModel {

    public SaneamentoRubricaColumnModel() {
        addColumn(criaColuna(0, 50, true, "Rubrica"));
        addColumn(criaColuna(1, 30, true, "Status"));
    }
}
