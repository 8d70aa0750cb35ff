package mentor.gui.frame.vendas.pedidootimizado.model;

public class ProdutoSelectorColumnModel {
}
