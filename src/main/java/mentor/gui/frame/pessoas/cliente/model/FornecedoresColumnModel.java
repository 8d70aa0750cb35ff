/*
 * Declares the supplier name and phone columns, indices 0 and 1, of FornecedoresTableModel.
 */
package mentor.gui.frame.pessoas.cliente.model;

import mentor.gui.components.table.StandardColumnModel;

public class FornecedoresColumnModel extends StandardColumnModel {

    public FornecedoresColumnModel() {
        addColumn(criaColuna(0, 40, true, "Fornecedor"));
        addColumn(criaColuna(1, 20, true, "Telefone"));
    }
}
