package mentor.gui.frame.vendas.pedidocomerciobalcao.model;

public class ItemPedidoComercioTableModel {
}
