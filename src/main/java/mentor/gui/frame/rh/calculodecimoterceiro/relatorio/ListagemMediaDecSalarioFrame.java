package mentor.gui.frame.rh.calculodecimoterceiro.relatorio;

import mentor.gui.frame.framework.relatorios.RelatorioIndividualFrame;

/**
 * The averages of the 13th salary calculation shown on the screen, printed with the screen's
 * individual report.
 */
public class ListagemMediaDecSalarioFrame extends RelatorioIndividualFrame {
}
