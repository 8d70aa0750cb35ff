/*
 * Checked exception with a message only; findCfopEntrada rethrows a failed CFOP lookup as it.
 */
package mentor.utilities.notafiscalterceiros.exceptions;

public class CFOPNotFoundException extends Exception {

    public CFOPNotFoundException(String message) {
        super(message);
    }
}
