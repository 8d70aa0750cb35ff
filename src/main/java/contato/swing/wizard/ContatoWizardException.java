package contato.swing.wizard;

/**
 * Raised by a wizard step that cannot go on.
 */
public class ContatoWizardException extends Exception {

    public ContatoWizardException(String message) {
        super(message);
    }

    public ContatoWizardException(String message, Throwable cause) {
        super(message, cause);
    }

    public ContatoWizardException(Throwable cause) {
        super(cause != null ? cause.getMessage() : null, cause);
    }
}
