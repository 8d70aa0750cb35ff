package mentor.gui.frame.vendas.divisorpedidos_1.model;

public class ItemPedidoDivisorPedidosTableModel {
}
