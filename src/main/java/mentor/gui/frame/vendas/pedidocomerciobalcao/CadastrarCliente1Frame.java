package mentor.gui.frame.vendas.pedidocomerciobalcao;

public class CadastrarCliente1Frame {
}
