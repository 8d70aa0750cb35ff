package mentor.gui.frame.contabilidadefinanceira.integrandorequisicoes.model;

public class LancCentroCustoIntegracaoRequisicaoTableModel {
}
