package mentor.utilities.notafiscalterceiros.exceptions;

public class ProdutoSemGradesException {
}
