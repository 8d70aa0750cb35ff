package mentor.gui.frame.dadosbasicos.situacaopedidos;

public class SituacaoPedidosFrame {
}
