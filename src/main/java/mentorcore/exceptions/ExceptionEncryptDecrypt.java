/*
 * Checked exception for a failed encryption or decryption, built from a message, a cause, or both.
 */
package mentorcore.exceptions;

public class ExceptionEncryptDecrypt extends Exception {

    public ExceptionEncryptDecrypt(String message) {
        super(message);
    }

    public ExceptionEncryptDecrypt(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Takes the cause's message, or null when the cause is null.
     */
    public ExceptionEncryptDecrypt(Throwable cause) {
        super(cause != null ? cause.getMessage() : null, cause);
    }
}
