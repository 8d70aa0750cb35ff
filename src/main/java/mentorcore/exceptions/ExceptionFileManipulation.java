/*
 * Checked exception for a failed file operation, built from a message, a cause, or both.
 */
package mentorcore.exceptions;

public class ExceptionFileManipulation extends Exception {

    public ExceptionFileManipulation(String message) {
        super(message);
    }

    public ExceptionFileManipulation(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Takes the cause's message, or null when the cause is null.
     */
    public ExceptionFileManipulation(Throwable cause) {
        super(cause != null ? cause.getMessage() : null, cause);
    }
}
