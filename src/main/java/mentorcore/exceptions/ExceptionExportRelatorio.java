/*
 * Checked exception for a report export that failed, built from a message, a cause, or both.
 */
package mentorcore.exceptions;

public class ExceptionExportRelatorio extends Exception {

    public ExceptionExportRelatorio(String message) {
        super(message);
    }

    public ExceptionExportRelatorio(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Takes the cause's message, or null when the cause is null.
     */
    public ExceptionExportRelatorio(Throwable cause) {
        super(cause != null ? cause.getMessage() : null, cause);
    }
}
