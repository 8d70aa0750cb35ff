/*
 * Checked exception that PlanoContaUtilities throws when an account it found is not marked
 * analytic.
 */
package mentor.utilities.planoconta;

public class ContaSinteticaException extends Exception {

    public ContaSinteticaException(String message) {
        super(message);
    }
}
