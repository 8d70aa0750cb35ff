/*
 * Lays out seven resizable columns of account and cost center pairs: the account id, code and
 * description, the cost center id, code and name, and the repetition count, at model indexes 0 to
 * 6.
 */
package mentor.gui.frame.contabilidadegerencial.indicegerencial.model;

import mentor.gui.components.table.StandardColumnModel;

public class PlanoContGerValColumnModel extends StandardColumnModel {

    public PlanoContGerValColumnModel() {
        addColumn(criaColuna(0, 5, true, "Id. Plano Conta"));
        addColumn(criaColuna(1, 10, true, "Codigo"));
        addColumn(criaColuna(2, 20, true, "Descricao"));
        addColumn(criaColuna(3, 5, true, "Id. Centro Custo"));
        addColumn(criaColuna(4, 10, true, "Codigo"));
        addColumn(criaColuna(5, 20, true, "Nome"));
        addColumn(criaColuna(6, 5, true, "Repetições"));
    }
}
