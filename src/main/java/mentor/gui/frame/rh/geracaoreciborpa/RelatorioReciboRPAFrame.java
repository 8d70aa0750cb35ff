package mentor.gui.frame.rh.geracaoreciborpa;

import mentor.gui.frame.framework.relatorios.RelatorioIndividualFrame;

/**
 * The autonomous payment receipt (RPA) shown on the screen, printed with the screen's individual
 * report.
 */
public class RelatorioReciboRPAFrame extends RelatorioIndividualFrame {
}
