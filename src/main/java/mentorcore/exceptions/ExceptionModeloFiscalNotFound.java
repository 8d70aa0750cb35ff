/*
 * Checked exception for a fiscal model that cannot be found, built from a message, a cause, or
 * both.
 */
package mentorcore.exceptions;

public class ExceptionModeloFiscalNotFound extends Exception {

    public ExceptionModeloFiscalNotFound(String message) {
        super(message);
    }

    public ExceptionModeloFiscalNotFound(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Takes the cause's message, or null when the cause is null.
     */
    public ExceptionModeloFiscalNotFound(Throwable cause) {
        super(cause != null ? cause.getMessage() : null, cause);
    }
}
