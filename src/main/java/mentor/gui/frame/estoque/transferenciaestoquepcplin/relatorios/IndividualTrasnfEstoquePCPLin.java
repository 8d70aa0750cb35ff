package mentor.gui.frame.estoque.transferenciaestoquepcplin.relatorios;

import mentor.gui.frame.framework.relatorios.RelatorioIndividualFrame;

/**
 * The individual report of the production line transfer shown on the screen.
 */
public class IndividualTrasnfEstoquePCPLin extends RelatorioIndividualFrame {
}
