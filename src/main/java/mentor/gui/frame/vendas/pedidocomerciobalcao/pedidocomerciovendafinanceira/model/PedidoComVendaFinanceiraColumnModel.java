package mentor.gui.frame.vendas.pedidocomerciobalcao.pedidocomerciovendafinanceira.model;

public class PedidoComVendaFinanceiraColumnModel {
}
