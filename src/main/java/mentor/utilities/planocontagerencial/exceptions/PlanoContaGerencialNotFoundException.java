/*
 * Checked exception thrown by PlanoContaGerencialUtilities when no management account is loaded or
 * picked.
 */
package mentor.utilities.planocontagerencial.exceptions;

public class PlanoContaGerencialNotFoundException extends Exception {

    public PlanoContaGerencialNotFoundException(String message) {
        super(message);
    }
}
