/*
 * Defines four columns (identifier, bordero item, boleto and collection remittance) at model
 * indexes 0 to 3 for remittance items.
 */
package mentor.gui.frame.cnabnovo.cobranca.model;

import mentor.gui.components.table.StandardColumnModel;

public class RemessaCnabCobrancaColumnModel extends StandardColumnModel {

    public RemessaCnabCobrancaColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Item Bordero"));
        addColumn(criaColuna(2, 10, true, "Boleto"));
        addColumn(criaColuna(3, 10, true, "Remessa Cobranca"));
    }
}
