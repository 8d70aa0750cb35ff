/*
 * Builds the ten resizable columns of a table, bound in order to model indexes 0 to 9: a narrow
 * first column of width 5, then width 10 for each of the others.
 */
package mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel;

import mentor.gui.components.table.StandardColumnModel;

public class LancamentoColumnModel extends StandardColumnModel {

    public LancamentoColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Numero Lote"));
        // Indexes 2–3 and 4–5 share their titles in pairs, so a table model filling these columns
        // must keep that order.
        addColumn(criaColuna(2, 10, true, "Codigo"));
        addColumn(criaColuna(3, 10, true, "Descricao"));
        addColumn(criaColuna(4, 10, true, "Codigo"));
        addColumn(criaColuna(5, 10, true, "Descricao"));
        addColumn(criaColuna(6, 10, true, "Valor"));
        addColumn(criaColuna(7, 10, true, "Data Lote"));
        addColumn(criaColuna(8, 10, true, "Historico"));
        addColumn(criaColuna(9, 10, true, "Centro Resultado Cont Fin"));
    }
}
