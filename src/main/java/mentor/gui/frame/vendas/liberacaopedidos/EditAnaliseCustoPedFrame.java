package mentor.gui.frame.vendas.liberacaopedidos;

public class EditAnaliseCustoPedFrame {
}
