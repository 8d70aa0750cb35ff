/*
 * Ten columns in the index order that FornecedorProdutoProdutoTableModel.getValueAt reads: the
 * product, then quantity and the money values, the payment condition and the two flags. Discount
 * (index 4) comes before total (5) and cost (6).
 */
package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of FornecedorProdutoProdutoTableModel.
 */
public class FornecedorProdutoProdutoColumnModel extends StandardColumnModel {

    public FornecedorProdutoProdutoColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id. Produto"));
        addColumn(criaColuna(1, 35, true, "Produto"));
        addColumn(criaColuna(2, 10, true, "Quantidade"));
        addColumn(criaColuna(3, 10, true, "Valor Unitário"));
        addColumn(criaColuna(4, 10, true, "Desconto"));
        addColumn(criaColuna(5, 10, true, "Valor Total"));
        addColumn(criaColuna(6, 10, true, "Custo"));
        addColumn(criaColuna(7, 20, true, "Cond. Pagamento"));
        addColumn(criaColuna(8, 8, true, "Aquisição Pref."));
        addColumn(criaColuna(9, 8, true, "Selecionado"));
    }
}
