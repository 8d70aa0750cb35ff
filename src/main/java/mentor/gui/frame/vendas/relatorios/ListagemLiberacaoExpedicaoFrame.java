package mentor.gui.frame.vendas.relatorios;

import mentor.gui.frame.framework.relatorios.RelatorioIndividualFrame;

/**
 * Prints the release of the shipment on the screen with the screen's own report.
 */
public class ListagemLiberacaoExpedicaoFrame extends RelatorioIndividualFrame {
}
