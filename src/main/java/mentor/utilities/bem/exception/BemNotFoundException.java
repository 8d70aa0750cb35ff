/*
 * Checked exception that only carries the message given to its constructor.
 */
package mentor.utilities.bem.exception;

public class BemNotFoundException extends Exception {

    public BemNotFoundException(String message) {
        super(message);
    }
}
