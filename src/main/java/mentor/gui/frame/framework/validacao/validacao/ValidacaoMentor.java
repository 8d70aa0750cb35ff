package mentor.gui.frame.framework.validacao.validacao;

public class ValidacaoMentor {
}
