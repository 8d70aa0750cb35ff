package mentor.gui.frame.rh.movimentofolha.exception;

public class MovimentoFolhaNotFound {
}
