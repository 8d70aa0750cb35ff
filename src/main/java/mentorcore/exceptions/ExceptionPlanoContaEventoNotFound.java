/*
 * A checked exception with the usual message and cause constructors; the cause-only one takes the
 * cause's message and accepts a null cause.
 */
package mentorcore.exceptions;

public class ExceptionPlanoContaEventoNotFound extends Exception {

    public ExceptionPlanoContaEventoNotFound(String message) {
        super(message);
    }

    public ExceptionPlanoContaEventoNotFound(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionPlanoContaEventoNotFound(Throwable cause) {
        super(cause != null ? cause.getMessage() : null, cause);
    }
}
