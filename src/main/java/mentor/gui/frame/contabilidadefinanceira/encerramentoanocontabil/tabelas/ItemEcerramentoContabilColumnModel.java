/*
 * Defines eight resizable columns, model indices 0 to 7, for the closing balances: balance kind,
 * account, description, result centre, previous balance, debit, credit and current balance. These
 * indices match the table model's getValueAt cases.
 */
package mentor.gui.frame.contabilidadefinanceira.encerramentoanocontabil.tabelas;

import mentor.gui.components.table.StandardColumnModel;

public class ItemEcerramentoContabilColumnModel extends StandardColumnModel {

    public ItemEcerramentoContabilColumnModel() {
        addColumn(criaColuna(0, 15, true, "Saldo"));
        addColumn(criaColuna(1, 10, true, "Conta"));
        addColumn(criaColuna(2, 30, true, "Descrição"));
        addColumn(criaColuna(3, 15, true, "Centro Resultado"));
        addColumn(criaColuna(4, 10, true, "Saldo Anterior"));
        addColumn(criaColuna(5, 10, true, "Débito"));
        addColumn(criaColuna(6, 10, true, "Crédito"));
        addColumn(criaColuna(7, 10, true, "Saldo Atual"));
    }
}
