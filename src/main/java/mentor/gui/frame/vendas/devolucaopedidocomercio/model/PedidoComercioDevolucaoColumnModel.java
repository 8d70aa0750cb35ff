/*
 * Builds the four columns of the returned counter orders table: order identifier, issue date,
 * client name and total value.
 */
package mentor.gui.frame.vendas.devolucaopedidocomercio.model;

import mentor.gui.components.table.StandardColumnModel;

public class PedidoComercioDevolucaoColumnModel extends StandardColumnModel {

    public PedidoComercioDevolucaoColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id. Pedido"));
        addColumn(criaColuna(1, 10, true, "Data Emissão"));
        addColumn(criaColuna(2, 30, true, "Cliente"));
        addColumn(criaColuna(3, 10, true, "Valor Total"));
    }
}
