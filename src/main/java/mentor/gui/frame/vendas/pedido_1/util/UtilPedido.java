package mentor.gui.frame.vendas.pedido_1.util;

public class UtilPedido {
}
