package mentor.utilities.equipamento;

public class EquipamentoUtilities {
}
