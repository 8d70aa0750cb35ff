/*
 * Checked exception carrying the message for a supplier that is not active.
 */
package mentor.utilities.fornecedor.exceptions;

public class FornecedorNotActiveException extends Exception {

    public FornecedorNotActiveException(String message) {
        super(message);
    }
}
