package mentor.gui.frame.financeiro.transferenciacontavalor.relatorios;

import javax.swing.JPanel;

// A report panel that its screen only places in its report window.
public class ImpressaoChequesPropTransfContaValorFrame extends JPanel {
}
