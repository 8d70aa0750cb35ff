package mentor.gui.frame.estoque.requisicao.relatorio;

import mentor.gui.frame.framework.relatorios.RelatorioIndividualFrame;

/**
 * The individual report of the requisition shown on the screen.
 */
public class RelatorioIndividualRequisicaoFrame extends RelatorioIndividualFrame {
}
