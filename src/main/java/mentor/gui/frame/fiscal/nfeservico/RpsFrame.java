package mentor.gui.frame.fiscal.nfeservico;

public class RpsFrame {
}
