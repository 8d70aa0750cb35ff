package mentor.gui.frame.vendas.pedidocomerciobalcao.selectors;

import javax.swing.JTextField;

/**
 * The payment-method list of the order-closing screen.
 */
public class FormasPagCPFiscalFechamentoSelectorFrame extends FormasPagCPFiscalSelectorFrame {

    public FormasPagCPFiscalFechamentoSelectorFrame(JTextField field) {
        super(field);
    }
}
