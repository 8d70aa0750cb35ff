package mentor.gui.frame.contabilidadefinanceira.lancamento.logexclusaolote;

public class LogExclusaoLoteFrame {
}
