/*
 * Declares two columns, model indices 0 and 1, for the identifier and text that
 * CategoriaPessoaTableModel returns.
 */
package mentor.gui.frame.cadastros.mercadosuprimentos.modelofiscalicmsst.model;

import mentor.gui.components.table.StandardColumnModel;

public class CategoriaPessoaColumnModel extends StandardColumnModel {

    public CategoriaPessoaColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Categoria"));
        addColumn(criaColuna(1, 20, true, "Categoria Pessoa"));
    }
}
