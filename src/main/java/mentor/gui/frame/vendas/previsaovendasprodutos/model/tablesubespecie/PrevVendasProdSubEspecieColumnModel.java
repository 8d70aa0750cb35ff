/*
 * Sets the titles of the five sub-species forecast columns in the order
 * PrevVendasProdSubEspecieTableModel serves them: identifier, sub-species, quantity, unit price
 * and total.
 */
package mentor.gui.frame.vendas.previsaovendasprodutos.model.tablesubespecie;

import mentor.gui.components.table.StandardColumnModel;

public class PrevVendasProdSubEspecieColumnModel extends StandardColumnModel {

    public PrevVendasProdSubEspecieColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id."));
        addColumn(criaColuna(1, 35, true, "Sub Espécie"));
        addColumn(criaColuna(2, 10, true, "Quantidade"));
        addColumn(criaColuna(3, 10, true, "Valor Unitário"));
        addColumn(criaColuna(4, 10, true, "Valor Total"));
    }
}
