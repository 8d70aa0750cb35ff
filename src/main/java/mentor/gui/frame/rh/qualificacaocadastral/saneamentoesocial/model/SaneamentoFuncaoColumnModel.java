/*
 * Sets the two headers of the job role check table: the role at index 0 and its eSocial status at
 * index 1.
 */
package mentor.gui.frame.rh.qualificacaocadastral.saneamentoesocial.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of SaneamentoFuncaoTableModel, in its order.
 */
public class SaneamentoFuncaoColumnModel extends StandardColumnModel {

    public SaneamentoFuncaoColumnModel() {
        addColumn(criaColuna(0, 50, true, "Função"));
        addColumn(criaColuna(1, 30, true, "Status"));
    }
}
