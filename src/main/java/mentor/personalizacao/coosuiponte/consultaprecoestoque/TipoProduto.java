/*
 * An empty class with no fields, methods or behavior of its own.
 */
package mentor.personalizacao.coosuiponte.consultaprecoestoque;

public class TipoProduto {
}
