/*
 * Checked exception holding just a message, with no cause or extra state.
 */
package mentor.utilities.ordemservico.exceptions;

public class OrdemServicoFechadaException extends Exception {

    public OrdemServicoFechadaException(String message) {
        super(message);
    }
}
