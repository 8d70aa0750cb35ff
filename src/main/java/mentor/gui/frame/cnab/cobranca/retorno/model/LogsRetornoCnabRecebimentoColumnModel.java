/*
 * Defines the Id. and Rejeitado columns at model indexes 0 and 1 for the CNAB return logs table.
 */
package mentor.gui.frame.cnab.cobranca.retorno.model;

import mentor.gui.components.table.StandardColumnModel;

public class LogsRetornoCnabRecebimentoColumnModel extends StandardColumnModel {

    public LogsRetornoCnabRecebimentoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 10, true, "Rejeitado"));
    }
}
