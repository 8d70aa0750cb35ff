package mentor.gui.frame.financeiro.baixatitulo;

public class CompensacaoTitulosPanel {
}
