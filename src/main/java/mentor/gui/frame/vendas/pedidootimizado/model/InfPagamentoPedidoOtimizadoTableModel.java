package mentor.gui.frame.vendas.pedidootimizado.model;

import java.util.List;

import mentor.gui.frame.vendas.pedido_1.geracaotitulopedidomodel.InfPagamentoPedidoTableModel;

/**
 * The payment lines of the order being closed on the optimised order screen.
 */
public class InfPagamentoPedidoOtimizadoTableModel extends InfPagamentoPedidoTableModel {

    public InfPagamentoPedidoOtimizadoTableModel(List objects) {
        super(objects);
    }
}
