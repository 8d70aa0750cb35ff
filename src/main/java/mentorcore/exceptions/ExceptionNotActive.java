/*
 * Checked exception for a record that is not active, built from a message, a cause, or both.
 */
package mentorcore.exceptions;

public class ExceptionNotActive extends Exception {

    public ExceptionNotActive(String message) {
        super(message);
    }

    public ExceptionNotActive(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Takes the cause's message, or null when the cause is null.
     */
    public ExceptionNotActive(Throwable cause) {
        super(cause != null ? cause.getMessage() : null, cause);
    }
}
