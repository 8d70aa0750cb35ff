package mentor.utilities.colaborador.exceptions;

/**
 * Raised when no collaborator has the registration number looked up.
 */
public class ColaboradorNotFoundException extends Exception {

    public ColaboradorNotFoundException(String message) {
        super(message);
    }
}
