/*
 * Checked exception refusing a synthetic cost centre where an analytic one is required.
 */
package mentor.utilities.centrocusto.exceptions;

public class CentroCustoSinteticoException extends Exception {

    public CentroCustoSinteticoException(String message) {
        super(message);
    }
}
