/*
 * Heads three columns, indexes 0 to 2, over the identifier, Bloqueio and Centro Resultado Cont Fin
 * cells of BloqueioLancamentoContabilEmpresaTableModel.
 */
package mentor.gui.frame.contabilidadefinanceira.bloqueiolancamentocontabil;

import mentor.gui.components.table.StandardColumnModel;

public class BloqueioLancamentoContabilEmpresaColumnModel extends StandardColumnModel {

    public BloqueioLancamentoContabilEmpresaColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Bloqueio"));
        addColumn(criaColuna(2, 10, true, "Centro Resultado Cont Fin"));
    }
}
