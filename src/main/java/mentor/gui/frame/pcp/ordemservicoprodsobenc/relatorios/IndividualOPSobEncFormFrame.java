package mentor.gui.frame.pcp.ordemservicoprodsobenc.relatorios;

import mentor.gui.frame.framework.relatorios.RelatorioIndividualFrame;

/**
 * Prints the made-to-order service order on the screen with the screen's own individual report.
 */
public class IndividualOPSobEncFormFrame extends RelatorioIndividualFrame {
}
