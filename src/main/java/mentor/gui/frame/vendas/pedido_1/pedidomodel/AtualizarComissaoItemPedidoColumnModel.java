/*
 * Declares the seven columns of the commission update table: the update flag, product id and name,
 * then the current and the new commission percentage and value.
 */
package mentor.gui.frame.vendas.pedido_1.pedidomodel;

import mentor.gui.components.table.StandardColumnModel;

public class AtualizarComissaoItemPedidoColumnModel extends StandardColumnModel {

    public AtualizarComissaoItemPedidoColumnModel() {
        addColumn(criaColuna(0, 5, true, "Atualizar"));
        addColumn(criaColuna(1, 8, true, "Id. Produto"));
        addColumn(criaColuna(2, 35, true, "Produto"));
        addColumn(criaColuna(3, 8, true, "% Atual"));
        addColumn(criaColuna(4, 10, true, "Valor Atual"));
        addColumn(criaColuna(5, 8, true, "% Nova"));
        addColumn(criaColuna(6, 10, true, "Valor Novo"));
    }
}
