package mentor.gui.frame.vendas.pedidocomerciobalcao.selectors;

public class PessoaSelectorFrame {
}
