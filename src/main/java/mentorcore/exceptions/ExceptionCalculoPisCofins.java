/*
 * Checked exception for a failed PIS/COFINS calculation, built from a message, a cause, or both.
 */
package mentorcore.exceptions;

public class ExceptionCalculoPisCofins extends Exception {

    public ExceptionCalculoPisCofins(String message) {
        super(message);
    }

    public ExceptionCalculoPisCofins(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Takes the cause's message, or null when the cause is null.
     */
    public ExceptionCalculoPisCofins(Throwable cause) {
        super(cause != null ? cause.getMessage() : null, cause);
    }
}
