/*
 * Checked exception raised when a client's IMA validity date has passed.
 */
package mentor.utilities.cliente.exceptions;

public class ClienteImaVencidoException extends Exception {

    public ClienteImaVencidoException(String message) {
        super(message);
    }
}
