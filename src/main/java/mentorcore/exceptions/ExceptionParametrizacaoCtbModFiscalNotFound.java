/*
 * Checked exception for a missing accounting parametrization of a fiscal model, built from a
 * message, a cause, or both.
 */
package mentorcore.exceptions;

public class ExceptionParametrizacaoCtbModFiscalNotFound extends Exception {

    public ExceptionParametrizacaoCtbModFiscalNotFound(String message) {
        super(message);
    }

    public ExceptionParametrizacaoCtbModFiscalNotFound(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Takes the cause's message, or null when the cause is null.
     */
    public ExceptionParametrizacaoCtbModFiscalNotFound(Throwable cause) {
        super(cause != null ? cause.getMessage() : null, cause);
    }
}
