package mentor.gui.frame.nfe.inutilizacaonumeracaonfe;

import mentor.gui.frame.framework.relatorios.RelatorioIndividualFrame;

/**
 * Prints the record on the screen with the screen's own individual report.
 */
public class RelatorioIndividualInutilizacaoFrame extends RelatorioIndividualFrame {
}
