package mentor.utilities.equipamento.exceptions;

public class EquipamentoNotFoundException {
}
