package mentor.gui.frame.estoque.apuracidadeestoque.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of the products of the accuracy (indexes as in ItemProdutoApuracidadeEstoqueTableModel).
 */
public class ItemProdutoApuracidadeEstoqueColumnModel extends StandardColumnModel {

    public ItemProdutoApuracidadeEstoqueColumnModel() {
        addColumn(criaColuna(0, 15, true, "Código"));
        addColumn(criaColuna(1, 20, true, "Código Auxiliar"));
        addColumn(criaColuna(2, 60, true, "Nome"));
        addColumn(criaColuna(3, 10, true, "Unidade Medida"));
    }
}
