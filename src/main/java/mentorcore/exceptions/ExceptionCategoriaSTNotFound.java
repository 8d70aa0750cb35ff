/*
 * Checked exception for an ST category that cannot be found, built from a message, a cause, or
 * both.
 */
package mentorcore.exceptions;

public class ExceptionCategoriaSTNotFound extends Exception {

    public ExceptionCategoriaSTNotFound(String message) {
        super(message);
    }

    public ExceptionCategoriaSTNotFound(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Takes the cause's message, or null when the cause is null.
     */
    public ExceptionCategoriaSTNotFound(Throwable cause) {
        super(cause != null ? cause.getMessage() : null, cause);
    }
}
