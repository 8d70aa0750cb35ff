package mentor.gui.frame.vendas.classificacaoprodutos.model;

public class ClassProdutosColumnModel {
}
