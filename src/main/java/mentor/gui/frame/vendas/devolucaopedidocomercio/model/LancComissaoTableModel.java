package mentor.gui.frame.vendas.devolucaopedidocomercio.model;

public class LancComissaoTableModel {
}
