package mentor.gui.frame.vendas.tabelaprecobase.exceptions;

public class ProdutoSemTabPrecoException {
}
