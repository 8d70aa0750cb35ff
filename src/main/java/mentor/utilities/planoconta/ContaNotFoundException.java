/*
 * Checked exception that PlanoContaUtilities throws when no account has the reduced code it was
 * given.
 */
package mentor.utilities.planoconta;

public class ContaNotFoundException extends Exception {

    public ContaNotFoundException(String message) {
        super(message);
    }
}
