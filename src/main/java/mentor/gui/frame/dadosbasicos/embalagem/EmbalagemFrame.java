package mentor.gui.frame.dadosbasicos.embalagem;

public class EmbalagemFrame {
}
