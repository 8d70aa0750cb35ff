/*
 * ExceptionService subclass for BI import failures, so handlers catching ExceptionService also
 * catch it.
 */
package mentorcore.exceptions;

public class ExceptionImportacaoBI extends ExceptionService {

    public ExceptionImportacaoBI(String message) {
        super(message);
    }

    public ExceptionImportacaoBI(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Takes the cause's message, or null when the cause is null.
     */
    public ExceptionImportacaoBI(Throwable cause) {
        super(cause != null ? cause.getMessage() : null, cause);
    }
}
