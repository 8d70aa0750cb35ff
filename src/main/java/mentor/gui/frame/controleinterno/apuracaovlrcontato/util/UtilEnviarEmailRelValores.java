package mentor.gui.frame.controleinterno.apuracaovlrcontato.util;

public class UtilEnviarEmailRelValores {
}
