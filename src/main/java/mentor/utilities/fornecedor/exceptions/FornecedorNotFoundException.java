package mentor.utilities.fornecedor.exceptions;

public class FornecedorNotFoundException {
}
