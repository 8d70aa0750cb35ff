package mentor.gui.frame.vendas.pedido_1.criacaorpsporpedidodivisaopedido;

public class EditarRpsFrame {
}
