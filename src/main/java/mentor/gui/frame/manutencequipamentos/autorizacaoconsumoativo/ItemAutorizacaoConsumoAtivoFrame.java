package mentor.gui.frame.manutencequipamentos.autorizacaoconsumoativo;

public class ItemAutorizacaoConsumoAtivoFrame {
}
