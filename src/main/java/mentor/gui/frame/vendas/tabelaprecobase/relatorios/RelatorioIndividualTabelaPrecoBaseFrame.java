package mentor.gui.frame.vendas.tabelaprecobase.relatorios;

import mentor.gui.frame.framework.relatorios.RelatorioIndividualFrame;

/**
 * The individual report of the base price table shown on the screen.
 */
public class RelatorioIndividualTabelaPrecoBaseFrame extends RelatorioIndividualFrame {
}
