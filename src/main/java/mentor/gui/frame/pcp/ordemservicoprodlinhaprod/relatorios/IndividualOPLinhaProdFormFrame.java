package mentor.gui.frame.pcp.ordemservicoprodlinhaprod.relatorios;

import mentor.gui.frame.framework.relatorios.RelatorioIndividualFrame;

/**
 * Prints the production-line service order on the screen with the screen's own individual
 * report.
 */
public class IndividualOPLinhaProdFormFrame extends RelatorioIndividualFrame {
}
