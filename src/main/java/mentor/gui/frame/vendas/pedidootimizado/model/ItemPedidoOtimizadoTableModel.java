package mentor.gui.frame.vendas.pedidootimizado.model;

import java.util.List;

import mentor.gui.frame.vendas.pedido_1.pedidomodel.ItemPedidoTableModel;

/**
 * The items typed on the optimised order screen, read only.
 */
public class ItemPedidoOtimizadoTableModel extends ItemPedidoTableModel {

    public ItemPedidoOtimizadoTableModel(List objects) {
        super(objects);
    }
}
