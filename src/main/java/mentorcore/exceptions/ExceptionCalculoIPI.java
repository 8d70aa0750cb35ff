/*
 * Checked exception for a failed IPI calculation, built from a message, a cause, or both.
 */
package mentorcore.exceptions;

public class ExceptionCalculoIPI extends Exception {

    public ExceptionCalculoIPI(String message) {
        super(message);
    }

    public ExceptionCalculoIPI(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Takes the cause's message, or null when the cause is null.
     */
    public ExceptionCalculoIPI(Throwable cause) {
        super(cause != null ? cause.getMessage() : null, cause);
    }
}
