package mentor.gui.frame.manutencequipamentos.ordemservico;

public class OrdemServicoFrame {
}
