/*
 * Checked exception raised when freight is calculated for a quote or note without items.
 */
package mentor.utilities.calculofrete.exceptions;

public class CalculoFreteException extends Exception {

    public CalculoFreteException(String message) {
        super(message);
    }
}
