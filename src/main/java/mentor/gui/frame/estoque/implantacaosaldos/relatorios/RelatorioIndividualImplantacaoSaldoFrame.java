package mentor.gui.frame.estoque.implantacaosaldos.relatorios;

import mentor.gui.frame.framework.relatorios.RelatorioIndividualFrame;

/**
 * The individual report of the balance entry shown on the screen.
 */
public class RelatorioIndividualImplantacaoSaldoFrame extends RelatorioIndividualFrame {
}
