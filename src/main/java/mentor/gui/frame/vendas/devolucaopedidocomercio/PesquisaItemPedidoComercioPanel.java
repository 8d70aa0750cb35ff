package mentor.gui.frame.vendas.devolucaopedidocomercio;

public class PesquisaItemPedidoComercioPanel {
}
