/*
 * Checked exception that findRepresentante throws when the loaded representative's active flag is
 * set but is not 1.
 */
package mentor.utilities.representante.exceptions;

public class RepresentanteNotActiveException extends Exception {

    public RepresentanteNotActiveException(String message) {
        super(message);
    }
}
