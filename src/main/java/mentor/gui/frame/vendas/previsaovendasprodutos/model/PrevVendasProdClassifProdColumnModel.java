/*
 * Declares the five headers of the product classification forecast grid on model indexes 0 to 4:
 * code, classification, quantity, unit value and total value.
 */
package mentor.gui.frame.vendas.previsaovendasprodutos.model;

import mentor.gui.components.table.StandardColumnModel;

public class PrevVendasProdClassifProdColumnModel extends StandardColumnModel {

    public PrevVendasProdClassifProdColumnModel() {
        addColumn(criaColuna(0, 10, true, "Código"));
        addColumn(criaColuna(1, 35, true, "Classificação"));
        addColumn(criaColuna(2, 10, true, "Quantidade"));
        addColumn(criaColuna(3, 10, true, "Valor Unitário"));
        addColumn(criaColuna(4, 10, true, "Valor Total"));
    }
}
