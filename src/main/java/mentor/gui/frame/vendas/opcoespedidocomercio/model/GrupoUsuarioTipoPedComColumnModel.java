/*
 * Defines the four columns of the user-group order-kind table: group id, group name, and the quote
 * and sale flags, at indexes 0 to 3 as GrupoUsuarioTipoPedidoComercioTableModel reads them.
 */
package mentor.gui.frame.vendas.opcoespedidocomercio.model;

import mentor.gui.components.table.StandardColumnModel;

public class GrupoUsuarioTipoPedComColumnModel extends StandardColumnModel {

    public GrupoUsuarioTipoPedComColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id. Grupo"));
        addColumn(criaColuna(1, 30, true, "Grupo"));
        addColumn(criaColuna(2, 8, true, "Orçamento"));
        addColumn(criaColuna(3, 8, true, "Venda"));
    }
}
