/*
 * Defines the two columns of the user table, user id and user, matching
 * OpcoesPedComUsuarioTableModel indexes 0 and 1.
 */
package mentor.gui.frame.vendas.opcoespedidocomercio.model;

import mentor.gui.components.table.StandardColumnModel;

public class OpcoesPedComUsuarioColumnModel extends StandardColumnModel {

    public OpcoesPedComUsuarioColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id. Usuário"));
        addColumn(criaColuna(1, 40, true, "Usuário"));
    }
}
