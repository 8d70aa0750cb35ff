/*
 * Checked exception that carries only a message; callers must catch it or declare it.
 */
package mentor.utilities.transportador.exceptions;

public class VeiculoNotFoundException extends Exception {

    public VeiculoNotFoundException(String message) {
        super(message);
    }
}
