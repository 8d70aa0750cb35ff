/*
 * Registers five columns, indexes 0 to 4: product identifier, auxiliary code, name, unit of
 * measure and summed quantity, the order in which getValueAt answers.
 */
package mentor.gui.frame.estoque.preacuracidadeest.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of the products counted in the pre-accuracy; indexes as in
 * ItemProdutoPreApuracidadeEstTableModel.
 */
public class ItemProdutoPreApuracidadeEstColumnModel extends StandardColumnModel {

    public ItemProdutoPreApuracidadeEstColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 15, true, "Cód. Auxiliar"));
        addColumn(criaColuna(2, 60, true, "Produto"));
        addColumn(criaColuna(3, 10, true, "Unid. Medida"));
        addColumn(criaColuna(4, 15, true, "Quantidade"));
    }
}
