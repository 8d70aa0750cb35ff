/*
 * Sets the two headers of the employer check table: the employer at index 0 and its eSocial status
 * at index 1.
 */
package mentor.gui.frame.rh.qualificacaocadastral.saneamentoesocial.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of SaneamentoEmpregadorTableModel, in its order.
 */
public class SaneamentoEmpregadorColumnModel extends StandardColumnModel {

    public SaneamentoEmpregadorColumnModel() {
        addColumn(criaColuna(0, 50, true, "Empregador"));
        addColumn(criaColuna(1, 30, true, "Status"));
    }
}
