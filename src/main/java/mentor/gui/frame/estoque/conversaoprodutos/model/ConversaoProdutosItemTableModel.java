package mentor.gui.frame.estoque.conversaoprodutos.model;

public class ConversaoProdutosItemTableModel {
}
