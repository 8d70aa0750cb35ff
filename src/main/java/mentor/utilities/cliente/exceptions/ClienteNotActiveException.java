/*
 * Checked exception raised when a client, or a billing unit's client, is inactive.
 */
package mentor.utilities.cliente.exceptions;

public class ClienteNotActiveException extends Exception {

    public ClienteNotActiveException(String message) {
        super(message);
    }
}
