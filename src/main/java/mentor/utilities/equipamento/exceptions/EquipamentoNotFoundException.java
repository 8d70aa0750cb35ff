/*
 * Unchecked exception, so methods that throw it need not declare it.
 */
package mentor.utilities.equipamento.exceptions;

public class EquipamentoNotFoundException extends RuntimeException {

    public EquipamentoNotFoundException(String message) {
        super(message);
    }
}
