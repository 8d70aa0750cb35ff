/*
 * Checked exception thrown by findSubDivOSProducao when no suborder matches code, number and
 * company.
 */
package mentor.utilities.ordemservproducaolinhaprod.exceptions;

public class OrdemServicoProducaoNotFoundException extends Exception {

    public OrdemServicoProducaoNotFoundException(String message) {
        super(message);
    }
}
