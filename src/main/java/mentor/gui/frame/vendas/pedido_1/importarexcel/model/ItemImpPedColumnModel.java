package mentor.gui.frame.vendas.pedido_1.importarexcel.model;

public class ItemImpPedColumnModel {
}
