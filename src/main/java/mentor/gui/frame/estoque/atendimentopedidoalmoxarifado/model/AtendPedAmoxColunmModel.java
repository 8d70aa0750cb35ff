/*
 * Lays out the seven columns of the orders-to-attend table, with indexes 0 to 6 matching
 * AtendPedAlmoxTableModel. The attend box and the order number are narrowest, and the observation
 * is widest.
 */
package mentor.gui.frame.estoque.atendimentopedidoalmoxarifado.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of the orders to attend, in AtendPedAlmoxTableModel's order.
 */
public class AtendPedAmoxColunmModel extends StandardColumnModel {

    public AtendPedAmoxColunmModel() {
        addColumn(criaColuna(0, 10, true, "Atender"));
        addColumn(criaColuna(1, 10, true, "Pedido"));
        addColumn(criaColuna(2, 15, true, "Data Emissão"));
        addColumn(criaColuna(3, 25, true, "Empresa"));
        addColumn(criaColuna(4, 25, true, "Empresa Atendimento"));
        addColumn(criaColuna(5, 20, true, "Usuário"));
        addColumn(criaColuna(6, 40, true, "Observação"));
    }
}
