package mentor.gui.frame.contabilidadefinanceira.bloqueiolancamentocontabil;

public class BloqueioLancamentoContabilEmpresaTableModel {
}
