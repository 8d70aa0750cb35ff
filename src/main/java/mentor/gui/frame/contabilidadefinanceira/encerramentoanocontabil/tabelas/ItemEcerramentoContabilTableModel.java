package mentor.gui.frame.contabilidadefinanceira.encerramentoanocontabil.tabelas;

public class ItemEcerramentoContabilTableModel {
}
