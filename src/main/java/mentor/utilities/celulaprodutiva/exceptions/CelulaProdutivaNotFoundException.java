/*
 * Checked exception raised when a productive cell identifier matches no record.
 */
package mentor.utilities.celulaprodutiva.exceptions;

public class CelulaProdutivaNotFoundException extends Exception {

    public CelulaProdutivaNotFoundException(String message) {
        super(message);
    }
}
