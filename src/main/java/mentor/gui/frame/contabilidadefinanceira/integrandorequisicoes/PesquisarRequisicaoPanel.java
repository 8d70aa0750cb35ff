package mentor.gui.frame.contabilidadefinanceira.integrandorequisicoes;

public class PesquisarRequisicaoPanel {
}
