/*
 * Declares the person-category table's three columns, id, category and active flag, in the order
 * CategoriaPessoaTableModel indexes them.
 */
package mentor.gui.frame.dadosbasicos.modelofiscal.model;

import mentor.gui.components.table.StandardColumnModel;

public class CategoriaPessoaColumnModel extends StandardColumnModel {

    public CategoriaPessoaColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Categoria"));
        addColumn(criaColuna(1, 10, true, "Categoria Pessoa"));
        addColumn(criaColuna(2, 10, true, "Ativo"));
    }
}
