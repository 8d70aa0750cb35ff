package mentor.gui.frame.vendas.pedido_1.geracaotitulopedidomodel;

public class InfPagamentoPedidoColumnModel {
}
