package mentor.gui.frame.manutencequipamentos.consumoativo.relatorioindividual;

import mentor.gui.frame.framework.relatorios.RelatorioIndividualFrame;

/**
 * Prints the asset consumption on the screen with the screen's own individual report.
 */
public class RelatorioIndividualConsumoAtivoFrame extends RelatorioIndividualFrame {
}
