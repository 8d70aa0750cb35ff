/*
 * Checked exception raised when a cost centre lookup finds no record.
 */
package mentor.utilities.centrocusto.exceptions;

public class CentroCustoNotFoundException extends Exception {

    public CentroCustoNotFoundException(String message) {
        super(message);
    }
}
