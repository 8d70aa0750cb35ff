/*
 * Defines the five columns of GradeFormulaProdutoTableModel: id, description, reference quantity,
 * an active check box and the final validity date.
 */
package mentor.gui.frame.estoque.formulacaoitens.gradeformulaprodutomodel;

import mentor.gui.components.table.StandardColumnModel;

public class GradeFormulaProdutoColumnModel extends StandardColumnModel {

    /**
     * No column gets an editor, matching a table model whose cells are all read-only.
     */
    public GradeFormulaProdutoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 30, true, "Descrição"));
        addColumn(criaColuna(2, 10, true, "Qtd. Referência"));
        addColumn(criaColuna(3, 10, true, "Ativo"));
        addColumn(criaColuna(4, 10, true, "Vigência Final"));
    }
}
