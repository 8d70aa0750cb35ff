/*
 * Checked exception thrown by findTipoEvento when a given identifier matches no record.
 */
package mentor.utilities.pcp.tipoEvento.exceptions;

public class TipoEventoNotFoundException extends Exception {

    public TipoEventoNotFoundException(String message) {
        super(message);
    }
}
