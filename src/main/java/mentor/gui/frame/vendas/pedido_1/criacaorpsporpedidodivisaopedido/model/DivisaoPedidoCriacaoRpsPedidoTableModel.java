package mentor.gui.frame.vendas.pedido_1.criacaorpsporpedidodivisaopedido.model;

public class DivisaoPedidoCriacaoRpsPedidoTableModel {
}
