package mentor.gui.frame.financeiro.apuracaocomissaorepresentante.relatorios;

import javax.swing.JPanel;

// A report panel that its screen only places in its report window.
public class RelatorioIndividualApuracaoComissaoRepresentanteFrame extends JPanel {
}
