/*
 * Sets the two headers of the tax allocation check table: the allocation at index 0 and its
 * eSocial status at index 1.
 */
package mentor.gui.frame.rh.qualificacaocadastral.saneamentoesocial.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of SaneamentoLotacaoTableModel, in its order.
 */
public class SaneamentoLotacaoColumnModel extends StandardColumnModel {

    public SaneamentoLotacaoColumnModel() {
        addColumn(criaColuna(0, 50, true, "Lotação Tributária"));
        addColumn(criaColuna(1, 30, true, "Status"));
    }
}
