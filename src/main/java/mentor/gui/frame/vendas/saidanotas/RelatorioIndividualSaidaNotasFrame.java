package mentor.gui.frame.vendas.saidanotas;

import mentor.gui.frame.framework.relatorios.RelatorioIndividualFrame;

/**
 * Prints the record on the screen with the screen's own individual report.
 */
public class RelatorioIndividualSaidaNotasFrame extends RelatorioIndividualFrame {
}
