package mentor.gui.frame.transportador.pedidostransportes.model;

public class PedidosTransportesLogAlteracaoValorFreteTableModel {
}
