package mentor.gui.frame.vendas.pedidocomerciobalcao.pedidoscomercioaberto;

public class PedidosComercioAbertoFrame {
}
