/*
 * Declares the three columns of the freight-value log table, in the same order as
 * PedidosTransportesLogAlteracaoValorFreteTableModel.
 */
package mentor.gui.frame.transportador.pedidostransportes.model;

import mentor.gui.components.table.StandardColumnModel;

public class PedidosTransportesLogAlteracaoValorFreteColumnModel extends StandardColumnModel {

    public PedidosTransportesLogAlteracaoValorFreteColumnModel() {
        addColumn(criaColuna(0, 15, true, "Data Alteração"));
        addColumn(criaColuna(1, 30, true, "Usuário"));
        addColumn(criaColuna(2, 15, true, "Valor Frete"));
    }
}
