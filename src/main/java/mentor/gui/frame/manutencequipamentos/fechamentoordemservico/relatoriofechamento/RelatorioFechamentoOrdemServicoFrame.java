package mentor.gui.frame.manutencequipamentos.fechamentoordemservico.relatoriofechamento;

import mentor.gui.frame.framework.relatorios.RelatorioIndividualFrame;

/**
 * Prints the service order closing on the screen with the screen's own individual report.
 */
public class RelatorioFechamentoOrdemServicoFrame extends RelatorioIndividualFrame {
}
