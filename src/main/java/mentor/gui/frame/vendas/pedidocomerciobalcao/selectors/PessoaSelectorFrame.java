package mentor.gui.frame.vendas.pedidocomerciobalcao.selectors;

import javax.swing.JTextField;

/**
 * The people whose name starts with what is typed in the field, as on the title settlement screen.
 */
public class PessoaSelectorFrame extends mentor.gui.frame.financeiro.baixatitulo.selectors.PessoaSelectorFrame {

    public PessoaSelectorFrame(JTextField field) {
        super(field);
    }
}
