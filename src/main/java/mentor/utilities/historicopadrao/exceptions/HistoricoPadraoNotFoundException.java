/*
 * A checked exception that carries only a message, so callers must catch or declare it.
 */
package mentor.utilities.historicopadrao.exceptions;

public class HistoricoPadraoNotFoundException extends Exception {

    public HistoricoPadraoNotFoundException(String message) {
        super(message);
    }
}
