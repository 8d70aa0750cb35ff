package mentor.exception;

/**
 * Raised when a screen is put into a body panel that already holds one.
 */
public class NotEmptyBodyPanelException extends Exception {

    public NotEmptyBodyPanelException() {
        super("Já existe um recurso aberto neste painel.");
    }

    public NotEmptyBodyPanelException(String message) {
        super(message);
    }
}
