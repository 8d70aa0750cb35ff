/*
 * Two columns matching FornecedorProdutoFornecedorTableModel: the identifier and the name, with
 * the name five times as wide.
 */
package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of FornecedorProdutoFornecedorTableModel.
 */
public class FornecedorProdutoFornecedorColumnModel extends StandardColumnModel {

    public FornecedorProdutoFornecedorColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id. Unidade"));
        addColumn(criaColuna(1, 40, true, "Fornecedor"));
    }
}
