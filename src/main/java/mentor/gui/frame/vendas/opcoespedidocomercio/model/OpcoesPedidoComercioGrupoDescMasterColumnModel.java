/*
 * Defines the three columns of the group master-discount table (group id, group name and discount
 * percentage), matching OpcoesPedidoComercioGrupoDescMasterTableModel indexes 0 to 2.
 */
package mentor.gui.frame.vendas.opcoespedidocomercio.model;

import mentor.gui.components.table.StandardColumnModel;

public class OpcoesPedidoComercioGrupoDescMasterColumnModel extends StandardColumnModel {

    public OpcoesPedidoComercioGrupoDescMasterColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id. Grupo"));
        addColumn(criaColuna(1, 30, true, "Grupo"));
        addColumn(criaColuna(2, 10, true, "% Desconto"));
    }
}
