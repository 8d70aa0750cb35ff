/*
 * Checked exception for a database failure, built from a message, a cause, or both.
 */
package mentorcore.exceptions;

public class ExceptionDatabase extends Exception {

    public ExceptionDatabase(String message) {
        super(message);
    }

    public ExceptionDatabase(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Takes the cause's message, or null when the cause is null.
     */
    public ExceptionDatabase(Throwable cause) {
        super(cause != null ? cause.getMessage() : null, cause);
    }
}
