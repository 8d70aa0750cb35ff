package mentor.gui.frame.estoque.apuracidadeestoque.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of the product counts linked to the accuracy (indexes as in
 * AcuracidadeContProdutosTableModel).
 */
public class AcuracidadeContProdutosColumnModel extends StandardColumnModel {

    public AcuracidadeContProdutosColumnModel() {
        addColumn(criaColuna(0, 20, true, "Id. Contagem"));
    }
}
