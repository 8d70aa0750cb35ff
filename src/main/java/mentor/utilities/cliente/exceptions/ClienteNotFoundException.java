/*
 * Checked exception raised when a client or billing unit lookup finds nothing.
 */
package mentor.utilities.cliente.exceptions;

public class ClienteNotFoundException extends Exception {

    public ClienteNotFoundException(String message) {
        super(message);
    }
}
