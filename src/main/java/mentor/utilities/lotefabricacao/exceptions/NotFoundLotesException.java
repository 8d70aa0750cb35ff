/*
 * Checked exception that carries only a message, so callers must catch or declare it.
 */
package mentor.utilities.lotefabricacao.exceptions;

public class NotFoundLotesException extends Exception {

    public NotFoundLotesException(String message) {
        super(message);
    }
}
