package mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaofiscal;

public class LiberacaoFiscalLancamentoFrame {
}
