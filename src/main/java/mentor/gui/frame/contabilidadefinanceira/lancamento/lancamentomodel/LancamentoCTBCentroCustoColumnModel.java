/*
 * Builds the five resizable columns of a table, bound to model indexes 0 to 4, with a narrow first
 * column of width 5 and width 10 for the rest.
 */
package mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel;

import mentor.gui.components.table.StandardColumnModel;

public class LancamentoCTBCentroCustoColumnModel extends StandardColumnModel {

    public LancamentoCTBCentroCustoColumnModel() {
        // The first two columns carry the same title; only their model index, 0 or 1, tells them
        // apart.
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Identificador"));
        addColumn(criaColuna(2, 10, true, "Nome"));
        addColumn(criaColuna(3, 10, true, "Coluna 3"));
        addColumn(criaColuna(4, 10, true, "Valor"));
    }
}
