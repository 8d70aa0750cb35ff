package mentor.utilities.equipamento.exceptions;

public class EquipamentoNotFoundException extends Exception {

    public EquipamentoNotFoundException(String message) {
        super(message);
    }
}
