/*
 * Checked exception that findRepresentante throws when no representative has the given identifier.
 */
package mentor.utilities.representante.exceptions;

public class RepresentanteNotFoundException extends Exception {

    public RepresentanteNotFoundException(String message) {
        super(message);
    }
}
