package mentor.gui.frame.pessoas.pessoa;

public class LogPessoaFrame {
}
