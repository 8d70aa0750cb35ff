/*
 * Defines the five columns of the debit authorization remittance items (identifier, bordero item,
 * bank account, debit value and remittance) at model indexes 0 to 4.
 */
package mentor.gui.frame.cnabnovo.autorizacaodebitoconta.model;

import mentor.gui.components.table.StandardColumnModel;

public class RemessaCnabAutorizacaoDebitoColumnModel extends StandardColumnModel {

    public RemessaCnabAutorizacaoDebitoColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Item Bordero"));
        addColumn(criaColuna(2, 10, true, "Conta Bancaria"));
        addColumn(criaColuna(3, 10, true, "Valor Debito"));
        addColumn(criaColuna(4, 10, true, "Remessa Autorizacao Debito"));
    }
}
