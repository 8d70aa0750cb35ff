package contato.exception;

/**
 * Raised when a CEP is not valid.
 */
public class ContatoCEPException extends Exception {

    public ContatoCEPException() {
        super("CEP inválido.");
    }

    public ContatoCEPException(String message) {
        super(message);
    }
}
