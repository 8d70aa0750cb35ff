package mentor.gui.frame.estoque.requisicao.relatorio;

public class RelatorioIndividualRequisicaoFrame {
}
