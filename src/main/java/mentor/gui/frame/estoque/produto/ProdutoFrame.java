package mentor.gui.frame.estoque.produto;

public class ProdutoFrame {
}
