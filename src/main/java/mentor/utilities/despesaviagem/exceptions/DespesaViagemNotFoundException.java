/*
 * Checked exception carrying the message for a travel expense that cannot be found.
 */
package mentor.utilities.despesaviagem.exceptions;

public class DespesaViagemNotFoundException extends Exception {

    public DespesaViagemNotFoundException(String message) {
        super(message);
    }
}
