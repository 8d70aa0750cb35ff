/*
 * Checked exception raised when a value account identifier matches no record.
 */
package mentor.utilities.agenciavalor.exception;

public class ContaValorNotFoundException extends Exception {

    public ContaValorNotFoundException(String message) {
        super(message);
    }
}
