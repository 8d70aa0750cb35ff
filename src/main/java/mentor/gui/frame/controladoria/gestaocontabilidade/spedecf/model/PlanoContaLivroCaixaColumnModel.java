/*
 * Lays out three columns, code, reduced code and description, in the index order
 * PlanoContaLivroCaixaTableModel serves.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model;

import mentor.gui.components.table.StandardColumnModel;

public class PlanoContaLivroCaixaColumnModel extends StandardColumnModel {

    public PlanoContaLivroCaixaColumnModel() {
        addColumn(criaColuna(0, 10, true, "Código"));
        addColumn(criaColuna(1, 10, true, "Reduzida"));
        addColumn(criaColuna(2, 30, true, "Descrição"));
    }
}
