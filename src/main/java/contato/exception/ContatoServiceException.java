package contato.exception;

/**
 * Raised by a screen's action when it cannot go on.
 */
public class ContatoServiceException extends Exception {

    public ContatoServiceException(String message) {
        super(message);
    }

    public ContatoServiceException(String message, Throwable cause) {
        super(message, cause);
    }

    public ContatoServiceException(Throwable cause) {
        super(cause);
    }
}
