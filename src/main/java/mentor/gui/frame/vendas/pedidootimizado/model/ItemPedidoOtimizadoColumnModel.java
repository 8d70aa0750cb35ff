/*
 * Column model of the optimised screen's item table, unchanged from its parent.
 */
package mentor.gui.frame.vendas.pedidootimizado.model;

import mentor.gui.frame.vendas.pedido_1.pedidomodel.ItemPedidoColumnModel;

public class ItemPedidoOtimizadoColumnModel extends ItemPedidoColumnModel {
}
