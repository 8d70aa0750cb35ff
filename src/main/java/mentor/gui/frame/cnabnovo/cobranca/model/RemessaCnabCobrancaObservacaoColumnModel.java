/*
 * Defines two columns, identifier and CNAB collection return, at model indexes 0 and 1 for return
 * remarks.
 */
package mentor.gui.frame.cnabnovo.cobranca.model;

import mentor.gui.components.table.StandardColumnModel;

public class RemessaCnabCobrancaObservacaoColumnModel extends StandardColumnModel {

    public RemessaCnabCobrancaObservacaoColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Retorno Cnab Cobranca"));
    }
}
