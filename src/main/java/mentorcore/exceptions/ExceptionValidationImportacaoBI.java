/*
 * A checked exception with message and cause constructors; from a bare cause it takes the cause's
 * message, and a null cause yields a null message.
 */
package mentorcore.exceptions;

public class ExceptionValidationImportacaoBI extends Exception {

    public ExceptionValidationImportacaoBI(String message) {
        super(message);
    }

    public ExceptionValidationImportacaoBI(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionValidationImportacaoBI(Throwable cause) {
        super(cause != null ? cause.getMessage() : null, cause);
    }
}
