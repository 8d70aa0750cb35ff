/*
 * Checked exception carrying the message for an event without a calculation type.
 */
package mentor.utilities.evento.exceptions;

public class TipoCalculoEventoNotFoundException extends Exception {

    public TipoCalculoEventoNotFoundException(String message) {
        super(message);
    }
}
