package mentor.gui.frame.manutencequipamentos.fechamentoordemservico.relatoriofechamento;

public class RelatorioFechamentoOrdemServicoFrame {
}
