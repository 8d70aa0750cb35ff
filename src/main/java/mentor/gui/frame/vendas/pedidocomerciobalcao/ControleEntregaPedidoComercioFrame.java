package mentor.gui.frame.vendas.pedidocomerciobalcao;

public class ControleEntregaPedidoComercioFrame {
}
