package mentor.gui.frame.suprimentos.pedidoalmoxarifado;

public class PedidoAlmoxarifadoFrame {
}
