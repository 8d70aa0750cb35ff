package mentor.gui.frame.vendas.pedido.logpedido;

public class SubLogPedidoFrame {
}
