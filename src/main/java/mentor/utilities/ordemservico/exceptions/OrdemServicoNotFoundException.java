/*
 * Checked exception built from a message alone, without any wrapped cause.
 */
package mentor.utilities.ordemservico.exceptions;

public class OrdemServicoNotFoundException extends Exception {

    public OrdemServicoNotFoundException(String message) {
        super(message);
    }
}
