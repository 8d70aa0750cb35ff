/*
 * Defines the three columns of the counter-order product table (product id, auxiliary code and
 * name), at indexes 0 to 2 as OpcoesPedComProdTableModel reads them.
 */
package mentor.gui.frame.vendas.opcoespedidocomercio.model;

import mentor.gui.components.table.StandardColumnModel;

public class OpcoesPedComProdColumnModel extends StandardColumnModel {

    public OpcoesPedComProdColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id. Produto"));
        addColumn(criaColuna(1, 10, true, "Cód. Auxiliar"));
        addColumn(criaColuna(2, 40, true, "Produto"));
    }
}
