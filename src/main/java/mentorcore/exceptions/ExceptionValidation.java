/*
 * A checked exception with the usual constructors; the cause-only form copies the cause's message
 * and tolerates a null cause.
 */
package mentorcore.exceptions;

public class ExceptionValidation extends Exception {

    public ExceptionValidation(String message) {
        super(message);
    }

    public ExceptionValidation(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionValidation(Throwable cause) {
        super(cause != null ? cause.getMessage() : null, cause);
    }
}
