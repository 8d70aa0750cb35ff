package mentor.gui.frame.financeiro.borderotituloscobranca.relatorio;

import javax.swing.JPanel;

// A report panel that its screen only places in its report window.
public class ListagemBorderoTitulosCobrancaFrame extends JPanel {
}
