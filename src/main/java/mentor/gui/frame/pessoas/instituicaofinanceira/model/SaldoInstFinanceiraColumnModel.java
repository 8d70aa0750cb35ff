/*
 * Defines four columns, account, account number, balance date and balance, in the order
 * SaldoInstFinanceiraTableModel returns them.
 */
package mentor.gui.frame.pessoas.instituicaofinanceira.model;

import mentor.gui.components.table.StandardColumnModel;

public class SaldoInstFinanceiraColumnModel extends StandardColumnModel {

    public SaldoInstFinanceiraColumnModel() {
        addColumn(criaColuna(0, 20, true, "Conta"));
        addColumn(criaColuna(1, 10, true, "Nr. Conta"));
        addColumn(criaColuna(2, 10, true, "Data Saldo"));
        addColumn(criaColuna(3, 10, true, "Saldo"));
    }
}
