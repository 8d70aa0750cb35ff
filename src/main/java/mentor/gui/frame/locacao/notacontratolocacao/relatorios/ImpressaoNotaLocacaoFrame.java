package mentor.gui.frame.locacao.notacontratolocacao.relatorios;

import javax.swing.JPanel;

// A report panel that its screen only places in its report window.
public class ImpressaoNotaLocacaoFrame extends JPanel {
}
