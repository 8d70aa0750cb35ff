/*
 * Sets the two headers of the collaborator check table: the record at index 0 and its eSocial
 * status at index 1.
 */
package mentor.gui.frame.rh.qualificacaocadastral.saneamentoesocial.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of SaneamentoColaboradorTableModel, in its order.
 */
public class SaneamentoColaboradorColumnModel extends StandardColumnModel {

    public SaneamentoColaboradorColumnModel() {
        addColumn(criaColuna(0, 50, true, "Colaborador"));
        addColumn(criaColuna(1, 30, true, "Status"));
    }
}
