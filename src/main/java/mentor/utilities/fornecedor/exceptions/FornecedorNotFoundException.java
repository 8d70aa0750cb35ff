/*
 * Checked exception carrying the message for a supplier that is not found.
 */
package mentor.utilities.fornecedor.exceptions;

public class FornecedorNotFoundException extends Exception {

    public FornecedorNotFoundException(String message) {
        super(message);
    }
}
