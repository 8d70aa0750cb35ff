/*
 * Checked exception for something not found, built from a message, a cause, or both.
 */
package mentorcore.exceptions;

public class ExceptionNotFound extends Exception {

    public ExceptionNotFound(String message) {
        super(message);
    }

    public ExceptionNotFound(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Takes the cause's message, or null when the cause is null.
     */
    public ExceptionNotFound(Throwable cause) {
        super(cause != null ? cause.getMessage() : null, cause);
    }
}
