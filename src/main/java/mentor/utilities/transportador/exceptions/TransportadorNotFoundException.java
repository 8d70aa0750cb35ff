/*
 * Checked exception that carries only a message; callers must catch it or declare it.
 */
package mentor.utilities.transportador.exceptions;

public class TransportadorNotFoundException extends Exception {

    public TransportadorNotFoundException(String message) {
        super(message);
    }
}
