package mentor.gui.frame.controleinterno.apuracaovlrcontato.relatorios;

import mentor.gui.frame.framework.relatorios.RelatorioIndividualFrame;

/**
 * Prints the apportionment of values on the screen with the screen's own report.
 */
public class IndividualApuracaoVlrContSistemasFrame extends RelatorioIndividualFrame {
}
