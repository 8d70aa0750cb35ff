/*
 * Declares two columns, model indices 0 and 1, for the identifier and name that
 * CategoriaSTableModel returns.
 */
package mentor.gui.frame.cadastros.mercadosuprimentos.modelofiscalicmsst.model;

import mentor.gui.components.table.StandardColumnModel;

public class CategoriaSTCollumnModel extends StandardColumnModel {

    public CategoriaSTCollumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Categoria ST"));
        addColumn(criaColuna(1, 20, true, "Categoria ST"));
    }
}
