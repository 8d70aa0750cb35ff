/*
 * Heads the posting columns 0 to 6 and adds the D/C column at index 7 only when usarDevedorCredor
 * is 1, the same test DevedorCredorTableModel uses to fill it.
 */
package mentor.gui.frame.contabilidadefinanceira.balanceteversosrazao.model;

import mentor.gui.components.table.StandardColumnModel;

public class LancamentoContabilColumnModel extends StandardColumnModel {

    public LancamentoContabilColumnModel(Short usarDevedorCredor) {
        addColumn(criaColuna(0, 10, true, "Data"));
        addColumn(criaColuna(1, 8, true, "Lote"));
        addColumn(criaColuna(2, 12, true, "Débito"));
        addColumn(criaColuna(3, 12, true, "Crédito"));
        addColumn(criaColuna(4, 30, true, "Histórico"));
        addColumn(criaColuna(5, 12, true, "Valor"));
        addColumn(criaColuna(6, 12, true, "Saldo"));
        // Null or any value other than 1 leaves the column out; the table model then still reports
        // 8 columns, and lado returns null for index 7.
        if (usarDevedorCredor != null && usarDevedorCredor == 1) {
            addColumn(criaColuna(7, 3, true, "D/C"));
        }
    }
}
