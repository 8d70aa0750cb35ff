/*
 * Checked exception for a failed ICMS calculation, built from a message, a cause, or both.
 */
package mentorcore.exceptions;

public class ExceptionCalculoICMS extends Exception {

    public ExceptionCalculoICMS(String message) {
        super(message);
    }

    public ExceptionCalculoICMS(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Takes the cause's message, or null when the cause is null.
     */
    public ExceptionCalculoICMS(Throwable cause) {
        super(cause != null ? cause.getMessage() : null, cause);
    }
}
