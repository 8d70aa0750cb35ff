/*
 * Checked exception carrying the message for a manufacturer that is not found.
 */
package mentor.utilities.fabricante.exceptions;

public class FabricanteNotFoundException extends Exception {

    public FabricanteNotFoundException(String message) {
        super(message);
    }
}
