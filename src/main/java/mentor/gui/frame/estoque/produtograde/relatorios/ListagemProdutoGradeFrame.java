package mentor.gui.frame.estoque.produtograde.relatorios;

public class ListagemProdutoGradeFrame {
}
