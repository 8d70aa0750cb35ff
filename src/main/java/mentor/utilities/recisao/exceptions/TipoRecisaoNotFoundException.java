/*
 * Checked exception that carries only a message; callers must catch it or declare it.
 */
package mentor.utilities.recisao.exceptions;

public class TipoRecisaoNotFoundException extends Exception {

    public TipoRecisaoNotFoundException(String message) {
        super(message);
    }
}
