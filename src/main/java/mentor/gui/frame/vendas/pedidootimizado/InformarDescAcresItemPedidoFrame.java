package mentor.gui.frame.vendas.pedidootimizado;

public class InformarDescAcresItemPedidoFrame {
}
