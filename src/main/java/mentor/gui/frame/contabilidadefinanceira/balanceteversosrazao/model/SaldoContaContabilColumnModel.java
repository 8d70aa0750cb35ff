/*
 * Heads the trial balance columns and adds the D/C columns at indexes 2 and 6 only when
 * usarDevedorCredor is 1, each placed right after the balance it qualifies.
 */
package mentor.gui.frame.contabilidadefinanceira.balanceteversosrazao.model;

import mentor.gui.components.table.StandardColumnModel;

public class SaldoContaContabilColumnModel extends StandardColumnModel {

    public SaldoContaContabilColumnModel(Short usarDevedorCredor) {
        // Null counts as off, as in DevedorCredorTableModel.
        boolean devedorCredor = usarDevedorCredor != null && usarDevedorCredor == 1;
        addColumn(criaColuna(0, 15, true, "Conta"));
        addColumn(criaColuna(1, 12, true, "Saldo Anterior"));
        if (devedorCredor) {
            addColumn(criaColuna(2, 3, true, "D/C"));
        }
        // The indexes passed stay 3, 4 and 5 whether or not index 2 was added, matching the fixed
        // cases of SaldoContaContabilTableModel.
        addColumn(criaColuna(3, 12, true, "Débito"));
        addColumn(criaColuna(4, 12, true, "Crédito"));
        addColumn(criaColuna(5, 12, true, "Saldo Atual"));
        if (devedorCredor) {
            addColumn(criaColuna(6, 3, true, "D/C"));
        }
    }
}
