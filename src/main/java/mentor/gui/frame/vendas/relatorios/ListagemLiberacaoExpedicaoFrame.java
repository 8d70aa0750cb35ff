package mentor.gui.frame.vendas.relatorios;

public class ListagemLiberacaoExpedicaoFrame {
}
