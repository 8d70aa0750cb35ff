package mentor.gui.frame.financeiro.apuracaocomissaorepresentante;

public class AlterarAtualizarComissaoRepFrame {
}
