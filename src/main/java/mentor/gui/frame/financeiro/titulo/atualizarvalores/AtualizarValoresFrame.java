package mentor.gui.frame.financeiro.titulo.atualizarvalores;

public class AtualizarValoresFrame {
}
