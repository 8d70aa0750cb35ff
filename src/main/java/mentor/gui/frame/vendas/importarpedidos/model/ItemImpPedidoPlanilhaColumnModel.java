package mentor.gui.frame.vendas.importarpedidos.model;

public class ItemImpPedidoPlanilhaColumnModel {
}
