/*
 * Checked exception that carries only a message; callers must catch it or declare it.
 */
package mentor.utilities.produto.exceptions;

public class ProdutoNotActiveException extends Exception {

    public ProdutoNotActiveException(String message) {
        super(message);
    }
}
