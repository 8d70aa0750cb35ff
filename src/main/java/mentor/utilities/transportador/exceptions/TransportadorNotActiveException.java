/*
 * Checked exception that carries only a message; callers must catch it or declare it.
 */
package mentor.utilities.transportador.exceptions;

public class TransportadorNotActiveException extends Exception {

    public TransportadorNotActiveException(String message) {
        super(message);
    }
}
