package mentor.gui.frame.contabilidadefinanceira.bloqueiolancamentocontabil;

public class BloqueioLancamentoContabilEmpresaColumnModel {
}
