/*
 * Checked exception carrying the message for a company that is not found.
 */
package mentor.utilities.empresa.exceptions;

public class EmpresaNotFoundException extends Exception {

    public EmpresaNotFoundException(String message) {
        super(message);
    }
}
