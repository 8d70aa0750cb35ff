/*
 * Checked exception thrown when other management accounts exist under an account's code.
 */
package mentor.utilities.planocontagerencial.exceptions;

public class PlanoContaGerencialSinteticoException extends Exception {

    public PlanoContaGerencialSinteticoException(String message) {
        super(message);
    }
}
