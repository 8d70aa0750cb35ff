package mentor.gui.frame.dadosbasicos.meiopagamento;

public class MeioPagamentoFrame {
}
