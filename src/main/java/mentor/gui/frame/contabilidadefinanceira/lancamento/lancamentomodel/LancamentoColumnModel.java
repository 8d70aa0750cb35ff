package mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel;

public class LancamentoColumnModel {
}
