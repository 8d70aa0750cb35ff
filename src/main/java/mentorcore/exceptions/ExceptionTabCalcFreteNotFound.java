/*
 * A checked exception with message and cause constructors; built from a cause alone, it reuses
 * that cause's message, or null when the cause is null.
 */
package mentorcore.exceptions;

public class ExceptionTabCalcFreteNotFound extends Exception {

    public ExceptionTabCalcFreteNotFound(String message) {
        super(message);
    }

    public ExceptionTabCalcFreteNotFound(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionTabCalcFreteNotFound(Throwable cause) {
        super(cause != null ? cause.getMessage() : null, cause);
    }
}
