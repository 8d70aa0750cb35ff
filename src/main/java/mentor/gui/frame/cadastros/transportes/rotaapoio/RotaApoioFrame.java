package mentor.gui.frame.cadastros.transportes.rotaapoio;

public class RotaApoioFrame {
}
