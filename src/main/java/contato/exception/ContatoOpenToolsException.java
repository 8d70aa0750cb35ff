package contato.exception;

/**
 * Raised when a file cannot be opened or printed by the desktop tools.
 */
public class ContatoOpenToolsException extends Exception {

    public ContatoOpenToolsException(String message) {
        super(message);
    }

    public ContatoOpenToolsException(String message, Throwable cause) {
        super(message, cause);
    }

    public ContatoOpenToolsException(Throwable cause) {
        super(cause);
    }
}
