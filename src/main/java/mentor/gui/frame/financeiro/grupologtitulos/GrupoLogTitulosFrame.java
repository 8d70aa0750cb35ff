package mentor.gui.frame.financeiro.grupologtitulos;

public class GrupoLogTitulosFrame {
}
