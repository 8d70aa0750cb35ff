/*
 * Checked exception carrying the message for a company group that is not found.
 */
package mentor.utilities.empresa.exceptions;

public class GrupoEmpresaNotFoundException extends Exception {

    public GrupoEmpresaNotFoundException(String message) {
        super(message);
    }
}
