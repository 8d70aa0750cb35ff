package mentor.gui.frame.vendas.pedido_1.relatorios;

public class RelatoriosPedidoDialogFrame {
}
