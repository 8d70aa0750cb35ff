package mentor.gui.frame.dadosendereco.complemento;

public class ComplementoFrame {
}
