/*
 * Declares two columns, model indices 0 and 1, for the user group identifier and description that
 * ConfValPedGrUsuTableModel returns.
 */
package mentor.gui.frame.cadastros.mercadosuprimentos.confvalidacaopedidos.model;

import mentor.gui.components.table.StandardColumnModel;

public class ConfValPedGrUsuColumnModel extends StandardColumnModel {

    public ConfValPedGrUsuColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Grupo"));
        addColumn(criaColuna(1, 40, true, "Grupo de Usuários"));
    }
}
