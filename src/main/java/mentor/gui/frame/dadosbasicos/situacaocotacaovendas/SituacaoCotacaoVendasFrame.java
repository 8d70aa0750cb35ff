package mentor.gui.frame.dadosbasicos.situacaocotacaovendas;

public class SituacaoCotacaoVendasFrame {
}
