package mentor.gui.frame.vendas.liberacaopedidos.model;

public class DesbloqueioPedTableModel {
}
