package mentor.gui.frame.manutencequipamentos.consumoativo;

public class ItemConsumoAtivoFrame {
}
