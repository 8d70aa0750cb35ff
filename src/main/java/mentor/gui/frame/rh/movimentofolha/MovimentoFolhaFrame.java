package mentor.gui.frame.rh.movimentofolha;

public class MovimentoFolhaFrame {
}
