package mentor.gui.frame.vendas.manutencaosititempedido.model;

public class ManutSitItemPedidosTableModel {
}
