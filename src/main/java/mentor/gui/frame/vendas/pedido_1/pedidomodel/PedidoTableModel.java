package mentor.gui.frame.vendas.pedido_1.pedidomodel;

public class PedidoTableModel {
}
