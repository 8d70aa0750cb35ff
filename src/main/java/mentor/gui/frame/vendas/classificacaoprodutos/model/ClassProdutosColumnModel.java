/*
 * Declares the code and classification columns, in the order the table model returns them.
 */
package mentor.gui.frame.vendas.classificacaoprodutos.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of ClassProdutosTableModel, in its order.
 */
public class ClassProdutosColumnModel extends StandardColumnModel {

    public ClassProdutosColumnModel() {
        addColumn(criaColuna(0, 15, true, "Código"));
        addColumn(criaColuna(1, 40, true, "Classificação"));
    }
}
