/*
 * Lays out the five resizable columns of the balance table: the account code at width 15, then the
 * opening balance, debit, credit and closing balance at width 10 each.
 */
package mentor.gui.frame.contabilidadefinanceira.planoconta.planocontamodel;

import mentor.gui.components.table.StandardColumnModel;

public class SaldoColunModel extends StandardColumnModel {

    public SaldoColunModel() {
        addColumn(criaColuna(0, 15, true, "Código"));
        addColumn(criaColuna(1, 10, true, "Saldo Anterior"));
        addColumn(criaColuna(2, 10, true, "Débito"));
        addColumn(criaColuna(3, 10, true, "Crédito"));
        addColumn(criaColuna(4, 10, true, "Saldo Atual"));
    }
}
