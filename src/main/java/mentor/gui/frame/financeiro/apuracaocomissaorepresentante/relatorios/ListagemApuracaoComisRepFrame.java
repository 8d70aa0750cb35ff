package mentor.gui.frame.financeiro.apuracaocomissaorepresentante.relatorios;

public class ListagemApuracaoComisRepFrame {
}
