/*
 * Declares the five columns of the reconciliation movement item table, indexes 0 to 4, in the
 * order that ItemConcMovimentoTableModel returns its values, each built with the inherited
 * criaColuna.
 */
package mentor.gui.frame.financeiro.conciliacaobancaria.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemConcMovimentoColumnModel extends StandardColumnModel {

    public ItemConcMovimentoColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Conciliacao Bancaria Dia"));
        addColumn(criaColuna(2, 10, true, "Conciliado"));
        addColumn(criaColuna(3, 10, true, "Movimento Bancario"));
        addColumn(criaColuna(4, 10, true, "Data Movimento"));
    }
}
