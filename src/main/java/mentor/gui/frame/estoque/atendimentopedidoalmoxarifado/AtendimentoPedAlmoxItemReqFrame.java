package mentor.gui.frame.estoque.atendimentopedidoalmoxarifado;

public class AtendimentoPedAlmoxItemReqFrame {
}
