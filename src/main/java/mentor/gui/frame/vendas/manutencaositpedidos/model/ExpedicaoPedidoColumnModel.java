/*
 * Declares the expedition grid's columns, each giving the model column index it shows, a width and
 * a header.
 */
package mentor.gui.frame.vendas.manutencaositpedidos.model;

import mentor.gui.components.table.StandardColumnModel;

public class ExpedicaoPedidoColumnModel extends StandardColumnModel {

    public ExpedicaoPedidoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Pedido"));
        addColumn(criaColuna(1, 15, true, "Id. Expedição"));
        addColumn(criaColuna(2, 10, true, "Conferido"));
        addColumn(criaColuna(3, 10, true, "Série"));
        addColumn(criaColuna(4, 10, true, "Nr. Nota"));
        addColumn(criaColuna(5, 10, true, "Id. Ped. WMS"));
    }
}
