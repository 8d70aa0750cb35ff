package mentor.gui.frame.vendas.pedido_1.pedidovendafinanceira.model;

public class PedidoVendaFinanceiraColumnModel {
}
