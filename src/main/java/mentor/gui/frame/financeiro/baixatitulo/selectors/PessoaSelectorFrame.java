package mentor.gui.frame.financeiro.baixatitulo.selectors;

public class PessoaSelectorFrame {
}
