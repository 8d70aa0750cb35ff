package mentorcore.exceptions;

/**
 * A client's credit problem that the screens only show (the financial options say "warn" or
 * "block the order for release"); the cause of the service's exception.
 */
public class ExceptionClienteInabilitadoAviso extends Exception {

    public ExceptionClienteInabilitadoAviso(String message) {
        super(message);
    }
}
