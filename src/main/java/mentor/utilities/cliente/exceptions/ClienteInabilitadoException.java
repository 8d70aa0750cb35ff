/*
 * Checked exception that only carries the message given to its constructor.
 */
package mentor.utilities.cliente.exceptions;

public class ClienteInabilitadoException extends Exception {

    public ClienteInabilitadoException(String message) {
        super(message);
    }
}
