package mentor.gui.frame.vendas.tabelaprecobase.operacoesbalanca;

public class OperacoesBalanca {
}
