package mentor.gui.frame.cadastros.transportes.motorista;

public class MotoristaFrame {
}
