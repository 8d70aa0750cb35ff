package contato.exception;

/**
 * Raised when a CNPJ is not valid.
 */
public class ContatoCNPJException extends Exception {

    public ContatoCNPJException() {
        super("CNPJ inválido.");
    }

    public ContatoCNPJException(String message) {
        super(message);
    }
}
