/*
 * Checked exception for a missing accounting parametrization of a requisition, built from a
 * message, a cause, or both.
 */
package mentorcore.exceptions;

public class ExceptionParametrizacaoCtbRequisicaoNotFound extends Exception {

    public ExceptionParametrizacaoCtbRequisicaoNotFound(String message) {
        super(message);
    }

    public ExceptionParametrizacaoCtbRequisicaoNotFound(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Takes the cause's message, or null when the cause is null.
     */
    public ExceptionParametrizacaoCtbRequisicaoNotFound(Throwable cause) {
        super(cause != null ? cause.getMessage() : null, cause);
    }
}
