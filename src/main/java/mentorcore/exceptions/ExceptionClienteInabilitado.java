package mentorcore.exceptions;

/**
 * A client's credit problem that stops the sale; the cause of the service's exception.
 */
public class ExceptionClienteInabilitado extends Exception {

    public ExceptionClienteInabilitado(String message) {
        super(message);
    }
}
