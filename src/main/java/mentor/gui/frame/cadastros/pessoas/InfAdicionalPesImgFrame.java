package mentor.gui.frame.cadastros.pessoas;

public class InfAdicionalPesImgFrame {
}
