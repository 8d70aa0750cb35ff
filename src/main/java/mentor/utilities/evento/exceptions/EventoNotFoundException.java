/*
 * Checked exception carrying the message for an event code that is not found.
 */
package mentor.utilities.evento.exceptions;

public class EventoNotFoundException extends Exception {

    public EventoNotFoundException(String message) {
        super(message);
    }
}
