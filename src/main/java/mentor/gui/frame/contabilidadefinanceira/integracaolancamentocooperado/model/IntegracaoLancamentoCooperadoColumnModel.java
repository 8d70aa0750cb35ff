package mentor.gui.frame.contabilidadefinanceira.integracaolancamentocooperado.model;

public class IntegracaoLancamentoCooperadoColumnModel {
}
