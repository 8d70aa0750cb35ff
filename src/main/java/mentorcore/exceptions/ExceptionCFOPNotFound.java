/*
 * Checked exception for a CFOP that cannot be found, built from a message, a cause, or both.
 */
package mentorcore.exceptions;

public class ExceptionCFOPNotFound extends Exception {

    public ExceptionCFOPNotFound(String message) {
        super(message);
    }

    public ExceptionCFOPNotFound(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Takes the cause's message, or null when the cause is null.
     */
    public ExceptionCFOPNotFound(Throwable cause) {
        super(cause != null ? cause.getMessage() : null, cause);
    }
}
