package mentor.gui.frame.locacao.apuracaolocacao;

public class PesquisarApuracaoPorContratoAuxFrame {
}
