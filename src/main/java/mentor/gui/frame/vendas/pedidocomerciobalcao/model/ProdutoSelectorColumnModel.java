/*
 * Declares the seven columns of the product search list in getValueAt order: identifier, auxiliary
 * code, name, unit, manufacturer, classification and price. These match the seven column types of
 * ProdutoSelectorTableModel.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao.model;

import mentor.gui.components.table.StandardColumnModel;

public class ProdutoSelectorColumnModel extends StandardColumnModel {

    public ProdutoSelectorColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id."));
        addColumn(criaColuna(1, 10, true, "Cód. Auxiliar"));
        addColumn(criaColuna(2, 40, true, "Produto"));
        addColumn(criaColuna(3, 5, true, "Un."));
        addColumn(criaColuna(4, 15, true, "Fabricante"));
        addColumn(criaColuna(5, 15, true, "Classificação"));
        addColumn(criaColuna(6, 10, true, "Valor"));
    }
}
