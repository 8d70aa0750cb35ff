package mentor.gui.frame.vendas.pedidocomerciobar.model;

public class ItemPedidoComAlterColumnModel {
}
