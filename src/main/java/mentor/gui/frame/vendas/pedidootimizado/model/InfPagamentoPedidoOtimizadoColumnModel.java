/*
 * Column model of the optimised screen's payment table, inheriting its parent's columns unchanged.
 */
package mentor.gui.frame.vendas.pedidootimizado.model;

import mentor.gui.frame.vendas.pedido_1.geracaotitulopedidomodel.InfPagamentoPedidoColumnModel;

public class InfPagamentoPedidoOtimizadoColumnModel extends InfPagamentoPedidoColumnModel {
}
