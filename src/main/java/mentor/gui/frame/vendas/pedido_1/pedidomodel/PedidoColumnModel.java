/*
 * Declares the five order columns, numbered 0 to 4 like the cases of PedidoTableModel.getValueAt.
 */
package mentor.gui.frame.vendas.pedido_1.pedidomodel;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of PedidoTableModel.
 */
public class PedidoColumnModel extends StandardColumnModel {

    public PedidoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Pedido"));
        addColumn(criaColuna(1, 10, true, "Código"));
        addColumn(criaColuna(2, 10, true, "Data Emissão"));
        addColumn(criaColuna(3, 30, true, "Situação"));
        addColumn(criaColuna(4, 10, true, "Valor Total"));
    }
}
