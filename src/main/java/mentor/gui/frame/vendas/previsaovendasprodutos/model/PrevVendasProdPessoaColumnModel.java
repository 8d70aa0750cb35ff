/*
 * Sets the titles of the three person columns, in the order PrevVendasProdPessoaTableModel serves
 * identifier, name and trade name.
 */
package mentor.gui.frame.vendas.previsaovendasprodutos.model;

import mentor.gui.components.table.StandardColumnModel;

public class PrevVendasProdPessoaColumnModel extends StandardColumnModel {

    public PrevVendasProdPessoaColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id. Pessoa"));
        addColumn(criaColuna(1, 40, true, "Nome"));
        addColumn(criaColuna(2, 30, true, "Nome Fantasia"));
    }
}
