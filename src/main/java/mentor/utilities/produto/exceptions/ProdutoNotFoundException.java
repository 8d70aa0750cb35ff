/*
 * Checked exception that carries only a message; callers must catch it or declare it.
 */
package mentor.utilities.produto.exceptions;

public class ProdutoNotFoundException extends Exception {

    public ProdutoNotFoundException(String message) {
        super(message);
    }
}
