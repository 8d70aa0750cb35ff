package mentor.gui.frame.rh.aberturaperiodo.aberturaperiodcolaborador.relatorios;

import mentor.gui.frame.framework.relatorios.RelatorioIndividualFrame;

/**
 * The payroll check report of the period opening shown on the screen, printed with the screen's
 * individual report.
 */
public class RelatorioConferenciaFolhaFrame extends RelatorioIndividualFrame {
}
