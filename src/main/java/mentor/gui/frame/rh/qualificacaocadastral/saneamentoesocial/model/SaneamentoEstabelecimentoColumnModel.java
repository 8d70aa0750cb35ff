/*
 * Sets the two headers of the establishment check table, with index 0 for the establishment and
 * index 1 for its eSocial status.
 */
package mentor.gui.frame.rh.qualificacaocadastral.saneamentoesocial.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of SaneamentoEstabelecimentoTableModel, in its order.
 */
public class SaneamentoEstabelecimentoColumnModel extends StandardColumnModel {

    public SaneamentoEstabelecimentoColumnModel() {
        addColumn(criaColuna(0, 50, true, "Estabelecimento"));
        addColumn(criaColuna(1, 30, true, "Status"));
    }
}
