package mentor.gui.frame.financeiro.relatorios.impressaochequesproprios;

import javax.swing.JPanel;

// A report panel that its screen only places in its report window.
public class ImpressaoChequesPropriosFrame extends JPanel {
}
