/*
 * Builds the item grid's columns: eight fixed ones from item number to total value, plus an
 * optional representative column at model index 8.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemPedidoComercioColumnModel extends StandardColumnModel {

    /**
     * The representative's code column is shown only when the option is 1.
     */
    public ItemPedidoComercioColumnModel(Short exibirCodigoRepresentante) {
        addColumn(criaColuna(0, 5, true, "Item"));
        addColumn(criaColuna(1, 8, true, "Id. Produto"));
        addColumn(criaColuna(2, 40, true, "Produto"));
        addColumn(criaColuna(3, 10, true, "Quantidade"));
        addColumn(criaColuna(4, 10, true, "Valor Unitário"));
        addColumn(criaColuna(5, 10, true, "Desconto"));
        addColumn(criaColuna(6, 10, true, "Acréscimo"));
        addColumn(criaColuna(7, 10, true, "Valor Total"));
        // A null option, or any value other than 1, leaves the table with eight columns.
        if (exibirCodigoRepresentante != null && exibirCodigoRepresentante == 1) {
            addColumn(criaColuna(8, 8, true, "Representante"));
        }
    }
}
