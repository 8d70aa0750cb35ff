package mentor.gui.frame.vendas.geracaonfpedidocomercio.model;

public class ItemPedidoComercioTableModel {
}
