package mentor.utilities.produto.exceptions;

public class ProdutoNotFoundException {
}
