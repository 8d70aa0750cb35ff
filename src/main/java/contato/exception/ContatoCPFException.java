package contato.exception;

/**
 * Raised when a CPF is not valid.
 */
public class ContatoCPFException extends Exception {

    public ContatoCPFException() {
        super("CPF inválido.");
    }

    public ContatoCPFException(String message) {
        super(message);
    }
}
